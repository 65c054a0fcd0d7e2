/*
 * Lists the callbacks a cart screen must implement: loaded and checked data, totals, toasts and
 * prompts, edit mode, and the results of delete, clear, collect and submit actions.
 */
package com.rs.dhb.shoppingcar.view;

import com.rs.dhb.shoppingcar.model.OOptionsResult;

import java.util.List;
import java.util.Map;

public interface CartView {

    void toggleEditMode();

    void onCheckSuccess(Object data);

    void onCartLoaded(Object data, boolean footerFlag);

    void showToast(String msg);

    void showInvalidGoods(List<OOptionsResult.GoodsOrder> data);

    void showCartData(boolean loading);

    void onInvalidCleared();

    void showPrompt(String msg);

    void onGoodsAdded(List<Map<String, String>> mapList);

    void removeFooters();

    void showDeleteDialog();

    void onCollected();

    void onCartCleared();

    void updateTotal();

    void onDeleted();

    void onSubmitted();
}
