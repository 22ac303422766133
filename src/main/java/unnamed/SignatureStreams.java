/*
 * Wraps a java.security.Signature in a SignatureOutputStream and returns it typed as a plain
 * OutputStream.
 */
package unnamed;

import java.io.OutputStream;
import java.security.Signature;

public class SignatureStreams {

    public static OutputStream createSignatureStream(Signature signature)
    {
        return new SignatureOutputStream(signature);
    }
}
