/*
 * Ties the stage price setting screen's views to fields of MStagePriceSettingActivity and clears
 * them again on unbind. The constructor looks up each view by id under a root view and casts it to
 * the field's type. unbind nulls the same fields and refuses a second call. Only the target
 * activity is held here, so the binding must be built after the layout is set and unbound at most
 * once.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MStagePriceSettingActivity_ViewBinding implements Unbinder {
  private MStagePriceSettingActivity target;

  @UiThread
  public MStagePriceSettingActivity_ViewBinding(MStagePriceSettingActivity target) {
    // The one-argument form searches the window's decor view, which contains the whole content, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MStagePriceSettingActivity_ViewBinding(MStagePriceSettingActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes Utils throw with the
    // quoted field name in the message, instead of leaving the field null. The fields cover price
    // edits 1 to 5, number edits 2 to 5, three buttons and five unit labels.
    target.orderPriceEdit1 = Utils.findRequiredViewAsType(source, R.id.edt_order_price, "field 'orderPriceEdit1'", EditText.class);
    target.numberEdit2 = Utils.findRequiredViewAsType(source, R.id.stage_edt2, "field 'numberEdit2'", EditText.class);
    target.orderPriceEdit2 = Utils.findRequiredViewAsType(source, R.id.edt_order_price2, "field 'orderPriceEdit2'", EditText.class);
    target.numberEdit3 = Utils.findRequiredViewAsType(source, R.id.stage_edt3, "field 'numberEdit3'", EditText.class);
    target.orderPriceEdit3 = Utils.findRequiredViewAsType(source, R.id.edt_order_price3, "field 'orderPriceEdit3'", EditText.class);
    target.numberEdit4 = Utils.findRequiredViewAsType(source, R.id.stage_edt4, "field 'numberEdit4'", EditText.class);
    target.orderPriceEdit4 = Utils.findRequiredViewAsType(source, R.id.edt_order_price4, "field 'orderPriceEdit4'", EditText.class);
    target.numberEdit5 = Utils.findRequiredViewAsType(source, R.id.stage_edt5, "field 'numberEdit5'", EditText.class);
    target.orderPriceEdit5 = Utils.findRequiredViewAsType(source, R.id.edt_order_price5, "field 'orderPriceEdit5'", EditText.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", Button.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'backBtn'", ImageButton.class);
    target.clearnBtn = Utils.findRequiredViewAsType(source, R.id.clearn_all_btn, "field 'clearnBtn'", TextView.class);
    target.unit0V = Utils.findRequiredViewAsType(source, R.id.price_base_unit, "field 'unit0V'", TextView.class);
    target.unit1V = Utils.findRequiredViewAsType(source, R.id.price_base_unit2, "field 'unit1V'", TextView.class);
    target.unit2V = Utils.findRequiredViewAsType(source, R.id.price_base_unit3, "field 'unit2V'", TextView.class);
    target.unit3V = Utils.findRequiredViewAsType(source, R.id.price_base_unit4, "field 'unit3V'", TextView.class);
    target.unit4V = Utils.findRequiredViewAsType(source, R.id.price_base_unit5, "field 'unit4V'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MStagePriceSettingActivity target = this.target;
    // The target reference doubles as the bound flag: once cleared, a second unbind fails fast
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be collected even while the activity object is
    // still reachable.
    target.orderPriceEdit1 = null;
    target.numberEdit2 = null;
    target.orderPriceEdit2 = null;
    target.numberEdit3 = null;
    target.orderPriceEdit3 = null;
    target.numberEdit4 = null;
    target.orderPriceEdit4 = null;
    target.numberEdit5 = null;
    target.orderPriceEdit5 = null;
    target.okBtn = null;
    target.backBtn = null;
    target.clearnBtn = null;
    target.unit0V = null;
    target.unit1V = null;
    target.unit2V = null;
    target.unit3V = null;
    target.unit4V = null;
  }
}
