package unnamed;

/**
 * A block of bytes cut out of a payload.
 */
public class ByteBlock {
    public final byte[] data;

    public ByteBlock(byte[] data) {
        this.data = data;
    }
}
