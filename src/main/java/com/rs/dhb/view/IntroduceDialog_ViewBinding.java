/*
 * Binding class that ButterKnife.bind finds by name for IntroduceDialog: it fills the dialog's two
 * text fields from the window's decor view and routes the close button to onclick. unbind clears
 * every reference it set, so the dialog's views can be released.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class IntroduceDialog_ViewBinding implements Unbinder {
  private IntroduceDialog target;

  private View closeView;

  @UiThread
  public IntroduceDialog_ViewBinding(IntroduceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroduceDialog_ViewBinding(final IntroduceDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_introduce_title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.dialog_introduce_content, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_introduce_close, "method 'onclick'");
    closeView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
