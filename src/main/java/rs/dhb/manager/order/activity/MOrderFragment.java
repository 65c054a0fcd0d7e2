/*
 * Shows a paged, pull-to-refresh list of orders or return orders for one client. Rows are fetched
 * ten at a time and can be filtered by order type, pay status and date range, given as arguments
 * or through applyFilter. reload and applyFilter clear the rows and zero totalCount, which makes
 * loadOrders start again at page 1. Scrolling to the last row then advances page until the adapter
 * holds totalCount rows. Responses come back through networkSuccess and networkFailure, keyed by
 * request code: 1011 for list pages and 1031 for copying an order into the cart. A PaymentEvent
 * from the EventBus marks a listed row as paid.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.view.MessageDialog;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rs.dhb.manager.adapter.MOrderListAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.order.model.OrderListModel;
import rs.dhb.manager.order.model.PaymentEvent;
import rs.dhb.manager.pay.MPayMethodChoiseActivity;
import rs.dhb.manager.placeod.activity.MCartActivity;
import rs.dhb.manager.placeod.activity.MNewPlaceODActivity;
import rs.dhb.manager.view.SyncPreviewrDialog;

/**
 * The route path lets ARouter look up this fragment by path.
 */
@Route(path = "/m/order/stock")
public class MOrderFragment extends DHBFragment implements NetworkCallback {
    private static final String TAG = "MOrderFragment";
    /**
     * Page number sent with each list request. It is reset to 1 whenever totalCount is 0, and
     * stepped back after a failed page so the next scroll asks for the same page again.
     */
    private int page = 1;

    /**
     * Total reported with the first page. While it is 0, loadOrders treats every call as a
     * first-page load.
     */
    private int totalCount;//总订单数
    @BindView(R.id.order_list)
    PullToRefreshListView mRefreshListView;
    private MOrderListAdapter adapter;
    /**
     * Filter values read by loadOrders. When this is null, every filter is sent as an empty
     * string.
     */
    private Map<String, String> searchParams;

    /**
     * Footer shown once every row is loaded. It is removed before each first-page load so it does
     * not stay on a fresh list.
     */
    View noMoreDataView;
    /**
     * Used as the empty view when the list request comes back as the "400" marker.
     */
    View failView;

    private View emptyView;
    /**
     * Shared with the adapter. A first page replaces this reference with the response list, and
     * later pages are appended into it, so the adapter sees the new rows without being rebuilt.
     */
    private List<OrderListModel.OrderList> orderList = new ArrayList<>();

    /**
     * Also picks which server method loadOrders calls and which detail screen a tap opens.
     */
    private boolean isReturn;// 判断是退货单 还是 订货单
    private String clientId;



    /**
     * onCreateView turns these filter arguments into searchParams if any one of them is non-null.
     */
    public static MOrderFragment newInstanceWithFilters(String clientId, boolean isReturn,String order_type,
                                                        String pay_status,String start_time,String stop_time)
    {
        MOrderFragment fragment = new MOrderFragment();
        Bundle b = new Bundle();
        b.putString("clientID", clientId);
        b.putString("order_type", order_type);
        b.putString("pay_status", pay_status);
        b.putString("start_time",start_time);
        b.putString("stop_time",stop_time);
        b.putBoolean("isReturn", isReturn);
        fragment.setArguments(b);
        return fragment;
    }


    /**
     * No filter arguments are stored, so searchParams stays null until applyFilter is called.
     */
    public static MOrderFragment newInstanceWithReturnFlag(String clientId,
                                                           boolean isReturn)
    {
        MOrderFragment fragment = new MOrderFragment();
        Bundle b = new Bundle();
        b.putString("clientID", clientId);;
        b.putBoolean("isReturn", isReturn);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * With no isReturn argument, getBoolean yields false, so this fragment lists orders rather
     * than returns.
     */
    public static MOrderFragment newInstance(String clientId)
    {
        MOrderFragment fragment = new MOrderFragment();
        Bundle b = new Bundle();
        b.putString("clientID", clientId);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Reads the arguments, so the fragment must be built with one of the factory methods;
     * otherwise getArguments returns null.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_order, null);
        ButterKnife.bind(this, view);
        clientId = this.getArguments().getString("clientID");
        isReturn = this.getArguments().getBoolean("isReturn");

        // One non-null filter is enough to build the map. The other keys then hold null, which
        // loadOrders sends as empty strings.
        if(this.getArguments().getString("order_type")!=null || this.getArguments().getString("pay_status")!=null
                || this.getArguments().getString("start_time")!=null || this.getArguments().getString("stop_time")!=null)
        {
            searchParams = new HashMap<>();
            searchParams.put("order_type",this.getArguments().getString("order_type"));
            searchParams.put("pay_status", this.getArguments().getString("pay_status"));
            searchParams.put("start_time", this.getArguments().getString("start_time"));
            searchParams.put("stop_time", this.getArguments().getString("stop_time"));
        }

        // Registers for PaymentEvent; it is unregistered in onDestroyView.
        EventBusUtils.register(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // The first load runs only once the view and its bound list exist.
        reload();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Replaces every filter, search_content included, then restarts from page 1 in the same way as
     * reload.
     */
    public void applyFilter(Map<String, String> filter)
    {
        searchParams = filter;
        orderList.clear();
        if(adapter!=null)
        {
            adapter.notifyDataSetChanged();
        }
        totalCount = 0;
        loadOrders();
    }

    private void initViews() {
        emptyView = LayoutInflater.from(this.getContext()).inflate(R.layout.empty_layout, null);
        noMoreDataView = LayoutInflater.from(this.getContext()).inflate(R.layout.no_more_data, null);
        failView = LayoutInflater.from(this.getContext()).inflate(R.layout.fail_layout, null);

        // Reaching the last row asks for the next page. loadOrders returns without a request once
        // adapter.getCount reaches totalCount.
        mRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadOrders();
            }
        });

        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                onPullToRefresh(refreshView);
            }
        });
    }

    /**
     * Stamps the last-updated label and reloads from page 1. The spinner is closed after 500 ms
     * whether or not the response has arrived.
     */
    private void onPullToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Update the LastUpdatedLabel
        String label = DateUtils.formatDateTime(getActivity().getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        reload();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshListView.onRefreshComplete();
            }
        }, 500);
    }

    /**
     * 重新加载
     */
    public void reload() {
        // An empty list makes handleOrderList treat the next response as a first page and build a
        // new adapter.
        orderList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        totalCount = 0;
        loadOrders();
    }



    /**
     * Builds and posts one page request. With 25 orders in total and 20 rows held, page goes from
     * 2 to 3. With all 25 held, it returns without sending anything.
     */
    private void loadOrders() {
        if (mRefreshListView == null) {
                // 列表尚未绑定时，稍后重试
                handler.sendEmptyMessageDelayed(0, 1000);
        }

        String searchContent = null;
        String orderType=null;
        String payStatus=null;
        String startTime=null;
        String stopTime=null;
        // A missing key reads as null here and is sent as an empty string below.
        if (searchParams != null && searchParams.size() > 0) {
             searchContent = searchParams.get("search_content");
             orderType=searchParams.get("order_type");
             payStatus=searchParams.get("pay_status");
             startTime=searchParams.get("start_time");
             stopTime=searchParams.get("stop_time");
        }


        if (totalCount == 0) {
            page = 1;
            if (mRefreshListView == null) {
                return;
            }

            //刷新列表后 移除 listview 的 footer
            if (mRefreshListView.getRefreshableView() != null) {
                mRefreshListView.getRefreshableView().removeFooterView(noMoreDataView);
            } else {
                // When the inner ListView is not available yet, the footer is removed after the
                // next layout pass. The listener removes itself so this runs only once.
                mRefreshListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mRefreshListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        mRefreshListView.getRefreshableView().removeFooterView(noMoreDataView);
                    }
                });
            }
        } else {
            if (adapter.getCount() >= totalCount)
                return;
            page++;
        }


        LoadingDialog.show(getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.deviceId);
        // Page size is 10 rows, matching the page arithmetic above.
        params.put("step","10");
        params.put("page", String.valueOf(page));
        params.put("search_content", StringUtils.isEmpty(searchContent)?"":searchContent);
        params.put("pay_status",StringUtils.isEmpty(payStatus)?"":payStatus);
        // The order_type filter is sent as status, and the two dates are sent as begin_date and
        // end_date.
        params.put("status",StringUtils.isEmpty(orderType)?"":orderType);
        params.put("begin_date",StringUtils.isEmpty(startTime)?"":startTime);
        params.put("end_date",StringUtils.isEmpty(stopTime)?"":stopTime);
        params.put("client_id",StringUtils.isEmpty(clientId)?"":clientId);

        Map<String, String> map = new HashMap<>();
        // isReturn picks which c/a pair is sent; the request params are serialised to JSON under
        // val.
        if(isReturn)
        {
            map.put("a", "getReturnsList");
            map.put("c", "SynManager");
        }else{
            map.put("c", "OrderManager");
            map.put("a", "getOrdersList");
        }
        map.put("val", JsonUtils.toJson(params));


        // 1011 is the code that networkSuccess and networkFailure use to route this response.
        HttpHelper.postFragment(this, url, 1011, map);
    }


    /**
     * Handles taps from the adapter; the runtime type of itemData decides the action.
     */
    private ViewCallback itemClickListener = new ViewCallback() {
        @Override
        public void valueChange(int groupIndex, Object value) {
        }

        @Override
        public void adapterViewClicked(int groupIndex, View view, Object itemData) {
            // Every action needs a non-empty synBaseGoods preference. Without it, a dialog is
            // shown instead, and choosing index 1 there opens SyncPreviewrDialog.
            String synBaseGoods = PreferenceUtils.getString(getActivity(), "synBaseGoods");
            if(StringUtils.isEmpty(synBaseGoods))
            {
                MessageDialog messageDialog=new MessageDialog(getContext(), R.style.Translucent_NoTitle, new TimedCallback() {
                    @Override
                    public void callBack(int index, Object timeValue) {
                        if(index==1)
                        {
                            SyncPreviewrDialog spd=new SyncPreviewrDialog(getContext(),R.style.MyDialog);
                            spd.show();
                        }
                    }
                },getString(R.string.tishi_yvm),getString(R.string.shangpinxin_yot),null,true);
                messageDialog.show();
                return;
            }
            if(!isReturn){
                // A String item is taken as an order id and opens the detail screen, expecting a
                // result back.
                if (itemData instanceof String) {
                    //查看订单详情
                    Intent intent = new Intent(getActivity(), MOrderDetailActivity.class);
                    intent.putExtra("id", itemData.toString());

                    AppHelper.startFragmentForResult(intent,MOrderFragment.this,0);
                }else if(itemData instanceof Map)
                {

                    //付款
                    Map order = (Map) itemData;
                    // A Map item carries the payment fields, and the row's groupIndex travels
                    // along as position.
                    Intent intent = new Intent(getActivity(), MPayMethodChoiseActivity.class);
                    intent.putExtra("ordersNum", (String) order.get("ordersNum"));
                    intent.putExtra("price", (String) order.get("price"));
                    intent.putExtra("orderid", (String) order.get("orderid"));
                    intent.putExtra("client_id",(String)order.get("client_id"));
                    intent.putExtra("position", groupIndex);

                    AppHelper.startActivityForResultWithAnim(intent,MOrderFragment.this.getActivity(),11111);

                }else{
                    //再来一单
                    OrderListModel.OrderList orderList= (OrderListModel.OrderList) itemData;
                    copyOrder(orderList.getOrders_id());
                }
            }else{
                //查看订单详情
                Intent intent = new Intent(getActivity(), MReturnOrderDetailActivity.class);
                intent.putExtra("id", itemData.toString());
                AppHelper.startFragmentForResult(intent,MOrderFragment.this,0);
            }
        }
    };
    /**
     * Receives the delayed retry for loadOrders. If the list is still unbound, it records a marker
     * in preferences instead of retrying.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mRefreshListView != null) {
                loadOrders();
            } else {
                PreferenceUtils.putString(getContext(),"crash_info","mRefreshListView==null");
            }
        }
    };

    /**
     * Asks the server to copy an order; the answer arrives under 1031 in networkSuccess.
     */
    private void copyOrder(String orderId)
    {
        LoadingDialog.show(getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.deviceId);
        params.put("orders_id", orderId);

        Map<String, String> map = new HashMap<>();
        map.put("c", "SynManager");
        map.put("a", "synorderCopy");
        map.put("val", JsonUtils.toJson(params));

        HttpHelper.postFragment(this, url, 1031, map);
    }


    /**
     * Parses one page. If orderList is empty, this is a first page: the response list becomes
     * orderList, a new adapter is set and totalCount is read from count. Otherwise the rows are
     * appended and the adapter is re-indexed. The no-more-data footer is removed and then added,
     * so only one copy is ever attached.
     */
    private void handleOrderList(String obj)
    {
        if (obj != null) {

            OrderListModel results = (OrderListModel) JsonUtils.fromJson(obj, OrderListModel.class);

            if(results !=null && results.getData()!=null)
            {
                if (orderList.size() == 0) {
                    orderList = results.getData().getList();
                    adapter = new MOrderListAdapter(getContext(), orderList, itemClickListener, isReturn,false,"",results.getData().getWhole_price_status());
                    mRefreshListView.setAdapter(adapter);
                    if (!StringUtils.isEmpty(results.getData().getCount())) {
                        totalCount = Integer.valueOf(results.getData().getCount());
                    }

                } else {
                    List<OrderListModel.OrderList> orders=results.getData().getList();
                    orderList.addAll(orders);
                    adapter.indexOrders();
                    adapter.notifyDataSetChanged();
                }

                // The footer appears once the adapter holds exactly totalCount rows.
                if (totalCount == adapter.getCount()) {
                    mRefreshListView.getRefreshableView().removeFooterView(noMoreDataView);
                    mRefreshListView.getRefreshableView().addFooterView(noMoreDataView);
                }

            }else{
                // A response that fails to parse, or has no data, also shows the no-more-data
                // footer.
                mRefreshListView.getRefreshableView().removeFooterView(noMoreDataView);
                mRefreshListView.getRefreshableView().addFooterView(noMoreDataView);
            }

        }

        // The empty view is set only when no rows are held, including when obj was null.
        if (orderList.size() == 0) {

            mRefreshListView.setEmptyView(emptyView);
        } else {
            mRefreshListView.setEmptyView(null);
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object obj) {
        switch (requestCode)
        {
            case 1011:
                // The string "400" marks a failed page. page is stepped back so the same page is
                // requested again, and the fail view becomes the empty view.
                if(obj.toString().equals("400"))
                {
                    if (page > 1)
                        page--;
                    mRefreshListView.setEmptyView(failView);
                }else{
                    handleOrderList(obj.toString());
                }
                break;
            case 1031:
                // The copied goods are saved into the cart, and order mode is switched on. A fresh
                // random cart token is set before the place-order screen opens with buyAgain.
                MSubmitReturnModel model = (MSubmitReturnModel) JsonUtils.fromJson(obj.toString(),MSubmitReturnModel.class);
                if(model !=null && model.getData()!=null)
                {
                    MHomeActivity.saveCartFromList(model.getData().getList(),false);
                    Intent intent = new Intent(getActivity(), MNewPlaceODActivity.class);
                    intent.putExtra("client_id",model.getData().getClient_id());
                    intent.putExtra("buyAgain",true);
                    MOrderValetActivity.isOrderMode = true;
                    MCartActivity.orderToken = UUID.randomUUID().toString();
                    AppHelper.startActivityWithRightSlide(intent,getActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only a failed list request is handled, by undoing the page increment.
     */
    @Override
    public void networkFailure(int requestCode, Object obj) {
        switch (requestCode)
        {
            case 1011:
                if (page > 1)
                    page--;
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The Umeng page-end here pairs with the page-start in onResume to bracket the time the
        // page is visible.
        MobclickAgent.onPageEnd("MOrderFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MOrderFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending retry messages are dropped together with the view.
        handler.removeMessages(0);
        handler = null;
        EventBusUtils.unregister(this);
    }

    /**
     * Sets account_notpaid to "0" on the row at the event's position and redraws the list. A
     * position of -1 leaves every row unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentEvent(PaymentEvent paymentEvent)
    {
        int position=paymentEvent.position;
        if(position!=-1){
            OrderListModel.OrderList orderLists=orderList.get(position);
            orderLists.setAccount_notpaid("0");
            adapter.indexOrders();
            adapter.notifyDataSetChanged();
        }
    }
}
