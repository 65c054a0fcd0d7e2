/*
 * Connects QrPayDialog's annotated fields and its onclick handler to views in the dialog, and is
 * the class ButterKnife.bind(dialog) uses for that dialog. The constructor finds each required
 * view by id, assigns it to the dialog's field, and keeps the two clickable views. Those views get
 * debouncing listeners that forward to onclick. unbind clears the fields and listeners once; a
 * second call throws.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;

public class QrPayDialog_ViewBinding implements Unbinder {
  private QrPayDialog target;

  private View refreshBtnView;

  private View closeBtnView;

  @UiThread
  public QrPayDialog_ViewBinding(QrPayDialog target) {
    // With no view given, lookups search the dialog window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrPayDialog_ViewBinding(final QrPayDialog target, View source) {
    this.target = target;

    View view;
    target.payNumTv = Utils.findRequiredViewAsType(source, R.id.qr_pay_this_time_pay_num, "field 'payNumTv'", TextView.class);
    target.paymentFree = Utils.findRequiredViewAsType(source, R.id.qr_payment_free, "field 'paymentFree'", TextView.class);
    target.deadlineTv = Utils.findRequiredViewAsType(source, R.id.qr_pay_deadline, "field 'deadlineTv'", TextView.class);
    target.invalidLabelTv = Utils.findRequiredViewAsType(source, R.id.qr_pay_qr_invalid_label, "field 'invalidLabelTv'", TextView.class);
    // The refresh button is both a bound field and a click source, so it is looked up once and
    // then cast to Button.
    view = Utils.findRequiredView(source, R.id.qr_pay_qr_refresh_btn, "field 'invalidRefreshBtn' and method 'onclick'");
    target.invalidRefreshBtn = Utils.castView(view, R.id.qr_pay_qr_refresh_btn, "field 'invalidRefreshBtn'", Button.class);
    refreshBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_pay_qr_code, "field 'qrCode'", SimpleDraweeView.class);
    target.payTipTv = Utils.findRequiredViewAsType(source, R.id.qr_pay_tip, "field 'payTipTv'", TextView.class);
    // The close button has no field; it is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.qr_pay_close_btn, "method 'onclick'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QrPayDialog target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payNumTv = null;
    target.paymentFree = null;
    target.deadlineTv = null;
    target.invalidLabelTv = null;
    target.invalidRefreshBtn = null;
    target.qrCode = null;
    target.payTipTv = null;

    // Detaching the listeners drops their references to the dialog held through the captured
    // target.
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
