/*
 * Point arithmetic in Jacobian coordinates, where affine x = X/Z² and y = Y/Z³, over a 224-bit
 * prime field, done with SecP224K1Field routines on raw arrays. add and twice do the arithmetic;
 * threeTimes and twicePlus are built from them. Special cases (infinity, Y = 0, the same object)
 * are handled before any array math. Every coordinate must be a Secp224FieldElement, because each
 * method casts to that type.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.custom.sec.SecP224K1Field;
import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat224;

public class Secp224R1JacobianPoint extends ECPoint.AbstractFp {
    public Secp224R1JacobianPoint(ECCurve curve, ECFieldElement x, ECFieldElement y) {
        super(curve, x, y);
    }

    public Secp224R1JacobianPoint(ECCurve curve, ECFieldElement x, ECFieldElement y, ECFieldElement[] zs) {
        super(curve, x, y, zs);
    }

    @Override
    public ECPoint threeTimes() {
        // A point with Y = 0 doubles to infinity, so 3P equals P.
        if (isInfinity() || y.isZero()) {
            return this;
        }
        return twice().add(this);
    }

    @Override
    public ECPoint twice() {
        if (isInfinity()) {
            return this;
        }
        ECCurve curve = getCurve();
        Secp224FieldElement y1 = (Secp224FieldElement) this.y;
        if (y1.isZero()) {
            // Y = 0 means a vertical tangent, so the double is the point at infinity.
            return curve.getInfinity();
        }
        Secp224FieldElement x1 = (Secp224FieldElement) this.x;
        Secp224FieldElement z1 = (Secp224FieldElement) this.zs[0];
        // Doubling steps: S = Y², T = Y⁴, M = 3X², then S becomes 4XY². The result is X3 = M² −
        // 2S, Y3 = M(S − X3) − 8T and Z3 = 2YZ.
        int[] s = Nat224.create();
        SecP224K1Field.square(y1.x, s);
        int[] t = Nat224.create();
        SecP224K1Field.square(s, t);
        int[] m = Nat224.create();
        SecP224K1Field.square(x1.x, m);
        // M is X² added three times, then reduced; no curve-coefficient term is added.
        SecP224K1Field.reduce32(Nat224.addBothTo(m, m, m), m);
        SecP224K1Field.multiply(s, x1.x, s);
        // Shifting left by 2 bits multiplies by 4, and reduce32 folds the carry word back into the
        // field.
        SecP224K1Field.reduce32(Nat.shiftUpBits(7, s, 2, 0), s);
        int[] eightT = Nat224.create();
        // 8T is computed with a 3-bit shift into a separate array, so T itself is left unchanged.
        SecP224K1Field.reduce32(Nat.shiftUpBits(7, t, 3, 0, eightT), eightT);
        Secp224FieldElement x3 = new Secp224FieldElement(t);
        SecP224K1Field.square(m, x3.x);
        int[] x3Words = x3.x;
        SecP224K1Field.subtract(x3Words, s, x3Words);
        int[] x3Words2 = x3.x;
        SecP224K1Field.subtract(x3Words2, s, x3Words2);
        Secp224FieldElement y3 = new Secp224FieldElement(s);
        SecP224K1Field.subtract(s, x3.x, y3.x);
        int[] y3Words = y3.x;
        SecP224K1Field.multiply(y3Words, m, y3Words);
        int[] y3Words2 = y3.x;
        SecP224K1Field.subtract(y3Words2, eightT, y3Words2);
        Secp224FieldElement z3 = new Secp224FieldElement(m);
        SecP224K1Field.twice(y1.x, z3.x);
        // When Z is 1, Z3 is simply 2Y and the multiply is skipped.
        if (!z1.isOne()) {
            int[] z3Words = z3.x;
            SecP224K1Field.multiply(z3Words, z1.x, z3Words);
        }
        return new Secp224R1JacobianPoint(curve, x3, y3, new ECFieldElement[]{z3});
    }

    @Override
    public ECPoint twicePlus(ECPoint other) {
        // This is a reference check only; an equal point held in a different object goes through
        // add instead.
        if (this == other) {
            return threeTimes();
        }
        if (isInfinity()) {
            return other;
        }
        if (other.isInfinity()) {
            return twice();
        }
        // With Y = 0, the double is infinity, so only other remains.
        if (y.isZero()) {
            return other;
        }
        return twice().add(other);
    }

    @Override
    public ECPoint add(ECPoint other) {
        if (isInfinity()) {
            return other;
        }
        if (other.isInfinity()) {
            return this;
        }
        // Only the same object is caught here. A distinct equal point is caught later, when H and
        // R are both zero.
        if (this == other) {
            return twice();
        }
        ECCurve curve = getCurve();
        Secp224FieldElement x1 = (Secp224FieldElement) this.x;
        Secp224FieldElement y1 = (Secp224FieldElement) this.y;
        Secp224FieldElement x2 = (Secp224FieldElement) other.getRawXCoord();
        Secp224FieldElement y2 = (Secp224FieldElement) other.getRawYCoord();
        Secp224FieldElement z1 = (Secp224FieldElement) this.zs[0];
        Secp224FieldElement z2 = (Secp224FieldElement) other.getZCoord(0);
        int[] tt1 = Nat224.createExt();
        int[] t2 = Nat224.create();
        int[] t3 = Nat224.create();
        int[] t4 = Nat224.create();
        boolean z1IsOne = z1.isOne();
        int[] u2;
        int[] s2;
        // When Z1 = 1, X2 and Y2 serve directly as U2 and S2. Otherwise U2 = X2·Z1² and S2 =
        // Y2·Z1³.
        if (z1IsOne) {
            u2 = x2.x;
            s2 = y2.x;
        } else {
            SecP224K1Field.square(z1.x, t3);
            SecP224K1Field.multiply(t3, x2.x, t2);
            SecP224K1Field.multiply(t3, z1.x, t3);
            SecP224K1Field.multiply(t3, y2.x, t3);
            u2 = t2;
            s2 = t3;
        }
        boolean z2IsOne = z2.isOne();
        int[] u1;
        int[] s1;
        // Mirrors the step above: U1 = X1·Z2² and S1 = Y1·Z2³, with tt1 reused as scratch space.
        if (z2IsOne) {
            u1 = x1.x;
            s1 = y1.x;
        } else {
            SecP224K1Field.square(z2.x, t4);
            SecP224K1Field.multiply(t4, x1.x, tt1);
            SecP224K1Field.multiply(t4, z2.x, t4);
            SecP224K1Field.multiply(t4, y1.x, t4);
            u1 = tt1;
            s1 = t4;
        }
        int[] h = Nat224.create();
        SecP224K1Field.subtract(u1, u2, h);
        SecP224K1Field.subtract(s1, s2, t2);
        // H = U1 − U2 and R = S1 − S2. H = 0 means equal x, so the points are either equal (R = 0,
        // so double) or opposite (infinity).
        if (Nat224.isZero(h)) {
            return Nat224.isZero(t2) ? twice() : curve.getInfinity();
        }
        // G becomes −H³, V = U1·H², and tt1 holds −S1·H³ in double width for the Y3 step.
        SecP224K1Field.square(h, t3);
        int[] g = Nat224.create();
        SecP224K1Field.multiply(t3, h, g);
        SecP224K1Field.multiply(t3, u1, t3);
        SecP224K1Field.negate(g, g);
        Nat224.mul(s1, g, tt1);
        // g becomes 2V − H³, which gives X3 = R² − 2V + H³ below.
        SecP224K1Field.reduce32(Nat224.addBothTo(t3, t3, g), g);
        Secp224FieldElement x3 = new Secp224FieldElement(t4);
        SecP224K1Field.square(t2, x3.x);
        int[] x3Words = x3.x;
        SecP224K1Field.subtract(x3Words, g, x3Words);
        Secp224FieldElement y3 = new Secp224FieldElement(g);
        SecP224K1Field.subtract(t3, x3.x, y3.x);
        // Y3 = R(V − X3) − S1·H³ is accumulated in double width and then reduced once.
        SecP224K1Field.multiplyAddToExt(y3.x, t2, tt1);
        SecP224K1Field.reduce(tt1, y3.x);
        // Z3 = H·Z1·Z2, skipping each factor that equals 1.
        Secp224FieldElement z3 = new Secp224FieldElement(h);
        if (!z1IsOne) {
            int[] z3Words = z3.x;
            SecP224K1Field.multiply(z3Words, z1.x, z3Words);
        }
        if (!z2IsOne) {
            int[] z3Words = z3.x;
            SecP224K1Field.multiply(z3Words, z2.x, z3Words);
        }
        ECFieldElement[] zCoords = {z3};
        return new Secp224R1JacobianPoint(curve, x3, y3, zCoords);
    }

    @Override
    public ECPoint detach() {
        // Normalises the point to affine coordinates and drops the curve reference.
        return new Secp224R1JacobianPoint(null, getAffineXCoord(), getAffineYCoord());
    }

    @Override
    public ECPoint negate() {
        if (isInfinity()) {
            return this;
        }
        // X and the Z array are shared with this point; only Y is negated.
        return new Secp224R1JacobianPoint(this.curve, this.x, this.y.negate(), this.zs);
    }
}
