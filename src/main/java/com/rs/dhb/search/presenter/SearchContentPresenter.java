/*
 * Fetches the search list from the server and hands the parsed result to the view. loadSeoList
 * shows a loading dialog and posts a DingHuo/getNewSeoList request under code 425, with this
 * presenter as the callback. The reply comes back through parseData and a failure through
 * onFailed, and both forward the request code to mActivity.
 */
package com.rs.dhb.search.presenter;

import android.app.Activity;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.BasePresenter;
import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.search.model.SearchContentModel;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SearchContentPresenter extends BasePresenter {

    @Inject
    public SearchContentPresenter(BaseView mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void parseData(int requestcode, Object data) {
        // Every request code is parsed as a SearchContentModel, so any other request sent through
        // this presenter must return that shape.
        SearchContentModel result = (SearchContentModel) JsonUtils.fromJson(data.toString(), SearchContentModel.class);
        mActivity.onSearchResult(requestcode, result);
    }

    /**
     * 获取新版搜索列表
     */
    public void loadSeoList() {
        // mActivity is cast to Activity here and in the post below, so the injected view must be
        // an Activity.
        LoadingDialog.show((Activity) mActivity, AppHelper.appContext.getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        // 链接参数
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppHelper.appName);

        // 参数
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "getNewSeoList");
        params.put("val", JsonUtils.mapToJson(valMap));

        HttpHelper.postActivityWithCallback((Activity) mActivity, this, url, 425, params);
    }

    @Override
    public void onFailed(int requestcode, Object data) {
        mActivity.onSearchFailed(requestcode, data);
    }
}
