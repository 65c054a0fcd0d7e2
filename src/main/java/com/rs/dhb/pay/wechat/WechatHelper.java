package com.rs.dhb.pay.wechat;

import android.content.Context;

import com.rs.dhb.base.app.DhbApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Registers the app with WeChat before a WeChat share or pay-for-another link is sent.
 */
public class WechatHelper {

    public static IWXAPI register(Context context) {
        // The third argument asks the WeChat SDK to check the app's signature; each call makes a
        // new api object.
        IWXAPI api = WXAPIFactory.createWXAPI(context, DhbApplication.WXAPPID, true);
        api.registerApp(DhbApplication.WXAPPID);
        return api;
    }
}
