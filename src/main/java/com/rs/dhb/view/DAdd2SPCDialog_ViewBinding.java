/*
 * Connects the add-to-cart dialog's annotated fields to views in its layout. The constructor finds
 * each view by id and casts it to the field's type, and unbind sets every field back to null.
 * ButterKnife.bind on the dialog creates this binding with the decor view as the root, so the
 * dialog's content view must already be set. No click listeners are registered here; the dialog
 * attaches its own.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class DAdd2SPCDialog_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind treats null as a repeated call and throws.
   */
  private DAdd2SPCDialog target;

  @UiThread
  public DAdd2SPCDialog_ViewBinding(DAdd2SPCDialog target) {
    // Uses the decor view as the search root, so the window must exist and hold the inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DAdd2SPCDialog_ViewBinding(DAdd2SPCDialog target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing or the view
    // is of another class, so every id here must exist in the dialog's layout.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_sub_v, "field 'listView'", RealHeightListView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.order_filter_layout, "field 'layout'", RelativeLayout.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.order_filter_layout2, "field 'content_layout'", RelativeLayout.class);
    target.goodsImgV = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImgV'", SimpleDraweeView.class);
    target.goodsNameV = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsNameV'", TextView.class);
    target.goodsNumV = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNumV'", TextView.class);
    target.goodsStartNumUnitV = Utils.findRequiredViewAsType(source, R.id.order_num_unit, "field 'goodsStartNumUnitV'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", HorizontalScrollView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceV'", TextView.class);
    target.selectNumV = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'selectNumV'", TextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'addBtn'", Button.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
    target.cartonImg = Utils.findRequiredViewAsType(source, R.id.gds_dtl_cart_anim_icon, "field 'cartonImg'", ImageView.class);
    target.suggestV = Utils.findRequiredViewAsType(source, R.id.goods_l_tj, "field 'suggestV'", TextView.class);
    target.hotV = Utils.findRequiredViewAsType(source, R.id.goods_l_rx, "field 'hotV'", TextView.class);
    target.newV = Utils.findRequiredViewAsType(source, R.id.goods_l_xp, "field 'newV'", TextView.class);
    target.zengV = Utils.findRequiredViewAsType(source, R.id.goods_l_zs, "field 'zengV'", TextView.class);
    target.promLayout = Utils.findRequiredViewAsType(source, R.id.prom_layout, "field 'promLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DAdd2SPCDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call throws, and the dialog stops holding its
    // views once their fields are nulled.
    this.target = null;

    target.listView = null;
    target.layout = null;
    target.content_layout = null;
    target.goodsImgV = null;
    target.goodsNameV = null;
    target.goodsNumV = null;
    target.goodsStartNumUnitV = null;
    target.scrollview = null;
    target.priceV = null;
    target.selectNumV = null;
    target.addBtn = null;
    target.btnLayout = null;
    target.cartonImg = null;
    target.suggestV = null;
    target.hotV = null;
    target.newV = null;
    target.zengV = null;
    target.promLayout = null;
  }
}
