/*
 * Binds the company-info title text view into MShareActivity's titleV field and nulls it on
 * unbind; the lookup throws if that id is missing, and a second unbind throws.
 */
package rs.dhb.manager.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MShareActivity_ViewBinding implements Unbinder {
  private MShareActivity target;

  @UiThread
  public MShareActivity_ViewBinding(MShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MShareActivity_ViewBinding(MShareActivity target, View source) {
    this.target = target;

    target.titleV = Utils.findRequiredViewAsType(source, R.id.company_info_title, "field 'titleV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleV = null;
  }
}
