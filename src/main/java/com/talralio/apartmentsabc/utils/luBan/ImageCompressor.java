/*
 * Used as a builder: with() creates an instance, the load methods and setters collect sources and
 * options, then launch (or its aliases start and compress) runs each source on its own thread,
 * while get runs on the caller's thread. Both paths end in compress(File), which skips small
 * files, decodes with a power-of-two sample, applies the EXIF rotation, lowers JPEG quality step
 * by step and writes a new file. Options are read when compress runs, so they should be set before
 * launch or get.
 */
package com.talralio.apartmentsabc.utils.luBan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images to JPEG files: images up to {@code ignoreBy} KB are kept as they are, larger
 * ones are scaled down so that their long side stays within {@code maxSize} px (when set) and
 * re-encoded at falling quality until the file is within the target size (when set).
 * Results go to the target folder, or to the app's cache folder.
 */
public class ImageCompressor {
    private final Context context;
    private final List<File> sources = new ArrayList<>();
    private File targetDir;
    /**
     * With the default of 100, any file of at most 102400 bytes is returned as the same File
     * object, not copied into the target folder.
     */
    private int ignoreKb = 100;
    /**
     * 0, the default, turns off the quality loop, so the image is written once at quality 90.
     */
    private int targetKb;
    /**
     * 0, the default, makes compress use 1920 px as the limit.
     */
    private int maxSize;
    private OnCompressListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ImageCompressor(Context context) {
        this.context = context;
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(File file) {
        sources.add(file);
        return this;
    }

    public ImageCompressor load(String path) {
        sources.add(new File(path));
        return this;
    }

    public ImageCompressor load(List<?> items) {
        for (Object o : items) {
            sources.add(o instanceof File ? (File) o : new File(String.valueOf(o)));
        }
        return this;
    }

    public ImageCompressor ignoreBy(int kb) {
        this.ignoreKb = kb;
        return this;
    }

    public ImageCompressor setTargetSize(int kb) {
        this.targetKb = kb;
        return this;
    }

    public ImageCompressor setMaxSize(int px) {
        this.maxSize = px;
        return this;
    }

    public ImageCompressor setTargetDir(String dir) {
        this.targetDir = dir != null ? new File(dir) : null;
        return this;
    }

    public ImageCompressor setTargetDir(File dir) {
        this.targetDir = dir;
        return this;
    }

    public ImageCompressor setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /** Compresses on a worker thread; the listener is called on the main thread. */
    public void launch() {
        // Each source posts its own onStart and then gets its own thread, so with several files
        // the callbacks of different files can interleave and their onSuccess calls can come in
        // any order.
        for (final File src : sources) {
            if (listener != null) {
                handler.post(listener::onStart);
            }
            new Thread(() -> {
                try {
                    final File out = compress(src);
                    if (listener != null) {
                        handler.post(() -> listener.onSuccess(out));
                    }
                } catch (final Exception e) {
                    if (listener != null) {
                        handler.post(() -> listener.onError(e));
                    }
                }
            }).start();
        }
    }

    public void start() {
        launch();
    }

    public void compress() {
        launch();
    }

    /** Compresses every loaded image on the calling thread. */
    public List<File> get() throws IOException {
        List<File> out = new ArrayList<>();
        for (File src : sources) {
            out.add(compress(src));
        }
        return out;
    }

    public File get(String path) throws IOException {
        return compress(new File(path));
    }

    private File compress(File src) throws IOException {
        if (src == null || !src.exists()) {
            throw new IOException("no image: " + src);
        }
        // The long literal makes the product a long, so a large ignoreKb cannot overflow int.
        if (src.length() <= ignoreKb * 1024L) {
            return src;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getAbsolutePath(), bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int limit = maxSize > 0 ? maxSize : 1920;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        // Doubles the sample while halving once more would still leave the long side at or above
        // the limit: for a 4000 px side and limit 1920, 4000/2=2000 ≥ 1920 gives 2, then
        // 4000/4=1000 < 1920 stops, so the bitmap decodes at about 2000 px.
        while (longSide / (opts.inSampleSize * 2) >= limit) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), opts);
        if (bitmap == null) {
            throw new IOException("cannot decode " + src);
        }
        // EXIF rotation is baked into the pixels because the JPEG written below carries no EXIF
        // data.
        int degree = readDegree(src.getAbsolutePath());
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        // Quality falls 90, 80, … down to 10, so there are at most eight re-encodes. For example,
        // with targetKb 200 it stops at the first quality whose output is within 204800 bytes, or
        // at 10 even if the output is still larger.
        while (targetKb > 0 && bos.size() > targetKb * 1024 && quality > 10) {
            quality -= 10;
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        File dir = targetDir != null ? targetDir : new File(context.getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is the current time in milliseconds plus a random number from 0 to 999, so
        // files written in the same millisecond only differ by that number.
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            fos.write(bos.toByteArray());
        }
        return out;
    }

    /**
     * Maps only the three plain rotation orientations to 90, 180 or 270. Mirrored orientations, a
     * missing tag and unreadable EXIF data all give 0.
     */
    private static int readDegree(String path) {
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            return o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            return 0;
        }
    }
}
