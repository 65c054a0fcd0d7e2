/*
 * Shows one order's details. When its view is created, the fragment asks the server for the order
 * and fills the bound views from the parsed reply. Taps on its rows and buttons go either to the
 * hosting activity as numbered events or to input dialogs that post a message or a cancellation.
 * Every request goes through HttpHelper.postFragment with a numeric tag, and networkSuccess
 * switches on that tag to pick the handler. The params field is built up while the detail is shown
 * and is later handed to the host as the pay-record payload. A broadcast receiver, registered in
 * onCreateView and removed in onDestroy, keeps the status text in step with status broadcasts,
 * including the one this fragment sends after a cancellation.
 */
package com.rs.dhb.order.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.OrderExtendResult;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.InputDialog;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hosting activity must be both an EventCallback and an OrderDetailActivity, because
 * getActivity() is cast to each type; any other host fails with a ClassCastException.
 */
public class OrderDetailFragment extends DHBFragment implements NetworkCallback {

    /**
     * Used as the page name passed to MobclickAgent in onResume and onPause.
     */
    private static final String TAG = "OrderDetailFragment";
    /**
     * These codes tag the events sent to the hosting activity through host.dispatchEvent; the
     * click listener picks one code for each tapped row or button.
     */
    public static final int REQUEST_STATUS = 100;
    public static final int REQUEST_OPERATE = 101;
    public static final int REQUEST_GOODS = 102;
    public static final int REQUEST_INVOICE = 103;
    public static final int REQUEST_PAY_RECORD = 104;
    public static final int REQUEST_OUT_STORE = 105;
    public static final int REQUEST_EXTRA = 106;


    public static final int REQUEST_ORDER_LOG = 107;

    public static final int REQUEST_RETURN = 108;

    View rootView;
    @BindView(R.id.order_detail_whole_v_layout)
    ScrollView wholeLayout;

    @BindView(R.id.order_detail_od_status_layout)
    RelativeLayout statusLayout;//订单审核状态
    @BindView(R.id.order_detail_od_status2)
    TextView orderStatus;//订单状态内容
    @BindView(R.id.order_detail_cancle)
    Button cancleOrder;//取消订单按钮
    @BindView(R.id.order_detail_back)
    Button backGoods;
    @BindView(R.id.order_detail_let_msg)
    Button letMsgV;
    @BindView(R.id.order_detail_recv_ok)
    Button recvOKBtn;

    @BindView(R.id.order_detail_od_number2)
    TextView orderNum;//订单号
    @BindView(R.id.order_detail_od_time2)
    TextView orderCreateTime;//下单时间
    @BindView(R.id.order_detail_gd_price)
    TextView goodsPrice;//商品合计
    @BindView(R.id.order_detail_special_price)
    TextView specialPriceV; //特别折扣
    @BindView(R.id.order_detail_sale_price)
    TextView salePriceV;
    @BindView(R.id.order_detail_tax_price)
    TextView taxPrice;//含税总额
    @BindView(R.id.order_detail_sd_price)
    TextView sendPrice;//运杂费
    @BindView(R.id.order_detail_od_price)
    TextView orderPrice;//合计金额
    @BindView(R.id.order_detail_pay_status2)
    TextView payStatus;//支付状态
    @BindView(R.id.order_detail_has_pay2)
    TextView hasPay;//已支付金额
    @BindView(R.id.order_detail_need_pay2)
    TextView needPay;//待支付金额
    @BindView(R.id.order_detail_od_sp)
    TextView teJia;//单据来源，例如：特价商品
    @BindView(R.id.order_detail_od_g_count)
    TextView goodsCount;//商品数量
    @BindView(R.id.order_detail_remark)
    TextView remark;//订单备注
    @BindView(R.id.order_detail_od_get_remark)
    TextView remark_no;
    @BindView(R.id.order_detail_rcv_person_name)
    TextView contactName;//收货联系人
    @BindView(R.id.order_detail_rcv_person_phone)
    TextView contactPhone;//收货手机
    @BindView(R.id.order_detail_gds_rcv_addr)
    TextView address;//收货地址
    @BindView(R.id.order_detail_od_sd_record)
    TextView openSendV; //订单发货记录
    @BindView(R.id.order_detail_sd_aw)
    ImageView oiRecordAwV;
    @BindView(R.id.order_detail_extra_aw)
    ImageView extraFileAwV;
    @BindView(R.id.order_detail_od_sd_method)
    TextView sendMethod;//配送方式
    @BindView(R.id.order_detail_od_get_timeimg_layout)
    LinearLayout getGoodsTimeLayout;//期望到货时间
    @BindView(R.id.order_detail_od_get_time)
    TextView getGoodsTime;
    @BindView(R.id.iss_layout)
    LinearLayout issLayout;
    @BindView(R.id.order_detail_od_get_time_t)
    TextView issTimeV;

    @BindView(R.id.order_detail_sale_price_layout)
    RelativeLayout saleLayout;
    @BindView(R.id.order_detail_tax_price_layout)
    RelativeLayout taxPriceLayout;//含税总额
    @BindView(R.id.order_detail_special_price_layout)
    RelativeLayout specialPriceLayout;
    @BindView(R.id.order_detail_sd_price_layout)
    RelativeLayout shipsPriceLayout;//运杂费

    @BindView(R.id.order_detail_coupon_price_layout)
    RelativeLayout couponLayout;
    @BindView(R.id.order_detail_coupon_price)
    TextView couponV;
    @BindView(R.id.order_detail_rebate_price_layout)
    RelativeLayout rebateLayout;
    @BindView(R.id.order_detail_rebate_price)
    TextView rebateV;
    @BindView(R.id.order_detail_integral_price_layout)
    RelativeLayout integralLayout;
    @BindView(R.id.order_detail_integral_price)
    TextView integralV;

    @BindView(R.id.order_detail_has_pay1_layout)
    RelativeLayout payInfoLayout;
    @BindView(R.id.order_detail_has_pay1)
    TextView hasPayTitle;
    @BindView(R.id.order_detail_need_pay1)
    TextView needPayTitle;

    @BindView(R.id.order_detail_pay_btn)
    Button payBtn;
    @BindView(R.id.order_detail_od_gds_l)
    RelativeLayout ooGdsLayout;
    @BindView(R.id.order_detail_rcv_add_l)
    RelativeLayout recvView;
    @BindView(R.id.order_detail_opr_layout)
    RelativeLayout operateLayout;
    @BindView(R.id.order_detail_pay_rcd_layout)
    RelativeLayout payRcdLayout;
    @BindView(R.id.order_detail_outstore_layout)
    LinearLayout outStoreLayout;//查看发货记录
    @BindView(R.id.order_detail_extra_layout)
    LinearLayout extraLayout;//点击附件记录
    @BindView(R.id.order_detail_invoice_layout)
    RelativeLayout invoiceLayout;
    @BindView(R.id.order_detail_invoice)
    TextView invoiceV;
    @BindView(R.id.order_detail_invoice_aw)
    ImageView invoiceAW;
    @BindView(R.id.order_detail_extra)
    TextView extraFileV;

    @BindView(R.id.passthrough_layout)
    RelativeLayout passthroughLayout;
    @BindView(R.id.passthrough)
    TextView passthrough;
    @BindView(R.id.worktask_layout)
    ConstraintLayout worktaskLayout;
    @BindView(R.id.work_task)
    TextView workTask;
    @BindView(R.id.cost_layout)
    RelativeLayout costLayout;
    @BindView(R.id.cost)
    TextView cost;
    @BindView(R.id.mll_layout)
    RelativeLayout mllLayout;
    @BindView(R.id.mll)
    TextView mll;

    /**
     * Set in onCreateView from the activity, so click events can only be dispatched after the view
     * has been created.
     */
    private EventCallback host;
    private BroadcastReceiver statusReceiver;
    /**
     * Comes from newInstance or the arguments, and is replaced by the server's orders_id whenever
     * the reply carries a non-empty one; all four requests send it.
     */
    private String ordersId;
    /**
     * Stays null until the detail reply arrives, and the return and pay actions pass it on as it
     * is.
     */
    private String ordersNum;


    /**
     * The id goes both into the field and into the arguments Bundle; after the system recreates
     * the fragment only the Bundle survives, and onCreateView reads it back from there.
     */
    public static OrderDetailFragment newInstance(String id) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.ordersId = id;
        Bundle args = new Bundle();
        args.putString("orders_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so root layout params from the XML are not applied against a
        // container.
        rootView = inflater.inflate(R.layout.fmg_order_detail, null);
        ButterKnife.bind(OrderDetailFragment.this, rootView);
        // Casting here means a host that does not implement EventCallback fails as soon as the
        // view is created.
        host = (EventCallback) getActivity();
        // Restores the id after recreation, when the field set in newInstance has been lost but
        // the arguments remain.
        if (ordersId == null && getArguments() != null) {
            ordersId = getArguments().getString("orders_id");
        }
        // The detail request needs ordersId, so it must run after the restore above; the views are
        // already bound, so the reply can fill them.
        loadOrderDetail();
        bindClickListeners();
        registerStatusReceiver();
        return rootView;
    }


    @BindView(R.id.ll_auto_cancel_time)
    View ll_auto_cancel_time;
    @BindView(R.id.tv_auto_cancel_time)
    TextView tv_auto_cancel_time;

    /**
     * One listener instance serves every clickable view and switches on the view id.
     */
    private void bindClickListeners() {
        OrderClickListener clickListener = new OrderClickListener();
        statusLayout.setOnClickListener(clickListener);
        ooGdsLayout.setOnClickListener(clickListener);

        invoiceLayout.setOnClickListener(clickListener);
        payRcdLayout.setOnClickListener(clickListener);
        outStoreLayout.setOnClickListener(clickListener);
        extraLayout.setOnClickListener(clickListener);
        operateLayout.setOnClickListener(clickListener);
        backGoods.setOnClickListener(clickListener);
        letMsgV.setOnClickListener(clickListener);
        cancleOrder.setOnClickListener(clickListener);
        payBtn.setOnClickListener(clickListener);
        recvOKBtn.setOnClickListener(clickListener);
        // Returning true consumes the long press, so copying the order number does not also fire a
        // click.
        orderNum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                StringUtils.copyToClipboard(getContext(), orderNum.getText().toString());
                ToastUtils.showToast(getContext(), getString(R.string.fuzhichenggong_h4g));
                return true;
            }
        });

        // With ISS enabled, a second request (tag 549) is sent alongside the detail request (tag
        // 413); their replies can arrive in either order because they fill separate views.
        if (AppHelper.isIssEnabled()) {
            issTimeV.setText("期望到货/完成日期");
            issLayout.setVisibility(View.VISIBLE);
            loadIssExtend();
        } else {
            issLayout.setVisibility(View.GONE);
        }
    }

    private void registerStatusReceiver() {
        // Created here and unregistered in onDestroy, so it lives as long as the fragment.
        statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without a "status" extra is ignored.
                String status = intent.getStringExtra("status");
                if (status == null) {
                    return;
                }
                // Only the R.string.yishouhuo_uyy status hides the confirm-receipt button; any
                // other status only replaces the text.
                if (status.equals(getString(R.string.yishouhuo_uyy))) {
                    recvOKBtn.setVisibility(View.GONE);
                }
                orderStatus.setText(status);
            }
        };
        // Uses the same action string that networkSuccess broadcasts after a successful cancel, so
        // this fragment also receives its own cancellation broadcast.
        IntentFilter filter = new IntentFilter("com.order.confirm.receive.good");
        getActivity().registerReceiver(statusReceiver, filter);
    }


    /**
     * Null until the tag-413 reply is shown; the click handlers check it before reading from it.
     */
    private OrderDetailResult.OrderDetailData orderDetail;
    private OrderDetailResult.OrderInvoice invoice;
    private List<OrderDetailResult.OrderLog> orderLogs;

    /**
     * Copies the reply into the views and into params, and hands the detail to the activity. Views
     * are only ever switched to VISIBLE or GONE, never back, so calling loadOrderDetail again does
     * not restore rows hidden by an earlier reply.
     */
    private void showOrderDetail(OrderDetailResult.OrderDetailData orderDetail) {
        this.orderDetail = orderDetail;
        ((OrderDetailActivity) getActivity()).setOrderDetail(orderDetail);
        wholeLayout.setVisibility(View.VISIBLE);
        // Kept in a field because the pay button, the return button and the pay-record params all
        // need the number later.
        ordersNum = orderDetail.getOrders_num();
        if (!StringUtils.isNullOrEmpty(orderDetail.getOrders_id())) {
            ordersId = orderDetail.getOrders_id();
        }

        // The raw status is set first, and an empty one is then overwritten with
        // R.string.yiquxiao_gqz.
        orderStatus.setText(orderDetail.getStatus());
        if (StringUtils.isNullOrEmpty(orderDetail.getStatus())) {
            orderStatus.setText(getString(R.string.yiquxiao_gqz));
        } else if (getString(R.string.daishenhe_rjk).equals(orderDetail.getStatus())) {
            cancleOrder.setVisibility(View.VISIBLE);
        } else if (getString(R.string.yishouhuo_uyy).equals(orderDetail.getStatus())) {
            backGoods.setVisibility(View.VISIBLE);
        }

        // Only the exact value "T" shows the confirm-receipt button; empty or any other value
        // leaves its XML visibility unchanged.
        if (!StringUtils.isNullOrEmpty(orderDetail.getIs_ship()) && orderDetail.getIs_ship().equals("T")) {
            recvOKBtn.setVisibility(View.VISIBLE);
        }
        orderNum.setText(orderDetail.getOrders_num());
        orderCreateTime.setText(orderDetail.getCreate_date());

        // couponLayout is never hidden or shown here, so an empty coupon price leaves the row with
        // its layout text.
        if (!StringUtils.isNullOrEmpty(orderDetail.getCoupon_price())) {
            couponV.setText(orderDetail.getCoupon_price());
        }
        // The integral row needs both a non-null spend object and the integral feature turned on
        // in ConfigHelper; the rebate row below follows the same rule.
        if (orderDetail.getIntegral_spend() != null && ConfigHelper.openIntegral()) {
            integralLayout.setVisibility(View.VISIBLE);
            integralV.setText(orderDetail.getIntegral_spend().getDiscounted_money());
        }
        if (orderDetail.getRebate_spend() != null && ConfigHelper.openRebate()) {
            rebateLayout.setVisibility(View.VISIBLE);
            rebateV.setText(orderDetail.getRebate_spend().getDiscounted_money());
        }

        // The count is followed by the R.string.zhong_lui suffix; an empty count keeps the layout
        // text.
        if (!StringUtils.isNullOrEmpty(orderDetail.getGoods_count())) {
            goodsCount.setText(orderDetail.getGoods_count() + getString(R.string.zhong_lui));
        }

        if (StringUtils.isNullOrEmpty(orderDetail.getRemark())) {
            remark_no.setVisibility(View.VISIBLE);
            remark.setVisibility(View.GONE);
        } else {
            remark.setText(orderDetail.getRemark());
        }
        // The receiver block is hidden only when contact, phone and address are all empty; if any
        // one is present, all three are set, even the empty ones.
        if (StringUtils.isNullOrEmpty(orderDetail.getConsignee_contact())
                && StringUtils.isNullOrEmpty(orderDetail.getConsignee_phone())
                && StringUtils.isNullOrEmpty(orderDetail.getConsignee_address())) {
            recvView.setVisibility(View.GONE);
        } else {
            contactName.setText(orderDetail.getConsignee_contact());
            contactPhone.setText(orderDetail.getConsignee_phone());
            address.setText(orderDetail.getConsignee_address());
        }

        // Carries the same discount total that goes into params as should_pay.
        orderPrice.setText(orderDetail.getDiscount_total());
        params.put("red_describle", orderDetail.getRedDescrible());
        params.put("is_red", orderDetail.getIsRed());
        params.put("should_pay", orderDetail.getDiscount_total());
        // getStatus() may be null here, as line 298 allows for an empty status; a null or empty
        // status gives "true".
        params.put("canPay", getString(R.string.yiquxiao_gqz).equals(orderDetail.getStatus()) ? "false" : "true");
        // Shows orders_total, the sum before the discount and fee rows that follow.
        goodsPrice.setText(orderDetail.getOrders_total());


        // For example, an apply_total of "0.00" parses to 0.0 and hides the row, while "12.50" is
        // shown. Non-numeric text makes Double.parseDouble throw a NumberFormatException; the tax
        // and freight rows below follow the same rule.
        if (!StringUtils.isNullOrEmpty(orderDetail.getApply_total())
                && Double.parseDouble(orderDetail.getApply_total()) != 0)
            specialPriceV.setText(orderDetail.getApply_total());
        else
            specialPriceLayout.setVisibility(View.GONE);
        // Unlike the rows around it, this row is hidden only when the value is empty; a zero value
        // is still shown.
        if (StringUtils.isNullOrEmpty(orderDetail.getPrice_right())) {
            saleLayout.setVisibility(View.GONE);
        } else {
            salePriceV.setText(orderDetail.getPrice_right());
        }

        if (!StringUtils.isNullOrEmpty(orderDetail.getInvoice_price())
                && Double.parseDouble(orderDetail.getInvoice_price()) != 0)
            taxPrice.setText(orderDetail.getInvoice_price());
        else
            taxPriceLayout.setVisibility(View.GONE);

        if (!StringUtils.isNullOrEmpty(orderDetail.getFreight())
                && Double.parseDouble(orderDetail.getFreight()) != 0)
            sendPrice.setText(orderDetail.getFreight());
        else
            shipsPriceLayout.setVisibility(View.GONE);

        // The pay status text is set in every case, even though the cancelled branch below hides
        // the pay info block.
        payStatus.setText(orderDetail.getPay_status());
        // A null status is not treated as cancelled here; a cancelled order hides all pay info and
        // shifts the message button left by the dimen_29_dip margin to fill the gap.
        if (getString(R.string.yiquxiao_gqz).equals(orderDetail.getStatus())) {
            payInfoLayout.setVisibility(View.GONE);
            // This local params is a LayoutParams that shadows the params field only inside this
            // block; the map field is not touched here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) letMsgV.getLayoutParams();
            params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dimen_29_dip);
            letMsgV.setLayoutParams(params);
        } else if (StringUtils.isNullOrEmpty(orderDetail.getAccount_paid())
                || Double.valueOf(orderDetail.getAccount_paid()) == 0.0) {
            hasPay.setVisibility(View.GONE);
            hasPayTitle.setVisibility(View.GONE);
            needPay.setText(orderDetail.getAccount_notpaid());
            if (Double.valueOf(orderDetail.getAccount_notpaid()) == 0.0) {
                payInfoLayout.setVisibility(View.GONE);
            }

        } else if (Double.valueOf(orderDetail.getAccount_notpaid()) == 0.0) {
            payInfoLayout.setVisibility(View.GONE);
        } else {
            hasPay.setText(orderDetail.getAccount_paid());
            needPay.setText(orderDetail.getAccount_notpaid());
        }
        // T：隐藏订单支付相关信息
        if ("T".equals(ConfigHelper.clientCompanyFeature().getClient_subaccount_balancedeposit())) {
            payInfoLayout.setVisibility(View.GONE);
        }


        // Both raw strings are stored even when the views above were hidden, so the pay-record
        // screen gets them regardless of what is displayed.
        params.put("has_pay", orderDetail.getAccount_paid());
        params.put("need_pay", orderDetail.getAccount_notpaid());
        if (StringUtils.isNullOrEmpty(orderDetail.getOrders_type())) {
            teJia.setVisibility(View.GONE);
        } else {
            teJia.setText(orderDetail.getOrders_type());
        }

        sendMethod.setText(orderDetail.getDistrib_mode());
        // "0000-00-00" is treated as no date; in that case delivery_date is never put into params.
        if (StringUtils.isNullOrEmpty(orderDetail.getDelivery_date()) || "0000-00-00".equals(orderDetail.getDelivery_date())) {
            getGoodsTimeLayout.setVisibility(View.GONE);
        } else {
            getGoodsTime.setText(orderDetail.getDelivery_date());
            /**
             * 由于 params 包含当前fragment部分信息,一变都变, 故用到此处的同学,
             * 如需改变此处, 需先备份基础数据, 并在使用后,恢复原数据,切记切记!!!
             */
            params.put("delivery_date", orderDetail.getDelivery_date());
        }

        OrderDetailActivity orderDetailActivity = (OrderDetailActivity) getActivity();
        // An empty value counts as not followed, the same as "F".
        if (StringUtils.isNullOrEmpty(orderDetail.getIs_follow()) || "F".equals(orderDetail.getIs_follow())) {
            orderDetailActivity.setFavoriteText(getString(R.string.shoucang_h79));
        } else {
            orderDetailActivity.setFavoriteText(getString(R.string.yishoucang_wp0));
        }

        // The invoice object is kept so the invoice row can pass it to the host; a null invoice
        // leaves that row's click doing nothing.
        invoice = orderDetail.getmInvoice();
        if (invoice == null) {
            invoiceV.setText(getString(R.string.buxuyao_m25));
            // With the arrow image removed, the 15-pixel right padding keeps the text away from
            // the edge; the attachment and shipping rows below do the same.
            invoiceV.setPadding(0, 0, 15, 0);
            invoiceAW.setImageDrawable(null);
        } else {
            String invoiceType;
            // For example, type "P" with tax "6" yields the R.string.putongfapiao_wqj text + "(" +
            // "6" + the R.string.shuidian_aiq text; any type other than "P" or "Z" uses
            // R.string.buxuyao_m25.
            if (invoice.getInvoice_type().equals("P"))
                invoiceType = getString(R.string.putongfapiao_wqj);
            else if (invoice.getInvoice_type().equals("Z"))
                invoiceType = getString(R.string.zengzhishui_oai);
            else
                invoiceType = getString(R.string.buxuyao_m25);
            invoiceV.setText(invoiceType + "(" + invoice.getInvoice_tax() + getString(R.string.shuidian_aiq));
        }
        orderLogs = orderDetail.getLog_orders();
        // The count is parsed as a double only to test for zero; a non-zero count is shown with
        // its original text plus the R.string.ge_e3c suffix.
        if (StringUtils.isNullOrEmpty(orderDetail.getAttcount())
                || Double.valueOf(orderDetail.getAttcount()) == 0.0) {
            extraFileV.setPadding(0, 0, 15, 0);
            extraFileV.setText(getString(R.string.wu_ote));
        } else {
            extraFileV.setText(orderDetail.getAttcount() + getString(R.string.ge_e3c));
        }
        // With no shipping records the row is disabled as well as stripped of its arrow, so
        // tapping it sends no REQUEST_OUT_STORE event.
        if (StringUtils.isNullOrEmpty(orderDetail.getShipscount())
                || Double.valueOf(orderDetail.getShipscount()) == 0.0) {
            openSendV.setText(getString(R.string.wu_ote));
            oiRecordAwV.setVisibility(View.GONE);
            outStoreLayout.setEnabled(false);

            openSendV.setPadding(0, 0, 15, 0);
        } else {
            openSendV.setText(orderDetail.getShipscount() + getString(R.string.tiao_d9b));
        }


        // Runs after the status check that may have shown the return button, so an empty or "F"
        // can_return hides it again.
        if (StringUtils.isNullOrEmpty(orderDetail.getCan_return()) || "F".equals(orderDetail.getCan_return())) {
            backGoods.setVisibility(View.GONE);
        }


        // 单据设置
        if (null != DhbApplication.config && null != DhbApplication.config.getOrder_set()
                && null != DhbApplication.config.getOrder_set().getPlain_invoice()
                && null != DhbApplication.config.getOrder_set().getAdded_tax_invoice()) {
            // The invoice row and remark line are hidden only when both invoice kinds are "F", and
            // only if the config and every field read here are non-null.
            if ("F".equals(DhbApplication.config.getOrder_set().getPlain_invoice()) && "F".equals(DhbApplication.config.getOrder_set().getAdded_tax_invoice())) {
                // 普通发票 增值税发票 都不显示
                invoiceLayout.setVisibility(View.GONE);
                orderRemarkLine.setVisibility(View.GONE);
            }
        }


        // 单据设置 期望到货时间
        if (null != DhbApplication.config && null != DhbApplication.config.getOrder_set()
                && null != DhbApplication.config.getOrder_set().getDelivery_date()) {
            // Runs after the delivery-date branch, so the config setting hides the row even when
            // the order has a date.
            if ("F".equals(DhbApplication.config.getOrder_set().getDelivery_date())) {
                getGoodsTimeLayout.setVisibility(View.GONE);
            }
        }


        // Stored after every other field so the pay-record payload has the number even for orders
        // without a delivery date.
        params.put("orderNum", ordersNum);

        params.put("orders_type", orderDetail.getOrders_type());

        // This early return ends the method, so any step added below it is skipped whenever the
        // flag is empty.
        if (StringUtil.isEmpty(orderDetail.getIs_show_cancel_time()))
            return;
        // The countdown row appears only when the flag is "T" and the cancel-time text is
        // non-empty.
        if ("T".equals(orderDetail.getIs_show_cancel_time())
                && !StringUtil.isEmpty(orderDetail.getShow_cancel_time())) {
            ll_auto_cancel_time.setVisibility(View.VISIBLE);
            tv_auto_cancel_time.setText(orderDetail.getShow_cancel_time());
        }
    }

    /**
     * The payload sent with REQUEST_PAY_RECORD. It is the same map object each time, filled in
     * showOrderDetail, and stays empty if the row is tapped before the detail reply arrives.
     */
    private Map<String, String> params = new HashMap<>();
    @BindView(R.id.order_remark_line)
    TextView orderRemarkLine;

    /**
     * Each of the four rows is hidden when its value is empty and is otherwise filled with the raw
     * text.
     */
    private void showOrderExtend(OrderExtendResult.DataBean data) {
        if (StringUtils.isNullOrEmpty(data.getIs_passthrough_enum())) {
            passthroughLayout.setVisibility(View.GONE);
        } else {
            passthrough.setText(data.getIs_passthrough_enum());
        }
        if (StringUtils.isNullOrEmpty(data.getJob_no())) {
            worktaskLayout.setVisibility(View.GONE);
        } else {
            // For example, job "J1", task no "T2", task name "N" and bill "B" build "J1
            // T2\nN\nB"; empty parts are left out along with their separators.
            StringBuilder builder = new StringBuilder();
            if (!StringUtils.isNullOrEmpty(data.getJob_no())) {
                builder.append(data.getJob_no()).append("      ");
            }
            if (!StringUtils.isNullOrEmpty(data.getJob_task_no())) {
                builder.append(data.getJob_task_no()).append("\n");
            }
            if (!StringUtils.isNullOrEmpty(data.getJob_task_name())) {
                builder.append(data.getJob_task_name()).append("\n");
            }
            if (!StringUtils.isNullOrEmpty(data.getBill_name())) {
                builder.append(data.getBill_name());
            }
            workTask.setText(builder);
        }

        if (StringUtils.isNullOrEmpty(data.getIncome_with_tax())) {
            costLayout.setVisibility(View.GONE);
        } else {
            cost.setText(data.getIncome_with_tax());
        }

        if (StringUtils.isNullOrEmpty(data.getIncome_with_tax_rate())) {
            mllLayout.setVisibility(View.GONE);
        } else {
            mll.setText(data.getIncome_with_tax_rate());
        }
    }


    /**
     * Sent as tag 551 and triggered from the message dialog. The request's own params map is local
     * and separate from the params field.
     */
    private void leaveMessage(String remark) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String loadOrderDetailUrl = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.appName);
        params.put("orders_id", ordersId);
        params.put("remark", remark);

        Map<String, String> data = new HashMap<>();
        data.put("c", "DingHuo");
        data.put("a", "leaveMsgOnOrder");
        data.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postFragment(this, loadOrderDetailUrl, 551, data);
    }

    /**
     * Sent as tag 549, and only when ISS is enabled; its reply goes to showOrderExtend.
     */
    private void loadIssExtend() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String loadOrderDetailUrl = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.appName);
        params.put("orders_id", ordersId);

        Map<String, String> data = new HashMap<>();
        data.put("c", "DingHuo");
        data.put("a", "Iss_GetIssOrderExtend");
        data.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postFragment(this, loadOrderDetailUrl, 549, data);
    }


    /**
     * Sent as tag 708 with the reason typed in the cancel dialog; networkSuccess updates the
     * status only if the reply reports success.
     */
    private void cancelOrder(String remark) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String loadOrderDetailUrl = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.appName);
        params.put("orders_id", ordersId);
        params.put("remark", remark);

        Map<String, String> data = new HashMap<>();
        data.put("c", "DingHuo");
        data.put("a", "cancelOrder");
        data.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postFragment(this, loadOrderDetailUrl, 708, data);
    }

    /**
     * Public, so the host can reload the order; each reply runs showOrderDetail again over the
     * views as they already stand.
     */
    public void loadOrderDetail() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String loadOrderDetailUrl = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.appName);
        params.put("orders_id", ordersId);

        Map<String, String> data = new HashMap<>();
        data.put("c", "DingHuo");
        data.put("a", "ordersContent");
        data.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postFragment(this, loadOrderDetailUrl, 413, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * Pairs with the registration made in onCreateView; the receiver gets no status updates after
     * this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(statusReceiver);
    }

    // 0：留言，1：取消订单
    private TimedCallback dialogCallback = new TimedCallback() {
        @Override
        public void callBack(int what, Object data) {
            // The what value is the tag given to each InputDialog: 0 from the message button and 1
            // from the cancel button.
            String input = data.toString();
            if (what == 0) {
                leaveMessage(input);
            } else if (what == 1) {
                cancelOrder(input);
            }
        }
    };

    /**
     * Every request tag (413, 549, 551, 708) has its own case, and the reply body is read as a
     * string.
     */
    @Override
    public void networkSuccess(int requestCode, Object response) {
        switch (requestCode) {
            case 413:
                // A reply that fails to parse or has no data leaves the layout as inflated,
                // without an error shown.
                OrderDetailResult orderDetailResult = (OrderDetailResult) JsonUtils.fromJson(response.toString(), OrderDetailResult.class);
                if (orderDetailResult != null && orderDetailResult.getData() != null) {
                    showOrderDetail(orderDetailResult.getData());
                }
                break;
            case 549:
                if (response != null) {
                    OrderExtendResult result = (OrderExtendResult) JsonUtils.fromJson(response.toString(), OrderExtendResult.class);
                    if (result != null && result.getData() != null)
                        showOrderExtend(result.getData());
                }
                break;
            case 708:
                // The status is updated only when JsonUtils reports success; on failure nothing
                // happens.
                if (JsonUtils.isSuccess(response.toString())) {
                    ToastUtils.showToast(getContext().getApplicationContext(), getString(R.string.quxiaochenggong_r6i));
                    // The broadcast reaches this fragment's own receiver too, which also sets the
                    // status text; the direct updates below do not depend on that delivery.
                    Intent intent = new Intent("com.order.confirm.receive.good");
                    intent.putExtra("status", getString(R.string.yiquxiao_gqz));
                    getActivity().sendBroadcast(intent);//发送广播，修改订单状态内容
                    cancleOrder.setVisibility(View.GONE);
                    orderStatus.setText(getString(R.string.yiquxiao_gqz));
                }
                break;
            case 551:
                ToastUtils.showToast(getContext().getApplicationContext(), getString(R.string.liuyanchenggong_kiy));
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object response) {
        switch (requestCode) {

        }
    }


    /**
     * Maps each tapped view id to one action; views without a case do nothing.
     */
    private class OrderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Before the detail reply arrives, only the order id is sent, without the number
                // or the time.
                case R.id.order_detail_od_status_layout:
                    Map<String, String> data = new HashMap<>();
                    data.put("orderid", ordersId);
                    if (orderDetail != null) {
                        data.put("orderNum", orderDetail.getOrders_num());
                        data.put("ordertime", orderDetail.getCreate_date());
                    }
                    host.dispatchEvent(REQUEST_OPERATE, 0, data);
                    break;

                // Sends the server's orders_id from the reply rather than the ordersId field.
                case R.id.order_detail_od_gds_l:
                    if (orderDetail != null)
                        host.dispatchEvent(REQUEST_GOODS, 0, orderDetail.getOrders_id());
                    break;
                // Sends the id and number as a two-element array; the number is null until the
                // detail reply arrives.
                case R.id.order_detail_back:
                    host.dispatchEvent(REQUEST_RETURN, 0, new String[]{ordersId, ordersNum});
                    break;
                case R.id.order_detail_outstore_layout:
                    host.dispatchEvent(REQUEST_OUT_STORE, 0, ordersId);
                    break;
                // Tag 0 makes dialogCallback route the entered text to leaveMessage.
                case R.id.order_detail_let_msg:
                    new InputDialog(getContext(), R.style.Translucent_NoTitle,
                            getString(R.string.dingdanliuyan_f8o), "请输入给供货商的留言内容", dialogCallback, 0, 100)
                            .show();
                    break;
                // Hands over the live params map itself; see the note in showOrderDetail about
                // changing it.
                case R.id.order_detail_pay_rcd_layout:
                    host.dispatchEvent(REQUEST_PAY_RECORD, 0, params);
                    break;
                case R.id.order_detail_pay_btn:
                    Intent intent = new Intent(getActivity(), PayMethodChoiceActivity.class);
                    intent.putExtra("from", "OrderFragment");
                    intent.putExtra("type", "pay");
                    intent.putExtra("orderNum", ordersNum);
                    // The price is the text currently in needPay, so it matches what the screen
                    // shows rather than a parsed number.
                    intent.putExtra("price", needPay.getText());
                    if (orderDetail != null) {
                        intent.putExtra("is_red", orderDetail.isRed());
                        intent.putExtra("delivery_date", orderDetail.getDelivery_date());
                        intent.putExtra("red_describle", orderDetail.getRedDescrible());
                        intent.putExtra("orders_type", orderDetail.getOrders_type());
                    }
                    // Started with request code 110 through AppHelper so that the result comes
                    // back to this fragment.
                    AppHelper.startFragmentForResult(intent, OrderDetailFragment.this, 110);
                    break;
                case R.id.order_detail_invoice_layout:
                    if (invoice != null) {
                        host.dispatchEvent(REQUEST_INVOICE, 0, invoice);
                    }
                    break;
                // Always dispatched, even when the attachment count shows none.
                case R.id.order_detail_extra_layout:
                    host.dispatchEvent(REQUEST_EXTRA, 0, ordersId);
                    break;
                case R.id.order_detail_opr_layout:
                    host.dispatchEvent(REQUEST_ORDER_LOG, 0, orderLogs);
                    break;
                // The coupon gift line is passed as extra dialog text only when the order has a
                // gift price; otherwise the dialog gets null. Tag 1 routes the reason to
                // cancelOrder.
                case R.id.order_detail_cancle:
                    // 取消订单
                    String couponPrice = null;
                    if (null != orderDetail.getCoupon_gift_price()) {
                        couponPrice = getString(R.string.wenxinti_trz) +
                                CommonUtils.formatPriceString(orderDetail.getCoupon_gift_price())
                                + getString(R.string.dingdan_v1g);
                    }
                    new InputDialog(getContext(), R.style.Translucent_NoTitle,
                            getString(R.string.quxiaodingdan_qpd), "若取消订单，请填写原因！", dialogCallback, 1, couponPrice).show();
                    break;
                // Dispatches the same REQUEST_OUT_STORE event as the shipping-record row, with the
                // order id.
                case R.id.order_detail_recv_ok:
                    host.dispatchEvent(REQUEST_OUT_STORE, 0, ordersId);
                    break;


            }
        }
    }
}
