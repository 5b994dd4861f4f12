/* Stand-in for ImageWatcher (byc.imagewatcher), which no registry serves: only what the app calls.
 * Holds the viewer settings for an activity, adds the ImageWatcher over the activity's content
 * (android.R.id.content) on show(), and closes it on back. */
package byc.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;

import java.util.List;

public class ImageWatcherHelper {

    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private ImageWatcher watcher;
    private int statusBarHeight;
    private int errorImageRes;
    private ImageWatcher.OnPictureLongPressListener longPressListener;
    private ImageWatcher.OnStateChangedListener stateListener;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /** Height in pixels of a translucent status bar to keep the viewer's label below. */
    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
        configure();
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int resId) {
        this.errorImageRes = resId;
        configure();
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        this.longPressListener = listener;
        configure();
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        this.stateListener = listener;
        configure();
        return this;
    }

    /** Opens the viewer over the activity at the given picture. */
    public void show(List<Uri> uris, int position) {
        if (uris == null || uris.isEmpty()) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (watcher == null) {
            watcher = new ImageWatcher(activity);
        }
        configure();
        if (watcher.getParent() != content) {
            if (watcher.getParent() != null) {
                ((ViewGroup) watcher.getParent()).removeView(watcher);
            }
            content.addView(watcher, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        watcher.bringToFront();
        watcher.display(uris, position);
    }

    /** Closes the viewer if it is showing; true when it was. */
    public boolean handleBackPressed() {
        return watcher != null && watcher.dismiss();
    }

    private void configure() {
        if (watcher == null) {
            return;
        }
        watcher.loader = loader;
        watcher.errorImageRes = errorImageRes;
        watcher.longPressListener = longPressListener;
        watcher.stateListener = stateListener;
        watcher.setTopOffset(statusBarHeight);
    }
}
