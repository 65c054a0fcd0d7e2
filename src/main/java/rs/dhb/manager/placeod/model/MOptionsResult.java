/*
 * Holds the option data for one goods item: a code, message and action_time envelope around
 * MOptionsData. MOptionsData carries a first_option list, a second_option map from string keys to
 * MOptions lists, and the GoodsOrder being ordered. GoodsOrder lists MCartResult.MCartoption
 * entries while MCartResult lists GoodsOrder objects, so the two classes share these inner types.
 * Nearly everything is a getter and setter pair over strings. The one piece of logic is
 * MOptions.getCar_num, which fills the cart quantity from number on first read unless the option
 * is marked as unreadable.
 */
package rs.dhb.manager.placeod.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MOptionsResult {
    private String code;
    private String message;
    private String action_time;
    private MOptionsData data;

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

    public MOptionsData getData() {
        return data;
    }

    public void setData(MOptionsData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, like every nested type in this file, so each instance needs an
     * enclosing MOptionsResult.
     */
    public class MOptionsData {
        private List<FirstOption> first_option;
        /**
         * Keys are plain strings; nothing here ties them to the options_id values in first_option.
         */
        private Map<String, List<MOptions>> second_option;
        private GoodsOrder goods_order;

        public GoodsOrder getGoods_order() {
            return goods_order;
        }

        public void setGoods_order(GoodsOrder goods_order) {
            this.goods_order = goods_order;
        }

        public List<FirstOption> getFirst_option() {
            return first_option;
        }

        public void setFirst_option(List<FirstOption> first_option) {
            this.first_option = first_option;
        }

        public Map<String, List<MOptions>> getSecond_option() {
            return second_option;
        }

        public void setSecond_option(Map<String, List<MOptions>> second_option) {
            this.second_option = second_option;
        }
    }

    /**
     * Marked Serializable. Its fields are strings except the two booleans, which start false, and
     * option_data, which starts null until set.
     */
    public class GoodsOrder implements Serializable {
        private String goods_id;
        private String goods_type;
        private String inventory_control;
        private String goods_name;
        private String goods_num;
        private String goods_model;
        private String goods_picture;
        private String selling_price;
        private String whole_price;
        private String order_units;
        private String min_order;
        private String max_order;
        private String base_units;
        private String container_units;
        private String conversion_number;
        private String price_count;
        private String options;
        private String is_out_of_stock;

        /**
         * The accessors isShowOptions and setShowOptions follow the JavaBeans form for a property
         * named showOptions, while the field itself is named isShowOptions. Field-based and
         * accessor-based tools therefore see different names.
         */
        private boolean isShowOptions;
        /**
         * Holds MCartResult.MCartoption entries, the same type that MCartData pages carry inside
         * their GoodsOrder lists.
         */
        private List<MCartResult.MCartoption> option_data;

        private String multi_id;// 相同商品拼单标志

        /**
         * Starts false and changes only through setIgnore_available.
         */
        private boolean ignore_available;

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

        public List<MCartResult.MCartoption> getOption_data() {
            return option_data;
        }

        public void setOption_data(List<MCartResult.MCartoption> option_data) {
            this.option_data = option_data;
        }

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

        public String getIs_out_of_stock() {
            return is_out_of_stock;
        }

        public void setIs_out_of_stock(String is_out_of_stock) {
            this.is_out_of_stock = is_out_of_stock;
        }
    }

    /**
     * One selectable option with its price, stock and quantity fields. number keeps the order
     * quantity, while car_num holds the cart quantity and is filled lazily from number.
     */
    public class MOptions {
        private String price_id;
        private String options_id;
        private String options_name;
        private String selling_price;
        private String whole_price;
        private String available_number;

        private String units;
        private String number; // 订单商品数量(初始或原始)
        private String car_num; // 购物车实际加入数量(可变)

        /**
         * Accessed through isNotOK and setNotOK, so bean tools see a property named notOK.
         */
        private boolean isNotOK; // 是否在不达标区间
        /**
         * Must be set before the first getCar_num call to stop the copy from number; once car_num
         * holds a value, this flag no longer affects it.
         */
        private boolean canNotReadNum;
        private String show_number;

        private String is_out_of_stock;// 是否缺货 0 无 1有
        /**
         * Tier list of this file's NumberPrice type; nothing in MOptions reads it.
         */
        private List<NumberPrice> number_price;

        private String offer_whole_price;// 促销批发价

        public String getOffer_whole_price() {
            return offer_whole_price;
        }

        public void setOffer_whole_price(String offer_whole_price) {
            this.offer_whole_price = offer_whole_price;
        }

        public String getIs_out_of_stock() {
            return is_out_of_stock;
        }

        public void setIs_out_of_stock(String is_out_of_stock) {
            this.is_out_of_stock = is_out_of_stock;
        }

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

        public void setNotOK(boolean notOK) {
            isNotOK = notOK;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getCar_num() {
            // On a null car_num, copies number into car_num unless canNotReadNum is true, so this
            // getter also writes the field. Example: number "5", car_num null, canNotReadNum
            // false; the call returns "5" and stores it, and a later setNumber("8") leaves car_num
            // at "5". With canNotReadNum true, or with number still null, it returns null and
            // tries again on the next call.
            if (car_num == null)
                if (!isCanNotReadNum()) {
                    car_num = getNumber(); //可读库存的商品
                }
            return car_num;
        }

        /**
         * Passing null clears the stored value, so the next getCar_num falls back to number again.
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

        public List<NumberPrice> getNumber_price() {
            return number_price;
        }

        public void setNumber_price(List<NumberPrice> number_price) {
            this.number_price = number_price;
        }
    }

    /**
     * Top-level option entry holding only an id and a display name.
     */
    public class FirstOption {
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
     * Non-static, unlike MCartOfflineOptionsModel.NumberPrice, which has the same start, end and
     * price strings. The two are separate types and do not convert into each other.
     */
    public class NumberPrice implements Serializable {
        /**
         * start, end and price are strings with no range or ordering checks in this class.
         */
        private String start;
        private String end;
        private String price;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
