/*
 * Holds a combined home-page response: a code, a message, an action time and a HomeMultiData. The
 * HomeMultiData holds an advert, cart entries, goods, banners and promotions, and its list
 * elements are typed with classes from the goods, sale and home-page result models. Every getter
 * returns its field unchanged, so any part not filled stays null and callers must check before
 * iterating.
 */
package com.rs.dhb.home.model;

import com.rs.dhb.goods.model.CartGoodsResult;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.sale.model.SaleResult;

import java.util.List;

public class HomeMultiResult {

    private String code;
    private String message;
    /**
     * Kept as a String here, while HomeMidBean keeps its action_time as an int.
     */
    private String action_time;
    private HomeMultiData data;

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

    public HomeMultiData getData() {
        return data;
    }

    public void setData(HomeMultiData data) {
        this.data = data;
    }

    /**
     * HomeMultiData and Advert are inner non-static classes, so each instance is bound to its
     * enclosing object; creating one by hand needs result.new HomeMultiData().
     */
    public class HomeMultiData {

        private Advert advert;
        private List<CartGoodsResult.CartGoods> cart;

        private List<GoodsResult.GoodsResult2> goods;
        private List<HomePageResult.HomePageBanner> banner;
        private List<SaleResult.Sale> promotion;

        public Advert getAdvert() {
            return advert;
        }

        public void setAdvert(Advert advert) {
            this.advert = advert;
        }

        public List<CartGoodsResult.CartGoods> getCart() {
            return cart;
        }

        public void setCart(List<CartGoodsResult.CartGoods> cart) {
            this.cart = cart;
        }

        public List<GoodsResult.GoodsResult2> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsResult.GoodsResult2> goods) {
            this.goods = goods;
        }

        public List<HomePageResult.HomePageBanner> getBanner() {
            return banner;
        }

        public void setBanner(List<HomePageResult.HomePageBanner> banner) {
            this.banner = banner;
        }

        public List<SaleResult.Sale> getPromotion() {
            return promotion;
        }

        public void setPromotion(List<SaleResult.Sale> promotion) {
            this.promotion = promotion;
        }

        /**
         * Pairs a picture string with a url. HomeView.showAdvert receives an Advert together with
         * a separate Bitmap, so the picture is turned into an image before that call.
         */
        public class Advert {

            private String url;
            private String picture;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }

    }
}
