/*
 * Binds a combo-options dialog's views to its fields and sends clicks from three controls to the
 * dialog's onViewClicked method. The constructors find each view by resource id, either under the
 * dialog's decor view or under a given root, and keep the clickable views so their listeners can
 * be removed later. unbind clears both the dialog's fields and those listeners. Construction needs
 * the dialog's content already set, and unbind can run only once.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ComboOptionsDialog_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value marks the bindings as cleared and makes a second unbind
   * throw.
   */
  private ComboOptionsDialog target;

  /**
   * This field and the two after it hold the clickable views only so unbind can detach their
   * listeners.
   */
  private View viewCloseBtn;

  private View viewBtn;

  private View viewLayout;

  @UiThread
  public ComboOptionsDialog_ViewBinding(ComboOptionsDialog target) {
    // Searches the window's decor view, so the dialog's layout must already be inflated when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComboOptionsDialog_ViewBinding(final ComboOptionsDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another class, so a layout mismatch fails at construction.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", TextView.class);
    target.mOption1 = Utils.findRequiredViewAsType(source, R.id.option1, "field 'mOption1'", TextView.class);
    target.mOptions1 = Utils.findRequiredViewAsType(source, R.id.options1, "field 'mOptions1'", TagFlowLayout.class);
    target.mOption2 = Utils.findRequiredViewAsType(source, R.id.option2, "field 'mOption2'", TextView.class);
    target.mOptions2 = Utils.findRequiredViewAsType(source, R.id.options2, "field 'mOptions2'", TagFlowLayout.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
    viewCloseBtn = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap calls onViewClicked once. All three controls share that one handler, which tells them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout, "method 'onViewClicked'");
    viewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboOptionsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mName = null;
    target.mPrice = null;
    target.mUnit = null;
    target.mOption1 = null;
    target.mOptions1 = null;
    target.mOption2 = null;
    target.mOptions2 = null;
    target.mCount = null;

    // Detaching the listeners drops the views' references to the dialog held by the anonymous
    // classes.
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewLayout.setOnClickListener(null);
    viewLayout = null;
  }
}
