/*
 * Holds a promotion detail response: an envelope of code, message and an int action_time around a
 * DataBean, whose buy_list of BuyListBean and gift_list of GiftListBean describe the goods bought
 * and the goods given. Unlike plain accessors, a few getters substitute values: delivery_date,
 * promotion_desc and the four UnitsPriceData fields read as "" when null, a null gift base_units
 * becomes a string resource read through AppHelper.appContext, and purchased_num is passed through
 * CommonUtils.formatQuantity on each read. Timestamps and joined counts are ints that stay 0 when
 * never set, while prices, quotas and most counts are Strings the caller must parse. BuyListBean
 * links to UnitsPriceData, a non-static inner class of the envelope, and to
 * NOptionsResult.NumberPrice from the goods model.
 */
package com.rs.dhb.sale.model;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.utils.CommonUtils;

import java.util.List;

/**
 * Outer envelope; DataBean and its lists are static nested types, but UnitsPriceData is an inner
 * class bound to an instance of this class.
 */
public class SaleDetailResultNew {

    /**
     * An int here, so it reads as 0 when never set rather than null.
     */
    private int action_time;
    /**
     * Status kept as text; compare with equals, not ==.
     */
    private String code;
    /**
     * Null until setData runs; check before walking into the lists.
     */
    private DataBean data;
    private String message;

    public int getAction_time() {
        return action_time;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so it can be created with new DataBean() without any enclosing
     * instance.
     */
    public static class DataBean {
        private String promotion_id;
        private String promotion_type;
        private String base_units;
        private String promotion_name;
        private String picture_url;

        /**
         * Accessor declared before its field; as an int it returns 0 when unset, which cannot be
         * told apart from a real zero.
         */
        public int getVirtual_joined_count() {
            return virtual_joined_count;
        }

        public void setVirtual_joined_count(int virtual_joined_count) {
            this.virtual_joined_count = virtual_joined_count;
        }

        private int virtual_joined_count;
        private String begin_date;

        private String end_date;
        private String promotion_status;
        private String promotion_rule;
        private String min_price;
        private String promotion_desc;
        private String promotion_about;
        private String goods_counts;
        private String delivery_date;

        /**
         * Same int default as virtual_joined_count: 0 both when unset and when truly zero.
         */
        public int getJoined_count() {
            return joined_count;
        }

        public void setJoined_count(int joined_count) {
            this.joined_count = joined_count;
        }

        private int joined_count;

        /**
         * Substitutes "" for null, so callers may call string methods on the result directly, but
         * an empty string and a missing value look the same.
         */
        public String getDelivery_date() {
            return delivery_date==null?"":delivery_date;
        }

        public void setDelivery_date(String delivery_date) {
            this.delivery_date = delivery_date;
        }

        /**
         * Quotas at promotion level; BuyListBean has same-named per-item quotas that are stored
         * separately.
         */
        private String product_quota;
        private String client_quota;
        /**
         * Used count as text; nothing here checks it against goods_counts.
         */
        private String goods_count_used;

        /**
         * The three timestamp fields are ints defaulting to 0; comparing now_timestamp with
         * begin_timestamp and end_timestamp only makes sense after all three were set from one
         * source.
         */
        public int getNow_timestamp() {
            return now_timestamp;
        }

        /**
         * Like getDelivery_date, returns "" instead of null.
         */
        public String getPromotion_desc() {
            return promotion_desc==null?"":promotion_desc;
        }

        public void setPromotion_desc(String promotion_desc) {
            this.promotion_desc = promotion_desc;
        }

        public void setNow_timestamp(int now_timestamp) {
            this.now_timestamp = now_timestamp;
        }

        /**
         * Stored as int, so any value above Integer.MAX_VALUE cannot be held.
         */
        private int now_timestamp;
        private int begin_timestamp;
        private int end_timestamp;
        /**
         * Both lists stay null until set, and the setters keep the caller's list reference rather
         * than copying it.
         */
        private List<BuyListBean> buy_list;
        private List<GiftListBean> gift_list;

        public String getBase_units() {
            return base_units;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public void setBegin_date(String begin_date) {
            this.begin_date = begin_date;
        }

        public int getBegin_timestamp() {
            return begin_timestamp;
        }

        public void setBegin_timestamp(int begin_timestamp) {
            this.begin_timestamp = begin_timestamp;
        }

        public String getClient_quota() {
            return client_quota;
        }

        public void setClient_quota(String client_quota) {
            this.client_quota = client_quota;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public int getEnd_timestamp() {
            return end_timestamp;
        }

        public void setEnd_timestamp(int end_timestamp) {
            this.end_timestamp = end_timestamp;
        }

        public String getGoods_count_used() {
            return goods_count_used;
        }

        public void setGoods_count_used(String goods_count_used) {
            this.goods_count_used = goods_count_used;
        }

        public String getGoods_counts() {
            return goods_counts;
        }

        public void setGoods_counts(String goods_counts) {
            this.goods_counts = goods_counts;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getPicture_url() {
            return picture_url;
        }

        public void setPicture_url(String picture_url) {
            this.picture_url = picture_url;
        }

        public String getProduct_quota() {
            return product_quota;
        }

        public void setProduct_quota(String product_quota) {
            this.product_quota = product_quota;
        }

        public String getPromotion_about() {
            return promotion_about;
        }

        public void setPromotion_about(String promotion_about) {
            this.promotion_about = promotion_about;
        }

        public String getPromotion_id() {
            return promotion_id;
        }

        public void setPromotion_id(String promotion_id) {
            this.promotion_id = promotion_id;
        }

        public String getPromotion_name() {
            return promotion_name;
        }

        public void setPromotion_name(String promotion_name) {
            this.promotion_name = promotion_name;
        }

        public String getPromotion_rule() {
            return promotion_rule;
        }

        public void setPromotion_rule(String promotion_rule) {
            this.promotion_rule = promotion_rule;
        }

        public String getPromotion_status() {
            return promotion_status;
        }

        public void setPromotion_status(String promotion_status) {
            this.promotion_status = promotion_status;
        }

        public String getPromotion_type() {
            return promotion_type;
        }

        public void setPromotion_type(String promotion_type) {
            this.promotion_type = promotion_type;
        }

        /**
         * Plain text status alongside promotion_status; the two are stored separately and not kept
         * in sync here.
         */
        public String getStatus_en() {
            return status_en;
        }

        public void setStatus_en(String status_en) {
            this.status_en = status_en;
        }

        private String status_en;

        public List<BuyListBean> getBuy_list() {
            return buy_list;
        }

        public void setBuy_list(List<BuyListBean> buy_list) {
            this.buy_list = buy_list;
        }

        public List<GiftListBean> getGift_list() {
            return gift_list;
        }

        public void setGift_list(List<GiftListBean> gift_list) {
            this.gift_list = gift_list;
        }

        /**
         * Static nested class for one buyable item; it refers to UnitsPriceData, which, being an
         * inner class of SaleDetailResultNew, needs an enclosing SaleDetailResultNew to be created
         * with new.
         */
        public static class BuyListBean {
            private String base_units;
            private String goods_name;
            private String goods_picture;
            private String promotion_list_id;

            /**
             * Per-item price list typed by NOptionsResult.NumberPrice; null until set, with no
             * copying in the setter.
             */
            public List<NOptionsResult.NumberPrice> getNumber_price() {
                return number_price;
            }

            public void setNumber_price(List<NOptionsResult.NumberPrice> number_price) {
                this.number_price = number_price;
            }

            private List<NOptionsResult.NumberPrice> number_price;

            /**
             * May be null; only the getters inside UnitsPriceData turn null fields into "", not a
             * missing units_price itself.
             */
            public UnitsPriceData getUnits_price() {
                return units_price;
            }

            public void setUnits_price(UnitsPriceData units_price) {
                this.units_price = units_price;
            }

            private UnitsPriceData units_price;

            /**
             * Reads through CommonUtils.formatQuantity each call, so the getter's result may
             * differ from the text passed to setPurchased_num; the raw stored value is not
             * exposed.
             */
            public String getPurchased_num() {
                return CommonUtils.formatQuantity(purchased_num);
            }

            public void setPurchased_num(String purchased_num) {
                this.purchased_num = purchased_num;
            }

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

            /**
             * Ordering and unit fields are all strings; any conversion between order_units and
             * container_units using conversion_number needs parsing first.
             */
            private String purchased_num;
            private String min_order;
            private String order_units;
            private String container_units;
            private String conversion_number;
            private String goods_id;
            private String options_id;
            private String options_str;
            private String goods_price;
            private String product_quota;
            private String client_quota;
            private String price_id;
            /**
             * Sold-out and cart flags are strings, so tests must match the exact stored text.
             */
            private String sell_out;
            private String number;
            /**
             * Returned as stored by getIn_cart, null when unset.
             */
            private String in_cart;

            public String getSell_out() {
                return sell_out;
            }

            public void setSell_out(String sell_out) {
                this.sell_out = sell_out;
            }

            public String getBase_units() {
                return base_units;
            }

            public void setBase_units(String base_units) {
                this.base_units = base_units;
            }

            public String getClient_quota() {
                return client_quota;
            }

            public void setClient_quota(String client_quota) {
                this.client_quota = client_quota;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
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

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getIn_cart() {
                return in_cart;
            }

            public void setIn_cart(String in_cart) {
                this.in_cart = in_cart;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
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

            public String getPrice_id() {
                return price_id;
            }

            public void setPrice_id(String price_id) {
                this.price_id = price_id;
            }

            public String getProduct_quota() {
                return product_quota;
            }

            public void setProduct_quota(String product_quota) {
                this.product_quota = product_quota;
            }

            public String getPromotion_list_id() {
                return promotion_list_id;
            }

            public void setPromotion_list_id(String promotion_list_id) {
                this.promotion_list_id = promotion_list_id;
            }

            /**
             * Promotion price field is declared after its accessors, which Java permits.
             */
            public String getPromotion_price() {
                return promotion_price;
            }

            public void setPromotion_price(String promotion_price) {
                this.promotion_price = promotion_price;
            }

            /**
             * Parse together with goods_price to compute any saving; both are text.
             */
            private String promotion_price;
        }

        /**
         * Static nested gift entry; unlike the buy entry it carries goods_price and a
         * sell_out_gift flag but no quotas.
         */
        public static class GiftListBean {
            private String base_units;
            private String goods_price;
            private String goods_id;
            private String goods_name;
            private String goods_number;
            private String goods_picture;
            private String options_id;
            private String options_str;
            private String promotion_list_id;
            /**
             * Gift sold-out flag kept as text, separate from the buy entry's sell_out.
             */
            private String sell_out_gift;

            /**
             * Falls back to the R.string.jian_f1b resource when null, so AppHelper.appContext must
             * be set before this is called; a non-null value, even "", is returned unchanged.
             */
            public String getBase_units() {
                return base_units==null?AppHelper.appContext.getString(R.string.jian_f1b):base_units;
            }

            public void setBase_units(String base_units) {
                this.base_units = base_units;
            }

            public String getSell_out_gift() {
                return sell_out_gift;
            }

            public void setSell_out_gift(String sell_out_gift) {
                this.sell_out_gift = sell_out_gift;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            /**
             * Gift quantity as text, returned as stored.
             */
            public String getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(String goods_number) {
                this.goods_number = goods_number;
            }

            public String getGoods_picture() {
                return goods_picture;
            }

            public void setGoods_picture(String goods_picture) {
                this.goods_picture = goods_picture;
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

            public String getPromotion_list_id() {
                return promotion_list_id;
            }

            public void setPromotion_list_id(String promotion_list_id) {
                this.promotion_list_id = promotion_list_id;
            }
        }
    }
    /**
     * Non-static inner class of SaleDetailResultNew; every getter here returns "" in place of
     * null, so callers never get null from it.
     */
    public class UnitsPriceData{
        private String units_type;

        /**
         * Rate as text, "" when unset; parse before using it in any price arithmetic.
         */
        public String getRate_number() {
            return rate_number==null?"":rate_number;
        }

        public void setRate_number(String rate_number) {
            this.rate_number = rate_number;
        }

        private String rate_number;

        public String getUnits_name() {
            return units_name==null?"":units_name;
        }

        public void setUnits_name(String units_name) {
            this.units_name = units_name;
        }

        /**
         * Returns "" when unset, so a type check against a specific value simply fails rather than
         * throwing.
         */
        public String getUnits_type() {
            return units_type==null?"":units_type;
        }

        public void setUnits_type(String units_type) {
            this.units_type = units_type;
        }

        /**
         * Price as text with "" for missing; an empty result must be handled before parsing it as
         * a number.
         */
        public String getWhole_price() {
            return whole_price==null?"":whole_price;
        }

        public void setWhole_price(String whole_price) {
            this.whole_price = whole_price;
        }

        private String whole_price;
        private String units_name;
    }
}
