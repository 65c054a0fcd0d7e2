/*
 * Connects RebateDetailFragment's text and row views to views under a given root, and wires the
 * linked-number text to the fragment's click handler. The constructor looks up every view and
 * attaches the listener. unbind clears all fields and detaches that listener, after which a second
 * unbind throws.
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

public class RebateDetailFragment_ViewBinding implements Unbinder {
  private RebateDetailFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View linkNoView;

  @UiThread
  public RebateDetailFragment_ViewBinding(final RebateDetailFragment target, View source) {
    this.target = target;

    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mTypeText = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'mTypeText'", TextView.class);
    target.mTypeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'mTypeLayout'", RelativeLayout.class);
    target.mNoText = Utils.findRequiredViewAsType(source, R.id.no_text, "field 'mNoText'", TextView.class);
    target.mNoLayout = Utils.findRequiredViewAsType(source, R.id.no_layout, "field 'mNoLayout'", RelativeLayout.class);
    // The view is fetched without a type first because it has two roles: it is cast for the field
    // and it also receives the click listener.
    View view = Utils.findRequiredView(source, R.id.link_no_text, "field 'mLinkNoText' and method 'onViewClicked'");
    target.mLinkNoText = Utils.castView(view, R.id.link_no_text, "field 'mLinkNoText'", TextView.class);
    linkNoView = view;
    // The debouncing listener drops a click that comes right after another, so one tap does not
    // dispatch the event twice; target is final so the anonymous listener can call it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLinkNoLayout = Utils.findRequiredViewAsType(source, R.id.link_no_layout, "field 'mLinkNoLayout'", RelativeLayout.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeText'", TextView.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'mTimeLayout'", RelativeLayout.class);
    target.mConfirmTimeText = Utils.findRequiredViewAsType(source, R.id.confirm_time_text, "field 'mConfirmTimeText'", TextView.class);
    target.mConfirmLayout = Utils.findRequiredViewAsType(source, R.id.confirm_layout, "field 'mConfirmLayout'", RelativeLayout.class);
    target.mRemarkText = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'mRemarkText'", TextView.class);
    target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateDetailFragment target = this.target;
    // Nulling the reference first makes a second call throw before anything is cleared again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mStatus = null;
    target.mTypeText = null;
    target.mTypeLayout = null;
    target.mNoText = null;
    target.mNoLayout = null;
    target.mLinkNoText = null;
    target.mLinkNoLayout = null;
    target.mTimeText = null;
    target.mTimeLayout = null;
    target.mConfirmTimeText = null;
    target.mConfirmLayout = null;
    target.mRemarkText = null;
    target.mLine1 = null;

    // Removing the listener stops the view from keeping the fragment reachable through the
    // anonymous class after the fields are cleared.
    linkNoView.setOnClickListener(null);
    linkNoView = null;
  }
}
