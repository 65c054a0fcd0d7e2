/*
 * Puts the red-pack screen's back button, title, right button, list, empty-state layout and tip
 * text into the matching fields of RedPackRecordActivity, and sets them back to null on unbind.
 * ButterKnife.bind(this) in the activity's onCreate runs this binding, which is why the fields
 * there are usable right after that call.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class RedPackRecordActivity_ViewBinding implements Unbinder {
  private RedPackRecordActivity target;

  @UiThread
  public RedPackRecordActivity_ViewBinding(RedPackRecordActivity target) {
    // With no view given, lookups search the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackRecordActivity_ViewBinding(RedPackRecordActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws an exception naming the field, so a layout
    // change shows up at bind time.
    target.pageBack = Utils.findRequiredViewAsType(source, R.id.red_pack_page_back, "field 'pageBack'", ImageButton.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.red_pack_page_title, "field 'pageTitle'", TextView.class);
    target.pageRightButton = Utils.findRequiredViewAsType(source, R.id.red_pack_right, "field 'pageRightButton'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.red_pack_lv, "field 'lv'", ListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.red_pack_no_data, "field 'noData'", LinearLayout.class);
    target.failureTipsV = Utils.findRequiredViewAsType(source, R.id.load_f_tips, "field 'failureTipsV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call throws at the check above.
    this.target = null;

    // Nulling the fields means the activity no longer refers to its views once unbound.
    target.pageBack = null;
    target.pageTitle = null;
    target.pageRightButton = null;
    target.lv = null;
    target.noData = null;
    target.failureTipsV = null;
  }
}
