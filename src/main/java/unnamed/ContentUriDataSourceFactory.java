package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import me.panpf.sketch.datasource.DataSource;

/**
 * DataSource工程，用于创建ContentUriDataSource
 */
public class ContentUriDataSourceFactory extends DataSourceFactory {

    @NonNull
    @Override
    public DataSource createDataSource(@NonNull Context context, @NonNull String uri, LoadOptions loadOptions) {
        return new ContentUriDataSource(context, Uri.parse(uri));
    }

    @Override
    public boolean isContentUri(@NonNull String uri) {
        return !TextUtils.isEmpty(uri) && uri.startsWith("content://");
    }
}
