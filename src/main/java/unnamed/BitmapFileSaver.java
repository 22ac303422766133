/*
 * Writes a bitmap as a PNG into the application cache directory and returns its path; saveToCache
 * is a plain alias for save.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.talralio.apartmentsabc.views.MyApplication;

import java.io.File;
import java.io.FileOutputStream;

/** Writes a bitmap as PNG into the app cache (sub-folder by name) and returns the file path, or null. */
public class BitmapFileSaver {
    public static String save(Bitmap bitmap, String folder) {
        Context context = MyApplication.getAppInstance();
        // With no application instance or no bitmap, nothing is written and the result is null.
        if (bitmap == null || context == null) return null;
        // A null folder writes straight into the cache directory.
        File dir = new File(context.getCacheDir(), folder == null ? "" : folder);
        if (!dir.exists() && !dir.mkdirs()) return null;
        // The file is named by the current time in milliseconds.
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (Exception e) {
            // Any write failure returns null instead of a path.
            return null;
        }
    }

    public static String saveToCache(Bitmap bitmap, String folder) {
        return save(bitmap, folder);
    }
}
