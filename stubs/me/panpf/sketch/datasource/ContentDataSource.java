// Stand-in for Sketch's ContentDataSource (me.panpf:sketch): image bytes read through the content resolver from a
// content:// or android.resource:// uri.
package me.panpf.sketch.datasource;

import android.content.Context;
import android.net.Uri;

public class ContentDataSource implements DataSource {
    public final Context context;
    public final Uri contentUri;

    public ContentDataSource(Context context, Uri contentUri) {
        this.context = context;
        this.contentUri = contentUri;
    }
}
