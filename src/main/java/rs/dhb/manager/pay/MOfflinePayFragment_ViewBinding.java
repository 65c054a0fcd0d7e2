/*
 * Connects the fragment's seven bound fields to views in its inflated layout for ButterKnife. The
 * constructor looks up each view by id and assigns it, failing if any is missing or has the wrong
 * type; unbind later sets every field back to null.
 */
package rs.dhb.manager.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class MOfflinePayFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private MOfflinePayFragment target;

  @UiThread
  public MOfflinePayFragment_ViewBinding(MOfflinePayFragment target, View source) {
    this.target = target;

    // Throws, with a message naming the field, when the id is absent or the view is not of the
    // given class.
    target.rcvAccountV = Utils.findRequiredViewAsType(source, R.id.offline_pay_rec_account, "field 'rcvAccountV'", RealHeightListView.class);
    target.remarkV = Utils.findRequiredViewAsType(source, R.id.edt_suggestion, "field 'remarkV'", EditText.class);
    target.remarkAccountV = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'remarkAccountV'", TextView.class);
    target.addImgV = Utils.findRequiredViewAsType(source, R.id.add_extra_img1_l, "field 'addImgV'", RelativeLayout.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.return_goods_price, "field 'priceV'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.return_goods_ok, "field 'submitBtn'", Button.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.offline_pay_paydate, "field 'timeV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOfflinePayFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAccountV = null;
    target.remarkV = null;
    target.remarkAccountV = null;
    target.addImgV = null;
    target.priceV = null;
    target.submitBtn = null;
    target.timeV = null;
  }
}
