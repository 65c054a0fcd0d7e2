package com.rs.dhb.base.callback;

/**
 * A picker reports the chosen item: which picker and the value chosen.
 */
public interface PickerCallback extends TimedCallback {
}
