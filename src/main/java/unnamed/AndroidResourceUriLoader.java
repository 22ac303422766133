package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.panpf.sketch.datasource.DataSource;
import me.panpf.sketch.datasource.ContentDataSource;
import me.panpf.sketch.request.DownloadResult;
import me.panpf.sketch.uri.UriModel;

public class AndroidResourceUriLoader extends UriModel {

    @NonNull
    @Override
    public DataSource createDataSource(@NonNull Context context, @NonNull String uri, @Nullable DownloadResult options) {
        return new ContentDataSource(context, Uri.parse(uri));
    }

    @Override
    public boolean canHandle(@NonNull String uri) {
        return !TextUtils.isEmpty(uri) && uri.startsWith("android.resource://");
    }
}
