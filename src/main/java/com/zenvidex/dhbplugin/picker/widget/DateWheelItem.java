/*
 * Immutable value for one year, month or day entry of a date wheel; toString supplies its label.
 */
package com.zenvidex.dhbplugin.picker.widget;

/**
 * Sort:日期滚轮的一项,年、月、日中只有一个不为0
 */
public class DateWheelItem {

    private final int year;
    private final int month;
    private final int day;

    public DateWheelItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public String toString() {
        // The first non-zero field wins: (0, 3, 0) gives 3月, and all zeros gives 0日.
        if (year != 0) {
            return year + "年";
        }
        if (month != 0) {
            return month + "月";
        }
        return day + "日";
    }
}
