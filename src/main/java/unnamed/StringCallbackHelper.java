package unnamed;

/**
 * Text for TSPL printer commands: inside a quoted argument a double quote is written as \["]
 * (the TSPL escape), so the command stays well formed.
 */
public class StringCallbackHelper {
    public static String convert(String text) {
        return text == null ? "" : text.replace("\"", "\\[\"]");
    }

    public static String format(String text) {
        return convert(text);
    }
}
