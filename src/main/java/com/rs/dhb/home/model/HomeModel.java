/*
 * Builds and sends the home screen's server requests, all to the single endpoint C.BaseUrl. Each
 * method fills a val map that starts with skey set to AppHelper.appName, encodes it as JSON and
 * wraps it with a controller c and an action a. It then posts through
 * HttpHelper.postFragmentWithCallback using the stored fragment and callback. The final integer is
 * the request code by which the one shared NetworkCallback tells responses apart, so codes must
 * stay distinct per purpose. openPush differs: it binds the push service first and posts only when
 * that service hands back a non-empty string.
 */
package com.rs.dhb.home.model;

import android.os.RemoteException;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.rs.push.CommonCallback;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.push.PushManager;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModel {
    /**
     * Both are fixed at construction. mCallBack receives the response of every request sent here,
     * and mFragment is passed with it to HttpHelper and also supplies the Activity for push
     * binding.
     */
    private NetworkCallback mCallBack;
    private Fragment mFragment;

    public HomeModel(Fragment fragment, NetworkCallback callBack) {
        this.mCallBack = callBack;
        this.mFragment = fragment;
    }

    /**
     * 退出登录
     */
    public void logout() {
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.appName);
        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "outLogin");
        // val is JSON text nested inside the form parameters, so the server reads two levels: c
        // and a select the operation, and val carries its arguments. The reply arrives under code
        // 902.
        param.put("val", JsonUtils.mapToJson(val));
        HttpHelper.postFragmentWithCallback(mFragment, mCallBack, url, 902, param);
    }

    public void loadHomeTopData() {
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.appName);
        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "getIndexPageTop");
        param.put("val", JsonUtils.mapToJson(val));
        // The home page loads in three requests: top with 2021 here, middle with 2020 and bottom
        // with 2022.
        HttpHelper.postFragmentWithCallback(mFragment, mCallBack, url, 2021, param);
    }

    public void loadMultiOptions(String id) {
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.appName);
        val.put("goods_id", id);
        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "goodsMultiOptions");
        param.put("val", JsonUtils.mapToJson(val));
        // Sends the goods id as given; the reply comes back under code 404.
        HttpHelper.postFragmentWithCallback(mFragment, mCallBack, url, 404, param);
    }

    public void loadSystemSet() {
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.appName);
        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "systemSet");
        param.put("val", JsonUtils.mapToJson(val));
        HttpHelper.postFragmentWithCallback(mFragment, mCallBack, C.BaseUrl, 100, param);
    }

    public void loadVersion() {
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.appName);
        // Reports device type, app type and the current version tag to getUpgradeInfo; the reply
        // arrives under code 608.
        val.put("device_type", C.getDeviceType());
        val.put("current_version", AppHelper.getVersionTag());
        val.put("app_type", C.getAppType());
        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "getUpgradeInfo");
        param.put("val", JsonUtils.mapToJson(val));
        HttpHelper.postFragmentWithCallback(mFragment, mCallBack, url, 608, param);
    }

    public void openPush() {
        // A fragment not attached to an Activity skips binding entirely, so no bindDevice request
        // is ever sent for that call.
        if (mFragment.getActivity() != null) {
            PushManager.bindPushService(mFragment.getActivity(), new CommonCallback.Stub() {
                @Override
                public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

                }

                @Override
                public void callback(String s) throws RemoteException {
                    // The string from the push service becomes device_only. A null or empty value
                    // sends nothing and nothing retries.
                    if (!StringUtils.isNullOrEmpty(s)) {
                        String url = C.BaseUrl;
                        Map<String, String> val = new HashMap<>();
                        val.put("skey", AppHelper.appName);
                        val.put("device_only", s);
                        Map<String, String> param = new HashMap<>();
                        param.put("c", "DingHuo");
                        param.put("a", "bindDevice");
                        param.put("val", JsonUtils.mapToJson(val));
                        HttpHelper.postFragmentWithCallback(mFragment, mCallBack, url, 423, param);
                    }
                }
            });
        }
    }

    public void submitCart(List<Map<String, String>> data) {
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.appName);
        // Gson turns the list of string maps into a JSON array string. That string is then
        // embedded as the cart value inside the val JSON, so the cart is encoded twice. The reply
        // arrives under code 424.
        val.put("cart", new Gson().toJson(data));
        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "cartSubmit");
        param.put("val", JsonUtils.mapToJson(val));
        HttpHelper.postFragmentWithCallback(mFragment, mCallBack, url, 424, param);
    }

    public void submit(List<Map<String, String>> data) {
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.appName);
        val.put("cart", new Gson().toJson(data));
        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "cartSubmit");
        param.put("val", JsonUtils.mapToJson(val));
        // Sends the same cartSubmit request as submitCart; only the request code, 407 instead of
        // 424, differs, which lets the callback handle the two callers differently.
        HttpHelper.postFragmentWithCallback(mFragment, mCallBack, url, 407, param);
    }

    public void loadDiscounts(){
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.appName);
        Map<String, String> param = new HashMap<>();
        // The only request here that uses the Coupon controller rather than DingHuo; the reply
        // arrives under code 2010.
        param.put("c", "Coupon");
        param.put("a", "couponHome");
        param.put("val", JsonUtils.mapToJson(val));
        HttpHelper.postFragmentWithCallback(mFragment, mCallBack, url, 2010, param);
    }

    public void loadHomeMidData() {
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.appName);
        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "getIndexPageMiddle");
        param.put("val", JsonUtils.mapToJson(val));
        HttpHelper.postFragmentWithCallback(mFragment, mCallBack, url, 2020, param);
    }

    public void loadHomeBottomData(String currentTopicId, int page) {
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.appName);
        val.put("topic_id", currentTopicId);
        // Pages use a fixed size of 20, and page is sent as given: for example, page 3 sends
        // "step":"20" and "page":"3" for the chosen topic_id.
        val.put("step", "20");
        val.put("page", String.valueOf(page));
        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "getIndexTopicGoods");
        param.put("val", JsonUtils.mapToJson(val));
        HttpHelper.postFragmentWithCallback(mFragment, mCallBack, url, 2022, param);
    }
}
