/*
 * Each interface method funnels into post, which builds the same request shape. The calls differ
 * only in the action, an optional coupon id and the tag handed to HttpHelper together with the
 * callback.
 */
package com.rs.dhb.me.coupon;

import android.app.Activity;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bridge.ActivityHandler;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券请求: 我的优惠券(2011)、领券中心(2012)、领取一张(2015)。
 */
public class CouponApi implements ActivityHandler {

    @Override
    public void handle(Activity activity, NetworkCallback callback) {
        post(activity, callback, C.ActionCouponMine, null, 2011);
    }

    @Override
    public void handleAlternate(Activity activity, NetworkCallback callback) {
        post(activity, callback, C.ActionCouponCenter, null, 2012);
    }

    @Override
    public void handleWithCode(Activity activity, NetworkCallback callback, int code) {
        // The int code is sent as the coupon_id string; for example 37 becomes "37".
        post(activity, callback, C.ActionCouponReceive, String.valueOf(code), 2015);
    }

    private void post(Activity activity, NetworkCallback callback, String action, String couponId, int tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("skey", AppHelper.appName);
        // Only handleWithCode passes an id; the other two calls send skey alone.
        if (couponId != null) {
            params.put("coupon_id", couponId);
        }
        // The inner params travel as one JSON string under val, beside the controller c and the
        // action a.
        Map<String, String> rootParams = new HashMap<String, String>();
        rootParams.put("c", C.ControllerCoupon);
        rootParams.put("a", action);
        rootParams.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postActivityWithCallback(activity, callback, C.BaseUrl, tag, rootParams);
    }
}
