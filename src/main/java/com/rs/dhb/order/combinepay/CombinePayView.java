/*
 * Callbacks a combined-payment screen implements to show an order item and a payment result.
 */
package com.rs.dhb.order.combinepay;

import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.order.model.SimpleOrderItem;

public interface CombinePayView extends BaseView {

    void showOrderItem(SimpleOrderItem.OrderItem item);

    void showCombinePay(String charge, String msg, String combineId);
}
