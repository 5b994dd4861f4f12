/*
 * Maps every offset callback to one of three states and calls the subclass only when the state
 * differs from the last one reported. This keeps continuous scrolling from flooding the subclass.
 */
package com.widget.miaotu.common.utils.taglayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports an AppBarLayout's state (expanded, collapsed or in between) once each time it changes.
 */
public abstract class AppBarLayoutStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, INTERMEDIATE
    }

    /**
     * Starts as null, so the very first offset callback always reports a state.
     */
    private State current;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means expanded, and a magnitude at or past the total scroll range means
        // collapsed. With a range of 300, an offset of -150 is intermediate and -300 is collapsed.
        State state = verticalOffset == 0 ? State.EXPANDED
                : Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED
                : State.INTERMEDIATE;
        if (state != current) {
            current = state;
            onStateChanged(appBarLayout, state, verticalOffset);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);
}
