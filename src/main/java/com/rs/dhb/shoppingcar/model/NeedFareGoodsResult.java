/*
 * Models a response that sorts goods into two groups, free and charged, under a DataBean, beside
 * an integer code and a message. Both groups reuse the one ChargeGoodsBean type, a flat record of
 * goods attributes held entirely as strings, so any numeric use of prices, quantities, weights or
 * stock limits needs parsing by the caller. None of the getters substitutes defaults: a missing
 * field reads back as null, or 0 for the code.
 */
package com.rs.dhb.shoppingcar.model;

import java.util.List;

public class NeedFareGoodsResult {

    /**
     * An int, not text as in the sibling result classes, so an absent code reads as 0 rather than
     * null.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Replacing data swaps both goods lists at once, since they live in the same DataBean.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested holder for the two goods lists. Neither list is created here, so each stays
     * null until its setter runs.
     */
    public static class DataBean {
        /**
         * Both lists share ChargeGoodsBean as element type; which list an item sits in, not the
         * element type, separates free goods from charged ones.
         */
        private List<ChargeGoodsBean> freeGoods;
        private List<ChargeGoodsBean> chargeGoods;

        /**
         * May return null, unlike IntegralResult.DataBean.getRule_desc, which falls back to an
         * empty list; guard before iterating.
         */
        public List<ChargeGoodsBean> getFreeGoods() {
            return freeGoods;
        }

        public void setFreeGoods(List<ChargeGoodsBean> freeGoods) {
            this.freeGoods = freeGoods;
        }

        /**
         * Same null behaviour as getFreeGoods: check for null before looping over the charged
         * goods.
         */
        public List<ChargeGoodsBean> getChargeGoods() {
            return chargeGoods;
        }

        public void setChargeGoods(List<ChargeGoodsBean> chargeGoods) {
            this.chargeGoods = chargeGoods;
        }

        /**
         * One goods record with every attribute kept as a String, including ids, prices,
         * quantities and dates. The bean performs no parsing, validation or defaulting.
         */
        public static class ChargeGoodsBean {

            /**
             * Identifier fields for the goods item and its related company, category, brand, multi
             * and stock records, each held as text rather than a number.
             */
            private String goods_id;
            private String company_id;
            private String category_id;
            private String brand_id;
            private String multi_id;
            private String stock_id;
            /**
             * status, putaway and goods_type are opaque codes passed through unchanged; their
             * allowed values are not checked here.
             */
            private String status;
            private String putaway;
            private String goods_type;
            /**
             * Counts are kept as text. Compare them numerically only after parsing, since string
             * order puts "10" before "9".
             */
            private String order_num;
            private String goods_num;
            /**
             * Display text fields: name, mnemonic and model.
             */
            private String goods_name;
            private String goods_mnemonic;
            private String goods_model;
            /**
             * Weight is kept as text. Any arithmetic on it, such as summing weights across goods,
             * needs a parse and a plan for null or blank values.
             */
            private String goods_weight;
            private String goods_picture;
            /**
             * Four price variants are kept as separate strings. Nothing here relates one to
             * another, so choosing which price applies happens outside this bean.
             */
            private String selling_price;
            private String whole_price;
            private String purchase_price;
            private String offer_price;
            /**
             * Unit names and a conversion count are all text. Converting a quantity with
             * conversion_number means parsing it first, e.g. "12" to 12, and Integer.parseInt on
             * null throws NumberFormatException.
             */
            private String base_units;
            private String container_units;
            private String conversion_number;
            private String order_units;
            /**
             * Order limits are text. A null or blank min_order or max_order cannot be parsed, so
             * callers must decide what an absent limit means.
             */
            private String min_order;
            private String max_order;
            /**
             * Two barcode strings, one for the base form and one for the conversion form, kept
             * separately.
             */
            private String base_barcode;
            private String conversion_barcode;
            /**
             * goods_allocation is stored and returned as given, with no structure imposed.
             */
            private String goods_allocation;
            /**
             * Inventory floor, upper and safety levels are text; the bean does not check that
             * floor is below upper.
             */
            private String inventory_floor;
            private String inventory_upper;
            private String inventory_safety;
            /**
             * shelf_lift and shelf_lift_warning are paired text values with no conversion or check
             * between them.
             */
            private String shelf_lift;
            private String shelf_lift_warning;
            /**
             * keywords is one string, not a list; any splitting into separate words is up to the
             * caller.
             */
            private String serial_number;
            private String keywords;
            /**
             * Six generic slots named field_1 to field_6, each an independent string with its own
             * getter and setter.
             */
            private String field_1;
            private String field_2;
            private String field_3;
            private String field_4;
            private String field_5;
            private String field_6;
            /**
             * price_count, like the other numeric-looking fields, is a string and may be null.
             */
            private String price_count;
            private String translation;
            /**
             * Further ids linking the goods to a collaborator, a source and a base client; all
             * plain text that may be null.
             */
            private String collaborator_id;
            private String source_id;
            private String base_client_id;
            /**
             * A fifth price string, independent of the four grouped above.
             */
            private String settle_price;
            /**
             * Date kept as unparsed text. Its format is whatever was set, and the bean never
             * converts it.
             */
            private String update_date;
            /**
             * Flag kept as raw text. Unlike OCartResult.OCartoption.getIs_remark, its getter
             * returns the string itself rather than a boolean.
             */
            private String is_api;
            private String group_company_id;

            public String getGoods_id() {
                return goods_id;
            }

            /**
             * Stores the id as given; no trimming or validation is done.
             */
            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getMulti_id() {
                return multi_id;
            }

            public void setMulti_id(String multi_id) {
                this.multi_id = multi_id;
            }

            public String getStock_id() {
                return stock_id;
            }

            public void setStock_id(String stock_id) {
                this.stock_id = stock_id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getPutaway() {
                return putaway;
            }

            public void setPutaway(String putaway) {
                this.putaway = putaway;
            }

            public String getGoods_type() {
                return goods_type;
            }

            public void setGoods_type(String goods_type) {
                this.goods_type = goods_type;
            }

            public String getOrder_num() {
                return order_num;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_mnemonic() {
                return goods_mnemonic;
            }

            public void setGoods_mnemonic(String goods_mnemonic) {
                this.goods_mnemonic = goods_mnemonic;
            }

            public String getGoods_model() {
                return goods_model;
            }

            public void setGoods_model(String goods_model) {
                this.goods_model = goods_model;
            }

            /**
             * Returns the raw weight text, possibly null or blank, without converting units or
             * parsing.
             */
            public String getGoods_weight() {
                return goods_weight;
            }

            public void setGoods_weight(String goods_weight) {
                this.goods_weight = goods_weight;
            }

            public String getGoods_picture() {
                return goods_picture;
            }

            public void setGoods_picture(String goods_picture) {
                this.goods_picture = goods_picture;
            }

            /**
             * Returns the text unchanged; formatting and rounding are left to the caller.
             */
            public String getSelling_price() {
                return selling_price;
            }

            public void setSelling_price(String selling_price) {
                this.selling_price = selling_price;
            }

            public String getWhole_price() {
                return whole_price;
            }

            public void setWhole_price(String whole_price) {
                this.whole_price = whole_price;
            }

            public String getPurchase_price() {
                return purchase_price;
            }

            public void setPurchase_price(String purchase_price) {
                this.purchase_price = purchase_price;
            }

            public String getOffer_price() {
                return offer_price;
            }

            public void setOffer_price(String offer_price) {
                this.offer_price = offer_price;
            }

            public String getBase_units() {
                return base_units;
            }

            public void setBase_units(String base_units) {
                this.base_units = base_units;
            }

            public String getContainer_units() {
                return container_units;
            }

            public void setContainer_units(String container_units) {
                this.container_units = container_units;
            }

            public String getConversion_number() {
                return conversion_number;
            }

            /**
             * Accepts any string, including non-numeric text that will later fail to parse.
             */
            public void setConversion_number(String conversion_number) {
                this.conversion_number = conversion_number;
            }

            public String getOrder_units() {
                return order_units;
            }

            public void setOrder_units(String order_units) {
                this.order_units = order_units;
            }

            /**
             * No fallback value: an unset minimum reads back as null.
             */
            public String getMin_order() {
                return min_order;
            }

            public void setMin_order(String min_order) {
                this.min_order = min_order;
            }

            public String getMax_order() {
                return max_order;
            }

            public void setMax_order(String max_order) {
                this.max_order = max_order;
            }

            public String getBase_barcode() {
                return base_barcode;
            }

            public void setBase_barcode(String base_barcode) {
                this.base_barcode = base_barcode;
            }

            public String getConversion_barcode() {
                return conversion_barcode;
            }

            public void setConversion_barcode(String conversion_barcode) {
                this.conversion_barcode = conversion_barcode;
            }

            public String getGoods_allocation() {
                return goods_allocation;
            }

            public void setGoods_allocation(String goods_allocation) {
                this.goods_allocation = goods_allocation;
            }

            public String getInventory_floor() {
                return inventory_floor;
            }

            public void setInventory_floor(String inventory_floor) {
                this.inventory_floor = inventory_floor;
            }

            public String getInventory_upper() {
                return inventory_upper;
            }

            public void setInventory_upper(String inventory_upper) {
                this.inventory_upper = inventory_upper;
            }

            public String getInventory_safety() {
                return inventory_safety;
            }

            public void setInventory_safety(String inventory_safety) {
                this.inventory_safety = inventory_safety;
            }

            public String getShelf_lift() {
                return shelf_lift;
            }

            public void setShelf_lift(String shelf_lift) {
                this.shelf_lift = shelf_lift;
            }

            public String getShelf_lift_warning() {
                return shelf_lift_warning;
            }

            public void setShelf_lift_warning(String shelf_lift_warning) {
                this.shelf_lift_warning = shelf_lift_warning;
            }

            public String getSerial_number() {
                return serial_number;
            }

            public void setSerial_number(String serial_number) {
                this.serial_number = serial_number;
            }

            public String getKeywords() {
                return keywords;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public String getField_1() {
                return field_1;
            }

            public void setField_1(String field_1) {
                this.field_1 = field_1;
            }

            public String getField_2() {
                return field_2;
            }

            public void setField_2(String field_2) {
                this.field_2 = field_2;
            }

            public String getField_3() {
                return field_3;
            }

            public void setField_3(String field_3) {
                this.field_3 = field_3;
            }

            public String getField_4() {
                return field_4;
            }

            public void setField_4(String field_4) {
                this.field_4 = field_4;
            }

            public String getField_5() {
                return field_5;
            }

            public void setField_5(String field_5) {
                this.field_5 = field_5;
            }

            public String getField_6() {
                return field_6;
            }

            public void setField_6(String field_6) {
                this.field_6 = field_6;
            }

            public String getPrice_count() {
                return price_count;
            }

            public void setPrice_count(String price_count) {
                this.price_count = price_count;
            }

            public String getTranslation() {
                return translation;
            }

            public void setTranslation(String translation) {
                this.translation = translation;
            }

            public String getCollaborator_id() {
                return collaborator_id;
            }

            public void setCollaborator_id(String collaborator_id) {
                this.collaborator_id = collaborator_id;
            }

            public String getSource_id() {
                return source_id;
            }

            public void setSource_id(String source_id) {
                this.source_id = source_id;
            }

            public String getBase_client_id() {
                return base_client_id;
            }

            public void setBase_client_id(String base_client_id) {
                this.base_client_id = base_client_id;
            }

            public String getSettle_price() {
                return settle_price;
            }

            public void setSettle_price(String settle_price) {
                this.settle_price = settle_price;
            }

            public String getUpdate_date() {
                return update_date;
            }

            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }

            /**
             * Returns the flag text as stored; compare it with the expected marker string yourself
             * rather than treating non-null as true.
             */
            public String getIs_api() {
                return is_api;
            }

            public void setIs_api(String is_api) {
                this.is_api = is_api;
            }

            /**
             * Returns null when no group company id was set.
             */
            public String getGroup_company_id() {
                return group_company_id;
            }

            public void setGroup_company_id(String group_company_id) {
                this.group_company_id = group_company_id;
            }
        }
    }
}
