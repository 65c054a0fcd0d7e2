/*
 * Assigns thirteen view fields of DiscountActivity from views found under a root view. It also
 * sends clicks on the back button and on the right title text to the activity's onViewClicked
 * through debouncing listeners. Those two clickable views are kept in viewSource and viewSource1
 * so that unbind can detach their listeners as well as clear every field. unbind may run only
 * once.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class DiscountActivity_ViewBinding implements Unbinder {
  private DiscountActivity target;

  /**
   * The ib_back view, kept only so unbind can remove its click listener.
   */
  private View viewSource;

  /**
   * The tv_right view, kept for the same reason as viewSource.
   */
  private View viewSource1;

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountActivity_ViewBinding(final DiscountActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", ImageView.class);
    target.mLine2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'mLine2'", ImageView.class);
    target.mLine3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'mLine3'", ImageView.class);
    // Found untyped first so the same View can be stored in viewSource and given a listener.
    // castView then checks that it is an ImageButton. The description text names both the field
    // and the method for the error message.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    viewSource = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Both clickable views call the same onViewClicked with the clicked view, so the activity has
    // to tell them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvNoDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_no_discounts, "field 'mTvNoDiscounts'", TextView.class);
    target.mLlNoDiscounts = Utils.findRequiredViewAsType(source, R.id.ll_no_discounts, "field 'mLlNoDiscounts'", LinearLayout.class);
    target.mRvDiscounts = Utils.findRequiredViewAsType(source, R.id.rv_discounts, "field 'mRvDiscounts'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mRvDiscounts1 = Utils.findRequiredViewAsType(source, R.id.rv_discounts1, "field 'mRvDiscounts1'", RecyclerView.class);
    target.mRvDiscounts2 = Utils.findRequiredViewAsType(source, R.id.rv_discounts2, "field 'mRvDiscounts2'", RecyclerView.class);
    target.mLlLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'mLlLine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLine1 = null;
    target.mLine2 = null;
    target.mLine3 = null;
    target.mIbBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvNoDiscounts = null;
    target.mLlNoDiscounts = null;
    target.mRvDiscounts = null;
    target.mTabLayout = null;
    target.mRvDiscounts1 = null;
    target.mRvDiscounts2 = null;
    target.mLlLine = null;

    // Removing the listeners stops these views from holding the inner listeners, which reference
    // the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
