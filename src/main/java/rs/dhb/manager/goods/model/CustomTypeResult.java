/*
 * Describes one client type as its id, name, percent and per-option price. The class is
 * Serializable, so a CustomType can be put into an Intent or Bundle as a whole.
 */
package rs.dhb.manager.goods.model;

import java.io.Serializable;

/**
 * Client types (levels) a goods price can be set for; list_client_type of the price data.
 */
public class CustomTypeResult {

    /**
     * type_price is the only field with a setter, so after parsing only the price can be replaced;
     * the id, name and percent stay as read.
     */
    public static class CustomType implements Serializable {
        private String type_id;
        private String type_name;
        private String type_percent;
        private MGoodsDetailResult.OptionsPrice type_price;

        public String getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getType_percent() {
            return type_percent;
        }

        public MGoodsDetailResult.OptionsPrice getType_price() {
            return type_price;
        }

        public void setType_price(MGoodsDetailResult.OptionsPrice type_price) {
            this.type_price = type_price;
        }
    }
}
