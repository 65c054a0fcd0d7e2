/*
 * ButterKnife binding for MModifyLevelAdapter.Holder: it fills the type-name and percent text
 * views and the price EditText from the row view, and clears them on unbind.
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

public class MModifyLevelAdapter$Holder_ViewBinding implements Unbinder {
  private MModifyLevelAdapter.Holder target;

  @UiThread
  public MModifyLevelAdapter$Holder_ViewBinding(MModifyLevelAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.op_name is missing or is not a TextView; the quoted
    // field name appears in that error.
    target.custypeV = Utils.findRequiredViewAsType(source, R.id.op_name, "field 'custypeV'", TextView.class);
    target.salePotinV = Utils.findRequiredViewAsType(source, R.id.op_num, "field 'salePotinV'", TextView.class);
    // The price field is bound as an EditText because the adapter attaches its text watcher and
    // input filters to it.
    target.priceV = Utils.findRequiredViewAsType(source, R.id.min_price, "field 'priceV'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MModifyLevelAdapter.Holder target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custypeV = null;
    target.salePotinV = null;
    target.priceV = null;
  }
}
