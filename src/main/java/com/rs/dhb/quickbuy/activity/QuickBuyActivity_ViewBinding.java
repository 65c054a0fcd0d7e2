/*
 * Binds each @BindView field of QuickBuyActivity to its view and clears them again on unbind; the
 * injected presenter is not touched. The one-argument constructor searches the window's decor
 * view. The two-argument one looks up every id in source and fails when a view is missing or of
 * the wrong type, naming the field in the message. unbind works once: it drops the target and sets
 * each bound field to null, and any later call throws.
 */
package com.rs.dhb.quickbuy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuickBuyActivity_ViewBinding implements Unbinder {
  private QuickBuyActivity target;

  @UiThread
  public QuickBuyActivity_ViewBinding(QuickBuyActivity target) {
    // The decor view holds the content set by setContentView, so this constructor must run after
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickBuyActivity_ViewBinding(QuickBuyActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException, with the quoted field
    // description, when the id is absent or the view has another type.
    target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIbSearch = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'mIbSearch'", ImageButton.class);
    target.mIvBottomLine1 = Utils.findRequiredViewAsType(source, R.id.iv_line1, "field 'mIvBottomLine1'", ImageView.class);
    target.mRlTag1 = Utils.findRequiredViewAsType(source, R.id.rl_tag1, "field 'mRlTag1'", RelativeLayout.class);
    target.mIvLine3 = Utils.findRequiredViewAsType(source, R.id.iv_line3, "field 'mIvLine3'", ImageView.class);
    target.mRlTag2 = Utils.findRequiredViewAsType(source, R.id.rl_tag2, "field 'mRlTag2'", RelativeLayout.class);
    target.mIvLine5 = Utils.findRequiredViewAsType(source, R.id.iv_line5, "field 'mIvLine5'", ImageView.class);
    target.mRlTag3 = Utils.findRequiredViewAsType(source, R.id.rl_tag3, "field 'mRlTag3'", RelativeLayout.class);
    target.mMiCategory = Utils.findRequiredViewAsType(source, R.id.mi_category, "field 'mMiCategory'", MagicIndicator.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mTotleGoods = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'mTotleGoods'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mAddLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'mAddLayout'", RelativeLayout.class);
    target.mTvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'mTvTab1'", TextView.class);
    target.mTvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'mTvTab2'", TextView.class);
    target.mTvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'mTvTab3'", TextView.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", LinearLayout.class);
    target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mFlRoot'", FrameLayout.class);
    target.BottomLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'BottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickBuyActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the guard above trips on any later call.
    this.target = null;

    target.mIbBack = null;
    target.mTvTitle = null;
    target.mIbSearch = null;
    target.mIvBottomLine1 = null;
    target.mRlTag1 = null;
    target.mIvLine3 = null;
    target.mRlTag2 = null;
    target.mIvLine5 = null;
    target.mRlTag3 = null;
    target.mMiCategory = null;
    target.mVpContent = null;
    target.mPrice = null;
    target.mTotleGoods = null;
    target.mNumber = null;
    target.mAddLayout = null;
    target.mTvTab1 = null;
    target.mTvTab2 = null;
    target.mTvTab3 = null;
    target.iconLayout = null;
    target.mFlRoot = null;
    target.BottomLayout = null;
  }
}
