/*
 * Binds an MAboutFragment's view fields to the views of its layout. The constructor looks up each
 * required view by id in the given root view, casts it to the expected type and stores it in the
 * matching fragment field. unbind() later clears those fields and the stored target. Create one
 * binding per view hierarchy on the UI thread, and call unbind() once only, since a second call
 * throws.
 */
package rs.dhb.manager.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;

public class MAboutFragment_ViewBinding implements Unbinder {
  private MAboutFragment target;

  @UiThread
  public MAboutFragment_ViewBinding(MAboutFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has the wrong type; the quoted field name goes into
    // that error message.
    target.layCheck = Utils.findRequiredViewAsType(source, R.id.lay_check, "field 'layCheck'", RelativeLayout.class);
    target.layShare = Utils.findRequiredViewAsType(source, R.id.lay_share, "field 'layShare'", RelativeLayout.class);
    target.layShowOfficial = Utils.findRequiredViewAsType(source, R.id.lay_show_official, "field 'layShowOfficial'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.lay_pb_progressbar, "field 'progressBar'", ProgressBar.class);
    target.updateHitV = Utils.findRequiredViewAsType(source, R.id.lay_level, "field 'updateHitV'", TextView.class);
    target.qrCodeV = Utils.findRequiredViewAsType(source, R.id.about_qr_code, "field 'qrCodeV'", SimpleDraweeView.class);
    target.copyRightV = Utils.findRequiredViewAsType(source, R.id.about_copy_right, "field 'copyRightV'", TextView.class);
    target.companyV = Utils.findRequiredViewAsType(source, R.id.about_copy_right2, "field 'companyV'", TextView.class);
  }

  /**
   * Subclasses that override this must call super.unbind() so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local lets the field be nulled first; a repeated call then sees null and
    // fails fast.
    MAboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the fragment no longer holds references to these views after
    // unbinding.
    target.layCheck = null;
    target.layShare = null;
    target.layShowOfficial = null;
    target.progressBar = null;
    target.updateHitV = null;
    target.qrCodeV = null;
    target.copyRightV = null;
    target.companyV = null;
  }
}
