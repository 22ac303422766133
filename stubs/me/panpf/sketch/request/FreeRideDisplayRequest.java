// Stand-in for Sketch's FreeRideDisplayRequest (me.panpf:sketch): keeps what the request factory gives it
// (data source factory, options, extras and listeners are held as given; no loading engine runs here).
package me.panpf.sketch.request;

import me.panpf.sketch.Sketch;

public class FreeRideDisplayRequest extends DisplayRequest {
    protected final Object dataSourceFactory;
    protected final Object loadOptions;
    protected final Object displayOptions;
    protected final Object requestExtras;
    protected final DisplayListener displayListener;
    protected final DownloadProgressListener downloadProgressListener;

    public FreeRideDisplayRequest(Sketch sketch, String uri, Object dataSourceFactory, String key, Object loadOptions, Object displayOptions,
             Object requestExtras, DisplayListener displayListener, DownloadProgressListener downloadProgressListener) {
        super(sketch, uri, key);
        this.dataSourceFactory = dataSourceFactory;
        this.loadOptions = loadOptions;
        this.displayOptions = displayOptions;
        this.requestExtras = requestExtras;
        this.displayListener = displayListener;
        this.downloadProgressListener = downloadProgressListener;
    }
}
