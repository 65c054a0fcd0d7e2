/*
 * Connects MOptionsPriceAddActivity to its layout. Each field is looked up by id in a root view,
 * cast to its declared type and assigned. The five clickable views get debounced listeners that
 * all call the activity's single onClick method. Those views are also kept in fields so unbind can
 * detach their listeners. Unbind then nulls every bound field and may run only once.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MOptionsPriceAddActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the bindings as already released.
   */
  private MOptionsPriceAddActivity target;

  /**
   * Held only so that unbind can remove the click listener from this view.
   */
  private View backView;
  private View optionsLayout1View;
  private View optionsLayout2View;
  private View multiSetView;
  private View okBtnView;

  @UiThread
  public MOptionsPriceAddActivity_ViewBinding(MOptionsPriceAddActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOptionsPriceAddActivity_ViewBinding(final MOptionsPriceAddActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup fails with an error that names the field and method from
    // this description string.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "field 'mIbtnBack' and method 'onClick'");
    target.mIbtnBack = Utils.castView(view, R.id.ibtn_back, "field 'mIbtnBack'", ImageButton.class);
    backView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are found and cast in one step and keep no extra reference.
    target.mHomeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mHomeTitle'", TextView.class);
    target.mOptions1 = Utils.findRequiredViewAsType(source, R.id.options1, "field 'mOptions1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.options_layout1, "field 'mOptionsLayout1' and method 'onClick'");
    target.mOptionsLayout1 = Utils.castView(view, R.id.options_layout1, "field 'mOptionsLayout1'", RelativeLayout.class);
    optionsLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mOptions2 = Utils.findRequiredViewAsType(source, R.id.options2, "field 'mOptions2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.options_layout2, "field 'mOptionsLayout2' and method 'onClick'");
    target.mOptionsLayout2 = Utils.castView(view, R.id.options_layout2, "field 'mOptionsLayout2'", RelativeLayout.class);
    optionsLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mOptionsCount = Utils.findRequiredViewAsType(source, R.id.options_count, "field 'mOptionsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.multi_set, "field 'mMultiSet' and method 'onClick'");
    target.mMultiSet = Utils.castView(view, R.id.multi_set, "field 'mMultiSet'", TextView.class);
    multiSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mOptionsLv = Utils.findRequiredViewAsType(source, R.id.options_lv, "field 'mOptionsLv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'onClick'");
    target.mOkBtn = Utils.castView(view, R.id.ok_btn, "field 'mOkBtn'", Button.class);
    okBtnView = view;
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
    // Copying target into a local lets the field be cleared before the activity's views are
    // nulled. A second call then finds null and throws.
    MOptionsPriceAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbtnBack = null;
    target.mHomeTitle = null;
    target.mOptions1 = null;
    target.mOptionsLayout1 = null;
    target.mOptions2 = null;
    target.mOptionsLayout2 = null;
    target.mOptionsCount = null;
    target.mMultiSet = null;
    target.mOptionsLv = null;
    target.mOkBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
    optionsLayout1View.setOnClickListener(null);
    optionsLayout1View = null;
    optionsLayout2View.setOnClickListener(null);
    optionsLayout2View = null;
    multiSetView.setOnClickListener(null);
    multiSetView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
