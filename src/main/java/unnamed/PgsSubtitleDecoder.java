/*
 * Decodes a sample of PGS-style bitmap subtitles into ExoPlayer cues. decode loads the bytes into
 * a reusable buffer, inflates them first when they begin like a zlib stream, then walks segments
 * made of a one-byte type and a two-byte length. Palette, object and presentation segments fill
 * the shared PgsState, and an end segment turns that state into a bitmap Cue and clears it, so one
 * sample can yield several cues. State is cleared at the start of every decode, so nothing carries
 * over between samples.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.Inflater;

public final class PgsSubtitleDecoder extends SimpleSubtitleDecoder {

    /**
     * Segment type bytes that pick a handler in parseSegment; segments of any other type are
     * skipped by their length.
     */
    private static final int SECTION_TYPE_PALETTE = 0x14;
    private static final int SECTION_TYPE_BITMAP_PICTURE = 0x15;
    private static final int SECTION_TYPE_IDENTIFIER = 0x16;
    private static final int SECTION_TYPE_END = 0x80;

    /**
     * buffer holds the bytes being parsed, inflated receives decompressed data, and state gathers
     * one display until an end segment; all three are reused across decode calls.
     */
    public final ParsableByteArray buffer;
    public final ParsableByteArray inflated;
    public final PgsState state;

    @Nullable
    public Inflater inflater;

    public PgsSubtitleDecoder() {
        super("PgsDecoder");
        buffer = new ParsableByteArray();
        inflated = new ParsableByteArray();
        state = new PgsState();
    }

    @Override
    public Subtitle decode(byte[] data, int size, boolean reset)
            throws SubtitleDecoderException {
        buffer.reset(data, size);
        inflateIfCompressed(buffer);
        state.reset();
        List<Cue> cues = new ArrayList<>();
        // A segment header takes 3 bytes, so fewer remaining bytes cannot start a segment and are
        // ignored.
        while (buffer.bytesLeft() >= 3) {
            Cue cue = parseSegment(buffer, state);
            if (cue != null) {
                cues.add(cue);
            }
        }
        return new PgsSubtitle(Collections.unmodifiableList(cues));
    }

    public final void inflateIfCompressed(ParsableByteArray buffer) {
        // 0x78 is the usual first byte of a zlib header; when Util.inflate returns false the
        // buffer is not replaced and is parsed as raw segments.
        if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 0x78) {
            if (inflater == null) {
                inflater = new Inflater();
            }
            if (Util.inflate(buffer, inflated, inflater)) {
                buffer.reset(inflated.getData(), inflated.limit());
            }
        }
    }

    @Nullable
    public static Cue parseSegment(ParsableByteArray buffer, PgsState state) {
        int limit = buffer.limit();
        int sectionType = buffer.readUnsignedByte();
        int sectionLength = buffer.readUnsignedShort();
        // A header of 0x14 0x00 0x0C read at offset 0 is a palette segment whose successor starts
        // at 3 + 12 = 15; if that passes the limit, the position jumps to the limit so decode's
        // loop stops.
        int nextSectionPosition = buffer.getPosition() + sectionLength;
        if (nextSectionPosition > limit) {
            buffer.setPosition(limit);
            return null;
        }
        Cue cue = null;
        switch (sectionType) {
            case SECTION_TYPE_PALETTE:
                PgsState.parsePaletteSegment(state, buffer, sectionLength);
                break;
            case SECTION_TYPE_BITMAP_PICTURE:
                PgsState.parseObjectSegment(state, buffer, sectionLength);
                break;
            case SECTION_TYPE_IDENTIFIER:
                PgsState.parsePresentationSegment(state, buffer, sectionLength);
                break;
            case SECTION_TYPE_END:
                cue = state.buildCue();
                state.reset();
                break;
            default:
                break;
        }
        // Moving to the segment end means a handler that reads less, or returns early on a bad
        // length, never shifts where the next segment starts.
        buffer.setPosition(nextSectionPosition);
        return cue;
    }

    /**
     * Holds the pieces of one display: frame size, window position, object size, the run-length
     * bitmap bytes and a 256-entry ARGB palette indexed by an unsigned byte.
     */
    public static final class PgsState {
        public final ParsableByteArray data;
        public final int[] palette;

        public int frameWidth;
        public int frameHeight;
        public int windowX;
        public int windowY;
        public int objectWidth;
        public int objectHeight;
        public boolean paletteReady;

        public PgsState() {
            data = new ParsableByteArray();
            palette = new int[256];
        }

        public static void parsePaletteSegment(PgsState state, ParsableByteArray buffer, int length) {
            state.decodePalette(buffer, length);
        }

        public static void parseObjectSegment(PgsState state, ParsableByteArray buffer, int length) {
            state.decodeObject(buffer, length);
        }

        public static void parsePresentationSegment(PgsState state, ParsableByteArray buffer, int length) {
            state.decodePresentation(buffer, length);
        }


        /**
         * The palette array is not cleared here; clearing paletteReady requires a new palette
         * segment before the next cue.
         */
        public void reset() {
            frameWidth = 0;
            frameHeight = 0;
            windowX = 0;
            windowY = 0;
            objectWidth = 0;
            objectHeight = 0;
            data.reset(0);
            paletteReady = false;
        }

        @Nullable
        public Cue buildCue() {
            // No cue is built until frame and object sizes are nonzero, a palette has been decoded
            // and every object byte has arrived, which decodeObject marks by advancing data's
            // position to its limit.
            if (frameWidth == 0 || frameHeight == 0 || objectWidth == 0 || objectHeight == 0
                    || data.limit() == 0 || data.getPosition() != data.limit() || !paletteReady) {
                return null;
            }
            data.setPosition(0);
            int pixelCount = objectWidth * objectHeight;
            int[] argbPixels = new int[pixelCount];
            int pixelIndex = 0;
            // A nonzero byte is one pixel of that palette color; after a zero byte, flag bit 0x40
            // makes a 14-bit length using the next byte and bit 0x80 takes the color from a
            // following palette index, else transparent 0. For 00 C1 2C 05 the length is (1 << 8)
            // | 0x2C = 300 in palette[5]; 00 0A gives 10 transparent pixels.
            while (pixelIndex < pixelCount) {
                int paletteIndex = data.readUnsignedByte();
                int color;
                int length;
                if (paletteIndex != 0) {
                    length = 1;
                    color = palette[paletteIndex];
                } else {
                    int flags = data.readUnsignedByte();
                    if (flags == 0) {
                        // A zero flags byte carries no pixels; skip it.
                        continue;
                    }
                    length = (flags & 0x40) == 0 ? (flags & 0x3F)
                            : (((flags & 0x3F) << 8) | data.readUnsignedByte());
                    color = (flags & 0x80) == 0 ? 0 : palette[data.readUnsignedByte()];
                }
                // Math.min clips a run that would go past the last pixel of the bitmap.
                Arrays.fill(argbPixels, pixelIndex, Math.min(pixelCount, pixelIndex + length), color);
                pixelIndex += length;
            }

            Bitmap bitmap = Bitmap.createBitmap(argbPixels, objectWidth, objectHeight,
                    Bitmap.Config.ARGB_8888);
            // Placement and size are fractions of the frame: windowX 480 in a 1920-wide frame
            // gives position 0.25, and a 960-wide object gives size 0.5.
            return new Cue.Builder()
                    .setBitmap(bitmap)
                    .setPosition((float) windowX / frameWidth)
                    .setPositionAnchor(Cue.ANCHOR_TYPE_START)
                    .setLine(
                            (float) windowY / frameHeight,
                            Cue.ANCHOR_TYPE_START)
                    .setLineAnchor(Cue.ANCHOR_TYPE_START)
                    .setSize((float) objectWidth / frameWidth)
                    .setBitmapHeight((float) objectHeight / frameHeight)
                    .build();
        }

        /**
         * Object data may span several segments; only one whose flag byte has bit 0x80 carries the
         * 24-bit data length plus width and height. That length counts the 4 size bytes, so 1004
         * sizes data to 1000 bytes and rewinds it. Each segment then appends at data's position as
         * many bytes as both its remaining length and data's free space allow.
         */
        public final void decodeObject(ParsableByteArray buffer, int sectionLength) {
            if (sectionLength < 4) {
                return;
            }
            buffer.skipBytes(3);
            boolean isBase = (buffer.readUnsignedByte() & 0x80) != 0;
            sectionLength -= 4;
            if (isBase) {
                if (sectionLength < 7) {
                    return;
                }
                int bufferSize = buffer.readUnsignedInt24();
                if (bufferSize < 4) {
                    return;
                }
                objectWidth = buffer.readUnsignedShort();
                objectHeight = buffer.readUnsignedShort();
                data.reset(bufferSize - 4);
                // The 7 bytes are the 3-byte length and the two 2-byte sizes.
                sectionLength -= 7;
            }
            int position = data.getPosition();
            int limit = data.limit();
            if (position < limit && sectionLength > 0) {
                int bytesToRead = Math.min(sectionLength, limit - position);
                buffer.readBytes(data.getData(), position, bytesToRead);
                data.setPosition(position + bytesToRead);
            }
        }

        public final void decodePresentation(ParsableByteArray buffer, int sectionLength) {
            // Needs at least 19 bytes; frame width and height come first, 11 bytes are skipped,
            // then the window position is read, and parseSegment skips whatever remains.
            if (sectionLength < 19) {
                return;
            }
            frameWidth = buffer.readUnsignedShort();
            frameHeight = buffer.readUnsignedShort();
            buffer.skipBytes(11);
            windowX = buffer.readUnsignedShort();
            windowY = buffer.readUnsignedShort();
        }

        public final void decodePalette(ParsableByteArray buffer, int sectionLength) {
            // A valid length is 2 plus 5 per entry, so 12 yields 12 / 5 = 2 entries after the 2
            // leading bytes; any other length leaves the palette and paletteReady untouched.
            if (sectionLength % 5 != 2) {
                return;
            }
            buffer.skipBytes(2);

            // Indices the segment does not list become 0, which is transparent black.
            Arrays.fill(palette, 0);
            int entryCount = sectionLength / 5;
            for (int i = 0; i < entryCount; i++) {
                int index = buffer.readUnsignedByte();
                int y = buffer.readUnsignedByte();
                int cr = buffer.readUnsignedByte();
                int cb = buffer.readUnsignedByte();
                int a = buffer.readUnsignedByte();
                // Y, Cr and Cb are converted with the BT.601 coefficients and clamped to 0..255; Y
                // 235 with Cr and Cb at 128 gives gray 235, 235, 235.
                int r = (int) (y + (1.402 * (cr - 128)));
                int g = (int) (y - (0.34414 * (cb - 128)) - (0.71414 * (cr - 128)));
                int b = (int) (y + (1.772 * (cb - 128)));
                // Alpha fills the top byte, giving the ARGB_8888 value that buildCue passes to
                // Bitmap.createBitmap.
                palette[index] =
                        (a << 24)
                                | (Util.constrainValue(r, 0, 255) << 16)
                                | (Util.constrainValue(g, 0, 255) << 8)
                                | Util.constrainValue(b, 0, 255);
            }
            paletteReady = true;
        }

    }

}
