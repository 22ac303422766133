/*
 * Wraps encoded key bytes and reports their format from the first byte, rejecting any other
 * leading byte with IllegalArgumentException.
 */
package unnamed;

import java.security.spec.EncodedKeySpec;

public class EncodedKeyFormatSpec extends EncodedKeySpec {
    public final String format;

    /**
     * An empty array throws ArrayIndexOutOfBoundsException when its first byte is read.
     */
    public EncodedKeyFormatSpec(byte[] encodedKey) {
        super(encodedKey);
        // 根据首字节判断密钥数据格式
        switch (encodedKey[0]) {
            case 0x30: // ASN.1 格式
                format = "ASN.1";
                break;
            case 0x6F: // OpenSSH 格式
                format = "OpenSSH";
                break;
            default:
                throw new IllegalArgumentException("unknown byte encoding");
        }
    }

    @Override
    public String getFormat() {
        return format;
    }
}
