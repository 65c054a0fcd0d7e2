/*
 * Finds the fragment's five views by id inside a given root view and stores them in its fields;
 * unbind sets the same fields back to null. The findRequired calls throw when an id is missing, or
 * when the view is not of the requested class, so a layout without one of these ids fails at bind
 * time.
 */
package com.rs.dhb.quickbuy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.push.R;

public class QuickBuyFragment_ViewBinding implements Unbinder {
  private QuickBuyFragment target;

  @UiThread
  public QuickBuyFragment_ViewBinding(QuickBuyFragment target, View source) {
    this.target = target;

    target.mRvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mRvGoodsList'", RecyclerView.class);
    // No class is passed, so mTransView is stored as a plain View.
    target.mTransView = Utils.findRequiredView(source, R.id.trans_view, "field 'mTransView'");
    target.mIvNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'mIvNoData'", TextView.class);
    target.mTlRefresh = Utils.findRequiredViewAsType(source, R.id.tl_refresh, "field 'mTlRefresh'", TwinklingRefreshLayout.class);
    target.mIvBackTop = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'mIvBackTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickBuyFragment target = this.target;
    // unbind may run only once: the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGoodsList = null;
    target.mTransView = null;
    target.mIvNoData = null;
    target.mTlRefresh = null;
    target.mIvBackTop = null;
  }
}
