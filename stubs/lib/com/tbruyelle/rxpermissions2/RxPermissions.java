/* Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: only what the app calls. */
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.FragmentActivity;

/** Only constructed by the app; it requests no permission through this class. */
public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }
}
