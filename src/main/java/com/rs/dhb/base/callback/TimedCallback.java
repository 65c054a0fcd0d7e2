package com.rs.dhb.base.callback;

/**
 * Result of a dialog, picker or view action: a key telling which action, and its value.
 */
public interface TimedCallback {
    /**
     * CallBack and PickerCallback both report through this one method.
     */
    void callBack(int key, Object obj);
}
