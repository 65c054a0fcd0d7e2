/*
 * Holds one shopping-cart goods item: ids, names, pictures, prices, unit names, order limits,
 * stock counts, tiered prices and multi-option data. Every scalar is kept as a String, including
 * prices and quantities, and each accessor stores or returns the value unchanged. No getter
 * supplies a default, so any field may come back null.
 */
package com.rs.dhb.shoppingcar.model;

import com.rs.dhb.goods.model.MultiOptionsGoodsPrice;
import com.rs.dhb.goods.model.MultiOptionsResult;

import java.io.Serializable;
import java.util.List;

/**
 * Marked Serializable, with fields limited to strings and lists of the goods-model option types.
 */
public class ShoppingCarItem implements Serializable {

    /**
     * Tiered prices use MultiOptionsGoodsPrice.OptionsPrice. The list is kept by reference, not
     * copied.
     */
    private List<MultiOptionsGoodsPrice.OptionsPrice> number_price;
    private String goods_picture;
    /**
     * min_number and min_order are independent fields, and no code here keeps them in step.
     */
    private String min_number;
    private String units;
    private String price_id;
    private String options;
    private String goods_num;
    private String goods_id;
    private String number;
    private String goods_name;
    private String goods_model;
    private String selling_price;
    private String whole_price;
    private String order_units;
    private String min_order;
    private String max_order;
    private String base_units;
    private String container_units;
    private String conversion_number;
    /**
     * available_number and inventory_number are separate stock values stored as text, with no
     * comparison between them.
     */
    private String available_number;
    /**
     * Discount price is text like the other prices, and no arithmetic uses it here.
     */
    private String discount_price;
    private String inventory_number;
    /**
     * Promotion type is kept as an uninterpreted string.
     */
    private String promotion_type;
    /**
     * Option entries come from MultiOptionsResult and are returned as stored, possibly null.
     */
    private List<MultiOptionsResult.MultiOptions> multi_data;

    /**
     * The setter for this list sits further down, after getMin_number; both pass the reference
     * straight through.
     */
    public List<MultiOptionsGoodsPrice.OptionsPrice> getNumber_price() {
        return number_price;
    }

    public String getPromotion_type() {
        return promotion_type;
    }

    public void setPromotion_type(String promotion_type) {
        this.promotion_type = promotion_type;
    }

    public String getInventory_number() {
        return inventory_number;
    }

    public void setInventory_number(String inventory_number) {
        this.inventory_number = inventory_number;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getAvailable_number() {
        return available_number;
    }

    public void setAvailable_number(String available_number) {
        this.available_number = available_number;
    }
    public String getMin_number() {
        return min_number;
    }

    public void setMin_number(String min_number) {
        this.min_number = min_number;
    }


    public void setNumber_price(List<MultiOptionsGoodsPrice.OptionsPrice> number_price) {
        this.number_price = number_price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_model() {
        return goods_model;
    }

    public void setGoods_model(String goods_model) {
        this.goods_model = goods_model;
    }

    public String getGoods_picture() {
        return goods_picture;
    }

    public void setGoods_picture(String goods_picture) {
        this.goods_picture = goods_picture;
    }

    public String getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }

    public String getWhole_price() {
        return whole_price;
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }

    public String getBase_units() {
        return base_units;
    }

    public void setBase_units(String base_units) {
        this.base_units = base_units;
    }

    public String getContainer_units() {
        return container_units;
    }

    public void setContainer_units(String container_units) {
        this.container_units = container_units;
    }

    public String getConversion_number() {
        return conversion_number;
    }

    public void setConversion_number(String conversion_number) {
        this.conversion_number = conversion_number;
    }

    public String getOrder_units() {
        return order_units;
    }

    public void setOrder_units(String order_units) {
        this.order_units = order_units;
    }

    public String getMin_order() {
        return min_order;
    }

    public void setMin_order(String min_order) {
        this.min_order = min_order;
    }

    public String getMax_order() {
        return max_order;
    }

    public void setMax_order(String max_order) {
        this.max_order = max_order;
    }

    /**
     * Quantity as text, returned raw, so a missing value is null rather than "".
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getPrice_id() {
        return price_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }

    /**
     * The options value is a single string, separate from the multi_data list.
     */
    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public List<MultiOptionsResult.MultiOptions> getMulti_data() {
        return multi_data;
    }

    public void setMulti_data(List<MultiOptionsResult.MultiOptions> multi_data) {
        this.multi_data = multi_data;
    }
}
