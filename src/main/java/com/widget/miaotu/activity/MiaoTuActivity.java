package com.widget.miaotu.activity;

import android.app.Activity;

/**
 * Plain target: the older version's map tab, which is not part of this app's jobs. SearchActivity
 * reads its position (lit, lat) and category (searchType, 1 苗木 .. 4 园林设备, 5 全部) and names it in
 * the result it returns.
 */
public class MiaoTuActivity extends Activity {
    public static String lit;
    public static String lat;
    public static int searchType;
}
