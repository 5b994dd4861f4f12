/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only what the app calls. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup is a full-screen FrameLayout laid over the activity's content frame
 * (android.R.id.content). Its only child is the popup content, inflated from getImplLayoutId()
 * the first time it is shown. Tapping the overlay outside the content dismisses it.
 * Subclasses choose where the content goes (see placeContent); there are no animations.
 */
public abstract class BasePopupView extends FrameLayout {

    /** Colour of the dimmed background behind bottom, center, drawer and part-shadow content. */
    static final int DIM_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();

    private View implView;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A tap that reaches the overlay itself (not consumed by the content) closes the popup.
        setOnClickListener(v -> dismiss());
    }

    /** Layout resource of the popup content; 0 when the content is built in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once after the content has been inflated into the popup. */
    protected void onCreate() {
    }

    /** Called each time the popup has been added to the window and placed. */
    protected void onShow() {
    }

    /** Called each time the popup has been removed from the window. */
    protected void onDismiss() {
    }

    /** Builds the content view; by default inflates getImplLayoutId() with this as parent. */
    protected View createImplView() {
        int id = getImplLayoutId();
        if (id == 0) {
            return null;
        }
        return LayoutInflater.from(getContext()).inflate(id, this, false);
    }

    /** Puts the content into place inside the full-screen overlay and sets the background. */
    void placeContent(View content, FrameLayout.LayoutParams lp, ViewGroup host) {
        lp.gravity = Gravity.CENTER;
        setBackground(new ColorDrawable(DIM_COLOR));
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("XPopup needs an Activity context to show a popup");
        }
        ViewGroup host = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (implView == null) {
            implView = createImplView();
            if (implView != null) {
                if (implView.getLayoutParams() == null) {
                    implView.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                if (implView.getParent() == null) {
                    addView(implView);
                }
                // Taps on the content must not fall through to the overlay's dismiss listener.
                implView.setClickable(true);
                onCreate();
            }
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (implView != null) {
            // addView() has given the content FrameLayout.LayoutParams.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) implView.getLayoutParams();
            placeContent(implView, lp, host);
            implView.setLayoutParams(lp);
        } else {
            placeContent(null, new FrameLayout.LayoutParams(0, 0), host);
        }
        host.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
        if (popupInfo.isDestroyOnDismiss && implView != null) {
            // The next show() builds the content again and calls onCreate() again.
            removeView(implView);
            implView = null;
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
