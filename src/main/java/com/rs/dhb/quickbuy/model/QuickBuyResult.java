/*
 * Holds one quick-order response: the category tabs, each a pnum/pvalue pair, plus a page of goods
 * and an end marker.
 */
package com.rs.dhb.quickbuy.model;

import com.rs.dhb.goods.model.GoodsItem;

import java.util.List;

/**
 * Response of quickOrderGoods: the category tabs (pnum/pvalue) and one page of goods of a tab.
 */
public class QuickBuyResult {
    private String code;
    private String message;
    private QuickBuyData data;

    public QuickBuyData getData() {
        return data;
    }

    public static class QuickBuyData {
        private List<QuickBuyCategory> category_list;
        private List<GoodsItem> list;
        /**
         * The end marker is a string here, unlike the boolean is_end in SimpleOrderItem, so
         * callers must compare its text.
         */
        private String is_end;

        public List<QuickBuyCategory> getCategory_list() {
            return category_list;
        }

        public List<GoodsItem> getList() {
            return list;
        }

        public String getIs_end() {
            return is_end;
        }
    }

    public static class QuickBuyCategory {
        private String pnum;
        /**
         * pnum and pvalue are both strings and can only be read.
         */
        private String pvalue;

        public String getPnum() {
            return pnum;
        }

        public String getPvalue() {
            return pvalue;
        }
    }
}
