/*
 * Wraps an elliptic-curve point as an ASN.1 octet string, always keeping the encoded bytes and
 * decoding the point only when asked. The curve-and-bytes constructors store a copy of the
 * encoding and leave point null until getPoint decodes it. The ECPoint constructor sets both point
 * and encoding at once and leaves curve null.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.util.Arrays;

public class EcPointHolder
    extends ASN1Object
{

    public final ASN1OctetString encodedPoint;
    public ECCurve curve;

    public EcPointHolder(ECCurve curve, ASN1OctetString point)
    {
        this(curve, point.getOctets());
    }

    public EcPointHolder(ECCurve curve, byte[] encoding)
    {
        this.curve = curve;
        // Cloning means later changes to the caller's array cannot alter the stored encoding.
        this.encodedPoint = new DEROctetString(Arrays.clone(encoding));
    }

    public EcPointHolder(ECPoint point, boolean withCompression)
    {
        this.point = point.normalize();
        // withCompression picks the compressed or uncompressed point encoding for the stored
        // bytes.
        this.encodedPoint = new DEROctetString(point.getEncoded(withCompression));
    }

    public ECPoint point;

    /**
     * Synchronized so that concurrent first calls decode only once; decoding needs curve, which
     * the byte constructors set.
     */
    public synchronized ECPoint getPoint() {
        if (null == point) {
            point = curve.decodePoint(encodedPoint.getOctets()).normalize();
        }
        return point;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        // The DER form of this object is just the octet string that holds the point bytes.
        return encodedPoint;
    }
}
