/*
 * Binds MCustomChooseActivity's views for ButterKnife. The constructor finds each required view
 * under the source view, stores it in the activity's fields and sends clicks from the back button
 * and the right-hand button to onViewClicked. unbind reverses all of this and may run only once.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class MCustomChooseActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which clears it and uses null to detect a second call.
   */
  private MCustomChooseActivity target;

  private View viewSource;

  private View viewSource1;

  @UiThread
  public MCustomChooseActivity_ViewBinding(MCustomChooseActivity target) {
    // The window's decor view is the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MCustomChooseActivity_ViewBinding(final MCustomChooseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    viewSource = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvCustomers = Utils.findRequiredViewAsType(source, R.id.rv_customers, "field 'mRvCustomers'", RecyclerView.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    target.mSearchCustomerSch = Utils.findRequiredViewAsType(source, R.id.search_customer_sch, "field 'mSearchCustomerSch'", ClearEditText.class);
    // The right-hand button has no field; it is looked up only to attach the listener, and
    // viewSource1 keeps it so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ibtn_right, "method 'onViewClicked'");
    viewSource1 = view;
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
    MCustomChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mRvCustomers = null;
    target.mLayoutEmpty = null;
    target.mSearchCustomerSch = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
