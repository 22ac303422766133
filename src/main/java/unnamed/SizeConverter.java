package unnamed;

/** Font sizes: a stored size text as a number, and sp to pixels. */
public class SizeConverter extends DensityUtils2 {
    private static final SizeConverter INSTANCE = new SizeConverter();

    public static SizeConverter getInstance() {
        return INSTANCE;
    }

    /** "16", "16px" or "16.5sp" -> 16; unreadable text -> 12. */
    public int getFontSizeValue(String fontSize) {
        if (fontSize == null) return 12;
        String digits = fontSize.replaceAll("[^0-9.]", "");
        try {
            return (int) Float.parseFloat(digits);
        } catch (NumberFormatException e) {
            return 12;
        }
    }
}
