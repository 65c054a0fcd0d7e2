/*
 * Ties the seven view fields of MScanAddAdapter.ViewHolder to the child views of one row,
 * including the SimpleDraweeView image, and nulls them on unbind. The constructor resolves all of
 * them at once, and throws if an id is missing or has the wrong type. A second unbind throws
 * because target is already null.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;

public class MScanAddAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is cleared to null by unbind, which marks the binding as released.
   */
  private MScanAddAdapter.ViewHolder target;

  @UiThread
  public MScanAddAdapter$ViewHolder_ViewBinding(MScanAddAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mSdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'mSdvImg'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    // tv_cvs is bound like the other views even though the adapter's getView sets nothing on it.
    target.mTvCvs = Utils.findRequiredViewAsType(source, R.id.tv_cvs, "field 'mTvCvs'", TextView.class);
    target.mOrderCount = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'mOrderCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is held in a local so its fields can be nulled after this binding has dropped its
    // reference.
    MScanAddAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvImg = null;
    target.mTvName = null;
    target.mTvCode = null;
    target.mTvPrice = null;
    target.mTvUnit = null;
    target.mTvCvs = null;
    target.mOrderCount = null;
  }
}
