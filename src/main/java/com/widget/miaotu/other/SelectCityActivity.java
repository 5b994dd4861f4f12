package com.widget.miaotu.other;

import android.app.Activity;

/**
 * Plain target: the city tab of CityOptionActivity. That screen is not part of this app's jobs; the
 * older-version code names it, so it is here and registered, and shows nothing.
 */
public class SelectCityActivity extends Activity {
}
