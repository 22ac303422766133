/*
 * Keeps at most one MediaPlayer in a static field, guarded by the class lock. startPlay first
 * stops the current player, then builds one that starts itself once asynchronous preparation ends;
 * on completion the caller's listener runs before the player is released.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/** Plays one sound (file path or URL) at a time; a new one stops the previous. */
public class VoicePlayerHelper {
    private static MediaPlayer player;

    public static synchronized void startPlay(String source, final MediaPlayer.OnCompletionListener listener) {
        stopPlay();
        if (source == null || source.isEmpty()) return;
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            mp.setDataSource(source);
            mp.setOnPreparedListener(MediaPlayer::start);
            mp.setOnCompletionListener(p -> {
                if (listener != null) listener.onCompletion(p);
                synchronized (VoicePlayerHelper.class) {
                    // A player already replaced by a later startPlay was released by that call's
                    // stopPlay, so only the current one is stopped here.
                    if (player == p) stopPlay();
                }
            });
            mp.prepareAsync();
            player = mp;
        } catch (Exception e) {
            // The new player was never stored, so it is released here, and the field stays null
            // from the earlier stopPlay.
            mp.release();
            Logger2.warn("can't play " + source + ": " + e.getMessage());
        }
    }

    public static synchronized void stopPlay() {
        if (player == null) return;
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
            // not started yet
        }
        player.release();
        player = null;
    }
}
