/*
 * Keeps an in-memory cart, a map from price id to SimpleCartItem, in step with the server and the
 * local cart database. Three methods post DingHuo requests through HttpHelper, for a goods page, a
 * goods' options and a cart submit, each showing a loading dialog (loadData only on request).
 * getDBCart builds the map from stored rows for the current auth token, and add2IMData merges
 * incoming rows, flagging each "F" when it differs from what the map held. getAllItemsNoSubmit
 * collects the "F" rows, save2DBAndSetSelected flips them to "T" while writing them back, and
 * mergeDBData copies stored quantities onto goods.
 */
package com.rs.dhb.quickbuy.model;

import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.GoodsItem;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.CartGoodsManager;
import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuickBuyListModel {
    /**
     * Builds the quick-order goods query with a fixed step of "30" and need_pnum "F", wraps it as
     * JSON under val beside fixed c and a values, and posts it for the fragment with request code
     * 400; the loading dialog appears only when showLoading is true.
     */
    public void loadData(boolean showLoading, Fragment f, NetworkCallback networkCallback, String sort, String pnum, String page) {
        if (showLoading)
            LoadingDialog.show(f.getContext(), "加载中...");
        String url = C.BaseUrl;
        Map<String, String> params_map = new HashMap<>();
        params_map.put("skey", AppHelper.appName);
        params_map.put("sort", sort);
        params_map.put("pnum", pnum);
        params_map.put("need_pnum", "F");
        params_map.put("page", page);
        params_map.put("step", "30");
        Map<String, String> pParams = new HashMap<>();
        pParams.put("c", "DingHuo");
        pParams.put("a", "quickOrderGoods");
        pParams.put("val", JsonUtils.mapToJson(params_map));
        com.rs.dhb.net.HttpHelper.postFragmentWithCallback(f, networkCallback, url, 400, pParams);
    }

    /**
     * 获取多规格
     *
     * @param f
     * @param goods_id
     * @param networkCallback
     */
    public void loadMultOptions(Fragment f, String goods_id, NetworkCallback networkCallback) {
        // Always shows the dialog, then asks for the options of one goods_id with request code
        // 404.
        LoadingDialog.show(f.getContext(), "加载中...");
        String url = C.BaseUrl;
        Map<String, String> params_map = new HashMap<>();
        params_map.put("skey", AppHelper.appName);
        params_map.put("goods_id", goods_id);

        Map<String, String> pParams = new HashMap<>();
        pParams.put("c", "DingHuo");
        pParams.put("a", "goodsMultiOptions");
        pParams.put("val", JsonUtils.mapToJson(params_map));
        com.rs.dhb.net.HttpHelper.postFragmentWithCallback(f, networkCallback, url, 404, pParams);
    }

    /**
     * 提交到购物车
     *
     * @param fragment
     * @param cartList
     * @param networkCallback
     */
    public void submit2Cart(Fragment fragment, List<Map<String, String>> cartList,
                            NetworkCallback networkCallback) {
        LoadingDialog.show(fragment.getContext(), AppHelper.appContext.getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params_map = new HashMap<>();
        params_map.put("skey", AppHelper.appName);
        Gson gson = new Gson();
        // The cart list becomes a JSON string first and is then put inside the val JSON, so the
        // server receives the cart as a string nested in a string, each cart map keeping the keys
        // it was given.
        String json_cartlist = gson.toJson(cartList);
        params_map.put("cart", json_cartlist);

        Map<String, String> pParams = new HashMap<>();
        pParams.put("c", "DingHuo");
        pParams.put("a", "cartSubmit");
        pParams.put("val", JsonUtils.mapToJson(params_map));
        com.rs.dhb.net.HttpHelper.postFragmentWithCallback(fragment, networkCallback, url, 424, pParams);
    }


    /**
     * 将未提交的条目保存到数据库
     *
     * @param imData
     */
    public void save2DB(Map<String, SimpleCartItem> imData) {
        Set<String> pidSet = imData.keySet();
        for (String price_id : pidSet) {
            SimpleCartItem item = imData.get(price_id);
            // Only unsubmitted entries are written, stamped with the current auth token and stored
            // with ACTION_SET; their flag stays "F", unlike in save2DBAndSetSelected.
            if (item.getIsSubmit().equals("F")) {
                item.setAccountId(AppHelper.authToken);
                CartGoodsManager.updateCartItem(item, CartGoodsManager.ACTION_SET);
            }
        }
    }

    /**
     * 返回当前imData中数量不为0的规格数
     *
     * @param imData
     * @return
     */
    public int getIMOptionsCount(Map<String, SimpleCartItem> imData) {
        int result = 0;
        Set<String> pidSet = imData.keySet();
        for (String price_id : pidSet) {
            SimpleCartItem item = imData.get(price_id);
            // Entries whose number is not numeric count as zero here; for numbers "2", "0" and
            // "abc" the result is 1.
            if (StringUtils.isNumeric(item.getNumber()) && Double.valueOf(item.getNumber()) != 0) {
                result++;
            }
        }
        ;
        return result;
    }

    /**
     * 将未提交的条目标记为已提交，并保存到数据库
     *
     * @param imData
     */
    public void save2DBAndSetSelected(Map<String, SimpleCartItem> imData) {
        // A null map is ignored.
        if (imData != null) {
            Set<String> pidSet = imData.keySet();
            for (String price_id : pidSet) {
                SimpleCartItem item = imData.get(price_id);
                //标记为已提交
                if (item.getIsSubmit().equals("F")) {
                    // The flag is set before the write so the stored row already reads "T";
                    // entries that are already "T" are neither changed nor rewritten.
                    item.setIsSubmit("T");
                    item.setAccountId(AppHelper.authToken);
                    CartGoodsManager.updateCartItem(item, CartGoodsManager.ACTION_SET);
                }
            }
        }
    }

    /**
     * 从数据库中获取一个map，放到IM里面去
     *
     * @return
     */
    public Map<String, SimpleCartItem> getDBCart() {
        List<SimpleCartItem> cartItems = CartGoodsManager.getCartItems(AppHelper.authToken);
        Map<String, SimpleCartItem> imData = new HashMap<>();
        // A null result from the manager yields an empty map, so callers always get a non-null
        // map; rows sharing a price id leave only the last one.
        if (cartItems != null) {
            for (
                    SimpleCartItem simpleCartItem : cartItems) {
                imData.put(simpleCartItem.getPriceId(), simpleCartItem);
            }
        }
        return imData;
    }

    /**
     * 将数据添加到imData中
     * type为1时先清空imData并按购物车字段读取，为2时按另一组字段读取；
     * addType为1时数量加1，为3时数量减1
     *
     * @param imdata
     */
    public void add2IMData(Map<String, SimpleCartItem> imdata, List<Map<String, String>> itemList, int type, int addType) {
        // Type 1 treats itemList as the whole cart, so nothing from earlier calls survives.
        if (type == 1) {
            //上一次的数据都应该被清除掉
            imdata.clear();
        }
        for (Map<String, String> simpleCartItem : itemList) {
            // A fresh item is built for every row, so an existing entry is replaced rather than
            // updated, and its isSubmit, account id and is_selected values are not carried over.
            SimpleCartItem item = new SimpleCartItem();
            if (type == 1) {
                item.setPriceId(simpleCartItem.get("price_id"));//规格id
                item.setGoodsId(simpleCartItem.get("goods_id"));//商品id
                item.setNumber(simpleCartItem.get("number"));//下单量
                item.setUnits(simpleCartItem.get("units"));//下单单位
                item.setOptionsId(simpleCartItem.get("options_id"));//规格名id
                item.setOfferWholePrice(simpleCartItem.get("offer_whole_price"));
                item.setWholePrice(simpleCartItem.get("whole_price"));
                item.setConversionNumber(simpleCartItem.get("conversion_number"));
                item.setHasStagePrice(simpleCartItem.get("hasStgPrice"));
                item.setStgPrice(simpleCartItem.get("stage_price"));
            } else if (type == 2) {
                // Type 2 rows name three fields differently: price, cvsNumber and stgPrice fill
                // the whole price, conversion number and stage price.
                item.setPriceId(simpleCartItem.get("price_id"));
                item.setOfferWholePrice(simpleCartItem.get("offer_whole_price"));
                item.setGoodsId(simpleCartItem.get("goods_id"));
                item.setNumber(simpleCartItem.get("number"));
                item.setUnits(simpleCartItem.get("units"));
                item.setOptionsId(simpleCartItem.get("options_id"));
                item.setWholePrice(simpleCartItem.get("price"));
                item.setConversionNumber(simpleCartItem.get("cvsNumber"));
                item.setHasStagePrice(simpleCartItem.get("hasStgPrice"));
                item.setStgPrice(simpleCartItem.get("stgPrice"));
            }

            if (addType == 1) {
                // A missing or non-numeric number counts as 0, so incrementing gives 1; "2"
                // becomes 3 before NumberUtils.formatDouble turns it back into a string.
                double number = StringUtils.isNumeric(item.getNumber()) ? Double.valueOf(item.getNumber()) : 0;
                item.setNumber(NumberUtils.formatDouble(number + 1));
            } else if (addType == 3) {
                // Decrement never goes below zero: "2.5" gives 1.5, while "0.5" or a negative
                // value gives "0"; a non-numeric number is left as it was.
                if (StringUtils.isNumeric(item.getNumber())) {
                    double number = Double.valueOf(item.getNumber());
                    if (number >= 1)
                        item.setNumber(NumberUtils.formatDouble(number - 1));
                    else if (number > 0)
                        item.setNumber("0");
                    else
                        item.setNumber("0");
                }
            }

            /*
            根据imData中已有的条目决定是否需要提交
             */
            SimpleCartItem imItem = imdata.get(simpleCartItem.get("price_id"));
            // The existing entry is compared with the adjusted number, so after a +1 or -1 the
            // changed quantity is marked for submission.
            if (imItem == null) {
                //没有已有条目，需要提交
                item.setIsSubmit("F");
            } else {
                // With type 1 the map was just cleared, so a match here can only come from an
                // earlier row of this same list with that price_id. The comparison uses the
                // adjusted number: a stored 3 in the same unit against an incoming 2 with addType
                // 1 gives 3 equal to 3, so the row is flagged "T".
                String imUnit = imItem.getUnits();
                if (StringUtils.isNumeric(imItem.getNumber()) //用户数据库中的number为普通数值
                        && StringUtils.isNumeric(item.getNumber()) //传入的number为普通数值
                        && Double.valueOf(imItem.getNumber()).doubleValue() == Double.valueOf(item.getNumber()).doubleValue() //二者的number值相同
                        && imUnit.equals(simpleCartItem.get("units")))//二者的单位相同
                {
                    //说明是相同的规格,不做累加,但需要标识为已提交数据不需要再读取
                    item.setIsSubmit("T");
                } else //当两个条件打破的时候，数据设置为需要提交的
                {
                    //说明数量或单位不相同，或者number不是普通数值
                    item.setIsSubmit("F");
                }
            }
            // The new item replaces any existing entry for its price id, including one put by a
            // duplicate row earlier in the same list.
            imdata.put(item.getPriceId(), item);
        }
    }

    /**
     * Converts every entry, submitted or not, into a map that includes price, conversion and stage
     * fields; the list order follows the HashMap and is unspecified.
     */
    public List<Map<String, String>> getAllItemsWithPrice(Map<String, SimpleCartItem> imData) {
        List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        Set<String> pidSet = imData.keySet();
        for (String price_id : pidSet) {
            SimpleCartItem item = imData.get(price_id);
            Map<String, String> data = new HashMap<>();
            data.put("price_id", item.getPriceId());
            data.put("goods_id", item.getGoodsId());
            data.put("number", item.getNumber());
            data.put("units", item.getUnits());
            data.put("options_id", item.getOptionsId());
            data.put("whole_price", item.getWholePrice());
            data.put("conversion_number", item.getConversionNumber());
            data.put("stage_price", item.getStgPrice());
            data.put("is_selected", item.getIsSelected());
            data.put("offer_whole_price", item.getOfferWholePrice());
            result.add(data);
        }
        return result;
    }

    /**
     * 获取imData中某个规格的购买量，不存在时返回"0"
     *
     * @return
     */
    public String getOneGoodsCount(String price_id,
                                   Map<String, SimpleCartItem> imData) {
        SimpleCartItem item = imData.get(price_id);
        if (item != null) {
            // The stored string is returned without parsing, so it may be a decimal such as "1.5".
            return item.getNumber();
        } else {
            return "0";
        }
    }

    /**
     * 获取imData中属于某个商品的所有条目
     *
     * @return
     */
    public List<SimpleCartItem> getOneGoods(String goods_id,
                                            Map<String, SimpleCartItem> imData) {
        List<SimpleCartItem> items = new ArrayList<>();
        Set<String> keySet = imData.keySet();
        for (String priecId : keySet) {
            SimpleCartItem item = imData.get(priecId);
            // Every price id under one goods id is collected, so goods with several options can
            // return several items, in unspecified order.
            if (item.getGoodsId().equals(goods_id)) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * 获得imData中没有提交的数据，imData为空时返回null
     *
     * @return
     */
    public List<Map<String, String>> getAllItemsNoSubmit(Map<String, SimpleCartItem> imData) {
        List<Map<String, String>> result = null;
        // A null or empty map gives null, while a map whose entries are all "T" gives an empty
        // list; unlike getAllItemsWithPrice, each row carries no price, conversion or stage
        // fields.
        if (imData != null && imData.size() != 0) {
            result = new ArrayList<Map<String, String>>();
            Set<String> pidSet = imData.keySet();
            for (String price_id : pidSet) {
                SimpleCartItem item = imData.get(price_id);
                if (item.getIsSubmit().equals("F")) {
                    Map<String, String> simpleCartItem = new HashMap<>();
                    simpleCartItem.put("price_id", item.getPriceId());
                    simpleCartItem.put("goods_id", item.getGoodsId());
                    simpleCartItem.put("number", item.getNumber());
                    simpleCartItem.put("units", item.getUnits());
                    simpleCartItem.put("options_id", item.getOptionsId());
                    simpleCartItem.put("is_selected", item.getIsSelected());
                    simpleCartItem.put("offer_whole_price", item.getOfferWholePrice());
                    result.add(simpleCartItem);
                }
            }
        }
        return result;
    }

    public SimpleCartItem getOneGoodsSingle(String priceId, Map<String, SimpleCartItem> imData) {
        // Returns null when the price id is absent.
        return imData.get(priceId);
    }

    /**
     * 清空购物车
     */
    public void clearnCart(Map<String, SimpleCartItem> imData) {
        // Only the in-memory map is emptied; no database call is made here.
        imData.clear();
    }

    /**
     * Returns a new list holding the same GoodsItem objects, which are changed in place with
     * quantities from the stored cart.
     */
    public List<GoodsItem> mergeDBData(List<GoodsItem> goodsList, Map<String, SimpleCartItem> dbIData) {
        List<GoodsItem> result = new ArrayList<>();

        for (GoodsItem item : goodsList) {
            // When multi_id is "0" the goods is looked up by its own price id and takes the stored
            // units and number unchanged, without a numeric check.
            if (item.getMulti_id().equals("0")) {
                SimpleCartItem myRecord = dbIData.get(item.getPrice_id());
                if (myRecord != null) {
                    item.setUnits(myRecord.getUnits());
                    item.setNumber(myRecord.getNumber());
                }
            } else {
                // Otherwise the stored quantities of the comma-separated price ids are summed: for
                // "11,12" with stored 2 and 1.5 the number becomes "3.5", and a whole sum such as
                // 3 is written "3.0" by String.valueOf. A total of 0 leaves the goods' number
                // untouched.
                String[] mPriceIds = item.getMulti_price_id().split(",");
                double number = 0;
                for (String multi_price_id : mPriceIds) {
                    SimpleCartItem myRecord = dbIData.get(multi_price_id);
                    if (myRecord != null && StringUtils.isNumeric(myRecord.getNumber())) {
                        // A non-numeric stored number is skipped.
                        number += Double.valueOf(myRecord.getNumber());
                    }
                }
                if (number != 0)
                    item.setNumber(String.valueOf(number));
            }

            result.add(item);
        }

        return result;
    }
}
