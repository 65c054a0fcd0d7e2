/*
 * Wraps a freight reply whose data holds the freight charge, a free value and free_type, and
 * returns both amounts as doubles.
 */
package com.rs.dhb.shoppingcar.model;

import com.zenvidex.dhbplugin.util.StringUtils;

public class FreightBean {

    /**
     * code : 200
     * message :
     * data : {"free_type":"0","free":"0.00","freight":"10.00"}
     * action_time : 1474356880
     */

    private String code;
    private String message;
    private Freight data;
    private String action_time;

    public Freight getData() {
        return data;
    }

    public static class Freight {
        /**
         * free_type : 0
         * free : 0.00
         * freight : 10.00
         */
        private String free_type;
        private String free;
        private String freight;

        /**
         * Null or empty text gives 0, while "10.00" gives 10.0; any other text goes through
         * Double.parseDouble, which throws NumberFormatException if it is not a number.
         */
        public double getFreight() {

            return StringUtils.isNullOrEmpty(freight) ? 0 : Double.parseDouble(freight);
        }

        public double getFree() {
            return StringUtils.isNullOrEmpty(free) ? 0 : Double.parseDouble(free);
        }

        public String getType() {
            return free_type;
        }

        public void setType(String type) {
            this.free_type = type;
        }
    }
}
