package unnamed;

/** Default text-print check of CommonUtils (isNotExcludedType) under the name the print screens use. */
public class EditModelHelper extends CommonUtils {
    private static final EditModelHelper INSTANCE = new EditModelHelper();

    public static EditModelHelper getInstance() {
        return INSTANCE;
    }
}
