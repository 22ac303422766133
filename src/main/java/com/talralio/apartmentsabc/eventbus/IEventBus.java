package com.talralio.apartmentsabc.eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The app's entry to the default EventBus: registering a subscriber twice, or one without
 * {@code @Subscribe} methods (WikiSearchActivity registers so), or unregistering one that is not
 * registered does nothing.
 */
public class IEventBus {

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            try {
                bus.register(subscriber);
            } catch (EventBusException noSubscriberMethods) {
                // nothing to deliver to it
            }
        }
    }

    public static void unRegister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        unRegister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Posts a MessageEvent whose code string is {@code code} and whose message is {@code message}. */
    public static void post(String code, Object message) {
        EventBus.getDefault().post(new MessageEvent(code, message));
    }

    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public static void postSticky(int code) {
        EventBus.getDefault().postSticky(new MessageEvent(code));
    }

    public static void postSticky(int code, String value) {
        EventBus.getDefault().postSticky(new MessageEvent(code, value));
    }

    public static void postSticky(int code, Object message) {
        EventBus.getDefault().postSticky(new MessageEvent(code, message));
    }

    public static void postSticky(int code, int value, String str) {
        EventBus.getDefault().postSticky(new MessageEvent(code, value, str));
    }
}
