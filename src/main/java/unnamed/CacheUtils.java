/*
 * Measures and empties the app's internal and external cache folders, and turns byte counts into
 * short text. getCacheSize and clearCache both take the context from
 * MyApplication.getAppInstance() and return without doing any work when it is null. Both walk the
 * folders recursively: folderSize adds up file lengths and deleteChildren removes entries.
 */
package unnamed;

import android.content.Context;

import com.talralio.apartmentsabc.views.MyApplication;

import java.io.File;
import java.util.Locale;

/** Size of the app's cache folders and byte counts as text. */
public class CacheUtils {
    public static long getCacheSize() {
        Context context = MyApplication.getAppInstance();
        if (context == null) return 0;
        long size = folderSize(context.getCacheDir());
        // The external cache dir can be null, for example when shared storage is not available, so
        // it is only added when present.
        File external = context.getExternalCacheDir();
        if (external != null) size += folderSize(external);
        return size;
    }

    /** Deletes what the cache folders hold (the folders stay). */
    public static void clearCache() {
        Context context = MyApplication.getAppInstance();
        if (context == null) return;
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // A directory's entries are deleted before the directory itself, because File.delete
            // fails on a directory that still has entries.
            deleteChildren(child);
            child.delete();
        }
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += folderSize(child);
        return size;
    }

    /** 1536 -> "1.50KB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + "B";
        double kb = bytes / 1024.0;
        // Locale.US keeps a dot as the decimal separator in any device locale. 1048576 bytes gives
        // kb 1024.0, which is not below 1024, so mb is 1.0 and the result is "1.00MB".
        if (kb < 1024) return String.format(Locale.US, "%.2fKB", kb);
        double mb = kb / 1024.0;
        if (mb < 1024) return String.format(Locale.US, "%.2fMB", mb);
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }

    public static String format(long bytes) {
        return formatSize(bytes);
    }
}
