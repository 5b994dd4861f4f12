package com.widget.miaotu.activity;

import android.app.Activity;

/**
 * The older version's map screen, held for what SearchActivity reads from it: the position (lit,
 * lat) and the category (searchType, 1 苗木 .. 4 园林设备, 5 全部). SearchActivity names it in the
 * result it returns; nothing starts it, and it shows nothing.
 */
public class MiaoTuActivity extends Activity {
    public static String lit;
    public static String lat;
    public static int searchType;
}
