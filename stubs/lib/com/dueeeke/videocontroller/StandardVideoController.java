/* Stand-in for DKPlayer 2.x's controller (com.dueeeke.videocontroller), which no registry serves:
 * only what the app calls. A plain overlay: a play button while not playing (start, resume, or play
 * again after the end or an error), a spinner while preparing or buffering, an error line, and the
 * mobile-data prompt whose tap allows playing on mobile data. A tap while playing pauses. */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * Far less than the library's controller: there is no seek bar, time, title, full-screen button or
 * auto-hide, and a tap on the overlay pauses playback instead of showing or hiding controls.
 */
public class StandardVideoController extends BaseVideoController {

    private final ImageView playButton;
    private final ProgressBar loading;
    private final TextView message;
    private int playState = IjkVideoView.STATE_IDLE;

    public StandardVideoController(Context context) {
        super(context);
        int size = (int) (56 * getResources().getDisplayMetrics().density);

        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayButton();
            }
        });
        addView(playButton, new LayoutParams(size, size, Gravity.CENTER));

        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(size, size, Gravity.CENTER));

        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        lp.bottomMargin = size;
        addView(message, lp);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaPlayer != null && playState == IjkVideoView.STATE_PLAYING) {
                    mMediaPlayer.pause();
                }
            }
        });
        setPlayState(IjkVideoView.STATE_IDLE);
    }

    @Override
    public void setPlayState(int state) {
        playState = state;
        boolean busy = state == IjkVideoView.STATE_PREPARING || state == IjkVideoView.STATE_BUFFERING;
        boolean running = state == IjkVideoView.STATE_PLAYING || state == IjkVideoView.STATE_PREPARED;
        loading.setVisibility(busy ? VISIBLE : GONE);
        playButton.setVisibility(busy || running ? GONE : VISIBLE);
        message.setOnClickListener(null);
        message.setClickable(false);
        if (state == IjkVideoView.STATE_ERROR) {
            message.setText("视频播放失败");
            message.setVisibility(VISIBLE);
        } else {
            message.setVisibility(GONE);
        }
    }

    @Override
    public void showMobileNetworkWarning() {
        loading.setVisibility(GONE);
        playButton.setVisibility(GONE);
        message.setText("正在使用移动网络，点击继续播放");
        message.setVisibility(VISIBLE);
        message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = true;
                message.setVisibility(GONE);
                if (mMediaPlayer != null) {
                    mMediaPlayer.start();
                }
            }
        });
    }

    private void onPlayButton() {
        if (mMediaPlayer == null) {
            return;
        }
        if (playState == IjkVideoView.STATE_PAUSED) {
            mMediaPlayer.resume();
        } else if (playState == IjkVideoView.STATE_PLAYBACK_COMPLETED || playState == IjkVideoView.STATE_ERROR) {
            mMediaPlayer.refresh();
        } else {
            mMediaPlayer.start();
        }
    }
}
