package unnamed;

import com.arthenica.ffmpegkit.MediaInformationSessionCompleteCallback;

/**
 * An FFmpegKit media-information session as far as its completion is concerned: the callback to call
 * when it completes.
 */
public class MediaInfoSession {
    public final MediaInformationSessionCompleteCallback completeCallback;

    public MediaInfoSession(MediaInformationSessionCompleteCallback completeCallback) {
        this.completeCallback = completeCallback;
    }

    public MediaInformationSessionCompleteCallback getCompleteCallback() {
        return completeCallback;
    }
}
