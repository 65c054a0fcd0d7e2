/*
 * Wraps a list of string-to-string maps given to the constructor and replaceable through the
 * setter; the list reference is stored as given.
 */
package com.rs.dhb.goods.model;

import java.util.List;
import java.util.Map;

public class EventDBData {
    private List<Map<String,String>> eventMaps;

    public EventDBData(List<Map<String, String>> eventMaps) {
        this.eventMaps = eventMaps;
    }

    public List<Map<String, String>> getEventMaps() {
        return eventMaps;
    }

    public void setEventMaps(List<Map<String, String>> eventMaps) {
        this.eventMaps = eventMaps;
    }
}
