package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 of UTF-8 text (no line breaks), as the stored state is kept. */
public class Base64Util2 {
    public static String encode(String text) {
        if (text == null) return null;
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String base64) {
        if (base64 == null) return null;
        try {
            return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
