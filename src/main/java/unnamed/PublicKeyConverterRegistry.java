/*
 * Turns a SubjectPublicKeyInfo into a library AsymmetricKeyParameter for post-quantum and
 * hash-based signature schemes. A static map, filled once in the static initializer, ties each
 * algorithm OID to a converter. createPublicKeyWithParams reads the OID from the key's
 * AlgorithmIdentifier, fetches the matching converter and hands it the whole key info. An
 * unregistered OID fails with IOException instead of returning null. Depending on how a scheme
 * encodes its key, its converter parses the algorithm parameters, the bit-string payload, or both.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.isara.IsaraObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.pqc.asn1.McElieceCCA2PublicKey;
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams;
import org.bouncycastle.pqc.asn1.XMSSKeyParams;
import org.bouncycastle.pqc.asn1.XMSSMTKeyParams;
import org.bouncycastle.pqc.asn1.XMSSPublicKey;
import org.bouncycastle.pqc.crypto.lms.HSSPublicKeyParameters;
import org.bouncycastle.pqc.crypto.lms.LMSPublicKeyParameters;
import org.bouncycastle.pqc.crypto.newhope.NHPublicKeyParameters;
import org.bouncycastle.pqc.crypto.sphincs.SPHINCSPublicKeyParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTPublicKeyParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSPublicKeyParameters;
import org.bouncycastle.pqc.legacy.crypto.mceliece.McElieceCCA2PublicKeyParameters;
import org.bouncycastle.pqc.legacy.crypto.qtesla.QTESLAPublicKeyParameters;
import org.bouncycastle.util.Pack;

public class PublicKeyConverterRegistry {
    /**
     * Keys are ASN1ObjectIdentifier instances, so lookup relies on OID equality, not identity. The
     * map is public and mutable, so entries added at runtime change what createPublicKeyWithParams
     * accepts.
     */
    public static Map converters = new HashMap();

    public static abstract class PublicKeyConverter {
        /**
         * Because this constructor is private, only classes nested in this file can extend the
         * converter type.
         */
        private PublicKeyConverter() {
        }

        /**
         * extraParams comes unchanged from createPublicKeyWithParams, and none of the converters
         * here read it.
         */
        public abstract AsymmetricKeyParameter convert(SubjectPublicKeyInfo publicKeyInfo, Object extraParams) throws IOException;
    }

    public static AsymmetricKeyParameter createPublicKey(SubjectPublicKeyInfo publicKeyInfo) throws IOException {
        // Shorthand that behaves exactly like passing null as the extra parameters.
        return createPublicKeyWithParams(publicKeyInfo, null);
    }

    public static AsymmetricKeyParameter createPublicKeyWithParams(SubjectPublicKeyInfo publicKeyInfo, Object extraParams) throws IOException {
        AlgorithmIdentifier algorithm = publicKeyInfo.getAlgorithm();
        // Only the OID inside the AlgorithmIdentifier picks the converter; the optional parameters
        // field is left for the chosen converter to read.
        PublicKeyConverter publicKeyConverter = (PublicKeyConverter) converters.get(algorithm.getAlgorithm());
        if (publicKeyConverter == null) {
            // The message includes the OID in dotted form, so the unsupported algorithm can be
            // identified from logs.
            throw new IOException("algorithm identifier in public key not recognised: " + algorithm.getAlgorithm());
        }
        return publicKeyConverter.convert(publicKeyInfo, extraParams);
    }

    public static class QteslaPublicKeyConverter extends PublicKeyConverter {
        private QteslaPublicKeyConverter() {
            super();
        }

        @Override
        public AsymmetricKeyParameter convert(SubjectPublicKeyInfo publicKeyInfo, Object extraParams) throws IOException {
            // The security category is looked up from the algorithm identifier, and the key is the
            // raw bit-string payload with no further ASN.1 wrapping.
            return new QTESLAPublicKeyParameters(PqcUtils.lookupQteslaSecurityCategory(publicKeyInfo.getAlgorithm()), publicKeyInfo.getPublicKeyData().getOctets());
        }
    }

    public static class SphincsPublicKeyConverter extends PublicKeyConverter {
        private SphincsPublicKeyConverter() {
            super();
        }

        @Override
        public AsymmetricKeyParameter convert(SubjectPublicKeyInfo publicKeyInfo, Object extraParams) throws IOException {
            // The algorithm parameters carry the tree digest, which PqcUtils maps to a name. The
            // bit-string bytes themselves are the key.
            return new SPHINCSPublicKeyParameters(publicKeyInfo.getPublicKeyData().getBytes(), PqcUtils.lookupSphincsTreeAlgName(SPHINCS256KeyParams.getInstance(publicKeyInfo.getAlgorithm().getParameters())));
        }
    }

    public static class NewHopePublicKeyConverter extends PublicKeyConverter {
        private NewHopePublicKeyConverter() {
            super();
        }

        @Override
        public AsymmetricKeyParameter convert(SubjectPublicKeyInfo publicKeyInfo, Object extraParams) throws IOException {
            // NewHope keys carry no parameters, so the payload bytes alone form the key.
            return new NHPublicKeyParameters(publicKeyInfo.getPublicKeyData().getBytes());
        }
    }

    public static class HssLmsPublicKeyConverter extends PublicKeyConverter {
        private HssLmsPublicKeyConverter() {
            super();
        }

        @Override
        public AsymmetricKeyParameter convert(SubjectPublicKeyInfo publicKeyInfo, Object extraParams) throws IOException {
            // The bit string wraps a DER octet string. Its contents start with a 4-byte big-endian
            // integer; for example, bytes 00 00 00 01 read as 1.
            byte[] keyBytes = ASN1OctetString.getInstance(publicKeyInfo.parsePublicKey()).getOctets();
            // When that leading int is 1, the 4 bytes are dropped and the rest is read as LMS.
            if (Pack.bigEndianToInt(keyBytes, 0) == 1) {
                return LMSPublicKeyParameters.getInstance(ArrayUtils.copyOfRange(keyBytes, 4, keyBytes.length));
            }
            // Otherwise it is HSS. A 64-byte value also loses its first 4 bytes (64 in, 60 passed
            // on); any other length is passed whole.
            return HSSPublicKeyParameters.getInstance(keyBytes.length == 64 ? ArrayUtils.copyOfRange(keyBytes, 4, keyBytes.length) : keyBytes);
        }
    }

    public static class McElieceCca2PublicKeyConverter extends PublicKeyConverter {
        private McElieceCca2PublicKeyConverter() {
            super();
        }

        @Override
        public AsymmetricKeyParameter convert(SubjectPublicKeyInfo publicKeyInfo, Object extraParams) throws IOException {
            // The bit string decodes to a structure whose getN, getT and getG values go straight
            // into the parameters. Its digest identifier's OID is mapped to a digest name.
            McElieceCCA2PublicKey publicKey = McElieceCCA2PublicKey.getInstance(publicKeyInfo.parsePublicKey());
            return new McElieceCCA2PublicKeyParameters(publicKey.getN(), publicKey.getT(), publicKey.getG(), PqcUtils.getDigestName(publicKey.getDigest().getAlgorithm()));
        }
    }

    public static class XmssPublicKeyConverter extends PublicKeyConverter {
        private XmssPublicKeyConverter() {
            super();
        }

        @Override
        public AsymmetricKeyParameter convert(SubjectPublicKeyInfo publicKeyInfo, Object extraParams) throws IOException {
            XMSSPublicKeyParameters.Builder builder;
            // Two encodings are accepted. With algorithm parameters (height and tree digest), the
            // key is a structure of public seed and root. Without them, the key is an octet string
            // that names its own parameter set.
            XMSSKeyParams keyParams = XMSSKeyParams.getInstance(publicKeyInfo.getAlgorithm().getParameters());
            if (keyParams != null) {
                ASN1ObjectIdentifier treeDigest = keyParams.getTreeDigest().getAlgorithm();
                XMSSPublicKey publicKey = XMSSPublicKey.getInstance(publicKeyInfo.parsePublicKey());
                builder = new XMSSPublicKeyParameters.Builder(new XMSSParameters(keyParams.getHeight(), PqcUtils.getDigest(treeDigest))).withPublicSeed(publicKey.getPublicSeed()).withRoot(publicKey.getRoot());
            } else {
                // The first 4 bytes are read big-endian as a parameter-set OID for lookupByOID.
                // The full byte array, prefix included, is then given to withPublicKey.
                byte[] keyBytes = ASN1OctetString.getInstance(publicKeyInfo.parsePublicKey()).getOctets();
                builder = new XMSSPublicKeyParameters.Builder(XMSSParameters.lookupByOID(Pack.bigEndianToInt(keyBytes, 0))).withPublicKey(keyBytes);
            }
            return builder.build();
        }
    }

    public static class XmssMtPublicKeyConverter extends PublicKeyConverter {
        private XmssMtPublicKeyConverter() {
            super();
        }

        @Override
        public AsymmetricKeyParameter convert(SubjectPublicKeyInfo publicKeyInfo, Object extraParams) throws IOException {
            XMSSMTPublicKeyParameters.Builder builder;
            // Uses the same two encodings as the XMSS converter; when parameters are present, the
            // layer count is added alongside height and tree digest.
            XMSSMTKeyParams keyParams = XMSSMTKeyParams.getInstance(publicKeyInfo.getAlgorithm().getParameters());
            if (keyParams != null) {
                ASN1ObjectIdentifier treeDigest = keyParams.getTreeDigest().getAlgorithm();
                XMSSPublicKey publicKey = XMSSPublicKey.getInstance(publicKeyInfo.parsePublicKey());
                builder = new XMSSMTPublicKeyParameters.Builder(new XMSSMTParameters(keyParams.getHeight(), keyParams.getLayers(), PqcUtils.getDigest(treeDigest))).withPublicSeed(publicKey.getPublicSeed()).withRoot(publicKey.getRoot());
            } else {
                byte[] keyBytes = ASN1OctetString.getInstance(publicKeyInfo.parsePublicKey()).getOctets();
                builder = new XMSSMTPublicKeyParameters.Builder(XMSSMTParameters.lookupByOID(Pack.bigEndianToInt(keyBytes, 0))).withPublicKey(keyBytes);
            }
            return builder.build();
        }
    }

    static {
        converters.put(PQCObjectIdentifiers.qTESLA_p_I, new QteslaPublicKeyConverter());
        converters.put(PQCObjectIdentifiers.qTESLA_p_III, new QteslaPublicKeyConverter());
        converters.put(PQCObjectIdentifiers.sphincs256, new SphincsPublicKeyConverter());
        converters.put(PQCObjectIdentifiers.newHope, new NewHopePublicKeyConverter());
        converters.put(PQCObjectIdentifiers.xmss, new XmssPublicKeyConverter());
        converters.put(PQCObjectIdentifiers.xmss_mt, new XmssMtPublicKeyConverter());
        // The Isara OIDs reuse the XMSS and XMSS^MT converters, so both OID families decode the
        // same way.
        converters.put(IsaraObjectIdentifiers.id_alg_xmss, new XmssPublicKeyConverter());
        converters.put(IsaraObjectIdentifiers.id_alg_xmssmt, new XmssMtPublicKeyConverter());
        converters.put(PKCSObjectIdentifiers.id_alg_hss_lms_hashsig, new HssLmsPublicKeyConverter());
        converters.put(PQCObjectIdentifiers.mcElieceCca2, new McElieceCca2PublicKeyConverter());
    }
}
