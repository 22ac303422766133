package unnamed;

import java.io.IOException;

/**
 * State of an LZMA range decoder: the current range and code words, and the step that refills
 * them from the input. (XZ for Java's own RangeDecoder keeps these fields package-private.)
 */
public abstract class RangeDecoderBase {
    public int range = 0;
    public int code = 0;

    public abstract void normalize() throws IOException;
}
