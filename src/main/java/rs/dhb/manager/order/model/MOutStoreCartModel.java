/*
 * Builds and posts order-shipping requests. loadData asks for the goods and stock detail of one
 * order, and confirmShip sends the goods to ship. Each method puts its parameters in one map and
 * serialises that map to JSON under "val". The action "c"/"a" goes in a second map, which is
 * posted with the caller's NetworkCallback. Affiliated orders use other actions and also send
 * company_id from the static MHomeActivity.systemInfo, so that must be filled before such a call.
 */
package rs.dhb.manager.order.model;

import android.content.Context;

import com.google.gson.Gson;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;

public class MOutStoreCartModel {

	/**
	 * Passed to HttpHelper on every post.
	 */
	private Context mContext;

	public MOutStoreCartModel(Context context) {
		this.mContext = context;
	}

	/**
	 * 初始化数据，加载商品出库详情数据
	 * @param skey
	 * @param orders_id	String 订单编号
	 * @param isAff 是否关联订单
	 * @param callback
	 */
	public void loadData(String skey, String orders_id, boolean isAff, NetworkCallback callback){
		String url = C.BaseUrl;
		Map<String, String> map = new HashMap<String, String>();
		map.put("skey", skey);
		map.put("orders_id", orders_id);
		Map<String, String> getMap = new HashMap<String, String>();
		getMap.put("c", "OrderManager");
		// Affiliated orders switch to their own action name and also add company_id, read from
		// static state.
		if(isAff){
			getMap.put("a", "getAffOrderShipList");
			map.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
		}else{
			getMap.put("a", "orderShipList");
		}

		// This must come after every put into map, because mapToJson turns it into a string at
		// this point; entries added later would not be sent.
		getMap.put("val", JsonUtils.mapToJson(map));
		HttpHelper.postWithCallback(mContext, callback, url, 1034, getMap);
	}

	/**
	 * 确认发货
	 * @param skey
	 * @param orders_id
	 * @param isAff 是否关联订单
	 * @param flag	发货方式(仅关联订单时使用)
	 * @param orderList	发货的对象
	 * @param remark 发货备注
	 * @param callback
	 */
	public void confirmShip(String skey, String orders_id, boolean isAff, int flag, List<Map<String, String>> orderList, String remark, NetworkCallback callback){
		// With a null list nothing is posted and the callback is never called.
		if(null != orderList){
			String url = C.BaseUrl;
			Map<String, String> map = new HashMap<String, String>();
			map.put("skey", skey);
			map.put("orders_id", orders_id);
			map.put("remark", remark);
			// The goods list is turned into its own JSON string first, so inside "val" it appears
			// as a quoted string, not a nested array.
			map.put("order_goods_list", new Gson().toJson(orderList));
			Map<String, String> getMap = new HashMap<String, String>();

			// For affiliated orders, flag 0 picks orderAffConfirmDelivery and flag 1 picks
			// orderAffConfirmShip; both add company_id.
			if(isAff){
				if(flag == 0){
					getMap.put("a", "orderAffConfirmDelivery");
					map.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
				}else if(flag == 1){
					getMap.put("a", "orderAffConfirmShip");
					map.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
				}
			}else{
				getMap.put("a", "orderConfirmShip");
			}

			getMap.put("c", "OrderManager");
			getMap.put("val", JsonUtils.mapToJson(map));
			HttpHelper.postWithCallback(mContext, callback, url, 1035, getMap);
		}
	}

}
