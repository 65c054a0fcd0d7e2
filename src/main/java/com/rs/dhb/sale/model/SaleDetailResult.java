/*
 * Holds a sale or promotion detail response as plain mutable objects, with an outer envelope
 * (code, message, action_time) wrapping one SaleDetailData, which in turn carries two lists:
 * SaleDetailBuy entries for goods bought and SaleDetailGift entries for gift goods. Every scalar
 * value, including prices, quotas, counts and dates, is kept as a String, so any caller doing
 * arithmetic or date comparison must parse it and handle malformed or null text itself. No
 * accessor validates, converts or defaults anything; each getter returns the field as stored, null
 * until its setter runs.
 */
package com.rs.dhb.sale.model;

import java.util.List;

/**
 * Top-level envelope; the three nested types are non-static inner classes, so constructing any of
 * them with new needs an existing SaleDetailResult, as in result.new SaleDetailData().
 */
public class SaleDetailResult {
    /**
     * Kept as text, so a status check compares strings, for example "200".equals(getCode()), never
     * an int.
     */
    private String code;
    private String message;
    /**
     * A String here; no parsing is done, so its format is whatever was stored.
     */
    private String action_time;
    /**
     * Null until setData is called; callers reaching into getData().getBuy_list() must check each
     * level.
     */
    private SaleDetailData data;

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

    public SaleDetailData getData() {
        return data;
    }

    public void setData(SaleDetailData data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class; each instance is tied to an enclosing SaleDetailResult and holds a
     * hidden reference to it.
     */
    public class SaleDetailData {

        private String promotion_id;
        private String promotion_type;
        /**
         * Unit label text; SaleDetailBuy has its own base_units, so the two can differ per item.
         */
        private String base_units;
        private String promotion_name;
        private String picture_url;
        /**
         * Both dates are raw strings; ordering them correctly needs parsing, since string
         * comparison only works if the format is fixed-width.
         */
        private String begin_date;
        private String end_date;
        private String promotion_status;

        /**
         * Accessor appears before the field it reads; Java allows this because methods may refer
         * to fields declared later in the class.
         */
        public String getPromotion_rule() {
            return promotion_rule;
        }

        public void setPromotion_rule(String promotion_rule) {
            this.promotion_rule = promotion_rule;
        }

        private String promotion_rule;

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        /**
         * A price held as text; parse before comparing with goods_price or promotion_price values
         * from the buy list.
         */
        private String min_price;
        private String promotion_about;
        /**
         * Quotas exist at two levels: these promotion-wide values, and per-item values on
         * SaleDetailBuy with the same names.
         */
        private String product_quota;
        private String client_quota;
        /**
         * A count stored as text; nothing keeps it in step with the sizes of buy_list or
         * gift_list.
         */
        private String goods_counts;
        /**
         * Both lists stay null until set; setBuy_list and setGift_list store the caller's list
         * reference itself, so later changes to that list are seen here.
         */
        private List<SaleDetailBuy> buy_list;
        private List<SaleDetailGift> gift_list;

        public String getBase_units() {
            return base_units;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }

        public String getPromotion_id() {
            return promotion_id;
        }

        public void setPromotion_id(String promotion_id) {
            this.promotion_id = promotion_id;
        }

        public String getPromotion_type() {
            return promotion_type;
        }

        public void setPromotion_type(String promotion_type) {
            this.promotion_type = promotion_type;
        }

        public String getPromotion_name() {
            return promotion_name;
        }

        public void setPromotion_name(String promotion_name) {
            this.promotion_name = promotion_name;
        }

        public String getPicture_url() {
            return picture_url;
        }

        public void setPicture_url(String picture_url) {
            this.picture_url = picture_url;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public void setBegin_date(String begin_date) {
            this.begin_date = begin_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getPromotion_status() {
            return promotion_status;
        }

        public void setPromotion_status(String promotion_status) {
            this.promotion_status = promotion_status;
        }

        public String getPromotion_about() {
            return promotion_about;
        }

        public void setPromotion_about(String promotion_about) {
            this.promotion_about = promotion_about;
        }


        public String getProduct_quota() {
            return product_quota;
        }

        public void setProduct_quota(String product_quota) {
            this.product_quota = product_quota;
        }

        public String getClient_quota() {
            return client_quota;
        }

        public void setClient_quota(String client_quota) {
            this.client_quota = client_quota;
        }

        public String getGoods_counts() {
            return goods_counts;
        }

        public void setGoods_counts(String goods_counts) {
            this.goods_counts = goods_counts;
        }

        public List<SaleDetailBuy> getBuy_list() {
            return buy_list;
        }

        public void setBuy_list(List<SaleDetailBuy> buy_list) {
            this.buy_list = buy_list;
        }

        public List<SaleDetailGift> getGift_list() {
            return gift_list;
        }

        public void setGift_list(List<SaleDetailGift> gift_list) {
            this.gift_list = gift_list;
        }

    }

    /**
     * One purchasable entry in the promotion; also an inner class, so it needs an enclosing
     * SaleDetailResult to be created directly.
     */
    public class SaleDetailBuy {
        private String base_units;
        private String goods_name;
        private String goods_picture;
        private String promotion_list_id;
        private String goods_id;
        private String options_id;
        private String options_str;
        /**
         * Regular and promotional prices are separate strings; any discount must be computed by
         * parsing both.
         */
        private String goods_price;
        private String promotion_price;
        /**
         * Per-item quotas, distinct from the same-named fields on SaleDetailData.
         */
        private String product_quota;
        private String client_quota;
        private String price_id;
        /**
         * Quantity as text; parse before adding or comparing.
         */
        private String number;

        /**
         * Getter and setter sit before the field they use, declared below; behaviour is the same
         * as if it came first.
         */
        public String getSell_out() {
            return sell_out;
        }

        public void setSell_out(String sell_out) {
            this.sell_out = sell_out;
        }

        /**
         * Flag kept as a String, so a check must compare the exact text stored rather than a
         * boolean.
         */
        private String sell_out;
        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }



        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public String getBase_units() {
            return base_units;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_picture() {
            return goods_picture;
        }

        public void setGoods_picture(String goods_picture) {
            this.goods_picture = goods_picture;
        }

        public String getPromotion_list_id() {
            return promotion_list_id;
        }

        public void setPromotion_list_id(String promotion_list_id) {
            this.promotion_list_id = promotion_list_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getOptions_id() {
            return options_id;
        }

        public void setOptions_id(String options_id) {
            this.options_id = options_id;
        }

        public String getOptions_str() {
            return options_str;
        }

        public void setOptions_str(String options_str) {
            this.options_str = options_str;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getPromotion_price() {
            return promotion_price;
        }

        public void setPromotion_price(String promotion_price) {
            this.promotion_price = promotion_price;
        }

        public String getProduct_quota() {
            return product_quota;
        }

        public void setProduct_quota(String product_quota) {
            this.product_quota = product_quota;
        }

        public String getClient_quota() {
            return client_quota;
        }

        public void setClient_quota(String client_quota) {
            this.client_quota = client_quota;
        }

    }

    /**
     * Gift entry; shares the goods and options fields with SaleDetailBuy but has no price, quota
     * or sold-out fields.
     */
    public class SaleDetailGift {
        private String goods_name;
        private String goods_picture;
        private String promotion_list_id;
        private String goods_id;
        private String options_id;
        private String options_str;
        /**
         * Gift quantity as text, under a different name than the buy entry's number field.
         */
        private String goods_number;


        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_picture() {
            return goods_picture;
        }

        public void setGoods_picture(String goods_picture) {
            this.goods_picture = goods_picture;
        }

        public String getPromotion_list_id() {
            return promotion_list_id;
        }

        public void setPromotion_list_id(String promotion_list_id) {
            this.promotion_list_id = promotion_list_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getOptions_id() {
            return options_id;
        }

        public void setOptions_id(String options_id) {
            this.options_id = options_id;
        }

        public String getOptions_str() {
            return options_str;
        }

        public void setOptions_str(String options_str) {
            this.options_str = options_str;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

    }
}
