package unnamed;

import android.content.Context;
import android.net.Uri;

/** A readable file path for a content Uri (see ArchiveFileScanner.getPathFromUri). */
public class UriUtils {
    public static String getPath(Context context, Uri uri) {
        return ArchiveFileScanner.getPathFromUri(context, uri);
    }
}
