package unnamed;

import org.bouncycastle.math.ec.b;
import org.bouncycastle.math.ec.d;

public class EcPointHolder
    extends Asn1Object
{

    public final OctetString encodedPoint;
    public b curve;

    public EcPointHolder(b curve, OctetString point)
    {
        this(curve, point.getOctets());
    }

    public EcPointHolder(b curve, byte[] encoding)
    {
        this.curve = curve;
        this.encodedPoint = new Asn1ParserStream(ByteArrayUtils.copy(encoding));
    }

    /**
     * curve stays null here, so getPoint relies on point being set by this constructor.
     */
    public EcPointHolder(d point, boolean withCompression)
    {
        this.point = point.A();
        this.encodedPoint = new Asn1ParserStream(point.l(withCompression));
    }

    public d point;

    /**
     * point is computed once from curve and encodedPoint, then reused. Synchronization keeps
     * concurrent first calls from racing on the field.
     */
    public synchronized d getPoint() {
        if (null == point) {
            point = curve.j(encodedPoint.getOctets()).A();
        }
        return point;
    }

    @Override
    public Asn1Element toASN1Primitive()
    {
        return encodedPoint;
    }
}
