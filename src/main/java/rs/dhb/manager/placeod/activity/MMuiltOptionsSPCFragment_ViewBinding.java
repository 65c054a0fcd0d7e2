/*
 * Binds the list, text views, button and layouts of MMuiltOptionsSPCFragment to views found by id
 * in its root view, and unbind clears them again. The constructor throws if an id is missing or
 * its view has another type. unbind clears target first, so a second call throws.
 */
package rs.dhb.manager.placeod.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;

public class MMuiltOptionsSPCFragment_ViewBinding implements Unbinder {
  private MMuiltOptionsSPCFragment target;

  @UiThread
  public MMuiltOptionsSPCFragment_ViewBinding(MMuiltOptionsSPCFragment target, View source) {
    this.target = target;

    // list_item uses the imported R; the other ids use the fully qualified com.rs.push.R, which is
    // the same class.
    target.listV = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'listV'", PullToRefreshListView.class);
    target.selectNumV = Utils.findRequiredViewAsType(source, com.rs.push.R.id.totle_goods, "field 'selectNumV'", TextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, com.rs.push.R.id.addBtn, "field 'addBtn'", Button.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, com.rs.push.R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, com.rs.push.R.id.layout, "field 'layout'", LinearLayout.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, com.rs.push.R.id.totle_price, "field 'mTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMuiltOptionsSPCFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listV = null;
    target.selectNumV = null;
    target.addBtn = null;
    target.btnLayout = null;
    target.layout = null;
    target.mTotalPrice = null;
  }
}
