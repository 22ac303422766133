/*
 * Subclasses supply the raw bytes through binary(); hex, string and length all derive from it and
 * call binary() again on each use.
 */
package unnamed;

import java.nio.charset.Charset;

/**
 * The bytes of a built printer command, readable as bytes, hex or text.
 */
public abstract class BinaryPayload {

    public abstract byte[] binary();

    public String hex(HexEncoder encoder) {
        return encoder.encode(binary());
    }

    public String hex() {
        StringBuilder sb = new StringBuilder();
        for (byte b : binary()) {
            // Masks the byte to 0..255 so a negative byte prints as two digits, e.g. -1 gives FF.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    public String string(Charset charset) {
        return new String(binary(), charset);
    }

    public int length() {
        byte[] data = binary();
        // A null payload counts as length 0.
        return data == null ? 0 : data.length;
    }
}
