package com.rs.dhb.redpack;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Holds the WeChat API the red packet screens use to bind the buyer's WeChat account and to open
 * WeChat.
 */
public class WxManager {
    /**
     * Created eagerly and shared by every caller; api stays null until setWxApi is called.
     */
    private static WxManager instance = new WxManager();
    public IWXAPI api;

    public static WxManager getInstance() {
        return instance;
    }

    public void setWxApi(IWXAPI api) {
        this.api = api;
    }

    /**
     * WeChat can be used only when the API is set and the WeChat app is installed.
     */
    public boolean isWxAvailable() {
        return api != null && api.isWXAppInstalled();
    }

    /**
     * Needs setWxApi first, since a null api throws NullPointerException here. Check isWxAvailable
     * before calling.
     */
    public void sendAuthRequest(BaseReq req) {
        api.sendReq(req);
    }
}
