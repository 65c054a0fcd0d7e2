/*
 * Places a single draggable chat icon inside a container view. When the icon is tapped, it fetches
 * IM credentials from the server and opens a chat with a staff account. The button is created and
 * added to the parent only on the first show call; later calls just make it visible again and keep
 * the original position and parent. A tap runs requestImAccount, whose success callback feeds
 * loginAndOpenChat. That method logs in through the IM service when not already logged in, then
 * starts the chat.
 */
package com.rs.dhb.view.imicon;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.StatusCode;
import com.rs.push.R;
import com.rs.push.IMLoginInfoCallback;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.ChatInfoResult;
import com.rs.dhb.message.model.IMLoginInfo;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.utils.IMHelper;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import io.reactivex.annotations.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * IM图标
 */
public class IMIconController {
    private DragButton dragButton;
    private Context context;

    /**
     * The initial 100 is overwritten in the constructor by the dimen_100_dip resource, in px.
     */
    public int iconSize = 100;

    public IMIconController(Context context) {
        this.context = context;
        iconSize = (int) context.getResources().getDimension(R.dimen.dimen_100_dip);
    }

    public void showAt(ViewGroup parent, float x, float y, @Nullable String goodsId) {
        if (dragButton == null) {
            dragButton = new DragButton(context);
            dragButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.imservice));
            // Dragging is limited to the parent's right and bottom edges, each computed as the
            // parent's position plus its size.
            dragButton.setMaxY((int) parent.getY() + parent.getHeight());
            dragButton.setMaxX((int) parent.getX() + parent.getWidth());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(iconSize, iconSize);
            dragButton.setLayoutParams(lp);
            parent.addView(dragButton);
            dragButton.setX(x);
            dragButton.setY(y);
            dragButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // goodsId is captured when the button is created; later showAt calls
                            // with a different id do not change it.
                            requestImAccount(goodsId);
                        }
                    }
            );
        } else {
            dragButton.setVisibility(View.VISIBLE);
        }
    }

    public void showAt(ViewGroup parent, float x, float y) {
        showAt(parent, x, y, null);
    }

    public void showAtCorner(ViewGroup parent, @Nullable String goodsId) {
        // Places the icon a quarter of its size in from the right and half of its size up from the
        // bottom. With iconSize 200, it starts 250 px left of the right edge and 300 px above the
        // bottom.
        float x = parent.getX() + parent.getWidth() - (int) (1.25 * iconSize);
        float y = parent.getY() + parent.getHeight() - (int) (1.5 * iconSize);
        showAt(parent, x, y, goodsId);
    }

    public void showAtCorner(ViewGroup parent) {
        showAtCorner(parent, null);
    }


    public void hide() {
        if (dragButton != null) {
            dragButton.setVisibility(View.GONE);
        }
    }

    public void requestImAccount(String goods_id) {
        LoadingDialog.display(context, "加载中...");
        String fun = "Index";
        String opt = "getIMaccount";
        String url = C.BaseUrl;
        Map<String, String> p = new HashMap<>();

        // These inner parameters are serialized to JSON and sent as the single val field of the
        // outer request.
        p.put("skey", AppHelper.appName);
        p.put("from", "android");
        // goods_id is sent only when it is non-null and non-empty; the other two entries are
        // always sent.
        if(goods_id != null && !"".equals(goods_id)){
            p.put("goods_id", goods_id);
        }

        Map<String, String> params = new HashMap<>();
        params.put("c", fun);
        params.put("a", opt);
        params.put("appname", "IM");
        params.put("val", JsonUtils.mapToJson(p));
        // The context must be an Activity here, or the cast throws ClassCastException. 460 is the
        // request id passed to HttpHelper.
        HttpHelper.postActivityWithCallback((Activity) context, new NetworkCallback() {
            @Override
            public void networkSuccess(int requestId, Object response) {
                ChatInfoResult chatInfo = (ChatInfoResult) JsonUtils.fromJson(response.toString(), ChatInfoResult.class);
                // The chat starts only when the response parses and carries data; a failed request
                // does nothing here.
                if (chatInfo != null && chatInfo.data != null) {
                    loginAndOpenChat(chatInfo.data.im_account, chatInfo.data.im_password, chatInfo.data.im_staff_account);
                }
            }

            @Override
            public void networkFailure(int i, Object o) {

            }
        }, url, 460, params);
    }

    public void loginAndOpenChat(final String im_account, String im_password, final String staff_account) {
        // The IM service is bound with the fetched credentials only when the user is not already
        // logged in; otherwise the chat opens at once.
        if (IMHelper.getImStatus() != StatusCode.LOGINED) {
            IMHelper.bindImService(context, im_account, im_password, new IMLoginInfoCallback.Stub() {
                @Override
                public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

                }

                @Override
                public void onLoginInfo(IMLoginInfo info) throws RemoteException {
                    // The chat opens only when the reported login status is 1.
                    if (info.loginStatus == 1) {
                        IMHelper.startChat(context, staff_account, 0);

                    }
                }
            });
        } else {
            IMHelper.startChat(context, staff_account, 0);
        }
    }
}
