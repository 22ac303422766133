package unnamed;

/**
 * A transformation of a byte array into another (IdentityCodec hands the input back).
 */
public abstract class ByteTransform {
    public abstract byte[] transform(byte[] inputBytes);
}
