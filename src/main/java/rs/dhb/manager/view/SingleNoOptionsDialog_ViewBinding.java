/*
 * Binds the dialog's list and two buttons by id and routes clicks on the buttons and the outer
 * layout to the dialog's onClick. The layout is bound only for its click and is not stored on the
 * dialog. unbind clears the fields and all three listeners, and it may run only once.
 */
package rs.dhb.manager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class SingleNoOptionsDialog_ViewBinding implements Unbinder {
  private SingleNoOptionsDialog target;

  private View viewBtn;

  private View viewLayout;

  private View viewBtnRelation;

  @UiThread
  public SingleNoOptionsDialog_ViewBinding(SingleNoOptionsDialog target) {
    // Uses the window's decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleNoOptionsDialog_ViewBinding(final SingleNoOptionsDialog target, View source) {
    this.target = target;

    View view;
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'mRvGoods'", RecyclerView.class);
    // A missing or wrongly typed view throws with the quoted field name.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_relation, "field 'mBtnRelation' and method 'onClick'");
    target.mBtnRelation = Utils.castView(view, R.id.btn_relation, "field 'mBtnRelation'", TextView.class);
    viewBtnRelation = view;
    // All three listeners are debounced and call the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the click is bound here, so unbind has no layout field to clear on the dialog.
    view = Utils.findRequiredView(source, R.id.layout, "method 'onClick'");
    viewLayout = view;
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
    SingleNoOptionsDialog target = this.target;
    // A second unbind throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGoods = null;
    target.mBtn = null;
    target.mBtnRelation = null;

    // Removing each listener keeps taps from reaching the cleared dialog.
    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewBtnRelation.setOnClickListener(null);
    viewBtnRelation = null;
    viewLayout.setOnClickListener(null);
    viewLayout = null;
  }
}
