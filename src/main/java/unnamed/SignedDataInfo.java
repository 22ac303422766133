/*
 * An ASN.1 object made of a version integer, a set, a ContentInfo, two optional implicitly tagged
 * sets and a final set. The sequence constructor parses these fields, and toASN1Primitive writes
 * them back in the same order. getInstance returns a SignedDataInfo argument unchanged, converts
 * any other non-null value through ASN1Sequence.getInstance, and maps null to null.
 */
package unnamed;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.pkcs.ContentInfo;

public class SignedDataInfo extends ASN1Object implements PKCSObjectIdentifiers {

    public ASN1Integer version;
    public ASN1Set serialNumber;
    public ContentInfo hashAlgorithm;
    public ASN1Set startTime;
    public ASN1Set endTime;

    public ASN1Set signature;

    public SignedDataInfo(ASN1Integer version, ASN1Set serialNumber, ContentInfo hashAlgorithm, ASN1Set startTime, ASN1Set endTime, ASN1Set signature) {
        this.version = version;
        this.serialNumber = serialNumber;
        this.hashAlgorithm = hashAlgorithm;
        this.startTime = startTime;
        this.endTime = endTime;

        this.signature = signature;
    }

    public SignedDataInfo(ASN1Sequence c) {
        Enumeration e = c.getObjects();

        // The first three elements must be present, untagged and in this order; fewer elements or
        // other types make the constructor throw.
        this.version = (ASN1Integer) e.nextElement();
        this.serialNumber = (ASN1Set) e.nextElement();
        this.hashAlgorithm = ContentInfo.getInstance(e.nextElement());

        while (e.hasMoreElements()) {
            ASN1Primitive obj = (ASN1Primitive) e.nextElement();

            // Later elements may come in any order; a repeated tag or a second untagged element
            // overwrites the value read earlier.
            if (obj instanceof ASN1TaggedObject) {
                ASN1TaggedObject o = (ASN1TaggedObject) obj;

                switch (o.getTagNo()) {
                    case 0:
                        // false selects implicit tagging, so the tagged object's contents are read
                        // directly as the set.
                        this.startTime = ASN1Set.getInstance(o, false);
                        break;
                    case 1:
                        this.endTime = ASN1Set.getInstance(o, false);
                        break;
                    default:
                        // Any tag other than 0 or 1 rejects the whole input.
                        throw new IllegalArgumentException("unknown tag value " + o.getTagNo());
                }
            } else {
                // Every untagged trailing element is taken as signature and must be an ASN1Set, or
                // this cast fails.
                this.signature = (ASN1Set) obj;
            }
        }
    }

    public static SignedDataInfo getInstance(Object obj) {
        if (obj instanceof SignedDataInfo) {
            return (SignedDataInfo) obj;
        }

        if (obj != null) {
            return new SignedDataInfo(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    public ASN1Set getEndTime() {
        return endTime;
    }

    public ASN1Set getStartTime() {
        return startTime;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        // Capacity 6 matches the largest number of elements written: three fixed fields, two
        // optional tagged sets and signature.
        ASN1EncodableVector v = new ASN1EncodableVector(6);

        v.add(version);
        v.add(serialNumber);
        v.add(hashAlgorithm);
        if (startTime != null) {
            // The tag numbers and implicit tagging mirror the parsing constructor, so the output
            // parses back into the same fields.
            v.add(new DERTaggedObject(false, 0, startTime));
        }
        if (endTime != null) {
            v.add(new DERTaggedObject(false, 1, endTime));
        }
        v.add(signature);

        return new BERSequence(v);
    }
}
