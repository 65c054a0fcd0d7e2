/*
 * Holds the view lookups for one goods row of MOrderGoodsAdapter2. The constructor finds ten views
 * in the inflated row by resource id and assigns them to the holder's fields, and unbind() clears
 * those fields again. ButterKnife.bind in the holder's constructor creates this object once per
 * inflated row.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;

public class MOrderGoodsAdapter2$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind() sets this to null so that a second unbind can be detected.
   */
  private MOrderGoodsAdapter2.Holder target;

  @UiThread
  public MOrderGoodsAdapter2$Holder_ViewBinding(MOrderGoodsAdapter2.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // message names the field. A layout that drops one of these ids therefore fails here, not
    // later with a null field.
    target.imgV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_img, "field 'imgV'", SimpleDraweeView.class);
    target.textV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_name, "field 'textV'", TextView.class);
    target.optionsV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_dgg, "field 'optionsV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_price, "field 'priceV'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_unit1, "field 'unitV'", TextView.class);
    target.holdV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_hold, "field 'holdV'", TextView.class);
    target.layLine = Utils.findRequiredViewAsType(source, R.id.od_gds_deliver, "field 'layLine'", RelativeLayout.class);
    target.ll_input_receipt_num = Utils.findRequiredViewAsType(source, R.id.ll_input_receipt_num, "field 'll_input_receipt_num'", LinearLayout.class);
    target.input_receipt_num = Utils.findRequiredViewAsType(source, R.id.input_receipt_num, "field 'input_receipt_num'", EditText.class);
    target.tv_input_receipt_num = Utils.findRequiredViewAsType(source, R.id.tv_input_receipt_num, "field 'tv_input_receipt_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderGoodsAdapter2.Holder target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the row views be released even while the holder object itself
    // is still referenced.
    target.imgV = null;
    target.textV = null;
    target.optionsV = null;
    target.priceV = null;
    target.unitV = null;
    target.holdV = null;
    target.layLine = null;
    target.ll_input_receipt_num = null;
    target.input_receipt_num = null;
    target.tv_input_receipt_num = null;
  }
}
