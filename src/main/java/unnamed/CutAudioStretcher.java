package unnamed;

import androidx.annotation.NonNull;

import com.otaliastudios.transcoder.stretch.AudioStretcher;

import java.nio.Buffer;
import java.nio.ShortBuffer;

/**
 * An {@link AudioStretcher} that copies as much of the input as fits into the output
 * and drops the rest of the input.
 */
public class CutAudioStretcher implements AudioStretcher {

    /**
     * Assumes input remaining space is bigger than output remaining space
     * and cuts input end so it fits.
     */
    @Override
    public void stretch(@NonNull ShortBuffer input, @NonNull ShortBuffer output, int channels) {
        if (input.remaining() < output.remaining()) {
            throw new IllegalArgumentException("Illegal use of CutAudioStretcher");
        }
        // Consume a part of the input that's too big.
        int leftOver = input.remaining() - output.remaining();
        ((Buffer) input).limit(input.limit() - leftOver);
        // With the limit cut by the leftover, put copies exactly output.remaining() shorts. The
        // restore then marks the rest as consumed, so 1000 in and 600 out drops 400.
        output.put(input);
        ((Buffer) input).limit(input.limit() + leftOver);
        ((Buffer) input).position(input.limit());
    }

}
