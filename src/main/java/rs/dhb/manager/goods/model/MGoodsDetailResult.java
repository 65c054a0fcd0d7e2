/*
 * Plain data holders for a goods-detail reply. The outer object carries code, message, action_time
 * and one MGoodsDetailData. That data object holds scalar fields plus lists of
 * MultiOptionsGoodsPrice and OptionsPrice entries and lists typed by GoodsDetail,
 * MultiOptionsResult and RelationGoods. No method computes anything: values are stored and
 * returned as given, except that some getters turn a null field into "" (or, for tags, into an
 * empty list). MultiOptionsGoodsPrice and MGoodsDetailData are non-static inner classes, so an
 * instance exists only through an enclosing MGoodsDetailResult, while OptionsPrice is static and
 * Serializable and can stand alone.
 */
package rs.dhb.manager.goods.model;

import com.rs.dhb.goods.model.GoodsDetail;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.goods.model.RelationGoods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：商品详情返回
 */

public class MGoodsDetailResult {
    /**
     * code and message are kept as raw strings and their getters return them unchanged, possibly
     * null. Nothing here interprets them, so any success test on code is left to the caller.
     */
    private String code;
    private String message;
    /**
     * action_time is a String with no parsing or format check, so whatever text was set comes back
     * exactly as it was set.
     */
    private String action_time;
    /**
     * data has no default, so getData returns null until setData is called. Callers must
     * null-check it before reading any nested field such as getData().getGoods_id().
     */
    private MGoodsDetailData data;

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

    public MGoodsDetailData getData() {
        return data;
    }

    public void setData(MGoodsDetailData data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable, so it can be built with a plain new and no outer instance,
     * and written with standard Java serialization because all its fields are Strings. The same
     * type fills number_price and type_price in MultiOptionsGoodsPrice, and options_str and
     * number_price in MGoodsDetailData.
     */
    public static class OptionsPrice implements Serializable {
        /**
         * name and value have no default on read, so unlike the unit, order and client_type fields
         * below they can come back null.
         */
        private String name;
        private String value;
        private String base_units;
        private String middle_units;
        private String container_units;
        private String min_order;
        private String order_units;
        private String client_type;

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

        /**
         * Every getter from here to the end of this class returns "" when its field is null. For
         * example, an OptionsPrice whose min_order was never set gives getMin_order().isEmpty() ==
         * true instead of a NullPointerException. The field itself stays null, because the empty
         * string is only returned and never stored.
         */
        public String getBase_units() {
            return base_units == null ? "" : base_units;
        }

        /**
         * Setters store the argument unchanged, so setting null and setting "" read back the same
         * way through these getters. Callers cannot tell an unset value from an empty one.
         */
        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }

        public String getMiddle_units() {
            return middle_units == null ? "" : middle_units;
        }

        public void setMiddle_units(String middle_units) {
            this.middle_units = middle_units;
        }

        public String getContainer_units() {
            return container_units == null ? "" : container_units;
        }

        public void setContainer_units(String container_units) {
            this.container_units = container_units;
        }

        /**
         * A caller that parses this as a number must check isEmpty() first, because
         * Integer.parseInt("") throws NumberFormatException.
         */
        public String getMin_order() {
            return min_order == null ? "" : min_order;
        }

        public void setMin_order(String min_order) {
            this.min_order = min_order;
        }

        public String getOrder_units() {
            return order_units == null ? "" : order_units;
        }

        public void setOrder_units(String order_units) {
            this.order_units = order_units;
        }

        public String getClient_type() {
            return client_type == null ? "" : client_type;
        }

        public void setClient_type(String client_type) {
            this.client_type = client_type;
        }
    }

    /**
     * Non-static inner class: each instance holds an implicit reference to an enclosing
     * MGoodsDetailResult, so outside code must create it as outer.new MultiOptionsGoodsPrice(). It
     * does not implement Serializable, so Java serialization of it fails with
     * NotSerializableException, even though its OptionsPrice lists are serializable.
     */
    public class MultiOptionsGoodsPrice {
        /**
         * Both price lists hold OptionsPrice entries. Their getters return the stored list object
         * itself, so a change a caller makes to the returned list shows up here. A list never set
         * stays null.
         */
        private List<OptionsPrice> number_price;
        private List<OptionsPrice> type_price;
        /**
         * Prices, stock counts and ids are all Strings, so any arithmetic needs parsing by the
         * caller. Getters such as getSelling_price and getAvailable_number return null when the
         * field is unset.
         */
        private String selling_price;
        private String whole_price;
        private String units;
        private String numberGou;
        private String number;
        private String available_number;
        private String price_id;
        private String options_id;
        private String picture;
        /**
         * Only four fields in this class (middle_unit_whole_price, big_unit_whole_price,
         * middle_units and base2middle_unit_rate) are read back as "" when null. All the others,
         * such as units and number, come back null.
         */
        private String middle_unit_whole_price;
        private String big_unit_whole_price;
        private String middle_units;
        private String base2middle_unit_rate;

        public String getMiddle_unit_whole_price() {
            return middle_unit_whole_price == null ? "" : middle_unit_whole_price;
        }

        public void setMiddle_unit_whole_price(String middle_unit_whole_price) {
            this.middle_unit_whole_price = middle_unit_whole_price;
        }

        public String getBig_unit_whole_price() {
            return big_unit_whole_price == null ? "" : big_unit_whole_price;
        }

        public void setBig_unit_whole_price(String big_unit_whole_price) {
            this.big_unit_whole_price = big_unit_whole_price;
        }

        public String getMiddle_units() {
            return middle_units == null ? "" : middle_units;
        }

        public void setMiddle_units(String middle_units) {
            this.middle_units = middle_units;
        }

        /**
         * For example, with base2middle_unit_rate unset this returns "", so a caller dividing by a
         * parsed rate must handle the empty case first, since Integer.parseInt("") throws
         * NumberFormatException.
         */
        public String getBase2middle_unit_rate() {
            return base2middle_unit_rate == null ? "" : base2middle_unit_rate;
        }

        public void setBase2middle_unit_rate(String base2middle_unit_rate) {
            this.base2middle_unit_rate = base2middle_unit_rate;
        }

        public List<OptionsPrice> getType_price() {
            return type_price;
        }

        public void setType_price(List<OptionsPrice> type_price) {
            this.type_price = type_price;
        }

        /**
         * numberGou and number are separate fields with no link or consistency check between them;
         * each getter returns its own field as stored.
         */
        public String getNumberGou() {
            return numberGou;
        }

        public void setNumberGou(String numberGou) {
            this.numberGou = numberGou;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getAvailable_number() {
            return available_number;
        }

        public void setAvailable_number(String available_number) {
            this.available_number = available_number;
        }

        public List<OptionsPrice> getNumber_price() {
            return number_price;
        }

        public void setNumber_price(List<OptionsPrice> number_price) {
            this.number_price = number_price;
        }

        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public String getOptions_id() {
            return options_id;
        }

        public void setOptions_id(String options_id) {
            this.options_id = options_id;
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

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }

    /**
     * Also a non-static inner class, so it needs an enclosing MGoodsDetailResult when created. It
     * aggregates options_data (MultiOptionsGoodsPrice items, each needing an outer instance of its
     * own), options_str and number_price (OptionsPrice), multi_data, field_data and relation_data
     * (other model types), plus tags, resource and the clientType map.
     */
    public class MGoodsDetailData {
        /**
         * tags is the only list here with a non-null value on read. Every other list, such as
         * resource, options_data or relation_data, comes back null when it was never set.
         */
        private List<String> tags;
        private String subtitle;
        private String goods_id;
        private String company_id;
        private String content;
        private String update_date;
        private String create_date;
        private String is_multi;
        private String is_diff_price;
        private String multi_id;
        private String goods_type;
        private String goods_num;
        private String goods_name;
        private String goods_model;
        private String goods_picture;
        private String selling_price;
        private String whole_price;
        private String base_units;
        private String conversion_number;
        private String min_order;
        private String base_barcode;
        private String options;
        private String options_id;
        private String price_id;
        private String brand_name;
        private String container_units;
        private String order_units;
        /**
         * clientType is returned as the same map object. Nothing here fixes its keys or replaces a
         * null map with an empty one.
         */
        private Map<String, String> clientType;
        /**
         * Flags such as is_out_of_stock, inventory_control, is_follow and is_share are plain
         * Strings with no default, so an unset flag reads as null, not as any false-like text.
         */
        private String is_out_of_stock;
        private String inventory_control;
        private String available_number;
        private List<OptionsPrice> options_str;
        private List<String> resource;
        private String is_double_sell;
        private String middle_barcode;
        private String middle_units;
        private String base2middle_unit_rate;
        private String is_share;
        private String show_number;
        /**
         * options_data is returned as the stored list, shared with the caller. Its elements are
         * inner-class instances tied to whichever MGoodsDetailResult they were created under.
         */
        private List<MultiOptionsGoodsPrice> options_data;
        private List<MultiOptionsResult.MultiData> multi_data;
        private List<GoodsDetail.FieldData> field_data;
        private List<RelationGoods> relation_data;
        private String origin_type;
        private String origin_type_name;
        private String is_follow;
        private String cart_count;
        private String cart_units;
        private List<OptionsPrice> number_price;
        /**
         * max_order and min_order are independent Strings. Nothing here checks that either is
         * numeric or that one is not larger than the other.
         */
        private String max_order;
        private String price_count;
        private String middle_unit_whole_price;
        private String big_unit_whole_price;

        /**
         * When tags is null, this builds a new empty ArrayList on each call and does not store it.
         * So getTags().add(tag) on an unset object is lost, and the next getTags() is empty again.
         * setTags(list) is needed for additions to persist. Once tags is set, the stored list
         * itself is returned.
         */
        public List<String> getTags() {
            return tags==null ? new ArrayList<String>() :tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        /**
         * subtitle reads back as "" when null, and so do the six getters that follow, down to
         * getMiddle_barcode. Every getter after that returns its field raw, null included.
         */
        public String getSubtitle() {
            return subtitle==null ? "" : subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getMiddle_unit_whole_price() {
            return middle_unit_whole_price == null ? "" : middle_unit_whole_price;
        }

        public void setMiddle_unit_whole_price(String middle_unit_whole_price) {
            this.middle_unit_whole_price = middle_unit_whole_price;
        }

        public String getBig_unit_whole_price() {
            return big_unit_whole_price == null ? "" : big_unit_whole_price;
        }

        public void setBig_unit_whole_price(String big_unit_whole_price) {
            this.big_unit_whole_price = big_unit_whole_price;
        }

        /**
         * is_double_sell is a String, not a boolean. When unset it reads as "", so comparing it
         * with equals against a flag value gives false rather than throwing.
         */
        public String getIs_double_sell() {
            return is_double_sell == null ? "" : is_double_sell;
        }

        public void setIs_double_sell(String is_double_sell) {
            this.is_double_sell = is_double_sell;
        }

        public String getMiddle_units() {
            return middle_units == null ? "" : middle_units;
        }

        public void setMiddle_units(String middle_units) {
            this.middle_units = middle_units;
        }

        public String getBase2middle_unit_rate() {
            return base2middle_unit_rate == null ? "" : base2middle_unit_rate;
        }

        public void setBase2middle_unit_rate(String base2middle_unit_rate) {
            this.base2middle_unit_rate = base2middle_unit_rate;
        }

        public String getMiddle_barcode() {
            return middle_barcode == null ? "" : middle_barcode;
        }

        public void setMiddle_barcode(String middle_barcode) {
            this.middle_barcode = middle_barcode;
        }

        public String getIs_share() {
            return is_share;
        }

        public void setIs_share(String is_share) {
            this.is_share = is_share;
        }

        public String getShow_number() {
            return show_number;
        }

        public void setShow_number(String show_number) {
            this.show_number = show_number;
        }

        public String getOptions_id() {
            return options_id;
        }

        public void setOptions_id(String options_id) {
            this.options_id = options_id;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getCart_count() {
            return cart_count;
        }

        public void setCart_count(String cart_count) {
            this.cart_count = cart_count;
        }

        public String getCart_units() {
            return cart_units;
        }

        public void setCart_units(String cart_units) {
            this.cart_units = cart_units;
        }

        public List<OptionsPrice> getNumber_price() {
            return number_price;
        }

        public void setNumber_price(List<OptionsPrice> number_price) {
            this.number_price = number_price;
        }

        public String getMax_order() {
            return max_order;
        }

        public void setMax_order(String max_order) {
            this.max_order = max_order;
        }

        public String getPrice_count() {
            return price_count;
        }

        public void setPrice_count(String price_count) {
            this.price_count = price_count;
        }

        public String getInventory_control() {
            return inventory_control;
        }

        public void setInventory_control(String inventory_control) {
            this.inventory_control = inventory_control;
        }

        public String getAvailable_number() {
            return available_number;
        }

        public void setAvailable_number(String available_number) {
            this.available_number = available_number;
        }

        public List<OptionsPrice> getOptions_str() {
            return options_str;
        }

        public void setOptions_str(List<OptionsPrice> options_str) {
            this.options_str = options_str;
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

        /**
         * Unlike OptionsPrice.getBase_units, which turns null into "", this returns the raw field.
         * Code moving a unit between the two types cannot assume the same null handling.
         */
        public String getBase_units() {
            return base_units;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }

        /**
         * conversion_number is kept as text with no parsing, so a non-numeric or empty value is
         * stored and returned unchanged.
         */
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

        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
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

        public String getIs_out_of_stock() {
            return is_out_of_stock;
        }

        public void setIs_out_of_stock(String is_out_of_stock) {
            this.is_out_of_stock = is_out_of_stock;
        }

        /**
         * Returns the stored map itself, or null if setClientType was never called.
         */
        public Map<String, String> getClientType() {
            return clientType;
        }

        public void setClientType(Map<String, String> clientType) {
            this.clientType = clientType;
        }

        public List<MultiOptionsGoodsPrice> getOptions_data() {
            return options_data;
        }

        public void setOptions_data(List<MultiOptionsGoodsPrice> options_data) {
            this.options_data = options_data;
        }

        public List<String> getResource() {
            return resource;
        }

        public void setResource(List<String> resource) {
            this.resource = resource;
        }

        /**
         * These list getters hand back the stored list object, so the caller and this object share
         * it. Each returns null if never set.
         */
        public List<MultiOptionsResult.MultiData> getMulti_data() {
            return multi_data;
        }

        public void setMulti_data(List<MultiOptionsResult.MultiData> multi_data) {
            this.multi_data = multi_data;
        }

        public List<GoodsDetail.FieldData> getField_data() {
            return field_data;
        }

        public void setField_data(List<GoodsDetail.FieldData> field_data) {
            this.field_data = field_data;
        }

        public List<RelationGoods> getRelation_data() {
            return relation_data;
        }

        public void setRelation_data(List<RelationGoods> relation_data) {
            this.relation_data = relation_data;
        }

        public String getOrigin_type_name() {
            return origin_type_name;
        }

        public void setOrigin_type_name(String origin_type_name) {
            this.origin_type_name = origin_type_name;
        }

        public String getOrigin_type() {
            return origin_type;
        }

        public void setOrigin_type(String origin_type) {
            this.origin_type = origin_type;
        }
    }

}
