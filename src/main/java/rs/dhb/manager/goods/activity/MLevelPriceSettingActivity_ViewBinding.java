/*
 * Connects the price-setting activity's annotated view fields to views in its layout and releases
 * them again. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor resolves each id with findRequiredViewAsType, which throws, naming the
 * field, when a view is missing or has another type. unbind nulls every field and can run only
 * once.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MLevelPriceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind to mark the bindings as cleared.
   */
  private MLevelPriceSettingActivity target;

  @UiThread
  public MLevelPriceSettingActivity_ViewBinding(MLevelPriceSettingActivity target) {
    // Requires the activity's content view to be set already, since the views are looked up under
    // the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MLevelPriceSettingActivity_ViewBinding(MLevelPriceSettingActivity target, View source) {
    this.target = target;

    // Each lookup is cast to the declared field type, so a layout change to a view's class fails
    // here instead of at first use.
    target.unitEdit = Utils.findRequiredViewAsType(source, R.id.edt_order_price, "field 'unitEdit'", EditText.class);
    target.baseUnitV = Utils.findRequiredViewAsType(source, R.id.price_base_unit, "field 'baseUnitV'", TextView.class);
    target.middleUnitLayout = Utils.findRequiredViewAsType(source, R.id.price_layout2, "field 'middleUnitLayout'", LinearLayout.class);
    target.middleUnitEdit = Utils.findRequiredViewAsType(source, R.id.edt_middle_order_price, "field 'middleUnitEdit'", EditText.class);
    target.middleUnitV = Utils.findRequiredViewAsType(source, R.id.price_middle_unit, "field 'middleUnitV'", TextView.class);
    target.bigUnitLayout = Utils.findRequiredViewAsType(source, R.id.price_layout3, "field 'bigUnitLayout'", LinearLayout.class);
    target.bigUnitEdit = Utils.findRequiredViewAsType(source, R.id.edt_big_order_price, "field 'bigUnitEdit'", EditText.class);
    target.bigUnitV = Utils.findRequiredViewAsType(source, R.id.price_big_unit, "field 'bigUnitV'", TextView.class);
    target.minOrderEdit = Utils.findRequiredViewAsType(source, R.id.min_edt, "field 'minOrderEdit'", EditText.class);
    target.unitChangeBtn = Utils.findRequiredViewAsType(source, R.id.unit_btn, "field 'unitChangeBtn'", TextView.class);
    target.comfirmBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'comfirmBtn'", Button.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'backBtn'", ImageButton.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.company_info_title, "field 'titleV'", TextView.class);
    target.clearnBtn = Utils.findRequiredViewAsType(source, R.id.clearn_all_btn, "field 'clearnBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MLevelPriceSettingActivity target = this.target;
    // A second unbind call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the activity is not kept alive by this
    // binding.
    this.target = null;

    target.unitEdit = null;
    target.baseUnitV = null;
    target.middleUnitLayout = null;
    target.middleUnitEdit = null;
    target.middleUnitV = null;
    target.bigUnitLayout = null;
    target.bigUnitEdit = null;
    target.bigUnitV = null;
    target.minOrderEdit = null;
    target.unitChangeBtn = null;
    target.comfirmBtn = null;
    target.backBtn = null;
    target.titleV = null;
    target.clearnBtn = null;
  }
}
