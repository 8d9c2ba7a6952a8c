/*
 * Wraps an action name and an optional payload in a MessageEvent and posts it on the default
 * EventBus, where subscribers receive it and branch on the action.
 */
package com.qualanex.toolslibrary.event;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    public static void post(String action, Object data) {
        EventBus.getDefault().post(new MessageEvent(action, data));
    }

    /**
     * Posts an event with no payload.
     */
    public static void post(String action) {
        post(action, null);
    }
}
