/*
 * One shared entry point to EventBus.getDefault(); unRegister checks registration first, so
 * calling it twice or without register does nothing.
 */
package utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers subscribers with the default EventBus.
 */
public class EventPush {
    private static final EventPush INSTANCE = new EventPush();

    public static EventPush ins() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
