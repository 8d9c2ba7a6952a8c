package com.qualanex.toolslibrary.event;

/**
 * Posts an event with no payload; post, log and onEvent are the same.
 */
public class EventLogger {

    public static void post(String action) {
        EventBusHelper.post(action, null);
    }

    public static void log(String action) {
        post(action);
    }

    public static void onEvent(String action) {
        post(action);
    }
}
