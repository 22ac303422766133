/*
 * Finishes a media-information session. It first calls FFmpegKitConfig.getMediaInformationExecute
 * with the session and timeout, then the session's own complete callback, then the globally
 * registered one, in that order. Each callback runs in its own try block, so a failure in the
 * first still lets the second run.
 */
package unnamed;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.MediaInformationSessionCompleteCallback;

/**
 * <p>Runs the session's own and the global complete callbacks.
 *
 */
public class SessionCompleteRunnable implements Runnable {

    public final MediaInfoSession session;
    public final MediaInformationSessionCompleteCallback sessionCallback;
    /**
     * Passed to getMediaInformationExecute; the one-argument constructor supplies 5000.
     */
    public final Integer timeout;

    public SessionCompleteRunnable(final MediaInfoSession session) {
        this(session, 5000);
    }

    public SessionCompleteRunnable(final MediaInfoSession session, final Integer timeout) {
        this.session = session;
        // The session callback is read once here, so a callback set on the session after
        // construction is not used by run.
        this.sessionCallback = session.getCompleteCallback();
        this.timeout = timeout;
    }

    /**
     * Runs FFmpegKitConfig.getMediaInformationExecute first, then the session's callback, then the global one. An exception
     * in the session callback does not stop the global callback.
     */
    public void run() {
        // Called before either callback, so both callbacks receive the session after this call
        // returns.
        FFmpegKitConfig.getMediaInformationExecute(session, timeout);

        if (sessionCallback != null) {
            try {
                this.sessionCallback.apply(session);
            } catch (final Exception e) {
                String.format("Exception thrown inside session complete callback.%s", StackTraceFormatter.format(e));
            }
        }

        // Unlike the session callback, the global one is looked up each time run executes, so a
        // newer registration is used.
        final MediaInformationSessionCompleteCallback globalSessionCallback = FFmpegKitConfig.getMediaInformationSessionCompleteCallback();
        if (globalSessionCallback != null) {
            try {
                globalSessionCallback.apply(session);
            } catch (final Exception e) {
                String.format("Exception thrown inside global complete callback.%s", StackTraceFormatter.format(e));
            }
        }
    }

}
