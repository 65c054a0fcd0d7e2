/*
 * Subclass of the platform NumberPicker whose value-change callback reports this subclass type
 * instead of the platform one, by wrapping the caller's listener.
 */
package com.zenvidex.dhbplugin.picker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Sort:数字选择器,FORMATTER 把数字显示为两位(如 05)
 */
public class NumberPicker extends android.widget.NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    public static final Formatter FORMATTER = new Formatter() {
        @Override
        public String format(int value) {
            // %02d pads to two digits: 5 becomes 05, 12 stays 12, and 123 is not cut.
            return String.format(Locale.US, "%02d", value);
        }
    };

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The parameter is this class's own listener type, so this method overloads the platform one
     * rather than overriding it. null clears the listener.
     */
    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null : new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }
}
