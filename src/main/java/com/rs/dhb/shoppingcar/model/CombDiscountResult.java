/*
 * Maps a discount-detail reply whose data gives a total deduct_amount and a list with rebate,
 * integral and coupon parts. Rebate and integral also report use_amount, and every amount is a
 * String.
 */
package com.rs.dhb.shoppingcar.model;

/**
 * 优惠详情
 */
public class CombDiscountResult {

    public String action_time;
    public String code;
    public String message;
    public CombDiscountData data;

    public class CombDiscountData {
        public String deduct_amount;
        public CombDiscountList list;
    }

    public class CombDiscountList {
        public CombDiscountRebate rebate;
        public CombDiscountIntegral integral;
        public CombDiscountCoupon coupon;
    }

    public class CombDiscountRebate {
        public String deduct_amount;
        public String use_amount;
    }

    public class CombDiscountIntegral {
        public String deduct_amount;
        public String use_amount;
    }

    public class CombDiscountCoupon {
        public String deduct_amount;
    }
}
