/*
 * Connects MeFragment's view fields to the views of a root view and later lets go of them. The
 * constructor looks up each id in source, checks its type and assigns it to the matching field.
 * unbind first drops the target reference, then sets every field back to null, so the fragment
 * holds no views afterwards. The calls must come in that order, and unbind works only once per
 * binding.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

/**
 * Binds the views of MeFragment's layout (fgm_me) and clears them again in unbind().
 */
public class MeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private MeFragment target;

    /**
     * source must be the fragment's root view. Each lookup throws with the quoted field name if
     * the id is missing or the view has another type, so a layout change that drops or retypes a
     * view fails here rather than at first use.
     */
    @UiThread
    public MeFragment_ViewBinding(MeFragment target, View source) {
        this.target = target;

        // The quoted text appears only in the error message when me_photo is absent.
        target.photoImg = Utils.findRequiredViewAsType(source, R.id.me_photo, "field 'photoImg'", ImageView.class);
        target.userAccountV = Utils.findRequiredViewAsType(source, R.id.me_user_account, "field 'userAccountV'", TextView.class);
        // meLayout, like mePayLine, is bound as a TextView; changing its view type in fgm_me means
        // changing the field type too.
        target.meLayout = Utils.findRequiredViewAsType(source, R.id.me_info_layout, "field 'meLayout'", TextView.class);
        target.changeRole = Utils.findRequiredViewAsType(source, R.id.me_switch, "field 'changeRole'", TextView.class);
        target.quickV = Utils.findRequiredViewAsType(source, R.id.me_quik_fct, "field 'quickV'", TextView.class);
        target.blanceV = Utils.findRequiredViewAsType(source, R.id.me_ready_money_tv, "field 'blanceV'", TextView.class);
        target.accountMoneyLayout = Utils.findRequiredViewAsType(source, R.id.me_ready_money, "field 'accountMoneyLayout'", LinearLayout.class);
        target.IntegralTv = Utils.findRequiredViewAsType(source, R.id.me_integral_mall_tv, "field 'IntegralTv'", TextView.class);
        target.IntegralLayout = Utils.findRequiredViewAsType(source, R.id.me_integral_mall, "field 'IntegralLayout'", LinearLayout.class);
        target.tvRedPackCount = Utils.findRequiredViewAsType(source, R.id.tv_red_pack_count, "field 'tvRedPackCount'", TextView.class);
        target.redPackRecord = Utils.findRequiredViewAsType(source, R.id.me_red_pack_record, "field 'redPackRecord'", LinearLayout.class);
        target.mIvShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'mIvShop'", ImageView.class);
        target.meContactProvider = Utils.findRequiredViewAsType(source, R.id.me_contact_provider, "field 'meContactProvider'", RelativeLayout.class);
        target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.me_about_layout, "field 'aboutLayout'", RelativeLayout.class);
        target.returnGoodsBtn = Utils.findRequiredViewAsType(source, R.id.me_return_goods_list_btn, "field 'returnGoodsBtn'", Button.class);
        target.editBtn = Utils.findRequiredViewAsType(source, R.id.editBtn, "field 'editBtn'", TextView.class);
        target.fadebackLayout = Utils.findRequiredViewAsType(source, R.id.me_fadeback_layout, "field 'fadebackLayout'", RelativeLayout.class);
        target.checkBtn = Utils.findRequiredViewAsType(source, R.id.check_account_btn, "field 'checkBtn'", Button.class);
        target.helpLayout = Utils.findRequiredViewAsType(source, R.id.me_help_layout, "field 'helpLayout'", RelativeLayout.class);
        target.dhbSupport = Utils.findRequiredViewAsType(source, R.id.me_dhb_support, "field 'dhbSupport'", TextView.class);
        target.mRlMeDiscounts = Utils.findRequiredViewAsType(source, R.id.ll_me_discounts, "field 'mRlMeDiscounts'", LinearLayout.class);
        target.mePayLayout = Utils.findRequiredViewAsType(source, R.id.me_pay, "field 'mePayLayout'", RelativeLayout.class);
        target.mePayLine = Utils.findRequiredViewAsType(source, R.id.me_pay_line, "field 'mePayLine'", TextView.class);
        target.mTvDiscountsCount = Utils.findRequiredViewAsType(source, R.id.tv_discounts_count, "field 'mTvDiscountsCount'", TextView.class);
        // The binding only finds this list view; it sets no adapter or listener.
        target.rvIcons = Utils.findRequiredViewAsType(source, R.id.rv_icons, "field 'rvIcons'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeFragment target = this.target;
        // A second call throws instead of passing silently, so lifecycle code must call unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above trips on any later call.
        this.target = null;

        // Every field assigned in the constructor is nulled here; a field added to one list must
        // be added to the other.
        target.photoImg = null;
        target.userAccountV = null;
        target.meLayout = null;
        target.changeRole = null;
        target.quickV = null;
        target.blanceV = null;
        target.accountMoneyLayout = null;
        target.IntegralTv = null;
        target.IntegralLayout = null;
        target.tvRedPackCount = null;
        target.redPackRecord = null;
        target.mIvShop = null;
        target.meContactProvider = null;
        target.aboutLayout = null;
        target.returnGoodsBtn = null;
        target.editBtn = null;
        target.fadebackLayout = null;
        target.checkBtn = null;
        target.helpLayout = null;
        target.dhbSupport = null;
        target.mRlMeDiscounts = null;
        target.mePayLayout = null;
        target.mePayLine = null;
        target.mTvDiscountsCount = null;
        target.rvIcons = null;
    }
}
