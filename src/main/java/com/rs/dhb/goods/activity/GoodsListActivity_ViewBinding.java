/*
 * Binds the views of a GoodsListActivity layout to the activity's fields and later clears them.
 * The one-argument constructor looks views up in the activity window's decor view, while the
 * two-argument form searches any given root. Each lookup fails with an exception whose message
 * names the field when the id is absent or the view has the wrong type. unbind() may be called
 * once after construction: it drops the activity reference, then nulls every field it set, and a
 * second call throws IllegalStateException.
 */
package com.rs.dhb.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.push.R;

public class GoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards marks the bindings as cleared.
   */
  private GoodsListActivity target;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // The decor view lets lookups reach every view in the window, so the activity's content view
    // has to be set before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target, View source) {
    this.target = target;

    // The quoted string is used only in the failure message, so a missing id reports which field
    // could not be bound.
    target.backV = Utils.findRequiredViewAsType(source, R.id.goodslist_back, "field 'backV'", ImageButton.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
    target.searchV = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchV'", ImageButton.class);
    target.showTypeV = Utils.findRequiredViewAsType(source, R.id.show_type, "field 'showTypeV'", ImageButton.class);
    target.comprhsvV = Utils.findRequiredViewAsType(source, R.id.comprhsv, "field 'comprhsvV'", TextView.class);
    target.saleSortV = Utils.findRequiredViewAsType(source, R.id.sale_num, "field 'saleSortV'", TextView.class);
    target.priceSortV = Utils.findRequiredViewAsType(source, R.id.price_sort, "field 'priceSortV'", TextView.class);
    target.filterV = Utils.findRequiredViewAsType(source, R.id.goods_order_c, "field 'filterV'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.goodsRV = Utils.findRequiredViewAsType(source, R.id.gds_rv, "field 'goodsRV'", RecyclerView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceV'", TextView.class);
    target.totleV = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'totleV'", TextView.class);
    target.cartCountV = Utils.findRequiredViewAsType(source, R.id.number, "field 'cartCountV'", TextView.class);
    target.cartbtnLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'cartbtnLayout'", RelativeLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.searchContentV = Utils.findRequiredViewAsType(source, R.id.content, "field 'searchContentV'", TextView.class);
    target.clearnBtn = Utils.findRequiredViewAsType(source, R.id.cl_icon, "field 'clearnBtn'", ImageView.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", LinearLayout.class);
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", RelativeLayout.class);
    target.countTipsV = Utils.findRequiredViewAsType(source, R.id.count_tips, "field 'countTipsV'", TextView.class);
    target.mTottext = Utils.findRequiredViewAsType(source, R.id.tot_text, "field 'mTottext'", TextView.class);
    target.noResultV = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noResultV'", ImageView.class);
    // transV is looked up without a type check, so any View with this id satisfies the binding.
    target.transV = Utils.findRequiredView(source, R.id.trans_view, "field 'transV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListActivity target = this.target;
    // Guards against a second unbind; the target is captured first so the reference can be cleared
    // before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any access to the bound fields yields null, so the activity must not
    // touch them once unbound.
    target.backV = null;
    target.titleV = null;
    target.searchV = null;
    target.showTypeV = null;
    target.comprhsvV = null;
    target.saleSortV = null;
    target.priceSortV = null;
    target.filterV = null;
    target.refreshLayout = null;
    target.goodsRV = null;
    target.priceV = null;
    target.totleV = null;
    target.cartCountV = null;
    target.cartbtnLayout = null;
    target.searchLayout = null;
    target.searchContentV = null;
    target.clearnBtn = null;
    target.iconLayout = null;
    target.sortLayout = null;
    target.rootLayout = null;
    target.countTipsV = null;
    target.mTottext = null;
    target.noResultV = null;
    target.transV = null;
  }
}
