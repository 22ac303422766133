package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

/**
 * Output stream that feeds every byte written to it into a Signature (the stream SignatureStreams
 * hands out; Bouncy Castle's own one is package-private).
 */
public class SignatureOutputStream extends OutputStream {
    public final Signature signature;

    public SignatureOutputStream(Signature signature) {
        this.signature = signature;
    }

    @Override
    public void write(int b) throws IOException {
        try {
            signature.update((byte) b);
        } catch (SignatureException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] bytes, int off, int len) throws IOException {
        try {
            signature.update(bytes, off, len);
        } catch (SignatureException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
