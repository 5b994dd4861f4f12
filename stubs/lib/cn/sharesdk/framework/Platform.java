/* Stand-in for ShareSDK (cn.sharesdk.framework), which no registry serves: only what the app calls. */
package cn.sharesdk.framework;

/**
 * A share / sign-in platform such as WeChat. Its client app cannot be reached here, so every
 * share and sign-in ends in the listener's onError, on a background thread as in the real SDK.
 */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    public void authorize() {
        fail(ACTION_AUTHORIZING);
    }

    private void fail(final int action) {
        if (listener == null) {
            return;
        }
        final PlatformActionListener target = listener;
        new Thread(() -> target.onError(Platform.this, action,
                new IllegalStateException(name + " client is not available"))).start();
    }

    /**
     * What to share: a web page (title, text, url, image url) or a picture.
     */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private android.graphics.Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(android.graphics.Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
