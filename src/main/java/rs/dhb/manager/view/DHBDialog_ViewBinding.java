/*
 * Wires the DHBDialog fields to views found by ID and routes both button clicks to the dialog's
 * onClick. The button views are kept so unbind can remove their listeners. unbind also nulls every
 * field and throws if called twice. Each lookup is required, so a layout without one of these IDs
 * fails as soon as binding starts.
 */
package rs.dhb.manager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class DHBDialog_ViewBinding implements Unbinder {
  private DHBDialog target;

  private View cancelView;
  private View confirmView;

  @UiThread
  public DHBDialog_ViewBinding(DHBDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DHBDialog_ViewBinding(final DHBDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.dialog_tb_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.dialog_tb_content_tv, "field 'content'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_tb_cancel, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.dialog_tb_cancel, "field 'cancelBtn'", Button.class);
    cancelView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_tb_confirm, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.dialog_tb_confirm, "field 'confirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.dialog_tb_content, "field 'contentLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DHBDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.contentLayout = null;

    // Listeners are removed through the kept views because the dialog's button fields were already
    // nulled above.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
