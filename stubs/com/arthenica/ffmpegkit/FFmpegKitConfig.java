// Stand-in for FFmpegKit's FFmpegKitConfig (R8 names D = getMediaInformationExecute,
// E = getMediaInformationSessionCompleteCallback). The native ffprobe engine is not here: D runs
// nothing, so the session ends without media information.
package com.arthenica.ffmpegkit;

public class FFmpegKitConfig {
    private static MediaInformationSessionCompleteCallback globalMediaInformationSessionCompleteCallback;

    public static void D(Object session, Integer waitTimeout) {
        // no native engine: nothing is executed
    }

    public static MediaInformationSessionCompleteCallback E() {
        return globalMediaInformationSessionCompleteCallback;
    }

    public static void enableMediaInformationSessionCompleteCallback(MediaInformationSessionCompleteCallback callback) {
        globalMediaInformationSessionCompleteCallback = callback;
    }
}
