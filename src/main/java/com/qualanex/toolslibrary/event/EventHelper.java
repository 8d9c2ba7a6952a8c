package com.qualanex.toolslibrary.event;

/**
 * Same as EventBusHelper: post(String, Object).
 */
public class EventHelper extends EventBusHelper {
}
