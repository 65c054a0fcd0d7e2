/*
 * Drives a goods list screen: it forwards list, screening and multi-option requests to
 * GoodsListModel with one shared NetworkCallback, and exposes the model's cart operations over a
 * map of SimpleCartItem keyed by price id. Successful replies are parsed and passed to the
 * GoodsOptionsListener only when the result and its data are non-null, while any failure stops the
 * view's loading state. submitToCart finishes the view at once on an empty selection and otherwise
 * hands the selection to the model. applyCartToGoods merges cart quantities into fetched goods
 * before they are shown.
 */
package com.rs.dhb.goods.presenter;

import android.app.Activity;

import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.callback.GoodsOptionsListener;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsListModel;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListPresenter {
    private GoodsOptionsListener view;
    private GoodsListModel model;
    /**
     * An opCode with no case is ignored, whereas every failure calls stopLoading whatever its
     * opCode.
     */
    private NetworkCallback callback = new NetworkCallback() {
        @Override
        public void networkSuccess(int opCode, Object result) {
            switch (opCode) {
                //商品列表
                case 400:
                    GoodsResult goodsList = (GoodsResult) JsonUtils.parseObject(result.toString(), GoodsResult.class);
                    if (null != goodsList && null != goodsList.getData()) {
                        view.showGoods(goodsList.getData());
                    }
                    break;
                //规格信息
                case 404:
                    NOptionsResult optionResult = (NOptionsResult) JsonUtils.parseObject(result.toString(), NOptionsResult.class);
                    if (null != optionResult && null != optionResult.getData()) {
                        view.showOptions(optionResult.getData());
                    }
                    break;
                //筛选分类
                case 406:
                    ScreeningItemResult screeningItem = (ScreeningItemResult) JsonUtils.parseObject(result.toString(), ScreeningItemResult.class);
                    if (null != screeningItem && null != screeningItem.getData()) {
                        view.showScreening(screeningItem.getData());
                    }
                    break;

                // The body is parsed only as a check; a JSONException is printed and onFinish
                // still runs, so the view finishes whether or not the reply is valid JSON.
                case 424:
                    try {
                        new JSONObject(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    view.onFinish();
                    break;
            }
        }

        @Override
        public void networkFailure(int opCode, Object failureObj) {
            view.stopLoading();
        }
    };

    public GoodsListPresenter(GoodsOptionsListener view) {
        this.view = view;
        model = new GoodsListModel();
    }

    public void loadData(boolean isPullDownRefresh,
                         Activity mAct,
                         String supplierID,
                         String category,
                         String topic,
                         String brand,
                         String attritem,
                         String bottom_price,
                         String top_price,
                         String order,
                         String isStock,
                         boolean rv_cart_md,
                         int startpage,
                         int pagesize,
                         String keyword,
                         String collaborator_id) {
        // The argument order differs from this method's: keyword moves to third place, and
        // callback goes before collaborator_id, so edits here must keep the two lists aligned.
        model.loadData(isPullDownRefresh,
                mAct,
                keyword,
                supplierID,
                category,
                topic,
                brand,
                attritem,
                bottom_price,
                top_price,
                order,
                isStock,
                rv_cart_md,
                startpage,
                pagesize,
                callback,
                collaborator_id);
    }

    public void loadScreeningData(Activity act, String page_id, String topicId,
                                  String attrName) {
        model.loadScreeningData(act, page_id, topicId, attrName, callback);
    }

    public void loadMultOptions(Activity act, String goodsId) {
        //多规格
        model.loadMultOptions(act, goodsId, callback);
    }

    public List<SimpleCartItem> getGoodsCartItems(String goodsId, Map<String, SimpleCartItem> goodsCartMap) {
        return model.getOneGoods(goodsId, goodsCartMap);
    }

    public int getImOptionsCount(Map<String, SimpleCartItem> goodsCartMap) {
        return model.getIMOptionsCount(goodsCartMap);
    }

    public List<Map<String, String>> getAllItemsWithPrice(Map<String, SimpleCartItem> goodsCartMap) {
        return model.getAllItemsWithPrice(goodsCartMap);
    }

    public void add2IMData(Map<String, SimpleCartItem> goodsCartMap, List<Map<String, String>> list, int i, int j) {
        model.add2IMData(goodsCartMap, list, i, j);
    }

    public String getOneGoodsCount(String goodsId, Map<String, SimpleCartItem> goodsCartMap) {
        return model.getOneGoodsCount(goodsId, goodsCartMap);
    }

    public Map<String, SimpleCartItem> getDBCart() {
        return model.getDBCart();
    }

    public void saveCartToDb(Map<String, SimpleCartItem> goodsCartMap) {
        model.save2DB(goodsCartMap);
    }

    /**
     * The loading dialog is shown only when the listener is the activity itself, since it needs
     * that activity; dismissCurrent then runs unconditionally right after the model call returns.
     */
    public void saveCartAndSelect(Map<String, SimpleCartItem> goodsCartMap) {
        if (view instanceof GoodsListActivity) {
            LoadingDialog.show((GoodsListActivity) view, "");
        }

        model.save2DBAndSetSelected(goodsCartMap);

        LoadingDialog.dismissCurrent();
    }

    public List<Map<String, String>> getAllItemsNoSubmit(Map<String, SimpleCartItem> goodsCartMap) {
        return model.getAllItemsNoSubmit(goodsCartMap);
    }

    public SimpleCartItem getOneGoodsSingle(String goodsId, Map<String, SimpleCartItem> goodsCartMap) {
        return model.getOneGoodsSingle(goodsId, goodsCartMap);
    }

    public void submitToCart(Activity mAct, List<Map<String, String>> allSelectedItems) {
        // A null or empty selection sends no request and finishes the view directly.
        if (null == allSelectedItems || allSelectedItems.size() == 0) {
            view.onFinish();
            return;
        }

        model.submit2Cart(mAct, allSelectedItems, callback);
    }

    /**
     * Returns a new list holding the same GoodsItem objects in the same order, each updated in
     * place from the cart; gl itself keeps its contents.
     */
    public List<GoodsItem> applyCartToGoods(List<GoodsItem> gl, Map<String, SimpleCartItem> goodsCartMap) {
        List<GoodsItem> newGL = new ArrayList<>();

        for (GoodsItem item : gl) {
            // Multi_id "0" takes the single-spec path: units and number come straight from the
            // cart entry for the item's price id, and goods absent from the cart keep their
            // values; getMulti_id() must not be null.
            if (item.getMulti_id().equals("0")) {
                //普通规格
                SimpleCartItem cartItem = goodsCartMap.get(item.getPrice_id());
                if (null != cartItem) {
                    item.setUnits(cartItem.getUnits());
                    item.setNumber(cartItem.getNumber());
                }
            } else {
                //多规格
                String[] mpids = item.getMulti_price_id().split(",");
                // For multi-spec goods the number is the sum over the comma-separated price ids
                // found in the cart, e.g. ids "7,8" with cart numbers "2" and "1.5" give 3.5; ids
                // not in the cart add nothing, and a non-numeric number makes Double.valueOf
                // throw.
                double mAmount = 0.0;
                for (String amItem : mpids) {
                    SimpleCartItem cartItem = goodsCartMap.get(amItem);
                    if (null != cartItem) {
                        double curValue = Double.valueOf(cartItem.getNumber());
                        mAmount += curValue;
                    }
                }

                // A zero total leaves the fetched number untouched; a whole total keeps its
                // decimal point, e.g. 3.0 is written as "3.0".
                if (mAmount != 0) {
                    item.setNumber(String.valueOf(mAmount));
                }
            }

            newGL.add(item);
        }

        return newGL;
    }


    /**
     * Same effect as saveCartToDb: both call save2DB with the given map.
     */
    public void persistCart(Map<String, SimpleCartItem> cartMap) {
        model.save2DB(cartMap);
    }
}
