/*
 * Wires each view field of MPLGoodsListAdapter.Holder to its child view inside an inflated goods
 * row, and later clears those fields again. The constructor runs once, through ButterKnife.bind,
 * when the holder is created. unbind reverses it and must be called only once, after the
 * constructor.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;

public class MPLGoodsListAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MPLGoodsListAdapter.Holder target;

  @UiThread
  public MPLGoodsListAdapter$Holder_ViewBinding(MPLGoodsListAdapter.Holder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from the row layout or the view has another type. Every one of these ids must
    // therefore exist in the inflated layout.
    target.photo = Utils.findRequiredViewAsType(source, R.id.goods_l_img, "field 'photo'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.goods_l_name, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.goods_l_price, "field 'price'", TextView.class);
    target.shopping_car = Utils.findRequiredViewAsType(source, R.id.goods_l_car, "field 'shopping_car'", ImageButton.class);
    target.shopping_car_no = Utils.findRequiredViewAsType(source, R.id.goods_l_car_no, "field 'shopping_car_no'", Button.class);
    target.suggestV = Utils.findRequiredViewAsType(source, R.id.goods_l_tj, "field 'suggestV'", TextView.class);
    target.hotV = Utils.findRequiredViewAsType(source, R.id.goods_l_rx, "field 'hotV'", TextView.class);
    target.newV = Utils.findRequiredViewAsType(source, R.id.goods_l_xp, "field 'newV'", TextView.class);
    target.zengV = Utils.findRequiredViewAsType(source, R.id.goods_l_zs, "field 'zengV'", TextView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.goods_l_img_layout, "field 'imgLayout'", RelativeLayout.class);
    target.priceCount = Utils.findRequiredViewAsType(source, R.id.goods_l_dgg, "field 'priceCount'", TextView.class);
    target.goodsNumV = Utils.findRequiredViewAsType(source, R.id.goods_l_bh, "field 'goodsNumV'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.goods_l_unit1, "field 'unit'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.goods_l_price_l, "field 'priceLayout'", LinearLayout.class);
    target.noClickLayout = Utils.findRequiredViewAsType(source, R.id.goods_info_layout_layout, "field 'noClickLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MPLGoodsListAdapter.Holder target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the holder.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.photo = null;
    target.title = null;
    target.price = null;
    target.shopping_car = null;
    target.shopping_car_no = null;
    target.suggestV = null;
    target.hotV = null;
    target.newV = null;
    target.zengV = null;
    target.imgLayout = null;
    target.priceCount = null;
    target.goodsNumV = null;
    target.unit = null;
    target.priceLayout = null;
    target.noClickLayout = null;
  }
}
