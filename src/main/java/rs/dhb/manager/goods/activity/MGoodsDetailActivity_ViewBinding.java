/*
 * Connects MGoodsDetailActivity's view fields to the views of its layout with ButterKnife, and
 * releases them again. The constructor looks up each field's view by resource id under a root view
 * and checks that the view exists and has the declared type. unbind sets the same fields back to
 * null and drops the activity reference. Binding must happen after the activity's content view is
 * set, and a binding can be unbound only once.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.rs.dhb.view.replay.ImageIndicatorView;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private MGoodsDetailActivity target;

  /**
   * Uses the window's decor view as the root, so ids anywhere in the activity's content are found.
   */
  @UiThread
  public MGoodsDetailActivity_ViewBinding(MGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MGoodsDetailActivity_ViewBinding(MGoodsDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view is not of the given class. A layout change that drops or retypes a view therefore fails
    // here, at bind time, rather than later as a null.
    target.navLayout = Utils.findRequiredViewAsType(source, R.id.goodsdetail_nav, "field 'navLayout'", RelativeLayout.class);
    target.modifyBtn = Utils.findRequiredViewAsType(source, R.id.goodsdetail_mdf, "field 'modifyBtn'", TextView.class);
    target.GG1Tv = Utils.findRequiredViewAsType(source, R.id.gds_detail_a_sx1_tv, "field 'GG1Tv'", TextView.class);
    target.GG2Tv = Utils.findRequiredViewAsType(source, R.id.gds_detail_a_sx2_tv, "field 'GG2Tv'", TextView.class);
    // Custom view classes such as this one must match the element type used in the layout, or the
    // typed lookup fails.
    target.imgV = Utils.findRequiredViewAsType(source, R.id.goods_detail_indicate_view, "field 'imgV'", ImageIndicatorView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.gds_detail_name, "field 'goodsName'", TextView.class);
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_nums, "field 'goodsCount'", TextView.class);
    target.goodsType = Utils.findRequiredViewAsType(source, R.id.gds_detail_type, "field 'goodsType'", TextView.class);
    target.goodsTypeLabel = Utils.findRequiredViewAsType(source, R.id.gds_detail_type_label, "field 'goodsTypeLabel'", TextView.class);
    // The six lookups from here fill price and unit text views in three pairs.
    target.singlePriceV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_price, "field 'singlePriceV'", TextView.class);
    target.singleUnitV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_unit, "field 'singleUnitV'", TextView.class);
    target.middlePriceV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_middle_price, "field 'middlePriceV'", TextView.class);
    target.middleUnitV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_middle_unit, "field 'middleUnitV'", TextView.class);
    target.bigPriceV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_big_price, "field 'bigPriceV'", TextView.class);
    target.bigUnitV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_big_unit, "field 'bigUnitV'", TextView.class);
    // Two TagFlowLayout fields bound to separate ids. They sit alongside the GG1Tv/GG2Tv labels
    // and the gg1Layout/gg2Layout rows bound elsewhere.
    target.gg1_cv = Utils.findRequiredViewAsType(source, R.id.gds_detail_a_sx1_cv, "field 'gg1_cv'", TagFlowLayout.class);
    target.gg2_cv = Utils.findRequiredViewAsType(source, R.id.gds_detail_a_sx2_cv, "field 'gg2_cv'", TagFlowLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.gds_dtl_sc, "field 'sv'", ScrollView.class);
    target.goodsInfoL = Utils.findRequiredViewAsType(source, R.id.gds_dtl_layout8, "field 'goodsInfoL'", LinearLayout.class);
    target.noRelationGoodsD = Utils.findRequiredViewAsType(source, R.id.gds_dtl_no__gds_details, "field 'noRelationGoodsD'", TextView.class);
    // RealHeightListView comes from the plugin library and is looked up like the other views.
    target.extraListV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_layout8_options, "field 'extraListV'", RealHeightListView.class);
    // Binding only stores the WebView reference; it does not load any content.
    target.webv = Utils.findRequiredViewAsType(source, R.id.gds_dtl_layout8_wv, "field 'webv'", WebView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.goodsdetail_back, "field 'back'", ImageView.class);
    target.minOrderDesc = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_nums_desc, "field 'minOrderDesc'", TextView.class);
    target.gg1Layout = Utils.findRequiredViewAsType(source, R.id.gds_dtl_layout5, "field 'gg1Layout'", LinearLayout.class);
    target.gg2Layout = Utils.findRequiredViewAsType(source, R.id.gds_dtl_layout6, "field 'gg2Layout'", LinearLayout.class);
    target.markPriceV = Utils.findRequiredViewAsType(source, R.id.gds_detail_price, "field 'markPriceV'", TextView.class);
    target.markModelV = Utils.findRequiredViewAsType(source, R.id.gds_detail_model, "field 'markModelV'", TextView.class);
    target.godosNumV = Utils.findRequiredViewAsType(source, R.id.gds_detail_num, "field 'godosNumV'", TextView.class);
    target.wholeViewLayout = Utils.findRequiredViewAsType(source, R.id.goodsdetail_whole_view, "field 'wholeViewLayout'", RelativeLayout.class);
    // Lines from here through stageListV2 bind two parallel sets of name text, price text, list
    // and layout; the ids of the second set end in "2".
    target.stageName1V = Utils.findRequiredViewAsType(source, R.id.stage_price_tv1, "field 'stageName1V'", TextView.class);
    target.stageName2V = Utils.findRequiredViewAsType(source, R.id.stage_price_tv2, "field 'stageName2V'", TextView.class);
    target.stageListV = Utils.findRequiredViewAsType(source, R.id.gds_detail_cx_lv, "field 'stageListV'", RealHeightListView.class);
    target.stagePriceV = Utils.findRequiredViewAsType(source, R.id.goods_stage_price, "field 'stagePriceV'", TextView.class);
    target.stagePriceLayout = Utils.findRequiredViewAsType(source, R.id.goods_detail_stage1_layout, "field 'stagePriceLayout'", LinearLayout.class);
    target.stagePriceLayout2 = Utils.findRequiredViewAsType(source, R.id.goods_detail_stage1_layout2, "field 'stagePriceLayout2'", LinearLayout.class);
    target.stageName1V2 = Utils.findRequiredViewAsType(source, R.id.stage_price_tv12, "field 'stageName1V2'", TextView.class);
    target.stageName2V2 = Utils.findRequiredViewAsType(source, R.id.stage_price_tv22, "field 'stageName2V2'", TextView.class);
    target.stagePriceV2 = Utils.findRequiredViewAsType(source, R.id.goods_stage_price2, "field 'stagePriceV2'", TextView.class);
    target.stageListV2 = Utils.findRequiredViewAsType(source, R.id.gds_detail_cx_lv2, "field 'stageListV2'", RealHeightListView.class);
    target.line1V = Utils.findRequiredViewAsType(source, R.id.gds_dtl_line1, "field 'line1V'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", TextView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.goodsdetail_publish, "field 'tvPublish'", TextView.class);
    // The last two lookups bind a HorizontalScrollView and a LinearLayout under separate ids.
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", HorizontalScrollView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MGoodsDetailActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call hits the check
    // above.
    this.target = null;

    // Fields are nulled in the order they were bound. Any lookup added to the constructor needs a
    // matching line here, or that field keeps its view after unbind.
    target.navLayout = null;
    target.modifyBtn = null;
    target.GG1Tv = null;
    target.GG2Tv = null;
    target.imgV = null;
    target.goodsName = null;
    target.goodsCount = null;
    target.goodsType = null;
    target.goodsTypeLabel = null;
    target.singlePriceV = null;
    target.singleUnitV = null;
    target.middlePriceV = null;
    target.middleUnitV = null;
    target.bigPriceV = null;
    target.bigUnitV = null;
    target.gg1_cv = null;
    target.gg2_cv = null;
    target.sv = null;
    target.goodsInfoL = null;
    target.noRelationGoodsD = null;
    target.extraListV = null;
    target.webv = null;
    target.back = null;
    target.minOrderDesc = null;
    target.gg1Layout = null;
    target.gg2Layout = null;
    target.markPriceV = null;
    target.markModelV = null;
    target.godosNumV = null;
    target.wholeViewLayout = null;
    target.stageName1V = null;
    target.stageName2V = null;
    target.stageListV = null;
    target.stagePriceV = null;
    target.stagePriceLayout = null;
    target.stagePriceLayout2 = null;
    target.stageName1V2 = null;
    target.stageName2V2 = null;
    target.stagePriceV2 = null;
    target.stageListV2 = null;
    target.line1V = null;
    target.shareBtn = null;
    target.tvPublish = null;
    target.tagLayout = null;
    // Last field cleared; after this, the activity holds no references from this binding.
    target.tagGroup = null;
  }
}
