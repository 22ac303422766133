package unnamed;

/** Font sizes of CommonUtils (getFontSizeValue, spToPx) under the name the sticker views use. */
public class SizeConverter extends CommonUtils {
    private static final SizeConverter INSTANCE = new SizeConverter();

    public static SizeConverter getInstance() {
        return INSTANCE;
    }
}
