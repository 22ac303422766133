package unnamed;

/** Bytes as spaced upper-case hex ("0A 1B"), for logs. */
public class ByteFormatter {
    public static String format(byte[] bytes) {
        return HexUtils.toHexString(bytes, true);
    }
}
