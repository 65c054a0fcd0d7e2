/*
 * Shows the processing history of one order. newInstance packs the order id, number and time into
 * the fragment arguments. onCreateView binds the views, reads those arguments, fills the header,
 * then posts an "ordersStatus" request through HttpHelper. The reply arrives in networkSuccess
 * under the ORDER_STATUS_REQ tag. It is parsed into OrderStatusItem, and its flow list is
 * reversed, marked and shown in the list view.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OrderStatusAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.order.model.OrderStatusItem;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**订单状态*/
@SuppressLint({ "NewApi", "ValidFragment" })
public class OrderStatusFragment extends DHBFragment implements NetworkCallback {
    private static final String TAG = "OrderStatusFragment";

    @BindView(R.id.od_sd_lv)
    ListView pullLV;

    @BindView(R.id.od_sd_status)
    TextView orderNumV;
    private String orderNum;
    @BindView(R.id.od_sd_time)
    TextView orderCreatDateV;
    private String orderTime;

    private String orderId;

    View rootView;

    // Keys missing from data become null arguments, which later show as empty header text and a
    // null orders_id in the request.
    public static OrderStatusFragment newInstance(Map<String ,String> data) {
        Bundle bundle = new Bundle();
        bundle.putString("orderid", data.get("orderid"));
        bundle.putString("orderNum", data.get("orderNum"));
        bundle.putString("ordertime", data.get("ordertime"));
        OrderStatusFragment fragment = new OrderStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_order_status, null);
        ButterKnife.bind(this, rootView);
        // Arguments must be read before the header texts are set and the request is built, because
        // both use orderNum, orderTime and orderId.
        loadArguments();

        orderNumV.setText(orderNum);
        orderCreatDateV.setText(orderTime);

        requestOrderStatus();

        return rootView;
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            orderId = args.getString("orderid");
            orderNum = args.getString("orderNum");
            orderTime = args.getString("ordertime");
        }
    }

    //订单流程
    private static final int ORDER_STATUS_REQ = 501;
    private void requestOrderStatus() {
        LoadingDialog.display(getContext(),
            getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> body = new HashMap<String, String>();
        // The skey value depends on the host: AppHelper.deviceId under MOrderDetailActivity,
        // otherwise AppHelper.appName.
        body.put("skey", getActivity() instanceof rs.dhb.manager.order.activity.MOrderDetailActivity ? AppHelper.deviceId : AppHelper.appName);
        body.put("orders_id", orderId);
        Map<String, String> params = new HashMap<String, String>();
        params.put("", "");
        params.put("", "ordersStatus");
        params.put("val", JsonUtils.toJson(body));
        // The tag passed here is the one networkSuccess switches on to route the reply.
        HttpHelper.postFragment(this, url, ORDER_STATUS_REQ, params);
    }

    private void showOrderStatus(OrderStatusItem.OrderStatusData orderStatusData) {
        List<OrderStatusItem.OrderStatusFlow> orders_flow = orderStatusData.getOrders_flow();
        // The list is reversed in place before it is given to the adapter, so the rows appear in
        // the reversed order.
        Collections.reverse(orders_flow);
        // Only the first reversed entry with a non-empty create date is marked as doing. For
        // example, flows [A dated, B dated, C undated] become [C, B, A], and only B is marked.
        for (OrderStatusItem.OrderStatusFlow flow : orders_flow) {
            if (!StringUtils.isNullOrEmpty(flow.getCreate_date())) {
                // 标记倒序后第一个已有时间的流程项
                flow.setDoing(true);
                break;
            }
        }
        pullLV.setAdapter(new OrderStatusAdapter(getContext(), orders_flow));
    }

    //============ 友盟页面计数 ======================================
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
    //============ 网络回调区 ======================================
    @Override
    public void networkSuccess(int tag, Object data) {
        switch (tag) {
            case ORDER_STATUS_REQ:
                // The reply text is parsed with JsonUtils. A null parse result leaves the list as
                // it was.
                OrderStatusItem result = (OrderStatusItem) JsonUtils.fromJson(data.toString(), OrderStatusItem.class);
                if (result != null) {
                    showOrderStatus(result.getData());
                }
                break;
        }
    }

    @Override
    public void networkFailure(int tag, Object error) {
        switch (tag) {
        }
    }
}
