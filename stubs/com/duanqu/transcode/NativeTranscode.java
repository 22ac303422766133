// Stand-in for the Aliyun/Qupai native audio transcoder (com.duanqu.transcode.NativeTranscode). The
// native library is not available: settings are kept, start() returns an error code and no
// callback follows.
package com.duanqu.transcode;

import java.util.HashMap;
import java.util.Map;

public class NativeTranscode {
    public static final int ERROR_UNAVAILABLE = -1;

    public interface TranscodeCallback {
        void onProgress(int progress);

        void onPartComplete(int pid);

        void onExit(long timestamp);

        void onRender();

        void onError(int code);
    }

    private final Map<String, Object> extraParams = new HashMap<>();
    private TranscodeCallback callback;

    public NativeTranscode(int type) {
    }

    public void setExtraParam(String key, Object value) {
        extraParams.put(key, value);
    }

    public void setElementParam(String path, long startTimeMs, long endTimeMs, int a, int b, int c, int d, int e, int f) {
    }

    public void init(int a, int b, int c, int d, String outputPath, String tempDir, int e) {
    }

    public void setCallback(TranscodeCallback callback) {
        this.callback = callback;
    }

    public int start() {
        return ERROR_UNAVAILABLE;
    }

    public void release() {
    }

    public void dispose() {
        callback = null;
    }
}
