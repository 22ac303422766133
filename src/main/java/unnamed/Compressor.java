package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * STAND-IN: the compression that iPrt printers expect for image data is not known here. This
 * compresses with zlib (java.util.zip.Deflater); a printer that expects another format will not
 * decode it, so print with compress off until the real format is known.
 */
public class Compressor {

    public byte[] compress(byte[] data) {
        if (data == null || data.length == 0) {
            return data;
        }
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            int n = deflater.deflate(buffer);
            out.write(buffer, 0, n);
        }
        deflater.end();
        return out.toByteArray();
    }
}
