package unnamed;

/** Background daemon thread, base of the printer SDK's pollers. */
public abstract class BaseThread extends Thread {
    public BaseThread() {
        setDaemon(true);
    }
}
