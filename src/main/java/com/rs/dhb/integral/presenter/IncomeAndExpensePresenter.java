/*
 * Requests one page of the client's points records and turns each reply into an
 * IncomeAndExpenseBean for the view. loadPage builds the paging parameters, and loadRecords wraps
 * them as JSON and posts them with request code 1038. parseData matches that code before handing
 * the parsed bean to onDataLoaded, and onFailed passes errors on to onRequestFailure.
 */
package com.rs.dhb.integral.presenter;

import android.support.v4.app.Fragment;

import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.BasePresenter;
import com.rs.dhb.integral.contract.IncomeAndExpenseContract;
import com.rs.dhb.integral.model.IncomeAndExpenseBean;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class IncomeAndExpensePresenter extends BasePresenter<IncomeAndExpenseContract.View2>{

    @Inject
    public IncomeAndExpensePresenter(IncomeAndExpenseContract.View2 mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * The given map becomes one JSON string under "val" beside the c/a action keys; code 1038 ties
     * the reply back to parseData.
     */
    public void loadRecords(Fragment fragment, Map<String, String> map) {
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("c", "IntegralManager");
        mMap.put("a", "getClientIntegralRecordList");
        mMap.put("val", JsonUtils.mapToJson(map));
        HttpHelper.postFragmentWithCallback(fragment, this, C.BaseUrl, 1038, mMap);
    }

    public void loadPage(Fragment fragment, String page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppHelper.appName);
        map.put("page", page);
        // A page holds 10 records; page is passed as given, with no check.
        map.put("step", "10");
        loadRecords(fragment, map);
    }

    @Override
    public void parseData(int type, Object key) {
        // A null reply is dropped silently, so the view gets neither data nor a failure call.
        if (key == null) {
            return;
        }
        switch (type) {
            // Replies with any other code are ignored; only 1038 reaches the view.
            case 1038:
                IncomeAndExpenseBean incomeAndExpenseBean = (IncomeAndExpenseBean) JsonUtils.fromJson(key.toString(), IncomeAndExpenseBean.class);
                mActivity.onDataLoaded(incomeAndExpenseBean);
                break;
        }
    }
    @Override
    public void onFailed(int code, Object key) {
        mActivity.onRequestFailure(code, key);
    }
}
