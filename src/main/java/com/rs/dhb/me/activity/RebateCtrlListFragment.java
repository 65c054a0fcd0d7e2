/*
 * Shows the log entries for one rebate record in a list. newInstance stores the record id in the
 * arguments, and onCreateView binds the views, reads the id and posts a request tagged 602.
 * networkSuccess parses the reply into the shared rebateLogs list and calls updateList. updateList
 * attaches or refreshes the adapter and switches between the list and an empty-state panel. The
 * start and end of the page are reported to analytics on resume and pause.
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
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.RebateLogAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.RebateLogResult;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RebateCtrlListFragment extends DHBFragment implements NetworkCallback {

    private final static String TAG = "RebateCtrlListFragment";
    @BindView(R.id.fmg_budget_list)
    ListView listV;
    @BindView(R.id.load_f_tips)
    TextView failureTipsV;
    @BindView(R.id.fmg_budget_list_no_data)
    LinearLayout failLoadLayout;
    private List<RebateLogResult.DataBean> rebateLogs;
    private BaseAdapter adapter;
    /**
     * Sent to the server as rebate_record_id; it is an empty string when the fragment was built
     * without arguments.
     */
    private String recordId;

    public static RebateCtrlListFragment newInstance(String recordId) {
        Bundle bundle = new Bundle();
        bundle.putString("record_id", recordId);
        RebateCtrlListFragment listFragment = new RebateCtrlListFragment();
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_rebate_log_list, null);
        ButterKnife.bind(this, view);

        // A fragment created without newInstance has no arguments and queries with an empty id; a
        // Bundle without the "record_id" key yields null here.
        recordId = getArguments() == null ? "" : getArguments().getString("record_id");

        loadRebateLogs();
        return view;
    }


    private void loadRebateLogs() {
        LoadingDialog.show(getActivity(), "加载中...");
        String url = C.BaseUrl;
        Map<String, String> param = new HashMap<>();
        param.put("skey", AppHelper.appName);
        param.put("rebate_record_id", recordId);

        Map<String, String> requestParam = new HashMap<>();
        requestParam.put("c", "DingHuo");
        requestParam.put("a", "getRebateRecordLog");
        requestParam.put("val", JsonUtils.mapToJson(param));
        // 602 is the request code passed back to networkSuccess, which acts only on that code.
        HttpHelper.postFragment(this, url, 602, requestParam);
    }


    /**
     * 更新界面
     */
    private void updateList() {
        // The adapter is built once over the rebateLogs list object itself, so later refreshes
        // rely on that same list object being kept.
        if (adapter == null) {
            adapter = new RebateLogAdapter(rebateLogs);
        }
        // The first call attaches the adapter; later calls only notify it, so the list redraws
        // from the updated contents.
        if (listV.getAdapter() != adapter) {
            listV.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // A null or empty result hides the list and shows the tip text in the empty-state panel
        // instead.
        if (rebateLogs == null || rebateLogs.size() == 0) {
            listV.setVisibility(View.GONE);
            failLoadLayout.setVisibility(View.VISIBLE);
            failureTipsV.setText(getString(R.string.wuxiangguan_jr1));
        } else {
            listV.setVisibility(View.VISIBLE);
            failLoadLayout.setVisibility(View.GONE);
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
    public void networkSuccess(int code, Object obj) {

        switch (code) {
            case 602:
                RebateLogResult result = (RebateLogResult) JsonUtils.fromJson(obj.toString(), RebateLogResult.class);

                // Refilling the existing list in place keeps the adapter, which holds this same
                // list, showing current data; assigning a new list would leave it showing the old
                // one. On the first reply the parsed list is taken as it is.
                if (rebateLogs != null) {
                    rebateLogs.clear();
                    rebateLogs.addAll(result.getData());
                } else {
                    rebateLogs = result.getData();
                }

                updateList();
        }
    }

    @Override
    public void networkFailure(int code, Object obj) {
        switch (code) {

        }
    }
}
