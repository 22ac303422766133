package unnamed;

/** Text checks. */
public class StringUtil {
    /** Null, blank or the text "null". */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty() || "null".equals(text);
    }
}
