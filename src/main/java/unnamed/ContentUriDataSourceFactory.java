package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import me.panpf.sketch.datasource.ContentDataSource;
import me.panpf.sketch.datasource.DataSource;
import me.panpf.sketch.request.DownloadResult;
import me.panpf.sketch.uri.UriModel;

/**
 * DataSource工程，用于创建ContentUriDataSource
 */
public class ContentUriDataSourceFactory extends UriModel {

    @NonNull
    @Override
    public DataSource createDataSource(@NonNull Context context, @NonNull String uri, DownloadResult loadOptions) {
        // The string is parsed back into a Uri. loadOptions plays no part.
        return new ContentDataSource(context, Uri.parse(uri));
    }

    @Override
    public boolean canHandle(@NonNull String uri) {
        return !TextUtils.isEmpty(uri) && uri.startsWith("content://");
    }
}
