/*
 * Confirms a staff-placed order or return for the goods in the shared cart map: it shows client,
 * address, delivery, invoice, freight and totals, then posts to the server or saves a pending
 * local record. newInstance stores the arguments that loadData, run from onCreateView, reads
 * before fetching the client, and bindListeners fills the views only once that client arrives. In
 * order mode freight comes from two posts, free-goods IDs then the fee. A ReentrantLock used as a
 * busy flag holds off overlapping address, invoice or method changes until a response, failure or
 * error path releases it. MOrderValetActivity.isOrderMode switches between order and return
 * behaviour throughout.
 */
package rs.dhb.manager.placeod.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.GsonBuilder;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.shoppingcar.model.FreightBean;
import com.rs.dhb.shoppingcar.model.FreightType;
import com.rs.dhb.shoppingcar.model.NeedFareGoodsResult;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.RequestService;
import com.rs.dhb.utils.SimpleObserver;
import com.rs.dhb.view.WheelMethodPicker;
import com.rs.dhb.view.WheelTimePicker;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.common.DeviceInfo;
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
import data.dhb.db.BaseClient;
import data.dhb.db.CommonAddress;
import data.dhb.db.MCartMark;
import data.dhb.db.MOrderLocalBean;

import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.me.activity.MReceiveAddrListActivityNew;
import rs.dhb.manager.order.activity.MInvoiceChoiceActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.placeod.model.MSubnitItem;

/**
 * Describe 提交新建订单或退货单
 */
public class MSubmitOrderFragment extends DHBFragment implements NetworkCallback {
    /**
     * Codes with two roles. RESULT_DISMISS, RESULT_DATE and RESULT_SEND_METHOD reach
     * selectCallback from the wheel pickers. REQUEST_ADDRESS and REQUEST_INVOICE are compared with
     * the result code, not the request code, in onActivityResult, because both child screens are
     * started with request code 0.
     */
    public static final int RESULT_DISMISS = 1;
    public static final int RESULT_DATE = 2;
    public static final int RESULT_SEND_METHOD = 3;
    public static final int REQUEST_ADDRESS = 4;
    public static final int REQUEST_INVOICE = 5;
    /**
     * Name passed to the analytics page start and end calls in onResume and onPause; both calls
     * must use the same value so the page visit pairs up.
     */
    private static final String PAGE_NAME = "MSubmitOrderActivity";


    /**
     * ButterKnife binds these views in onCreateView. The asynchronous callbacks below write to
     * them on the main thread after their observeOn or subscribe setup.
     */
    @BindView(R.id.order_list)
    RelativeLayout mOrderList;
    @BindView(R.id.addod_rcv_add)
    TextView mAddodRcvAdd;
    @BindView(R.id.addod_rcv_person_name)
    TextView mAddodRcvPersonName;
    @BindView(R.id.addod_rcv_person_phone)
    TextView mAddodRcvPersonPhone;
    @BindView(R.id.ll_buy_info)
    LinearLayout mLlBuyInfo;
    @BindView(R.id.addod_gds_rcv_addr)
    TextView mAddodGdsRcvAddr;
    @BindView(R.id.order_addr)
    RelativeLayout mOrderAddr;
    @BindView(R.id.addod_gds_tax)
    TextView mAddodGdsTax;
    @BindView(R.id.order_invoice)
    RelativeLayout mOrderInvoice;
    @BindView(R.id.send_method)
    TextView mSendMethod;
    @BindView(R.id.order_dispatch)
    RelativeLayout mOrderDispatch;
    @BindView(R.id.delivery_time)
    TextView mDeliveryTime;
    @BindView(R.id.order_delivery)
    RelativeLayout mOrderDelivery;
    /**
     * Text of this field is sent as internal_comtion, and only in order mode, through
     * getBuildSubmitItemOrNull.
     */
    @BindView(R.id.communication_info)
    ClearEditText mCommunicationInfo;
    @BindView(R.id.line_communication)
    RelativeLayout mLineCommunication;
    @BindView(R.id.extra_info)
    ClearEditText mExtraInfo;
    @BindView(R.id.order_total_price)
    TextView mOrderTotalPrice;
    @BindView(R.id.order_taxes)
    TextView mOrderTaxes;
    /**
     * Grand total shown to the user. In order mode updateTotalPrice fills it with items plus tax
     * plus freight. In return mode loadTotalPrice writes the bare items total. It is also the
     * divisor of the margin calculation and the price stored with a local record.
     */
    @BindView(R.id.addod_all_price_price)
    TextView mRealTotalPrice;
    @BindView(R.id.img_container)
    LinearLayout mImgContainer;
    @BindView(R.id.ll_show_more)
    LinearLayout mLlShowMore;
    @BindView(R.id.ll_list_number)
    LinearLayout mLlListNumber;
    @BindView(R.id.ll_list)
    LinearLayout mLlList;
    @BindView(R.id.extra_info_title)
    TextView mExtraInfoTitle;
    @BindView(R.id.communication_info_title)
    TextView mCommunicationInfoTitle;
    /**
     * Shows the margin percentage that the ssEdt watcher computes from the entered income and the
     * grand total.
     */
    @BindView(R.id.maoll)
    TextView mmlV;

    @BindView(R.id.tv_client_name)
    TextView mTvClientName;
    @BindView(R.id.tv_pay_method)
    TextView mTvPayMethod;
    @BindView(R.id.tv_addr_title)
    TextView mTvAddrTitle;
    @BindView(R.id.shoppingcar_f_layout)
    ScrollView mShoppingcarFLayout;

    @BindView(R.id.addBtn)
    Button mAddBtn;
    @BindView(R.id.addLocalBtn)
    Button mAddLocalBtn;
    @BindView(R.id.btn_layout)
    LinearLayout mBtnLayout;
    @BindView(R.id.img_price)
    TextView mImgPrice;
    @BindView(R.id.tv_list_number)
    TextView mTvListNumber;

    @BindView(R.id.tv_freight_tip)
    TextView mTvFreightTip;
    @BindView(R.id.rl_freight)
    RelativeLayout mRlFreight;
    /**
     * Freight amount. The watcher added in initFreightViews re-runs updateTotalPrice on every
     * change, including programmatic ones from setFreightText. Its text is submitted as freight.
     */
    @BindView(R.id.et_freight)
    EditText mEtFreight;
    @BindView(R.id.iv_freight_edit)
    TextView mIvFreightEdit;
    @BindView(R.id.rl_taxes)
    RelativeLayout mRlTaxes;

    /**
     * Shown only when AppHelper.isHomeIssEnabled. Its two options are mutually exclusive through
     * onViewClicked, and shopMethodV being selected becomes is_passthrough 1 in submitOrder.
     */
    @BindView(R.id.agent_shop)
    RelativeLayout agentShopLayout;
    @BindView(R.id.shop_method)
    TextView shopMethodV;
    @BindView(R.id.shop_method2)
    TextView shopMethodV2;

    @BindView(R.id.delivery_time_txt)
    TextView deliveryTimeTxt;

    @BindView(R.id.task_method_layout)
    RelativeLayout taskMethodLayout;
    /**
     * The tag of this view holds the chosen work task as a map with id and tax keys, filled from
     * the result of request 999. submitOrder stops with a toast while the tag is null in home-ISS
     * mode.
     */
    @BindView(R.id.task_method)
    TextView taskMethodV;
    @BindView(R.id.task_content)
    TextView taskContent;

    @BindView(R.id.work_task_container_layout)
    LinearLayout srLayout;
    /**
     * Income entry, capped at 10 characters by initPageViews and sent as income_with_tax in
     * home-ISS order mode.
     */
    @BindView(R.id.shouru_edt)
    EditText ssEdt;

    /**
     * Row that opens MNeedFareGoodsListActivity. Its click handler refuses while the method or
     * address still shows the 请选择 placeholder.
     */
    @BindView(R.id.rl_fare_un_free_goods)
    RelativeLayout needFareGoodsListLayout;


    /**
     * Client record from loadData. It is null until that request succeeds, which is why
     * bindListeners runs only from its success callback and why getBuildSubmitItemOrNull falls
     * back to empty strings.
     */
    private BaseClient client;

    private String clientId;//客户ID
    private String staffId;//操作人
    private String clientName;//客户名称
    /**
     * Key of the pending local record. It is null for a fresh cart and comes from the arguments
     * when a saved record is resumed. On the first local save it is generated and then kept, so
     * later saves and deleteLocalOrder address the same record.
     */
    private String uuid;//缓存记录的uuid
    private String markUuid;//购物车UUID
    private String orderId;

    /**
     * Local number of a resumed record. When uuid is set, submitOrder uses it in place of
     * timeStamp to build local_orders_number.
     */
    private String localOrdersNumber;
    /**
     * Invoice choice returned by MInvoiceChoiceActivity. invoicetype is F, P or Z; point holds the
     * tax percent for P and Z; the remaining keys are copied into the submit item.
     */
    private HashMap<String, String> invoiceParam;
    /**
     * Tax fraction derived from point, e.g. point 13 gives 0.13. It is zero when no invoice is
     * required.
     */
    private double taxRate;
    /**
     * Millisecond time captured once per view creation. It is all digits, and a new record posted
     * directly uses it after the dh or th prefix as its local number.
     */
    private String timeStamp;
    private WheelTimePicker dateDialog;
    private WheelMethodPicker sendMethodDialog;
    /**
     * Receiver that appends broadcast addresses to addressList; created and registered in
     * loadData, unregistered in onDestroyView.
     */
    private BroadcastReceiver addressReceiver;
    private CommonAddress selectedAddress;
    private String goodsId;
    private String goodsNum;
    /**
     * Preference keys for the last chosen method and date. The method is also written under
     * default_send_method, which is the only one of these keys read back here, in
     * loadDefaultSendMethod.
     */
    private final String sendMethodKey = "str_sendMethod";
    private final String sendTimeKey = "str_sendTime";
    /**
     * Candidate addresses, filled from the server in order mode and extended by broadcasts.
     * getSelectedAddress chooses from it, and the whole list is passed to the address list screen.
     */
    private ArrayList<CommonAddress> addressList = new ArrayList<>();
    /**
     * Remarks keyed by cart key, and by cart key plus _GIFT for the gift remark. buildCartJson
     * adds entries to it on every call without clearing it first.
     */
    private Map<String, String> goodsRemarks = new HashMap<>();//商品备注

    /**
     * Goods whose value is left out of the freight base. Each 2027 reply replaces the list, and
     * refreshFreeGoods reuses it without a new request while it is non-empty.
     */
    private ArrayList<String> freeGoodsIds = new ArrayList<>();//免运费商品id

    /**
     * Used as a busy flag, not for thread exclusion. It is taken through tryAcquireLock when a
     * user action starts a freight refresh, and released by the isLocked and unlock pairs on the
     * freight chain's exit paths.
     */
    private ReentrantLock lock = new ReentrantLock();//锁定基本同步用的运费请求

    /**
     * One callback serves both wheel pickers. resultCode tells which picker answered, and result
     * carries the chosen string.
     */
    private TimedCallback selectCallback = new TimedCallback() {
        @Override
        public void callBack(int resultCode, Object result) {
            switch (resultCode) {
                case RESULT_DISMISS:
                    dateDialog.dismiss();
                    break;
                case RESULT_SEND_METHOD:
                    String method = (String) result;
                    // The choice applies only when the lock was free and is now taken. If a
                    // refresh was already holding it, tryAcquireLock releases it and returns true,
                    // so this choice is dropped and the picker stays open.
                    if (!tryAcquireLock()) {
                        mSendMethod.setText(method);
                        // Only these two methods carry freight. refreshFreeGoods now owns the lock
                        // and releases it when its chain ends or when it finds nothing to request.
                        if ("快递".equals(method) || "物流货运".equals(method)) {
                            refreshFreeGoods();
                        } else {
                            // Other methods need no freight request, so the lock just taken is
                            // released here, freight is forced to 0 and the fare-goods row is
                            // hidden.
                            if (lock.isLocked()) lock.unlock();
                            setFreightText(0D);
                            needFareGoodsListLayout.setVisibility(View.GONE);
                        }
                        // Writing default_send_method lets loadDefaultSendMethod restore this
                        // choice on the next screen; the second write under sendMethodKey is not
                        // read in this class.
                        PreferenceUtils.putString(getContext(), "default_send_method", method);
                        sendMethodDialog.dismiss();
                        PreferenceUtils.putString(getActivity(), sendMethodKey, method);
                        updateAddrVisibility(method);
                    }
                    break;
                case RESULT_DATE:
                    String date = (String) result;
                    // A date earlier than today makes compareDates return -1; the choice is
                    // rejected with a toast and the picker stays open for another pick.
                    if (DateUtils2.compareDates(date,
                            DateUtils2.getCurrentTime("yyyy-MM-dd")) == -1) {
                        ToastUtils.showToast(getActivity(), getString(R.string.jiaohuori_i3o));
                        return;
                    }
                    // An empty or ok result leaves the label unchanged, but the dialog still
                    // closes and the raw value is still saved under sendTimeKey.
                    if (date != null && !date.equals("") && !date.equals("ok")) {
                        mDeliveryTime.setText(date);
                    }
                    dateDialog.dismiss();
                    PreferenceUtils.putString(getActivity(), sendTimeKey, date);
                    break;
            }
        }
    };

    private void updateAddrVisibility(String method) {
        // The 上门自取 method hides the address row. Every other label, including the placeholder,
        // shows it.
        if ("上门自取".equals(method)) {
            mOrderAddr.setVisibility(View.GONE);
        } else {
            mOrderAddr.setVisibility(View.VISIBLE);
        }
    }

    public static MSubmitOrderFragment newInstance(String clientId, String clientName, String staffId, String orderId,
                                                   String uuid, String markUuid, String localOrdersNumber) {
        // Stores the arguments under the exact keys loadData reads back, so a key renamed here
        // must be renamed there. orderId and uuid may be null for a new order, and submitOrder
        // checks both for null.
        MSubmitOrderFragment fragment = new MSubmitOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("clientID", clientId);
        bundle.putString("staff_id", staffId);
        bundle.putString("uuid", uuid);
        bundle.putString("mark_uuid", markUuid);
        bundle.putString("orderId", orderId);
        bundle.putString("local_orders_number", localOrdersNumber);
        bundle.putString("client_name", clientName);

        fragment.setArguments(bundle);
        return fragment;
    }

    private void registerAddressReceiver() {
        addressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver only appends to the list. It does not redraw the shown address or
                // start a freight refresh.
                CommonAddress addModel = intent.getParcelableExtra("address");
                addressList.add(addModel);
            }
        };
        getContext().registerReceiver(addressReceiver, new IntentFilter("addressAddrList"));
    }

    /**
     * 加载客户数据，初始化视图
     */
    private void loadData() {
        // The arguments are read here, not in onCreate, because loadData runs from onCreateView
        // before anything else that needs them.
        clientId = getArguments().getString("clientID");
        staffId = getArguments().getString("staff_id");
        uuid = getArguments().getString("uuid");
        markUuid = getArguments().getString("mark_uuid");
        orderId = getArguments().getString("orderId");
        localOrdersNumber = getArguments().getString("local_orders_number");
        clientName = getArguments().getString("client_name");
        // Both client callbacks close this dialog. Only success calls bindListeners, so after a
        // failure the client-dependent views stay unfilled.
        LoadingDialog.show(getContext(), "");
        RequestService.loadClient(clientId)
                .subscribe(new SimpleObserver<BaseClient>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseClient data) {
                        client = data;
                        bindListeners();
                        LoadingDialog.dismissCurrent();
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showToast(getContext(), getString(R.string.jiazaishibai_gds));
                        LoadingDialog.dismissCurrent();
                    }
                });
        // Receiving addresses exist only for orders; return mode shows the fixed return address
        // from system settings. An error here is ignored and the address stays unset.
        if (MOrderValetActivity.isOrderMode) {
            RequestService.loadClientAddresses(clientId)
                    .subscribe(new SimpleObserver<List<CommonAddress>>() {

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull List<CommonAddress> addressModels) {
                            addressList.addAll(addressModels);
                            refreshReceiveAddress();
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                        }
                    });
        }
        // These run straight away, without waiting for the client, since neither reads it. The
        // receiver registered here must match the unregister in onDestroyView.
        registerAddressReceiver();
        initPageViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == REQUEST_ADDRESS) {//切换了地址后，修改运费和免运费商品
            if (data != null && data.getParcelableExtra("addressmodel") != null) {
                // If a freight refresh was running, tryAcquireLock releases the lock and returns
                // true, and the new address is discarded. Otherwise the lock is taken here and
                // refreshFreeGoods carries it to release.
                if (tryAcquireLock()) return;
                selectedAddress = data.getParcelableExtra("addressmodel");
                refreshReceiveAddress();
                refreshFreeGoods();
            }
        }
        if (resultCode == REQUEST_INVOICE) {//切换了发票信息后，修改免运费商品
            if (data != null && data.getSerializableExtra("invoiceParam") != null) {
                if (tryAcquireLock()) return;
                // The tax is recomputed first so that updateTotalPrice reads the new tax text.
                // Freight is refreshed afterwards because its base includes tax.
                invoiceParam = (HashMap<String, String>) data.getSerializableExtra("invoiceParam");
                updateInvoiceTax();
                updateTotalPrice();
                refreshFreeGoods();
            }
        }

        // 999 is the request code passed when MWorkTaskChoiseActivity is started from
        // onViewClicked. The result builds a multi-line task summary and stores id and tax in the
        // tag that submitOrder and the next task pick read.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            StringBuilder builder = new StringBuilder();
            builder.append(data.getStringExtra("job_no"));
            builder.append("        ");
            builder.append(data.getStringExtra("task_no"));
            builder.append("\n");
            builder.append(data.getStringExtra("job_task_name"));
            if (!StringUtils.isNullOrEmpty(data.getStringExtra("bill_name"))) {
                builder.append("\n");
                builder.append(data.getStringExtra("bill_name"));
            }
            taskMethodV.setText("");
            taskContent.setVisibility(View.VISIBLE);
            taskContent.setText(builder.toString());
            Map<String, String> selectJob = new HashMap<>();
            selectJob.put("id", data.getStringExtra("job_task_id"));
            selectJob.put("tax", data.getStringExtra("has_income_with_tax"));
            taskMethodV.setTag(selectJob);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before loadData, because loadData's synchronous parts and later
        // callbacks write to the bound views.
        View view = inflater.inflate(R.layout.fgm_m_submit_od, null);
        ButterKnife.bind(this, view);
        // Captured once per view so that repeated direct submits of a new cart send the same local
        // number.
        timeStamp = String.valueOf(System.currentTimeMillis());
        loadData();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in loadData. Each new view registers a fresh receiver, so
        // each must be removed when its view goes.
        getContext().unregisterReceiver(addressReceiver);
    }

    /**
     * Describe 显示收货地址，退货单显示退货地址
     */
    private void refreshReceiveAddress() {
        // Return mode shows the return contact, phone and address from system settings. A null
        // field hides its view, and the address tag keeps the raw address.
        if (!MOrderValetActivity.isOrderMode) {
            mAddodRcvAdd.setVisibility(View.GONE);
            mTvAddrTitle.setText(getString(R.string.tuihuodizhi_f3s));
            String returns_contact = MHomeActivity.systemInfo.getOrder_set().getReturns_contact();
            String returns_phone = MHomeActivity.systemInfo.getOrder_set().getReturns_phone();
            String returns_address = MHomeActivity.systemInfo.getOrder_set().getReturns_address();
            if (returns_contact == null) {
                mAddodRcvPersonName.setVisibility(View.GONE);
            } else {
                mAddodRcvPersonName.setText(returns_contact);
            }
            if (returns_address == null) {
                mAddodGdsRcvAddr.setVisibility(View.GONE);
            } else {
                mAddodGdsRcvAddr.setVisibility(View.VISIBLE);
                mAddodGdsRcvAddr.setText(returns_address);
            }
            if (returns_phone == null) {
                mAddodRcvPersonName.setVisibility(View.VISIBLE);
                mAddodRcvPersonPhone.setVisibility(View.GONE);
            } else {
                mAddodRcvPersonPhone.setVisibility(View.VISIBLE);
                mAddodRcvPersonPhone.setText(returns_phone);
            }
            mAddodGdsRcvAddr.setTag(returns_address);
        } else {
            // In order mode the resolved address fills the rows, with address and detail
            // concatenated in the text while the tag keeps only the detail. With no address, only
            // the add-address prompt is visible.
            CommonAddress sAddr = getSelectedAddress();
            if (sAddr != null) {
                mAddodRcvAdd.setVisibility(View.GONE);
                mAddodRcvPersonName.setVisibility(View.VISIBLE);
                mAddodRcvPersonPhone.setVisibility(View.VISIBLE);
                mAddodGdsRcvAddr.setVisibility(View.VISIBLE);
                mAddodRcvPersonName.setText(sAddr.getContact());
                mAddodRcvPersonPhone.setText(sAddr.getPhone());
                mAddodGdsRcvAddr.setText(sAddr.getAddress() + sAddr.getAddress_detail());
                mAddodGdsRcvAddr.setTag(sAddr.getAddress_detail());
            } else {
                mAddodRcvAdd.setVisibility(View.VISIBLE);
                mAddodRcvPersonName.setVisibility(View.GONE);
                mAddodRcvPersonPhone.setVisibility(View.GONE);
                mAddodGdsRcvAddr.setVisibility(View.GONE);
            }
        }
    }

    private void initPageViews() {
        // Home-ISS mode shows the purchase-mode, work-task and income sections, which submitOrder
        // then requires.
        if (AppHelper.isHomeIssEnabled()) {
            agentShopLayout.setVisibility(View.VISIBLE);
            taskMethodLayout.setVisibility(View.VISIBLE);
            srLayout.setVisibility(View.VISIBLE);
            InputFilter[] filters = new InputFilter[1];
            /*
              限制最多输入10个字符
             */
            filters[0] = new InputFilter.LengthFilter(10);
            ssEdt.setFilters(filters);
            //输入收入后计算毛利率
            ssEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null && !StringUtils.isNullOrEmpty(s.toString())) {
                        // Margin is (income - grand total) / grand total, shown as a percent
                        // rounded to 2 places. For example, income 120 and total 100 give 0.2,
                        // shown as 20 followed by %. Emptying the field leaves the last value
                        // shown.
                        double mll = (NumberUtils.toDouble(s.toString()) - NumberUtils.toDouble(mRealTotalPrice.getText().toString())) / NumberUtils.toDouble(mRealTotalPrice.getText().toString());
                        mmlV.setText(NumberUtils.round(mll * 100, 2) + "%");
                    }
                }
            });
        }

        // Either ISS flag swaps the delivery-date title for the expected-arrival wording.
        if (AppHelper.isHomeIssEnabled() || AppHelper.isCollaboratorIssEnabled()) {
            deliveryTimeTxt.setText(getString(R.string.qiwangdaohuo));
        }
    }

    public void updateInvoiceTax() {//修改发票信息
        // No invoice, or type F, resets invoiceParam to a fresh type-F map, so later reads never
        // see null. It also hides the tax row and zeroes the rate.
        if (invoiceParam == null || "F".equals(invoiceParam.get("invoicetype"))) {
            invoiceParam = new HashMap<String, String>();
            invoiceParam.put("invoicetype", "F");
            mAddodGdsTax.setText(getString(R.string.buxuyao_m25));
            mRlTaxes.setVisibility(View.GONE);
            taxRate = 0;
        } else {
            String text = null;
            if (invoiceParam.get("invoicetype").equals("F")) {
                text = getString(R.string.buxuyao_m25);
                taxRate = 0;
            } else if (invoiceParam.get("invoicetype").equals("P")) {
                text = getString(R.string.putongfa_e3o) + invoiceParam.get("point") + "%)";
                // For P and Z the rate is point / 100. For example, point 6 on an items total of
                // 200 gives rate 0.06 and a tax text of + followed by the formatted 12.
                taxRate = NumberUtils.toDouble(invoiceParam.get("point")) / 100.0;
            } else if (invoiceParam.get("invoicetype").equals("Z")) {
                text = getString(R.string.zengzhishui_mht) + invoiceParam.get("point") + "%)";
                taxRate = NumberUtils.toDouble(invoiceParam.get("point")) / 100.0;
            }
            mAddodGdsTax.setText(text);
            // The leading + is required, because updateTotalPrice and getTotalOrdersPrice drop the
            // first character before parsing this text.
            mOrderTaxes.setText("+" + CommonUtils.formatPrice(StringUtils.parseTextViewNumber(mOrderTotalPrice, true) * taxRate));
            mRlTaxes.setVisibility(View.VISIBLE);
        }
    }

    private void updateTotalPrice() {
        // Grand total is tax, counted only while the tax row is visible, plus items plus freight.
        // For example, tax 12, items 200 and freight 8 give 220.
        double taxMoney = (mOrderTaxes.getText() != null && mOrderTaxes.getVisibility() == View.VISIBLE) ?
                StringUtils.toDoubleOrZero(mOrderTaxes.getText().toString().substring(1)) : 0;
        mRealTotalPrice.setText(CommonUtils.formatPrice(taxMoney + (StringUtils.parseTextViewNumber(mOrderTotalPrice, false) + StringUtils.parseTextViewNumber(mEtFreight, true))));
    }

    private double getTotalOrdersPrice() {
        // Same sum without freight. It is the base for freight requests and for the fare-goods
        // screen, which must not include the fee being calculated.
        double taxMoney = (mOrderTaxes.getText() != null && mOrderTaxes.getVisibility() == View.VISIBLE) ?
                StringUtils.toDoubleOrZero(mOrderTaxes.getText().toString().substring(1)) : 0;
        return (taxMoney + StringUtils.parseTextViewNumber(mOrderTotalPrice, false));
    }

    private CommonAddress getSelectedAddress() {
        CommonAddress cAddLAdd = null;
        // Resolves lazily. An explicit choice is kept; otherwise the first address whose
        // is_default is T is cached, else the first in the list. With an empty list the result is
        // null, even if selectedAddress is set.
        if (addressList != null && addressList.size() != 0) {
            if (selectedAddress == null) {
                for (CommonAddress addModel : addressList) {
                    if ("T".equals(addModel.getIs_default())) {
                        selectedAddress = addModel;
                        cAddLAdd = selectedAddress;
                        break;
                    }
                }
                if (selectedAddress == null && addressList != null && addressList.size() > 0) {
                    selectedAddress = addressList.get(0);
                    cAddLAdd = selectedAddress;
                }
            } else {
                cAddLAdd = selectedAddress;
            }
        }
        return cAddLAdd;
    }

    private void bindListeners() {
        // Wired only after the client has loaded, since this method runs from the client success
        // callback.
        needFareGoodsListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the method and the address must have moved past the 请选择 placeholder before
                // the list can open.
                if ("请选择".equals(mSendMethod.getText().toString()) || "请选择".equals(mAddodGdsRcvAddr.getText().toString())) {
                    ToastUtils.showToast(getContext(), getString(R.string.order_no_fare_goods_tip));
                } else {
                    Intent intent = new Intent(getActivity(), MNeedFareGoodsListActivity.class);
                    // The list screen gets the same address, method, goods IDs and counts, and
                    // freight base used by the freight posts, so both see one cart state.
                    intent.putExtra("address_id", getSelectedAddress() == null ? "" : getSelectedAddress().getAddress_id());
                    intent.putExtra("distrib_mode", mSendMethod.getText().toString());
                    intent.putExtra("total_orders_price", String.valueOf(getTotalOrdersPrice()));
                    intent.putExtra("goods_id", goodsId);
                    intent.putExtra("goods_num", goodsNum);
                    intent.putExtra("client_id", clientId);
                    AppHelper.startActivityWithRightSlide(intent, getActivity());
                }
            }
        });
        // The client name and clearing form come from the loaded client, which is the reason this
        // method waits for it.
        mTvClientName.setText(client.getClient_name());
        mTvPayMethod.setText(client.getClearing_form());
        updateButtonsForMode();
        showGoodsSummary();
        loadDefaultSendMethod();
        showGoodsImages();
        refreshReceiveAddress();
        if (MOrderValetActivity.isOrderMode) {//订单，可修改发票信息和运费
            updateInvoiceTax();
            initFreightViews();
        }
        // The total is loaded last. In order mode its updateTotalPrice call reads the tax row that
        // updateInvoiceTax has just set.
        loadTotalPrice();
    }

    /**
     * 读取上次选择的配送方式
     */
    private void loadDefaultSendMethod() {
        // Restores only the label and the address visibility; no freight request starts here,
        // because initFreightViews does that next.
        if (!StringUtils.isNullOrEmpty(PreferenceUtils.getString(getContext(), "default_send_method"))) {
            String readdefalutmethod = PreferenceUtils.getString(getContext(), "default_send_method");
            mSendMethod.setText(readdefalutmethod);
            updateAddrVisibility(readdefalutmethod);
        }
    }

    private void initFreightViews() {
        // Any freight edit, typed or set by setFreightText, immediately refreshes the grand total.
        mEtFreight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotalPrice();
            }
        });
        // Manual refresh with the current free-goods IDs. It does not go through tryAcquireLock.
        mIvFreightEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestFreight(freeGoodsIds);
            }
        });
        // The initial freight load runs only if the lock could be taken. loadGoodsIds also fills
        // goodsId and goodsNum for the fare-goods screen.
        if (!tryAcquireLock()) {
            refreshFreeGoods();
            loadGoodsIds();
        }
    }

    private void loadGoodsIds() {
        // The cart's comma-joined IDs and counts are computed off the main thread. The results are
        // stored on the main thread for later freight posts and for the fare-goods screen.
        Observable.create(new ObservableOnSubscribe<String[]>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String[]> e) {
                e.onNext(getCartGoodsInfo());
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<String[]>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String[] strings) {
                        goodsId = strings[0];
                        goodsNum = strings[1];
                        if ("".equals(goodsId)) {
                            needFareGoodsListLayout.setVisibility(View.GONE);
                        } else {
                            needFareGoodsListLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A failure while reading the cart releases the lock so that later user
                        // actions are not blocked.
                        if (lock.isLocked()) lock.unlock();
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 加载免运费商品数据
     */
    protected void refreshFreeGoods() {
        // Without a network the lock is released and no request is made, so later address, invoice
        // or method changes still work.
        if (!HttpHelper.isNetworkAvailable(getContext())) {
            if (lock.isLocked()) lock.unlock();
            return;
        }
        // A request is made only for 快递 or 物流货运 with a real address chosen; any other state just
        // releases the lock.
        if (("快递".equals(mSendMethod.getText().toString()) || "物流货运".equals(mSendMethod.getText().toString()))
                && !"请选择".equals(mAddodGdsRcvAddr.getText().toString())) {//已选择地址时
            // Free-goods IDs are already known, so the 2027 post is skipped and the fee is
            // requested directly.
            if (freeGoodsIds.size() > 0) {//之前已经获取过了
                if ("".equals(goodsId)) {
                    needFareGoodsListLayout.setVisibility(View.GONE);
                } else {
                    needFareGoodsListLayout.setVisibility(View.GONE);
                }
                requestFreight(freeGoodsIds);
                return;
            }
            // This path reads the cart again before posting, so goodsId and goodsNum always match
            // the current cart state.
            LoadingDialog.show(getActivity(), getString(R.string.loading));
            Observable.create(new ObservableOnSubscribe<String[]>() {
                @Override
                public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String[]> e) {
                    e.onNext(getCartGoodsInfo());
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<String[]>() {
                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull String[] strings) {
                            goodsId = strings[0];
                            goodsNum = strings[1];
                            if ("".equals(goodsId)) {
                                needFareGoodsListLayout.setVisibility(View.GONE);
                            } else {
                                needFareGoodsListLayout.setVisibility(View.GONE);
                            }
                            // Posts getFreightFreeGoods under mark 2027. networkSuccess replaces
                            // freeGoodsIds from the reply and then calls requestFreight.
                            String url = C.BaseUrl;
                            Map<String, String> reqParam = new HashMap<>();
                            reqParam.put("skey", AppHelper.deviceId);
                            reqParam.put("client_id", clientId);
                            reqParam.put("address_id", getSelectedAddress() == null ? "" : getSelectedAddress().getAddress_id());
                            reqParam.put("distrib_mode", mSendMethod.getText().toString());
                            reqParam.put("source_device", "android");
                            reqParam.put("goods_id", goodsId);
                            Map<String, String> params = new HashMap<>();
                            params.put("c", "OrderManager");
                            params.put("a", "getFreightFreeGoods");
                            params.put("val", JsonUtils.toJson(reqParam));
                            HttpHelper.postFragment(MSubmitOrderFragment.this, url, 2027, params);
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            if (lock.isLocked()) lock.unlock();
                            e.printStackTrace();
                        }
                    });
        } else if (lock.isLocked()) {//切换其他配送方式时
            lock.unlock();
        }
    }

    private String[] getCartGoodsInfo() {
        // Builds parallel comma-joined goods IDs and counts in base units: middle_units count
        // times base2middle_unit_rate, any other unit count times conversion_number. A gift on an
        // option adds its ID and count pair at once, while the main count is appended after all
        // options of that goods.
        StringBuilder ids = new StringBuilder();
        StringBuilder nums = new StringBuilder();
        for (String key : MHomeActivity.cartGoodsMap.keySet()) {
            MCartOfflineGoodsModel goodsModel = MHomeActivity.cartGoodsMap.get(key);
            if (goodsModel != null) {
                ids.append(goodsModel.goods_id);
                ids.append(",");
                double count = 0;
                for (MCartOfflineOptionsModel optionsModel : goodsModel.optionsList) {
                    // Worked example: goods A with options 2 base_units and 3 middle_units at rate
                    // 6, the second carrying a gift of 1 base unit. The result is ids A,A and nums
                    // 1.0,20.0, where the gift pair comes first.
                    if ("base_units".equals(optionsModel.units)) {
                        count += NumberUtils.toDouble(optionsModel.options_count).doubleValue();
                    } else if ("middle_units".equals(optionsModel.units)) {
                        count += NumberUtils.toDouble(optionsModel.options_count).doubleValue() *
                                NumberUtils.toDouble(goodsModel.base2middle_unit_rate).doubleValue();
                    } else {
                        count += NumberUtils.toDouble(optionsModel.options_count).doubleValue() *
                                NumberUtils.toDouble(goodsModel.conversion_number).doubleValue();
                    }
                    if (!StringUtils.isNullOrEmpty(optionsModel.zsNum)) {
                        ids.append(goodsModel.goods_id);
                        ids.append(",");
                        double giftCount = 0;
                        if ("base_units".equals(optionsModel.zsUnit)) {
                            giftCount += NumberUtils.toDouble(optionsModel.zsNum).doubleValue();
                        } else if ("middle_units".equals(optionsModel.zsUnit)) {
                            giftCount += NumberUtils.toDouble(optionsModel.zsNum).doubleValue() *
                                    NumberUtils.toDouble(goodsModel.base2middle_unit_rate).doubleValue();
                        } else {
                            giftCount += NumberUtils.toDouble(optionsModel.zsNum).doubleValue() *
                                    NumberUtils.toDouble(goodsModel.conversion_number).doubleValue();
                        }
                        nums.append(giftCount);
                        nums.append(",");
                    }
                }
                nums.append(count);
                nums.append(",");
            }
        }
        // Trims the trailing commas. This needs at least one non-null goods entry, since
        // deleteCharAt on an empty builder throws.
        ids.deleteCharAt(ids.length() - 1);
        nums.deleteCharAt(nums.length() - 1);
        return new String[]{ids.toString(), nums.toString()};
    }

    /**
     * 请求运费
     */
    private void requestFreight(final ArrayList<String> freeGoodsIds) {
        // Maps the method label to the server's mode, kd or hy. Any other method sets freight to 0
        // and sends nothing.
        String mode = "";
        if ("快递".equals(mSendMethod.getText().toString())) {
            mode = "kd";
        } else if ("物流货运".equals(mSendMethod.getText().toString())) {
            mode = "hy";
        } else {
            mEtFreight.setText("0");
            return;
        }
        // Without a network, the lock is released and the current freight is kept.
        if (!HttpHelper.isNetworkAvailable(getContext())) {
            if (lock.isLocked()) lock.unlock();
            return;
        }
        final String addMode = mode;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> e) {
                // The free-goods value is computed off the main thread, and the post is built on
                // the main thread because it reads views.
                e.onNext(calculateSpecialPrice(freeGoodsIds));
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<String>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String totalSpecialPrice) {
                        String url = C.BaseUrl;
                        Map<String, String> reqParam = new HashMap<>();
                        reqParam.put("skey", AppHelper.deviceId);
                        reqParam.put("client_id", clientId);
                        reqParam.put("city_id", getSelectedAddress() == null ? "" : getSelectedAddress().getCity_id());
                        reqParam.put("distrib_mode", addMode);
                        // The freight base excludes free goods. For example, items 200 plus tax 12
                        // minus free goods worth 50 sends 162.
                        reqParam.put("total_orders_price", String.valueOf(getTotalOrdersPrice() - NumberUtils.toDouble(totalSpecialPrice).doubleValue()));
                        reqParam.put("goods_id", goodsId);
                        reqParam.put("goods_num", goodsNum);
                        Map<String, String> params = new HashMap<>();
                        params.put("c", "OrderManager");
                        params.put("a", "getFreight");
                        params.put("val", JsonUtils.toJson(reqParam));
                        // Mark 2016 routes the reply to the freight branch of networkSuccess, or
                        // of networkFailure, where the lock is released.
                        HttpHelper.postFragment(MSubmitOrderFragment.this, url, 2016, params);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 已上锁时解锁并返回true，否则尝试上锁并返回false
     */
    private boolean tryAcquireLock() {
        // The return value means that a refresh was already running. The lock is released in that
        // case rather than left held, which lets the next action proceed.
        if (lock.isLocked()) {
            lock.unlock();
            return true;
        } else {
            try {
                // Because isLocked was false, tryLock normally takes the lock at once; the
                // 5-second wait matters only if another thread holds it. An interrupt leaves the
                // lock untaken, yet false is still returned.
                lock.tryLock(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private String calculateSpecialPrice(ArrayList<String> freeGoodsIds) {
        // Sums the line value of goods listed in freeGoodsIds, using the unit's special price
        // unless it is -1, in which case chosen_price is used. For example, 2 base units at
        // special 5 and 1 middle unit at rate 6 with chosen price 3 add 10 + 18 = 28.
        double specialPrice = 0.0;
        for (String key : MHomeActivity.cartGoodsMap.keySet()) {
            MCartOfflineGoodsModel goodsModel = MHomeActivity.cartGoodsMap.get(key);
            if (goodsModel != null) {
                for (MCartOfflineOptionsModel optionModel : goodsModel.optionsList) {
                    if (freeGoodsIds.contains(goodsModel.goods_id)) {//免运费的商品不计入总价
                        if ("base_units".equals(optionModel.units)) {
                            double price = optionModel.specialPrice == -1 ? optionModel.chosen_price : optionModel.specialPrice;
                            specialPrice += price * NumberUtils.toDouble(optionModel.options_count).doubleValue();
                        } else if ("middle_units".equals(optionModel.units)) {
                            double price = optionModel.specialMiddlePrice == -1 ? optionModel.chosen_price : optionModel.specialMiddlePrice;
                            specialPrice += price * (NumberUtils.toDouble(optionModel.options_count).doubleValue() *
                                    NumberUtils.toDouble(goodsModel.base2middle_unit_rate).doubleValue());
                        } else {
                            double price = optionModel.specialBigPrice == -1 ? optionModel.chosen_price : optionModel.specialBigPrice;
                            specialPrice += price * (NumberUtils.toDouble(optionModel.options_count).doubleValue() *
                                    NumberUtils.toDouble(goodsModel.conversion_number).doubleValue());
                        }
                    }
                }
            }
        }
        return String.valueOf(specialPrice);
    }

    private void updateButtonsForMode() {
        // Return mode hides the delivery, dispatch, invoice and buyer sections and clears the
        // address click. The address shown there comes from system settings and cannot be chosen.
        if (!MOrderValetActivity.isOrderMode) {
            mAddBtn.setText(getString(R.string.tijiaotui_dts));
            mExtraInfoTitle.setText(getString(R.string.tuihuobeizhu_w0c));
            mOrderDelivery.setVisibility(View.GONE);
            mOrderDispatch.setVisibility(View.GONE);
            mOrderInvoice.setVisibility(View.GONE);
            mLlBuyInfo.setVisibility(View.GONE);
            mOrderAddr.setOnClickListener(null);
        } else {
            mAddBtn.setText(getString(R.string.tijiaodingdan_woh));
            mExtraInfoTitle.setText(getString(R.string.dingdanbeizhu_de4));
            mOrderDelivery.setVisibility(View.VISIBLE);
            mOrderInvoice.setVisibility(View.VISIBLE);
            mOrderDispatch.setVisibility(View.VISIBLE);
            mLlBuyInfo.setVisibility(View.VISIBLE);
        }
    }

    private void loadTotalPrice() {
        // Return mode has no tax or freight, so the items total goes straight into the grand
        // total. Order mode writes the items total and then recomputes the grand total.
        RequestService.calculateCartPrice(MHomeActivity.cartGoodsMap)
                .subscribe(new SimpleObserver<Double>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Double aDouble) {
                        if (!MOrderValetActivity.isOrderMode) {
                            mRealTotalPrice.setText(CommonUtils.formatPrice(aDouble));
                        } else {
                            mOrderTotalPrice.setText(CommonUtils.formatPrice(aDouble));
                            updateTotalPrice();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    private void showGoodsImages() {
        List<MCartOfflineGoodsModel> goodsModels = new ArrayList<>();//封装后的商品数据
        goodsModels.addAll(MHomeActivity.cartGoodsMap.values());
        float dimendivider = CommonUtils.getDimenPixelById(R.dimen.dimen_8_dip);
        // Adding one gap to the available width allows for the last thumbnail needing no trailing
        // gap. The margins are 20dip on each side.
        int containerWidth = (int) (AppHelper.screenWidth - CommonUtils.getDimenPixelById(R.dimen.dimen_20_dip) * 2 + dimendivider);
        int imgeViewWidth = (int) (CommonUtils.getDimenPixelById(R.dimen.dimen_104_dip) + dimendivider);
        // Example at 3 px per dip on a 1080 px screen: (1080 - 120 + 24) / (312 + 24) gives 2.
        int maxShowNum = containerWidth / imgeViewWidth;
        int dimen = CommonUtils.getDimenPixelById(R.dimen.dimen_104_dip);
        ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams(dimen, dimen);
        ViewGroup.LayoutParams divdierParams = new ViewGroup.LayoutParams(CommonUtils.getDimenPixelById(R.dimen.dimen_8_dip), dimen);
        mImgContainer.removeAllViews();


        // With maxShowNum 2, one goods or three or more show maxShowNum - 1 thumbnails; zero or
        // exactly two show them all. The size guard keeps get(i) in range.
        if (goodsModels.size() >= maxShowNum - 1 && goodsModels.size() != maxShowNum) {
            for (int i = 0; i < maxShowNum - 1; i++) {
                SimpleDraweeView imageView = new SimpleDraweeView(getContext());
                imageView.setLayoutParams(imgParams);
                if (StringUtils.isNullOrEmpty(goodsModels.get(i).goods_picture)) {
                    imageView.setImageResource(R.drawable.invalid);
                } else {
                    imageView.setImageURI(Uri.parse(goodsModels.get(i).goods_picture));
                }
                mImgContainer.addView(imageView);
                View spaceView = new View(getContext());
                spaceView.setLayoutParams(divdierParams);
                spaceView.setBackgroundColor(getResources().getColor(R.color.white));
                mImgContainer.addView(spaceView);

            }
        } else {
            // Only this branch hides the show-more row, and only when at least one goods exists.
            for (int i = 0; i < goodsModels.size(); i++) {
                SimpleDraweeView imageView = new SimpleDraweeView(getContext());
                imageView.setLayoutParams(imgParams);
                if (StringUtils.isNullOrEmpty(goodsModels.get(i).goods_picture)) {
                    imageView.setImageResource(R.drawable.invalid2);
                } else {
                    imageView.setImageURI(Uri.parse(goodsModels.get(i).goods_picture));
                }
                mImgContainer.addView(imageView);
                View spaceView = new View(getContext());
                spaceView.setLayoutParams(divdierParams);
                spaceView.setBackgroundColor(getResources().getColor(R.color.white));
                mLlShowMore.setVisibility(View.GONE);
                mImgContainer.addView(spaceView);
            }
        }
    }

    /**
     * 显示商品种数和总数量
     */
    private void showGoodsSummary() {
        // counts[0] is the number of distinct goods and counts[1] the total quantity, both
        // formatted for display.
        RequestService.countCartGoods(MHomeActivity.cartGoodsMap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<double[]>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull double[] counts) {
                        mTvListNumber.setText(getString(R.string.gong_djc) + CommonUtils.formatQuantity("" + counts[0])
                                + "种商品 " + CommonUtils.formatQuantity("" + counts[1]) + getString(R.string.ge_e3c));
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    @OnClick({R.id.addBtn, R.id.order_list, R.id.ll_list, R.id.order_dispatch, R.id.order_addr, R.id.order_invoice,
            R.id.order_delivery, R.id.shop_method2, R.id.shop_method, R.id.task_method_layout, R.id.addLocalBtn})
    public void onViewClicked(View view) {
        // The two submit buttons differ only in the last flag: addBtn posts to the server,
        // addLocalBtn stores a pending local record.
        switch (view.getId()) {
            case R.id.addBtn:
                //提交新建订单或退货单
                submitOrder(getBuildSubmitItemOrNull(), !MOrderValetActivity.isOrderMode, false);
                break;
            case R.id.order_list:
            case R.id.ll_list:
                back();
                break;
            case R.id.order_dispatch:
                showSelectDialog(R.id.order_dispatch);
                break;
            case R.id.order_addr:
                // Request code 0 is used. The result is recognised by result code REQUEST_ADDRESS
                // in onActivityResult.
                Intent listIntent = new Intent(getActivity(), MReceiveAddrListActivityNew.class);
                listIntent.putExtra("type", MReceiveAddrListActivityNew.AddrListMode.Choose);
                listIntent.putExtra("client_id", clientId);
                listIntent.putExtra("orders_id", orderId);
                listIntent.putParcelableArrayListExtra("ADDRLIST", addressList);
                startActivityForResult(listIntent, 0);
                break;
            case R.id.order_invoice:
                Intent invoiceIntent = new Intent(getActivity(), MInvoiceChoiceActivity.class);
                invoiceIntent.putExtra("type", "");
                invoiceIntent.putExtra("invoiceParam", invoiceParam);
                invoiceIntent.putExtra("baseClient", client);
                invoiceIntent.putExtra("client_id", clientId);
                // Also request code 0; the result is recognised by result code REQUEST_INVOICE.
                startActivityForResult(invoiceIntent, 0);
                break;
            case R.id.order_delivery:
                showSelectDialog(R.id.order_delivery);
                break;
            case R.id.shop_method2:
                shopMethodV.setSelected(false);
                shopMethodV2.setSelected(true);
                break;
            case R.id.shop_method:
                shopMethodV2.setSelected(false);
                shopMethodV.setSelected(true);
                break;

            case R.id.task_method_layout:
                Intent intent = new Intent(getContext(), MWorkTaskChoiseActivity.class);
                // The current task id is passed so the choice screen can mark it.
                if (taskMethodV.getTag() != null) {
                    intent.putExtra("job_task_id", ((Map<String, String>) taskMethodV.getTag()).get("id"));//选中任务ID
                }
                intent.putExtra("client_id", clientId);
                // The request code 999 must match the check in onActivityResult.
                AppHelper.startFragmentForResult(intent, this, 999);
                break;

            case R.id.addLocalBtn:
                submitOrder(getBuildSubmitItemOrNull(), !MOrderValetActivity.isOrderMode, true);
                break;
        }
    }

    private void back() {
        // Goes back by having the system shell inject key event 4. An IOException from exec is
        // only printed.
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec("input keyevent 4");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showSelectDialog(int viewId) {
        switch (viewId) {
            case R.id.order_dispatch:
                // Each opening creates a new picker and stores it in the field, so selectCallback
                // dismisses the instance that answered. Method choices come from the order
                // settings' delivery list.
                sendMethodDialog = new WheelMethodPicker(getContext(), R.style.Translucent_NoTitle, selectCallback,
                        MHomeActivity.systemInfo.getOrder_set().getDelivery().toArray(
                                new String[MHomeActivity.systemInfo.getOrder_set().getDelivery().size()]), 0);
                sendMethodDialog.setBottomAnimation(R.style.dialog_up_anim);
                sendMethodDialog.show();
                break;
            case R.id.order_delivery:
                dateDialog = new WheelTimePicker(getContext(), R.style.Translucent_NoTitle, selectCallback, null, 0);
                dateDialog.setBottomAnimation(R.style.dialog_up_anim);
                dateDialog.show();
                break;
        }
    }

    /**
     * 提交新建订单或退货单
     */
    private void submitOrder(MSubnitItem submitData, boolean isRecover, boolean isSaveLocal) {
        // A null item means getBuildSubmitItemOrNull has already shown a validation toast.
        if (submitData == null) return;
        if (MHomeActivity.cartGoodsMap == null || MHomeActivity.cartGoodsMap.size() == 0) {
            ToastUtils.showToast(getContext(), getString(R.string.gouwuche_eeo));
            return;
        }
        // Home-ISS mode requires both a purchase-mode choice and a work task before anything is
        // sent.
        boolean isPassthrough = false;
        Map<String, String> selectJob = null;
        if (AppHelper.isHomeIssEnabled()) {
            if (!shopMethodV.isSelected() && !shopMethodV2.isSelected()) {
                ToastUtils.showToast(getActivity(), "请选择是否代购");
                return;
            }
            isPassthrough = shopMethodV.isSelected();
            if (taskMethodV.getTag() == null) {
                ToastUtils.showToast(getActivity(), "请选择工作任务");
                return;
            }
            selectJob = (Map<String, String>) taskMethodV.getTag();
        }
        LoadingDialog.show(getContext(), getString(R.string.tijiaozhong_u7e));//"提交中..."
        String url = C.BaseUrl;
        Map<String, String> reqParam = new HashMap<>();
        reqParam.put("skey", AppHelper.deviceId);
        reqParam.put("cart", buildCartJson());
        reqParam.put("client_id", clientId);
        reqParam.put("client_name", clientName);
        reqParam.put("staff_id", staffId);
        reqParam.put("remark", submitData.getRemark());
        // One specific manufacturer and model string is tagged as a handheld-terminal source;
        // every other device reports android.
        if ("kaicomK7".equals(DeviceInfo.getManufacturer() + DeviceInfo.getModel())) {
            reqParam.put("source_device", "android_pda");
        } else {
            reqParam.put("source_device", "android");
        }
        // Orders carry consignee, invoice, delivery, freight and internal note fields taken from
        // the submit item. Home-ISS adds passthrough, task and income.
        if (MOrderValetActivity.isOrderMode) {//新建订单
            reqParam.put("consignee", submitData.getConsignee());
            reqParam.put("consignee_contact", submitData.getConsignee_contact());
            reqParam.put("consignee_phone", submitData.getConsignee_phone());
            reqParam.put("consignee_address", submitData.getConsignee_address());
            reqParam.put("register_address", submitData.getRegister_address());
            reqParam.put("register_tel", submitData.getRegister_tel());
            reqParam.put("city_id", submitData.getCity_id());
            reqParam.put("address_id", submitData.getAddress_id());
            reqParam.put("invoice_type", submitData.getInvoice_type());
            reqParam.put("delivery_date", submitData.getDelivery_date());
            reqParam.put("distrib_mode", submitData.getShips_type());
            reqParam.put("invoice_title", submitData.getInvoice_title());
            reqParam.put("invoice_content", submitData.getInvoice_content());
            reqParam.put("bank", submitData.getBank());
            reqParam.put("bank_account", submitData.getBank_account());
            reqParam.put("account_name", submitData.getAccount_name());
            reqParam.put("taxpayer_number", submitData.getTaxpayer_number());
            reqParam.put("internal_comtion", submitData.getInnerCommun());
            reqParam.put("freight", submitData.getSendFee());
            if (AppHelper.isHomeIssEnabled()) {
                reqParam.put("is_passthrough", isPassthrough ? "1" : "0");
                if (selectJob != null) {
                    reqParam.put("job_task_id", selectJob.get("id"));
                }
                reqParam.put("income_with_tax", ssEdt.getText().toString());
            }
        } else {//退货单
            // Returns instead send the fixed return contact, phone and address from system
            // settings.
            reqParam.put("returns_contact", MHomeActivity.systemInfo.getOrder_set().getReturns_contact());
            reqParam.put("returns_phone", MHomeActivity.systemInfo.getOrder_set().getReturns_phone());
            reqParam.put("returns_address", MHomeActivity.systemInfo.getOrder_set().getReturns_address());
        }
        String dateNumber = DateUtils2.getCurrentTime("yyyyMMddHHmmss");
        String localNumber = "";
        try {
            // A new record (uuid null) gets dh for orders or th for returns, followed by timeStamp
            // when posting or by the current yyyyMMddHHmmss time when saving locally. A resumed
            // record reuses localOrdersNumber and adds the prefix unless the number already
            // contains h, as both prefixes do.
            if (uuid == null) {
                if (timeStamp != null) {
                    if (!timeStamp.contains("h")) {
                        localNumber = (MOrderValetActivity.isOrderMode ? "dh" : "th") + (isSaveLocal ? dateNumber : timeStamp);
                    } else {
                        if (isSaveLocal) {
                            localNumber = (dateNumber);
                        } else {
                            localNumber = (timeStamp);
                        }
                    }
                }
            } else {
                if (localOrdersNumber != null) {
                    if (!localOrdersNumber.contains("h")) {
                        localNumber = (MOrderValetActivity.isOrderMode ? "dh" : "th") + (localOrdersNumber);
                    } else {
                        localNumber = localOrdersNumber;
                    }
                }
            }
            // Only a number longer than a bare two-letter prefix is sent.
            if (localNumber.length() > 2) {
                reqParam.put("local_orders_number", localNumber);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (orderId != null) {
            reqParam.put("orders_id", orderId);
        }
        Map<String, String> params = new HashMap<>();
        params.put("c", "SynManager");
        if (!MOrderValetActivity.isOrderMode) {
            params.put("a", "synReturns");
        } else {
            params.put("a", "synOrders");
        }
        // The request parameters are nested as a JSON string under val, beside c and a; the same
        // map is posted or stored locally.
        params.put("val", JsonUtils.toJsonString(reqParam));
        if (isSaveLocal) {// 加入待提交清单
            MOrderLocalBean model = new MOrderLocalBean();
            model.setLocal_orders_number(localNumber);
            model.setAccountId(MHomeActivity.systemInfo.getAccounts_id());
            model.setParams(JsonUtils.toJsonString(params));
            model.setReturn(!MOrderValetActivity.isOrderMode);
            // The generated uuid is kept in the field, so repeated local saves update the same
            // record key.
            uuid = uuid == null ? UUID.randomUUID().toString() : uuid;
            model.setUUID(uuid);
            model.setMarkUuid(markUuid);
            model.setClientName(client.getClient_name());
            model.setOrderGoodsCount("" + MHomeActivity.cartGoodsMap.size());
            model.setOrderPrice(mRealTotalPrice.getText().toString());
            model.setClientId(clientId);
            model.setStatus(getString(R.string.daitongbu_cko));
            model.setDate(DateUtils2.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
            model.setOrderName(dateNumber);
            // The whole cart map is stored as JSON with nulls serialised, together with the
            // ready-made request in params.
            String cartJson = new GsonBuilder().serializeNulls().create().toJson(MHomeActivity.cartGoodsMap);
            model.setCartOfflineGoodsMap(cartJson);
            saveLocalOrder(model, dateNumber);
        } else {//提交服务器
            // Mark 411 routes the reply to the submit branch of networkSuccess.
            HttpHelper.postFragment(this, url, 411, params);
        }
    }

    private MSubnitItem getBuildSubmitItemOrNull() {
        MSubnitItem submitData = new MSubnitItem();
        submitData.setInvoice_type(invoiceParam == null ? "F" : invoiceParam.get("invoicetype"));
        //订单处理,退货单无这些数据非空校验
        if (MHomeActivity.systemInfo.getOrder_set().getDelivery_date().equals("T")
                && MHomeActivity.systemInfo.getOrder_set().getDelivery_date_option().equals("required")
                && (StringUtils.isNullOrEmpty(mDeliveryTime.getText().toString()) || getString(R.string.qingxuanze_l1b).equals(mDeliveryTime.getText().toString()))
                && MOrderValetActivity.isOrderMode) {
            // The check applies only in order mode when the settings mark the delivery date as
            // enabled (T) and required, and the label is empty or still shows the placeholder.
            ToastUtils.showToast(getContext(), getString(R.string.qingxuanze_hrx));
            return null;
        }
        submitData.setDelivery_date(mDeliveryTime.getText().toString());
        // The consignee falls back to the client name and the city to the client's area when no
        // address has been chosen.
        submitData.setConsignee(selectedAddress == null ? (client == null ? "" : client.getClient_name()) : selectedAddress.getConsignee());
        submitData.setConsignee_contact(mAddodRcvPersonName.getText().toString());
        submitData.setConsignee_phone(mAddodRcvPersonPhone.getText().toString());
        submitData.setConsignee_address(mAddodGdsRcvAddr.getText().toString());
        submitData.setCity_id(selectedAddress == null ? (client == null ? "" : client.getArea_id()) : selectedAddress.getCity_id());
        // getSelectedAddress is called first so that a default address can still be resolved into
        // selectedAddress before its id is read.
        submitData.setAddress_id(getSelectedAddress() == null ? "" : selectedAddress.getAddress_id());
        submitData.setRemark(mExtraInfo.getText().toString());
        submitData.setShips_type(mSendMethod.getText().toString());
        submitData.setInvoice_title(invoiceParam == null ? "" : invoiceParam.get("invoice_title"));
        submitData.setInvoice_content(invoiceParam == null ? "" : invoiceParam.get("invoice_content"));
        submitData.setBank(invoiceParam == null ? "" : invoiceParam.get("bank"));
        submitData.setBank_account(invoiceParam == null ? "" : invoiceParam.get("bank_account"));
        submitData.setTaxpayer_number(invoiceParam == null ? "" : invoiceParam.get("taxpayer_number"));
        submitData.setRegister_address(invoiceParam == null ? "" : invoiceParam.get("register_address"));
        submitData.setRegister_tel(invoiceParam == null ? "" : invoiceParam.get("register_tel"));
        submitData.setSendFee(mEtFreight.getText().toString());
        submitData.setInnerCommun(mCommunicationInfo.getText().toString());
        return submitData;
    }

    private String buildCartJson() {

        List<Map<String, String>> items = new ArrayList<>();
        // Remarks saved for this client and cart mark are loaded into goodsRemarks before the
        // items are built.
        List<MCartMark> marks = CartGoodsManager.findCartMarks(clientId, null, markUuid);
        if (!ListUtils.isNullOrEmpty(marks)) {
            for (MCartMark mark : marks) {
                goodsRemarks.put(mark.goodsId, mark.content);
            }
        }
        for (String key : MHomeActivity.cartGoodsMap.keySet()) {
            MCartOfflineGoodsModel goodsModel = MHomeActivity.cartGoodsMap.get(key);
            for (MCartOfflineOptionsModel optionModel : goodsModel.optionsList) {
                Map<String, String> cartMap = new HashMap<>();
                cartMap.put("price_id", optionModel.price_id);
                cartMap.put("goods_id", goodsModel.goods_id);
                cartMap.put("number", optionModel.options_count);
                cartMap.put("units", optionModel.units);
                cartMap.put("gift_number", optionModel.zsNum);
                cartMap.put("gift_units", optionModel.zsUnit);
                // Remarks are looked up by cart map key, not by goods_id. A gift remark uses the
                // same key with _GIFT appended.
                cartMap.put("remark", goodsRemarks.get(key));
                cartMap.put("gift_remark", goodsRemarks.get(key + "_GIFT"));
                // update_price is sent only when the unit has a special price (not -1), so
                // otherwise the server applies its own price.
                if (("middle_units").equals(optionModel.units)) {
                    if (optionModel.specialMiddlePrice != -1) {//如果该商品有特价优先传递特价
                        cartMap.put("update_price", String.valueOf(optionModel.specialMiddlePrice));//中包装的特价
                    }
                } else if (("container_units").equals(optionModel.units)) {
                    if (optionModel.specialBigPrice != -1) {
                        cartMap.put("update_price", String.valueOf(optionModel.specialBigPrice));//大包装的特价
                    }
                } else {
                    if (optionModel.specialPrice != -1) {
                        cartMap.put("update_price", String.valueOf(optionModel.specialPrice));//最小包装的特价
                    }
                }
                items.add(cartMap);

            }
        }

        return new com.google.gson.Gson().toJson(items);

    }

    /**
     * Describe 保存本地订单信息
     */

    private void saveLocalOrder(MOrderLocalBean model, String date) {
        // The loading dialog opens on subscribe. On success, event 8 is dispatched with the local
        // time number in place of an order number, the grand total and the client name, the same
        // shape a server submit uses.
        RequestService.saveOrderLocalBean(model)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Boolean success) {
                        if (success) {
                            LoadingDialog.dismissCurrent();
                            ((MCartActivity) getActivity()).fragmentListener.dispatchEvent(8, 0,
                                    new String[]{date, mRealTotalPrice.getText().toString(), client.getClient_name()});
                        }

                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        LoadingDialog.show(getContext(), "");
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        LoadingDialog.dismissCurrent();
                        ToastUtils.showToast(getContext(), getString(R.string.baocunshibai_fhv));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void networkSuccess(int httpMark, Object object) {
        switch (httpMark) {
            case 411://提交订单
                if (MOrderValetActivity.isOrderMode) {//订单
                    MSubmitReturnModel model = (MSubmitReturnModel) JsonUtils.fromJson(object.toString(), MSubmitReturnModel.class);
                    // An unparseable reply or one without data counts as failure. The server's
                    // message field is shown when present, else the default text.
                    if (model == null || model.getData() == null) {//提交失败
                        String msg = getString(R.string.tijiaoshibai_d9h);
                        try {
                            JSONObject orgin = new JSONObject(object.toString());
                            msg = orgin.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (msg != null) {
                            ToastUtils.showToast(getContext(), msg);
                        }

                        return;
                    }
                    MSubmitReturnModel.DataBean dataBean = model.getData();
                    // Stock or limit problems come back as a list. The server message is shown and
                    // the limits are copied onto the cart.
                    if (!dataBean.is_success() && dataBean.getList() != null && dataBean.getList().size() > 0) {
                        if (model.getMessage() != null) {
                            ToastUtils.showToast(getContext(), model.getMessage());
                        }
                        applyReturnLimits(dataBean.getList());
                        return;
                    }
                    // On success the pending local record is removed and event 8 carries the order
                    // number, discount total and client name.
                    if (dataBean.isEnough()) {
                        String orderNum = String.valueOf(dataBean.getOrders_num());
                        String totalAmount = String.valueOf(dataBean.getDiscount_total());
                        deleteLocalOrder();
                        String[] strArr = new String[]{orderNum, totalAmount, client.getClient_name()};
                        ((MCartActivity) getActivity()).fragmentListener.dispatchEvent(8,
                                0, strArr);
                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.yucunkuan_d3b));//"预存款不足，请联系客户同事!"
                    }
                } else {//退货单
                    try {
                        // Return replies are read directly as JSON. A local record is deleted only
                        // when this submit came from one, which uuid being set indicates.
                        JSONObject rootObj = new JSONObject(object.toString());
                        JSONObject data = rootObj.getJSONObject("data");
                        String returnNum = data.getString("returns_num");
                        String totalAmount = data.getString("discount_total");
                        if (returnNum != null && totalAmount != null) {
                            if (uuid != null) {
                                deleteLocalOrder();
                            }
                            String[] strArr = new String[]{returnNum, totalAmount, client.getClient_name()};
                            ((MCartActivity) getActivity()).fragmentListener.dispatchEvent(8,
                                    0, strArr);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                //继续按运费结果解析
            case 2016://运费相关
                // Reached by 2016 replies and also by 411 replies that did not return early, so a
                // submit reply is parsed as a FreightBean too. A reply that fails to parse
                // releases the lock and stops.
                FreightBean freightBean = (FreightBean) JsonUtils.fromJson(object.toString(), FreightBean.class);
                if (freightBean == null) {
                    if (lock.isLocked()) lock.unlock();//失败的请求，同步手段打开锁
                    break;
                }
                FreightBean.Freight data = freightBean.getData();
                if (data != null) {
                    Double freight = data.getFreight();
                    // A free threshold above zero fills the tip text. Otherwise the tip row is
                    // hidden, and the freight is written in both cases.
                    if (data.getFree() > 0) {//免运费额度大于0时更新免运费提示
                        updateFreightTip(data);
                        setFreightText(freight);
                    } else {
                        setFreightText(freight);
                        mTvFreightTip.setVisibility(View.GONE);
                    }
                }
                if (lock.isLocked()) lock.unlock();//成功的请求，同步手段打开锁
                break;
            case 2027: {
                NeedFareGoodsResult result = (NeedFareGoodsResult) JsonUtils.fromJson(object.toString(), NeedFareGoodsResult.class);
                // The list is replaced, not merged. A non-empty list makes refreshFreeGoods skip
                // the free-goods request on later calls.
                freeGoodsIds = new ArrayList<>();
                // A null result or data leaves the list empty, so the fee is then requested with
                // no goods excluded.
                if (result != null && result.getData() != null) {
                    for (NeedFareGoodsResult.DataBean.ChargeGoodsBean bean : result.getData().getFreeGoods()) {
                        freeGoodsIds.add(bean.getGoods_id());
                    }
                }
                requestFreight(freeGoodsIds);
                break;
            }
        }
    }

    /**
     * Setting this text fires the freight watcher, which recomputes the grand total.
     */
    private void setFreightText(Double freight) {
        mEtFreight.setText(CommonUtils.formatPrice(freight));
    }

    private void updateFreightTip(FreightBean.Freight data) {
        // The tip text is filled only when the reply names a freight type.
        if (!TextUtils.isEmpty(data.getType())) {
            mTvFreightTip.setVisibility(View.GONE);
            mTvFreightTip.setText(getFreightTipText(data));
        } else {
            mTvFreightTip.setVisibility(View.GONE);
        }
    }

    private String getFreightTipText(FreightBean.Freight data) {
        // The wording follows the freight type: amount, count or weight threshold. Any other type
        // falls back to the amount wording.
        String type = data.getType();
        String free = CommonUtils.formatByAccuracy(data.getFree() + "", 1);
        String tip;
        if (FreightType.PRICE.getDesc().equals(type)) {//满足一定金额即不要运费
            tip = "（满" + free + "元免运费）";
        } else if (FreightType.COUNT.getDesc().equals(type)) {
            tip = "（数量满" + free + "免运费）";
        } else if (FreightType.WEIGHT.getDesc().equals(type)) {
            tip = "（满" + free + "kg免运费）";
        } else {
            tip = "（满" + free + "元免运费）";
        }
        return tip;
    }

    private void applyReturnLimits(final List<MSubmitReturnModel.DataBean.ListBean> list) {
        LoadingDialog.show(getContext(), "");
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Boolean> e) throws Exception {
                // Copies the server's per-option limits (min_ok, available_ok, available_number)
                // and the goods min_order onto the cart option whose price_id matches. These
                // writes change the shared cart map in place.
                boolean isConform = true;
                for (MSubmitReturnModel.DataBean.ListBean goodsModel : list) {
                    for (MSubmitReturnModel.DataBean.ListBean.OptionDataBean optionModel : goodsModel.getOption_data()) {
                        MCartOfflineGoodsModel goods = MHomeActivity.cartGoodsMap.get(goodsModel.getGoods_id());
                        if (goods != null) {
                            for (MCartOfflineOptionsModel option : goods.optionsList) {
                                // isConform stays true only if no returned option matched a cart
                                // option.
                                if (option != null && option.price_id.equals(optionModel.getPrice_id())) {
                                    option.min_ok = optionModel.getMin_ok();
                                    goods.min_order = goodsModel.getMin_order();

                                    option.available_ok = optionModel.getAvailable_ok();
                                    option.available_number = optionModel.getAvailable_number();
                                    isConform = false;
                                }
                            }
                        }
                    }
                }
                e.onNext(isConform);
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Boolean>() {
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        LoadingDialog.dismissCurrent();
                        ToastUtils.showToast(getContext(), getString(R.string.jiazaishibai_gds));
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Boolean isConform) {
                        LoadingDialog.dismissCurrent();
                        if (!isConform) {
                        }
                    }
                });
    }

    /**
     * 删除本地数据数据
     */
    private void deleteLocalOrder() {
        // Looks up the pending record by uuid and deletes the first match. With no match nothing
        // is deleted, and errors are ignored.
        RequestService.queryByFields(MOrderLocalBean.class, new String[]{"uuid"}, uuid)
                .subscribe(new SimpleObserver<List<MOrderLocalBean>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull List<MOrderLocalBean> data) {
                        if (data != null && data.size() > 0) {
                            RequestService.deleteOrderLocalBean(data.get(0))
                                    .subscribe(new SimpleObserver<Boolean>() {
                                        @Override
                                        public void onNext(@io.reactivex.annotations.NonNull Boolean aBoolean) {
                                            com.orhanobut.logger.d.b(getString(R.string.shanchuchenggong_g82), new Object[0]);
                                        }

                                        @Override
                                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }
                });
    }

    @Override
    public void networkFailure(int httpMark, Object object) {
        // Only the freight posts release the lock here. A failed 411 submit has no branch.
        switch (httpMark) {
            case 2016:
                if (lock.isLocked()) lock.unlock();//失败的请求，同步手段打开锁
                break;
            case 2027:
                if (lock.isLocked()) lock.unlock();
                break;
        }
    }
}
