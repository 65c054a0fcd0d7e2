package com.rs.dhb.base.callback;

import android.view.View;

/**
 * An adapter row reports a value change or a click on one of its views to the screen.
 */
public interface ViewCallback {
    /**
     * type names which value changed; the type of value depends on it.
     */
    void valueChange(int type, Object value);

    void adapterViewClicked(int type, View view, Object value);
}
