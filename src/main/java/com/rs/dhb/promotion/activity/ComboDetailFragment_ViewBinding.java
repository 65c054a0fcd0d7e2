/*
 * Binds the fragment's eleven view fields on construction and clears them on unbind. The
 * constructor looks each one up in the inflated root by id and expected type. ButterKnife.bind in
 * the fragment returns this object as its Unbinder, and the fragment calls unbind from
 * onDestroyView.
 */
package com.rs.dhb.promotion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.push.R;

public class ComboDetailFragment_ViewBinding implements Unbinder {
  private ComboDetailFragment target;

  @UiThread
  public ComboDetailFragment_ViewBinding(ComboDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, so the
    // layout must contain every one of these views; the quoted string names the field in that
    // error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", FrameLayout.class);
    target.mComboList = Utils.findRequiredViewAsType(source, R.id.combo_list, "field 'mComboList'", RecyclerView.class);
    target.mTimeIcon = Utils.findRequiredViewAsType(source, R.id.time_icon, "field 'mTimeIcon'", ImageView.class);
    target.mGG = Utils.findRequiredViewAsType(source, R.id.place_text, "field 'mGG'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mTcSalePrice = Utils.findRequiredViewAsType(source, R.id.tc_sale_price, "field 'mTcSalePrice'", TextView.class);
    target.mTcPrice = Utils.findRequiredViewAsType(source, R.id.tc_price, "field 'mTcPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboDetailFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree; code that runs
    // later, like the delayed refresh stop, must null-check them.
    target.mTitle = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mStatus = null;
    target.mTitleLayout = null;
    target.mComboList = null;
    target.mTimeIcon = null;
    target.mGG = null;
    target.mRefreshLayout = null;
    target.mTcSalePrice = null;
    target.mTcPrice = null;
  }
}
