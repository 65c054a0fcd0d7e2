/*
 * Asks the server for one goods item's stock for a client, showing a loading dialog and passing
 * the reply to the caller's NetworkCallback.
 */
package rs.dhb.manager.placeod.model;

import android.content.Context;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class MPlaceOrderModel {

    /**
     * Context used for both the loading dialog and the HTTP post.
     */
    private Context mContext;

    public MPlaceOrderModel(Context mContext) {
        this.mContext = mContext;
    }

	/**
	 * 查询商品库存
	 */
    public void loadStockWithGoodsId(String clientId, String goodsID, NetworkCallback callback) {
        // The dialog is shown first and is not closed here. The ids are serialized as JSON under
        // "val", and the post is tagged 2007 for the callback.
        String url = C.BaseUrl;
        LoadingDialog.show(mContext, "加载中...");
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppHelper.deviceId);
        map.put("client_id", clientId);
        map.put("goods_id", goodsID);

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "SynManager");
        params.put("a", "getGoodsListStock");
        params.put("val", JsonUtils.toJson(map));
        HttpHelper.postWithCallback(mContext,callback, url, 2007, params);
    }

}
