/*
 * Connects the single-goods dialog's list, submit button and relation button to its fields and
 * sends clicks on those two buttons and on the root layout to its onClick. unbind removes all
 * three listeners and clears the fields, and it may run only once. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class ClientSingleNoOptionsDialog_ViewBinding implements Unbinder {
  private ClientSingleNoOptionsDialog target;

  private View viewBtn;

  private View viewBtnRelation;

  private View viewLayout;

  @UiThread
  public ClientSingleNoOptionsDialog_ViewBinding(ClientSingleNoOptionsDialog target) {
    // Every lookup below is required, so an id missing under the decor view makes construction
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientSingleNoOptionsDialog_ViewBinding(final ClientSingleNoOptionsDialog target,
      View source) {
    this.target = target;

    View view;
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'mRvGoods'", RecyclerView.class);
    // The submit button is both a field and a click target, and it is kept in viewBtn so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The relation button follows the same pattern and is kept in viewBtnRelation.
    view = Utils.findRequiredView(source, R.id.btn_relation, "field 'mBtnRelation' and method 'onClick'");
    target.mBtnRelation = Utils.castView(view, R.id.btn_relation, "field 'mBtnRelation'", TextView.class);
    viewBtnRelation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The root layout has no field in the dialog, so only its click listener is attached, and
    // viewLayout is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.layout, "method 'onClick'");
    viewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientSingleNoOptionsDialog target = this.target;
    // Guards against a second unbind, because this.target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGoods = null;
    target.mBtn = null;
    target.mBtnRelation = null;

    // Each stored view drops its listener so it no longer holds the dialog through the captured
    // target.
    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewBtnRelation.setOnClickListener(null);
    viewBtnRelation = null;
    viewLayout.setOnClickListener(null);
    viewLayout = null;
  }
}
