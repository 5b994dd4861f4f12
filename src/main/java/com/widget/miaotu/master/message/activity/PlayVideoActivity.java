/*
 * Shows the video from the "url" extra on a full-screen player, started as soon as the view is set
 * up. The player is paused and resumed with the activity and released when the activity is
 * destroyed.
 */
package com.widget.miaotu.master.message.activity;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;

/**
 * Plays the video at the extra "url" full screen, with the standard controls.
 */
public class PlayVideoActivity extends MBaseActivity {

    /**
     * Assigned in initView. The lifecycle methods below expect it to be set by then.
     */
    private IjkVideoView videoView;

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected void initView() {
        videoView = findViewById(R.id.video_play);
        videoView.setVideoController(new StandardVideoController(this));
        // The address comes straight from the intent, with no check that it is present.
        videoView.setUrl(getIntent().getStringExtra("url"));
        videoView.start();
    }

    @Override
    protected void initDetailData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback while the screen is hidden. onResume continues it.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the base class finishes destroying the activity.
        videoView.release();
        super.onDestroy();
    }
}
