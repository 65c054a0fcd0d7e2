/*
 * Posts one GoodsManager request with action goodsResourceDetail for a goods id. The skey and
 * goods_id go into a JSON val entry, and the call is made with request code 1030 and the caller's
 * callback through the fragment.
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

public class MModifyPictureModel {
	public void loadData(Fragment fragment, String goods_id, NetworkCallback callback) {
		String url = C.BaseUrl;
		Map<String, String> data = new HashMap<String, String>();
		data.put("skey", AppHelper.deviceId);
		data.put("goods_id", goods_id);

		Map<String, String> map = new HashMap<String, String>();
		map.put("c", "GoodsManager");
		map.put("a", "goodsResourceDetail");
		map.put("val", JsonUtils.mapToJson(data));
		HttpHelper.postFragmentWithCallback(fragment, callback, url, 1030, map);
	}
}
