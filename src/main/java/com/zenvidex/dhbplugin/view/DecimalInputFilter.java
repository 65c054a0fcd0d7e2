/*
 * Limits what an EditText accepts to numbers no larger than a maximum, with a set number of
 * fraction digits. Android calls filter with each proposed edit. Returning null keeps the edit,
 * returning the replaced span of dest cancels it, and returning a shortened part of source keeps
 * only part of it.
 */
package com.zenvidex.dhbplugin.view;

import android.text.InputFilter;
import android.text.Spanned;

import com.zenvidex.dhbplugin.util.StringUtils;

/**
 * 限制小数位数和最大值的EditText输入
 */

public class DecimalInputFilter implements InputFilter {
    /**
     * Each filter keeps its own digits and maximum.
     */
    public int decimalDigits;
    /**
     * The one-argument constructor keeps the default maximum of 1000000.
     */
    public int maxValue = 1000000;

    public DecimalInputFilter(int digits, int max) {
        decimalDigits = digits;
        maxValue = max;
    }

    public DecimalInputFilter(int digits) {
        decimalDigits = digits;
    }

    @Override
    public CharSequence filter(CharSequence source,
                               int start,
                               int end,
                               Spanned dest,
                               int dstart,
                               int dend) {
        CharSequence rel = null;

        // temp is the text as it would read after the edit; it is parsed below to check it against
        // the maximum.
        String temp = new StringBuffer(dest).insert(dstart, source).toString();

        // Only sources that StringUtils.isNumeric accepts and that are neither empty nor a lone
        // dot are checked; any other input falls through to return null and is kept.
        if (!"".equals(source.toString()) && StringUtils.isNumeric(source.toString()) && !".".equals(source.toString())) {
            // 如果source是点，并且dest为空，代表是在前面添加小数点，直接前面添加0
            if (source.equals(".") && dest.toString().length() == 0) {
                rel = "0.";
            } else {
                if (!source.toString().equals("") && source.toString()
                        != null && !source.toString().equals(".")) {
                    double value = Double.parseDouble(temp);
                    if (value > maxValue) {
                        // Returning the span of dest being replaced leaves dest unchanged, so the
                        // keystroke is dropped; e.g. with the default 1000000, typing 1 after
                        // 100000 gives 1000001 and is refused.
                        return dest.subSequence(dstart, dend);
                    }
                    if (value == maxValue && source.toString().equals(".")) {
                        return dest.subSequence(dstart, dend);
                    }
                }

                String[] tmpNumber = dest.toString().split("\\.");

                if (tmpNumber.length > 1 && dstart > dest.toString().indexOf('.')) {
                    // diff counts how many new characters overflow the fraction: with
                    // decimalDigits 2 and dest 1.23, typing 4 after the dot gives (2 + 1) - 2 = 1,
                    // so source is cut to an empty span and the digit is dropped.
                    int diff = (tmpNumber[1].length() + 1) - decimalDigits;
                    if (diff > 0 && end >= diff) {
                        rel = source.subSequence(start,
                                end - diff);
                    }
                }
            }
        }
        return rel;
    }
}
