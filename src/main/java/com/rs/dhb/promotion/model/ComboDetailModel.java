/*
 * Sends the two requests behind a combo detail screen: one loads a package group's content and the
 * other submits chosen combo items to the cart. Each method shows a loading dialog and wraps its
 * parameters as JSON under "val", beside a controller name "c" and an action name "a". It then
 * posts the request to C.BaseUrl through HttpHelper, using the callback given to the constructor.
 * The detail request carries code 3001 and the submit request carries code 424.
 */
package com.rs.dhb.promotion.model;

import android.app.Activity;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.promotion.contract.PackageContract;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 套餐详情Model
 */

public class ComboDetailModel implements PackageContract.PackageModel {

    private Activity mActivity;
    private NetworkCallback mCallBack;

    public ComboDetailModel(Activity activity, NetworkCallback networkCallback) {
        mActivity = activity;
        mCallBack = networkCallback;
    }

    @Override
    public void loadDetailData(String packageId, String goodsId) {
        LoadingDialog.show(mActivity,"加载中...");

        String requestUrl = C.BaseUrl;

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("skey", AppHelper.appName);
        // A null or empty id is left out of the payload, not sent blank, so a call with only
        // goodsId sends just skey and goods_id.
        if (!StringUtils.isNullOrEmpty(packageId)) {
            paramsMap.put("package_id", packageId);
        }
        if (!StringUtils.isNullOrEmpty(goodsId)) {
            paramsMap.put("goods_id", goodsId);
        }

        Map<String,String> map = new HashMap<>();
        map.put("c", "PackageGroup");
        map.put("a", "getPackageGroupContent");
        // The inner map becomes one JSON string, so the posted form always has exactly three keys:
        // c, a and val.
        map.put("val", JsonUtils.toJson(paramsMap));

        HttpHelper.postActivityWithCallback(mActivity, mCallBack, requestUrl, 3001, map);
    }

    @Override
    public void submitPackage(List<ComboSubmitItem> items) {
        LoadingDialog.show(mActivity,"加载中...");

        String requestUrl = C.BaseUrl;

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("skey", AppHelper.appName);
        // The items are serialized here and then again with paramsMap, so cart_package arrives as
        // a JSON string inside the val JSON string.
        paramsMap.put("cart_package", JsonUtils.toJson(items));

        Map<String,String> map = new HashMap<>();
        map.put("c", "DingHuo");
        map.put("a", "cartSubmit");
        map.put("val", JsonUtils.toJson(paramsMap));

        HttpHelper.postActivityWithCallback(mActivity, mCallBack, requestUrl, 424, map);
    }
}
