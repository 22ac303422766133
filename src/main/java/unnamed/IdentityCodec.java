package unnamed;

/**
 * Pass-through transform that returns its input unchanged.
 */
public class IdentityCodec extends ByteTransform {
    @Override
    public final byte[] transform(byte[] inputBytes) {
        // Returns the same array instance, so changes through either reference affect both.
        return inputBytes;
    }
}
