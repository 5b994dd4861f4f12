/* Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only what the app calls. */
package com.lidroid.xutils.bitmap;

/** Passed to BitmapLoadCallBack.onLoadCompleted; the app reads nothing from it. */
public class BitmapDisplayConfig {
}
