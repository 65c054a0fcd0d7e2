/*
 * Callbacks the presenter drives on the category screen: the level layout chosen from the tree's
 * level count, goods lists that are cleared, appended or refreshed, option and screening data from
 * their requests, and onRequestFailed for any failed request.
 */
package com.rs.dhb.categry.view;

import android.view.View;

import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;

import java.util.List;
import java.util.Map;

public interface CategoryView {
    void showLevelOne(CategoryResult.CategoryData data);

    void showSubCategory(CategoryResult.CategoryItem data);

    void showLevelThree(CategoryResult.CategoryData data);

    void showLevelTwo(CategoryResult.CategoryData data);

    void showLevel(int level);

    void appendGoods(GoodsResult.GoodsResult2 data);

    /**
     * Called with the data of each successful goods request that has data.
     */
    void showGoodsResult(GoodsResult.GoodsResult2 data);

    void clearGoods();

    void refreshGoods();

    void setViewText(View view, String text);

    void showOptions(NOptionsResult.NOptionsData data);

    void showScreening(ScreeningItemResult.ScreeningData data);

    void bindItem(Object data, View view);

    void showItems(List<Map<String, String>> data);

    void setItemChecked(int position, boolean isChecked);

    void resetList();
    void onRequestFailed();
}
