package unnamed;

import org.bouncycastle.asn1.ASN1Choice;
import org.bouncycastle.asn1.ASN1Encodable;

public class TaggedChoice extends Asn1Object implements ASN1Choice {
    public final int tagNo;
    public final ASN1Encodable obj;

    public TaggedChoice(int tagNo, ASN1Encodable obj) {
        this.tagNo = tagNo;
        this.obj = obj;
    }

    @Override
    public Asn1Element toASN1Primitive() {
        return new Asn1ContextTagged(this.tagNo, this.obj);
    }
}
