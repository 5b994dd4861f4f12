package com.widget.miaotu.common.utils.other;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down to the end of an event and shows the time left in the given TextView as
 * "d天hh:mm:ss".
 */
public class EventTimer extends CountDownTimer {
    private final TextView textView;

    public EventTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long s = millisUntilFinished / 1000;
        textView.setText(String.format(Locale.CHINA, "%d天%02d:%02d:%02d", s / 86400, s / 3600 % 24, s / 60 % 60, s % 60));
    }

    @Override
    public void onFinish() {
        textView.setText("已结束");
    }
}
