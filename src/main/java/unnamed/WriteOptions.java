package unnamed;

/**
 * How a command is written: in chunks of chunkSize bytes with intervalMillis between them.
 */
public class WriteOptions {

    private int chunkSize = 512;
    private long intervalMillis = 0;

    public static WriteOptions create() {
        return new WriteOptions();
    }

    public WriteOptions chunkSize(int chunkSize) {
        this.chunkSize = Math.max(1, chunkSize);
        return this;
    }

    public WriteOptions interval(long intervalMillis) {
        this.intervalMillis = Math.max(0, intervalMillis);
        return this;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public long getInterval() {
        return intervalMillis;
    }
}
