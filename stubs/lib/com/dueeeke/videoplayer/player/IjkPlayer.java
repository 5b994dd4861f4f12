/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer), which no registry serves: only what the app calls.
 * The media engine an IjkVideoView plays with. initPlayer() makes a fresh IjkMediaPlayer and then
 * calls setOptions(), which subclasses override to add options. */
package com.dueeeke.videoplayer.player;

import android.content.Context;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayer {

    protected IjkMediaPlayer mMediaPlayer;

    public IjkPlayer(Context context) {
    }

    public void initPlayer() {
        release();
        mMediaPlayer = new IjkMediaPlayer();
        setOptions();
    }

    /** No default options: Android's MediaPlayer needs none. */
    public void setOptions() {
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
