package unnamed;

/** Date helpers (DateUtils) under another name the code uses. */
public class DateFormatter extends DateUtils {
    private static final DateFormatter INSTANCE = new DateFormatter();

    public static DateFormatter getInstance() {
        return INSTANCE;
    }
}
