// Stand-in for Sketch's DownloadProgressListener (me.panpf:sketch): download progress of a request.
package me.panpf.sketch.request;

public interface DownloadProgressListener {
    void onUpdateDownloadProgress(int totalLength, int completedLength);
}
