/*
 * Callback that WheelView.setCurrentItem invokes with the previous and new index.
 */
package com.zenvidex.dhbplugin.picker.widget;

/**
 * Sort:滚轮当前项改变的监听
 */
public interface WheelChangeListener {

    void onChanged(WheelView wheelView, int oldValue, int newValue);
}
