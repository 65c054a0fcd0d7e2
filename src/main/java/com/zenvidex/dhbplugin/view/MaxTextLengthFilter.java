/*
 * Input filter for numeric fields. Each edit is first applied to a copy of the text, and the edit
 * is refused by returning an empty string unless the result is digits with at most one dot and at
 * most accuracy decimal places. Zero can also be refused, and any value above a limit is refused
 * with a toast naming that limit. The limit is read on every edit from the provider given at
 * construction, or from maxValue when that provider is null.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import java.math.BigDecimal;

/**
 * 数量输入限制:小数位数不超过accuracy,数值不超过最大值(由provider实时给出,否则用maxValue);
 * isZero为false且不允许小数时不接受0
 */
public class MaxTextLengthFilter implements InputFilter {

    public interface ValueProvider {
        double getValue();
    }

    public interface MaxNumberProvider {
        double getMaxNumber();
    }

    private final Context context;
    private final int accuracy;
    private final double maxValue;
    private final boolean isZero;
    private ValueProvider valueProvider;
    private MaxNumberProvider maxNumberProvider;

    public MaxTextLengthFilter(Context context, int accuracy, double maxValue, boolean isZero, ValueProvider provider) {
        this(context, accuracy, maxValue, isZero);
        this.valueProvider = provider;
    }

    public MaxTextLengthFilter(Context context, int accuracy, double maxValue, boolean isZero, MaxNumberProvider provider) {
        this(context, accuracy, maxValue, isZero);
        this.maxNumberProvider = provider;
    }

    /**
     * Shared field setup; each public constructor runs this and then stores its one provider.
     */
    private MaxTextLengthFilter(Context context, int accuracy, double maxValue, boolean isZero) {
        this.context = context;
        this.accuracy = accuracy;
        this.maxValue = maxValue;
        this.isZero = isZero;
    }

    /**
     * valueProvider is checked before maxNumberProvider. Each public constructor sets only one of
     * them, so with a null provider the fixed maxValue is the limit.
     */
    private double currentMax() {
        if (valueProvider != null) {
            return valueProvider.getValue();
        }
        if (maxNumberProvider != null) {
            return maxNumberProvider.getMaxNumber();
        }
        return maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The edit is applied to a copy: the kept head of dest, the inserted slice and the kept
        // tail. For example, dest "12" with dstart=dend=2 and source "5" gives "125".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.length() == 0) {
            // Returning null accepts the change as typed, so clearing the field is never blocked.
            return null;
        }
        int dot = result.indexOf('.');
        // Digits after the first dot are length minus dot minus one. For example, "3.456" has dot
        // 1 and gives 5-1-1=3, so it is refused when accuracy is 2. With accuracy 0, any dot is
        // refused.
        if (dot >= 0 && (accuracy <= 0 || result.length() - dot - 1 > accuracy)) {
            return "";
        }
        // Refuses a leading dot such as ".5", signs, letters and a second dot; "1.2.3" passes the
        // step above and is stopped here.
        if (!result.matches("\\d+\\.?\\d*")) {
            return "";
        }
        BigDecimal value = new BigDecimal(result.endsWith(".") ? result + "0" : result);
        // Without decimals a lone 0 can not grow into a valid amount, so it is refused outright.
        if (!isZero && accuracy <= 0 && value.signum() == 0) {
            // For example, "00" parses to zero and is refused. When accuracy is above 0 this step
            // is skipped, so "0" may stay and grow into "0.5".
            return "";
        }
        double max = currentMax();
        // The limit goes through Double.toString so its shortest decimal form is compared. A value
        // equal to the limit passes. For example, max 99.0 lets "99" through, while "100" shows
        // 最多只能输入99 after stripTrailingZeros.
        if (value.compareTo(new BigDecimal(Double.toString(max))) > 0) {
            Toast.makeText(context, "最多只能输入" + new BigDecimal(Double.toString(max)).stripTrailingZeros().toPlainString(),
                    Toast.LENGTH_SHORT).show();
            return "";
        }
        return null;
    }
}
