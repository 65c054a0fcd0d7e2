/*
 * Sends the goods-management requests behind the add and edit goods screens. Each method shows a
 * loading dialog and builds an inner parameter map. It turns that map into JSON under the "val"
 * key, beside a "c" controller name and an "a" action name. It then posts to C.BaseUrl through
 * HttpHelper with the caller's callback and a request number. Results arrive only through that
 * callback, since these methods return nothing.
 */
package rs.dhb.manager.goods.model;

import android.content.Context;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class MAddGoodsModel {

	/**
	 * @param goods_id 不传或为空则默认
	 */
	public void getDefaultData(Context context, String goods_id, NetworkCallback callback){
		LoadingDialog.show(context, "加载中...");
		String url = C.BaseUrl;
		Map<String, String> objectHashMap = new HashMap<>();
		objectHashMap.put("skey", AppHelper.deviceId);
		// An id that StringUtils.isEmpty rejects is left out entirely, so val holds only skey.
		// Given goods_id "12", val holds both skey and goods_id "12".
		if (!StringUtils.isEmpty(goods_id)) {
			objectHashMap.put("goods_id", goods_id);
		}

		Map<String, String> valMap = new HashMap<>();
		valMap.put("c", "GoodsManager");
		valMap.put("a", "getGoodsDefault");
		valMap.put("val",JsonUtils.toJson(objectHashMap));
		// This request is tagged 1026. The other fixed requests use 303, 2030 and 1031, while
		// loadDefaultUnitData takes its number from the caller.
		HttpHelper.postWithCallback(context, callback, url, 1026, valMap);
	}


	public void getCategoryData(Context context, NetworkCallback callback){
		LoadingDialog.show(context, "加载中...");
		String url = C.BaseUrl;
		Map<String, String> objectHashMap = new HashMap<>();
		objectHashMap.put("skey", AppHelper.deviceId);
		Map<String, String> valMap = new HashMap<>();
		valMap.put("c", "GoodsManager");
		valMap.put("a", "getGoodsCategory");
		valMap.put("val",JsonUtils.toJson(objectHashMap));
		HttpHelper.postWithCallback(context, callback, url, 303, valMap);
	}

	public void getBrandData(Context context, NetworkCallback callback){
		LoadingDialog.show(context, "加载中...");
		String url = C.BaseUrl;
		Map<String, String> objectHashMap = new HashMap<>();
		objectHashMap.put("skey", AppHelper.deviceId);
		Map<String, String> valMap = new HashMap<>();
		valMap.put("c", "GoodsManager");
		valMap.put("a", "getGoodsBrand");
		valMap.put("val",JsonUtils.toJson(objectHashMap));
		HttpHelper.postWithCallback(context, callback, url, 2030, valMap);
	}

	public void submit(Context context, NetworkCallback callback, GoodsSubmitBean bean){
		LoadingDialog.show(context, "加载中...");
		String url = C.BaseUrl;

		Map<String, String> valMap = new HashMap<>();
		valMap.put("c", "GoodsManager");
		valMap.put("a", "saveGoods");
		// The bean itself becomes val, with no skey added here, unlike the other requests in this
		// class.
		valMap.put("val", JsonUtils.toJson(bean));
		HttpHelper.postWithCallback(context, callback, url, 1031, valMap);
	}

	/**
	 * Builds the same request shape as getDefaultData, but the caller supplies requestType as the
	 * request number instead of a fixed one.
	 */
	public void loadDefaultUnitData(Context context, String goods_id, NetworkCallback callback, int requestType){
		LoadingDialog.show(context, "加载中...");
		String url = C.BaseUrl;
		Map<String, String> objectHashMap = new HashMap<>();
		objectHashMap.put("skey", AppHelper.deviceId);
		if (!StringUtils.isEmpty(goods_id)) {
			objectHashMap.put("goods_id", goods_id);
		}
		Map<String, String> valMap = new HashMap<>();
		valMap.put("c", "GoodsManager");
		valMap.put("a", "getGoodsUnitsDefault");
		valMap.put("val",JsonUtils.toJson(objectHashMap));
		HttpHelper.postWithCallback(context, callback, url, requestType, valMap);

	}

}
