/*
 * Models an option-list result: a code, message and action_time envelope around an NOptionsData
 * that holds one GoodsOrder summary, a list of FirstOption entries and a map from String keys to
 * lists of NOptions rows, with one NumberPrice list per row. Prices, quantities and flags are
 * mostly kept as strings and returned without parsing. Many getters return "" in place of null so
 * callers can concatenate or compare without a null check, while others return null as stored. The
 * min_order getters and NOptions.getOrder_units read the static MOrderValetActivity.isOrderMode at
 * each call, so their result depends on that shared flag at read time. NOptions also fills its
 * cart quantity lazily: getCar_num copies number into car_num, and getCalculate_cart_num then
 * copies car_num into its own field.
 */
package com.rs.dhb.goods.model;

import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.placeod.model.MCartResult;

/**
 * Outer envelope; every getter here returns the stored value unchanged, so data stays null until
 * setData is called.
 */
public class NOptionsResult {

    private String code;
    private String message;
    private String action_time;
    private NOptionsData data;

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

    public NOptionsData getData() {
        return data;
    }

    public void setData(NOptionsData data) {
        this.data = data;
    }

    /**
     * Bundles the item summary with two levels of options; second_option maps each String key to
     * its own list of NOptions rows.
     */
    public static class NOptionsData implements Serializable{
        private GoodsOrder goods_order;

        public GoodsOrder getGoods_order() {
            return goods_order;
        }

        public void setGoods_order(GoodsOrder goods_order) {
            this.goods_order = goods_order;
        }

        private List<FirstOption> first_option;
        /**
         * Nothing here ties these keys to the options_id values in first_option; both collections
         * are stored and returned exactly as set.
         */
        private Map<String, List<NOptions>> second_option;

        public List<FirstOption> getFirst_option() {
            return first_option;
        }

        public void setFirst_option(List<FirstOption> first_option) {
            this.first_option = first_option;
        }

        public Map<String, List<NOptions>> getSecond_option() {
            return second_option;
        }

        public void setSecond_option(Map<String, List<NOptions>> second_option) {
            this.second_option = second_option;
        }
    }

    /**
     * Item-level summary. Null handling differs per getter: middle_offer_price, subtitle,
     * middle_unit_whole_price, big_unit_whole_price, is_double_sell, middle_barcode and
     * translation read as "" when null, while the remaining String getters return null unchanged,
     * and min_order is masked outside order mode.
     */
    public static class GoodsOrder implements Serializable{
        private String goods_id;
        private String multi_id;
        private String goods_type;
        private String goods_name;
        private String goods_num;
        private String goods_model;
        private String goods_picture;
        private String order_units;
        /**
         * Only read through getMin_order, which can replace it with "0", so the stored value and
         * the value callers see may differ.
         */
        private String min_order;
        private String max_order;
        private String base_units;
        private String container_units;
        private String conversion_number;
        private String base2middle_unit_rate;

        private String selling_price;
        private String whole_price;
        private String offer_single_price;
        private String offer_price;

        private String middle_units;
        private String price_count;
        private String options;
        private String inventory_control;

        /**
         * Substitutes "" for null so a missing price can be shown or compared without a null
         * check; the field itself stays null.
         */
        public String getMiddle_offer_price() {
            return middle_offer_price == null ? "" : middle_offer_price;
        }

        public void setMiddle_offer_price(String middle_offer_price) {
            this.middle_offer_price = middle_offer_price;
        }

        private String middle_offer_price ;

        public String getSubtitle() {
            return subtitle == null ? "" : subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        private String subtitle ;

        public String getMiddle_unit_whole_price() {
            return middle_unit_whole_price == null ? "" : middle_unit_whole_price;
        }

        public void setMiddle_unit_whole_price(String middle_unit_whole_price) {
            this.middle_unit_whole_price = middle_unit_whole_price;
        }

        private String middle_unit_whole_price ;

        public String getBig_unit_whole_price() {
            return big_unit_whole_price == null ? "" : big_unit_whole_price;
        }

        public void setBig_unit_whole_price(String big_unit_whole_price) {
            this.big_unit_whole_price = big_unit_whole_price;
        }

        private String big_unit_whole_price;

        /**
         * Unlike its neighbours, this getter does no null substitution, so callers must handle
         * null themselves.
         */
        public String getIs_diff_price() {
            return is_diff_price;
        }

        public void setIs_diff_price(String is_diff_price) {
            this.is_diff_price = is_diff_price;
        }

        private String is_diff_price;

        /**
         * Returns "" rather than null when the flag was never set, so an unset flag and an empty
         * flag read the same.
         */
        public String getIs_double_sell() {
            return is_double_sell == null ? "" : is_double_sell;
        }

        public void setIs_double_sell(String is_double_sell) {
            this.is_double_sell = is_double_sell;
        }

        private String is_double_sell;


        public String getMiddle_barcode() {
            return middle_barcode == null ? "" : middle_barcode;
        }

        public void setMiddle_barcode(String middle_barcode) {
            this.middle_barcode = middle_barcode;
        }

        private String middle_barcode;

        /**
         * Same null-to-"" rule as the other display fields above.
         */
        public String getTranslation() {
            return translation == null ? "" : translation;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }

        private String translation ;
        /**
         * Returned raw by getIs_out_of_stock, null included.
         */
        private String is_out_of_stock;

        public List<GoodsItem.GoodsNewType> getGoods_new_type() {
            return goods_new_type;
        }

        public void setGoods_new_type(List<GoodsItem.GoodsNewType> goods_new_type) {
            this.goods_new_type = goods_new_type;
        }

        private List<GoodsItem.GoodsNewType> goods_new_type;
        /**
         * Primitive flag, so it reads false until setPutAway is called; the accessors drop the
         * "is" prefix of the field in the setter name.
         */
        private boolean isPutAway;

        public boolean isPutAway() {
            return isPutAway;
        }

        public void setPutAway(boolean putAway) {
            isPutAway = putAway;
        }

        /**
         * Returned raw here, whereas NOptions formats its offer_single_price through CommonUtils
         * on every read.
         */
        public String getOffer_single_price() {
            return offer_single_price;
        }

        public void setOffer_single_price(String offer_single_price) {
            this.offer_single_price = offer_single_price;
        }

        public String getOffer_price() {
            return offer_price;
        }

        public void setOffer_price(String offer_price) {
            this.offer_price = offer_price;
        }

        public List<NGoodsDetailResult.Promotion> getPromotion_list() {
            return promotion_list;
        }

        public void setPromotion_list(List<NGoodsDetailResult.Promotion> promotion_list) {
            this.promotion_list = promotion_list;
        }

        private List<NGoodsDetailResult.Promotion> promotion_list;

        public boolean isIgnore_available() {
            return ignore_available;
        }

        public void setIgnore_available(boolean ignore_available) {
            this.ignore_available = ignore_available;
        }

        /**
         * Defaults to false when never set.
         */
        private boolean ignore_available;

        public boolean isShowOptions() {
            return isShowOptions;
        }

        public void setShowOptions(boolean showOptions) {
            isShowOptions = showOptions;
        }

        /**
         * Defaults to false when never set; toggled only through setShowOptions.
         */
        private boolean isShowOptions;

        /**
         * Option rows typed with the cart model's option class, held alongside the NOptions lists
         * in NOptionsData.
         */
        public List<MCartResult.MCartoption> getOption_data() {
            return option_data;
        }

        public void setOption_data(List<MCartResult.MCartoption> option_data) {
            this.option_data = option_data;
        }

        private List<MCartResult.MCartoption> option_data;

        public String getInventory_control() {
            return inventory_control;
        }

        public void setInventory_control(String inventory_control) {
            this.inventory_control = inventory_control;
        }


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
         * Reads the static MOrderValetActivity.isOrderMode on every call: when it is true the
         * stored min_order is returned, possibly null; when it is false "0" is returned whatever
         * was set. For example, after setMin_order("5") this reads "5" with the flag on and "0"
         * with it off, and can change between two calls if the flag flips.
         */
        public String getMin_order() {
            return MOrderValetActivity.isOrderMode ? min_order : "0";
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

        public String getMiddle_units() {
            return middle_units;
        }

        public void setMiddle_units(String middle_units) {
            this.middle_units = middle_units;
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

        public void setConversion_number(String conversion_number) {
            this.conversion_number = conversion_number;
        }

        public String getBase2middle_unit_rate() {
            return base2middle_unit_rate;
        }

        public void setBase2middle_unit_rate(String base2middle_unit_rate) {
            this.base2middle_unit_rate = base2middle_unit_rate;
        }

        /**
         * Returned as stored; no count is computed from the price fields.
         */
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

        public String getIs_out_of_stock() {
            return is_out_of_stock;
        }

        public void setIs_out_of_stock(String is_out_of_stock) {
            this.is_out_of_stock = is_out_of_stock;
        }
    }

    /**
     * First option level; all four values are plain strings returned as stored, null included.
     */
    public static class FirstOption implements Serializable{
        private String options_num;
        private String options_id;
        private String options_name;
        private String goods_picture;

        public String getOptions_num() {
            return options_num;
        }

        public void setOptions_num(String options_num) {
            this.options_num = options_num;
        }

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

        public String getGoods_picture() {
            return goods_picture;
        }

        public void setGoods_picture(String goods_picture) {
            this.goods_picture = goods_picture;
        }
    }

    /**
     * One second-level option row carrying prices, units, stock and cart quantity. Getters
     * transform reads in three ways: "" for null, formatting through
     * CommonUtils.formatPriceString, or an order-mode dependent default; getCar_num and
     * getCalculate_cart_num also write back to their fields when read.
     */
    public static class NOptions implements Serializable{
        /**
         * Fallback source for car_num; copied by getCar_num only while car_num is still null and
         * canNotReadNum is false.
         */
        private String number;

        public boolean isNotOK() {
            return isNotOK;
        }

        public void setNotOK(boolean notOK) {
            isNotOK = notOK;
        }

        /**
         * Primitive flag, false until setNotOK is called.
         */
        private boolean isNotOK;
        private String show_number;
        private String price_id;

        /**
         * Returns "" for a null picture so display code need not check for null.
         */
        public String getGoods_picture() {
            return goods_picture == null ? "" : goods_picture;
        }

        public void setGoods_picture(String goods_picture) {
            this.goods_picture = goods_picture;
        }

        private String goods_picture ;

        /**
         * Both cart unit prices read as "" when null, unlike getCart_price, which returns null as
         * stored.
         */
        public String getCart_middle_price() {
            return cart_middle_price == null ? "" : cart_middle_price;
        }

        public void setCart_middle_price(String cart_middle_price) {
            this.cart_middle_price = cart_middle_price;
        }

        public String getCart_big_price() {
            return cart_big_price == null ? "" : cart_big_price;
        }

        public void setCart_big_price(String cart_big_price) {
            this.cart_big_price = cart_big_price;
        }

        private String cart_middle_price ;
        private String cart_big_price ;

        public String getOffer_price() {
            return offer_price == null ? "" : offer_price;
        }

        public void setOffer_price(String offer_price) {
            this.offer_price = offer_price;
        }

        private String offer_price ;

        public String getMiddle_offer_price() {
            return middle_offer_price == null ? "" : middle_offer_price;
        }

        public void setMiddle_offer_price(String middle_offer_price) {
            this.middle_offer_price = middle_offer_price;
        }

        private String middle_offer_price ;

        /**
         * When MOrderValetActivity.isOrderMode is false this returns the literal "base_units" and
         * ignores the stored value; when true it returns the stored order_units with no null
         * substitution, so null can come back only in order mode.
         */
        public String getOrder_units() {
            return MOrderValetActivity.isOrderMode ? order_units : "base_units";
        }

        public void setOrder_units(String order_units) {
            this.order_units = order_units;
        }

        private String order_units ;

        /**
         * Same rule as GoodsOrder.getMin_order: the stored value in order mode, otherwise "0".
         */
        public String getMin_order() {
            return MOrderValetActivity.isOrderMode ? min_order : "0";
        }

        public void setMin_order(String min_order) {
            this.min_order = min_order;
        }

        private String min_order ;

        /**
         * Returned as stored, with no copy and no null substitution.
         */
        public List<MultiUnitsBean> getUnits_list() {
            return units_list;
        }

        public void setUnits_list(List<MultiUnitsBean> units_list) {
            this.units_list = units_list;
        }

        private List<MultiUnitsBean> units_list ;

        public String getSubtitle() {
            return subtitle == null ? "" : subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        private String subtitle ;

        public String getMiddle_unit_whole_price() {
            return middle_unit_whole_price == null ? "" : middle_unit_whole_price;
        }

        public void setMiddle_unit_whole_price(String middle_unit_whole_price) {
            this.middle_unit_whole_price = middle_unit_whole_price;
        }

        private String middle_unit_whole_price ;

        public String getBig_unit_whole_price() {
            return big_unit_whole_price == null ? "" : big_unit_whole_price;
        }

        public void setBig_unit_whole_price(String big_unit_whole_price) {
            this.big_unit_whole_price = big_unit_whole_price;
        }

        private String big_unit_whole_price ;

        public String getIs_double_sell() {
            return is_double_sell == null ? "" : is_double_sell;
        }

        public void setIs_double_sell(String is_double_sell) {
            this.is_double_sell = is_double_sell;
        }

        private String is_double_sell ;

        /**
         * Returns "" for null, so an empty string means either unset or explicitly empty.
         */
        public String getMiddle_units() {
            return middle_units == null ? "" : middle_units;
        }

        public void setMiddle_units(String middle_units) {
            this.middle_units = middle_units;
        }

        private String middle_units ;

        /**
         * Kept as a string; any numeric rate must be parsed by the caller, and an unset rate
         * arrives as "".
         */
        public String getBase2middle_unit_rate() {
            return base2middle_unit_rate == null ? "" : base2middle_unit_rate;
        }

        public void setBase2middle_unit_rate(String base2middle_unit_rate) {
            this.base2middle_unit_rate = base2middle_unit_rate;
        }

        private String base2middle_unit_rate ;

        public String getMiddle_barcode() {
            return middle_barcode == null ? "" : middle_barcode;
        }

        public void setMiddle_barcode(String middle_barcode) {
            this.middle_barcode = middle_barcode;
        }

        private String middle_barcode;

        /**
         * Returned exactly as set, null included.
         */
        public String getZsUnit() {
            return zsUnit;
        }

        public void setZsUnit(String zsUnit) {
            this.zsUnit = zsUnit;
        }

        private String zsUnit ;

        public String getZsNum() {
            return zsNum;
        }

        public void setZsNum(String zsNum) {
            this.zsNum = zsNum;
        }

        private String zsNum ;

        /**
         * Passes the stored value through CommonUtils.formatPriceString on every read, so the
         * getter's output can differ from what setOffer_single_price stored.
         */
        public String getOffer_single_price() {
            return CommonUtils.formatPriceString(offer_single_price);
        }

        public void setOffer_single_price(String offer_single_price) {
            this.offer_single_price = offer_single_price;
        }

        private String offer_single_price;

        /**
         * Raw value, not formatted, unlike getShow_price and getOffer_single_price.
         */
        public String getCart_price() {
            return cart_price;
        }

        public void setCart_price(String cart_price) {
            this.cart_price = cart_price;
        }

        private String cart_price;

        /**
         * Formatted on each read through CommonUtils.formatPriceString; the raw show_price is kept
         * as set.
         */
        public String getShow_price() {
            return CommonUtils.formatPriceString(show_price);
        }

        private String show_price;

        public String getOptions_barcode() {
            return options_barcode;
        }

        public void setOptions_barcode(String options_barcode) {
            this.options_barcode = options_barcode;
        }

        private String options_barcode;

        /**
         * Stores the raw price; formatting happens only in getShow_price.
         */
        public void setShow_price(String show_price) {
            this.show_price = show_price;
        }

        private String options_id;
        private String options_name;
        private String selling_price;
        private String whole_price;
        /**
         * Stock is stored as a string and returned raw; no comparison with the cart quantity
         * happens in this class.
         */
        private String available_number;
        private String units;

        /**
         * Returned raw, with no formatting and no null substitution.
         */
        public String getOffer_whole_price() {
            return offer_whole_price;
        }

        public void setOffer_whole_price(String offer_whole_price) {
            this.offer_whole_price = offer_whole_price;
        }

        private String offer_whole_price ;

        /**
         * Overwrites calculate_cart_num with car_num when StringUtils.isNullOrEmpty holds for
         * calculate_cart_num or fails for car_num, so a set value survives only while car_num is
         * null or empty. E.g. stored "3" with car_num "5" becomes "5"; stored "3" with car_num
         * null stays "3"; stored "" with car_num null becomes null. It reads the car_num field
         * directly, not getCar_num, so whether getCar_num ran first can change the result.
         */
        public String getCalculate_cart_num() {
            if(StringUtils.isNullOrEmpty(calculate_cart_num) || !StringUtils.isNullOrEmpty(car_num)){
                calculate_cart_num = car_num;
            }
            return calculate_cart_num;
        }

        public void setCalculate_cart_num(String calculate_cart_num) {
            this.calculate_cart_num = calculate_cart_num;
        }

        /**
         * Null or empty means not set; see getCalculate_cart_num for when car_num replaces it.
         */
        private String calculate_cart_num;

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        /**
         * Returned exactly as set; no lookup in number_price happens here.
         */
        private String unit_price;

        public String getIs_out_of_stock() {
            return is_out_of_stock;
        }

        public void setIs_out_of_stock(String is_out_of_stock) {
            this.is_out_of_stock = is_out_of_stock;
        }

        private String is_out_of_stock;
        /**
         * When true, stops getCar_num from copying number into car_num.
         */
        private boolean canNotReadNum;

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

        /**
         * Lazily fills car_num from number the first time it is read while null, unless
         * canNotReadNum is true. Once copied the value sticks, so a later setNumber does not
         * change it. If the copy is blocked or number is null, null is returned and the copy is
         * tried again on the next read.
         */
        public String getCar_num() {
            if(car_num == null){
                if(!isCanNotReadNum()){
                    car_num = getNumber();
                }
            }
            return car_num;
        }

        public void setCar_num(String car_num) {
            this.car_num = car_num;
        }

        /**
         * Null means not yet derived; any non-null value, even "", stops the fallback to number in
         * getCar_num.
         */
        private  String car_num;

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
        /**
         * Returns the stored tier list itself; no copy and no null substitution.
         */
        public List<NumberPrice> getNumber_price() {
            return number_price;
        }

        public void setNumber_price(List<NumberPrice> number_price) {
            this.number_price = number_price;
        }

        private List<NumberPrice>number_price;
    }

    /**
     * One quantity tier with start, end, price and unit_price, all held as strings with no
     * parsing; nothing here checks that start is at most end or that tiers do not overlap.
     */
    public static class NumberPrice implements Serializable{
        private String start;

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        private String unit_price;

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        /**
         * Stored as set; an empty or null end is not given any meaning by this class.
         */
        private String end;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        private String price;
    }

}
