/*
 * Copies view references from MOptionPriceSetActivity's layout into the activity's fields and
 * sends clicks on six views to the activity's single onClick method; unbind later reverses both.
 * The constructor must run on the UI thread after the layout is in place. It looks up every view
 * by id in the source view, and the ButterKnife Utils lookups throw an IllegalStateException
 * naming the quoted field or method when an id is missing or the view has the wrong class. unbind
 * may be called once: the target field doubles as the bound flag, so a second call throws.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class MOptionPriceSetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to know which activity's fields to
   * clear and sets it to null to mark the bindings gone.
   */
  private MOptionPriceSetActivity target;

  /**
   * Each of the six click-bound views is kept in its own field only so that unbind can detach its
   * listener and drop the reference.
   */
  private View backView;

  private View codeBtnView;

  private View okBtnView;

  private View calAutoView;

  private View codeBtn2View;

  private View codeBtn3View;

  @UiThread
  public MOptionPriceSetActivity_ViewBinding(MOptionPriceSetActivity target) {
    // Searches the activity's whole window through its decor view, so the content must already be
    // set on the window or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOptionPriceSetActivity_ViewBinding(final MOptionPriceSetActivity target, View source) {
    this.target = target;

    // Reused for each of the six click targets in turn; each is also stored in its own field
    // before the listener is attached.
    View view;
    // Each lookup is required: a missing id, or a view not assignable to the given class, throws
    // instead of leaving the field null, so every field here is non-null after construction.
    target.mHomeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mHomeTitle'", TextView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", TextView.class);
    target.mSingleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'mSingleLayout'", LinearLayout.class);
    target.mOptionText = Utils.findRequiredViewAsType(source, R.id.options_text, "field 'mOptionText'", TextView.class);
    target.mNumText = Utils.findRequiredViewAsType(source, R.id.num__text, "field 'mNumText'", TextView.class);
    target.mCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mCodeEdt'", EditText.class);
    target.mWholePriceEdt = Utils.findRequiredViewAsType(source, R.id.edt_order_price, "field 'mWholePriceEdt'", EditText.class);
    target.mSellingPriceEdt = Utils.findRequiredViewAsType(source, R.id.edt_mark_price, "field 'mSellingPriceEdt'", EditText.class);
    target.mPurPriceEdt = Utils.findRequiredViewAsType(source, R.id.edt_get_price, "field 'mPurPriceEdt'", EditText.class);
    target.mPriceTypeLayout = Utils.findRequiredViewAsType(source, R.id.price_type_layout, "field 'mPriceTypeLayout'", LinearLayout.class);
    target.mPriceLv = Utils.findRequiredViewAsType(source, R.id.price_lv, "field 'mPriceLv'", RealHeightListView.class);
    target.wpBaseUnitV = Utils.findRequiredViewAsType(source, R.id.price_base_unit, "field 'wpBaseUnitV'", TextView.class);
    target.wpMiddleUnitV = Utils.findRequiredViewAsType(source, R.id.price_middle_unit, "field 'wpMiddleUnitV'", TextView.class);
    target.wpContainerUnitV = Utils.findRequiredViewAsType(source, R.id.price_big_unit, "field 'wpContainerUnitV'", TextView.class);
    target.markUnitV = Utils.findRequiredViewAsType(source, R.id.mark_price_unit, "field 'markUnitV'", TextView.class);
    target.inPriceUnitV = Utils.findRequiredViewAsType(source, R.id.in_price_unit, "field 'inPriceUnitV'", TextView.class);
    target.middlePriceEdtV = Utils.findRequiredViewAsType(source, R.id.edt_middle_order_price, "field 'middlePriceEdtV'", EditText.class);
    target.bigPriceEdtV = Utils.findRequiredViewAsType(source, R.id.edt_big_order_price, "field 'bigPriceEdtV'", EditText.class);
    target.middlePriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout2, "field 'middlePriceLayout'", LinearLayout.class);
    target.bigPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout3, "field 'bigPriceLayout'", LinearLayout.class);
    target.mMiddleCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_code2, "field 'mMiddleCodeEdt'", EditText.class);
    target.mContainerCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_code3, "field 'mContainerCodeEdt'", EditText.class);
    target.codeLayout2 = Utils.findRequiredViewAsType(source, R.id.code_layout2, "field 'codeLayout2'", RelativeLayout.class);
    target.codeLayout3 = Utils.findRequiredViewAsType(source, R.id.code_layout3, "field 'codeLayout3'", RelativeLayout.class);
    target.extraPriceLayout = Utils.findRequiredViewAsType(source, R.id.extra_price_layout, "field 'extraPriceLayout'", LinearLayout.class);
    target.stagePriceSwitch = Utils.findRequiredViewAsType(source, R.id.stage_price_switch, "field 'stagePriceSwitch'", TextView.class);
    target.stagePriceStatus = Utils.findRequiredViewAsType(source, R.id.stage_price_status, "field 'stagePriceStatus'", TextView.class);
    target.levelPriceSwitch = Utils.findRequiredViewAsType(source, R.id.level_price_switch, "field 'levelPriceSwitch'", TextView.class);
    target.levelPriceStatus = Utils.findRequiredViewAsType(source, R.id.level_price_status, "field 'levelPriceStatus'", TextView.class);
    // All six listeners call the same target.onClick, so the activity must branch on the clicked
    // view's id. DebouncingOnClickListener ignores a click that arrives before the previous one's
    // reset has run on the main thread, so a quick double tap runs onClick once.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_btn, "method 'onClick'");
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_cal_auto, "method 'onClick'");
    calAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_btn2, "method 'onClick'");
    codeBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_btn3, "method 'onClick'");
    codeBtn3View = view;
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
    // Copied to a local first so the field can be cleared before the activity's view fields are
    // nulled.
    MOptionPriceSetActivity target = this.target;
    // Guards against a second unbind; the first call left the field null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity keeps no view references after
    // unbinding.
    target.mHomeTitle = null;
    target.mNameText = null;
    target.mSingleLayout = null;
    target.mOptionText = null;
    target.mNumText = null;
    target.mCodeEdt = null;
    target.mWholePriceEdt = null;
    target.mSellingPriceEdt = null;
    target.mPurPriceEdt = null;
    target.mPriceTypeLayout = null;
    target.mPriceLv = null;
    target.wpBaseUnitV = null;
    target.wpMiddleUnitV = null;
    target.wpContainerUnitV = null;
    target.markUnitV = null;
    target.inPriceUnitV = null;
    target.middlePriceEdtV = null;
    target.bigPriceEdtV = null;
    target.middlePriceLayout = null;
    target.bigPriceLayout = null;
    target.mMiddleCodeEdt = null;
    target.mContainerCodeEdt = null;
    target.codeLayout2 = null;
    target.codeLayout3 = null;
    target.extraPriceLayout = null;
    target.stagePriceSwitch = null;
    target.stagePriceStatus = null;
    target.levelPriceSwitch = null;
    target.levelPriceStatus = null;

    // Removing each listener before dropping the view stops later clicks from reaching an activity
    // whose fields are now null.
    backView.setOnClickListener(null);
    backView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
    calAutoView.setOnClickListener(null);
    calAutoView = null;
    codeBtn2View.setOnClickListener(null);
    codeBtn2View = null;
    codeBtn3View.setOnClickListener(null);
    codeBtn3View = null;
  }
}
