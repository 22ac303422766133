package unnamed;

import java.util.Enumeration;

import org.bouncycastle.asn1.a;

/**
 * <pre>
 *      PKIFreeText ::= SEQUENCE SIZE (1..MAX) OF UTF8String
 * </pre>
 */
public class PkiFreeText
    extends Asn1Object
{
    public a     content;

    /**
     * Creates a <code>PKIFreeText</code> from a {@link String} containing UTF-8 encoded text.
     * 
     * @param text the text to encode.
     */
    public PkiFreeText(String text)
    {
        // Wraps the single text as a UTF-8 string before delegating.
        this(new Utf8StringPrimitive(text));
    }

    private PkiFreeText(a seq)
    {
        // Every element must be a DerUtf8String; the first that is not aborts construction before
        // content is set.
        Enumeration e = seq.r();
        while (e.hasMoreElements())
        {
            if (!(e.nextElement() instanceof DerUtf8String))
            {
                throw new IllegalArgumentException("attempt to insert non UTF8 STRING into PKIFreeText");
            }
        }

        this.content = seq;
    }

    /**
     * Creates a <code>PKIFreeText</code> from a single instance of a {@link DerUtf8String}.
     *
     * @param p the UTF-8 string to encode.
     */
    public PkiFreeText(DerUtf8String p)
    {
        this.content = new DerSequenceWrapper(p);
    }

    /**
     * Creates a <code>PKIFreeText</code> from a string array containing UTF-8 encoded text.
     *
     * @param strs an array of strings to encode
     */
    public PkiFreeText(String[] strs)
    {
        // One entry per array element, in order; an empty array yields an empty sequence.
        Asn1VectorBuilder v = new Asn1VectorBuilder(strs.length);
        for (int i = 0; i < strs.length; i++)
        {
            v.add(new Utf8StringPrimitive(strs[i]));
        }

        this.content = new DerSequenceWrapper(v);
    }

    /**
     * Creates a <code>PKIFreeText</code> from an array of {@link DerUtf8String}.
     *
     * @param p an array of strings in DER form.
     */
    public PkiFreeText(DerUtf8String[] p)
    {
        this.content = new DerSequenceWrapper(p);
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
            // Any other non-null object is converted by a.p and then checked element by element,
            // so it may throw.
            return new PkiFreeText(a.p(o));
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
    public DerUtf8String getStringAt(int index)
    {
        // The cast relies on elements being DerUtf8String; the sequence constructor checks this on
        // parsed input.
        return (DerUtf8String)content.q(index);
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
    public Asn1Element toASN1Primitive()
    {
        // Returns the held sequence object itself.
        return content;
    }
}
