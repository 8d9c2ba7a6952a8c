package com.qualanex.toolslibrary.event;

/**
 * The event every post helper sends. It is a BusEvent, so subscribers of either type receive it; type and code
 * hold the same name as action.
 */
public class MessageEvent extends BusEvent {

    public String type;
    public String code;

    public MessageEvent(String action, Object data) {
        super(action, data);
        this.type = action;
        this.code = action;
    }
}
