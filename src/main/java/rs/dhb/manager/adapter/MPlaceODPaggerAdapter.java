/*
 * Supplies a list of MNewPlaceODFragment pages to a ViewPager, returning the fragment already
 * built at each index. The page count is the list size at the time the pager asks.
 */
package rs.dhb.manager.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

import rs.dhb.manager.placeod.activity.MNewPlaceODFragment;

public class MPlaceODPaggerAdapter extends FragmentStatePagerAdapter {
    List<MNewPlaceODFragment> fragments;

    public MPlaceODPaggerAdapter(List<MNewPlaceODFragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return  fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * Returning null saves no fragment state for the pager to hand back when it restores.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
