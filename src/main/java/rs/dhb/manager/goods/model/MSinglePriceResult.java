/*
 * Holds the parsed reply for a single goods price: a result code, message and time on the outer
 * object, plus a MSinglePriceData payload with the per-unit prices, barcodes, price maps and
 * tiered price rows. The presenter keeps one MSinglePriceData and passes it between screens as an
 * Intent extra, which works because that class implements Serializable. Most String getters turn
 * null into an empty string, so callers can compare or check emptiness without null tests, while
 * list and map getters mostly return the stored reference as is.
 */
package rs.dhb.manager.goods.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MSinglePriceResult {

    /**
     * Each String getter below returns "" when the field is null, so an absent value and an empty
     * one read the same.
     */
    private String code;
    private String message;
    private String action_time;

    /**
     * The payload can be null, and getData returns it unchanged, so callers must check it before
     * use.
     */
    private MSinglePriceData data;

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction_time() {
        return action_time == null ? "" : action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public MSinglePriceData getData() {
        return data;
    }

    public void setData(MSinglePriceData data) {
        this.data = data;
    }

    /**
     * Serializable so an instance can travel as an Intent extra, as the presenter does under the
     * "finish_data" key.
     */
    public static class MSinglePriceData implements Serializable{

        /**
         * Keyed by String with OptionsPrice values, and its getter can return null; the presenter
         * replaces null with an empty HashMap in setSinglePriceData before submitting.
         */
        private Map<String,MGoodsDetailResult.OptionsPrice> app_type_price;
        /**
         * The enable flags are kept as Strings, and their getters never return null, so a check
         * for null on them is always false.
         */
        private String enable_type_price;
        private String enable_number_price;
        private String options_goods_num;
        private String options_barcode;
        private String whole_price;
        private String selling_price;
        private String purchase_price;
        private String options_middle_barcode;
        private String options_big_barcode;
        private String middle_unit_whole_price;
        private String big_unit_whole_price;
        /**
         * type_price and number_price getters return the raw field, which may be null;
         * setSinglePriceData in the presenter turns a null number_price into an empty list.
         */
        private List<MModifyResult.MPriceData> type_price;
        private List<MSingleNumberPrice> number_price;
        private List<CustomTypeResult.CustomType> list_client_type;

        public String getEnable_type_price() {
            return enable_type_price == null ? "" : enable_type_price;
        }

        public void setEnable_type_price(String enable_type_price) {
            this.enable_type_price = enable_type_price;
        }

        public String getEnable_number_price() {
            return enable_number_price == null ? "" : enable_number_price;
        }

        public void setEnable_number_price(String enable_number_price) {
            this.enable_number_price = enable_number_price;
        }

        public Map<String,MGoodsDetailResult.OptionsPrice> getApp_type_price() {
            return app_type_price;
        }

        public void setApp_type_price(Map<String,MGoodsDetailResult.OptionsPrice> app_type_price) {
            this.app_type_price = app_type_price;
        }

        public List<CustomTypeResult.CustomType> getList_client_type() {
            // When the field is null, a new empty list is built on every call and never stored, so
            // items added to that returned list are not kept.
            return list_client_type==null? new ArrayList<CustomTypeResult.CustomType>():list_client_type;
        }

        public void setList_client_type(List<CustomTypeResult.CustomType> list_client_type) {
            this.list_client_type = list_client_type;
        }

        public String getOptions_middle_barcode() {
            return options_middle_barcode == null ? "" : options_middle_barcode;
        }

        public void setOptions_middle_barcode(String options_middle_barcode) {
            this.options_middle_barcode = options_middle_barcode;
        }

        public String getOptions_big_barcode() {
            return options_big_barcode == null ? "" : options_big_barcode;
        }

        public void setOptions_big_barcode(String options_big_barcode) {
            this.options_big_barcode = options_big_barcode;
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

        public String getOptions_goods_num() {
            return options_goods_num == null ? "" : options_goods_num;
        }

        public void setOptions_goods_num(String options_goods_num) {
            this.options_goods_num = options_goods_num;
        }

        public String getOptions_barcode() {
            return options_barcode == null ? "" : options_barcode;
        }

        public void setOptions_barcode(String options_barcode) {
            this.options_barcode = options_barcode;
        }

        public String getWhole_price() {
            return whole_price == null ? "" : whole_price;
        }

        public void setWhole_price(String whole_price) {
            this.whole_price = whole_price;
        }

        public String getSelling_price() {
            return selling_price == null ? "" : selling_price;
        }

        public void setSelling_price(String selling_price) {
            this.selling_price = selling_price;
        }

        public String getPurchase_price() {
            return purchase_price == null ? "" : purchase_price;
        }

        public void setPurchase_price(String purchase_price) {
            this.purchase_price = purchase_price;
        }

        public List<MModifyResult.MPriceData> getType_price() {
            return type_price;
        }

        public void setType_price(List<MModifyResult.MPriceData> type_price) {
            this.type_price = type_price;
        }

        public List<MSingleNumberPrice> getNumber_price() {
            return number_price;
        }

        public void setNumber_price(List<MSingleNumberPrice> number_price) {
            this.number_price = number_price;
        }

    }

    /**
     * One tiered price row; its getters all map null to "". Before submit, the presenter copies
     * level into start for any row whose start is empty, so a row with level "10" and start "" is
     * sent with start "10".
     */
    public static class MSingleNumberPrice implements Serializable{
        private String level;
        private String price;
        private String start;
        private String number;

        public String getStart() {
            return start==null? "":start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getLevel() {
            return level==null? "":level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getNumber() {
            return number==null?"":number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPrice() {
            return price== null? "":price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
