/*
 * Sends list, set-default and delete requests for invoices to the FinanceInfo endpoint and routes
 * the replies to a MyInvoiceView. Each request method builds an inner map, serialises it to JSON
 * as "val", and posts it under a method code: 1051, 1052 or 1053. HttpHelper later calls parseData
 * or onFailed with that same code, and the code selects how the reply is read. mActivity, set by
 * the injected constructor, is the only receiver of results.
 */
package com.rs.dhb.me.invoice;

import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.BasePresenter;
import com.rs.dhb.me.bean.MyInvoiceResult;
import com.rs.dhb.me.invoice2.MyInvoiceView;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MyInvoicePresenter extends BasePresenter<MyInvoiceView> {

    /**
     * Key used both in the request maps and when reading the replies for 1052 and 1053, so
     * changing it affects both directions.
     */
    public final static String INVOICE_ID = "invoice_id";

    @Inject
    public MyInvoicePresenter(MyInvoiceView mActivity) {
        this.mActivity = mActivity;
    }

    public void loadInvoiceList(Fragment fragment, String invoiceType,
                                String userRole, String clientId) {
        Map<String, String> actMap = new HashMap<>();
        actMap.put("invoice_type", invoiceType);
        actMap.put("client_id", clientId);
        // skey is deviceId unless the role is exactly "client", in which case it is appName. A
        // null role or any other role keeps deviceId. All three request methods repeat this
        // choice.
        String user_role = AppHelper.deviceId;
        if ("client".equals(userRole)) {
            user_role = AppHelper.appName;
        }
        actMap.put("skey", user_role);
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "FinanceInfo");
        params.put("a", "getList");
        params.put("val", JsonUtils.mapToJson(actMap));
        // 1051 must match the case in parseData that decodes the reply into a MyInvoiceResult.
        HttpHelper.postFragmentWithCallback(fragment, this, C.BaseUrl, 1051, params);
    }

    public void setDefaultInvoice(Fragment fragment, String defaultInvoiceId, String invoiceType,
                                  String userRole, String clientId) {
        Map<String, String> actMap = new HashMap<>();
        actMap.put("invoice_type", invoiceType);
        actMap.put(INVOICE_ID, defaultInvoiceId);
        actMap.put("client_id", clientId);
        String user_role = AppHelper.deviceId;
        if ("client".equals(userRole)) {
            user_role = AppHelper.appName;
        }
        actMap.put("skey", user_role);
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "FinanceInfo");
        params.put("a", "updateDefault");
        params.put("val", JsonUtils.mapToJson(actMap));
        // The 1052 reply is read as data.invoice_id, and parseData passes that id to markDefault.
        HttpHelper.postFragmentWithCallback(fragment, this, C.BaseUrl, 1052, params);
    }

    public void deleteInvoice(Fragment fragment, String deleteInvoiceId,
                              String userRole, String clientId) {
        // Unlike the other two requests, the delete request sends no invoice_type.
        Map<String, String> actMap = new HashMap<>();
        actMap.put(INVOICE_ID, deleteInvoiceId);
        actMap.put("client_id", clientId);
        String user_role = AppHelper.deviceId;
        if ("client".equals(userRole)) {
            user_role = AppHelper.appName;
        }
        actMap.put("skey", user_role);
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "FinanceInfo");
        params.put("a", "deleteOne");
        params.put("val", JsonUtils.mapToJson(actMap));
        HttpHelper.postFragmentWithCallback(fragment, this, C.BaseUrl, 1053, params);
    }

    @Override
    public void parseData(int method, Object data) {
        // A null reply is dropped silently, so the view gets no callback of any kind.
        if (null == data) {
            return;
        }
        // A code other than these three falls through with no action.
        switch (method) {
            case 1051:
                MyInvoiceResult result = (MyInvoiceResult) JsonUtils.fromJson(data.toString(), MyInvoiceResult.class);
                mActivity.showInvoiceList(result.getData());
                break;
            case 1052:
                JSONObject jo = JSON.parseObject(data.toString());
                String InvoiceId = jo.getJSONObject("data").getString(INVOICE_ID);
                mActivity.markDefault(InvoiceId);
                break;
            case 1053:
                JSONObject jo1 = JSON.parseObject(data.toString());
                String InvoiceId1 = jo1.getJSONObject("data").getString(INVOICE_ID);
                mActivity.removeInvoice(InvoiceId1);
                break;
        }
    }

    @Override
    public void onFailed(int method, Object data) {
        // The raw code and data are passed on, leaving the view to work out which request failed.
        mActivity.showError(method, data);
    }

}
