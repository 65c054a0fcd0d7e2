/*
 * ButterKnife binding for MLocalOrderListAdapter.Holder: the constructor looks up six text views
 * and the delete button in a row view by ID and stores them in the holder, and unbind sets all
 * seven fields back to null.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MLocalOrderListAdapter$Holder_ViewBinding implements Unbinder {
  private MLocalOrderListAdapter.Holder target;

  @UiThread
  public MLocalOrderListAdapter$Holder_ViewBinding(MLocalOrderListAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from list_m_local_order or the view has another
    // type; the quoted field name appears in that error.
    target.orderNumV = Utils.findRequiredViewAsType(source, R.id.order_lv_order, "field 'orderNumV'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.order_lv_status, "field 'status'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.order_lv_count, "field 'count'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.order_lv_time, "field 'time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.order_lv_name, "field 'name'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    // The delete button is looked up as a Button, unlike the other six fields, which are
    // TextViews.
    target.btDel = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btDel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MLocalOrderListAdapter.Holder target = this.target;
    // Calling unbind a second time throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the holder even if a later field assignment
    // fails.
    this.target = null;

    target.orderNumV = null;
    target.status = null;
    target.count = null;
    target.time = null;
    target.name = null;
    target.tvOrderType = null;
    target.btDel = null;
  }
}
