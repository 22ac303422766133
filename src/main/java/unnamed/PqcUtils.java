package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.digests.SHAKEDigest;
import org.bouncycastle.jcajce.util.MessageDigestUtils;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams;
import org.bouncycastle.pqc.crypto.sphincs.SPHINCSKeyParameters;
import org.bouncycastle.pqc.legacy.crypto.qtesla.QTESLASecurityCategory;

/**
 * The algorithm-identifier lookups PublicKeyConverterRegistry needs (Bouncy Castle keeps its own
 * ones in a package-private class).
 */
public class PqcUtils {

    /** qTESLA parameter set named by the key's algorithm OID. */
    public static int lookupQteslaSecurityCategory(AlgorithmIdentifier algorithm) {
        ASN1ObjectIdentifier oid = algorithm.getAlgorithm();
        if (PQCObjectIdentifiers.qTESLA_p_I.equals(oid)) {
            return QTESLASecurityCategory.PROVABLY_SECURE_I;
        }
        if (PQCObjectIdentifiers.qTESLA_p_III.equals(oid)) {
            return QTESLASecurityCategory.PROVABLY_SECURE_III;
        }
        throw new IllegalArgumentException("unknown qTESLA algorithm: " + oid);
    }

    /** SPHINCS-256 tree digest name for the digest OID in the key parameters. */
    public static String lookupSphincsTreeAlgName(SPHINCS256KeyParams keyParams) {
        ASN1ObjectIdentifier oid = keyParams.getTreeDigest().getAlgorithm();
        if (NISTObjectIdentifiers.id_sha3_256.equals(oid)) {
            return SPHINCSKeyParameters.SHA3_256;
        }
        if (NISTObjectIdentifiers.id_sha512_256.equals(oid)) {
            return SPHINCSKeyParameters.SHA512_256;
        }
        throw new IllegalArgumentException("unknown SPHINCS-256 tree digest: " + oid);
    }

    /** Digest name (such as "SHA-256") for a digest OID. */
    public static String getDigestName(ASN1ObjectIdentifier oid) {
        return MessageDigestUtils.getDigestName(oid);
    }

    /** XMSS tree digest for a digest OID. */
    public static Digest getDigest(ASN1ObjectIdentifier oid) {
        if (NISTObjectIdentifiers.id_sha256.equals(oid)) {
            return new SHA256Digest();
        }
        if (NISTObjectIdentifiers.id_sha512.equals(oid)) {
            return new SHA512Digest();
        }
        if (NISTObjectIdentifiers.id_shake128.equals(oid)) {
            return new SHAKEDigest(128);
        }
        if (NISTObjectIdentifiers.id_shake256.equals(oid)) {
            return new SHAKEDigest(256);
        }
        throw new IllegalArgumentException("unrecognized digest OID: " + oid);
    }
}
