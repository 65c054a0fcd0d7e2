/*
 * Binds the twelve row views of MCartSubAdapter.H and releases them again. The constructor finds
 * each required view under the source view by id, checks it against the field's type and stores it
 * in the holder, keeping the holder so unbind can reach it. unbind is meant to run once after
 * construction: it drops the stored holder first, so a second call fails, then nulls every field
 * the constructor set.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.rs.dhb.view.InputView;

public class MCartSubAdapter$H_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null once unbind has run, which is what marks the binding as cleared.
   */
  private MCartSubAdapter.H target;

  @UiThread
  public MCartSubAdapter$H_ViewBinding(MCartSubAdapter.H target,
      View source) {
    this.target = target;

    // The quoted field name labels the error ButterKnife raises if the id is absent or the view
    // has another type.
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsLayout'", LinearLayout.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips_v, "field 'tipsV'", TextView.class);
    target.minOrderV = Utils.findRequiredViewAsType(source, R.id.min_order_tv, "field 'minOrderV'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'nameV'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_et, "field 'inputV'", InputView.class);
    target.odUnitV = Utils.findRequiredViewAsType(source, R.id.goods_num_unit, "field 'odUnitV'", TextView.class);
    target.stockV = Utils.findRequiredViewAsType(source, R.id.stock_v, "field 'stockV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCartSubAdapter.H target = this.target;
    // A repeated unbind fails here rather than nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsLayout = null;
    target.tipsV = null;
    target.minOrderV = null;
    target.rootLayout = null;
    target.layout2 = null;
    target.nameV = null;
    target.ivDelete = null;
    target.priceV = null;
    target.unitV = null;
    target.inputV = null;
    target.odUnitV = null;
    target.stockV = null;
  }
}
