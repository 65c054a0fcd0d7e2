/*
 * Builds the DingHuo and Coupon requests for the category screen and keeps the in-memory cart that
 * the screen edits. Each load method shows a loading dialog and puts the action's values, skey
 * among them, into a map. It serializes that map as JSON into the val parameter beside the c and a
 * parameters, then posts through HttpHelper with a request code that the callback switches on. The
 * cart methods work on a map keyed by price id: getDBCart fills it from the database, add2IMData
 * merges edits and flags each entry T or F, and the remaining methods query it or persist the F
 * entries.
 */
package com.rs.dhb.categry.model;

import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.CartGoodsManager;
import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryModel {

    /**
     * Requests the category tree with code 303. Only skey is sent, and the dialog shows an empty
     * message.
     */
    public void loadCategory(Fragment fragment, NetworkCallback callback) {
        LoadingDialog.show(fragment.getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> vals = new HashMap();
        vals.put("skey", AppHelper.appName);

        Map<String, String> params = new HashMap();
        params.put("c", "DingHuo");
        params.put("a", "goodsNewCategory");
        params.put("val", JsonUtils.mapToJson(vals));

        HttpHelper.postFragmentWithCallback(fragment, callback, url, 303, params);
    }

    /**
     * Requests one page of goods with code 400. Each filter is sent only when it is neither null
     * nor empty, so null leaves it out of the query. skey, page and step are always sent, with
     * page and step as decimal strings: page 2 and step 10 become "2" and "10". The dialog appears
     * only when isLoading is true, so a silent refresh can pass false.
     */
    public void loadData(boolean isLoading, Fragment fragment, final String search_content, String barcode, String sort, String goods_type, String min_price, String max_price, String brand_id, String collaborator_id, String category_id, int page, int step, final NetworkCallback callback) {
        if(isLoading) {
            LoadingDialog.show(fragment.getContext(), "加载中...");
        }

        String url = C.BaseUrl;
        Map<String, String> vals = new HashMap<>();
        if(!StringUtils.isNullOrEmpty(sort)) {
            vals.put("sort", sort);
        }

        if(!StringUtils.isNullOrEmpty(search_content)) {
            vals.put("search_content", search_content);
        }

        if(!StringUtils.isNullOrEmpty(barcode)) {
            vals.put("barcode", barcode);
        }

        if(!StringUtils.isNullOrEmpty(goods_type)) {
            vals.put("goods_type", goods_type);
        }

        if(!StringUtils.isNullOrEmpty(min_price)) {
            vals.put("min_price", min_price);
        }

        if(!StringUtils.isNullOrEmpty(max_price)) {
            vals.put("max_price", max_price);
        }

        if(!StringUtils.isNullOrEmpty(brand_id)) {
            vals.put("brand_id", brand_id);
        }

        if(!StringUtils.isNullOrEmpty(collaborator_id)) {
            vals.put("collaborator_id", collaborator_id);
        }

        if(!StringUtils.isNullOrEmpty(category_id)) {
            vals.put("category_id", category_id);
        }

        vals.put("skey", AppHelper.appName);
        vals.put("page", String.valueOf(page));
        vals.put("step", String.valueOf(step));

        Map<String, String> params = new HashMap();
        params.put("c", "DingHuo");
        params.put("a", "goodsList");
        params.put("val", JsonUtils.mapToJson(vals));
        HttpHelper.postFragmentWithCallback(fragment, callback, url, 400, params);
    }

    /**
     * Requests the options of one goods item with code 404. Unlike the filters in loadData,
     * goods_id is added without an emptiness check.
     */
    public void loadMultOptions(Fragment fragment, String goods_id, NetworkCallback callback) {
        LoadingDialog.show(fragment.getContext(), "加载中...");

        String url = C.BaseUrl;
        Map<String, String> vals = new HashMap();
        vals.put("skey", AppHelper.appName);
        vals.put("goods_id", goods_id);
        Map<String, String> params = new HashMap();
        params.put("c", "DingHuo");
        params.put("a", "goodsMultiOptions");
        params.put("val", JsonUtils.mapToJson(vals));
        HttpHelper.postFragmentWithCallback(fragment, callback, url, 404, params);
    }

    /**
     * Requests screening data with code 406. search_content and collaborator_id follow the same
     * omit-if-empty rule as loadData.
     */
    public void loadScreeningData(Fragment fragment, String search_content, String collaborator_id, NetworkCallback callback) {
        LoadingDialog.show(fragment.getContext(), "加载中...");
        String url = C.BaseUrl;
        Map<String, String> vals = new HashMap();
        vals.put("skey", AppHelper.appName);
        if(!StringUtils.isNullOrEmpty(search_content)) {
            vals.put("search_content", search_content);
        }

        if(!StringUtils.isNullOrEmpty(collaborator_id)) {
            vals.put("collaborator_id", collaborator_id);
        }

        Map<String, String> params = new HashMap();
        params.put("c", "DingHuo");
        params.put("a", "goodsScreening");
        params.put("val", JsonUtils.mapToJson(vals));

        HttpHelper.postFragmentWithCallback(fragment, callback, url, 406, params);
    }

    /**
     * Sends cart rows with code 424. Gson first turns the rows into a JSON array string, and that
     * string is then embedded as the cart value inside the val JSON, so cart arrives as a string
     * field rather than as a nested array.
     */
    public void submit2Cart(Fragment fragment, List<Map<String, String>> cartData, NetworkCallback callback) {
        LoadingDialog.show(fragment.getContext(), AppHelper.appContext.getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, String> val = new HashMap();
        val.put("skey", AppHelper.appName);
        String cartJsonStr = new Gson().toJson(cartData);
        val.put("cart", cartJsonStr);
        Map<String, String> params = new HashMap();
        params.put("c", "DingHuo");
        params.put("a", "cartSubmit");
        params.put("val", JsonUtils.mapToJson(val));
        HttpHelper.postFragmentWithCallback(fragment, callback, url, 424, params);
    }

    /**
     * Loads the stored cart items of the account in AppHelper.authToken and indexes them by price
     * id. A null list gives an empty map, and when two items share a price id, the one read last
     * wins.
     */
    public Map<String, SimpleCartItem> getDBCart() {
        List<SimpleCartItem> items = CartGoodsManager.getCartItems(AppHelper.authToken);
        Map<String, SimpleCartItem> result = new HashMap();
        if(items != null) {
            for(SimpleCartItem cartItem : items) {
                result.put(cartItem.getPriceId(), cartItem);
            }
        }

        return result;
    }

    /**
     * Writes each entry still flagged F to the database with ACTION_SET, stamping the current
     * account on it first. Entries flagged T are skipped, and the F flag is left in place. Each
     * item needs a non-null submit flag, because equals is called on it.
     */
    public void save2DB(Map<String, SimpleCartItem> MCartData) {
        for(String key : MCartData.keySet()) {
            SimpleCartItem item = MCartData.get(key);
            if(item.getIsSubmit().equals("F")) {
                item.setAccountId(AppHelper.authToken);
                CartGoodsManager.updateCartItem(item, CartGoodsManager.ACTION_SET);
            }
        }
    }

    /**
     * Merges item maps into the in-memory cart keyed by price id. Operation 1 reads the field
     * names whole_price, conversion_number and stage_price; operation 2 reads price, cvsNumber and
     * stgPrice. Any other operation leaves the item's fields unset. Type 1 adds one to the number,
     * type 3 subtracts one, and any other type keeps the number as given.
     */
    public void add2IMData(Map<String, SimpleCartItem> CartData, List<Map<String, String>> items, int operation, int type) {
        // Clearing first means that, under operation 1, the cart afterwards holds only the given
        // items.
        if(operation == 1) {
            CartData.clear();
        }

        for(Map<String, String> itemMap : items) {
            SimpleCartItem item = new SimpleCartItem();
            if(operation == 1) {
                item.setPriceId(itemMap.get("price_id"));
                item.setGoodsId(itemMap.get("goods_id"));
                item.setNumber(itemMap.get("number"));
                item.setUnits(itemMap.get("units"));
                item.setOptionsId(itemMap.get("options_id"));
                item.setWholePrice(itemMap.get("whole_price"));
                item.setConversionNumber(itemMap.get("conversion_number"));
                item.setHasStagePrice(itemMap.get("hasStgPrice"));
                item.setStgPrice(itemMap.get("stage_price"));
            }
            else if(operation == 2) {
                item.setPriceId(itemMap.get("price_id"));
                item.setGoodsId(itemMap.get("goods_id"));
                item.setNumber(itemMap.get("number"));
                item.setUnits(itemMap.get("units"));
                item.setOptionsId(itemMap.get("options_id"));
                item.setWholePrice(itemMap.get("price"));
                item.setConversionNumber(itemMap.get("cvsNumber"));
                item.setHasStagePrice(itemMap.get("hasStgPrice"));
                item.setStgPrice(itemMap.get("stgPrice"));
            }

            if(type == 1) {
                // A number that fails StringUtils.isNumeric counts as 0 and so becomes 1 after the
                // step. For example, "3" becomes 4, which is then formatted by
                // NumberUtils.formatDouble.
                double singleNumber = 0;
                SimpleCartItem singleItem = item;

                if(StringUtils.isNumeric(singleItem.getNumber())) {
                    singleNumber = Double.valueOf(singleItem.getNumber()).doubleValue();
                }
                singleNumber ++;
                singleItem.setNumber(NumberUtils.formatDouble(singleNumber));
            }
            else if(type == 3) {
                SimpleCartItem singleItem = item;

                // Only numeric numbers change. For example, 3 becomes 2, while any value below 1,
                // such as 0.5 or a negative, becomes "0", so the number never drops below zero. A
                // non-numeric number is left as it is.
                if(StringUtils.isNumeric(singleItem.getNumber())) {
                    double singleNumberTmp = Double.valueOf(singleItem.getNumber()).doubleValue();
                    if(singleNumberTmp >= 1) {
                        singleNumberTmp --;
                        singleItem.setNumber(NumberUtils.formatDouble(singleNumberTmp));
                    }
                    else if(singleNumberTmp > 0) {
                        singleItem.setNumber("0");
                    }else {
                        singleItem.setNumber("0");
                    }
                }
            }

            // an item whose number is unchanged from the existing entry counts as submitted
            SimpleCartItem itemD = CartData.get(itemMap.get("price_id"));
            // Compared with the adjusted number, so a plus or minus step is marked "F".
            if(itemD == null) {
                // No entry exists yet for this price id, so the item counts as new and unsent.
                item.setIsSubmit("F");
            }
            else if(StringUtils.isNumeric(itemD.getNumber()) && StringUtils.isNumeric(item.getNumber()) && Double.valueOf(itemD.getNumber()).doubleValue() == Double.valueOf(item.getNumber()).doubleValue()) {
                item.setIsSubmit("T");
            }
            else {
                item.setIsSubmit("F");
            }

            // put replaces any existing entry for the price id, so when a price id appears twice
            // in items, the later map wins.
            CartData.put(item.getPriceId(), item);
        }
    }

    /**
     * Returns null when the price id is not in the cart.
     */
    public SimpleCartItem getOneGoodsSingle(String priceId, Map<String, SimpleCartItem> CartData) {
        return CartData.get(priceId);
    }

    /**
     * Scans every entry and calls equals on the stored goods id, so each entry needs a non-null
     * goods id. Returns an empty list when nothing matches.
     */
    public List<SimpleCartItem> getOneGoods(String goodsId, Map<String, SimpleCartItem> CartData) {
        List<SimpleCartItem> result = new ArrayList();
        for(String key : CartData.keySet()) {
            SimpleCartItem item = CartData.get(key);
            if(item.getGoodsId().equals(goodsId)) {
                result.add(item);
            }
        }

        return result;
    }

    /**
     * The price id must be present: for a missing key, get returns null and the getNumber call
     * throws NullPointerException.
     */
    public String getOneGoodsCount(String priceId, Map<String, SimpleCartItem> CartData) {
        return CartData.get(priceId).getNumber();
    }

    /**
     * Counts entries whose number is numeric and non-zero. For example, numbers 2, 0 and "x" give
     * a count of 1.
     */
    public int getIMOptionsCount(Map<String, SimpleCartItem> CartData) {
        int result = 0;
        for(String key : CartData.keySet()) {
            SimpleCartItem item = CartData.get(key);
            if(!StringUtils.isNumeric(item.getNumber()) || Double.valueOf(item.getNumber()).doubleValue() == 0.0) {
            }
            else {
                ++result;
            }
        }

        return result;
    }

    /**
     * Turns each entry flagged F into a request row with price_id, goods_id, number, units,
     * options_id and is_selected, the shape that submit2Cart sends. Returns null, not an empty
     * list, when the cart is null or empty, but an empty list when every entry is already T.
     */
    public List<Map<String, String>> getAllItemsNoSubmit(Map<String, SimpleCartItem> CartData) {
        List<Map<String, String>> result = null;
        if(CartData != null && CartData.size() != 0) {
            result = new ArrayList<>();
            for(String key : CartData.keySet()) {
                SimpleCartItem item = CartData.get(key);
                if(item.getIsSubmit().equals("F")) {
                    Map<String, String> vals = new HashMap();
                    vals.put("price_id", item.getPriceId());
                    vals.put("goods_id", item.getGoodsId());
                    vals.put("number", item.getNumber());
                    vals.put("units", item.getUnits());
                    vals.put("options_id", item.getOptionsId());
                    vals.put("is_selected", item.getIsSelected());
                    result.add(vals);
                }
            }
        }

        return result;
    }

    /**
     * Works like save2DB, but first flips each F entry to T, so getAllItemsNoSubmit no longer
     * returns those entries.
     */
    public void save2DBAndSetSelected(Map<String, SimpleCartItem> CartData) {
        for(String key : CartData.keySet()) {
            SimpleCartItem item = CartData.get(key);
            if(item.getIsSubmit().equals("F")) {
                item.setIsSubmit("T");
                item.setAccountId(AppHelper.authToken);
                CartGoodsManager.updateCartItem(item, CartGoodsManager.ACTION_SET);
            }
        }
    }

    /**
     * Requests coupon home data of type gift with code 2010, through the Coupon controller instead
     * of DingHuo.
     */
    public void loadDiscounts(Fragment fragment, NetworkCallback callback) {
        LoadingDialog.show(fragment.getContext(), AppHelper.appContext.getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> vals = new HashMap();
        vals.put("skey", AppHelper.appName);
        vals.put("type", "gift");

        Map<String, String> params = new HashMap();
        params.put("c", "Coupon");
        params.put("a", "couponHome");
        params.put("val", JsonUtils.mapToJson(vals));

        HttpHelper.postFragmentWithCallback(fragment, callback, url, 2010, params);
    }
}
