package com.qualanex.toolslibrary.event;

/**
 * The event every post helper sends: an action name and an optional payload.
 */
public class MessageEvent {

    public String action;
    public Object data;

    public MessageEvent(String action, Object data) {
        this.action = action;
        this.data = data;
    }
}
