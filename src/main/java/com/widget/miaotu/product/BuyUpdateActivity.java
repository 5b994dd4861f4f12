package com.widget.miaotu.product;

import android.app.Activity;

/**
 * Plain target: the buy lead editor, opened by the two buy list adapters. That screen is not part of this app's jobs; the
 * older-version code names it, so it is here and registered, and shows nothing.
 */
public class BuyUpdateActivity extends Activity {
}
