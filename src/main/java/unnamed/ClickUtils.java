/*
 * Decides whether a click repeats an earlier one too soon. Every public method forwards to isFast,
 * which keeps the last accepted time for each key in one static map. Access to the map is
 * synchronized, and the map is cleared whenever the application instance changes.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** Click debounce: a second click on the same view/id/key within the interval counts as "fast". */
public class ClickUtils {
    private static final long DEFAULT_INTERVAL = 500L;
    private static final Map<Object, Long> LAST_CLICKS = new HashMap<>();
    private static Object clicksApp;

    /**
     * Views with an id are keyed by the boxed id, so views that share an id also share one timer,
     * and isFastClick(view) collides with isFastClick(view.getId()). Views without an id are keyed
     * by the view object, and other targets such as ids and strings by themselves.
     */
    private static Object keyOf(Object target) {
        if (target instanceof View) {
            View view = (View) target;
            return view.getId() != View.NO_ID ? (Object) view.getId() : view;
        }
        return target;
    }

    private static synchronized boolean isFast(Object target, long interval) {
        Object app = com.talralio.apartmentsabc.views.MyApplication.getAppInstance();
        if (app != clicksApp) { // the times belong to one run of the app (a test run starts a new one)
            clicksApp = app;
            LAST_CLICKS.clear();
        }
        Object key = keyOf(target);
        // elapsedRealtime is monotonic, so changing the wall clock does not change the measured
        // gaps.
        long now = android.os.SystemClock.elapsedRealtime();
        Long last = LAST_CLICKS.get(key);
        if (last != null && now - last < interval) {
            return true;
        }
        // Only accepted clicks store their time, so each window starts at the last accepted click.
        // With 500 ms, clicks at 0, 300 and 600 ms give false, true and false.
        LAST_CLICKS.put(key, now);
        return false;
    }

    public static boolean isFastClick(View view) { return isFast(view, DEFAULT_INTERVAL); }
    public static boolean isFastClick(int id) { return isFast(id, DEFAULT_INTERVAL); }
    public static boolean isFastClick(Object target) { return isFast(target, DEFAULT_INTERVAL); }
    public static boolean isFastClick(View view, int intervalMs) { return isFast(view, intervalMs); }
    public static boolean isFastDoubleClick(View view) { return isFast(view, DEFAULT_INTERVAL); }
    public static boolean isFastDoubleClick(int id) { return isFast(id, DEFAULT_INTERVAL); }
    public static boolean isFastClickById(int id) { return isFast(id, DEFAULT_INTERVAL); }
    public static boolean isFastClickId(int id) { return isFast(id, DEFAULT_INTERVAL); }
    public static boolean isFastClickForId(int id) { return isFast(id, DEFAULT_INTERVAL); }
    public static boolean isFastViewClick(View view) { return isFast(view, DEFAULT_INTERVAL); }
    public static boolean a(View view) { return isFast(view, DEFAULT_INTERVAL); }
    public static boolean isFastClickWithin(View view, int intervalMs) { return isFast(view, intervalMs); }
    public static boolean isRepeatedClick(String key) { return isFast(key, DEFAULT_INTERVAL); }
    public static boolean isRepeated(String key) { return isFast(key, DEFAULT_INTERVAL); }
    /** True when the same object comes again within the interval (repeated callbacks). */
    public static boolean isInvalid(Object target) { return isFast(target, DEFAULT_INTERVAL); }
}
