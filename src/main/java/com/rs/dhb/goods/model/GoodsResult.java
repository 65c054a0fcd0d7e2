package com.rs.dhb.goods.model;

import java.util.List;

/**
 * Response of goodsList: one page of goods, plus the full-gift rules and cart totals when the
 * list is opened for a full-gift promotion.
 */
public class GoodsResult {
    /**
     * code and message have no getters; only data is read from outside.
     */
    private String code;
    private String message;
    private GoodsResult2 data;

    public GoodsResult2 getData() {
        return data;
    }

    public static class GoodsResult2 {
        /**
         * count has no getter.
         */
        private String count;
        private String cpage;
        /**
         * cpage and is_end are kept as strings; callers parse or compare them.
         */
        private String is_end;
        private List<GoodsItem> list;
        private List<FullGiftRule> full_gift_rule;
        private String cart_total;
        private String full_gift_total;

        public String getCpage() {
            return cpage;
        }

        public String getIs_end() {
            return is_end;
        }

        public List<GoodsItem> getList() {
            return list;
        }

        public List<FullGiftRule> getFull_gift_rule() {
            return full_gift_rule;
        }

        public String getCart_total() {
            return cart_total;
        }

        public String getFull_gift_total() {
            return full_gift_total;
        }

        /**
         * Buy for buy_money, get present_money back.
         */
        public static class FullGiftRule {
            /**
             * For example, buy_money 200.0 and present_money 20.0 mean buying for 200 gets 20
             * back.
             */
            private double buy_money;
            private double present_money;

            public double getBuy_money() {
                return buy_money;
            }

            public double getPresent_money() {
                return present_money;
            }
        }
    }
}
