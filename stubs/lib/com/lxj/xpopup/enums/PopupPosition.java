/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only what the app calls. */
package com.lxj.xpopup.enums;

/** Which edge a drawer popup opens from. */
public enum PopupPosition {
    Left, Right
}
