package unnamed;

/** Base of the printer SDK's background threads (daemon threads the SDK starts and stops). */
public abstract class WorkerThread extends Thread {
    public WorkerThread() {
        setDaemon(true);
    }

    /** Asks the thread to stop at its next wait or read. */
    public void cancel() {
        interrupt();
    }
}
