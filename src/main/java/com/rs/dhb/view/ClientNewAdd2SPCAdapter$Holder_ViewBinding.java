/*
 * Fills a list row holder's view fields from the row's view, and unbind sets those fields back to
 * null. Every lookup is required, so an id missing from the row layout, or a view of a different
 * type, makes construction throw. No click listeners are set here, so unbind only has to clear
 * fields. The holder can be unbound once; a second unbind throws IllegalStateException.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class ClientNewAdd2SPCAdapter$Holder_ViewBinding implements Unbinder {
  private ClientNewAdd2SPCAdapter.Holder target;

  /**
   * source is the row's root view; all ids are looked up beneath it.
   */
  @UiThread
  public ClientNewAdd2SPCAdapter$Holder_ViewBinding(ClientNewAdd2SPCAdapter.Holder target,
      View source) {
    this.target = target;

    // These first five fields are plain TextViews bound to the tag, name, tips, cvs and
    // store-number ids.
    target.tagV = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tagV'", TextView.class);
    target.optionsNameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'optionsNameV'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips_v, "field 'tipsV'", TextView.class);
    target.cvsV = Utils.findRequiredViewAsType(source, R.id.tv_cvs, "field 'cvsV'", TextView.class);
    target.storeNumV = Utils.findRequiredViewAsType(source, R.id.storeNumV, "field 'storeNumV'", TextView.class);
    // stagePriceLayout contains three parallel groups. Each group has its own LinearLayout and
    // four TextViews, bound to that group's num, price, unit and old-price ids with prefixes m1,
    // m2 and m3.
    target.stagePriceLayout = Utils.findRequiredViewAsType(source, R.id.m_price_layout, "field 'stagePriceLayout'", LinearLayout.class);
    target.stageLayout1 = Utils.findRequiredViewAsType(source, R.id.m1_price_layout, "field 'stageLayout1'", LinearLayout.class);
    target.stage1V = Utils.findRequiredViewAsType(source, R.id.m1_num, "field 'stage1V'", TextView.class);
    target.stage1PriceV = Utils.findRequiredViewAsType(source, R.id.m1_priceV, "field 'stage1PriceV'", TextView.class);
    target.stage1UnitsV = Utils.findRequiredViewAsType(source, R.id.m1_unitV, "field 'stage1UnitsV'", TextView.class);
    target.stage1OldPriceV = Utils.findRequiredViewAsType(source, R.id.m1_oldPrice, "field 'stage1OldPriceV'", TextView.class);
    // The second group repeats the first group's pattern with the m2-prefixed ids.
    target.stageLayout2 = Utils.findRequiredViewAsType(source, R.id.m2_price_layout, "field 'stageLayout2'", LinearLayout.class);
    target.stage2V = Utils.findRequiredViewAsType(source, R.id.m2_num, "field 'stage2V'", TextView.class);
    target.stage2PriceV = Utils.findRequiredViewAsType(source, R.id.m2_priceV, "field 'stage2PriceV'", TextView.class);
    target.stage2UnitsV = Utils.findRequiredViewAsType(source, R.id.m2_unitV, "field 'stage2UnitsV'", TextView.class);
    target.stage2OldPriceV = Utils.findRequiredViewAsType(source, R.id.m2_oldPrice, "field 'stage2OldPriceV'", TextView.class);
    // The third group repeats the same pattern with the m3-prefixed ids.
    target.stageLayout3 = Utils.findRequiredViewAsType(source, R.id.m3_price_layout, "field 'stageLayout3'", LinearLayout.class);
    target.stage3V = Utils.findRequiredViewAsType(source, R.id.m3_num, "field 'stage3V'", TextView.class);
    target.stage3PriceV = Utils.findRequiredViewAsType(source, R.id.m3_priceV, "field 'stage3PriceV'", TextView.class);
    target.stage3UnitsV = Utils.findRequiredViewAsType(source, R.id.m3_unitV, "field 'stage3UnitsV'", TextView.class);
    target.stage3OldPriceV = Utils.findRequiredViewAsType(source, R.id.m3_oldPrice, "field 'stage3OldPriceV'", TextView.class);
    // A separate layout, with its own price, unit and old-price views, sits apart from the three
    // groups above.
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.s_price_layout, "field 'priceLayout'", LinearLayout.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
    target.oldPriceV = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPriceV'", TextView.class);
    // MultiUnitButton and InputView have no import because they are in this package; the required
    // lookup checks that the view found is of that class.
    target.orderUnitV = Utils.findRequiredViewAsType(source, R.id.goods_num_unit, "field 'orderUnitV'", MultiUnitButton.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_et, "field 'inputV'", InputView.class);
    // noGoodsV and inputLayout are plain TextView and LinearLayout lookups, like the fields above.
    target.noGoodsV = Utils.findRequiredViewAsType(source, R.id.goods_no, "field 'noGoodsV'", TextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", LinearLayout.class);
    // The field name starts with a capital letter, and the binding has to use it exactly as the
    // holder declares it.
    target.TvFullPromotion = Utils.findRequiredViewAsType(source, R.id.full_promotion, "field 'TvFullPromotion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientNewAdd2SPCAdapter.Holder target = this.target;
    // Guards against a second unbind, because this.target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here in the same order, so a field added to one
    // list needs a matching line in the other.
    target.tagV = null;
    target.optionsNameV = null;
    target.tipsV = null;
    target.cvsV = null;
    target.storeNumV = null;
    target.stagePriceLayout = null;
    target.stageLayout1 = null;
    target.stage1V = null;
    target.stage1PriceV = null;
    target.stage1UnitsV = null;
    target.stage1OldPriceV = null;
    target.stageLayout2 = null;
    target.stage2V = null;
    target.stage2PriceV = null;
    target.stage2UnitsV = null;
    target.stage2OldPriceV = null;
    target.stageLayout3 = null;
    target.stage3V = null;
    target.stage3PriceV = null;
    target.stage3UnitsV = null;
    target.stage3OldPriceV = null;
    target.priceLayout = null;
    target.priceV = null;
    target.unitV = null;
    target.oldPriceV = null;
    target.orderUnitV = null;
    target.inputV = null;
    target.noGoodsV = null;
    target.inputLayout = null;
    target.TvFullPromotion = null;
  }
}
