package unnamed;

/** Bytes as hex text (upper case when asked), for printer command dumps. */
public class HexEncoder {
    private final boolean upperCase;

    public HexEncoder() {
        this(false);
    }

    public HexEncoder(boolean upperCase) {
        this.upperCase = upperCase;
    }

    public String encode(byte[] data) {
        String hex = HexUtils.bytesToHex(data);
        return upperCase ? hex.toUpperCase() : hex;
    }
}
