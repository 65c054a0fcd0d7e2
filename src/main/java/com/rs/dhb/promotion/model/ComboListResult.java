/*
 * Holds a page of package deals: a count and one summary per package, carrying its price, saving,
 * number of goods, dates, status and pictures. Unlike ComboDetailResult, a summary has no goods
 * list and no stock flag, and none of these classes implement Serializable.
 */
package com.rs.dhb.promotion.model;

import java.util.List;

/**
 * Response of PackageGroup/getPackageGroupList: one page of package deals and the total count.
 */
public class ComboListResult {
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
         * The total count is a string and is independent of the size of this page's list.
         */
        private String count;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One package deal: goods_picture holds the pictures of its goods.
         */
        public static class ListBean {
            private String package_id;
            private String package_name;
            private String package_amount;
            private String save_money;
            /**
             * The number of goods is given as a string rather than as a list, so callers must
             * parse it to get a number.
             */
            private String goods_counts;
            private String begin_date;
            private String end_date;
            private String package_status;
            /**
             * The pictures are plain strings, and their number need not match goods_counts.
             */
            private List<String> goods_picture;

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

            public String getGoods_counts() {
                return goods_counts;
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

            public List<String> getGoods_picture() {
                return goods_picture;
            }
        }
    }
}
