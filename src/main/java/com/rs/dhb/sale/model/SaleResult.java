/*
 * Holds the promotion list response: a code, a message, and data whose list holds one Sale per
 * promotion. Each Sale carries its id, name, type, status, picture URL, and begin and end dates.
 */
package com.rs.dhb.sale.model;

import java.util.List;

/**
 * Response of salePromotionList; data carries the list of promotions.
 */
public class SaleResult {
    /**
     * No class here has setters or a constructor taking values, so only reflection can fill these
     * fields.
     */
    private String code;
    private String message;
    private SaleData data;

    public SaleData getData() {
        return data;
    }

    public static class SaleData {
        private List<Sale> list;

        public List<Sale> getList() {
            return list;
        }
    }

    /**
     * One promotion: type is special, full_gift, group_buy or buy_present.
     */
    public static class Sale {
        private String promotion_id;
        private String promotion_name;
        private String promotion_type;
        private String promotion_status;
        private String picture_url;
        /**
         * The dates are kept as the strings received; nothing here parses or compares them.
         */
        private String begin_date;
        private String end_date;

        public String getPromotion_id() {
            return promotion_id;
        }

        public String getPromotion_name() {
            return promotion_name;
        }

        public String getPromotion_type() {
            return promotion_type;
        }

        public String getPromotion_status() {
            return promotion_status;
        }

        public String getPicture_url() {
            return picture_url;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public String getEnd_date() {
            return end_date;
        }
    }
}
