/*
 * Drives the search result screen. It sends goods list, filter, screening, multi-option,
 * cart-submit and search-log requests to C.BaseUrl as DingHuo actions, each carrying its arguments
 * as one JSON string under "val". Most of these pass this presenter as the callback, so replies
 * return by request code through parseData or onFailed to the SearchResultView. The cart helpers
 * work on a map from price id to SimpleCartItem: loadDbCart reads it from the database,
 * addCartItems merges changes, and applyCartNumbers copies quantities onto goods. The submit-state
 * methods select, persist or flip lines by their "T"/"F" mark.
 */
package com.rs.dhb.search.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.BasePresenter;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.search.activity.SearchResultActivity;
import com.rs.dhb.search.model.SearchResultModel;
import com.rs.dhb.search.view.SearchResultView;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.CartGoodsManager;
import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultPresenter extends BasePresenter<SearchResultView> {


    // IM 数据库模式
    public static final int MODE_ADD = 1;
    /**
     * The same MODE values also drive optionState in addCartItems. There MODE_ADD adds one to the
     * quantity, MODE_REMOVE subtracts one, and MODE_REPLACE leaves it as given.
     */
    public static final int MODE_REPLACE = 2;
    public static final int MODE_REMOVE = 3;

    // 商品选择状态 1-已选择；2-未选中
    public static final int STATE_SELECTED = 1;
    public static final int STATE_UNSELECTED = 2;

    @Inject
    public SearchResultPresenter(SearchResultView mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void parseData(int requestcode, Object data) {
        // Only codes 400, 404, 406, 424 and 459 are handled. Other codes, including 463 from
        // recordSearchLog, have no effect here.
        switch (requestcode) {
            case 424: {
                try {
                    // onPendingAction below runs whether or not the body parses as JSON, since a
                    // JSONException is only logged.
                    JSONObject jsonObject = new JSONObject(data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mActivity.onPendingAction();
                break;
            }
            case 404: {
                NOptionsResult result = (NOptionsResult) JsonUtils.fromJson(data.toString(), NOptionsResult.class);
                // The options dialog opens only when the body parses and carries data. Otherwise
                // the reply is dropped without notice.
                if (result != null && result.getData() != null) {
                    mActivity.showOptionsDialog(result.getData());
                }
                break;
            }
            case 400: {
                SearchResultModel result = (SearchResultModel) JsonUtils.fromJson(data.toString(), SearchResultModel.class);
                mActivity.onSearchResult(requestcode, result.getData());
                break;
            }
            case 406: {
                ScreeningItemResult result = (ScreeningItemResult) JsonUtils.fromJson(data.toString(), ScreeningItemResult.class);
                if (result != null && result.getData() != null) {
                    mActivity.showScreeningDialog(result.getData());
                }
                break;
            }
            // 列表加载 注入购物车和相关商品
            case 459: {
                // 列表加载
                SearchResultModel result2 = (SearchResultModel) JsonUtils.fromJson(data.toString(), SearchResultModel.class);
                // Replies to loadCartAndRelatedGoods reach the view as search results, with 459
                // rather than 400 as the request code.
                mActivity.onSearchResult(requestcode, result2.getData());
                break;
            }
        }
    }

    public void loadGoods(boolean isLoading, String searchContent, String barcode, int page) {
        // Delegates with a fresh empty map, so no extra filters are sent.
        loadGoods(isLoading, searchContent, barcode, page, new HashMap<String, String>());
    }

    /**
     * 搜索结果列表接口
     *
     * @param isLoading     是否需要展示 loading
     * @param searchContent 搜索词 (可能为空)
     * @param barcode       条形码 (可能为空)
     * @param page          请求页
     * @param params        其他额外的参数
     */
    public void loadGoods(boolean isLoading, String searchContent, String barcode, int page, Map<String, String> params) {
        // The loading dialog casts mActivity to SearchResultActivity, so showing it needs that
        // concrete view.
        if (isLoading)
            LoadingDialog.show((SearchResultActivity) mActivity, "加载中...");

        String url = C.BaseUrl;

        // 链接参数
        if (!StringUtils.isNullOrEmpty(searchContent)) {
            params.put("search_content", searchContent);
        }
        // skey, page and step are always set, and search_content and barcode only when non-empty.
        // All of them are written into the caller's params map, so reusing that map carries them
        // into the next call.
        params.put("skey", AppHelper.appName);
        if (!StringUtils.isNullOrEmpty(barcode)) {
            params.put("barcode", barcode);
        }
        params.put("page", String.valueOf(page));
        // The page size is fixed at 30 here, whereas loadFilteredGoods takes step from its caller.
        params.put("step", String.valueOf(30));

        // 参数
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("c", "DingHuo");
        requestParams.put("a", "goodsList");
        requestParams.put("val", JsonUtils.mapToJson(params));

        HttpHelper.postActivityWithCallback((Activity) mActivity, this, url,
                400, requestParams);
    }

    /**
     * 加载购物车信息以及相关商品
     *
     * @param goodsId  商品ID
     * @param jsonCart 当前购物车数据，以 json 格式封装
     */
    public void loadCartAndRelatedGoods(String goodsId, String jsonCart) {
        LoadingDialog.show((SearchResultActivity) mActivity, "加载中...");

        String url = C.BaseUrl;
        // 链接参数
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppHelper.appName);
        valMap.put("goods_id", goodsId);
        valMap.put("cart", jsonCart);

        // 参数
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "cartAndRelationGoods");
        params.put("val", JsonUtils.mapToJson(valMap));

        // The reply comes back under code 459, which parseData turns into a search result for the
        // view.
        HttpHelper.postActivityWithCallback((Activity) mActivity, this, url, 459, params);
    }

    /**
     * 记录搜索词
     *
     * @param searchContent 搜索词
     * @param result        总结果数
     */
    public void recordSearchLog(String searchContent, String result) {
        // result is the total hit count sent as the return_count string. The reply uses code 463,
        // which parseData does not act on.
        String nurl = C.BaseUrl;

        // 链接参数
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppHelper.appName);
        valMap.put("search_content", searchContent);
        valMap.put("return_count", result);
        valMap.put("source_device", "android");

        // 参数
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "recordSearchLog");
        params.put("val", JsonUtils.mapToJson(valMap));

        HttpHelper.postActivityWithCallback((Activity) mActivity, this, nurl, 463, params);
    }

    /**
     * 为商品赋值数量属性
     */
    public List<GoodsItem> applyCartNumbers(List<GoodsItem> items, Map<String, SimpleCartItem> imDataMap) {
        // Returns a new list in input order, with each GoodsItem changed in place. A multi_id of
        // "0" marks a single-price item whose quantity is copied from its own price id. Any other
        // item sums the cart quantities of every price id in its comma-separated multi_price_id.
        List<GoodsItem> searchResultItems = new ArrayList<GoodsItem>();
        for (GoodsItem item : items) {
            if (item != null && "0".equals(item.getMulti_id())) {
                SimpleCartItem simpleItem = imDataMap.get(item.getPrice_id());
                if (simpleItem != null) {
                    item.setNumber(simpleItem.getNumber());
                }
            } else {
                // 多规格累加
                String mulStr = item.getMulti_price_id();
                // For "11,12" with cart numbers "2" and "1.5", the sum is 3.5 and the number
                // becomes "3.5". A whole sum such as 3 is written by String.valueOf as "3.0". Each
                // matched quantity must parse as a double, or Double.valueOf throws.
                String[] multiPriceIdArray = mulStr.split(",");
                double multiNumber = 0;
                for (String multiPriceId : multiPriceIdArray) {
                    SimpleCartItem multiSimpleItem = imDataMap.get(multiPriceId);
                    if (multiSimpleItem != null) {
                        multiNumber += Double.valueOf(multiSimpleItem.getNumber());
                    }
                }
                // A zero sum leaves the item's own number in place instead of writing "0.0".
                if (multiNumber != 0) {
                    item.setNumber(String.valueOf(multiNumber));
                }
            }
            searchResultItems.add(item);
        }

        return searchResultItems;
    }


    @Override
    public void onFailed(int requestcode, Object data) {
        mActivity.onSearchFailed(requestcode, data);
    }

    /**
     * 请求多规格数据
     *
     * @param goodsId  商品ID
     */
    public void loadMultiOptions(Activity activity, String goodsId) {
        // Uses the activity passed in, not mActivity, for both the dialog and the request. The
        // reply arrives under 404 and opens the options dialog.
        LoadingDialog.show(activity, "加载中...");

        String url = C.BaseUrl;

        // 链接参数
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppHelper.appName);

        valMap.put("goods_id", goodsId);

        // 参数
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "goodsMultiOptions");
        params.put("val", JsonUtils.mapToJson(valMap));

        HttpHelper.postActivityWithCallback(activity, this, url, 404, params);
    }

    /**
     * 计算数量不为零的购物车记录条数
     */
    public int countItemsWithNumber(Map<String, SimpleCartItem> items) {
        // Non-numeric quantities are skipped and zero quantities are not counted, so "2", "0" and
        // "abc" give 1.
        int count = 0;
        for (String key : items.keySet()) {
            SimpleCartItem item = items.get(key);
            if (StringUtils.isNumeric(item.getNumber())) {
                double num = Double.valueOf(item.getNumber());
                if (num != 0) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * 从本地数据中获取参数
     */
    public List<Map<String, String>> toParamMaps(Map<String, SimpleCartItem> items) {

        // Builds one map per cart line in HashMap iteration order. offer_whole_price is included
        // here, while hasStgPrice and the submit mark are not.
        List<Map<String, String>> paramMaps = new ArrayList();
        for (String key : items.keySet()) {
            SimpleCartItem item = items.get(key);
            Map<String, String> tempParams = new HashMap<>();
            tempParams.put("price_id", item.getPriceId());
            tempParams.put("goods_id", item.getGoodsId());
            tempParams.put("number", item.getNumber());
            tempParams.put("units", item.getUnits());
            tempParams.put("options_id", item.getOptionsId());
            tempParams.put("whole_price", item.getWholePrice());
            tempParams.put("conversion_number", item.getConversionNumber());
            tempParams.put("stage_price", item.getStgPrice());
            tempParams.put("is_selected", item.getIsSelected());
            tempParams.put("offer_whole_price", item.getOfferWholePrice());
            paramMaps.add(tempParams);
        }

        return paramMaps;
    }


    /**
     * 获取指定商品的数量
     */
    public String getItemNumber(String priceId, Map<String, SimpleCartItem> items) {
        SimpleCartItem item = items.get(priceId);
        // A price id missing from items reads as "0" instead of failing.
        return item == null ? "0" : item.getNumber();
    }

    /**
     * 通过goodsId获取购物车商品列表
     */
    public List<SimpleCartItem> filterByGoodsId(String goodsId, Map<String, SimpleCartItem> items) {

        // Collects every line of one product across its price ids, in HashMap iteration order.
        // Each line's goods id must be non-null, because equals is called on it.
        List<SimpleCartItem> simpleItems = new ArrayList();
        for (String key : items.keySet()) {
            SimpleCartItem item = items.get(key);
            if (item.getGoodsId().equals(goodsId)) {
                simpleItems.add(item);
            }
        }
        return simpleItems;

    }

    /**
     * 将转换后的参数合购物车数据
     */
    public void addCartItems(Map<String, SimpleCartItem> dbCartMap, List<Map<String, String>> imParams, int clearIMOldData, int optionState) {
        // clearIMOldData picks the input layout. MODE_ADD empties the map and reads whole_price,
        // conversion_number and stage_price. MODE_REPLACE keeps existing lines and reads price,
        // cvsNumber and stgPrice. Other values copy no fields. Both layouts read
        // offer_whole_price.
        if (clearIMOldData == MODE_ADD) {
            dbCartMap.clear();
        }
        for (Map<String, String> item : imParams) {
            SimpleCartItem simpleCartItem = new SimpleCartItem();
            if (clearIMOldData == MODE_ADD) {
                simpleCartItem.setPriceId(item.get("price_id"));
                simpleCartItem.setGoodsId(item.get("goods_id"));
                simpleCartItem.setNumber(item.get("number"));
                simpleCartItem.setUnits(item.get("units"));
                simpleCartItem.setOptionsId(item.get("options_id"));
                simpleCartItem.setWholePrice(item.get("whole_price"));
                simpleCartItem.setConversionNumber(item.get("conversion_number"));
                simpleCartItem.setHasStagePrice(item.get("hasStgPrice"));
                simpleCartItem.setOfferWholePrice(item.get("offer_whole_price"));
                simpleCartItem.setStgPrice(item.get("stage_price"));
            } else if (clearIMOldData == MODE_REPLACE) {
                //                goods_id,  number,  price_id,  options_id,  price,  units,  cvsNumber
                simpleCartItem.setPriceId(item.get("price_id"));
                simpleCartItem.setGoodsId(item.get("goods_id"));
                simpleCartItem.setNumber(item.get("number"));
                simpleCartItem.setUnits(item.get("units"));
                simpleCartItem.setOptionsId(item.get("options_id"));
                simpleCartItem.setOfferWholePrice(item.get("offer_whole_price"));
                simpleCartItem.setWholePrice(item.get("price"));
                simpleCartItem.setConversionNumber(item.get("cvsNumber"));
                simpleCartItem.setHasStagePrice(item.get("hasStgPrice"));
                simpleCartItem.setStgPrice(item.get("stgPrice"));
            }

            // Adding treats a non-numeric quantity as 0, so it becomes NumberUtils.format(1.0),
            // while "4" becomes format(5.0).
            if (optionState == MODE_ADD) {
                double number;
                if (StringUtils.isNumeric(simpleCartItem.getNumber())) {
                    number = Double.valueOf(simpleCartItem.getNumber());
                } else {
                    number = 0;
                }
                simpleCartItem.setNumber(NumberUtils.format(number + 1));
            } else if (optionState == MODE_REMOVE) {
                // Removing stops at zero: "3" becomes format(2.0), "0.5" or "-2" becomes "0", and
                // a non-numeric quantity stays as it is.
                if (StringUtils.isNumeric(simpleCartItem.getNumber())) {
                    double number = Double.valueOf(simpleCartItem.getNumber());
                    if (number >= 1)
                        simpleCartItem.setNumber(NumberUtils.format(number - 1));
                    else {
                        if (number > 0) {
                            simpleCartItem.setNumber("0");
                        } else
                            simpleCartItem.setNumber("0");
                    }
                }
            }
            // A line is marked "T" only if the map already held this price id with the same
            // numeric quantity; units are not compared. With a stored "2", an incoming "1" under
            // MODE_ADD becomes 2 and gives "T", while an incoming "2" becomes 3 and gives "F".
            // After MODE_ADD has cleared the map, only an earlier entry of the same imParams list
            // can match.
            SimpleCartItem simpleItem = dbCartMap.get(item.get("price_id"));
            if (simpleItem == null)
                simpleCartItem.setIsSubmit("F");
            else {
                if (StringUtils.isNumeric(simpleItem.getNumber())
                        && StringUtils.isNumeric(simpleCartItem.getNumber())
                        && Double.valueOf(simpleItem.getNumber()).doubleValue() == Double.valueOf(simpleCartItem.getNumber()).doubleValue()
                        )
                    simpleCartItem.setIsSubmit("T");
                else
                    simpleCartItem.setIsSubmit("F");
            }
            // The new item replaces any existing line with the same price id, dropping that line's
            // fields that are not copied here, such as its account id.
            dbCartMap.put(simpleCartItem.getPriceId(), simpleCartItem);
        }
    }

    /**
     * 提交购物车
     *
     * @param cart     购物车商品列表
     */
    public void submitCart(Activity activity, List<Map<String, String>> cart) {
        // cart is serialised by Gson into one string stored under "cart" in valMap. The reply
        // under 424 reaches onPendingAction through parseData.
        LoadingDialog.show(activity, AppHelper.appContext.getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;

        // 链接参数
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppHelper.appName);
        valMap.put("cart", new Gson().toJson(cart));

        // 参数
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "cartSubmit");
        params.put("val", JsonUtils.mapToJson(valMap));

        HttpHelper.postActivityWithCallback(activity, this, url, 424, params);
    }

    /**
     * 加载筛选列表
     */
    public void loadFilteredGoods(Activity activity, String searchContent, String barcode, String keyword,
                                  String goodsType, String startPrice, String endPrice, String brandId, String categoryId,
                                  boolean homeRecomend, int page, int step, NetworkCallback callback) {

        LoadingDialog.show(activity, "加载中...");

        String url = C.BaseUrl;

        // 链接参数
        Map<String, String> valMap = new HashMap<>();
        // Only non-empty filters are sent. homeRecomend adds ishome "T", and false sends nothing
        // for it.
        if (!StringUtils.isNullOrEmpty(keyword))
            valMap.put("sort", keyword);
        if (!StringUtils.isNullOrEmpty(searchContent)) {
            valMap.put("search_content", searchContent);
        }
        if (!StringUtils.isNullOrEmpty(barcode)) {
            valMap.put("barcode", barcode);
        }
        if (!StringUtils.isNullOrEmpty(goodsType)) {
            valMap.put("goods_type", goodsType);
        }
        if (!StringUtils.isNullOrEmpty(startPrice)) {
            valMap.put("min_price", startPrice);
        }
        if (!StringUtils.isNullOrEmpty(endPrice)) {
            valMap.put("max_price", endPrice);
        }
        if (!StringUtils.isNullOrEmpty(brandId)) {
            valMap.put("brand_id", brandId);
        }
        if (!StringUtils.isNullOrEmpty(categoryId)) {
            valMap.put("category_id", categoryId);
        }
        if (homeRecomend) {
            valMap.put("ishome", "T");
        }
        valMap.put("skey", AppHelper.appName);
        valMap.put("page", String.valueOf(page));
        valMap.put("step", String.valueOf(step));

        // 参数
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "goodsList");
        params.put("val", JsonUtils.mapToJson(valMap));

        // The reply goes to the callback passed in, not to this presenter, even though it uses
        // code 400 like loadGoods.
        HttpHelper.postActivityWithCallback(activity, callback, url, 400, params);
    }

    /**
     * 将未提交的购物车记录存入数据库
     */
    public void saveUnsubmitted(Map<String, SimpleCartItem> dbCartMap) {
        // Writes each "F" line to the database under the current authToken and keeps its "F" mark,
        // so getUnsubmittedParams still picks it up.
        for (String key : dbCartMap.keySet()) {
            SimpleCartItem item = dbCartMap.get(key);
            if (item.getIsSubmit().equals("F")) {
                item.setAccountId(AppHelper.authToken);
                CartGoodsManager.updateCartItem(item, CartGoodsManager.ACTION_SET);
            }
        }
    }

    public void markAllSubmitted(Map<String, SimpleCartItem> dbCartMap) {
        for (String key : dbCartMap.keySet()) {
            SimpleCartItem item = dbCartMap.get(key);
            // Flips each "F" line to "T" before writing it, so the stored row matches the
            // in-memory line. Lines already "T" are not rewritten.
            if (item.getIsSubmit().equals("F")) {
                item.setIsSubmit("T");
                item.setAccountId(AppHelper.authToken);
                CartGoodsManager.updateCartItem(item, CartGoodsManager.ACTION_SET);
            }
        }
    }

    /**
     * 加载数据库中的购物车数据
     */
    public Map<String, SimpleCartItem> loadDbCart() {
        // A null result from the database gives an empty map, and rows with the same price id keep
        // only the last one read.
        List<SimpleCartItem> cartItems = CartGoodsManager.getCartItems(AppHelper.authToken);
        Map<String, SimpleCartItem> items = new HashMap<>();
        if (cartItems != null) {
            for (SimpleCartItem item : cartItems) {
                items.put(item.getPriceId(), item);
            }
        }

        return items;
    }

    /**
     * 获取未提交数据的参数
     */
    public List<Map<String, String>> getUnsubmittedParams(Map<String, SimpleCartItem> dbCartMap) {
        // Returns null for a null or empty map, but an empty list when every line is "T", so
        // callers must handle both. Whole price, stage price and conversion number are not
        // included; offer_whole_price is.
        List<Map<String, String>> cartData = null;
        if (dbCartMap != null && dbCartMap.size() != 0) {
            cartData = new ArrayList();
            for (String key : dbCartMap.keySet()) {
                SimpleCartItem item = dbCartMap.get(key);
                if (item.getIsSubmit().equals("F")) {
                    Map<String, String> tempParams = new HashMap<>();
                    tempParams.put("price_id", item.getPriceId());
                    tempParams.put("goods_id", item.getGoodsId());
                    tempParams.put("number", item.getNumber());
                    tempParams.put("offer_whole_price", item.getOfferWholePrice());

                    tempParams.put("units", item.getUnits());
                    tempParams.put("options_id", item.getOptionsId());
                    tempParams.put("is_selected", item.getIsSelected());

                    cartData.add(tempParams);
                }
            }
        }

        return cartData;
    }

    /**
     * 获取指定项目数据
     */
    public SimpleCartItem getCartItem(String goodsId, Map<String, SimpleCartItem> dbCartMap) {
        // The argument is used directly as the map key, which in maps built by loadDbCart and
        // addCartItems is the price id.
        return dbCartMap.get(goodsId);
    }

    /**
     * 获取筛选项目数据
     */
    public void loadScreeningItems(Activity activity, String searchContent, String extra) {
        LoadingDialog.show(activity, "加载中...");

        String url = C.BaseUrl;

        // 链接参数
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppHelper.appName);
        if (!StringUtils.isNullOrEmpty(searchContent)) {
            valMap.put("search_content", searchContent);
        }
        // flag is always "search". The reply under 406 opens the screening dialog when it carries
        // data.
        valMap.put("flag", "search");

        // 参数
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "goodsScreening");
        params.put("val", JsonUtils.mapToJson(valMap));

        HttpHelper.postActivityWithCallback(activity, this, url, 406, params);
    }

}
