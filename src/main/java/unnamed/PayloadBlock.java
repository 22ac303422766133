/*
 * Wraps a byte array and exposes ten bytes starting at offset 2 as a ByteBlock.
 */
package unnamed;

import java.util.Arrays;

public class PayloadBlock {

    public final byte[] data;

    public PayloadBlock(final byte[] bytes) {
        data = bytes;
    }

    public ByteBlock getBody() {
        // Data shorter than 12 bytes gets zero-padded in the copy.
        return new ByteBlock(Arrays.copyOfRange(data, 2, 12));
    }
}
