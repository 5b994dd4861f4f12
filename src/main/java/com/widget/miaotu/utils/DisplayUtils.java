/*
 * Reads the default display's size in pixels through an Activity's window manager, and writes a
 * Bitmap to a JPEG file, telling the user the saved path with a toast.
 */
package com.widget.miaotu.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screen size, and saving a shown picture.
 */
public class DisplayUtils {

    public static int getScreenWidthPixels(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Each getter fills a fresh DisplayMetrics on every call, so the result follows the
        // display as it is at that moment.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeightPixels(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /** Saves the picture as a JPEG named fileName in the app's pictures folder and says where. */
    public static void saveFile(Context context, Bitmap bitmap, String fileName) throws IOException {
        // Prefers the app-specific external pictures folder. getExternalFilesDir returns null when
        // shared storage is unavailable, and then a folder under internal storage is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // A failed mkdirs is turned into an IOException here, instead of surfacing later when the
        // file is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File file = new File(dir, fileName);
        // Try-with-resources closes the stream even if compress throws. Quality 100 keeps JPEG
        // loss lowest, and a file with the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The toast appears only after the write has finished without an exception.
        Toast.makeText(context, "图片已保存到" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
    }
}
