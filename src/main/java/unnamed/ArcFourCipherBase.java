/*
 * Holds a 256-entry byte table, a position counter and a key length that the constructor limits to
 * the range 1 to 256.
 */
package unnamed;

public abstract class ArcFourCipherBase {

    public final byte[] sBox = new byte[256];
    public int index = 0;
    public final int keyLength;

    public ArcFourCipherBase(int keyLength)
    {
        if(keyLength<1 || keyLength>256)
        {
            throw new IllegalArgumentException();
        }
        this.keyLength=keyLength;
    }

}
