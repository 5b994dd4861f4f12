/*
 * Bridge object whose ShareWeChat method page JavaScript can call; the body is empty.
 */
package com.widget.miaotu.master.home.other.bean;

import android.webkit.JavascriptInterface;

/**
 * 用于和网页交互
 */
public class AndroidJs {

    @JavascriptInterface
    public void ShareWeChat(Object what) {
    }

}
