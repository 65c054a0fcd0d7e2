/*
 * Connects NewAdd2SPCAdapter.Holder to the views of one row layout. The constructor looks up forty
 * views by id and assigns each to a holder field, and unbind sets the same fields back to null in
 * the same order. After unbind the holder's view fields are all null. A second call throws,
 * because the stored holder reference is already cleared. The fields form four groups: heading
 * texts, a block of five numbered price groups, a single price block, and the quantity input
 * controls.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.rs.dhb.view.MultiUnitButton;
import com.rs.dhb.view.NewMinusPlusEditView;

public class NewAdd2SPCAdapter$Holder_ViewBinding implements Unbinder {
  private NewAdd2SPCAdapter.Holder holder;

  @UiThread
  public NewAdd2SPCAdapter$Holder_ViewBinding(NewAdd2SPCAdapter.Holder holder, View view) {
    this.holder = holder;

    // The first five fields are plain TextViews, bound from ids tag, name_v, tips_v, min_order_tv
    // and storeNumV.
    holder.tagV = Utils.findRequiredViewAsType(view, R.id.tag, "field 'tagV'", TextView.class);
    holder.optionsNameV = Utils.findRequiredViewAsType(view, R.id.name_v, "field 'optionsNameV'", TextView.class);
    holder.tipsV = Utils.findRequiredViewAsType(view, R.id.tips_v, "field 'tipsV'", TextView.class);
    holder.minOrderV = Utils.findRequiredViewAsType(view, R.id.min_order_tv, "field 'minOrderV'", TextView.class);
    holder.storeNumV = Utils.findRequiredViewAsType(view, R.id.storeNumV, "field 'storeNumV'", TextView.class);
    // m_price_layout wraps the five numbered groups that follow. Group k binds ids
    // mk_price_layout, mk_num, mk_priceV, mk_unitV and mk_oldPrice into stageLayoutk, stagekV,
    // stagekPriceV, stagekUnitsV and stagekOldPriceV.
    holder.stagePriceLayout = Utils.findRequiredViewAsType(view, R.id.m_price_layout, "field 'stagePriceLayout'", LinearLayout.class);
    holder.stageLayout1 = Utils.findRequiredViewAsType(view, R.id.m1_price_layout, "field 'stageLayout1'", LinearLayout.class);
    holder.stage1V = Utils.findRequiredViewAsType(view, R.id.m1_num, "field 'stage1V'", TextView.class);
    holder.stage1PriceV = Utils.findRequiredViewAsType(view, R.id.m1_priceV, "field 'stage1PriceV'", TextView.class);
    holder.stage1UnitsV = Utils.findRequiredViewAsType(view, R.id.m1_unitV, "field 'stage1UnitsV'", TextView.class);
    holder.stage1OldPriceV = Utils.findRequiredViewAsType(view, R.id.m1_oldPrice, "field 'stage1OldPriceV'", TextView.class);
    // Second group, the same five-view pattern with m2 ids.
    holder.stageLayout2 = Utils.findRequiredViewAsType(view, R.id.m2_price_layout, "field 'stageLayout2'", LinearLayout.class);
    holder.stage2V = Utils.findRequiredViewAsType(view, R.id.m2_num, "field 'stage2V'", TextView.class);
    holder.stage2PriceV = Utils.findRequiredViewAsType(view, R.id.m2_priceV, "field 'stage2PriceV'", TextView.class);
    holder.stage2UnitsV = Utils.findRequiredViewAsType(view, R.id.m2_unitV, "field 'stage2UnitsV'", TextView.class);
    holder.stage2OldPriceV = Utils.findRequiredViewAsType(view, R.id.m2_oldPrice, "field 'stage2OldPriceV'", TextView.class);
    // Third group, m3 ids.
    holder.stageLayout3 = Utils.findRequiredViewAsType(view, R.id.m3_price_layout, "field 'stageLayout3'", LinearLayout.class);
    holder.stage3V = Utils.findRequiredViewAsType(view, R.id.m3_num, "field 'stage3V'", TextView.class);
    holder.stage3PriceV = Utils.findRequiredViewAsType(view, R.id.m3_priceV, "field 'stage3PriceV'", TextView.class);
    holder.stage3UnitsV = Utils.findRequiredViewAsType(view, R.id.m3_unitV, "field 'stage3UnitsV'", TextView.class);
    holder.stage3OldPriceV = Utils.findRequiredViewAsType(view, R.id.m3_oldPrice, "field 'stage3OldPriceV'", TextView.class);
    // Fourth group, m4 ids.
    holder.stageLayout4 = Utils.findRequiredViewAsType(view, R.id.m4_price_layout, "field 'stageLayout4'", LinearLayout.class);
    holder.stage4V = Utils.findRequiredViewAsType(view, R.id.m4_num, "field 'stage4V'", TextView.class);
    holder.stage4PriceV = Utils.findRequiredViewAsType(view, R.id.m4_priceV, "field 'stage4PriceV'", TextView.class);
    holder.stage4UnitsV = Utils.findRequiredViewAsType(view, R.id.m4_unitV, "field 'stage4UnitsV'", TextView.class);
    holder.stage4OldPriceV = Utils.findRequiredViewAsType(view, R.id.m4_oldPrice, "field 'stage4OldPriceV'", TextView.class);
    // Fifth and last numbered group, m5 ids; the layout must contain all five groups, because
    // every lookup here is required.
    holder.stageLayout5 = Utils.findRequiredViewAsType(view, R.id.m5_price_layout, "field 'stageLayout5'", LinearLayout.class);
    holder.stage5V = Utils.findRequiredViewAsType(view, R.id.m5_num, "field 'stage5V'", TextView.class);
    holder.stage5PriceV = Utils.findRequiredViewAsType(view, R.id.m5_priceV, "field 'stage5PriceV'", TextView.class);
    holder.stage5UnitsV = Utils.findRequiredViewAsType(view, R.id.m5_unitV, "field 'stage5UnitsV'", TextView.class);
    holder.stage5OldPriceV = Utils.findRequiredViewAsType(view, R.id.m5_oldPrice, "field 'stage5OldPriceV'", TextView.class);
    // s_price_layout wraps a separate price, unit and old price trio, bound apart from the
    // numbered groups.
    holder.priceLayout = Utils.findRequiredViewAsType(view, R.id.s_price_layout, "field 'priceLayout'", LinearLayout.class);
    holder.priceV = Utils.findRequiredViewAsType(view, R.id.priceV, "field 'priceV'", TextView.class);
    holder.unitV = Utils.findRequiredViewAsType(view, R.id.unitV, "field 'unitV'", TextView.class);
    holder.oldPriceV = Utils.findRequiredViewAsType(view, R.id.oldPrice, "field 'oldPriceV'", TextView.class);
    // Two app view classes are required here: the row layout must place a MultiUnitButton and a
    // NewMinusPlusEditView, or subclasses of them, at these ids, or binding throws.
    holder.orderUnitV = Utils.findRequiredViewAsType(view, R.id.goods_num_unit, "field 'orderUnitV'", MultiUnitButton.class);
    holder.inputV = Utils.findRequiredViewAsType(view, R.id.n_goods_l_num_unit_l_et, "field 'inputV'", NewMinusPlusEditView.class);
    holder.noGoodsV = Utils.findRequiredViewAsType(view, R.id.goods_no, "field 'noGoodsV'", TextView.class);
    holder.inputLayout = Utils.findRequiredViewAsType(view, R.id.input_layout, "field 'inputLayout'", LinearLayout.class);
    // The quoted label matches the field name exactly, capital T included, so an error message
    // points at the right field.
    holder.TvFullPromotion = Utils.findRequiredViewAsType(view, R.id.full_promotion, "field 'TvFullPromotion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the reference into a local lets the shared field be cleared before the holder's
    // fields are touched.
    NewAdd2SPCAdapter.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // From here on, any code reading these holder fields gets null, so unbind must come after the
    // last use of the row's views.
    holder.tagV = null;
    holder.optionsNameV = null;
    holder.tipsV = null;
    holder.minOrderV = null;
    holder.storeNumV = null;
    // The price block container and each numbered group are cleared in the same order they were
    // bound.
    holder.stagePriceLayout = null;
    holder.stageLayout1 = null;
    holder.stage1V = null;
    holder.stage1PriceV = null;
    holder.stage1UnitsV = null;
    holder.stage1OldPriceV = null;
    holder.stageLayout2 = null;
    holder.stage2V = null;
    holder.stage2PriceV = null;
    holder.stage2UnitsV = null;
    holder.stage2OldPriceV = null;
    holder.stageLayout3 = null;
    holder.stage3V = null;
    holder.stage3PriceV = null;
    holder.stage3UnitsV = null;
    holder.stage3OldPriceV = null;
    holder.stageLayout4 = null;
    holder.stage4V = null;
    holder.stage4PriceV = null;
    holder.stage4UnitsV = null;
    holder.stage4OldPriceV = null;
    holder.stageLayout5 = null;
    holder.stage5V = null;
    holder.stage5PriceV = null;
    holder.stage5UnitsV = null;
    holder.stage5OldPriceV = null;
    // The single price block and input controls are cleared last, the same order as in the
    // constructor.
    holder.priceLayout = null;
    holder.priceV = null;
    holder.unitV = null;
    holder.oldPriceV = null;
    holder.orderUnitV = null;
    holder.inputV = null;
    holder.noGoodsV = null;
    holder.inputLayout = null;
    holder.TvFullPromotion = null;
  }
}
