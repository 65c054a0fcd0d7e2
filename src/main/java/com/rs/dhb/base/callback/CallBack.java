package com.rs.dhb.base.callback;

/**
 * A dialog reports its result code and value.
 */
public interface CallBack extends TimedCallback {
}
