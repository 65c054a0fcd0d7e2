/*
 * Binds the four views of MOutStoreGoodsFragment from the inflated layout and clears them again on
 * unbind. Each lookup fails if its id is missing from the layout, so the fragment never receives a
 * null view here.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MOutStoreGoodsFragment_ViewBinding implements Unbinder {
  private MOutStoreGoodsFragment target;

  @UiThread
  public MOutStoreGoodsFragment_ViewBinding(MOutStoreGoodsFragment target, View source) {
    this.target = target;

    target.mStoreTab = Utils.findRequiredViewAsType(source, R.id.store_layout, "field 'mStoreTab'", RecyclerView.class);
    target.mCartList = Utils.findRequiredViewAsType(source, R.id.cart_list, "field 'mCartList'", RecyclerView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'", TextView.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOutStoreGoodsFragment target = this.target;
    // Calling unbind a second time throws, because the first call nulls target;
    // MOutStoreGoodsFragment calls it from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreTab = null;
    target.mCartList = null;
    target.mStoreName = null;
    target.mBtnOk = null;
  }
}
