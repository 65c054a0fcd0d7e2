/*
 * Connects MOrderOutGoodsFragment's list, item-count text, confirm layout and its two buttons to
 * views found by id in the inflated layout. unbind sets all five fields back to null. The fragment
 * then needs another bind before these fields can be used.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MOrderOutGoodsFragment_ViewBinding implements Unbinder {
  private MOrderOutGoodsFragment target;

  @UiThread
  public MOrderOutGoodsFragment_ViewBinding(MOrderOutGoodsFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name appears in
    // the error otherwise, so a renamed id in the layout fails here.
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.od_gds_item, "field 'pullLV'", ListView.class);
    target.orderNumV = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNumV'", TextView.class);
    target.od_gds_btn_layout_confirm = Utils.findRequiredViewAsType(source, R.id.od_gds_btn_layout_confirm, "field 'od_gds_btn_layout_confirm'", LinearLayout.class);
    target.order_detail_let_msg = Utils.findRequiredViewAsType(source, R.id.order_detail_let_msg, "field 'order_detail_let_msg'", Button.class);
    target.order_detail_recv_ok = Utils.findRequiredViewAsType(source, R.id.order_detail_recv_ok, "field 'order_detail_recv_ok'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderOutGoodsFragment target = this.target;
    // Clearing target right after this check makes any second call to unbind throw instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null keeps the fragment from holding on to views from the released
    // layout.
    target.pullLV = null;
    target.orderNumV = null;
    target.od_gds_btn_layout_confirm = null;
    target.order_detail_let_msg = null;
    target.order_detail_recv_ok = null;
  }
}
