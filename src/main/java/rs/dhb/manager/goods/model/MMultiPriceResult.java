/*
 * Mirrors a reply with code, time, message and one MMultiPriceData holding a map of option lists,
 * a multi_list of id and name pairs, and an options_list of MOptionsList rows. Most getters
 * replace null: strings become "" and lists become a new empty ArrayList, so callers can read them
 * without null checks. getData and getMulti_options_list are the exceptions and may return null.
 */
package rs.dhb.manager.goods.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MMultiPriceResult {
    private String code;
    private String time;
    private String message;
    private MMultiPriceData data;

    public String getCode() {
        return code != null ? code : "";
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTime() {
        return time != null ? time : "";
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMessage() {
        return message != null ? message : "";
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MMultiPriceData getData() {
        return data;
    }

    public void setData(MMultiPriceData data) {
        this.data = data;
    }

    public class MMultiPriceData {
        /**
         * String-keyed lists of MOptionsResult.MOptionsItem, so both replies share that item type;
         * the getter returns the map as stored, possibly null.
         */
        private Map<String, List<MOptionsResult.MOptionsItem>> multi_options_list;
        private List<MMultiList> multi_list;
        private List<MOptionsList> options_list;

        public Map<String, List<MOptionsResult.MOptionsItem>> getMulti_options_list() {
            return multi_options_list;
        }

        public void setMulti_options_list(Map<String, List<MOptionsResult.MOptionsItem>> multi_options_list) {
            this.multi_options_list = multi_options_list;
        }

        public List<MMultiList> getMulti_list() {
            // When the field is null, each call returns a fresh empty list that is never stored,
            // so items added to it are lost; attach a list with setMulti_list instead.
            return multi_list != null ? multi_list : new ArrayList<>();
        }

        public void setMulti_list(List<MMultiList> multi_list) {
            this.multi_list = multi_list;
        }

        public List<MOptionsList> getOptions_list() {
            // Same rule as getMulti_list: adding to the list returned for a null field leaves this
            // object unchanged.
            return options_list != null ? options_list : new ArrayList<>();
        }

        public void setOptions_list(List<MOptionsList> options_list) {
            this.options_list = options_list;
        }
    }

    public class MMultiList {
        private String multi_id;
        private String multi_name;

        public String getMulti_id() {
            return multi_id != null ? multi_id : "";
        }

        public void setMulti_id(String multi_id) {
            this.multi_id = multi_id;
        }

        public String getMulti_name() {
            return multi_name != null ? multi_name : "";
        }

        public void setMulti_name(String multi_name) {
            this.multi_name = multi_name;
        }
    }

    /**
     * Also used as the outgoing payload, because MOptionsPriceModel.saveMultiOptions serializes a
     * list of these with Gson. Gson reads fields rather than getters, so the "" defaults do not
     * apply there, and null fields are left out by default. Only this four-argument constructor
     * exists, so there is no no-argument constructor.
     */
    public static class MOptionsList {
        private String options_id;
        private String options_name;
        private String options_goods_num;
        private String is_set_type_price;

        public MOptionsList(String options_id, String options_name, String options_goods_num, String is_set_type_price) {
            this.options_id = options_id;
            this.options_name = options_name;
            this.options_goods_num = options_goods_num;
            this.is_set_type_price = is_set_type_price;
        }

        public String getOptions_id() {
            return options_id != null ? options_id : "";
        }

        public void setOptions_id(String options_id) {
            this.options_id = options_id;
        }

        public String getOptions_name() {
            return options_name != null ? options_name : "";
        }

        public void setOptions_name(String options_name) {
            this.options_name = options_name;
        }

        public String getOptions_goods_num() {
            return options_goods_num != null ? options_goods_num : "";
        }

        public void setOptions_goods_num(String options_goods_num) {
            this.options_goods_num = options_goods_num;
        }

        public String getIs_set_type_price() {
            return is_set_type_price != null ? is_set_type_price : "";
        }

        public void setIs_set_type_price(String is_set_type_price) {
            this.is_set_type_price = is_set_type_price;
        }
    }
}
