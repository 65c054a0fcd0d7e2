/*
 * Requests and lists the goods returned by the server's getFreightFreeGoods action for an address
 * and distribution mode, using the list screen from ListActivity. loadData turns off
 * pull-to-refresh and load-more and copies the request values from the launching Intent into
 * fields. onFragmentReady sends those values in a single POST, so they must be read first.
 * onNetworkSuccess parses the reply into a NeedFareGoodsResult and either shows the goods through
 * a NeedFareGoodsListAdapter or shows a no-data message.
 */
package com.rs.dhb.shoppingcar.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.rs.push.R;
import com.rs.dhb.base.activity.listActivity.ListActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.shoppingcar.adapter.NeedFareGoodsListAdapter;
import com.rs.dhb.shoppingcar.model.NeedFareGoodsResult;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeedFareGoodsListActivity extends ListActivity {

    private NeedFareGoodsListAdapter adapter;
    private String addressId;
    private String distribMode;
    private String totalOrdersPrice;
    private String goodsId;
    private String goodsNum;
    private String clientId;
    private String goodsCart;
    private boolean withCart;

    @Override
    protected String getHeaderTitle() {
        return getString(R.string.order_fare_un_free_goods_list);
    }

    /**
     * 获取数据需要的基础参数
     */
    @Override
    protected void loadData() {
        setRefreshLoadEnabled(false, false);//取消下拉刷新和加载更多功能
        Intent intent =getIntent() ;
        // Each extra is read as a String, so a missing key leaves its field null, and that null is
        // later put into the request map.
        addressId= intent.getStringExtra("address_id");
        distribMode=intent.getStringExtra("distrib_mode");
        totalOrdersPrice=intent.getStringExtra("total_orders_price");
        goodsId=intent.getStringExtra("goods_id");
        goodsNum= intent.getStringExtra("goods_num");
        clientId= intent.getStringExtra("client_id");
        goodsCart= intent.getStringExtra("goods_cart");
    }

    /**
     * 请求免运费商品列表
     *
     * @param fragment 创建完成的Fragment实例
     */
    @Override
    protected void onFragmentReady(Fragment fragment) {
        LoadingDialog.show(this, getString(R.string.loading));
        String url = C.BaseUrl;
        Map<String, String> dataMap = new HashMap<>();
        // layoutStyle sets who is calling. With 1, skey is the app name and the "c" value is
        // DingHuo. With 2, skey is the device id, client_id is added and "c" is OrderManager. Any
        // other value sends no skey and still uses OrderManager.
        if (layoutStyle == 1) {
            dataMap.put("skey", AppHelper.appName);
        } else if (layoutStyle == 2) {
            dataMap.put("skey", AppHelper.deviceId);
            dataMap.put("client_id", clientId);
        }
        dataMap.put("address_id", addressId);
        dataMap.put("distrib_mode", distribMode);
        dataMap.put("source_device", "android");
        if(withCart){
            dataMap.put("cart",goodsCart);
        }
        Map<String, String> valMap = new HashMap<>();
        valMap.put("c", layoutStyle == 1 ? "DingHuo" : "OrderManager");
        valMap.put("a", "getFreightFreeGoods");
        // All request data travels as one JSON string under "val", next to the "c" and "a"
        // entries.
        valMap.put("val", JsonUtils.mapToJson(dataMap));
        // The request is tagged with module code 2027. onNetworkSuccess does not check the code,
        // so any reply it receives is parsed as a NeedFareGoodsResult.
        HttpHelper.postFragment(fragment, url, 2027, valMap);
    }

    /**
     * 网络请求的回调
     *
     * @param moduleCode 请求的网络模块代码
     * @param ret        请求到的网络数据，
     *                   需要自己解析
     */
    @Override
    protected void onNetworkSuccess(int moduleCode, Object ret) {
        // A null parse result shows the no-data text and a toast. A parsed result with a null or
        // empty free-goods list shows only the no-data text.
        NeedFareGoodsResult result = (NeedFareGoodsResult) JsonUtils.fromJson(ret.toString(), NeedFareGoodsResult.class);
        if (result == null) {
            listFragment.showNoDataText("暂无免运费商品数据");
            ToastUtils.show(this, getString(R.string.order_no_fare_goods_tip));
        } else {
            List<NeedFareGoodsResult.DataBean.ChargeGoodsBean> chargeGoods = result.getData().getFreeGoods();
            if (chargeGoods == null || chargeGoods.size() == 0) {
                listFragment.showNoDataText("暂无免运费商品数据");
            } else {
                // A new adapter is built for each reply and replaces any earlier one on the
                // RecyclerView.
                adapter = new NeedFareGoodsListAdapter(chargeGoods);
                listFragment.mRecyclerView.setAdapter(adapter);
            }
        }
    }
}
