package unnamed;

/** Date helpers (DateUtils) under another name the code uses. */
public class TimeHelper extends DateUtils {
    private static final TimeHelper INSTANCE = new TimeHelper();

    public static TimeHelper getInstance() {
        return INSTANCE;
    }
}
