package unnamed;

/** Barcode type numbers and names of CommonUtils (barcodeTypeCode, barcodeFormatName) under the name the label code uses. */
public class BarcodeFormatHelper extends CommonUtils {
    private static final BarcodeFormatHelper INSTANCE = new BarcodeFormatHelper();

    public static BarcodeFormatHelper getInstance() {
        return INSTANCE;
    }
}
