/*
 * Pages through a fixed list of ready-made views. Each page object is the view itself: it is added
 * to the pager when instantiated and removed when destroyed, so isViewFromObject is an identity
 * check.
 */
package com.rs.dhb.base.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 大图预览: one page per picture view.
 */
public class BigImgPagerAdapter extends PagerAdapter {

    private final List<? extends View> views;

    public BigImgPagerAdapter(List<? extends View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must remove it before this position is
        // instantiated again.
        View v = views.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
