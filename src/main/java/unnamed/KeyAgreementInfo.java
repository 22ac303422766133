package unnamed;

import java.util.Enumeration;

import org.bouncycastle.asn1.a;
import org.bouncycastle.asn1.b;

public class KeyAgreementInfo
    extends Asn1Object
{
    public Asn1Integer version;
    public KeyAlgorithmInfo keyAlgorithm;
    public AlgorithmIdentifierOid issuer;
    public b      taggedOne;
    public AlgorithmIdentifierOid subject;
    public Validity validity;
    public b      taggedTwo;

    public KeyAgreementInfo(KeyAlgorithmInfo keyAlgorithm, AlgorithmIdentifierOid issuer, Asn1Convertible taggedOne, AlgorithmIdentifierOid subject, Validity validity, Asn1Convertible taggedTwo)
    {
        // The version is derived from the key algorithm: 3 when isVersion3 holds, otherwise 1.
        if (keyAlgorithm.isVersion3())
        {
            this.version = new Asn1Integer(3L);
        }
        else
        {
            this.version = new Asn1Integer(1L);
        }

        this.keyAlgorithm = keyAlgorithm;
        this.issuer = issuer;
        // Same as the other public constructor, except both tagged parts go through b.o first.
        this.taggedOne = b.o(taggedOne);
        this.subject = subject;
        this.validity = validity;
        this.taggedTwo = b.o(taggedTwo);
    }

    public KeyAgreementInfo(KeyAlgorithmInfo keyAlgorithm, AlgorithmIdentifierOid issuer, b taggedOne, AlgorithmIdentifierOid subject, Validity validity, b taggedTwo)
    {
        if (keyAlgorithm.isVersion3())
        {
            this.version = new Asn1Integer(3L);
        }
        else
        {
            this.version = new Asn1Integer(1L);
        }

        this.keyAlgorithm = keyAlgorithm;
        this.issuer = issuer;
        this.taggedOne = taggedOne;
        this.subject = subject;
        this.validity = validity;
        this.taggedTwo = taggedTwo;
    }

    /**
     * Expects version, keyAlgorithm, issuer, optional tagged part, subject, validity, optional
     * tagged part. With fewer than five elements, nextElement throws NoSuchElementException.
     */
    private KeyAgreementInfo(a seq)
    {
        Enumeration e = seq.r();

        // The version is taken as read. It is not recomputed from keyAlgorithm here.
        this.version = (Asn1Integer)e.nextElement();
        this.keyAlgorithm = KeyAlgorithmInfo.getInstance(e.nextElement());
        this.issuer = AlgorithmIdentifierOid.getInstance(e.nextElement());

        Object next = e.nextElement();
        // Only a tagged element in this position becomes taggedOne. Otherwise the element is used
        // as the subject.
        if (next instanceof Asn1TaggedObject)
        {
            this.taggedOne = b.n((Asn1TaggedObject)next, false);
            next = e.nextElement();
        }

        this.subject = AlgorithmIdentifierOid.getInstance(next);
        this.validity = Validity.getInstance(e.nextElement());

        if (e.hasMoreElements())
        {
            // Any element after validity must be a tagged object, or the cast throws
            // ClassCastException.
            this.taggedTwo = b.n((Asn1TaggedObject)e.nextElement(), false);
        }
    }

    /**
     * Returns the argument itself for a KeyAgreementInfo and null for null. Anything else is
     * parsed through a.p.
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
            return new KeyAgreementInfo(a.p(obj));
        }

        return null;
    }

    public b getTaggedOne()
    {
        return taggedOne;
    }

    public AlgorithmIdentifierOid getIssuer()
    {
        return issuer;
    }

    public AlgorithmIdentifierOid getSubject()
    {
        return subject;
    }

    public Validity getValidity()
    {
        return validity;
    }

    public KeyAlgorithmInfo getKeyAlgorithm()
    {
        return keyAlgorithm;
    }

    public b getTaggedTwo()
    {
        return taggedTwo;
    }

    public Asn1Integer getVersion()
    {
        return version;
    }

    /**
     * Encodes the fields as a sequence; the optional parts are
     * implicitly tagged [0] and [1].
     */
    @Override
    public Asn1Element toASN1Primitive()
    {
        // Capacity 7 covers every field, both optional ones included.
        Asn1VectorBuilder v = new Asn1VectorBuilder(7);

        v.add(version);
        v.add(keyAlgorithm);
        v.add(issuer);

        // Null optional parts are left out, keeping the same order the parsing constructor reads.
        if (taggedOne != null)
        {
            v.add(new Asn1ContextTagged(false, 0, taggedOne));
        }

        v.add(subject);
        v.add(validity);

        if (taggedTwo != null)
        {
            v.add(new Asn1ContextTagged(false, 1, taggedTwo));
        }

        return new DerSequenceWrapper(v);
    }
}
