/*
 * Connects the fields of a PayFinishActivity to its views, and later releases them, as a
 * ButterKnife Unbinder. One constructor binds against the window's decor view and the other
 * against any given root. Both need the layout in place first, since every field is found by
 * resource id. unbind() clears the fields and the activity reference and may run only once.
 */
package com.rs.dhb.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class PayFinishActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind(), which is how a repeated unbind() is detected.
   */
  private PayFinishActivity target;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run for the ids
   * to resolve.
   */
  @UiThread
  public PayFinishActivity_ViewBinding(PayFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an IllegalStateException naming the quoted field if the id is missing or
   * its view is not of the given class, so the layout must keep all of these ids with these view
   * types.
   */
  @UiThread
  public PayFinishActivity_ViewBinding(PayFinishActivity target, View source) {
    this.target = target;

    target.buttonLeft = Utils.findRequiredViewAsType(source, R.id.pay_finish_left, "field 'buttonLeft'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.pay_finish_right, "field 'buttonRight'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.pay_finish_title, "field 'title'", TextView.class);
    target.descV = Utils.findRequiredViewAsType(source, R.id.pay_finish_desc, "field 'descV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.pay_finish_czje, "field 'priceV'", TextView.class);
    target.priceV1 = Utils.findRequiredViewAsType(source, R.id.pay_finish_czje1, "field 'priceV1'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.pay_finish_tips, "field 'tipsV'", TextView.class);
    target.failTipsV = Utils.findRequiredViewAsType(source, R.id.pay_finish_czje_fail, "field 'failTipsV'", TextView.class);
    target.tipsV1 = Utils.findRequiredViewAsType(source, R.id.pay_finish_tips1, "field 'tipsV1'", TextView.class);
    target.methoddLayout = Utils.findRequiredViewAsType(source, R.id.pay_finish_yck_layout, "field 'methoddLayout'", LinearLayout.class);
    target.llPayDepositTip = Utils.findRequiredViewAsType(source, R.id.ll_pay_deposit_tip, "field 'llPayDepositTip'", LinearLayout.class);
    target.methodV = Utils.findRequiredViewAsType(source, R.id.pay_finish_yck, "field 'methodV'", TextView.class);
    target.mTvAccountBank = Utils.findRequiredViewAsType(source, R.id.tv_account_bank, "field 'mTvAccountBank'", TextView.class);
    target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
    target.mTvAccountBankNum = Utils.findRequiredViewAsType(source, R.id.tv_account_bank_num, "field 'mTvAccountBankNum'", TextView.class);
    target.redPack = Utils.findRequiredViewAsType(source, R.id.red_pack, "field 'redPack'", ImageView.class);
    target.payFinishImg = Utils.findRequiredViewAsType(source, R.id.pay_finish_img, "field 'payFinishImg'", ImageView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'tvLine'", TextView.class);
    target.mLlOfflineInfo = Utils.findRequiredViewAsType(source, R.id.ll_offline_pay_info, "field 'mLlOfflineInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets exactly the fields set in the constructor; adding a binding means adding a line in
    // both places.
    target.buttonLeft = null;
    target.buttonRight = null;
    target.title = null;
    target.descV = null;
    target.priceV = null;
    target.priceV1 = null;
    target.tipsV = null;
    target.failTipsV = null;
    target.tipsV1 = null;
    target.methoddLayout = null;
    target.llPayDepositTip = null;
    target.methodV = null;
    target.mTvAccountBank = null;
    target.mTvAccountName = null;
    target.mTvAccountBankNum = null;
    target.redPack = null;
    target.payFinishImg = null;
    target.tvLine = null;
    target.mLlOfflineInfo = null;
  }
}
