/*
 * Binds the fragment's six tappable rows and two text views from the view the fragment inflated,
 * and unbind sets all eight fields back to null.
 */
package rs.dhb.manager.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MMeFragment_ViewBinding implements Unbinder {
  private MMeFragment target;

  /**
   * The source is the fragment's own inflated view, passed by ButterKnife.bind(this, view) in
   * onCreateView, so lookups are scoped to that layout rather than to the activity window.
   */
  @UiThread
  public MMeFragment_ViewBinding(MMeFragment target, View source) {
    this.target = target;

    // Every lookup is required: a view absent from the layout or of another class throws, so the
    // fragment never sees a null field after binding.
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.lay_show_official, "field 'accountLayout'", RelativeLayout.class);
    target.fadebackLayout = Utils.findRequiredViewAsType(source, R.id.lay_share, "field 'fadebackLayout'", RelativeLayout.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.lay_about, "field 'aboutLayout'", RelativeLayout.class);
    target.pwdLayout = Utils.findRequiredViewAsType(source, R.id.pwd_layout, "field 'pwdLayout'", RelativeLayout.class);
    target.printLayout = Utils.findRequiredViewAsType(source, R.id.print_layout, "field 'printLayout'", RelativeLayout.class);
    target.liveShowLayout = Utils.findRequiredViewAsType(source, R.id.live_show_layout, "field 'liveShowLayout'", RelativeLayout.class);
    target.phoneNumV = Utils.findRequiredViewAsType(source, R.id.tv_placard_derc, "field 'phoneNumV'", TextView.class);
    target.accountV = Utils.findRequiredViewAsType(source, R.id.me_user_account, "field 'accountV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMeFragment target = this.target;
    // A second unbind throws, since the target reference is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountLayout = null;
    target.fadebackLayout = null;
    target.aboutLayout = null;
    target.pwdLayout = null;
    target.printLayout = null;
    target.liveShowLayout = null;
    target.phoneNumV = null;
    target.accountV = null;
  }
}
