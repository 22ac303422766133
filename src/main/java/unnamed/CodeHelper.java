package unnamed;

/** The barcode type numbers and names (BarcodeFormatHelper) under the name the label code uses. */
public class CodeHelper extends BarcodeFormatHelper {
    private static final CodeHelper INSTANCE = new CodeHelper();

    public static CodeHelper getInstance() {
        return INSTANCE;
    }
}
