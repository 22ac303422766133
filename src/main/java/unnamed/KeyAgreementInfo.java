package unnamed;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * ASN.1 structure made of a version, a signer identifier, an algorithm identifier, an optional
 * set, a second algorithm identifier, an octet string and a second optional set. It can be built
 * from its parts or parsed from a sequence through getInstance. toASN1Primitive writes the fields
 * back in that same order, with the optional sets implicitly tagged [0] and [1]. Parsing relies on
 * that order and those tags to tell which optional parts are present.
 */
public class KeyAgreementInfo
    extends ASN1Object
{
    public ASN1Integer version;
    public SignerIdentifier keyAlgorithm;
    public AlgorithmIdentifier issuer;
    public ASN1Set      taggedOne;
    public AlgorithmIdentifier subject;
    public ASN1OctetString validity;
    public ASN1Set      taggedTwo;

    public KeyAgreementInfo(SignerIdentifier keyAlgorithm, AlgorithmIdentifier issuer, ASN1Encodable taggedOne, AlgorithmIdentifier subject, ASN1OctetString validity, ASN1Encodable taggedTwo)
    {
        // The version follows the identifier form: 3 when the identifier is tagged, otherwise 1.
        if (keyAlgorithm.isTagged())
        {
            this.version = new ASN1Integer(3L);
        }
        else
        {
            this.version = new ASN1Integer(1L);
        }

        this.keyAlgorithm = keyAlgorithm;
        this.issuer = issuer;
        // Accepts any encodable that ASN1Set.getInstance can turn into a set.
        this.taggedOne = ASN1Set.getInstance(taggedOne);
        this.subject = subject;
        this.validity = validity;
        this.taggedTwo = ASN1Set.getInstance(taggedTwo);
    }

    public KeyAgreementInfo(SignerIdentifier keyAlgorithm, AlgorithmIdentifier issuer, ASN1Set taggedOne, AlgorithmIdentifier subject, ASN1OctetString validity, ASN1Set taggedTwo)
    {
        if (keyAlgorithm.isTagged())
        {
            this.version = new ASN1Integer(3L);
        }
        else
        {
            this.version = new ASN1Integer(1L);
        }

        this.keyAlgorithm = keyAlgorithm;
        this.issuer = issuer;
        this.taggedOne = taggedOne;
        this.subject = subject;
        this.validity = validity;
        this.taggedTwo = taggedTwo;
    }

    /**
     * Reads elements by position, so the sequence must list them in the order toASN1Primitive
     * writes them.
     */
    private KeyAgreementInfo(ASN1Sequence seq)
    {
        Enumeration e = seq.getObjects();

        this.version = (ASN1Integer)e.nextElement();
        this.keyAlgorithm = SignerIdentifier.getInstance(e.nextElement());
        this.issuer = AlgorithmIdentifier.getInstance(e.nextElement());

        // The fourth element is taggedOne only when it is a tagged object. Otherwise it is already
        // subject, and no extra element is consumed.
        Object next = e.nextElement();
        if (next instanceof ASN1TaggedObject)
        {
            this.taggedOne = ASN1Set.getInstance((ASN1TaggedObject)next, false);
            next = e.nextElement();
        }

        this.subject = AlgorithmIdentifier.getInstance(next);
        this.validity = ASN1OctetString.getInstance(e.nextElement());

        // Any element left after validity is taken as the [1] set. A non-tagged element there
        // raises ClassCastException.
        if (e.hasMoreElements())
        {
            this.taggedTwo = ASN1Set.getInstance((ASN1TaggedObject)e.nextElement(), false);
        }
    }

    /**
     * Returns an existing instance unchanged and null for null. Anything else must convert to an
     * ASN1Sequence, or ASN1Sequence.getInstance throws IllegalArgumentException.
     */
    public static KeyAgreementInfo getInstance(
        Object obj) throws IllegalArgumentException
    {
        if (obj instanceof KeyAgreementInfo)
        {
            return (KeyAgreementInfo)obj;
        }
        else if (obj != null)
        {
            return new KeyAgreementInfo(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    public ASN1Set getTaggedOne()
    {
        return taggedOne;
    }

    public AlgorithmIdentifier getIssuer()
    {
        return issuer;
    }

    public AlgorithmIdentifier getSubject()
    {
        return subject;
    }

    public ASN1OctetString getValidity()
    {
        return validity;
    }

    public SignerIdentifier getKeyAlgorithm()
    {
        return keyAlgorithm;
    }

    public ASN1Set getTaggedTwo()
    {
        return taggedTwo;
    }

    public ASN1Integer getVersion()
    {
        return version;
    }

    /**
     * Encodes the fields as a sequence; the optional parts are
     * implicitly tagged [0] and [1].
     */
    @Override
    public ASN1Primitive toASN1Primitive()
    {
        // Seven slots is the most the sequence can hold when both optional sets are present.
        ASN1EncodableVector v = new ASN1EncodableVector(7);

        v.add(version);
        v.add(keyAlgorithm);
        v.add(issuer);

        // A null set is simply left out. The parser then sees no tagged element at that position.
        if (taggedOne != null)
        {
            v.add(new DERTaggedObject(false, 0, taggedOne));
        }

        v.add(subject);
        v.add(validity);

        if (taggedTwo != null)
        {
            v.add(new DERTaggedObject(false, 1, taggedTwo));
        }

        return new DERSequence(v);
    }
}
