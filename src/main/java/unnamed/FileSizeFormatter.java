package unnamed;

/** Byte counts as text (see CacheUtils.formatSize). */
public class FileSizeFormatter {
    public static String format(long bytes) {
        return CacheUtils.formatSize(bytes);
    }
}
