/*
 * Copies the views of MOptionsModifyFragment's layout into the fragment's fields and clears them
 * again in unbind. The fragment passes the view it just inflated as the source. Every lookup is
 * required, so a missing id or a view of another class throws an IllegalStateException naming the
 * quoted field. No click listeners are set here; the fragment wires its scan, set-all and save
 * buttons itself in showData.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class MOptionsModifyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which sets it to null to mark the bindings cleared.
   */
  private MOptionsModifyFragment target;

  /**
   * Only this two-argument form exists, since a fragment has no window of its own to search; the
   * caller supplies the inflated root.
   */
  @UiThread
  public MOptionsModifyFragment_ViewBinding(MOptionsModifyFragment target, View source) {
    this.target = target;

    // After these lookups every bound field is non-null, which showData relies on when it sets
    // text and visibility without checks.
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name_d, "field 'nameV'", TextView.class);
    target.optionsV = Utils.findRequiredViewAsType(source, R.id.cat_d, "field 'optionsV'", TextView.class);
    target.numV = Utils.findRequiredViewAsType(source, R.id.num_d, "field 'numV'", TextView.class);
    target.numLayout = Utils.findRequiredViewAsType(source, R.id.num_layout, "field 'numLayout'", RelativeLayout.class);
    target.numLine = Utils.findRequiredViewAsType(source, R.id.num_line, "field 'numLine'", TextView.class);
    target.codeV = Utils.findRequiredViewAsType(source, R.id.code_d, "field 'codeV'", EditText.class);
    target.scanBtn = Utils.findRequiredViewAsType(source, R.id.code_sch_scan, "field 'scanBtn'", ImageView.class);
    target.codeLine = Utils.findRequiredViewAsType(source, R.id.code_line, "field 'codeLine'", TextView.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", RelativeLayout.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.wholePriceV = Utils.findRequiredViewAsType(source, R.id.od_price_d, "field 'wholePriceV'", EditText.class);
    target.sellingPriceV = Utils.findRequiredViewAsType(source, R.id.mk_price_d, "field 'sellingPriceV'", EditText.class);
    target.inPriceV = Utils.findRequiredViewAsType(source, R.id.in_price_d, "field 'inPriceV'", EditText.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'tipsV'", TextView.class);
    target.setAllBtn = Utils.findRequiredViewAsType(source, R.id.price_d, "field 'setAllBtn'", TextView.class);
    target.levelLayout = Utils.findRequiredViewAsType(source, R.id.stage_price_layout, "field 'levelLayout'", LinearLayout.class);
    target.levLayout = Utils.findRequiredViewAsType(source, R.id.lev_price_layout, "field 'levLayout'", LinearLayout.class);
    target.listV = Utils.findRequiredViewAsType(source, R.id.options_lv, "field 'listV'", RealHeightListView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'saveBtn'", Button.class);
    target.setTextV = Utils.findRequiredViewAsType(source, R.id.price, "field 'setTextV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOptionsModifyFragment target = this.target;
    // A second unbind throws, because the first left the target field null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the fragment outlive its view hierarchy without holding on
    // to it.
    target.nameV = null;
    target.optionsV = null;
    target.numV = null;
    target.numLayout = null;
    target.numLine = null;
    target.codeV = null;
    target.scanBtn = null;
    target.codeLine = null;
    target.codeLayout = null;
    target.priceLayout = null;
    target.wholePriceV = null;
    target.sellingPriceV = null;
    target.inPriceV = null;
    target.tipsV = null;
    target.setAllBtn = null;
    target.levelLayout = null;
    target.levLayout = null;
    target.listV = null;
    target.saveBtn = null;
    target.setTextV = null;
  }
}
