/*
 * Binds the goods detail screen's views onto the activity's fields and clears them again. The
 * one-argument constructor searches the window's decor view and passes it to the two-argument one,
 * which fills every field from its id in one pass. unbind then nulls the same fields. Each lookup
 * is required, so a layout that lacks an id, or has a view of another class under it, fails during
 * binding rather than on first use. Construction and unbind are marked for the UI thread, and
 * unbind works once per instance.
 */
package rs.dhb.manager.placeod.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.rs.dhb.view.BadgeButton;
import com.rs.dhb.view.MinusPlusEditView;
import com.rs.dhb.view.replay.ImageIndicatorView;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class MODGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which lets a second unbind be
   * detected and stops this object from holding the activity.
   */
  private MODGoodsDetailActivity target;

  /**
   * The decor view is the search root, so the activity's content view must already be set before
   * this runs, or the lookups find nothing.
   */
  @UiThread
  public MODGoodsDetailActivity_ViewBinding(MODGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned directly on the activity, so they cannot be private in
   * MODGoodsDetailActivity.
   */
  @UiThread
  public MODGoodsDetailActivity_ViewBinding(MODGoodsDetailActivity target, View source) {
    this.target = target;

    // Each quoted string names the field in the error thrown when the id is missing or the view
    // has another class, so a broken layout points straight at the field.
    target.navLayout = Utils.findRequiredViewAsType(source, R.id.goodsdetail_nav, "field 'navLayout'", RelativeLayout.class);
    target.imgV = Utils.findRequiredViewAsType(source, R.id.goods_detail_indicate_view, "field 'imgV'", ImageIndicatorView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.gds_detail_name, "field 'goodsName'", TextView.class);
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_nums, "field 'goodsCount'", TextView.class);
    target.singlePriceV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_price, "field 'singlePriceV'", TextView.class);
    target.singleUnitV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_unit, "field 'singleUnitV'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.gds_dtl_sc, "field 'sv'", ScrollView.class);
    target.goodsInfoL = Utils.findRequiredViewAsType(source, R.id.gds_dtl_layout8, "field 'goodsInfoL'", LinearLayout.class);
    target.noRelationGoodsD = Utils.findRequiredViewAsType(source, R.id.gds_dtl_no__gds_details, "field 'noRelationGoodsD'", TextView.class);
    target.extraListV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_layout8_options, "field 'extraListV'", RealHeightListView.class);
    target.webv = Utils.findRequiredViewAsType(source, R.id.gds_dtl_layout8_wv, "field 'webv'", WebView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.goodsdetail_back, "field 'back'", ImageView.class);
    target.minOrderDesc = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_nums_desc, "field 'minOrderDesc'", TextView.class);
    target.markPriceV = Utils.findRequiredViewAsType(source, R.id.gds_detail_price, "field 'markPriceV'", TextView.class);
    target.markModelV = Utils.findRequiredViewAsType(source, R.id.gds_detail_model, "field 'markModelV'", TextView.class);
    target.godosNumV = Utils.findRequiredViewAsType(source, R.id.gds_detail_num, "field 'godosNumV'", TextView.class);
    target.wholeViewLayout = Utils.findRequiredViewAsType(source, R.id.goodsdetail_whole_view, "field 'wholeViewLayout'", RelativeLayout.class);
    target.kcLayout = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_nums_layout, "field 'kcLayout'", LinearLayout.class);
    target.bigOptionsLayout = Utils.findRequiredViewAsType(source, R.id.layout99, "field 'bigOptionsLayout'", LinearLayout.class);
    target.optionsLayout = Utils.findRequiredViewAsType(source, R.id.options_layout, "field 'optionsLayout'", LinearLayout.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.gds_detail_a_dw, "field 'inputLayout'", LinearLayout.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_num_et, "field 'inputV'", MinusPlusEditView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_u, "field 'unitV'", TextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.goods_detail_buy, "field 'addBtn'", TextView.class);
    target.stageLayout = Utils.findRequiredViewAsType(source, R.id.goods_detail_stage1_layout, "field 'stageLayout'", LinearLayout.class);
    target.stageName1V = Utils.findRequiredViewAsType(source, R.id.stage_price_tv1, "field 'stageName1V'", TextView.class);
    target.stageName2V = Utils.findRequiredViewAsType(source, R.id.stage_price_tv2, "field 'stageName2V'", TextView.class);
    target.stageListV = Utils.findRequiredViewAsType(source, R.id.gds_detail_cx_lv, "field 'stageListV'", RealHeightListView.class);
    target.stagePriceV = Utils.findRequiredViewAsType(source, R.id.goods_stage_price, "field 'stagePriceV'", TextView.class);
    target.optionsStrV = Utils.findRequiredViewAsType(source, R.id.options_v, "field 'optionsStrV'", TextView.class);
    // home_right must be a BadgeButton in this screen's layout; any other view class under that id
    // fails the type check.
    target.carNumV = Utils.findRequiredViewAsType(source, R.id.home_right, "field 'carNumV'", BadgeButton.class);
    target.cartonImg = Utils.findRequiredViewAsType(source, R.id.gds_dtl_cart_anim_icon, "field 'cartonImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MODGoodsDetailActivity target = this.target;
    // A second call throws here instead of passing silently, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields set in the constructor, so the activity no longer keeps these views
    // once bindings are cleared; code that reads them afterwards gets null.
    target.navLayout = null;
    target.imgV = null;
    target.goodsName = null;
    target.goodsCount = null;
    target.singlePriceV = null;
    target.singleUnitV = null;
    target.sv = null;
    target.goodsInfoL = null;
    target.noRelationGoodsD = null;
    target.extraListV = null;
    target.webv = null;
    target.back = null;
    target.minOrderDesc = null;
    target.markPriceV = null;
    target.markModelV = null;
    target.godosNumV = null;
    target.wholeViewLayout = null;
    target.kcLayout = null;
    target.bigOptionsLayout = null;
    target.optionsLayout = null;
    target.inputLayout = null;
    target.inputV = null;
    target.unitV = null;
    target.addBtn = null;
    target.stageLayout = null;
    target.stageName1V = null;
    target.stageName2V = null;
    target.stageListV = null;
    target.stagePriceV = null;
    target.optionsStrV = null;
    target.carNumV = null;
    target.cartonImg = null;
  }
}
