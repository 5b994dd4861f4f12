/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only what the app calls. */
package com.lxj.xpopup.interfaces;

/** Popup life-cycle callback set with XPopup.Builder.setPopupCallback; override what you need. */
public class SimpleCallback {
    /** After the popup has been added to the window and placed. */
    public void onShow() {
    }

    /** After the popup has been removed from the window. */
    public void onDismiss() {
    }
}
