/*
 * Sends the same points-record request as IncomeAndExpensePresenter, but under request code 400,
 * for any BaseView. loadPage asks for one 10-record page, and loadAllRecords sends only skey with
 * no paging keys. Successful replies are not handled here, while failures go to the view's
 * onLoadFailed.
 */
package com.rs.dhb.integral.presenter;

import android.support.v4.app.Fragment;

import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.BasePresenter;
import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RecordPresenter<T extends BaseView> extends BasePresenter<T> {

    @Inject
    public RecordPresenter(T mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * The map is serialized into "val" next to the fixed controller/action keys; code 400 is
     * passed to HttpHelper with this presenter as the callback.
     */
    public void loadRecords(Fragment fragment, Map<String, String> map) {
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("c", "IntegralManager");
        mMap.put("a", "getClientIntegralRecordList");
        mMap.put("val", JsonUtils.mapToJson(map));
        HttpHelper.postFragmentWithCallback(fragment, this, C.BaseUrl, 400, mMap);
    }

    public void loadPage(Fragment fragment, String page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppHelper.appName);
        map.put("page", page);
        map.put("step", "10");//一页10条
        loadRecords(fragment, map);
    }

    public void loadAllRecords(Fragment fragment) {
        // Without page and step, the request carries only skey.
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppHelper.appName);
        loadRecords(fragment, map);
    }

    // 不处理返回数据
    @Override
    public void parseData(int type, Object key) {
    }

    @Override
    public void onFailed(int code, Object key) {
        // Both the code and the payload are passed through unchanged.
        mActivity.onLoadFailed(code, key);
    }
}
