/*
 * Callback contract for a goods-list screen that receives goods pages, option data and screening
 * filters, plus stop-loading and finish signals.
 */
package com.rs.dhb.goods.callback;

import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;

public interface GoodsOptionsListener {

    void stopLoading();

    void showGoods(GoodsResult.GoodsResult2 data);

    void showOptions(NOptionsResult.NOptionsData data);

    void showScreening(ScreeningItemResult.ScreeningData data);

    void onFinish();

}
