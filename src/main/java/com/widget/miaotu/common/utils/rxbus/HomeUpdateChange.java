package com.widget.miaotu.common.utils.rxbus;

/**
 * Tells the screens that show the user's profile to refresh it: change true means the user is now
 * signed out, false that the profile changed.
 */
public class HomeUpdateChange {
    private final boolean change;

    public HomeUpdateChange(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
