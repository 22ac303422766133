/*
 * Holds the four DSA public key values p, q, g and y as a KeySpec. The constructor takes them in
 * the order p, q, g, y. The fields are public and can be changed after construction, and each
 * getter returns its field.
 */
package unnamed;

import java.math.BigInteger;
import java.security.spec.KeySpec;

public class DsaPublicKeySpec implements KeySpec {

    public BigInteger g;

    public BigInteger p;

    public BigInteger q;

    public BigInteger y;

    public DsaPublicKeySpec(BigInteger p, BigInteger q, BigInteger g, BigInteger y) {
        this.p = p;
        this.q = q;
        this.g = g;
        this.y = y;
    }

    public BigInteger getP() {
        return this.p;
    }

    public BigInteger getQ() {
        return this.q;
    }

    public BigInteger getG() {
        return this.g;
    }

    public BigInteger getY() {
        return this.y;
    }
}
