/*
 * Fills MOrderContainerFragment's view fields by looking up each id in the given source view, and
 * sends clicks on the sync bar to onViewClicked. Each lookup throws if the view is missing or has
 * the wrong type, naming the field in the message. unbind clears the fields and removes the click
 * listener.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MOrderContainerFragment_ViewBinding implements Unbinder {
  private MOrderContainerFragment target;

  /**
   * Kept separately so unbind can still remove the listener after the target's fields are set to
   * null.
   */
  private View orderSyncView;

  @UiThread
  public MOrderContainerFragment_ViewBinding(final MOrderContainerFragment target, View source) {
    this.target = target;

    View view;
    target.mTvNumOrderNoSync = Utils.findRequiredViewAsType(source, R.id.tv_num_order_no_sync, "field 'mTvNumOrderNoSync'", TextView.class);
    target.mTvSyncOrder = Utils.findRequiredViewAsType(source, R.id.tv_sync_order, "field 'mTvSyncOrder'", TextView.class);
    // One lookup serves both the mRlOrderSync field and the click handler.
    view = Utils.findRequiredView(source, R.id.rl_order_sync, "field 'mRlOrderSync' and method 'onViewClicked'");
    target.mRlOrderSync = Utils.castView(view, R.id.rl_order_sync, "field 'mRlOrderSync'", RelativeLayout.class);
    orderSyncView = view;
    // The debouncing listener collapses rapid repeated taps, so the sync screen is not opened
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderContainerFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNumOrderNoSync = null;
    target.mTvSyncOrder = null;
    target.mRlOrderSync = null;
    target.mVpContainer = null;
    target.mTabLayout = null;

    orderSyncView.setOnClickListener(null);
    orderSyncView = null;
  }
}
