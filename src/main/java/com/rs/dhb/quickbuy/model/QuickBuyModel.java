/*
 * Requests quick-order goods for an Activity: it shows a loading dialog with empty text, builds
 * the same DingHuo quickOrderGoods query as QuickBuyListModel.loadData, and posts it with request
 * code 400 through the activity variant of HttpHelper.
 */
package com.rs.dhb.quickbuy.model;

import android.app.Activity;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class QuickBuyModel {
    /**
     * 加载快速订货商品数据
     * @param activity
     * @param networkCallback
     * @param needPnum
     * @param sort
     * @param pnum
     * @param page
     */
    public void loadData(Activity activity, NetworkCallback networkCallback, String needPnum, String sort, String pnum, String page) {
        LoadingDialog.show(activity, "");
        String url = C.BaseUrl;
        Map<String, String> params_map = new HashMap<>();
        params_map.put("skey", AppHelper.appName);
        params_map.put("sort", sort);
        params_map.put("pnum", pnum);
        params_map.put("need_pnum", needPnum);
        params_map.put("page", page);
        // Here need_pnum comes from the caller and step is "0", where the fragment version always
        // sends "F" and "30".
        params_map.put("step","0");

        Map<String, String> pParams = new HashMap<>();
        pParams.put("c", "DingHuo");
        pParams.put("a", "quickOrderGoods");
        pParams.put("val", JsonUtils.mapToJson(params_map));
        com.rs.dhb.net.HttpHelper.postActivityWithCallback(activity, networkCallback, url, 400, pParams);
    }


}
