/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only what the app calls. */
package com.lxj.xpopup.interfaces;

/** Called when the confirm button of a confirm popup is tapped. */
public interface OnConfirmListener {
    void onConfirm();
}
