/*
 * Base class for stream loaders whose data is an InputStream. Closing goes through
 * SketchUtils.close. Writing copies the input to the output in chunks of 8192 bytes.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.io.OutputStream;

import me.panpf.sketch.util.SketchUtils;

public abstract class InputStreamDataHandler extends StreamLoaderBase<InputStream> {

    @Override
    public final void closeData(@NonNull InputStream inputStream, @NonNull Context userContext) {
        SketchUtils.close(inputStream);
    }

    @Override
    public final void writeData(@NonNull InputStream inputStream, @NonNull OutputStream outputStream) throws Exception {
        byte[] buf = new byte[8192];
        int len;
        // A read of zero bytes keeps the loop going. Only -1 ends the copy. The output stream is
        // neither flushed nor closed here.
        while ((len = inputStream.read(buf)) >= 0) {
            outputStream.write(buf, 0, len);
        }
    }
}
