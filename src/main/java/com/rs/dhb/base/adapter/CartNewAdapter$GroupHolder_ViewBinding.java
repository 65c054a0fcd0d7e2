/*
 * Connects the thirty-four view fields of CartNewAdapter.GroupHolder to views of an inflated group
 * row, looked up by id, and nulls all of them on unbind. The fields cover plain goods (selection,
 * picture, name, note, price and quantity input), a swipe container with a delete frame, the h_
 * views, several containers, a package part with its own goods list and prices, and the views
 * under expand_layout. Each lookup is required, so the one row layout must hold every one of these
 * ids.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.SwipeListLayout;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class CartNewAdapter$GroupHolder_ViewBinding implements Unbinder {
  private CartNewAdapter.GroupHolder target;

  @UiThread
  public CartNewAdapter$GroupHolder_ViewBinding(CartNewAdapter.GroupHolder target, View source) {
    // Kept so unbind later clears the fields of this same holder.
    this.target = target;

    // Each lookup throws with the quoted field text when its id is missing or holds another view
    // type, so no later field is assigned after a failure.
    target.selBtn = Utils.findRequiredViewAsType(source, R.id.select, "field 'selBtn'", ImageButton.class);
    target.imgV = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'imgV'", SimpleDraweeView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.gds_name, "field 'nameV'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    // cvsInfoV reads the sub_info id; the field name does not follow the id, so search by id when
    // tracing it in layouts.
    target.cvsInfoV = Utils.findRequiredViewAsType(source, R.id.sub_info, "field 'cvsInfoV'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", RelativeLayout.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
    target.oldPriceV = Utils.findRequiredViewAsType(source, R.id.oldpriceV, "field 'oldPriceV'", TextView.class);
    target.orderUnitV = Utils.findRequiredViewAsType(source, R.id.order_unit, "field 'orderUnitV'", TextView.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputV'", InputView.class);
    // Swipe container and delete frame use the same pair of ids that the child row binds.
    target.swplLayout = Utils.findRequiredViewAsType(source, R.id.sll_main, "field 'swplLayout'", SwipeListLayout.class);
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'delBtn'", FrameLayout.class);
    // hidLayout with its hNumV and hPriceV text views come from the h_layout, h_num and h_price
    // ids.
    target.hidLayout = Utils.findRequiredViewAsType(source, R.id.h_layout, "field 'hidLayout'", LinearLayout.class);
    target.hNumV = Utils.findRequiredViewAsType(source, R.id.h_num, "field 'hNumV'", TextView.class);
    target.hPriceV = Utils.findRequiredViewAsType(source, R.id.h_price, "field 'hPriceV'", TextView.class);
    // The content, group and promotion containers are plain LinearLayouts, and ivNote is the only
    // field typed as ImageView.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", LinearLayout.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    target.promotionLayout = Utils.findRequiredViewAsType(source, R.id.promotion_layout, "field 'promotionLayout'", LinearLayout.class);
    target.ivNote = Utils.findRequiredViewAsType(source, R.id.iv_note, "field 'ivNote'", ImageView.class);
    // From here on the ids cover the package part: name and package layouts, the goods list, the
    // two price layouts, and the package name and price texts.
    target.mGoodsNameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'mGoodsNameLayout'", RelativeLayout.class);
    target.mPackageLayout = Utils.findRequiredViewAsType(source, R.id.package_layout, "field 'mPackageLayout'", RelativeLayout.class);
    // mPackageGoodsLV is a RealHeightListView, a list view type from a plugin package rather than
    // the platform.
    target.mPackageGoodsLV = Utils.findRequiredViewAsType(source, R.id.package_goods, "field 'mPackageGoodsLV'", RealHeightListView.class);
    // The mPckage spelling is kept as is; it must match the holder's field names exactly for these
    // assignments to compile.
    target.mPckagePriceLayout = Utils.findRequiredViewAsType(source, R.id.package_price_layout, "field 'mPckagePriceLayout'", ConstraintLayout.class);
    target.mGoodsPriceLayout = Utils.findRequiredViewAsType(source, R.id.goods_price_layout, "field 'mGoodsPriceLayout'", LinearLayout.class);
    target.mPckageNameV = Utils.findRequiredViewAsType(source, R.id.package_name, "field 'mPckageNameV'", TextView.class);
    target.mPackagePrice = Utils.findRequiredViewAsType(source, R.id.package_priceV, "field 'mPackagePrice'", TextView.class);
    target.mPackageSalePrice = Utils.findRequiredViewAsType(source, R.id.package_sale, "field 'mPackageSalePrice'", TextView.class);
    // notExpandLayout is bound from expand_layout and its three texts from the expland_ ids,
    // spelled as in the layout.
    target.notExpandLayout = Utils.findRequiredViewAsType(source, R.id.expand_layout, "field 'notExpandLayout'", ConstraintLayout.class);
    target.notExpandInfo = Utils.findRequiredViewAsType(source, R.id.expland_info, "field 'notExpandInfo'", TextView.class);
    target.notExpandTips = Utils.findRequiredViewAsType(source, R.id.expland_tips, "field 'notExpandTips'", TextView.class);
    target.notExpandNum = Utils.findRequiredViewAsType(source, R.id.expland_num, "field 'notExpandNum'", TextView.class);
    // packageBtn is a TextView bound to the package_aw id, not a Button type.
    target.packageBtn = Utils.findRequiredViewAsType(source, R.id.package_aw, "field 'packageBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartNewAdapter.GroupHolder target = this.target;
    // Throws on a second unbind, since the first call nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, in the same order.
    target.selBtn = null;
    target.imgV = null;
    target.nameV = null;
    target.tvNote = null;
    target.cvsInfoV = null;
    target.tipsV = null;
    target.inputLayout = null;
    target.priceV = null;
    target.unitV = null;
    target.oldPriceV = null;
    target.orderUnitV = null;
    target.inputV = null;
    target.swplLayout = null;
    target.delBtn = null;
    target.hidLayout = null;
    target.hNumV = null;
    target.hPriceV = null;
    target.contentLayout = null;
    target.groupLayout = null;
    target.promotionLayout = null;
    target.ivNote = null;
    target.mGoodsNameLayout = null;
    target.mPackageLayout = null;
    target.mPackageGoodsLV = null;
    target.mPckagePriceLayout = null;
    target.mGoodsPriceLayout = null;
    target.mPckageNameV = null;
    target.mPackagePrice = null;
    target.mPackageSalePrice = null;
    target.notExpandLayout = null;
    target.notExpandInfo = null;
    target.notExpandTips = null;
    target.notExpandNum = null;
    target.packageBtn = null;
  }
}
