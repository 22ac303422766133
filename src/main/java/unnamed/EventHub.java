/*
 * Registers and unregisters objects on the default EventBus. It skips null and already-registered
 * subscribers, because registering the same object twice would make EventBus throw.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/** Registers a screen for the app's EventBus events (objects without @Subscribe methods are skipped). */
public class EventHub {
    private static final EventHub INSTANCE = new EventHub();

    public static EventHub getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (subscriber == null || bus.isRegistered(subscriber)) return;
        try {
            bus.register(subscriber);
        } catch (RuntimeException e) {
            Logger2.warn("no event handlers in " + subscriber.getClass().getSimpleName());
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber);
    }
}
