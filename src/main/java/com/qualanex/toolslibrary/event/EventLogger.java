package com.qualanex.toolslibrary.event;

/**
 * Posts an event with no payload.
 */
public class EventLogger {

    public static void post(String action) {
        EventBusHelper.post(action, null);
    }
}
