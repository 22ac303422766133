/*
 * Wraps ImageCompressor so callers get a single success-or-failure callback per image. Each method
 * first checks that the source path exists, then sets a target size (a caller-given width, 2048 or
 * 4096), loads the file and reports through OnLunBanLoadListener. A missing file is reported at
 * once with false and the original File. Otherwise the result arrives through the compressor's
 * listener: the compressed file on success, or a File for the original path on error. compress is
 * a shortcut for the 2048 variant, and compressTo2048Launch differs from compressTo2048 only in
 * ending with launch() instead of compress().
 */
package com.talralio.apartmentsabc.ar.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.utils.luBan.OnCompressListener;
import com.talralio.apartmentsabc.utils.luBan.ImageCompressor;

import java.io.File;

public class LuBanCompressor {

    /**
     * 将图片压缩至指定尺寸
     */
    public static void compressToSize(Context context, final String path, int w, @NonNull final OnLunBanLoadListener listener) {
        final File file = new File(path);
        // An absent source stops here, before any compressor is built, so the listener fires
        // synchronously on the calling thread with false and the original path.
        if (!file.exists()) {
            listener.onLunBanLoad(false, file);
            return;
        }
        ImageCompressor.with(context).setTargetSize(w)
                .load(new File(path)).setCompressListener(new OnCompressListener() {
            // Start events are ignored; the caller hears only the final outcome.
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                listener.onLunBanLoad(true, file);
            }

            @Override
            public void onError(Throwable e) {
                // On error the caller gets the untouched source file back, so a false result from
                // this class carries a path it can fall back to.
                listener.onLunBanLoad(false, new File(path));
            }
        }).compress();
    }

    /**
     * 将图片压缩至2048
     */
    public static void compressTo2048(Context context, final String path, @NonNull final OnLunBanLoadListener listener) {
        final File file = new File(path);
        if (!file.exists()) {
            listener.onLunBanLoad(false, file);
            return;
        }
        ImageCompressor.with(context).setTargetSize(2048)
                .load(new File(path)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                listener.onLunBanLoad(true, file);
            }

            @Override
            public void onError(Throwable e) {
                listener.onLunBanLoad(false, new File(path));
            }
        }).compress();
    }

    /**
     * 将图片压缩至2048
     */
    public static void compressTo2048Launch(Context context, final String path, @NonNull final OnLunBanLoadListener listener) {
        final File file = new File(path);
        if (!file.exists()) {
            listener.onLunBanLoad(false, file);
            return;
        }
        ImageCompressor.with(context).setTargetSize(2048)
                .load(new File(path)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                listener.onLunBanLoad(true, file);
            }

            @Override
            public void onError(Throwable e) {
                listener.onLunBanLoad(false, new File(path));
            }
        }).launch();
    }

    /**
     * 将图片压缩至4096
     */
    public static void compressTo4096(Context context, final String path, @NonNull final OnLunBanLoadListener listener) {
        final File file = new File(path);
        if (!file.exists()) {
            listener.onLunBanLoad(false, file);
            return;
        }
        ImageCompressor.with(context).setTargetSize(4096)
                .load(new File(path)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                listener.onLunBanLoad(true, file);
            }

            @Override
            public void onError(Throwable e) {
                listener.onLunBanLoad(false, new File(path));
            }
        }).compress();
    }


    /**
     * Default entry point; it delegates to the 2048 target size.
     */
    public static void compress(Context context, final String path, @NonNull final OnLunBanLoadListener listener) {
        compressTo2048(context, path, listener);
    }
}
