/*
 * Holds a result made of a status code, a message, an integer action time and one DataBean
 * payload. DataBean carries client and order identifiers, a discount total, three flags, a double
 * count and total price, a list of goods lines and a list of ReturnCart entries. Each goods line
 * (ListBean) has its own OptionDataBean entries. Nearly every member is a plain getter or setter.
 * The only logic is in getCart, getRemark and getGift_remark, which return empty values in place
 * of null. Every nested type implements Serializable, so Java serialization can write the whole
 * tree as long as each type it references is serializable too.
 */
package rs.dhb.manager.order.model;

import com.rs.dhb.goods.model.MultiUnitsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;

/**
 * Top-level result object. It is also the only way to create ReturnCart instances, because that
 * inner class must be built through an instance of this class, as in result.new ReturnCart().
 */
public class MSubmitReturnModel implements Serializable {

    /**
     * Integer time value stored as given; no unit or range is checked here.
     */
    private int action_time;
    /**
     * Status code kept as a String, so callers comparing it must use equals rather than ==.
     */
    private String code;
    /**
     * Payload object; it stays null until setData is called, so readers must check it before use.
     */
    private DataBean data;
    /**
     * Free text stored as given; nothing here ties it to the value of code.
     */
    private String message;

    public int getAction_time() {
        return action_time;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested payload type. Unlike ReturnCart, it can be built on its own with new
     * MSubmitReturnModel.DataBean() and holds no reference to an outer result.
     */
    public static class DataBean implements Serializable {
        /**
         * Read by two methods, getLocal_orders_number and isLocal_orders_number, which both return
         * this same String.
         */
        private String local_orders_number;
        private String client_id;
        private String client_name;
        /**
         * Kept as text like most amounts in this tree, so any arithmetic on it needs parsing by
         * the caller.
         */
        private String discount_total;
        /**
         * The three flags start as false and change only through their setters.
         */
        private boolean is_success;
        private boolean update_status;
        private boolean enough;
        private String orders_num;
        /**
         * Stored as double even though it can also be set with an int; see the two setCount
         * overloads.
         */
        private double count;
        private double total_price;
        /**
         * Goods lines; getList returns null when this was never set.
         */
        private List<ListBean> list;
        /**
         * May stay null; getCart hides that from readers.
         */
        private List<ReturnCart> cart;

        /**
         * Double overload. A call with a long or float argument also lands here through widening,
         * while an int argument picks setCount(int).
         */
        public void setCount(double count) {
            this.count = count;
        }

        /**
         * Double overload of the total price setter. Like setCount, an int argument selects the
         * int version instead, with the same stored result.
         */
        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        /**
         * When cart is null this returns a new empty list without storing it, so items added to
         * that list are lost unless passed back through setCart. When cart is set, the stored list
         * itself is returned and changes to it are shared with this bean.
         */
        public List<ReturnCart> getCart() {
            return cart==null?new ArrayList<>():cart;
        }

        public void setCart(List<ReturnCart> cart) {
            this.cart = cart;
        }

        /**
         * Despite its boolean-style prefix, this returns the String field, the same value as
         * getLocal_orders_number.
         */
        public String isLocal_orders_number() {
            return local_orders_number;
        }

        public void setLocal_orders_number(String local_orders_number) {
            this.local_orders_number = local_orders_number;
        }

        public String getLocal_orders_number() {
            return local_orders_number;
        }

        /**
         * Returns false until setUpdate_status(true) is called.
         */
        public boolean isUpdate_status() {
            return update_status;
        }

        public void setUpdate_status(boolean update_status) {
            this.update_status = update_status;
        }

        public boolean isEnough() {
            return enough;
        }

        public void setEnough(boolean enough) {
            this.enough = enough;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public void setOrders_num(String orders_num) {
            this.orders_num = orders_num;
        }

        public String getDiscount_total() {
            return discount_total;
        }

        public void setDiscount_total(String discount_total) {
            this.discount_total = discount_total;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public String getClient_name() {
            return client_name;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }

        /**
         * Always returns a double, whichever setCount overload stored the value.
         */
        public double getCount() {
            return count;
        }

        /**
         * Int overload. The value is widened to double, so setCount(3) stores 3.0 and getCount
         * then returns 3.0.
         */
        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Reads is_success and pairs with setIs_success; no other getter reads this field.
         */
        public boolean is_success() {
            return is_success;
        }

        public void setIs_success(boolean is_success) {
            this.is_success = is_success;
        }

        /**
         * Returns the double field; after setTotal_price(120) it gives 120.0.
         */
        public double getTotal_price() {
            return total_price;
        }

        /**
         * Int overload of the total price setter. setTotal_price(120) stores 120.0, exactly as the
         * double version would with 120.0.
         */
        public void setTotal_price(int total_price) {
            this.total_price = total_price;
        }

        /**
         * Returns the stored list directly, null included, unlike getCart.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One goods line. Quantities, prices, order limits, rates and unit names all arrive as
         * Strings and need parsing before any arithmetic.
         */
        public static class ListBean implements Serializable {
            private String middle_units;
            private String is_double_sell;
            /**
             * The only primitive field in this class. Two getters read it, is_out_of_stock() and
             * isIs_out_of_stock(), and setIs_out_of_stock writes it.
             */
            private boolean is_out_of_stock;
            private String base_barcode;
            private String base_units;
            private String container_units;
            private String base2middle_unit_rate;
            private String conversion_number;
            private String goods_id;
            private String goods_model;
            private String goods_name;
            private String goods_num;
            private String goods_picture;
            private String goods_type;
            private String inventory_control;
            /**
             * Both order limits are plain text; nothing here checks that min_order is below
             * max_order or that either one is numeric.
             */
            private String max_order;
            private String min_order;
            private String multi_id;
            private String options;
            private String order_units;
            private String price_count;
            private String selling_price;
            private String whole_price;
            /**
             * Option entries for this line; null unless set.
             */
            private List<OptionDataBean> option_data;

            public String getMiddle_units() {
                return middle_units;
            }

            public void setMiddle_units(String middle_units) {
                this.middle_units = middle_units;
            }

            public String getIs_double_sell() {
                return is_double_sell;
            }

            public void setIs_double_sell(String is_double_sell) {
                this.is_double_sell = is_double_sell;
            }

            /**
             * Second getter for is_out_of_stock, returning the same value as isIs_out_of_stock.
             */
            public boolean is_out_of_stock() {
                return is_out_of_stock;
            }

            public String getBase_barcode() {
                return base_barcode;
            }

            public void setBase_barcode(String base_barcode) {
                this.base_barcode = base_barcode;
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

            public String getBase2middle_unit_rate() {
                return base2middle_unit_rate;
            }

            public void setBase2middle_unit_rate(String base2middle_unit_rate) {
                this.base2middle_unit_rate = base2middle_unit_rate;
            }

            public String getConversion_number() {
                return conversion_number;
            }

            public void setConversion_number(String conversion_number) {
                this.conversion_number = conversion_number;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_model() {
                return goods_model;
            }

            public void setGoods_model(String goods_model) {
                this.goods_model = goods_model;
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

            public String getGoods_picture() {
                return goods_picture;
            }

            public void setGoods_picture(String goods_picture) {
                this.goods_picture = goods_picture;
            }

            public String getGoods_type() {
                return goods_type;
            }

            public void setGoods_type(String goods_type) {
                this.goods_type = goods_type;
            }

            public String getInventory_control() {
                return inventory_control;
            }

            public void setInventory_control(String inventory_control) {
                this.inventory_control = inventory_control;
            }

            public boolean isIs_out_of_stock() {
                return is_out_of_stock;
            }

            public void setIs_out_of_stock(boolean is_out_of_stock) {
                this.is_out_of_stock = is_out_of_stock;
            }

            public String getMax_order() {
                return max_order;
            }

            public void setMax_order(String max_order) {
                this.max_order = max_order;
            }

            public String getMin_order() {
                return min_order;
            }

            public void setMin_order(String min_order) {
                this.min_order = min_order;
            }

            public String getMulti_id() {
                return multi_id;
            }

            public void setMulti_id(String multi_id) {
                this.multi_id = multi_id;
            }

            public String getOptions() {
                return options;
            }

            public void setOptions(String options) {
                this.options = options;
            }

            public String getOrder_units() {
                return order_units;
            }

            public void setOrder_units(String order_units) {
                this.order_units = order_units;
            }

            public String getPrice_count() {
                return price_count;
            }

            public void setPrice_count(String price_count) {
                this.price_count = price_count;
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
             * Returns the stored list as is, or null when unset.
             */
            public List<OptionDataBean> getOption_data() {
                return option_data;
            }

            public void setOption_data(List<OptionDataBean> option_data) {
                this.option_data = option_data;
            }

            /**
             * One option entry of a goods line, with its own quantity, availability, price and
             * unit fields held as Strings. It also carries two MultiUnitsBean fields and a
             * NumberPrice list.
             */
            public static class OptionDataBean implements Serializable {
                private String goods_id;
                private String options_id;
                private String options_name;
                /**
                 * Quantity as text; available_number and gift_number are separate text quantities
                 * stored beside it.
                 */
                private String number;
                private String available_number;
                private String price_id;
                private String selling_price;
                private String order_units;
                private String whole_price;
                private String discount_price;
                private String min_order;
                /**
                 * Its element type comes from MCartOfflineOptionsModel. Java serialization of this
                 * bean succeeds only if that list and each element in it are serializable.
                 */
                private List<MCartOfflineOptionsModel.NumberPrice> number_price;
                private String update_price;
                private String offer_whole_price;
                private String offer_single_price;

                /**
                 * The status-like fields available_ok and min_ok are plain Strings set from
                 * outside; nothing here computes them from number, available_number or min_order.
                 */
                private String gift_number;
                private String available_ok;
                private String min_ok;
                private String units;
                /**
                 * units_price holds one MultiUnitsBean and units_list holds several. They are set
                 * independently, and nothing here keeps them consistent.
                 */
                private MultiUnitsBean units_price;
                private List<MultiUnitsBean> units_list;
                public String getOrder_units() {
                    return order_units;
                }

                public void setOrder_units(String order_units) {
                    this.order_units = order_units;
                }

                public MultiUnitsBean getUnits_price() {
                    return units_price;
                }

                public void setUnits_price(MultiUnitsBean units_price) {
                    this.units_price = units_price;
                }

                /**
                 * Returns the stored list directly; null when unset.
                 */
                public List<MultiUnitsBean> getUnits_list() {
                    return units_list;
                }

                public void setUnits_list(List<MultiUnitsBean> units_list) {
                    this.units_list = units_list;
                }
                public String getMin_order() {
                    return min_order;
                }

                public void setMin_order(String min_order) {
                    this.min_order = min_order;
                }

                public String getGift_number() {
                    return gift_number;
                }

                public void setGift_number(String gift_number) {
                    this.gift_number = gift_number;
                }

                public String getOffer_single_price() {
                    return offer_single_price;
                }

                public void setOffer_single_price(String offer_single_price) {
                    this.offer_single_price = offer_single_price;
                }

                public String getOffer_whole_price() {
                    return offer_whole_price;
                }

                public void setOffer_whole_price(String offer_whole_price) {
                    this.offer_whole_price = offer_whole_price;
                }

                public String getAvailable_number() {
                    return available_number;
                }

                public void setAvailable_number(String available_number) {
                    this.available_number = available_number;
                }

                public String getAvailable_ok() {
                    return available_ok;
                }

                public void setAvailable_ok(String available_ok) {
                    this.available_ok = available_ok;
                }

                public String getDiscount_price() {
                    return discount_price;
                }

                public void setDiscount_price(String discount_price) {
                    this.discount_price = discount_price;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getMin_ok() {
                    return min_ok;
                }

                public void setMin_ok(String min_ok) {
                    this.min_ok = min_ok;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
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

                public String getPrice_id() {
                    return price_id;
                }

                public void setPrice_id(String price_id) {
                    this.price_id = price_id;
                }

                public String getSelling_price() {
                    return selling_price;
                }

                public void setSelling_price(String selling_price) {
                    this.selling_price = selling_price;
                }

                public String getUnits() {
                    return units;
                }

                public void setUnits(String units) {
                    this.units = units;
                }

                public String getUpdate_price() {
                    return update_price;
                }

                public void setUpdate_price(String update_price) {
                    this.update_price = update_price;
                }

                public String getWhole_price() {
                    return whole_price;
                }

                public void setWhole_price(String whole_price) {
                    this.whole_price = whole_price;
                }

                /**
                 * Returns the stored list as is, or null when unset.
                 */
                public List<MCartOfflineOptionsModel.NumberPrice> getNumber_price() {
                    return number_price;
                }

                public void setNumber_price(List<MCartOfflineOptionsModel.NumberPrice> number_price) {
                    this.number_price = number_price;
                }
            }
        }
    }

    /**
     * A non-static inner class: each instance holds a reference to an enclosing
     * MSubmitReturnModel, which is serialized along with it.
     */
    public class ReturnCart implements Serializable {
        /**
         * Identifier strings stored as given; nothing checks them against ListBean or
         * OptionDataBean goods_id values.
         */
        private String goods_id;
        /**
         * Quantity as text; gift_number is a separate quantity with its own gift_remark.
         */
        private String number;
        private String price;
        private String price_id;
        private String units;
        private String gift_number;
        /**
         * Primitive flag, false on creation, read through is_update().
         */
        private boolean is_update;
        /**
         * Either remark may be null inside the object, but their getters turn null into an empty
         * String.
         */
        private String remark;
        private String gift_remark;

        /**
         * Returns false until setIs_update(true) is called.
         */
        public boolean is_update() {
            return is_update;
        }

        public void setIs_update(boolean is_update) {
            this.is_update = is_update;
        }

        public String getGift_remark() {
            // Returns an empty String when unset, so callers can concatenate without a null check.
            // A remark never set and one set to an empty String read the same.
            return gift_remark==null?"":gift_remark;
        }

        public void setGift_remark(String gift_remark) {
            this.gift_remark = gift_remark;
        }

        public String getRemark() {
            // Follows the same null-to-empty rule as getGift_remark. The other getters in this
            // class return null when unset.
            return remark==null?"":remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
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

        public String getGift_number() {
            return gift_number;
        }

        public void setGift_number(String gift_number) {
            this.gift_number = gift_number;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        /**
         * Price as text, with no null default, so callers must handle null themselves.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
