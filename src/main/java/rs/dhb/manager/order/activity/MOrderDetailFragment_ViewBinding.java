/*
 * Connects an MOrderDetailFragment to its inflated layout. The constructor looks up each
 * order-detail view in a source View by resource id and writes it straight into the matching
 * fragment field. unbind later clears those same fields. The two methods share one piece of state,
 * the target reference, which is set on construction and nulled by the first unbind. The calls
 * must run as construct once, then unbind at most once, because a second unbind throws. Lookups go
 * through Butter Knife's Utils helpers, so a missing or wrongly typed view fails during
 * construction rather than later, when the fragment reads the field.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

/**
 * Implements Butter Knife's Unbinder so that whoever holds this object can release all of the
 * fragment's view references with a single unbind call, without knowing which fields exist.
 */
public class MOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It stays non-null from construction until unbind,
   * which uses null as its already-cleared marker.
   */
  private MOrderDetailFragment target;

  /**
   * Marked to run on the main thread. source must be the root view that contains every id below.
   * Fields are assigned directly, so they must be visible from this package in
   * MOrderDetailFragment. Each lookup stands alone, and the first id that fails stops every
   * binding after it.
   */
  @UiThread
  public MOrderDetailFragment_ViewBinding(MOrderDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view found is not of the given class. The quoted "field '...'" text is used only to name the
    // field in that exception message.
    target.orderStatusV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_status2, "field 'orderStatusV'", TextView.class);
    target.orderNumV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_number2, "field 'orderNumV'", TextView.class);
    target.orderCTimeV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_time2, "field 'orderCTimeV'", TextView.class);
    // orderJudgeBtn is bound as a TextView despite its suffix. If the layout view for this id
    // stops being a TextView, this lookup throws.
    target.orderJudgeBtn = Utils.findRequiredViewAsType(source, R.id.order_detail_od_sh, "field 'orderJudgeBtn'", TextView.class);
    target.orderGoodsCountV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_g_count, "field 'orderGoodsCountV'", TextView.class);
    target.orderPriceV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_price, "field 'orderPriceV'", TextView.class);
    target.goodsPriceV = Utils.findRequiredViewAsType(source, R.id.order_detail_gd_price, "field 'goodsPriceV'", TextView.class);
    target.priceRightV = Utils.findRequiredViewAsType(source, R.id.order_detail_sale_price, "field 'priceRightV'", TextView.class);
    target.invoiceTaxV = Utils.findRequiredViewAsType(source, R.id.order_detail_tax_price, "field 'invoiceTaxV'", TextView.class);
    target.freightV = Utils.findRequiredViewAsType(source, R.id.order_detail_sd_price, "field 'freightV'", TextView.class);
    target.partPayV = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_status2, "field 'partPayV'", TextView.class);
    target.priceNameV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_je, "field 'priceNameV'", TextView.class);
    // findRequiredView checks only that the id is present and returns a plain View, so any view
    // class is accepted for this id and the fragment field has type View. The same applies to the
    // two other layout fields bound this way. Here the id order_detail_has_pay1_layout differs
    // from the field name, and only the id matters for the lookup.
    target.order_detail_account_paid_layout = Utils.findRequiredView(source, R.id.order_detail_has_pay1_layout, "field 'order_detail_account_paid_layout'");
    target.needPayV = Utils.findRequiredViewAsType(source, R.id.order_detail_need_pay2, "field 'needPayV'", TextView.class);
    target.order_detail_account_notpaid_layout = Utils.findRequiredView(source, R.id.order_detail_account_notpaid_layout, "field 'order_detail_account_notpaid_layout'");
    target.order_detail_account_notpaid2 = Utils.findRequiredViewAsType(source, R.id.order_detail_account_notpaid2, "field 'order_detail_account_notpaid2'", TextView.class);
    target.order_detail_pend_receipt_price_layout = Utils.findRequiredView(source, R.id.order_detail_pend_receipt_price_layout, "field 'order_detail_pend_receipt_price_layout'");
    target.order_detail_pend_receipt_price2 = Utils.findRequiredViewAsType(source, R.id.order_detail_pend_receipt_price2, "field 'order_detail_pend_receipt_price2'", TextView.class);
    target.specialV = Utils.findRequiredViewAsType(source, R.id.order_detail_special_price, "field 'specialV'", TextView.class);
    target.couponV = Utils.findRequiredViewAsType(source, R.id.order_detail_coupon_price, "field 'couponV'", TextView.class);
    // The expected class must match the layout XML. For example, turning this row into a
    // LinearLayout there would make this call throw at bind time.
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_coupon_price_layout, "field 'couponLayout'", RelativeLayout.class);
    target.clearMethodV = Utils.findRequiredViewAsType(source, R.id.clear_tv, "field 'clearMethodV'", TextView.class);
    target.clientNameV = Utils.findRequiredViewAsType(source, R.id.kename_tv, "field 'clientNameV'", TextView.class);
    target.areaNameV = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaNameV'", TextView.class);
    target.agentTypeV = Utils.findRequiredViewAsType(source, R.id.agent_tv, "field 'agentTypeV'", TextView.class);
    target.agentAccountV = Utils.findRequiredViewAsType(source, R.id.agent_num_tv, "field 'agentAccountV'", TextView.class);
    // The dial icons agentDailBtn and shrDailBtn are bound only as ImageViews. No click listener
    // is attached in this class, so any click handling lives elsewhere.
    target.agentDailBtn = Utils.findRequiredViewAsType(source, R.id.dail_btn, "field 'agentDailBtn'", ImageView.class);
    target.msgCountV = Utils.findRequiredViewAsType(source, R.id.ly_num_tv, "field 'msgCountV'", TextView.class);
    target.msgContentV = Utils.findRequiredViewAsType(source, R.id.ly_content_tv, "field 'msgContentV'", TextView.class);
    target.remarkV = Utils.findRequiredViewAsType(source, R.id.remark_content_tv, "field 'remarkV'", TextView.class);
    target.nbCommuniteV = Utils.findRequiredViewAsType(source, R.id.nb_comunite_tv, "field 'nbCommuniteV'", TextView.class);
    target.outSendGoodsCountV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_sd_record, "field 'outSendGoodsCountV'", TextView.class);
    target.sendMethodV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_sd_method, "field 'sendMethodV'", TextView.class);
    target.sendTimeV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_get_time, "field 'sendTimeV'", TextView.class);
    target.shrClientNameV = Utils.findRequiredViewAsType(source, R.id.com_name_tv, "field 'shrClientNameV'", TextView.class);
    target.shrAreaNameV = Utils.findRequiredViewAsType(source, R.id.shr_area_tv, "field 'shrAreaNameV'", TextView.class);
    target.shrNameV = Utils.findRequiredViewAsType(source, R.id.c_name_tv, "field 'shrNameV'", TextView.class);
    target.shrPhoneV = Utils.findRequiredViewAsType(source, R.id.c_num_tv, "field 'shrPhoneV'", TextView.class);
    target.shrDailBtn = Utils.findRequiredViewAsType(source, R.id.c_dail_btn, "field 'shrDailBtn'", ImageView.class);
    // clearAw, clearAw1 and clearAw2 are three arrow images bound to unrelated ids: clear_aw,
    // order_detail_od_aw and shr_aw. The numeric suffixes do not follow the ids, so match by id
    // when editing.
    target.clearAw = Utils.findRequiredViewAsType(source, R.id.clear_aw, "field 'clearAw'", ImageView.class);
    target.clearAw1 = Utils.findRequiredViewAsType(source, R.id.order_detail_od_aw, "field 'clearAw1'", ImageView.class);
    target.clearAw2 = Utils.findRequiredViewAsType(source, R.id.shr_aw, "field 'clearAw2'", ImageView.class);
    target.invoiceV = Utils.findRequiredViewAsType(source, R.id.order_detail_invoice, "field 'invoiceV'", TextView.class);
    target.invoiceArw = Utils.findRequiredViewAsType(source, R.id.order_detail_invoice_aw, "field 'invoiceArw'", ImageView.class);
    target.extraCountV = Utils.findRequiredViewAsType(source, R.id.order_detail_extra, "field 'extraCountV'", TextView.class);
    target.xgyfBtn = Utils.findRequiredViewAsType(source, R.id.xgyf_btn, "field 'xgyfBtn'", TextView.class);
    target.sqtpjBtn = Utils.findRequiredViewAsType(source, R.id.sqtpj_btn, "field 'sqtpjBtn'", TextView.class);
    // From here to mButtonCancelSend the action views are Buttons. xgyfBtn and sqtpjBtn above are
    // TextViews despite their Btn suffix, and the field types in the fragment must agree with each
    // class given here.
    target.btnLet = Utils.findRequiredViewAsType(source, R.id.order_detail_let_msg, "field 'btnLet'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.order_detail_cancle, "field 'btnCancel'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.order_detail_back, "field 'btnBack'", Button.class);
    target.btnBuyAgain = Utils.findRequiredViewAsType(source, R.id.buy_again_btn, "field 'btnBuyAgain'", Button.class);
    target.mButtonOutStore = Utils.findRequiredViewAsType(source, R.id.order_detail_out_store, "field 'mButtonOutStore'", Button.class);
    target.mButtonCancelShips = Utils.findRequiredViewAsType(source, R.id.cancle_ships, "field 'mButtonCancelShips'", Button.class);
    target.mButtonCancelSend = Utils.findRequiredViewAsType(source, R.id.cancle_send, "field 'mButtonCancelSend'", Button.class);
    target.specialLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_special_price_layout, "field 'specialLayout'", RelativeLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_od_status_layout, "field 'statusLayout'", RelativeLayout.class);
    target.payRecordLayout1 = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_rcd_layout, "field 'payRecordLayout1'", RelativeLayout.class);
    // customLayout, layReceiveAddr, remarkLayout, innerLayout and messageLayout are FrameLayouts.
    // A mismatch with the fragment's field type stops compilation, while a mismatch with the XML
    // throws here at runtime.
    target.customLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_neibu_layout, "field 'customLayout'", FrameLayout.class);
    target.outStoreLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_outstore_layout, "field 'outStoreLayout'", LinearLayout.class);
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_invoice_layout, "field 'invoiceLayout'", RelativeLayout.class);
    target.extraLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_extra_layout, "field 'extraLayout'", LinearLayout.class);
    target.operateLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_opr_layout, "field 'operateLayout'", RelativeLayout.class);
    target.orderGoodsLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_od_gds_l, "field 'orderGoodsLayout'", RelativeLayout.class);
    target.layReceiveAddr = Utils.findRequiredViewAsType(source, R.id.lay_receive_addr, "field 'layReceiveAddr'", FrameLayout.class);
    target.saleLyout = Utils.findRequiredViewAsType(source, R.id.order_detail_sale_price_layout, "field 'saleLyout'", RelativeLayout.class);
    target.sdPriceLyout = Utils.findRequiredViewAsType(source, R.id.order_detail_sd_price_layout, "field 'sdPriceLyout'", RelativeLayout.class);
    // mBtnSend and mBtnConfirmReceived are bound after the layout rows. Their place in this
    // sequence changes nothing, since no lookup depends on another.
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.order_detail_send, "field 'mBtnSend'", Button.class);
    target.mBtnConfirmReceived = Utils.findRequiredViewAsType(source, R.id.confirm_received, "field 'mBtnConfirmReceived'", Button.class);
    target.noRemarkV = Utils.findRequiredViewAsType(source, R.id.remark_aw, "field 'noRemarkV'", TextView.class);
    target.innerConV = Utils.findRequiredViewAsType(source, R.id.nb_contact_aw, "field 'innerConV'", TextView.class);
    target.remarkSubLayout = Utils.findRequiredViewAsType(source, R.id.remark_sub_layout, "field 'remarkSubLayout'", RelativeLayout.class);
    target.innerSubLayout = Utils.findRequiredViewAsType(source, R.id.inner_sub_layout, "field 'innerSubLayout'", RelativeLayout.class);
    target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remarkLayout'", FrameLayout.class);
    target.innerLayout = Utils.findRequiredViewAsType(source, R.id.inner_layout, "field 'innerLayout'", FrameLayout.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", FrameLayout.class);
    target.lineCustomer = Utils.findRequiredViewAsType(source, R.id.line_customer, "field 'lineCustomer'", RelativeLayout.class);
    target.rlCustomerType = Utils.findRequiredViewAsType(source, R.id.rl_customer_type, "field 'rlCustomerType'", RelativeLayout.class);
    target.rlDetailGdPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_gd_price_layout, "field 'rlDetailGdPrice'", RelativeLayout.class);
    target.rlTaxPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_tax_price_layout, "field 'rlTaxPrice'", RelativeLayout.class);
    // R is fully qualified here, but it is the same com.rs.push.R imported above. It therefore
    // resolves the same ids as unqualified references such as line2.
    target.line1 = Utils.findRequiredViewAsType(source, com.rs.push.R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.line3 = Utils.findRequiredViewAsType(source, com.rs.push.R.id.line3, "field 'line3'", TextView.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", TextView.class);
    // line5 is the only line-numbered field bound as a RelativeLayout, while line1 to line4 are
    // TextViews. They are not interchangeable when the layout changes.
    target.line5 = Utils.findRequiredViewAsType(source, R.id.line5, "field 'line5'", RelativeLayout.class);
    // issTimeV uses id order_detail_od_get_time_t, and sendTimeV uses order_detail_od_get_time.
    // Both are TextViews, so swapping the two ids would bind each field to the other's text with
    // no error.
    target.issTimeV = Utils.findRequiredViewAsType(source, R.id.order_detail_od_get_time_t, "field 'issTimeV'", TextView.class);
    target.issLayout = Utils.findRequiredViewAsType(source, R.id.iss_layout, "field 'issLayout'", LinearLayout.class);
    target.passthroughLayout = Utils.findRequiredViewAsType(source, R.id.passthrough_layout, "field 'passthroughLayout'", RelativeLayout.class);
    target.passthrough = Utils.findRequiredViewAsType(source, R.id.passthrough, "field 'passthrough'", TextView.class);
    // worktaskLayout is the only ConstraintLayout binding, which is why the support
    // ConstraintLayout class is imported.
    target.worktaskLayout = Utils.findRequiredViewAsType(source, R.id.worktask_layout, "field 'worktaskLayout'", ConstraintLayout.class);
    target.workTask = Utils.findRequiredViewAsType(source, R.id.work_task, "field 'workTask'", TextView.class);
    target.costLayout = Utils.findRequiredViewAsType(source, R.id.cost_layout, "field 'costLayout'", RelativeLayout.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.mllLayout = Utils.findRequiredViewAsType(source, R.id.mll_layout, "field 'mllLayout'", RelativeLayout.class);
    target.mll = Utils.findRequiredViewAsType(source, R.id.mll, "field 'mll'", TextView.class);
    // The integral and rebate rows are the last bindings. A view added to the fragment needs a
    // lookup here and a matching null assignment in unbind, or it keeps its view after unbinding.
    target.integralLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_integral_price_layout, "field 'integralLayout'", RelativeLayout.class);
    target.integralV = Utils.findRequiredViewAsType(source, R.id.order_detail_integral_price, "field 'integralV'", TextView.class);
    target.rebateLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_rebate_price_layout, "field 'rebateLayout'", RelativeLayout.class);
    target.rebateV = Utils.findRequiredViewAsType(source, R.id.order_detail_rebate_price, "field 'rebateV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before nulling the field, so the clearing below still has a
    // reference while this object already counts as cleared.
    MOrderDetailFragment target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means this binding object no longer keeps the fragment reachable.
    this.target = null;

    // Fields are nulled in the same order the constructor assigned them, releasing each view so
    // the fragment holds nothing from source once this returns.
    target.orderStatusV = null;
    target.orderNumV = null;
    target.orderCTimeV = null;
    target.orderJudgeBtn = null;
    target.orderGoodsCountV = null;
    target.orderPriceV = null;
    target.goodsPriceV = null;
    target.priceRightV = null;
    target.invoiceTaxV = null;
    target.freightV = null;
    target.partPayV = null;
    target.priceNameV = null;
    // The three fields bound with the untyped findRequiredView are cleared in the same way as the
    // typed ones.
    target.order_detail_account_paid_layout = null;
    target.needPayV = null;
    target.order_detail_account_notpaid_layout = null;
    target.order_detail_account_notpaid2 = null;
    target.order_detail_pend_receipt_price_layout = null;
    target.order_detail_pend_receipt_price2 = null;
    target.specialV = null;
    target.couponV = null;
    target.couponLayout = null;
    target.clearMethodV = null;
    target.clientNameV = null;
    target.areaNameV = null;
    target.agentTypeV = null;
    target.agentAccountV = null;
    target.agentDailBtn = null;
    target.msgCountV = null;
    target.msgContentV = null;
    target.remarkV = null;
    target.nbCommuniteV = null;
    target.outSendGoodsCountV = null;
    target.sendMethodV = null;
    target.sendTimeV = null;
    target.shrClientNameV = null;
    target.shrAreaNameV = null;
    target.shrNameV = null;
    target.shrPhoneV = null;
    target.shrDailBtn = null;
    target.clearAw = null;
    target.clearAw1 = null;
    target.clearAw2 = null;
    target.invoiceV = null;
    target.invoiceArw = null;
    target.extraCountV = null;
    target.xgyfBtn = null;
    target.sqtpjBtn = null;
    target.btnLet = null;
    target.btnCancel = null;
    target.btnBack = null;
    target.btnBuyAgain = null;
    target.mButtonOutStore = null;
    target.mButtonCancelShips = null;
    target.mButtonCancelSend = null;
    target.specialLayout = null;
    target.statusLayout = null;
    target.payRecordLayout1 = null;
    target.customLayout = null;
    target.outStoreLayout = null;
    target.invoiceLayout = null;
    target.extraLayout = null;
    target.operateLayout = null;
    target.orderGoodsLayout = null;
    target.layReceiveAddr = null;
    target.saleLyout = null;
    target.sdPriceLyout = null;
    target.mBtnSend = null;
    target.mBtnConfirmReceived = null;
    target.noRemarkV = null;
    target.innerConV = null;
    target.remarkSubLayout = null;
    target.innerSubLayout = null;
    target.remarkLayout = null;
    target.innerLayout = null;
    target.messageLayout = null;
    target.lineCustomer = null;
    target.rlCustomerType = null;
    target.rlDetailGdPrice = null;
    target.rlTaxPrice = null;
    // line1 and line3 are cleared like the rest; the qualified R used in the constructor makes no
    // difference here.
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.line5 = null;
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
    // This is the last field cleared. Afterwards every view field set by the constructor is null,
    // so fragment code that reads them must check for null or run only while bound.
    target.rebateV = null;
  }
}
