package unnamed;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1UTF8String;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;

/**
 * <pre>
 *      PKIFreeText ::= SEQUENCE SIZE (1..MAX) OF UTF8String
 * </pre>
 */
public class PkiFreeText
    extends ASN1Object
{
    public ASN1Sequence content;

    /**
     * Creates a <code>PKIFreeText</code> from a {@link String} containing UTF-8 encoded text.
     * 
     * @param text the text to encode.
     */
    public PkiFreeText(String text)
    {
        // Wraps the single text as a UTF-8 string before delegating.
        this(new DERUTF8String(text));
    }

    private PkiFreeText(ASN1Sequence seq)
    {
        // Every element must be a ASN1UTF8String; the first that is not aborts construction before
        // content is set.
        Enumeration e = seq.getObjects();
        while (e.hasMoreElements())
        {
            if (!(e.nextElement() instanceof ASN1UTF8String))
            {
                throw new IllegalArgumentException("attempt to insert non UTF8 STRING into PKIFreeText");
            }
        }

        this.content = seq;
    }

    /**
     * Creates a <code>PKIFreeText</code> from a single instance of a {@link ASN1UTF8String}.
     *
     * @param p the UTF-8 string to encode.
     */
    public PkiFreeText(ASN1UTF8String p)
    {
        this.content = new DERSequence(p);
    }

    /**
     * Creates a <code>PKIFreeText</code> from a string array containing UTF-8 encoded text.
     *
     * @param strs an array of strings to encode
     */
    public PkiFreeText(String[] strs)
    {
        // One entry per array element, in order; an empty array yields an empty sequence.
        ASN1EncodableVector v = new ASN1EncodableVector(strs.length);
        for (int i = 0; i < strs.length; i++)
        {
            v.add(new DERUTF8String(strs[i]));
        }

        this.content = new DERSequence(v);
    }

    /**
     * Creates a <code>PKIFreeText</code> from an array of {@link ASN1UTF8String}.
     *
     * @param p an array of strings in DER form.
     */
    public PkiFreeText(ASN1UTF8String[] p)
    {
        this.content = new DERSequence(p);
    }

    /**
     * Returns a <code>PKIFreeText</code> for the given object, or null if it is null.
     * @param o the object we want converted.
     */
    public static PkiFreeText getInstance(Object o)
    {
        if (o instanceof PkiFreeText)
        {
            return (PkiFreeText)o;
        }
        else if (o != null)
        {
            // Any other non-null object is converted by ASN1Sequence.getInstance and then checked element by element,
            // so it may throw.
            return new PkiFreeText(ASN1Sequence.getInstance(o));
        }

        // A null input gives null, not an empty instance.
        return null;
    }

    /**
     * Return the UTF8STRING at index.
     * 
     * @param index index of the string of interest
     * @return the string at index.
     */
    public ASN1UTF8String getStringAt(int index)
    {
        // The cast relies on elements being ASN1UTF8String; the sequence constructor checks this on
        // parsed input.
        return (ASN1UTF8String)content.getObjectAt(index);
    }

    /**
     * Return the number of strings in this <code>PKIFreeText</code>
     * 
     * @return the number of strings in the enclosed SEQUENCE
     */
    public int size()
    {
        return content.size();
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        // Returns the held sequence object itself.
        return content;
    }
}
