/*
 * Assigns MPlaceODActivity's six header and animation fields from views found by id, and clears
 * them again on unbind. Each lookup is required, so a missing id or a view of the wrong type fails
 * while binding rather than on first use.
 */
package rs.dhb.manager.placeod.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.rs.dhb.view.BadgeButton;

public class MPlaceODActivity_ViewBinding implements Unbinder {
  private MPlaceODActivity target;

  @UiThread
  public MPlaceODActivity_ViewBinding(MPlaceODActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MPlaceODActivity_ViewBinding(MPlaceODActivity target, View source) {
    this.target = target;

    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.home_right, "field 'rightBtn'", BadgeButton.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'backbtn'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'tvTitle'", TextView.class);
    target.clientNameV = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'clientNameV'", TextView.class);
    target.rightBtn2 = Utils.findRequiredViewAsType(source, R.id.home_right2, "field 'rightBtn2'", TextView.class);
    target.cartonImg = Utils.findRequiredViewAsType(source, R.id.gds_dtl_cart_anim_icon, "field 'cartonImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MPlaceODActivity target = this.target;
    // Nulling this.target before clearing the fields makes a second unbind hit this check and
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
    target.backbtn = null;
    target.tvTitle = null;
    target.clientNameV = null;
    target.rightBtn2 = null;
    target.cartonImg = null;
  }
}
