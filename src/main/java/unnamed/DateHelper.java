package unnamed;

/** Date helpers (DateUtils) under another name the code uses. */
public class DateHelper extends DateUtils {
    private static final DateHelper INSTANCE = new DateHelper();

    public static DateHelper getInstance() {
        return INSTANCE;
    }
}
