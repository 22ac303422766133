package unnamed;

/** Default text-print check of CommonUtils under the name some print screens use. */
public class ModulePrintConfig extends CommonUtils {
    private static final ModulePrintConfig INSTANCE = new ModulePrintConfig();

    public static ModulePrintConfig getInstance() {
        return INSTANCE;
    }

    public boolean isTextPrintByDefault(int editModel) {
        return isNotExcludedType(editModel);
    }
}
