/*
 * Holds one page of a topic's goods together with what the buyer already has in the cart, so a
 * goods list can be drawn with its cart numbers. HomeData holds the paging values, the goods list
 * and two cart lists, one for single goods and one for packages. Every field is read through a
 * getter and none has a setter, so other code reads these objects but does not change them.
 */
package com.rs.dhb.home.model;

import com.rs.dhb.goods.model.GoodsItem;

import java.util.List;

/**
 * Response of getIndexTopicGoods: one page of the goods of a topic, and the buyer's cart lines
 * (goods and packages) so the page can show the numbers already in the cart.
 */
public class HomeBottomBean {
    private String code;
    private String message;
    private HomeBottomData data;

    public HomeBottomData getData() {
        return data;
    }

    public static class HomeBottomData {
        /**
         * The paging values count, cpage and is_end come as text, not numbers, so any caller that
         * needs a number must parse them first.
         */
        private String count;
        private String cpage;
        private String is_end;
        private List<GoodsItem> list;
        private List<CartGoods> cart_goods;
        private List<CartPackage> cart_package;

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

        public List<CartGoods> getCart_goods() {
            return cart_goods;
        }

        public List<CartPackage> getCart_package() {
            return cart_package;
        }

        /**
         * A goods line in the cart, identified by goods_id, price_id and options_id together, with
         * its quantity kept as text next to its units.
         */
        public static class CartGoods {
            private String goods_id;
            private String price_id;
            private String options_id;
            private String number;
            private String units;

            public String getGoods_id() {
                return goods_id;
            }

            public String getPrice_id() {
                return price_id;
            }

            public String getOptions_id() {
                return options_id;
            }

            public String getNumber() {
                return number;
            }

            public String getUnits() {
                return units;
            }
        }

        public static class CartPackage {
            private String package_id;
            private String number;

            public String getPackage_id() {
                return package_id;
            }

            public String getNumber() {
                return number;
            }
        }
    }
}
