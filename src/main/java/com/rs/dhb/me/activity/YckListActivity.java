/*
 * Fetches a balance list from the server with action finance_SubClientBalance and shows it in a
 * vertical RecyclerView, or an empty view when no data comes back. onCreate binds views, sends
 * request 608, and sets up the back button, title and list layout. networkSuccess parses the reply
 * into a YckListResult and builds a YckAdapter from its data.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.me.adapter.YckAdapter;
import com.rs.dhb.me.bean.YckListResult;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 预存款列表
 */
public class YckListActivity extends DHBActivity implements NetworkCallback {

    @BindView(R.id.header_back)
    ImageButton mBackBtn;
    @BindView(R.id.header_title)
    TextView titleText;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.empty)
    LinearLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yck_list);
        ButterKnife.bind(this);
        // The request is sent before the layout manager is set. The adapter is attached only
        // later, in networkSuccess.
        requestBalanceList();
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("预存款子账号");
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    }

    private void requestBalanceList() {
        LoadingDialog.show(YckListActivity.this, "");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        // source_device and skey go inside the JSON val payload, not as separate parameters.
        params.put("source_device", C.getDeviceType());
        params.put("skey", AppHelper.appName);
        Map<String, String> p = new HashMap<>();
        p.put("c", "DingHuo");
        p.put("a", "finance_SubClientBalance");
        p.put("val", JsonUtils.toJson(params));
        HttpHelper.postContext(YckListActivity.this, url, 608, p);
    }


    @Override
    public void networkSuccess(int requestCode, Object s) {
        // requestCode is not checked, so any successful response is parsed as a YckListResult.
        YckListResult result = (YckListResult) JsonUtils.fromJson(s.toString(), YckListResult.class);
        if (result != null && result.getData() != null) {
            YckAdapter yckAdapter = new YckAdapter(R.layout.item_yck_layout, result.getData());
            mRv.setAdapter(yckAdapter);
        } else {
            mRv.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The body is empty, so on failure the list stays as it was and no empty state is shown.
     */
    @Override
    public void networkFailure(int requestCode, Object s) {

    }


}
