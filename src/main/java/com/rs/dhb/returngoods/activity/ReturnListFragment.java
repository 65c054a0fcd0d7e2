/*
 * Lists the goods in one return order. newInstance stores the return id under "returnID", onCreate
 * reads it back, and onCreateView posts a goods-list request with code 511. On success the parsed
 * result goes through handleData before its list reaches showList, which binds a
 * ReturnsGoodsAdapter. On failure the loading dialog is hidden.
 */
package com.rs.dhb.returngoods.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.ReturnsGoodsAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.returngoods.model.ReturnsListResult;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnListFragment extends DHBFragment implements NetworkCallback {
    View rootView;
    @BindView(R.id.rt_gds_list_lv)
    ListView pullLV;
    private String returnId;
    private static final String TAG = "ReturnListFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            returnId = args.getString("returnID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_return_gds_list, null);
        ButterKnife.bind(this, rootView);
        loadList();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * The adapter is bound only when a return id was supplied. Otherwise a no-data toast is shown
     * and the list stays empty, whatever the response held.
     */
    private void showList(List<ReturnsListResult.RetuenList> list) {
        if (returnId != null) {
            ReturnsGoodsAdapter adapter = new ReturnsGoodsAdapter(list, this);
            pullLV.setAdapter(adapter);
        } else {
            ToastUtils.showToast(getContext(), getString(R.string.zanwushuju_prb));
        }
    }

    public static ReturnListFragment newInstance(String returnID) {
        Bundle args = new Bundle();
        args.putString("returnID", returnID);
        ReturnListFragment fragment = new ReturnListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadList() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String path = C.BaseUrl;
        Map<String, String> valMap = new HashMap<String, String>();
        valMap.put("skey", AppHelper.appName);
        valMap.put("returns_id", returnId);
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "returnsGoodsList");
        params.put("val", JsonUtils.mapToJson(valMap));
        HttpHelper.postFragment(this, path, 511, params);
    }

    @Override
    public void networkSuccess(int type, Object obj) {
        switch (type) {
            case 511:
                String content = obj.toString();
                ReturnsListResult listResult = (ReturnsListResult) JsonUtils.fromJson(content, ReturnsListResult.class);
                // A null parse result skips both handleData and showList.
                if (listResult != null) {
                    // handleData is given the result's own data object and runs before
                    // getReturnslist is read.
                    listResult.handleData(listResult.getData());
                    showList(listResult.getData().getReturnslist());
                }
                break;
        }

    }

    @Override
    public void networkFailure(int type, Object obj) {
        switch (type) {
            case 511:
                // Only this request code's failure hides the dialog opened in loadList.
                LoadingDialog.hideLoading();
                break;
        }

    }
}
