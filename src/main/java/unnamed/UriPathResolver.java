package unnamed;

import android.content.Context;
import android.net.Uri;

/** A readable file path for a picked document's Uri (see ArchiveFileScanner.getPathFromUri). */
public class UriPathResolver {
    public static String resolvePath(Context context, Uri uri) {
        return ArchiveFileScanner.getPathFromUri(context, uri);
    }

    public static String getPath(Context context, Uri uri) {
        return resolvePath(context, uri);
    }
}
