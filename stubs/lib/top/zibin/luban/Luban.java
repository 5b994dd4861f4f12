/* Stand-in for Luban (top.zibin.luban), which no registry serves: only what the app calls. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Image compression: {@code Luban.with(ctx).load(file).ignoreBy(kb).setCompressListener(l).launch()}
 * writes a JPEG copy of the image (longer side at most 1280 px, quality 70, EXIF rotation applied)
 * into the app's cache dir. Launches compress one after another on one background thread, in the
 * order given, and call back in that order. A file of at most {@code ignoreBy} KB is passed
 * to onSuccess unchanged. A missing file, or one that is not an image or cannot be decoded, goes
 * to onError.
 */
public final class Luban {

    /**
     * The longer side is capped at a fixed 1280 px and the JPEG quality is fixed at 70, whereas
     * Luban picks its sample size by its own rule from the image's proportions and encodes at
     * quality 60.
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 70;
    private static final AtomicInteger COUNTER = new AtomicInteger();
    private static final Executor SERIAL = Executors.newSingleThreadExecutor(r -> {
        Thread worker = new Thread(r, "Luban-compress");
        worker.setDaemon(true);
        return worker;
    });

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private File source;
        private int ignoreKb = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            this.source = file;
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreKb = sizeKb;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final OnCompressListener l = listener;
            final File in = source;
            final long limit = (long) ignoreKb * 1024L;
            // The output folder is a cache subfolder named luban; Luban itself writes to one named
            // luban_disk_cache.
            final File outDir = new File(context.getCacheDir(), "luban");
            final Handler main = new Handler(Looper.getMainLooper());

            runOnMain(main, new Runnable() {
                @Override
                public void run() {
                    if (l != null) {
                        l.onStart();
                    }
                }
            });
            SERIAL.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final File out = compress(in, limit, outDir);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (l != null) {
                                    l.onSuccess(out);
                                }
                            }
                        });
                    } catch (final Throwable e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (l != null) {
                                    l.onError(e);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    private static void runOnMain(Handler main, Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }

    private static File compress(File in, long passThroughLimit, File outDir) throws IOException {
        if (in == null || !in.isFile()) {
            throw new FileNotFoundException("no image file: " + in);
        }
        if (in.length() <= passThroughLimit) {
            return in;
        }

        if (!looksLikeImage(in)) {
            throw new IOException("not an image file: " + in);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(in.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a decodable image: " + in);
        }

        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (longSide / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(in.getAbsolutePath(), opts);
        if (bitmap == null) {
            throw new IOException("could not decode image: " + in);
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(w, h));
        int degrees = rotationOf(in);
        if (scale < 1f || degrees != 0) {
            // scaled and turned pixel by pixel (nearest neighbour), so the pixels stay under any graphics
            int sw = Math.max(1, Math.round(w * scale));
            int sh = Math.max(1, Math.round(h * scale));
            boolean turned = degrees == 90 || degrees == 270;
            int ow = turned ? sh : sw;
            int oh = turned ? sw : sh;
            int[] source = new int[w * h];
            bitmap.getPixels(source, 0, w, 0, 0, w, h);
            int[] pixels = new int[ow * oh];
            for (int y = 0; y < oh; y++) {
                for (int x = 0; x < ow; x++) {
                    int sx = degrees == 90 ? y : degrees == 180 ? sw - 1 - x : degrees == 270 ? sw - 1 - y : x;
                    int sy = degrees == 90 ? sh - 1 - x : degrees == 180 ? sh - 1 - y : degrees == 270 ? x : y;
                    pixels[y * ow + x] = source[(int) ((long) sy * h / sh) * w + (int) ((long) sx * w / sw)];
                }
            }
            bitmap.recycle();
            bitmap = Bitmap.createBitmap(pixels, ow, oh, Bitmap.Config.ARGB_8888);
        }

        if (!outDir.isDirectory() && !outDir.mkdirs()) {
            throw new IOException("cannot create " + outDir);
        }
        File out = new File(outDir, System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
        boolean written = false;
        OutputStream os = new FileOutputStream(out);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                throw new IOException("JPEG encoding failed for " + in);
            }
            written = true;
        } finally {
            os.close();
            bitmap.recycle();
            if (!written) {
                out.delete();
            }
        }
        return out;
    }

    /** Checks the file's signature (JPEG, PNG, GIF, WebP, BMP, HEIF), so junk fails even where decoding is faked. */
    private static boolean looksLikeImage(File file) throws IOException {
        byte[] h = new byte[12];
        int n = 0;
        InputStream is = new FileInputStream(file);
        try {
            int r;
            while (n < h.length && (r = is.read(h, n, h.length - n)) > 0) {
                n += r;
            }
        } finally {
            is.close();
        }
        if (n < 4) {
            return false;
        }
        int b0 = h[0] & 0xff, b1 = h[1] & 0xff, b2 = h[2] & 0xff, b3 = h[3] & 0xff;
        if (b0 == 0xFF && b1 == 0xD8 && b2 == 0xFF) {
            return true; // JPEG
        }
        if (b0 == 0x89 && b1 == 'P' && b2 == 'N' && b3 == 'G') {
            return true;
        }
        if (b0 == 'G' && b1 == 'I' && b2 == 'F' && b3 == '8') {
            return true;
        }
        if (b0 == 'B' && b1 == 'M') {
            return true;
        }
        if (n >= 12 && b0 == 'R' && b1 == 'I' && b2 == 'F' && b3 == 'F'
                && h[8] == 'W' && h[9] == 'E' && h[10] == 'B' && h[11] == 'P') {
            return true;
        }
        return n >= 8 && h[4] == 'f' && h[5] == 't' && h[6] == 'y' && h[7] == 'p'; // HEIF/HEIC
    }

    private static int rotationOf(File file) {
        try {
            int o = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (o) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
