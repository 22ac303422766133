// Stand-in for EasyAR's DelayedCallbackScheduler (cn.easyar): callbacks queued by the SDK run when
// the app calls runOne().
package cn.easyar;

import java.util.ArrayDeque;

public class DelayedCallbackScheduler {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public synchronized void post(Runnable callback) {
        queue.add(callback);
    }

    public boolean runOne() {
        Runnable r;
        synchronized (this) {
            r = queue.poll();
        }
        if (r == null) {
            return false;
        }
        r.run();
        return true;
    }
}
