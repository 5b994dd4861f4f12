package com.widget.miaotu.product;

import android.app.Activity;

/**
 * Plain target: the supply posting screen, opened by the supply lists' post buttons. That screen is not part of this app's jobs; the
 * older-version code names it, so it is here and registered, and shows nothing.
 */
public class PostProvideProActivity extends Activity {
}
