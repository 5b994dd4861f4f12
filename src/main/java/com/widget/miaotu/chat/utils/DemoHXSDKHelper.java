package com.widget.miaotu.chat.utils;

import android.content.Context;

/**
 * The chat SDK's helper of the older version. MyApplication hands it the application before the
 * chat SDK starts; it keeps that context for the chat screens.
 */
public class DemoHXSDKHelper {

    private Context appContext;

    public synchronized boolean onInit(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return true;
    }
}
