/* Stand-in for ImageWatcher (byc.imagewatcher), which no registry serves: only what the app calls.
 * A full-screen black picture viewer: a ViewPager with one ImageView per picture and a "n/total"
 * label. Each picture is loaded through the app's Loader when its page is first created. A tap
 * closes the viewer, a long press reports the picture. Shown and closed by ImageWatcherHelper;
 * there are no enter/exit animations, so each transition reports one update and one state change. */
package byc.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageWatcher extends FrameLayout {

    /** State reported when the viewer has been shown. */
    public static final int STATE_ENTER_DISPLAYING = 3;
    /** State reported when the viewer has been closed. */
    public static final int STATE_EXIT_HIDING = 4;

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadFailed(Drawable errorDrawable);

        void onLoadStarted(Drawable placeholder);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri,
                                 float animatedValue, int actionTag);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ViewPager pager;
    private final TextView indexLabel;
    private List<Uri> uris = Collections.emptyList();
    private final List<ImageView> pages = new ArrayList<ImageView>();
    private boolean[] requested = new boolean[0];

    Loader loader;
    int errorImageRes;
    OnPictureLongPressListener longPressListener;
    OnStateChangedListener stateListener;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexLabel = new TextView(context);
        indexLabel.setTextColor(Color.WHITE);
        indexLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(indexLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex();
            }
        });
    }

    void setTopOffset(int px) {
        LayoutParams lp = (LayoutParams) indexLabel.getLayoutParams();
        lp.topMargin = px + (int) (16 * getResources().getDisplayMetrics().density);
        indexLabel.setLayoutParams(lp);
    }

    boolean isShowing() {
        return getParent() != null && getVisibility() == VISIBLE;
    }

    /** Fills the pager with the pictures and opens it at position (clamped to the list). */
    void display(List<Uri> list, int position) {
        uris = list == null ? Collections.<Uri>emptyList() : new ArrayList<Uri>(list);
        pages.clear();
        for (int i = 0; i < uris.size(); i++) {
            pages.add(newPage(i));
        }
        requested = new boolean[uris.size()];
        pager.setAdapter(new Pages());
        int pos = Math.max(0, Math.min(position, uris.size() - 1));
        pager.setCurrentItem(pos, false);
        setVisibility(VISIBLE);
        updateIndex();
        report(STATE_ENTER_DISPLAYING, 1f);
    }

    /** Closes the viewer; false if it was not showing. */
    boolean dismiss() {
        if (!isShowing()) {
            return false;
        }
        int pos = pager.getCurrentItem();
        Uri uri = pos < uris.size() ? uris.get(pos) : null;
        ImageView iv = pos < pages.size() ? pages.get(pos) : null;
        if (stateListener != null) {
            stateListener.onStateChangeUpdate(this, iv, pos, uri, 0f, STATE_EXIT_HIDING);
        }
        ((ViewGroup) getParent()).removeView(this);
        pager.setAdapter(null);
        if (stateListener != null) {
            stateListener.onStateChanged(this, pos, uri, STATE_EXIT_HIDING);
        }
        return true;
    }

    private void report(int state, float value) {
        if (stateListener == null || uris.isEmpty()) {
            return;
        }
        int pos = pager.getCurrentItem();
        stateListener.onStateChangeUpdate(this, pages.get(pos), pos, uris.get(pos), value, state);
        stateListener.onStateChanged(this, pos, uris.get(pos), state);
    }

    private void updateIndex() {
        indexLabel.setText(uris.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + uris.size());
        indexLabel.setVisibility(uris.size() > 1 ? VISIBLE : GONE);
    }

    private ImageView newPage(final int position) {
        final ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longPressListener != null) {
                    longPressListener.onPictureLongPress(iv, uris.get(position), position);
                    return true;
                }
                return false;
            }
        });
        return iv;
    }

    private void load(final int position) {
        if (requested[position] || loader == null) {
            return;
        }
        requested[position] = true;
        final ImageView iv = pages.get(position);
        loader.load(getContext(), uris.get(position), new LoadCallback() {
            @Override
            public void onResourceReady(final Drawable resource) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        iv.setImageDrawable(resource);
                    }
                });
            }

            @Override
            public void onLoadFailed(final Drawable errorDrawable) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (errorImageRes != 0) {
                            iv.setImageResource(errorImageRes);
                        } else {
                            iv.setImageDrawable(errorDrawable);
                        }
                    }
                });
            }

            @Override
            public void onLoadStarted(final Drawable placeholder) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        iv.setImageDrawable(placeholder);
                    }
                });
            }
        });
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = pages.get(position);
            if (iv.getParent() != null) {
                ((ViewGroup) iv.getParent()).removeView(iv);
            }
            container.addView(iv, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            load(position);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
