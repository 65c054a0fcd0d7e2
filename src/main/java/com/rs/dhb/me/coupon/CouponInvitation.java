/*
 * Sends the invite-page request in one call. skey is wrapped as JSON under val, together with the
 * coupon controller and the invitation action, and posted to the base URL with tag 2013. The
 * answer goes to the given callback. Each call builds fresh maps, so no state is kept between
 * requests.
 */
package com.rs.dhb.me.coupon;

import android.app.Activity;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.me.model.contract.InviteHandler;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请好友(Coupon couponInvitation)。
 */
public class CouponInvitation implements InviteHandler {

    @Override
    public void handle(Activity activity, NetworkCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("skey", AppHelper.appName);
        Map<String, String> rootParams = new HashMap<String, String>();
        rootParams.put("c", C.ControllerCoupon);
        rootParams.put("a", C.ActionCouponInvitation);
        rootParams.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postActivityWithCallback(activity, callback, C.BaseUrl, 2013, rootParams);
    }
}
