/*
 * Pages through a fixed, caller-built list of QuickBuyFragment instances, with the fragment state
 * handling of FragmentStatePagerAdapter.
 */
package com.rs.dhb.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.rs.dhb.quickbuy.activity.QuickBuyFragment;

import java.util.List;

public class QuickBuyPaggerAdapter extends FragmentStatePagerAdapter {
    List<QuickBuyFragment> fragments ;

    public QuickBuyPaggerAdapter(List<QuickBuyFragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the existing instance at the position instead of creating one; the pager calls
        // this again when a destroyed page comes back.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
