// Stand-in for Sketch's SketchUtils (me.panpf:sketch): close closes a stream, ignoring errors.
package me.panpf.sketch.util;

import java.io.Closeable;

public class SketchUtils {
    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
