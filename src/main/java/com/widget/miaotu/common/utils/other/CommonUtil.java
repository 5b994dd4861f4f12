/*
 * Two static helpers with no shared state: one writes a bitmap into the device's shared image
 * collection through the content resolver, and the other closes the on-screen keyboard for a
 * view's window.
 */
package com.widget.miaotu.common.utils.other;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.OutputStream;

/**
 * Saves pictures to the gallery and hides the keyboard.
 */
public class CommonUtil {

    /**
     * Saves the bitmap as a JPEG in the gallery; true when it was written.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "miaotu_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The insert creates the gallery entry first and returns its content URI, which is then
        // opened for writing; a null URI means no entry exists and nothing is written.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        // The stream is closed by try-with-resources; any exception while opening or writing makes
        // the method return false. JPEG quality is 90 on the 0–100 scale.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
    }

    public static void hideSoftInput(Context context, View view) {
        // A null view does nothing, because there is no window token to hide the keyboard for.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
