package com.qualanex.toolslibrary.event;

/**
 * An EventBus event: an action name and an optional payload.
 */
public class BusEvent {

    public String action;
    public Object data;

    public BusEvent(String action, Object data) {
        this.action = action;
        this.data = data;
    }
}
