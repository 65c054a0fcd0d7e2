/*
 * Connects InsteadPaymentActivity's annotated fields to the views in its layout and routes taps to
 * its onClick. The constructor looks up each id under a root view and assigns the activity's
 * fields. It also hooks a debouncing click listener onto the guide text, the request button and
 * the back header. unbind reverses all of it and may run only once.
 */
package com.rs.dhb.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.rs.dhb.view.magicviewpager.AutoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InsteadPaymentActivity_ViewBinding implements Unbinder {
  private InsteadPaymentActivity target;

  private View useGuideView;
  private View callFriendsPayView;
  private View headerBackView;

  @UiThread
  public InsteadPaymentActivity_ViewBinding(InsteadPaymentActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the layout must
    // already be set; setContentView runs before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsteadPaymentActivity_ViewBinding(final InsteadPaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails on a missing id or wrong view type, naming the quoted field in
    // the error, instead of leaving a null field.
    target.autoScrollBanner = Utils.findRequiredViewAsType(source, R.id.instead_pay_banner, "field 'autoScrollBanner'", AutoScrollViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.instead_pay_indicator_banner, "field 'magicIndicator'", MagicIndicator.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'title'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.instead_pay_order_num, "field 'orderNumTv'", TextView.class);
    target.orderNumLabTv = Utils.findRequiredViewAsType(source, R.id.instead_pay_order_num_label, "field 'orderNumLabTv'", TextView.class);
    target.thisTimePayTv = Utils.findRequiredViewAsType(source, R.id.instead_pay_current, "field 'thisTimePayTv'", TextView.class);
    target.payMessageEt = Utils.findRequiredViewAsType(source, R.id.instead_pay_message, "field 'payMessageEt'", EditText.class);
    target.payMessageNumTv = Utils.findRequiredViewAsType(source, R.id.instead_pay_message_num, "field 'payMessageNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.instead_pay_use_guide, "field 'useGuideTv' and method 'onClick'");
    target.useGuideTv = Utils.castView(view, R.id.instead_pay_use_guide, "field 'useGuideTv'", TextView.class);
    // The view is kept so unbind can detach its listener later. Each of the three clickable views
    // is handled this way, and all forward to the same onClick, which dispatches on view id.
    useGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.instead_pay_call_friends_pay, "field 'callFriendsPayBtn' and method 'onClick'");
    target.callFriendsPayBtn = Utils.castView(view, R.id.instead_pay_call_friends_pay, "field 'callFriendsPayBtn'", Button.class);
    callFriendsPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back header has no field, only the click route, so it is looked up with findRequiredView
    // alone.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsteadPaymentActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoScrollBanner = null;
    target.magicIndicator = null;
    target.title = null;
    target.orderNumTv = null;
    target.orderNumLabTv = null;
    target.thisTimePayTv = null;
    target.payMessageEt = null;
    target.payMessageNumTv = null;
    target.useGuideTv = null;
    target.callFriendsPayBtn = null;

    // Listeners are removed and the stored views dropped so the views keep no reference back to
    // the activity.
    useGuideView.setOnClickListener(null);
    useGuideView = null;
    callFriendsPayView.setOnClickListener(null);
    callFriendsPayView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
