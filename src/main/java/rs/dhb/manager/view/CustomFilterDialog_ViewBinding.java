/*
 * Connects the three CustomFilterDialog view fields to views found by ID, and clears them again on
 * unbind. Each lookup is required, so a missing or wrongly typed view fails at construction. A
 * second unbind throws, because the first one nulls target.
 */
package rs.dhb.manager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class CustomFilterDialog_ViewBinding implements Unbinder {
  private CustomFilterDialog target;

  @UiThread
  public CustomFilterDialog_ViewBinding(CustomFilterDialog target) {
    // Searches the window's decor view, so it finds the views only after the dialog's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomFilterDialog_ViewBinding(CustomFilterDialog target, View source) {
    this.target = target;

    target.titleV = Utils.findRequiredViewAsType(source, R.id.custom_filter_title, "field 'titleV'", TextView.class);
    target.listV = Utils.findRequiredViewAsType(source, R.id.custom_listv, "field 'listV'", ListView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.order_filter_layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleV = null;
    target.listV = null;
    target.layout = null;
  }
}
