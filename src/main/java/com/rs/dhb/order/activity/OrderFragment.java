/*
 * Shows the user's orders as a paged, pull-to-refresh list with optional search text, a filter
 * dialog and a combined-payment header. requestOrders builds the query from searchContent and
 * getQueryParams and posts it with flag 412. networkSuccess parses the reply and passes it to
 * showOrders, which appends to orderDataList and decides whether the end-of-list footer appears.
 * currentPage, totalPages and footerShown are shared by requestOrders, showOrders and
 * networkFailure; every reset path empties orderDataList and sets both page counters to 0 before
 * requestOrders runs, so the next request fetches page 1. Broadcasts and the item click callback
 * meet through clickedPosition, which marks the row that a payment or receipt event updates.
 */
package com.rs.dhb.order.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OrderListViewAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.order.model.CombinePayStaticsResult;
import com.rs.dhb.order.model.OrderFilterBean;
import com.rs.dhb.order.model.OrderScreeningItem;
import com.rs.dhb.order.model.SimpleOrderItem;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.redpack.RedPackPopup;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.OrderFilterDialog;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单处理类
 */
public class OrderFragment extends DHBFragment implements NetworkCallback {
    /**
     * Page name passed to MobclickAgent in both onResume and onPause, so the start and end calls
     * report the same page.
     */
    public static final String TAG = "OrderFragment";
    @BindView(R.id.order_list)
    PullToRefreshListView order_listV;
    @BindView(R.id.order_sch)
    RelativeLayout searchLayout;//搜索布局
    @BindView(R.id.order_filter)
    TextView filterTV;//筛选文本
    @BindView(R.id.order_sch_content)
    TextView searchContentV;//搜索内容
    @BindView(R.id.goodslist_sch_hint)
    TextView searchHitV;//搜索提示
    @BindView(R.id.order_list_load_f)
    LinearLayout failureLayout;//数据加载失败布局
    @BindView(R.id.load_f_tips)
    TextView failureTips;//失败提示语句

    /**
     * These header views are not bound by ButterKnife; initView looks them up inside
     * combinePayView after inflating the combined_pay layout.
     */
    Button combinePayBtn;//马上合单按钮
    TextView combinePayPrice;//金额
    TextView combinePayNum;//数量

    TextView combinePayNumLabel;//数量标签

    View combinePayView;//合单零担

    View footerView;//底部脚标视图

    View rootView;//布局视图
    private String searchContent;//搜索内容

    /**
     * Holds every page loaded so far; the adapter is built on this same list, so clearing it and
     * calling notifyDataSetChanged empties the visible rows.
     */
    private List<SimpleOrderItem.OrderData> orderDataList;//订单列表
    /**
     * Created by showOrders on the first non-empty reply and kept when the view is recreated.
     */
    private OrderListViewAdapter adapter;//订单适配器

    private SimpleOrderItem.OrderItem orderItem;//订单数据项
    /**
     * 0 means no page has been requested since the last reset; requestOrders turns 0 into 1 and
     * then adds one per further page.
     */
    private int currentPage;//当前页
    /**
     * Stays 0 until showOrders computes it from a reply's count; requestOrders checks for the last
     * page only once it is non-zero.
     */
    private int totalPages;//总页数

    /**
     * Set by the filter dialog callback; when null or empty, getQueryParams falls back to a
     * one-year date range.
     */
    private Map<String, String> screeningParams;//筛选参数

    /**
     * Index into orderDataList of the last row clicked; the broadcast receiver uses it to pick the
     * row to update.
     */
    private int clickedPosition;//被点击的条目位置
    /**
     * Filled by the flag 427 reply; while it is null, the combine-pay button click does nothing.
     */
    private CombinePayStaticsResult.DataBean.PaymentBean paymentBean;//合单零担实体类
    /**
     * Guards the registerReceiver calls in onCreateView so a recreated view does not register
     * again; onDestroy unregisters the receiver.
     */
    private boolean receiverRegistered;//广播接收器是否已注册
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_order, null);

        // Each getter in the chain is checked for null, otherwise combinedPayFlag keeps its "F"
        // default. This must run before initView, which reads the flag to decide whether to add
        // the combined-pay header.
        if(DhbApplication.config!=null
                &&DhbApplication.config.getOrder_set()!=null
                &&DhbApplication.config.getOrder_set().getIs_combined_payment()!=null){
            this.combinedPayFlag = DhbApplication.config.getOrder_set().getIs_combined_payment();
        }
        //注入
        ButterKnife.bind(this, rootView);

        initView();//初始化视图

        // The adapter outlives the view, so a recreated list view gets the existing adapter back
        // instead of waiting for showOrders to build one.
        if (adapter != null) {
            order_listV.setAdapter(adapter);//新视图重新填充适配器
        }

        if (!receiverRegistered) {
            receiverRegistered = true;
            // Payment completion, confirmed receipt, cart checkout and red-pack events all go to
            // the same receiver.
            getActivity().registerReceiver(receiver, new IntentFilter("com.dhb.orders.pay"));//支付完成后的广播接收器
            getActivity().registerReceiver(receiver, new IntentFilter("com.order.confirm.receive.good"));//确认收货广播
            getActivity().registerReceiver(receiver, new IntentFilter("shoppingcar.to.oderok"));

            getActivity().registerReceiver(receiver, new IntentFilter("red_pack_local_broad_cast"));
        }

        // Resetting both counters and emptying the old list makes requestOrders below fetch page 1
        // from scratch each time the view is created.
        currentPage = 0;//当前页标记
        totalPages = 0;//总页数标记

        if (orderDataList != null && orderDataList.size() > 0) {//列表项存在
            orderDataList.clear();//清空
            adapter.notifyDataSetChanged();//刷新适配器
        }

        requestOrders();//联网请求订单

        return rootView;
    }

    /**
     * 联网请求筛选接口
     */
    private void requestScreening() {
        //显示加载框
        LoadingDialog.show(getContext()," ");
        // The reply arrives in networkSuccess under flag 502, which caches the JSON and opens the
        // filter dialog.
        String url = C.BaseUrl;//url地址
        Map<String, String> param = new HashMap<String, String>();//参数项
        param.put("skey", AppHelper.appName);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("c", "DingHuo");
        map.put("a", "ordersScreening");
        map.put("val", JsonUtils.mapToJson(param));

        HttpHelper.postFragment(this, url, 502, map);//联网
    }

    /**
     * 展示订单数据
     *
     * @param item 订单数据项
     */
    private void showOrders(SimpleOrderItem.OrderItem item) {

        // The reply is kept as orderItem, and below its list is replaced by the accumulated list.
        this.orderItem = item;

        if (orderDataList == null) {
            orderDataList = new ArrayList<SimpleOrderItem.OrderData>();
        }
        // New rows are appended rather than replacing old ones, so paging builds the list up;
        // reset paths clear it first.
        orderDataList.addAll(this.orderItem.getList());//存放数据

        if (adapter == null) {//适配器为空
            // The adapter shares orderDataList with this fragment, and itemClickListener receives
            // row clicks.
            adapter = new OrderListViewAdapter(getActivity(), orderDataList, itemClickListener);

            order_listV.setAdapter(adapter);//填充数据
        } else {//适配器不为空
            adapter.notifyDataSetChanged();//刷新
            adapter.cacheOrders();
        }

        // After this, totalPages is the count rounded up to whole pages: count "25" with pageSize
        // 10 gives 25 % 10 = 5, so 25 / 10 + 1 = 3, while count "20" gives 20 / 10 = 2.
        // Integer.parseInt throws if count is not a number.
        orderItem.setList(orderDataList);

        //总页数计算
        totalPages = Integer.parseInt(item.getCount()) % pageSize == 0 ? Integer.parseInt(item.getCount()) / pageSize : Integer.parseInt(item.getCount()) / pageSize + 1;

        // footerShown stops the "no more data" footer from being inflated twice until the
        // more-pages branch resets it.
        if (orderDataList.size() == 0) {
            if (footerShown == 0) {
                footerShown++;
                ToastUtils.showToast(getContext(), "没有更多数据了");
                footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_footer_layout, null);
                setupBackTop(footerView);
                // The footer is added after the next layout pass, and only when order_listV
                // reports fewer children than there are loaded orders.
                order_listV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if(order_listV.getChildCount()<orderDataList.size())
                        order_listV.getRefreshableView().addFooterView(footerView);
                        // The listener removes itself inside the callback, so the check runs once
                        // per footer.
                        order_listV.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });

                LoadingDialog.dismissCurrent();
            }
        } else {
            // More pages remain. With totalPages 3 and currentPage 2, any footer is removed and
            // footerShown returns to 0, so it can be shown again on the last page. A single-page
            // result, or currentPage equal to totalPages, goes to the else branch.
            if (totalPages != 1 && currentPage != totalPages) {//还有更多页
                // footerView is null when no footer was created, so nothing is removed then.
                if(footerView != null){
                    order_listV.getRefreshableView().removeFooterView(footerView);

                    footerShown = 0;
                    footerView = null;
                }

            } else {
                //已是最后一页

                if (footerShown == 0) {
                    footerShown++;

                    footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_footer_layout, null);
                    setupBackTop(footerView);

                    order_listV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if(order_listV.getChildCount()<orderDataList.size())
                            order_listV.getRefreshableView().addFooterView(footerView);
                            order_listV.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    });

                }
            }
        }

        // Reached on every path through showOrders, including when a footer is already shown.
        LoadingDialog.dismissCurrent();//取消

        d.c("listView is show now? ", order_listV.isShown() + "");
    }

    //设置底部布局回到顶部点击
    private void setupBackTop(View view) {
        // Clicking back_top inside the footer scrolls the inner ListView smoothly to row 0.
        if (view != null) {
            view.findViewById(R.id.back_top).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListView listView = order_listV.getRefreshableView();
                    if (listView != null) {
                        listView.smoothScrollToPosition(0);
                    }
                }
            });
        }
    }

    /**
     * 清空订单数据并更新适配器
     */
    private void clearOrders() {
        // Resets the list and counters without sending a request; onRefresh calls requestOrders
        // right after.
        if (orderDataList != null && orderDataList.size() > 0) {
            orderDataList.clear();//清空
            adapter.notifyDataSetChanged();//刷新适配器
        }

        currentPage = 0;//当前页标记
        totalPages = 0;//总页数标记
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the request code used when opening OrderSearchActivity.
        if (resultCode == Activity.RESULT_OK) {
            // A new search replaces any filter: screeningParams is dropped below, so
            // getQueryParams falls back to the default date range.
            if (requestCode == 100) {
                //搜索条件
                searchContent = data.getStringExtra("search");

                //设置是否显示搜索条件
                searchContentV.setVisibility(View.VISIBLE);
                searchContentV.setText(searchContent);
                searchHitV.setVisibility(View.GONE);

                if (orderDataList != null && orderDataList.size() > 0) {//数据项存在
                    orderDataList.clear();//清空

                    adapter.notifyDataSetChanged();//刷新适配器
                }

                screeningParams = null;//清空筛选参数

                currentPage = 0;//当前页标记
                totalPages = 0;//总页数标记

                requestOrders();//联网请求订单
            }
        }
    }

    /**
     * 初始化方法
     */
    private void initView() {
        // One listener class serves all the clickable views here and switches on the view id.
        searchLayout.setOnClickListener(new OrderClickListener());
        filterTV.setOnClickListener(new OrderClickListener());
        searchContentV.setOnClickListener(new OrderClickListener());
        //注册监听事件
        order_listV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                requestOrders();//联网请求订单
            }
        });

        // A pull-down clears the list and asks for page 1 again.
        order_listV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // Update the LastUpdatedLabel
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);



                //清空订单列表
                clearOrders();
                //联网请求订单
                requestOrders();

                // The refresh indicator is cleared after a fixed 500 ms, whether or not the order
                // reply has arrived.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        order_listV.onRefreshComplete();//取消刷新样式
                    }
                }, 500);
            }
        });

        //添加合单支付头部
        combinePayView = getActivity().getLayoutInflater().inflate(R.layout.combined_pay,(ViewGroup) order_listV.getRefreshableView(),false);
        // The header was inflated with the inner ListView as parent but not attached, so its
        // layout params are resolved and addHeaderView can add it below.
        this.combinePayBtn = (Button) combinePayView.findViewById(R.id.order_combine_pay_btn);
        this.combinePayPrice = (TextView) combinePayView.findViewById(R.id.order_combine_pay_price);
        this.combinePayNum = (TextView) combinePayView.findViewById(R.id.order_combine_pay_num);
        this.combinePayNumLabel = (TextView) combinePayView.findViewById(R.id.order_combine_pay_num_label);

        // The header is added only when combinedPayFlag is "T" and the client's
        // subaccount_balancedeposit feature is not "T". Otherwise the flag 427 reply may still
        // update these views, but they stay off screen.
        if("T".equals(combinedPayFlag)&& !"T".equals(ConfigHelper.clientCompanyFeature().getClient_subaccount_balancedeposit())){
            this.combinePayView.setVisibility(View.VISIBLE);
            combinePayBtn.setOnClickListener(new OrderClickListener());
            order_listV.getRefreshableView().addHeaderView(combinePayView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the single registration guarded by receiverRegistered; it runs when the fragment
        // is destroyed, not when its view is.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);//友盟页面统计结束
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart(TAG);//友盟页面统计
        super.onResume();
    }

    /**
     * 联网请求订单
     */
    private void requestOrders() {
        // The dialog shown here is dismissed by showOrders, by the last-page return below, or by
        // networkSuccess when parsing yields null.
        LoadingDialog.show(getContext(), "");//显示加载框

        // The statistics request goes out only with the first page, so the header totals refresh
        // on each reset and not while paging.
        if (currentPage == 0) {//第一次请求
            currentPage = 1;
            //如果是合单零担，就增加请求零担统计结果的请求
            if("T".equals(combinedPayFlag)) {
                requestCombinedStatistics();
            }
        } else {
            // The last-page check and the increment apply only once a reply has set totalPages.
            if (totalPages != 0) {
                // With totalPages 3 and currentPage 3, no request is sent: the footer is added
                // once, the dialog is closed and the method returns.
                if (currentPage >= totalPages) {
                    if (footerShown == 0) {
                        footerShown++;
                        ToastUtils.showToast(getContext(), "没有更多数据了");
                        footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_footer_layout, null);
                        setupBackTop(footerView);
                        // Unlike showOrders, this adds the footer at once without waiting for a
                        // layout pass.
                        order_listV.getRefreshableView().addFooterView(footerView);//添加脚标
                    }

                    LoadingDialog.dismissCurrent();//关闭加载框
                    return;
                }
                // currentPage 2 becomes 3 and page 3 is requested; networkFailure steps it back if
                // rows are already shown.
                currentPage += 1;
            }
        }

        //申明请求地址
        String url = C.BaseUrl;
        //参数项
        Map p_map = new HashMap<String, String>();
        p_map.put("skey", AppHelper.appName);
        // page is 1-based, and step carries pageSize.
        p_map.put("page", currentPage + "");

        p_map.put("step", pageSize + "");
        // content is null when no search is active.
        p_map.put("content", searchContent);
        // The filter keys, or the default begin_date and end_date, are merged into the same map.
        p_map.putAll(getQueryParams());

        //请求参数
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("c", "DingHuo");
        map.put("a", "ordersList");//订单列表接口
        //val对应值
        map.put("val", JsonUtils.mapToJson(p_map));

        // Flag 412 chooses the branch in networkSuccess and networkFailure.
        HttpHelper.postFragment(this, url, 412, map);//联网请求订单列表
    }

    //请求合单零担统计情况接口
    private void requestCombinedStatistics() {
        //申明请求地址
        String url = C.BaseUrl;
        //参数项
        Map p_map = new HashMap<String, String>();
        // Uses the same search and filter parameters as the order list, but sends no page or step.
        p_map.put("skey", AppHelper.appName);
        p_map.put("content", searchContent);
        p_map.putAll(getQueryParams());
        //请求参数
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("c", "DingHuo");
        map.put("a", "getCombinedStatistics");//合单零担统计接口
        //val对应值
        map.put("val", JsonUtils.mapToJson(p_map));

        // Handled under flag 427 in networkSuccess; networkFailure has no branch for this flag.
        HttpHelper.postFragment(this, url, 427, map);//联网请求合单统计
    }

    /**
     * Returns the current filter, or else a default range ending today; callers merge it with
     * putAll or hand it to OrderFilterBean.
     */
    private Map<String, String> getQueryParams() {
        Map<String,String> result = null;
        //参数项
        if (screeningParams != null && screeningParams.size() > 0) {//筛选条件存在
           // The screeningParams map itself is returned, not a copy.
           result = screeningParams;
        } else {
            result = new HashMap<String, String>();
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, hence the +1.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Parts are not zero-padded: for year Y, month 3 and day 5 the range runs from
            // "(Y-1)-3-5" to "Y-3-5", one year back.
            String beginDate = (year - 1) + "-" + month + "-" + day;
            String endDate = year + "-" + month + "-" + day;
            result.put("begin_date", beginDate);
            result.put("end_date", endDate);
        }
        return result;
    }
    @Override
    public void networkSuccess(int flag, Object result) {
        // Flags match the codes passed to HttpHelper.postFragment: 412 for an order page, 427 for
        // combined statistics and 502 for filter options.
        switch (flag) {
            case 412:

                //解析数据
                SimpleOrderItem item = (SimpleOrderItem) JsonUtils.fromJson(result.toString(), SimpleOrderItem.class);

                if (item != null) {
                    // An empty list swaps the list view for the failure layout, and showOrders is
                    // not called.
                    if (item.getData().getList().size() == 0) {//没有数据
                        failureLayout.setVisibility(View.VISIBLE);//显示失败布局
                        order_listV.setVisibility(View.GONE);//隐藏列表

                        // The tip tells an empty filtered or searched result apart from an account
                        // with no orders.
                        if ((screeningParams != null && screeningParams.size() > 0) || searchContent != null) {//筛选条件存在
                            failureTips.setText("无相关订单");
                        } else {
                            failureTips.setText("您还没有订单");
                        }
                    } else {
                        order_listV.setVisibility(View.VISIBLE);//显示列表
                        failureLayout.setVisibility(View.GONE);//隐藏失败布局

                        showOrders(item.getData());//显示订单数据
                    }
                } else {
                    // A reply that parses to null only closes the loading dialog.
                    LoadingDialog.dismissCurrent();
                }
                break;
            case 427:
                CombinePayStaticsResult staticsResult = (CombinePayStaticsResult) JsonUtils.fromJson(result.toString(), CombinePayStaticsResult.class);
                // paymentBean is kept for the combine-pay click, which passes its count and unpaid
                // amount on.
                this.paymentBean = staticsResult.getData().getPayment();

                // isIs_clicked decides the button state: true shows the server's count and unpaid
                // total with an enabled orange button, and false shows zeros and disables it.
                if(paymentBean.isIs_clicked()){
                    combinePayNum.setText(paymentBean.getOblig_count());
                    combinePayPrice.setText(CommonUtils.makeSmallDecimalSpan("¥ "+paymentBean.getAccount_notpaid(),R.dimen.dimen_18_dip));
                    combinePayBtn.setEnabled(true);
                    combinePayBtn.setBackgroundResource(R.drawable.button_gradient_round_bg_orange);

                }else {
                    combinePayNum.setText("0");
                    combinePayPrice.setText(CommonUtils.makeSmallDecimalSpan("¥ 0.00",R.dimen.dimen_18_dip));
                    combinePayBtn.setEnabled(false);
                    combinePayBtn.setBackgroundColor(getResources().getColor(R.color.gray1));
                }
                break;
            // The raw JSON is cached under "order_screening", so later taps on the filter text
            // build the dialog from the cache without a request.
            case 502:
                //成功筛选接口
                PreferenceUtils.putString(getContext(), "order_screening", result.toString());

                //解析
                OrderScreeningItem oScreeningItem = (OrderScreeningItem) JsonUtils.fromJson(result.toString(), OrderScreeningItem.class);

                //初始化对话框
                OrderFilterDialog filterDialog = new OrderFilterDialog(oScreeningItem.getData(), screeningCallback, screeningParams, getContext(), R.style.Translucent_NoTitle);
                // The dialog is given the current screeningParams and reports a new selection
                // through screeningCallback.
                filterDialog.setAnimStyle(R.style.dialog_anim);
                filterDialog.show();
                break;
        }
    }

    @Override
    public void networkFailure(int flag, Object errMsg) {
        switch (flag) {
            case 412:
                // With no rows shown, a failed request replaces the list with the failure layout.
                if (orderDataList == null || orderDataList.size() == 0) {//没有已显示的数据
                    failureLayout.setVisibility(View.VISIBLE);//显示失败布局
                    order_listV.setVisibility(View.GONE);//隐藏列表
                } else {
                    // This undoes the increment in requestOrders: if page 3 fails, currentPage
                    // returns to 2, and the next last-item event asks for page 3 again.
                    currentPage -= 1;//失败的页下次重新请求
                }
                break;
        }
    }

    /**
     * 点击事件
     */
    private class OrderClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.order_sch://搜索布局点击事件
                    // Request code 100 brings the search text back through onActivityResult.
                    AppHelper.startFragmentForResult(new Intent(getActivity(), OrderSearchActivity.class), OrderFragment.this, 100);//进行搜索

                    break;
                // Options are fetched only while the "order_screening" preference is empty; after
                // that the cached JSON is parsed on each tap.
                case R.id.order_filter://筛选选项

                    //判断是否缓存了筛选内容
                    if (StringUtils.isNullOrEmpty(PreferenceUtils.getString(getContext(), "order_screening"))) {//如果没有
                        requestScreening();
                    } else {
                        //解析
                        OrderScreeningItem oscrItem = (OrderScreeningItem) JsonUtils.fromJson(PreferenceUtils.getString(getContext(), "order_screening"), OrderScreeningItem.class);
                        //初始化对话框
                        OrderFilterDialog filterDialog = new OrderFilterDialog(oscrItem.getData(), screeningCallback, screeningParams, getContext(), R.style.Translucent_NoTitle);
                        filterDialog.setAnimStyle(R.style.dialog_anim);
                        filterDialog.show();
                    }
                    break;
                case R.id.order_sch_content:
                    // Tapping the shown search text clears both the search and the filters and
                    // reloads page 1.
                    searchContent = null;

                    searchContentV.setVisibility(View.GONE);
                    searchHitV.setVisibility(View.VISIBLE);

                    if (orderDataList != null && orderDataList.size() > 0) {//数据项存在
                        orderDataList.clear();//清空

                        adapter.notifyDataSetChanged();//刷新适配器
                    }

                    // clear() empties the map in place; getQueryParams then treats it as absent
                    // because its size is 0.
                    if (screeningParams != null) {//筛选项存在
                        screeningParams.clear();
                    }

                    currentPage = 0;//当前页标记
                    totalPages = 0;//总页数标记

                    requestOrders();
                    break;
                //合单零担
                case R.id.order_combine_pay_btn:

                    // The button does nothing until the flag 427 reply has set paymentBean.
                    if(paymentBean!=null) {
                        Intent intent = new Intent(getActivity(), OrderCombinePayActivity.class);
                        OrderFilterBean filterBean = new OrderFilterBean();
                        filterBean.setScContent(searchContent);
                        filterBean.setOrderNum(paymentBean.getOblig_count());
                        filterBean.setOrderPrice(paymentBean.getAccount_notpaid());
                        // The combine-pay screen gets the same search text and query parameters as
                        // the list, plus the header's count and unpaid amount.
                        filterBean.setP_map(getQueryParams());
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("orders_filter",filterBean);
                        intent.putExtras(bundle);
                        AppHelper.startActivityWithRightSlide(intent, OrderFragment.this.getActivity());
                    }
                    break;
            }
        }
    }

    /**
     * 筛选回调
     */
    private TimedCallback screeningCallback = new TimedCallback() {
        @Override
        public void callBack(int flag, Object result) {
            // The result is cast unchecked to a String map; a non-empty map replaces the default
            // date range in later requests.
            screeningParams = (Map<String, String>) result;//获取筛选参数

            if (orderDataList != null && orderDataList.size() > 0) {//数据项存在
                orderDataList.clear();//清空
                adapter.notifyDataSetChanged();//刷新适配器
            }

            currentPage = 0;//当前页标记
            totalPages = 0;//总页数标记

            requestOrders();//联网请求订单
        }
    };

    /**
     * 订单的条目点击
     */
    private ViewCallback itemClickListener = new ViewCallback() {
        @Override
        public void valueChange(int position, Object value) {

        }

        @Override
        public void adapterViewClicked(int position, View view, Object obj) {
            // A String payload is an order id and opens the detail page; any other payload is cast
            // to OrderData and opens the payment chooser.
            if(obj instanceof String){
                clickedPosition = position;//记录被点击条目位置
                //跳转到订单详情
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                intent.putExtra("orderid", obj.toString());
                AppHelper.startActivityWithRightSlide(intent, getActivity());

            } else {
                //支付
                SimpleOrderItem.OrderData data = (SimpleOrderItem.OrderData) obj;
                // Recorded before leaving, so the com.dhb.orders.pay broadcast can find this row.
                clickedPosition = position;//记录被点击条目位置

                Intent intent = new Intent(getActivity(), PayMethodChoiceActivity.class);
                intent.putExtra("from","OrderFragment");
                intent.putExtra("type", "pay");
                intent.putExtra("orderNum", data.getOrders_num());
                intent.putExtra("delivery_date", data.getDelivery_date());
                intent.putExtra("price", data.getAccount_notpaid());
                intent.putExtra("is_red",data.isRed());
                intent.putExtra("red_describle",data.getRedDescrible());
                intent.putExtra("orders_type",data.getOrders_type());
                // onActivityResult has no branch for request code 110; the row is updated through
                // the receiver instead.
                AppHelper.startFragmentForResult(intent, OrderFragment.this, 110);//跳转到支付界面
            }
        }
    };

    /**
     * 广播接收器
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch handles one of the actions registered in onCreateView.
            if (intent.getAction().equals("com.dhb.orders.pay")) {//支付完成后
                if (orderDataList != null && orderDataList.size() > 0) {//数据项存在
                    String money = intent.getStringExtra("pay_money");
                    String payType = intent.getStringExtra("pay_method");

                    // Offline payment, identified by the xianxiazhifu_djb string, leaves the row
                    // unchanged.
                    if(!getString(R.string.xianxiazhifu_djb).equals(payType)) {//非线下付款
                        float money_num = 0;
                        if (money != null) {
                            money_num = Float.valueOf(money);//金额转为浮点值
                        }
                        if (orderDataList.size() > clickedPosition) {
                            SimpleOrderItem.OrderData data = orderDataList.get(clickedPosition);//获取订单数据

                            // The row changes only when its unpaid amount parses to the same float
                            // as pay_money; a missing pay_money counts as 0. Float.valueOf throws
                            // on text that is not a number.
                            if (data.getAccount_notpaid() != null && Float.valueOf(data.getAccount_notpaid()) == money_num) {//价格相等
                                data.setIs_pay("false");//标记为已支付

                                adapter.notifyDataSetChanged();//刷新适配器
                            }
                        }
                    }

                }
            } else if (intent.getAction().equals("com.order.confirm.receive.good")) {//确认收货广播事件
                if (orderDataList != null && orderDataList.size() > 0) {//数据项存在
                    String status = intent.getStringExtra("status");
                    // Like the payment branch, the row is updated only when clickedPosition is
                    // still within the list.
                    if (orderDataList.size() > clickedPosition) {
                        SimpleOrderItem.OrderData data = orderDataList.get(clickedPosition);//获取订单数据
                        // status is copied from the broadcast as it is, and is null if the extra
                        // is missing.
                        data.setStatus(status);//设置为确认订单状态

                        adapter.notifyDataSetChanged();//刷新适配器
                    }
                }
            } else if(intent.getAction().equals("shoppingcar.to.oderok")){//购物车跳转到订单
                //重新去获取数据
                currentPage = 0;//当前页标记
                // Like the other reset paths, this empties the list and restarts from page 1.
                totalPages = 0;//总页数标记

                if (orderDataList != null && orderDataList.size() > 0) {//数据项存在
                    orderDataList.clear();//清空
                    adapter.notifyDataSetChanged();//刷新适配器
                }

                requestOrders();//联网请求订单
            } else if(intent.getAction().equals("red_pack_local_broad_cast")){//红包广播
                //重新去获取数据
                currentPage = 0;//当前页标记
                // Same reset and reload as the cart broadcast above.
                totalPages = 0;//总页数标记

                if (orderDataList != null && orderDataList.size() > 0) {//数据项存在
                    orderDataList.clear();//清空
                    adapter.notifyDataSetChanged();//刷新适配器
                }

                requestOrders();//联网请求订单
            }
        }
    };
    /**
     * Sent as step and used to turn the order count into totalPages.
     */
    private int pageSize = 10;//默认一页获取10数据
    /**
     * 0 means no end footer is in place; it becomes 1 when one is added and returns to 0 only in
     * showOrders' more-pages branch.
     */
    private int footerShown = 0;//只显示一次脚标
    /**
     * Field initializers run at construction, before onCreateView may overwrite this with the
     * config value.
     */
    private String combinedPayFlag = "F";//合单零担权限开启标记,开着权限我才显示马上合单的layout

    @Override
    public void onDetach() {
        super.onDetach();
        RedPackPopup.create().dismiss();
    }
}
