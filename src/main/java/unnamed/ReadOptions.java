package unnamed;

/**
 * How a reply is read: how long to wait in total and how many bytes at most.
 */
public class ReadOptions {

    private long timeoutMillis = 3000;
    private int maxLength = 4096;

    public static ReadOptions create() {
        return new ReadOptions();
    }

    public ReadOptions timeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public ReadOptions maxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public long getTimeout() {
        return timeoutMillis;
    }

    public int getMaxLength() {
        return maxLength;
    }
}
