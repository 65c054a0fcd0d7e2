/*
 * Keeps the in-memory cart, the local cart item table, a saved copy of the cart and the chosen
 * client consistent. The saved copy is a serialized string in preferences under a key built from
 * the login name and the chosen client, so it can only be reached while both are set.
 * syncPendingCart writes that copy in the background during order mode, promptCartRestore reads it
 * back and lets the user restore or discard it, and resetSession clears the session, optionally
 * keeping the saved copy.
 */
package rs.dhb.manager.common;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.io.IOException;
import java.util.Map;

import data.dhb.CartGoodsManager;
import rs.dhb.manager.home.activity.BrandPermission;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.view.DHBDialog;

/**
 * 购物车与订单上下文管理器
 * <p>
 * 统一管理以下内容：
 * 1. 购物车数据
 * 2. 当前选中的客户
 */

public class CartSessionManager {

    /**
     * 重置订单上下文
     * @param context 上下文
     * @param clearPendingCart 是否需要清除未保存的购物车
     */
    public static void resetSession(Context context, boolean clearPendingCart) {
        // Cart data is removed before the chosen client is cleared because its key needs the
        // client id; the other order would build a null key and leave the saved cart in place.
        if (clearPendingCart) {
            clearHomeData();
            clearCartData(context);
        } else {
            clearHomeData();
        }
        clearChosenClient(context);
    }

    private static void clearHomeData() {
        MHomeActivity.cartGoodsMap.clear();
        CartGoodsManager.clearCartItemTable();
    }

    private static void clearCartData(Context context) {
        removeCartData(context);
    }

    private static void clearChosenClient(Context context) {
        PreferenceUtils.putString(context, "chosen_client_id", (String) null);
    }

    /**
     * 在后台保存当前购物车
     */
    public static void syncPendingCart(Context context) {
        // Nothing is saved outside order mode or when no key can be built; the key is taken now,
        // so a later client change does not move where this write goes.
        if (MOrderValetActivity.isOrderMode) {
            final String cartKey = buildCartKey(context);
            if (!StringUtils.isEmpty(cartKey)) {
                new AsyncTask() {

                    @Override
                    protected Object doInBackground(Object[] params) {
                        try {
                            // Serialization runs off the main thread; an IOException is only
                            // printed and the saved copy is left as it was.
                            String jsonStr = StringUtils.serializeToString(MHomeActivity.cartGoodsMap);
                            if (!StringUtils.isEmpty(cartKey)) {
                                PreferenceUtils.putString(context, cartKey, jsonStr);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                }.execute();
            }
        }

    }

    /**
     * 显示未保存的购物车记录，询问是否恢复
     *
     * @param incomingActivity 当前Activity
     */
    public static void promptCartRestore(final Activity incomingActivity) {
        String key = buildCartKey(incomingActivity);
        if (!StringUtils.isEmpty(key)) {
            String str = PreferenceUtils.getString(incomingActivity, key);
            if (!StringUtils.isEmpty(str)) {
                try {
                    // Any failure in reading or deserializing is caught below and printed, and no
                    // dialog is shown; an empty map also shows nothing.
                    final Map cartMap = (Map) StringUtils.deserializeFromString(str);
                    if (cartMap != null && cartMap.size() > 0) {
                        String tips;
                        tips = "检测到有未完成的订单，是否同步？";
                        DHBDialog dialog = DialogFactory.createSimpleDialog(
                                incomingActivity,
                                new DHBDialog.DialogClickListener() {
                                    // Restoring: the filtered saved cart replaces the in-memory
                                    // map, then the saved copy is removed so the prompt does not
                                    // come back for it, and a recovery-source marker is stored.
                                    @Override
                                    public void onPositiveClick(DHBDialog dialog, View clickedView, Object extra) {
                                        //restore data
                                        MHomeActivity.cartGoodsMap = BrandPermission.filterOfflineCarts(cartMap);
                                        removeCartData(incomingActivity);
                                        PreferenceUtils.putString(incomingActivity, "crash_recover_data_from", "ClientId");
                                        dialog.dismiss();
                                    }

                                    // Declining wipes the in-memory map, the item table and the
                                    // saved copy.
                                    @Override
                                    public void onNegativeClick(DHBDialog dialog, View clickedView, Object extra) {
                                        //reset cart
                                        clearHomeData();
                                        clearCartData(incomingActivity);
                                        dialog.dismiss();
                                    }
                                },
                                tips
                        );
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String buildCartKey(Context context) {
        String userName = PreferenceUtils.getString(context, "login_name");
        String clientId = PreferenceUtils.getString(context, "chosen_client_id");
        // For login u1 and client 7 the key is u1_7_str_cart_data; either value empty gives null.
        return StringUtils.isEmpty(userName) || StringUtils.isEmpty(clientId) ? null : userName + "_" + clientId + "_str_cart_data";
    }

    private static void removeCartData(Context context) {
        String key = buildCartKey(context);
        if (!StringUtils.isEmpty(key)) {
            PreferenceUtils.putString(context, key, (String) null);
        }
    }
}
