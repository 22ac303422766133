/*
 * Queries the external MediaStore Files table on a background thread through ThreadUtils and keeps
 * rows whose path ends with one of the given suffixes. Each kept row becomes a NormalFile, grouped
 * into a Directory keyed by its parent folder. The resulting list is handed to the callback on the
 * UI thread. Rows come newest-added first, so folders appear in the order their newest file is
 * met.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.vincent.filepicker.filter.callback.FilterResultCallback;
import com.vincent.filepicker.filter.entity.Directory;
import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Finds documents with the given suffixes in the media store, grouped by folder, off the main thread. */
public class FileScanner {
    public static void loadFiles(final Activity activity, final FilterResultCallback<NormalFile> callback, final String[] suffixes) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // The query runs off the main thread, and its result is captured and posted back
                // so the callback can touch views.
                final List<Directory<NormalFile>> result = query(activity, suffixes);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback just drops the result. An empty list arrives when
                        // nothing matches or the query fails at once.
                        if (callback != null) callback.onResult(result);
                    }
                });
            }
        });
    }

    private static List<Directory<NormalFile>> query(Activity activity, String[] suffixes) {
        Map<String, Directory<NormalFile>> dirs = new LinkedHashMap<>();
        // This column order fixes the cursor indexes read below: 0 id, 1 path, 2 size, 3 date
        // added, 4 MIME type.
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.MIME_TYPE};
        // Sorted by DATE_ADDED descending, so newer files come first within each folder.
        // DATE_ADDED counts seconds since the epoch and is passed to setDate as it is.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, null, null,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            // A null cursor skips the loop and leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path == null || !matches(path, suffixes)) continue;
                File file = new File(path);
                NormalFile nf = new NormalFile();
                nf.setId(cursor.getLong(0));
                nf.setName(file.getName());
                nf.setPath(path);
                nf.setSize(cursor.getLong(2));
                nf.setDate(cursor.getLong(3));
                nf.setMimeType(cursor.getString(4));
                // A path with no parent is grouped under a folder keyed by the empty string.
                String parent = file.getParent() == null ? "" : file.getParent();
                nf.setBucketId(parent);
                nf.setBucketName(new File(parent).getName());
                // LinkedHashMap keeps folders in the order they are first seen.
                Directory<NormalFile> dir = dirs.get(parent);
                if (dir == null) {
                    dir = new Directory<>();
                    dir.setId(parent);
                    dir.setPath(parent);
                    dir.setName(new File(parent).getName());
                    dirs.put(parent, dir);
                }
                dir.addFile(nf);
            }
        } catch (Exception ignored) {
            // no readable media store
        }
        // An exception ends the scan early, but the folders collected so far are still returned.
        return new ArrayList<>(dirs.values());
    }

    private static boolean matches(String path, String[] suffixes) {
        // A null or empty suffix array accepts every path.
        if (suffixes == null || suffixes.length == 0) return true;
        String lower = path.toLowerCase(Locale.ROOT);
        for (String s : suffixes) {
            // The suffix test ignores case using Locale.ROOT, so ".PDF" matches "report.pdf". A
            // suffix without a dot matches any name ending that way; for example, "df" matches
            // "report.pdf".
            if (s != null && lower.endsWith(s.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }
}
