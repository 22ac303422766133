package unnamed;

/** A file name for lists: without its folder path. */
public class FileNameUtils {
    public static String format(String fileName) {
        if (fileName == null) return "";
        int slash = fileName.lastIndexOf('/');
        return slash >= 0 ? fileName.substring(slash + 1) : fileName;
    }
}
