package com.widget.miaotu.product;

import android.app.Activity;

/**
 * Plain target: the detail of one's own buy lead, opened by the buy lists and their adapters. That screen is not part of this app's jobs; the
 * older-version code names it, so it is here and registered, and shows nothing.
 */
public class BuyContentActivity extends Activity {
}
