package com.widget.miaotu.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Decodes base64 pictures and checks mainland phone numbers.
 */
public class CommonUtils {

    /**
     * The picture held in a base64 text (a "data:image/...;base64," prefix is allowed), or null.
     */
    public static Bitmap getBitMBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * An 11-digit mobile number starting with 1 and a network digit 3-9.
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
