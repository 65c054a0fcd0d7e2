/*
 * Wraps LinearLayoutManager so that an IndexOutOfBoundsException thrown during a layout pass is
 * logged as a warning instead of propagating. Both constructors only forward to the parent.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * LinearLayoutManager that survives the "Inconsistency detected" crash when the data changes
 * while a layout pass runs.
 */
public class DHBLinearLayoutManager extends LinearLayoutManager {

    public DHBLinearLayoutManager(Context context) {
        super(context);
    }

    public DHBLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught here; any other exception from the parent's
            // layout pass still propagates.
            Log.w("DHBLinearLayoutManager", e);
        }
    }
}
