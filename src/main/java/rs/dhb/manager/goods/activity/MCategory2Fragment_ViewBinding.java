/*
 * Binds MCategory2Fragment's parent-category and sub-category list views by resource id when
 * ButterKnife.bind runs in its onCreateView, and releases them on unbind; a missing or mistyped
 * view fails at bind time.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MCategory2Fragment_ViewBinding implements Unbinder {
  private MCategory2Fragment target;

  @UiThread
  public MCategory2Fragment_ViewBinding(MCategory2Fragment target, View source) {
    this.target = target;

    target.listView1 = Utils.findRequiredViewAsType(source, R.id.goods_cat2_lv1, "field 'listView1'", ListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.goods_cat2_lv2, "field 'listView2'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCategory2Fragment target = this.target;
    // Unbinding twice throws, because target is cleared here before the views are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView1 = null;
    target.listView2 = null;
  }
}
