/*
 * Looks up each view of a goods list row by its resource id and stores it in the matching field of
 * an MGoodsNoOptionsAdapter.Holder, then clears those fields again on unbind. The constructor runs
 * once for each row view. Unbind can succeed only once: the first call nulls the stored holder, so
 * a second call throws.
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
import com.rs.dhb.view.MinusPlusEditView;

public class MGoodsNoOptionsAdapter$Holder_ViewBinding implements Unbinder {
  private MGoodsNoOptionsAdapter.Holder target;

  @UiThread
  public MGoodsNoOptionsAdapter$Holder_ViewBinding(MGoodsNoOptionsAdapter.Holder target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.n_goods_l_img, "field 'photo'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.n_goods_l_name, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.n_goods_l_price, "field 'price'", TextView.class);
    target.shopping_car = Utils.findRequiredViewAsType(source, R.id.n_goods_l_car, "field 'shopping_car'", ImageButton.class);
    target.shopping_car_no = Utils.findRequiredViewAsType(source, R.id.n_goods_l_car_no, "field 'shopping_car_no'", Button.class);
    target.suggestV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_tj, "field 'suggestV'", TextView.class);
    target.newV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_xp, "field 'newV'", TextView.class);
    target.hotV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_rx, "field 'hotV'", TextView.class);
    target.zengV = Utils.findRequiredViewAsType(source, R.id.goods_l_zs, "field 'zengV'", TextView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.n_goods_l_img_layout, "field 'imgLayout'", RelativeLayout.class);
    target.etView = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_et, "field 'etView'", MinusPlusEditView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.n_goods_l_price_l, "field 'priceLayout'", LinearLayout.class);
    target.goodsInfoLayout = Utils.findRequiredViewAsType(source, R.id.n_goods_l_l, "field 'goodsInfoLayout'", RelativeLayout.class);
    target.subGdsLayout = Utils.findRequiredViewAsType(source, R.id.n_goods_info_layout, "field 'subGdsLayout'", RelativeLayout.class);
    target.unitBtn = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_unit, "field 'unitBtn'", TextView.class);
    target.showUnitV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_unit, "field 'showUnitV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the holder into a local and nulling this.target before clearing anything is what
    // makes a repeated unbind reach the IllegalStateException instead of clearing twice.
    MGoodsNoOptionsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the holder stops referring to the row's
    // views; any field added to the constructor needs a matching line here.
    target.photo = null;
    target.title = null;
    target.price = null;
    target.shopping_car = null;
    target.shopping_car_no = null;
    target.suggestV = null;
    target.newV = null;
    target.hotV = null;
    target.zengV = null;
    target.imgLayout = null;
    target.etView = null;
    target.priceLayout = null;
    target.goodsInfoLayout = null;
    target.subGdsLayout = null;
    target.unitBtn = null;
    target.showUnitV = null;
  }
}
