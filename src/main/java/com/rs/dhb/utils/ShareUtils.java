package com.rs.dhb.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.rs.dhb.config.ShareConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a picture to a WeChat chat or to the WeChat moments through the WeChat SDK; without the
 * WeChat app (or without the app ID of ShareConfig) the SDK refuses and nothing is sent.
 */
public class ShareUtils {

    private static final ShareUtils INSTANCE = new ShareUtils();

    public static ShareUtils getInstance() {
        return INSTANCE;
    }

    public boolean shareToWeixin(Activity activity, Bitmap bitmap) {
        return share(activity, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public boolean shareToWeixinCircle(Activity activity, Bitmap bitmap) {
        return share(activity, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    private boolean share(Activity activity, Bitmap bitmap, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ShareConfig.getWXAppID(), true);
        // A null bitmap or a missing WeChat app returns false before any message is built.
        if (bitmap == null || !api.isWXAppInstalled()) {
            return false;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is 150 px wide and keeps the aspect ratio, so a 600x400 picture gives
        // 150x100. Math.max guards against dividing by a zero width.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150 * bitmap.getHeight() / Math.max(1, bitmap.getWidth()), true);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each request gets its own transaction string, taken from the current time.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        return api.sendReq(req);
    }
}
