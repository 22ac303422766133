/*
 * Routes an event name and argument string to the Event handler registered under that name.
 * Handlers are keyed by what their subscribe() returns, so registering a second handler with the
 * same name replaces the first.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.youzan.androidsdk.event.Event;

import java.util.HashMap;
import java.util.Map;

public class EventRegistry {
    public Map<String, Event> handlers = null;

    public EventRegistry() {
        handlers = new HashMap<String, Event>();
    }

    public final Event getEvent(String eventName) {
        return handlers.get(eventName);
    }

    public final void register(Event event) {
        // The key is taken as is, so a null or empty name is stored like any other;
        // registerIfSubscribed filters those out.
        handlers.put(event.subscribe(), event);
    }

    /**
     * Returns true only when a handler was found and called; an unknown name is not an error.
     */
    public boolean dispatch(Context context, String eventName, String args) {
        Event event = getEvent(eventName);
        if (event != null) {
            event.call(context, args);
            return true;
        }
        return false;
    }

    public void registerIfSubscribed(Event event) {
        if (!TextUtils.isEmpty(event.subscribe()))
            register(event);
    }
}
