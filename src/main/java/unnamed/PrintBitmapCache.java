package unnamed;

/** The cut pages waiting to print: another name of PhotoBitmapManager, the holder the label print screen reads. */
public class PrintBitmapCache {
    public static PhotoBitmapManager getInstance() {
        return PhotoBitmapManager.getInstance();
    }
}
