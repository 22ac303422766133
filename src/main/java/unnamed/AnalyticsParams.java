package unnamed;

/** User properties of CommonUtils (getUserInfoMap) for device events. */
public class AnalyticsParams extends CommonUtils {
    private static final AnalyticsParams INSTANCE = new AnalyticsParams();

    public static AnalyticsParams getInstance() {
        return INSTANCE;
    }

    public java.util.HashMap<String, Object> build(android.content.Context context) {
        return getUserInfoMap(context);
    }
}
