/*
 * Bottom share sheet: the constructors set a default title, description, link and thumbnail, and
 * the second constructor can override them from a params map. onCreate registers the activity with
 * WechatHelper, inflates the layout and fills the grid from the subclass's createItems list.
 * Subclasses map grid positions to the shareTo methods in bindListeners. Each of those methods
 * goes through share, which sends a web link card with UMeng's ShareAction and reports the outcome
 * through one shared listener. Dismissing also finishes the host when it is an MShareActivity.
 */
package com.rs.dhb.share.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.pay.wechat.WechatHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;
import java.util.Map;

import rs.dhb.manager.me.activity.MShareActivity;

/**
 * Base class for share dialogs.
 */
public abstract class BaseShareDialog extends Dialog {

    /**
     * Title and content, like shareUrl and shareImage below, start from defaults and are replaced
     * only by the second constructor when its params map is non-empty.
     */
    private String shareTitle;
    private String shareContent;
    String shareUrl;
    String shareImage;

    protected Activity activity;
    /**
     * Null until onCreate looks it up; bindListeners relies on it being set, which setupGrid's
     * call order ensures.
     */
    protected GridView gridView;

    /**
     * Each map must carry an ItemImage drawable id and an ItemText label, the keys setupGrid hands
     * to the adapter; list order fixes the grid positions bindListeners switches on.
     */
    abstract List<Map<String, Object>> createItems();

    /**
     * Runs right after the adapter is set on gridView, so gridView is non-null here.
     */
    abstract void bindListeners();

    /**
     * Shared callback for every share call: onStart does nothing, and the other outcomes show a
     * long toast, with the throwable's message appended on error.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(activity, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(activity, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(activity, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * This constructor takes activity from context when context is an Activity; otherwise it stays
     * null for share, sendSms, setupGrid and the toasts.
     */
    public BaseShareDialog(Context context) {
        super(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        shareTitle = AppHelper.appContext.getString(R.string.dinghuobao_xgu);
        shareContent = AppHelper.appContext.getString(R.string.zhunintuo_n16);
        shareUrl = "http://www.dhb.hk";
        shareImage = "http://www.dhb.hk/template/images/logo.jpg";
    }

    /**
     * Unlike the first constructor, activity comes from act rather than from context, and the
     * style resource is passed on to Dialog.
     */
    public BaseShareDialog(Context context, int style, Activity act, Map<String, String> params) {
        super(context, style);
        shareTitle = AppHelper.appContext.getString(R.string.dinghuobao_xgu);
        shareContent = AppHelper.appContext.getString(R.string.zhunintuo_n16);
        shareUrl = "http://www.dhb.hk";
        shareImage = "http://www.dhb.hk/template/images/logo.jpg";
        activity = act;
        // With a non-empty map all four fields are overwritten, so a missing key leaves that field
        // null rather than at its default; a null or empty map keeps the defaults.
        if (params != null && params.size() > 0) {
            shareTitle = params.get("share_title");
            shareContent = params.get("share_content");
            shareUrl = params.get("share_url");
            shareImage = params.get("share_img");
        }
    }

    /**
     * Docks the window at the bottom-left and sets its enter/exit animation from the given
     * resource, then writes the window attributes back.
     */
    public void applyWindowAnimation(int animationID) {
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        window.setWindowAnimations(animationID);
        window.setAttributes(wl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the host activity with WechatHelper on every creation, before any grid item
        // can be tapped.
        registerWechat();
        setContentView(R.layout.share_dialog_layout);

        // Full width with height wrapping the grid; applied after setContentView so it sizes the
        // inflated dialog window.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        gridView = (GridView) this.findViewById(R.id.share_g);
        // A transparent selector, so tapped cells show no highlight.
        gridView.setSelector(new ColorDrawable(0));

        Button btn = (Button) this.findViewById(R.id.share_cancel);

        // Tapping outside and the cancel button both end in dismiss, so both also finish an
        // MShareActivity host.
        this.setCanceledOnTouchOutside(true);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Must follow the gridView lookup, since setupGrid sets the adapter on it and
        // bindListeners attaches to it.
        setupGrid();
    }

    /**
     * sms_body is the content and the link joined with no separator; if starting the composer
     * throws, a short toast is shown instead.
     */
    private void sendSms() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra("sms_body", shareContent + shareUrl);
            intent.setType("vnd.android-dir/mms-sms");
            activity.startActivity(intent);
        } catch (Exception ex) {
            Toast.makeText(activity, AppHelper.appContext.getString(R.string.meiyouzhao_i0l), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    protected void shareToQzone() {
        SHARE_MEDIA qzone = SHARE_MEDIA.QZONE;
        // Each shareTo method converts its SHARE_MEDIA constant through toSnsPlatform().mPlatform
        // before handing it to share.
        share(qzone.toSnsPlatform().mPlatform);
    }

    protected void shareToQq() {
        SHARE_MEDIA qq = SHARE_MEDIA.QQ;
        share(qq.toSnsPlatform().mPlatform);
    }

    protected void shareToWeixinCircle() {
        SHARE_MEDIA weixin_circle = SHARE_MEDIA.WEIXIN_CIRCLE;
        share(weixin_circle.toSnsPlatform().mPlatform);
    }

    protected void shareToWeixin() {
        SHARE_MEDIA weixin = SHARE_MEDIA.WEIXIN;
        share(weixin.toSnsPlatform().mPlatform);
    }

    /**
     * shareUrl is the link target, shareImage is loaded as the thumbnail through UMImage, and the
     * title and content fill the heading and description of the card.
     */
    public void share(SHARE_MEDIA shareMedia) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);// 标题
        web.setThumb(new UMImage(activity, shareImage));//自定义缩略图
        web.setDescription(shareContent);//描述

        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(shareMedia)
                .setCallback(shareListener)
                .share();
    }

    private void registerWechat() {
        WechatHelper.register(activity);
    }

    /**
     * createItems runs on every onCreate, so the item list is rebuilt each time the dialog is
     * created.
     */
    private void setupGrid() {
        List<Map<String, Object>> data_list = createItems();

        // The from/to arrays pair ItemImage with grid_img and ItemText with grid_text.
        SimpleAdapter sim_adapter = new SimpleAdapter(activity, data_list,
                R.layout.share_grid_layout, new String[]{"ItemImage", "ItemText"}, new int[]{R.id.grid_img,
                R.id.grid_text});
        gridView.setAdapter(sim_adapter);
        bindListeners();
    }

    @Override
    public void dismiss() {
        // When hosted by MShareActivity, dismissing finishes that activity before the dialog
        // itself is dismissed.
        if (activity != null && activity instanceof MShareActivity) {
            activity.finish();
        }
        super.dismiss();
    }
}
