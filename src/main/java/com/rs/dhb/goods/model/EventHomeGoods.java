/*
 * Carries one list of string-keyed maps; the constructor and setter store the reference they
 * receive, and the getter returns that same list.
 */
package com.rs.dhb.goods.model;

import java.util.List;
import java.util.Map;

public class EventHomeGoods {
    private List<Map<String,String>> eventMaps;

    public EventHomeGoods(List<Map<String, String>> eventMaps) {
        this.eventMaps = eventMaps;
    }

    public List<Map<String, String>> getEventMaps() {
        return eventMaps;
    }

    public void setEventMaps(List<Map<String, String>> eventMaps) {
        this.eventMaps = eventMaps;
    }
}
