/*
 * Runs the order confirmation screen: it renders the checked-out cart model passed in the
 * launching intent, lets the user choose address, invoice, delivery method and date, coupon,
 * shopping points and rebate, and submits the order. onCreate reads the extras into checkItem and
 * calls bindCheckData, which fills the views and starts the server requests; each reply comes back
 * to networkSuccess under its request id (2016 freight, 2028 combined deduction, 2101 points, 2102
 * rebate, 411 submit). A change to the coupon, points or rebate goes through refreshDeduct to
 * request 2028, whose reply rewrites the deducted amount, recomputes payableAmount and then asks
 * for freight again. Child screens report back through onActivityResult by result code and change
 * checkItem in place, and onRestart re-renders it with bindCheckData(false). The submit button
 * validates the current view state, fills a SubmitItem and posts it, then opens either the home
 * screen or the payment chooser.
 */
package com.rs.dhb.shoppingcar.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.PickerCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.EventInfo;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.me.activity.DiscountActivity;
import com.rs.dhb.me.activity.ReceiveAddrListActivityNew;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.order.activity.OrderGoodsActivity;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.shoppingcar.cart.DiscountCalculator;
import com.rs.dhb.shoppingcar.model.CartRerurnBackResult;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.shoppingcar.model.CombDiscountResult;
import com.rs.dhb.shoppingcar.model.FreightBean;
import com.rs.dhb.shoppingcar.model.FreightType;
import com.rs.dhb.shoppingcar.model.IntegralResult;
import com.rs.dhb.shoppingcar.model.RebateResult;
import com.rs.dhb.shoppingcar.model.SubmitItem;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.view.WheelMethodPicker;
import com.rs.dhb.view.WheelTimePicker;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.common.BroadcastHelper;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartGoodsManager;
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.common.DialogFactory;
import rs.dhb.manager.view.DHBDialog;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {


    /**
     * Codes 0x00 to 0x06, one for each screen or step that can lead to this page.
     */
    public static final int SOURCE_CART = 0X00;
    public static final int SOURCE_GOODS_LIST = 0X01;
    public static final int SOURCE_ORDER = 0X02;
    public static final int SOURCE_ADDRESS = 0X03;
    public static final int SOURCE_INVOICE = 0X04;
    public static final int SOURCE_DISCOUNT = 0X05;
    public static final int SOURCE_PROMOTION = 0X06;

    /**
     * Opens the address chooser with request code 0; the choice returns with resultCode 4. Hidden
     * whenever distribMode equals PICKUP_METHOD_TAG.
     */
    @BindView(R.id.order_addr)
    RelativeLayout addr;                    //送货地址
    @BindView(R.id.order_list)
    RelativeLayout rvOrderList;         //查看当前选择的商品清单

    @BindView(R.id.order_invoice)
    RelativeLayout invoice;             //所开发票
    @BindView(R.id.order_delivery)
    RelativeLayout delivery;             //送货时间

    @BindView(R.id.order_dispatch)
    RelativeLayout dipatch;            //配送方式

    @BindView(R.id.ib_back)
    ImageButton ibBack;                 //返回按钮

    @BindView(R.id.tv_title)
    TextView tvTitle;                   //标题

    /**
     * Tapping it runs the whole validation chain in onClick; only when every check passes does
     * submitOrder send the order.
     */
    @BindView(R.id.addBtn)
    Button subMitBtn;                    //提交按钮

    /**
     * 收货人
     */
    @BindView(R.id.addod_gds_rcv_addr)
    TextView personAddr;
    /**
     * personName, personPhone and personAddr show the default address; choisePerson replaces all
     * three when no default exists.
     */
    @BindView(R.id.addod_rcv_person_name)
    TextView personName;
    @BindView(R.id.addod_rcv_person_phone)
    TextView personPhone;
    /**
     * Visible only in place of the consignee views, when the client has no address or none is
     * marked default.
     */
    @BindView(R.id.addod_rcv_add)
    TextView choisePerson;

    @BindView(R.id.addod_gds_tax)
    TextView billType;                //发票类型




    /**
     * Id of the address used for freight and submission; set from the default address on the first
     * bind and replaced by onActivityResult after a new choice.
     */
    private String addressId;

    @BindView(R.id.delivery_time)
    TextView timeV;                      //送货时间
    @BindView(R.id.send_method)
    TextView sdMethod;                    //配送方式

    /**
     * Label whose text updateRemarkHint switches between two strings depending on the pickup rule.
     */
    @BindView(R.id.remark_text)
    TextView remarkTextV;                 //备注

    /**
     * Its text is sent as the remark; when isHtdxEnabled is true and the pickup method is chosen,
     * submit is refused while it is empty.
     */
    @BindView(R.id.extra_info)
    ClearEditText extraInfo;          //其他信息

    @BindView(R.id.tv_list_number)
    TextView totalCount;                 //商品种类数和商品总数

    /**
     * Shows the cart total; the margin watcher in showAgentShopSection parses this text back into
     * a number.
     */
    @BindView(R.id.order_total_price)
    TextView wholePrice;                 //商品总合价格

    /**
     * Shows payableAmount plus freightFee. Its text is parsed back in refreshInvoiceTax and after
     * a successful submit, and it stays invisible while a freight reply is awaited.
     */
    @BindView(R.id.addod_all_price_price)
    TextView realPrice;                 //应付总金额

    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;                 //优惠金额

    @BindView(R.id.img_container)
    LinearLayout imgContainer;            //图片容器

    @BindView(R.id.rl_discounts)
    RelativeLayout rlDiscounts;           //优惠的容器



    @BindView(R.id.rl_promotion)
    RelativeLayout rlPromotion;           //促销layout

    @BindView(R.id.order_promotion)
    TextView tvPromotion;                   //促销价格

    @BindView(R.id.order_promotion_tip)
    TextView orderRromotionTip;             //促销提示

    @BindView(R.id.order_taxes)
    TextView orderTaxes;           //税

    @BindView(R.id.line_discounts)
    TextView lineDiscounts;       //优惠线

    @BindView(R.id.line_promotion)
    TextView linePromotion;         //促销线

    @BindView(R.id.line_taxes)
    TextView lineTaxes;         //税线

    @BindView(R.id.ll_show_more)
    LinearLayout llShowMore;        //显示更多

    @BindView(R.id.delivery_time_txt)
    TextView deliveryTimeTxt;        //时间

    @BindView(R.id.agent_shop)
    RelativeLayout agentShopLayout;      //代购

    @BindView(R.id.task_method_layout)
    RelativeLayout taskMethodLayout;        //选择工作任务

    /**
     * Income field for the agent-purchase section, limited to 10 characters; each edit recomputes
     * the margin in mmlV.
     */
    @BindView(R.id.shouru_edt)
    EditText ssEdt;             //输入

    /**
     * Margin percentage derived from ssEdt and the cart total; submit requires it to be non-empty
     * when the chosen task is taxed and the top category is a service.
     */
    @BindView(R.id.maoll)
    TextView mmlV;        //毛利率

    @BindView(R.id.shop_method)
    TextView shopMethodV;       //选择是否代购


    @BindView(R.id.shop_method2)
    TextView shopMethodV2;       //选择是否代购

    /**
     * Its tag holds a map with keys "id" and "tax" built from the task chooser result; a null tag
     * means no task has been chosen.
     */
    @BindView(R.id.task_method)
    TextView taskMethodV;        //任务方式


    /**
     * Shows the job number, task number, task name and optional bill name from the task chooser,
     * one piece per line.
     */
    @BindView(R.id.task_content)
    TextView taskContent;          //任务详情

    @BindView(R.id.work_task_container_layout)
    LinearLayout srLayout;    //收入


    @BindView(R.id.rl_taxes)
    RelativeLayout rlTaxes;       //税layout


    @BindView(R.id.ll_list)
    LinearLayout llList;        //商品列表layout

    @BindView(R.id.rl_freight)
    RelativeLayout mRlFreight;//运费布局
    @BindView(R.id.rl_fare_un_free_goods)
    RelativeLayout mRlUnFreeGoodsLayout;//免运提示
    @BindView(R.id.tv_freight)
    TextView mTvFreight; //运费
    @BindView(R.id.tv_freight_tip)
    TextView mTvFreightTip;//免运提示
    @BindView(R.id.line_freight)
    TextView lineFreight;//运费线



    //购物积分
    @BindView(R.id.jf_layout)
    ConstraintLayout jfLayout;
    @BindView(R.id.jf_line_promotion)
    TextView jfLine;
    @BindView(R.id.jf_totle_tips)
    TextView jfInfoV;
    @BindView(R.id.jf_tips)
    TextView jfTipsV;
    /**
     * Selected means points are applied. Its tag holds the IntegralResult.DataBean bound from the
     * 2101 reply, and it is disabled when that data cannot be used for this cart.
     */
    @BindView(R.id.jf_switch)
    TextView jfSwitch;
    @BindView(R.id.jf_rmb)
    TextView jfDiscount;

    //余额
    @BindView(R.id.ye_layout)
    ConstraintLayout yeLayout;
    @BindView(R.id.ye_totle_tips)
    TextView yeInfoV;
    @BindView(R.id.ye_tips)
    TextView yeTipsV;
    /**
     * Selected means rebate balance is applied; its tag holds the RebateResult.DataBean from the
     * 2102 reply.
     */
    @BindView(R.id.ye_switch)
    TextView yeSwitch;
    @BindView(R.id.ye_rmb)
    TextView yeDiscount;


    private final String remarkKey = "str_remark";
    /**
     * Sent as promotion_id with freight requests for group buys; submitOrder reads the same extra
     * again from the intent.
     */
    private String promotionId;
    /**
     * Group-buy orders hide the promotion row, use a fixed delivery date when given, submit
     * through promotionOrderSubmit and leave the local cart untouched after success.
     */
    private boolean isGroupBuy;
    /**
     * Read from the company feature flag on each bind; together with the pickup method it selects
     * the remark hint and makes the remark mandatory.
     */
    private boolean isHtdxEnabled;


    /**
     * Passed through unchanged as cart_mark in the submit request.
     */
    private String cartMark;
    /**
     * Serialized cart handed to the freight request and the submit request for group buys, and to
     * the screen listing goods that need freight.
     */
    private String cartData;
    /**
     * Grant id of the chosen coupon, or -1 for none; submitOrder omits grant_coupon_id when it is
     * -1 and the coupon screen gets it as the preselected id.
     */
    private int grantCouponId = -1;

    /**
     * Delivery method that means the buyer collects the goods: it hides the address row, waives
     * the address check and can make the remark mandatory.
     */
    private static final String PICKUP_METHOD_TAG = "上门自取";
    private String pageTag = "ConfirmOrderActivity";
    /**
     * Central order model read from the "checkItem" extra. Every price, address, invoice and
     * coupon view is drawn from it, and child screens write their results back into it.
     */
    private CheckResult.CheckItem checkItem;
    /**
     * Delivery method chosen in the picker or taken from the server default; it is sent to the
     * freight request and compared with PICKUP_METHOD_TAG.
     */
    private String distribMode; //配送方式
    private WheelTimePicker timeDialog;
    private WheelMethodPicker methodDialog;
    private String taxType;

    /**
     * Coupon id (not the grant id) of the chosen coupon, sent as coupon_id with the freight
     * request when not null.
     */
    private String couponIdStr;
    /**
     * Goods amount after promotion and deductions plus invoice tax, clamped at 0 by
     * refreshInvoiceTax; freight is added only when it is displayed.
     */
    private double payableAmount;

    private String consigneeName;

    /**
     * Points data applied to the order, null when the points switch is off; refreshDeduct and
     * submitOrder read its rule and balance versions.
     */
    private IntegralResult.DataBean integralData;
    /**
     * Rebate data applied to the order, null when the rebate switch is off; read the same way as
     * integralData.
     */
    private RebateResult.DataBean rebateData;
    /**
     * Points needed to cover the deducted amount, computed in updateDiscountViews and sent as
     * use_integral_amount on submit.
     */
    private int usedPoints;
    /**
     * Rebate amount deducted according to the last 2028 reply, sent with freight and submit
     * requests when the rebate switch is on.
     */
    private double rebateAmount;
    /**
     * From the launching intent; when true and the chosen task is taxed, submit requires both
     * income and margin.
     */
    private boolean topCategoryIsService;
    /**
     * Freight from the last 2016 reply, 0 until one arrives; updatePriceViews adds it to
     * payableAmount.
     */
    private double freightFee;
    /**
     * When false, the passthrough choice is fixed on shopMethodV2: bindListeners preselects it and
     * clicks on shopMethodV are ignored.
     */
    private boolean canChange = true;          //true 能修改  false 不能修改
    /**
     * Coupon that refreshDeduct includes in the 2028 request; null means no coupon.
     */
    private CheckResult.CouponListBean selectedCoupon;

    /**
     * Pickup orders need no delivery address, so the address row is hidden only for
     * PICKUP_METHOD_TAG; any other mode, including null, shows it.
     */
    private void refreshAddressVisibility() {
        if (PICKUP_METHOD_TAG.equals(distribMode)) {
            addr.setVisibility(View.GONE);
        } else {
            addr.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        // Views must be bound before bindListeners and bindCheckData touch them, and the extras
        // must be read first because both methods depend on checkItem and canChange.
        ButterKnife.bind(this);

        checkItem = (CheckResult.CheckItem) getIntent().getSerializableExtra("checkItem");
        isGroupBuy = getIntent().getBooleanExtra("isGroupBuy", false);
        promotionId = getIntent().getStringExtra("promotion_id");
        cartMark = getIntent().getStringExtra("cart_mark");
        cartData = getIntent().getStringExtra("cart");
        canChange = getIntent().getBooleanExtra("can_changed", true);
        topCategoryIsService = getIntent().getBooleanExtra("top_category_is_service", false);
        bindListeners();
        // true makes the first bind pick the server coupon, the default delivery method and the
        // default address id, and request points and rebate data.
        bindCheckData(true);
    }

    /**
     * 更新备注提示
     */
    private void updateRemarkHint(boolean isGoods) {
        // The first pair of strings is the default; the second pair is used when isGoods is true,
        // which callers pass for the pickup method with the company feature on.
        String remark = getString(R.string.geigonghuo_nta);
        String hintInfo = getString(R.string.tianxieliu_ubk);
        if (isGoods) {
            remark = getString(R.string.geigonghuo_ntb);
            hintInfo = getString(R.string.tianxieliu_ubb);
        }
        remarkTextV.setText(remark);
        extraInfo.setHint(hintInfo);
    }

    /**
     * Renders checkItem into every view. With initHandleCoupon true it also resolves the initial
     * coupon, adopts the default delivery method and address id, and requests points and rebate;
     * false, used on restart and after a 408 reply, only redraws and keeps the user's current
     * choices.
     */
    private void bindCheckData(boolean initHandleCoupon) {
        // Hidden until the price is final; fetchFreight, its reply, its failure or the no-freight
        // branch below make it visible again.
        realPrice.setVisibility(View.INVISIBLE);
        // Without goods nothing can be drawn, so the screen shows a toast and stays empty.
        if (checkItem == null || checkItem.getGoods() == null) {
            ToastUtils.show(this, getString(R.string.shujuwuxiao_mdn));
            return;
        }
        if (initHandleCoupon) {
            // Runs before the prices are drawn, but the deduction it requests arrives later
            // through request 2028, which redraws the prices.
            resolveSelectedCoupon();
        }

        // Shows the number of goods kinds and the total quantity joined by two fixed strings.
        totalCount.setText(checkItem.getGoods().getType_count()
                + getString(R.string.zhong_lui)
                + checkItem.getGoods().getTotal_count()
                + getString(R.string.geshangpin_xze));
        wholePrice.setText(CommonUtils.makeSmallDecimalSpan("" + checkItem.getTotal_price(), R.dimen.dimen_23_dip));

        // refreshInvoiceTax must run first because updatePriceViews only displays the
        // payableAmount it sets.
        refreshInvoiceTax();
        updatePriceViews();

        if (isGroupBuy) {
            rlPromotion.setVisibility(View.GONE);
            if (checkItem.getDelivery_date() != null) {
                timeV.setText(checkItem.getDelivery_date());
                // A fixed group-buy delivery date cannot be changed, so the delivery row stops
                // responding to taps.
                delivery.setOnClickListener(null);
            }
        }
        // Applied only on the first bind so that a method chosen in the picker survives a later
        // redraw.
        if (!StringUtils.isNullOrEmpty(checkItem.getDelivery_default()) && initHandleCoupon) {
            sdMethod.setText(checkItem.getDelivery_default());
            distribMode = checkItem.getDelivery_default();
            refreshAddressVisibility();
        }

        if (checkItem.getClient() != null && checkItem.getClient().getAddress() != null && checkItem.getClient().getAddress().size() > 0) {
            CheckResult.CheckAddress defaultAddr = null;
            choisePerson.setVisibility(View.GONE);
            personName.setVisibility(View.VISIBLE);
            personPhone.setVisibility(View.VISIBLE);
            personAddr.setVisibility(View.VISIBLE);
            // Only the first address marked "T" is used. If none is marked, the chooser prompt
            // replaces the consignee views.
            for (CheckResult.CheckAddress address : checkItem.getClient().getAddress()) {
                if (address.getIs_default().equals("T")) {
                    defaultAddr = address;
                    consigneeName = address.getConsignee();
                    // On a redraw, addressId is kept as set by onActivityResult rather than reset
                    // to the default's id.
                    if (initHandleCoupon) {
                        addressId = address.getAddress_id();
                    }
                    break;
                }
            }
            if (defaultAddr != null) {
                personName.setText(defaultAddr.getContact());
                personPhone.setText(defaultAddr.getPhone());
                String address = defaultAddr.getAddress() + " " + defaultAddr.getAddress_detail();
                personAddr.setText(address);
                // The tag keeps only the detail part; on submit it is preferred over the displayed
                // text, which also contains the region.
                personAddr.setTag(defaultAddr.getAddress_detail());
            } else {
                choisePerson.setVisibility(View.VISIBLE);
                personName.setVisibility(View.GONE);
                personPhone.setVisibility(View.GONE);
                personAddr.setVisibility(View.GONE);
            }
        } else {
            choisePerson.setVisibility(View.VISIBLE);
            personName.setVisibility(View.GONE);
            personPhone.setVisibility(View.GONE);
            personAddr.setVisibility(View.GONE);

        }

        // 设置是否显示送货时间
        if (DhbApplication.config != null && !StringUtils.isNullOrEmpty(DhbApplication.config.getOrder_set().getDelivery_date())) {
            // 如果不允许选择送货日期，就隐藏该层显示
            if ("F".equals(DhbApplication.config.getOrder_set().getDelivery_date())) {
                delivery.setVisibility(View.GONE);
            }
        }

        // 设置是否显示运费选项
        if ("T".equals(checkItem.getCommon_set().getFreight_set())) {
            // With freight enabled, the payable amount is shown only after fetchFreight has
            // answered or returned early.
            mRlFreight.setVisibility(View.VISIBLE);
            mRlUnFreeGoodsLayout.setVisibility(View.VISIBLE);
            lineFreight.setVisibility(View.VISIBLE);
            fetchFreight();
        } else {
            realPrice.setVisibility(View.VISIBLE);
            mRlFreight.setVisibility(View.GONE);
            mRlUnFreeGoodsLayout.setVisibility(View.GONE);
            lineFreight.setVisibility(View.GONE);
        }

        if (initHandleCoupon) {
            // Each request returns at once when its feature is off in ConfigHelper.
            fetchIntegralInfo();
            fetchRebateInfo();
        }

        final List<CheckResult.Goods.ListBean> list = checkItem.getGoods().getGoodsList();
        //重新计算imgContainer空间数量
        float perMargin = CommonUtils.getDimenPixelById(R.dimen.dimen_8_dip);
        // Number of 104dip thumbnails that fit across the screen with 8dip gaps and 20dip side
        // margins. Example with 8dip=24px, 20dip=60px, 104dip=312px and a 1080px screen: (1080 −
        // 120 + 24) / (24 + 312) = 984 / 336 = 2.93, truncated to 2.
        int columnCount = (int) ((int) (AppHelper.screenWidth - CommonUtils.getDimenPixelById(R.dimen.dimen_20_dip) * 2 + perMargin) / (perMargin + CommonUtils.getDimenPixelById(R.dimen.dimen_104_dip)));
        final ViewGroup.LayoutParams perImgV = new ViewGroup.LayoutParams(CommonUtils.getDimenPixelById(R.dimen.dimen_104_dip), CommonUtils.getDimenPixelById(R.dimen.dimen_104_dip));
        //头尾间空间
        final ViewGroup.LayoutParams wmc = new ViewGroup.LayoutParams(CommonUtils.getDimenPixelById(R.dimen.dimen_8_dip), CommonUtils.getDimenPixelById(R.dimen.dimen_104_dip));
        imgContainer.removeAllViews();
        // With columnCount 2: an empty list or exactly 2 goods shows every picture; 1 or 3 or more
        // goods take the else branch and show columnCount − 1 = 1 picture.
        if (list.size() < columnCount - 1 || list.size() == columnCount) {
            for (int i = 0; i < list.size(); i++) {
                SimpleDraweeView picV = new SimpleDraweeView(this);
                picV.setLayoutParams(perImgV);
                if (StringUtils.isNullOrEmpty(list.get(i).getGoods_picture())) {
                    picV.setImageResource(R.drawable.invalid2);
                } else {
                    picV.setImageURI(Uri.parse(list.get(i).getGoods_picture()));
                }
                imgContainer.addView(picV);
                //分隔线
                View spaceView = new View(this);
                spaceView.setLayoutParams(wmc);
                spaceView.setBackgroundColor(getResources().getColor(R.color.white));
                // The "show more" row is hidden only when every picture fits; the other branch
                // leaves it as it was.
                llShowMore.setVisibility(View.GONE);
                imgContainer.addView(spaceView);
            }
        } else {
            // Shows the first columnCount − 1 pictures; list.size() is always at least that here,
            // because smaller lists took the first branch.
            for (int k = 0; k < (columnCount - 1); k++) {
                SimpleDraweeView picV = new SimpleDraweeView(this);
                picV.setLayoutParams(perImgV);
                if (StringUtils.isNullOrEmpty(list.get(k).getGoods_picture())) {
                    picV.setImageResource(R.drawable.invalid);
                } else {
                    //设置图片
                    picV.setImageURI(Uri.parse(list.get(k).getGoods_picture()));
                }
                imgContainer.addView(picV);
                //分隔线
                View spaceView = new View(this);
                spaceView.setLayoutParams(wmc);
                spaceView.setBackgroundColor(getResources().getColor(R.color.white));
                imgContainer.addView(spaceView);
            }
        }


        if (DhbApplication.config != null && DhbApplication.config.getCompany_feature() != null) {
            isHtdxEnabled = "T".equals(DhbApplication.config.getCompany_feature().getHtdx());
        }

        // Uses the isHtdxEnabled value just read and the current distribMode, so the hint follows
        // a method chosen before the redraw.
        updateRemarkHint(isHtdxEnabled && PICKUP_METHOD_TAG.equals(distribMode));

        if (AppHelper.isIssEnabled()) {
            //显示代购
            showAgentShopSection();
        }
    }

    /**
     * Sets payableAmount and the invoice-tax views. Tax is charged on the total less the
     * promotion, before the coupon is taken off, and payableAmount ends up never negative.
     */
    private void refreshInvoiceTax() {
        double promrotion = 0;
        // The promotion amount is ignored when it plus the coupon is not positive, for example
        // sale_price "0" with coupon 0.
        if (Double.valueOf(checkItem.getSale_price()) + checkItem.getCoupon() <= 0) {
            //不显示此满减
        } else {
            promrotion = Double.valueOf(checkItem.getSale_price());//满减
        }

        // Example: total_price "100", sale_price "10", coupon 5 gives promrotion 10 (10 + 5 > 0)
        // and realTotal = 100 − 10 − 5 = 85.
        double realTotal = Double.valueOf(checkItem.getTotal_price()) - promrotion - checkItem.getCoupon();
        double tax = 0;//税

        if (checkItem.getClient() != null && checkItem.getClient().getInvoiceType() != null &&
                !checkItem.getClient().getInvoiceType().equals("") && !checkItem.getClient().getInvoiceType().equals("F")) {
            if (checkItem.getClient().getInvoiceType().equals("P")) {

                // Continuing the example with a plain invoice point of "6": point = 0.06, tax =
                // (100 − 10) × 0.06 = 5.4 and payableAmount = 85 + 5.4 = 90.4.
                double point = Double.valueOf(checkItem.getCommon_set().getPlain_invoice_point()) / 100;
                tax = (Double.valueOf(checkItem.getTotal_price()) - promrotion) * point;
                payableAmount = realTotal + tax;

                // 普通发票
                billType.setText(getString(R.string.putongfapiao_wqj)
                        + "(" + checkItem.getCommon_set().getPlain_invoice_point() + getString(R.string.shuidian_aoe) + CommonUtils.formatPrice(tax) + ")");

                rlTaxes.setVisibility(View.VISIBLE);
                lineTaxes.setVisibility(View.VISIBLE);
                orderTaxes.setText(CommonUtils.makeSmallDecimalSpan("+ " + CommonUtils.formatPrice(tax), R.dimen.dimen_23_dip));

                // The tax type is later sent as tax_type with the freight request; the other
                // invoice types leave it null.
                taxType = "P";
            } else if (checkItem.getClient().getInvoiceType().equals("Z")) {

                double point = Double.valueOf(checkItem.getCommon_set().getAdded_tax_invoice_point()) / 100;
                tax = (Double.valueOf(checkItem.getTotal_price()) - promrotion) * point;
                payableAmount = realTotal + tax;

                // 增值发票
                billType.setText(getString(R.string.zengzhishui_oai) +
                        "(" + checkItem.getCommon_set().getAdded_tax_invoice_point() + getString(R.string.shuidian_aoe) + CommonUtils.formatPrice(tax) + ")");

                rlTaxes.setVisibility(View.VISIBLE);
                lineTaxes.setVisibility(View.VISIBLE);
                orderTaxes.setText(CommonUtils.makeSmallDecimalSpan("+ " + CommonUtils.formatPrice(tax), R.dimen.dimen_23_dip));
                taxType = "Z";
            }

        } else { // 不需要发票：税为0
            rlTaxes.setVisibility(View.GONE);
            lineTaxes.setVisibility(View.GONE);
            billType.setText(getString(R.string.buxuyao_m25));
            // With no invoice, tax is still 0, so payableAmount equals realTotal.
            payableAmount = realTotal + tax;
            taxType = null;
        }

        // Reads the previously displayed amount back from the view; a negative display, or a
        // negative new amount below, clamps payableAmount to 0.
        if (StringUtils.parseTextViewNumber(realPrice, false) < 0) {
            payableAmount = 0;
        }
        if (payableAmount < 0) {
            payableAmount = 0;
        }
    }

    /**
     * 显示代购模块
     */
    private void showAgentShopSection() {
        // Used only when AppHelper.isIssEnabled(): the delivery-time label changes and the
        // passthrough, task and income rows become visible.
        deliveryTimeTxt.setText(getString(R.string.qiwangdaohuo));
        agentShopLayout.setVisibility(View.VISIBLE);
        taskMethodLayout.setVisibility(View.VISIBLE);
        srLayout.setVisibility(View.VISIBLE);
        // 限制输入长度为10位
        ssEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // A listener is added on every call, and bindCheckData calls this on every bind, so a
        // redraw adds another watcher.
        ssEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != s && !StringUtils.isNullOrEmpty(s.toString())) {
                    double in = NumberUtils.parseDouble(s.toString());
                    double out = NumberUtils.parseDouble(wholePrice.getText().toString());
                    // Margin as a fraction of the cart total. Example: income 120 and total 100
                    // give (120 − 100) / 100 = 0.2, shown from 20 with two decimals and a percent
                    // sign.
                    double result = (in - out) / NumberUtils.parseDouble(wholePrice.getText().toString());
                    mmlV.setText(NumberUtils.formatDecimal(result * 100, 2) + "%");

                }
            }
        });
    }

    /**
     * 初始可用的优惠券
     */
    private void resolveSelectedCoupon() {
        // The server preselects a coupon when checkItem.getCoupon() is positive; its grant id is
        // matched against the coupon list to recover the coupon id and the coupon object.
        if (checkItem.getCoupon() > 0) {
            grantCouponId = checkItem.getGrant_coupon_id();
            for (CheckResult.CouponListBean coupon : checkItem.getCoupon_list()) {
                if (checkItem.getGrant_coupon_id() == coupon.getGrant_coupon_id()) {
                    couponIdStr = coupon.getCoupon_id();
                    selectedCoupon = coupon;
                    break;
                }
            }
        } else {
            grantCouponId = -1;
            couponIdStr = null;
            selectedCoupon = null;
        }
        // Called in both branches, so the first bind always sends a 2028 request, with
        // grant_coupon_id "0" when nothing is selected.
        refreshDeduct();
    }

    /**
     * Draws the per-source amounts from a 2028 reply and sets usedPoints and rebateAmount, which
     * the freight and submit requests later read.
     */
    private void updateDiscountViews(double coupon, double integral, double rebate) {
        if (coupon > 0) {
            tvDiscounts.setTextColor(Color.parseColor("#ff5500"));
            tvDiscounts.setText("-" + coupon);
        } else {
            tvDiscounts.setTextColor(Color.parseColor("#999999"));
            tvDiscounts.setText(getString(R.string.zanwuyouhui_ffh));
        }

        if (integral != 0) {
            // Example: exchange_value 10 and an integral deduction of 2.35 give usedPoints =
            // ceil(23.5) = 24.
            usedPoints = calculatePointsFor(integral);
            jfInfoV.setText("共" + getIntegralBalance() + "，本次可用" + usedPoints + "积分，抵扣" + integral + "元");
            jfTipsV.setText("本次抵扣积分");
            jfDiscount.setText("-" + integral);
        } else {
            // The status comes from the tagged points data; only status "F" appends the frozen
            // note to the balance line.
            String status = jfSwitch.getTag() != null ? ((IntegralResult.DataBean) jfSwitch.getTag()).getClient_integral_status() : null;
            usedPoints = 0;
            String info = "共" + getIntegralBalance();
            if ("F".equals(status)) {
                info = info + "，已冻结";
            }
            jfInfoV.setText(info);
            jfTipsV.setText("抵扣规则");
            jfDiscount.setText("0");
        }

        // rebateAmount is set only here, so it always matches the last displayed rebate deduction.
        if (rebate != 0) {
            rebateAmount = rebate;
            yeTipsV.setText("本次抵扣返利");
            yeDiscount.setText("-" + rebateAmount);
        } else {
            rebateAmount = 0;
            yeTipsV.setText("抵扣规则");
            yeDiscount.setText("0");
        }

        String promotion = checkItem.getSale_price();
        // Example: sale_price "10", coupon 5, integral 2, rebate 3 shows −20.0 in the promotion
        // row; the tip row appears because 5 + 2 + 3 > 0. When the four add up to 0 or less, the
        // row and its line are hidden.
        if (Double.valueOf(promotion) + coupon + integral + rebate <= 0) {
            linePromotion.setVisibility(View.GONE);
            rlPromotion.setVisibility(View.GONE);
        } else {
            linePromotion.setVisibility(View.VISIBLE);
            rlPromotion.setVisibility(View.VISIBLE);
            tvPromotion.setText(CommonUtils.makeSmallDecimalSpan("-" + (Double.valueOf(promotion) + coupon + integral + rebate), R.dimen.dimen_23_dip));
            if (coupon + integral + rebate > 0) {
                orderRromotionTip.setVisibility(View.VISIBLE);
            } else {
                orderRromotionTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Points are rounded up so the points sent never cover less than the amount; with no points
     * data in the tag the result is 0.
     */
    private int calculatePointsFor(double use) {
        IntegralResult.DataBean total = (IntegralResult.DataBean) jfSwitch.getTag();

        return total == null ? 0 : (int) Math.ceil(total.getRule().getExchange_value() * use);
    }

    /**
     * Returns 0 until a 2101 reply has tagged jfSwitch with data.
     */
    private double getIntegralBalance() {
        IntegralResult.DataBean total = (IntegralResult.DataBean) jfSwitch.getTag();

        return total == null ? 0 : total.getIntegral_balance();
    }

    /**
     * 查询确认订单本次可使用的购物积分
     */
    private void fetchIntegralInfo() {
        // When the points feature is off, no request goes out and the points section stays hidden.
        if (!ConfigHelper.openIntegral()) {
            return;
        }

        String url = C.BaseUrl;
        Map<String, String> par = new HashMap<>();
        par.put("skey", AppHelper.appName);

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "integralSpendInfo");
        params.put("val", JsonUtils.mapToJson(par));
        // The reply is handled under id 2101 in networkSuccess.
        HttpHelper.postContext(this, url, 2101, params);
    }

    /**
     * 查询确认订单本次可使用的余额
     */
    private void fetchRebateInfo() {
        // When rebate is off, no request goes out and the rebate section stays hidden.
        if (!ConfigHelper.openRebate()) {
            return;
        }

        String url = C.BaseUrl;
        Map<String, String> par = new HashMap<>();
        par.put("skey", AppHelper.appName);

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "rebateSpendInfo");
        params.put("val", JsonUtils.mapToJson(par));
        // The reply is handled under id 2102 in networkSuccess.
        HttpHelper.postContext(this, url, 2102, params);
    }

    /**
     * 查询运费
     */
    private void fetchFreight() {
        // Freight cannot be priced without an address and a delivery method, so the current total
        // is shown without waiting for a reply.
        if (addressId == null || distribMode == null) {
            realPrice.setVisibility(View.VISIBLE);
            return;
        }

        String url = C.BaseUrl;
        Map<String, String> par = new HashMap<>();
        par.put("skey", AppHelper.appName);
        par.put("source_device", "android");
        par.put("address_id", addressId);
        par.put("distrib_mode", distribMode);
        // Group buys price freight against the promotion cart instead of the account's cart.
        if (isGroupBuy) {
            par.put("promotion_id", promotionId);
            par.put("cart", cartData);
        }
        if (taxType != null) {
            par.put("tax_type", taxType);
        }
        if (couponIdStr != null) {
            par.put("coupon_id", couponIdStr);
        }
        // The displayed points deduction carries a leading minus, which is stripped; a value of 0
        // is not sent.
        String use_integral_amount = jfDiscount.getText().toString();
        if (use_integral_amount.contains("-")) {
            use_integral_amount = use_integral_amount.replace("-", "");
        }
        if (NumberUtils.parseDouble(use_integral_amount) != 0) {
            par.put("use_integral_amount", use_integral_amount);
        }
        if (rebateAmount != 0) {
            par.put("use_rebate_amount", String.valueOf(rebateAmount));
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "getFreight");
        params.put("val", JsonUtils.mapToJson(par));
        // Handled under id 2016; a failure under that id only makes realPrice visible again.
        HttpHelper.postContext(this, url, 2016, params);
    }

    /**
     * 查询余额和购物积分本次使用信息
     */
    private void fetchDeductInfo(String couponId, String useIntegral, String integralRuleVersion,
                                 String integralBalanceVersion, String useRebate, String rebateRuleVersion, String rebateBalanceVersion) {

        String url = C.BaseUrl;
        Map<String, String> par = new HashMap<>();
        par.put("skey", AppHelper.appName);
        // An empty coupon id is sent as "0". Points and rebate are sent only with "T", together
        // with the rule and balance versions they were read with.
        par.put("grant_coupon_id", StringUtils.isNullOrEmpty(couponId) ? "0" : couponId);
        if ("T".equals(useIntegral)) {
            par.put("use_integral", useIntegral);
            par.put("integral_spend_rule_version", integralRuleVersion);
            par.put("integral_balance_version", integralBalanceVersion);
        }
        if ("T".equals(useRebate)) {
            par.put("use_rebate", useRebate);
            par.put("rebate_spend_rule_version", rebateRuleVersion);
            par.put("rebate_balance_version", rebateBalanceVersion);
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "getDeductInfo");
        params.put("val", JsonUtils.mapToJson(par));
        // The 2028 reply updates the discount views, the deducted amount and then freight.
        HttpHelper.postContext(this, url, 2028, params);
    }

    /**
     * Every tappable row shares the single onClick switch.
     */
    private void bindListeners() {
        extraInfo.init();

        rvOrderList.setOnClickListener(this);
        addr.setOnClickListener(this);
        dipatch.setOnClickListener(this);
        invoice.setOnClickListener(this);
        delivery.setOnClickListener(this);
        subMitBtn.setOnClickListener(this);
        llList.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        rlDiscounts.setOnClickListener(this);
        mRlUnFreeGoodsLayout.setOnClickListener(this);
        taskMethodLayout.setOnClickListener(this);
        shopMethodV.setOnClickListener(this);
        shopMethodV2.setOnClickListener(this);
        //购物积分
        jfTipsV.setOnClickListener(this);
        yeTipsV.setOnClickListener(this);
        jfSwitch.setOnClickListener(this);
        yeSwitch.setOnClickListener(this);
        // A fixed passthrough choice is preselected, and onClick never lets shopMethodV take the
        // selection back.
        if (!canChange) {
            shopMethodV.setSelected(false);
            shopMethodV2.setSelected(true);
        }
    }

    /**
     * Shared by both pickers: action 1 closes the date picker, 2 delivers a date string, 3
     * delivers a delivery method.
     */
    private PickerCallback pickerCallback = new PickerCallback() {
        @Override
        public void callBack(int action, Object obj) {
            switch (action) {
                case 1://关闭时间选择
                    timeDialog.dismiss();
                    break;
                case 2://更新时间
                    String value = (String) obj;
                    // A date for which compareDates against today's "yyyy-MM-dd" returns −1 is
                    // refused with a toast, and the picker stays open.
                    if (DateUtils2.compareDates(value, DateUtils2.formatCurrentDate("yyyy-MM-dd")) == -1) {
                        ToastUtils.show(ConfirmOrderActivity.this, getString(R.string.jiaohuori_i3o));
                        return;
                    }
                    // The label changes only for a non-empty value other than "ok", but the
                    // preference below stores the value either way.
                    if (value != null && !value.equals("") && !value.equals("ok")) {
                        timeV.setText(value);
                    }
                    timeDialog.dismiss();
                    PreferenceUtils.save(ConfirmOrderActivity.this, "str_sendTime", value);
                    break;
                case 3://更新发货方式
                    // Changing the method changes freight, the remark rules and the address
                    // visibility, so all three are refreshed here.
                    distribMode = (String) obj;
                    sdMethod.setText(distribMode);
                    methodDialog.dismiss();
                    PreferenceUtils.save(ConfirmOrderActivity.this, "str_sendMethod", distribMode);
                    // realPrice is hidden again until the new freight reply or failure shows it.
                    if ("T".equals(checkItem.getCommon_set().getFreight_set())) {
                        realPrice.setVisibility(View.INVISIBLE);
                        fetchFreight();
                    }
                    updateRemarkHint(isHtdxEnabled && PICKUP_METHOD_TAG.equals(distribMode));
                    refreshAddressVisibility();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Dispatches every tap by view id. Child screens started with request code 0 report back
        // through onActivityResult by resultCode; the task chooser uses request code 999.
        Intent intent;
        switch (v.getId()) {
            case R.id.order_addr:
                intent = new Intent(this, ReceiveAddrListActivityNew.class);
                intent.putExtra("type", ReceiveAddrListActivityNew.AddrListMode.Choose);
                startActivityForResult(intent, 0);
                break;
            case R.id.order_invoice:
                intent = new Intent(this, InvoiceChoiceActivity.class);
                // The invoice screen gets the whole checkItem and returns an updated one with
                // resultCode 5.
                intent.putExtra("type", checkItem);
                startActivityForResult(intent, 0);
                break;

            case R.id.addBtn:
                //以下为校验信息
                SubmitItem item = new SubmitItem();
                // A missing or empty invoice type is submitted as "F".
                if (checkItem.getClient() != null &&
                        checkItem.getClient().getInvoiceType() != null &&
                        !checkItem.getClient().getInvoiceType().equals("")) {
                    item.setInvoice_type(checkItem.getClient().getInvoiceType());
                } else {
                    item.setInvoice_type("F");
                }

                //是否可以选择时间
                if (DhbApplication.config != null && !StringUtils.isNullOrEmpty(DhbApplication.config.getOrder_set().getDelivery_date())) {
                    // 送货日期为必选时，必须已选择日期
                    if ("T".equals(DhbApplication.config.getOrder_set().getDelivery_date())) {
                        // Only when delivery dates are enabled with "T" and the option is present
                        // and not "optional" must a date be chosen; the prompt text counts as no
                        // choice.
                        if (!StringUtils.isNullOrEmpty(DhbApplication.config.getOrder_set().getDelivery_date_option()) && !"optional".equals(DhbApplication.config.getOrder_set().getDelivery_date_option())) {
                            if (StringUtils.isNullOrEmpty(timeV.getText().toString()) || getString(R.string.qingxuanze_l1b).equals(timeV.getText().toString())) {
                                ToastUtils.show(this, getString(R.string.qingxuanze_qs5));
                                return;
                            }
                        }
                    }
                }
                if (StringUtils.isNullOrEmpty(timeV.getText().toString())) {
                    item.setDelivery_date("");
                } else {
                    item.setDelivery_date(timeV.getText().toString());
                }

                // The address check is skipped for the pickup method; for any other method an
                // empty address stops the submit.
                if (!StringUtils.isNullOrEmpty(sdMethod.getText().toString()) && getString(R.string.shangmenziqu_pie).equals(sdMethod.getText().toString())) {

                } else if (StringUtils.isNullOrEmpty(personAddr.getText().toString())){
                    ToastUtils.show(this, getString(R.string.qingxuanze_rod));
                    return;
                }
                //配送方式检测
                if (getString(R.string.qingxuanze_l1b).equals(sdMethod.getText().toString())) {
                    ToastUtils.show(this, getString(R.string.qingxuanze_qlh));
                    return;
                }
                // For the pickup method with the company feature on, the remark is mandatory.
                if (isHtdxEnabled && PICKUP_METHOD_TAG.equals(distribMode) && StringUtils.isNullOrEmpty(extraInfo.getText().toString())) {
                    ToastUtils.show(this, getString(R.string.order_remark_noinfo));
                    return;
                }

                //代购
                Map jobTask = null;
                String isPassTrough = "0";
                // With the agent feature on, a passthrough choice and a task are required;
                // passthrough is "1" when shopMethodV is selected, otherwise "0".
                if (AppHelper.isIssEnabled()) {
                    if (!shopMethodV.isSelected() && !shopMethodV2.isSelected()) {
                        ToastUtils.show(this, "请选择是否代购");
                        return;
                    }

                    if (shopMethodV.isSelected()) {
                        isPassTrough = "1";
                    }
                    if (taskMethodV.getTag() == null) {
                        ToastUtils.show(this, "请选择工作任务");
                        return;
                    } else {
                        jobTask = (Map) taskMethodV.getTag();

                        // Income and margin are required only for a service top category with a
                        // task whose "tax" value is "T".
                        if (topCategoryIsService && "T".equals(jobTask.get("tax"))) {
                            if (StringUtils.isNullOrEmpty(ssEdt.getText().toString())) {
                                ToastUtils.show(this, "请填写含税收入");
                                return;
                            }

                            if (StringUtils.isNullOrEmpty(mmlV.getText().toString())) {
                                ToastUtils.show(this, "请填写毛利率");
                                return;
                            }
                        }
                    }
                }


                String s = "";
                // Prefers the address detail stored in the tag; the displayed text is used only
                // when no tag was set.
                if (personAddr.getTag() == null) {
                    s = personAddr.getText().toString();
                } else {
                    s = personAddr.getTag().toString();
                }

                item.setConsignee(consigneeName);
                item.setConsignee_contact(personName.getText().toString());
                item.setConsignee_phone(personPhone.getText().toString());
                item.setConsignee_address(s);
                item.setRemark(extraInfo.getText().toString());
                item.setShips_type(sdMethod.getText().toString());
                // The invoice details are copied only when client data is present, like the
                // invoice-type check above.
                if (checkItem.getClient() != null) {
                    item.setInvoice_title(checkItem.getClient().getInvoice_title());
                    item.setInvoice_content(checkItem.getClient().getInvoiceContent());
                    item.setBank(checkItem.getClient().getBank());
                    item.setBank_account(checkItem.getClient().getBank_account());
                    item.setAccount_name(checkItem.getClient().getAccount_name());
                    item.setTaxpayer_number(checkItem.getClient().getTaxpayer_number());
                    item.setRegister_address(checkItem.getClient().getRegister_address());
                    item.setRegister_tel(checkItem.getClient().getRegister_tel());
                }
                //代购
                if (AppHelper.isIssEnabled()) {
                    item.setIs_passthrough(isPassTrough);
                    if (jobTask != null) {
                        item.setJob_task_id((String) jobTask.get("id"));
                    }
                    item.setIncome_with_tax(ssEdt.getText().toString());
                }

                // Starts from the first address's city and replaces it with the city of the
                // address matching addressId, if any.
                if (checkItem.getClient() != null && checkItem.getClient().getAddress() != null && checkItem.getClient().getAddress().size() > 0) {
                    // The city is taken from the address whose id is submitted, falling back to the
                    // first address. onActivityResult writes a newly chosen address into that slot.
                    item.setCity_id(checkItem.getClient().getAddress().get(0).getCity_id());
                    for (CheckResult.CheckAddress address : checkItem.getClient().getAddress()) {
                        if (addressId != null && addressId.equals(address.getAddress_id())) {
                            item.setCity_id(address.getCity_id());
                            break;
                        }
                    }
                }
                // All checks passed; the request is sent under id 411.
                submitOrder(item);
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.order_list:
                intent = new Intent(this, OrderGoodsActivity.class);
                intent.putExtra("goods", checkItem.getGoods());
                startActivity(intent);
                break;
            case R.id.ll_list:
                intent = new Intent(this, OrderGoodsActivity.class);
                intent.putExtra("goods", checkItem.getGoods());
                startActivity(intent);
                break;
            case R.id.order_dispatch:
                showPickerDialog(R.id.order_dispatch);
                break;
            case R.id.order_delivery:
                showPickerDialog(R.id.order_delivery);
                break;
            // The two passthrough options behave as a pair: selecting one clears the other.
            case R.id.shop_method2:
                shopMethodV.setSelected(false);
                shopMethodV2.setSelected(true);
                break;
            case R.id.shop_method:
                if (canChange) {
                    shopMethodV2.setSelected(false);
                    shopMethodV.setSelected(true);
                }
                break;
            case R.id.task_method_layout:
                intent = new Intent(this, WorkTaskChoiseActivity.class);
                // The current task id is passed so the chooser can mark it.
                if (taskMethodV.getTag() != null) {
                    intent.putExtra("job_task_id", (String) ((Map) taskMethodV.getTag()).get("id"));
                }
                AppHelper.startActivityForResultWithAnim(intent, this, 999);
                break;
            case R.id.rl_discounts:
                intent = new Intent(this, DiscountActivity.class);
                intent.putExtra("DISCOUNT_ACTION", 3);
                List<CheckResult.CouponListBean> list = new ArrayList<>();
                if (checkItem.getCoupon_list() != null) {
                    // 优惠券数量过多时只取前一部分
                    if (checkItem.getCoupon_list().size() > 600) {
                        // A list of more than 600 coupons is cut to its first 599 entries by
                        // subList(0, 599) before being passed on.
                        list.addAll(checkItem.getCoupon_list().subList(0, 599));
                    } else {
                        list.addAll(checkItem.getCoupon_list());
                    }
                }
                intent.putExtra("discounts", (Serializable) list);
                // The selection returns with resultCode 6.
                intent.putExtra("defaultDiscountsId", grantCouponId);
                startActivityForResult(intent, 0);
                break;
            case R.id.jf_tips:
                showIntegralRules();
                break;
            case R.id.jf_switch:
                // Toggling applies the tagged data or clears it; either way refreshDeduct requests
                // a new deduction.
                jfSwitch.setSelected(!jfSwitch.isSelected());
                if (jfSwitch.isSelected()) {
                    setIntegralData((IntegralResult.DataBean) jfSwitch.getTag());
                } else {
                    setIntegralData((IntegralResult.DataBean) null);
                }
                break;
            case R.id.ye_tips:
                showRebateRules();
                break;
            case R.id.ye_switch:
                // Same pattern as the points switch, using the rebate data in the tag.
                yeSwitch.setSelected(!yeSwitch.isSelected());
                if (yeSwitch.isSelected()) {
                    setRebateData((RebateResult.DataBean) yeSwitch.getTag());
                } else {
                    setRebateData((RebateResult.DataBean) null);
                }
                break;
            case R.id.rl_fare_un_free_goods:
                // Lists goods that still carry freight for the current address, method and cart.
                intent = new Intent(this, NeedFareGoodsListActivity.class);
                intent.putExtra("address_id", addressId);
                intent.putExtra("distrib_mode", distribMode);
                intent.putExtra("goods_cart", cartData);
                AppHelper.startActivityWithRightSlide(intent, this);
                break;
            default:
                break;
        }
    }

    /**
     * The rule text is the tag set by bindIntegralInfo; without rules only a toast is shown.
     */
    private void showIntegralRules() {
        if (jfTipsV.getTag() != null) {
            DialogFactory.createAcknowledgeDialog(this, "抵扣规则", jfTipsV.getTag().toString(), null).show();
        } else {
            ToastUtils.show("暂无规则");
        }
    }

    /**
     * Same as showIntegralRules, using the tag set by bindRebateInfo.
     */
    private void showRebateRules() {
        if (yeTipsV.getTag() != null) {
            DialogFactory.createAcknowledgeDialog(this, "抵扣规则", yeTipsV.getTag().toString(), null).show();
        } else {
            ToastUtils.show("暂无规则");
        }
    }

    /**
     * Stores the combined deducted amount from a 2028 reply in checkItem's coupon field, so
     * refreshInvoiceTax takes the whole deduction off the total.
     */
    private void setCouponAmount(double amount) {
        checkItem.setCoupon(amount);
        refreshInvoiceTax();
        //刷新价格
        updatePriceViews();
    }

    /**
     * Builds the submit request from the validated SubmitItem and current state, shows a loading
     * dialog and posts under id 411.
     */
    private void submitOrder(SubmitItem item) {
        LoadingDialog.show(this, getString(R.string.tijiaozhong_u7e));

        final String url = C.BaseUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("skey", AppHelper.appName);
        params.put("invoice_type", item.getInvoice_type());//发票
        params.put("address_id", addressId);//收货地址id

        params.put("delivery_date", item.getDelivery_date());

        params.put("distrib_mode", item.getShips_type());//配送方式
        params.put("city_id", item.getCity_id());//市id

        params.put("consignee", item.getConsignee());
        params.put("consignee_contact", item.getConsignee_contact());
        params.put("consignee_phone", item.getConsignee_phone());
        params.put("consignee_address", item.getConsignee_address());

        params.put("invoice_title", item.getInvoice_title());
        params.put("invoice_content", item.getInvoice_content());
        params.put("register_address", item.getRegister_address());
        params.put("register_tel", item.getRegister_tel());
        params.put("bank", item.getBank());
        params.put("bank_account", item.getBank_account());
        params.put("account_name", item.getAccount_name());
        params.put("taxpayer_number", item.getTaxpayer_number());
        params.put("remark", item.getRemark());
        params.put("source_device", "android");
        params.put("cart_mark", cartMark);
        // −1 means no coupon, so the parameter is left out.
        if (grantCouponId != -1) {
            params.put("grant_coupon_id", String.valueOf(grantCouponId));
        }

        //代购相关
        if (AppHelper.isIssEnabled()) {
            params.put("job_task_id", item.getJob_task_id());
            params.put("is_passthrough", item.getIs_passthrough());
            params.put("income_with_tax", item.getIncome_with_tax());
        }

        // integralData is non-null whenever the switch is selected, because the switch handler
        // sets it from the tag.
        if (jfSwitch.isSelected()) {
            params.put("use_integral_amount", String.valueOf(usedPoints));
            params.put("integral_spend_rule_version", String.valueOf(integralData.getRule().getVersion()));
            params.put("integral_balance_version", String.valueOf(integralData.getIntegral_balance_version()));
        }

        if (yeSwitch.isSelected()) {
            params.put("use_rebate_amount", String.valueOf(rebateAmount));
            params.put("rebate_spend_rule_version", String.valueOf(rebateData.getRule().getVersion()));
            params.put("rebate_balance_version", String.valueOf(rebateData.getRebate_balance_version()));
        }

        Map<String, String> cmd = new HashMap<String, String>();
        // Group buys use a different action and also send the promotion id and cart.
        if (isGroupBuy) {
            cmd.put("a", "promotionOrderSubmit");
            params.put("promotion_id", getIntent().getStringExtra("promotion_id"));
            params.put("cart", cartData);
        } else {
            cmd.put("a", "orderSubmit");
        }
        cmd.put("c", "DingHuo");
        cmd.put("val", JsonUtils.mapToJson(params));
        // The reply arrives in networkSuccess under id 411.
        HttpHelper.postContext(this, url, 411, cmd);
    }

    /**
     * 选择器
     *
     * @param i 点击的控件id：配送方式或送货时间
     */
    private void showPickerDialog(int i) {
        switch (i) {
            case R.id.order_dispatch: //配送方式
                // The method picker lists checkItem's delivery methods, starting at index 0.
                methodDialog = new WheelMethodPicker(this, R.style.Translucent_NoTitle,
                        pickerCallback, checkItem.getDelivery().toArray(new String[]{}), 0);
                methodDialog.setBottomAnimation(R.style.dialog_up_anim);

                methodDialog.show();
                break;
            case R.id.order_delivery: // 时间
                // A new date picker is created on each tap; its result arrives as action 2 of
                // pickerCallback.
                timeDialog = new WheelTimePicker(this, R.style.Translucent_NoTitle,
                        pickerCallback, null, 0);
                timeDialog.setBottomAnimation(R.style.dialog_up_anim);

                timeDialog.show();

                break;
            default:
                break;

        }
    }

    /**
     * Results are told apart by resultCode: 4 address, 5 invoice, 6 coupon; the task chooser is
     * matched on request code 999 with RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /* 选择收货地址 */
        if (resultCode == 4) {
            // The chosen address is written into checkItem marked as default, so the next bind
            // shows it and submit finds its city.
            if (data != null && data.getSerializableExtra("addressmodel") != null) {
                AddressModel chooseAddr = (AddressModel) data.getSerializableExtra("addressmodel");
                addressId = chooseAddr.getAddress_id();
                // With no address on record, a new default entry is added; otherwise the first
                // entry is overwritten field by field.
                if (checkItem.getClient().getAddress().size() == 0) {
                    CheckResult.CheckAddress newAddr = new CheckResult.CheckAddress();
                    newAddr.setAddress_id(addressId);
                    newAddr.setCity_id(chooseAddr.getCity_id());
                    newAddr.setAddress(chooseAddr.getAddress());
                    newAddr.setAddress_detail(chooseAddr.getAddress_detail());
                    newAddr.setConsignee(chooseAddr.getConsignee());
                    newAddr.setContact(chooseAddr.getContact());
                    newAddr.setIs_default("T");
                    newAddr.setPhone(chooseAddr.getPhone());
                    checkItem.getClient().getAddress().add(newAddr);
                } else {
                    checkItem.getClient().getAddress().get(0).setAddress_id(addressId);
                    checkItem.getClient().getAddress().get(0).setAddress(chooseAddr.getAddress());
                    checkItem.getClient().getAddress().get(0).setAddress_detail(chooseAddr.getAddress_detail());
                    checkItem.getClient().getAddress().get(0).setConsignee(chooseAddr.getConsignee());
                    checkItem.getClient().getAddress().get(0).setContact(chooseAddr.getContact());
                    checkItem.getClient().getAddress().get(0).setIs_default("T");
                    checkItem.getClient().getAddress().get(0).setPhone(chooseAddr.getPhone());
                    checkItem.getClient().getAddress().get(0).setCity_id(chooseAddr.getCity_id());
                }
            }
        }
		/* 选择所开发票回调 */
        if (resultCode == 5) {
            // Only the client part is taken from the returned model, which carries the invoice
            // type and details.
            if (data != null && data.getSerializableExtra("checkItem") != null) {
                CheckResult.CheckItem checkItem2 = (CheckResult.CheckItem) data.getSerializableExtra("checkItem");
                checkItem.setClient(checkItem2.getClient());
            }
        }


        /* 选择优惠券回调 */
        if (resultCode == 6) {
            // Without result data the coupon ids are cleared, but no new deduction is requested.
            if (data == null) {
                couponIdStr = null;
                grantCouponId = -1;
                return;
            }
            CheckResult.CouponListBean discountChoose = (CheckResult.CouponListBean) data.getSerializableExtra("discounts");
            // A null coupon clears the selection; otherwise the chosen coupon's grant id and
            // coupon id replace the current ones. setSelectedCoupon sends the matching 2028
            // request.
            if (data.getSerializableExtra("discounts") == null) {
                setSelectedCoupon(null);
                checkItem.setGrant_coupon_id(String.valueOf(-1));
                couponIdStr = null;
                grantCouponId = -1;
            } else {
                setSelectedCoupon(discountChoose);
                checkItem.setGrant_coupon_id(String.valueOf(discountChoose.getGrant_coupon_id()));
                couponIdStr = discountChoose.getCoupon_id();
                grantCouponId = discountChoose.getGrant_coupon_id();
            }
        }
        //代购相关
        if (requestCode == 999) {
            // The task chooser's extras are joined into the text shown in taskContent.
            if (resultCode == RESULT_OK) {
                StringBuilder taskInfo = new StringBuilder();
                taskInfo.append(data.getStringExtra("job_no"));
                taskInfo.append("        ");
                taskInfo.append(data.getStringExtra("task_no"));
                taskInfo.append("\n");
                taskInfo.append(data.getStringExtra("job_task_name"));
                if (!StringUtils.isNullOrEmpty(data.getStringExtra("bill_name"))) {
                    taskInfo.append("\n").append(data.getStringExtra("bill_name"));
                }
                taskContent.setVisibility(View.VISIBLE);
                taskContent.setText(taskInfo.toString());
                taskMethodV.setText("");
                // Only the id and tax flag are kept, for the submit checks and the job_task_id
                // parameter.
                Map<String, String> jobTask = new HashMap<>();
                jobTask.put("id", data.getStringExtra("job_task_id"));
                jobTask.put("tax", data.getStringExtra("has_income_with_tax"));
                taskMethodV.setTag(jobTask);
            }
        }
    }

    //计算优惠金额
    private double calculateCouponDiscount(CheckResult.CouponListBean cl) {
        // Coupon value for the cart: "all" coupons give their full value, while "category" and
        // "brand" coupons sum whole_price × number × rate_number over the options of matching
        // goods; any other type gives 0.
        double discount = 0;
        if ("all".equals(cl.getDeploy_type())) {
            discount = cl.getValue();
        } else if ("category".equals(cl.getDeploy_type())) {
            // deploy_value is a comma-separated list of ids; a good matches when its id equals one
            // entry exactly.
            String[] cString = cl.getDeploy_value().split(",");
            for (CheckResult.Goods.ListBean listBean : checkItem.getGoods().getGoodsList()) {
                String categoryId = listBean.getCategory_id();
                boolean isSame = false;
                for (String category_id : cString) {
                    if (category_id.equals(categoryId)) {
                        isSame = true;
                        break;
                    }
                }

                if (isSame) {
                    for (CheckResult.Goods.ListBean.OptionDataBean item : listBean.getOption_data()) {
                        discount += NumberUtils.parseDouble(item.getWhole_price()) * NumberUtils.parseDouble(item.getNumber()) * NumberUtils.parseDouble(item.getRate_number());
                    }
                }
            }
        } else if ("brand".equals(cl.getDeploy_type())) {
            String[] cString = cl.getDeploy_value().split(",");
            for (CheckResult.Goods.ListBean listBean : checkItem.getGoods().getGoodsList()) {
                String brandId = listBean.getBrand_id();
                boolean isSame = false;
                for (String brand_id : cString) {
                    if (brand_id.equals(brandId)) {
                        isSame = true;
                        break;
                    }
                }

                if (isSame) {
                    for (CheckResult.Goods.ListBean.OptionDataBean item : listBean.getOption_data()) {
                        discount += NumberUtils.parseDouble(item.getWhole_price()) * NumberUtils.parseDouble(item.getNumber()) * NumberUtils.parseDouble(item.getRate_number());
                    }
                }
            }
        }

        // The result is capped at the coupon value. Example: value 20 and a matching option 15 × 2
        // × 1 = 30 give 20.
        if (discount >= cl.getValue()) {
            discount = cl.getValue();
        }

        return discount;
    }


    @Override
    protected void onRestart() {
        // Redraws the screen without resetting the coupon, delivery method or address id.
        bindCheckData(false);
        super.onRestart();
    }

    @Override
    public void networkSuccess(int id, Object result) {
        // Handles each reply by the id its request was posted with.
        Intent i;
        switch (id) {
            case 408:
                bindCheckData(false);
                break;
            case 411:
                try {
                    JSONObject jsonObj = new JSONObject(result.toString()).getJSONObject("data");
                    // A points or rebate object in the submit reply means the rules changed; the
                    // dialog refetches points (1), rebate (2) or both (3) instead of proceeding.
                    if (jsonObj.optJSONObject("integral") != null && jsonObj.optJSONObject("rebate") != null) {
                        showPriceChangedDialog(3);
                        return;
                    }
                    if (jsonObj.optJSONObject("integral") != null) {
                        showPriceChangedDialog(1);
                        return;
                    }
                    if (jsonObj.optJSONObject("rebate") != null) {
                        showPriceChangedDialog(2);
                        return;
                    }

                    // A missing "enough" key throws JSONException, which is caught below and ends
                    // the handling.
                    if (jsonObj.getBoolean("enough")) {
                        //成功
                        CartRerurnBackResult cartResult = (CartRerurnBackResult) JsonUtils.fromJson(result.toString(), CartRerurnBackResult.class);
                        // A cart order replaces the locally stored cart with the cart returned by
                        // the server.
                        if (!isGroupBuy) {
                            //如果是购物车下单，要删除购物车内容
                            CartGoodsManager.clearCartItems(AppHelper.authToken);
                            //将数据放到购物车
                            saveCartToDb(cartResult);

                        }
                        // check item's coupon > 0, need send broadcast refresh discount amount
                        if (checkItem.getCoupon() > 0) {
                            Intent refreshIntent = new Intent("com.me.change.discounts");
                            refreshIntent.putExtra("discount_account", true);
                            sendBroadcast(refreshIntent);
                        }

                        // A non-numeric price text counts as needing payment; a numeric text needs
                        // payment only when it is not 0.
                        boolean isHasPay = true;
                        if (realPrice.getText() == null || !StringUtils.isNumeric(realPrice.getText().toString())) {
                            isHasPay = true;
                        } else {
                            isHasPay = NumberUtils.parseDouble(realPrice.getText().toString()) != 0;
                        }

                        // Free orders, and every order when the agent feature is on, go straight
                        // to the home screen; the rest go to the payment method screen with the
                        // returned data.
                        if (!isHasPay || AppHelper.isIssEnabled()) {
                            //去首页
                            i = new Intent(this, HomeActivity.class);
                            AppHelper.debugMode = true;
                            BroadcastHelper.send(getApplicationContext(), null, "shoppingcar.to.oderok");
                            BroadcastHelper.send(getApplicationContext(), null, "com.home.loadDiscounts");
                            AppHelper.startActivityWithRightSlide(i, this);
                            this.finish();
                        } else {
                            //跳转到支付方式界面
                            i = new Intent(this, PayMethodChoiceActivity.class);
                            i.putExtra("payData", cartResult.getData());
                            i.putExtra("type", "pay");
                            i.putExtra("from", "submit_order");
                            startActivity(i);
                        }

                    } else {
                        //提交完成，但是没成功
                        DialogFactory.createMessageDialog(this, getString(R.string.kezhifu_wpk)).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2016:
                //获得运费
                FreightBean freightBean = (FreightBean) JsonUtils.fromJson(result.toString(), FreightBean.class);
                if (freightBean != null) {
                    FreightBean.Freight freight = freightBean.getData();
                    if (freight != null) {
                        // A positive "free" value means a free-freight threshold exists, and the
                        // tip describing it is shown.
                        freightFee = freight.getFreight();
                        if (freight.getFree() > 0) {
                            // 免运费
                            showFreightTip(freight);
                            if (TextUtils.isEmpty(freight.getType()) || FreightType.PRICE.getDesc().equals(freight.getType())) {
                                //每单或金额免运费
                                updatePriceViews();
                            } else {
                                // 满数量，重量运费即免
                                updatePriceViews();
                            }
                        } else {
                            updatePriceViews();
                            mTvFreightTip.setVisibility(View.GONE);
                        }
                    }
                    // Shown whenever a freight reply parses, even without data.
                    realPrice.setVisibility(View.VISIBLE);
                }
                break;

            case 2028:
                if (result != null) {
                    // The reply lists the deduction per source; a missing amount counts as 0.
                    CombDiscountResult combDiscountResult = (CombDiscountResult) JsonUtils.fromJsonAs(result.toString(), CombDiscountResult.class);
                    if (combDiscountResult.data != null && combDiscountResult.data.list != null) {
                        double coupon = 0;
                        if (combDiscountResult.data.list.coupon != null && combDiscountResult.data.list.coupon.deduct_amount != null) {
                            coupon = NumberUtils.parseDouble(combDiscountResult.data.list.coupon.deduct_amount);
                        }
                        double integral = 0;
                        if (combDiscountResult.data.list.integral != null && combDiscountResult.data.list.integral.deduct_amount != null) {
                            integral = NumberUtils.parseDouble(combDiscountResult.data.list.integral.deduct_amount);
                        }
                        double rebate = 0;
                        if (combDiscountResult.data.list.rebate != null && combDiscountResult.data.list.rebate.deduct_amount != null) {
                            rebate = NumberUtils.parseDouble(combDiscountResult.data.list.rebate.deduct_amount);
                        }
                        // Display first, then the combined amount recomputes payableAmount, then
                        // freight is fetched again because it depends on the deductions.
                        updateDiscountViews(coupon, integral, rebate);
                        setCouponAmount(NumberUtils.parseDouble(combDiscountResult.data.deduct_amount));
                        fetchFreight();
                    }
                }
                break;

            case 2101:
                IntegralResult integralResult = (IntegralResult) JsonUtils.fromJsonAs(result.toString(), IntegralResult.class);
                if (integralResult != null && integralResult.getData() != null && "T".equals(integralResult.getData().getApp_enable())
                        && integralResult.getData().getRule() != null && "T".equals(integralResult.getData().getRule().getStatus())
                        && ConfigHelper.openIntegral()) {
                    jfLayout.setVisibility(View.VISIBLE);
                    jfLine.setVisibility(View.VISIBLE);

                    bindIntegralInfo(integralResult.getData());
                    // The section is shown when points are enabled, but the switch is disabled
                    // when DiscountCalculator.isIntegralUsable rejects the data for the cart
                    // total.
                    if (!DiscountCalculator.isIntegralUsable(integralResult.getData(), 1, NumberUtils.parseDouble(checkItem.getTotal_price()))) {
                        jfSwitch.setEnabled(false);
                    }
                }
                break;

            case 2102:
                RebateResult rebateResult = (RebateResult) JsonUtils.fromJsonAs(result.toString(), RebateResult.class);
                if (rebateResult != null && rebateResult.getData() != null && "T".equals(rebateResult.getData().getApp_enable())
                        && rebateResult.getData().getRule() != null && "T".equals(rebateResult.getData().getRule().getStatus())
                        && ConfigHelper.openRebate()) {
                    yeLayout.setVisibility(View.VISIBLE);

                    bindRebateInfo(rebateResult.getData());
                    // The switch is also disabled when the rebate balance is 0 or less.
                    if (!DiscountCalculator.isRebateUsable(rebateResult.getData(), 1, NumberUtils.parseDouble(checkItem.getTotal_price()))
                            || rebateResult.getData().getRebate_balance() <= 0) {
                        // 余额不可用或小于等于 0 时置灰开关按钮
                        yeSwitch.setEnabled(false);
                    }
                }
                break;
        }
    }

    /**
     * Each setter changes one input and sends a new 2028 request that includes the other two.
     */
    private void setSelectedCoupon(CheckResult.CouponListBean discountChoose) {
        selectedCoupon = discountChoose;
        refreshDeduct();
    }

    private void setIntegralData(IntegralResult.DataBean data) {
        integralData = data;
        refreshDeduct();
    }

    private void setRebateData(RebateResult.DataBean deductInfo) {
        rebateData = deductInfo;
        refreshDeduct();
    }

    /**
     * Builds a calculator from the goods, the current coupon, points and rebate selection, and the
     * cart total.
     */
    private DiscountCalculator buildDiscountCalculator() {
        return new DiscountCalculator(checkItem.getGoods().getGoodsList(), selectedCoupon, integralData, rebateData, NumberUtils.parseDouble(checkItem.getTotal_price()));
    }

    /**
     * Turns the current coupon, points and rebate selection into 2028 request parameters. Each
     * branch sets exactly the fields of the inputs that are non-null, so every combination sends
     * each selected part; with nothing selected the request still goes out.
     */
    private void refreshDeduct() {
        // This local shadows the field of the same name and holds the grant id as text.
        String grantCouponId = null;
        String useIntegral = null;
        String integralRuleVersion = null;
        String integralBalanceVersion = null;
        String useRebate = null;
        String rebateRuleVersion = null;
        String rebateBalanceVersion = null;

		/*
		 * 组合：
		 * 1、优惠券、购物积分 和 余额；2、优惠券和购物积分；3、购物积分和余额；4、优惠券和余额；
		 * 5、优惠券；6、购物积分；7、余额；8、全都没有
		 */

        if (selectedCoupon != null && integralData != null && rebateData != null) {
            // 1、优惠券、购物积分 和 余额
            grantCouponId = String.valueOf(selectedCoupon.getGrant_coupon_id());
            useIntegral = "T";
            integralRuleVersion = String.valueOf(integralData.getRule().getVersion());
            integralBalanceVersion = String.valueOf(integralData.getIntegral_balance_version());
            useRebate = "T";
            rebateRuleVersion = String.valueOf(rebateData.getRule().getVersion());
            rebateBalanceVersion = String.valueOf(rebateData.getRebate_balance_version());

        } else if (selectedCoupon != null && integralData != null) {
            // 2、优惠券和购物积分
            grantCouponId = String.valueOf(selectedCoupon.getGrant_coupon_id());
            useIntegral = "T";
            integralRuleVersion = String.valueOf(integralData.getRule().getVersion());
            integralBalanceVersion = String.valueOf(integralData.getIntegral_balance_version());

        } else if (selectedCoupon != null && rebateData != null) {
            // 4、优惠券和余额
            grantCouponId = String.valueOf(selectedCoupon.getGrant_coupon_id());
            useRebate = "T";
            rebateRuleVersion = String.valueOf(rebateData.getRule().getVersion());
            rebateBalanceVersion = String.valueOf(rebateData.getRebate_balance_version());

        } else if (integralData != null && rebateData != null) {
            // 3、购物积分和余额
            useIntegral = "T";
            integralRuleVersion = String.valueOf(integralData.getRule().getVersion());
            integralBalanceVersion = String.valueOf(integralData.getIntegral_balance_version());
            useRebate = "T";
            rebateRuleVersion = String.valueOf(rebateData.getRule().getVersion());
            rebateBalanceVersion = String.valueOf(rebateData.getRebate_balance_version());

        } else if (selectedCoupon != null) {
            // 5、仅优惠券
            grantCouponId = String.valueOf(selectedCoupon.getGrant_coupon_id());

        } else if (integralData != null) {
            // 6、购物积分
            useIntegral = "T";
            integralRuleVersion = String.valueOf(integralData.getRule().getVersion());
            integralBalanceVersion = String.valueOf(integralData.getIntegral_balance_version());

        } else if (rebateData != null) {
            // 7、余额
            useRebate = "T";
            rebateRuleVersion = String.valueOf(rebateData.getRule().getVersion());
            rebateBalanceVersion = String.valueOf(rebateData.getRebate_balance_version());
        }

        fetchDeductInfo(grantCouponId, useIntegral, integralRuleVersion, integralBalanceVersion, useRebate, rebateRuleVersion, rebateBalanceVersion);
    }

    /**
     * Rule lines are joined with newlines into jfTipsV's tag for the rules dialog; the data itself
     * goes into jfSwitch's tag.
     */
    private void bindIntegralInfo(IntegralResult.DataBean data) {
        StringBuilder sb = new StringBuilder();
        if (!ListUtils.isNullOrEmpty(data.getRule_desc())) {
            for (int i = 0; i < data.getRule_desc().size(); i++) {
                sb.append(data.getRule_desc().get(i));
                if (i != data.getRule_desc().size() - 1) {
                    sb.append("\n");
                }
            }
            jfTipsV.setTag(sb.toString());
        }

        jfInfoV.setText("共" + data.getIntegral_balance());
        jfTipsV.setText("抵扣规则");
        jfSwitch.setTag(data);
    }

    /**
     * Same layout as bindIntegralInfo for the rebate section, which also shows the balance amount.
     */
    private void bindRebateInfo(RebateResult.DataBean data) {
        StringBuilder sb = new StringBuilder();
        if (!ListUtils.isNullOrEmpty(data.getRule_desc())) {
            for (int i = 0; i < data.getRule_desc().size(); i++) {
                sb.append(data.getRule_desc().get(i));
                if (i != data.getRule_desc().size() - 1) {
                    sb.append("\n");
                }
            }
            yeTipsV.setTag(sb.toString());
        }

        yeInfoV.setText("共" + data.getRebate_balance() + "元");
        yeTipsV.setText("抵扣规则");
        yeSwitch.setTag(data);
    }

    /**
     * The only place the payable total is drawn: payableAmount plus freightFee, with small
     * decimals.
     */
    private void updatePriceViews() {
        mTvFreight.setText(CommonUtils.formatPrice(freightFee));
        realPrice.setText(CommonUtils.makeSmallDecimalSpan("" + CommonUtils.formatPrice(payableAmount + freightFee), R.dimen.dimen_23_dip));
    }

    /**
     * A tip appears only when the reply names a freight type.
     */
    private void showFreightTip(FreightBean.Freight freight) {
        if (!TextUtils.isEmpty(freight.getType())) {
            mTvFreightTip.setVisibility(View.VISIBLE);
            mTvFreightTip.setText(buildFreightTip(freight));
        } else {
            mTvFreightTip.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the free-freight tip from the type: price and unknown types use the amount wording,
     * count uses the quantity wording, weight adds "kg".
     */
    private String buildFreightTip(FreightBean.Freight freight) {
        String freightMethodText = "";
        // The threshold is formatted with an accuracy of 1 before being placed in the text.
        String free = CommonUtils.formatByAccuracy(freight.getFree() + "", 1);
        String type = freight.getType();
        if (FreightType.PRICE.getDesc().equals(type)) {
            freightMethodText = getString(R.string.man_miq) + free + getString(R.string.yuanmianyun_zk9);
        } else if (FreightType.COUNT.getDesc().equals(type)) {
            freightMethodText = getString(R.string.shuliangman_y6d) + free + getString(R.string.mianyunfei_vkf);
        } else if (FreightType.WEIGHT.getDesc().equals(type)) {
            freightMethodText = getString(R.string.man_miq) + free + "kg" + getString(R.string.mianyunfei_vkf);
        } else { // default: price
            freightMethodText = getString(R.string.man_miq) + free + getString(R.string.yuanmianyun_zk9);
        }
        return freightMethodText;
    }


    /**
     * i chooses what to refetch on confirm: 1 points, 2 rebate, anything else both.
     */
    private void showPriceChangedDialog(final int i) {
        DialogFactory.createAcknowledgeDialog(this, "提示", "抵扣规则已变化，请刷新后重试", new DHBDialog.DialogClickListener() {
            @Override
            public void onPositiveClick(DHBDialog dialog, View v, Object obj) {
                if (i == 1) {
                    fetchIntegralInfo();
                } else if (i == 2) {
                    fetchRebateInfo();
                } else {
                    fetchIntegralInfo();
                    fetchRebateInfo();
                }
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(DHBDialog dialog, View v, Object obj) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 将购物车内商品重新写入数据库
     */
    private void saveCartToDb(CartRerurnBackResult data) {
        // Notifies listeners through the event bus, then writes each returned cart line into the
        // local cart store and posts one add event per line.
        EventIMData t = new EventIMData(null);
        t.setTypeFrom(1);
        EventBusUtils.post(t);

        EventInfo message = new EventInfo(null);
        EventBusUtils.post(message);


        int cartCount = 0;
        for (CartRerurnBackResult.ReturnData.ReturnCartData item : data.getData().getCart()) {
            //save
            SimpleCartItem cartItem = new SimpleCartItem();
            cartItem.setGoodsId(item.getGoods_id());
            cartItem.setOptionsId(item.getOptions_id());
            cartItem.setPriceId(item.getPrice_id() + "");
            cartItem.setNumber(item.getNumber());
            cartItem.setUnits(item.getUnits());
            cartItem.setWholePrice(item.getWhole_price());
            cartItem.setIsSubmit("T");
            cartItem.setIsSelected(item.getIs_selected());
            cartItem.setIsInvalid(item.getIs_invalid());
            cartItem.setConversionNumber(item.getConversion_number());
            // Items with a non-empty number_price list are marked as having stage prices.
            cartItem.setHasStagePrice(item.getNumber_price() == null || item.getNumber_price().size() == 0 ? "F" : "T");
            cartItem.setAccountId(AppHelper.authToken);
            cartCount += 1;
            try {
                cartItem.setStgPrice(StringUtils.serializeToString(item.getNumber_price()));
            } catch (IOException e) {
                e.printStackTrace();
            }

            CartGoodsManager.updateCartItem(cartItem, CartGoodsManager.ACTION_SET);
            List<Map<String, String>> imAddCartList = new ArrayList<Map<String, String>>();
            Map<String, String> goodsIM = new HashMap<String, String>();
            goodsIM.put("price_id", item.getPrice_id() + "");
            goodsIM.put("goods_id", item.getGoods_id());
            goodsIM.put("number", item.getNumber());
            goodsIM.put("units", item.getUnits());
            goodsIM.put("options_id", item.getOptions_id());
            goodsIM.put("price", item.getWhole_price());
            goodsIM.put("cvsNumber", item.getConversion_number());
            // Here a null number_price alone gives "F", so an empty list still counts as "T".
            goodsIM.put("hasStgPrice", item.getNumber_price() != null ? "T" : "F");
            try {
                goodsIM.put("stgPrice", StringUtils.serializeToString(item.getNumber_price()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            imAddCartList.add(goodsIM);

            EventIMData addData = new EventIMData(imAddCartList);
            addData.setTypeControl(2);
            addData.setTypeFrom(2);
            if (!imAddCartList.isEmpty()) {
                addData.setGoodsId(imAddCartList.get(0).get("goods_id"));
            }
            EventBusUtils.post(addData);

            EventInfo addCartNo = new EventInfo(null);
            EventBusUtils.post(addCartNo);
        }
        // The app's cart count becomes the number of lines written.
        if (DhbApplication.config != null) {
            DhbApplication.config.setCart_count(cartCount + "");
        }
    }

    /**
     * 网络出错时的回调方法
     */
    @Override
    public void networkFailure(int id, Object msg) {
        // Only a freight failure needs handling: the total is shown as it stands so the price does
        // not stay hidden.
        switch (id) {
            case 2016:
                realPrice.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics page timer under pageTag; onPause ends it.
        MobclickAgent.onPageStart(pageTag); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageTag);
    }


}
