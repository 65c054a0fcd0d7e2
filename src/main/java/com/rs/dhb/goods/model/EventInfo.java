/*
 * Holds a list of string maps set at construction or through the setter; the getter returns the
 * same list object it was given.
 */
package com.rs.dhb.goods.model;

import java.util.List;
import java.util.Map;

public class EventInfo {
    private List<Map<String, String>> eventMaps;

    public EventInfo(List<Map<String, String>> eventMaps) {
        this.eventMaps = eventMaps;
    }

    public List<Map<String, String>> getEventMaps() {
        return eventMaps;
    }

    public void setEventMaps(List<Map<String, String>> eventMaps) {
        this.eventMaps = eventMaps;
    }
}
