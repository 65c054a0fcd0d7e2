/*
 * Connects the fragment's annotated view fields to views in its inflated layout and clears them
 * again. The constructor looks up each of the nine views by id as a required view of the declared
 * type. unbind sets every field to null and may run only once per binding.
 */
package rs.dhb.manager.placeod.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.push.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class MNewPlaceODFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it and uses null to tell that the bindings are already
   * cleared.
   */
  private MNewPlaceODFragment target;

  @UiThread
  public MNewPlaceODFragment_ViewBinding(MNewPlaceODFragment target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes the lookup fail, and the error message
    // names the field.
    target.mRvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mRvGoodsList'", RecyclerView.class);
    target.mTlRefresh = Utils.findRequiredViewAsType(source, R.id.tl_refresh, "field 'mTlRefresh'", TwinklingRefreshLayout.class);
    target.mLlEmLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mLlEmLayout'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", RelativeLayout.class);
    target.mCategoryBtn = Utils.findRequiredViewAsType(source, R.id.category_btn, "field 'mCategoryBtn'", ImageButton.class);
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.search_goods_sch, "field 'mClearEditText'", ClearEditText.class);
    target.mScanBtn = Utils.findRequiredViewAsType(source, R.id.ib_scan, "field 'mScanBtn'", ImageButton.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.countTipsV = Utils.findRequiredViewAsType(source, R.id.count_tips, "field 'countTipsV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MNewPlaceODFragment target = this.target;
    // A second unbind call fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGoodsList = null;
    target.mTlRefresh = null;
    target.mLlEmLayout = null;
    target.rootView = null;
    target.mCategoryBtn = null;
    target.mClearEditText = null;
    target.mScanBtn = null;
    target.mSearchLayout = null;
    target.countTipsV = null;
  }
}
