package unnamed;

import java.io.File;
import java.io.IOException;

/** File copy/delete helpers (see ArchiveFileScanner). */
public class FileOps {
    public static boolean deleteFile(File file) { return ArchiveFileScanner.deleteFile(file); }
    public static boolean deleteDirectory(File dir) { return ArchiveFileScanner.deleteFile(dir); }
    public static boolean copyFile(String src, String dst) { return ArchiveFileScanner.copyFile(src, dst); }

    /** Makes the parent folders and an empty file when it doesn't exist yet. */
    public static boolean prepareFile(File file) {
        if (file == null) return false;
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try {
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
