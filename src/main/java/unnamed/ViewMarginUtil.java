package unnamed;

/** View margins of CommonUtils (setViewMargins) under another name. */
public class ViewMarginUtil extends CommonUtils {
    private static final ViewMarginUtil INSTANCE = new ViewMarginUtil();

    public static ViewMarginUtil getInstance() {
        return INSTANCE;
    }
}
