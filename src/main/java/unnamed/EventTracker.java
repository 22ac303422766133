/*
 * Keeps an in-memory log of named events and writes a debug line for each one. Each event is a map
 * holding its parameters plus the event name, the current page name and a millisecond time stamp.
 * The list is capped, and the oldest entry is dropped once it grows past the limit. Reads and
 * writes of the list are synchronized on the shared instance. Every tracking method funnels into
 * record, with or without a parameter map.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named-event tracker (no analytics service here): events are kept in memory, newest last, and
 * logged. Every alias goes to record().
 */
public class EventTracker {
    private static final String TAG = "EventTracker";
    /**
     * The cap on kept events: the 501st event pushes the first one out.
     */
    private static final int MAX_EVENTS = 500;
    private static final EventTracker INSTANCE = new EventTracker();
    /**
     * Oldest entry at index 0 and newest at the end. Each entry is a new HashMap built in record.
     */
    private final List<Map<String, Object>> events = new ArrayList<>();
    /**
     * Added to every later event under "page" until it is changed. When it is null, the key is
     * left out.
     */
    private String pageName;

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    public synchronized List<Map<String, Object>> getEvents() {
        // Returns a copy of the list, so callers can iterate while events are being added. The
        // entry maps themselves are shared, not copied.
        return new ArrayList<>(events);
    }

    private synchronized void record(String event, Map<String, ?> params) {
        Map<String, Object> entry = new HashMap<>();
        if (params != null) entry.putAll(params);
        // The name, page and time are put after the caller's parameters, so they overwrite any
        // caller keys named "event", "page" or "time".
        entry.put("event", event);
        if (pageName != null) entry.put("page", pageName);
        entry.put("time", System.currentTimeMillis());
        events.add(entry);
        // Removing at most one entry is enough because each call adds only one. Removing index 0
        // of an ArrayList shifts all the remaining entries down.
        if (events.size() > MAX_EVENTS) events.remove(0);
        // The log line shows only the caller's parameters, not the added page and time.
        Log.d(TAG, event + (params == null ? "" : " " + params));
    }

    /**
     * The Context is not used. The label is stored under "label", even when it is null, since
     * HashMap accepts null values.
     */
    public void trackEvent(android.content.Context context, String event, String label) {
        Map<String, Object> params = new HashMap<>();
        params.put("label", label);
        record(event, params);
    }
    public void trackEvent(String event) { record(event, null); }
    public void trackEvent(String event, Map<String, ?> params) { record(event, params); }

    public void track(String event) { record(event, null); }
    public void track(String event, Map<String, ?> params) { record(event, params); }

    public void onEvent(String event) { record(event, null); }
    public void onEvent(String event, Map<String, ?> params) { record(event, params); }

    public void trackEventWithParams(String event) { record(event, null); }
    public void trackEventWithParams(String event, Map<String, ?> params) { record(event, params); }

    public void trackWithParams(String event) { record(event, null); }
    public void trackWithParams(String event, Map<String, ?> params) { record(event, params); }

    public void onEventWithParams(String event) { record(event, null); }
    public void onEventWithParams(String event, Map<String, ?> params) { record(event, params); }

    public void trackWithProps(String event) { record(event, null); }
    public void trackWithProps(String event, Map<String, ?> params) { record(event, params); }

    public void logEvent(String event) { record(event, null); }
    public void logEvent(String event, Map<String, ?> params) { record(event, params); }

    public void trackClick(String event) { record(event, null); }
    public void trackClick(String event, Map<String, ?> params) { record(event, params); }

    public void trackPlainEvent(String event) { record(event, null); }
    public void trackPlainEvent(String event, Map<String, ?> params) { record(event, params); }

    public void logEventWithParams(String event) { record(event, null); }
    public void logEventWithParams(String event, Map<String, ?> params) { record(event, params); }

    public void trackSimpleEvent(String event) { record(event, null); }
    public void trackSimpleEvent(String event, Map<String, ?> params) { record(event, params); }

    public void logEventWithMap(String event) { record(event, null); }
    public void logEventWithMap(String event, Map<String, ?> params) { record(event, params); }

    public void reportEvent(String event) { record(event, null); }
    public void reportEvent(String event, Map<String, ?> params) { record(event, params); }
}
