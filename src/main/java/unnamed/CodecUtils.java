package unnamed;

/** Decodes the encrypted data field of server replies (see DecryptUtil); throws when it can't. */
public class CodecUtils {
    public static String decode(String data) {
        String text = DecryptUtil.decrypt(data);
        if (text == null) throw new IllegalArgumentException("data can't be decrypted");
        return text;
    }
}
