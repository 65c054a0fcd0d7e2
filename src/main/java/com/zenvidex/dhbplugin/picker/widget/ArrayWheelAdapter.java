/*
 * Adapts a list to WheelAdapter. The list is kept by reference, so later changes to it show up in
 * the wheel.
 */
package com.zenvidex.dhbplugin.picker.widget;

import java.util.List;

/**
 * Sort:列表数据的滚轮适配器,项的文字为 toString()
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private final List<T> items;
    private final int length;

    public ArrayWheelAdapter(List<T> items, int length) {
        this.items = items;
        // The maximum length is taken as given, not measured from the items.
        this.length = length;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        // An out-of-range index returns null, which WheelView skips. A null element becomes the
        // text "null".
        if (index >= 0 && index < items.size()) {
            return String.valueOf(items.get(index));
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
