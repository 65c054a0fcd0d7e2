/*
 * Binds MCategoryActivity's title text and back button by resource id and releases them on unbind;
 * the one-argument constructor searches the window's decor view, so it needs the content view to
 * be set first.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MCategoryActivity_ViewBinding implements Unbinder {
  private MCategoryActivity target;

  @UiThread
  public MCategoryActivity_ViewBinding(MCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MCategoryActivity_ViewBinding(MCategoryActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.act_category_title, "field 'titleView'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.act_category_back, "field 'backBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCategoryActivity target = this.target;
    // Guards against a repeated unbind: target becomes null after the first call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.backBtn = null;
  }
}
