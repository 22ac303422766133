/*
 * Pairs one connection with one command builder. Callers add clauses through commander(); write()
 * then serializes the builder and sends it in slices of the chunk size, with an optional pause
 * between slices. The builder is cleared only once every slice has gone out. Options passed to a
 * call override the stored ones, and setting null restores the defaults.
 */
package unnamed;

import com.printer.psdk.frame.father.command.print.ClauseBuilder;

import java.io.IOException;
import java.util.Arrays;

/**
 * Common part of a printer SDK object: the open connection and the command being built. write()
 * sends the built command in chunks (WriteOptions), then clears it; read() reads one reply.
 */
public abstract class PsdkBase {

    private final ConnectedDevice connectedDevice;
    /**
     * Clauses build up here across calls until a successful write clears them.
     */
    private final ClauseBuilder commander = ClauseBuilder.create();
    private WriteOptions writeOptions = new WriteOptions();
    private ReadOptions readOptions = new ReadOptions();

    protected PsdkBase(ConnectedDevice connectedDevice) {
        this.connectedDevice = connectedDevice;
    }

    public ConnectedDevice connectedDevice() {
        return connectedDevice;
    }

    public ClauseBuilder commander() {
        return commander;
    }

    public void setWriteOptions(WriteOptions options) {
        this.writeOptions = options == null ? new WriteOptions() : options;
    }

    public void setReadOptions(ReadOptions options) {
        this.readOptions = options == null ? new ReadOptions() : options;
    }

    public BinaryPayload command() {
        return commander.build();
    }

    public byte[] read() throws IOException {
        return read(readOptions);
    }

    public byte[] read(ReadOptions options) throws IOException {
        return connectedDevice.read(options == null ? readOptions : options);
    }

    public WriteResult write() {
        return write(writeOptions);
    }

    public WriteResult write(WriteOptions options) {
        // Null falls back to the stored options, which setWriteOptions never leaves null.
        WriteOptions opts = options == null ? writeOptions : options;
        byte[] data = command().binary();
        WriteRequest request = new WriteRequest(data, opts);
        int written = 0;
        try {
            while (written < data.length) {
                // Works out where the slice ends; for example, 2500 bytes with a chunk size of
                // 1024 go out as 1024, 1024 and 452.
                int end = Math.min(data.length, written + opts.getChunkSize());
                connectedDevice.write(Arrays.copyOfRange(data, written, end));
                written = end;
                // Skips the pause after the last slice, so pauses only separate slices.
                if (opts.getInterval() > 0 && written < data.length) {
                    Thread.sleep(opts.getInterval());
                }
            }
            // Runs only on success, so after a failure the old clauses stay in the builder and are
            // sent again by the next write.
            commander.clear();
            return WriteResult.ok(request);
        } catch (IOException | InterruptedException e) {
            // Reports how many bytes went out before the failing slice; an interrupt during a
            // pause also ends here.
            return WriteResult.failed(request, written, e);
        }
    }
}
