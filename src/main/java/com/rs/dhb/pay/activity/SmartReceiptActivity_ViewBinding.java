/*
 * Wires a SmartReceiptActivity to its layout through ButterKnife's Unbinder contract. The
 * constructors fill five TextView fields on the activity and attach click listeners to five views.
 * Each listener forwards to the activity's onViewClicked, which must tell the views apart by the
 * View it receives. The binding keeps the activity and the clickable views so that unbind can
 * detach the listeners and drop the references, and unbind may be called only once.
 */
package com.rs.dhb.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class SmartReceiptActivity_ViewBinding implements Unbinder {
  private SmartReceiptActivity activity;

  /**
   * Clickable views are held here only so unbind can remove their listeners, since the activity
   * has no fields for them.
   */
  private View backButtonView;

  private View skf2CopyView;

  private View skfCopyView;

  private View skzhCopyView;

  private View payFinishLeftView;

  @UiThread
  public SmartReceiptActivity_ViewBinding(SmartReceiptActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartReceiptActivity_ViewBinding(final SmartReceiptActivity target, View source) {
    this.activity = target;

    // Each findRequiredViewAsType throws if the id is absent or the view is not a TextView, and
    // the quoted text names the field in that error.
    target.ordersIdV = Utils.findRequiredViewAsType(source, R.id.orders_id, "field 'ordersIdV'", TextView.class);
    target.ordersAmountV = Utils.findRequiredViewAsType(source, R.id.orders_amount, "field 'ordersAmountV'", TextView.class);
    target.receiptNameV = Utils.findRequiredViewAsType(source, R.id.receipt_name, "field 'receiptNameV'", TextView.class);
    target.skzhNameV = Utils.findRequiredViewAsType(source, R.id.skzh_name, "field 'skzhNameV'", TextView.class);
    target.skf2NameV = Utils.findRequiredViewAsType(source, R.id.skf2_name, "field 'skf2NameV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backButtonView = view;
    // ButterKnife's debouncing listener ignores a click that follows another debounced click
    // before the main thread re-enables clicks, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.skf2_copy, "method 'onViewClicked'");
    skf2CopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.skf_copy, "method 'onViewClicked'");
    skfCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.skzh_copy, "method 'onViewClicked'");
    skzhCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_finish_left, "method 'onViewClicked'");
    payFinishLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartReceiptActivity target = this.activity;
    // The activity is nulled on the first unbind, so a second call throws here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.ordersIdV = null;
    target.ordersAmountV = null;
    target.receiptNameV = null;
    target.skzhNameV = null;
    target.skf2NameV = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    skf2CopyView.setOnClickListener(null);
    skf2CopyView = null;
    skfCopyView.setOnClickListener(null);
    skfCopyView = null;
    skzhCopyView.setOnClickListener(null);
    skzhCopyView = null;
    payFinishLeftView.setOnClickListener(null);
    payFinishLeftView = null;
  }
}
