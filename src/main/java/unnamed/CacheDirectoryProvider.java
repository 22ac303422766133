/*
 * Returns the given context's app-specific cache directory, exactly as Context.getCacheDir()
 * reports it.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class CacheDirectoryProvider {
    public static File getCacheDirectory(Context context) {
        return context.getCacheDir();
    }
}
