package com.widget.miaotu.selectimage;

import android.app.Activity;

/**
 * Plain target: the picture preview; ProUpdateActivity builds an Intent for it but never starts it. That screen is not part of this app's jobs; the
 * older-version code names it, so the class is here (never registered: nothing starts it).
 */
public class PhotoActivity extends Activity {
}
