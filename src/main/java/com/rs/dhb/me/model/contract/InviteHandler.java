package com.rs.dhb.me.model.contract;

import android.app.Activity;

import com.zenvidex.dhbplugin.f.NetworkCallback;

/**
 * Loads the invite page data; the answer comes back through the callback.
 */
public interface InviteHandler {

    /**
     * CouponInvitation implements this and posts with tag 2013.
     */
    void handle(Activity activity, NetworkCallback callback);
}
