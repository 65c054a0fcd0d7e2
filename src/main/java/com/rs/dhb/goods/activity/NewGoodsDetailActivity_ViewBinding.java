/*
 * Looks up the views of the goods detail screen by resource id and stores each one in a field of
 * NewGoodsDetailActivity, then clears those fields again. The constructor searches a root view,
 * checks that every id exists and has the expected type, and assigns it onto the activity. It also
 * attaches a debounced click listener to the back image button that calls
 * activity.onViewClicked(). unbind() nulls every field the constructor set, removes that listener
 * and drops the activity reference. The expected order is one construction after the activity's
 * content view exists, then exactly one unbind, both on the UI thread.
 */
package com.rs.dhb.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.rs.push.R;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;
import com.rs.dhb.view.RecyclerScrollView;
import com.zenvidex.dhbplugin.view.RealHeightListView;

/**
 * Implements Butter Knife's Unbinder so the activity can release all bound views through a single
 * unbind() call. It keeps state only for the activity and for the one view that received a
 * listener.
 */
public class NewGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null here to detect that the
   * bindings were already cleared.
   */
  private NewGoodsDetailActivity activity;

  /**
   * Raw back-button view, kept so unbind() can detach its click listener; it is the only view in
   * this class that gets a listener.
   */
  private View ibBackView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; setContentView must already have run or the required lookups fail.
   */
  @UiThread
  public NewGoodsDetailActivity_ViewBinding(NewGoodsDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * The source can be any view that contains all the ids below; the activity parameter is final so
   * the anonymous click listener can capture it.
   */
  @UiThread
  public NewGoodsDetailActivity_ViewBinding(final NewGoodsDetailActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType finds the view by id and casts it to the given class, throwing an
    // IllegalStateException if the id is absent or the type differs; the quoted string names the
    // field in that message. The layout must therefore contain every id bound here.
    activity.backBtn = Utils.findRequiredViewAsType(source, R.id.goodsdetail_back, "field 'backBtn'", RelativeLayout.class);
    activity.goodsPictrue = Utils.findRequiredViewAsType(source, R.id.fgm_goods_act, "field 'goodsPictrue'", RollPagerView.class);
    activity.goodsNameV = Utils.findRequiredViewAsType(source, R.id.gds_detail_name, "field 'goodsNameV'", TextView.class);
    activity.goodsNumberV = Utils.findRequiredViewAsType(source, R.id.gds_detail_num, "field 'goodsNumberV'", TextView.class);
    activity.goodsType = Utils.findRequiredViewAsType(source, R.id.gds_goods_type, "field 'goodsType'", TextView.class);
    activity.markPriceV = Utils.findRequiredViewAsType(source, R.id.gds_detail_price, "field 'markPriceV'", TextView.class);
    activity.orderNumV = Utils.findRequiredViewAsType(source, R.id.min_num, "field 'orderNumV'", TextView.class);
    activity.unitChangeBtn = Utils.findRequiredViewAsType(source, R.id.change_unit, "field 'unitChangeBtn'", MultiUnitButton.class);
    activity.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", LinearLayout.class);
    activity.singlePriceLayout = Utils.findRequiredViewAsType(source, R.id.single_price_layout, "field 'singlePriceLayout'", LinearLayout.class);
    activity.sgOldPriceV = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'sgOldPriceV'", TextView.class);
    activity.wholePriceV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_price, "field 'wholePriceV'", TextView.class);
    // Five parallel groups follow, m1 through m5, each binding a LinearLayout and four TextViews
    // with the same suffixes; adding or removing a group means editing both this constructor and
    // unbind().
    activity.stagePriceLayout = Utils.findRequiredViewAsType(source, R.id.m_price_layout, "field 'stagePriceLayout'", LinearLayout.class);
    activity.stage1PriceLayout = Utils.findRequiredViewAsType(source, R.id.m1_price_layout, "field 'stage1PriceLayout'", LinearLayout.class);
    activity.stage1NumV = Utils.findRequiredViewAsType(source, R.id.m1_num, "field 'stage1NumV'", TextView.class);
    activity.stage1PriceV = Utils.findRequiredViewAsType(source, R.id.m1_priceV, "field 'stage1PriceV'", TextView.class);
    activity.stage1UnitV = Utils.findRequiredViewAsType(source, R.id.m1_unitV, "field 'stage1UnitV'", TextView.class);
    activity.stage1OldV = Utils.findRequiredViewAsType(source, R.id.m1_oldPrice, "field 'stage1OldV'", TextView.class);
    activity.stage2PriceLayout = Utils.findRequiredViewAsType(source, R.id.m2_price_layout, "field 'stage2PriceLayout'", LinearLayout.class);
    activity.stage2NumV = Utils.findRequiredViewAsType(source, R.id.m2_num, "field 'stage2NumV'", TextView.class);
    activity.stage2PriceV = Utils.findRequiredViewAsType(source, R.id.m2_priceV, "field 'stage2PriceV'", TextView.class);
    activity.stage2UnitV = Utils.findRequiredViewAsType(source, R.id.m2_unitV, "field 'stage2UnitV'", TextView.class);
    activity.stage2OldV = Utils.findRequiredViewAsType(source, R.id.m2_oldPrice, "field 'stage2OldV'", TextView.class);
    activity.stage3PriceLayout = Utils.findRequiredViewAsType(source, R.id.m3_price_layout, "field 'stage3PriceLayout'", LinearLayout.class);
    activity.stage3NumV = Utils.findRequiredViewAsType(source, R.id.m3_num, "field 'stage3NumV'", TextView.class);
    activity.stage3PriceV = Utils.findRequiredViewAsType(source, R.id.m3_priceV, "field 'stage3PriceV'", TextView.class);
    activity.stage3UnitV = Utils.findRequiredViewAsType(source, R.id.m3_unitV, "field 'stage3UnitV'", TextView.class);
    activity.stage3OldV = Utils.findRequiredViewAsType(source, R.id.m3_oldPrice, "field 'stage3OldV'", TextView.class);
    activity.stage4PriceLayout = Utils.findRequiredViewAsType(source, R.id.m4_price_layout, "field 'stage4PriceLayout'", LinearLayout.class);
    activity.stage4NumV = Utils.findRequiredViewAsType(source, R.id.m4_num, "field 'stage4NumV'", TextView.class);
    activity.stage4PriceV = Utils.findRequiredViewAsType(source, R.id.m4_priceV, "field 'stage4PriceV'", TextView.class);
    activity.stage4UnitV = Utils.findRequiredViewAsType(source, R.id.m4_unitV, "field 'stage4UnitV'", TextView.class);
    activity.stage4OldV = Utils.findRequiredViewAsType(source, R.id.m4_oldPrice, "field 'stage4OldV'", TextView.class);
    activity.stage5PriceLayout = Utils.findRequiredViewAsType(source, R.id.m5_price_layout, "field 'stage5PriceLayout'", LinearLayout.class);
    activity.stage5NumV = Utils.findRequiredViewAsType(source, R.id.m5_num, "field 'stage5NumV'", TextView.class);
    activity.stage5PriceV = Utils.findRequiredViewAsType(source, R.id.m5_priceV, "field 'stage5PriceV'", TextView.class);
    activity.stage5UnitV = Utils.findRequiredViewAsType(source, R.id.m5_unitV, "field 'stage5UnitV'", TextView.class);
    activity.stage5OldV = Utils.findRequiredViewAsType(source, R.id.m5_oldPrice, "field 'stage5OldV'", TextView.class);
    activity.stockV = Utils.findRequiredViewAsType(source, R.id.storeNumV, "field 'stockV'", TextView.class);
    activity.tipsV = Utils.findRequiredViewAsType(source, R.id.tips_v, "field 'tipsV'", TextView.class);
    activity.inputV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_et, "field 'inputV'", InputView.class);
    activity.multiLayout = Utils.findRequiredViewAsType(source, R.id.multi_opts_layout, "field 'multiLayout'", RelativeLayout.class);
    activity.multiPriceV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_a_price2, "field 'multiPriceV'", TextView.class);
    activity.choiseNumV = Utils.findRequiredViewAsType(source, R.id.choise_num, "field 'choiseNumV'", TextView.class);
    activity.opsNumV = Utils.findRequiredViewAsType(source, R.id.opts_num, "field 'opsNumV'", TextView.class);
    activity.cartBtn1 = Utils.findRequiredViewAsType(source, R.id.selecte_btn, "field 'cartBtn1'", Button.class);
    // Both lists are typed as RealHeightListView, so the layout views at these ids must be that
    // class, not a plain ListView.
    activity.promotionLV = Utils.findRequiredViewAsType(source, R.id.prom_list, "field 'promotionLV'", RealHeightListView.class);
    activity.extraLV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_extra_lv, "field 'extraLV'", RealHeightListView.class);
    activity.lysLayout = Utils.findRequiredViewAsType(source, R.id.lys_layout, "field 'lysLayout'", RelativeLayout.class);
    activity.lysNameV = Utils.findRequiredViewAsType(source, R.id.lys_name, "field 'lysNameV'", TextView.class);
    activity.contentV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_content_wv, "field 'contentV'", WebView.class);
    activity.rltV = Utils.findRequiredViewAsType(source, R.id.text_rl, "field 'rltV'", TextView.class);
    activity.rltvGoodsRV = Utils.findRequiredViewAsType(source, R.id.gds_dtl_rl_lv, "field 'rltvGoodsRV'", RecyclerView.class);
    activity.back2UpBtn = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'back2UpBtn'", ImageView.class);
    activity.loveBtn = Utils.findRequiredViewAsType(source, R.id.love, "field 'loveBtn'", TextView.class);
    activity.shareBtn = Utils.findRequiredViewAsType(source, R.id.share, "field 'shareBtn'", TextView.class);
    activity.chatBtn = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chatBtn'", TextView.class);
    activity.chatLayout = Utils.findRequiredViewAsType(source, R.id.btn_l5, "field 'chatLayout'", RelativeLayout.class);
    activity.shareLayout = Utils.findRequiredViewAsType(source, R.id.btn_l2, "field 'shareLayout'", RelativeLayout.class);
    activity.jp2cartBtn = Utils.findRequiredViewAsType(source, R.id.cart, "field 'jp2cartBtn'", RelativeLayout.class);
    activity.cartBtn2 = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'cartBtn2'", Button.class);
    activity.cartNumV = Utils.findRequiredViewAsType(source, R.id.number, "field 'cartNumV'", TextView.class);
    activity.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    // scrollView and mScrollView are different fields: this one must be a RecyclerScrollView,
    // while tc_sv below is bound as a LinearLayout.
    activity.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", RecyclerScrollView.class);
    // Shared local used for the one binding that needs the raw view as well as the typed field.
    View view;
    // Split into find then cast so the uncast View can be kept for the listener; the description
    // mentions both the field and the method so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onViewClicked'");
    // castView throws if the view at ib_back is not an ImageButton, naming only the field in the
    // error.
    activity.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    // Stored before the listener is set, so unbind() can always reach the view that holds the
    // listener.
    ibBackView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks and forwards accepted
    // clicks to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured constructor parameter, not this.activity; unbind() removes
        // the listener, so no click reaches the activity after unbinding.
        activity.onViewClicked();
      }
    });
    // Lookups run in order and stop at the first missing or mistyped id, so a failure here leaves
    // the earlier fields, including mIbBack and its listener, already set.
    activity.TvFullPromotion1 = Utils.findRequiredViewAsType(source, R.id.full_promotion1, "field 'TvFullPromotion1'", TextView.class);
    activity.TvFullPromotion2 = Utils.findRequiredViewAsType(source, R.id.full_promotion2, "field 'TvFullPromotion2'", TextView.class);
    activity.mCxLvLayoutImg = Utils.findRequiredViewAsType(source, R.id.cx_lv_layout_img, "field 'mCxLvLayoutImg'", TextView.class);
    activity.mCxLvLayoutTv = Utils.findRequiredViewAsType(source, R.id.cx_lv_layout_tv, "field 'mCxLvLayoutTv'", TextView.class);
    activity.mCxLvLayoutL = Utils.findRequiredViewAsType(source, R.id.cx_lv_layout_l, "field 'mCxLvLayoutL'", RelativeLayout.class);
    activity.mTcPromotionLayout = Utils.findRequiredViewAsType(source, R.id.tc_promotion, "field 'mTcPromotionLayout'", LinearLayout.class);
    activity.mTcTitleLayout = Utils.findRequiredViewAsType(source, R.id.tc_sub_layout, "field 'mTcTitleLayout'", RelativeLayout.class);
    activity.mTcMoneyV = Utils.findRequiredViewAsType(source, R.id.tc_money_tv, "field 'mTcMoneyV'", TextView.class);
    activity.mTcCountV = Utils.findRequiredViewAsType(source, R.id.tc_count_tv, "field 'mTcCountV'", TextView.class);
    activity.mScrollView = Utils.findRequiredViewAsType(source, R.id.tc_sv, "field 'mScrollView'", LinearLayout.class);
    activity.uniName = Utils.findRequiredViewAsType(source, R.id.unicom_name, "field 'uniName'", TextView.class);
    activity.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", HorizontalScrollView.class);
    activity.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the fields can still be cleared after this.activity is set to null.
    NewGoodsDetailActivity activity = this.activity;
    // A second call finds null and throws instead of silently doing nothing, so callers must
    // unbind exactly once.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the field resets, which marks this binding as used even if a later step were
    // to fail.
    this.activity = null;

    // Each field assigned in the constructor has a matching reset here, so the activity stops
    // holding the view hierarchy if it outlives its views. Keep this list in step with the
    // constructor.
    activity.backBtn = null;
    activity.goodsPictrue = null;
    activity.goodsNameV = null;
    activity.goodsNumberV = null;
    activity.goodsType = null;
    activity.markPriceV = null;
    activity.orderNumV = null;
    activity.unitChangeBtn = null;
    activity.singleLayout = null;
    activity.singlePriceLayout = null;
    activity.sgOldPriceV = null;
    activity.wholePriceV = null;
    activity.stagePriceLayout = null;
    activity.stage1PriceLayout = null;
    activity.stage1NumV = null;
    activity.stage1PriceV = null;
    activity.stage1UnitV = null;
    activity.stage1OldV = null;
    activity.stage2PriceLayout = null;
    activity.stage2NumV = null;
    activity.stage2PriceV = null;
    activity.stage2UnitV = null;
    activity.stage2OldV = null;
    activity.stage3PriceLayout = null;
    activity.stage3NumV = null;
    activity.stage3PriceV = null;
    activity.stage3UnitV = null;
    activity.stage3OldV = null;
    activity.stage4PriceLayout = null;
    activity.stage4NumV = null;
    activity.stage4PriceV = null;
    activity.stage4UnitV = null;
    activity.stage4OldV = null;
    activity.stage5PriceLayout = null;
    activity.stage5NumV = null;
    activity.stage5PriceV = null;
    activity.stage5UnitV = null;
    activity.stage5OldV = null;
    activity.stockV = null;
    activity.tipsV = null;
    activity.inputV = null;
    activity.multiLayout = null;
    activity.multiPriceV = null;
    activity.choiseNumV = null;
    activity.opsNumV = null;
    activity.cartBtn1 = null;
    activity.promotionLV = null;
    activity.extraLV = null;
    activity.lysLayout = null;
    activity.lysNameV = null;
    activity.contentV = null;
    activity.rltV = null;
    activity.rltvGoodsRV = null;
    activity.back2UpBtn = null;
    activity.loveBtn = null;
    activity.shareBtn = null;
    activity.chatBtn = null;
    activity.chatLayout = null;
    activity.shareLayout = null;
    activity.jp2cartBtn = null;
    activity.cartBtn2 = null;
    activity.cartNumV = null;
    activity.rootLayout = null;
    activity.scrollView = null;
    activity.mIbBack = null;
    activity.TvFullPromotion1 = null;
    activity.TvFullPromotion2 = null;
    activity.mCxLvLayoutImg = null;
    activity.mCxLvLayoutTv = null;
    activity.mCxLvLayoutL = null;
    activity.mTcPromotionLayout = null;
    activity.mTcTitleLayout = null;
    activity.mTcMoneyV = null;
    activity.mTcCountV = null;
    activity.mScrollView = null;
    activity.uniName = null;
    activity.tagLayout = null;
    activity.tagGroup = null;

    // Removing the listener drops the view's reference to the anonymous class, and through it to
    // the activity; nulling ibBackView then releases the last view this object holds.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
