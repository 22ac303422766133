package unnamed;

/** Font sizes and barcode types of CommonUtils under the name the sticker views use. */
public class CommonHelper extends CommonUtils {
    private static final CommonHelper INSTANCE = new CommonHelper();

    public static CommonHelper getInstance() {
        return INSTANCE;
    }
}
