/*
 * Data source that WheelView queries for the item count and item text.
 */
package com.zenvidex.dhbplugin.picker.widget;

/**
 * Sort:滚轮数据
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    /**
     * Sort:最长项的字符数
     */
    int getMaximumLength();
}
