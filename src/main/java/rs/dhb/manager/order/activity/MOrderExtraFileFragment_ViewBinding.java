/*
 * Connects the fragment's five view fields to views in the inflated layout by id and clears them
 * again on unbind.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MOrderExtraFileFragment_ViewBinding implements Unbinder {
  private MOrderExtraFileFragment target;

  @UiThread
  public MOrderExtraFileFragment_ViewBinding(MOrderExtraFileFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails at bind time.
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.extra_file_item, "field 'pullLV'", ListView.class);
    target.addV = Utils.findRequiredViewAsType(source, R.id.extra_file_add, "field 'addV'", Button.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.extra_file_tips, "field 'tipsV'", TextView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.extra_file_add_layout, "field 'addLayout'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.extra_layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderExtraFileFragment target = this.target;
    // target is cleared at once, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
    target.addV = null;
    target.tipsV = null;
    target.addLayout = null;
    target.layout = null;
  }
}
