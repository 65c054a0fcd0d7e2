/*
 * Connects the fragment's view fields to views in its inflated layout by id and clears them again.
 * The constructor looks up each view in the source view and assigns it to the target. unbind nulls
 * every one of those fields and can run only once per binding.
 */
package rs.dhb.manager.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class MPayMethodChoiseFragment_ViewBinding implements Unbinder {
  private MPayMethodChoiseFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or the view has another
   * type, so layout and fields must stay in step.
   */
  @UiThread
  public MPayMethodChoiseFragment_ViewBinding(MPayMethodChoiseFragment target, View source) {
    this.target = target;

    target.payMehodLV = Utils.findRequiredViewAsType(source, R.id.addorder_pay_method, "field 'payMehodLV'", ListView.class);
    target.moneyV = Utils.findRequiredViewAsType(source, R.id.edt_client, "field 'moneyV'", ClearEditText.class);
    target.payForTypeV = Utils.findRequiredViewAsType(source, R.id.tv_ready_money, "field 'payForTypeV'", TextView.class);
    target.payOrderLayout = Utils.findRequiredViewAsType(source, R.id.pay_order_id_l, "field 'payOrderLayout'", LinearLayout.class);
    target.orderIdV = Utils.findRequiredViewAsType(source, R.id.pay_order_id, "field 'orderIdV'", TextView.class);
    target.payDescV = Utils.findRequiredViewAsType(source, R.id.pay_choise_desc, "field 'payDescV'", TextView.class);
    target.needPayV = Utils.findRequiredViewAsType(source, R.id.pay_order_sd_pay, "field 'needPayV'", TextView.class);
    target.pend_receipt_price_tv = Utils.findRequiredViewAsType(source, R.id.pend_receipt_price_name, "field 'pend_receipt_price_tv'", TextView.class);
    // Looked up as a plain View, so no type cast is checked.
    target.pend_receipt_price_ll = Utils.findRequiredView(source, R.id.pend_receipt_price_ll, "field 'pend_receipt_price_ll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MPayMethodChoiseFragment target = this.target;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payMehodLV = null;
    target.moneyV = null;
    target.payForTypeV = null;
    target.payOrderLayout = null;
    target.orderIdV = null;
    target.payDescV = null;
    target.needPayV = null;
    target.pend_receipt_price_tv = null;
    target.pend_receipt_price_ll = null;
  }
}
