/*
 * Opens a stream lazily through the subclass's openStream using the context given at construction.
 * It caches the stream for later getStream calls and closes it on request.
 */
package unnamed;

import android.content.Context;

import com.google.common.io.Closeables;

import java.io.InputStream;

@Deprecated
public abstract class ContextInputStreamLoader {

    public final Context appContext;
    public InputStream inputStream;

    public ContextInputStreamLoader(Context context) {
        appContext = context;
    }

    public abstract InputStream openStream(Context context);

    public InputStream getStream() {
        // If openStream returns null, the field stays null, so the next getStream call tries to
        // open it again.
        if (inputStream == null) {
            inputStream = openStream(appContext);
        }
        return inputStream;
    }

    public final void closeStream() {
        // Close errors are not rethrown. The field still holds the closed stream, so a later
        // getStream returns that stream instead of reopening.
        Closeables.closeQuietly(inputStream);
    }

}
