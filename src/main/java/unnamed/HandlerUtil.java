package unnamed;

/** Main-thread delayed runs (ThreadUtils). */
public class HandlerUtil {
    public static void postDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils.postDelayed(runnable, delayMillis);
    }
}
