package com.rs.dhb.base.callback;

/**
 * A view reports an action and its value.
 */
public interface SimpleCallback {
    /**
     * What obj holds depends on action; receivers cast it to match.
     */
    void dispatch(int action, Object obj);
}
