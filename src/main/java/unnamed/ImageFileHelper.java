package unnamed;

/** Picture file check of CommonUtils (isImageFile) under another name. */
public class ImageFileHelper extends CommonUtils {
    private static final ImageFileHelper INSTANCE = new ImageFileHelper();

    public static ImageFileHelper getInstance() {
        return INSTANCE;
    }
}
