package com.widget.miaotu.product;

import android.app.Activity;

/**
 * Plain target: the detail of another user's buy lead, opened by the buy lists. That screen is not part of this app's jobs; the
 * older-version code names it, so it is here and registered, and shows nothing.
 */
public class BuyListContentActivity extends Activity {
}
