/*
 * Declares the cart and order operations an implementation must provide: loading state, refresh
 * and clear, goods validation and adding to the cart, editing option maps, building order
 * parameters and requests, submitting, showing option dialogs and pickers, and filtering, sorting
 * and remarking goods. Goods are passed as GoodsOrder lists and options as lists of string maps,
 * with an extra options list carried beside the main one.
 */
package com.rs.dhb.shoppingcar.cart;

import android.app.Activity;
import android.content.Context;

import com.rs.dhb.shoppingcar.model.OOptionsResult;

import java.util.List;
import java.util.Map;

/**
 * Package-private, so only classes in this package can implement or refer to it.
 */
interface CartOperations {
    void setLoading(boolean loading);
    void refresh();
    void clear();
    void showMessage(Activity activity, String message);

    boolean hasInvalidGoods(List<OOptionsResult.GoodsOrder> goods);
    public void validateGoods(List<OOptionsResult.GoodsOrder> goods);
    public void addToCart(Context context, List<OOptionsResult.GoodsOrder> goods);
    public void updateOptions(List<OOptionsResult.GoodsOrder> goods, List<Map<String, String>> options);
    public void applyOption(List<Map<String, String>> selectedOptions, Map<String, String> option);
    public void removeOption(List<Map<String, String>> selectedOptions, Map<String, String> option);
    /**
     * keys is varargs, so callers may pass zero or more keys, or an array.
     */
    public void removeOptions(List<Map<String, String>> options, String... keys);
    public void notifyOptionChanged(List<Map<String, String>> options, Map data);
    /**
     * Returns void, so any output must come back through the passed params map or through
     * implementation state.
     */
    public void buildOrderParams(Map<String, String> params, List<Map<String, String>> options,
                            List<Map<String, String>> extraOptions);
    public void buildOrderRequest(Map<String, String> params, List<OOptionsResult.GoodsOrder> goods,
                           List<Map<String, String>> options, List<Map<String, String>> extraOptions);
    public void saveGoodsOptions(List<OOptionsResult.GoodsOrder> goods, List<Map<String, String>> options,
                           List<Map<String, String>> extraOptions, String remark);
    public void submitOrder(Activity activity, List<OOptionsResult.GoodsOrder> goods,
                            List<Map<String, String>> options, List<Map<String, String>> extraOptions);

    void showOptionsDialog(Activity activity, List<Map<String, String>> options);
    void showOptionsPicker(Activity activity, List<Map<String, String>> options);
    public void checkOptions(List<Map<String, String>> options, List<Map<String, String>> extraOptions, Activity activity);

    /**
     * needOrder is the only argument that sets this apart from confirmSelection, which takes the
     * other three.
     */
    public void confirmSelectionAndClose(List<Map<String, String>> options,
                                          List<Map<String, String>> extraOptions,
                                          Activity activity, boolean needOrder);
    void confirmSelection(List<Map<String, String>> options, List<Map<String, String>> extraOptions, Activity activity);

    List<OOptionsResult.GoodsOrder> filterSelectedGoods(List<OOptionsResult.GoodsOrder> goods);
    List<OOptionsResult.GoodsOrder> sortGoods(List<OOptionsResult.GoodsOrder> goods);
    Map<String, String> mergeOptions(List<Map<String, String>> selectedOptions, List<Map<String, String>> additionalOptions);
    void updateGoodsRemark(List<OOptionsResult.GoodsOrder> goods, String remark);

    /**
     * Takes a raw Map, like notifyOptionChanged, so the key and value types are not checked at
     * compile time.
     */
    public void handleResult(Map result);
}
