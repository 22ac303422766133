// Stand-in for FFmpegKit's FFmpegKitConfig. The native ffprobe engine is not here:
// getMediaInformationExecute runs nothing, so the session ends without media information.
package com.arthenica.ffmpegkit;

public class FFmpegKitConfig {
    private static MediaInformationSessionCompleteCallback globalMediaInformationSessionCompleteCallback;

    public static void getMediaInformationExecute(Object session, Integer waitTimeout) {
        // no native engine: nothing is executed
    }

    public static MediaInformationSessionCompleteCallback getMediaInformationSessionCompleteCallback() {
        return globalMediaInformationSessionCompleteCallback;
    }

    public static void enableMediaInformationSessionCompleteCallback(MediaInformationSessionCompleteCallback callback) {
        globalMediaInformationSessionCompleteCallback = callback;
    }
}
