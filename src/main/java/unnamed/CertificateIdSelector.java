/*
 * Selects X.509 certificates that fit a BouncyCastle Holder, built from an issuer and serial
 * number, from an entity name, or from a digest of the public key or the whole certificate. Each
 * constructor fills the single final Holder. match tries the base certificate ID first, then the
 * entity name, then the object digest. The digest branch uses the static digestCalculatorProvider,
 * which must be set before match runs. equals, hashCode and clone all work through the Holder.
 */
package unnamed;

import java.io.OutputStream;
import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.operator.DigestCalculator;
import org.bouncycastle.operator.DigestCalculatorProvider;
import org.bouncycastle.util.Selector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.Holder;
import org.bouncycastle.asn1.x509.IssuerSerial;
import org.bouncycastle.asn1.x509.ObjectDigestInfo;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.asn1.ASN1Integer;

public class CertificateIdSelector implements Selector {

    /**
     * Shared by every instance; when it is null, the digest branch of match throws inside its try
     * block and so yields false.
     */
    public static DigestCalculatorProvider digestCalculatorProvider;
    public final Holder certId;

    /**
     * hashId becomes the digested object type that getHashAlgorithm reads back: 0 hashes the
     * public key and 1 the whole certificate in match. issuerNameHash is the digest algorithm OID,
     * issuerKeyHash the other-object-type OID, and a clone of issuerKey the expected digest.
     */
    public CertificateIdSelector(int hashId, ASN1ObjectIdentifier issuerNameHash, ASN1ObjectIdentifier issuerKeyHash, byte[] issuerKey) {
        this.certId = new Holder(new ObjectDigestInfo(hashId, issuerKeyHash, new AlgorithmIdentifier(issuerNameHash), Arrays.clone(issuerKey)));
    }

    /**
     * Parses an encoded Holder; clone relies on this to rebuild a selector from the Holder's own
     * ASN.1 form.
     */
    public CertificateIdSelector(ASN1Sequence derSequence) {
        this.certId = Holder.getInstance(derSequence);
    }

    /**
     * Matches on the certificate's issuer and serial number, so match accepts any certificate with
     * that same pair.
     */
    public CertificateIdSelector(X509CertificateHolder certificate) {
        this.certId = new Holder(new IssuerSerial(toGeneralNames(certificate.getIssuer()), new ASN1Integer(certificate.getSerialNumber())));
    }

    /**
     * Matches any certificate whose subject equals principal, through the entity-name branch of
     * match.
     */
    public CertificateIdSelector(X500Name principal) {
        this.certId = new Holder(toGeneralNames(principal));
    }

    public CertificateIdSelector(X500Name principal, BigInteger serialNumber) {
        this.certId = new Holder(new IssuerSerial(toGeneralNames(principal), new ASN1Integer(serialNumber)));
    }

    /**
     * Wraps one directory name (GeneralName tag 4), the only form matchesName compares.
     */
    public final GeneralNames toGeneralNames(X500Name principal) {
        return new GeneralNames(new GeneralName(principal));
    }

    /**
     * Returns -1 when no object digest info is present; match reads this only after confirming
     * that the info exists.
     */
    public int getHashAlgorithm() {
        return this.certId.getObjectDigestInfo() != null ? this.certId.getObjectDigestInfo().getDigestedObjectType().intValueExact() : -1;
    }

    /**
     * Null when no object digest info is present; otherwise these are the expected digest bytes
     * that match compares against.
     */
    public byte[] getIssuerKeyHash() {
        return this.certId.getObjectDigestInfo() != null ? this.certId.getObjectDigestInfo().getObjectDigest().getBytes() : null;
    }

    /**
     * Builds the copy by re-parsing the Holder's ASN.1 form through the sequence constructor.
     */
    @Override
    public Object clone() {
        return new CertificateIdSelector((ASN1Sequence) this.certId.toASN1Primitive());
    }

    /**
     * Scans for a directory-name entry (tag 4) equal to name and skips other entry kinds; an empty
     * names array gives false.
     */
    public final boolean matchesName(X500Name name, GeneralNames generalNames) {
        GeneralName[] names = generalNames.getNames();
        int index = 0;

        while (index != names.length) {
            GeneralName generalName = names[index];
            if (generalName.getTagNo() != 4 || !X500Name.getInstance(generalName.getName()).equals(name)) {
                ++index;
                continue;
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof CertificateIdSelector)) {
            return false;
        } else {
            CertificateIdSelector other = (CertificateIdSelector) obj;
            return this.certId.equals(other.certId);
        }
    }

    @Override
    public int hashCode() {
        return this.certId.hashCode();
    }

    /**
     * Return true if the passed in objects matches the selector criteria.
     *
     * @param obj object to be tested.
     *
     * @return true if objects matches, false otherwise.
     */
    @Override
    public boolean match(Object obj) {
        // Only an X509CertificateHolder can match; anything else, null included, gives false.
        if (!(obj instanceof X509CertificateHolder)) {
            return false;
        } else {
            X509CertificateHolder holderNew = (X509CertificateHolder) obj;
            // When a base certificate ID is present it decides alone: serial and issuer must both
            // match, and the other criteria are never consulted.
            if (this.certId.getBaseCertificateID() != null) {
                return this.certId.getBaseCertificateID().getSerial().hasValue(holderNew.getSerialNumber()) && this.matchesName(holderNew.getIssuer(), this.certId.getBaseCertificateID().getIssuer());
            } else if (this.certId.getEntityName() != null && this.matchesName(holderNew.getSubject(), this.certId.getEntityName())) {
                return true;
            } else {
                if (this.certId.getObjectDigestInfo() != null) {
                    try {
                        // The calculator is chosen by the stored digest algorithm; any exception
                        // from here on makes match return false.
                        DigestCalculator calculator = digestCalculatorProvider.get(this.certId.getObjectDigestInfo().getDigestAlgorithm());
                        OutputStream outputStream = calculator.getOutputStream();
                        // Type 0 digests the encoded SubjectPublicKeyInfo and type 1 the full
                        // encoded certificate. Any other value writes nothing, so the comparison
                        // is against the digest of empty input.
                        switch (this.getHashAlgorithm()) {
                            case 0:
                                outputStream.write(holderNew.getSubjectPublicKeyInfo().getEncoded());
                                break;
                            case 1:
                                outputStream.write(holderNew.getEncoded());
                        }

                        outputStream.close();
                        return Arrays.areEqual(calculator.getDigest(), this.getIssuerKeyHash());
                    } catch (Exception e) {
                    }
                }
                return false;
            }
        }
    }

}
