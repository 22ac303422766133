package unnamed;

/** The print picture holder (PrintBitmapManager) under another name the code uses. */
public class BitmapHolder extends PrintBitmapManager {
}
