/*
 * Connects the dialog's view fields and click handlers to views found under a root view, and
 * undoes this in unbind. Each required view is looked up by id, cast to its field's type and
 * stored on the target. Six of them also get a debouncing click listener that forwards to
 * onClick(View), and the back button calls onClick() first. Those six views are kept here so that
 * unbind can remove their listeners.
 */
package rs.dhb.manager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class CommonSideslipDialog_ViewBinding implements Unbinder {
  private CommonSideslipDialog target;

  /**
   * Views that carry click listeners, kept only so unbind can detach them.
   */
  private View backBtnClick;
  private View tagSelectedClick;
  private View optionsAddClick;
  private View unitAddClick;
  private View btnClick;
  private View rootLayoutClick;

  /**
   * Searches from the dialog window's decor view, so the content view must already be set, as
   * onCreate does before binding.
   */
  @UiThread
  public CommonSideslipDialog_ViewBinding(CommonSideslipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonSideslipDialog_ViewBinding(final CommonSideslipDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and its message names the field
    // and methods bound to it.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn', method 'onClick', and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
    backBtnClick = view;
    // The debouncing listener drops clicks that follow the previous one too closely, so a rapid
    // double tap triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both overloads run for the back button, the no-argument one first, then the id switch.
        target.onClick();
        target.onClick(p0);
      }
    });
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mLineWBLine1 = Utils.findRequiredViewAsType(source, R.id.line_w_b_line1, "field 'mLineWBLine1'", TextView.class);
    target.mLineWBLine2 = Utils.findRequiredViewAsType(source, R.id.line_w_b_line2, "field 'mLineWBLine2'", TextView.class);
    target.mTitleV = Utils.findRequiredViewAsType(source, com.rs.push.R.id.title, "field 'mTitleV'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tag_selected, "field 'mTagSelected' and method 'onClick'");
    target.mTagSelected = Utils.castView(view, R.id.tag_selected, "field 'mTagSelected'", TextView.class);
    tagSelectedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", LinearLayout.class);
    target.mOptionsEdt = Utils.findRequiredViewAsType(source, R.id.options_edt, "field 'mOptionsEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.options_add_btn, "field 'mOptionsAddBtn' and method 'onClick'");
    target.mOptionsAddBtn = Utils.castView(view, R.id.options_add_btn, "field 'mOptionsAddBtn'", ImageView.class);
    optionsAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOptionsLayout = Utils.findRequiredViewAsType(source, R.id.options_layout, "field 'mOptionsLayout'", RelativeLayout.class);
    target.mUnitEdt = Utils.findRequiredViewAsType(source, R.id.unit_edt, "field 'mUnitEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.unit_add_btn, "field 'mUnitAddBtn' and method 'onClick'");
    target.mUnitAddBtn = Utils.castView(view, R.id.unit_add_btn, "field 'mUnitAddBtn'", ImageView.class);
    unitAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUnitLayout = Utils.findRequiredViewAsType(source, R.id.unit_layout, "field 'mUnitLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    btnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout' and method 'onClick'");
    target.mRootLayout = Utils.castView(view, R.id.root_layout, "field 'mRootLayout'", FrameLayout.class);
    rootLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first so a second call throws. It then nulls all sixteen view fields and removes
   * the six click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommonSideslipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleLayout = null;
    target.mLineWBLine1 = null;
    target.mLineWBLine2 = null;
    target.mTitleV = null;
    target.mRv = null;
    target.mTagSelected = null;
    target.mTagLayout = null;
    target.mOptionsEdt = null;
    target.mOptionsAddBtn = null;
    target.mOptionsLayout = null;
    target.mUnitEdt = null;
    target.mUnitAddBtn = null;
    target.mUnitLayout = null;
    target.mBtn = null;
    target.mRootLayout = null;

    // Detaching listeners stops later taps from reaching the dialog through these views.
    backBtnClick.setOnClickListener(null);
    backBtnClick = null;
    tagSelectedClick.setOnClickListener(null);
    tagSelectedClick = null;
    optionsAddClick.setOnClickListener(null);
    optionsAddClick = null;
    unitAddClick.setOnClickListener(null);
    unitAddClick = null;
    btnClick.setOnClickListener(null);
    btnClick = null;
    rootLayoutClick.setOnClickListener(null);
    rootLayoutClick = null;
  }
}
