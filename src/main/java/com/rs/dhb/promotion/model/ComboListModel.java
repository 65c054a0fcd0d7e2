/*
 * Requests one page of package groups with the same request shape used for combo details:
 * controller PackageGroup, action getPackageGroupList and JSON params under "val". The result goes
 * to the constructor's callback under request code 3000.
 */
package com.rs.dhb.promotion.model;

import android.app.Activity;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.promotion.contract.ComboListContract;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 套餐列表Model
 */

public class ComboListModel implements ComboListContract.ComboListModel {

    private Activity mActivity;
    private NetworkCallback mCallBack;

    public ComboListModel(Activity activity, NetworkCallback networkCallback) {
        mActivity = activity;
        mCallBack = networkCallback;
    }

    @Override
    public void loadList(int page, int step) {
        LoadingDialog.show(mActivity,"加载中...");

        String requestUrl = C.BaseUrl;

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("skey", AppHelper.appName);
        // Page and step are turned into strings because the params map holds only strings, so page
        // 2 with step 10 is sent as "2" and "10".
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("step", String.valueOf(step));

        Map<String,String> map = new HashMap<>();
        map.put("c", "PackageGroup");
        map.put("a", "getPackageGroupList");
        map.put("val", JsonUtils.toJson(paramsMap));

        HttpHelper.postActivityWithCallback(mActivity, mCallBack, requestUrl, 3000, map);
    }
}
