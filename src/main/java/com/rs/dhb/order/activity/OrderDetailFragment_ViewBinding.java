/*
 * Connects the view fields of an OrderDetailFragment to views found in an inflated layout, and
 * later disconnects them. The constructor takes the fragment and a root view. It looks up each
 * view by its resource id through Butter Knife's Utils and stores it in the matching fragment
 * field, so the fragment can use those fields once construction returns. unbind() is the paired
 * teardown: it drops this object's hold on the fragment and nulls every field the constructor set,
 * and it may run only once per binding. The only state kept here is the target reference, and its
 * null state tells whether the binding is still live.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

/**
 * Holds the fragment while its views are bound. Implementing Unbinder lets the owner release all
 * bindings through one unbind() call without knowing the field list.
 */
public class OrderDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). unbind() uses its null state to detect a repeated
     * call.
     */
    private OrderDetailFragment target;

    /**
     * Binds every view field of target from the hierarchy under source, which must already contain
     * all the listed ids. Each lookup fails with an exception if the id is absent or the view is
     * not of the requested class. The description string, such as "field 'statusLayout'", only
     * names the field in that error message. Lookups run in order, so a failure partway leaves the
     * earlier fields already assigned.
     */
    @UiThread
    public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
        // Stored before any lookup so unbind() can reach the fragment later.
        this.target = target;
        // findRequiredViewAsType searches source and its descendants for the id, then casts the
        // view to the given class. Here a RelativeLayout is expected, so a layout that uses
        // another container type for this id fails at bind time rather than at first use.
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_od_status_layout, "field 'statusLayout'", RelativeLayout.class);
        target.ooGdsLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_od_gds_l, "field 'ooGdsLayout'", RelativeLayout.class);
        target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_invoice_layout, "field 'invoiceLayout'", RelativeLayout.class);
        target.payRcdLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_rcd_layout, "field 'payRcdLayout'", RelativeLayout.class);
        target.outStoreLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_outstore_layout, "field 'outStoreLayout'", LinearLayout.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_od_status2, "field 'orderStatus'", TextView.class);
        target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_detail_od_number2, "field 'orderNum'", TextView.class);
        target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_detail_od_time2, "field 'orderCreateTime'", TextView.class);
        target.goodsCount = Utils.findRequiredViewAsType(source, R.id.order_detail_od_g_count, "field 'goodsCount'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.order_detail_remark, "field 'remark'", TextView.class);
        target.remark_no = Utils.findRequiredViewAsType(source, R.id.order_detail_od_get_remark, "field 'remark_no'", TextView.class);
        target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_od_price, "field 'orderPrice'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_gd_price, "field 'goodsPrice'", TextView.class);
        target.sendPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_sd_price, "field 'sendPrice'", TextView.class);
        target.taxPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tax_price, "field 'taxPrice'", TextView.class);
        target.teJia = Utils.findRequiredViewAsType(source, R.id.order_detail_od_sp, "field 'teJia'", TextView.class);
        target.orderRemarkLine = Utils.findRequiredViewAsType(source, R.id.order_remark_line, "field 'orderRemarkLine'", TextView.class);
        target.contactName = Utils.findRequiredViewAsType(source, R.id.order_detail_rcv_person_name, "field 'contactName'", TextView.class);
        target.contactPhone = Utils.findRequiredViewAsType(source, R.id.order_detail_rcv_person_phone, "field 'contactPhone'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.order_detail_gds_rcv_addr, "field 'address'", TextView.class);
        target.extraLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_extra_layout, "field 'extraLayout'", LinearLayout.class);
        target.operateLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_opr_layout, "field 'operateLayout'", RelativeLayout.class);
        // Buttons are bound the same way as text views. This binding attaches no click listeners,
        // so any handlers must be set by the fragment itself.
        target.backGoods = Utils.findRequiredViewAsType(source, R.id.order_detail_back, "field 'backGoods'", Button.class);
        target.payInfoLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_has_pay1_layout, "field 'payInfoLayout'", RelativeLayout.class);
        target.hasPay = Utils.findRequiredViewAsType(source, R.id.order_detail_has_pay2, "field 'hasPay'", TextView.class);
        target.hasPayTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_has_pay1, "field 'hasPayTitle'", TextView.class);
        target.needPay = Utils.findRequiredViewAsType(source, R.id.order_detail_need_pay2, "field 'needPay'", TextView.class);
        target.needPayTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_need_pay1, "field 'needPayTitle'", TextView.class);
        target.payStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_status2, "field 'payStatus'", TextView.class);
        target.payBtn = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_btn, "field 'payBtn'", Button.class);
        target.sendMethod = Utils.findRequiredViewAsType(source, R.id.order_detail_od_sd_method, "field 'sendMethod'", TextView.class);
        target.getGoodsTime = Utils.findRequiredViewAsType(source, R.id.order_detail_od_get_time, "field 'getGoodsTime'", TextView.class);
        target.invoiceV = Utils.findRequiredViewAsType(source, R.id.order_detail_invoice, "field 'invoiceV'", TextView.class);
        target.openSendV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_sd_record, "field 'openSendV'", TextView.class);
        target.letMsgV = Utils.findRequiredViewAsType(source, R.id.order_detail_let_msg, "field 'letMsgV'", Button.class);
        // The outer scroll container is bound like any other field. All other lookups still start
        // from source, not from this view.
        target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_whole_v_layout, "field 'wholeLayout'", ScrollView.class);
        target.invoiceAW = Utils.findRequiredViewAsType(source, R.id.order_detail_invoice_aw, "field 'invoiceAW'", ImageView.class);
        target.cancleOrder = Utils.findRequiredViewAsType(source, R.id.order_detail_cancle, "field 'cancleOrder'", Button.class);
        target.recvOKBtn = Utils.findRequiredViewAsType(source, R.id.order_detail_recv_ok, "field 'recvOKBtn'", Button.class);
        // Layout ids and field names do not always match, and the mapping from id to field is
        // fixed only by these lines. Renaming an id in the layout therefore requires editing the
        // matching line here.
        target.getGoodsTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_od_get_timeimg_layout, "field 'getGoodsTimeLayout'", LinearLayout.class);
        target.specialPriceLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_special_price_layout, "field 'specialPriceLayout'", RelativeLayout.class);
        target.shipsPriceLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_sd_price_layout, "field 'shipsPriceLayout'", RelativeLayout.class);
        target.taxPriceLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_tax_price_layout, "field 'taxPriceLayout'", RelativeLayout.class);
        target.salePriceV = Utils.findRequiredViewAsType(source, R.id.order_detail_sale_price, "field 'salePriceV'", TextView.class);
        target.specialPriceV = Utils.findRequiredViewAsType(source, R.id.order_detail_special_price, "field 'specialPriceV'", TextView.class);
        target.recvView = Utils.findRequiredViewAsType(source, R.id.order_detail_rcv_add_l, "field 'recvView'", RelativeLayout.class);
        target.oiRecordAwV = Utils.findRequiredViewAsType(source, R.id.order_detail_sd_aw, "field 'oiRecordAwV'", ImageView.class);
        target.extraFileAwV = Utils.findRequiredViewAsType(source, R.id.order_detail_extra_aw, "field 'extraFileAwV'", ImageView.class);
        target.extraFileV = Utils.findRequiredViewAsType(source, R.id.order_detail_extra, "field 'extraFileV'", TextView.class);
        target.saleLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_sale_price_layout, "field 'saleLayout'", RelativeLayout.class);
        target.couponV = Utils.findRequiredViewAsType(source, R.id.order_detail_coupon_price, "field 'couponV'", TextView.class);
        target.couponLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_coupon_price_layout, "field 'couponLayout'", RelativeLayout.class);
        // Unlike the other lines, this uses findRequiredView without a class, so no cast is
        // checked and the field receives the plain View found for the id.
        target.ll_auto_cancel_time = Utils.findRequiredView(source, R.id.ll_auto_cancel_time, "field 'll_auto_cancel_time'");
        target.tv_auto_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_auto_cancel_time, "field 'tv_auto_cancel_time'", TextView.class);
        target.issTimeV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_get_time_t, "field 'issTimeV'", TextView.class);
        target.issLayout = Utils.findRequiredViewAsType(source, R.id.iss_layout, "field 'issLayout'", LinearLayout.class);
        target.passthroughLayout = Utils.findRequiredViewAsType(source, R.id.passthrough_layout, "field 'passthroughLayout'", RelativeLayout.class);
        target.passthrough = Utils.findRequiredViewAsType(source, R.id.passthrough, "field 'passthrough'", TextView.class);
        // ConstraintLayout here is the support-library class from the imports, so the layout must
        // use that same class for this id or the cast check fails.
        target.worktaskLayout = Utils.findRequiredViewAsType(source, R.id.worktask_layout, "field 'worktaskLayout'", ConstraintLayout.class);
        target.workTask = Utils.findRequiredViewAsType(source, R.id.work_task, "field 'workTask'", TextView.class);
        target.costLayout = Utils.findRequiredViewAsType(source, R.id.cost_layout, "field 'costLayout'", RelativeLayout.class);
        target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
        target.mllLayout = Utils.findRequiredViewAsType(source, R.id.mll_layout, "field 'mllLayout'", RelativeLayout.class);
        target.mll = Utils.findRequiredViewAsType(source, R.id.mll, "field 'mll'", TextView.class);
        // Bound as a container plus a TextView pair, like the coupon and sale pairs above. A
        // missing id in either one fails the whole binding.
        target.integralLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_integral_price_layout, "field 'integralLayout'", RelativeLayout.class);
        target.integralV = Utils.findRequiredViewAsType(source, R.id.order_detail_integral_price, "field 'integralV'", TextView.class);
        target.rebateLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_rebate_price_layout, "field 'rebateLayout'", RelativeLayout.class);
        target.rebateV = Utils.findRequiredViewAsType(source, R.id.order_detail_rebate_price, "field 'rebateV'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Copied to a local because the field is cleared before the views are nulled.
        OrderDetailFragment target = this.target;
        // A null target means unbind() already ran. The second call fails fast instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first. From here on this binding no longer refers to the fragment, and any later
        // unbind() call hits the guard above.
        this.target = null;
        // Each field set in the constructor is nulled here, in the same order. A field added to
        // the constructor needs a matching line in this list, or it keeps its view after
        // unbinding.
        target.statusLayout = null;
        target.ooGdsLayout = null;
        target.invoiceLayout = null;
        target.payRcdLayout = null;
        target.outStoreLayout = null;
        target.orderStatus = null;
        target.orderNum = null;
        target.orderCreateTime = null;
        target.goodsCount = null;
        target.remark = null;
        target.remark_no = null;
        target.orderPrice = null;
        target.goodsPrice = null;
        target.sendPrice = null;
        target.taxPrice = null;
        target.teJia = null;
        target.orderRemarkLine = null;
        target.contactName = null;
        target.contactPhone = null;
        target.address = null;
        target.extraLayout = null;
        target.operateLayout = null;
        target.backGoods = null;
        target.payInfoLayout = null;
        target.hasPay = null;
        target.hasPayTitle = null;
        target.needPay = null;
        target.needPayTitle = null;
        target.payStatus = null;
        target.payBtn = null;
        target.sendMethod = null;
        target.getGoodsTime = null;
        target.invoiceV = null;
        target.openSendV = null;
        target.letMsgV = null;
        target.wholeLayout = null;
        target.invoiceAW = null;
        target.cancleOrder = null;
        target.recvOKBtn = null;
        target.getGoodsTimeLayout = null;
        target.specialPriceLayout = null;
        target.shipsPriceLayout = null;
        target.taxPriceLayout = null;
        target.salePriceV = null;
        target.specialPriceV = null;
        target.recvView = null;
        target.oiRecordAwV = null;
        target.extraFileAwV = null;
        target.extraFileV = null;
        target.saleLayout = null;
        target.couponV = null;
        target.couponLayout = null;
        // Nulled like the rest, even though it was bound without a type check.
        target.ll_auto_cancel_time = null;
        target.tv_auto_cancel_time = null;
        target.issTimeV = null;
        target.issLayout = null;
        target.passthroughLayout = null;
        target.passthrough = null;
        target.worktaskLayout = null;
        target.workTask = null;
        target.costLayout = null;
        target.cost = null;
        target.mllLayout = null;
        target.mll = null;
        target.integralLayout = null;
        target.integralV = null;
        target.rebateLayout = null;
        // After the last field is cleared, the fragment holds no view from this binding. Using
        // these fields again requires a new binding instance, since this one's target is now null.
        target.rebateV = null;
    }
}
