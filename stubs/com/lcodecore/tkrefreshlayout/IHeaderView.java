// Stand-in for TwinklingRefreshLayout 1.0.x (com.lcodecore.tkrefreshlayout) IHeaderView, which is not served:
// the view shown above the content while pulling down and refreshing.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    void onPullingDown(float fraction);

    void startAnim();

    void reset();
}
