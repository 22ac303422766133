package unnamed;

/**
 * Barcode content for the label editor, by the app's type numbers (see BarcodeFormatHelper):
 * EAN-13 (7), EAN-8 (6) and UPC-A (14) get their GS1 check digit, ITF (8) an even digit count.
 */
public class BarcodeTextFormatter {
    private static final int EAN_8 = 6;
    private static final int EAN_13 = 7;
    private static final int ITF = 8;
    private static final int UPC_A = 14;

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    /** GS1 mod-10 check digit of the data digits. */
    private static int checkDigit(String data) {
        int sum = 0;
        for (int i = 0; i < data.length(); i++) {
            int d = data.charAt(data.length() - 1 - i) - '0';
            sum += (i % 2 == 0) ? d * 3 : d;
        }
        return (10 - sum % 10) % 10;
    }

    private static int dataLength(int type) {
        switch (type) {
            case EAN_13: return 12;
            case EAN_8: return 7;
            case UPC_A: return 11;
            default: return -1;
        }
    }

    /** Cuts or zero-pads the digits to the data length of the type, then adds the check digit. */
    public static String formatText(String text, int type) {
        int len = dataLength(type);
        if (len > 0) {
            String d = digits(text);
            if (d.length() > len) d = d.substring(0, len);
            while (d.length() < len) d = "0" + d;
            return d + checkDigit(d);
        }
        if (type == ITF) {
            String d = digits(text);
            return d.length() % 2 == 0 ? d : "0" + d;
        }
        return text == null ? "" : text;
    }

    /** Adds the check digit when the text has exactly the data length of its type. */
    public static String appendCheckDigit(String text, int type) {
        int len = dataLength(type);
        String d = digits(text);
        if (len > 0 && d.length() == len && d.equals(text)) return d + checkDigit(d);
        return text;
    }

    public static boolean isValidItf(String text) { return text != null && text.matches("[0-9]+"); }
    public static boolean isValidUpcA(String text) { return validGs1(text, 12); }
    public static boolean isValidEan8(String text) { return validGs1(text, 8); }
    public static boolean isValidEan13(String text) { return validGs1(text, 13); }

    /** Printable ASCII only. */
    public static boolean isValidCode128(String text) { return text != null && !text.isEmpty() && text.matches("[\\x20-\\x7E]+"); }

    /** Digits only and either the data length, or the full length with a matching check digit. */
    private static boolean validGs1(String text, int fullLength) {
        if (text == null || !text.matches("[0-9]+")) return false;
        if (text.length() == fullLength - 1) return true;
        if (text.length() != fullLength) return false;
        String data = text.substring(0, fullLength - 1);
        return checkDigit(data) == text.charAt(fullLength - 1) - '0';
    }

    public static boolean isValidCode39(String text) {
        return text != null && !text.isEmpty() && text.matches("[0-9A-Z \\-.$/+%]+");
    }

    public static boolean isValidCodabar(String text) {
        return text != null && text.matches("[A-Da-d][0-9\\-$:/.+]*[A-Da-d]");
    }
}
