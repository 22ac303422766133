/*
 * Wraps a byte buffer that callers read in order, feeding each read into a checksum source when
 * the current block's checksum type is nonzero. Block work is handed to a ChecksumBlock that
 * beginBlock creates and finishBlock discards, and skipBytes and finishBlock return -2 while no
 * block exists. drainPending moves bytes the block holds as pending into the output array and
 * keeps both sides' offsets and counts in step. read and drainPending dereference the block, so
 * beginBlock must run before either.
 */
package unnamed;

@Deprecated
public class ChecksummedBuffer {
    public byte[] buffer;
    public ChecksumBlock block;
    public ChecksumSource checksum;
    public String label;
    public byte[] output;
    public int pendingCount;
    public long totalOut;
    public int state = 0;
    public int readOffset = 0;
    /**
     * Bytes still unread in buffer, counted from readOffset; read lowers it by each amount it
     * returns.
     */
    public int available;
    public long bytesRead = 0;
    public int outputOffset = 0;

    public ChecksummedBuffer() {
        this(new DefaultChecksum());
    }

    public int skipBytes(int n) {
        ChecksumBlock checksumBlock = this.block;
        if (checksumBlock == null) {
            return -2;
        }
        return checksumBlock.process(n);
    }

    public int finishBlock() {
        ChecksumBlock checksumBlock = this.block;
        if (checksumBlock == null) {
            return -2;
        }
        // Dropping the block after finish makes later skipBytes and finishBlock calls return -2
        // until beginBlock runs again.
        int k = checksumBlock.finish();
        this.block = null;
        return k;
    }

    public int beginBlock(int programId, int headId, int offsetInProgram) {
        // Replaces any current block without finishing it.
        this.block = new ChecksumBlock(this);
        return this.block.begin(programId, headId, offsetInProgram);
    }

    public void drainPending() {
        ChecksumBlock checksumBlock = this.block;
        // Moves no more than either side allows: with 10 bytes pending in the block and
        // pendingCount 4, four bytes are copied and 6 stay pending.
        int min = Math.min(checksumBlock.pending, this.pendingCount);
        if (min == 0) {
            return;
        }
        byte[] bArr2 = checksumBlock.data;
        int start = checksumBlock.pendingOffset;
        if (bArr2.length > start) {
            byte[] bArr = this.output;
            if (bArr.length > this.outputOffset && bArr2.length >= start + min) {
                // bounds are only inspected here; the copy below is not limited by them
                int outputLength = bArr.length;
            }
        }
        System.arraycopy(bArr2, start, this.output, this.outputOffset, min);
        this.outputOffset += min;
        ChecksumBlock checksumBlock3 = this.block;
        checksumBlock3.pendingOffset += min;
        this.totalOut += min;
        this.pendingCount -= min;
        checksumBlock3.pending -= min;
        // Rewinding the offset once the block has nothing pending makes its next pending bytes
        // start again at index 0 of its data.
        if (checksumBlock3.pending == 0) {
            checksumBlock3.pendingOffset = 0;
        }
    }

    public int read(byte[] dest, int destOffset, int length) {
        int remaining = available;
        // Clamps the request to what remains: asking for 100 with 30 available copies 30 and
        // leaves available at 0.
        if (remaining <= length) {
            length = remaining;
        }
        if (length == 0) {
            return 0;
        }
        available = remaining - length;
        if (block.checksumType != 0) {
            // The checksum covers exactly the bytes about to be copied, so it runs before
            // readOffset moves past them.
            checksum.update(this.buffer, readOffset, length);
        }
        System.arraycopy(buffer, readOffset, dest, destOffset, length);
        readOffset += length;
        bytesRead += length;
        return length;
    }

    public ChecksummedBuffer(ChecksumSource checksumSource) {
        this.checksum = checksumSource;
    }
}
