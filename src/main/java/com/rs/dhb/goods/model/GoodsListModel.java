/*
 * Builds the goods-list network requests and manages the in-memory cart that those screens edit.
 * Each request method wraps its arguments into a JSON "val" string next to fixed "c" and "a"
 * values and posts them to C.BaseUrl through HttpHelper, which reports to the caller's
 * NetworkCallback. submit2Cart, loadMultOptions and loadScreeningData show a LoadingDialog first,
 * and loadData does so only when today is true. The cart is a caller-owned Map from price id to
 * SimpleCartItem, each marked "T" or "F": getDBCart loads it for AppHelper.authToken, add2IMData
 * merges quantities and sets the mark, getAllItemsNoSubmit lists the "F" entries for submit2Cart,
 * and save2DB or save2DBAndSetSelected writes them back. The class keeps no state of its own.
 */
package com.rs.dhb.goods.model;

import android.app.Activity;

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
import java.util.Set;

public class GoodsListModel {
    // 购物车的三种操作类型：添加(1)；更新(2)；减少商品数(3)
    public static final int     ADD = 1;
    /**
     * add2IMData has no UPDATE branch. For 2, or any value other than ADD and MINUS, the incoming
     * number is kept as given.
     */
    public static final int     UPDATE = 2;
    public static final int     MINUS = 3;
    /**
     * These choose which key names add2IMData reads. Cart maps use whole_price, conversion_number
     * and stage_price, while option maps use price, cvsNumber and stgPrice. For any other value,
     * no field is copied into the new item.
     */
    public static final int     DATESRC_CART = 1;
    public static final int     DATESRC_OPTIONS = 2;

    /**
     * 提交购物车，
     * 
     * @param context
     * @param cart
     *            待提交的商品列表，保存商品ID、包装ID（某些）、数量；
     * @param requestCallbackListener
     *            回调函数
     */
    public void submit2Cart(Activity context, List<Map<String, String>> cart, NetworkCallback requestCallbackListener) {
        LoadingDialog.show(context, AppHelper.appContext.getString(R.string.jiazaizhong_kh6));
        String URL = C.BaseUrl;
        Map<String, String> dhuo = new HashMap<String, String>();
        dhuo.put("skey", AppHelper.appName);
        Gson gson = new Gson();
        // The cart list becomes a JSON string first, so it travels as a single string value inside
        // dhuo. dhuo is then serialised again as the val parameter.
        dhuo.put("cart", gson.toJson(cart));
        Map<String, String> param = new HashMap<String, String>();
        param.put("c", "DingHuo");
        param.put("a", "cartSubmit");
        param.put("val", JsonUtils.mapToJson(dhuo));
        // Every request in this class posts to C.BaseUrl with the same c value. They differ in a,
        // in val, and in the integer passed here: 424 here, and 400, 404 and 406 in the other
        // methods.
        HttpHelper.postActivityWithCallback(context, requestCallbackListener, URL, 424, param);
    }

    /**
     * Each filter is sent only when StringUtils.isNullOrEmpty rejects it, so the server sees just
     * the filters in use, and the camelCase price bounds go out as min_price and max_price. skey,
     * page and step are always sent; page 2 with step 20 goes out as "2" and "20". today only
     * decides whether the LoadingDialog appears.
     */
    public void loadData(boolean today, Activity context,
                         String topic_id, String search_content, String barcode, String sort,
                         String goods_type, String minPrice, String maxPrice, String brand_id,
                         String collaborator_id, String category_id,boolean nodb, int page, int step,
                         NetworkCallback requestCallbackListener, String full_gift_id) {
        if (today) {
            LoadingDialog.show(context, "加载中...");
        }
        String URL = C.BaseUrl;
        Map<String, String> goodsListMap = new HashMap<String, String>();
        if (!StringUtils.isNullOrEmpty(sort))
            goodsListMap.put("sort", sort);
        if (!StringUtils.isNullOrEmpty(topic_id))
            goodsListMap.put("topic_id", topic_id);
        if (!StringUtils.isNullOrEmpty(search_content))
            goodsListMap.put("search_content", search_content);
        if (!StringUtils.isNullOrEmpty(barcode))
            goodsListMap.put("barcode", barcode);
        if (!StringUtils.isNullOrEmpty(goods_type))
            goodsListMap.put("goods_type", goods_type);
        if (!StringUtils.isNullOrEmpty(minPrice))
            goodsListMap.put("min_price", minPrice);
        if (!StringUtils.isNullOrEmpty(maxPrice))
            goodsListMap.put("max_price", maxPrice);
        if (!StringUtils.isNullOrEmpty(brand_id))
            goodsListMap.put("brand_id", brand_id);
        if (!StringUtils.isNullOrEmpty(collaborator_id))
            goodsListMap.put("collaborator_id", collaborator_id);
        if (!StringUtils.isNullOrEmpty(full_gift_id))
            goodsListMap.put("full_gift_id", full_gift_id);
        if (!StringUtils.isNullOrEmpty(category_id))
            goodsListMap.put("category_id", category_id);
        goodsListMap.put("skey", AppHelper.appName);
        goodsListMap.put("page", String.valueOf(page));
        goodsListMap.put("step", String.valueOf(step));
        Map<String, String> param = new HashMap<String, String>();
        param.put("c", "DingHuo");
        param.put("a", "goodsList");
        param.put("val", JsonUtils.mapToJson(goodsListMap));
        HttpHelper.postActivityWithCallback(context, requestCallbackListener, URL, 400, param);
    }

    /**
     * 获取商品多包装
     * 
     * @param context
     * @param goodsId   商品的唯一标识
     * @param requestCallbackListener
     */
    public void loadMultOptions(Activity context, String goodsId, NetworkCallback requestCallbackListener) {
        LoadingDialog.show(context, "加载中...");
        String URL = C.BaseUrl;
        Map<String, String> goodsInfoMap = new HashMap<String, String>();
        goodsInfoMap.put("skey", AppHelper.appName);
        // goods_id is sent as given, with no emptiness check, unlike the filters in loadData.
        goodsInfoMap.put("goods_id", goodsId);
        Map<String, String> param = new HashMap<String, String>();
        param.put("c", "DingHuo");
        param.put("a", "goodsMultiOptions");
        param.put("val", JsonUtils.mapToJson(goodsInfoMap));
        HttpHelper.postActivityWithCallback(context, requestCallbackListener, URL, 404, param);
    }

    /**
     * 加载商品筛选列表
     * 
     * @param search_content
     * @param category_id
     * @param requestCallbackListener
     */
    public void loadScreeningData(Activity context, String search_content,
            String require_stock, String category_id, NetworkCallback requestCallbackListener) {
        LoadingDialog.show(context, "加载中...");
        String URL = C.BaseUrl;
        Map<String, String> bannerMap = new HashMap<String, String>();
        bannerMap.put("skey", AppHelper.appName);
        // Each filter is added only when StringUtils.isNullOrEmpty rejects it, while skey is
        // always present.
        if (!StringUtils.isNullOrEmpty(search_content))
            bannerMap.put("search_content", search_content);
        if (!StringUtils.isNullOrEmpty(category_id))
            bannerMap.put("category_id", category_id);
        Map<String, String> param = new HashMap<String, String>();
        param.put("c", "DingHuo");
        param.put("a", "goodsScreening");
        param.put("val", JsonUtils.mapToJson(bannerMap));
        HttpHelper.postActivityWithCallback(context, requestCallbackListener, URL, 406, param);
    }

    /**
     * 将未提交的购物车条目保存到本地
     * 
     * @param cartInDB
     */
    public void save2DB(Map<String, SimpleCartItem> cartInDB) {
        // Writes back only entries still marked "F" and skips "T" entries. Each written entry is
        // stamped with AppHelper.authToken, the same value getDBCart passes to
        // CartGoodsManager.getCartItems. Every item must have a non-null isSubmit, since equals is
        // called on it.
        Set<String> keys = cartInDB.keySet();
        for (String key : keys) {
            SimpleCartItem item = cartInDB.get(key);
            if (item.getIsSubmit().equals("F")) {
                item.setAccountId(AppHelper.authToken);
                CartGoodsManager.updateCartItem(item, CartGoodsManager.ACTION_SET);
            }
        }
    }

    /**
     * 将未提交的购物车条目标记为已提交，并保存到本地
     * 
     * @param cartInDB
     */
    public void save2DBAndSetSelected(Map<String, SimpleCartItem> cartInDB) {
        // Walks the map the same way as save2DB, but flips each "F" entry to "T" in the caller's
        // map before saving. A later getAllItemsNoSubmit on that map no longer returns it.
        Set<String> keys = cartInDB.keySet();
        for (String key : keys) {
            SimpleCartItem item = cartInDB.get(key);
            if (item.getIsSubmit().equals("F")) {
                item.setIsSubmit("T");
                item.setAccountId(AppHelper.authToken);
                CartGoodsManager.updateCartItem(item, CartGoodsManager.ACTION_SET);
            }
        }
    }

    /**
     * 从本地获取所有购物车数据
     * 
     * @return
     */
    public Map<String, SimpleCartItem> getDBCart() {
        // Keys by price id, so two stored rows with the same price id collapse to the last one
        // read. A null list from CartGoodsManager yields an empty map; the result is never null.
        List<SimpleCartItem> cartItems = CartGoodsManager.getCartItems(AppHelper.authToken);
        Map<String, SimpleCartItem> shoppingCart = new HashMap<String, SimpleCartItem>();
        if (cartItems != null) {
            for (SimpleCartItem item : cartItems) {
                shoppingCart.put(item.getPriceId(), item);
            }
        }
        return shoppingCart;
    }

    /**
     * 组装购物车数据,根据不同的数据来源做不同的处理
     * 
     * @param shoppingCart
     *            必须以商品的价格ID为唯一标识，否则会被覆盖。
     * @param goodsMap
     *            待加入的条目
     * @param comeFrom
     *            1（DATESRC_CART）表示购物车数据，会先清空购物车；2（DATESRC_OPTIONS）表示商品包装数据
     * @param cartOption
     *            1（ADD）数量加1；3（MINUS）数量减1
     */
    public void add2IMData(Map<String, SimpleCartItem> shoppingCart, List<Map<String, String>> goodsMap, int comeFrom,
            int cartOption) {
        // Clearing first makes a DATESRC_CART call replace the whole cart with the given list,
        // while an option load merges into what is already there.
        if (comeFrom == DATESRC_CART)
            shoppingCart.clear();
        for (Map<String, String> map : goodsMap) {
            SimpleCartItem mapItem = new SimpleCartItem();
            if (comeFrom == DATESRC_CART) {
                mapItem.setPriceId(map.get("price_id"));
                mapItem.setGoodsId(map.get("goods_id"));
                mapItem.setNumber(map.get("number"));
                mapItem.setUnits(map.get("units"));
                mapItem.setOptionsId(map.get("options_id"));
                mapItem.setWholePrice(map.get("whole_price"));
                mapItem.setConversionNumber(map.get("conversion_number"));
                mapItem.setHasStagePrice(map.get("hasStgPrice"));
                mapItem.setOfferWholePrice(map.get("offer_whole_price"));
                mapItem.setStgPrice(map.get("stage_price"));
            } else if (comeFrom == DATESRC_OPTIONS) {
                mapItem.setPriceId(map.get("price_id"));
                mapItem.setGoodsId(map.get("goods_id"));
                mapItem.setNumber(map.get("number"));
                mapItem.setUnits(map.get("units"));
                mapItem.setOfferWholePrice(map.get("offer_whole_price"));
                mapItem.setOptionsId(map.get("options_id"));
                mapItem.setWholePrice(map.get("price"));
                mapItem.setConversionNumber(map.get("cvsNumber"));
                mapItem.setHasStagePrice(map.get("hasStgPrice"));
                mapItem.setStgPrice(map.get("stgPrice"));
            }
            // 根据不同的操作调整数量

            if (cartOption == ADD) {
                double itemNum = StringUtils.isNumeric(mapItem.getNumber()) ? Double.valueOf(mapItem.getNumber()) : 0;
                itemNum += 1;
                mapItem.setNumber(NumberUtils.formatDouble(itemNum));
            } else if (cartOption == MINUS) {
                if (StringUtils.isNumeric(mapItem.getNumber())) {
                    double itemNum = Double.valueOf(mapItem.getNumber());
                    if (itemNum >= 1) {
                        mapItem.setNumber(NumberUtils.formatDouble((itemNum - 1)));
                    } else if (itemNum > 0) {
                        mapItem.setNumber("0");
                    } else {
                        mapItem.setNumber("0");
                    }
                }
            }
            // The lookup uses the incoming price_id; the comparison below uses the adjusted number,
            // so after ADD or MINUS the changed quantity is marked "F".
            SimpleCartItem cartItem = shoppingCart.get(map.get("price_id"));
            if (cartItem == null) {
                mapItem.setIsSubmit("F");
            } else {
                String dbUnits = cartItem.getUnits();
                // The mark is "T" only when both numbers are numeric and equal when compared as
                // doubles, not as text, and the stored units equal the incoming units; otherwise
                // it is "F". For example, a stored 2 box with an incoming 2 box and UPDATE gives
                // "T", while ADD raises the count to 3 and gives "F". The stored entry must have
                // non-null units.
                if (StringUtils.isNumeric(cartItem.getNumber())
                        && StringUtils.isNumeric(mapItem.getNumber())
                        && Double.valueOf(cartItem.getNumber()).doubleValue() == Double.valueOf(mapItem.getNumber()).doubleValue()
                        && dbUnits.equals(map.get("units"))) {
                    mapItem.setIsSubmit("T");
                } else {
                    mapItem.setIsSubmit("F");
                }
            }
            // 不管如何，都加入到购物车中
            shoppingCart.put(mapItem.getPriceId(), mapItem);
        }
    }

    /**
     * 计算购物车中购物条目的数量
     * 
     * @param shoppingCart
     */
    public int getIMOptionsCount(Map<String, SimpleCartItem> shoppingCart) {
        // Counts entries whose number is numeric and not zero; for numbers "2", "0" and "x" the
        // result is 1. Non-numeric numbers are skipped before Double.valueOf sees them.
        int count = 0;
        Set<String> keySet = shoppingCart.keySet();
        for (String key : keySet) {
            SimpleCartItem item = shoppingCart.get(key);
            if (!StringUtils.isNumeric(item.getNumber())) {
                continue;
            }
            if (Double.valueOf(item.getNumber()) != 0) {
                count++;// 数量为0的商品不计算在内
            }
        }
        return count;
    }

    /**
     * 获取购物车中所有条目的包装、价格和数量等信息
     * 
     * @param shoppingCart
     * @return 条目列表
     */
    public List<Map<String, String>> getAllItemsWithPrice(Map<String, SimpleCartItem> shoppingCart) {
        // Returns one map per entry whatever its submit mark or quantity, in HashMap iteration
        // order, which is unspecified. Unlike getAllItemsNoSubmit, it includes the price fields.
        List<Map<String, String>> goodsList = new ArrayList<Map<String, String>>();
        Set<String> keys = shoppingCart.keySet();
        for (String key : keys) {
            SimpleCartItem item = shoppingCart.get(key);
            Map<String, String> map = new HashMap<String, String>();
            map.put("price_id", item.getPriceId());
            map.put("goods_id", item.getGoodsId());
            map.put("number", item.getNumber());
            map.put("offer_whole_price", item.getOfferWholePrice());
            map.put("units", item.getUnits());
            map.put("options_id", item.getOptionsId());
            map.put("whole_price", item.getWholePrice());
            map.put("conversion_number", item.getConversionNumber());
            map.put("stage_price", item.getStgPrice());
            map.put("is_selected", item.getIsSelected());
            map.put("offer_whole_price", item.getOfferWholePrice());
            goodsList.add(map);
        }
        return goodsList;
    }

    /**
     * 获取购物车中一个条目的数量，条目不存在时返回"0"
     * 
     * @param key
     * @param shoppingCart
     * @return
     */
    public String getOneGoodsCount(String key, Map<String, SimpleCartItem> shoppingCart) {
        // Returns "0" only when the key is absent. A present item returns its number as stored,
        // which may be null or non-numeric.
        SimpleCartItem item = shoppingCart.get(key);
        if (null == item) {
            return "0";
        } else {
            return item.getNumber();
        }
    }

    /**
     * 根据goods_id获取一个商品的所有包装
     * 
     * @param goods_id
     * @param shoppingCart
     * @return
     */
    public List<SimpleCartItem> getOneGoods(String goods_id, Map<String, SimpleCartItem> shoppingCart) {
        // Scans every entry, since the map is keyed by price id rather than goods id. Each item
        // needs a non-null goods id, and an unknown goods_id gives an empty list.
        List<SimpleCartItem> options = new ArrayList<SimpleCartItem>();
        Set<String> keys = shoppingCart.keySet();
        for (String key : keys) {
            SimpleCartItem item = shoppingCart.get(key);
            if (item.getGoodsId().equals(goods_id)) {
                options.add(item);
            }
        }
        return options;
    }

    /**
     * 获取所有未提交的条目
     * 
     * @param cartInDB
     *            购物车数据
     * @return 一个待提交的列表，购物车为空时返回null
     */
    public List<Map<String, String>> getAllItemsNoSubmit(Map<String, SimpleCartItem> cartInDB) {
        // Returns null for a null or empty map, but an empty list when every entry is already "T",
        // so callers must handle both cases. Each map carries only the ids, units, number,
        // is_selected and offer_whole_price, not the other prices.
        List<Map<String, String>> goodsList = null;
        if (cartInDB == null || cartInDB.size() == 0) {
            return null;
        } else {
            goodsList = new ArrayList<Map<String, String>>();
            Set<String> keys = cartInDB.keySet();
            for (String key : keys) {
                SimpleCartItem item = cartInDB.get(key);
                if (item.getIsSubmit().equals("F")) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("price_id", item.getPriceId());
                    map.put("goods_id", item.getGoodsId());
                    map.put("number", item.getNumber());
                    map.put("units", item.getUnits());
                    map.put("options_id", item.getOptionsId());
                    map.put("is_selected", item.getIsSelected());
                    map.put("offer_whole_price", item.getOfferWholePrice());
                    goodsList.add(map);
                }
            }
        }
        return goodsList;
    }

    /**
     * 获取购物车中一个SimpleCartItem
     * 
     * @param price_id
     * @param shoppingCart
     * @return
     */
    public SimpleCartItem getOneGoodsSingle(String price_id, Map<String, SimpleCartItem> shoppingCart) {
        return shoppingCart.get(price_id);
    }

    /**
     * 清空购物车
     * 
     * @param shoppingCart
     */
    public void clearnCart(Map<String, SimpleCartItem> shoppingCart) {
        // Empties only the caller's map. Rows stored through CartGoodsManager are not touched.
        shoppingCart.clear();
    }

}
