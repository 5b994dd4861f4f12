/* Stand-in for ijkplayer (tv.danmaku.ijk.media.player), which no registry serves: only what the app calls.
 * Plays through Android's own MediaPlayer. ijkplayer's tuning options have no MediaPlayer
 * equivalent: setOption() records them and they have no effect. */
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;

import java.util.LinkedHashMap;
import java.util.Map;

public class IjkMediaPlayer extends MediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;

    private final Map<String, Long> options = new LinkedHashMap<String, Long>();

    public IjkMediaPlayer() {
        super();
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }
}
