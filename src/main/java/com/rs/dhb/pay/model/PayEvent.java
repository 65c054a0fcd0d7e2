/*
 * Pairs a payment method string with a Boolean result, which can be null.
 */
package com.rs.dhb.pay.model;

public class PayEvent {
    public String payMethod;
    public Boolean paySuccess;

    public PayEvent(String payMethod, Boolean paySuccess) {

        this.payMethod = payMethod;
        this.paySuccess = paySuccess;
    }

}
