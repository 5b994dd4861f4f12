/*
 * Holds the Activity weakly and resolves the target folder under its external files directory on
 * the calling thread. It then streams the URL into dirName/fileName on a new thread and shows a
 * toast with either the saved path or a failure text.
 */
package com.widget.miaotu.common.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

/**
 * Downloads a video into the app's pictures folder (dirName/fileName) and says how it went.
 */
public class BitmapVideoSaveUtil {

    private final WeakReference<Activity> activity;

    public BitmapVideoSaveUtil(WeakReference<Activity> activity) {
        this.activity = activity;
    }

    public void downMp4(String url, String dirName, String fileName) {
        Activity context = activity.get();
        // The Activity may already be gone; then nothing is downloaded and no toast appears.
        if (context == null) {
            return;
        }
        File dir = new File(context.getExternalFilesDir(null), dirName);
        new Thread(() -> {
            File file = new File(dir, fileName);
            // Starts true only if the folder exists or could be made; any exception while opening,
            // reading or writing turns it false.
            boolean saved = dir.isDirectory() || dir.mkdirs();
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                saved = false;
            }
            ToastUtils.showShort(saved ? "视频已保存到" + file.getPath() : "保存失败");
        }).start();
    }
}
