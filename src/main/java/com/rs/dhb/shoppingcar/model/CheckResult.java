/*
 * Holds the cartSubmitCheck response: code, message and a CheckItem. The CheckItem carries the
 * client with invoice details and addresses, the common invoice and freight settings, the goods
 * list with per-option quantities and prices, the totals, the coupon amount and chosen coupon id,
 * the usable coupons and the delivery choices. Most fields are read-only. Setters exist on the
 * client, its addresses, the coupon amount and id, and each coupon's explain flag, so those values
 * can be changed after the response is read. Every nested type implements Serializable; a new
 * nested field type must be Serializable too, or Java serialization of the graph fails with
 * NotSerializableException.
 */
package com.rs.dhb.shoppingcar.model;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车提交检查(cartSubmitCheck)的返回:客户发票/地址、公共设置、商品清单、优惠券。
 */
public class CheckResult implements Serializable {
    private String code;
    private String message;
    private CheckItem data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public CheckItem getData() {
        return data;
    }

    /**
     * The data part of the response. Prices arrive as strings while coupon is a double, so the
     * strings must be parsed before any arithmetic with it.
     */
    public static class CheckItem implements Serializable {
        private CheckClient client;
        private CommonSet common_set;
        private Goods goods;
        private String total_price;
        private String sale_price;
        private double coupon;
        /**
         * Initialised to -1; the value changes only if something writes the field directly or
         * setGrant_coupon_id is called.
         */
        private int grant_coupon_id = -1;
        private List<CouponListBean> coupon_list;
        private List<String> delivery;
        private String delivery_default;
        private String delivery_date;

        public CheckClient getClient() {
            return client;
        }

        /**
         * Replaces the whole client object, its invoice fields and address list together.
         */
        public void setClient(CheckClient client) {
            this.client = client;
        }

        public CommonSet getCommon_set() {
            return common_set;
        }

        public Goods getGoods() {
            return goods;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getSale_price() {
            return sale_price;
        }

        public double getCoupon() {
            return coupon;
        }

        /**
         * Overwrites the coupon amount read from the response; nothing in this class relates it to
         * total_price or sale_price.
         */
        public void setCoupon(double coupon) {
            this.coupon = coupon;
        }

        public int getGrant_coupon_id() {
            return grant_coupon_id;
        }

        /**
         * Takes a string and parses it: "12" gives 12 and "-1" gives -1. null, an empty string or
         * "12.5" throws NumberFormatException and leaves the old value in place.
         */
        public void setGrant_coupon_id(String grant_coupon_id) {
            this.grant_coupon_id = Integer.parseInt(grant_coupon_id);
        }

        public List<CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        public List<String> getDelivery() {
            return delivery;
        }

        public String getDelivery_default() {
            return delivery_default;
        }

        public String getDelivery_date() {
            return delivery_date;
        }
    }

    /**
     * Client data for invoice and delivery: the account name, invoice type, title and content,
     * bank, account, taxpayer number, registered address and phone, plus the address list. Every
     * field except account_name and address has a setter.
     */
    public static class CheckClient implements Serializable {
        private String account_name;
        private String invoiceType;
        private String invoice_title;
        private String invoiceContent;
        private String bank;
        private String bank_account;
        private String taxpayer_number;
        private String register_address;
        private String register_tel;
        /**
         * The client's addresses; is_default on each one is a string, not a boolean.
         */
        private List<CheckAddress> address;

        public String getAccount_name() {
            return account_name;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public void setInvoice_title(String invoice_title) {
            this.invoice_title = invoice_title;
        }

        public String getInvoiceContent() {
            return invoiceContent;
        }

        public void setInvoiceContent(String invoiceContent) {
            this.invoiceContent = invoiceContent;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getBank_account() {
            return bank_account;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public String getTaxpayer_number() {
            return taxpayer_number;
        }

        public void setTaxpayer_number(String taxpayer_number) {
            this.taxpayer_number = taxpayer_number;
        }

        public String getRegister_address() {
            return register_address;
        }

        public void setRegister_address(String register_address) {
            this.register_address = register_address;
        }

        public String getRegister_tel() {
            return register_tel;
        }

        public void setRegister_tel(String register_tel) {
            this.register_tel = register_tel;
        }

        public List<CheckAddress> getAddress() {
            return address;
        }
    }

    /**
     * One delivery address with its id, city id, consignee, contact, phone, address and detail.
     * Every field has a setter, and is_default stays the string as received.
     */
    public static class CheckAddress implements Serializable {
        private String address_id;
        private String city_id;
        private String consignee;
        private String contact;
        private String phone;
        private String address;
        private String address_detail;
        private String is_default;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }

    /**
     * Invoice and freight settings: plain_invoice and added_tax_invoice, each with its _point
     * companion, and freight_set. All are strings and none has a setter.
     */
    public static class CommonSet implements Serializable {
        private String plain_invoice;
        private String plain_invoice_point;
        private String added_tax_invoice;
        private String added_tax_invoice_point;
        private String freight_set;

        public String getPlain_invoice() {
            return plain_invoice;
        }

        public String getPlain_invoice_point() {
            return plain_invoice_point;
        }

        public String getAdded_tax_invoice() {
            return added_tax_invoice;
        }

        public String getAdded_tax_invoice_point() {
            return added_tax_invoice_point;
        }

        public String getFreight_set() {
            return freight_set;
        }
    }

    /**
     * One entry of coupon_list. grant_coupon_id is an int here, while CheckItem accepts its own
     * copy through a string setter. value is a double, and is_ok stays a string.
     */
    public static class CouponListBean implements Serializable {
        private int grant_coupon_id;
        private String coupon_id;
        private String coupon_name;
        private double value;
        private String limit_value;
        private String deploy_type;
        private String deploy_value;
        private String start_date;
        private String end_date;
        private String explanation;
        private String is_ok;
        private List<String> site_name;
        /**
         * Starts false and changes only through setShowExplain, the one setter on a coupon.
         */
        private boolean showExplain;

        public int getGrant_coupon_id() {
            return grant_coupon_id;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public double getValue() {
            return value;
        }

        public String getLimit_value() {
            return limit_value;
        }

        public String getDeploy_type() {
            return deploy_type;
        }

        public String getDeploy_value() {
            return deploy_value;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getExplanation() {
            return explanation;
        }

        public String getIs_ok() {
            return is_ok;
        }

        public List<String> getSite_name() {
            return site_name;
        }

        public boolean isShowExplain() {
            return showExplain;
        }

        public void setShowExplain(boolean showExplain) {
            this.showExplain = showExplain;
        }
    }

    /**
     * The goods part: type_count and total_count as strings, and the list of goods.
     */
    public static class Goods implements Serializable {
        private String type_count;
        private String total_count;
        private List<ListBean> list;

        public String getType_count() {
            return type_count;
        }

        public String getTotal_count() {
            return total_count;
        }

        /**
         * Returns the field named list; the getter name differs from the field name.
         */
        public List<ListBean> getGoodsList() {
            return list;
        }

        /**
         * One goods item with its id, name, picture, type, category and brand; option_data holds
         * one entry per option.
         */
        public static class ListBean implements Serializable {
            private String goods_id;
            private String goods_name;
            private String goods_picture;
            private String goods_type;
            private String category_id;
            private String brand_id;
            private List<OptionDataBean> option_data;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_picture() {
                return goods_picture;
            }

            public String getGoods_type() {
                return goods_type;
            }

            public String getCategory_id() {
                return category_id;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public List<OptionDataBean> getOption_data() {
                return option_data;
            }

            /**
             * One option row: its name, number, units, rate_number, whole_price and
             * discount_price, all kept as the strings received.
             */
            public static class OptionDataBean implements Serializable {
                private String options_name;
                private String number;
                private String units;
                private String rate_number;
                private String whole_price;
                private String discount_price;

                public String getOptions_name() {
                    return options_name;
                }

                public String getNumber() {
                    return number;
                }

                public String getUnits() {
                    return units;
                }

                public String getRate_number() {
                    return rate_number;
                }

                public String getWhole_price() {
                    return whole_price;
                }

                public String getDiscount_price() {
                    return discount_price;
                }
            }
        }
    }
}
