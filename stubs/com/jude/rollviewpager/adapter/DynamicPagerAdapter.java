// Stand-in for RollViewPager 1.4.x (com.jude.rollviewpager) adapter.DynamicPagerAdapter, which is not served:
// a PagerAdapter that makes each page's view with getView and rebuilds pages on a data change.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class DynamicPagerAdapter extends PagerAdapter {

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = getView(container, position);
        container.addView(itemView);
        return itemView;
    }

    public abstract View getView(ViewGroup container, int position);
}
