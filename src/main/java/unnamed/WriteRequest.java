package unnamed;

/**
 * One write to the printer: the bytes and the options used.
 */
public class WriteRequest {

    private final byte[] data;
    private final WriteOptions options;

    public WriteRequest(byte[] data, WriteOptions options) {
        this.data = data;
        this.options = options == null ? new WriteOptions() : options;
    }

    public byte[] getData() {
        return data;
    }

    public WriteOptions getOptions() {
        return options;
    }
}
