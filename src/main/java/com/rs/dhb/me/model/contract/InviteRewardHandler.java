package com.rs.dhb.me.model.contract;

import android.app.Activity;

import com.zenvidex.dhbplugin.f.NetworkCallback;

/**
 * Loads the invite rewards; the answer comes back through the callback.
 */
public interface InviteRewardHandler {

    /**
     * CouponReward implements this and posts with tag 2014.
     */
    void handle(Activity activity, NetworkCallback callback);
}
