/*
 * Models a cart response: a code, message and action time wrapping an OCartData. That data holds
 * the item count, total price, cart mark, notice, collaborator and two lists of
 * OOptionsResult.GoodsOrder, one for valid items and one for invalid ones. OCartoption describes
 * one option line with prices, stock, units, order limits and a multi-unit price bean. Two of its
 * getters normalise on read and write the defaults back into the fields: missing stock becomes the
 * text of Integer.MAX_VALUE, and a missing selection flag becomes "T". A third getter turns the
 * remark flag into a boolean.
 */
package com.rs.dhb.shoppingcar.model;

import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.NOptionsResult;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class OCartResult {

    private String code;
    private String message;
    private String action_time;
    private OCartData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public OCartData getData() {
        return data;
    }

    public void setData(OCartData data) {
        this.data = data;
    }

    /**
     * Inner, not static, so an instance exists only alongside an enclosing OCartResult.
     */
    public class OCartData {
        /**
         * count and total_price are text; summing or comparing them needs parsing first.
         */
        private String count;
        private String total_price;//商品总价
        private String cart_mark;
        private String notice;
        private String collaborator;
        private List<OOptionsResult.GoodsOrder> invalid_list;//失效列表
        private List<OOptionsResult.GoodsOrder> list;//数据列表

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getCollaborator() {
            return collaborator;
        }

        public void setCollaborator(String collaborator) {
            this.collaborator = collaborator;
        }

        public String getCart_mark() {
            return cart_mark;
        }

        public void setCart_mark(String cart_mark) {
            this.cart_mark = cart_mark;
        }

        public List<OOptionsResult.GoodsOrder> getInvalid_list() {
            return invalid_list;
        }

        public void setInvalid_list(List<OOptionsResult.GoodsOrder> invalid_list) {
            this.invalid_list = invalid_list;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public List<OOptionsResult.GoodsOrder> getList() {
            return list;
        }

        public void setList(List<OOptionsResult.GoodsOrder> list) {
            this.list = list;
        }
    }

    /**
     * Also an inner class. It is Serializable by declaration and holds both plain strings and the
     * MultiUnitsBean and NumberPrice objects.
     */
    public class OCartoption implements Serializable {

        private String goods_price;
        private String goods_id;
        private String selling_price;
        private String units;
        private String stock;

        /**
         * Returns goods_price as set; it is independent of selling_price and whole_price.
         */
        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        private String price_id;
        private String options_id;
        private String options_name;

        /**
         * Tiered quantity prices for the option, reused from NOptionsResult; the getter returns
         * the list or null as set.
         */
        private List<NOptionsResult.NumberPrice> number_price;

        private String number;
        private String whole_price;

        /**
         * Read only through getIs_selected, which fills in "T" when this is null or empty.
         */
        private String is_selected;
        private String promotion_note;
        private String inventory_number;
        private String min_order;
        private String order_units;
        /**
         * min_ok and available_ok are flag strings returned unchanged, unlike is_remark, whose
         * getter converts to boolean.
         */
        private String min_ok;
        private String available_number;
        private String available_ok;
        private String offer_whole_price;
        private String conversion_number;
        /**
         * Rate text between base and middle units, kept separate from conversion_number and never
         * cross-checked against it.
         */
        private String base2middle_unit_rate;
        private String is_remark;
        private MultiUnitsBean units_price;//多单位规格信息

        public MultiUnitsBean getUnits_price() {
            return units_price;
        }

        public void setUnits_price(MultiUnitsBean units_price) {
            this.units_price = units_price;
        }

        /**
         * True only for the exact string "T": null, "", "t" and "F" all give false, because
         * String.equals returns false for a null argument.
         */
        public boolean getIs_remark() {
            return "T".equals(is_remark);
        }

        public void setIs_remark(String is_remark) {
            this.is_remark = is_remark;
        }

        public String getBase2middle_unit_rate() {
            return base2middle_unit_rate;
        }

        public void setBase2middle_unit_rate(String base2middle_unit_rate) {
            this.base2middle_unit_rate = base2middle_unit_rate;
        }

        public String getConversion_number() {
            return conversion_number;
        }

        public void setConversion_number(String conversion_number) {
            this.conversion_number = conversion_number;
        }

        public String getOffer_whole_price() {
            return offer_whole_price;
        }

        public void setOffer_whole_price(String offer_whole_price) {
            this.offer_whole_price = offer_whole_price;
        }

        /**
         * When stock is null or empty, the field is overwritten with "2147483647", the text of
         * Integer.MAX_VALUE, so the option reads as having the largest int stock. The write
         * sticks, so later calls return that text without rechecking. An unset stock therefore
         * acts as no ceiling in any int comparison.
         */
        public String getStock() {
            if (StringUtils.isNullOrEmpty(stock)) {
                stock = String.valueOf(Integer.MAX_VALUE);
            }
            return stock;
        }

        /**
         * Setting null or "" here is undone on the next getStock, which restores the
         * Integer.MAX_VALUE text.
         */
        public void setStock(String stock) {
            this.stock = stock;
        }


        public String getIs_selected() {
            // Null or empty is replaced by "T" and stored, so an option with no flag counts as
            // selected. For example, is_selected == "" reads back as "T" now and on every later
            // call.
            if (StringUtils.isNullOrEmpty(is_selected)) {
                is_selected = "T";
            }
            return is_selected;
        }

        public void setIs_selected(String is_selected) {
            this.is_selected = is_selected;
        }

        public String getPromotion_note() {
            return promotion_note;
        }

        public void setPromotion_note(String promotion_note) {
            this.promotion_note = promotion_note;
        }

        public String getInventory_number() {
            return inventory_number;
        }

        public void setInventory_number(String inventory_number) {
            this.inventory_number = inventory_number;
        }

        public String getOptions_name() {
            return options_name;
        }

        public void setOptions_name(String options_name) {
            this.options_name = options_name;
        }

        public List<NOptionsResult.NumberPrice> getNumber_price() {
            return number_price;
        }

        public void setNumber_price(List<NOptionsResult.NumberPrice> number_price) {
            this.number_price = number_price;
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

        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public String getOptions_id() {
            return options_id;
        }

        public void setOptions_id(String options_id) {
            this.options_id = options_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        /**
         * Returns the raw text; no default is applied, unlike getStock.
         */
        public String getAvailable_number() {
            return available_number;
        }

        public void setAvailable_number(String available_number) {
            this.available_number = available_number;
        }

        /**
         * Returns the minimum order text unchanged; no check against number is made here.
         */
        public String getMin_order() {
            return min_order;
        }

        public void setMin_order(String min_order) {
            this.min_order = min_order;
        }

        public String getOrder_units() {
            return order_units;
        }

        public void setOrder_units(String order_units) {
            this.order_units = order_units;
        }

        /**
         * Returns the flag string as set, possibly null; it is not mapped to a boolean.
         */
        public String getMin_ok() {
            return min_ok;
        }

        public void setMin_ok(String min_ok) {
            this.min_ok = min_ok;
        }

        public String getAvailable_ok() {
            return available_ok;
        }

        public void setAvailable_ok(String available_ok) {
            this.available_ok = available_ok;
        }

        /**
         * Quantity as text, returned unchanged and possibly null.
         */
        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * Unit label as set; no fallback to order_units is made.
         */
        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }
    }

}
