/*
 * The invite-a-friend presenter. The constructor registers WeChat, loadInvite asks the
 * CouponInvitation model for the invite data, and a successful response is parsed, cached in
 * inviteData and shown. The WeChat and QQ share actions build a web share from that cached data,
 * so they depend on a finished load. Activity results and release are passed to UMShareAPI for the
 * same context.
 */
package com.rs.dhb.me.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.me.activity.InviteActivity;
import com.rs.dhb.me.bean.InviteBean;
import com.rs.dhb.me.coupon.CouponInvitation;
import com.rs.dhb.me.model.contract.InviteHandler;
import com.rs.dhb.me.invoice.InviteContract;
import com.rs.dhb.pay.wechat.WechatHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

/**
 *  邀请好友界面的P层
 */

public class InvitePresenter implements InviteContract, NetworkCallback {

    private BaseView view;
    private InviteHandler model;
    /**
     * Filled only by networkSuccess and read by share for the link, title, thumbnail and
     * description.
     */
    private InviteBean.InviteDataBean inviteData;
    private ProgressDialog progressDialog;

    public InvitePresenter(InviteActivity view) {
        this.view = view;
        model = new CouponInvitation();
        registerWechat();
    }

    @Override
    public void loadInvite() {
        model.handle((Activity) view, this);
    }

    @Override
    public void shareToWeixin() {
        // Both share entry points go through the same share method and differ only in the target
        // platform.
        share(SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void shareToQq() {
        share(SHARE_MEDIA.QQ);
    }

    @Override
    public void handleActivityResult(BaseView baseView, int requestCode, int resultCode, Intent data) {
        // The share SDK needs the activity results to finish a share that left the app.
        UMShareAPI.get((Context) baseView).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void release() {
        UMShareAPI.get((Context) view).release();
    }

    // 分享
    private void share(SHARE_MEDIA media) {
        // Does nothing if sharing starts before loadInvite has succeeded.
        if (inviteData == null) {
            return;
        }
        // The share card uses the invite's link as its URL, its picture as the thumbnail and its
        // subtitle as the description.
        UMWeb web = new UMWeb(inviteData.getShare_link());
        web.setTitle(inviteData.getTitle());
        web.setThumb(new UMImage((Activity) view, inviteData.getPicture()));
        web.setDescription(inviteData.getSubtitle());
        new ShareAction((Activity) view)
                .withMedia(web)
                .setPlatform(media)
                .setCallback(shareListener).share();
    }

    @Override
    public void networkSuccess(int tag, Object data) {
        InviteBean bean = (InviteBean) JsonUtils.fromJson(data.toString(), InviteBean.class);
        // A response that does not parse is reported as a failure with tag 0 and no data, and
        // inviteData keeps its previous value.
        if (bean == null) {
            view.onLoadFailed(0, null);
        } else {
            inviteData = bean.getData();
            view.showData(tag, inviteData);
        }
    }

    @Override
    public void networkFailure(int tag, Object data) {
        // The raw failure data goes to the view unparsed.
        view.onLoadFailed(tag, data);
    }

    private void registerWechat() {
        WechatHelper.register((Context) view);
    }

    // 分享过程，成功，失败等
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Each share outcome is reported with a long toast; the error toast adds the exception
            // message.
            Toast.makeText((Activity) view, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText((Activity) view, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText((Activity) view, "取消了", Toast.LENGTH_LONG).show();
        }
    };
}
