/*
 * Holds a cart result: code, message, action_time and an MCartData page with a count string, a
 * total_price string and a list of MOptionsResult.GoodsOrder. MCartoption describes one chosen
 * option line and is the type GoodsOrder.option_data holds, so this class and MOptionsResult use
 * each other's inner types. All values are stored as given, mostly as strings, with no parsing or
 * checks here.
 */
package rs.dhb.manager.placeod.model;

import java.io.Serializable;
import java.util.List;

public class MCartResult {
    private String code;
    private String message;
    private String action_time;
    private MCartData data;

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

    public MCartData getData() {
        return data;
    }

    public void setData(MCartData data) {
        this.data = data;
    }

    /**
     * Non-static inner class; each instance needs an enclosing MCartResult.
     */
    public class MCartData {
        /**
         * Elements are GoodsOrder objects from MOptionsResult, each of which may carry its own
         * list of MCartoption lines.
         */
        private List<MOptionsResult.GoodsOrder> list;
        private String count;
        /**
         * Kept as a string; nothing here sums the list or checks the total against count.
         */
        private String total_price;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public List<MOptionsResult.GoodsOrder> getList() {
            return list;
        }

        public void setList(List<MOptionsResult.GoodsOrder> list) {
            this.list = list;
        }
    }

    /**
     * Declared as a non-static inner class, so each instance is bound to an enclosing MCartResult
     * and needs one to be created.
     */
    public class MCartoption implements Serializable {
        private String goods_id;
        private String options_id;
        private String price_id;
        private String units;
        /**
         * Quantity is a string; nothing in this class checks it against min_ok, available_number
         * or the tiers.
         */
        private String number;
        private String whole_price;
        private String selling_price;
        /**
         * Uses MOptionsResult.NumberPrice, a different type from
         * MCartOfflineOptionsModel.NumberPrice with the same three string fields, so moving tiers
         * between the two means copying start, end and price one by one.
         */
        private List<MOptionsResult.NumberPrice> number_price;
        private String options_name;
        /**
         * available_number, min_ok and available_ok are plain strings with only getters and
         * setters, and no value range is checked.
         */
        private String available_number;

        private String min_ok;
        private String available_ok;

        private String offer_whole_price;// 促销批发价

        public String getOffer_whole_price() {
            return offer_whole_price;
        }

        public void setOffer_whole_price(String offer_whole_price) {
            this.offer_whole_price = offer_whole_price;
        }


        public String getOptions_name() {
            return options_name;
        }

        public void setOptions_name(String options_name) {
            this.options_name = options_name;
        }


        public List<MOptionsResult.NumberPrice> getNumber_price() {
            return number_price;
        }

        public void setNumber_price(List<MOptionsResult.NumberPrice> number_price) {
            this.number_price = number_price;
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

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getAvailable_number() {
            return available_number;
        }

        public void setAvailable_number(String available_number) {
            this.available_number = available_number;
        }

        public String getMin_ok() {
            return min_ok;
        }

        public void setMin_ok(String min_ok) {
            this.min_ok = min_ok;
        }

        public String getAvailable_ok() {
            return available_ok;
        }

        public void setAvailable_ok(String available_ok) {
            this.available_ok = available_ok;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

    }
}
