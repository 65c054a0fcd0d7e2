/*
 * Holds a response about one goods item's specification options for building a combo, as a code,
 * message and action_time envelope around a DataBean. DataBean gives the item's identity, price
 * and unit, plus two option levels. Each level comes both as a list of OptionsBean and as a map of
 * untyped values keyed by string. OptionsBean pairs each option's own fields with two boolean
 * flags, isSelected and isEnable, that only change through their setters.
 */
package com.rs.dhb.promotion.model;

import java.util.List;
import java.util.Map;

/**
 * 套餐搭单，商品规格
 */

public class ComboOptionsResult {

    /**
     * The status code is kept as a String, so callers compare text rather than numbers.
     */
    private String code;
    private String message;
    private String action_time;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be built without an enclosing ComboOptionsResult instance.
     */
    public static class DataBean {
        private String goods_id;
        private String goods_name;
        private String goods_picture;
        /**
         * Count and price are Strings here, so any arithmetic needs parsing by the caller.
         */
        private String goods_number;
        private String package_price;
        private String base_units;
        private String first_options_name;
        /**
         * The inner map values are Object, so anyone reading them must cast; a null first_map or
         * second_map is returned as is.
         */
        private Map<String, Map<String,Object>> first_map;
        private Map<String, Map<String,Object>> second_map;
        /**
         * Typed as String, not boolean, so callers have to compare its text to test it.
         */
        private String single;
        private String second_options_name;
        /**
         * These lists sit beside first_map and second_map, and nothing in this class keeps them
         * consistent with each other.
         */
        private List<OptionsBean> first_options;
        private List<OptionsBean> second_options;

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

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getPackage_price() {
            return package_price;
        }

        public void setPackage_price(String package_price) {
            this.package_price = package_price;
        }

        public String getBase_units() {
            return base_units;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }

        public String getFirst_options_name() {
            return first_options_name;
        }

        public void setFirst_options_name(String first_options_name) {
            this.first_options_name = first_options_name;
        }

        public Map<String, Map<String,Object>> getFirst_map() {
            return first_map;
        }

        public void setFirst_map(Map<String, Map<String,Object>> first_map) {
            this.first_map = first_map;
        }

        public Map<String, Map<String,Object>> getSecond_map() {
            return second_map;
        }

        public void setSecond_map(Map<String, Map<String,Object>> second_map) {
            this.second_map = second_map;
        }

        public String getSingle() {
            return single;
        }

        public void setSingle(String single) {
            this.single = single;
        }

        public String getSecond_options_name() {
            return second_options_name;
        }

        public void setSecond_options_name(String second_options_name) {
            this.second_options_name = second_options_name;
        }

        public List<OptionsBean> getFirst_options() {
            return first_options;
        }

        public void setFirst_options(List<OptionsBean> first_options) {
            this.first_options = first_options;
        }

        public List<OptionsBean> getSecond_options() {
            return second_options;
        }

        public void setSecond_options(List<OptionsBean> second_options) {
            this.second_options = second_options;
        }

        public static class OptionsBean {
            private String options_id;
            private String options_name;
            private String price_id;
            private String whole_price;
            /**
             * Unlike the other option fields this is a boolean, so it reads false when not set.
             */
            private boolean is_out_of_stock;

            /**
             * Both flags start false and change only through setSelected and setEnable.
             */
            private boolean isSelected;
            private boolean isEnable;

            public boolean is_out_of_stock() {
                return is_out_of_stock;
            }

            public void setIs_out_of_stock(boolean is_out_of_stock) {
                this.is_out_of_stock = is_out_of_stock;
            }

            /**
             * Returns "" for null, unlike getOptions_id and getOptions_name, which may return
             * null.
             */
            public String getWhole_price() {
                return whole_price == null ? "" : whole_price;
            }

            public void setWhole_price(String whole_price) {
                this.whole_price = whole_price;
            }

            /**
             * Returns "" for a missing price id, so callers can test isEmpty without a null check.
             */
            public String getPrice_id() {
                return price_id == null ? "" : price_id;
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

            public String getOptions_name() {
                return options_name;
            }

            public void setOptions_name(String options_name) {
                this.options_name = options_name;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public boolean isEnable() {
                return isEnable;
            }

            public void setEnable(boolean enable) {
                isEnable = enable;
            }
        }
    }
}
