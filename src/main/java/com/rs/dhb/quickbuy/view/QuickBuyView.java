/*
 * Sets out the calls a quick-buy screen must accept on top of BaseView: refreshing the cart and
 * selected count, showing goods and option data, updating or adding cart quantities, dismissing
 * dialogs, restoring saved state and selecting a tab.
 */
package com.rs.dhb.quickbuy.view;

import android.os.Bundle;
import android.view.View;

import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;

import java.util.List;

public interface QuickBuyView extends BaseView {
    void refreshCart();

    void hideLoading();

    void setSelectedCount(int count);

    void showGoodsList(List<GoodsItem> list, String multid);

    void showOptions(NOptionsResult.NOptionsData item, TimedCallback mMyCallback);

    void updateCartItem(String goodsId, int type,
                        double realNumber, double price,
                        int position);

    void onClick2(View v);

    void addToCart(int type, boolean isadd, boolean isMulti, String priceId, double number, String units);

    void dismissDialog();

    void restoreState(Bundle savedInstanceState);

    void selectTab(int position);
}
