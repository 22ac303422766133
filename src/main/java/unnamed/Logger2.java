/*
 * Funnels many alias methods into one print path. That path formats the message and its arguments
 * into a single text and hands it to each registered LogAdapter that accepts the priority and tag.
 * When no adapter is registered, the text goes to android.util.Log instead. The adapter list, the
 * enabled switch and a per-thread marker are static and shared by all calls. setEnabled(false)
 * drops every line before it is formatted.
 */
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's log front: every alias goes to one print(priority, ...). Lines go to the added
 * LogAdapters, or to android.util.Log when none is added.
 */
public class Logger2 {
    private static final String DEFAULT_TAG = "Logger";
    /**
     * A copy-on-write list, so print can loop over the adapters while another thread adds or
     * clears them, without failing mid-loop.
     */
    private static final List<LogAdapter> ADAPTERS = new CopyOnWriteArrayList<>();
    private static volatile boolean enabled = true;
    /**
     * Set on the current thread only while its adapters run; print checks it to send nested lines
     * to logcat.
     */
    private static final ThreadLocal<Boolean> IN_ADAPTER = new ThreadLocal<>();

    public static void addAdapter(LogAdapter adapter) {
        if (adapter != null) ADAPTERS.add(adapter);
    }

    public static void clearAdapters() {
        ADAPTERS.clear();
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /**
     * A Throwable message becomes its stack trace. A String with "%" and arguments goes through
     * String.format: ("sent %d", 3) gives "sent 3", and a trailing Throwable adds its stack trace
     * on a new line. Otherwise each argument is appended after a space: ("x", 1, 2) gives "x 1 2".
     */
    private static String format(Object message, Object... args) {
        StringBuilder sb = new StringBuilder();
        if (message instanceof Throwable) {
            sb.append(Log.getStackTraceString((Throwable) message));
        } else if (message instanceof String && args != null && args.length > 0 && ((String) message).contains("%")) {
            try {
                String s = String.format((String) message, args);
                // Only this formatted path returns early, so arguments already used by the format
                // string are not appended a second time.
                Object last = args[args.length - 1];
                return last instanceof Throwable ? s + '\n' + Log.getStackTraceString((Throwable) last) : s;
            } catch (Exception ignored) {
                // If String.format throws, for example on a missing or mismatched argument, the
                // raw message is kept and the arguments are appended as in the plain case.
                sb.append(message);
            }
        } else {
            sb.append(message);
        }
        if (args != null) {
            for (Object arg : args) {
                sb.append(' ');
                sb.append(arg instanceof Throwable ? Log.getStackTraceString((Throwable) arg) : String.valueOf(arg));
            }
        }
        return sb.toString();
    }

    private static void print(int priority, String tag, Object message, Object... args) {
        if (!enabled) return;
        String text = format(message, args);
        // A line logged while an adapter writes (the file log logs its own steps) goes to
        // android.util.Log only, so an adapter never calls itself again.
        if (ADAPTERS.isEmpty() || IN_ADAPTER.get() != null) {
            Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
            return;
        }
        // Set before the loop and removed in finally, so an adapter that throws does not leave
        // this thread cut off from the adapters.
        IN_ADAPTER.set(Boolean.TRUE);
        try {
            for (LogAdapter adapter : ADAPTERS) {
                // A null tag is resolved per adapter, so each adapter logs under its own LogConfig
                // tag, which is "Logger" unless set.
                String t = tag == null ? adapter.getConfig().getTag() : tag;
                if (adapter.isLoggable(priority, t)) adapter.log(priority, t, text);
            }
        } finally {
            IN_ADAPTER.remove();
        }
    }

    /**
     * Lets the tagged aliases take a tag first: record("Net", "sent %d", 3) logs "sent 3" under
     * tag "Net". If the first argument is not a String, or the second is missing or a Throwable,
     * everything counts as message and arguments under the default tag.
     */
    private static void printTagged(int priority, Object tagOrMessage, Object... args) {
        if (tagOrMessage instanceof String && args != null && args.length > 0 && !(args[0] instanceof Throwable)) {
            Object[] rest = new Object[args.length - 1];
            System.arraycopy(args, 1, rest, 0, rest.length);
            print(priority, (String) tagOrMessage, args[0], rest);
        } else {
            print(priority, null, tagOrMessage, args);
        }
    }

    // debug
    public static void d(Object message, Object... args) { print(Log.DEBUG, null, message, args); }
    public static void debug(Object message, Object... args) { print(Log.DEBUG, null, message, args); }
    public static void log(Object message, Object... args) { print(Log.DEBUG, null, message, args); }
    public static void logDebug(Object message, Object... args) { print(Log.DEBUG, null, message, args); }
    public static void print(Object message, Object... args) { print(Log.DEBUG, null, message, args); }
    public static void trace(Object message, Object... args) { print(Log.DEBUG, null, message, args); }
    public static void logData(Object message, Object... args) { print(Log.DEBUG, null, message, args); }
    public static void show(Object message, Object... args) { print(Log.DEBUG, null, message, args); }
    public static void write(Object message, Object... args) { print(Log.DEBUG, null, message, args); }
    public static void file(Object message, Object... args) { print(Log.DEBUG, null, message, args); }
    public static void ptInfo(Object message, Object... args) { print(Log.DEBUG, null, message, args); }
    public static void logWithTag(Object tag, Object... args) { printTagged(Log.DEBUG, tag, args); }
    public static void record(Object tag, Object... args) { printTagged(Log.DEBUG, tag, args); }

    // verbose / info / warn / error
    public static void verbose(Object message, Object... args) { print(Log.VERBOSE, null, message, args); }
    public static void info(Object message, Object... args) { print(Log.INFO, null, message, args); }
    public static void i(Object message, Object... args) { print(Log.INFO, null, message, args); }
    public static void logInfo(Object message, Object... args) { print(Log.INFO, null, message, args); }
    public static void warn(Object message, Object... args) { print(Log.WARN, null, message, args); }
    public static void w(Object message, Object... args) { print(Log.WARN, null, message, args); }
    public static void logWarn(Object message, Object... args) { print(Log.WARN, null, message, args); }
    public static void error(Object message, Object... args) { print(Log.ERROR, null, message, args); }
    public static void logError(Object message, Object... args) { print(Log.ERROR, null, message, args); }
    public static void e(Object message, Object... args) { print(Log.ERROR, null, message, args); }
}
