package com.rs.dhb.shoppingcar.view;

import com.rs.dhb.shoppingcar.model.OOptionsResult;

import java.util.List;
import java.util.Map;

/**
 * Contract between the cart screen and its model layer; the methods only show results or react,
 * and none of them return data.
 */
public interface CartView {

    void showEmpty();

    void showResult(Object data);

    void showResultWithFlag(Object data, boolean footerFlag);

    void showMessage(String msg);

    /**
     * Receives the raw server goods orders, before they are flattened into price-level rows.
     */
    void showOrders(List<OOptionsResult.GoodsOrder> data);

    void setLoading(boolean loading);

    void showNoData();

    void showError(String msg);

    void showCartItems(List<Map<String, String>> mapList);

    void onRefresh();

    void hideLoading();

    void onCartChanged();

    void clearCart();

    void showFreight();

    void refreshCount();

    void goBack();
}
