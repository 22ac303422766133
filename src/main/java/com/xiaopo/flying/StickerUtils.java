/*
 * Writes a bitmap to a file as PNG, creating any missing parent folders first. A null bitmap or a
 * failed write ends in an exception instead of being skipped quietly.
 */
package com.xiaopo.flying;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Helpers for saving what a sticker view shows.
 */
public class StickerUtils {

    private static final String TAG = "StickerView";

    /**
     * Writes the bitmap to the file as PNG.
     */
    public static void saveImageToGallery(File file, Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap should not be null");
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if the folders cannot be made, opening the
            // stream below fails and the error surfaces as the RuntimeException.
            parent.mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            Log.e(TAG, "saveImageToGallery: ", e);
            throw new RuntimeException("could not save image to " + file, e);
        }
    }
}
