/*
 * Response envelope for cart contents: a code, message and action time wrap CartData, which holds
 * the cart lines. Each CartGoods line names an item by goods, option and price id. It carries
 * prices, quantity and units as strings, plus a list of tiered number prices. Readers reach the
 * lines through getCart, which turns a missing list into an empty one.
 */
package com.rs.dhb.goods.model;

import java.util.ArrayList;
import java.util.List;

public class CartGoodsResult {

    private String code;
    private String message;
    private CartData data;
    private String action_time;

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

    public CartData getData() {
        return data;
    }

    public void setData(CartData data) {
        this.data = data;
    }

    public class CartData {
        private List<CartGoods> cart;

        public List<CartGoods> getCart() {
            // A null cart gives a new empty list on each call, so loops need no null check. Items
            // added to that list are lost, because it is never stored back into cart.
            return cart == null ? new ArrayList<CartGoods>() : cart;
        }

        public void setCart(List<CartGoods> cart) {
            this.cart = cart;
        }
    }


    public class CartGoods {

        private String goods_id;
        private String options_id;
        private String price_id;
        /**
         * Prices, conversion number and quantity are strings, so parse them before any arithmetic;
         * Double.parseDouble throws on empty or non-numeric text.
         */
        private String whole_price;
        private String conversion_number;
        private String number;
        private String units;
        private String offer_whole_price;
        /**
         * Unlike cart, this list has no empty fallback, so getNumber_price can return null.
         */
        private List<NOptionsResult.NumberPrice> number_price;

        /**
         * This pair uses camel case, while the other accessors keep the underscore field names.
         */
        public String getOfferWholePrice() {
            return offer_whole_price;
        }

        public void setOfferWholePrice(String offer_whole_price) {
            this.offer_whole_price = offer_whole_price;
        }

        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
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

        public String getWhole_price() {
            return whole_price;
        }

        public void setWhole_price(String whole_price) {
            this.whole_price = whole_price;
        }

        public String getConversion_number() {
            return conversion_number;
        }

        public void setConversion_number(String conversion_number) {
            this.conversion_number = conversion_number;
        }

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

        public List<NOptionsResult.NumberPrice> getNumber_price() {
            return number_price;
        }

        public void setNumber_price(List<NOptionsResult.NumberPrice> number_price) {
            this.number_price = number_price;
        }
    }
}
