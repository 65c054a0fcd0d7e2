/*
 * Models a goods-detail response as plain mutable beans. An outer object carries a code, a
 * message, an action_time string and one NGoodsDetailData payload, and nested types hold the
 * payload's lists and sub-objects. Values are set only through setters and read through getters,
 * and instances share no state. A few getters replace missing values with "" or a fresh empty
 * list, and getOffer_single_price drops non-numeric or non-positive values, so callers of those
 * getters need no null checks while callers of the rest do. Five nested types are inner
 * (non-static) classes that need an enclosing NGoodsDetailResult to be created, whereas
 * PackageList and GoodsDetailPackage are static.
 */
package com.rs.dhb.goods.model;

import com.zenvidex.dhbplugin.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The annotation only silences unused-member warnings and changes nothing at run time. The outer
 * object is a flat holder whose data payload stays null until setData is called.
 */
@SuppressWarnings("unused")
public class NGoodsDetailResult {

    /**
     * code, message and action_time are kept as raw strings; nothing in this class parses,
     * compares or checks them, and their getters may return null.
     */
    private String code;
    private String message;
    private String action_time;
    private NGoodsDetailData data;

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

    public NGoodsDetailData getData() {
        return data;
    }

    public void setData(NGoodsDetailData data) {
        this.data = data;
    }

    /**
     * Holds every field of one goods record. Nearly all values, including the price-, count-, id-
     * and date-named ones, are stored as strings exactly as set, so any numeric use needs parsing
     * by the caller. Being a non-static inner class, each instance is tied to an enclosing
     * NGoodsDetailResult and is built from one, e.g. result.new NGoodsDetailData(). Only getPrice
     * and getOffer_single_price change what they return; every other getter hands back the stored
     * value, null included.
     */
    public class NGoodsDetailData {
        private String is_double_sell;
        private String units;
        private String is_share;
        private String show_number;
        private String options_id;
        private String is_follow;
        private String number;
        /**
         * Entries here use NOptionsResult.NumberPrice, while MultiOptionsGoodsPrice keeps its own
         * number_price as OptionsPrice pairs, so the two lists are not interchangeable.
         */
        private List<NOptionsResult.NumberPrice> number_price;
        private String max_order;
        private String price_count;
        private String inventory_control;
        private String available_number;
        /**
         * Name/value pairs of this file's OptionsPrice type, stored and returned as given.
         */
        private List<OptionsPrice> options_str;
        private String goods_price_type;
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
        private String price;
        private String conversion_number;
        private String min_order;
        private String base_barcode;
        private String options;
        private String price_id;
        private String brand_name;
        private String container_units;
        private String order_units;
        private String is_out_of_stock;
        /**
         * A string-to-string map kept as set; no key is read or checked anywhere in this class.
         */
        private Map<String, String> clientType;
        private List<MultiOptionsGoodsPrice> options_data;
        private List<String> resource;
        private List<MultiOptionsResult.MultiData> multi_data;
        private List<GoodsDetail.FieldData> field_data;
        private List<RelationGoods> relation_data;
        private String origin_type;
        private String origin_type_name;
        private List<Promotion> promotion_list;
        private String unit_price;
        private String inventory_control_name;
        private String offer_whole_price;
        private String offer_single_price;
        /**
         * These two strings are stored apart from the collaborator object below; setting one never
         * updates the other, so both must be kept in step by whoever fills them.
         */
        private String collaborator_name;
        private String collaborator_id;
        private String full_gift_id;
        private String full_gift_name;
        private List<GoodsItem.GoodsNewType> goods_new_type;
        /**
         * The package section may itself be null here, even though GoodsDetailPackage's own
         * getters never return null.
         */
        private GoodsDetailPackage package_list;
        private Collaborator collaborator;
        private String middle_units;
        /**
         * Kept as a string; no conversion between base and middle units is done in this class.
         */
        private String base2middle_unit_rate;
        private List<MultiUnitsBean> units_list;

        public Collaborator getCollaborator() {
            return collaborator;
        }

        public void setCollaborator(Collaborator collaborator) {
            this.collaborator = collaborator;
        }

        /**
         * Returns "" instead of null, so callers can call isEmpty or concatenate without a null
         * check; a stored "" and a missing price therefore look the same.
         */
        public String getPrice() {
            return price == null ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMiddle_units() {
            return middle_units;
        }

        public void setMiddle_units(String middle_units) {
            this.middle_units = middle_units;
        }

        public String getBase2middle_unit_rate() {
            return base2middle_unit_rate;
        }

        public void setBase2middle_unit_rate(String base2middle_unit_rate) {
            this.base2middle_unit_rate = base2middle_unit_rate;
        }

        public List<MultiUnitsBean> getUnits_list() {
            return units_list;
        }

        public void setUnits_list(List<MultiUnitsBean> units_list) {
            this.units_list = units_list;
        }

        public String getIs_double_sell() {
            return is_double_sell;
        }

        public void setIs_double_sell(String is_double_sell) {
            this.is_double_sell = is_double_sell;
        }

        public GoodsDetailPackage getPackage_list() {
            return package_list;
        }

        public void setPackage_list(GoodsDetailPackage package_list) {
            this.package_list = package_list;
        }

        public List<GoodsItem.GoodsNewType> getGoods_new_type() {
            return goods_new_type;
        }

        public void setGoods_new_type(List<GoodsItem.GoodsNewType> goods_new_type) {
            this.goods_new_type = goods_new_type;
        }

        public String getFull_gift_id() {
            return full_gift_id;
        }

        public void setFull_gift_id(String full_gift_id) {
            this.full_gift_id = full_gift_id;
        }

        public String getFull_gift_name() {
            return full_gift_name;
        }

        public void setFull_gift_name(String full_gift_name) {
            this.full_gift_name = full_gift_name;
        }

        public String getCollaborator_name() {
            return collaborator_name;
        }

        public void setCollaborator_name(String collaborator_name) {
            this.collaborator_name = collaborator_name;
        }

        public String getCollaborator_id() {
            return collaborator_id;
        }

        public void setCollaborator_id(String collaborator_id) {
            this.collaborator_id = collaborator_id;
        }

        /**
         * Yields the stored string only when it passes the plugin StringUtils.isNumeric check and
         * then parses as a double above zero; otherwise it returns "". The && short-circuits, so
         * Double.valueOf runs only after isNumeric accepts the text. For example, a stored "8"
         * that isNumeric accepts parses to 8.0 and comes back as "8", while "0" parses to 0.0,
         * fails the > 0 test and comes back as "", so a zero price and a missing price both read
         * as empty.
         */
        public String getOffer_single_price() {
            return StringUtils.isNumeric(offer_single_price) && Double.valueOf(offer_single_price) > 0
                    ? offer_single_price : "";
        }

        public void setOffer_single_price(String offer_single_price) {
            this.offer_single_price = offer_single_price;
        }

        /**
         * Unlike the single-price getter above, nothing is filtered here: zero, negative,
         * non-numeric or null values pass through unchanged.
         */
        public String getOffer_whole_price() {
            return offer_whole_price;
        }

        public void setOffer_whole_price(String offer_whole_price) {
            this.offer_whole_price = offer_whole_price;
        }

        public String getInventory_control_name() {
            return inventory_control_name;
        }

        public void setInventory_control_name(String inventory_control_name) {
            this.inventory_control_name = inventory_control_name;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public List<Promotion> getPromotion_list() {
            return promotion_list;
        }

        public void setPromotion_list(List<Promotion> promotion_list) {
            this.promotion_list = promotion_list;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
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

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public List<NOptionsResult.NumberPrice> getNumber_price() {
            return number_price;
        }

        public void setNumber_price(List<NOptionsResult.NumberPrice> number_price) {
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

        public String getGoods_price_type() {
            return goods_price_type;
        }

        public void setGoods_price_type(String goods_price_type) {
            this.goods_price_type = goods_price_type;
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

        public Map<String, String> getClientType() {
            return clientType;
        }

        public void setClientType(Map<String, String> clientType) {
            this.clientType = clientType;
        }

        /**
         * Per-option price rows; each element carries its own options_id, prices, stock figures
         * and tiered lists, independent of the record-level fields of the same names.
         */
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

        public String getOrigin_type() {
            return origin_type;
        }

        public void setOrigin_type(String origin_type) {
            this.origin_type = origin_type;
        }

        public String getOrigin_type_name() {
            return origin_type_name;
        }

        public void setOrigin_type_name(String origin_type_name) {
            this.origin_type_name = origin_type_name;
        }
    }

    /**
     * Generic name/value pair used for options_str, and in MultiOptionsGoodsPrice for both
     * number_price and type_price. Both parts are raw strings with no null defaults. As an inner
     * class, each instance is tied to an enclosing NGoodsDetailResult.
     */
    public class OptionsPrice implements Serializable {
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

    /**
     * One option's price and stock record. Every getter returns its field as stored, so any of
     * them may be null. Quantities such as number, numberGou and available_number are strings and
     * are not compared or validated against one another here.
     */
    public class MultiOptionsGoodsPrice {

        private String options_id;
        private String selling_price;
        private String whole_price;
        private String units;
        private String price_id;
        private String available_number;
        private String numberGou;
        private String number;
        /**
         * Both this list and type_price reuse the plain OptionsPrice pair rather than a dedicated
         * type, so what name and value mean is left to the code that reads them.
         */
        private List<OptionsPrice> number_price;
        private List<OptionsPrice> type_price;
        private String picture;

        public List<OptionsPrice> getType_price() {
            return type_price;
        }

        public void setType_price(List<OptionsPrice> type_price) {
            this.type_price = type_price;
        }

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
     * Short record of one promotion on the goods: id, name and type strings, all returned exactly
     * as stored, possibly null.
     */
    public class Promotion implements Serializable {
        private String promotion_id;
        private String promotion_name;
        private String promotion_type;

        /**
         * Explicit no-argument constructor that adds nothing to the default one; as an inner class
         * it still needs an enclosing NGoodsDetailResult to be called.
         */
        public Promotion() {
        }

        public String getPromotion_id() {
            return promotion_id;
        }

        public void setPromotion_id(String promotion_id) {
            this.promotion_id = promotion_id;
        }

        public String getPromotion_name() {
            return promotion_name;
        }

        public void setPromotion_name(String promotion_name) {
            this.promotion_name = promotion_name;
        }

        public String getPromotion_type() {
            return promotion_type;
        }

        public void setPromotion_type(String promotion_type) {
            this.promotion_type = promotion_type;
        }
    }

    /**
     * Contact details for a collaborator. Unlike most types here, every getter maps null to "", so
     * a freshly created instance reads as four empty strings.
     */
    public class Collaborator implements Serializable {
        private String contact;
        private String phone;
        private String collaborator_name;

        public String getCollaborator_id() {
            return collaborator_id == null ? "" : collaborator_id;
        }

        public void setCollaborator_id(String collaborator_id) {
            this.collaborator_id = collaborator_id;
        }

        /**
         * Declared below its accessors; field order in Java has no effect on behaviour.
         */
        private String collaborator_id;

        public String getContact() {
            return contact == null ? "" : contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCollaborator_name() {
            return collaborator_name == null ? "" : collaborator_name;
        }

        public void setCollaborator_name(String collaborator_name) {
            this.collaborator_name = collaborator_name;
        }


    }

    /**
     * Static nested pair of package id and name; both getters return "" for null. Being static, it
     * can be created without an enclosing instance, e.g. new NGoodsDetailResult.PackageList().
     */
    public static class PackageList implements Serializable {
        private String package_id;
        private String package_name;

        public String getPackage_id() {
            return package_id == null ? "" : package_id;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public String getPackage_name() {
            return package_name == null ? "" : package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }
    }

    /**
     * Static container for the package section: a count string, a save_money string and a list of
     * DetailPackage entries. None of its getters return null.
     */
    public static class GoodsDetailPackage {

        private String count;
        private List<DetailPackage> list;

        /**
         * Returns "" when no amount was set; any stored string, "0" included, comes back
         * unchanged.
         */
        public String getSave_money() {
            return save_money == null ? "" : save_money;
        }

        public void setSave_money(String save_money) {
            this.save_money = save_money;
        }

        private String save_money;

        /**
         * When list is null this builds a new empty ArrayList on every call without storing it, so
         * items added to the returned list are lost and two calls return different objects; to
         * keep entries, call setList first. When list is set, the stored list itself is returned,
         * so changes made through it are seen by later calls.
         */
        public List<DetailPackage> getList() {
            return list == null ? new ArrayList<>() : list;
        }

        public void setList(List<DetailPackage> list) {
            this.list = list;
        }

        /**
         * count is a string and is never checked against list.size(); a missing count reads as "",
         * not "0".
         */
        public String getCount() {
            return count == null ? "" : count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * One package entry holding its id and picture strings. Static, so it needs no enclosing
         * instance.
         */
        public static class DetailPackage {

            private String package_id;
            private List<String> goods_picture;

            public String getPackage_id() {
                return package_id == null ? "" : package_id;
            }

            public void setPackage_id(String package_id) {
                this.package_id = package_id;
            }

            /**
             * Same pattern as getList: a null field yields a fresh, unsaved empty list on each
             * call, so callers that add pictures must go through setGoods_picture for them to
             * persist.
             */
            public List<String> getGoods_picture() {
                return goods_picture == null ? new ArrayList<>() : goods_picture;
            }

            public void setGoods_picture(List<String> goods_picture) {
                this.goods_picture = goods_picture;
            }
        }
    }
}
