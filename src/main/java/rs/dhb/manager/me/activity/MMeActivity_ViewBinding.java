/*
 * Binds the activity's back button, header title and right button by id, and unbind clears them
 * again, throwing if it is called a second time.
 */
package rs.dhb.manager.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MMeActivity_ViewBinding implements Unbinder {
  private MMeActivity target;

  @UiThread
  public MMeActivity_ViewBinding(MMeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // MMeActivity does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MMeActivity_ViewBinding(MMeActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a view missing from the layout or of another class throws
    // instead of leaving the field null.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'backBtn'", ImageButton.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.company_info_title, "field 'titleV'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'rightBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleV = null;
    target.rightBtn = null;
  }
}
