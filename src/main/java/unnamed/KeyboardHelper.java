package unnamed;

/** Soft keyboard helpers (KeyboardUtils) under another name the code uses. */
public class KeyboardHelper extends KeyboardUtils {
}
