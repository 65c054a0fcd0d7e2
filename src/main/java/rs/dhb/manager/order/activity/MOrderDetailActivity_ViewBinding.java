/*
 * Fills MOrderDetailActivity's five navigation-bar fields (title, two right-hand text buttons,
 * back button and the bar itself) by id. It checks each view's type and throws if a view is
 * missing. unbind sets them back to null, once only.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MOrderDetailActivity_ViewBinding implements Unbinder {
  private MOrderDetailActivity target;

  @UiThread
  public MOrderDetailActivity_ViewBinding(MOrderDetailActivity target) {
    // Searches the window's decor view, so it must run after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOrderDetailActivity_ViewBinding(MOrderDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'tvTitle'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.home_right1, "field 'btn1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.home_right2, "field 'btn2'", TextView.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'backbtn'", ImageButton.class);
    target.navgationBar = Utils.findRequiredViewAsType(source, R.id.home_nav, "field 'navgationBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderDetailActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btn1 = null;
    target.btn2 = null;
    target.backbtn = null;
    target.navgationBar = null;
  }
}
