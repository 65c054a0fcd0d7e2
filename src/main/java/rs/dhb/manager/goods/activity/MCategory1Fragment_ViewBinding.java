/*
 * Binds MCategory1Fragment's three list views from the inflated layout by resource id and clears
 * them again on unbind; ButterKnife's Utils.findRequiredViewAsType throws if a view is missing or
 * has the wrong type.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MCategory1Fragment_ViewBinding implements Unbinder {
  private MCategory1Fragment target;

  @UiThread
  public MCategory1Fragment_ViewBinding(MCategory1Fragment target, View source) {
    this.target = target;

    target.listView1 = Utils.findRequiredViewAsType(source, R.id.goods_cat1_lv1, "field 'listView1'", ListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.goods_cat1_lv2, "field 'listView2'", ListView.class);
    target.listView3 = Utils.findRequiredViewAsType(source, R.id.goods_cat1_lv3, "field 'listView3'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCategory1Fragment target = this.target;
    // A second unbind call throws, because target is nulled on the first one; the fragment's view
    // fields are then nulled so the views can be collected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView1 = null;
    target.listView2 = null;
    target.listView3 = null;
  }
}
