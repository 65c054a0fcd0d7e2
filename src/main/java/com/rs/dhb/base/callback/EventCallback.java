package com.rs.dhb.base.callback;

/**
 * A fragment or dialog hands an event to its host: an event code, a sub-code (position, action)
 * and the event's value.
 */
public interface EventCallback {
    /**
     * What obj holds depends on eventCode; receivers cast it to match.
     */
    void dispatchEvent(int eventCode, int childCode, Object obj);
}
