/*
 * Turns route strings into ARouter navigations: callers fix a raw path with normalizePath and turn
 * a query-style string into a map or Bundle. navigate then checks permission flags from
 * MHomeActivity.systemInfo and AppHelper.cachePath, showing a toast and stopping when one fails.
 * Otherwise it maps some paths onto a shared container or the valet screen, adds extras, and
 * launches. navigate dereferences MHomeActivity.systemInfo directly for several paths, so that
 * must be set first.
 */
package rs.dhb.manager.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.zenvidex.dhbplugin.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.common.RoutePaths.MainRoutes;
import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * 路由导航单例类
 */

public class RouteNavigator {

    private static final RouteNavigator INSTANCE = new RouteNavigator();

    public static RouteNavigator getInstance() {
        return INSTANCE;
    }

    private RouteNavigator() {
    }

    public static String normalizePath(String rawPath) {
        // Only non-empty paths without a leading slash change: "order/list" becomes "/order/list";
        // null and "" come back as given.
        if (!TextUtils.isEmpty(rawPath) && !rawPath.startsWith("/")) {
            return "/" + rawPath;
        }
        return rawPath;
    }

    /**
     * Splits on "&" then "=": "a=1&b" gives {a=1, b=""}. A repeated key keeps its last value, only
     * the text after the first "=" up to any next "=" is kept, and empty input returns null rather
     * than an empty map.
     */
    public static Map<String, String> parseParams(String rawParams) {
        Map<String, String> paramMap = null;
        if (!TextUtils.isEmpty(rawParams)) {
            String[] params = rawParams.split("&");
            paramMap = new HashMap<>();
            for (String param : params) {
                String[] kv = param.split("=");
                paramMap.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return paramMap;
    }

    /**
     * Same splitting as parseParams, with each value stored as a String extra; returns null for
     * empty input.
     */
    public static Bundle parseBundle(String rawParams) {
        Bundle bundle = null;
        if (!TextUtils.isEmpty(rawParams)) {
            String[] params = rawParams.split("&");
            bundle = new Bundle();
            for (String param : params) {
                String[] kv = param.split("=");
                bundle.putString(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return bundle;
    }

    public static void navigate(String path, Bundle bundle) {

        Context context = DhbApplication.appCtx;
        // Valet order and valet return are refused only when neither order_rights nor
        // returns_rights is "T".
        if ((MainRoutes.OrderRoutes.ORDER_VALET.equals(path) || MainRoutes.OrderRoutes.ORDER_RECEPTS.equals(path))
                && (!"T".equals(MHomeActivity.systemInfo.getOrder_set().getOrder_rights()) && !"T".equals(MHomeActivity.systemInfo.getOrder_set().getReturns_rights()))) { //判断是否有代客下单入口
            ToastUtils.show(context, context.getString(R.string.zanwugai_w2q));
        } else if (MainRoutes.ClientRoutes.CLIENT_ADD.equals(path) && MHomeActivity.systemInfo.getClient_manager() != null && MHomeActivity.systemInfo.getClient_manager().getAdd_client().equals("F")) {
            ToastUtils.show(context, "抱歉，您未开通该权限，无法操作！");
        } else if (MainRoutes.COMMISSION.equals(path) && !"T".equals(MHomeActivity.systemInfo.getIs_salesman())) {
            ToastUtils.show(context, "抱歉，您未开通该权限，无法操作！");
        } else if (MainRoutes.UNION_MANAGEMENT.equals(path) && !"coll_affiliate".equals(AppHelper.cachePath)) {
            ToastUtils.show(context, "抱歉，您未开通该权限，无法操作！");
        } else {
            // A Bundle is always created, because the branches below write extras into it and the
            // launch passes it on.
            if (bundle == null) {
                bundle = new Bundle();
            }

            //合到一起的Activity
            if (MainRoutes.BOARDASH.equals(path)) {
                // Merged screens share one container route; the original path's hashCode in
                // "fragmentid" tells the container which screen to show.
                path = MainRoutes.FRAGMENT_CONTAINER;
                bundle.putInt("fragmentid", MainRoutes.BOARDASH.hashCode());
            } else if (MainRoutes.OrderRoutes.ORDER_RECEPTS.equals(path)) {
                // 代客退货 is the valet screen in return mode
                path = MainRoutes.OrderRoutes.ORDER_VALET;
                bundle.putString("mode", "return");
            } else if (MainRoutes.OrderRoutes.ORDER_STOCK.equals(path)) {
                path = MainRoutes.FRAGMENT_CONTAINER;
                bundle.putInt("fragmentid", MainRoutes.OrderRoutes.ORDER_STOCK.hashCode());
            } else if (MainRoutes.FADEBACK.equals(path)) {
                path = MainRoutes.FRAGMENT_CONTAINER;
                bundle.putInt("fragmentid", MainRoutes.FADEBACK.hashCode());
            } else if (MainRoutes.COMMISSION.equals(path)) {
                String url;
                // The https address is used when BaseUrl equals either C.getBaseTestHttps() or
                // C.getBase(), the http one otherwise; the path stays COMMISSION.
                if (C.BaseUrl.equals(C.getBaseTestHttps()) || C.BaseUrl.equals(C.getBase())) {
                    url = "https://mobile.vendor.example/salesmen/index.html?skey=";
                } else {
                    url = "http://mobile.test-vendor.example/salesmen/index.html?skey=";
                }
                bundle.putString("url", url + AppHelper.deviceId);
                bundle.putString("title", AppHelper.appContext.getString(R.string.my_commission));
            }

            // Launches with the path as possibly rewritten above and the non-null bundle.
            ARouter.getInstance()
                    .build(path)
                    .with(bundle)
                    .navigation();
        }
    }
}
