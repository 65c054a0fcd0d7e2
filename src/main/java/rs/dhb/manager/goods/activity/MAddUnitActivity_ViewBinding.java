/*
 * Binds the views of the MAddUnitActivity layout to the activity's fields and sends clicks on
 * eleven views to the activity's single onClick method. unbind undoes all of it. The constructor
 * looks up each view by resource id inside a source view, casts it to the field's type, and for
 * clickable views also keeps the view here so its listener can be removed later. unbind may run
 * only once, when the activity no longer needs its views; it clears the activity's fields and then
 * detaches every listener it set.
 */
package rs.dhb.manager.goods.activity;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MAddUnitActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set back to null by unbind, which is how a second unbind
   * is detected.
   */
  private MAddUnitActivity target;

  /**
   * Each *View field holds a view that got a click listener, so unbind can remove that listener;
   * middleUnitLayoutView has no matching activity field, so this is its only reference.
   */
  private View backBtnView;

  private View unitLayoutView;

  private View codeBtnView;

  private View unitLayout3View;

  private View codeBtn2View;

  private View unitBtnView;

  private View okBtnView;

  private View middleCodeBtnView;

  private View doubleSaleBtnView;

  private View diffPriceBtnView;

  private View middleUnitLayoutView;

  /**
   * Uses the window's decor view as the lookup root, so any id anywhere in the activity's window
   * can be found.
   */
  @UiThread
  public MAddUnitActivity_ViewBinding(MAddUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding runs in order; if a required id is missing, findRequiredView throws with the field and
   * method names from the description string, and any fields assigned before that point stay set.
   */
  @UiThread
  public MAddUnitActivity_ViewBinding(final MAddUnitActivity target, View source) {
    this.target = target;

    View view;
    // The raw View is looked up first and cast separately, because the uncast view is also needed
    // to attach the listener and to be stored in backBtnView.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.ibtn_back, "field 'mBackBtn'", ImageButton.class);
    backBtnView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has
    // finished handling an earlier click, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same target.onClick, so the activity must tell them
        // apart by the id of p0.
        target.onClick(p0);
      }
    });
    // Views that need no listener are looked up and cast in one call and are not kept in this
    // class.
    target.mTitleV = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mTitleV'", TextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", TextView.class);
    target.mArw1 = Utils.findRequiredViewAsType(source, R.id.arw1, "field 'mArw1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.unit_layout, "field 'mUnitLayout' and method 'onClick'");
    target.mUnitLayout = Utils.castView(view, R.id.unit_layout, "field 'mUnitLayout'", RelativeLayout.class);
    unitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'mCodeBtn' and method 'onClick'");
    target.mCodeBtn = Utils.castView(view, R.id.code_btn, "field 'mCodeBtn'", ImageView.class);
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUnitLayout2 = Utils.findRequiredViewAsType(source, R.id.unit_layout2, "field 'mUnitLayout2'", RelativeLayout.class);
    target.mSmallUnitEdt = Utils.findRequiredViewAsType(source, R.id.small_unit_edt, "field 'mSmallUnitEdt'", EditText.class);
    target.mUnitLayout5 = Utils.findRequiredViewAsType(source, R.id.unit_layout5, "field 'mUnitLayout5'", RelativeLayout.class);
    target.mUnit2 = Utils.findRequiredViewAsType(source, R.id.unit2, "field 'mUnit2'", TextView.class);
    target.mArw2 = Utils.findRequiredViewAsType(source, R.id.arw2, "field 'mArw2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.unit_layout3, "field 'mUnitLayout3' and method 'onClick'");
    target.mUnitLayout3 = Utils.castView(view, R.id.unit_layout3, "field 'mUnitLayout3'", RelativeLayout.class);
    unitLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtCode2 = Utils.findRequiredViewAsType(source, R.id.edt_code2, "field 'mEdtCode2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_btn2, "field 'mCodeBtn2' and method 'onClick'");
    target.mCodeBtn2 = Utils.castView(view, R.id.code_btn2, "field 'mCodeBtn2'", ImageView.class);
    codeBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUnitLayout4 = Utils.findRequiredViewAsType(source, R.id.unit_layout4, "field 'mUnitLayout4'", RelativeLayout.class);
    target.mLineWBLine1 = Utils.findRequiredViewAsType(source, R.id.line_w_b_line1, "field 'mLineWBLine1'", TextView.class);
    target.mLineWBLine2 = Utils.findRequiredViewAsType(source, R.id.line_w_b_line2, "field 'mLineWBLine2'", TextView.class);
    target.mChangeBig = Utils.findRequiredViewAsType(source, R.id.change_big, "field 'mChangeBig'", TextView.class);
    target.mUnitP = Utils.findRequiredViewAsType(source, R.id.unit_p, "field 'mUnitP'", EditText.class);
    target.mChangeSamll = Utils.findRequiredViewAsType(source, R.id.change_samll, "field 'mChangeSamll'", TextView.class);
    target.mInfoLayout1 = Utils.findRequiredViewAsType(source, R.id.info_layout1, "field 'mInfoLayout1'", RelativeLayout.class);
    target.mMinEdt = Utils.findRequiredViewAsType(source, R.id.min_edt, "field 'mMinEdt'", EditText.class);
    // mUnitBtn is a TextView, but it is wired like the buttons: it is stored in unitBtnView and
    // forwards its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.unit_btn, "field 'mUnitBtn' and method 'onClick'");
    target.mUnitBtn = Utils.castView(view, R.id.unit_btn, "field 'mUnitBtn'", TextView.class);
    unitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInfoLayout2 = Utils.findRequiredViewAsType(source, R.id.info_layout2, "field 'mInfoLayout2'", RelativeLayout.class);
    target.mEventLayout = Utils.findRequiredViewAsType(source, R.id.event_layout, "field 'mEventLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'onClick'");
    target.mOkBtn = Utils.castView(view, R.id.ok_btn, "field 'mOkBtn'", Button.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBigUnitDlv = Utils.findRequiredViewAsType(source, R.id.big_unit_dlv, "field 'mBigUnitDlv'", RelativeLayout.class);
    target.infoLine1 = Utils.findRequiredViewAsType(source, R.id.info_line1, "field 'infoLine1'", TextView.class);
    target.saleInfoV = Utils.findRequiredViewAsType(source, R.id.sale_info, "field 'saleInfoV'", TextView.class);
    target.middleUnitV = Utils.findRequiredViewAsType(source, R.id.middle_unit, "field 'middleUnitV'", TextView.class);
    target.middleUnitEdtV = Utils.findRequiredViewAsType(source, R.id.middle_edt_code, "field 'middleUnitEdtV'", EditText.class);
    view = Utils.findRequiredView(source, R.id.middle_code_btn, "field 'middleCodeBtn' and method 'onClick'");
    target.middleCodeBtn = Utils.castView(view, R.id.middle_code_btn, "field 'middleCodeBtn'", ImageView.class);
    middleCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.middleUnitSelV = Utils.findRequiredViewAsType(source, R.id.middle_unit_s, "field 'middleUnitSelV'", TextView.class);
    target.middleRateEdtV = Utils.findRequiredViewAsType(source, R.id.middle_rate, "field 'middleRateEdtV'", EditText.class);
    view = Utils.findRequiredView(source, R.id.double_sale_switch, "field 'doubleSaleBtn' and method 'onClick'");
    target.doubleSaleBtn = Utils.castView(view, R.id.double_sale_switch, "field 'doubleSaleBtn'", ImageView.class);
    doubleSaleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like doubleSaleBtn above, diffPriceBtn is an ImageView that acts as a switch; both report to
    // onClick, and any on/off state is kept by the activity.
    view = Utils.findRequiredView(source, R.id.diff_price_switch, "field 'diffPriceBtn' and method 'onClick'");
    target.diffPriceBtn = Utils.castView(view, R.id.diff_price_switch, "field 'diffPriceBtn'", ImageView.class);
    diffPriceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.baseUnitSelectV = Utils.findRequiredViewAsType(source, R.id.base_unit_s, "field 'baseUnitSelectV'", TextView.class);
    target.middleUnitLayout = Utils.findRequiredViewAsType(source, R.id.middle_layout, "field 'middleUnitLayout'", LinearLayout.class);
    target.bigUnitLayout = Utils.findRequiredViewAsType(source, R.id.big_layout, "field 'bigUnitLayout'", LinearLayout.class);
    target.diffPriceLayout = Utils.findRequiredViewAsType(source, R.id.diff_layout, "field 'diffPriceLayout'", RelativeLayout.class);
    // middle_unit_layout is bound only for its click and is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.middle_unit_layout, "method 'onClick'");
    middleUnitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MAddUnitActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the check above, even if the cleanup
    // below is interrupted.
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbind.
    target.mBackBtn = null;
    target.mTitleV = null;
    target.mUnit = null;
    target.mArw1 = null;
    target.mUnitLayout = null;
    target.mEdtCode = null;
    target.mCodeBtn = null;
    target.mUnitLayout2 = null;
    target.mSmallUnitEdt = null;
    target.mUnitLayout5 = null;
    target.mUnit2 = null;
    target.mArw2 = null;
    target.mUnitLayout3 = null;
    target.mEdtCode2 = null;
    target.mCodeBtn2 = null;
    target.mUnitLayout4 = null;
    target.mLineWBLine1 = null;
    target.mLineWBLine2 = null;
    target.mChangeBig = null;
    target.mUnitP = null;
    target.mChangeSamll = null;
    target.mInfoLayout1 = null;
    target.mMinEdt = null;
    target.mUnitBtn = null;
    target.mInfoLayout2 = null;
    target.mEventLayout = null;
    target.mOkBtn = null;
    target.mBigUnitDlv = null;
    target.infoLine1 = null;
    target.saleInfoV = null;
    target.middleUnitV = null;
    target.middleUnitEdtV = null;
    target.middleCodeBtn = null;
    target.middleUnitSelV = null;
    target.middleRateEdtV = null;
    target.doubleSaleBtn = null;
    target.diffPriceBtn = null;
    target.baseUnitSelectV = null;
    target.middleUnitLayout = null;
    target.bigUnitLayout = null;
    target.diffPriceLayout = null;

    // Each anonymous listener captures target, so the views keep the activity reachable until
    // their listeners are set to null here.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    unitLayoutView.setOnClickListener(null);
    unitLayoutView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    unitLayout3View.setOnClickListener(null);
    unitLayout3View = null;
    codeBtn2View.setOnClickListener(null);
    codeBtn2View = null;
    unitBtnView.setOnClickListener(null);
    unitBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
    middleCodeBtnView.setOnClickListener(null);
    middleCodeBtnView = null;
    doubleSaleBtnView.setOnClickListener(null);
    doubleSaleBtnView = null;
    diffPriceBtnView.setOnClickListener(null);
    diffPriceBtnView = null;
    middleUnitLayoutView.setOnClickListener(null);
    middleUnitLayoutView = null;
  }
}
