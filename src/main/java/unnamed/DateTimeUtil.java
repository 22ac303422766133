package unnamed;

/** Date helpers (DateUtils / CommonUtils) under another name. */
public class DateTimeUtil extends DateUtils {
    private static final DateTimeUtil INSTANCE = new DateTimeUtil();

    public static DateTimeUtil getInstance() {
        return INSTANCE;
    }

}
