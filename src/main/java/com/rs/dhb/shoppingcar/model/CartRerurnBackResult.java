/*
 * Holds a server reply as plain Serializable objects: a top-level code, message and action_time
 * around a ReturnData body. ReturnData carries order-level values such as the delivery date, the
 * discount total, an enough flag and order count, and a list of ReturnCartData. Each
 * ReturnCartData is one cart line with its price_id, quantity, units, selection, remark and
 * stepped number prices. Every nested class also implements Serializable, as Java serialization of
 * the outer object requires for the objects it holds.
 */
package com.rs.dhb.shoppingcar.model;

import com.rs.dhb.goods.model.NOptionsResult;

import java.io.Serializable;
import java.util.List;

public class CartRerurnBackResult implements Serializable {

    /**
     * action_time : 1488857176
     * code : 200
     * message : 预订成功
     */

    private int action_time;
    /**
     * code is kept as a String, so it is compared as text such as "200", not as a number.
     */
    private String code;
    /**
     * No default is set, so data stays null until it is set or filled from a reply.
     */
    private ReturnData data;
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

    public ReturnData getData() {
        return data;
    }

    public void setData(ReturnData data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so instances can exist without an enclosing CartRerurnBackResult.
     */
    public static class ReturnData implements Serializable {
        /**
         * delivery_date :
         * discount_total : 0.00
         * enough : true
         * is_red : 1
         * orders_num : 1
         * red_describle : 1111
         */
        private String appid;
        private String appkey;
        private String delivery_date;
        private String discount_total;
        /**
         * enough is a primitive boolean, so it reads false when never set.
         */
        private boolean enough;
        private String is_red;
        private String openid;
        private String orders_num;
        private String red_describle;
        /**
         * cart holds one ReturnCartData per returned line and is null until set.
         */
        private List<ReturnCartData> cart;

        public String getDelivery_date() {
            return delivery_date;
        }

        public void setDelivery_date(String delivery_date) {
            this.delivery_date = delivery_date;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getAppkey() {
            return appkey;
        }

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public String getDiscount_total() {
            return discount_total;
        }

        public void setDiscount_total(String discount_total) {
            this.discount_total = discount_total;
        }

        public boolean isEnough() {
            return enough;
        }

        public void setEnough(boolean enough) {
            this.enough = enough;
        }

        public String getIs_red() {
            return is_red;
        }

        public void setIs_red(String is_red) {
            this.is_red = is_red;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public void setOrders_num(String orders_num) {
            this.orders_num = orders_num;
        }

        public String getRed_describle() {
            return red_describle;
        }

        public void setRed_describle(String red_describle) {
            this.red_describle = red_describle;
        }

        public List<ReturnCartData> getCart() {
            return cart;
        }

        public void setCart(List<ReturnCartData> cart) {
            this.cart = cart;
        }

        /**
         * One returned cart line; unlike the string maps in CartItemModel, price_id is held as an
         * int here.
         */
        public static class ReturnCartData implements Serializable {
            /**
             * conversion_number : 1
             * goods_id : 251
             * is_selected : T
             * number : 1
             * number_price : []
             * options_id : 108995
             * invalid : 能否提交
             * price_id : 321
             * remark :
             * units : []
             * whole_price : 55.00
             */

            private String conversion_number;
            private String goods_id;
            private String is_selected;
            private String number;
            /**
             * The field is named invalid while its accessors are getIs_invalid and setIs_invalid;
             * field-based JSON mapping matches the field name, not the accessor names.
             */
            private String invalid;
            /**
             * As a primitive int, a price_id that is never set reads as 0.
             */
            private int price_id;
            private String remark;
            private String units;
            private String whole_price;
            /**
             * Holds NOptionsResult.NumberPrice entries, but the getter returns List<?>, so callers
             * must cast to use the elements.
             */
            private List<NOptionsResult.NumberPrice> number_price;
            private String options_id;

            public String getConversion_number() {
                return conversion_number;
            }

            public void setConversion_number(String conversion_number) {
                this.conversion_number = conversion_number;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getIs_selected() {
                return is_selected;
            }

            public void setIs_selected(String is_selected) {
                this.is_selected = is_selected;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public int getPrice_id() {
                return price_id;
            }

            public void setPrice_id(int price_id) {
                this.price_id = price_id;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getUnits() {
                return units;
            }

            public void setUnits(String units) {
                this.units = units;
            }

            public String getWhole_price() {
                return whole_price;
            }

            public void setWhole_price(String whole_price) {
                this.whole_price = whole_price;
            }

            public List<?> getNumber_price() {
                return number_price;
            }

            public void setNumber_price(List<NOptionsResult.NumberPrice> number_price) {
                this.number_price = number_price;
            }

            public String getIs_invalid() {
                return invalid;
            }

            public void setIs_invalid(String invalid) {
                this.invalid = invalid;
            }

            public String getOptions_id() {
                return options_id;
            }

            public void setOptions_id(String options_id) {
                this.options_id = options_id;
            }
        }
    }
}
