// Stand-in for the label-printer SDK's Code: compresses raster data for the compressed print
// command with zlib (java.util.zip.Deflater); the caller drops the 2-byte zlib header.
package com.example.sdk;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

public class Code {

    public static byte[] code(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, data.length / 4));
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            int n = deflater.deflate(buffer);
            out.write(buffer, 0, n);
        }
        deflater.end();
        return out.toByteArray();
    }
}
