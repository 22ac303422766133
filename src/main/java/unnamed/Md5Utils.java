package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** MD5 of a text's UTF-8 bytes as 32 lowercase hex digits. */
public class Md5Utils {
    public static String md5(String text) {
        if (text == null) return "";
        try {
            return HexUtils.bytesToHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }
}
