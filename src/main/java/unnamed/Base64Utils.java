package unnamed;

import android.util.Base64;

/** Bytes as Base64 text (no line breaks). */
public class Base64Utils {
    public static String encode(byte[] bytes) {
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
