/*
 * File helpers built on java.io: copying, recursive deleting, creating folders, reading text,
 * clearing and listing folders, media-scan broadcasts, and turning a content Uri into a readable
 * path. Many public methods are aliases that forward to one worker method (deleteFile, clearDir,
 * scanDirectory, getPathFromUri). Every stream copy goes through the private copy loop. The copy,
 * read and Uri helpers catch exceptions and return false or null instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** File helpers: copy, delete, list and clear folders, media-scan, and a file path for a content Uri. */
public class ArchiveFileScanner {

    /**
     * Returns false for null arguments or a source that is not a regular file. Missing parent
     * folders of the destination are created. An existing destination is overwritten because
     * FileOutputStream truncates it.
     */
    public static boolean copyFile(File src, File dst) {
        if (src == null || dst == null || !src.isFile()) return false;
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        // Try-with-resources closes both streams on success and on failure. A failed mkdirs above
        // shows up here as an exception, which gives false.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A null path gives false before any File is built.
     */
    public static boolean copyFile(String src, String dst) {
        return src != null && dst != null && copyFile(new File(src), new File(dst));
    }

    /**
     * Copies in 8 KB chunks until read returns -1. Neither stream is closed here; the callers own
     * them.
     */
    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
    }

    /** Deletes a file or a whole folder. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) return false;
        // Children are deleted first because File.delete fails on a non-empty directory. Their
        // results are not checked, so the return value reflects only the final delete.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) for (File child : children) deleteFile(child);
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) { return path != null && deleteFile(new File(path)); }
    public static boolean delete(File file) { return deleteFile(file); }
    public static boolean deleteDir(String path) { return deleteFile(path); }

    public static boolean createOrExistsDir(String path) {
        if (path == null) return false;
        File dir = new File(path);
        // An existing path counts as success only if it is a directory. An existing regular file
        // gives false.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /**
     * The whole file is held in memory. An unknown charset name raises an exception that is
     * caught, so it gives null.
     */
    public static String readFileToString(File file, String charset) {
        if (file == null || !file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            copy(in, out);
            return out.toString(charset);
        } catch (Exception e) {
            return null;
        }
    }

    public static void clearDirectory(String path) { clearDir(path); }

    /** Empties the folder but keeps it. */
    public static void clearDir(String path) {
        if (path == null) return;
        // listFiles returns null for a missing path or a non-directory, so nothing is deleted. The
        // folder itself is kept.
        File[] children = new File(path).listFiles();
        if (children != null) for (File child : children) deleteFile(child);
    }

    public static void deleteFiles(String path) { clearDir(path); }

    /** Files of the folder and its subfolders. */
    public static List<File> listFiles(String path) {
        return scanDirectory(path);
    }

    /** Files of the folder whose names end with one of the suffixes (all when none are given). */
    public static List<File> listFiles(File dir, String[] suffixes) {
        // Only the direct children are checked, and folders are skipped. Suffixes match
        // case-insensitively: "Photo.JPG" matches ".jpg". The break adds each file once, even when
        // several suffixes match.
        List<File> result = new ArrayList<>();
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return result;
        for (File child : children) {
            if (!child.isFile()) continue;
            if (suffixes == null || suffixes.length == 0) {
                result.add(child);
                continue;
            }
            String name = child.getName().toLowerCase();
            for (String suffix : suffixes) {
                if (suffix != null && name.endsWith(suffix.toLowerCase())) {
                    result.add(child);
                    break;
                }
            }
        }
        return result;
    }

    /** Files of the folder and its subfolders. */
    public static List<File> scanDirectory(String path) {
        List<File> result = new ArrayList<>();
        if (path != null) walk(new File(path), result);
        return result;
    }

    public static List<File> scanDir(String path) { return scanDirectory(path); }

    /**
     * Depth-first walk. Folders themselves are never added, and a folder whose listing fails is
     * skipped.
     */
    private static void walk(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) walk(child, out);
            else out.add(child);
        }
    }

    /** Tells the media store about a new or changed file. */
    @SuppressWarnings("deprecation")
    public static void scanFile(File file) {
        Context context = com.talralio.apartmentsabc.views.MyApplication.getAppInstance();
        // Without an application context, or with a null file, no broadcast is sent.
        if (context == null || file == null) return;
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /** A readable file path for the Uri; content the store has no path for is copied to the cache. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        // file: Uris give their path directly, without a content query.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA, OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // A time-based fallback name is used when the provider gives no display name.
            String name = "picked_" + System.currentTimeMillis();
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex >= 0) {
                    String path = cursor.getString(dataIndex);
                    // The DATA path is returned only if it exists and is readable. Otherwise the
                    // content is copied into the cache.
                    if (path != null && new File(path).canRead()) return path;
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                // getName strips any folder part of the display name, so the copy stays directly
                // inside the cache directory.
                if (nameIndex >= 0 && cursor.getString(nameIndex) != null) name = new File(cursor.getString(nameIndex)).getName();
            }
            // An earlier cached copy with the same name is overwritten.
            File out = new File(context.getCacheDir(), name);
            try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
                if (in == null) return null;
                copy(in, os);
            }
            return out.getPath();
        } catch (Exception e) {
            // Any exception, such as a refused query or a failed stream, gives null.
            return null;
        }
    }

    public static String getPath(Context context, Uri uri) { return getPathFromUri(context, uri); }
}
