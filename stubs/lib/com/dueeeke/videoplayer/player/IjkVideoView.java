/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer), which no registry serves: only what the app calls.
 * A video view: Android's MediaPlayer (through IjkPlayer/IjkMediaPlayer) renders into a TextureView,
 * the controller sits on top, and every play-state change goes to the controller and the listeners.
 * A network URL on mobile data is held back until IS_PLAY_ON_MOBILE_NETWORK is true (the controller
 * offers that). There is no full-screen mode, so the player state never changes and
 * onPlayerStateChanged is never called. */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.util.PlayerUtils;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkVideoView extends FrameLayout {

    /** Whether network videos may play while the device is on mobile data. */
    public static boolean IS_PLAY_ON_MOBILE_NETWORK = false;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;

    private final TextureView textureView;
    private Surface surface;
    private PlayerConfig playerConfig;
    private IjkPlayer player;
    private BaseVideoController controller;
    private String url;
    private int playState = STATE_IDLE;
    private boolean pauseWhenPrepared;
    private int videoWidth;
    private int videoHeight;
    private final List<OnVideoViewStateChangeListener> listeners = new ArrayList<OnVideoViewStateChangeListener>();

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                surface = new Surface(st);
                if (mediaPlayer() != null) {
                    mediaPlayer().setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                if (mediaPlayer() != null) {
                    mediaPlayer().setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Only the config's customMediaPlayer is read here (in prepare). Other settings in the
     * library's config, such as looping, have no effect in this stub.
     */
    public void setPlayerConfig(PlayerConfig config) {
        playerConfig = config;
    }

    public void setVideoController(BaseVideoController videoController) {
        if (controller != null) {
            removeView(controller);
        }
        controller = videoController;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(playState);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Starts playing the URL from the beginning, or resumes if paused. */
    public void start() {
        if (playState == STATE_PAUSED) {
            resume();
            return;
        }
        if (url == null || (playState != STATE_IDLE && playState != STATE_ERROR
                && playState != STATE_PLAYBACK_COMPLETED)) {
            return;
        }
        if (!IS_PLAY_ON_MOBILE_NETWORK && isNetworkUrl(url)
                && PlayerUtils.getNetworkType(getContext()) == PlayerUtils.NETWORK_MOBILE) {
            if (controller != null) {
                controller.showMobileNetworkWarning();
            }
            return;
        }
        prepare();
    }

    public void pause() {
        if (playState == STATE_PLAYING || playState == STATE_BUFFERING) {
            mediaPlayer().pause();
            setPlayState(STATE_PAUSED);
        } else if (playState == STATE_PREPARING) {
            pauseWhenPrepared = true;
        }
    }

    public void resume() {
        if (playState == STATE_PAUSED && mediaPlayer() != null) {
            mediaPlayer().start();
            setPlayState(STATE_PLAYING);
        } else if (playState == STATE_PREPARING) {
            pauseWhenPrepared = false;
        }
    }

    /** Plays the current URL again from the beginning. */
    public void refresh() {
        if (url != null) {
            prepare();
        }
    }

    public void release() {
        releasePlayer();
        setPlayState(STATE_IDLE);
    }

    /**
     * Always false here, unlike the library's view, which reports whether it is in full screen.
     */
    public boolean isFullScreen() {
        return false;
    }

    /** True if the view consumed the back press; it never does, having no full-screen mode. */
    public boolean onBackPressed() {
        return false;
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        listeners.remove(listener);
    }

    private IjkMediaPlayer mediaPlayer() {
        return player == null ? null : player.mMediaPlayer;
    }

    private void prepare() {
        releasePlayer();
        if (player == null) {
            player = playerConfig != null && playerConfig.customMediaPlayer != null
                    ? playerConfig.customMediaPlayer : new IjkPlayer(getContext());
        }
        pauseWhenPrepared = false;
        player.initPlayer();
        IjkMediaPlayer mp = player.mMediaPlayer;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer m) {
                setPlayState(STATE_PREPARED);
                if (pauseWhenPrepared) {
                    setPlayState(STATE_PAUSED);
                } else {
                    m.start();
                    setPlayState(STATE_PLAYING);
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer m) {
                setPlayState(STATE_PLAYBACK_COMPLETED);
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer m, int what, int extra) {
                setPlayState(STATE_ERROR);
                return true;
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer m, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && playState == STATE_PLAYING) {
                    setPlayState(STATE_BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && playState == STATE_BUFFERING) {
                    setPlayState(STATE_PLAYING);
                }
                return false;
            }
        });
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer m, int width, int height) {
                videoWidth = width;
                videoHeight = height;
                fitTexture(getWidth(), getHeight());
            }
        });
        try {
            mp.setDataSource(url);
            if (surface != null) {
                mp.setSurface(surface);
            }
            setPlayState(STATE_PREPARING);
            mp.prepareAsync();
        } catch (Exception e) {
            setPlayState(STATE_ERROR);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitTexture(w, h);
    }

    /** Sizes the texture to the video's aspect ratio, centred within w x h. */
    private void fitTexture(int w, int h) {
        if (videoWidth <= 0 || videoHeight <= 0 || w <= 0 || h <= 0) {
            return;
        }
        int tw = w;
        int th = (int) ((long) w * videoHeight / videoWidth);
        if (th > h) {
            th = h;
            tw = (int) ((long) h * videoWidth / videoHeight);
        }
        LayoutParams lp = (LayoutParams) textureView.getLayoutParams();
        if (lp.width != tw || lp.height != th) {
            lp.width = tw;
            lp.height = th;
            textureView.setLayoutParams(lp);
        }
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
        for (OnVideoViewStateChangeListener l : new ArrayList<OnVideoViewStateChangeListener>(listeners)) {
            l.onPlayStateChanged(state);
        }
    }

    private static boolean isNetworkUrl(String url) {
        String u = url.toLowerCase();
        return u.startsWith("http:") || u.startsWith("https:") || u.startsWith("rtmp:") || u.startsWith("rtsp:");
    }
}
