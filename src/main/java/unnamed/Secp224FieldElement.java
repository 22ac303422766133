package unnamed;

import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.custom.sec.SecP224K1Field;
import org.bouncycastle.math.ec.custom.sec.SecP224K1FieldElement;
import org.bouncycastle.math.raw.Nat224;

/**
 * Bouncy Castle's secp224k1 field element with its limb array readable by Secp224R1JacobianPoint
 * (the served class keeps the array and this constructor protected). The array is shared, not
 * copied, so the point's in-place arithmetic on x changes this element.
 */
public class Secp224FieldElement extends SecP224K1FieldElement {
    public final int[] x;

    public Secp224FieldElement(int[] x) {
        super(x);
        this.x = x;
    }

    /** Keeps the type, since Secp224R1JacobianPoint.negate puts the result back into a point. */
    @Override
    public ECFieldElement negate() {
        int[] z = Nat224.create();
        SecP224K1Field.negate(x, z);
        return new Secp224FieldElement(z);
    }
}
