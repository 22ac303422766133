package unnamed;

/**
 * Firmware update job of the printer SDK, run by com.example.sdk.PrinterUpdate.UpdateTask on its
 * worker thread: the image goes over the printer's serial link in chunks of at most 1024 bytes.
 */
public class PrinterUpdater {
    private final SerialPrinter transport;
    private final byte[] image;
    private volatile boolean finished;
    private volatile boolean success;

    public PrinterUpdater(SerialPrinter transport, byte[] image) {
        this.transport = transport;
        this.image = image;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isSuccess() {
        return success;
    }

    public static void runUpdate(PrinterUpdater updater) {
        boolean ok = updater.transport != null && updater.image != null && updater.transport.connected;
        int offset = 0;
        while (ok && offset < updater.image.length) {
            int length = Math.min(1024, updater.image.length - offset);
            ok = updater.transport.write(updater.image, offset, length);
            offset += length;
        }
        updater.success = ok;
        updater.finished = true;
    }
}
