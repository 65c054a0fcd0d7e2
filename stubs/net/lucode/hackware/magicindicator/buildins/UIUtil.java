// Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator) buildins.UIUtil, which is not served.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
