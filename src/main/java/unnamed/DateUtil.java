package unnamed;

/** Date helpers (DateUtils / CommonUtils) under another name. */
public class DateUtil extends DateUtils {
    private static final DateUtil INSTANCE = new DateUtil();

    public static DateUtil getInstance() {
        return INSTANCE;
    }

}
