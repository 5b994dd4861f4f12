package com.widget.miaotu.selectutil;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The folder where chosen pictures are saved, sized down, before they are uploaded.
 */
public class FileUtils {

    public static String SDPATH = Environment.getExternalStorageDirectory() + "/formats/";

    /** Saves the picture as SDPATH + name + ".JPEG". */
    public static void saveBitmap(Bitmap bitmap, String name) {
        File dir = new File(SDPATH);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".JPEG"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Deletes the saved pictures. */
    public static void deleteDir() {
        File[] files = new File(SDPATH).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
