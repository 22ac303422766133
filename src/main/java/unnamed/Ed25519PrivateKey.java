/*
 * Holds a 32-byte Ed25519 private key as a private AsymmetricKeyParameter. The key can be read
 * from a stream, copied from a byte array, or generated from a SecureRandom. derivePublicKey
 * computes the matching public key once and returns the same cached object afterwards. getEncoded
 * hands out a copy of the key bytes.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.math.ec.rfc8032.Ed25519;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.io.Streams;

public final class Ed25519PrivateKey
    extends AsymmetricKeyParameter
{
    public final byte[] keyData = new byte[32];
    public Ed25519PublicKeyParameters cachedPublicKey;

    public Ed25519PrivateKey(InputStream input) throws IOException
    {
        super(true);

        // readFully returns the number of bytes it read, so a count below 32 means the stream
        // ended early.
        if (32 != Streams.readFully(input, keyData))
        {
            throw new EOFException("EOF encountered in middle of Ed25519 private key");
        }
    }

    public Ed25519PrivateKey(SecureRandom random)
    {
        super(true);
        Ed25519.generatePrivateKey(random, keyData);
    }

    public Ed25519PrivateKey(byte[] buf)
    {
        // checkKeyLength runs before the delegating constructor, so a wrong length fails with
        // IllegalArgumentException rather than with a partial copy.
        this(checkKeyLength(buf), 0);
    }

    public Ed25519PrivateKey(byte[] buf, int off)
    {
        super(true);
        // No length check here: the buffer must hold 32 bytes starting at off, or arraycopy
        // throws.
        System.arraycopy(buf, off, keyData, 0, 32);
    }

    public static byte[] checkKeyLength(byte[] buf)
    {
        if (buf.length != 32)
        {
            throw new IllegalArgumentException("'buf' must have length 32");
        }
        return buf;
    }

    public Ed25519PublicKeyParameters derivePublicKey()
    {
        // The lock on keyData stops two threads from both computing the key inside this method, so
        // every caller gets the same cached object.
        synchronized (keyData)
        {
            if (null == cachedPublicKey)
            {
                byte[] publicKeyData = new byte[32];
                Ed25519.generatePublicKey(keyData, 0, publicKeyData, 0);
                cachedPublicKey = new Ed25519PublicKeyParameters(publicKeyData, 0);
            }
            return cachedPublicKey;
        }
    }

    public byte[] getEncoded()
    {
        return Arrays.clone(keyData);
    }
}
