/*
 * A CursorLoader that queries media rows with a fixed six-column projection, newest DATE_ADDED
 * first, filtered by MIME type. The context-only constructor queries the external MediaStore files
 * table for audio/mp3. The path and directory constructors point the query at a file Uri instead,
 * and the path form also accepts audio/x-mpeg. The private constructor passes every query part
 * straight to CursorLoader.
 */
package unnamed;

import android.content.Context;
import android.content.CursorLoader;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class MediaFileLoader extends CursorLoader {


    /**
     * This order fixes the cursor column indexes: _ID is 0, DATA is 2 and DURATION is 5.
     */
    public static final String[] PROJECTION = new String[] {
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.Audio.AudioColumns.DURATION,
    };


    public MediaFileLoader(Context context) {
        super(context);
        setProjection(PROJECTION);
        setUri(MediaStore.Files.getContentUri("external"));
        setSortOrder(MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // The ? placeholder is bound from selectionArgs, so the MIME type is passed as an argument
        // and not spliced into the SQL.
        setSelection(MediaStore.Files.FileColumns.MIME_TYPE + "=?");
        setSelectionArgs(new String[] {"audio/mp3"});
    }

    public MediaFileLoader(Context context, String path) {
        super(context);
        setProjection(PROJECTION);
        setUri(Uri.fromFile(new File(path)));
        setSortOrder(MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // Two placeholders joined by or, bound in order to the two entries of the arguments array
        // below.
        setSelection(MediaStore.Files.FileColumns.MIME_TYPE + "=? or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?");
        setSelectionArgs(new String[] {"audio/mp3", "audio/x-mpeg"});
    }

    public MediaFileLoader(Context context, File dir) {
        super(context);
        setProjection(PROJECTION);
        setUri(Uri.fromFile(dir));
        setSortOrder(MediaStore.MediaColumns.DATE_ADDED + " DESC");
        setSelection(MediaStore.Files.FileColumns.MIME_TYPE + "=?");
        setSelectionArgs(new String[] {"audio/mp3"});
    }

    private MediaFileLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
