/*
 * Holds the parsed getCollaborateGoodsDetail answer without any logic. DataBean groups whether the
 * goods is already published, the goods' prices and category on the affiliate side, the companies
 * it can go to, the affiliate category tree and the stock ids. All prices and ids stay strings as
 * sent. The category tree reuses the same type the add-goods view uses for its category picker.
 */
package rs.dhb.manager.goods.model;

import com.rs.dhb.categry.model.CategoryResult;

import java.util.List;

/**
 * Answer of getCollaborateGoodsDetail: the goods as published to an affiliate company, the
 * companies that can take it, the affiliate's categories and the stock entries.
 */
public class MUnionPublishGoodsInfoBean {
    /**
     * code and message have no getters, so callers can read only data from this class.
     */
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * is_published is a primitive boolean, so an answer without it reads as false rather than
         * null.
         */
        private boolean is_published;
        private GoodsBean goods;
        private List<CompanyInfo> company_list;
        /**
         * CategoryResult.CategoryData is the same type MAddGoodsView.showCategory takes, so this
         * tree can be shown with the same picker.
         */
        private CategoryResult.CategoryData category_list;
        private List<StockBean> stock_list;

        public boolean getIs_published() {
            return is_published;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public List<CompanyInfo> getCompany_list() {
            return company_list;
        }

        public CategoryResult.CategoryData getCategory_list() {
            return category_list;
        }

        public List<StockBean> getStock_list() {
            return stock_list;
        }

        /**
         * The three prices are kept as strings as sent, so any code that compares or adds them has
         * to parse them first.
         */
        public static class GoodsBean {
            private String status;
            private String settle_price;
            private String selling_price;
            private String whole_price;
            private String category_id;
            private String category_name;

            public String getStatus() {
                return status;
            }

            public String getSettle_price() {
                return settle_price;
            }

            public String getSelling_price() {
                return selling_price;
            }

            public String getWhole_price() {
                return whole_price;
            }

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }
        }

        public static class CompanyInfo {
            private String company_id;
            private String company_name;

            public String getCompany_id() {
                return company_id;
            }

            public String getCompany_name() {
                return company_name;
            }
        }

        /**
         * Only the stock id is kept from each stock entry.
         */
        public static class StockBean {
            private String stock_id;

            public String getStock_id() {
                return stock_id;
            }
        }
    }
}
