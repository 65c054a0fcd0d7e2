/*
 * Binds the seven row views of MCartSubAdapter2.H and releases them again. The constructor finds
 * each required view under the source view by id, checks its type and stores it in the holder;
 * unbind may run once, clearing the stored holder before nulling each field.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.rs.dhb.view.MinusPlusEditView;

public class MCartSubAdapter2$H_ViewBinding implements Unbinder {
  private MCartSubAdapter2.H target;

  @UiThread
  public MCartSubAdapter2$H_ViewBinding(MCartSubAdapter2.H target,
      View source) {
    this.target = target;

    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips_v, "field 'tipsV'", TextView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'nameV'", TextView.class);
    target.storeV = Utils.findRequiredViewAsType(source, R.id.storeNumV, "field 'storeV'", TextView.class);
    // Unlike the other text views, the price is bound as an EditText, since the adapter lets the
    // price be edited in the row.
    target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", EditText.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_et, "field 'inputV'", MinusPlusEditView.class);
    target.odUnitV = Utils.findRequiredViewAsType(source, R.id.goods_num_unit, "field 'odUnitV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCartSubAdapter2.H target = this.target;
    // A second unbind finds the holder already cleared and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsV = null;
    target.nameV = null;
    target.storeV = null;
    target.priceV = null;
    target.unitV = null;
    target.inputV = null;
    target.odUnitV = null;
  }
}
