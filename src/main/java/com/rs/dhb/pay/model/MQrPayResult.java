package com.rs.dhb.pay.model;

/**
 * OrderManager/getPayList (manager scan-code payment polling): pay_order is set once the payment
 * has been made.
 */
public class MQrPayResult {
    /**
     * Not Serializable, unlike most answers here, so it cannot be put into an Intent extra as it
     * is.
     */
    private String code;
    private String message;
    private String action_time;
    private MQrPayData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAction_time() {
        return action_time;
    }

    public MQrPayData getData() {
        return data;
    }

    public static class MQrPayData {
        private String pay_order;

        public String getPay_order() {
            return pay_order;
        }
    }
}
