/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer), which no registry serves: only what the app calls.
 * Player settings for an IjkVideoView: which IjkPlayer to use. */
package com.dueeeke.videoplayer.player;

public class PlayerConfig {

    final IjkPlayer customMediaPlayer;

    private PlayerConfig(Builder builder) {
        customMediaPlayer = builder.customMediaPlayer;
    }

    public static class Builder {
        private IjkPlayer customMediaPlayer;

        public Builder() {
        }

        public Builder setCustomMediaPlayer(IjkPlayer player) {
            customMediaPlayer = player;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
