package com.rs.dhb.search.model;

import com.rs.dhb.goods.model.GoodsItem;

import java.util.List;

/**
 * Response of goodsList (search) and cartAndRelationGoods: one page of goods, the goods related
 * to a single hit, and the hot words shown when nothing matched.
 */
public class SearchResultModel {
    private String code;
    private String message;
    private searchResult data;

    public searchResult getData() {
        return data;
    }

    public static class searchResult {
        /**
         * count, cpage and is_end are text; parse them before using them as numbers or flags.
         */
        private String count;
        private String cpage;
        private String is_end;
        private List<GoodsItem> list;
        /**
         * Only some responses carry relation_list or hot_search, and each is null when absent.
         */
        private List<GoodsItem> relation_list;
        private List<String> hot_search;

        public String getCount() {
            return count;
        }

        public String getCpage() {
            return cpage;
        }

        public String getIs_end() {
            return is_end;
        }

        public List<GoodsItem> getList() {
            return list;
        }

        public List<GoodsItem> getRelation_list() {
            return relation_list;
        }

        public List<String> getHot_search() {
            return hot_search;
        }
    }
}
