/*
 * Connects the fields of an OfflinePayFragment to views inside a given root view, and later
 * releases them, as a ButterKnife Unbinder. The constructor finds each field's view by resource id
 * and checks its class. unbind() nulls the same fields and drops the fragment reference. The
 * constructor must run first, and unbind() may then be called only once.
 */
package com.rs.dhb.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class OfflinePayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; it is set in the constructor and cleared by unbind(),
   * so null marks a binding that is already released.
   */
  private OfflinePayFragment target;

  /**
   * Each lookup searches source for the id. It throws an IllegalStateException naming the quoted
   * field if the view is absent or not of the requested class, so removing or retyping any of
   * these ids in the layout breaks the fragment at bind time.
   */
  @UiThread
  public OfflinePayFragment_ViewBinding(OfflinePayFragment target, View source) {
    this.target = target;

    // The account list must be a RealHeightListView, or a subclass of it, in the layout for this
    // id.
    target.rcvAccountV = Utils.findRequiredViewAsType(source, R.id.offline_pay_rec_account, "field 'rcvAccountV'", RealHeightListView.class);
    target.remarkV = Utils.findRequiredViewAsType(source, R.id.edt_suggestion, "field 'remarkV'", EditText.class);
    target.remarkAccountV = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'remarkAccountV'", TextView.class);
    target.addImgV = Utils.findRequiredViewAsType(source, R.id.add_extra_img1_l, "field 'addImgV'", LinearLayout.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.return_goods_price, "field 'priceV'", TextView.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.offline_pay_paydate, "field 'timeV'", TextView.class);
    target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.return_goods_bar, "field 'rlSubmit'", RelativeLayout.class);
    // Image slots 1 to 5 come as three parallel sets (frames, pictures and delete icons), each set
    // keyed by the same slot number, which must match the layout ids.
    target.flImg1 = Utils.findRequiredViewAsType(source, R.id.fl_img1, "field 'flImg1'", FrameLayout.class);
    target.flImg2 = Utils.findRequiredViewAsType(source, R.id.fl_img2, "field 'flImg2'", FrameLayout.class);
    target.flImg3 = Utils.findRequiredViewAsType(source, R.id.fl_img3, "field 'flImg3'", FrameLayout.class);
    target.flImg4 = Utils.findRequiredViewAsType(source, R.id.fl_img4, "field 'flImg4'", FrameLayout.class);
    target.flImg5 = Utils.findRequiredViewAsType(source, R.id.fl_img5, "field 'flImg5'", FrameLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    target.delete1 = Utils.findRequiredViewAsType(source, R.id.delete1, "field 'delete1'", ImageView.class);
    target.delete2 = Utils.findRequiredViewAsType(source, R.id.delete2, "field 'delete2'", ImageView.class);
    target.delete3 = Utils.findRequiredViewAsType(source, R.id.delete3, "field 'delete3'", ImageView.class);
    target.delete4 = Utils.findRequiredViewAsType(source, R.id.delete4, "field 'delete4'", ImageView.class);
    target.delete5 = Utils.findRequiredViewAsType(source, R.id.delete5, "field 'delete5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflinePayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets exactly the fields set in the constructor; a new bound field needs a matching line in
    // both places.
    target.rcvAccountV = null;
    target.remarkV = null;
    target.remarkAccountV = null;
    target.addImgV = null;
    target.priceV = null;
    target.llSubmit = null;
    target.timeV = null;
    target.rlSubmit = null;
    target.flImg1 = null;
    target.flImg2 = null;
    target.flImg3 = null;
    target.flImg4 = null;
    target.flImg5 = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.delete1 = null;
    target.delete2 = null;
    target.delete3 = null;
    target.delete4 = null;
    target.delete5 = null;
  }
}
