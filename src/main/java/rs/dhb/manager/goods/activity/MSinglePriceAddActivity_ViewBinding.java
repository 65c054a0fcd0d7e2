/*
 * Connects MSinglePriceAddActivity to its layout. The constructor looks up each view by id, casts
 * it and stores it in the activity's fields. It also attaches debounced click listeners to the OK
 * button, the back button and the price_cal_auto view, and all three forward to target.onClick.
 * The three clickable views are kept in this binder's own fields so unbind can detach their
 * listeners later. unbind runs after the constructor and only once, and it clears both the
 * activity's view fields and those listeners.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class MSinglePriceAddActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; setting it to null marks the binding as cleared, which is how unbind
   * rejects a second call.
   */
  private MSinglePriceAddActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners without looking
   * them up again.
   */
  private View btnOkView;

  private View backView;

  private View calcAutoView;

  @UiThread
  public MSinglePriceAddActivity_ViewBinding(MSinglePriceAddActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity window;
    // the activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSinglePriceAddActivity_ViewBinding(final MSinglePriceAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the field description, if the id is missing from the
    // layout or the view is not of the requested class, so the layout and these fields must change
    // together.
    target.mHomeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mHomeTitle'", TextView.class);
    target.mEdtOrderPrice = Utils.findRequiredViewAsType(source, R.id.edt_order_price, "field 'mEdtOrderPrice'", EditText.class);
    target.mEdtMarkPrice = Utils.findRequiredViewAsType(source, R.id.edt_mark_price, "field 'mEdtMarkPrice'", EditText.class);
    target.mEdtGetPrice = Utils.findRequiredViewAsType(source, R.id.edt_get_price, "field 'mEdtGetPrice'", EditText.class);
    target.mPriceLv = Utils.findRequiredViewAsType(source, R.id.price_lv, "field 'mPriceLv'", RealHeightListView.class);
    // The OK button is both a field and a click target, so one lookup serves three uses: it is
    // cast for the field, kept for listener removal and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    btnOkView = view;
    // All three listeners call the same target.onClick, which has to tell them apart by the view's
    // id; the debouncing base class may drop a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.line0 = Utils.findRequiredViewAsType(source, R.id.line_bg1, "field 'line0'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, com.rs.push.R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.line3 = Utils.findRequiredViewAsType(source, com.rs.push.R.id.line3, "field 'line3'", TextView.class);
    target.mCalcuLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'mCalcuLayout'", RelativeLayout.class);
    target.wpBaseUnitV = Utils.findRequiredViewAsType(source, R.id.price_base_unit, "field 'wpBaseUnitV'", TextView.class);
    target.wpMiddleUnitV = Utils.findRequiredViewAsType(source, R.id.price_middle_unit, "field 'wpMiddleUnitV'", TextView.class);
    target.wpContainerUnitV = Utils.findRequiredViewAsType(source, R.id.price_big_unit, "field 'wpContainerUnitV'", TextView.class);
    target.markUnitV = Utils.findRequiredViewAsType(source, R.id.mark_price_unit, "field 'markUnitV'", TextView.class);
    target.inPriceUnitV = Utils.findRequiredViewAsType(source, R.id.in_price_unit, "field 'inPriceUnitV'", TextView.class);
    target.middlePriceEdtV = Utils.findRequiredViewAsType(source, R.id.edt_middle_order_price, "field 'middlePriceEdtV'", EditText.class);
    target.bigPriceEdtV = Utils.findRequiredViewAsType(source, R.id.edt_big_order_price, "field 'bigPriceEdtV'", EditText.class);
    target.middlePriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout2, "field 'middlePriceLayout'", LinearLayout.class);
    target.bigPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout3, "field 'bigPriceLayout'", LinearLayout.class);
    target.extraPriceLayout = Utils.findRequiredViewAsType(source, R.id.extra_price_layout, "field 'extraPriceLayout'", LinearLayout.class);
    target.stagePriceLayout = Utils.findRequiredViewAsType(source, R.id.stage_price_layout, "field 'stagePriceLayout'", RelativeLayout.class);
    target.stagePriceSwitch = Utils.findRequiredViewAsType(source, R.id.stage_price_switch, "field 'stagePriceSwitch'", TextView.class);
    target.stagePriceStatus = Utils.findRequiredViewAsType(source, R.id.stage_price_status, "field 'stagePriceStatus'", TextView.class);
    target.levelPriceLayout = Utils.findRequiredViewAsType(source, R.id.level_price_layout, "field 'levelPriceLayout'", RelativeLayout.class);
    target.levelPriceSwitch = Utils.findRequiredViewAsType(source, R.id.level_price_switch, "field 'levelPriceSwitch'", TextView.class);
    target.levelPriceStatus = Utils.findRequiredViewAsType(source, R.id.level_price_status, "field 'levelPriceStatus'", TextView.class);
    // The back and price_cal_auto views have no field on the activity; they are looked up only so
    // the click handler can be attached.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_cal_auto, "method 'onClick'");
    calcAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MSinglePriceAddActivity target = this.target;
    // A second unbind call throws here instead of reaching the null references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null, so activity code must not use them once
    // unbinding has happened.
    target.mHomeTitle = null;
    target.mEdtOrderPrice = null;
    target.mEdtMarkPrice = null;
    target.mEdtGetPrice = null;
    target.mPriceLv = null;
    target.mBtnOk = null;
    target.line0 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.mCalcuLayout = null;
    target.wpBaseUnitV = null;
    target.wpMiddleUnitV = null;
    target.wpContainerUnitV = null;
    target.markUnitV = null;
    target.inPriceUnitV = null;
    target.middlePriceEdtV = null;
    target.bigPriceEdtV = null;
    target.middlePriceLayout = null;
    target.bigPriceLayout = null;
    target.extraPriceLayout = null;
    target.stagePriceLayout = null;
    target.stagePriceSwitch = null;
    target.stagePriceStatus = null;
    target.levelPriceLayout = null;
    target.levelPriceSwitch = null;
    target.levelPriceStatus = null;

    // Removing the listeners breaks the link from the views back to this binder and its target.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    backView.setOnClickListener(null);
    backView = null;
    calcAutoView.setOnClickListener(null);
    calcAutoView = null;
  }
}
