package unnamed;

import java.util.Enumeration;

import org.bouncycastle.asn1.a;
import org.bouncycastle.asn1.b;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

/**
 * ASN.1 sequence of version, serial number, hash algorithm, optional [0] start and [1] end times,
 * then the signature.
 */
public class SignedDataInfo extends Asn1Object implements PKCSObjectIdentifiers {

    public Asn1Integer version;
    public b serialNumber;
    public DigestAlgorithmId hashAlgorithm;
    public b startTime;
    public b endTime;

    public b signature;

    public SignedDataInfo(Asn1Integer version, b serialNumber, DigestAlgorithmId hashAlgorithm, b startTime, b endTime, b signature) {
        this.version = version;
        this.serialNumber = serialNumber;
        this.hashAlgorithm = hashAlgorithm;
        this.startTime = startTime;
        this.endTime = endTime;

        this.signature = signature;
    }

    /**
     * The first three elements are read in fixed order and must be present. The rest may be tagged
     * times or the untagged signature, in any order.
     */
    public SignedDataInfo(a c) {
        Enumeration e = c.r();

        this.version = (Asn1Integer) e.nextElement();
        this.serialNumber = (b) e.nextElement();
        this.hashAlgorithm = DigestAlgorithmId.getInstance(e.nextElement());

        while (e.hasMoreElements()) {
            Asn1Element obj = (Asn1Element) e.nextElement();

            if (obj instanceof Asn1TaggedObject) {
                Asn1TaggedObject o = (Asn1TaggedObject) obj;

                switch (o.getTagNo()) {
                    case 0:
                        this.startTime = b.n(o, false);
                        break;
                    case 1:
                        this.endTime = b.n(o, false);
                        break;
                    default:
                        // Any tag other than 0 or 1 rejects the whole structure.
                        throw new IllegalArgumentException("unknown tag value " + o.getTagNo());
                }
            } else {
                // If there is more than one untagged trailing element, the last one wins.
                this.signature = (b) obj;
            }
        }
    }

    /**
     * Returns an already parsed instance as is. Null input yields null.
     */
    public static SignedDataInfo getInstance(Object obj) {
        if (obj instanceof SignedDataInfo) {
            return (SignedDataInfo) obj;
        }

        if (obj != null) {
            return new SignedDataInfo(a.p(obj));
        }

        return null;
    }

    public b getEndTime() {
        return endTime;
    }

    public b getStartTime() {
        return startTime;
    }

    @Override
    public Asn1Element toASN1Primitive() {
        Asn1VectorBuilder v = new Asn1VectorBuilder(6);

        v.add(version);
        v.add(serialNumber);
        v.add(hashAlgorithm);
        // Absent times are left out, matching the optional tags 0 and 1 that the parser accepts.
        if (startTime != null) {
            v.add(new Asn1ContextTagged(false, 0, startTime));
        }
        if (endTime != null) {
            v.add(new Asn1ContextTagged(false, 1, endTime));
        }
        v.add(signature);

        return new Asn1SequenceDer(v);
    }
}
