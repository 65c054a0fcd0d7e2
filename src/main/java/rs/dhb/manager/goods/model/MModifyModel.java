/*
 * Builds and posts two GoodsManager requests through HttpHelper. Each call puts "c" and "a"
 * (goodsDetail or updateGoodsDetail) next to a JSON "val" payload, and hands fragment and callback
 * on unchanged.
 */
package rs.dhb.manager.goods.model;

import android.support.v4.app.Fragment;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

public class MModifyModel {
    public void loadData(Fragment fragment, String goods_id, NetworkCallback callback) {
        String baseUrl = C.BaseUrl;
        Map<String, String> paramMap = new HashMap<>();
        // The session key is read when the call is made, so a request made before login sends
        // whatever AppHelper.deviceId holds at that moment.
        paramMap.put("skey", AppHelper.deviceId);
        paramMap.put("goods_id",goods_id);

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("c","GoodsManager");
        paramsMap.put("a","goodsDetail");
        // The payload holds only skey and goods_id. A null goods_id is put into the map as it
        // stands.
        paramsMap.put("val", JsonUtils.mapToJson(paramMap));
        // The two methods pass different request codes, 1026 here and 1028 in modifyData, to the
        // same HttpHelper call.
        HttpHelper.postFragmentWithCallback(fragment, callback, baseUrl, 1026, paramsMap);
    }

    public void modifyData(Fragment fragment, MModifyGoodsDetail goodsDetail, NetworkCallback callback) {
        String baseUrl = C.BaseUrl;
        // This mutates the caller's object: after the call, goodsDetail.getSkey() returns the
        // current AppHelper.deviceId.
        goodsDetail.setSkey(AppHelper.deviceId);

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("c","GoodsManager");
        paramsMap.put("a","updateGoodsDetail");
        paramsMap.put("val",JsonUtils.toJson(goodsDetail));
        HttpHelper.postFragmentWithCallback(fragment, callback, baseUrl, 1028, paramsMap);
    }
}
