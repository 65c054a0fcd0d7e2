/*
 * Connects MOrderGoodsFragment's list, count and price fields to views found by id in the inflated
 * layout, and sets them to null again on unbind.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MOrderGoodsFragment_ViewBinding implements Unbinder {
  private MOrderGoodsFragment target;

  @UiThread
  public MOrderGoodsFragment_ViewBinding(MOrderGoodsFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when a view with this id is missing or has
    // another type.
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.od_gds_item, "field 'pullLV'", ListView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderGoodsFragment target = this.target;
    // target is cleared right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
    target.tvGoodsNum = null;
    target.tvPrice = null;
  }
}
