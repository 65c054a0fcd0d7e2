/*
 * Connects the category view to CategoryModel. Each request method passes one shared callback,
 * which parses the response for its request code and hands the typed data to the view. The tree
 * from code 303 is stored in categoryData, so selectLevel should run only after that response has
 * arrived. Cart methods delegate to the model using the caller's map; fillGoodsNumbers instead
 * copies cart numbers onto listed goods. A network failure with any request code reaches the view
 * as onRequestFailed.
 */
package com.rs.dhb.categry.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rs.dhb.base.adapter.Category3Level1Adapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.categry.model.CategoryModel;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.categry.view.CategoryView;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;

import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CategoryPresenterImpl implements CategoryPresenter {
    /**
     * Set only by a successful 303 response with data, and null until then.
     */
    private CategoryResult.CategoryData categoryData;
    private CategoryModel model;
    private CategoryView view;
    private Category3Level1Adapter adapter;

    /**
     * Only codes 303, 400, 404 and 406 reach the view; a success with any other code, such as 424
     * from submitCart, does nothing here.
     */
    private NetworkCallback callback = new NetworkCallback() {
        @Override
        public void networkFailure(int requestCode, Object data) {
            CategoryPresenterImpl.this.view.onRequestFailed();
        }

        @Override
        public void networkSuccess(int requestCode, Object data) {
            switch(requestCode) {
                case 303: {
                    // A null parse result, or one without data, is ignored silently. level_num
                    // must be an integer string, or Integer.valueOf throws.
                    CategoryResult result = (CategoryResult) JsonUtils.fromJson(data.toString(), CategoryResult.class);
                    if(result != null && result.data != null) {
                        CategoryPresenterImpl.this.categoryData = result.data;
                        CategoryPresenterImpl.this.view.showLevel(Integer.valueOf(CategoryPresenterImpl.this.categoryData.level_num).intValue());
                    }

                    break;
                }
                case 400: {
                    GoodsResult result = (GoodsResult) JsonUtils.fromJson(data.toString(), GoodsResult.class);
                    if(result != null && result.getData() != null) {
                        CategoryPresenterImpl.this.view.showGoodsResult(result.getData());
                    }

                    break;
                }
                case 404: {
                    NOptionsResult result = (NOptionsResult) JsonUtils.fromJson(data.toString(), NOptionsResult.class);
                    if(result != null && result.getData() != null) {
                        CategoryPresenterImpl.this.view.showOptions(result.getData());
                    }

                    return;
                }
                case 406: {
                    ScreeningItemResult result = (ScreeningItemResult) JsonUtils.fromJson(data.toString(), ScreeningItemResult.class);
                    if(result != null && result.getData() != null) {
                        CategoryPresenterImpl.this.view.showScreening(result.getData());
                    }

                    break;
                }
            }
        }
    };

    public CategoryPresenterImpl(CategoryView view) {
        super();
        this.view = view;
        this.model = new CategoryModel();
    }

    @Override
    public void loadCategory(Fragment fragment) {
        this.model.loadCategory(fragment, this.callback);
    }

    @Override
    public void selectLevel(int level) {
        // Levels up to 2 use the one-level layout, level 3 the two-level layout, and anything
        // higher the three-level layout; for example, level_num 4 calls showLevelThree.
        if(level <= 2) {
            this.view.showLevelOne(this.categoryData);
            return;
        }

        if(level <= 3) {
            this.view.showLevelTwo(this.categoryData);
            return;
        }

        this.view.showLevelThree(this.categoryData);
    }

    @Override
    public void loadGoods(boolean isLoading, Fragment fragment, String sort, String goodsType, String minPrice, String maxPrice, String brandId, String collaboratorId, String categoryId, int page, int step) {
        // Search content and barcode are always null, so the model leaves both out of the goods
        // query.
        this.model.loadData(isLoading, fragment, null, null, sort, goodsType, minPrice, maxPrice, brandId, collaboratorId, categoryId, page, step, this.callback);
    }

    @Override
    public void showGoods(GoodsResult.GoodsResult2 goodsResult) {
        // Clearing before appending makes showGoods replace the list rather than add a page to it.
        this.view.clearGoods();
        this.view.appendGoods(goodsResult);
    }

    @Override
    public void loadScreening(Fragment fragment, String collaboratorId) {
        // Search content is always null here, so the screening request filters only by
        // collaborator.
        this.model.loadScreeningData(fragment, null, collaboratorId, this.callback);
    }

    @Override
    public void loadOptions(Fragment fragment, String goodsId) {
        this.model.loadMultOptions(fragment, goodsId, this.callback);
    }

    @Override
    public void setViewText(View title, String s) {
        this.view.setViewText(title, s);
    }

    @Override
    public void bindItem(Object data, View itemView) {
        this.view.bindItem(data, itemView);
    }

    @Override
    public void showItems(List<Map<String, String>> itemList) {
        this.view.showItems(itemList);
    }

    @Override
    public void refresh() {
        this.view.refreshGoods();
    }

    @Override
    public void setItemChecked(int position, boolean checked) {
        this.view.setItemChecked(position, checked);
    }

    @Override
    public void openGoodsList(Activity activity, String categoryId, String title) {
        // The opened list screen receives the extras category_id and title, and the screen is
        // started through AppHelper's right-slide transition.
        Intent intent = new Intent(activity, GoodsListActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("title", title);
        AppHelper.startActivityWithRightSlide(intent, activity);
    }

    @Override
    public Map<String, SimpleCartItem> loadCart() {
        return this.model.getDBCart();
    }

    @Override
    public void saveCart(Map<String, SimpleCartItem> cartItems) {
        this.model.save2DB(cartItems);
    }

    @Override
    public void addToCart(Map<String, SimpleCartItem> cartItems, List<Map<String, String>> items, int action, int count) {
        this.model.add2IMData(cartItems, items, action, count);
    }

    @Override
    public SimpleCartItem getCartItem(String priceId, Map<String, SimpleCartItem> cartItems) {
        return this.model.getOneGoodsSingle(priceId, cartItems);
    }

    @Override
    public List<SimpleCartItem> getCartItems(String goodsId, Map<String, SimpleCartItem> cartItems) {
        return this.model.getOneGoods(goodsId, cartItems);
    }

    @Override
    public String getItemCount(String priceId, Map<String, SimpleCartItem> cartItems) {
        return this.model.getOneGoodsCount(priceId, cartItems);
    }

    @Override
    public int countOptions(Map<String, SimpleCartItem> cartItems) {
        return this.model.getIMOptionsCount(cartItems);
    }

    @Override
    public List<Map<String, String>> getUnsubmittedItems(Map<String, SimpleCartItem> cartItems) {
        return this.model.getAllItemsNoSubmit(cartItems);
    }

    @Override
    public void submitCart(Fragment fragment, List<Map<String, String>> items) {
        // A null or empty list sends no request, so no loading dialog appears and the callback is
        // not reached.
        if(items != null && !items.isEmpty()) {
            this.model.submit2Cart(fragment, items, this.callback);
        }
    }

    @Override
    public void saveAndSelect(Map<String, SimpleCartItem> cartItems) {
        this.model.save2DBAndSetSelected(cartItems);
    }

    @Override
    public List<GoodsItem> fillGoodsNumbers(List<GoodsItem> goodsItems, Map<String, SimpleCartItem> cartItems) {
        // Each goods item is updated in place and added to a new list in the original order.
        List<GoodsItem> result = new ArrayList<>();
        for(GoodsItem item : goodsItems) {
            // Single-spec goods, with multi id "0", take the number of their own price id; goods
            // with no cart entry keep their current number.
            if(item.getMulti_id().equals("0")) {
                SimpleCartItem cartItem = cartItems.get(item.getPrice_id());
                if(cartItem != null) {
                    item.setNumber(cartItem.getNumber());
                }
            }
            else {
                // multi-spec goods: sum the cart numbers of all its price ids
                String[] ids = item.getMulti_price_id().split(",");
                // Missing price ids are skipped, and each number found must parse as a double. For
                // example, ids "11,12" with numbers 2 and 1.5 give 3.5.
                double number = 0;
                for(String id : ids) {
                    SimpleCartItem cartItem = cartItems.get(id);
                    if(cartItem == null) {
                        continue;
                    }

                    number += Double.valueOf(cartItem.getNumber()).doubleValue();
                }

                // A total of 0 leaves the item's number unchanged. Otherwise String.valueOf writes
                // the sum, so a sum of 3 becomes "3.0".
                if(number != 0) {
                    item.setNumber(String.valueOf(number));
                }
            }

            result.add(item);
        }

        return result;
    }
}
