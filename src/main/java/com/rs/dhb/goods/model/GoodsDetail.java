/*
 * Data holder for one goods item's detail. It covers ids, names, picture, prices, barcode, unit
 * names and conversion number, plus stock, follow, multi-option and price-difference flags. It
 * also has lists for resources, custom fields, related goods, multi-option data and per-option
 * prices. Every scalar is a String, flags and numbers included, so callers parse before comparing
 * or computing. No list field has a default, so any list getter may return null when the list was
 * never set. FieldData pairs a name with a value for the custom fields.
 */
package com.rs.dhb.goods.model;

import java.util.List;

public class GoodsDetail {

    /**
     * Ids are strings, so compare them with equals, not ==.
     */
    private String goods_id;
    private String company_id;
    private String price_id;
    private String content;
    private String typical_custom_id;
    /**
     * Dates are kept as raw strings; this class applies no format and does no parsing.
     */
    private String update_date;
    private String create_date;
    private String multi_id;
    private String goods_type;
    private String goods_num;
    private String goods_name;
    private String goods_model;
    private String brand_name;
    private String goods_picture;
    /**
     * Prices are text, so Double.parseDouble on empty or non-numeric text throws
     * NumberFormatException.
     */
    private String selling_price;
    private String whole_price;
    private String base_barcode;
    /**
     * The conversion number and the three unit names are separate strings, and nothing here links
     * them or checks that they agree.
     */
    private String conversion_number;
    private String base_units;
    private String order_units;
    private String container_units;
    /**
     * Flag fields are strings, not booleans, and this class maps no value to true or false.
     */
    private String is_out_of_stock;
    private String is_follow;
    /**
     * min_order is text, so a minimum-quantity check must parse it first.
     */
    private String min_order;
    private String is_multi;
    private String is_diff_price;
    /**
     * options is a single string kept apart from the multi_data and options_data lists, and
     * nothing here keeps them in step.
     */
    private String options;
    /**
     * Resource entries are plain strings with no type of their own.
     */
    private List<String> resource;
    private List<FieldData> field_data;
    /**
     * Related goods are typed RelationGoods here, while showRelationGoods in GoodsDetailListener
     * takes a List of GoodsItem.
     */
    private List<RelationGoods> relation_data;
    /**
     * Multi-option data reuses MultiOptionsResult.MultiData, so any change to that class changes
     * this shape too.
     */
    private List<MultiOptionsResult.MultiData> multi_data;
    private List<MultiOptionsGoodsPrice> options_data;

    /**
     * Accessors are not in field order. Each one reads or writes a single field with no checks.
     */
    public String getIs_out_of_stock() {
        return is_out_of_stock;
    }

    public void setIs_out_of_stock(String is_out_of_stock) {
        this.is_out_of_stock = is_out_of_stock;
    }

    public String getContainer_units() {
        return container_units;
    }

    public void setContainer_units(String container_units) {
        this.container_units = container_units;
    }

    public String getOrder_units() {
        return order_units;
    }

    public void setOrder_units(String order_units) {
        this.order_units = order_units;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getPrice_id() {
        return price_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }

    public List<MultiOptionsResult.MultiData> getMulti_data() {
        return multi_data;
    }

    public void setMulti_data(List<MultiOptionsResult.MultiData> multi_data) {
        this.multi_data = multi_data;
    }

    public List<RelationGoods> getRelation_data() {
        return relation_data;
    }

    public void setRelation_data(List<RelationGoods> relation_data) {
        this.relation_data = relation_data;
    }

    public List<FieldData> getField_data() {
        return field_data;
    }

    public void setField_data(List<FieldData> field_data) {
        this.field_data = field_data;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this detail.
     */
    public List<String> getResource() {
        return resource;
    }

    public void setResource(List<String> resource) {
        this.resource = resource;
    }

    public String getIs_multi() {
        return is_multi;
    }

    public void setIs_multi(String is_multi) {
        this.is_multi = is_multi;
    }

    public String getIs_diff_price() {
        return is_diff_price;
    }

    public void setIs_diff_price(String is_diff_price) {
        this.is_diff_price = is_diff_price;
    }

    public List<MultiOptionsGoodsPrice> getOptions_data() {
        return options_data;
    }

    public void setOptions_data(List<MultiOptionsGoodsPrice> options_data) {
        this.options_data = options_data;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTypical_custom_id() {
        return typical_custom_id;
    }

    public void setTypical_custom_id(String typical_custom_id) {
        this.typical_custom_id = typical_custom_id;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getMulti_id() {
        return multi_id;
    }

    public void setMulti_id(String multi_id) {
        this.multi_id = multi_id;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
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

    public String getGoods_model() {
        return goods_model;
    }

    public void setGoods_model(String goods_model) {
        this.goods_model = goods_model;
    }

    public String getGoods_picture() {
        return goods_picture;
    }

    public void setGoods_picture(String goods_picture) {
        this.goods_picture = goods_picture;
    }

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

    public String getBase_units() {
        return base_units;
    }

    public void setBase_units(String base_units) {
        this.base_units = base_units;
    }

    public String getConversion_number() {
        return conversion_number;
    }

    public void setConversion_number(String conversion_number) {
        this.conversion_number = conversion_number;
    }

    public String getMin_order() {
        return min_order;
    }

    public void setMin_order(String min_order) {
        this.min_order = min_order;
    }

    public String getBase_barcode() {
        return base_barcode;
    }

    public void setBase_barcode(String base_barcode) {
        this.base_barcode = base_barcode;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }


    /**
     * Non-static inner class, so creating one needs an enclosing GoodsDetail instance, as in
     * detail.new FieldData().
     */
    public class FieldData {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
