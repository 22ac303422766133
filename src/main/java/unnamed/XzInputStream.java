package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.tukaani.xz.XZIOException;
import org.tukaani.xz.delta.DeltaDecoder;

/**
 * Reads from a wrapped stream and passes every chunk read through the
 * decoder, in place, before returning it.
 */
public class XzInputStream extends InputStream {
    public final byte[] singleByteBuffer = new byte[1];
    public final DeltaDecoder lzDecoder;
    public InputStream input;
    /**
     * Once set, every later read and available call rethrows it. close does not clear it.
     */
    public IOException pendingException = null;

    /**
     * @param inputStream    the input stream to use as source
     * @param bufferSize     the value passed to the decoder
     */
    public XzInputStream(InputStream inputStream, int bufferSize) {
        // Fails at construction instead of on the first read.
        if (inputStream == null)
            throw new NullPointerException();

        this.input = inputStream;
        this.lzDecoder = new DeltaDecoder(bufferSize);
    }

    /**
     * Reads the next byte from this input stream.
     *
     * @return the next byte, or <code>-1</code> at the end of the stream
     */
    @Override
    public int read() throws IOException {
        // Masking to 0..255 keeps a 0xFF byte from being read as -1, which means end of stream.
        return read(singleByteBuffer, 0, 1) == -1
               ? -1 : (singleByteBuffer[0] & 0xFF);
    }

    /**
     * Reads into an array of bytes.
     * <p>
     * If <code>len</code> is zero, no bytes are read and <code>0</code>
     * is returned.
     *
     * @param  buf target buffer
     * @param  off start offset in <code>buf</code>
     * @param  len maximum number of bytes to read
     *
     * @return number of bytes read, or <code>-1</code> to indicate
     *         the end of the stream
     *
     * @exception XZIOException if the stream is closed
     * @exception IOException may be thrown by the wrapped stream
     */
    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        // This returns before the closed check, so zero-length reads succeed even after close.
        if (len == 0)
            return 0;

        if (input == null)
            throw new XZIOException("Stream closed");

        if (pendingException != null) {
            IOException e = pendingException;
            throw e;
        }

        int size;

        try {
            size = input.read(buf, off, len);
        } catch (IOException e) {
            // Stored before rethrowing so the same failure repeats on later calls.
            pendingException = e;
            throw e;
        }

        if (size == -1)
            return -1;

        // Only the size bytes actually read, from off, are handed to the decoder.
        lzDecoder.decode(buf, off, size);
        return size;
    }

    /**
     * Closes the underlying input stream.
     */
    @Override
    public void close() throws IOException {
        if (input != null) {
            try {
                input.close();
            } finally {
                // Cleared even when close throws, so the stream counts as closed afterwards and a
                // second close does nothing.
                input = null;
            }
        }
    }

    @Override
    public int available() throws IOException {
        if (input == null)
            throw new XZIOException("Stream closed");

        if (pendingException != null)
            throw pendingException;

        return input.available();
    }
}
