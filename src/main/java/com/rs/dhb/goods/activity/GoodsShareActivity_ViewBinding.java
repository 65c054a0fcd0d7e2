/*
 * Sets every @BindView field of GoodsShareActivity to its view and later clears them. The
 * one-argument constructor looks up views in the activity's whole window; the two-argument one
 * looks up each id under the given root and casts it to the field's type. findRequiredViewAsType
 * fails when an id is missing or the view has a different type. unbind drops the stored target
 * first, so a second call throws IllegalStateException, and then sets every field to null, after
 * which the activity must not touch its views.
 */
package com.rs.dhb.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class GoodsShareActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null means the bindings have already been cleared.
   */
  private GoodsShareActivity target;

  @UiThread
  public GoodsShareActivity_ViewBinding(GoodsShareActivity target) {
    // Searches the decor view, so binding must come after setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsShareActivity_ViewBinding(GoodsShareActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the lookup or cast fails.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'backBtn'", ImageButton.class);
    target.percentLayout = Utils.findRequiredViewAsType(source, R.id.percent_layout, "field 'percentLayout'", RelativeLayout.class);
    target.arrawV = Utils.findRequiredViewAsType(source, R.id.arrow1, "field 'arrawV'", ImageView.class);
    target.percentLayout2 = Utils.findRequiredViewAsType(source, R.id.percent_layout2, "field 'percentLayout2'", LinearLayout.class);
    target.check1Layout = Utils.findRequiredViewAsType(source, R.id.check1_layout, "field 'check1Layout'", RelativeLayout.class);
    target.check1btn = Utils.findRequiredViewAsType(source, R.id.invoice_check1, "field 'check1btn'", TextView.class);
    target.check1tv = Utils.findRequiredViewAsType(source, R.id.check1_tv, "field 'check1tv'", TextView.class);
    target.mkPriceEt = Utils.findRequiredViewAsType(source, R.id.scj_perc, "field 'mkPriceEt'", EditText.class);
    target.check2Layout = Utils.findRequiredViewAsType(source, R.id.check2_layout, "field 'check2Layout'", RelativeLayout.class);
    target.check2btn = Utils.findRequiredViewAsType(source, R.id.invoice_check2, "field 'check2btn'", TextView.class);
    target.check2tv = Utils.findRequiredViewAsType(source, R.id.check2_tv, "field 'check2tv'", TextView.class);
    target.odPriceEt = Utils.findRequiredViewAsType(source, R.id.dhj_perc, "field 'odPriceEt'", EditText.class);
    target.check3Layout = Utils.findRequiredViewAsType(source, R.id.check3_layout, "field 'check3Layout'", RelativeLayout.class);
    target.check3btn = Utils.findRequiredViewAsType(source, R.id.invoice_check3, "field 'check3btn'", TextView.class);
    target.check3tv = Utils.findRequiredViewAsType(source, R.id.check3_tv, "field 'check3tv'", TextView.class);
    target.shopNameV = Utils.findRequiredViewAsType(source, R.id.edt_old_password, "field 'shopNameV'", ClearEditText.class);
    target.contactV = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'contactV'", ClearEditText.class);
    target.phoneV = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'phoneV'", ClearEditText.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.logout_btn, "field 'okBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above catches any repeated call to unbind.
    this.target = null;

    target.backBtn = null;
    target.percentLayout = null;
    target.arrawV = null;
    target.percentLayout2 = null;
    target.check1Layout = null;
    target.check1btn = null;
    target.check1tv = null;
    target.mkPriceEt = null;
    target.check2Layout = null;
    target.check2btn = null;
    target.check2tv = null;
    target.odPriceEt = null;
    target.check3Layout = null;
    target.check3btn = null;
    target.check3tv = null;
    target.shopNameV = null;
    target.contactV = null;
    target.phoneV = null;
    target.okBtn = null;
  }
}
