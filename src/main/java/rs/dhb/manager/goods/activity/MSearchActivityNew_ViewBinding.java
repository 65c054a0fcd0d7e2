/*
 * Connects MSearchActivityNew's view fields to the views in its layout and releases them again.
 * The one-argument constructor searches the window's decor view. The two-argument one looks up
 * each id in source and fails if a view is absent or has another type. The ids here must match the
 * @BindView ids on the activity's fields.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MSearchActivityNew_ViewBinding implements Unbinder {
  private MSearchActivityNew target;

  @UiThread
  public MSearchActivityNew_ViewBinding(MSearchActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSearchActivityNew_ViewBinding(MSearchActivityNew target, View source) {
    this.target = target;

    target.mNoHistory = Utils.findRequiredViewAsType(source, R.id.search_no_info, "field 'mNoHistory'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.search_goods_right, "field 'mTvSearch'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.search_goods_sch, "field 'et'", ClearEditText.class);
    target.mHisFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_his, "field 'mHisFlowLayout'", TagFlowLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mSearchGoodsHisTv = Utils.findRequiredViewAsType(source, R.id.search_goods_his_tv, "field 'mSearchGoodsHisTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MSearchActivityNew target = this.target;
    // target doubles as the bound flag: it is cleared right after, so calling unbind a second time
    // throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoHistory = null;
    target.mTvSearch = null;
    target.et = null;
    target.mHisFlowLayout = null;
    target.mIvBack = null;
    target.mSearchGoodsHisTv = null;
  }
}
