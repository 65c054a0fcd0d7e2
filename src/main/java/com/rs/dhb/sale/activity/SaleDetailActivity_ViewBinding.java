/*
 * Binds the views of a SaleDetailActivity layout into that activity's fields and later clears
 * them. Construction looks up each view by id in the given root and assigns it to a field.
 * unbind() nulls the same fields and may run only once per binding object.
 */
package com.rs.dhb.sale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.zenvidex.dhbplugin.view.ObservableScrollView;

public class SaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); a null value marks the binding as already
   * cleared.
   */
  private SaleDetailActivity target;

  @UiThread
  public SaleDetailActivity_ViewBinding(SaleDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must already exist in the
    // activity's content when this runs, which means after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleDetailActivity_ViewBinding(SaleDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name only feeds that error message. A failure stops the constructor part
    // way, and fields assigned before it stay set.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollv, "field 'scrollView'", ObservableScrollView.class);
    target.imgV = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgV'", SimpleDraweeView.class);
    target.startTimeV = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'startTimeV'", TextView.class);
    target.endTimeV = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'endTimeV'", TextView.class);
    target.deliveryDateV = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date, "field 'deliveryDateV'", TextView.class);
    target.hourV = Utils.findRequiredViewAsType(source, R.id.tv_available_hour, "field 'hourV'", TextView.class);
    target.minuteV = Utils.findRequiredViewAsType(source, R.id.tv_available_minute, "field 'minuteV'", TextView.class);
    target.statusUnderwayV = Utils.findRequiredViewAsType(source, R.id.tv_status_underway, "field 'statusUnderwayV'", TextView.class);
    target.statusV = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusV'", TextView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.conditionV = Utils.findRequiredViewAsType(source, R.id.condition, "field 'conditionV'", TextView.class);
    target.descV = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descV'", TextView.class);
    // category is bound as an ImageView, unlike the text fields around it; if its layout element
    // becomes another view type, this lookup fails at bind time.
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", ImageView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceV'", TextView.class);
    target.totleV = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'totleV'", TextView.class);
    target.cartCountV = Utils.findRequiredViewAsType(source, R.id.number, "field 'cartCountV'", TextView.class);
    target.cartbtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'cartbtn'", TextView.class);
    target.cartLayout = Utils.findRequiredViewAsType(source, R.id.cart_layout, "field 'cartLayout'", RelativeLayout.class);
    target.rlCart = Utils.findRequiredViewAsType(source, R.id.rl_cart, "field 'rlCart'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'rootLayout'", RelativeLayout.class);
    target.cartIcon = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'cartIcon'", RelativeLayout.class);
    target.llDuring = Utils.findRequiredViewAsType(source, R.id.ll_during, "field 'llDuring'", LinearLayout.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    // buyListV and giftListV are both ListViews under separate ids; because the types match,
    // swapping the ids would cross the two lists without any error.
    target.buyListV = Utils.findRequiredViewAsType(source, R.id.buy_list, "field 'buyListV'", ListView.class);
    target.descZV = Utils.findRequiredViewAsType(source, R.id.z_desc, "field 'descZV'", TextView.class);
    target.joinedNumV = Utils.findRequiredViewAsType(source, R.id.tv_joined_num, "field 'joinedNumV'", TextView.class);
    target.descZVLine = Utils.findRequiredViewAsType(source, R.id.z_desc_line, "field 'descZVLine'", RelativeLayout.class);
    target.giftListV = Utils.findRequiredViewAsType(source, R.id.z_list, "field 'giftListV'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads into a local and nulls this.target before clearing fields, so a second call hits the
    // null check and throws instead of clearing twice.
    SaleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, in the same order, so the activity no longer holds
    // the views after unbinding; any field added to the constructor needs a matching line here.
    target.scrollView = null;
    target.imgV = null;
    target.startTimeV = null;
    target.endTimeV = null;
    target.deliveryDateV = null;
    target.hourV = null;
    target.minuteV = null;
    target.statusUnderwayV = null;
    target.statusV = null;
    target.nameV = null;
    target.conditionV = null;
    target.descV = null;
    target.category = null;
    target.priceV = null;
    target.totleV = null;
    target.cartCountV = null;
    target.cartbtn = null;
    target.cartLayout = null;
    target.rlCart = null;
    target.rootLayout = null;
    target.cartIcon = null;
    target.llDuring = null;
    target.ibBack = null;
    target.buyListV = null;
    target.descZV = null;
    target.joinedNumV = null;
    target.descZVLine = null;
    target.giftListV = null;
  }
}
