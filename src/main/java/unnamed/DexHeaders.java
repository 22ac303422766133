package unnamed;

/**
 * Utility methods for the Dex file header.
 */
public final class DexHeaders {
    private DexHeaders() {
    }

    /**
     * Returns the dex magic for {@code apiLevel}, as in 035, 037, 038 or 039.
     *
     * @param apiLevel the Android API level
     * @return the Dex magic string of the given Android API Level.
     */
    public static String dexMagic(int apiLevel) {
        String str;
        if (apiLevel >= 28 || apiLevel >= 28) {
            str = "039";
        } else if (apiLevel >= 26) {
            str = "038";
        } else {
            str = apiLevel >= 24 ? "037" : "035";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("dex\n");
        sb.append(str);
        sb.append("\u0000");
        return sb.toString();
    }
}
