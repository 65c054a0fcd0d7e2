/*
 * Connects an MStaffChooseActivity to its layout. It stores the back button, title, list and empty
 * layout in the activity's fields and routes clicks on the back button and the right-hand button
 * to onViewClicked. unbind reverses this, clearing the fields and click listeners so the views no
 * longer refer to the activity.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MStaffChooseActivity_ViewBinding implements Unbinder {
  private MStaffChooseActivity target;

  private View viewBtnBack;

  private View viewBtnRight;

  @UiThread
  public MStaffChooseActivity_ViewBinding(MStaffChooseActivity target) {
    // With no explicit source, views are searched under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MStaffChooseActivity_ViewBinding(final MStaffChooseActivity target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the field and the click listener; the cast that follows
    // checks that the view is an ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    viewBtnBack = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvCustomers = Utils.findRequiredViewAsType(source, R.id.rv_customers, "field 'mRvCustomers'", RecyclerView.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_right, "method 'onViewClicked'");
    // This button has no field in the activity; keeping its view here is what lets unbind remove
    // its listener.
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MStaffChooseActivity target = this.target;
    // Nulling target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mTvTitle = null;
    target.mRvCustomers = null;
    target.mLayoutEmpty = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
