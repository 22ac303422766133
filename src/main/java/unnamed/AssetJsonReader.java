/*
 * Reads a whole asset into memory in 8 KB chunks and decodes it as UTF-8. An IOException is logged
 * through Logger2 and turned into "", so callers cannot tell a failed read from an empty file.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text file (such as province.json) from the app's assets as UTF-8; "" when it cannot
 * be read.
 */
public class AssetJsonReader {

    public String readAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding waits until all bytes are collected, so a multi-byte character split across
            // two chunks still decodes correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger2.e("AssetJsonReader", "cannot read asset " + fileName + ": " + e.getMessage());
            return "";
        } finally {
            // Runs on both the success and the error path. A close failure is ignored so it cannot
            // replace the returned string.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
