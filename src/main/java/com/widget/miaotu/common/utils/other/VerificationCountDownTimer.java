package com.widget.miaotu.common.utils.other;

import android.os.CountDownTimer;

public class VerificationCountDownTimer extends CountDownTimer {
    /**
     * Static, so it is shared by every timer instance.
     */
    public static boolean FLAG_FIRST_IN = true;
    public static long curMillis;


    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks.
     */
    public VerificationCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * 是否需要重置
     *
     * @param flag 是否需要重置
     */
    public void timerStart(boolean flag) {
        // Only a reset records a new start time. Otherwise the earlier start is kept.
        if (flag) {
            curMillis = System.currentTimeMillis();
        }

        // Cleared on every start, whether or not it is a reset.
        FLAG_FIRST_IN = false;
        start();
    }


    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {

    }
}
