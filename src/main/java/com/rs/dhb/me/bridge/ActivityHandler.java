package com.rs.dhb.me.bridge;

import android.app.Activity;

import com.zenvidex.dhbplugin.f.NetworkCallback;

/**
 * The coupon requests of the discount screen: my coupons, the coupon center and taking one coupon.
 */
public interface ActivityHandler {

    void handle(Activity activity, NetworkCallback callback);

    void handleAlternate(Activity activity, NetworkCallback callback);

    /**
     * CouponApi sends this code as the id of the coupon to take.
     */
    void handleWithCode(Activity activity, NetworkCallback callback, int code);
}
