/*
 * Binds MPayRecordFragment's six view fields to views found by id in the inflated layout and
 * clears them on unbind. findRequiredViewAsType throws when a view is missing or of another type,
 * naming the field in its message.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class MPayRecordFragment_ViewBinding implements Unbinder {
  private MPayRecordFragment target;

  @UiThread
  public MPayRecordFragment_ViewBinding(MPayRecordFragment target, View source) {
    this.target = target;

    target.pullLV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_item, "field 'pullLV'", RealHeightListView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_rcd_btn, "field 'payBtn'", Button.class);
    target.sd_payV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_pay_name, "field 'sd_payV'", TextView.class);
    target.hs_payV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_paied_name, "field 'hs_payV'", TextView.class);
    target.nd_payV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_needpay_name, "field 'nd_payV'", TextView.class);
    target.pend_receipt_price_name = Utils.findRequiredViewAsType(source, R.id.pend_receipt_price_name, "field 'pend_receipt_price_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MPayRecordFragment target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.pullLV = null;
    target.payBtn = null;
    target.sd_payV = null;
    target.hs_payV = null;
    target.nd_payV = null;
    target.pend_receipt_price_name = null;
  }
}
