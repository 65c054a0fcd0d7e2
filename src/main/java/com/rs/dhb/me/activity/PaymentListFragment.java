/*
 * Loads a payment list from the server, shows it in a ListView with an empty-state panel, and
 * offers a filter dialog whose choices reload the list. Requests go through
 * HttpHelper.postFragment with action codes 610 for the list and 611 for filter options.
 * networkSuccess dispatches on those codes, either filling paymentList and refreshing the view or
 * opening the filter dialog. Filter-options JSON is cached in filterJson after the first fetch,
 * and later loadFilterOptions calls reuse it. Adapter clicks are forwarded to the EventCallback
 * supplied by setClickCallback.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.PaymentListAdapter;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.PaymentFilterResult;
import com.rs.dhb.me.bean.PaymentListResult;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.view.PaymentFilterDialog;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentListFragment extends DHBFragment implements NetworkCallback {
    @BindView(R.id.fmg_budget_list)
    ListView listV;
    @BindView(R.id.load_f_tips)
    TextView failureTipsV;
    @BindView(R.id.fmg_budget_list_no_data)
    LinearLayout failLoadLayout;
    /**
     * Created on the first refresh around the current paymentList instance, so later updates
     * change that list in place and only notify.
     */
    private BaseAdapter adapter;

    private List<PaymentListResult.PaymentList> paymentList;
    private EventCallback clickCallback;
    /**
     * Filter choices from the dialog, merged over the base skey parameter on each list request;
     * null or empty means unfiltered.
     */
    private Map<String, String> filterParams;
    /**
     * Cached filter-options JSON; once set, loadFilterOptions skips the network.
     */
    private String filterJson;
    private static final String PAGE_NAME = "BudgetListFragment";
    /**
     * Event type passed first to clickCallback, followed by the adapter's own action and the row
     * data.
     */
    public static final int ADAPTER_CLICK_ACTION = 9;

    private ViewCallback adapterListener = new ViewCallback() {

        @Override
        public void valueChange(int action, Object value) {
        }

        @Override
        public void adapterViewClicked(int action, View view,
                                       Object data) {
            // Requires setClickCallback to have been called first, because clickCallback is not
            // null-checked.
            clickCallback.dispatchEvent(ADAPTER_CLICK_ACTION, action, data);
        }
    };

    private TimedCallback filterCallback = new TimedCallback() {
        @Override
        public void callBack(int action, Object value) {
            // The list is cleared and reloaded only after a first load has produced paymentList;
            // before that, the new filters wait for the next request.
            filterParams = (Map<String, String>) value;
            if (paymentList != null) {
                paymentList.clear();
                requestPaymentList();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first list request starts as soon as the views are bound, so results arrive with
        // listV already available.
        View view = inflater.inflate(R.layout.fgm_payment_list, null);
        ButterKnife.bind(this, view);
        requestPaymentList();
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

    public void setClickCallback(EventCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    private void requestPaymentList() {
        LoadingDialog.display(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;

        Map<String, String> params = new HashMap<String, String>();
        params.put("skey", AppHelper.appName);
        // Filter entries are added after skey, so a filter key named skey would replace it.
        if (filterParams != null && filterParams.size() > 0) {
            params.putAll(filterParams);
        }

        Map<String, String> rootParams = new HashMap<String, String>();
        rootParams.put("c", "DingHuo");
        rootParams.put("a", "myFinancePayinfo");
        // The server call is identified by c and a, and the actual arguments are JSON-encoded into
        // val.
        rootParams.put("val", JsonUtils.mapToJson(params));

        HttpHelper.postFragment(this, url, 610,
                rootParams);
    }

    private void refreshListView() {
        // The adapter keeps a reference to paymentList, so refreshing relies on networkSuccess
        // reusing that same list object.
        if (adapter == null) {
            adapter = new PaymentListAdapter(getContext().getApplicationContext(),
                    paymentList, adapterListener);
            listV.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Null or empty data swaps the list for the no-data panel and its tip text.
        if (paymentList == null || paymentList.size() == 0) {
            listV.setVisibility(View.GONE);
            failLoadLayout.setVisibility(View.VISIBLE);
            failureTipsV.setText(getString(R.string.zanwuxiang_rnr));
        } else {
            listV.setVisibility(View.VISIBLE);
            failLoadLayout.setVisibility(View.GONE);
        }
    }

    public void loadFilterOptions() {
        if (StringUtils.isNullOrEmpty(filterJson)) {
            LoadingDialog.display(getContext(), getString(R.string.jiazaizhong_kh6));
            String url = C.BaseUrl;

            Map<String, String> params = new HashMap<String, String>();
            params.put("skey", AppHelper.appName);

            Map<String, String> rootParams = new HashMap<String, String>();
            rootParams.put("c", "DingHuo");
            rootParams.put("a", "myPayinfoScreening");
            rootParams.put("val", JsonUtils.mapToJson(params));

            HttpHelper.postFragment(this, url,
                    611, rootParams);
        } else {
            showFilterDialog(filterJson);
        }
    }

    private void showFilterDialog(String json) {
        filterJson = json;
        // The JSON is parsed on every show, so the dialog always gets a fresh options object, with
        // the current filterParams handed in alongside filterCallback.
        PaymentFilterResult filterResult = (PaymentFilterResult) JsonUtils.fromJson(json,
                PaymentFilterResult.class);
        PaymentFilterDialog filterDialog = new PaymentFilterDialog(filterResult.getData(),
                filterCallback, filterParams, getContext(), R.style.Translucent_NoTitle);
        filterDialog.setWindowAnimation(R.style.dialog_anim);
        filterDialog.show();
    }

    @Override
    public void networkSuccess(int action, Object data) {
        switch (action) {
            case 610:
                PaymentListResult financeListResult = (PaymentListResult) JsonUtils
                        .fromJson(data.toString(), PaymentListResult.class);

                // Refilling the existing list instead of replacing it keeps the adapter, which
                // holds this same list, in sync.
                if (paymentList != null) {
                    paymentList.clear();
                    paymentList.addAll(PaymentListResult.setShow(financeListResult.getData().getList()));
                } else {
                    paymentList = PaymentListResult.setShow(financeListResult.getData().getList());
                }
                refreshListView();
                break;
            case 611:
                // The loading dialog is dismissed before the filter dialog opens.
                LoadingDialog.dismissCurrent();
                showFilterDialog(data.toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int action, Object data) {
        // No action code is handled on failure.
        switch (action) {
            default:
                break;
        }
    }
}
