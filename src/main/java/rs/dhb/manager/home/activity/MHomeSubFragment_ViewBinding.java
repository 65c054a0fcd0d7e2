/*
 * Connects MHomeSubFragment's view fields to the views of its inflated layout and later
 * disconnects them. The constructor, run by ButterKnife.bind, looks up each view by id under
 * source and stores it in the matching field. unbind sets them all back to null. Each instance
 * serves one bind and one unbind.
 */
package rs.dhb.manager.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.rs.push.R;

public class MHomeSubFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; it becomes null once unbind has run, which marks the bindings as
   * cleared.
   */
  private MHomeSubFragment target;

  @UiThread
  public MHomeSubFragment_ViewBinding(MHomeSubFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class makes the lookup fail, and
    // the quoted field name identifies which binding broke.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollv, "field 'scrollView'", PullToRefreshScrollView.class);
    target.yjTitleV = Utils.findRequiredViewAsType(source, R.id.yj_tv, "field 'yjTitleV'", TextView.class);
    target.xsTitleV = Utils.findRequiredViewAsType(source, R.id.xsyj_tv, "field 'xsTitleV'", TextView.class);
    target.xsValueV = Utils.findRequiredViewAsType(source, R.id.tbss_tv, "field 'xsValueV'", TextView.class);
    target.xsMoneyV = Utils.findRequiredViewAsType(source, R.id.yj_money_tv, "field 'xsMoneyV'", TextView.class);
    target.hkTitleV = Utils.findRequiredViewAsType(source, R.id.hkyj_tv, "field 'hkTitleV'", TextView.class);
    target.hkValueV = Utils.findRequiredViewAsType(source, R.id.tbjd_tv, "field 'hkValueV'", TextView.class);
    target.hkMoneyV = Utils.findRequiredViewAsType(source, R.id.hk_money_tv, "field 'hkMoneyV'", TextView.class);
    target.zr_yjTitleV = Utils.findRequiredViewAsType(source, R.id.zr_yj_tv, "field 'zr_yjTitleV'", TextView.class);
    target.zr_xsTitleV = Utils.findRequiredViewAsType(source, R.id.zr_xsyj_tv, "field 'zr_xsTitleV'", TextView.class);
    target.zr_xsMoneyV = Utils.findRequiredViewAsType(source, R.id.zr_yj_money_tv, "field 'zr_xsMoneyV'", TextView.class);
    target.zr_hkTitleV = Utils.findRequiredViewAsType(source, R.id.zr_hkyj_tv, "field 'zr_hkTitleV'", TextView.class);
    target.zr_hkMoneyV = Utils.findRequiredViewAsType(source, R.id.zr_hk_money_tv, "field 'zr_hkMoneyV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MHomeSubFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding stops holding the fragment.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree; afterwards
    // bindHomeInfo sees xsValueV as null and leaves the views alone.
    target.scrollView = null;
    target.yjTitleV = null;
    target.xsTitleV = null;
    target.xsValueV = null;
    target.xsMoneyV = null;
    target.hkTitleV = null;
    target.hkValueV = null;
    target.hkMoneyV = null;
    target.zr_yjTitleV = null;
    target.zr_xsTitleV = null;
    target.zr_xsMoneyV = null;
    target.zr_hkTitleV = null;
    target.zr_hkMoneyV = null;
  }
}
