/*
 * Holds the package deals of a package group. Each package has its price, savings, dates, status,
 * stock flag and goods, and each goods carries its picture, count, units, package price and
 * options. Every amount, count and date is a string, so callers must parse them. Only ListBean and
 * GoodsListBean implement Serializable; the outer result and DataBean do not.
 */
package com.rs.dhb.promotion.model;

import java.io.Serializable;
import java.util.List;

/**
 * Response of PackageGroup/getPackageGroupContent: the package deals shown as tabs, each with its
 * goods at their package price.
 */
public class ComboDetailResult {
    /**
     * code and message have no getters, so callers can read only getData.
     */
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * count is a separate string and is not derived from the list's size.
         */
        private String count;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String package_id;
            private String package_name;
            /**
             * Both the package amount and the saving come as strings, for example "99.00", and
             * must be parsed before any arithmetic.
             */
            private String package_amount;
            private String save_money;
            private String begin_date;
            private String end_date;
            /**
             * package_status is a free string; stock is tracked on its own as the boolean
             * is_out_of_stock, read through isIs_out_of_stock.
             */
            private String package_status;
            private boolean is_out_of_stock;
            /**
             * The goods of the package are listed here, in the order they arrive.
             */
            private List<GoodsListBean> goods_list;

            public String getPackage_id() {
                return package_id;
            }

            public String getPackage_name() {
                return package_name;
            }

            public String getPackage_amount() {
                return package_amount;
            }

            public String getSave_money() {
                return save_money;
            }

            public String getBegin_date() {
                return begin_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getPackage_status() {
                return package_status;
            }

            public boolean isIs_out_of_stock() {
                return is_out_of_stock;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            /**
             * One goods of a package: goods_number of it per package at package_price each;
             * options "F" means it has no options to choose.
             */
            public static class GoodsListBean implements Serializable {
                private String goods_id;
                private String goods_name;
                private String goods_picture;
                /**
                 * The count per package is a string, so "2" must be parsed before it is multiplied
                 * by package_price.
                 */
                private String goods_number;
                private String base_units;
                private String package_price;
                /**
                 * whole_price, price_id and options_name have setters, so they can be overwritten
                 * after loading, while package_price and every other goods field can only be read.
                 */
                private String whole_price;
                private String price_id;
                private String options;
                private String options_name;
                /**
                 * This string can only be read; nothing in this class interprets it.
                 */
                private String inventory_control_name;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_picture() {
                    return goods_picture;
                }

                public String getGoods_number() {
                    return goods_number;
                }

                public String getBase_units() {
                    return base_units;
                }

                public String getPackage_price() {
                    return package_price;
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

                public String getOptions() {
                    return options;
                }

                public String getOptions_name() {
                    return options_name;
                }

                public void setOptions_name(String options_name) {
                    this.options_name = options_name;
                }

                public String getInventory_control_name() {
                    return inventory_control_name;
                }
            }
        }
    }
}
