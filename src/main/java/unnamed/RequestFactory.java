/*
 * Builds Sketch display requests as FreeRideDisplayRequest instances; toString reports the fixed
 * name RequestFactory.
 */
package unnamed;

import androidx.annotation.NonNull;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.DownloadProgressListener;
import me.panpf.sketch.request.DisplayRequest;
import me.panpf.sketch.request.FreeRideDisplayRequest;

public class RequestFactory {
    public DisplayRequest createRequest(Sketch sketch, String uri, DataSourceFactory dataSourceFactory, String key, fof options, s6o displayOptions, RequestExtras requestExtras, DisplayListener displayListener, DownloadProgressListener downloadProgressListener) {
        // Passes new fof and s6o objects built from options and displayOptions, not the caller's
        // arguments themselves; the remaining arguments go through unchanged.
        return new FreeRideDisplayRequest(sketch, uri, dataSourceFactory, key, new fof(options), new s6o(displayOptions), requestExtras, displayListener, downloadProgressListener);
    }

    @NonNull
    @Override
    public String toString() {
        return "RequestFactory";
    }
}
