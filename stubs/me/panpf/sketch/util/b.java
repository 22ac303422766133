// Stand-in for Sketch's minified SketchUtils "b" (me.panpf:sketch): "i" closes a stream, ignoring errors.
package me.panpf.sketch.util;

import java.io.Closeable;

public class b {
    public static void i(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
