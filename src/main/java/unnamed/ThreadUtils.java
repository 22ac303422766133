/*
 * Every public entry point funnels into three private helpers. onMain runs a task at once on the
 * main thread and posts it otherwise, onMainDelayed always posts with a delay, and inBackground
 * hands the task to a shared cached pool. Null runnables are dropped by every runnable-taking
 * entry point except removeCallbacks.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Main-thread Handler plus a background pool; the aliases all go to these two. */
public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A cached pool reuses idle threads and creates new ones without a limit, so many long tasks
     * at once mean many threads.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private static void onMain(Runnable runnable) {
        if (runnable == null) return;
        // Comparing loopers tells the main thread apart; on it the task runs synchronously before
        // the caller continues.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    private static void onMainDelayed(Runnable runnable, long delayMillis) {
        // The delay counts from now in uptime milliseconds; a delay of 0 or less still queues the
        // task instead of running it inline.
        if (runnable != null) MAIN.postDelayed(runnable, delayMillis);
    }

    private static void inBackground(Runnable runnable) {
        if (runnable != null) POOL.execute(runnable);
    }

    public static Handler getMainHandler() {
        return MAIN;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void removeCallbacks(Runnable runnable) {
        // Cancels only tasks still queued on the main handler, delayed ones included; background
        // tasks and tasks run inline by onMain cannot be removed.
        MAIN.removeCallbacks(runnable);
    }

    // main thread
    public static void runOnUiThread(Runnable runnable) { onMain(runnable); }
    public static void runOnMainThread(Runnable runnable) { onMain(runnable); }
    public static void runOnMain(Runnable runnable) { onMain(runnable); }

    /** Always queued, even when called on the main thread. */
    public static void post(Runnable runnable) { if (runnable != null) MAIN.post(runnable); }

    // main thread, delayed
    public static void postDelayed(Runnable runnable, long delayMillis) { onMainDelayed(runnable, delayMillis); }
    public static void runDelayed(Runnable runnable, long delayMillis) { onMainDelayed(runnable, delayMillis); }
    public static void runOnMainDelayed(Runnable runnable, long delayMillis) { onMainDelayed(runnable, delayMillis); }
    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) { onMainDelayed(runnable, delayMillis); }
    public static void runOnUiDelayed(Runnable runnable, long delayMillis) { onMainDelayed(runnable, delayMillis); }
    public static void runOnMainThreadDelayed(Runnable runnable, long delayMillis) { onMainDelayed(runnable, delayMillis); }

    // background
    public static void execute(Runnable runnable) { inBackground(runnable); }
    public static void runInBackground(Runnable runnable) { inBackground(runnable); }
    public static void runOnBackground(Runnable runnable) { inBackground(runnable); }
    public static void runAsync(Runnable runnable) { inBackground(runnable); }
}
