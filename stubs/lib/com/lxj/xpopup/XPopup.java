/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only what the app calls. */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

/** Entry point: new XPopup.Builder(context)...asCustom(popup).show(). */
public class XPopup {

    private XPopup() {
    }

    /** Collects settings, then hands them to the popup in asCustom / asConfirm. */
    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        /** true: the popup's content is rebuilt (and onCreate() called again) on the next show. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            info.isDestroyOnDismiss = destroy;
            return this;
        }

        /** Anchor view: a part-shadow popup is placed just below it. */
        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        /** Ignored; the stand-in does not open the soft keyboard. */
        public Builder autoOpenSoftInput(boolean open) {
            return this;
        }

        /** Edge a drawer popup opens from. */
        public Builder popupPosition(PopupPosition position) {
            info.popupPosition = position;
            return this;
        }

        /** Ignored; no status-bar shadow is drawn. */
        public Builder hasStatusBarShadow(boolean has) {
            return this;
        }

        /** Ignored; the stand-in has no drag gestures. */
        public Builder enableDrag(boolean enable) {
            return this;
        }

        /** Ignored; the stand-in has no drag gestures. */
        public Builder isThreeDrag(boolean threeDrag) {
            return this;
        }

        /** Callback told after each show and dismiss of the popup. */
        public Builder setPopupCallback(SimpleCallback callback) {
            info.xPopupCallback = callback;
            return this;
        }

        /** Gives this builder's settings to the popup and returns it (not yet shown). */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = copy(info);
            return popupView;
        }

        /** A centred confirm dialog with the given texts (not yet shown). */
        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                                          CharSequence cancelBtnText, CharSequence confirmBtnText,
                                          OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            ConfirmPopupView popup = new ConfirmPopupView(context, title, content, cancelBtnText,
                    confirmBtnText, confirmListener, cancelListener, isHideCancel);
            popup.popupInfo = copy(info);
            return popup;
        }

        private static PopupInfo copy(PopupInfo from) {
            PopupInfo to = new PopupInfo();
            to.isDestroyOnDismiss = from.isDestroyOnDismiss;
            to.atView = from.atView;
            to.popupPosition = from.popupPosition;
            to.xPopupCallback = from.xPopupCallback;
            return to;
        }
    }
}
