/*
 * Holds the parsed home-page middle section: a code, a message, an action time and a
 * PromotionBean. The PromotionBean carries four lists of promotion entries and one list of combo
 * packages. The combo-package list, and every ComboListBean getter, give an empty value for null,
 * so callers can iterate and bind those without checks. The four promotion lists and the plain
 * PromotionListBean getters return null when absent. PromotionListBean derives two values from
 * promotion_type, a localized label and a bundled fallback picture URI, so promotion_type must be
 * set before either is read.
 */
package com.rs.dhb.home.model;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeMidBean {

    /**
     * Nothing in this class defaults data, so getData returns null whenever it was never set, and
     * callers must check it before reaching the promotion lists.
     */
    private PromotionBean data;
    private String code;
    private String message;
    /**
     * action_time is an int here, while HomeMultiResult stores its action_time as a String.
     */
    private int action_time;

    public PromotionBean getData() {
        return data;
    }

    public void setData(PromotionBean data) {
        this.data = data;
    }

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

    public int getAction_time() {
        return action_time;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    /**
     * Groups the promotion lists by kind; HomeView.showPromotions takes a list of lists whose
     * inner element type is the same PromotionListBean used by the four promotion lists here.
     */
    public static class PromotionBean {
        private List<PromotionListBean> promotion_full_list;
        private List<PromotionListBean> promotion_buy_list;
        private List<PromotionListBean> promotion_group_list;
        private List<PromotionListBean> promotion_special_list;
        private List<ComboListBean> promotion_package_list;

        public List<ComboListBean> getPromotion_package_list() {
            // A null field yields a new empty list that is not stored, so each such call returns a
            // different instance and adding to it never changes the bean.
            return promotion_package_list==null?new ArrayList<ComboListBean>():promotion_package_list;
        }

        public void setPromotion_package_list(List<ComboListBean> promotion_package_list) {
            this.promotion_package_list = promotion_package_list;
        }

        public List<PromotionListBean> getPromotion_special_list() {
            // Unlike the package list, this and the other three promotion getters pass null
            // through unchanged.
            return promotion_special_list;
        }

        public void setPromotion_special_list(List<PromotionListBean> promotion_special_list) {
            this.promotion_special_list = promotion_special_list;
        }

        public List<PromotionListBean> getPromotion_group_list() {
            return promotion_group_list;
        }

        public void setPromotion_group_list(List<PromotionListBean> promotion_group_list) {
            this.promotion_group_list = promotion_group_list;
        }

        public List<PromotionListBean> getPromotion_buy_list() {
            return promotion_buy_list;
        }

        public void setPromotion_buy_list(List<PromotionListBean> promotion_buy_list) {
            this.promotion_buy_list = promotion_buy_list;
        }

        public List<PromotionListBean> getPromotion_full_list() {
            return promotion_full_list;
        }

        public void setPromotion_full_list(List<PromotionListBean> promotion_full_list) {
            this.promotion_full_list = promotion_full_list;
        }

        /**
         * ComboListBean is an inner (non-static) class, so every instance is tied to an enclosing
         * PromotionBean; building one by hand needs promotionBean.new ComboListBean().
         */
        public class ComboListBean{

            private String package_id;
            private String package_name;
            private String begin_date;
            private String end_date;
            /**
             * Counts and money values are kept as the strings received, and absent ones read as
             * "". Converting them to numbers is left to callers, and Integer.parseInt("") throws
             * NumberFormatException.
             */
            private String goods_counts;
            private String package_amount;
            private String save_money;
            private String package_status;
            private List<String> goods_picture;

            public String getPackage_id() {
                return package_id==null?"":package_id;
            }

            public void setPackage_id(String package_id) {
                this.package_id = package_id;
            }

            public String getPackage_name() {
                return package_name==null?"":package_name;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public String getBegin_date() {
                return begin_date==null?"":begin_date;
            }

            public void setBegin_date(String begin_date) {
                this.begin_date = begin_date;
            }

            public String getEnd_date() {
                return end_date==null?"":end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public String getGoods_counts() {
                return goods_counts==null?"":goods_counts;
            }

            public void setGoods_counts(String goods_counts) {
                this.goods_counts = goods_counts;
            }

            public String getPackage_amount() {
                return package_amount==null?"":package_amount;
            }

            public void setPackage_amount(String package_amount) {
                this.package_amount = package_amount;
            }

            public String getSave_money() {
                return save_money==null?"":save_money;
            }

            public void setSave_money(String save_money) {
                this.save_money = save_money;
            }

            public String getPackage_status() {
                return package_status==null?"":package_status;
            }

            public void setPackage_status(String package_status) {
                this.package_status = package_status;
            }

            public List<String> getGoods_picture() {
                // Same null rule as the package list: a fresh, unstored empty list on each call.
                return goods_picture==null? new ArrayList<String>():goods_picture;
            }

            public void setGoods_picture(List<String> goods_picture) {
                this.goods_picture = goods_picture;
            }
        }

        /**
         * Static nested class, so it can be created without a PromotionBean instance.
         */
        public static class PromotionListBean {

            private String promotion_id;
            private String promotion_type;
            private String promotion_name;
            private String picture_url;
            private String begin_date;
            private String end_date;
            private String goods_count_used;
            private String product_quota;
            private String promotion_status;
            private String status_en;
            /**
             * The setter stores this field, but getPromotion_type_zh computes its result from
             * promotion_type and does not read it.
             */
            private String promotion_type_zh;

            /**
             * Maps promotion_type to a string resource through AppHelper.appContext, so that
             * context must be initialized. For example, "special" yields the text of
             * R.string.tejiazhuanqu_dlh, while any unlisted type such as "coupon" yields "". A
             * switch on a String calls hashCode on it, so a null promotion_type throws
             * NullPointerException.
             */
            public String getPromotion_type_zh() {
                String payType;
                switch (promotion_type) {
                    case "buy_present":
                        payType = AppHelper.appContext.getString(R.string.maizengzhuanqu_y6i);
                        break;
                    case "special":
                        payType = AppHelper.appContext.getString(R.string.tejiazhuanqu_dlh);
                        break;
                    case "full_gift":
                        payType = AppHelper.appContext.getString(R.string.manzengzhuanqu_xxn);
                        break;
                    case "group_buy":
                        payType = AppHelper.appContext.getString(R.string.xianshituangou_s7z);
                        break;
                    default:
                        payType = "";
                        break;
                }
                return payType;
            }

            public void setPromotion_type_zh(String promotion_type_zh) {
                this.promotion_type_zh = promotion_type_zh;
            }

            public String getPromotion_id() {
                return promotion_id;
            }

            public void setPromotion_id(String promotion_id) {
                this.promotion_id = promotion_id;
            }

            public String getPromotion_type() {
                return promotion_type;
            }

            public void setPromotion_type(String promotion_type) {
                this.promotion_type = promotion_type;
            }

            public String getPromotion_name() {
                return promotion_name;
            }

            public void setPromotion_name(String promotion_name) {
                this.promotion_name = promotion_name;
            }

            public String getPicture_url() {
                if(StringUtils.isNullOrEmpty(picture_url)){
                    // fall back to a bundled image resource for the promotion type
                    picture_url = "res://com.rs.dhb/";
                    switch (promotion_type){
                        case "buy_present":
                            picture_url+=R.drawable.dft_mz;
                            break;
                        case "special":
                            picture_url+=R.drawable.dft_tj;
                            break;
                        case "full_gift":
                            picture_url+=R.drawable.dft_manz;
                            break;
                        case "group_buy":
                            picture_url+=R.drawable.dft_tg;
                            break;
                    }
                }
                // A non-empty server URL is returned exactly as stored.
                return picture_url;
            }

            public void setPicture_url(String picture_url) {
                this.picture_url = picture_url;
            }

            public String getBegin_date() {
                return begin_date;
            }

            public void setBegin_date(String begin_date) {
                this.begin_date = begin_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public String getGoods_count_used() {
                return goods_count_used;
            }

            public void setGoods_count_used(String goods_count_used) {
                this.goods_count_used = goods_count_used;
            }

            public String getProduct_quota() {
                return product_quota;
            }

            public void setProduct_quota(String product_quota) {
                this.product_quota = product_quota;
            }

            public String getPromotion_status() {
                return promotion_status;
            }

            public void setPromotion_status(String promotion_status) {
                this.promotion_status = promotion_status;
            }

            public String getStatus_en() {
                return status_en;
            }

            public void setStatus_en(String status_en) {
                this.status_en = status_en;
            }
        }
    }
}
