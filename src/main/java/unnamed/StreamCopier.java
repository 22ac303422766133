/*
 * Copies a stream to a file, creating the parent folders first; an ArchiveStreamReader is adapted
 * to an InputStream so both entry points share one copy loop.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Writes the rest of a stream (e.g. the current archive entry) to a file. */
public class StreamCopier {
    public static void copyToFile(final ArchiveStreamReader reader, File file) throws IOException {
        copyToFile(new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                int n = reader.read(one, 0, 1);
                // A count of 0 or less is taken as end of stream; the mask turns the signed byte
                // into 0–255, so a byte 0xFF is not mistaken for -1.
                return n <= 0 ? -1 : one[0] & 0xFF;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return reader.read(b, off, len);
            }
        }, file);
    }

    public static void copyToFile(InputStream in, File file) throws IOException {
        File parent = file.getParentFile();
        // If the folders cannot be made, the FileOutputStream below throws.
        if (parent != null && !parent.exists()) parent.mkdirs();
        // An existing file is overwritten, and try-with-resources closes only the output, so the
        // input stays open for the caller, for example to read the next archive entry.
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        }
    }
}
