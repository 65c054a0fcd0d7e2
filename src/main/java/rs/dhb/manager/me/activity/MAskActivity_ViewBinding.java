/*
 * Binds MAskActivity's four annotated fields to views and clears them on unbind.
 */
package rs.dhb.manager.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;

public class MAskActivity_ViewBinding implements Unbinder {
  private MAskActivity target;

  @UiThread
  public MAskActivity_ViewBinding(MAskActivity target) {
    // When only the activity is given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MAskActivity_ViewBinding(MAskActivity target, View source) {
    this.target = target;

    target.codeImgV = Utils.findRequiredViewAsType(source, R.id.barcode, "field 'codeImgV'", SimpleDraweeView.class);
    target.codeV = Utils.findRequiredViewAsType(source, R.id.code_d, "field 'codeV'", TextView.class);
    target.countV = Utils.findRequiredViewAsType(source, R.id.count, "field 'countV'", TextView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'moreBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MAskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeImgV = null;
    target.codeV = null;
    target.countV = null;
    target.moreBtn = null;
  }
}
