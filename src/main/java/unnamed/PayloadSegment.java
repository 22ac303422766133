/*
 * Segment built from a base segment plus a raw header: a short read at offset 0, flag bytes at 2
 * and 3, and a short read at offset 4.
 */
package unnamed;

public class PayloadSegment extends BaseSegment {

    public byte flagsA;
    public byte flagsB;

    public final short primaryCount;
    public final short secondaryCount;

    public PayloadSegment(BaseSegment base, byte[] data) {
        super(base);
        this.primaryCount   = ByteUtils.readShort(data, 0);
        this.flagsA        |= (byte)(data[2] & 0xFF);
        this.flagsB        |= (byte)(data[3] & 0xFF);
        this.secondaryCount = ByteUtils.readShort(data, 4);
    }
}
