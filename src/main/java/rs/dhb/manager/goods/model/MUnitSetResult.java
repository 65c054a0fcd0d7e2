/*
 * Holds the parsed reply for a goods unit setup: result code, message and a numeric action_time
 * around a DataBean that carries the base, middle and container units, barcodes, conversion
 * values, ordering limits and pricing flags. The presenter stores the DataBean as its unit data,
 * shows its units_text, passes it to the unit, single-price and options screens as an Intent
 * extra, and submits it as the goods units. Unlike the other result classes here, the outer
 * getters return fields unchanged, so code and message can be null.
 */
package rs.dhb.manager.goods.model;

import java.io.Serializable;

public class MUnitSetResult {

    private String code;
    private String message;
    /**
     * Stored as an int here, while the other result classes keep action_time as a String.
     */
    private int action_time;

    private DataBean data;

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

    public int getAction_time() {
        return action_time;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable so the presenter can put it into Intent extras under "finish_data" and
     * "unit_data". Half of the String getters map null to "" and half return the raw value, so a
     * caller must know which kind it is reading.
     */
    public static class DataBean implements Serializable {
        private String base_units;
        private String base_barcode;
        private String is_multi_unit;
        private String goods_weight;
        private String container_units;
        private String conversion_barcode;
        private String conversion_number;
        private String min_order;
        private String order_units;
        private String is_double_sell;
        private String multi_unit_diff_price;
        private String offer_price;
        private String middle_units;
        private String middle_barcode;
        private String base2middle_unit_rate;
        private String units_text;

        /**
         * The presenter shows this text only when it is neither null nor empty.
         */
        public String getUnits_text() {
            return units_text == null ? "":units_text;
        }

        public void setUnits_text(String units_text) {
            this.units_text = units_text;
        }

        /**
         * This getter and the ones for middle_barcode, is_double_sell, multi_unit_diff_price,
         * is_multi_unit, middle_units and container_units never return null.
         */
        public String getBase2middle_unit_rate() {
            return base2middle_unit_rate == null ? "":base2middle_unit_rate;
        }

        public void setBase2middle_unit_rate(String base2middle_unit_rate) {
            this.base2middle_unit_rate = base2middle_unit_rate;
        }

        public String getMiddle_barcode() {
            return middle_barcode == null ? "":middle_barcode;
        }

        public void setMiddle_barcode(String middle_barcode) {
            this.middle_barcode = middle_barcode;
        }

        public String getIs_double_sell() {
            return is_double_sell == null ? "":is_double_sell;
        }

        public void setIs_double_sell(String is_double_sell) {
            this.is_double_sell = is_double_sell;
        }

        public String getMulti_unit_diff_price() {
            return multi_unit_diff_price == null ? "":multi_unit_diff_price;
        }

        public void setMulti_unit_diff_price(String multi_unit_diff_price) {
            this.multi_unit_diff_price = multi_unit_diff_price;
        }

        public String getIs_multi_unit() {
            return is_multi_unit == null ? "":is_multi_unit;
        }

        public void setIs_multi_unit(String is_multi_unit) {
            this.is_multi_unit = is_multi_unit;
        }

        public String getMiddle_units() {
            return middle_units == null ? "":middle_units;
        }

        public void setMiddle_units(String middle_units) {
            this.middle_units = middle_units;
        }

        /**
         * This getter and the ones for base_barcode, goods_weight, conversion_barcode,
         * conversion_number, min_order, order_units and offer_price return the field as stored,
         * which may be null.
         */
        public String getBase_units() {
            return base_units;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }

        public String getBase_barcode() {
            return base_barcode;
        }

        public void setBase_barcode(String base_barcode) {
            this.base_barcode = base_barcode;
        }

        public String getGoods_weight() {
            return goods_weight;
        }

        public void setGoods_weight(String goods_weight) {
            this.goods_weight = goods_weight;
        }

        public String getContainer_units() {
            return container_units == null? "":container_units;
        }

        public void setContainer_units(String container_units) {
            this.container_units = container_units;
        }

        public String getConversion_barcode() {
            return conversion_barcode;
        }

        public void setConversion_barcode(String conversion_barcode) {
            this.conversion_barcode = conversion_barcode;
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

        public String getOrder_units() {
            return order_units;
        }

        public void setOrder_units(String order_units) {
            this.order_units = order_units;
        }


        public String getOffer_price() {
            return offer_price;
        }

        public void setOffer_price(String offer_price) {
            this.offer_price = offer_price;
        }
    }
}
