/*
 * Output stream that writes ASN.1 values in DER: every write method converts each element with
 * toDerObject and has it encode itself into this stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import org.bouncycastle.asn1.ASN1Encodable;

public class DerOutputStream
    extends Asn1OutputStream
{
    public DerOutputStream(OutputStream out)
    {
        super(out);
    }

    /**
     * Returns this stream itself, since its output is already DER.
     */
    @Override
    public DerOutputStream getDerStream() {
        return this;
    }

    @Override
    public void writeEncodables(ASN1Encodable[] encodables) throws IOException {

        for (ASN1Encodable e : encodables) {
            // Encodables are first turned into primitives, and each one is written with its tag.
            Asn1Element primitive = e.toASN1Primitive();
            primitive.toDerObject().encode(this, true);
        }

    }

    @Override
    public void writeObject(Asn1Element obj, boolean withTag) throws IOException {

        obj.toDerObject().encode(this, withTag);

    }
    @Override
    public void writeObjects(Asn1Element[] objs) throws IOException {

        for (Asn1Element obj : objs) {
            obj.toDerObject().encode(this, true);
        }
    }
}
