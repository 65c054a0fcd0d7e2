/*
 * Pages a fixed list of ComboDetailFragment instances in a ViewPager, one per position, with tab
 * titles taken from a parallel array when one is given.
 */
package com.rs.dhb.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.rs.dhb.promotion.activity.ComboDetailFragment;

import java.util.List;

public class ComboPagerAdapter extends FragmentStatePagerAdapter {

    List<ComboDetailFragment> fragments;
    String[] titles;

    public ComboPagerAdapter(String[] titles, List<ComboDetailFragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A non-null titles array must have at least as many entries as there are fragments, since
        // it is indexed by the same position. Without it, the base PagerAdapter title is used.
        CharSequence result = null;
        if (titles != null) {
            result = titles[position];
        } else {
            result = super.getPageTitle(position);
        }
        return result;
    }
}
