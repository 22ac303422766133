// Stand-in for FFmpegKit's MediaInformationSessionCompleteCallback: called when a media
// information (ffprobe) session ends; the session is passed as the app's session object.
package com.arthenica.ffmpegkit;

public interface MediaInformationSessionCompleteCallback {
    void apply(Object session);
}
