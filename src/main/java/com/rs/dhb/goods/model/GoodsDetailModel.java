/*
 * Builds and sends goods-related requests for share info, detail content, share confirmation, a
 * messaging account, multi-option data, follow and related goods. Each method shows a loading
 * dialog on the given activity and puts skey from AppHelper.appName and the goods id into a map.
 * It serializes that map to JSON under the val parameter, next to the c and a parameters. It then
 * posts to C.BaseUrl through HttpHelper with its own integer. Results reach the caller only
 * through the supplied NetworkCallback; no method returns data or dismisses the dialog.
 */
package com.rs.dhb.goods.model;

import android.app.Activity;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailModel {

    /**
     * The integer 465 goes to HttpHelper unchanged; each method here passes a different one.
     */
    public void loadShareInfo(Activity activity, String goodsId, NetworkCallback callback) {
        LoadingDialog.show(activity, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppHelper.appName);
        valMap.put("goods_id", goodsId);
        Map<String, String> map = new HashMap<>();
        map.put("c", "DingHuo");
        map.put("a", "shareGoods");
        map.put("val", JsonUtils.toJson(valMap));
        HttpHelper.postActivityWithCallback(activity, callback, url, 465, map);
    }

    public void loadDetailData(Activity activity, String goodsId, String fullGiftId, NetworkCallback callback) {
        LoadingDialog.show(activity, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppHelper.appName);
        valMap.put("goods_id", goodsId);
        // full_gift_id is left out only when null; an empty string is still sent as the key's
        // value.
        if (fullGiftId != null)
            valMap.put("full_gift_id", fullGiftId);
        Map<String, String> map = new HashMap<>();
        map.put("c", "DingHuo");
        map.put("a", "goodsContent");
        map.put("val", JsonUtils.toJson(valMap));
        HttpHelper.postActivityWithCallback(activity, callback, url, 405, map);
    }

    /**
     * share_title and price are put without a null check, unlike full_gift_id in loadDetailData,
     * and the value map also names the device as android.
     */
    public void loadShareData(Activity activity, String goodsId, String shareTitle, String amount, NetworkCallback callback) {
        LoadingDialog.show(activity, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> valMap1 = new HashMap<>();
        valMap1.put("skey", AppHelper.appName);
        valMap1.put("share_title", shareTitle);
        valMap1.put("goods_id", goodsId);
        valMap1.put("price", amount);
        valMap1.put("source_device", "android");
        Map<String, String> map = new HashMap<>();
        map.put("c", "DingHuo");
        map.put("a", "shareGoodsConfirm");
        map.put("val", JsonUtils.toJson(valMap1));
        HttpHelper.postActivityWithCallback(activity, callback, url, 458, map);
    }

    /**
     * Unlike the others, this call uses the Index controller and adds appname=IM as a top-level
     * parameter next to val, not inside it.
     */
    public void getImAccount(Activity activity, String goodsId, NetworkCallback callback) {
        LoadingDialog.show(activity, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppHelper.appName);
        valMap.put("from", "android");
        valMap.put("goods_id", goodsId);
        Map<String, String> map = new HashMap<>();
        map.put("c", "Index");
        map.put("a", "getIMaccount");
        map.put("appname", "IM");
        map.put("val", JsonUtils.toJson(valMap));
        HttpHelper.postActivityWithCallback(activity, callback, url, 460, map);
    }

    /**
     * The request has the same shape, but the value map is created before the dialog is shown and
     * C.BaseUrl is passed directly; this order does not change what is sent.
     */
    public void loadOptionsData(Activity activity, String goodsId, NetworkCallback callback) {
        Map<String, String> valMap = new HashMap<>();
        LoadingDialog.show(activity, "加载中...");
        valMap.put("skey", AppHelper.appName);
        valMap.put("goods_id", goodsId);
        Map<String, String> map = new HashMap<>();
        map.put("c", "DingHuo");
        map.put("a", "goodsMultiOptions");
        map.put("val", JsonUtils.toJson(valMap));
        HttpHelper.postActivityWithCallback(activity, callback, C.BaseUrl, 404, map);
    }


    /**
     * The body carries only skey and the goods id, with no follow or unfollow flag.
     */
    public void likeGoods(Activity activity, String goodsId, NetworkCallback callback) {
        LoadingDialog.show(activity, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppHelper.appName);
        valMap.put("goods_id", goodsId);
        Map<String, String> map = new HashMap<>();
        map.put("c", "DingHuo");
        map.put("a", "followGoods");
        map.put("val", JsonUtils.toJson(valMap));
        HttpHelper.postActivityWithCallback(activity, callback, url, 420, map);
    }

    /**
     * Each call shows a new dialog and sends a new request; nothing here removes duplicate calls.
     */
    public void loadRelationGoods(Activity activity, String goodsId, NetworkCallback callback) {
        LoadingDialog.show(activity, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppHelper.appName);
        valMap.put("goods_id", goodsId);
        Map<String, String> map = new HashMap<>();
        map.put("c", "DingHuo");
        map.put("a", "getRelationGoods");
        map.put("val", JsonUtils.toJson(valMap));
        HttpHelper.postActivityWithCallback(activity, callback, url, 426, map);
    }
}
