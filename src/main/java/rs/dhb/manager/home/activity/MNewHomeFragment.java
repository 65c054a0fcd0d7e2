/*
 * Builds the manager home screen. On view creation it binds views, registers on the event bus,
 * wires click and pull-to-refresh listeners, then sends four POST requests to the same base URL,
 * each tagged with its own request code. Every response comes back through networkSuccess, which
 * uses that code to parse the JSON and fill the pending-order badges, the shortcut grid, the
 * notice flipper or an update dialog. Customer summary figures are requested only after an
 * event-bus parameter map supplies a non-empty role, and that role picks the labels and values the
 * summary shows.
 */
package rs.dhb.manager.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.UpdateDHBResult;
import com.rs.dhb.message.model.MessageDetailResult;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.view.DHBDownloadDialog;
import com.rs.dhb.view.UpdateDialog;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import rs.dhb.manager.common.LiveShowLauncher;
import rs.dhb.manager.common.RouteNavigator;
import rs.dhb.manager.adapter.CommonButtonAdapter;
import rs.dhb.manager.home.model.CustomerDataResult;
import rs.dhb.manager.home.model.PrivilegesModelResult;
import rs.dhb.manager.home.model.WaitOfficeDataResult;

/**
 * Implements NetworkCallback so HttpHelper can hand every response and failure back here, tagged
 * with the request code the caller passed.
 */
public class MNewHomeFragment extends DHBFragment implements NetworkCallback {
    //顶部待处理订单图标
    @BindView(R.id.image_mhome_icon_receipt)
    FrameLayout image_mhome_icon_receipt;//待确认收款订单
    @BindView(R.id.image_mhome_icon_ship)
    FrameLayout image_mhome_icon_ship;//待发货订单
    @BindView(R.id.image_mhome_icon_out)
    FrameLayout image_mhome_icon_out;//待出库订单
    @BindView(R.id.image_mhome_icon_order)
    FrameLayout image_mhome_icon_order;//待审核订单
    //文字广告
    @BindView(R.id.view_flipper_notice)
    ViewFlipper mFlipperNotice;
    @BindView(R.id.home_notice_more_tv)
    ImageView home_notice_more_tv;
    @BindView(R.id.rl_feedback_suggestion)
    View rl_feedback_suggestion;
    @BindView(R.id.rl_placard)
    View rl_placard;
    //今日订单
    @BindView(R.id.tv_num_today_payment_amount)
    TextView tv_num_today_payment_amount;
    @BindView(R.id.tv_num_today_order_amount)
    TextView tv_num_today_order_amount;
    @BindView(R.id.tv_title_today_refund_amount_num)
    TextView tv_title_today_refund_amount_num;//今日退款金额或累计提成
    @BindView(R.id.tv_title_today_order_num)
    TextView tv_title_today_order_num;//订单数量
    @BindView(R.id.tv_title_active_customer_num)
    TextView tv_title_active_customer_num;//活跃客户数或本月提成
    @BindView(R.id.tv_title_active_customer)
    TextView tv_title_active_customer;//活跃客户或本月提成的标题
    @BindView(R.id.tv_title_today_refund_amount)
    TextView tv_title_today_refund_amount;//今日退款金额或累计提成的标题
    //线条
    @BindView(com.rs.push.R.id.line1)
    View mLine1;
    @BindView(R.id.line2)
    View mLine2;
    //功能区
    @BindView(R.id.rv_category)
    RecyclerView mRvCategory;
    //更新相关
    private UpdateDHBResult.UpdateDHBData updateData;
    /**
     * Replaced by the package URL in checkUpdate before the dialog appears; the download callback
     * reads this field only when the user confirms, so it always uses the latest value.
     */
    private String apkUrl = "https://mobile.app-download.example/app/latest.apk";
    private UpdateDialog updateDialog;
    /**
     * Static, so every instance of this fragment shares it and it outlives a single view. It is
     * assigned only as a side effect of onParamsChanged, and showCustomerData branches on it.
     */
    private static String userRole;
    private List<PrivilegesModelResult.CommonButtonModel> commonButtons;
    /**
     * Holds the last map received from the event bus, so a pull-to-refresh can replay it through
     * onParamsChanged.
     */
    private Map<String, String> params;
    @BindView(R.id.live_show)
    ImageView liveShowBannerImg;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    public static MNewHomeFragment newInstance() {
        return new MNewHomeFragment();
    }

    //顶部收缩容器相关
    @BindView(R.id.top_data_collection_layout)
    FrameLayout topDataLayout;
    @BindView(R.id.notice_layout)
    LinearLayout noticeLayout;
    @BindView(R.id.line_bg1)
    View topLine;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fgm_m_new_home, null);
        ButterKnife.bind(this, rootView);
        EventBusUtils.register(this);//注册到事件主线
        bindListeners();
        // Runs after binding and listener setup, so the response callbacks always find bound
        // views. Customer data is not part of this batch because it needs the role first.
        loadAllData();
        return rootView;
    }

    /**
     * The four requests run independently and can finish in any order; each response updates only
     * its own area of the screen.
     */
    private void loadAllData() {
        requestWaitOfficeData();//请求工作流待处理区
        requestPrivileges();//请求权限及自选常用按钮区
        requestMessages();//消息区
        requestUpgradeInfo();
    }


    private void bindListeners() {
        rl_feedback_suggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.navigate("/m/suggestion/fadeback", null);
            }
        });
        rl_placard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.navigate("/m/message/company_placard", null);
            }
        });
        liveShowBannerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveShowLauncher.launch(getContext());
            }
        });
        // Only pull-down refresh is used; load-more is turned off on the next line.
        refreshLayout.setHeaderView(new SinaRefreshView(getContext()));
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                super.onRefresh(layout);
                // Replays the stored parameters first, so the customer summary is fetched again
                // when a role is known. A null map triggers no customer request.
                onParamsChanged(params);
                loadAllData();

            }
        });
    }


    /**
     * The dimension is read already converted to pixels and truncated to int. The same size and
     * colours are shared by all four badges.
     */
    private void showWaitOfficeData(WaitOfficeDataResult.WaitOfficeData data) {
        int textSize = (int) getResources().getDimension(R.dimen.theme_dimes_common_10dp);
        int bgColor = getResources().getColor(R.color.theme_color_vice_red);
        int textColor = getResources().getColor(R.color.white);
        bindBadge(textSize,bgColor,textColor,image_mhome_icon_receipt,data.getPending_check_money(),"待确认收款订单");
        bindBadge(textSize,bgColor,textColor,image_mhome_icon_ship,data.getPending_deliver(),"待发货订单");
        bindBadge(textSize,bgColor,textColor,image_mhome_icon_out,data.getPending_stock(),"待出库订单");
        bindBadge(textSize,bgColor,textColor,image_mhome_icon_order,data.getPending_check_order(),"待审核订单");
    }

    /**
     * Turns one pending-count model into a badge on its icon and sets the icon's click target. A
     * value counts only if StringUtils.isNumeric accepts it: "12" gives a badge of 12, while null,
     * "" or "abc" gives 0, and 0 takes the path that strips QBadgeView children from the
     * container's parent instead.
     */
    private void bindBadge(int textSize, int bgColor, int textColor, FrameLayout container,
                           final WaitOfficeDataResult.WaitOfficeModel model, final String title) {
        int num = 0;
        if (model != null && StringUtils.isNumeric(model.getValue())) {
            num = Integer.parseInt(model.getValue());
        }
        if (num != 0) {
            // Each non-zero response builds a fresh badge view and binds it to the container with
            // fixed gravity, offset, padding and no shadow.
            QBadgeView hbadge = new QBadgeView(getActivity());
            hbadge.bindTarget(container).setBadgeNumber(num).setBadgeTextSize(textSize, false).setBadgeTextColor(textColor).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(0, -2, true).setBadgePadding(4, true).setShowShadow(false).setBadgeBackgroundColor(bgColor);
        } else {
            // On the zero path the search runs over the container's parent, not the container
            // itself.
            int childCount = ((ViewGroup) container.getParent()).getChildCount();
            for (int j = childCount; j > 0; j--) {
                View child = ((ViewGroup) container.getParent()).getChildAt(j);
                if (child instanceof QBadgeView) {
                    ((ViewGroup) container.getParent()).removeView(child);
                }
            }
        }
        // Setting the listener again on each response replaces the earlier one, so the click
        // always uses the newest model. Nothing happens on click if the model was null.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model != null) {
                    WaitOfficeDataResult.Param param = model.getParam();
                    Bundle bundle = new Bundle();
                    // Status wins over settle status: a param with status "2" and settle status
                    // "1" sends only order_type=2. The start and stop times are added on their own
                    // whenever they are present.
                    if (param != null && !TextUtils.isEmpty(param.getStatus())) {
                        bundle.putString("order_type", param.getStatus());
                    } else if (param != null && !TextUtils.isEmpty(param.getSettle_status())) {
                        bundle.putString("pay_status", param.getSettle_status());
                    }
                    if (param != null && !TextUtils.isEmpty(param.getStart_time())) {
                        bundle.putString("start_time", param.getStart_time());
                    }
                    if (param != null && !TextUtils.isEmpty(param.getStop_time())) {
                        bundle.putString("stop_time", param.getStop_time());
                    }
                    if (bundle != null) {
                        // The caption passed in by showWaitOfficeData becomes the title of the
                        // order list screen.
                        bundle.putString("title", title);
                    } else {
                        bundle.putString("title", "订单列表");
                    }
                    RouteNavigator.navigate("/m/order/stock", bundle);
                }
            }
        });
    }
    public void showLiveBanner(){
        // The null check lets callers use this before the view is bound without a crash.
        if(liveShowBannerImg!=null) {
            liveShowBannerImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides the collapsible top area together with its divider. Neither view is
     * null-checked, so this must run only after onCreateView has bound them.
     */
    public void setTopDataVisible(boolean isOpen) {//设置顶部收缩区域的可见性
        topDataLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        topLine.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }


    @Override
    public void networkSuccess(int requestCode, Object result) {
        // Each code here matches the one a request method passes to HttpHelper: 103 customer data,
        // 104 pending items, 105 shortcuts, 702 notices, 608 upgrade info. A null parse result or
        // null data is skipped with no message.
        if (requestCode == 103) {//辅助数据
            CustomerDataResult objectCustomerDataResult = (CustomerDataResult) JsonUtils.fromJson(result.toString(), CustomerDataResult.class);
            if (objectCustomerDataResult != null && objectCustomerDataResult.getData() != null) {
                showCustomerData(objectCustomerDataResult.getData());
            }
        } else if (requestCode == 104) {//待处理区
            WaitOfficeDataResult result1 = (WaitOfficeDataResult) JsonUtils.fromJson(result.toString(), WaitOfficeDataResult.class);
            if (result1 != null && result1.getData() != null) {
                showWaitOfficeData(result1.getData());
            }
        } else if (requestCode == 105) {//权限及自选常用按钮区
            PrivilegesModelResult result1 = (PrivilegesModelResult) JsonUtils.fromJson(result.toString(), PrivilegesModelResult.class);
            if (result1 != null && result1.getData() != null) {
                showCommonButtons(result1.getData().getHasPrivileCommonButtonList());
            }
        } else if (requestCode == 702) {//消息区
            MessageDetailResult messageDetailResult = (MessageDetailResult) JsonUtils.fromJson(result.toString(), MessageDetailResult.class);
            if (messageDetailResult != null && messageDetailResult.getData() != null) {
                showNotices(messageDetailResult.getData().getMsgSystem());
            }
        } else if (requestCode == 608) {//检测app更新
            UpdateDHBResult objectUpdateDHBResult = (UpdateDHBResult) JsonUtils.fromJson(result.toString(), UpdateDHBResult.class);
            if (objectUpdateDHBResult != null&&objectUpdateDHBResult.getData()!=null) {
                onUpdateData(objectUpdateDHBResult.getData());
            }
        }
        // Runs for every code, so the first response of a refresh batch ends the refresh animation
        // even while the other requests are still in flight.
        refreshLayout.finishRefreshing();
    }

    /**
     * Public so an update result can be fed in from outside as well as from the 608 response. It
     * keeps the data so that checkUpdate and the dialog can read it.
     */
    public void onUpdateData(UpdateDHBResult.UpdateDHBData data) {
        this.updateData = data;
        checkUpdate();
    }

    private void checkUpdate() {
        // The dialog appears only when the installed build code is below the parsed server version
        // code and a context is attached. For example, build 120 with version_code "121" shows it,
        // and "120" does not.
        if (updateData != null && getContext() != null && !(AppHelper.getBuildCode() >= NumberUtils.parseNumber(updateData.getVersion_code()))) {
            apkUrl = updateData.getPackage_url();
            showUpdateDialog();
        }

    }

    private void showUpdateDialog() {
        Map<String, String> map = new HashMap<>();
        map.put("version", updateData.getVersion());
        map.put("size", updateData.getPackage_size());
        map.put("content", updateData.getUpdate_content());
        //是否强制更新
        map.put("force", updateData.getIs_force_update());

        // If a dialog is already showing, no second one is opened, so repeated refreshes do not
        // stack update dialogs.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }

        // The callback ignores its event type and data: any callback from the dialog opens the
        // download dialog with the current apkUrl.
        updateDialog = new UpdateDialog(getContext(), R.style.Translucent_NoTitle, new TimedCallback() {
            @Override
            public void callBack(int eventType, Object data) {
                DHBDownloadDialog downloadDialog = new DHBDownloadDialog(getActivity(), apkUrl, R.style.Translucent_NoTitle);
                downloadDialog.show();
            }
        }, map);
        updateDialog.setAnimationStyle(R.style.dialog_up_anim);
        updateDialog.show();
    }

    private void showCommonButtons(final List<PrivilegesModelResult.CommonButtonModel> buttons) {
        // A null or empty list hides only the divider mLine2. Otherwise a new four-column grid
        // manager and a new adapter replace the old ones on every response.
        if (buttons == null || buttons.size() == 0) {
            CommonUtils.setVisibilityAll(View.GONE, mLine2);
        } else {
            CommonUtils.setVisibilityAll(View.VISIBLE, mLine2);
            mRvCategory.setLayoutManager(new DHBGridLayoutManager(getActivity(), 4));
            CommonButtonAdapter commonButtonAdapter = new CommonButtonAdapter(buttons);
            commonButtonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (buttons != null && buttons.get(position) != null) {
                        // One alias is sent to the host activity's dialog check instead of its
                        // route, but only when MHomeActivity's static systemInfo holds a dialog
                        // that has a type. This casts the host activity to MHomeActivity.
                        if ("代客下单".equals(buttons.get(position).getAlias()) && getActivity() != null && MHomeActivity.systemInfo.getDialog() != null
                                && MHomeActivity.systemInfo.getDialog().getDialog_type() != null) {
                            ((MHomeActivity) getActivity()).checkDialogAndProceed();
                        } else {
                            openCommonButton(buttons.get(position));
                        }
                    }
                }
            });
            mRvCategory.setAdapter(commonButtonAdapter);
        }
    }


    /**
     * Uses the button key as a route path. An empty key only shows a toast. Otherwise the path is
     * normalized, and two routes get a bundle built from it, while every other route gets a null
     * bundle.
     */
    private void openCommonButton(PrivilegesModelResult.CommonButtonModel commonButtonModel) {
        String path = commonButtonModel.getKey();
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast(getActivity(), "路由为空");
        } else {
            Bundle bundle = null;
            path = RouteNavigator.normalizePath(path);
            if ("/m/order/stock".equals(path)) {
                // For the order list, the button's param string is parsed into a bundle. Its
                // status value is copied into order_type, so a param with status "3" opens the
                // list with order_type "3", titled with the button's alias.
                bundle = RouteNavigator.parseBundle(commonButtonModel.getParam());
                if (bundle != null) {
                    bundle.putString("order_type", bundle.getString("status"));
                    bundle.putString("title", commonButtonModel.getAlias());
                }
            }
            if ("/m/message/im".equals(path)) {
                bundle = new Bundle();
                // The message route gets a client flag of 1.
                bundle.putInt("client", 1);
            }
            RouteNavigator.navigate(path, bundle);
        }
    }

    /**
     * Fills the three summary figures the same way for every role, then picks labels and values by
     * userRole. Boss and indoorwork both show active customers and today's refunds, falling back
     * to "0" and "0.00" when the value is empty. Salesman shows monthly and total commission with
     * no fallback. Any other role or a null role leaves the last two labels and values as they
     * were.
     */
    private void showCustomerData(CustomerDataResult.CustomerData customerData) {

        tv_num_today_payment_amount.setText(customerData.getToday_pay_money());
        tv_num_today_order_amount.setText(customerData.getToday_order_money());
        tv_title_today_order_num.setText(customerData.getToday_order_number());
        if ("boss".equals(userRole)) {
            tv_title_active_customer.setText("活跃客户");
            tv_title_today_refund_amount.setText("今日退款金额");
            tv_title_active_customer_num.setText(StringUtils.isNullOrEmpty(customerData.getActive_customer()) ? "0" : customerData.getActive_customer());
            tv_title_today_refund_amount_num.setText(StringUtils.isNullOrEmpty(customerData.getReturn_money()) ? "0.00" : customerData.getReturn_money());
        } else if ("indoorwork".equals(userRole)) {
            tv_title_active_customer.setText("活跃客户");
            tv_title_today_refund_amount.setText("今日退款金额");
            tv_title_active_customer_num.setText(StringUtils.isNullOrEmpty(customerData.getActive_customer()) ? "0" : customerData.getActive_customer());
            tv_title_today_refund_amount_num.setText(StringUtils.isNullOrEmpty(customerData.getReturn_money()) ? "0.00" : customerData.getReturn_money());
        } else if ("salesman".equals(userRole)) {
            tv_title_active_customer.setText("本月提成");
            tv_title_today_refund_amount.setText("累计提成");
            tv_title_active_customer_num.setText(customerData.getCommission_by_month());
            tv_title_today_refund_amount_num.setText(customerData.getCommission_by_total());
        }

    }

    /**
     * A failure only ends the refresh animation; every area keeps what it showed before.
     */
    @Override
    public void networkFailure(int requestCode, Object result) {
        refreshLayout.finishRefreshing();
    }


    /**
     * Every request method uses this shape: the fields c and a name the server handler, and val
     * carries a JSON object of device id, device type and current version. This one also adds
     * app_type, and its response is tagged 608.
     */
    private void requestUpgradeInfo() {
        String url = C.BaseUrl;
        Map<String, String> objects = new HashMap<>();
        objects.put("skey", AppHelper.deviceId);
        objects.put("device_type", C.getDeviceType());
        objects.put("current_version", AppHelper.getVersionTag());
        objects.put("app_type", C.getAppType());

        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "getUpgradeInfo");
        params.put("val", JsonUtils.mapToJson(objects));
        HttpHelper.postFragmentWithCallback(this, this, url, 608, params);
    }

    /**
     * Called only from onParamsChanged, once a role is known, and not from loadAllData.
     */
    private void requestCustomerData() {//查询辅助信息
        String url = C.BaseUrl;
        Map<String, String> objects = new HashMap<>();
        objects.put("skey", AppHelper.deviceId);
        objects.put("device_type", C.getDeviceType());
        objects.put("current_version", AppHelper.getVersionTag());
        Map<String, String> params = new HashMap<>();
        params.put("c", "HomeManager");
        params.put("a", "myCustomer");
        params.put("val", JsonUtils.mapToJson(objects));
        HttpHelper.postFragmentWithCallback(this, this, url, 103, params);

    }

    private void requestWaitOfficeData() {//待处理区
        String url = C.BaseUrl;
        Map<String, String> objects = new HashMap<>();
        objects.put("skey", AppHelper.deviceId);
        objects.put("device_type", C.getDeviceType());
        objects.put("current_version", AppHelper.getVersionTag());
        Map<String, String> params = new HashMap<>();
        params.put("c", "HomeManager");
        params.put("a", "standbyEvents");
        params.put("val", JsonUtils.mapToJson(objects));
        HttpHelper.postFragmentWithCallback(this, this, url, 104, params);
    }


    private void requestPrivileges() {//权限区
        String url = C.BaseUrl;
        Map<String, String> objects = new HashMap<>();
        objects.put("skey", AppHelper.deviceId);
        objects.put("device_type", C.getDeviceType());
        objects.put("current_version", AppHelper.getVersionTag());
        Map<String, String> params = new HashMap<>();
        params.put("c", "Manager");
        params.put("a", "getPrivileges");
        params.put("val", JsonUtils.mapToJson(objects));
        HttpHelper.postFragmentWithCallback(this, this, url, 105, params);
    }


    private void requestMessages() {//消息公告区
        // A loading dialog opens before this request. This is the only request sent through
        // postFragment rather than postFragmentWithCallback, and it asks for the first page of ten
        // system messages.
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> objects = new HashMap<>();
        objects.put("skey", AppHelper.deviceId);
        objects.put("step", String.valueOf(10));
        objects.put("page", String.valueOf(1));
        Map<String, String> params = new HashMap<>();
        params.put("c", "MsgManager");
        params.put("a", "msgSystemList");
        params.put("val", JsonUtils.mapToJson(objects));
        HttpHelper.postFragment(this, url, 702, params);
    }

    //处理消息详情数据
    public void showNotices(final List<MessageDetailResult.MessageDetails> datas) {
        // An empty or null list hides the whole notice row and its divider mLine1.
        if (datas == null || datas.size() == 0) {
            CommonUtils.setVisibilityAll(View.GONE, noticeLayout, mLine1);
        } else {
            // Clearing the flipper first keeps a refresh from adding a second copy of each notice.
            mFlipperNotice.removeAllViews();
            CommonUtils.setVisibilityAll(View.VISIBLE, noticeLayout, mLine1);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (final MessageDetailResult.MessageDetails detail : datas) {
                TextView textView = new TextView(getActivity());
                textView.setText(detail.getDocument_title());
                textView.setGravity(Gravity.CENTER_VERTICAL);
                // The text size is given in pixels because CommonUtils returns the dimension
                // already converted.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimenPixelById(R.dimen.dimen_24_dip));
                textView.setTextColor(CommonUtils.getColorById(R.color.new_black_text_color4));
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setLayoutParams(params);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "system");
                        // Each listener captures its own notice id, so tapping a line opens the
                        // notice that line shows.
                        bundle.putString("detailItem", detail.getSys_notice_id());
                        RouteNavigator.navigate("/m/message/system_detail", bundle);
                    }
                });
                mFlipperNotice.addView(textView);
            }
            // The more button gets its listener only when there is at least one notice.
            home_notice_more_tv.setClickable(true);
            home_notice_more_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("a", "system");
                    bundle.putString("title", getString(R.string.xitonggonggao_cfp));
                    RouteNavigator.navigate("/m/message/system_placard", bundle);
                }
            });
        }
    }

    //响应参数广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParamsChanged(Map<String, String> params) {
        // Runs on the main thread for each Map posted on the event bus. The role is read from the
        // "manager_rose" key inside the condition, so userRole is overwritten even when it ends up
        // null. For example, a map with manager_rose "salesman" stores that role and requests data
        // tagged 103, which later fills the commission labels. A map without the key sets userRole
        // to null and sends no request.
        this.params = params;
        if (params != null && ((userRole = params.get("manager_rose")) != null) && !TextUtils.isEmpty(userRole)) {
            requestCustomerData();
        }

    }

    public void onStringsChanged(String[] values) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the event bus stops sending parameter
        // maps once the fragment is destroyed.
        EventBusUtils.unregister(this);
    }
}
