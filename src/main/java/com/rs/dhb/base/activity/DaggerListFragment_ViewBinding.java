/*
 * Binds four views found in a source view into fields of a DaggerListFragment and clears those
 * fields again on unbind. The constructor needs the already inflated source view. unbind works
 * once: it drops the stored target first, so a second call throws IllegalStateException.
 */
package com.rs.dhb.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.push.R;

public class DaggerListFragment_ViewBinding implements Unbinder {
  private DaggerListFragment target;

  @UiThread
  public DaggerListFragment_ViewBinding(DaggerListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_integral_income_expense_refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_integral_income_expense_rev, "field 'mRecyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaggerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before clearing fields makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.noDataLayout = null;
    target.noDataTv = null;
  }
}
