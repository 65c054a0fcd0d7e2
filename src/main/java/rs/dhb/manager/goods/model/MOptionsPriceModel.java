/*
 * Sends two GoodsManager requests for a goods id from a Context, and each one shows a loading
 * dialog first. loadDefaultData asks for getGoodsOptions, and saveMultiOptions sends back a list
 * of MOptionsList rows. Nothing in this class hides the dialog.
 */
package rs.dhb.manager.goods.model;

import android.content.Context;

import com.google.gson.Gson;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.config.C;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MOptionsPriceModel {

	public void loadDefaultData(Context context, String goods_id, NetworkCallback callback) {
		LoadingDialog.show(context, "加载中...");
		String url = C.BaseUrl;

		Map<String, String> data = new HashMap<String, String>();

		data.put("skey", AppHelper.deviceId);
		data.put("goods_id", goods_id);

		Map<String, String> map = new HashMap<String, String>();
		map.put("c", "GoodsManager");
		map.put("a", "getGoodsOptions");
		map.put("val", JsonUtils.mapToJson(data));
		// Uses request code 1027, the same number that MModifyOptionsModel.loadData passes.
		HttpHelper.postWithCallback(context, callback, url, 1027, map);
	}

	public void saveMultiOptions(Context context, String goods_id, List<MMultiPriceResult.MOptionsList> options_list, NetworkCallback callback) {
		LoadingDialog.show(context, "加载中...");
		String url = C.BaseUrl;

		Map<String, String> data = new HashMap<String, String>();
		data.put("skey", AppHelper.deviceId);
		data.put("goods_id", goods_id);
		// The list is first turned into JSON text with Gson and stored as a single string value in
		// data, which is then converted to JSON again for val.
		data.put("options_list", new Gson().toJson(options_list));

		Map<String, String> mapDic = new HashMap<String, String>();
		mapDic.put("c", "GoodsManager");
		mapDic.put("a", "saveMultiOptions");
		mapDic.put("val", JsonUtils.mapToJson(data));
		HttpHelper.postWithCallback(context, callback, url, 404, mapDic);
	}
}
