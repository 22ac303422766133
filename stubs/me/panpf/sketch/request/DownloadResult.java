// Stand-in for Sketch's DownloadResult (me.panpf:sketch): the outcome of downloading an image, passed to a uri
// model when it builds a data source.
package me.panpf.sketch.request;

public class DownloadResult {
}
