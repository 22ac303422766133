/*
 * Immutable record of one write. ok counts every byte of the request as written, failed keeps the
 * caller's count and error, and isOk depends on the error alone.
 */
package unnamed;

/**
 * Outcome of a write: whether it finished, how many bytes went out, and the error if any.
 */
public class WriteResult {

    private final WriteRequest request;
    private final int written;
    private final Exception error;

    public WriteResult(WriteRequest request, int written, Exception error) {
        this.request = request;
        this.written = written;
        this.error = error;
    }

    public static WriteResult ok(WriteRequest request) {
        // Null data counts as 0 bytes written; a request holding 100 bytes gives written 100.
        return new WriteResult(request, request.getData() == null ? 0 : request.getData().length, null);
    }

    public static WriteResult failed(WriteRequest request, int written, Exception error) {
        return new WriteResult(request, written, error);
    }

    public boolean isOk() {
        return error == null;
    }

    public WriteRequest getRequest() {
        return request;
    }

    public int getWritten() {
        return written;
    }

    public Exception getError() {
        return error;
    }
}
