/*
 * Concrete list fragment tied to a ListActivity. Once the activity is created it asks the activity
 * to load data and reports itself ready, and it passes each network success on to the activity
 * after the base class clears its loading flag. refresh and loadMore do nothing here.
 */
package com.rs.dhb.base.activity.listActivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.rs.dhb.base.activity.ListFragment;

public class mListFragment extends ListFragment {

    public RecyclerView.Adapter adapter;

    private ListActivity activity;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Re-created from saved state, setActivity was not called: the activity adds a new
        // fragment, so this one removes itself.
        if (activity == null) {
            getFragmentManager().beginTransaction().remove(this).commit();
            return;
        }
        // loadData is requested before onFragmentReady hands this fragment to the activity.
        activity.loadData();
        activity.onFragmentReady(this);
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void loadMore() {

    }

    public void setActivity(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void networkSuccess(int index, Object returnObj) {
        // The base call runs first so loading is already false when the activity handles the
        // result.
        super.networkSuccess(index, returnObj);
        activity.onNetworkSuccess(index,returnObj);
    }
}
