package com.widget.miaotu.other;

import android.app.Activity;

/**
 * Plain target: the province tab of CityOptionActivity (SelectProviceAdapter's host). That screen is not part of this app's jobs; the
 * older-version code names it, so it is here and registered, and shows nothing.
 */
public class SelectProviceAcivity extends Activity {
}
