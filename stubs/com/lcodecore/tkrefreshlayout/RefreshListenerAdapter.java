// Stand-in for TwinklingRefreshLayout 1.0.x (com.lcodecore.tkrefreshlayout) RefreshListenerAdapter, which is
// not served: the listener TwinklingRefreshLayout calls while pulling, on refresh and on load-more.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /** fraction: pulled distance / header height (1 = far enough to refresh). */
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    /** Called as the header goes back after a pull or a refresh; 0 when it is fully back. */
    public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
