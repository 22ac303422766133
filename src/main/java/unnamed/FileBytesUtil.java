/*
 * Reads a whole file into a byte array sized from its length, and resolves a picked Uri to a path
 * through ArchiveFileScanner.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/** Whole files as bytes (null when unreadable), and paths of picked files. */
public class FileBytesUtil {
    public static byte[] readBytes(String path) {
        if (path == null) return null;
        File file = new File(path);
        if (!file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            // The array is sized from the length seen before reading starts.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            // read may return fewer bytes than asked for, so reading repeats until the array is
            // full.
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                // If the file ends early, the loop stops and the tail of the array stays zero.
                if (n < 0) break;
                off += n;
            }
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPath(Context context, Uri uri) {
        return ArchiveFileScanner.getPathFromUri(context, uri);
    }
}
