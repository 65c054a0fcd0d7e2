/*
 * Computes three strings for one order amount and a chosen pay method: the order amount rounded to
 * two places, the handling fee, and the fee-inclusive total. It also tests whether a method is a
 * Zhongjin method with a handling fee.
 */
package com.rs.dhb.pay.model;

import com.zenvidex.dhbplugin.g.NumberUtils;

/*
 * 收银台-支付方式手续费
 */
public class PaymentMethodFree {
    String payOrderNumValue;//订单金额
    String paymentFeeValue;//手续费
    String paymentFeeAmountValue;//含手续费的总金额

    //金额、支付类型方式，计算金额
    public static PaymentMethodFree getPaymentMethodFee(String amount, PayMethodsResult.PayMethods payMethod) {
        PaymentMethodFree res = new PaymentMethodFree();
        //小数处理
        String amountS = amount + ""  ;
        amountS = NumberUtils.round(Double.valueOf(amountS), 2) + "";
        res.setPayOrderNumValue(amountS);

        // With a null payMethod only the order value is set, and both fee strings stay null.
        if (payMethod != null) {
            if (!payMethod.isHasHandlingFee()) {
                res.setPaymentFeeValue("0.00");
                res.setPaymentFeeAmountValue(amountS);
            } else {
                // 手续费 = 费率 / 1000 × 订单金额
                Double handlingFeeRate = Double.valueOf(NumberUtils.divide(Double.valueOf(payMethod.getHandlingFeeRate() + ""), 1000.0, 8));
                Double handlingFee = NumberUtils.multiply(handlingFeeRate, Double.valueOf(amountS + ""));
                res.setPaymentFeeValue(NumberUtils.formatDecimal(handlingFee, 2));
                // The total adds the fee to the unrounded amount, not to amountS.
                Double handlingFeeAmount = Double.valueOf(NumberUtils.add(handlingFee, Double.valueOf(amount + "")));
                res.setPaymentFeeAmountValue(NumberUtils.formatDecimal(handlingFeeAmount, 2));
            }
        }

        return res;
    }

    // 判断是否开启中金手续费支付方式
    public static boolean isOpenZhongjinPayMethodFee(PayMethodsResult.PayMethods payMethod) {
        // startsWith is reached only for methods with a handling fee, and the prefix match is
        // case-sensitive.
        return payMethod != null && payMethod.isHasHandlingFee() && (payMethod.getPaytype_value().startsWith("Zhongjin"));
    }

    public PaymentMethodFree() {

    }

    public String getPayOrderNumValue() {
        return payOrderNumValue;
    }

    public void setPayOrderNumValue(String payOrderNumValue) {
        this.payOrderNumValue = payOrderNumValue;
    }

    public String getPaymentFeeValue() {
        return paymentFeeValue;
    }

    public void setPaymentFeeValue(String paymentFeeValue) {
        this.paymentFeeValue = paymentFeeValue;
    }

    public String getPaymentFeeAmountValue() {
        return paymentFeeAmountValue;
    }

    public void setPaymentFeeAmountValue(String paymentFeeAmountValue) {
        this.paymentFeeAmountValue = paymentFeeAmountValue;
    }
}
