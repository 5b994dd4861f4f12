/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer), which no registry serves: only what the app calls.
 * Base of the control overlay an IjkVideoView shows over the video. */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.IjkVideoView;

public abstract class BaseVideoController extends FrameLayout {

    protected IjkVideoView mMediaPlayer;

    public BaseVideoController(Context context) {
        super(context);
    }

    public void setMediaPlayer(IjkVideoView videoView) {
        mMediaPlayer = videoView;
    }

    /** Called with each IjkVideoView.STATE_* change. */
    public abstract void setPlayState(int playState);

    /** Called when start() was held back because the device is on mobile data. */
    public void showMobileNetworkWarning() {
    }
}
