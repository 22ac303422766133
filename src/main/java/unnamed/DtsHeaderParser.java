package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;

import java.nio.ByteBuffer;
import java.util.Arrays;
import com.google.android.exoplayer2.util.ParsableBitArray;

/**
 * Utility methods for parsing DTS audio headers.
 */
public final class DtsHeaderParser {

    /** Number of channels for each channel arrangement code. */
    public static final int[] CHANNEL_COUNTS = new int[] {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7,
        8, 8};
    /** Sample rate in Hz for each sample frequency code. */
    public static final int[] SAMPLE_RATES = new int[] {-1, 8000, 16000, 32000, -1, -1, 11025, 22050,
        44100, -1, -1, 12000, 24000, 48000, -1, -1};
    /** Rate for each rate index in kilobits per second. */
    public static final int[] BITRATES = new int[] {64, 112, 128, 192, 224, 256, 384, 448, 512, 640,
        768, 896, 1024, 1152, 1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840,
        4096, 6144, 7680};

    private DtsHeaderParser() {
        // Prevents instantiation.
    }

    /**
     * Reads the 14-bit count field from the frame header, scaling it by 16/14 for 14-bit packed
     * frames.
     *
     * @param data The header bytes of the frame.
     */
    public static int getSampleCount(byte[] data) {
        boolean is14BitPacked;
        // 0x1F and 0xFF are the two 14-bit packed forms.
        switch (data[0]) {
            case (byte) 0x1F:
            case (byte) 0xFF:
                is14BitPacked = true;
                break;
            default:
                is14BitPacked = false;
                break;
        }

        int numSamples;

        // The first byte picks the byte layout. Each case assembles 2 + 8 + 4 = 14 bits and adds
        // one, giving 1 to 16384. The 0xFF case reads data[9], so it needs ten bytes.
        switch (data[0]) {
            case (byte) 0xFE:
                numSamples = (((data[4] & 0x3) << 12) | ((data[7] & 0xFF) << 4)
                    | ((data[6] & 0xF0) >> 4)) + 1;
                break;
            case (byte) 0xFF:
                numSamples = (((data[7] & 0x03) << 12) | ((data[6] & 0xFF) << 4)
                    | ((data[9] & 0x3C) >> 2)) + 1;
                break;
            case (byte) 0x1F:
                numSamples = (((data[6] & 0x03) << 12) | ((data[7] & 0xFF) << 4)
                    | ((data[8] & 0x3C) >> 2)) + 1;
                break;
            default:
                numSamples = (((data[5] & 0x3) << 12) | ((data[6] & 0xFF) << 4)
                    | ((data[7] & 0xF0) >> 4)) + 1;
                break;
        }
        if (is14BitPacked) {
            // Multiplying before dividing avoids early truncation: 1024 becomes 16384 / 14 = 1170.
            numSamples = numSamples * 16 / 14;
        }
        return numSamples;
    }

    public static ParsableBitArray toBitArray(byte[] frameBytes) {
        // Header parsing expects big endian data.
        int offset = 0;
        // A 0x7F start is already big-endian and is wrapped without copying.
        if (frameBytes[offset] == (byte) 0x7F) {
            return new ParsableBitArray(frameBytes);
        }
        // Works on a copy so the byte swap and unpacking leave the caller's array unchanged.
        byte[] newBuffer = Arrays.copyOf(frameBytes, frameBytes.length);
        if (isLittleEndian(newBuffer)) {
            // Swaps each byte pair. An odd trailing byte stays where it is. After the swap an 0xFF
            // start becomes 0x1F, so the check below catches both packed forms.
            for (int i = 0; i < newBuffer.length - 1; i += 2) {
                byte temp = newBuffer[i];
                newBuffer[i] = newBuffer[i + 1];
                newBuffer[i + 1] = temp;
            }
        }
        ParsableBitArray bitArray = new ParsableBitArray(newBuffer);
        if (newBuffer[offset] == (byte) 0x1F) {
            // Unpacking is necessary.

            ParsableBitArray reader = new ParsableBitArray(newBuffer);
            // Each 16-bit word carries 14 payload bits, and a trailing partial word is dropped.
            while (reader.bitsLeft() >= 16) {
                // Skip the top two bits in each pair of bytes.
                reader.skipBits(2);
                bitArray.putInt(reader.readBits(14), 14);
            }
        }
        bitArray.reset(newBuffer);
        return bitArray;
    }

    public static boolean isLittleEndian(byte[] frame) {
        // Only the first byte is checked.
        return frame[0] == (byte) 0xFE || frame[0] == (byte) 0xFF;
    }

    /**
     * Returns whether {@code word} is one of the DTS sync words.
     *
     * @param word The integer word to check.
     * @return Whether {@code word} is a DTS sync word.
     */
    public static boolean isSyncWord(int word) {
        return word == 0x7FFE8001
            || word == 0xFE7F0180
            || word == 0x1FFFE800
            || word == 0xFF1F00E8;
    }

    /** Reads the frame size field at the buffer's position without moving it. */
    public static int getFrameSizeFromBuffer(ByteBuffer buffer) {
        int frameSize;
        int position = buffer.position();
        // Uses absolute get and needs eight bytes from the position, otherwise it throws
        // IndexOutOfBoundsException.
        switch (buffer.get(position)) {
            case (byte) 0xFE:
                frameSize = ((buffer.get(position + 5) & 0x01) << 6)
                    | ((buffer.get(position + 4) & 0xFC) >> 2);
                break;
            case (byte) 0xFF:
                frameSize = ((buffer.get(position + 4) & 0x07) << 4)
                    | ((buffer.get(position + 7) & 0x3C) >> 2);
                break;
            case (byte) 0x1F:
                frameSize = ((buffer.get(position + 5) & 0x07) << 4)
                    | ((buffer.get(position + 6) & 0x3C) >> 2);
                break;
            default:
                frameSize = ((buffer.get(position + 4) & 0x01) << 6)
                    | ((buffer.get(position + 5) & 0xFC) >> 2);
                break;
        }
        // The 7-bit field (0 to 127) is stored minus one. A field of 15 gives (15 + 1) * 32 = 512,
        // and the range is 32 to 4096.
        return (frameSize + 1) * 32;
    }

    /** Reads the frame size field from the header bytes of a frame. */
    public static int getFrameSize(byte[] frame) {
        // Same layouts as getFrameSizeFromBuffer, and it needs at least eight bytes.
        int frameSize;
        switch (frame[0]) {
            case (byte) 0xFE:
                frameSize = ((frame[5] & 0x01) << 6)
                    | ((frame[4] & 0xFC) >> 2);
                break;
            case (byte) 0xFF:
                frameSize = ((frame[4] & 0x07) << 4)
                    | ((frame[7] & 0x3C) >> 2);
                break;
            case (byte) 0x1F:
                frameSize = ((frame[5] & 0x07) << 4)
                    | ((frame[6] & 0x3C) >> 2);
                break;
            default:
                frameSize = ((frame[4] & 0x01) << 6)
                    | ((frame[5] & 0xFC) >> 2);
                break;
        }
        return (frameSize + 1) * 32;
    }

    /**
     * Returns the DTS format given the frame header.
     *
     * @param frameBytes The header bytes of the frame.
     * @param trackId The track identifier to set on the format, or {@code null}.
     * @param language The language to set on the format, or {@code null}.
     * @param exposedDrmInitData The DrmInitData to be exposed by the format, or {@code null}.
     * @return The DTS format parsed from data in the header.
     */
    public static Format createDtsFormat(
        byte[] frameBytes, @Nullable String trackId, @Nullable String language, @Nullable DrmInitData exposedDrmInitData) {
        ParsableBitArray bitArray = toBitArray(frameBytes);

        // Skip the header fields that precede the channel arrangement.
        bitArray.skipBits(60);
        // Six bits give 0 to 63 but the table has 16 entries, so higher codes yield -1.
        int amode = bitArray.readBits(6);
        int channelCount = amode >= CHANNEL_COUNTS.length ? -1 : CHANNEL_COUNTS[amode];
        int sfreq = bitArray.readBits(4);
        // Four bits always index within the 16-entry table, but some entries are -1.
        int sampleRate = SAMPLE_RATES[sfreq];
        int rate = bitArray.readBits(5);
        // Five bits give 0 to 31 while the table has 29 entries, so codes 29 to 31 yield -1. Index
        // 8 gives 512 * 1000 / 2 = 256000.
        int bitrate = rate >= BITRATES.length ? -1 : (BITRATES[rate] * 1000) / 2;
        bitArray.skipBits(10);
        // A non-zero extension field adds one channel.
        int extSfreq = bitArray.readBits(2);
        // An unknown channel count stays -1.
        if (extSfreq > 0 && channelCount != -1) {
            channelCount += 1;
        }
        return new Format.Builder()
            .setId(trackId)
            .setSampleMimeType("audio/vnd.dts")
            .setAverageBitrate(bitrate)
            .setChannelCount(channelCount)
            .setSampleRate(sampleRate)
            .setDrmInitData(exposedDrmInitData)
            .setLanguage(language)
            .build();
    }
}
