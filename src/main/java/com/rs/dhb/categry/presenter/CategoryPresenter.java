/*
 * Contract between the category screen and its presenter. Load calls start requests whose results
 * come back through the view, pass-through calls forward work to the view, and cart calls act on a
 * map of cart items keyed by price id. The caller owns that map and passes it in on every call, so
 * it must keep and reuse the same map across loadCart, addToCart and the save calls.
 */
package com.rs.dhb.categry.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsResult;

import data.dhb.db.SimpleCartItem;

import java.util.List;
import java.util.Map;

interface CategoryPresenter {
    void loadCategory(Fragment fragment);
    void selectLevel(int level);
    void loadGoods(boolean isNeedLoading, Fragment fragment, String sort, String goodsType, String minPrice, String maxPrice, String brandId, String collaboratorId, String categoryId, int page, int step);
    void showGoods(GoodsResult.GoodsResult2 goodsResult);
    void loadScreening(Fragment fragment, String collaboratorId);
    void loadOptions(Fragment fragment, String goodsId);
    void setViewText(View view, String text);
    void bindItem(Object data, View view);
    void showItems(List<Map<String, String>> itemList);
    void refresh();
    void setItemChecked(int position, boolean isChecked);
    void openGoodsList(Activity activity, String categoryId, String title);
    Map<String, SimpleCartItem> loadCart();
    void saveCart(Map<String, SimpleCartItem> cartItems);
    /**
     * action chooses whether to replace (1) or merge (2), and count sets the step: 1 adds one and
     * 3 removes one, as CategoryModel.add2IMData implements it.
     */
    void addToCart(Map<String, SimpleCartItem> cartItems, List<Map<String, String>> itemList, int action, int count);
    SimpleCartItem getCartItem(String priceId, Map<String, SimpleCartItem> cartItems);
    List<SimpleCartItem> getCartItems(String goodsId, Map<String, SimpleCartItem> cartItems);
    String getItemCount(String priceId, Map<String, SimpleCartItem> cartItems);
    int countOptions(Map<String, SimpleCartItem> cartItems);
    List<Map<String, String>> getUnsubmittedItems(Map<String, SimpleCartItem> cartItems);
    void submitCart(Fragment fragment, List<Map<String, String>> cartData);
    void saveAndSelect(Map<String, SimpleCartItem> cartItems);
    List<GoodsItem> fillGoodsNumbers(List<GoodsItem> goodsItems, Map<String, SimpleCartItem> cartItems);
}
