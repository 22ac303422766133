package unnamed;

/** Date helpers (DateUtils) under another name the code uses. */
public class SimpleTimeUtil extends DateUtils {
    private static final SimpleTimeUtil INSTANCE = new SimpleTimeUtil();

    public static SimpleTimeUtil getInstance() {
        return INSTANCE;
    }
}
