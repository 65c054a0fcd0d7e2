/*
 * Binds the dialog's title, input field and two buttons by id. Both buttons send clicks to the
 * dialog's onClick, which tells them apart by view id. unbind clears every bound field and both
 * listeners, and it may run only once.
 */
package rs.dhb.manager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class SimpleInputDialog_ViewBinding implements Unbinder {
  private SimpleInputDialog target;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public SimpleInputDialog_ViewBinding(SimpleInputDialog target) {
    // Looks up views in the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleInputDialog_ViewBinding(final SimpleInputDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleV'", TextView.class);
    // Required lookups throw with the quoted field name when the id is missing or the view has the
    // wrong type.
    target.mEdtV = Utils.findRequiredViewAsType(source, com.rs.push.R.id.edt, "field 'mEdtV'", EditText.class);
    view = Utils.findRequiredView(source, com.rs.push.R.id.cancel, "field 'mCancelV' and method 'onClick'");
    target.mCancelV = Utils.castView(view, com.rs.push.R.id.cancel, "field 'mCancelV'", Button.class);
    viewCancel = view;
    // Debounced, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.rs.push.R.id.confirm, "field 'mConfirmV' and method 'onClick'");
    target.mConfirmV = Utils.castView(view, com.rs.push.R.id.confirm, "field 'mConfirmV'", Button.class);
    viewConfirm = view;
    // Confirm uses the same onClick as cancel; the view id chooses the branch.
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
    SimpleInputDialog target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleV = null;
    target.mEdtV = null;
    target.mCancelV = null;
    target.mConfirmV = null;

    // Removing the listeners stops later taps from reaching the cleared dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
