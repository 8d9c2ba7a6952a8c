package com.qualanex.toolslibrary.event;

/**
 * Base of the app's event-name holders.
 */
public class BaseEventType {
}
