package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.panpf.sketch.datasource.DataSource;

public class AndroidResourceUriLoader extends BaseUriModel {

    @NonNull
    @Override
    public DataSource createDataSource(@NonNull Context context, @NonNull String uri, @Nullable UriDownloadResult options) {
        return new UriDataSource(context, Uri.parse(uri));
    }

    @Override
    public boolean canHandle(@NonNull String uri) {
        return !TextUtils.isEmpty(uri) && uri.startsWith("android.resource://");
    }
}
