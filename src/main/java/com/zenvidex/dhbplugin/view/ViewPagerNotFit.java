/*
 * Extends ViewPager with a nested PagerAdapter that reports no pages and a setViews method that
 * takes an array of layout resource ids and starts a new views list. Both constructors defer to
 * ViewPager.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 页卡适配ViewPager
 */

public class ViewPagerNotFit extends ViewPager {

    private List<View> views;

    public ViewPagerNotFit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerNotFit(Context context) {
        super(context);
    }

    /**
     * getCount returns 0, so a pager given this adapter has no pages to show; isViewFromObject
     * matches pages by identity.
     */
    class EmptyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return null;
        }
    }

    public void setViews(int[] pageRess) {
        views = new ArrayList<>();

        for (int pageRes : pageRess) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
        }

    }
}
