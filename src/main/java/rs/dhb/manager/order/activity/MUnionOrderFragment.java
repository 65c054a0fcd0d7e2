/*
 * Loads the affiliated-company order list from the server ten rows at a time and shows it in a
 * pull-to-refresh list. Paging state lives in page and totalCount. A totalCount of 0 means start
 * over from page 1; parseOrders sets it from the first page's count, and after that, reaching the
 * last row asks for the next page until the adapter holds totalCount rows. New search parameters
 * and a pull-down refresh both clear the list and restart, and every request uses id 1011, which
 * networkSuccess and networkFailure match.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MOrderListAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.activity.MUnionActivity;
import rs.dhb.manager.order.model.OrderListModel;

public class MUnionOrderFragment extends DHBFragment implements NetworkCallback {
    private static final String TAG = "MUnionOrderFragment";
    /**
     * 1-based page number sent with each request; loadPage advances it and networkFailure steps it
     * back.
     */
    private int page = 1;
    /**
     * Total order count reported by the server; 0 also marks a fresh load from page 1.
     */
    private int totalCount;

    /**
     * Rows shown in the list; a first-page reply replaces this reference with the reply's list,
     * and later pages are appended to it.
     */
    private List<OrderListModel.OrderList> orders = new ArrayList<>();
    private MOrderListAdapter orderAdapter;
    private boolean isReturn;

    /**
     * Search filters keyed by search_content, order_type, pay_status, start_time and stop_time; a
     * null or empty map means no filter.
     */
    private Map<String, String> searchParams;
    private String clientId;

    private View emptyView;
    View noMoreDataView;
    View failView;
    @BindView(R.id.order_list_load_f)
    LinearLayout mLoadFTips;
    @BindView(R.id.order_list)
    PullToRefreshListView mRefreshListView;


    /**
     * Resetting totalCount to 0 makes loadPage request page 1, and the cleared orders make
     * parseOrders treat the reply as a first page and build a new adapter.
     */
    public void setSearchParams(Map<String, String> searchParams) {
        this.searchParams = searchParams;
        orders.clear();
        if(orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
        totalCount = 0;
        loadPage();
    }

    private void initViews() {
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        noMoreDataView = LayoutInflater.from(getActivity()).inflate(R.layout.no_more_data, null);
        failView= LayoutInflater.from(getActivity()).inflate(R.layout.fail_layout,null);
        // Reaching the last row asks for the next page; loadPage returns without a request once
        // the adapter holds totalCount rows.
        mRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadPage();
            }
        });
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                MUnionOrderFragment.this.onRefresh(refreshView);
            }
        });
    }
    private void onRefresh(final PullToRefreshBase<ListView> refreshView) {
        // Current date and time in abbreviated form, shown as the last-updated text in the
        // pull-down header.
        String label = DateUtils.formatDateTime(
                getActivity().getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        orders.clear();
        if(orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
        totalCount = 0;
        loadPage();


        // The refresh indicator closes after a fixed 500 ms, whether or not the reload has
        // answered.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshListView.onRefreshComplete();
            }
        }, 500);


    }

    /**
     * Opens the order detail for the tapped row, using the row's value as the order id and
     * flagging it as a union order, with request code 0.
     */
    private ViewCallback itemListener = new ViewCallback() {
        @Override
        public void adapterViewClicked(int position, View view, Object value) {
            Intent intent = new Intent(getActivity(), MOrderDetailActivity.class);
            intent.putExtra("id", value.toString());
            intent.putExtra("company_id", "" + position);
            intent.putExtra("isUnion", true);
            AppHelper.startActivityForResultWithAnim(intent, getActivity(), 0);
        }

        @Override
        public void valueChange(int position, Object value) {

        }
    };

    /**
     * Create fragments only through here: onCreateView reads clientID and isReturn back from the
     * bundle, and a fragment with no arguments throws NullPointerException there.
     */
    public static MUnionOrderFragment newInstance(String clientID, boolean isReturn){
        MUnionOrderFragment fragment = new MUnionOrderFragment();
        Bundle arg = new Bundle();
        arg.putString("clientID", clientID);
        arg.putBoolean("isReturn", isReturn);
        fragment.setArguments(arg);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so the layout params of the layout's root are not applied.
        View v = layoutInflater.inflate(R.layout.fgm_m_order, null);
        ButterKnife.bind(this, v);
        clientId = getArguments().getString("clientID");
        isReturn = getArguments().getBoolean("isReturn");
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first so the footer and empty views exist before any reply is parsed.
        initViews();

        loadPage();

    }

    /**
     * Example with totalCount 25: the first call loads page 1 (10 rows), each last-row event then
     * loads page 2 (20 rows) and page 3 (25 rows), and after that calls return without a request.
     */
    private void loadPage() {
        if (mRefreshListView == null) {
            // the list is not bound yet; the handler retries later
            reloadHandler.sendEmptyMessageDelayed(0, 1000);
            return;
        }

        String keyword = null;
        String status = null;
        String pay_status = null;
        String begin_date = null;
        String end_date = null;

        if(searchParams != null && searchParams.size() > 0){
            keyword = searchParams.get("search_content");
            status = searchParams.get("order_type");
            pay_status = searchParams.get("pay_status");
            begin_date = searchParams.get("start_time");
            end_date = searchParams.get("stop_time");
        }

        // A fresh load always restarts at page 1 and removes any no-more footer left from the
        // previous list.
        if(totalCount == 0) {
            page = 1;
            if(mRefreshListView.getRefreshableView()!= null){
                mRefreshListView.getRefreshableView().removeFooterView(noMoreDataView);
            }else{
                // If the inner ListView is not yet available, the footer is removed on the first
                // layout pass; the listener unregisters itself so it runs only once.
                mRefreshListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mRefreshListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        mRefreshListView.getRefreshableView().removeFooterView(noMoreDataView);
                    }
                });
            }
            loadOrders(keyword, status, begin_date, end_date, pay_status);
        }else {
            // orderAdapter exists here, because totalCount becomes non-zero only in parseOrders
            // after the adapter is built.
            if(orderAdapter.getCount() >= totalCount){
                return;
            }else{
                page++;
                loadOrders(keyword, status, begin_date, end_date, pay_status);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reloadHandler != null) {
            reloadHandler.removeMessages(0);
            reloadHandler = null;
        }
    }

    /**
     * Runs loadPage one second after loadPage found the list unbound; if the list is still null,
     * it records that in a preference instead of trying again.
     */
    private Handler reloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mRefreshListView != null) {
                loadPage();
            } else {
                PreferenceUtils.putString(getActivity(), "crash_info", "mRefreshListView==null");
            }
        }
    };

    @Override
    public void networkSuccess(int id, Object value) {
        switch (id){
            case 1011:
                // A reply whose text is exactly 400 is treated as a failure and shows the fail
                // view.
                if(value.toString().equals("400")){
                    mRefreshListView.setEmptyView(failView);
                }else {
                    parseOrders(value.toString());
                }
                break;
        }

    }



    private void loadOrders(String keyword, String status, String begin_date, String end_date, String pay_status){
        LoadingDialog.display(getActivity(), "");
        String url = C.BaseUrl;
        // Step 10 is the page size, and null or empty filters go out as empty strings. pay_status
        // is sent as settle_status, order_type as status, and start_time and stop_time as
        // begin_date and end_date. company_id comes from systemInfo, which each first-page reply
        // overwrites.
        Map<String, String> data = new HashMap<>();
        data.put("skey", AppHelper.deviceId);
        data.put("step", "10");
        data.put("page", "" + page);
        data.put("search_content", StringUtils.isNullOrEmpty(keyword)?"":keyword);
        data.put("settle_status", StringUtils.isNullOrEmpty(pay_status)?"":pay_status);
        data.put("status", StringUtils.isNullOrEmpty(status)?"":status);
        data.put("begin_date", StringUtils.isNullOrEmpty(begin_date)?"":begin_date);
        data.put("end_date", StringUtils.isNullOrEmpty(end_date)?"":end_date);
        data.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());

        // The parameters travel as JSON under val, next to the c and a fields that name the server
        // call.
        Map<String, String> postData = new HashMap<>();
        postData.put("c", "OrderManager");
        postData.put("a","getAffOrderList");
        postData.put("val", JsonUtils.mapToJson(data));
        HttpHelper.postFragment(this, url, 1011, postData);
    }


    private void parseOrders(String values){
        if(values != null){
            OrderListModel data = (OrderListModel) JsonUtils.fromJson(values, OrderListModel.class);
            //if order data exist
            if(data != null && data.getData() != null){
                //if first page
                if(orders.size() == 0){
                    // An empty orders list means this reply is a first page, whether it follows
                    // the initial load, a search reset or a refresh.
                    orders = data.getData().getList();
                    // Stores the reply's company id and name in the shared systemInfo, so the next
                    // loadOrders sends that id as company_id.
                    MHomeActivity.systemInfo.setCompany_union_id(data.getData().getCompany_id());
                    MHomeActivity.systemInfo.setCompany_union_name(data.getData().getCompany_name());

                    if(getActivity() != null && getActivity() instanceof MUnionActivity){
                        // Titles the host MUnionActivity: one branch uses the system name with a
                        // count of 1, the other uses the reply's company name and company count,
                        // which must parse as an integer or Integer.parseInt throws
                        // NumberFormatException.
                        if(C.needExtraDeal("101531")){
                            ((MUnionActivity)getActivity()).setTitleAndCount(MHomeActivity.systemInfo.getSystem_name(), 1);
                        }else{
                            ((MUnionActivity)getActivity()).setTitleAndCount(data.getData().getCompany_name(), Integer.parseInt(data.getData().getCompany_count()));
                        }
                    }

                    orderAdapter = new MOrderListAdapter(getActivity(), orders, itemListener, isReturn,true , data.getData().getCompany_id(),  data.getData().getWhole_price_status());
                    mRefreshListView.setAdapter(orderAdapter);

                    // An empty count leaves totalCount at 0, so the next loadPage starts again
                    // from page 1.
                    if(!StringUtils.isNullOrEmpty(data.getData().getCount())){
                        totalCount = Integer.valueOf(data.getData().getCount());
                    }
                }else{
                    orders.addAll(data.getData().getList());
                    orderAdapter.indexOrders();
                    orderAdapter.notifyDataSetChanged();
                }

                // When every row is loaded the no-more footer is shown; removing it before adding
                // keeps it from being attached twice.
                if(totalCount == orderAdapter.getCount()) {
                    mRefreshListView.getRefreshableView().removeFooterView(noMoreDataView);
                    mRefreshListView.getRefreshableView().addFooterView(noMoreDataView);
                }
            }else{
                // A reply without data is treated as the end of the list and gets the no-more
                // footer.
                mRefreshListView.getRefreshableView().removeFooterView(noMoreDataView);
                mRefreshListView.getRefreshableView().addFooterView(noMoreDataView);
            }
        }

        // The empty view appears only when no rows are held, which covers an empty first page and
        // a reply that did not parse.
        if (orders.size() == 0) {
            mRefreshListView.setEmptyView(emptyView);
        }else{
            mRefreshListView.setEmptyView(null);
        }


    }

    @Override
    public void networkFailure(int id, Object value) {
        switch (id){
            case 1011:
                // A failed later page steps page back so the next last-row event asks for the same
                // page again; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                mRefreshListView.setEmptyView(failView);
                break;
            default:
                break;
        }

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending retry messages are dropped along with the view, because the retry works on this
        // view's list.
        reloadHandler.removeMessages(0);
        reloadHandler = null;
    }
}
