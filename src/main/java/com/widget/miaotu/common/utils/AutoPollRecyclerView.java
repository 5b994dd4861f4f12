/*
 * Advances the list with a posted Runnable that scrolls one position further and reposts itself
 * every INTERVAL milliseconds while the running flag is set. Start arms it only once, and
 * detaching from the window clears the flag and removes the pending post.
 */
package com.widget.miaotu.common.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A ticker list: once started it scrolls on by one row every few seconds.
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long INTERVAL = 3000;
    private boolean running;
    /**
     * Position last scrolled to; detaching does not reset it, so a later start continues from
     * here.
     */
    private int next;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (running) {
                smoothScrollToPosition(++next);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (!running) {
            running = true;
            postDelayed(poll, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(poll);
        super.onDetachedFromWindow();
    }
}
