/*
 * Decides whether an X509CertificateHolder matches a stored issuer description. The description is
 * either a V2Form or a GeneralNames. A V2Form that carries a base certificate ID matches on serial
 * number plus issuer name. Any other V2Form, or a GeneralNames, matches when the certificate's
 * subject appears among the directory names. equals, hashCode and clone all work through the
 * single subjectSelector field.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.util.Selector;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AttCertIssuer;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.V2Form;

/**
 * An X509CertificateHolder selector.
 */
public class CertificateHolderSelector
    implements Selector {
    /**
     * Holds either a V2Form or a GeneralNames. match relies on this.
     */
    public final ASN1Encodable subjectSelector;

    /**
     * Wraps the principal as the only directory name of a V2Form without a base certificate ID.
     * match then compares it against the certificate subject.
     */
    public CertificateHolderSelector(X500Name principal) {
        this.subjectSelector = new V2Form(new GeneralNames(new GeneralName(principal)));
    }

    /**
     * Keeps whatever the AttCertIssuer holds, which is either a GeneralNames or a V2Form.
     */
    public CertificateHolderSelector(AttCertIssuer selector) {
        this.subjectSelector = selector.getIssuer();
    }

    /**
     * Linear scan over the names. An empty names array returns false.
     */
    public final boolean containsDirectoryName(X500Name name, GeneralNames names) {
        GeneralName[] gns = names.getNames();

        for (int i = 0; i != gns.length; i++) {
            GeneralName gn = gns[i];

            // tag 4 is a directory name
            if (gn.getTagNo() == 4 && X500Name.getInstance(gn.getName()).equals(name)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public Object clone() {
        // The copy goes through AttCertIssuer.getInstance rather than sharing subjectSelector.
        return new CertificateHolderSelector(AttCertIssuer.getInstance(subjectSelector));
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof CertificateHolderSelector)) {
            return false;
        }

        CertificateHolderSelector other = (CertificateHolderSelector)o;

        // Two selectors are equal exactly when their stored ASN.1 issuer descriptions are equal,
        // and hashCode below follows the same field.
        return subjectSelector.equals(other.subjectSelector);
    }

    @Override
    public int hashCode() {
        return subjectSelector.hashCode();
    }

    @Override
    public boolean match(Object obj) {
        // Any object that is not a certificate holder, including null, never matches.
        if (!(obj instanceof X509CertificateHolder)) {
            return false;
        }

        X509CertificateHolder cert = (X509CertificateHolder)obj;

        if (subjectSelector instanceof V2Form) {
            V2Form elem = (V2Form)subjectSelector;
            if (elem.getBaseCertificateID() != null) {
                // Both conditions must hold: the serial number matches, and the certificate's
                // issuer is a directory name in the base certificate ID's issuer list.
                return elem.getBaseCertificateID().getSerial().hasValue(cert.getSerialNumber()) && containsDirectoryName(cert.getIssuer(), elem.getBaseCertificateID().getIssuer());
            } else {
                // With no base certificate ID, the V2Form's issuer names are checked against the
                // certificate's subject, not its issuer.
                GeneralNames names = elem.getIssuerName();

                if (containsDirectoryName(cert.getSubject(), names)) {
                    return true;
                }
            }
        } else {
            // Any selector that is not a V2Form is cast to GeneralNames and throws
            // ClassCastException if it is something else.
            GeneralNames names = (GeneralNames)subjectSelector;

            if (containsDirectoryName(cert.getSubject(), names)) {
                return true;
            }
        }

        return false;
    }
}
