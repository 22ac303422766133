/*
 * Holds a string value as raw bytes and encodes it as a primitive element under universal tag 20.
 * The CODEC for that tag turns parsed primitive octets into an instance through fromBytes.
 * Encoding, length, equality, hashing and getString all work from valueBytes, so any later write
 * to that array changes each of them.
 */
package unnamed;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.util.Strings;

public abstract class Asn1OctetString
    extends Asn1Element
    implements ASN1String
{
    /**
     * Universal type codec for tag 20.
     */
    public static final Asn1UniversalType CODEC = new Asn1UniversalType(Asn1OctetString.class,
                                                                         20)
    {
        @Override
        public Asn1Element fromPrimitive(Asn1ParserStream stream)
        {
            // The parser's octets are passed on without copying, because fromBytes builds the
            // element with copy set to false.
            return fromBytes(stream.getOctets());
        }
    };


    /** The encoded string bytes. */
    public final byte[] valueBytes;


    /** Decodes the stored bytes into a string. */
    @Override
    public final String getString()
    {
        return Strings.b(valueBytes);
    }
    
    public Asn1OctetString(String string)
    {
        valueBytes = Strings.e(string);
    }

    public Asn1OctetString(byte[] valueBytes, boolean copy)
    {
        // With copy false the caller's array is shared, so later writes to it change this element.
        this.valueBytes = (copy ? ByteArrayUtils.clone(valueBytes) : valueBytes);
    }

    @Override
    public final boolean asn1Equals(Asn1Element other)
    {
        // Only the bytes are compared, so two different subclasses holding the same bytes are
        // equal.
        if (!(other instanceof Asn1OctetString))
        {
            return false;
        }
        Asn1OctetString that = (Asn1OctetString)other;
        return ByteArrayUtils.areEqual(this.valueBytes, that.valueBytes);
    }

    @Override
    public final void encode(Asn1OutputStream out, boolean padOut)
        throws IOException
    {
        // Primitive encoding under tag 20, which is why encodeConstructed returns false.
        out.writeEncoding(padOut, 20, valueBytes);
    }

    @Override
    public final boolean encodeConstructed()
    {
        return false;
    }

    @Override
    public final int encodedLength(boolean padOut)
    {
        // This must stay in step with encode, since both size the output from the same padOut flag
        // and byte count.
        return Asn1OutputStream.getEncodingLength(padOut, valueBytes.length);
    }

    @Override
    public final int hashCode()
    {
        // Hashes the bytes alone, matching asn1Equals.
        return ByteArrayUtils.hashCode(valueBytes);
    }

    public String toString()
    {
        return getString();
    }

    public static Asn1OctetString fromBytes(byte[] bytes) {
        return new DerAsn1OctetString(bytes,false);
    }
}
