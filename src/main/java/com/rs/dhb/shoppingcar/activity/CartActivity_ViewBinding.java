/*
 * Binds the cart screen's views into the fields of a CartActivity and later clears them again. The
 * constructor looks up each view by its layout id under a root view, checks it against the
 * declared widget class and assigns it straight into the activity's field, so those fields must
 * stay reachable from this class. unbind reverses those assignments field by field and drops the
 * reference to the activity. It may run only once per binding object, and the activity must not
 * read any bound field after it.
 */
package com.rs.dhb.shoppingcar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.push.R;

public class CartActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; unbind treats null here as proof that the bindings
   * were already cleared.
   */
  private CartActivity target;

  /**
   * Searches the window's decor view, so it must run after the activity's content view is set;
   * before that none of the ids exist and the first required lookup throws.
   */
  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(CartActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted field text goes into the message. The first failure ends the constructor,
    // leaving earlier fields assigned and later ones untouched.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.shoppingcar_back, "field 'backBtn'", ImageButton.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.shoppingcar_title, "field 'titleV'", TextView.class);
    target.shBtn = Utils.findRequiredViewAsType(source, R.id.show_hint, "field 'shBtn'", TextView.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editBtn'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
    target.selectBtn = Utils.findRequiredViewAsType(source, R.id.select, "field 'selectBtn'", ImageButton.class);
    target.selectInfoV = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'selectInfoV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceV'", TextView.class);
    // The submit button is looked up under the id addBtn, so the layout must keep that id on a
    // Button or binding fails here.
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'submitBtn'", Button.class);
    target.submitLL = Utils.findRequiredViewAsType(source, R.id.cart_submit_ll, "field 'submitLL'", LinearLayout.class);
    target.submitLayout = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'submitLayout'", LinearLayout.class);
    target.collectBtn = Utils.findRequiredViewAsType(source, R.id.sc_layout, "field 'collectBtn'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'noDataLayout'", LinearLayout.class);
    target.choiseBtn = Utils.findRequiredViewAsType(source, R.id.btn_choise, "field 'choiseBtn'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.crtTitleLayout = Utils.findRequiredViewAsType(source, R.id.crt_title_layout, "field 'crtTitleLayout'", LinearLayout.class);
    target.crtTitleSelectLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'crtTitleSelectLayout'", RelativeLayout.class);
    target.titleSelectBtn = Utils.findRequiredViewAsType(source, R.id.g_select, "field 'titleSelectBtn'", ImageButton.class);
    target.titleNameV = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'titleNameV'", TextView.class);
    target.groupTitleContact = Utils.findRequiredViewAsType(source, R.id.group_title_contact, "field 'groupTitleContact'", TextView.class);
    target.groupTitlePhone = Utils.findRequiredViewAsType(source, R.id.group_title_phone, "field 'groupTitlePhone'", TextView.class);
    target.priceInfoLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceInfoLayout'", RelativeLayout.class);
    target.titlePriceInfoV = Utils.findRequiredViewAsType(source, R.id.price_info, "field 'titlePriceInfoV'", TextView.class);
    target.toListBtn = Utils.findRequiredViewAsType(source, R.id.list_button, "field 'toListBtn'", TextView.class);
  }

  /**
   * The annotation requires any subclass that overrides this to call it, or the activity's view
   * fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied and the field cleared before any view is nulled, so a second call
    // reaches the null check and throws instead of clearing again.
    CartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a field added to one list must be
    // added to the other.
    target.backBtn = null;
    target.titleV = null;
    target.shBtn = null;
    target.editBtn = null;
    target.listView = null;
    target.selectBtn = null;
    target.selectInfoV = null;
    target.priceV = null;
    target.submitBtn = null;
    target.submitLL = null;
    target.submitLayout = null;
    target.collectBtn = null;
    target.refreshLayout = null;
    target.noDataLayout = null;
    target.choiseBtn = null;
    target.rlRoot = null;
    target.crtTitleLayout = null;
    target.crtTitleSelectLayout = null;
    target.titleSelectBtn = null;
    target.titleNameV = null;
    target.groupTitleContact = null;
    target.groupTitlePhone = null;
    target.priceInfoLayout = null;
    target.titlePriceInfoV = null;
    target.toListBtn = null;
  }
}
