/*
 * Connects the views of one goods-list row to the fields of MGoodsListAdapter.Holder, and clears
 * those fields again. The constructor looks up each view by its resource id inside the row's root
 * view and stores it in the matching Holder field. unbind reverses that work and can succeed only
 * once per binding.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;

public class MGoodsListAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The Holder whose fields were filled. unbind sets it to null, which is how a repeated unbind
   * call is detected.
   */
  private MGoodsListAdapter.Holder target;

  @UiThread
  public MGoodsListAdapter$Holder_ViewBinding(MGoodsListAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type. The quoted
    // text names the field in the exception ButterKnife throws when the id is absent or the view
    // has the wrong type.
    target.photo = Utils.findRequiredViewAsType(source, R.id.goods_l_img, "field 'photo'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.goods_l_name, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.goods_l_price, "field 'price'", TextView.class);
    target.shopping_car = Utils.findRequiredViewAsType(source, R.id.goods_l_car, "field 'shopping_car'", ImageButton.class);
    target.shopping_car_no = Utils.findRequiredViewAsType(source, R.id.goods_l_car_no, "field 'shopping_car_no'", Button.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.goods_l_img_layout, "field 'imgLayout'", RelativeLayout.class);
    target.priceCount = Utils.findRequiredViewAsType(source, R.id.goods_l_dgg, "field 'priceCount'", TextView.class);
    target.goodsNumV = Utils.findRequiredViewAsType(source, R.id.goods_l_bh, "field 'goodsNumV'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.goods_l_unit1, "field 'unit'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.goods_l_price_l, "field 'priceLayout'", LinearLayout.class);
    target.noClickLayout = Utils.findRequiredViewAsType(source, R.id.goods_info_layout_layout, "field 'noClickLayout'", RelativeLayout.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", HorizontalScrollView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MGoodsListAdapter.Holder target = this.target;
    // Because target is cleared before the fields, a second unbind reaches this check and throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every view field to null means the holder no longer refers to the row's views.
    target.photo = null;
    target.title = null;
    target.price = null;
    target.shopping_car = null;
    target.shopping_car_no = null;
    target.imgLayout = null;
    target.priceCount = null;
    target.goodsNumV = null;
    target.unit = null;
    target.priceLayout = null;
    target.noClickLayout = null;
    target.tagLayout = null;
    target.tagGroup = null;
  }
}
