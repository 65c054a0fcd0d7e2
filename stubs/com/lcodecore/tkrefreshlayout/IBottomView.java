// Stand-in for TwinklingRefreshLayout 1.0.x (com.lcodecore.tkrefreshlayout) IBottomView, which is not served:
// the view shown below the content while pulling up and loading more.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    void onPullingUp(float fraction);

    void startAnim();

    void reset();
}
