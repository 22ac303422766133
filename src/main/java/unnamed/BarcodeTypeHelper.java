package unnamed;

/** The barcode type numbers and names (BarcodeFormatHelper) under the name the label screens use. */
public class BarcodeTypeHelper extends BarcodeFormatHelper {
    private static final BarcodeTypeHelper INSTANCE = new BarcodeTypeHelper();

    public static BarcodeTypeHelper getInstance() {
        return INSTANCE;
    }
}
