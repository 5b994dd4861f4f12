/*
 * Configures the settings once in the constructor: JavaScript and DOM storage are turned on. A
 * plain WebViewClient is set so links tapped in the page load in this view instead of leaving for
 * a browser.
 */
package com.widget.miaotu.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that runs the pages' scripts and keeps links inside itself.
 */
public class QDWebView extends WebView {

    public QDWebView(Context context) {
        this(context, null);
    }

    public QDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
