package com.widget.miaotu.selectimage;

import android.app.Activity;

/**
 * The picture preview, for which ProUpdateActivity builds an Intent that it never starts; so it is
 * not registered, and it shows nothing.
 */
public class PhotoActivity extends Activity {
}
