/*
 * Keeps a shopping cart as lists of string maps, one per goods option keyed by price_id and one
 * per package keyed by package_key, and moves that cart between the server, the screen and the
 * local store. Each network method shows a loading dialog, wraps its values together with skey
 * into a JSON val, and posts it with controller DingHuo, leaving the reply to the NetworkCallback.
 * dataChange and savePackages turn server goods orders into these maps. The select, update and
 * delete helpers edit the maps in place, and getSubmitData and getSubmitPackages strip them down
 * for sending. saveData2LocalDB and saveChangedPackages write changes back through
 * CartGoodsManager under AppHelper.authToken.
 */
package com.rs.dhb.shoppingcar.model;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.promotion.model.ComboSubmitItem;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import data.dhb.CartGoodsManager;

import data.dhb.db.PackageItem;
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CartItemModel {

    // 读取购物车列表
    public void loadData(List<Map<String, String>> shood, Activity context,
                         NetworkCallback callback) {
        // Posts the cart maps as JSON under cart with action cartListGoods and passes code 408 to
        // HttpHelper.
        LoadingDialog.show(context, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> vals = new HashMap<String, String>();
        vals.put("skey", AppHelper.appName);
        vals.put("cart", new Gson().toJson(shood));
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "cartListGoods");
        params.put("val", JsonUtils.mapToJson(vals));
        HttpHelper.postActivityWithCallback(context, callback, url,
                408, params);
    }

    // 读取购物车列表
    public void deleteData(List<Map<String, String>> cartList,
                           List<ComboSubmitItem> packages, Activity context,
                           NetworkCallback callback) {
        // Posts the same cartListGoods action as loadData, adds the package list under
        // cart_package, and passes code 409 instead of 408.
        LoadingDialog.show(context, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> vals = new HashMap<String, String>();
        vals.put("skey", AppHelper.appName);
        vals.put("cart", new Gson().toJson(cartList));
        vals.put("cart_package", JsonUtils.toJson(packages));
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "cartListGoods");
        params.put("val", JsonUtils.mapToJson(vals));
        HttpHelper.postActivityWithCallback(context, callback, url,
                409, params);
    }

    // 提交前检查购物车
    public void checkCart(List<Map<String, String>> cartItems,
                          List<Map<String, String>> packages, Activity context,
                          NetworkCallback callback, boolean freightEnough) {
        LoadingDialog.show(context,
                AppHelper.appContext.getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> vals = new HashMap<String, String>();
        vals.put("skey", AppHelper.appName);
        // A null or empty list leaves its key out of val entirely rather than sending an empty
        // array.
        if (!ListUtils.isNullOrEmpty(cartItems))
            vals.put("cart", new Gson().toJson(cartItems));
        // Package maps are first converted by getSubmitPackages, which parses each cart_package
        // JSON string, so each one must hold valid JSON.
        if (!ListUtils.isNullOrEmpty(packages))
            vals.put("cart_package", JsonUtils.toJson(getSubmitPackages(packages)));
        int CallBackCodeType = 410;
        // When freight is not enough, is_ignore T is added and the code passed on becomes 412;
        // otherwise the code stays 410.
        if (!freightEnough) {
            vals.put("is_ignore", "T");
            CallBackCodeType = 412;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "cartSubmitCheck");
        params.put("val", JsonUtils.mapToJson(vals));
        HttpHelper.postActivityWithCallback(context, callback, url,
                CallBackCodeType, params);
    }

    // 清除所有无效商品
    public void clearnInvalidData(String operator_id, Activity context,
                                  NetworkCallback callback) {
        LoadingDialog.show(context,
                AppHelper.appContext.getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> vals = new HashMap<String, String>();
        // Only skey goes into val for action cartClearInvalidGoods, passed with code 416.
        vals.put("skey", AppHelper.appName);
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "cartClearInvalidGoods");
        params.put("val", JsonUtils.mapToJson(vals));
        HttpHelper.postActivityWithCallback(context, callback, url,
                416, params);
    }

    // 关注购物车商品
    public void cartFollowGoods(String goods_id, Activity context,
                                NetworkCallback callback) {
        LoadingDialog.show(context,
                AppHelper.appContext.getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> vals = new HashMap<String, String>();
        vals.put("skey", AppHelper.appName);
        // The single goods_id is sent with action cartfollowGoods and code 417.
        vals.put("goods_id", goods_id);
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "cartfollowGoods");
        params.put("val", JsonUtils.mapToJson(vals));
        HttpHelper.postActivityWithCallback(context, callback, url,
                417, params);
    }

    // 获取购物车有效商品的数量
    public int cartEffectCount(List<Map<String, String>> cartItem) {
        // Counts entries whose is_valid is not T and whose number is non-zero; clearnInvalidCart
        // treats is_valid T as invalid. A number that fails StringUtils.isNumeric counts as 0, so
        // number "abc" with is_valid F is not counted. Every map must carry is_valid, because
        // equals is called on it.
        int count = 0;
        for (Map<String, String> m : cartItem) {
            double num = StringUtils.isNumeric(m.get("number")) ? Double
                    .valueOf(m.get("number")) : 0;
            String is_valid = m.get("is_valid");
            if (!is_valid.equals("T") && num != 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * 获取有效套餐数量
     */
    public int packageEffectCount(List<Map<String, String>> items) {
        int count = 0;
        for (Map<String, String> m : items) {
            double num = StringUtils.isNumeric(m.get("package_number")) ? Double
                    .valueOf(m.get("package_number")) : 0;
            String is_valid = m.get("is_valid");
            // Unlike cartEffectCount, the constant is on the left, so a missing is_valid is
            // allowed here, and package_number is read instead of number.
            if (!"T".equals(is_valid) && num != 0) {
                count++;
            }
        }

        return count;
    }

    // 获取购物车所有被选中的商品
    public List<Map<String, String>> getSelectedCartItems(
            List<Map<String, String>> cartItem) {
        List<Map<String, String>> selectedCart = new ArrayList<Map<String, String>>();
        for (Map<String, String> m : cartItem) {
            double num = StringUtils.isNumeric(m.get("number")) ? Double
                    .valueOf(m.get("number")) : 0;
            // An entry qualifies only if is_selected is T, number is non-zero and is_valid is not
            // T. The returned list holds the same map objects, so edits through it change
            // cartItem.
            if ("T".equals(m.get("is_selected")) && num != 0
                    && !"T".equals(m.get("is_valid"))) {
                selectedCart.add(m);
            }
        }
        return selectedCart;
    }

    /**
     * 从列表中获取当前被选中的套餐
     */
    public List<Map<String, String>> getSelectedPackageItems(
            List<Map<String, String>> items) {
        List<Map<String, String>> selectedItems = new ArrayList<Map<String, String>>();

        for (Map<String, String> m : items) {
            double num = StringUtils.isNumeric(m.get("package_number")) ? Double
                    .valueOf(m.get("package_number")) : 0;
            // Applies the same filter as getSelectedCartItems but reads package_number, and the
            // returned maps are shared with items.
            if ("T".equals(m.get("is_selected")) && num != 0
                    && !"T".equals(m.get("is_valid"))) {
                selectedItems.add(m);
            }
        }
        return selectedItems;
    }

    // 删除已选商品
    public void deleteCartGoods(List<Map<String, String>> cartList,
                                String... priceIds) {
        // Every entry whose price_id matches is changed in place, not only the first, and nothing
        // is removed from the list. Each map must hold price_id, and an empty priceIds leaves the
        // list unchanged.
        for (String id : priceIds) {
            for (Map<String, String> m : cartList) {
                String price_id = m.get("price_id");
                if (price_id.equals(id)) {
                    // 数量置0并保持选中
                    m.put("number", "0");
                    m.put("is_selected", "T");
                }
            }
        }
    }

    /**
     * 从购物车删除套餐
     */
    public void deleteCartPackges(List<Map<String, String>> items,
                                  String combo_id) {
        // Stops after the first map whose package_key equals combo_id. Setting package_number to 0
        // makes getSelectedPackageItems and packageEffectCount skip that package.
        for (Map<String, String> m : items) {
            if (combo_id.equals(m.get("package_key"))) {
                m.put("is_selected", "T");
                m.put("package_number", "0");
                break;
            }
        }
    }

    public void deleteCartPackgesFromDisk() {
        // Asks CartGoodsManager to delete the stored package items for the account in
        // AppHelper.authToken.
        CartGoodsManager.deletePackageItems(AppHelper.authToken);
    }

    // 清除无效商品数据
    public void clearnInvalidCart(List<Map<String, String>> cartList) {
        // Entries with is_valid T get number 0, so cartEffectCount and getSelectedCartItems skip
        // them. Every map must carry is_valid.
        for (Map<String, String> m : cartList) {
            String is_valid = m.get("is_valid");
            if (is_valid.equals("T")) {
                m.put("number", "0");
            }
        }
    }

    // 数据转换
    public List<Map<String, String>> dataChange(
            List<OOptionsResult.GoodsOrder> shood, String is_valid) {
        // Flattens the orders into one map per option and skips orders whose option data is null.
        // The given is_valid is written on every map produced.
        List<Map<String, String>> listItem = new ArrayList<Map<String, String>>();
        for (OOptionsResult.GoodsOrder list : shood) {// 循环每个商品
            if (list.getOption_data() != null) {
                for (OCartResult.OCartoption option_data : list.getOption_data()) {// 循环每个商品中的规格
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("price_id", option_data.getPrice_id());
                    map.put("goods_id", option_data.getGoods_id());
                    map.put("number", option_data.getNumber());
                    map.put("units", option_data.getUnits());
                    map.put("options_id", option_data.getOptions_id());
                    map.put("whole_price", option_data.getWhole_price());
                    // An option without a units price object gives its own offer price and
                    // conversion number, as the cart's totals read it.
                    map.put("offer_whole_price", option_data.getUnits_price() == null ? option_data.getOffer_whole_price()
                            : option_data.getUnits_price().getWhole_price());
                    map.put("conversion_number", option_data.getUnits_price() == null ? option_data.getConversion_number()
                            : option_data.getUnits_price().getRate_number());
                    // Origin_type comes from the enclosing order, so every option of one order
                    // shares it.
                    map.put("Origin_type", list.getOrigin_type());
                    map.put("is_valid", is_valid);
                    // If serialization throws, stage_price stays absent, and saveData2LocalDB
                    // later records hasStagePrice as F for that item.
                    try {
                        map.put(
                                "stage_price",
                                StringUtils.serializeToString(option_data
                                        .getNumber_price()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    map.put("is_selected", option_data.getIs_selected());
                    listItem.add(map);
                }
            }
        }
        return listItem;
    }

    // 保存线上选中数量到线下数据
    public void saveData2LocalDB(List<Map<String, String>> cartList, Map status) {

        // Indexes the cart by price_id; a later entry with the same price_id replaces an earlier
        // one.
        Map<String, Map<String, String>> gc = new HashMap<String, Map<String, String>>();

        for (Map<String, String> cart : cartList) {
            gc.put(cart.get("price_id"), cart);
        }

        // Each key in status is looked up as a price_id, and its value must be a map that holds a
        // number.
        Iterator<String> it = status.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            Map<String, String> now = (Map<String, String>) status.get(key);
            // A price_id that is no longer in cartList is removed from the local store.
            if (gc.get(key) == null) {
                // 删除item
                CartGoodsManager.removeCartItem(AppHelper.authToken, key);
            } else {
                Map<String, String> last = gc.get(key);
                // A missing is_selected in status counts as F. A null units in status is never
                // treated as a change.
                String selected = StringUtils.isNullOrEmpty(now
                        .get("is_selected")) ? "F" : now.get("is_selected");
                // 使用当前数量
                if (!now.get("number").equals(last.get("number"))
                        || (now.get("units") == null ? false : (!now.get(
                        "units").equals(last.get("units"))))
                        || !selected.equals(last.get("is_selected"))) {
                    // The cart's version is written with ACTION_SET only when number, units or
                    // selection differ. For example, status number 2 against cart number 3 for
                    // price_id 321 stores number 3, while matching values write nothing.
                    SimpleCartItem item = new SimpleCartItem();
                    item.setGoodsId(last.get("goods_id"));
                    item.setOptionsId(last.get("options_id"));
                    item.setPriceId(last.get("price_id"));
                    item.setNumber(last.get("number"));
                    item.setUnits(last.get("units"));
                    item.setWholePrice(last.get("whole_price"));
                    item.setOfferWholePrice(last.get("offer_whole_price"));
                    item.setIsSubmit("T");
                    item.setIsSelected(last.get("is_selected"));
                    item.setIsInvalid(last.get("is_valid"));
                    item.setConversionNumber(last.get("conversion_number"));
                    // hasStagePrice is T whenever a stage_price string is present in the map.
                    item.setHasStagePrice(last.get("stage_price") == null ? "F"
                            : "T");
                    item.setAccountId(AppHelper.authToken);

                    item.setStgPrice(last.get("stage_price"));

                    CartGoodsManager.updateCartItem(item, CartGoodsManager.ACTION_SET);
                }
            }

        }
    }

    // 选定所有有效商品
    public void setCartSelectedAll(List<Map<String, String>> cartList,
                                   List<Map<String, String>> packages, String is_selected) {
        // Only cart entries whose is_valid is exactly F change, so entries marked T keep their
        // selection; every cart map must carry is_valid. Packages all change regardless of
        // validity.
        for (Map<String, String> m : cartList) {
            if (m.get("is_valid").equals("F")) {
                m.put("is_selected", is_selected);
            }
        }
        for (Map<String, String> m : packages) {
            m.put("is_selected", is_selected);
        }
    }

    public void restoreStatus(List<Map<String, String>> cartList,
                              List<Map<String, String>> packges, Map<String, String> status) {
        // status maps a price_id or package_key to the selection to restore; a key absent from
        // status sets is_selected to null.
        for (Map<String, String> c : cartList) {
            c.put("is_selected", status.get(c.get("price_id")));
        }

        for (Map<String, String> p : packges) {
            p.put("is_selected", status.get(p.get("package_key")));
        }
    }

    // 获取提交数据
    public List<Map<String, String>> getSubmitData(
            List<Map<String, String>> cartItem) {
        // A null list gives null and an empty list gives an empty one. Each entry is copied into a
        // new map with only the listed keys, so whole_price, is_valid, stage_price and
        // conversion_number are left out.
        if (cartItem == null)
            return null;

        List<Map<String, String>> cart = new ArrayList<Map<String, String>>();

        for (Map<String, String> m : cartItem) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("price_id", m.get("price_id"));
            map.put("goods_id", m.get("goods_id"));
            map.put("number", m.get("number"));
            map.put("units", m.get("units"));
            map.put("options_id", m.get("options_id"));
            map.put("is_selected", m.get("is_selected"));
            map.put("offer_whole_price", m.get("offer_whole_price"));
            map.put("Origin_type", m.get("Origin_type"));
            cart.add(map);
        }
        return cart;
    }

    public List<ComboSubmitItem> getSubmitPackages(List<Map<String, String>> items) {

        List<ComboSubmitItem> packages = new ArrayList<ComboSubmitItem>();

        // package_count, the summed goods quantity, becomes goods_number, and package_number, the
        // count of packages, becomes number.
        for (Map<String, String> m : items) {
            ComboSubmitItem item = new ComboSubmitItem();
            item.goods_number = m.get("package_count");
            item.number = m.get("package_number");
            item.package_id = m.get("package_id");
            item.package_key = m.get("package_key");
            item.is_selected = m.get("is_selected");
            // cart_package must be a JSON array string, because getPakcageGoods parses it
            // directly.
            item.packages = getPakcageGoods(m.get("cart_package"));
            packages.add(item);
        }
        return packages;
    }

    /**
     * 从套餐json中解析下单需要的数据
     */
    private List<ComboSubmitItem.ComboItem> getPakcageGoods(String packages) {
        // Parses the string as a JSON array and maps each element to a ComboItem, keeping their
        // order.
        JsonArray jsonPackages = new JsonParser().parse(packages).getAsJsonArray();
        List<ComboSubmitItem.ComboItem> items = new ArrayList<ComboSubmitItem.ComboItem>();
        for (JsonElement p : jsonPackages) {
            ComboSubmitItem.ComboItem item = (ComboSubmitItem.ComboItem) JsonUtils
                    .fromJsonAs(p.toString(), ComboSubmitItem.ComboItem.class);
            items.add(item);
        }
        return items;
    }

    // 获取被选条目的ID(去重)
    public List<String> getSelectedIds(List<Map<String, String>> cartItem) {
        // Collects the goods_id of every selected entry, then removes duplicates through a
        // HashSet. Two options of goods 251 therefore give a single 251, and the result does not
        // keep the original order. is_selected must be present on every map.
        List<String> ids = new ArrayList<String>();
        for (Map<String, String> m : cartItem) {
            if (m.get("is_selected").equals("T")) {
                ids.add(m.get("goods_id"));
            }
        }
        HashSet<String> h = new HashSet<String>(ids);
        ids.clear();
        ids.addAll(h);
        return ids;
    }

    /**
     * 获取购物车中选中套餐内的商品id
     */
    public List<String> getSelectedPackges(List<Map<String, String>> packages) {
        // Reads goods_id from each element of cart_package in the selected packages, stripping
        // quotes from the JSON text so that "251" yields 251. No duplicates are removed, so a
        // goods item in two packages appears twice.
        List<String> ids = new ArrayList<String>();
        for (Map<String, String> m : packages) {
            if ("T".equals(m.get("is_selected"))) {
                JsonArray cartJsonPackages = JsonUtils.parseJsonElement(m
                        .get("cart_package"));
                if (cartJsonPackages != null && cartJsonPackages.size() > 0) {
                    for (JsonElement jel : cartJsonPackages) {
                        String goods_id = jel.getAsJsonObject().get("goods_id")
                                .toString().replace("\"", "");
                        ids.add(goods_id);
                    }
                }
            }
        }

        return ids;
    }

    // 更新Cart
    public void updateCart(List<Map<String, String>> cart,
                           Map<String, String> updateItem) {
        for (Map<String, String> m : cart) {
            // updateItem uses the keys priceId, selected and number, while cart maps use price_id
            // and is_selected. Only non-null values are copied, and the loop stops at the first
            // match.
            String price_id = updateItem.get("priceId");
            if (price_id.equals(m.get("price_id"))) {
                if (updateItem.get("is_remark") != null)
                    m.put("is_remark", updateItem.get("is_remark"));
                if (updateItem.get("selected") != null)
                    m.put("is_selected", updateItem.get("selected"));
                if (updateItem.get("number") != null)
                    m.put("number", updateItem.get("number"));
                break;
            }
        }
    }

    /**
     * 更新套餐数据
     */
    public void updatePackageCart(List<Map<String, String>> packages,
                                  Map<String, String> updateItem) {
        // Every map with the matching package_key is updated, not just the first. number and
        // selected are copied even when they are null, and updateItem must hold package_key.
        for (Map<String, String> m : packages) {
            String combo_id = m.get("package_key");
            if (updateItem.get("package_key").equals(combo_id)) {
                m.put("package_number", updateItem.get("number"));
                m.put("is_selected", updateItem.get("selected"));
            }
        }
    }

    /**
     * 服务端套餐数据转客户端购物车套餐数据
     */
    public void savePackages(List<OOptionsResult.GoodsOrder> shood,
                             List<Map<String, String>> packages) {

        List<PackageItem> packs = new ArrayList<PackageItem>();

        // A null or empty order list leaves both packages and the local store untouched.
        if (!ListUtils.isNullOrEmpty(shood)) {
            for (OOptionsResult.GoodsOrder order : shood) {

                // Only orders of type package become package maps, and packages is appended to
                // rather than cleared.
                if ("package"
                        .equals(order.getType())) {

                    List<Integer> pidParam = new ArrayList<Integer>();
                    double count = 0;
                    List<ComboSubmitItem.ComboItem> comboItems = new ArrayList<ComboSubmitItem.ComboItem>();

                    for (OOptionsResult.PackageGoods pg : order
                            .getPackage_goods()) {
                        // Price ids are parsed as doubles and then truncated to int, so "12.0"
                        // becomes 12.
                        pidParam.add(NumberUtils.toDouble(pg.getPrice_id()).intValue());
                        count += NumberUtils.toDouble(pg.getGoods_number());

                        ComboSubmitItem.ComboItem item = new ComboSubmitItem.ComboItem();
                        item.price_id = pg.getPrice_id();
                        item.goods_id = pg.getGoods_id();
                        comboItems.add(item);
                    }

                    // Sorting makes the combo key independent of goods order: package_id 7 with
                    // price ids 45 and 12 gives 7_12_45. That key is what deleteCartPackges,
                    // updatePackageCart and saveChangedPackages match on as package_key.
                    Collections.sort(pidParam);

                    StringBuilder param = new StringBuilder();
                    for (Integer id : pidParam) {
                        param.append("_").append(id);
                    }

                    String comboId = order.getPackage_id() + param.toString();

                    // An empty key ends the whole method at this point.
                    if (StringUtils.isNullOrEmpty(comboId)) {
                        return;
                    }

                    PackageItem packItem = new PackageItem();
                    packItem.setComboId(comboId);
                    packItem.setPackagePrice(NumberUtils.toDouble(order
                            .getPackage_amount()));
                    packItem.setPackageId(order.getPackage_id());
                    packItem.setNumber(NumberUtils.toDouble(order.getNumber()));
                    packItem.setPackages(JsonUtils.toJson(comboItems));
                    // Kind is the number of goods entries. Acount is the sum of their goods_number
                    // truncated to int, so 1.5 plus 2 gives 3.
                    packItem.setKind(order.getPackage_goods().size());
                    packItem.setAcount((int) count);
                    packItem.setAccountId(AppHelper.authToken);

                    packs.add(packItem);

                    // Numbers are stored through String.valueOf of doubles, so a number of 2
                    // appears as 2.0 in package_number.
                    Map<String, String> pack = new HashMap<String, String>();
                    pack.put("package_key", packItem.getComboId());
                    pack.put("package_id", packItem.getPackageId());
                    pack.put("package_price",
                            String.valueOf(packItem.getPackagePrice()));
                    pack.put("package_count",
                            String.valueOf(packItem.getAcount()));
                    pack.put("package_number",
                            String.valueOf(packItem.getNumber()));
                    pack.put("package_kind",
                            String.valueOf(packItem.getKind()));
                    pack.put("is_selected",
                            order.getIs_selected());

                    // cart_package holds the goods_id and price_id pairs that getPakcageGoods and
                    // getSelectedPackges read back later.
                    pack.put("cart_package",
                            getPackageGoods(order.getPackage_goods()));

                    packages.add(pack);
                }

                // 保存套餐
                CartGoodsManager.savePackageItemsAsync(packs);
            }
        }
    }

    /**
     * 获取套餐的商品ID和价格ID的Json
     */
    private String getPackageGoods(List<OOptionsResult.PackageGoods> comboItems) {
        // Sets only goods_id and price_id on each item before serializing the list to JSON.
        List<ComboSubmitItem.ComboItem> items = new ArrayList<ComboSubmitItem.ComboItem>();
        for (OOptionsResult.PackageGoods combo : comboItems) {
            ComboSubmitItem.ComboItem item = new ComboSubmitItem.ComboItem();
            item.goods_id = combo.getGoods_id();
            item.price_id = combo.getPrice_id();
            items.add(item);
        }
        return JsonUtils.toJson(items);
    }

    public void saveChangedPackages(List<Map<String, String>> packages) {

        // For each package map, the stored item with the same combo key under the current account
        // gets the map's package_number and is saved. Only the first stored match is updated, and
        // a combo missing from storage is skipped.
        if (!ListUtils.isNullOrEmpty(packages)) {
            for (Map<String, String> m : packages) {
                double number = NumberUtils.toDouble(m.get("package_number"));
                String comboId = m.get("package_key");
                List<PackageItem> comboSearch = CartGoodsManager.getPackageItemsByCombo(AppHelper.authToken, comboId);

                if (!ListUtils.isNullOrEmpty(comboSearch)) {
                    PackageItem exist = comboSearch.get(0);
                    exist.setNumber(number);
                    exist.save();
                }
            }
        }
    }

}
