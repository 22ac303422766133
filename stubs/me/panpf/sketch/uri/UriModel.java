// Stand-in for Sketch's UriModel (me.panpf:sketch): one kind of image uri, which says whether it handles a uri
// and where that uri's bytes come from.
package me.panpf.sketch.uri;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.panpf.sketch.datasource.DataSource;
import me.panpf.sketch.request.DownloadResult;

public abstract class UriModel {
    public abstract boolean canHandle(@NonNull String uri);

    @NonNull
    public abstract DataSource createDataSource(@NonNull Context context, @NonNull String uri, @Nullable DownloadResult options);
}
