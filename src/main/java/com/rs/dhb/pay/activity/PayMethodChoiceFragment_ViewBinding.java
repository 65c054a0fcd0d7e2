/*
 * Binds the views of a PayMethodChoiceFragment layout into the fragment's fields with ButterKnife
 * and releases them on unbind. The constructor runs every lookup against the given source view, so
 * the caller decides which view tree is searched; there is no one-argument form. Lookups run in
 * field order and stop at the first failure, because findRequiredViewAsType throws when an id is
 * absent or the view is not of the requested class. After unbind the fragment's view fields are
 * all null, so fragment code that runs later must not touch them.
 */
package com.rs.dhb.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class PayMethodChoiceFragment_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind; unbind sets it to null to mark the bindings as
     * released.
     */
    private PayMethodChoiceFragment target;

    @UiThread
    public PayMethodChoiceFragment_ViewBinding(PayMethodChoiceFragment target, View source) {
        this.target = target;

        target.mPayChoiceBalance = Utils.findRequiredViewAsType(source, R.id.pay_choise_balance, "field 'mPayChoiceBalance'", TextView.class);
        target.mPayOrderIdL1 = Utils.findRequiredViewAsType(source, R.id.pay_order_id_l1, "field 'mPayOrderIdL1'", LinearLayout.class);
        target.mLlShouldPay = Utils.findRequiredViewAsType(source, R.id.ll_shold_pay, "field 'mLlShouldPay'", LinearLayout.class);
        // The payment-method list is bound as RealHeightListView rather than a plain list view, so
        // the layout must declare that exact class.
        target.mlvPayMethod = Utils.findRequiredViewAsType(source, R.id.addorder_pay_method, "field 'mlvPayMethod'", RealHeightListView.class);
        target.moneyV = Utils.findRequiredViewAsType(source, R.id.edt_client, "field 'moneyV'", EditText.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'moneyTv'", TextView.class);
        target.payOrderLayout = Utils.findRequiredViewAsType(source, R.id.pay_order_id_l, "field 'payOrderLayout'", LinearLayout.class);
        target.orderIdV = Utils.findRequiredViewAsType(source, R.id.pay_order_id, "field 'orderIdV'", TextView.class);
        target.payDescV = Utils.findRequiredViewAsType(source, R.id.pay_choise_desc, "field 'payDescV'", TextView.class);
        target.unPayOrderCountTv = Utils.findRequiredViewAsType(source, R.id.pay_order_unPayOrderCount, "field 'unPayOrderCountTv'", TextView.class);
        target.needPayV = Utils.findRequiredViewAsType(source, R.id.pay_order_sd_pay, "field 'needPayV'", TextView.class);
        target.tvPayBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_balance_money, "field 'tvPayBalanceMoney'", TextView.class);
        target.tvPayMethodMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_method_money, "field 'tvPayMethodMoney'", TextView.class);
        target.llPayMoney = Utils.findRequiredViewAsType(source, R.id.ll_pay_money, "field 'llPayMoney'", LinearLayout.class);
        target.payConfirmV = Utils.findRequiredViewAsType(source, R.id.pay_confirm, "field 'payConfirmV'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.llRedPack = Utils.findRequiredViewAsType(source, R.id.ll_red_pack, "field 'llRedPack'", LinearLayout.class);
        // rl_pay_info, line_pay_info, line_pay_balance and rl_pay_balance are all bound as
        // RelativeLayout, so changing any of them to another layout type in XML also requires
        // changing the field type.
        target.rlPayinfo = Utils.findRequiredViewAsType(source, R.id.rl_pay_info, "field 'rlPayinfo'", RelativeLayout.class);
        target.linePayinfo = Utils.findRequiredViewAsType(source, R.id.line_pay_info, "field 'linePayinfo'", RelativeLayout.class);
        target.linePayBanlance = Utils.findRequiredViewAsType(source, R.id.line_pay_balance, "field 'linePayBanlance'", RelativeLayout.class);
        target.rlPayBanlance = Utils.findRequiredViewAsType(source, R.id.rl_pay_balance, "field 'rlPayBanlance'", RelativeLayout.class);
        target.rlGroupTip = Utils.findRequiredViewAsType(source, R.id.rl_group_tip, "field 'rlGroupTip'", RelativeLayout.class);
        target.tvGroupTip = Utils.findRequiredViewAsType(source, R.id.tv_group_tip, "field 'tvGroupTip'", TextView.class);
        target.ivPayBalance = Utils.findRequiredViewAsType(source, R.id.iv_pay_balance, "field 'ivPayBalance'", ImageView.class);
        target.ivRedPack = Utils.findRequiredViewAsType(source, R.id.red_pack, "field 'ivRedPack'", ImageView.class);
        target.moneyTipsBtn = Utils.findRequiredViewAsType(source, R.id.money_tips_btn, "field 'moneyTipsBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayMethodChoiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field lets the views be released while the fragment object itself may
        // still be referenced.
        target.mPayChoiceBalance = null;
        target.mPayOrderIdL1 = null;
        target.mLlShouldPay = null;
        target.mlvPayMethod = null;
        target.moneyV = null;
        target.moneyTv = null;
        target.payOrderLayout = null;
        target.orderIdV = null;
        target.payDescV = null;
        target.unPayOrderCountTv = null;
        target.needPayV = null;
        target.tvPayBalanceMoney = null;
        target.tvPayMethodMoney = null;
        target.llPayMoney = null;
        target.payConfirmV = null;
        target.tvBalance = null;
        target.llRedPack = null;
        target.rlPayinfo = null;
        target.linePayinfo = null;
        target.linePayBanlance = null;
        target.rlPayBanlance = null;
        target.rlGroupTip = null;
        target.tvGroupTip = null;
        target.ivPayBalance = null;
        target.ivRedPack = null;
        target.moneyTipsBtn = null;
    }
}
