/*
 * Thin wrappers over java.io.File for path conversion, existence and length, plus a static helper
 * that makes sure a directory exists.
 */
package unnamed;

import java.io.File;

public class FileHelper {
    public boolean fileExists(File file) {
        return file.exists();
    }

    public File toFile(String str) {
        return new File(str);
    }

    public long fileLength(File file) {
        return file.length();
    }

    /** Makes the folder (and its parents) when missing. */
    public static boolean prepareDir(String path) {
        if (path == null) return false;
        File dir = new File(path);
        // An existing directory skips mkdirs. False means a null path, a failed mkdirs, or a plain
        // file already sitting at that path.
        return dir.isDirectory() || dir.mkdirs();
    }
}
