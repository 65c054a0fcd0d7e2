/*
 * Shows one order's detail to a manager. It fetches the order from the server, fills a large bound
 * view tree from the parsed result, and switches the action buttons by order status. onStart reads
 * the arguments set by newInstance, starts the detail request and wires every clickable view to
 * one ClickHandler. Each request goes out through HttpHelper with a numeric request code, and
 * networkSuccess routes the response by that code; most write actions end by reloading the detail.
 * Input dialogs report back through mCallback with an integer that picks the write request, while
 * navigation clicks go to the hosting MOrderDetailActivity's fragmentCallback with a CODE_
 * constant.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.order.model.OrderExtendResult;
import com.rs.dhb.view.ApplyRefundDialog;
import com.rs.dhb.view.EditFreightDialog;
import com.rs.dhb.view.TipsDialog;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rs.dhb.manager.custom.activity.MCustomActivity;
import rs.dhb.manager.home.activity.BrandPermission;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.model.MOrderAddressModel;
import rs.dhb.manager.order.model.MOrderDetailResult;
import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.placeod.activity.MCartActivity;
import rs.dhb.manager.placeod.activity.MNewPlaceODActivity;
import rs.dhb.manager.view.LimitedInputDialog;

/**
 * @Description : 订单详情
 */
public class MOrderDetailFragment extends DHBFragment implements NetworkCallback {
    public final static String TAG = "MOrderDetailFragment";

    /**
     * Holds the fragment most recently built by newInstance; every call overwrites it.
     */
    private static MOrderDetailFragment sInstance;

    @BindView(R.id.order_detail_od_number2)
    TextView orderNumV;//订单编号
    @BindView(R.id.order_detail_od_time2)
    TextView orderCTimeV;//订单创建日期
    @BindView(R.id.order_detail_od_status2)
    TextView orderStatusV;//订单状态
    @BindView(R.id.order_detail_od_price)
    TextView orderPriceV;//订单价格
    @BindView(R.id.order_detail_od_g_count)
    TextView orderGoodsCountV;//订单中商品种类数目总计

    @BindView(R.id.order_detail_od_je)
    TextView priceNameV;//订单表头右侧显示项目名称

    /**
     * Collapsed to 1 pixel tall in parseOrderDetail when the order has no right-side price, and
     * hidden entirely in union mode.
     */
    @BindView(R.id.order_detail_sale_price_layout)
    RelativeLayout saleLyout;
    @BindView(R.id.order_detail_sale_price)
    TextView priceRightV;//价格右侧的价格数目
    @BindView(R.id.order_detail_gd_price)
    TextView goodsPriceV;//商品金额

    @BindView(R.id.order_detail_gd_price_layout)
    RelativeLayout rlDetailGdPrice;
    
    @BindView(R.id.order_detail_sd_price_layout)
    RelativeLayout sdPriceLyout;
    @BindView(R.id.order_detail_sd_price)
    TextView freightV;//订单运费

    @BindView(R.id.order_detail_tax_price_layout)
    RelativeLayout rlTaxPrice;
    @BindView(R.id.order_detail_tax_price)
    TextView invoiceTaxV;//发票税金

    @BindView(R.id.order_detail_coupon_price_layout)
    RelativeLayout couponLayout;
    @BindView(R.id.order_detail_coupon_price)
    TextView couponV;//优惠券

    @BindView(R.id.order_detail_integral_price_layout)
    RelativeLayout integralLayout;
    @BindView(R.id.order_detail_integral_price)
    TextView integralV;//使用积分及金额

    @BindView(R.id.order_detail_rebate_price_layout)
    RelativeLayout rebateLayout;
    @BindView(R.id.order_detail_rebate_price)
    TextView rebateV;//返利

    @BindView(R.id.order_detail_special_price_layout)
    RelativeLayout specialLayout;
    @BindView(R.id.order_detail_special_price)
    TextView specialV;//申请特批价

    @BindView(R.id.order_detail_pay_status2)
    TextView partPayV;//付款状态

    @BindView(R.id.order_detail_pay_rcd_layout)
    RelativeLayout payRecordLayout1;

    /**
     * These three amount rows and the payment record row all raise the same payment event in
     * ClickHandler, and applyReadOnlyMode hides them in union mode.
     */
    @BindView(R.id.order_detail_pend_receipt_price_layout)
    View order_detail_pend_receipt_price_layout;

    @BindView(R.id.order_detail_has_pay1_layout)
    View order_detail_account_paid_layout;

    @BindView(R.id.order_detail_account_notpaid_layout)
    View order_detail_account_notpaid_layout;

    @BindView(R.id.order_detail_need_pay2)
    TextView needPayV;

    @BindView(R.id.order_detail_account_notpaid2)
    TextView order_detail_account_notpaid2;

    @BindView(R.id.order_detail_pend_receipt_price2)
    TextView order_detail_pend_receipt_price2;

    @BindView(R.id.order_detail_invoice_layout)
    RelativeLayout invoiceLayout;
    @BindView(R.id.order_detail_invoice)
    TextView invoiceV;//发票类型
    @BindView(R.id.order_detail_invoice_aw)
    ImageView invoiceArw;

    @BindView(R.id.order_detail_extra_layout)
    LinearLayout extraLayout;
    @BindView(R.id.order_detail_extra)
    TextView extraCountV;//附件个数

    @BindView(R.id.remark_layout)
    FrameLayout remarkLayout;
    @BindView(R.id.remark_content_tv)
    TextView remarkV;//订单备注内容
    @BindView(R.id.remark_sub_layout)
    RelativeLayout remarkSubLayout;               //子控件所在的view
    @BindView(R.id.remark_aw)
    TextView noRemarkV;                     //显示无备注消息的view

    @BindView(R.id.message_layout)
    FrameLayout messageLayout;
    @BindView(R.id.ly_num_tv)
    TextView msgCountV;//留言条目个数
    @BindView(R.id.ly_content_tv)
    TextView msgContentV;//留言内容

    /**
     * Shown for the daichuku_g3s status and always in union mode. For union orders with warehouse
     * model "0", parseOrderDetail first labels it with querenfahuo_gp4, and applyReadOnlyMode then
     * overwrites that with dingdanchuli_fxg.
     */
    @BindView(R.id.order_detail_out_store)
    Button mButtonOutStore;
    @BindView(R.id.order_detail_od_sd_record)
    TextView outSendGoodsCountV;//出库（发货）记录
    @BindView(R.id.order_detail_outstore_layout)
    LinearLayout outStoreLayout;
    @BindView(R.id.cancle_ships)
    Button mButtonCancelShips;
    @BindView(R.id.order_detail_send)
    Button mBtnSend;

    @BindView(R.id.inner_layout)
    FrameLayout innerLayout;
    @BindView(R.id.nb_comunite_tv)
    TextView nbCommuniteV;//沟通信息
    @BindView(R.id.nb_contact_aw)
    TextView innerConV;//没有内部沟通时的内容
    @BindView(R.id.inner_sub_layout)
    RelativeLayout innerSubLayout;                //子控件所在的view

    @BindView(R.id.order_detail_od_sd_method)
    TextView sendMethodV;//发送方式
    @BindView(R.id.order_detail_od_get_time)
    TextView sendTimeV;//送达时间

    /**
     * Job-data rows filled by showJobInfo from the 549 response; each row is hidden when its value
     * is empty.
     */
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

    @BindView(R.id.cancle_send)
    Button mButtonCancelSend;
    @BindView(R.id.confirm_received)
    Button mBtnConfirmReceived;


    //客户信息
    @BindView(R.id.order_detail_neibu_layout)
    FrameLayout customLayout;
    @BindView(R.id.kename_tv)
    TextView clientNameV;//客户名称
    @BindView(R.id.area_tv)
    TextView areaNameV;//客户地址
    @BindView(R.id.agent_tv)
    TextView agentTypeV;//客户类型
    @BindView(R.id.agent_num_tv)
    TextView agentAccountV;//经营人电话
    @BindView(R.id.dail_btn)
    ImageView agentDailBtn;//拨打经营人电话
    @BindView(R.id.rl_customer_type)
    RelativeLayout rlCustomerType;
    @BindView(R.id.clear_tv)
    TextView clearMethodV;

    //收货人信息
    @BindView(R.id.lay_receive_addr)
    FrameLayout layReceiveAddr;
    @BindView(R.id.com_name_tv)
    TextView shrClientNameV;
    @BindView(R.id.shr_area_tv)
    TextView shrAreaNameV;//收货人地址
    @BindView(R.id.c_name_tv)
    TextView shrNameV;//收货人姓名
    @BindView(R.id.c_num_tv)
    TextView shrPhoneV;//收货人电话
    @BindView(R.id.c_dail_btn)
    ImageView shrDailBtn;//拨打收货人电话


    @BindView(R.id.order_detail_opr_layout)
    RelativeLayout operateLayout;//操作日志

    @BindView(R.id.order_detail_od_status_layout)
    RelativeLayout statusLayout;
    @BindView(R.id.order_detail_od_aw)
    ImageView clearAw1;

    @BindView(R.id.shr_aw)
    ImageView clearAw2;
    @BindView(R.id.clear_aw)
    ImageView clearAw;

    @BindView(R.id.xgyf_btn)
    TextView xgyfBtn;

    @BindView(R.id.order_detail_od_gds_l)
    RelativeLayout orderGoodsLayout;//订单总计布局

    @BindView(com.rs.push.R.id.line1)
    TextView line1;
    @BindView(R.id.line2)
    TextView line2;
    @BindView(com.rs.push.R.id.line3)
    TextView line3;
    @BindView(R.id.line4)
    TextView line4;
    @BindView(R.id.line5)
    RelativeLayout line5;
    @BindView(R.id.line_customer)
    RelativeLayout lineCustomer;

    /**
     * Id of the order shown, read from the "id" argument in onStart. The detail, ISS and copy
     * requests send it as orders_id, while the write requests take the id from mOrder instead.
     */
    private String mOrderId;

    /**
     * Event codes passed as the first argument of fragmentCallback.dispatchEvent, so the hosting
     * activity can tell which section was tapped.
     */
    public static final int CODE_STATUS = 100;
    public static final int CODE_PAYMENT = 200;
    public static final int CODE_OUT_STORE = 400;
    public static final int CODE_INVOICE = 500;
    public static final int CODE_EXTRA = 600;
    public static final int CODE_OPERATION_LOG = 700;
    public static final int CODE_GOODS = 800;
    public static final int CODE_ADDRESS = 900;
    public static final int CODE_MESSAGE = 1200;

    /**
     * Action buttons whose visibility setOrderStatus recomputes from scratch on every detail load.
     */
    @BindView(R.id.order_detail_back)
    Button btnBack;
    @BindView(R.id.order_detail_cancle)
    Button btnCancel;
    @BindView(R.id.order_detail_let_msg)
    Button btnLet;
    @BindView(R.id.buy_again_btn)
    Button btnBuyAgain;
    /**
     * Its label switches between the shenqingte_iah and xiugaite_u6s strings depending on
     * apply_total, and ClickHandler reads that label back to choose the dialog mode.
     */
    @BindView(R.id.sqtpj_btn)
    TextView sqtpjBtn;

    /**
     * True for a union order. loadOrderDetail then calls getAffOrderInfo with mCompanyId,
     * parseOrderDetail takes the union branch, and applyReadOnlyMode hides the editable parts.
     */
    private boolean mIsUnion;
    private String mCompanyId;

    /**
     * Latest parsed order; it is null until the first detail response parses and is replaced on
     * each successful reload. Several click cases check it first, while setOrderStatus,
     * showConsignee, refreshSettlePrice and the write requests read it directly, so they need a
     * loaded order.
     */
    private MOrderDetailResult.MOrderDetailData mOrder;

    /**
     * Builds a fragment carrying the order id, company id and union flag in its arguments; these
     * keys must match the ones onStart reads back.
     */
    public static MOrderDetailFragment newInstance(String id, String companyId, boolean isUnion) {

        sInstance = new MOrderDetailFragment();

        Bundle b = new Bundle();
        b.putString("id", id);
        b.putString("company_id", companyId);
        b.putBoolean("isUnion", isUnion);
        sInstance.setArguments(b);

        return sInstance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so no parent layout params are applied to the root.
        View view = inflater.inflate(R.layout.fgm_m_order_detail, null);
        // Binding must happen before any bound field is touched, which is why every other method
        // assumes the view exists.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Arguments are read here rather than once at creation. Each return to the started state
        // therefore re-reads them, reloads the order and re-registers the click handler.
        mOrderId = getArguments().getString("id");
        mCompanyId = getArguments().getString("company_id");
        mIsUnion = getArguments().getBoolean("isUnion");

        // Only starts the request; the views are filled later, when the 1090 response reaches
        // networkSuccess and parseOrderDetail.
        loadOrderDetail(mOrderId);

        initClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushes whole_price_status to the activity's print state on every resume. Before the
        // first detail load mOrder is null and refreshPriceMode does nothing.
        refreshPriceMode();
    }

    private void initClickListeners() {
        // One ClickHandler instance serves every view registered below and branches on the clicked
        // view's id.
        ClickHandler handler = new ClickHandler();
        statusLayout.setOnClickListener(handler);//点击显示订单状态信息
        payRecordLayout1.setOnClickListener(handler);//付款状态
        order_detail_account_notpaid_layout.setOnClickListener(handler);//付款状态
        order_detail_pend_receipt_price_layout.setOnClickListener(handler);//付款状态
        order_detail_account_paid_layout.setOnClickListener(handler);//付款状态

        customLayout.setOnClickListener(handler);//进入客户详情界面
        agentDailBtn.setOnClickListener(handler);//拨叫经营人电话
        outStoreLayout.setOnClickListener(handler);//出库记录
        invoiceLayout.setOnClickListener(handler);//发票信息
        extraLayout.setOnClickListener(handler);//附件信息
        operateLayout.setOnClickListener(handler);//操作日志

        orderGoodsLayout.setOnClickListener(handler);
        shrDailBtn.setOnClickListener(handler);
        shrDailBtn.setOnClickListener(handler);
        xgyfBtn.setOnClickListener(handler);
        sqtpjBtn.setOnClickListener(handler);
        btnLet.setOnClickListener(handler);
        btnCancel.setOnClickListener(handler);
        btnBack.setOnClickListener(handler);
        btnBuyAgain.setOnClickListener(handler);
        layReceiveAddr.setOnClickListener(handler);
        messageLayout.setOnClickListener(handler);
        remarkLayout.setOnClickListener(handler);
        innerLayout.setOnClickListener(handler);

        mButtonOutStore.setOnClickListener(handler);
        mBtnSend.setOnClickListener(handler);
        mButtonCancelShips.setOnClickListener(handler);

        mButtonCancelSend.setOnClickListener(handler);
        mBtnConfirmReceived.setOnClickListener(handler);

        // A long press copies the order number's displayed text to the clipboard. Returning true
        // consumes the event so no normal click follows.
        orderNumV.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                StringUtils.copyToClipboard(getContext(), orderNumV.getText().toString());
                ToastUtils.showToast(getContext(),getString(R.string.fuzhichenggong_h4g));
                return true;
            }
        });

        // When system settings report special_price "F", the special-price button becomes
        // invisible. No code here ever makes this button visible again; later logic only hides it
        // further.
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getOrder_set() != null) {
            if (MHomeActivity.systemInfo.getOrder_set().getSpecial_price().equals("F")) {
                sqtpjBtn.setVisibility(View.INVISIBLE);
            }
        }

        // The ISS block shows only when home ISS is enabled. With only the collaborator flag the
        // label still changes, but the block stays hidden and no extension request is sent.
        if (AppHelper.isHomeIssEnabled() || AppHelper.isCollaboratorIssEnabled()) {
            issTimeV.setText("期望到货/完成日期");
            if(AppHelper.isHomeIssEnabled()){
                issLayout.setVisibility(View.VISIBLE);
                loadIssOrderExtend();
            }
            else{
                issLayout.setVisibility(View.GONE);
            }
            
        } else {
            issLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requests extra job data for the order; the answer comes back under code 549 and is shown by
     * showJobInfo.
     */
    private void loadIssOrderExtend() {
        LoadingDialog.showLoading(getContext(), getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, String> m = new HashMap<>();
        m.put("skey", AppHelper.deviceId);
        m.put("orders_id", mOrderId);

        Map<String, String> d = new HashMap<>();

        d.put("c", "OrderManager");

        d.put("a", "getIssOrderExtend");
        d.put("val", JsonUtils.mapToJson(m));
        HttpHelper.postFragment(this, url, 549, d);

    }


    /**
     * Routes each server response by the request code it was sent with. The write actions (551,
     * 562, 563, 708, 709) show a toast and reload the detail so the screen reflects the server's
     * new state.
     */
    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 549:{
                // A null result or an unparseable body leaves the job rows as the layout defines
                // them.
                if (result != null) {
                    OrderExtendResult model = (OrderExtendResult) JsonUtils
                            .fromJson(result.toString(), OrderExtendResult.class);
                    if (model != null && model.getData() != null) {
                        showJobInfo(model.getData());
                    }
                }
            }
            break;
            case 1090: {

                // A body equal to the string "402" shows a tips dialog wired to mCallback instead
                // of being parsed; any other body is parsed as order detail.
                if (result.toString().equals("402")) {
                    new TipsDialog(getActivity(), R.style.Translucent_NoTitle, mCallback, getString(R.string.daoqitixing_lsb),
                            Html.fromHtml("<p>" + "您的使用期限已到，续费后立即开放所有功能。续费请联系客户经理。" + "</p><font color=\"#fe4600\">400-000-0000</font>"),
                            getString(R.string.zhidaole_z29)).show();
                } else {
                    parseOrderDetail(result.toString());
                }
            }
            break;
            case 551:
                ToastUtils.showToast(getContext(),getString(R.string.shenhechenggong_xdg));
                loadOrderDetail(mOrderId);
                break;
            case 562:
                ToastUtils.showToast(getContext(),getString(R.string.dingdanbei_xr8));
                loadOrderDetail(mOrderId);
                break;
            case 563:
                ToastUtils.showToast(getContext(),getString(R.string.neibugou_yxg));
                loadOrderDetail(mOrderId);
                break;
            case 708:
                ToastUtils.showToast(getContext(),getString(R.string.quxiaoding_whh));
                loadOrderDetail(mOrderId);
                break;
            case 709:
                ToastUtils.showToast(getContext(),getString(R.string.quxiaoshen_ztq));
                loadOrderDetail(mOrderId);
                break;
            case 1031:
                // The shared cart is cleared before parsing, so it is emptied even when the copy
                // response fails to parse.
                MHomeActivity.cartGoodsMap.clear();
                MSubmitReturnModel submitReturn = (MSubmitReturnModel) JsonUtils
                        .fromJson(result.toString(), MSubmitReturnModel.class);
                if (submitReturn != null && submitReturn.getData() != null) {
                    // Copied lines are filtered by brand permission and saved as the new cart. The
                    // static order-mode flag and a fresh random cart token are then set, and the
                    // place-order screen opens for the same client with buyAgain true.
                    List<MSubmitReturnModel.DataBean.ListBean> list = submitReturn.getData().getList();
                    BrandPermission.filterReturnBeans(list);
                    MHomeActivity.saveCartFromList(list, false);
                    Intent intent = new Intent(getActivity(), MNewPlaceODActivity.class);
                    intent.putExtra("client_id", submitReturn.getData().getClient_id());

                    intent.putExtra("buyAgain", true);
                    MOrderValetActivity.isOrderMode = true;
                    MCartActivity.orderToken = UUID.randomUUID().toString();
                    AppHelper.startActivityWithRightSlide(intent, getActivity());
                }
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {

    }

    /**
     * Handles every click registered in initClickListeners. Sections that open other screens are
     * forwarded through fragmentCallback.dispatchEvent with a CODE_ constant and a payload.
     * Editing actions open a dialog whose result returns through mCallback.
     */
    private class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // The cast assumes the host activity is MOrderDetailActivity, whose fragmentCallback
            // receives every dispatched event below.
            MOrderDetailActivity activity = (MOrderDetailActivity) getActivity();

            Map<String, String> map = null;
            switch (v.getId()) {

                case R.id.order_detail_od_status_layout://点击显示订单状态日志
                    if (mOrder == null) break;
                    map = new HashMap<>();
                    // The status-log event carries a map with the order id and order number.
                    map.put("orderid", mOrder.getOrders_id());
                    map.put("orderNum", mOrder.getOrders_num());
                    activity.fragmentCallback.dispatchEvent(CODE_STATUS, 0, map);
                    break;

                case R.id.order_detail_neibu_layout://进入客户详情界面
                    if (mOrder == null) break;
                    Intent intent = new Intent(getActivity(), MCustomActivity.class);
                    intent.putExtra("formOrder", true);
                    intent.putExtra("id", mOrder.getClient_info().getBase_client_id());
                    AppHelper.startActivityWithRightSlide(intent, getActivity());
                    break;

                case R.id.dail_btn://拨叫经营人电话
                    // Dials whatever number the agent phone view currently shows, trimmed of
                    // surrounding spaces.
                    ToastUtils.callPhone(getContext(), agentAccountV.getText().toString().trim());
                    break;

                case R.id.order_detail_od_gds_l://商品总计
                    // The goods and address events hand the whole mOrder object to the activity.
                    activity.fragmentCallback.dispatchEvent(CODE_GOODS, 0, mOrder);
                    break;

                case R.id.lay_receive_addr://修改收货地址
                    activity.fragmentCallback.dispatchEvent(CODE_ADDRESS, 0, mOrder);

                    break;
                case R.id.c_dail_btn://电话
                    ToastUtils.callPhone(getContext(), shrPhoneV.getText().toString().trim());
                    break;

                case R.id.inner_layout:
                    // Every LimitedInputDialog gets mCallback plus an integer that mCallback uses
                    // to pick the request: 0 review, 1 cancel, 2 cancel audit, 3 remark, 4
                    // internal communication.
                    new LimitedInputDialog(getContext(), R.style.Translucent_NoTitle, getString(R.string.neibugoutong_p2v), "请填写沟通信息，不少于4个字！", "请填写沟通信息", true, mCallback, 4).show();
                    break;
                case R.id.order_detail_back://撤销审核
                    new LimitedInputDialog(getContext(), R.style.Translucent_NoTitle, getString(R.string.quxiaoshenhe_nyz), "请填写撤销原因，不少于4个字！", "请填写撤销原因", true, mCallback, 2).show();
                    break;
                case R.id.remark_layout://点击修改订单备注信息
                    // The current remark text is prefilled, so the user edits it rather than
                    // retyping it; a null text becomes an empty string.
                    String content = remarkV.getText() != null ? remarkV.getText().toString() : "";
                    new LimitedInputDialog(getContext(), R.style.Translucent_NoTitle, getString(R.string.dingdanbeizhu_de4), content, "请填写订单备注，不少于4个字！", "请填写订单备注", true, mCallback, 3, 4, 100).show();
                    break;
                case R.id.xgyf_btn://修改运费
                    if (mOrder == null) break;
                    // The freight dialog reports code 5, which only reloads the detail.
                    EditFreightDialog editFreightDialog = new EditFreightDialog(getContext(), R.style.Translucent_NoTitle, mOrder, mCallback, 5);
                    editFreightDialog.applyWindowAnimation(R.style.dialog_up_anim);//底部弹窗
                    editFreightDialog.show();
                    break;
                case R.id.sqtpj_btn://申请特批价
                    //弹出申请对话框
                    if (mOrder != null) {
                        // The label set in parseOrderDetail picks the dialog mode. A label
                        // containing the shenqingte_iah string (no special price yet) uses mode 1,
                        // any other label uses mode 2; both report code 6, which reloads the
                        // detail.
                        if (sqtpjBtn.getText().toString().contains(getString(R.string.shenqingte_iah))) {
                            ApplyRefundDialog applyRefunddialog = new ApplyRefundDialog(getContext(), R.style.Translucent_NoTitle, mOrder, mCallback, 6, 1);
                            applyRefunddialog.applyWindowAnimation(R.style.dialog_up_anim);//底部弹窗
                            applyRefunddialog.show();
                        } else {
                            ApplyRefundDialog applyRefunddialog = new ApplyRefundDialog(getContext(), R.style.Translucent_NoTitle, mOrder, mCallback, 6, 2);
                            applyRefunddialog.applyWindowAnimation(R.style.dialog_up_anim);//底部弹窗
                            applyRefunddialog.show();
                        }
                    }
                    break;
                case R.id.order_detail_outstore_layout://出库记录
                    if (mOrder == null) break;
                    // The out-store record event passes the warehouse model as an int, so a
                    // non-numeric warehouse_model throws NumberFormatException here.
                    activity.fragmentCallback.dispatchEvent(CODE_OUT_STORE, Integer.parseInt(mOrder.getWarehouse_model()), mOrder.getOrders_id());
                    break;
                case R.id.order_detail_pay_rcd_layout://付款记录
                case R.id.order_detail_has_pay1_layout://已付金额
                case R.id.order_detail_account_notpaid_layout://未付金额
                case R.id.order_detail_pend_receipt_price_layout://待收款金额
                    if (mOrder != null) {
                        map = new HashMap<>();
                        map.put("orderNum", mOrder.getOrders_num());
                        map.put("should_pay", mOrder.getDiscount_total());
                        map.put("has_pay", mOrder.getAccount_paid());
                        map.put("need_pay", mOrder.getAccount_notpaid());
                        map.put("orders_id", mOrder.getOrders_id());
                        // canPay is "false" when the paid or unpaid amount is null or empty, or
                        // the discount total is exactly "0". For example, paid "30", unpaid "70"
                        // and total "100" give "true".
                        map.put("canPay", StringUtils.isNullOrEmpty(mOrder.getAccount_paid())
                                || StringUtils.isNullOrEmpty(mOrder.getAccount_notpaid())
                                || "0".equals(mOrder.getDiscount_total()) //这种情况该订单不能做付款核销。
                                ? "false" : "true");
                        // The client id, stored by parseOrderDetail through setClientId, is added
                        // only while the fragment is attached.
                        if (getActivity() != null) {
                            map.put("client_id", ((MOrderDetailActivity) getActivity()).getClientId());
                        }
                        activity.fragmentCallback.dispatchEvent(CODE_PAYMENT, 0, map);
                    }
                    break;

                case R.id.message_layout://填写留言信息

                    // Messages open with the argument id rather than mOrder, so this works before
                    // the detail has loaded.
                    activity.fragmentCallback.dispatchEvent(CODE_MESSAGE, 0, mOrderId);
                    break;

                case R.id.order_detail_invoice_layout://打开填写发票

                    if (mOrder == null) break;
                    activity.fragmentCallback.dispatchEvent(CODE_INVOICE, 0, mOrder);
                    break;
                case R.id.order_detail_extra_layout://附件数

                    if (mOrder == null) break;
                    activity.fragmentCallback.dispatchEvent(CODE_EXTRA, 0, mOrder.getOrders_id());
                    break;
                case R.id.order_detail_opr_layout://操作日志
                    if (mOrder == null) break;
                    activity.fragmentCallback.dispatchEvent(CODE_OPERATION_LOG, 0, mOrder.getLog_orders());
                    break;
                case R.id.buy_again_btn://再次购买。
                    // Copies the order by mOrderId; the 1031 response then fills the cart and
                    // opens the place-order screen.
                    copyOrder(mOrderId);
                    break;
                case R.id.order_detail_cancle://取消订单
                    new LimitedInputDialog(getContext(), R.style.Translucent_NoTitle, getString(R.string.quxiaodingdan_qpd), "若取消订单，请填写原因！", "请填写原因", true, mCallback, 1).show();
                    break;
                case R.id.order_detail_out_store://出库
                case R.id.order_detail_send:
                case R.id.cancle_send:
                case R.id.cancle_ships:
                case R.id.confirm_received:
                    if (mOrder == null) break;
                    // All five shipping buttons send the same out-store event, with 0 as the
                    // second argument and the order id as the payload.
                    activity.fragmentCallback.dispatchEvent(CODE_OUT_STORE, 0, mOrder.getOrders_id());
                    break;
                case R.id.order_detail_let_msg://通过审核
                    // The review dialog opens with the beizhu_ddr prompt and a false flag; its
                    // text is sent as the review remark.
                    new LimitedInputDialog(getContext(), R.style.Translucent_NoTitle, getString(R.string.tongguoshenhe_ha6), getString(R.string.beizhu_ddr), "", false, mCallback, 0).show();
                    break;
            }
        }
    }

    /**
     * Receives dialog results: the integer picks the follow-up, and realData's text is the user's
     * input. realData.toString() runs before any branch, so a null realData throws even for codes
     * 5, 6 and 500, which ignore it.
     */
    private TimedCallback mCallback = new TimedCallback() {
        @Override
        public void callBack(int i, Object realData) {
            String content = realData.toString();
            if (i == 0) {
                submitReview(content);
            } else if (i == 1) {
                cancelOrder(content);
            } else if (i == 2) {
                cancelAuditOrder(content);
            } else if (i == 3) {
                updateRemark(content);
            } else if (i == 4) {
                updateInternalComment(content);
            } else if (i == 5) {
                loadOrderDetail(mOrderId);
            } else if (i == 6) {
                //申请特批价 更新界面数据
                loadOrderDetail(mOrderId);
            } else if (i == 500) {
                // Code 500 finishes the host activity instead of sending a request.
                getActivity().finish();
            }
        }
    };

    /**
     * 获取订单详情
     */
    public void loadOrderDetail(String orderId) {
        // Shows a loading dialog with empty text while the detail request runs.
        LoadingDialog.showLoading(getContext(), "");

        String url = C.BaseUrl;
        Map<String, String> m = new HashMap<>();
        m.put("skey", AppHelper.deviceId);
        m.put("orders_id", orderId);

        // Each request in this class posts form fields c (controller), a (action) and val (JSON of
        // parameters, with the device id as skey) to C.BaseUrl, tagged with a request code for
        // networkSuccess.
        Map<String, String> d = new HashMap<>();

        d.put("c", "OrderManager");

        // Union orders use the getAffOrderInfo action and add company_id. Both variants answer
        // under 1090, so parseOrderDetail handles either.
        if (mIsUnion) {
            d.put("a", "getAffOrderInfo");
            m.put("company_id", mCompanyId);
        } else {
            d.put("a", "ordersContent");

        }

        d.put("val", JsonUtils.mapToJson(m));
        HttpHelper.postFragment(this, url, 1090, d);

    }

    /**
     * 提交审核
     */
    private void submitReview(String note) {
        // Needs a loaded mOrder, because the id comes from it rather than from mOrderId; the note
        // goes out as remark and the answer arrives under 551.
        LoadingDialog.showLoading(getContext(), getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, String> m = new HashMap<>();
        m.put("skey", AppHelper.deviceId);
        m.put("orders_id", mOrder.getOrders_id());
        m.put("remark", note);

        Map<String, String> d = new HashMap<>();

        d.put("c", "OrderManager");

        d.put("a", "reviewOrder");
        d.put("val", JsonUtils.mapToJson(m));
        HttpHelper.postFragment(this, url, 551, d);
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String note) {
        // Cancels with the user's reason as remark; mOrder must be loaded, and the answer arrives
        // under 708.
        LoadingDialog.showLoading(getContext(), getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, String> m = new HashMap<>();
        m.put("skey", AppHelper.deviceId);
        m.put("orders_id", mOrder.getOrders_id());
        m.put("remark", note);

        Map<String, String> d = new HashMap<>();

        d.put("c", "OrderManager");

        d.put("a", "cancelOrder");
        d.put("val", JsonUtils.mapToJson(m));
        HttpHelper.postFragment(this, url, 708, d);
    }

    /**
     * 修改订单备注
     */
    private void updateRemark(String note) {
        // Sends the edited remark; the answer arrives under 562 and triggers a reload.
        LoadingDialog.showLoading(getContext(), getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, String> m = new HashMap<>();
        m.put("skey", AppHelper.deviceId);
        m.put("orders_id", mOrder.getOrders_id());
        m.put("remark", note);

        Map<String, String> d = new HashMap<>();

        d.put("c", "OrderManager");

        d.put("a", "updateOrderRemark");
        d.put("val", JsonUtils.mapToJson(m));
        HttpHelper.postFragment(this, url, 562, d);
    }

    /**
     * 修改内部沟通信息
     */
    private void updateInternalComment(String note) {
        // The communication text is sent under the key internal_comtion; the answer arrives under
        // 563.
        LoadingDialog.showLoading(getContext(), getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, String> m = new HashMap<>();
        m.put("skey", AppHelper.deviceId);
        m.put("orders_id", mOrder.getOrders_id());
        m.put("internal_comtion", note);

        Map<String, String> d = new HashMap<>();

        d.put("c", "OrderManager");

        d.put("a", "updateInternalComtion");
        d.put("val", JsonUtils.mapToJson(m));
        HttpHelper.postFragment(this, url, 563, d);

    }

    /**
     * 撤销审核
     */
    private void cancelAuditOrder(String note) {
        // Revokes the review with the user's reason as remark; the answer arrives under 709.
        LoadingDialog.showLoading(getContext(), getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, String> m = new HashMap<>();
        m.put("skey", AppHelper.deviceId);
        m.put("orders_id", mOrder.getOrders_id());
        m.put("remark", note);

        Map<String, String> d = new HashMap<>();

        d.put("c", "OrderManager");

        d.put("a", "cancelAuditOrder");
        d.put("val", JsonUtils.mapToJson(m));
        HttpHelper.postFragment(this, url, 709, d);

    }

    /**
     * 再次购买
     */
    private void copyOrder(String orderId) {
        // Uses the SynManager controller rather than OrderManager; the answer arrives under 1031.
        LoadingDialog.showLoading(getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> m = new HashMap<>();
        m.put("skey", AppHelper.deviceId);
        m.put("orders_id", orderId);

        Map<String, String> d = new HashMap<>();
        d.put("c", "SynManager");
        d.put("a", "synorderCopy");
        d.put("val", JsonUtils.mapToJson(m));

        HttpHelper.postFragment(this, url, 1031, d);

    }

    /**
     * 出库记录
     */
    private void loadShipList(String orderId) {
        LoadingDialog.showLoading(getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> m = new HashMap<>();
        m.put("skey", AppHelper.deviceId);
        m.put("orders_id", orderId);

        Map<String, String> d = new HashMap<>();
        d.put("c", "OrderManager");
        d.put("a", "orderShipList");
        d.put("val", JsonUtils.mapToJson(m));

        HttpHelper.postFragment(this, url, 1034, d);

    }

    /**
     * 解析订单详情
     */
    private void parseOrderDetail(String result) {
        // If parsing fails or data is missing, the screen is left as it was and mOrder keeps the
        // previous order.
        MOrderDetailResult model = (MOrderDetailResult) JsonUtils
                .fromJson(result, MOrderDetailResult.class);
        if (model != null && model.getData() != null) {
            mOrder = model.getData();
            if (MHomeActivity.systemInfo != null) {
                // Records this order's company id in the shared system info, which other code
                // reads through MHomeActivity.
                MHomeActivity.systemInfo.setCompany_union_id(mOrder.getCompany_id());
            }
            // Sets static flags on the activity. isPrinting is true when the status equals the
            // yiquxiao_gqz string, and orderType is the parsed warehouse model, which throws
            // NumberFormatException on non-numeric text.
            MOrderDetailActivity.isPrinting = getString(R.string.yiquxiao_gqz).equals(mOrder.getStatus());
            MOrderDetailActivity.orderType = Integer.parseInt(mOrder.getWarehouse_model());

            orderStatusV.setText(mOrder.getStatus());
            orderNumV.setText(mOrder.getOrders_num());
            orderCTimeV.setText(mOrder.getCreate_date());
            // Shows the goods count followed by the zhong_lui suffix string.
            orderGoodsCountV.setText(mOrder.getGoods_count() + getString(R.string.zhong_lui));
            orderPriceV.setText(mOrder.getDiscount_total());//订单价格（折扣后总金额）
            goodsPriceV.setText(mOrder.getOrders_total());
            // Without a right-side price, the row is shrunk to 1 pixel in height instead of having
            // its visibility changed.
            if (!StringUtils.isNullOrEmpty(mOrder.getPrice_right())) {           //出库价
                priceRightV.setText(mOrder.getPrice_right());
            } else {
                RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) saleLyout.getLayoutParams();
                rlLayoutParams.height = 1;
                saleLyout.setLayoutParams(rlLayoutParams);
            }
            invoiceTaxV.setText(mOrder.getInvoice_price());  //发票税金

            if (!StringUtils.isNullOrEmpty(mOrder.getCoupon_price())) {    //优惠券金额
                couponV.setText(mOrder.getCoupon_price());
            }
            // The integral and rebate rows are only ever made visible, and only here, when their
            // spend objects exist.
            if (mOrder.getIntegral_spend() != null) {         //积分兑换金额
                integralLayout.setVisibility(View.VISIBLE);
                integralV.setText(mOrder.getIntegral_spend().getDiscounted_money());
            }
            if (mOrder.getRebate_spend() != null) {         //返利金额
                rebateLayout.setVisibility(View.VISIBLE);
                rebateV.setText(mOrder.getRebate_spend().getDiscounted_money());
            }

            // Unpaid null, empty or zero gives yishoukuan_x84; otherwise paid null, empty or zero
            // gives daishoukuan_pmy, else bufenshoukuan_q5l. For example, unpaid "50" with paid
            // "30" gives bufenshoukuan_q5l. Float.valueOf throws on non-numeric text.
            String payStatus;
            if (StringUtils.isNullOrEmpty(mOrder.getAccount_notpaid())
                    || Float.valueOf(mOrder.getAccount_notpaid()) == 0) {      //付款状态,未付为0，则为已收款
                payStatus = getString(R.string.yishoukuan_x84);
            } else {                              //不为0，有两种 ，部分收款、 待收款
                //已付款金额
                if (StringUtils.isNullOrEmpty(mOrder.getAccount_paid())
                        || Float.valueOf(mOrder.getAccount_paid()) == 0) {//已收款为0，待收款
                    payStatus = getString(R.string.daishoukuan_pmy);
                } else {
                    payStatus = getString(R.string.bufenshoukuan_q5l);
                }
            }
            partPayV.setText(payStatus);
            //已付款
            if (!StringUtils.isNullOrEmpty(mOrder.getAccount_paid())) {
                order_detail_account_paid_layout.setVisibility(View.VISIBLE);
                needPayV.setText(mOrder.getAccount_paid());
            }
            //未付金额
            if (!StringUtils.isNullOrEmpty(mOrder.getAccount_notpaid())) {
                order_detail_account_notpaid_layout.setVisibility(View.VISIBLE);
                order_detail_account_notpaid2.setText(mOrder.getAccount_notpaid());
            }
            //待收款金额
            if (!StringUtils.isNullOrEmpty(mOrder.getPend_receipt_price())) {
                order_detail_pend_receipt_price_layout.setVisibility(View.VISIBLE);
                order_detail_pend_receipt_price2.setText(mOrder.getPend_receipt_price());
            }

            //客户信息
            if (mOrder.getClient_info() != null) {
                clientNameV.setText(mOrder.getClient_info().getClient_name());  //客户名称
                areaNameV.setText(mOrder.getClient_info().getArea_name());  //客户地区
                agentAccountV.setText(mOrder.getClient_info().getMobile());  //经营人电话
            }

            // Shows the shipment count followed by the tiao_d9b suffix string.
            outSendGoodsCountV.setText(mOrder.getShipscount() + getString(R.string.tiao_d9b));//出库（发货）商品条目数量

            // In union mode, warehouse model "1" hides customer type and receiver address. Model
            // "0" shows them, fills the receiver fields and relabels the out-store button, and any
            // other value changes neither. The clearing method is blanked in every union case.
            if (mIsUnion) {
                if ("1".equals(mOrder.getWarehouse_model())) {//微小店无客户信息
                    rlCustomerType.setVisibility(View.GONE);
                    layReceiveAddr.setVisibility(View.GONE);
                } else if ("0".equals(mOrder.getWarehouse_model())) {//是客户订单卖家仓出库，有客户信息
                    if (mOrder.getClient_info() != null) {
                        agentTypeV.setText(mOrder.getClient_info().getType_name());  //经营级别
                    }
                    rlCustomerType.setVisibility(View.VISIBLE);
                    layReceiveAddr.setVisibility(View.VISIBLE);
                    mButtonOutStore.setText(getString(R.string.querenfahuo_gp4));//确认发货
                    showConsignee();
                }
                clearMethodV.setText(""); //清算方式
            } else {
                // In the non-union branch, freight, client type, clearing form, special price,
                // invoice, messages, remark, attachments and receiver are all filled.
                rlCustomerType.setVisibility(View.VISIBLE);
                layReceiveAddr.setVisibility(View.VISIBLE);

                freightV.setText(mOrder.getFreight());  //运费
                agentTypeV.setText(mOrder.getClient_info().getType_name());  //经营级别
                // Special price and freight editing stay available only while the status equals
                // daishenhe_rjk; setOrderStatus repeats this check.
                if (mOrder.getStatus() != null && !mOrder.getStatus().equals(getString(R.string.daishenhe_rjk))) {   //待审核
                    sqtpjBtn.setVisibility(View.GONE);
                    xgyfBtn.setVisibility(View.GONE);
                }

                clearMethodV.setText(mOrder.getClient_info().getClearing_form()); //清算方式
                // apply_total drives both the special-price row and the button label that
                // ClickHandler later reads. "12.5" shows the row with 12.5 and the xiugaite_u6s
                // label, while "0" hides it and uses shenqingte_iah. Double.valueOf throws on null
                // or non-numeric text.
                if (Double.valueOf(mOrder.getApply_total()) > 0) {//申请特价>0时
                    specialLayout.setVisibility(View.VISIBLE);
                    specialV.setText(mOrder.getApply_total());
                    sqtpjBtn.setText(getString(R.string.xiugaite_u6s));
                } else {
                    specialLayout.setVisibility(View.GONE);
                    sqtpjBtn.setText(getString(R.string.shenqingte_iah));
                }
                // Type "P" or "Z" maps to its own string and any other code to buxuyao_m25. An
                // opening parenthesis, the tax rate and the shuidian_aiq string follow, so "P"
                // with tax "6" gives the putongfapiao_wqj text, then "(6", then shuidian_aiq.
                if (mOrder.getInvoice() != null && mOrder.getInvoice().getInvoice_type() != null) {//发票类型和发票税率
                    String invoiceType;//发票类型
                    switch (mOrder.getInvoice().getInvoice_type()) {
                        case "P":
                            invoiceType = getString(R.string.putongfapiao_wqj);
                            break;
                        case "Z":
                            invoiceType = getString(R.string.zengzhishui_oai);
                            break;
                        default:
                            invoiceType = getString(R.string.buxuyao_m25);
                            break;
                    }
                    invoiceType += "(" + mOrder.getInvoice_tax() + getString(R.string.shuidian_aiq);//发票税率：
                    invoiceV.setText(invoiceType);
                } else {
                    // Without invoice data, buxuyao_m25 is shown and the arrow and enabled row
                    // signal that an invoice can be added.
                    invoiceV.setText(getString(R.string.buxuyao_m25));
                    invoiceArw.setVisibility(View.VISIBLE);
                    invoiceLayout.setEnabled(true);
                }

                msgCountV.setText(mOrder.getMessage_count() + getString(R.string.tiao_d9b));//订单留言数
                msgContentV.setText(mOrder.getMessage());//订单留言内容

                // An empty remark shows the placeholder with a fixed 80dip height and 19dip
                // padding; otherwise the text shows at wrap-content height with 25dip padding. The
                // cast requires remarkLayout's parent to be a LinearLayout.
                if (StringUtils.isNullOrEmpty(mOrder.getRemark())) {//订单备注
                    noRemarkV.setVisibility(View.VISIBLE);
                    remarkSubLayout.setVisibility(View.GONE);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) remarkLayout.getLayoutParams();
                    layoutParams.height = (int) getResources().getDimension(R.dimen.dimen_80_dip);
                    remarkLayout.setLayoutParams(layoutParams);
                    remarkLayout.setPadding(0, (int) getResources().getDimension(R.dimen.dimen_19_dip), 0, (int) getResources().getDimension(R.dimen.dimen_19_dip));

                } else {
                    remarkV.setText(mOrder.getRemark());
                    remarkSubLayout.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) remarkLayout.getLayoutParams();
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    remarkLayout.setLayoutParams(layoutParams);
                    remarkLayout.setPadding(0, (int) getResources().getDimension(R.dimen.dimen_25_dip), 0, (int) getResources().getDimension(R.dimen.dimen_25_dip));
                }

                // Shows the attachment count with the ge_e3c suffix, and showConsignee then fills
                // the receiver fields from the order.
                extraCountV.setText(mOrder.getAttcount() + getString(R.string.ge_e3c));//订单附件数量
                showConsignee();
            }
            // Runs for both branches and ends with applyReadOnlyMode, so the union hiding
            // overrides any visibility set above.
            setOrderStatus(mOrder.getStatus());


            // Applies the same placeholder and sizing rule as the remark to the internal
            // communication, in both union and non-union mode.
            if (StringUtils.isNullOrEmpty(mOrder.getInternal_comtion())) {//订单内部沟通信息为空
                innerConV.setVisibility(View.VISIBLE);
                innerSubLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) innerLayout.getLayoutParams();
                layoutParams.height = (int) getResources().getDimension(R.dimen.dimen_80_dip);
                innerLayout.setLayoutParams(layoutParams);
                innerLayout.setPadding(0, (int) getResources().getDimension(R.dimen.dimen_19_dip), 0, (int) getResources().getDimension(R.dimen.dimen_19_dip));

            } else {
                nbCommuniteV.setText(mOrder.getInternal_comtion());
                innerSubLayout.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) innerLayout.getLayoutParams();
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                innerLayout.setLayoutParams(layoutParams);
                innerLayout.setPadding(0, (int) getResources().getDimension(R.dimen.dimen_25_dip), 0, (int) getResources().getDimension(R.dimen.dimen_25_dip));
            }

            // An empty distribution mode falls back to the wu_ote string.
            sendMethodV.setText(StringUtils.isNullOrEmpty(mOrder.getDistrib_mode()) ? getString(R.string.wu_ote) : mOrder.getDistrib_mode());  //发送方式
            sendTimeV.setText(mOrder.getDelivery_date());  //送达时间


            // Must run after the discount total has been written, because settle pricing
            // overwrites the header price.
            refreshSettlePrice();

            // The client id stored on the activity is what the payment click later reads back.
            if (getActivity() != null)
                ((MOrderDetailActivity) getActivity()).setClientId(mOrder.getClient_id());
        }
    }

    /**
     * Updates the activity's print state, then replaces the header label and price with the settle
     * total when whole_price_status is "F". Any other value keeps the discount total.
     */
    private void refreshSettlePrice(){
        refreshPriceMode();
        // 结算价订单
        if ("F".equals(mOrder.getWhole_price_status())) {
            priceNameV.setText("结算金额");
            orderPriceV.setText(mOrder.getSettle_total());
        }
    }

    private void refreshPriceMode() {
        // Skips when detached, when the activity is finishing, or before an order is loaded.
        if (getActivity() != null && !getActivity().isFinishing() && mOrder != null)
            ((MOrderDetailActivity) getActivity()).setPrintState(mOrder.getWhole_price_status());
    }

    @BindView(R.id.order_detail_od_sh)
    TextView orderJudgeBtn;//审核
    /**
     * Relabelled in initClickListeners when either ISS flag is enabled.
     */
    @BindView(R.id.order_detail_od_get_time_t)
    TextView issTimeV;
    /**
     * Shown only when home ISS is enabled; showJobInfo fills its rows.
     */
    @BindView(R.id.iss_layout)
    LinearLayout issLayout;
    /**
     * 根据订单状态切换按钮显示
     */
    public void setOrderStatus(String state) {
        // Every action button is hidden first and each status match re-shows its own set. Buttons
        // from a previous status therefore never linger after a reload.
        orderStatusV.setText(state);

        btnCancel.setVisibility(View.GONE);
        btnLet.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        mButtonOutStore.setVisibility(View.GONE);
        mButtonCancelShips.setVisibility(View.GONE);
        mBtnSend.setVisibility(View.GONE);
        mButtonCancelSend.setVisibility(View.GONE);
        mBtnConfirmReceived.setVisibility(View.GONE);
        btnBuyAgain.setVisibility(View.GONE);

        // Buy-again shows for these three statuses; the pending-review block below also shows it
        // for daishenhe_rjk.
        if (getString(R.string.yishouhuo_uyy).equals(state) || getString(R.string.qiangzhiwancheng_ual).equals(state) || getString(R.string.yiquxiao_gqz).equals(state)) {//已收货
            btnBuyAgain.setVisibility(View.VISIBLE);
        }

        if (getString(R.string.daishouhuo_mjk).equals(state) || getString(R.string.daishouhuo_ogq).equals(state)) { //待收货
            mButtonCancelSend.setVisibility(View.VISIBLE);
            mBtnConfirmReceived.setVisibility(View.VISIBLE);
        }

        if (getString(R.string.daichuku_eax).equals(state) || getString(R.string.daifahuo_niu).equals(state) || getString(R.string.daifahuo_vgz).equals(state)) { //待发货
            mButtonCancelShips.setVisibility(View.VISIBLE);
            mBtnSend.setVisibility(View.VISIBLE);
        }

        // Only daichuku_g3s offers revoking the review together with the out-store button.
        if (getString(R.string.daichuku_g3s).equals(state)) {//待出库
            btnBack.setVisibility(View.VISIBLE);
            mButtonOutStore.setVisibility(View.VISIBLE);

        }
        //待审核
        if (getString(R.string.daishenhe_rjk).equals(state)) {
            btnCancel.setVisibility(View.VISIBLE);
            btnLet.setVisibility(View.VISIBLE);
            btnBuyAgain.setVisibility(View.VISIBLE);
        }
        //待合价
        if (getString(R.string.daihejia_ale).equals(state)) {
            btnCancel.setVisibility(View.VISIBLE);
        }

        // These checks read mOrder's status rather than the state parameter, so mOrder must
        // already be loaded when this public method is called.
        if (mOrder.getStatus()!= null && !mOrder.getStatus().equals(getString(R.string.daishenhe_rjk))) {
            sqtpjBtn.setVisibility(View.GONE);
            xgyfBtn.setVisibility(View.GONE);
        }
        // A cancelled order disables the remark, internal communication and address rows; they
        // stay visible but no longer react to taps.
        if (mOrder.getStatus()!= null && mOrder.getStatus().equals(getString(R.string.yiquxiao_gqz))) {
            remarkLayout.setEnabled(false);
            innerLayout.setEnabled(false);
            layReceiveAddr.setEnabled(false);
        }
        // An order that cannot change its consignee also locks remark and address editing.
        if (!mOrder.isCan_change_consignee()) {    //是否能更改收货人信息
            remarkLayout.setEnabled(false);
            layReceiveAddr.setEnabled(false);
        }
        // Runs last so that union mode overrides the buttons shown above.
        applyReadOnlyMode();
    }

    /**
     * Each of the four job rows is hidden when its value is empty and filled otherwise; no code
     * here shows a hidden row again.
     */
    private void showJobInfo(OrderExtendResult.DataBean result) {
        if (StringUtils.isNullOrEmpty(result.getIs_passthrough_enum())) {
            passthroughLayout.setVisibility(View.GONE);
        }
        else {
            passthrough.setText(result.getIs_passthrough_enum());
        }

        if (StringUtils.isNullOrEmpty(result.getJob_no())) {
            worktaskLayout.setVisibility(View.GONE);
        }
        else {
            // Job "J1", task number "T2", name "N" and bill "B" give "J1" plus six spaces, "T2", a
            // newline, "N", a newline, "B". The job-number check inside always passes, since this
            // branch requires a non-empty job number.
            StringBuilder sb = new StringBuilder();
            if (!StringUtils.isNullOrEmpty(result.getJob_no())) {
                sb.append(result.getJob_no());
                sb.append("      ");
            }
            if (!StringUtils.isNullOrEmpty(result.getJob_task_no())) {
                sb.append(result.getJob_task_no());
                sb.append("\n");
            }
            if (!StringUtils.isNullOrEmpty(result.getJob_task_name())) {
                sb.append(result.getJob_task_name());
                sb.append("\n");
            }
            if (!StringUtils.isNullOrEmpty(result.getBill_name())) {
                sb.append(result.getBill_name());
            }

            workTask.setText(sb);
        }

        if (StringUtils.isNullOrEmpty(result.getIncome_with_tax())) {
            costLayout.setVisibility(View.GONE);
        }
        else {
            cost.setText(result.getIncome_with_tax());
        }

        if (StringUtils.isNullOrEmpty(result.getIncome_with_tax_rate())) {
            mllLayout.setVisibility(View.GONE);
        }
        else {
            mll.setText(result.getIncome_with_tax_rate());
        }
    }

    /**
     * 联盟订单时隐藏部分元素，只读显示
     */
    private void applyReadOnlyMode() {

        // For union orders, this hides pricing, payment, attachments, log, remark, message,
        // invoice, separators and every status button except out-store. Out-store stays visible
        // with the dingdanchuli_fxg label. The arrows become INVISIBLE rather than GONE, so they
        // keep their layout space.
        if (mIsUnion) {
            rlDetailGdPrice.setVisibility(View.GONE);
            sqtpjBtn.setVisibility(View.GONE);
            xgyfBtn.setVisibility(View.GONE);
            saleLyout.setVisibility(View.GONE);             //销售单价
            sdPriceLyout.setVisibility(View.GONE);          //运费
            couponLayout.setVisibility(View.GONE);          //优惠券
            rlTaxPrice.setVisibility(View.GONE);          //发票税率
            payRecordLayout1.setVisibility(View.GONE);      //付款记录
            extraLayout.setVisibility(View.GONE);           //附件
            operateLayout.setVisibility(View.GONE);
            remarkLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.GONE);
            invoiceLayout.setVisibility(View.GONE);
            order_detail_account_paid_layout.setVisibility(View.GONE);//已付金额
            order_detail_account_notpaid_layout.setVisibility(View.GONE); //未付金额
            order_detail_pend_receipt_price_layout.setVisibility(View.GONE);  //待收款
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            line5.setVisibility(View.GONE);
            btnLet.setVisibility(View.GONE);
            btnBack.setVisibility(View.GONE);
            mBtnConfirmReceived.setVisibility(View.GONE);
            mBtnSend.setVisibility(View.GONE);
            mButtonCancelSend.setVisibility(View.GONE);
            mButtonCancelShips.setVisibility(View.GONE);
            mButtonOutStore.setVisibility(View.VISIBLE);
            mButtonOutStore.setText(getString(R.string.dingdanchuli_fxg));
            btnCancel.setVisibility(View.GONE);
            btnBuyAgain.setVisibility(View.GONE);
            clearAw.setVisibility(View.INVISIBLE);
            clearAw1.setVisibility(View.INVISIBLE);
            clearAw2.setVisibility(View.INVISIBLE);

            // Removing these listeners makes the customer, status and address rows inert. The next
            // onStart registers them again until a later detail load reaches this point.
            customLayout.setOnClickListener(null);    //客户
            statusLayout.setOnClickListener(null);
            layReceiveAddr.setOnClickListener(null);
        }
    }


    /**
     * Lets the host show an edited address without a reload. Only the four receiver views change
     * and mOrder is untouched, so the next detail load's showConsignee replaces them with the
     * server's values.
     */
    public void updateConsignee(MOrderAddressModel model) {
        shrClientNameV.setText(model.getConsignee());
        shrAreaNameV.setText(model.getConsignee_address());
        shrNameV.setText(model.getConsignee_contact());
        shrPhoneV.setText(model.getConsignee_phone());
    }

    /**
     * Copies the receiver fields from mOrder, so it requires a loaded order.
     */
    private void showConsignee() {

        shrClientNameV.setText(mOrder.getConsignee());
        shrAreaNameV.setText(mOrder.getConsignee_address());
        shrNameV.setText(mOrder.getConsignee_contact());
        shrPhoneV.setText(mOrder.getConsignee_phone());
    }


}
