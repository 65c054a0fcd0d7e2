/*
 * Fills MModifyFragment's annotated view fields from the layout passed as source. The constructor
 * looks up each id, checks the view against the field's declared type and assigns it, and unbind
 * sets every one of those fields back to null. The fragment's ButterKnife.bind call in
 * onCreateView runs these lookups once for each inflated layout, before loadData.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.rs.push.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class MModifyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which marks the binding as cleared.
   */
  private MModifyFragment target;

  /**
   * Marked for the main thread because it reads and assigns views.
   */
  @UiThread
  public MModifyFragment_ViewBinding(MModifyFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // the view has a different type, so these ids must match the fragment's @BindView ids.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.root, "field 'scrollView'", ScrollView.class);
    target.imgV = Utils.findRequiredViewAsType(source, R.id.goods_detail_indicate_view, "field 'imgV'", RollPagerView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name_d, "field 'nameV'", TextView.class);
    target.categV = Utils.findRequiredViewAsType(source, R.id.cat_d, "field 'categV'", TextView.class);
    target.brandV = Utils.findRequiredViewAsType(source, R.id.pp_d, "field 'brandV'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tag3'", TextView.class);
    target.tag4 = Utils.findRequiredViewAsType(source, R.id.tag4, "field 'tag4'", TextView.class);
    target.putawayV = Utils.findRequiredViewAsType(source, R.id.sj_d, "field 'putawayV'", TextView.class);
    target.codeV = Utils.findRequiredViewAsType(source, R.id.code_d, "field 'codeV'", EditText.class);
    target.scanBtn = Utils.findRequiredViewAsType(source, R.id.code_sch_scan, "field 'scanBtn'", ImageView.class);
    target.trans1V = Utils.findRequiredViewAsType(source, R.id.limit1, "field 'trans1V'", TextView.class);
    target.trans2V = Utils.findRequiredViewAsType(source, R.id.limit2, "field 'trans2V'", TextView.class);
    target.trans3V = Utils.findRequiredViewAsType(source, R.id.limit3, "field 'trans3V'", TextView.class);
    target.convertUnitsV = Utils.findRequiredViewAsType(source, R.id.units_d, "field 'convertUnitsV'", TextView.class);
    target.unitsV = Utils.findRequiredViewAsType(source, R.id.units_d2, "field 'unitsV'", TextView.class);
    target.wholePriceV = Utils.findRequiredViewAsType(source, R.id.od_price_d, "field 'wholePriceV'", EditText.class);
    target.sellingPriceV = Utils.findRequiredViewAsType(source, R.id.mk_price_d, "field 'sellingPriceV'", EditText.class);
    target.purchasePriceV = Utils.findRequiredViewAsType(source, R.id.in_price_d, "field 'purchasePriceV'", EditText.class);
    target.lineV = Utils.findRequiredViewAsType(source, R.id.desc_line, "field 'lineV'", RelativeLayout.class);
    target.singleInfo = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'singleInfo'", TextView.class);
    target.setAllBtn = Utils.findRequiredViewAsType(source, R.id.options_d, "field 'setAllBtn'", TextView.class);
    target.stageLayout = Utils.findRequiredViewAsType(source, R.id.options_layout2, "field 'stageLayout'", LinearLayout.class);
    target.levelLayout = Utils.findRequiredViewAsType(source, R.id.stage_price_layout, "field 'levelLayout'", LinearLayout.class);
    target.levLayout = Utils.findRequiredViewAsType(source, R.id.lev_price_layout, "field 'levLayout'", LinearLayout.class);
    // The lookup checks for RealHeightListView itself, so the layout must use that class for
    // options_lv, not a plain ListView.
    target.listV = Utils.findRequiredViewAsType(source, R.id.options_lv, "field 'listV'", RealHeightListView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'saveBtn'", Button.class);
    target.setTextV = Utils.findRequiredViewAsType(source, R.id.op_set, "field 'setTextV'", TextView.class);
    target.optionsV = Utils.findRequiredViewAsType(source, R.id.options, "field 'optionsV'", TextView.class);
    target.modifyBtn = Utils.findRequiredViewAsType(source, R.id.modify_btn, "field 'modifyBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MModifyFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding stops referring to the fragment
    // even though the fragment object lives on.
    this.target = null;

    // Nulling each field drops the fragment's hold on the view hierarchy; any fragment code that
    // touches these fields afterwards gets null.
    target.scrollView = null;
    target.imgV = null;
    target.nameV = null;
    target.categV = null;
    target.brandV = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.tag4 = null;
    target.putawayV = null;
    target.codeV = null;
    target.scanBtn = null;
    target.trans1V = null;
    target.trans2V = null;
    target.trans3V = null;
    target.convertUnitsV = null;
    target.unitsV = null;
    target.wholePriceV = null;
    target.sellingPriceV = null;
    target.purchasePriceV = null;
    target.lineV = null;
    target.singleInfo = null;
    target.setAllBtn = null;
    target.stageLayout = null;
    target.levelLayout = null;
    target.levLayout = null;
    target.listV = null;
    target.saveBtn = null;
    target.setTextV = null;
    target.optionsV = null;
    target.modifyBtn = null;
  }
}
