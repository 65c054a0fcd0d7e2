/*
 * Lists the offline orders and returns stored locally for the current account and submits them to
 * the server one at a time. loadOrders fills the shared orders list from the local database.
 * Tapping the right-hand title text starts a run in which syncNextOrder posts the order at
 * currentIndex, and the network callbacks judge the reply and call onSyncResult. A success deletes
 * the local record and removes it from orders. A failure stores the error text as the record's
 * status and moves currentIndex forward. The reply handlers read orders.get(currentIndex), so
 * requests are issued strictly one after another.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.utils.RequestService;
import com.rs.dhb.utils.SimpleObserver;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.db.MOrderLocalBean;
import data.dhb.db.MReturnOrCopyGoods;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.common.CartSessionManager;
import rs.dhb.manager.adapter.MLocalOrderListAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.placeod.activity.MNewPlaceODActivity;
import rs.dhb.manager.view.SyncOrderDialog;

/**
 * 本地离线订单，可以手动同步
 */
public class MOrdersSyncActivity extends DHBActivity implements NetworkCallback {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.order_list)
    PullToRefreshListView mOrderList;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Recreated on every non-empty load and null until the first one; code that notifies it
     * assumes orders were loaded.
     */
    private MLocalOrderListAdapter listAdapter;
    private SyncOrderDialog syncDialog;
    /**
     * Shared by the adapter, the sync run and the item listener; entries leave it only when a
     * successful sync deletes their record, or on refresh.
     */
    private List<MOrderLocalBean> orders = new ArrayList<>();
    /**
     * Position of the order being synced. It advances past failed or already-synced orders and
     * stays put when a successful one is removed, because the next order shifts into that slot.
     */
    private int currentIndex = 0;
    /**
     * Number of orders at the last load, the fixed base of the progress percentage; starting at 1
     * keeps the division defined before any load.
     */
    private int totalCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_orders);
        ButterKnife.bind(this);
        // Views are set up before loadOrders because the load's callback writes into mOrderList
        // and mTvNoData.
        setupViews();
        loadOrders();
        onInitViews();
    }

    private void setupViews() {
        onInitViews();
        mTvRight.setVisibility(View.VISIBLE);
        mOrderList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // The list is emptied before reloading because loadOrders appends to orders;
                // without this each pull would duplicate every entry.
                orders.clear();
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                loadOrders();
            }

            public void b(PullToRefreshBase<ListView> listViewPullToRefreshBase) {

            }
        });

    }

    @Override
    public void onInitViews() {
        mTvRight.setText(getString(R.string.lijitongbu_nw4));
        mTvTitle.setText(getString(R.string.dingdantongbu_oqi));
    }

    private void loadOrders() {
        // Local orders are filtered by account id, so without the system info there is nothing to
        // query.
        if (MHomeActivity.systemInfo == null || MHomeActivity.systemInfo.getAccounts_id() == null) {
            ToastUtils.show(this, getString(R.string.sys_config_faild));
            return;
        }
        // Queries local MOrderLocalBean records whose account_id matches; the observer receives
        // them as a raw List.
        RequestService.queryList(MOrderLocalBean.class, new String[]{"account_id"}, MHomeActivity.systemInfo.getAccounts_id())
                .subscribe(new SimpleObserver() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object o) {
                        handleOrders(o);
                    }

                    public void handleOrders(@io.reactivex.annotations.NonNull Object o) {
                        List<MOrderLocalBean> orderList = (List) o;
                        //需要逆序
                        Collections.reverse(orderList);

                        // An empty result shows the no-data text instead of the list. Otherwise
                        // the records are appended, totalCount is reset to the new size and a
                        // fresh adapter is attached.
                        if (orderList.size() == 0) {
                            mTvNoData.setVisibility(View.VISIBLE);
                            mOrderList.setVisibility(View.GONE);
                        } else {
                            mTvNoData.setVisibility(View.GONE);
                            mOrderList.setVisibility(View.VISIBLE);
                            orders.addAll(orderList);
                            totalCount = orders.size();
                            listAdapter = new MLocalOrderListAdapter(MOrdersSyncActivity.this, orders, itemListener);
                            mOrderList.getRefreshableView().setAdapter(listAdapter);
                        }
                        // Called on both the success and error paths so the pull-to-refresh
                        // indicator ends either way.
                        mOrderList.onRefreshComplete();
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.show(MOrdersSyncActivity.this, getString(R.string.jiazaishibai_gds));
                        mOrderList.onRefreshComplete();
                    }
                });

    }

    @OnClick({R.id.btn_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                // With nothing loaded there is no run to start, and listAdapter may still be null.
                if (orders == null || orders.size() == 0) {
                    return;
                }
                // A new dialog is made for each run; syncNextOrder and the callbacks write
                // progress into it and dismiss it when the run ends or stops.
                syncDialog = new SyncOrderDialog(this);
                syncDialog.show();
                syncNextOrder();
                break;
        }
    }

    /**
     * 下一笔订单同步
     */
    private void syncNextOrder() {
        // currentIndex at or past the end means every remaining order was tried. currentIndex is
        // reset to 0 so a later run starts from the top, and the list is refreshed to show the
        // statuses written during the run.
        if (orders.size() < currentIndex + 1) {
            syncDialog.setProcessText(getString(R.string.dingdantong_isn));
            syncDialog.dismiss();
            currentIndex = 0;
            ToastUtils.show(MOrdersSyncActivity.this, getString(R.string.tongbuwancheng_l42));
            listAdapter.notifyDataSetChanged();
            return;
        }
        if (!syncDialog.isShowing()) {
            syncDialog.show();
        }
        //同步进度
        syncDialog.setProcessText(getString(R.string.dingdantong_x5t) + ((totalCount - orders.size()) * 100 / totalCount) + " %");
        MOrderLocalBean localOrder = orders.get(currentIndex);
        // An order whose status already equals the synced label is skipped without a request, and
        // the recursive call moves on to the next index.
        if (!getString(R.string.yitongbu_ksu).equals(localOrder.getStatus())) {
            // The stored params hold a JSON string under "val". The current AppHelper.deviceId is
            // written into it, replacing any stored value, before it is re-serialized.
            Map<String, String> params = JsonUtils.parseStringMap(localOrder.getParams());
            Map<String, String> param = JsonUtils.parseStringMap(params.get("val"));
            param.put("skey", AppHelper.deviceId);
            params.put("val", JsonUtils.toJsonSerializeNulls(param));
            // The reply comes back through networkSuccess or networkFailure, which decide whether
            // the run continues.
            HttpHelper.postContextStrict(this, C.BaseUrl, 411, params);
        } else {
            //已同步,下一笔
            currentIndex++;
            syncNextOrder();
        }

    }

    @Override
    public void networkSuccess(int tag, Object returnObj) {
        // The branch is chosen from the order still at currentIndex rather than from tag, so
        // currentIndex must not change while the request is pending.
        if (!(orders.get(currentIndex)).isReturn()) {//下单
            MSubmitReturnModel subR = (MSubmitReturnModel) JsonUtils.fromJson(returnObj.toString(), MSubmitReturnModel.class);
            // When the reply does not parse into MSubmitReturnModel, a message field in the raw
            // JSON counts as a failure for this order. Without one, the dialog closes and the run
            // stops at this order.
            if (subR == null) {
                try {
                    JSONObject response = new JSONObject(returnObj.toString());
                    String msg = response.getString("message");
                    if (msg != null) {
                        onSyncResult(false, msg);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                syncDialog.dismiss();
                ToastUtils.show(MOrdersSyncActivity.this, getString(R.string.qingjiancha_x4c));
                return;
            }
            MSubmitReturnModel.DataBean dbean = subR.getData();
            if (dbean != null) {
                // A rejected order has its returned item list saved under the order's UUID before
                // the order is marked failed with the server message.
                if (!dbean.is_success()) {
                    try {
                        saveReturnGoods(dbean.getList(), (orders.get(currentIndex)).getUUID());
                        onSyncResult(false, subR.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    onSyncResult(true, null);
                }
            } else {
                onSyncResult(false, subR.getMessage());
            }
        } else {//退货
            // A return counts as synced only when data carries both returns_num and
            // discount_total. A missing field makes getString throw, which falls through to a
            // failure with the default text.
            try {
                JSONObject response = new JSONObject(returnObj.toString());
                JSONObject data = response.getJSONObject("data");
                String num = data.getString("returns_num");
                String total = data.getString("discount_total");
                if (num != null && total != null) {
                    onSyncResult(true, null);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            onSyncResult(false, null);
        }
    }

    /**
     * Opening a stored order resets the cart session and passes the order's identifiers to
     * MNewPlaceODActivity. The static MOrderValetActivity.isOrderMode is set to the opposite of
     * isReturn before that activity starts.
     */
    ViewCallback itemListener = new ViewCallback() {
        @Override
        public void adapterViewClicked(int position, View view, Object item) {
            CartSessionManager.resetSession(getApplicationContext(), true);
            Intent intent = new Intent(MOrdersSyncActivity.this, MNewPlaceODActivity.class);
            intent.putExtra("uuid", orders.get(position).getUUID());
            intent.putExtra("goto_cart", true);
            intent.putExtra("local_orders_number", orders.get(position).getLocal_orders_number());
            intent.putExtra("client_id", orders.get(position).getClientId());
            intent.putExtra("client_name", orders.get(position).getClientName());
            MOrderValetActivity.isOrderMode = !orders.get(position).isReturn();
            startActivity(intent);
        }

        @Override
        public void valueChange(int position, Object params) {

        }
    };


    /**
     * 同步结果处理
     */
    private void onSyncResult(boolean success, String msg) {

        // Success marks the order synced and leaves the next step to deleteOrder, which continues
        // the run once the delete finishes. Failure saves msg as the status, or a default text
        // when msg is null or empty, and advances at once.
        MOrderLocalBean order = orders.get(currentIndex);
        if (success) {
            order.setStatus(getString(R.string.yitongbu_ksu));
            deleteOrder(order);
        } else {
            order.setStatus(StringUtils.isNullOrEmpty(msg) ? getString(R.string.tongbushibai_sbx) : msg);
            saveOrder(order);
            currentIndex++;
            syncNextOrder();
        }

    }

    /**
     * A false save result triggers the same save again, repeating until the store reports true.
     */
    private void saveOrder(final MOrderLocalBean order) {
        RequestService.saveRecord((com.orm.SugarRecord) order).subscribe(new SimpleObserver() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object o) {
                handleSaveResult(o);
            }

            public void handleSaveResult(@io.reactivex.annotations.NonNull Object o) {
                Boolean result = (Boolean) o;
                if (result) {
                    d.b(getString(R.string.gengxinben_t3t));
                } else {
                    saveOrder(order);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }
        });
    }

    private void deleteOrder(final MOrderLocalBean order) {
        RequestService.deleteRecord(order).subscribe(new SimpleObserver() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object o) {
                handleDeleteResult(o);
            }

            public void handleDeleteResult(@io.reactivex.annotations.NonNull Object o) {
                Boolean result = (Boolean) o;
                LoadingDialog.dismissLoading();
                if (result) {
                    d.b(getString(R.string.shanchuyi_s9d));
                    // After remove, the next order moves into currentIndex, and the decrement here
                    // and the increment below cancel out. Example: orders [A,B,C] at index 0;
                    // deleting A leaves [B,C], and index 0 now points at B.
                    orders.remove(order);
                    currentIndex--;
                    listAdapter.notifyDataSetChanged();
                    // An emptied list switches to the no-data view and closes the dialog directly,
                    // without going through syncNextOrder's end branch.
                    if (orders.size() == 0) {//同步完成
                        mTvNoData.setVisibility(View.VISIBLE);
                        mOrderList.setVisibility(View.GONE);
                        syncDialog.dismiss();
                        ToastUtils.show(MOrdersSyncActivity.this, getString(R.string.tongbuwancheng_l42));
                    } else {
                        currentIndex++;
                        syncNextOrder();
                    }

                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }
        });


    }

    /**
     * The returned item list is serialized into one string. If serialization fails, the record is
     * still saved with the UUID but without a goods list.
     */
    private void saveReturnGoods(List<MSubmitReturnModel.DataBean.ListBean> returns, String uuid) {
        MReturnOrCopyGoods retr = new MReturnOrCopyGoods();
        try {
            retr.setGoodsList(StringUtils.serializeToString(returns));
        } catch (IOException e) {
            e.printStackTrace();
        }
        retr.setUuid(uuid);
        RequestService.saveRecord(retr).subscribe(new SimpleObserver() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object o) {
                handleSaveResult(o);
            }

            public void handleSaveResult(@io.reactivex.annotations.NonNull Object o) {
                Boolean result = (Boolean) o;
                if (result) {
                    d.b(getString(R.string.baocuntong_aea));
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }
        });

    }

    /**
     * A transport failure only closes the dialog; the run stops and the current order keeps its
     * previous status.
     */
    @Override
    public void networkFailure(int tag, Object returnObj) {
        if (syncDialog != null) {
            syncDialog.dismiss();
        }
    }
}
