/*
 * Binds the eight views of one order-list row into MOrderListAdapter.Holder by resource id, and
 * unbind() clears them again. ButterKnife.bind in the holder's constructor creates this object
 * once per inflated row.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MOrderListAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the check in unbind() relies on this.
   */
  private MOrderListAdapter.Holder target;

  @UiThread
  public MOrderListAdapter$Holder_ViewBinding(MOrderListAdapter.Holder target, View source) {
    this.target = target;

    // A missing id or a view of another class throws as soon as the row is inflated, and the
    // message names the field.
    target.tagImgV = Utils.findRequiredViewAsType(source, R.id.order_lv_tag, "field 'tagImgV'", ImageView.class);
    target.orderNumV = Utils.findRequiredViewAsType(source, R.id.order_lv_order, "field 'orderNumV'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.order_lv_status, "field 'status'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.order_lv_count, "field 'count'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.order_lv_time, "field 'time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.order_lv_name, "field 'name'", TextView.class);
    target.bugAgainBtn = Utils.findRequiredViewAsType(source, R.id.buy_again, "field 'bugAgainBtn'", Button.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'payBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderListAdapter.Holder target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the holder no longer keeps the row's views reachable.
    target.tagImgV = null;
    target.orderNumV = null;
    target.status = null;
    target.count = null;
    target.time = null;
    target.name = null;
    target.bugAgainBtn = null;
    target.payBtn = null;
  }
}
