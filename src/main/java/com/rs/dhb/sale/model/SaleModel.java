/*
 * Keeps an in-memory cart, a map from price id to SimpleCartItem, in step with the local cart
 * database and with request parameter lists. getDBCart loads the current account's rows into such
 * a map, add2IMData merges incoming parameter maps into it while adjusting quantities and marking
 * each line "T" or "F", and save2DB writes back the lines still marked "F". getAllItemsWithPrice
 * turns the map back into parameter maps, the count and lookup methods read it, and mergeDBData
 * copies cart units and quantities onto server list beans.
 */
package com.rs.dhb.sale.model;

import com.rs.dhb.base.app.AppHelper;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import data.dhb.CartGoodsManager;
import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleModel {
    /**
     * Rows are read for AppHelper.authToken. A null result gives an empty map, and rows that share
     * a price id leave only the last one read.
     */
    public Map<String, SimpleCartItem> getDBCart() {
        List<SimpleCartItem> cartItems = CartGoodsManager.getCartItems(AppHelper.authToken);
        Map<String, SimpleCartItem> items = new HashMap<>();
        if (cartItems != null) {
            for (SimpleCartItem item:cartItems) {
                items.put(item.getPriceId(),item);
            }
        }

        return items;
    }

    /**
     * Only lines flagged "F" are written, each first stamped with the current authToken as its
     * account id. Lines flagged "T" are not rewritten.
     */
    public void save2DB(Map<String,SimpleCartItem> items)
    {
        for (String key : items.keySet()) {
            SimpleCartItem item = items.get(key);
            if(item.getIsSubmit().equals("F")){
                item.setAccountId(AppHelper.authToken);
                CartGoodsManager.updateCartItem(item , CartGoodsManager.ACTION_SET);
            }
        }
    }

    /**
     * clearIMOldData picks the input layout. 1 empties cartMap first and reads whole_price,
     * conversion_number and stage_price. 2 keeps existing lines and reads price, cvsNumber and
     * stgPrice. Other values copy no fields. optionState 1 adds one to the quantity and 3
     * subtracts one. Each result replaces any line with the same price id.
     */
    public void add2IMData(Map<String, SimpleCartItem> cartMap, List<Map<String, String>> imParams, int clearIMOldData, int optionState) {
        if(clearIMOldData == 1){
            cartMap.clear();
        }
        for (Map<String, String> item : imParams) {
            SimpleCartItem simpleCartItem = new SimpleCartItem();
            if(clearIMOldData == 1){
                simpleCartItem.setPriceId(item.get("price_id"));

                simpleCartItem.setGoodsId(item.get("goods_id"));
                simpleCartItem.setNumber(item.get("number"));
                simpleCartItem.setUnits(item.get("units"));
                simpleCartItem.setOptionsId(item.get("options_id"));
                simpleCartItem.setWholePrice(item.get("whole_price"));
                simpleCartItem.setConversionNumber(item.get("conversion_number"));
                simpleCartItem.setHasStagePrice(item.get("hasStgPrice"));
                simpleCartItem.setStgPrice(item.get("stage_price"));
            }else if (clearIMOldData == 2){
                //                goods_id,  number,  price_id,  options_id,  price,  units,  cvsNumber
                simpleCartItem.setPriceId(item.get("price_id"));

                simpleCartItem.setGoodsId(item.get("goods_id"));
                simpleCartItem.setNumber(item.get("number"));
                simpleCartItem.setUnits(item.get("units"));
                simpleCartItem.setOptionsId(item.get("options_id"));
                simpleCartItem.setWholePrice(item.get("price"));
                simpleCartItem.setConversionNumber(item.get("cvsNumber"));
                simpleCartItem.setHasStagePrice(item.get("hasStgPrice"));
                simpleCartItem.setStgPrice(item.get("stgPrice"));
            }
            if(optionState == 1){
                double number;
                // A quantity that fails StringUtils.isNumeric counts as 0 and so becomes
                // NumberUtils.format(1.0), while "4" becomes format(5.0).
                if(StringUtils.isNumeric(simpleCartItem.getNumber())){
                    number = Double.valueOf(simpleCartItem.getNumber());
                }else{
                    number = 0;
                }
                simpleCartItem.setNumber(NumberUtils.format(number + 1));
            }
            else if(optionState == 3){
                // Subtracting stops at zero: "3" becomes format(2.0), while "0.5" or a negative
                // value becomes "0". A non-numeric quantity is left as it is.
                if(StringUtils.isNumeric(simpleCartItem.getNumber())){
                    double number = Double.valueOf(simpleCartItem.getNumber());
                    if(number>=1)
                        simpleCartItem.setNumber(NumberUtils.format(number - 1));
                    else{
                        if(number>0){
                            simpleCartItem.setNumber("0");
                        }else
                            simpleCartItem.setNumber("0");
                    }
                }
            }
            // The line counts as submitted ("T") only when the existing cart line has the same
            // numeric quantity and the same units as the incoming map. The adjusted number is
            // compared, so a +1 or -1 change gives "F".
            SimpleCartItem simpleItem = cartMap.get(item.get("price_id"));
            // In mode 1 the map was cleared at the start, so a match can only be an earlier entry
            // of the same imParams list with the same price_id.
            if(simpleItem == null)
                simpleCartItem.setIsSubmit("F");
            else{
                String simpleItemUnit = simpleItem.getUnits();
                if(StringUtils.isNumeric(simpleItem.getNumber()) && StringUtils.isNumeric(simpleCartItem.getNumber()) && Double.valueOf(simpleItem.getNumber()).doubleValue() == Double.valueOf(simpleCartItem.getNumber()).doubleValue() && simpleItemUnit.equals(item.get("units")))
                    simpleCartItem.setIsSubmit("T");
                else
                    simpleCartItem.setIsSubmit("F");
            }
            cartMap.put(simpleCartItem.getPriceId(),simpleCartItem);
        }
    }

    /**
     * Counts lines whose quantity is numeric and not zero, so quantities "2", "0" and "abc" give
     * 1.
     */
    public int getIMOptionsCount(Map<String,SimpleCartItem> items){
        int count = 0;
        for (String key:items.keySet()) {
            SimpleCartItem item = items.get(key);
            if (StringUtils.isNumeric(item.getNumber())) {
                double num = Double.valueOf(item.getNumber());
                if (num != 0) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Builds one parameter map per cart line in HashMap iteration order, which has no fixed
     * sequence. hasStgPrice and the submit mark are not carried over.
     */
    public List<Map<String, String>> getAllItemsWithPrice(Map<String,SimpleCartItem> items){
        List<Map<String, String>> imParams = new ArrayList();
        for (String key:items.keySet()) {
            SimpleCartItem item = items.get(key);
            Map<String, String> tempParams = new HashMap<>();
            tempParams.put("price_id", item.getPriceId());
            tempParams.put("goods_id", item.getGoodsId());
            tempParams.put("number", item.getNumber());
            tempParams.put("units", item.getUnits());
            tempParams.put("options_id", item.getOptionsId());
            tempParams.put("whole_price", item.getWholePrice());
            tempParams.put("conversion_number", item.getConversionNumber());
            tempParams.put("stage_price", item.getStgPrice());
            tempParams.put("is_selected", item.getIsSelected());
            imParams.add(tempParams);
        }
        return imParams;
    }

    public String getOneGoodsCount(String priceId,Map<String,SimpleCartItem> items)
    {
        // The price id must be present in items, because the lookup result is dereferenced without
        // a null check.
        return items.get(priceId).getNumber();
    }

    /**
     * Beans are changed in place and returned as the same objects in a new list, in input order. A
     * bean whose price id has no cart line keeps its own units and number.
     */
    public List<SaleDetailResultNew.DataBean.BuyListBean> mergeDBData(List<SaleDetailResultNew.DataBean.BuyListBean> beans,Map<String, SimpleCartItem> dbdatas){
        List<SaleDetailResultNew.DataBean.BuyListBean> beanList = new ArrayList<>();
        for (SaleDetailResultNew.DataBean.BuyListBean bean : beans) {
            SimpleCartItem simpleCartItem = dbdatas.get(bean.getPrice_id());
            if (simpleCartItem != null) {
                bean.setOrder_units(simpleCartItem.getUnits());
                bean.setNumber(simpleCartItem.getNumber());
            }
            beanList.add(bean);
        }
        return beanList;
    }
}
