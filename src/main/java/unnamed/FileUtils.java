package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Path joining and byte writing for the document import. */
public class FileUtils {
    public static String joinPath(String dir, String name) {
        if (dir == null || dir.isEmpty()) return name;
        return dir.endsWith(File.separator) ? dir + name : dir + File.separator + name;
    }

    public static boolean writeBytes(String path, byte[] data) {
        if (path == null || data == null) return false;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * WMF pictures (from Word files) to SVG: no WMF converter is available, so nothing is written
     * and false is returned; the caller keeps the picture as it is.
     */
    public static boolean convertWmfToSvg(String wmfPath, String svgPath) {
        return false;
    }
}
