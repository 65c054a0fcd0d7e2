/*
 * Fetches unpaid orders and combined-payment totals for a CombinePayView and hands the parsed
 * results back to it. Each load method posts a DingHuo request tagged with an action number, 428
 * or 429, with this presenter as the callback. parseData later switches on that same number to
 * pick the result type, and onFailed forwards errors unchanged. The view must also be an Activity,
 * since both load methods cast it.
 */
package com.rs.dhb.order.presenter;

import android.app.Activity;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.BasePresenter;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.order.combinepay.CombinePayView;
import com.rs.dhb.order.model.CombinePayStaticsResult;
import com.rs.dhb.order.model.SimpleOrderItem;
import com.zenvidex.dhbplugin.json.JsonUtils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.inject.Inject;

public class OrderPresenter extends BasePresenter<CombinePayView> {
    @Inject
    public OrderPresenter(CombinePayView mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onFailed(int netAction, Object data) {
        mActivity.showFailed(netAction, data);
    }

    @Override
    public void parseData(int netAction, Object data) {
        switch (netAction) {
            // unpaid order list
            case 428:
                // A null parse result is reported as a failure along with the raw response.
                SimpleOrderItem si= (SimpleOrderItem) JsonUtils.fromJson(data.toString(),SimpleOrderItem.class);
                if(si != null){
                    mActivity.showOrderItem(si.getData());
                }else{
                    mActivity.showFailed(netAction, data);
                }
                break;
            // combined payment statistics
            case 429:
                // A missing data or payment level raises NullPointerException, which is turned
                // into a failure report instead of propagating.
                try{
                    CombinePayStaticsResult sr = (CombinePayStaticsResult) JsonUtils.fromJson(data.toString(),CombinePayStaticsResult.class);
                    CombinePayStaticsResult.DataBean.PaymentBean d = sr.getData().getPayment();
                    mActivity.showCombinePay(d.getOblig_count(),d.getAccount_notpaid(),d.getOrders_num());
                }catch (NullPointerException e){
                    mActivity.showFailed(netAction, data);
                }

                break;
        }
    }

    /**
     * Builds the val JSON from a Hashtable, which rejects null values, so every entry in searchs
     * needs a non-null value. Example: page 2 and order_no "A1" give page "2", step "30", content
     * "A1", plus skey.
     */
    public void loadUnpaidOrders(Map<String,String> searchs,String order_no,int page){
        String url = C.BaseUrl;
        Map<String,String> vals = new Hashtable<>();
        vals.put("skey", AppHelper.appName);
        vals.put("page", page+"");
        vals.put("step", "30");
        if(order_no!=null && !"".equals(order_no)){
            vals.put("content","" + order_no);
        }
        // Search entries are added last, so a page or content key in searchs replaces the value
        // set above.
        if(searchs !=null && searchs.size()>0){
            vals.putAll(searchs);
        }
        // The outer form carries controller c, action a, and the filters serialized as JSON in
        // val.
        Map<String ,String> maps = new HashMap<>();
        maps.put("c","DingHuo");
        maps.put("a","getUnpaidOrderLists");
        maps.put("val",JsonUtils.mapToJson(vals));
        HttpHelper
                .postActivityWithCallback((Activity) mActivity,this,url, 428,maps);
    }

    /**
     * An empty ids skips is_select and orders_num. A null ids is not equal to "" and still adds
     * both, with a null is_select. order_no goes in as content unchecked, because HashMap accepts
     * null values.
     */
    public void loadCombinedStatistics(String order_no, Map<String,String> searchs,String ids,String ordersNum){
        String url = C.BaseUrl;
        HashMap<String,String> vals = new HashMap<>();
        vals.put("skey", AppHelper.appName);
        vals.put("content",order_no);
        if(!"".equals(ids)){
            vals.put("is_select", ids);
            vals.put("orders_num", ordersNum);
        }
        // As in loadUnpaidOrders, search entries override any key set above.
        if(searchs !=null && searchs.size()>0){
            vals.putAll(searchs);
        }
        Map<String ,String> maps = new HashMap<>();
        maps.put("c","DingHuo");
        maps.put("a","getPayCombinedStatistics");
        maps.put("val",JsonUtils.mapToJson(vals));
        HttpHelper
                .postActivityWithCallback((Activity) mActivity,this,url,429,maps);
    }

}
