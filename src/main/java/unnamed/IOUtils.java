/*
 * Closes each non-null stream in turn and swallows any exception, so one failed close does not
 * stop the others.
 */
package unnamed;

import java.io.Closeable;

/** Closes streams, ignoring failures. */
public class IOUtils {
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable c : closeables) {
            if (c == null) continue;
            try {
                c.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }
}
