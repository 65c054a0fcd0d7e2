// Stand-in for the chart module's DensityUtils (dhb.chart.view), which is not served.
package dhb.chart.view;

import android.content.Context;

public class DensityUtils {
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
