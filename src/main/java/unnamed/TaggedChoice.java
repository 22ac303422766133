/*
 * ASN.1 CHOICE value that pairs a tag number with an encodable object. Converting it to a
 * primitive wraps the object in a DER tagged object carrying that number.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Choice;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERTaggedObject;

public class TaggedChoice extends ASN1Object implements ASN1Choice {
    public final int tagNo;
    public final ASN1Encodable obj;

    public TaggedChoice(int tagNo, ASN1Encodable obj) {
        this.tagNo = tagNo;
        this.obj = obj;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        // A new tagged object is built on each call; for example, tag 0 around an INTEGER encodes
        // as [0] containing that INTEGER.
        return new DERTaggedObject(this.tagNo, this.obj);
    }
}
