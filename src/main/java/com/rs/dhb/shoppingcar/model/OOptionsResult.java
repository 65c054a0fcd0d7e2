/*
 * Models a result with code, message, action time and a data payload that describes one goods
 * order line and its option choices. OOptionsData ties the parts together: one GoodsOrder, a list
 * of FirstOption entries, and a map from string keys to lists of MOptions. Every nested class is a
 * non-static inner class, so code that builds one directly needs an enclosing OOptionsResult
 * instance. Some getters turn null into "" or an empty list, and others return fields exactly as
 * stored. A few getters also write to their field: MOptions.getCar_num copies number into car_num,
 * and GoodsOrder.getIs_selected stores "F" when the value is blank.
 */
package com.rs.dhb.shoppingcar.model;

import com.rs.dhb.goods.model.NOptionsResult;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 整单跟单品有关
 */
public class OOptionsResult {
    /**
     * The outer getters return code, message and action_time as stored, so a missing value reads
     * as null rather than "".
     */
    private String code;
    private String message;
    private String action_time;
    /**
     * Stays null until setData is called; callers reaching goods_order or the option collections
     * must check it first.
     */
    private OOptionsData data;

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

    public OOptionsData getData() {
        return data;
    }

    public void setData(OOptionsData data) {
        this.data = data;
    }

    /**
     * 第一组规格
     */
    public class FirstOption {
        /**
         * Both fields are plain strings with raw getters; nothing here checks them against
         * MOptions ids.
         */
        private String options_id;
        private String options_name;

        public String getOptions_id() {
            return options_id;
        }

        public void setOptions_id(String options_id) {
            this.options_id = options_id;
        }

        public String getOptions_name() {
            return options_name;
        }

        public void setOptions_name(String options_name) {
            this.options_name = options_name;
        }
    }

    /**
     * 第二组规格
     */
    public class MOptions {

        /**
         * Kept as text; this class doesn't interpret or convert the out-of-stock value.
         */
        private String is_out_of_stock;
        private String options_id;
        private String options_name;
        private String price_id;
        private String selling_price;
        private String units;
        private String whole_price;
        /**
         * Available quantity is stored as a string, with no parsing or range check in this class.
         */
        private String available_number;
        /**
         * Also the fallback source for car_num: getCar_num copies it in when car_num is still
         * null.
         */
        private String number;
        /**
         * Filled lazily by getCar_num; once it holds a value, later changes to number no longer
         * reach it.
         */
        private String car_num;
        private String show_number;// 在购物车显示的数量
        /**
         * Tiered price entries reuse the NumberPrice type from NOptionsResult; the getter returns
         * the list as stored, possibly null.
         */
        private List<NOptionsResult.NumberPrice> number_price;
        private boolean isNotOK;// 是否不满足下单条件
        private boolean canNotReadNum;// 是否不能读写购物车数量

        public String getIs_out_of_stock() {
            return is_out_of_stock;
        }

        public void setIs_out_of_stock(String is_out_of_stock) {
            this.is_out_of_stock = is_out_of_stock;
        }

        /**
         * Besides its own meaning, this flag controls whether getCar_num may fall back to number.
         */
        public boolean isCanNotReadNum() {
            return canNotReadNum;
        }

        public void setCanNotReadNum(boolean canNotReadNum) {
            this.canNotReadNum = canNotReadNum;
        }

        public String getShow_number() {
            return show_number;
        }

        public void setShow_number(String show_number) {
            this.show_number = show_number;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public boolean isNotOK() {
            return isNotOK;
        }

        /**
         * The accessor pair is named isNotOK/setNotOK while the field is isNotOK; the setter
         * assigns without this because the names differ.
         */
        public void setNotOK(boolean notOK) {
            isNotOK = notOK;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        /**
         * Returns car_num, first filling it from number when it is null and the read is allowed.
         * Example: car_num null, canNotReadNum false, number "3" gives "3" and stores it; a later
         * setNumber("5") still leaves getCar_num returning "3". With canNotReadNum true and
         * car_num null, the result is null.
         */
        public String getCar_num() {
            // Both conditions must hold: an existing car_num is never overwritten, and a blocked
            // read returns the null field untouched.
            if ((car_num == null) && (!isCanNotReadNum())) {
                car_num = getNumber();
            }
            return car_num;
        }

        /**
         * Passing null here clears the cached value, so the next getCar_num call can copy number
         * again.
         */
        public void setCar_num(String car_num) {
            this.car_num = car_num;
        }

        public String getOptions_name() {
            return options_name;
        }

        public void setOptions_name(String options_name) {
            this.options_name = options_name;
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

        public String getAvailable_number() {
            return available_number;
        }

        public void setAvailable_number(String available_number) {
            this.available_number = available_number;
        }

        public List<NOptionsResult.NumberPrice> getNumber_price() {
            return number_price;
        }

        public void setNumber_price(List<NOptionsResult.NumberPrice> number_price) {
            this.number_price = number_price;
        }
    }

    /**
     * 包装商品的组成商品
     */
    public class PackageGoods {

        /**
         * Each PackageGoods getter below swaps null for "", so callers can concatenate or compare
         * without null checks. The field itself stays null.
         */
        private String goods_id;
        private String price_id;
        private String goods_name;
        private String goods_picture;
        private String options_name;
        private String goods_number;
        private String is_out_of_stock;

        /**
         * Like every other field of this class, base_units is read through a getter that returns
         * "" for null.
         */
        private String base_units;
        public String getGoods_id() {
            return goods_id==null?"":goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getPrice_id() {
            return price_id==null?"":price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public String getGoods_name() {
            return goods_name==null?"":goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_picture() {
            return goods_picture==null?"":goods_picture;
        }

        public void setGoods_picture(String goods_picture) {
            this.goods_picture = goods_picture;
        }

        public String getOptions_name() {
            return options_name==null?"":options_name;
        }

        public void setOptions_name(String options_name) {
            this.options_name = options_name;
        }

        public String getIs_out_of_stock() {
            return is_out_of_stock==null?"":is_out_of_stock;
        }

        public void setIs_out_of_stock(String is_out_of_stock) {
            this.is_out_of_stock = is_out_of_stock;
        }
        /**
         * The count is kept as text, and a missing count reads as "" rather than "0".
         */
        public String getGoods_number() {
            return goods_number==null?"":goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }


        public String getBase_units() {
            return base_units==null?"":base_units;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }
    }

    /**
     * A plain holder for one promotion on a goods order line. All getters return the stored
     * values, so any field may be null.
     */
    public class CartPromotion{
        private String promotion_id;
        private String promotion_name;
        private String promotion_type;
        /**
         * Count is held as a string, not parsed here.
         */
        private String goods_counts;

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

        public String getGoods_counts() {
            return goods_counts;
        }

        public void setGoods_counts(String goods_counts) {
            this.goods_counts = goods_counts;
        }
    }

    /**
     * Holds one goods order line. The getters come in two kinds: type, package fields, save_money,
     * number, collaborator_ok and top-category fields return "" for null, while most others return
     * null. getLimit_ok converts to a boolean, and getIs_selected defaults to "F". Although it
     * implements Serializable, instances belong to an enclosing OOptionsResult.
     */
    public class GoodsOrder implements Serializable {

        /**
         * Unit conversion rate kept as a string; nothing in this class parses or applies it.
         */
        private String base2middle_unit_rate;
        private String middle_units;
        private String is_group_selected;
        private String goods_type;
        private String collaborator_contact;
        private String goods_name;
        private String collaborator_phone;
        private String goods_model;
        private String goods_number;
        private String options;
        private String goods_picture;
        private String order_units;
        private String base_units;
        private String container_units;
        private String conversion_number;
        private String limit_notice;
        private String min_order;
        private String max_order;
        private String price_count;
        private String goods_num;
        private String collaborator_ok;
        private String goods_id;
        private String collaborator_id;
        private String type;
        private String origin_type;
        private String multi_id;
        private String package_name;
        /**
         * Stored as given, but read back only as a boolean through getLimit_ok.
         */
        private String limit_ok;
        private String package_id;
        private String collaborator_money;
        private String save_money;
        private String is_double_sell;
        private String selling_price;
        private String collaborator_name;
        private String package_amount;
        private String origin_type_name;
        private String top_category_id;
        private String top_category_is_service;
        private String number;
        private String whole_price;
        /**
         * Read through getIs_selected, which replaces a blank value with "F" and keeps it.
         */
        private String is_selected;
        private String reason;
        private String package_key;
        private String inventory_control;
       private String is_out_of_stock;

        /**
         * Exposed through the accessor is_remark() and setter setIs_remark.
         */
        private boolean is_remark;
        /**
         * These flags start false explicitly, the same as the Java default. A setter is their only
         * other input.
         */
        private boolean isGroupTitleShown=false;
        /**
         * getPackage_goods shields callers from null, but single_data, option_data and promotion
         * are returned raw.
         */
        private List<PackageGoods> package_goods;
        /**
         * The option types come from OCartResult, not from the MOptions class in this file.
         */
        private OCartResult.OCartoption single_data;
        private List<OCartResult.OCartoption> option_data;
        private List<CartPromotion> promotion;
        private boolean isShowOptions=false;
        private boolean ignore_available=false;
        private boolean isEidt=false;



        /**
         * Top-category getters return "" for null so string comparisons on them can't throw.
         */
        public String getTop_category_id() {
            return top_category_id==null?"":top_category_id;
        }

        public void setTop_category_id(String top_category_id) {
            this.top_category_id = top_category_id;
        }

        public String getTop_category_is_service() {
            return top_category_is_service==null?"":top_category_is_service;
        }

        public void setTop_category_is_service(String top_category_is_service) {
            this.top_category_is_service = top_category_is_service;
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

        public String getIs_double_sell() {
            return is_double_sell;
        }

        public void setIs_double_sell(String is_double_sell) {
            this.is_double_sell = is_double_sell;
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

        public String getCollaborator_phone() {
            return collaborator_phone;
        }

        public void setCollaborator_phone(String collaborator_phone) {
            this.collaborator_phone = collaborator_phone;
        }

        public String getCollaborator_contact() {
            return collaborator_contact;
        }

        public void setCollaborator_contact(String collaborator_contact) {
            this.collaborator_contact = collaborator_contact;
        }

        /**
         * Gives true only when the stored string is exactly "T". A null, "F", "t" or any other
         * text gives false. The setter takes a String while the getter returns boolean, so copying
         * the value needs a conversion back to text.
         */
        public boolean getLimit_ok() {
            return "T".equals(limit_ok) ;
        }

        public void setLimit_ok(String limit_ok) {
            this.limit_ok = limit_ok;
        }

        public String getLimit_notice() {
            return limit_notice;
        }

        public void setLimit_notice(String limit_notice) {
            this.limit_notice = limit_notice;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }
        /**
         * Null becomes "" here and in the package getters below, so an unset package reads the
         * same as an empty one.
         */
        public String getPackage_key() {
            return package_key==null?"":package_key;
        }

        public void setPackage_key(String package_key) {
            this.package_key = package_key;
        }
        public String getType() {
            return type==null?"":type;
        }

        public void setType(String type) {
            this.type = type;
        }
        public String getPackage_name() {
            return package_name==null?"":package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }
        public String getPackage_id() {
            return package_id==null?"":package_id;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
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
        /**
         * Unlike MOptions.getNumber, this getter returns "" instead of null.
         */
        public String getNumber() {
            return number==null?"":number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
        /**
         * When the field is null this returns a new empty list that isn't stored, so items added
         * to it are lost. Call setPackage_goods to attach a list.
         */
        public List<PackageGoods> getPackage_goods() {
            return package_goods==null?new ArrayList<PackageGoods>():package_goods;
        }

        public void setPackage_goods(List<PackageGoods> package_goods) {
            this.package_goods = package_goods;
        }

        /**
         * Returned as text with null mapped to ""; no boolean conversion is done, unlike limit_ok.
         */
        public String getCollaborator_ok() {
            return collaborator_ok==null?"":collaborator_ok;
        }

        public void setCollaborator_ok(String collaborator_ok) {
            this.collaborator_ok = collaborator_ok;
        }

        public boolean is_remark() {
            return is_remark;
        }

        public void setIs_remark(boolean is_remark) {
            this.is_remark = is_remark;
        }

        public boolean isGroupTitleShown() {
            return isGroupTitleShown;
        }

        public void setGroupTitleShown(boolean groupTitleShown) {
            isGroupTitleShown = groupTitleShown;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
        public String getIs_selected() {
            // The read also writes: a value that StringUtils.isNullOrEmpty accepts is replaced in
            // the field by "F", so later reads return "F" too.
            if (StringUtils.isNullOrEmpty(is_selected))is_selected="F";
            return is_selected;
        }

        public void setIs_selected(String is_selected) {
            this.is_selected = is_selected;
        }
        public String getCollaborator_id() {
            return collaborator_id;
        }

        public void setCollaborator_id(String collaborator_id) {
            this.collaborator_id = collaborator_id;
        }
        public String getCollaborator_name() {
            return collaborator_name;
        }

        public void setCollaborator_name(String collaborator_name) {
            this.collaborator_name = collaborator_name;
        }
        public String getCollaborator_money() {
            return collaborator_money;
        }

        public void setCollaborator_money(String collaborator_money) {
            this.collaborator_money = collaborator_money;
        }
        public String getIs_group_selected() {
            return is_group_selected;
        }

        public void setIs_group_selected(String is_group_selected) {
            this.is_group_selected = is_group_selected;
        }

        /**
         * Accessor pair for the isEidt flag, named as the field is.
         */
        public boolean isEidt() {
            return isEidt;
        }

        public void setEidt(boolean eidt) {
            isEidt = eidt;
        }
        /**
         * May be null; nothing here builds a default option.
         */
        public OCartResult.OCartoption getSingle_data() {
            return single_data;
        }

        public void setSingle_data(OCartResult.OCartoption single_data) {
            this.single_data = single_data;
        }

        /**
         * Returned as stored, so callers must handle null here, unlike getPackage_goods.
         */
        public List<CartPromotion> getPromotion() {
            return promotion;
        }

        public void setPromotion(List<CartPromotion> promotion) {
            this.promotion = promotion;
        }

        public boolean isIgnore_available() {
            return ignore_available;
        }

        public void setIgnore_available(boolean ignore_available) {
            this.ignore_available = ignore_available;
        }
        public boolean isShowOptions() {
            return isShowOptions;
        }

        public void setShowOptions(boolean showOptions) {
            isShowOptions = showOptions;
        }

        /**
         * The list is handed out and taken in by reference, and changes through it affect this
         * object.
         */
        public List<OCartResult.OCartoption> getOption_data() {
            return option_data;
        }

        public void setOption_data(List<OCartResult.OCartoption> option_data) {
            this.option_data = option_data;
        }

        public String getInventory_control() {
            return inventory_control;
        }

        public void setInventory_control(String inventory_control) {
            this.inventory_control = inventory_control;
        }
        /**
         * Raw value, possibly null, unlike PackageGoods.getGoods_id, which returns "".
         */
        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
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

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }
        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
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

        public String getOrder_units() {
            return order_units;
        }

        public void setOrder_units(String order_units) {
            this.order_units = order_units;
        }
        /**
         * Minimum and maximum order amounts are kept as text; no bounds are enforced or compared
         * in this class.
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
        /**
         * Stored and returned as given; the class does no unit arithmetic with it.
         */
        public String getConversion_number() {
            return conversion_number;
        }

        public void setConversion_number(String conversion_number) {
           this.conversion_number = conversion_number;
        }
        public String getPrice_count() {
            return price_count;
        }

        public void setPrice_count(String price_count) {
            this.price_count = price_count;
        }
        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }
        /**
         * Raw here, while the same field on PackageGoods reads as "" when null.
         */
        public String getIs_out_of_stock() {
            return is_out_of_stock;
        }

        public void setIs_out_of_stock(String is_out_of_stock) {
            this.is_out_of_stock = is_out_of_stock;
        }
    }

    /**
     * Groups what the outer data field carries: the order line, the first-level option list, and
     * second-level options grouped under string keys.
     */
    public class OOptionsData {
        private GoodsOrder goods_order;
        private List<FirstOption> first_option;
        /**
         * Each key maps to its own MOptions list. The map is stored and returned by reference,
         * with no copying or key checks.
         */
        private Map<String, List<MOptions>> second_option;

        public GoodsOrder getGoods_order() {
            return goods_order;
        }

        /**
         * The parameter is named as a list but takes a single GoodsOrder, which is stored
         * directly.
         */
        public void setGoods_order(GoodsOrder goods_orderList) {
            this.goods_order = goods_orderList;
        }
        public List<FirstOption> getFirst_option() {
            return first_option;
        }

        public void setFirst_option(List<FirstOption> first_options) {
            this.first_option = first_options;
        }

        public Map<String, List<MOptions>> getSecond_option() {
            return second_option;
        }

        public void setSecond_option(Map<String, List<MOptions>> second_options) {
            this.second_option = second_options;
        }
    }
}
