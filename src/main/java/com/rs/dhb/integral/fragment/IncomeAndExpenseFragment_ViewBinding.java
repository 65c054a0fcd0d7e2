/*
 * Connects the income and expense fragment's four view fields to views found by ID in its root
 * view, and clears them again. The constructor fills the fields, and each lookup throws if its
 * view is missing or of the wrong type. unbind() sets them to null and may run only once.
 */
package com.rs.dhb.integral.fragment;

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

public class IncomeAndExpenseFragment_ViewBinding implements Unbinder {
  private IncomeAndExpenseFragment target;

  @UiThread
  public IncomeAndExpenseFragment_ViewBinding(IncomeAndExpenseFragment target, View source) {
    this.target = target;

    // The string names the field in the error raised when its view is absent.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_integral_income_expense_refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_integral_income_expense_rev, "field 'mRecyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeAndExpenseFragment target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.noDataLayout = null;
    target.noDataTv = null;
  }
}
