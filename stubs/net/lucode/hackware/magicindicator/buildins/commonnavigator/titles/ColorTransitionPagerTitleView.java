// Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator) ColorTransitionPagerTitleView, which is
// not served: a SimplePagerTitleView; the colour changes when the page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/**
 * Here the colour snaps on selection. The MagicIndicator view blends between the normal and
 * selected colours as the page scrolls.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
