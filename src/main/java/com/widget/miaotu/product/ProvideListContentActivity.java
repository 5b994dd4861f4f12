package com.widget.miaotu.product;

import android.app.Activity;

/**
 * Plain target: the detail of another user's supply item, opened by the supply lists. That screen is not part of this app's jobs; the
 * older-version code names it, so it is here and registered, and shows nothing.
 */
public class ProvideListContentActivity extends Activity {
}
