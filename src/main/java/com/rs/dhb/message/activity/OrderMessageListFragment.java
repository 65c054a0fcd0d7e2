/*
 * Shows a paged list of order and return messages, loading ten per request and collecting every
 * page in one shared list. onCreateView binds the views, installs the listeners and fetches the
 * first page. Scrolling to the last row fetches the next page. Pull-to-refresh resets the page
 * counter and clears the list before fetching again. requestOrders advances page before sending,
 * networkSuccess parses the reply and passes it to bindOrders, and networkFailure steps page back
 * so that page is requested again. Tapping a row opens the order detail or the return-goods screen
 * with the row's content id.
 */
package com.rs.dhb.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OrderMessageAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.message.model.MessageOrderResult;
import com.rs.dhb.message.model.MessageOrderResult.MessageOrderData;
import com.rs.dhb.message.model.MessageOrderResult.MessageOrders;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.order.activity.OrderDetailActivity;
import com.rs.dhb.returngoods.activity.ReturnGoodsActivity;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderMessageListFragment extends DHBFragment implements NetworkCallback {
    View rootView;
    @BindView(R.id.od_msg_list)
    PullToRefreshListView listV;
    @BindView(R.id.od_msg_list_no)
    TextView msgHit;
    private List<MessageOrders> orders;
    private OrderMessageAdapter adapter;
    /**
     * Page size, sent as the step value of the request.
     */
    private final String step = "10";
    /**
     * Number of the last page requested; 0 means none yet, so the first request sends page 1.
     */
    private int page = 0;
    private ViewCallback listener = new ViewCallback() {
        @Override
        public void adapterViewClicked(int position, View view, Object item) {
            // Looks up the tapped row in orders by the position passed in.
            MessageOrders messageOrder = orders.get(position);
            Intent i;
            // Only content type "order" opens the order detail; any other type, including null,
            // opens the return-goods screen, and both pass the content id under the key orderid.
            if ("order".equals(messageOrder.getContent_type())) {
                i = new Intent(getActivity(), OrderDetailActivity.class);
                i.putExtra("orderid", messageOrder.getContent_id());
            } else {
                i = new Intent(getActivity(), ReturnGoodsActivity.class);
                i.putExtra("orderid", messageOrder.getContent_id());
            }
            AppHelper.startActivityWithRightSlide(i, getActivity());
        }

        @Override
        public void valueChange(int postion, Object value) {

        }
    };
    private static final String TAG = "OrderMessageListFragment";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_order_msg_list, null);
        ButterKnife.bind(this, rootView);
        setupListeners();
        requestOrders();
        return rootView;
    }

    private void bindOrders(MessageOrderData data) {
        // An empty page before any adapter exists means there are no messages, so the list is
        // hidden and the hint shown. Once an adapter exists, an empty page means paging went past
        // the end, and a toast says so.
        if(data.getMsgOrders()==null || data.getMsgOrders().size()==0){
            if(adapter==null){
                listV.setVisibility(View.GONE);
                msgHit.setVisibility(View.VISIBLE);
            }else{
                ToastUtils.show(getContext(), getString(R.string.meiyougeng_xxg));
            }
            return;
        }
        // The first page becomes the list object itself; later pages are added to that same
        // object, and then the adapter is notified.
        if (orders == null)
            orders = data.getMsgOrders();
        else
            orders.addAll(data.getMsgOrders());
        if(adapter == null) {
            // The adapter gets the application context rather than the fragment's context.
            adapter = new OrderMessageAdapter(getContext().getApplicationContext(), orders);
            adapter.setListener(listener);
            listV.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

    private void setupListeners() {
        listV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                requestOrders();
            }
        });
        listV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime
                        (getActivity().getApplicationContext(), System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdateLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting to 0 makes requestOrders send page 1 again; the list is cleared and
                // the adapter notified first so old rows disappear before the reload.
                page = 0;
                if (orders != null)
                    orders.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                requestOrders();
                // The refresh indicator is stopped after a fixed 500 ms, whether or not the
                // request has finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listV.onRefreshComplete();
                    }
                }, 500);
            }
        });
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

    private void requestOrders() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppHelper.appName);
        map.put("step", step);
        // Pre-increment: for example, after two loads page is 2, so this request sends "3" and
        // page stays 3.
        map.put("page", String.valueOf(++page));
        Map<String, String> parmas = new HashMap<>();
        parmas.put("c", "DingHuo");
        parmas.put("a", "msgOrdersList");
        // The paging values travel as one JSON string in val, beside the fixed c and a values.
        parmas.put("val", JsonUtils.mapToJson(map));
        // Request code 701 sends the reply to the 701 branch of networkSuccess or networkFailure.
        HttpHelper.postFragment(this, url, 701, parmas);
    }

    @Override
    public void networkSuccess(int requestCode, Object successObject) {
        switch (requestCode) {
            case 701:
                MessageOrderResult or = (MessageOrderResult) JsonUtils.fromJson(successObject.toString(), MessageOrderResult.class);
                // A null parse result throws here.
                bindOrders(or.getData());
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object message) {
        switch (requestCode) {
            case 701:
                // Undoes the increment from requestOrders, so the next request asks for the same
                // page.
                page--;
                break;
        }
    }
}
