/*
 * Assigns presentation times to MPEG audio buffers from a running sample count instead of each
 * buffer's own time. The first buffer after reset fixes baseTimeUs, and each later buffer gets
 * baseTimeUs plus the samples counted before it, converted at the format's sample rate. An
 * unparsable frame header switches tracking off, and input times then pass through until reset
 * clears the flag.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.MpegAudioUtil;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Log;

import java.nio.ByteBuffer;

public final class Mp3TimestampTracker {
    public long sampleCount;
    public long baseTimeUs;
    public boolean headerInvalid;

    public final long computeTimeUs(long sampleRate) {
        // Example: at 44,100 Hz with sampleCount 1681, (1681 − 529) × 1,000,000 / 44,100 = 26,122
        // µs after baseTimeUs; counts at or below 529 give baseTimeUs.
        return baseTimeUs +
                Math.max(0, ((sampleCount - 529) * 1_000_000) / sampleRate);
    }

    public long getSampleTimeUs(Format format) {
        return computeTimeUs(format.sampleRate);
    }

    public void reset() {
        sampleCount = 0;
        baseTimeUs = 0;
        headerInvalid = false;
    }

    public long adjustTimestamp(Format format, DecoderInputBuffer in) {
        if (sampleCount == 0) {
            baseTimeUs = in.timeUs;
        }
        if (headerInvalid) {
            return in.timeUs;
        } else {
            // The MPEG audio frame header is 4 bytes long.
            ByteBuffer buff = Assertions.checkNotNull(in.data);
            int header = 0;
            for (int i = 0; i < 4; ++i) {
                header = (header << 8) | (buff.get(i) & 0xFF);
            }
            int frameCount = MpegAudioUtil.parseMpegAudioFrameSampleCount(header);
            if (frameCount == -1) {
                headerInvalid = true;
                sampleCount = 0;
                baseTimeUs = in.timeUs;
                Log.i("C2Mp3TimestampTracker", "MPEG audio header is invalid.");
                return in.timeUs;
            }
            // The time is taken before this frame's samples are added, so it marks the buffer's
            // start.
            long time = computeTimeUs(format.sampleRate);
            sampleCount += frameCount;
            return time;
        }
    }
}
