/*
 * Feeds a range decoder from a stream. The constructor requires a zero first byte and loads four
 * bytes into code. normalize reads one more byte whenever range falls below 2^24.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.tukaani.xz.CorruptedInputException;

/**
 * Range decoder that reads its input from a stream.
 */
public final class RangeDecoderFromStream extends RangeDecoderBase {
    public final DataInputStream inData;

    public RangeDecoderFromStream(InputStream in) throws IOException {
        inData = new DataInputStream(in);

        // Any nonzero first byte throws CorruptedInputException.
        if (inData.readUnsignedByte() != 0x00)
            throw new CorruptedInputException();

        code = inData.readInt();
        // As an int this is -1, with all 32 bits set, the full starting range.
        range = 0xFFFFFFFF;
    }

    @Override
    public void normalize() throws IOException {
        if ((range & 0xFF000000) == 0) {
            // Example: range 0x00FFFFFF becomes 0xFFFFFF00, while the next input byte fills the
            // low eight bits of code.
            code = (code << 8) | inData.readUnsignedByte();
            range <<= 8;
        }
    }

    public boolean isFinished() {
        // True only when all 32 bits of code are zero.
        return code == 0x00000000;
    }
}
