/*
 * Assigns the cart fragment's six views from its inflated layout and clears them again.
 * ButterKnife.bind(this, view) in onCreateView reaches the two-argument constructor, which fills
 * each field by id. It fails at once if an id is missing or holds another view class. unbind nulls
 * the same six fields and throws if called twice.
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

public class MOrderSPCFragment_ViewBinding implements Unbinder {
  private MOrderSPCFragment target;

  /**
   * Only the view-root constructor exists, because the views are looked up in the view inflated in
   * onCreateView.
   */
  @UiThread
  public MOrderSPCFragment_ViewBinding(MOrderSPCFragment target, View source) {
    this.target = target;

    target.listV = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'listV'", PullToRefreshListView.class);
    target.priceV = Utils.findRequiredViewAsType(source, com.rs.push.R.id.price, "field 'priceV'", TextView.class);
    target.selectNumV = Utils.findRequiredViewAsType(source, com.rs.push.R.id.totle_goods, "field 'selectNumV'", TextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, com.rs.push.R.id.addBtn, "field 'addBtn'", Button.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, com.rs.push.R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, com.rs.push.R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderSPCFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listV = null;
    target.priceV = null;
    target.selectNumV = null;
    target.addBtn = null;
    target.btnLayout = null;
    target.layout = null;
  }
}
