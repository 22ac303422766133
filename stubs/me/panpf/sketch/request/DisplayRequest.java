// Stand-in for Sketch's DisplayRequest (me.panpf:sketch): the uri and key of an image request.
package me.panpf.sketch.request;

import me.panpf.sketch.Sketch;

public abstract class DisplayRequest {
    protected final Sketch sketch;
    protected final String uri;
    protected final String key;

    protected DisplayRequest(Sketch sketch, String uri, String key) {
        this.sketch = sketch;
        this.uri = uri;
        this.key = key;
    }

    public String getUri() {
        return uri;
    }

    public String getKey() {
        return key;
    }
}
