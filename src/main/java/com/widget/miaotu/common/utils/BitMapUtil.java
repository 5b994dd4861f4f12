/*
 * Each request downloads and decodes on a new thread, then posts the outcome to the main looper,
 * so both callback methods run on the main thread. The one shared instance holds that main-thread
 * Handler.
 */
package com.widget.miaotu.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a picture into a Bitmap off the main thread and reports back on the main thread.
 */
public class BitMapUtil {

    public interface DownLoadFinish {
        void finish(Bitmap bitmap);

        void fail();
    }

    private static final BitMapUtil INSTANCE = new BitMapUtil();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static BitMapUtil getInstance() {
        return INSTANCE;
    }

    public void returnBitMap(String url, DownLoadFinish finish) {
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // reported as a failure below
            }
            // Copied into an effectively final local for the lambda. Null here, whether the decode
            // yielded nothing or any exception was thrown, routes to fail.
            Bitmap result = bitmap;
            main.post(() -> {
                if (result == null) {
                    finish.fail();
                } else {
                    finish.finish(result);
                }
            });
        }).start();
    }
}
