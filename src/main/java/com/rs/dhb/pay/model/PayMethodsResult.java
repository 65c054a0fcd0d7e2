/*
 * Models the pay-methods response: an envelope with code, message and action time wraps
 * PayMethodsData. PayMethodsData holds a numeric money total, a partial_payment string and a list
 * of PayMethods. Each PayMethods entry carries the server's strings for type, limits, flags and
 * fees, alongside plain fields for selection, icon and visibility. PaymentMethodFree reads
 * hasHandlingFee, handlingFeeRate and paytype_value from an entry to compute fees.
 */
package com.rs.dhb.pay.model;

import com.zenvidex.dhbplugin.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class PayMethodsResult {
    private String code;
    private String message;
    private String action_time;
    private PayMethodsData data;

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

    public PayMethodsData getData() {
        return data;
    }

    public void setData(PayMethodsData data) {
        this.data = data;
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing PayMethodsResult; money
     * here is a double, while PayMethods.money is a String.
     */
    public class PayMethodsData {
        private double money;
        private String partial_payment;
        private List<PayMethods> paytype;

        public String getPartial_payment() {
            return partial_payment;
        }

        public void setPartial_payment(String partial_payment) {
            this.partial_payment = partial_payment;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public List<PayMethods> getPaytype() {
            return paytype;
        }

        public void setPaytype(List<PayMethods> paytype) {
            this.paytype = paytype;
        }
    }

    /**
     * Static and Serializable, so entries can be built and passed on without a PayMethodsResult
     * instance.
     */
    public static class PayMethods implements Serializable {
        private String money;
        private String paytype;
        private String paytype_value;
        private String ordersNum;
        private String shouldPay;
        private String is_recom;
        private String is_client;
        private String is_manager;
        /**
         * selected, imgIcon and need_gone are plain boolean and int fields that default to false
         * and 0 until set.
         */
        private boolean selected;
        private int imgIcon;
        private String min;
        private String max;
        private boolean need_gone;
        /**
         * Defaults to 0 when not set; unlike service_person, it is stored as a number rather than
         * parsed from text.
         */
        private float service_fee;
        private String service_do;
        private String is_service_fee;
        /**
         * Kept as text and parsed only in getService_person.
         */
        private String service_person;
        private String payment_channel;
        //for 手续费
        private String handlingFeeRate;
        /**
         * Decides which branch PaymentMethodFree takes: false yields a fee of 0.00, and true
         * applies handlingFeeRate.
         */
        private boolean hasHandlingFee;

        public String getPayment_channel() {
            // Returns an empty string instead of null, so callers can compare or display it
            // directly.
            return payment_channel == null ? "" : payment_channel;
        }

        public void setPayment_channel(String payment_channel) {
            this.payment_channel = payment_channel;
        }

        public double getService_person() {
            // Falls back to 0 when StringUtils.isNumeric rejects the text, so a malformed value
            // never reaches Double.parseDouble; an accepted value such as "3" gives 3.0.
            return StringUtils.isNumeric(service_person) ? Double.parseDouble(service_person) : 0;
        }

        public void setService_person(String service_person) {
            this.service_person = service_person;
        }

        // 是否收取费用
        public String getIs_service_fee() {
            return is_service_fee;
        }

        public void setIs_service_fee(String is_service_fee) {
            this.is_service_fee = is_service_fee;
        }

        public String getService_do() {
            return service_do;
        }

        public void setService_do(String service_do) {
            this.service_do = service_do;
        }

        public float getService_fee() {
            return service_fee;
        }

        public void setService_fee(float service_fee) {
            this.service_fee = service_fee;
        }

        public boolean isNeed_gone() {
            return need_gone;
        }

        public void setNeed_gone(boolean need_gone) {
            this.need_gone = need_gone;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getOrdersNum() {
            return ordersNum;
        }

        public void setOrdersNum(String ordersNum) {
            this.ordersNum = ordersNum;
        }

        public String getShouldPay() {
            return shouldPay;
        }

        public void setShouldPay(String shouldPay) {
            this.shouldPay = shouldPay;
        }

        public int getImgIcon() {
            return imgIcon;
        }

        public void setImgIcon(int imgIcon) {
            this.imgIcon = imgIcon;
        }

        public String getIs_manager() {
            return is_manager;
        }

        public void setIs_manager(String is_manager) {
            this.is_manager = is_manager;
        }

        public String getIs_client() {
            return is_client;
        }

        public void setIs_client(String is_client) {
            this.is_client = is_client;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        /**
         * PaymentMethodFree tests this against the "Zhongjin" prefix, so it must be non-null
         * whenever hasHandlingFee is true.
         */
        public String getPaytype_value() {
            return paytype_value;
        }

        public void setPaytype_value(String paytype_value) {
            this.paytype_value = paytype_value;
        }

        public String getIs_recom() {
            return is_recom;
        }

        public void setIs_recom(String is_recom) {
            this.is_recom = is_recom;
        }

        /**
         * Stored as text, unlike PayMethodsData.money, so callers must parse it themselves.
         */
        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getHandlingFeeRate() {
            return handlingFeeRate;
        }

        public void setHandlingFeeRate(String handlingFeeRate) {
            this.handlingFeeRate = handlingFeeRate;
        }

        public boolean isHasHandlingFee() {
            return hasHandlingFee;
        }

        public void setHasHandlingFee(boolean hasHandlingFee) {
            this.hasHandlingFee = hasHandlingFee;
        }
    }
}
