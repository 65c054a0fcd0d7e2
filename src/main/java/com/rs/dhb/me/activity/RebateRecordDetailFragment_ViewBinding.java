/*
 * Connects RebateRecordDetailFragment's view fields to its inflated layout and wires the log row's
 * click to onViewClicked. unbind undoes both.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class RebateRecordDetailFragment_ViewBinding implements Unbinder {
  private RebateRecordDetailFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View logLayoutView;

  @UiThread
  public RebateRecordDetailFragment_ViewBinding(final RebateRecordDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mTypeText = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'mTypeText'", TextView.class);
    target.mTypeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'mTypeLayout'", RelativeLayout.class);
    target.mNoText = Utils.findRequiredViewAsType(source, R.id.no_text, "field 'mNoText'", TextView.class);
    target.mNoLayout = Utils.findRequiredViewAsType(source, R.id.no_layout, "field 'mNoLayout'", RelativeLayout.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeText'", TextView.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'mTimeLayout'", RelativeLayout.class);
    target.mRemarkText = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'mRemarkText'", TextView.class);
    // log_layout must exist even though no field holds it. Its debounced listener drops rapid
    // repeat taps.
    view = Utils.findRequiredView(source, R.id.log_layout, "method 'onViewClicked'");
    logLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener calls the fragment directly, so it keeps the fragment reachable until
        // unbind removes it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateRecordDetailFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mStatus = null;
    target.mTypeText = null;
    target.mTypeLayout = null;
    target.mNoText = null;
    target.mNoLayout = null;
    target.mTimeText = null;
    target.mTimeLayout = null;
    target.mRemarkText = null;

    // Removing the listener means the view no longer holds a path back to the fragment.
    logLayoutView.setOnClickListener(null);
    logLayoutView = null;
  }
}
