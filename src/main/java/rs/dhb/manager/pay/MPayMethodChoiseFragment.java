/*
 * Lets a manager pick how to pay either an order or, when no order number is given, a prepaid
 * top-up. Arguments are read when the view is created, and the amount field is filled with price
 * minus the amount pending receipt. Each resume posts a request, tagged 800, for the order's pay
 * types. The response assigns each method an icon and fills the list. Tapping a method checks the
 * typed amount against the amount due, stores it on that method and passes the method to the
 * listener under PAY_METHOD_REQUEST.
 */
package rs.dhb.manager.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.rs.dhb.pay.model.PayMethodsResult.PayMethods;
import com.rs.dhb.pay.model.PayMethodsResult.PayMethodsData;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.PayMethodAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * 商户端支付方式
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class MPayMethodChoiseFragment extends DHBFragment implements
        NetworkCallback {
    // Page name for the MobclickAgent onPageStart/onPageEnd pair in onResume and onPause; both
    // must use the same value.
    private static final String PAGE_NAME = "PayMethodChoiceFragment";

    // Event code given to choiceListener.dispatchEvent together with the list position and the
    // chosen PayMethods.
    public static final int PAY_METHOD_REQUEST = 0x258;
    // The bound view fields are assigned and later nulled by MPayMethodChoiseFragment_ViewBinding,
    // so they must stay non-private and are only usable between bind and unbind.
    @BindView(R.id.addorder_pay_method)
    ListView payMehodLV;
    @BindView(R.id.edt_client)
    ClearEditText moneyV;
    @BindView(R.id.tv_ready_money)
    TextView payForTypeV;
    @BindView(R.id.pay_order_id_l)
    LinearLayout payOrderLayout;
    @BindView(R.id.pay_order_id)
    TextView orderIdV;
    @BindView(R.id.pay_choise_desc)
    TextView payDescV;
    @BindView(R.id.pay_order_sd_pay)
    TextView needPayV;
    @BindView(R.id.pend_receipt_price_name)
    TextView pend_receipt_price_tv; // 待收货金额
    @BindView(R.id.pend_receipt_price_ll)
    View pend_receipt_price_ll;

    // When non-empty, the Deposit entry is dropped from the fetched list in showPayMethods.
    private String payType;
    private String price;
    private String orderId;
    private String orderNum;
    private String pendReceiptPrice;
    private EventCallback choiceListener;
    // Set only from a server response; the click handler indexes it by list position, so it must
    // be the same list the adapter shows.
    private List<PayMethods> payMethods;

    // The values go into the arguments bundle so they survive fragment recreation; the keys must
    // match those read in readArguments.
    public static MPayMethodChoiseFragment newInstance(String price,
                                                       String pendReceiptPrice, String orderNum, String type,
                                                       String orderId) {
        MPayMethodChoiseFragment fragment = new MPayMethodChoiseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("price", price);
        bundle.putString("orderNum", orderNum);
        bundle.putString("type", type);
        bundle.putString("orderId", orderId);
        bundle.putString("pend_receipt_price", pendReceiptPrice);
        fragment.setArguments(bundle);
        return fragment;
    }

    // The listener is kept outside the arguments, so it is lost on recreation; with none set, a
    // valid tap is checked but nothing is dispatched.
    public void setChoiceListener(EventCallback choiceListener) {
        this.choiceListener = choiceListener;
    }

    // With no arguments the fields keep their current values, which are null on a new instance.
    private void readArguments() {
        if (getArguments() != null) {
            price = getArguments().getString("price");
            payType = getArguments().getString("type");
            orderNum = getArguments().getString("orderNum");
            orderId = getArguments().getString("orderId");
            pendReceiptPrice = getArguments().getString("pend_receipt_price");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_choise_pay_method, null);
        ButterKnife.bind(this, view);
        // Binding must run before updateView, which writes to the bound views, and the arguments
        // must be read first so it has values to show.
        readArguments();
        updateView();
        return view;
    }

    /**
     * Amount still due is price minus the amount pending receipt, e.g. price 100.00 with 30.00
     * pending gives 70.00, at the price accuracy; both strings must parse as doubles or this
     * throws NumberFormatException.
     */
    private String amountDue() {
        return CommonUtils.formatByAccuracy(String.valueOf(Double.parseDouble(price) - Double.parseDouble(pendReceiptPrice)), -1);
    }

    // Touches the views through updateView, so it is only valid after onCreateView; the arguments
    // bundle is not changed, so a recreated fragment shows the original amounts again.
    public void updatePrice(String price, String pendReceiptPrice) {
        this.price = price;
        this.pendReceiptPrice = pendReceiptPrice;
        updateView();
    }

    private void updateView() {// 不允许部分付款时禁止修改金额
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getOrder_set() != null
                && "F".equals(MHomeActivity.systemInfo.getOrder_set().getPartial_payment())) {
            // Nothing here re-enables the field, so once disabled it stays disabled for this view.
            moneyV.setEnabled(false);
        }
        moneyV.setInputFilter(2);
        if (StringUtils.isNullOrEmpty(pendReceiptPrice)) {
            // Lets amountDue parse an empty pending amount, e.g. price 50 with no pending amount
            // gives 50 due.
            pendReceiptPrice = "0.00";
        }
        if (!StringUtils.isNullOrEmpty(price)) {
            String needPay = amountDue();
            pend_receipt_price_tv.setText(pendReceiptPrice);
            // A due amount of zero or less is shown as formatted zero, e.g. price 20 and pending
            // 30 gives -10, so zero is shown.
            moneyV.setText(Double.parseDouble(needPay) > 0 ? needPay : CommonUtils.formatPrice(0.0));
            moneyV.setSelection(moneyV.getText().length());
            // Shows the full price, not the amount due.
            needPayV.setText(price);
        }
        // An empty order number means a prepaid top-up, so the order row is hidden; the
        // pending-receipt row is only made visible in the order branch.
        if (StringUtils.isNullOrEmpty(orderNum)) {
            payForTypeV.setText(getString(R.string.yucunkuan_d9v));
            payOrderLayout.setVisibility(View.GONE);
            payDescV.setText(getString(R.string.bencichongzhi_i84));
        } else {
            payForTypeV.setText(getString(R.string.dingdanfukuan_c5b));
            payOrderLayout.setVisibility(View.VISIBLE);
            pend_receipt_price_ll.setVisibility(View.VISIBLE);
            orderIdV.setText(orderNum);
            payDescV.setText(getString(R.string.bencifukuan_pgs));
        }
        // Each updateView call replaces the previous click listener.
        payMehodLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                String moneyStr = moneyV.getText().toString();
                // An empty or zero amount is rejected with a toast.
                if (!StringUtils.isNullOrEmpty(moneyStr) && Double.valueOf(moneyStr) != 0) {
                    // Only checked when a price is known, e.g. with 70.00 due, 80 is rejected and
                    // 70 passes; with no price there is no upper bound.
                    if (!StringUtils.isNullOrEmpty(price) && Double.valueOf(moneyStr) > Double.parseDouble(amountDue())) {
                        ToastUtils.show(getContext(), getString(R.string.dayuding_iaz));
                    } else {
                        PayMethods payMethod = payMethods.get(position);
                        // The amount is stored on the PayMethods object itself, so the dispatched
                        // object carries it.
                        payMethod.setShouldPay(moneyV.getText().toString());
                        if (choiceListener != null) {
                            choiceListener.dispatchEvent(PAY_METHOD_REQUEST,
                                    position, payMethod);
                        }
                    }
                } else {
                    ToastUtils.show(getContext(), getString(R.string.qingshuru_j30));
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
        // Runs on every resume, so the list and the loading dialog come back each time the
        // fragment returns to the foreground.
        requestPayTypes();
    }

    private void requestPayTypes() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        // The device id and order id are sent as JSON in the "val" parameter, next to the "c" and
        // "a" parameters.
        Map<String, String> dataMap1 = new HashMap<>();
        dataMap1.put("skey", AppHelper.deviceId);
        dataMap1.put("orders_id", orderId);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("c", "OrderManager");
        dataMap.put("a", "paytypeList");
        dataMap.put("val", JsonUtils.toJson(dataMap1));
        // 800 is echoed back as `what` to networkSuccess, which uses it to pick the parser.
        HttpHelper.postFragment(this, url, 800, dataMap);
    }

    // Builds an entry locally with fixed values, a zero amount and the baitiao drawable, rather
    // than from the server list.
    private PayMethods createBaitiaoMethod() {
        PayMethods baitiao = new PayMethods();
        baitiao.setPaytype(getString(R.string.baitiaozhi_y5c));
        baitiao.setPaytype_value("Baitiao");
        baitiao.setIs_recom("F");
        baitiao.setIs_manager("F");
        baitiao.setIs_client("F");
        baitiao.setMoney("0");
        baitiao.setImgIcon(R.drawable.baitiao);
        return baitiao;
    }

    // Every entry gets an icon, and unknown paytype values fall back to yczf. A Deposit entry is
    // removed after the loop, because removing it inside the for-each would throw
    // ConcurrentModificationException. If several Deposit entries arrive, only the last one seen
    // is removed.
    private void showPayMethods(PayMethodsData data) {
        payMethods = data.getPaytype();
        PayMethods payDeposit = null;
        for (PayMethods methods : payMethods) {
            switch (methods.getPaytype_value()) {
                case "Micro":
                    methods.setImgIcon(R.drawable.wechatpay);
                    break;
                case "Alipay":
                    methods.setImgIcon(R.drawable.alipay);
                    break;
                case "Deposit":
                    if (StringUtils.isNullOrEmpty(payType)) {
                        methods.setImgIcon(R.drawable.yczf);
                    } else {
                        payDeposit = methods;
                    }
                    break;
                case "Quick":
                    // Uses quickpay1 if either flag is "F", and quickpay only when neither is.
                    if (methods.getIs_client().equals("F") || methods.getIs_manager().equals("F")) {
                        methods.setImgIcon(R.drawable.quickpay1);
                    } else {
                        methods.setImgIcon(R.drawable.quickpay);
                    }
                    break;
                case "Offline":
                    methods.setImgIcon(R.drawable.realpay);
                    break;
                case "zhongjin_alipay":
                    methods.setImgIcon(R.drawable.alipay);
                    break;
                case "zhongjin_micro":
                    methods.setImgIcon(R.drawable.wechatpay);
                    break;
                default:
                    methods.setImgIcon(R.drawable.yczf);
                    break;
            }
        }
        if (null != payDeposit)
            payMethods.remove(payDeposit);
        // A new adapter over the same list keeps list positions aligned with payMethods for the
        // click handler.
        payMehodLV.setAdapter(new PayMethodAdapter(getContext(), payMethods));
    }

    @Override
    public void networkSuccess(int what, Object result) {
        // Only request 800 is handled; a null parse result leaves the current list unchanged.
        switch (what) {
            case 800:
                PayMethodsResult payMethodsResult = (PayMethodsResult) JsonUtils.fromJson(result.toString(), PayMethodsResult.class);
                if (payMethodsResult != null) {
                    showPayMethods(payMethodsResult.getData());
                }
                break;
        }
    }

    @Override
    public void networkFailure(int what, Object result) {
        switch (what) {
        }
    }
}
