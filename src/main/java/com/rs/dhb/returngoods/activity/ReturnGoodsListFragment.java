/*
 * Shows a paged, pull-to-refresh list of return orders and lets the user cancel one.
 * loadReturnsPage posts a paged list request with code 412. networkSuccess turns the reported
 * count into totalPages and passes the page to showReturnItems, which appends it to returnItems,
 * the list the adapter was built on. Reaching the last row asks for the next page, and pulling
 * down clears the list and starts again from page one. Row actions go to the host activity or open
 * a reason dialog whose answer is posted with code 575, and broadcasts from other screens update a
 * row's status in place.
 */
package com.rs.dhb.returngoods.activity;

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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;
import com.rs.dhb.base.adapter.ReturenListAdapter;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.returngoods.model.ReturnListResult;
import com.rs.dhb.view.InputDialog;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnGoodsListFragment extends DHBFragment implements AdapterView.OnItemClickListener, NetworkCallback {
    View rootView;
    @BindView(R.id.return_gds_item)
    PullToRefreshListView pullLV;
    @BindView(R.id.return_gds_load_f)
    LinearLayout failLoadLayout;
    @BindView(R.id.load_f_tips)
    TextView failureTipsV;
    /**
     * Rows per request and also the divisor for totalPages, so changing it changes both the step
     * sent and the page count.
     */
    private int pageSize = 10;
    View footerView;
    /**
     * Guard for the "no more data" footer: 0 while none is added, 1 after one is added. The footer
     * and its toast are added at most once until showReturnItems removes the footer and resets
     * this to 0.
     */
    private int footerAdded = 0;
    /**
     * currentPage is 0 before the first request and after a pull-to-refresh, and otherwise holds
     * the 1-based page last asked for. totalPages stays 0 until a list response has been parsed.
     */
    private int currentPage, totalPages;
    /**
     * Id of the row whose cancel dialog was opened last. Both the cancel request and its success
     * handler read it.
     */
    private String selectedReturnId;
    private ReturenListAdapter adapter;
    private EventCallback host;
    /**
     * Holds every page loaded so far. The adapter keeps this same list object, so the list is only
     * cleared and appended to, never replaced.
     */
    private List<ReturnListResult.ReturnListItem> returnItems = new ArrayList<ReturnListResult.ReturnListItem>();
    private TimedCallback cancelCallback = new TimedCallback() {

        // Receives the reason dialog's result; only type 0 with a remembered row id sends the
        // cancel request.
        @Override
        public void callBack(int type, Object obj) {
            String inputContent = obj.toString();
            if (type == 0) {
                if (selectedReturnId != null && obj != null) {
                    submitCancelReturn(selectedReturnId, inputContent);
                }
            }
        }
    };
    private ViewCallback itemActionListener = new ViewCallback() {

        @Override
        public void valueChange(int type, Object objVal) {
        }

        // Routes taps from adapter rows by type. Types 0 and 2 pass the value to the host activity
        // as event 100 or 601, and type 1 remembers the value as the row id and asks for a cancel
        // reason. A null value does nothing.
        @Override
        public void adapterViewClicked(int type, View view, Object value) {
            if (value != null) {
                if (type == 0) {
                    host.dispatchEvent(100, 0, value);
                } else if (type == 1) {
                    selectedReturnId = value.toString();
                    InputDialog idlg = new InputDialog(getContext(), R.style.Translucent_NoTitle, getString(R.string.quxiaotuihuo_rmm), "若取消退货，请填写原因！",
                            cancelCallback, 0);
                    idlg.show();
                } else if (type == 2) {
                    host.dispatchEvent(601, 1, value);
                }
            }
        }
    };
    private BroadcastReceiver submitReceiver = new BroadcastReceiver() {

        // Keeps rows in step with other screens. "dhb.submit.method" sets the matching row's
        // status to the daishouhuo_mjk string, and "return.goods.cancle" marks a row cancelled
        // through refreshReturnStatus.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("dhb.submit.method")) {
                String returnId = intent.getStringExtra("return_id");
                if (returnItems != null && returnItems.size() > 0 && returnId != null
                    && adapter != null) {
                    for (ReturnListResult.ReturnListItem item : returnItems) {
                        // Stops at the first match, so only one row changes even if ids repeat.
                        if (item.getReturns_id().equals(returnId)) {
                            item.setStatus(getString(R.string.daishouhuo_mjk));
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }

            } else if (action.equals("return.goods.cancle")) {
                // A missing extra gives null, which refreshReturnStatus replaces with
                // selectedReturnId.
                refreshReturnStatus(intent.getStringExtra("cancleid"));
            }
        }
    };
    private static final String TAG = "ReturnGoodsListFragment";
    public static final int DEFAULT_REQUEST_CODE = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_returngoods_list, null);
        ButterKnife.bind(this, rootView);
        // The hosting activity must implement EventCallback, or this cast throws
        // ClassCastException.
        host = (EventCallback) getActivity();
        registerListeners();
        // currentPage is still 0 here, so this requests page 1.
        loadReturnsPage();
        return rootView;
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
        com.orhanobut.logger.d.c(TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in registerListeners from onCreateView.
        getContext().unregisterReceiver(submitReceiver);

    }

    private void registerListeners() {
        pullLV.setOnItemClickListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("dhb.submit.method");
        filter.addAction("return.goods.cancle");
        getContext().registerReceiver(submitReceiver, filter);
    }

    /**
     * Posts the cancel with request code 575. On success the row that gets marked is whatever
     * selectedReturnId holds when the response arrives.
     */
    private void submitCancelReturn(String returnId, String reason) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String path = C.BaseUrl;
        Map<String, String> valMap = new HashMap<String, String>();
        valMap.put("skey", AppHelper.appName);
        valMap.put("returns_id", returnId);
        valMap.put("remark", reason);
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "cancelReturns");
        params.put("val", JsonUtils.mapToJson(valMap));
        HttpHelper.postFragment(this, path, 575, params);
    }

    /**
     * Chooses which page to request, then posts it with code 412. Trace with totalPages 3: 0
     * becomes 1 and is sent, later calls send 2 and then 3, and at 3 nothing is sent and the
     * footer is shown once. While totalPages is still 0, the current page is sent again unchanged.
     */
    private void loadReturnsPage() {
        if (currentPage == 0) {
            currentPage = 1;
        } else if (totalPages == 0) {
            // page count not known yet: request the current page again
        } else if (currentPage >= totalPages) {
            if (footerAdded == 0) {
                footerAdded++;
                ToastUtils.showToast(getContext(), "没有更多数据了");
                footerView = LayoutInflater.from(getContext()).inflate(R.layout.no_more_data, null);
                pullLV.getRefreshableView().addFooterView(footerView);
            }

            return;
        } else {

            currentPage++;
        }
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String path = C.BaseUrl;
        Map<String, String> valMap = new HashMap<String, String>();
        valMap.put("skey", AppHelper.appName);
        valMap.put("page", currentPage + "");
        valMap.put("step", pageSize + "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "returnsList");
        params.put("val", JsonUtils.mapToJson(valMap));
        // The response is handled under case 412 in networkSuccess, and a failure there steps
        // currentPage back.
        HttpHelper.postFragment(this, path, 412, params);
    }

    /**
     * Shows one page. A null or empty page switches to the empty-state layout, and any rows are
     * appended. The adapter is created on the first call and refreshed on later ones, and both
     * list listeners are set again on every call.
     */
    private void showReturnItems(List<ReturnListResult.ReturnListItem> items) {

        if (items == null || items.size() == 0) {
            pullLV.setVisibility(View.GONE);
            failLoadLayout.setVisibility(View.VISIBLE);
            failureTipsV.setText("您还没有退货单");
        } else {
            failLoadLayout.setVisibility(View.GONE);
            pullLV.setVisibility(View.VISIBLE);
        }

        if (items != null) {
            returnItems.addAll(items);
        }
        if (adapter == null) {
            adapter = new ReturenListAdapter(returnItems, getContext(), itemActionListener);
            pullLV.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Reaching the last visible row asks for the next page; loadReturnsPage itself stops once
        // the last page is reached.
        pullLV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                loadReturnsPage();
            }

        });
        pullLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(),
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                                | DateUtils.FORMAT_SHOW_DATE
                                                | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                if (returnItems != null) {
                    returnItems.clear();
                    adapter.notifyDataSetChanged();
                    // Resetting to 0 makes the following loadReturnsPage request page 1 again.
                    currentPage = 0;
                }
                loadReturnsPage();
                // The refresh indicator is closed after a fixed 500 ms, not when the response
                // arrives.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        pullLV.onRefreshComplete();
                    }
                }, 500);
            }

        });
        // On the last page (for example currentPage 3 of 3) the footer is added once. On any
        // earlier page a shown footer is removed and the guard is reset.
        if (totalPages == 1 || currentPage == totalPages) {
            if (footerAdded == 0) {
                footerAdded++;
                footerView = LayoutInflater.from(getContext()).inflate(R.layout.no_more_data, null);
                pullLV.getRefreshableView().addFooterView(footerView);

            }
        } else {
            if (footerView != null) {
                pullLV.getRefreshableView().removeFooterView(footerView);
                footerAdded = 0;
                footerView = null;
            }
        }
    }

    /**
     * Marks one row with the yiquxiao_gqz status string and redraws the list. A null id falls back
     * to selectedReturnId, and an empty id matches no row but the list is still redrawn.
     */
    public void refreshReturnStatus(String returnId) {
        if (returnId == null) {
            returnId = selectedReturnId;
        }
        for (ReturnListResult.ReturnListItem item : returnItems) {
            if (!StringUtils.isNullOrEmpty(returnId) && item.getReturns_id().equals(returnId)) {
                item.setStatus(getString(R.string.yiquxiao_gqz));
                break;
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void networkSuccess(int type, Object obj) {
        switch (type) {
            case 575:

                refreshReturnStatus(null);
                break;
            case 412:
                String content = obj.toString();
                ReturnListResult result = (ReturnListResult) JsonUtils.fromJson(content, ReturnListResult.class);
                // Integer.parseInt throws NumberFormatException if count is not a decimal integer.
                int totalCount = Integer.parseInt(result.getData().getCount());
                // Ceiling division: a count of 23 with pageSize 10 gives 2 + 1 = 3 pages, 20 gives
                // exactly 2, and 0 gives 0.
                totalPages = totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize
                                                                                  + 1;
                showReturnItems(result.getData().getList());
                break;
        }

    }

    @Override
    public void networkFailure(int type, Object obj) {
        switch (type) {
            case 412:
                // Undoes the increment made before the failed request, so the next attempt asks
                // for the same page. From page 1 this goes back to 0, which loadReturnsPage turns
                // into 1 again.
                currentPage--;
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each tap only shows a toast: "btn" when the tapped view has id rt_ls_lv_pay, and "view"
        // otherwise.
        if (view.getId() == R.id.rt_ls_lv_pay) {
            ToastUtils.showToast(getContext(), "btn");
        } else {
            ToastUtils.showToast(getContext(), "view");
        }
    }
}
