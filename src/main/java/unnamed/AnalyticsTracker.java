/*
 * Every public event method passes its event id and a property map to record(), whose property
 * argument is nullable. record() copies the properties, adds the event id and the current time,
 * appends the entry to a bounded in-memory list and writes a debug log line. The Context argument
 * of the event methods is never used. The helpers build property maps from one label, one key and
 * value, two parallel lists, or the stored machine type. The list is guarded by the instance's
 * lock, and getEvents() hands out a copy.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.talralio.common.sp.SPKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Per-screen analytics (event id + label or properties). No analytics service here: events are
 * kept in memory and logged. Every alias goes to record().
 */
public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";
    /**
     * Once the list grows past this count, the oldest entry is dropped.
     */
    private static final int MAX_EVENTS = 500;
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    /**
     * Oldest entry first; each entry holds the given properties plus "event_id" and "time".
     */
    private final List<Map<String, Object>> events = new ArrayList<>();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public synchronized List<Map<String, Object>> getEvents() {
        // Returns a copy of the list, so callers can iterate outside the lock; the entry maps
        // inside are shared, not copied.
        return new ArrayList<>(events);
    }

    private synchronized void record(String eventId, Map<String, ?> params) {
        Map<String, Object> entry = new HashMap<>();
        // Copying leaves the caller's map untouched. "event_id" and "time" are written after the
        // copy, so they replace any properties with the same names.
        if (params != null) entry.putAll(params);
        entry.put("event_id", eventId);
        // Time is stored in milliseconds since the epoch.
        entry.put("time", System.currentTimeMillis());
        events.add(entry);
        // Example: appending the 501st entry removes the first one, so the list never holds more
        // than 500.
        if (events.size() > MAX_EVENTS) events.remove(0);
        // The log shows the caller's properties as passed, not the stored entry with its id and
        // time.
        Log.d(TAG, eventId + (params == null ? "" : " " + params));
    }

    private static Map<String, Object> label(String label) {
        // A label is stored under the key "label".
        return pair("label", label);
    }

    private static Map<String, Object> pair(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    private static Map<String, Object> pairs(List<String> keys, List<String> values) {
        Map<String, Object> map = new HashMap<>();
        // A null list on either side gives an empty map instead of failing.
        if (keys == null || values == null) return map;
        // Stops at the shorter list. Example: keys [a, b, c] and values [1, 2] give {a=1, b=2}.
        // With a repeated key, the later value wins.
        for (int i = 0; i < keys.size() && i < values.size(); i++) {
            map.put(keys.get(i), values.get(i));
        }
        return map;
    }

    /** Properties every report carries: the given key holds the machine type the app runs with. */
    private static Map<String, Object> commonParams(Context context, String key) {
        Map<String, Object> map = new HashMap<>();
        if (context != null) {
            // Reads the stored machine type, defaulting to 3 when none is stored, and stores it as
            // a string such as "3". A null context gives an empty map.
            map.put(key, String.valueOf(PreferenceStore.getInt(context, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3)));
        }
        return map;
    }

    /**
     * A new empty, mutable map for callers to fill and pass to an event method.
     */
    public Map<String, Object> newParams() {
        return new HashMap<>();
    }

    public Map<String, Object> buildParams(String key, Object value) {
        return pair(key, value);
    }

    /**
     * Every overload group from here on is an alias: no arguments record only the id, a String
     * adds it as "label", and a map passes its properties.
     */
    public void onEvent(Context context, String eventId) { record(eventId, null); }
    public void onEvent(Context context, String eventId, String label) { record(eventId, label(label)); }
    public void onEvent(Context context, String eventId, Map<String, ?> params) { record(eventId, params); }

    public void trackEvent(Context context, String eventId) { record(eventId, null); }
    public void trackEvent(Context context, String eventId, String label) { record(eventId, label(label)); }
    public void trackEvent(Context context, String eventId, Map<String, ?> params) { record(eventId, params); }

    public void track(Context context, String eventId) { record(eventId, null); }
    public void track(Context context, String eventId, String label) { record(eventId, label(label)); }
    public void track(Context context, String eventId, Map<String, ?> params) { record(eventId, params); }

    public void onEventWithParams(Context context, String eventId) { record(eventId, null); }
    public void onEventWithParams(Context context, String eventId, String label) { record(eventId, label(label)); }
    public void onEventWithParams(Context context, String eventId, Map<String, ?> params) { record(eventId, params); }

    public void trackLabelEvent(Context context, String eventId) { record(eventId, null); }
    public void trackLabelEvent(Context context, String eventId, String label) { record(eventId, label(label)); }
    public void trackLabelEvent(Context context, String eventId, Map<String, ?> params) { record(eventId, params); }

    /**
     * Like the groups above, these names differ from one another only in name.
     */
    public void onEventLabel(Context context, String eventId) { record(eventId, null); }
    public void onEventLabel(Context context, String eventId, String label) { record(eventId, label(label)); }
    public void onEventLabel(Context context, String eventId, Map<String, ?> params) { record(eventId, params); }

    public void report(Context context, String eventId) { record(eventId, null); }
    public void report(Context context, String eventId, String label) { record(eventId, label(label)); }
    public void report(Context context, String eventId, Map<String, ?> params) { record(eventId, params); }

    public void trackEventWithLabel(Context context, String eventId) { record(eventId, null); }
    public void trackEventWithLabel(Context context, String eventId, String label) { record(eventId, label(label)); }
    public void trackEventWithLabel(Context context, String eventId, Map<String, ?> params) { record(eventId, params); }

    public void trackClick(Context context, String eventId) { record(eventId, null); }
    public void trackClick(Context context, String eventId, String label) { record(eventId, label(label)); }
    public void trackClick(Context context, String eventId, Map<String, ?> params) { record(eventId, params); }

    public void onEventMap(Context context, String eventId) { record(eventId, null); }
    public void onEventMap(Context context, String eventId, String label) { record(eventId, label(label)); }
    public void onEventMap(Context context, String eventId, Map<String, ?> params) { record(eventId, params); }

    public void onEventWithLabel(Context context, String eventId) { record(eventId, null); }
    public void onEventWithLabel(Context context, String eventId, String label) { record(eventId, label(label)); }
    public void onEventWithLabel(Context context, String eventId, Map<String, ?> params) { record(eventId, params); }

    public void trackEventWithParams(Context context, String eventId) { record(eventId, null); }
    public void trackEventWithParams(Context context, String eventId, String label) { record(eventId, label(label)); }
    public void trackEventWithParams(Context context, String eventId, Map<String, ?> params) { record(eventId, params); }

    /**
     * Page views are recorded the same way as any other event; nothing marks them as pages.
     */
    public void trackPage(Context context, String eventId) { record(eventId, null); }
    public void trackPage(Context context, String eventId, String label) { record(eventId, label(label)); }
    public void trackPage(Context context, String eventId, Map<String, ?> params) { record(eventId, params); }

    public void trackEventLabel(Context context, String eventId) { record(eventId, null); }
    public void trackEventLabel(Context context, String eventId, String label) { record(eventId, label(label)); }
    public void trackEventLabel(Context context, String eventId, Map<String, ?> params) { record(eventId, params); }

    public void trackWithValue(Context context, String eventId) { record(eventId, null); }
    public void trackWithValue(Context context, String eventId, String label) { record(eventId, label(label)); }
    public void trackWithValue(Context context, String eventId, Map<String, ?> params) { record(eventId, params); }

    public void logPageView(Context context, String eventId) { record(eventId, null); }
    public void logPageView(Context context, String eventId, String label) { record(eventId, label(label)); }
    public void logPageView(Context context, String eventId, Map<String, ?> params) { record(eventId, params); }

    public void trackSource(Context context, String eventId) { record(eventId, null); }
    public void trackSource(Context context, String eventId, String label) { record(eventId, label(label)); }
    public void trackSource(Context context, String eventId, Map<String, ?> params) { record(eventId, params); }

    /**
     * The four-argument forms record a single property with the given key and value.
     */
    public void onEventValue(Context context, String eventId, String key, String value) { record(eventId, pair(key, value)); }
    public void onEventValue(Context context, String eventId, String label) { record(eventId, label(label)); }
    public void onEvent(Context context, String eventId, String key, String value) { record(eventId, pair(key, value)); }
    public void trackEvent(Context context, String eventId, String key, String value) { record(eventId, pair(key, value)); }
    /**
     * This form takes any Object as the value; the others take a String.
     */
    public void trackSource(Context context, String eventId, String key, Object value) { record(eventId, pair(key, value)); }

    /**
     * The list forms pair keys with values by position through pairs().
     */
    public void trackEvent(Context context, String eventId, List<String> keys, List<String> values) { record(eventId, pairs(keys, values)); }
    public void onEventWithValues(Context context, String eventId, List<String> keys, List<String> values) { record(eventId, pairs(keys, values)); }

    public void trackEventWithLists(Context context, String eventId, List<String> keys, List<String> values) { record(eventId, pairs(keys, values)); }

    /**
     * This and the four methods below all return a new map from commonParams(), keyed by the given
     * name.
     */
    public Map<String, Object> getCommonParams(Context context, String key) { return commonParams(context, key); }

    public Map<String, Object> buildProperties(Context context, String key) { return commonParams(context, key); }

    public Map<String, Object> buildEventParams(Context context, String key) { return commonParams(context, key); }

    public Map<String, Object> getBaseParams(Context context, String key) { return commonParams(context, key); }

    /**
     * As with the others, a null context yields an empty map.
     */
    public Map<String, Object> getEventParams(Context context, String key) { return commonParams(context, key); }
}
