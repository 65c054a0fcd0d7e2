/*
 * Pages a caller-supplied list of fragments in a ViewPager, position for position, without page
 * titles.
 */
package com.rs.dhb.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class CommonFragmentAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragments;

    public CommonFragmentAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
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
        // Delegating lets FragmentStatePagerAdapter save the page's fragment state and remove the
        // fragment once it leaves the retained range.
        super.destroyItem(container,position,object);
    }
}
