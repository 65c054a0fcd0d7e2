/*
 * Each constant carries a lower-case name: CZ gives "cz" and PAY gives "pay".
 */
package com.rs.dhb.pay.model;

/**
 * 支付类型:CZ 充值,PAY 订单付款。
 */
public enum PayType {
    CZ("cz"),
    PAY("pay");

    private final String name;

    PayType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
