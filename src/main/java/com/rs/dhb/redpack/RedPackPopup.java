/*
 * Builds full-screen popups for an order's red pack and starts the claim. showPopup first
 * registers the WeChat API with WxManager, then wires close, rule and receive. Receive sends the
 * claim when a union id is stored in preferences; otherwise a confirm dialog offers binding and
 * starts a WeChat auth request. showSuccessPopup shows the account that was notified. Each
 * instance keeps a single popupWindow field, shared by both show methods and dismiss.
 */
package com.rs.dhb.redpack;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.view.DHBConfirmDialog;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class RedPackPopup {
    /**
     * Replaced by each show call and set to null when the popup is dismissed here or by a touch.
     */
    PopupWindow popupWindow;
    private Context context;
    /**
     * Returns a new instance each time, so popups opened from different clicks share no state.
     */
    public static RedPackPopup create(){
        return new RedPackPopup();
    }
    public void showPopup(View root, final Activity activity, final String ordersNum){
        // Kept so requestWxLogin has a context for its toast.
        this.context=activity;
        initWxApi(activity);
        View rootView= activity.getLayoutInflater().inflate(R.layout.popwind_red_pack,null,false);
        rootView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String unionid = PreferenceUtils.getString(activity.getApplicationContext(), "union_id");
                // A missing or empty "union_id" preference leads to the bind dialog instead of a
                // claim.
                if (!StringUtils.isNullOrEmpty(unionid)) {
                    Log.d("RedPackUtil", unionid);
                    // Closes the popup directly, before the claim request shows its loading
                    // dialog.
                    popupWindow.dismiss();
                    sendRedPack(unionid,ordersNum,activity);
                }else{
                    DHBConfirmDialog dialog = new DHBConfirmDialog(activity, R.style.MyDialog, AppHelper.appContext.getString(R.string.qingxianbang_jaw), AppHelper.appContext.getString(R.string.zanbubangding_bhr), AppHelper.appContext.getString(R.string.qubangding_nrv),
                            new DHBConfirmDialog.ActionListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    requestWxLogin();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();

                }
            }
        });
        rootView.findViewById(R.id.rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(activity,RedPackRuleActivity.class);
                // RedPackRuleActivity reads the "orders_num" extra to build its page URL.
                intent.putExtra("orders_num", ordersNum);
                activity.startActivity(intent);
            }
        });
        // Fills the screen in both dimensions, and the final true makes the window focusable so it
        // receives key and touch input.
        popupWindow=new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        // Fires only for touches that reach the root view itself. It dismisses and clears the
        // popup, and returning false leaves the event unconsumed.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                    popupWindow=null;
                }

                return false;
            }
        });
        // The anchor view only provides the window token; the popup is centred with zero offsets.
        popupWindow.showAtLocation(root, Gravity.CENTER,0,0);
    }

    public void showSuccessPopup(View root, final Activity activity, String wxAccount,final String ordersNum){
        this.context=activity;
        View rootView= activity.getLayoutInflater().inflate(R.layout.popwind_red_pack_success,null,false);
        TextView openId=(TextView) rootView.findViewById(R.id.notice_wx_account);
        // Wraps the account in brackets, e.g. "abc" becomes "【abc】".
        openId.setText("【"+wxAccount+"】");
        rootView.findViewById(R.id.notified).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(activity,RedPackRuleActivity.class);
                intent.putExtra("orders_num",ordersNum);
                activity.startActivity(intent);
            }
        });
        popupWindow=new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                    popupWindow=null;
                }

                return false;
            }
        });
        popupWindow.showAtLocation(root, Gravity.CENTER,0,0);
    }

    /**
     * Safe to call repeatedly, because a null field is skipped.
     */
    public void dismiss(){
        if(popupWindow!=null){
            popupWindow.dismiss();
            popupWindow=null;
        }
    }

    /**
     * Uses the WxManager api set in initWxApi. If WeChat is unavailable, a toast is shown only
     * when a context was stored by a show call.
     */
    private void requestWxLogin() {
        if (WxManager.getInstance().isWxAvailable()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            WxManager.getInstance().sendAuthRequest(req);
        } else {
            if(context!=null) {
                ToastUtils.showToast(context, AppHelper.appContext.getString(R.string.qingxianan_h8a));
            }
        }
    }

    /**
     * Saves the order number under "rule.ordernumber" and shows a loading dialog. It then posts
     * c=DingHuo, a=sendRed and val, the JSON of skey, union_id, an optional access_token and
     * orders_num. The code 414 is passed to HttpHelper as given.
     */
    private void sendRedPack(String union_id, String ordersNum, Context context){
        PreferenceUtils.putString(context,"rule.ordernumber",ordersNum);
        LoadingDialog.show(context, AppHelper.appContext.getString(R.string.hongbaoling_tnq));
        String url=C.BaseUrl;
        Map<String,String> val=new HashMap<>();
        val.put("skey", AppHelper.appName);
        val.put("union_id",union_id);
        WxAccessToken token=DhbApplication.app.getWxAccessToken();
        // Without an application token, the access_token key is left out of the JSON entirely.
        if(token!=null) {
            val.put("access_token", token.getAccess_token());
        }
        val.put("orders_num",ordersNum);

        Map<String,String> params=new HashMap<>();
        params.put("c","DingHuo");
        params.put("a","sendRed");
        params.put("val", JsonUtils.mapToJson(val));

        HttpHelper.postContext(context,url,414,params);
    }

    private void initWxApi(Context context) {

        // The app id passed to registerApp is read from preferences, using the WXAPPID value as
        // the key.
        IWXAPI api = WXAPIFactory.createWXAPI(context, DhbApplication.WXAPPID, true);
        api.registerApp(PreferenceUtils.getString(context, DhbApplication.WXAPPID));
        WxManager.getInstance().setWxApi(api);
    }

    public void openFollowUsPage(Activity activity){
        Intent intent=new Intent(activity,FollowUsInstruction.class);
        activity.startActivity(intent);
    }
}
