/*
 * Builds and posts two GoodsManager requests for one goods specification: loadData fetches its
 * details and modifyData saves edits. Each request sends c and a entries that select the server
 * call, plus a val entry holding JSON. Each passes the reply to the caller's NetworkCallback
 * through the fragment.
 */
package rs.dhb.manager.goods.model;

import android.support.v4.app.Fragment;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.config.C;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

public class MModifyOptionsModel {
	public void loadData(Fragment fragment, String goods_id, String options_id, NetworkCallback callback) {
		String url = C.BaseUrl;
		Map<String, String> data = new HashMap<String, String>();
		data.put("skey", AppHelper.deviceId);
		data.put("goods_id", goods_id);
		// The options_id argument is sent under the key price_id, not options_id.
		data.put("price_id", options_id);

		Map<String, String> map = new HashMap<String, String>();
		map.put("c", "GoodsManager");
		map.put("a", "goodsSpecDetail");
		map.put("val", JsonUtils.mapToJson(data));
		HttpHelper.postFragmentWithCallback(fragment, callback, url, 1027, map);
	}

	public void modifyData(Fragment fragment, MModifyGoodsDetail modify, NetworkCallback callback) {
		String url = C.BaseUrl;
		// Overwrites skey on the caller's own object before serializing it, so the passed object
		// keeps this change afterwards.
		modify.setSkey(AppHelper.deviceId);
		Map<String, String> map = new HashMap<String, String>();
		map.put("c", "GoodsManager");
		map.put("a", "updateGoodsSpecDetail");
		map.put("val", JsonUtils.toJson(modify));
		HttpHelper.postFragmentWithCallback(fragment, callback, url, 1028, map);
	}
}
