/*
 * Scans a buffer in 4-byte words and rewrites the words matching the two byte patterns tested in
 * code, adding the word's stream position to the shifted value when encoding and subtracting it
 * when decoding. nowPos carries that position across calls, so chunks must be passed in stream
 * order.
 */
package unnamed;

import org.tukaani.xz.simple.SimpleFilter;

public final class SparcCallFilter implements SimpleFilter {
    public final boolean isEncoder;
    public int nowPos;

    public SparcCallFilter(boolean isEncoder, int startPos) {
        this.isEncoder = isEncoder;
        this.nowPos = startPos;
    }

    @Override
    public int code(byte[] buf, int off, int len) {
        int end = off + len - 4;

        int i;
        // Only whole words are visited; with fewer than 4 bytes nothing is processed and 0 is
        // returned.
        for(i = off; i <= end; i += 4) {
            if (buf[i] == 64 && (buf[i + 1] & 192) == 0 || buf[i] == 127 && (buf[i + 1] & 192) == 192) {
                int src = (buf[i] & 255) << 24 | (buf[i + 1] & 255) << 16 | (buf[i + 2] & 255) << 8 | (buf[i + 3] & 255);
                src <<= 2;
                int dest;
                if (this.isEncoder) {
                    // The position is nowPos plus the word's offset in this chunk: nowPos 100 and
                    // i - off 8 add 108.
                    dest = src + (this.nowPos + i - off);
                } else {
                    dest = src - (this.nowPos + i - off);
                }

                dest >>>= 2;
                // keep the low 22 bits, sign-extend bit 22 into bits 22..29, set the call opcode bits
                dest = dest & 4194303 | (0 - (dest >>> 22 & 1)) << 22 & 1073741823 | 1073741824;
                buf[i] = (byte)(dest >>> 24);
                buf[i + 1] = (byte)(dest >>> 16);
                buf[i + 2] = (byte)(dest >>> 8);
                buf[i + 3] = (byte)dest;
            }
        }

        // i - off is the count of bytes consumed: len 10 visits offsets 0 and 4 and returns 8,
        // leaving the last 2 bytes unprocessed.
        i -= off;
        this.nowPos += i;
        return i;
    }
}
