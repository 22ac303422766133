// Stand-in for the Aliyun SDK's BitmapUtil (com.aliyun.common.utils): bitmap decode, rotate and save.
package com.aliyun.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /** decodeFile that gives null instead of failing on a bad file or too little memory. */
    public static Bitmap safeDecodeFile(String path, BitmapFactory.Options opts) {
        try {
            return BitmapFactory.decodeFile(path, opts);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** Writes the bitmap to dst as PNG, WEBP or (otherwise) JPEG after the given MIME type. */
    public static boolean generateFileFromBitmap(Bitmap bitmap, String dst, String mimeType) throws IOException {
        if (bitmap == null || dst == null) {
            return false;
        }
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        if ("image/png".equalsIgnoreCase(mimeType)) {
            format = Bitmap.CompressFormat.PNG;
        } else if ("image/webp".equalsIgnoreCase(mimeType)) {
            format = Bitmap.CompressFormat.WEBP;
        }
        FileOutputStream out = new FileOutputStream(dst);
        try {
            return bitmap.compress(format, 100, out);
        } finally {
            out.close();
        }
    }
}
