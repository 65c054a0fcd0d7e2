/*
 * Shows the progress history of one return order. newInstance stores a string array in the
 * arguments. onCreate reads the status text, time text and return id from that array, and
 * onCreateView posts a status request with code 501 for the id. networkSuccess parses the reply,
 * and showStatus fills the two header views and a list of flow steps, with one step flagged as
 * current.
 */
package com.rs.dhb.returngoods.activity;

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
import com.rs.dhb.base.adapter.ReturnsStatusAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.returngoods.model.RetuensStatusResult;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnGoodsStatusFragment extends DHBFragment implements NetworkCallback {
    View rootView;
    @BindView(R.id.rt_st_lv)
    ListView pullLV;
    @BindView(R.id.rt_st_status)
    TextView numV;
    @BindView(R.id.rt_st_time)
    TextView timeV;
    /**
     * Expected layout: index 0 is the status text, 1 the time text, 2 the return id.
     */
    private String[] infoArray;
    private String returnId;
    private String statusText;
    private String timeText;
    private static final String TAG = "ReturnGoodsStatusFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments all three fields stay null, and loadStatus puts a null returns_id into
        // its request map. An array with fewer than three entries throws
        // ArrayIndexOutOfBoundsException here.
        if (args != null) {
            infoArray = (String[]) args.getSerializable("infos");
            statusText = infoArray[0];
            timeText = infoArray[1];
            returnId = infoArray[2];
        }
    }

    public static ReturnGoodsStatusFragment newInstance(String[] infos) {
        Bundle args = new Bundle();
        args.putSerializable("infos", infos);
        ReturnGoodsStatusFragment fragment = new ReturnGoodsStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_return_status, null);
        ButterKnife.bind(this, rootView);
        loadStatus();
        return rootView;
    }

    private void loadStatus() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String path = C.BaseUrl;
        Map<String, String> valMap = new HashMap<String, String>();
        valMap.put("skey", AppHelper.appName);
        valMap.put("returns_id", returnId);
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "returnsStatus");
        params.put("val", JsonUtils.mapToJson(valMap));
        HttpHelper.postFragment(this, path, 501, params);
    }

    /**
     * Reverses the flow list in place, then flags the first step with a non-empty create_date as
     * current. Example: steps [A dated, B dated, C undated] become [C, B, A], and B is flagged,
     * the last dated step in the order received.
     */
    private void showStatus(RetuensStatusResult.RetuensStatusData data) {
        numV.setText(statusText);
        timeV.setText(timeText);
        List<RetuensStatusResult.RetuensStatusFlow> flows = data.getReturns_flow();
        Collections.reverse(flows);
        for (RetuensStatusResult.RetuensStatusFlow item : flows) {
            if (!StringUtils.isNullOrEmpty(item.getCreate_date())) {
                item.setDoing(true);
                break;
            }
        }
        pullLV.setAdapter(new ReturnsStatusAdapter(getContext(), flows));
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
    public void networkSuccess(int type, Object obj) {
        switch (type) {
            case 501:
                String content = obj.toString();
                RetuensStatusResult result = (RetuensStatusResult) JsonUtils.fromJson(content, RetuensStatusResult.class);
                showStatus(result.getData());
                break;
        }

    }

    @Override
    public void networkFailure(int type, Object obj) {
        // No request code has failure handling here.
        switch (type) {

        }

    }
}
