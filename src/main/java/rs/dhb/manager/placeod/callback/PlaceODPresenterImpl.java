/*
 * Turns cached goods and price rows into list rows and option sheets for one client, identified by
 * userId, and keeps those rows in step with the shared in-memory cart in
 * MHomeActivity.cartGoodsMap. Paging starts in onResult or onSubmit, whose Handler receives loaded
 * pages and hands them to the view, while buildGoodsList turns such pages into rows by resolving
 * each goods price and overlaying cart quantities. Taps come in through the adapter listener:
 * option sheets are built by buildOptionsData, and quantity edits pass through checkStock and
 * updateCart, with each cart write also saved to the database. Rows returned from an option sheet
 * come back through cartCallback, and many paths end in refreshTotals, which recomputes the view's
 * totals from the shared cart map.
 */
package rs.dhb.manager.placeod.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.GoodsMapper;
import com.rs.dhb.utils.RequestService;
import com.rs.dhb.utils.SimpleObserver;

import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import data.dhb.CartGoodsManager;
import data.dhb.db.BaseClient;
import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import data.dhb.db.MCartitem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MPlaceODAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.placeod.activity.MNewPlaceODActivity;
import rs.dhb.manager.placeod.model.MBaseCache;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;
import rs.dhb.manager.placeod.model.MPlaceOrderModel;
import rs.dhb.manager.placeod.view.GoodsSelectionView;

/**
 * Presenter for the place-order goods list: loads goods pages, builds list and option
 * models from the cached prices and keeps them in sync with the offline cart.
 */
public class PlaceODPresenterImpl implements PlaceODCallback {

    /**
     * State codes for view.showCount; STATE_EMPTY is what both load Handlers send when a request
     * reports message 0.
     */
    public static int STATE_EMPTY = 0;
    public static int STATE_NORMAL = 1;
    public static int STATE_LOADING = 2;

    private GoodsSelectionView view;
    /**
     * Row offset of the next page, recomputed in onResult as pageSize times pageIndex and reset to
     * 0 by refresh.
     */
    private int offset = 0;
    /**
     * Rows per page; onResult asks for one row more than this, so a full extra row shows that
     * another page exists.
     */
    private int pageSize = 30;
    /**
     * Zero-based page counter. It advances only when the load Handler receives message 2, so the
     * offset of the next onResult request depends on that message having arrived first.
     */
    private int pageIndex = 0;
    private String goodsClass;
    private String searchText;
    private String brandId;
    /**
     * Range string sent to RequestService.loadGoods in the form offset,count, for example "30,31"
     * for the second page.
     */
    private String pageRange;
    /**
     * Data model used in this class only for the stock request in loadStock.
     */
    private MPlaceOrderModel model;
    private boolean batchMode;
    /**
     * Client id. It is the key into each price row's client_price JSON and also the id used to
     * load the client record whose type id selects type prices.
     */
    private String userId;
    /**
     * Set once a page comes back shorter than pageSize + 1; while it is true, onResult sends no
     * request. Only refresh clears it.
     */
    private boolean isAllLoaded;
    private String lastFilter;

    public PlaceODPresenterImpl(GoodsSelectionView homeView, String userId, Context context) {
        this.view = homeView;
        model = new MPlaceOrderModel(context);
        this.userId = userId;
    }

    /**
     * Loads stock information for a given goods ID and refreshes options.
     *
     * @param goodsId The goods ID to query.
     */
    public void loadStock(String goodsId) {
        // The stock request is made only when view.isEmpty() returns true; otherwise nothing is
        // fetched and the shared stock maps keep their earlier contents.
        if (!view.isEmpty()) {
            return;
        }
        // Network failures are ignored, so the options view is not updated and the shared stock
        // maps keep any earlier values.
        model.loadStockWithGoodsId(this.userId, goodsId, new NetworkCallback() {
            @Override
            public void networkFailure(int requestCode, Object result) {
            }

            @Override
            public void networkSuccess(int requestCode, Object result) {
                try {
                    // The data member is read as a JSON object keyed by goods id whose values map
                    // price ids to stock strings. Each goods entry is stored whole as JSON in
                    // MOrderValetActivity.tempMap, which showTip reads, and each price id's value
                    // goes into cacheMap, which checkStock reads as stock.
                    String json = JsonUtils.getJsonString(result.toString(), "data");
                    Map<String, Map<String, String>> stringMap = JsonUtils.jsonToNestedMap(json);

                    for (String goodsId : stringMap.keySet()) {
                        MOrderValetActivity.tempMap.put(goodsId, JsonUtils.toJson(stringMap.get(goodsId)));
                        for (String id : stringMap.get(goodsId).keySet()) {
                            MOrderValetActivity.cacheMap.put(id, stringMap.get(goodsId).get(id));
                        }
                    }
                    // The whole map goes to the view together with the current pageIndex; any
                    // parse or cast error is printed and nothing is shown.
                    view.showOptions(pageIndex, stringMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Evaluates whether the goods item can be purchased, adjusts stock-related view state,
     * and updates the cart when quantities are valid.
     *
     * @param params   The goods list entity to validate.
     * @param position The adapter position of the item.
     */
    private void checkStock(MPLGoodsListResult.MPLGoodsList params, int position) {
        String stock_num;
        double stockNumber;
        double currencyOrderNum_per_double;
        // Stock comes from the cache filled by loadStock, keyed by this row's price id; a missing
        // entry fails the numeric check below, and the row is then accepted into the cart without
        // any stock test.
        stock_num = MOrderValetActivity.cacheMap.get(params.getPrice_id());

        String currencyOrderNum_per = params.getCart_num();
        // Same gate as in loadStock: when view.isEmpty() is false no stock was fetched, so the
        // edit is applied to the cart directly and the stock warning is hidden.
        if (!view.isEmpty()) {
            updateCart(params);
            view.showQuantity(View.GONE, position, null);
            return;
        }

        // A blank, non-numeric or zero quantity needs no stock test; updateCart then removes the
        // goods from the cart or keeps a gift-only entry.
        if (!StringUtils.isNumeric(currencyOrderNum_per) || NumberUtils.toDouble(currencyOrderNum_per).doubleValue() == 0) {
            updateCart(params);
            view.showQuantity(View.GONE, position, null);
            return;
        }
        if (!StringUtils.isNumeric(stock_num)) {
            updateCart(params);
            view.showQuantity(View.GONE, position, null);
            return;
        }
        stockNumber = NumberUtils.toDouble(stock_num);
        // With ConfigHelper.mInventoryControl() true, stock is treated as 99999999, so any
        // quantity below that passes the limit test below.
        if (ConfigHelper.mInventoryControl()) {
            stockNumber = 99999999;
        }

        // The numeric branch is always taken here, because the early return above already rejected
        // non-numeric quantities.
        if (StringUtils.isNumeric(currencyOrderNum_per)) {
            currencyOrderNum_per_double = NumberUtils.toDouble(currencyOrderNum_per);
        } else {
            currencyOrderNum_per_double = 0.0;
        }


        // Quantities are converted to base units before they are compared with stock, and the gift
        // quantity zs_num counts too. Example: 2 container units with conversion_number 12 give
        // 24, plus zs_num 3 makes 27; with stock 20 the warning is shown.
        double zs_num = NumberUtils.toDouble(params.getZs_num());
        if ("container_units".equals(params.getCart_units())) {
            currencyOrderNum_per_double = currencyOrderNum_per_double * NumberUtils.toDouble(params.getConversion_number());
        } else if ("middle_units".equals(params.getCart_units())) {
            currencyOrderNum_per_double = currencyOrderNum_per_double * NumberUtils.toDouble(params.getBase2middle_unit_rate());
        }
        // A translation value of 2 exempts the row from the stock limit. Past the limit the row is
        // given the stock value and the view shows it, but updateCart is not called, so the cart
        // keeps its previous quantity for this goods.
        if (currencyOrderNum_per_double + zs_num > stockNumber && NumberUtils.toDouble(params.getTranslation()).doubleValue() != 2) {
            params.setIs_out_of_stock("");
            params.setStock(stock_num);
            view.showQuantity(View.VISIBLE, position, stock_num);
        } else {
            params.setIs_out_of_stock("");
            params.setStock(stock_num);
            updateCart(params);
            view.showQuantity(View.GONE, position, null);
        }
    }

    /**
     * Recalculates cart amounts and updates total values in the view.
     */
    public void refreshTotals() {
        // RequestService.countTotal reads the shared cart map and emits an array whose first two
        // values are the quantity and the amount; they are formatted and set on the view on the
        // main thread. Errors are only printed, which leaves the old totals on screen.
        RequestService.countTotal(MHomeActivity.cartGoodsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<double[]>() {
                    @Override
                    public void onNext(@NonNull double[] result) {
                        double num, total;
                        num = result[0];
                        total = result[1];
                        view.setValues(CommonUtils.formatQuantity(num + ""), CommonUtils.formatQuantity(total + ""));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                });

    }

    /**
     * Persists an adjusted cart item entry into the local data storage.
     *
     * @param priceId         The price ID associated with the goods option.
     * @param price           The whole price.
     * @param modifyPrice     The custom price for base units.
     * @param modifyMiddPrice The custom price for middle units.
     * @param modifyBigPrice  The custom price for big units.
     * @param number          The quantity value.
     * @param unit            The selected unit type.
     */
    private void saveCartItem(String priceId, String price, double modifyPrice,
                              double modifyMiddPrice, double modifyBigPrice, String number, String unit) {
        // Copies the option's price id, list price, the three special prices (-1 when updateCart
        // found none) and the quantity into a database row. The save is subscribed with empty
        // handlers, so errors are swallowed and callers get no result back.
        MCartitem cartItem = new MCartitem();
        cartItem.priceId = priceId;
        cartItem.wholePrice = price;
        cartItem.modifyPrice = modifyPrice;
        cartItem.modifyMiddlePrice = modifyMiddPrice;
        cartItem.modifyBigPrice = modifyBigPrice;
        cartItem.number = number;
        cartItem.unit = unit;
        RequestService.saveCartItemToDb(cartItem)
                .subscribe(new SimpleObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean result) {
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                    }

                });
    }

    /**
     * Applies the current selection state from the adapter entity to the local cart model.
     * If the item is removed (quantity 0 and no gift quantity), it is taken out of the cart map.
     *
     * @param params The goods list entity to apply into the cart.
     */
    private void updateCart(MPLGoodsListResult.MPLGoodsList params) {
        // Nothing changes when neither the quantity nor the gift quantity is numeric, so a row
        // that was never edited leaves the cart as it is.
        if (!StringUtils.isNumeric(params.getCart_num()) && !StringUtils.isNumeric(params.getZs_num())) {
            return;
        }

        // A gift-only row gets quantity "0", so the numeric tests below and the stored count work
        // on a number.
        if (!StringUtils.isNumeric(params.getCart_num())) {
            params.setCart_num("0");
        }
        // Removal needs all three: quantity 0, the goods already in the cart map, and no nonzero
        // gift. A zero quantity for goods not yet in the map, or one that carries a gift, goes to
        // the else branch and is stored.
        if (StringUtils.isNumeric(params.getCart_num()) && NumberUtils.toDouble(params.getCart_num()).doubleValue() == 0
                && MHomeActivity.cartGoodsMap.containsKey(params.getGoods_id())
                && !(StringUtils.isNumeric(params.getZs_num()) && (NumberUtils.toDouble(params.getZs_num()).doubleValue() != 0))) {
            MHomeActivity.cartGoodsMap.remove(params.getGoods_id());
        } else {
            // Builds a one-option cart entry. Special prices become -1 when the row's cart price
            // is not numeric, which is the marker that applyCartToGoods and applyCartToOptions
            // test for.
            MCartOfflineOptionsModel secondOptions = new MCartOfflineOptionsModel();
            secondOptions.order_units = params.getOrder_units();
            secondOptions.min_order = params.getMin_order();
            secondOptions.options_count = params.getCart_num();
            secondOptions.price_id = params.getPrice_id();
            secondOptions.whole_price = params.getWhole_price();
            secondOptions.middle_offer_price = params.getMiddle_offer_price();
            secondOptions.middle_unit_whole_price = params.getMiddle_unit_whole_price();
            secondOptions.big_unit_whole_price = params.getBig_unit_whole_price();
            // A null cart unit makes this String switch throw NullPointerException; base units set
            // only the unit name, so no offer_price is stored for them.
            switch (params.getCart_units()) {
                case "base_units":
                    secondOptions.unit_cn = params.getBase_units();
                    break;
                case "middle_units":
                    secondOptions.unit_cn = params.getMiddle_units();
                    secondOptions.offer_price = params.getMiddle_offer_price();
                    break;
                case "container_units":
                    secondOptions.unit_cn = params.getContainer_units();
                    secondOptions.offer_price = params.getOffer_price();
                    break;
            }
            secondOptions.units = params.getCart_units();
            secondOptions.specialPrice = StringUtils.isNumeric(params.getCart_price()) ? NumberUtils.toDouble(params.getCart_price()).doubleValue() : -1;
            secondOptions.specialMiddlePrice = StringUtils.isNumeric(params.getCart_middle_price()) ? NumberUtils.toDouble(params.getCart_middle_price()).doubleValue() : -1;
            secondOptions.specialBigPrice = StringUtils.isNumeric(params.getCart_big_price()) ? NumberUtils.toDouble(params.getCart_big_price()).doubleValue() : -1;
            secondOptions.number_price = params.getNumber_price();
            secondOptions.goods_id = params.getGoods_id();
            // chosen_price is the per-unit price from MHomeActivity.calcStepPrice, given the list
            // price, the quantity (0 when blank), this option with its tier prices, and both unit
            // conversion rates, container first and middle second.
            double unitPrice = MHomeActivity.calcStepPrice(NumberUtils.toDouble(secondOptions.whole_price).doubleValue(),
                    StringUtils.isNullOrEmpty(secondOptions.options_count) ? 0 : NumberUtils.toDouble(secondOptions.options_count).doubleValue(), secondOptions, params.getConversion_number(), params.getBase2middle_unit_rate());
            secondOptions.chosen_price = NumberUtils.toDouble(unitPrice + "");
            // offer_whole_price is the price of one larger unit: base price times the unit rate,
            // less that unit's offer price. Example: whole price 5, conversion_number 12 and
            // offer_price 6 give 54.0. Base-unit rows keep 0, stored as "0.0".
            double offer_whole_price = 0;
            switch (params.getCart_units()) {
                case "container_units":
                    double who_price = NumberUtils.toDouble(params.getWhole_price());
                    offer_whole_price =
                            who_price * NumberUtils.toDouble(params.getConversion_number())
                                    - NumberUtils.toDouble(StringUtils.isNumeric(params.getOffer_price()) ? params.getOffer_price() : "");
                    break;
                case "middle_units":
                    double wholePrice = NumberUtils.toDouble(params.getWhole_price());
                    offer_whole_price =
                            wholePrice * NumberUtils.toDouble(params.getBase2middle_unit_rate())
                                    - NumberUtils.toDouble(StringUtils.isNumeric(params.getMiddle_offer_price()) ? params.getMiddle_offer_price() : "");
                    break;
            }
            secondOptions.offer_whole_price = offer_whole_price + "";
            secondOptions.zsNum = params.getZs_num();
            secondOptions.zsUnit = params.getZs_Unit();
            // The goods entry wraps exactly this one option and is marked as single-option.
            MCartOfflineGoodsModel firstOption = new MCartOfflineGoodsModel();
            firstOption.goods_id = params.getGoods_id();
            firstOption.goods_picture = params.getGoods_picture();
            firstOption.isMultiOptions = false;
            firstOption.goods_name = params.getGoods_name();
            firstOption.isShowOptions = true;
            firstOption.base_barcode = params.getBase_barcode();
            firstOption.middle_barcode = params.getMiddle_barcode();
            firstOption.min_order = params.getMin_order();
            firstOption.base2middle_unit_rate = params.getBase2middle_unit_rate();
            firstOption.conversion_number = params.getConversion_number();
            firstOption.order_units = params.getOrder_units();
            firstOption.goods_num = params.getGoods_num();
            firstOption.base_units = params.getBase_units();
            firstOption.is_double_sell = params.getIs_double_sell();
            firstOption.units_list = params.getUnits_list();
            firstOption.middle_units = params.getMiddle_units();
            firstOption.container_units = params.getContainer_units();
            firstOption.whole_price = params.getWhole_price();
            firstOption.optionsList = new ArrayList<>();
            firstOption.optionsList.add(secondOptions);

            // The shared map is created on first use and keeps insertion order. A put for an
            // existing goods id replaces the whole entry, including any other options it held.
            if (MHomeActivity.cartGoodsMap == null) {
                MHomeActivity.cartGoodsMap = new LinkedHashMap<>();
            }

            MHomeActivity.cartGoodsMap.put(params.getGoods_id(), firstOption);
            // Every stored entry is also persisted, so the database follows the in-memory cart for
            // this option.
            saveCartItem(secondOptions.price_id, secondOptions.whole_price, secondOptions.specialPrice,
                    secondOptions.specialMiddlePrice,
                    secondOptions.specialBigPrice, secondOptions.options_count, secondOptions.units);
        }

    }

    /**
     * Merges the given cart option rows into the in-memory cart and saves each row.
     *
     * @param cartRows The cart option rows.
     */
    private void restoreCartItems(List<Map<String, String>> cartRows) {
        // All rows collected here are saved after the merge, including rows that were removed from
        // the cart for a zero quantity, so the database also receives their zero count.
        List<MCartOfflineOptionsModel> optionsList = new ArrayList<>();
        for (Map<String, String> telement : cartRows) {
            MCartOfflineOptionsModel optionsModel = new MCartOfflineOptionsModel();
            optionsList.add(optionsModel);
            optionsModel.zsNum = telement.get("zs_num");
            optionsModel.zsUnit = telement.get("zs_unit");
            optionsModel.order_units = telement.get("order_units");
            optionsModel.min_order = telement.get("min_order");
            optionsModel.options_count = telement.get("number");
            optionsModel.price_id = telement.get("price_id");
            optionsModel.whole_price = telement.get("price");
            optionsModel.units = telement.get("units");
            // unit_cn defaults to the base unit name and is then replaced by the name stored under
            // the row's unit key; an unknown or null unit keeps the default.
            optionsModel.unit_cn = telement.get("base_units");
            if (optionsModel.units != null) {
                switch (optionsModel.units) {
                    case "base_units":
                        optionsModel.unit_cn = telement.get("base_units");
                        break;
                    case "middle_units":
                        optionsModel.unit_cn = telement.get("middle_units");
                        break;
                    case "container_units":
                        optionsModel.unit_cn = telement.get("container_units");
                        break;
                }
            }
            optionsModel.has_stg_price = telement.get("hasStgPrice");
            optionsModel.options_name = telement.get("options_name");
            optionsModel.options_id = telement.get("options_id");
            optionsModel.barcode = telement.get("barcode");
            optionsModel.offer_whole_price = telement.get("offer_whole_price");
            optionsModel.goods_id = telement.get("goods_id");
            optionsModel.offer_price = telement.get("offer_price");
            optionsModel.middle_offer_price = telement.get("middle_offer_price");
            optionsModel.middle_unit_whole_price = telement.get("middle_unit_whole_price");
            optionsModel.big_unit_whole_price = telement.get("big_unit_whole_price");
            // Special prices are set only when the row value is numeric; otherwise the model's
            // default value stays.
            if (StringUtils.isNumeric(telement.get("cart_price"))) {
                optionsModel.specialPrice = NumberUtils.toDouble(telement.get("cart_price"));
            }
            if (StringUtils.isNumeric(telement.get("cart_middle_price"))) {
                optionsModel.specialMiddlePrice = NumberUtils.toDouble(telement.get("cart_middle_price"));
            }
            if (StringUtils.isNumeric(telement.get("cart_big_price"))) {
                optionsModel.specialBigPrice = NumberUtils.toDouble(telement.get("cart_big_price"));
            }
            // stgPrice holds a serialized list of tier prices, which is converted to the cart's
            // tier type. A failed deserialization is printed and leaves number_price as it was.
            if (telement.get("stgPrice") != null) {
                try {
                    List<NOptionsResult.NumberPrice> opNumberPrices =
                            (List<NOptionsResult.NumberPrice>) StringUtils.deserializeFromString(telement.get("stgPrice"));

                    List<MCartOfflineOptionsModel.NumberPrice> numberPrices = new ArrayList<>();
                    for (NOptionsResult.NumberPrice opNumberPrice : opNumberPrices) {
                        MCartOfflineOptionsModel.NumberPrice op = new MCartOfflineOptionsModel.NumberPrice();
                        op.setStart(opNumberPrice.getStart());
                        op.setEnd(opNumberPrice.getEnd());
                        op.setPrice(opNumberPrice.getPrice());
                        numberPrices.add(op);
                    }
                    optionsModel.number_price = numberPrices;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The per-unit price uses the row's cvsNumber and MiddleCvsNumber as the container and
            // middle conversion rates, matching the argument order used in updateCart.
            double unitPrice = MHomeActivity.calcStepPrice(NumberUtils.toDouble(optionsModel.whole_price).doubleValue(),
                    StringUtils.isNullOrEmpty(optionsModel.options_count) ? 0 : NumberUtils.toDouble(optionsModel.options_count).doubleValue(),
                    optionsModel, telement.get("cvsNumber"), telement.get("MiddleCvsNumber"));
            optionsModel.chosen_price = NumberUtils.toDouble(unitPrice + "");

            // Goods not yet in the cart get a new multi-option entry that holds this row as its
            // first option.
            if (!MHomeActivity.cartGoodsMap.containsKey(telement.get("goods_id"))) {

                MCartOfflineGoodsModel firstOption = new MCartOfflineGoodsModel();
                firstOption.goods_id = telement.get("goods_id");
                firstOption.goods_num = telement.get("goods_num");
                firstOption.conversion_number = telement.get("cvsNumber");
                firstOption.base2middle_unit_rate = telement.get("MiddleCvsNumber");
                firstOption.goods_picture = telement.get("goods_picture");
                firstOption.goods_name = telement.get("goods_name");
                firstOption.whole_price = telement.get("whole_price");
                firstOption.isShowOptions = true;
                firstOption.base_barcode = telement.get("barcode");
                firstOption.min_order = telement.get("min_order");
                firstOption.order_units = telement.get("order_units");
                firstOption.base_units = telement.get("base_units");
                firstOption.optionsList = new ArrayList<>();
                firstOption.isMultiOptions = true;
                firstOption.container_units = telement.get("container_units");
                firstOption.middle_units = telement.get("middle_units");

                firstOption.optionsList.add(optionsModel);
                MHomeActivity.cartGoodsMap.put(telement.get("goods_id"), firstOption);

            } else {
                // For goods already in the cart, the option with the same price id is updated in
                // place, or removed when its quantity is 0 with no nonzero gift; a row with no
                // matching option is appended.
                List<MCartOfflineOptionsModel> options = MHomeActivity.cartGoodsMap.get(telement.get("goods_id")).optionsList;
                boolean isHave = false;
                for (MCartOfflineOptionsModel teleme : options) {
                    if (teleme.price_id.equals(optionsModel.price_id)) {
                        isHave = true;
                        if (StringUtils.isNumeric(optionsModel.options_count) && NumberUtils.toDouble(optionsModel.options_count).doubleValue() == 0
                                && !(StringUtils.isNumeric(optionsModel.zsNum) && (NumberUtils.toDouble(optionsModel.zsNum).doubleValue() != 0))) {
                            // The break right after this removal keeps the for-each from advancing
                            // over the list it just changed.
                            options.remove(teleme);
                        } else {
                            teleme.zsNum = optionsModel.zsNum;
                            teleme.zsUnit = optionsModel.zsUnit;
                            teleme.options_count = optionsModel.options_count;
                            teleme.specialPrice = optionsModel.specialPrice;
                            teleme.specialMiddlePrice = optionsModel.specialMiddlePrice;
                            teleme.specialBigPrice = optionsModel.specialBigPrice;
                            teleme.units = optionsModel.units;
                            // The unit name is read from the row under the unit key itself, so
                            // units "middle_units" picks the row's middle_units value.
                            teleme.unit_cn = telement.get(teleme.units);
                            teleme.chosen_price = optionsModel.chosen_price;
                        }
                        break;
                    }
                }
                if (!isHave) {
                    options.add(optionsModel);
                }

            }

        }

        for (MCartOfflineOptionsModel item : optionsList) {
            saveCartItem(item.price_id, item.whole_price, item.specialPrice,
                    item.specialMiddlePrice, item.specialBigPrice
                    , item.options_count, item.units);
        }
    }

    /**
     * Calculates the total running quantity for a given goods item from refreshed cart data.
     *
     * @param cartRows The refreshed cart option maps.
     */
    private void updateGoodsCount(List<Map<String, String>> cartRows) {
        // Sums the number field of every row and reports the total under the goods id of the last
        // row, so rows of mixed goods would all be credited to that last id. Example: numbers 2
        // and 3.5 give "5.5"; an empty list sends a null id with "0.0".
        double count = 0.0;
        String goods_id = null;
        for (Map<String, String> telement : cartRows) {
            goods_id = telement.get("goods_id");
            count += NumberUtils.toDouble(telement.get("number"));
        }
        view.updateValues(goods_id, String.valueOf(count));
    }

    /**
     * Replaced by each onResult or onSubmit call with a new Handler, which is passed to the
     * request that call starts.
     */
    private Handler handler;
    /**
     * Actions from the goods adapter: 1 opens the option sheet, 2 handles a quantity edit, 3 only
     * casts the object. Every action, unknown codes included, ends in refreshTotals, except action
     * 1 when its option data cannot be built.
     */
    private MPlaceODAdapter.OnGoodsActionListener adapterListener = new MPlaceODAdapter.OnGoodsActionListener() {
        @Override
        public void onAction(int action, int position, Object object, View view) {
            MPLGoodsListResult.MPLGoodsList params = null;
            switch (action) {
                case 1:
                    params = (MPLGoodsListResult.MPLGoodsList) object;
                    NOptionsResult.NOptionsData optionsData;
                    // Options are built from the cached price rows, then cart values are overlaid
                    // so the sheet opens with what is already ordered; results from the sheet come
                    // back through cartCallback.
                    optionsData = buildOptionsData(params);
                    if (optionsData == null) {
                        return;
                    }
                    applySecondOptions(optionsData);
                    PlaceODPresenterImpl.this.view.showOptionsData(optionsData, cartCallback);
                    break;
                case 2:
                    params = (MPLGoodsListResult.MPLGoodsList) object;
                    if (params != null) {
                        // A null entity skips the stock check, but totals are still refreshed
                        // below.
                        checkStock(params, position);
                    }
                    break;
                case 3:
                    if (object instanceof MPLGoodsListResult.MPLGoodsList) {
                        params = (MPLGoodsListResult.MPLGoodsList) object;
                    }
                    break;
            }

            refreshTotals();

        }
    };

    /**
     * Only type 2 is handled; its object is the list of option rows from the sheet. The cart is
     * merged before refreshTotals because the totals are computed from the shared cart map.
     */
    private TimedCallback cartCallback = new TimedCallback() {
        @Override
        public void callBack(int type, Object object) {
            switch (type) {
                case 2:

                    List<Map<String, String>> cartRows = (List<Map<String, String>>) object;
                    restoreCartItems(cartRows);
                    updateGoodsCount(cartRows);
                    refreshTotals();
                    break;
            }
        }
    };
    /**
     * Price rows grouped by goods id, built by buildGoodsList and merged page after page;
     * buildOptionsData reads it for option sheets. Nothing in this class clears it, refresh
     * included.
     */
    private Map<String, List<BaseGoodsPrice>> pricesByGoodsId;

    private void applyCartToGoods(List<MPLGoodsListResult.MPLGoodsList> goodes) {
        // No row is changed until buildGoodsList has grouped prices and a cart map exists; in that
        // case rows are not reset either.
        if (pricesByGoodsId == null || MHomeActivity.cartGoodsMap == null) {
            return;
        }
        for (int i = 0; i < goodes.size(); i++) {
            MPLGoodsListResult.MPLGoodsList op = goodes.get(i);
            MCartOfflineGoodsModel modle = MHomeActivity.cartGoodsMap.get(op.getGoods_id());
            if (modle != null && modle.optionsList != null && modle.optionsList.size() > 0) {
                // Only the first cart option supplies the unit, special prices and gift values,
                // while the quantity further down adds up all options of the goods.
                String cartUnit = modle.optionsList.get(0).units;
                op.setCart_units(cartUnit);
                double whole_price = NumberUtils.toDouble(modle.optionsList.get(0).whole_price);
                if (modle.optionsList.get(0).specialPrice != -1) {
                    op.setCart_price(String.valueOf(modle.optionsList.get(0).specialPrice));
                }
                if (modle.optionsList.get(0).specialMiddlePrice != -1) {
                    op.setCart_middle_price(String.valueOf(modle.optionsList.get(0).specialMiddlePrice));
                }
                if (modle.optionsList.get(0).specialBigPrice != -1) {
                    op.setCart_big_price(String.valueOf(modle.optionsList.get(0).specialBigPrice));
                }

                // Shown price by cart unit: a special price wins; for middle and container units a
                // numeric offer_whole_price comes next, and after that the base price times the
                // unit rate. Example: container unit with no special or offer price, whole price 2
                // and conversion_number 24 shows "48.0".
                String price = null;
                if (cartUnit.equals("container_units")) {
                    if (modle.optionsList.get(0).specialBigPrice != -1) {
                        price = String.valueOf(modle.optionsList.get(0).specialBigPrice);
                    } else {
                        if (StringUtils.isNumeric(modle.optionsList.get(0).offer_whole_price)) {
                            price = modle.optionsList.get(0).offer_whole_price;
                        } else {
                            price = String.valueOf(whole_price * NumberUtils.toDouble(op.getConversion_number()));
                        }

                    }
                } else if (cartUnit.equals("middle_units")) {
                    if (modle.optionsList.get(0).specialMiddlePrice != -1) {
                        price = String.valueOf(modle.optionsList.get(0).specialMiddlePrice);
                    } else {
                        if (StringUtils.isNumeric(modle.optionsList.get(0).offer_whole_price)) {
                            price = modle.optionsList.get(0).offer_whole_price;
                        } else {
                            price = String.valueOf(whole_price * NumberUtils.toDouble(op.getBase2middle_unit_rate()));
                        }
                    }
                } else {
                    if (modle.optionsList.get(0).specialPrice != -1) {
                        price = String.valueOf(modle.optionsList.get(0).specialPrice);
                    } else {
                        price = String.valueOf(whole_price);
                    }
                }
                if (price != null) {
                    op.setShow_price(price);
                }
                // whole_price becomes the special base price when there is one, otherwise the
                // cart's base price rewritten as a double string, so "5" becomes "5.0".
                double whole_prices;
                if (modle.optionsList.get(0).specialPrice != -1) {
                    whole_prices = modle.optionsList.get(0).specialPrice;
                } else {
                    whole_prices = whole_price;
                }
                op.setWhole_price(String.valueOf(whole_prices));
                if (modle.optionsList.get(0).specialMiddlePrice != -1) {
                    op.setMiddle_unit_whole_price(String.valueOf(modle.optionsList.get(0).specialMiddlePrice));
                }
                op.setWhole_price(String.valueOf(whole_prices));
                if (modle.optionsList.get(0).specialBigPrice != -1) {
                    op.setBig_unit_whole_price(String.valueOf(modle.optionsList.get(0).specialBigPrice));
                }
                // The quantity is the sum of the numeric counts over all options of the goods:
                // counts 2 and 3 give "5.0"; non-numeric counts are skipped.
                double currencyOrderNum = 0;
                for (MCartOfflineOptionsModel telement : modle.optionsList) {
                    if (StringUtils.isNumeric(telement.options_count)) {
                        currencyOrderNum += NumberUtils.toDouble(telement.options_count).doubleValue();
                    }
                }

                op.setCart_num(String.valueOf(currencyOrderNum));
                op.setZs_num(modle.optionsList.get(0).zsNum);
                op.setZs_Unit(modle.optionsList.get(0).zsUnit);
            } else {
                // Goods not in the cart have quantity and gift cleared, so a row removed from the
                // cart also loses any quantity shown earlier.
                op.setZs_num(null);
                op.setCart_num(null);
            }
        }

    }

    /**
     * Indexes one goods' cart options by price id and copies unit, prices, quantity and gift
     * values onto every option row with a matching price id; rows without a match are left as they
     * are. The shared cart map must exist, because get is called on it directly.
     */
    private void applyCartToOptions(List<NOptionsResult.NOptions> olredyOpList, String goods_id) {
        MCartOfflineGoodsModel specExistGoods = MHomeActivity.cartGoodsMap.get(goods_id);
        if (specExistGoods != null) {
            Map<String, MCartOfflineOptionsModel> modleMap = new HashMap<>();
            for (MCartOfflineOptionsModel element : specExistGoods.optionsList) {
                modleMap.put(element.price_id, element);
            }
            for (NOptionsResult.NOptions telement : olredyOpList) {
                MCartOfflineOptionsModel model = modleMap.get(telement.getPrice_id());
                if (model != null) {
                    telement.setUnits(model.units);
                    telement.setWhole_price(String.valueOf(NumberUtils.toDouble(model.whole_price).doubleValue()));
                    telement.setOffer_whole_price(model.offer_whole_price);
                    telement.setMiddle_unit_whole_price(model.middle_unit_whole_price);
                    telement.setBig_unit_whole_price(model.big_unit_whole_price);
                    // The quantity passes through a double, so "3" is shown as "3.0".
                    telement.setCar_num(String.valueOf(NumberUtils.toDouble(model.options_count).doubleValue()));
                    telement.setZsNum(model.zsNum);
                    telement.setZsUnit(model.zsUnit);
                    if (model.specialPrice != -1) {
                        telement.setCart_price(String.valueOf(model.specialPrice));
                    }
                    if (model.specialMiddlePrice != -1) {
                        telement.setCart_middle_price(String.valueOf(model.specialMiddlePrice));
                    }
                    if (model.specialBigPrice != -1) {
                        telement.setCart_big_price(String.valueOf(model.specialBigPrice));
                    }
                }
            }

        }

    }

    /**
     * Each group of option rows, keyed by first-level option id or by "" for one-level specs, is
     * matched against the cart entry of the goods in goods_order, not against the group key.
     */
    private void applySecondOptions(NOptionsResult.NOptionsData optionsData) {
        if (optionsData != null) {
            for (String goods_id : optionsData.getSecond_option().keySet()) {
                applyCartToOptions(optionsData.getSecond_option().get(goods_id), optionsData.getGoods_order().getGoods_id());
            }
        }

    }

    /**
     * Groups the new price rows by goods id, merging them with those of earlier pages, then builds
     * one list row per goods. Each row's base price is resolved in this order: the lowest client
     * price, else the lowest client-type price, else tier prices, else the lowest plain whole
     * price. Cart values are overlaid on all rows at the end.
     */
    @Override
    public List<MPLGoodsListResult.MPLGoodsList> buildGoodsList(List<BaseGoods> placeOrderGoodses, List<BaseGoodsPrice> mGoodsPrices) {

        List<MPLGoodsListResult.MPLGoodsList> goodList = new ArrayList<>();
        if (pricesByGoodsId == null) {
            pricesByGoodsId = groupPricesByGoods(mGoodsPrices);

        } else {
            // putAll replaces the whole group of a goods id that appears again, so rows from the
            // newer page win.
            Map<String, List<BaseGoodsPrice>> pricesByGoodsId2 = groupPricesByGoods(mGoodsPrices);
            pricesByGoodsId.putAll(pricesByGoodsId2);
        }

        for (BaseGoods placeOrderGoods : placeOrderGoodses) {
            MPLGoodsListResult.MPLGoodsList goodContent = new MPLGoodsListResult.MPLGoodsList();
            try {
                // Basic fields are copied first; the price steps below run only when the goods has
                // grouped price rows, and a goods without them is still listed with the copied
                // values.
                GoodsMapper.copyGoodsToList(userId, placeOrderGoods, goodContent, mGoodsPrices);

                if (!ListUtils.isNullOrEmpty(pricesByGoodsId.get(placeOrderGoods.getGoods_id()))) {
                    Map<String, String> clientPriceInfo;
                    String middle_units_price = null;
                    String container_units_price = null;
                    String base_units_price = null;
                    String wave_price = null;

                    // multi_id "0" marks single-spec goods; only those take order unit and minimum
                    // order from the price maps.
                    if ("0".equals(placeOrderGoods.getMulti_id())) {
                        goodContent.setHasOptions(false);
                    } else {
                        goodContent.setHasOptions(true);
                    }
                    // The row's price id is that of the first price row of the goods, in the order
                    // the rows were loaded.
                    goodContent.setPrice_id(pricesByGoodsId.get(placeOrderGoods.getGoods_id()).get(0).getPrice_id());
                    // Among the price rows that hold a client price for this client, the one with
                    // the lowest base unit price is used; with several such rows, wave carries a
                    // from-price text.
                    clientPriceInfo = getLowestClientPriceMap(pricesByGoodsId.get(placeOrderGoods.getGoods_id()));
                    if (clientPriceInfo != null && !clientPriceInfo.isEmpty()) {
                        base_units_price = clientPriceInfo.get("base_units");
                        wave_price = clientPriceInfo.get("wave");
                        middle_units_price = clientPriceInfo.get("middle_units");
                        container_units_price = clientPriceInfo.get("container_units");
                        goodContent.setWave_Price(wave_price);
                        goodContent.setWhole_price(base_units_price);
                        goodContent.setMiddle_unit_whole_price(middle_units_price);
                        goodContent.setBig_unit_whole_price(container_units_price);

                        if ("0".equals(placeOrderGoods.getMulti_id())) {
                            String order_units_client = clientPriceInfo.get("order_units");
                            String min_order_client = clientPriceInfo.get("min_order");
                            goodContent.setOrder_units(order_units_client);
                            goodContent.setMin_order(min_order_client);
                        }
                    } else {
                        // Client-type prices come from each row's entry for the client's type id,
                        // again choosing the lowest base unit price.
                        clientPriceInfo = getLowestTypePriceMap(pricesByGoodsId.get(placeOrderGoods.getGoods_id()));
                        String order_units_type_price = null;
                        String min_order_type_price = null;
                        if (clientPriceInfo != null && !clientPriceInfo.isEmpty()) {
                            wave_price = clientPriceInfo.get("wave");
                            base_units_price = clientPriceInfo.get("base_units");
                            middle_units_price = clientPriceInfo.get("middle_units");
                            container_units_price = clientPriceInfo.get("container_units");
                            order_units_type_price = clientPriceInfo.get("order_units");
                            min_order_type_price = clientPriceInfo.get("min_order");
                        } else {
                            // Tier prices: each row's tiers are sorted by start quantity, and the
                            // lowest first-tier price across rows becomes the base price. Middle
                            // and container prices multiply that base by the unit rates; for
                            // example 2.5 with rate 6 and conversion 24 gives 15.0 and 60.0.
                            List<List<NOptionsResult.NumberPrice>> orderGoodsNumberPrice = buildNumberPriceLists(pricesByGoodsId.get(placeOrderGoods.getGoods_id()));
                            if (orderGoodsNumberPrice != null && getLowestNumberPrice(orderGoodsNumberPrice) != null) {
                                List<MCartOfflineOptionsModel.NumberPrice> goodsListNumberPrice = new ArrayList<>();
                                if (!ListUtils.isNullOrEmpty(orderGoodsNumberPrice)) {
                                    if (!ListUtils.isNullOrEmpty(orderGoodsNumberPrice.get(0))) {
                                        for (int l = 0; l < orderGoodsNumberPrice.get(0).size(); l++) {
                                            NOptionsResult.NumberPrice numberPrice = orderGoodsNumberPrice.get(0).get(l);
                                            MCartOfflineOptionsModel.NumberPrice goodsNumberPrice =
                                                    new MCartOfflineOptionsModel.NumberPrice();
                                            goodsNumberPrice.setStart(numberPrice.getStart());
                                            goodsNumberPrice.setPrice(numberPrice.getPrice());
                                            goodsNumberPrice.setEnd(numberPrice.getEnd());
                                            goodsListNumberPrice.add(goodsNumberPrice);
                                        }
                                        // Single-spec goods with tiers get offer prices of "0", so
                                        // no larger-unit discount applies to them.
                                        if ("0".equals(placeOrderGoods.getMulti_id())) {
                                            goodContent.setOffer_price("0");
                                            goodContent.setMiddle_offer_price("0");
                                        }
                                    }
                                }
                                goodContent.setNumber_price(goodsListNumberPrice);
                                Map<String, String> wholePriceMap = getLowestNumberPrice(orderGoodsNumberPrice);
                                if (wholePriceMap != null) {
                                    base_units_price = wholePriceMap.get("price");
                                    wave_price = wholePriceMap.get("wave");
                                    middle_units_price = String.valueOf(NumberUtils.toDouble(base_units_price) *
                                            NumberUtils.toDouble(goodContent.getBase2middle_unit_rate()));
                                    container_units_price = String.valueOf(NumberUtils.toDouble(base_units_price) *
                                            NumberUtils.toDouble(goodContent.getConversion_number()));

                                    // single-spec goods with tier prices take the first tier price as base price
                                    if ("0".equals(placeOrderGoods.getMulti_id()) && !ListUtils.isNullOrEmpty(goodsListNumberPrice)) {
                                        // This first tier belongs to the first price row, which
                                        // can differ from the lowest price chosen above; the
                                        // middle and container prices keep the values computed
                                        // from that lowest price.
                                        base_units_price = goodsListNumberPrice.get(0).getPrice();
                                    }

                                }
                            } else {
                                // Plain whole prices: the lowest distinct non-empty whole_price.
                                // When no row has one, getLowestPriceMap returns null, the get
                                // call throws, and the catch below leaves this goods out of the
                                // list.
                                clientPriceInfo = getLowestPriceMap(pricesByGoodsId.get(placeOrderGoods.getGoods_id()));
                                wave_price = clientPriceInfo.get("wave");
                                base_units_price = clientPriceInfo.get("price");
                            }
                        }
                        // Only non-empty values overwrite what copyGoodsToList set, so a step that
                        // found nothing leaves the copied prices in place.
                        if (!StringUtils.isNullOrEmpty(wave_price)) {
                            goodContent.setWave_Price(wave_price);
                        }
                        if (!StringUtils.isNullOrEmpty(base_units_price)) {
                            goodContent.setWhole_price(base_units_price);
                        }
                        if (!StringUtils.isNullOrEmpty(middle_units_price)) {
                            goodContent.setMiddle_unit_whole_price(middle_units_price);
                        }
                        if (!StringUtils.isNullOrEmpty(container_units_price)) {
                            goodContent.setBig_unit_whole_price(container_units_price);
                        }
                        if ("0".equals(placeOrderGoods.getMulti_id())) {
                            if (!StringUtils.isNullOrEmpty(order_units_type_price)) {
                                goodContent.setOrder_units(order_units_type_price);
                            }

                            if (!StringUtils.isNullOrEmpty(min_order_type_price)) {
                                goodContent.setMin_order(min_order_type_price);
                            }
                        }
                    }

                    // The picture flag mirrors MOrderValetActivity.hasPendingSync, and the units
                    // list is built last because it is derived from the finished row.
                    goodContent.setHasPicture(MOrderValetActivity.hasPendingSync);
                    goodContent.setUnits_list(GoodsMapper.buildMultiUnits(goodContent));
                }

                goodList.add(goodContent);
            } catch (Exception e) {
                // Any exception skips only the current goods, which is not added; the loop then
                // continues with the next one.
                e.printStackTrace();
            }

        }
        // Cart state is overlaid last, so cart units, special prices and quantities override the
        // prices resolved above.
        applyCartToGoods(goodList);
        return goodList;

    }

    /**
     * Builds the option sheet for one goods from its grouped price rows. When the first row's
     * options_id contains a comma, specs are two-level: ids and names are split, first-level
     * options are collected without duplicates, and rows are grouped under their first-level id.
     * Example: id "11,21" with name "Red,L" adds first option 11 named Red and a row named L under
     * key "11". One-level rows all go under key "".
     */
    private NOptionsResult.NOptionsData buildOptionsData(MPLGoodsListResult.MPLGoodsList placeOrderGoods) {

        NOptionsResult.GoodsOrder goodsOrder = new NOptionsResult.GoodsOrder();
        List<NOptionsResult.FirstOption> firstOptionList = new ArrayList<>();
        Map<String, List<NOptionsResult.NOptions>> optionsMap = new HashMap<>();

        try {
            goodsOrder.setIs_out_of_stock("false");

            // A goods without grouped prices gives a null list; the exception this causes is
            // caught below, and a sheet without options is returned.
            List<BaseGoodsPrice> priceList = pricesByGoodsId.get(placeOrderGoods.getGoods_id());
            GoodsMapper.copyListToOrder(userId, placeOrderGoods, goodsOrder, priceList);


            // Tier lists keyed by price id, or null when no row of this goods has tiers.
            Map<String, List<NOptionsResult.NumberPrice>> orderNumberPriceMap = buildNumberPriceMap(priceList);
            for (BaseGoodsPrice orderGoodsPrice : priceList) {

                String secondOption;
                String firstOption;
                // The two-level test looks only at the first row, so every row of the goods is
                // handled the same way.
                if (priceList.get(0).getOptions_id().contains(",")) {
                    if (!StringUtils.isNullOrEmpty(orderGoodsPrice.getOptions_name())) {
                        String[] optionsName = orderGoodsPrice.getOptions_name().split(",");
                        String[] optionsId = orderGoodsPrice.getOptions_id().split(",");
                        NOptionsResult.FirstOption firstOP = new NOptionsResult.FirstOption();
                        firstOP.setOptions_id(optionsId[0]);
                        firstOP.setOptions_name(optionsName[0]);
                        int isHave = 0;
                        if (!ListUtils.isNullOrEmpty(firstOptionList)) {
                            for (NOptionsResult.FirstOption firstOption1 : firstOptionList) {
                                if (firstOption1.getOptions_id().equals(optionsId[0])) {
                                    isHave++;
                                }
                            }
                        }
                        if (isHave == 0) {
                            firstOptionList.add(firstOP);
                        }
                        secondOption = optionsName[1];
                        firstOption = optionsId[0];
                    } else {
                        // A two-level row without a name aborts the whole sheet with null, which
                        // makes the adapter skip showing it.
                        return null;
                    }
                } else {
                    secondOption = orderGoodsPrice.getOptions_name();
                    firstOption = "";
                }

                // Rows accumulate per first-level key; the list is put back into the map after
                // each row is added, which also stores newly created lists.
                List<NOptionsResult.NOptions> NOptionsList = optionsMap.get(firstOption);
                if (NOptionsList == null) {
                    NOptionsList = new ArrayList<>();
                }
                NOptionsResult.NOptions options = new NOptionsResult.NOptions();
                GoodsMapper.copyPriceToOptions(orderGoodsPrice, goodsOrder, options);
                options.setOptions_id(orderGoodsPrice.getOptions_id());
                options.setOptions_name(secondOption);
                options.setIs_out_of_stock("false");
                //配置选项
                options.setIs_double_sell(placeOrderGoods.getIs_double_sell());
                options.setMiddle_units(placeOrderGoods.getMiddle_units());
                options.setBase2middle_unit_rate(placeOrderGoods.getBase2middle_unit_rate());
                options.setMiddle_barcode(placeOrderGoods.getMiddle_barcode());
                options.setOrder_units(placeOrderGoods.getOrder_units());
                options.setMin_order(placeOrderGoods.getMin_order());
                //选项的单位价格
                Map<String, String> clientTypeMap = getClientPriceMap(orderGoodsPrice.getClient_price());

                // The price of each option row follows the same order as the list rows: client
                // price, then client-type price, then tiers looked up by price id, then the row's
                // whole_price.
                if (clientTypeMap != null && !clientTypeMap.isEmpty()) {
                    options.setWhole_price(clientTypeMap.get("base_units"));
                    String middleUnitPrice = clientTypeMap.get("middle_units");
                    // A missing middle price is derived as base price times base2middle_unit_rate
                    // and rounded to the system's price_accuracy decimals with
                    // NumberUtils.formatDecimal. Without an accuracy setting the derived value is
                    // not used, and the middle price stays as it was read.
                    if (!StringUtils.isNumeric(middleUnitPrice)) {
                        double middleUnitPrices = NumberUtils.toDouble(options.getWhole_price()) *
                                NumberUtils.toDouble(placeOrderGoods.getBase2middle_unit_rate());
                        boolean isAccurate = MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null &&
                                MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy() != null;
                        if (isAccurate) {
                            middleUnitPrice =
                                    NumberUtils.formatDecimal(middleUnitPrices,
                                            NumberUtils.toDouble(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()).intValue());
                        }
                    }
                    options.setMiddle_unit_whole_price(middleUnitPrice);

                    String bigUnitPrice = clientTypeMap.get("container_units");
                    // The container price is derived the same way when missing, using
                    // conversion_number as the rate.
                    if (!StringUtils.isNumeric(bigUnitPrice)) {
                        double bigUnitPrices = NumberUtils.toDouble(options.getWhole_price()) *
                                NumberUtils.toDouble(placeOrderGoods.getConversion_number());
                        boolean isAccurate = MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null &&
                                MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy() != null;
                        if (isAccurate) {
                            bigUnitPrice =
                                    NumberUtils.formatDecimal(bigUnitPrices,
                                            NumberUtils.toDouble(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()).intValue());
                        }

                    }
                    options.setBig_unit_whole_price(bigUnitPrice);
                    // Client prices also set order unit and minimum order, even to null when the
                    // map lacks those keys.
                    options.setOrder_units(clientTypeMap.get("order_units"));
                    options.setMin_order(clientTypeMap.get("min_order"));
                } else {
                    String base_units_price = null;
                    String middle_units_price = null;
                    String container_units_price = null;
                    // Defaults come from the goods; type prices replace them, and an empty value
                    // never overwrites.
                    String order_units = placeOrderGoods.getOrder_units();
                    String min_order = placeOrderGoods.getMin_order();
                    Map<String, String> typeTypeMap = getTypePriceMap(orderGoodsPrice.getType_price());
                    if (typeTypeMap != null && !typeTypeMap.isEmpty()) {
                        base_units_price = typeTypeMap.get("base_units");
                        middle_units_price = typeTypeMap.get("middle_units");
                        container_units_price = typeTypeMap.get("container_units");
                        order_units = typeTypeMap.get("order_units");
                        min_order = typeTypeMap.get("min_order");
                    } else {
                        List<NOptionsResult.NumberPrice> numberPriceList = null;
                        if (orderNumberPriceMap != null && !orderNumberPriceMap.isEmpty()) {
                            numberPriceList = orderNumberPriceMap.get(orderGoodsPrice.getPrice_id());
                        }
                        // The first tier, the one with the lowest start quantity, gives the base
                        // price; middle and container prices multiply it by the rates of
                        // goods_order.
                        if (numberPriceList != null && !ListUtils.isNullOrEmpty(numberPriceList)) {
                            options.setNumber_price(numberPriceList);
                            base_units_price = numberPriceList.get(0).getPrice();
                            middle_units_price = String.valueOf(NumberUtils.toDouble(base_units_price) *
                                    NumberUtils.toDouble(goodsOrder.getBase2middle_unit_rate()));
                            container_units_price = String.valueOf(NumberUtils.toDouble(base_units_price) *
                                    NumberUtils.toDouble(goodsOrder.getConversion_number()));
                        } else {
                            if (StringUtils.isNullOrEmpty(null)) {
                                // With a numeric goods offer price, offer_whole_price is the row's
                                // whole_price times conversion_number less that offer price, for
                                // example 3 times 10 less 2 gives 28.0.
                                if (StringUtils.isNumeric(placeOrderGoods.getOffer_price())) {
                                    options.setOffer_whole_price(String.valueOf(NumberUtils.toDouble(orderGoodsPrice.getWhole_price()).doubleValue() *
                                            NumberUtils.toDouble(placeOrderGoods.getConversion_number()).doubleValue() -
                                            NumberUtils.toDouble(placeOrderGoods.getOffer_price()).doubleValue()));
                                }
                                base_units_price = orderGoodsPrice.getWhole_price();
                            }

                        }
                    }
                    if (!StringUtils.isNullOrEmpty(base_units_price)) {
                        options.setWhole_price(base_units_price);
                    }
                    if (!StringUtils.isNullOrEmpty(middle_units_price)) {
                        options.setMiddle_unit_whole_price(middle_units_price);
                    }
                    if (!StringUtils.isNullOrEmpty(container_units_price)) {
                        options.setBig_unit_whole_price(container_units_price);
                    }
                    if (!StringUtils.isNullOrEmpty(order_units)) {
                        options.setOrder_units(order_units);
                    }
                    if (!StringUtils.isNullOrEmpty(min_order)) {
                        options.setMin_order(min_order);
                    }
                }

                // middle_offer_price is how much less the middle unit costs than base price times
                // rate. Example: base 2, rate 6 and middle price 11 give 1.0.
                if (!StringUtils.isNullOrEmpty(options.getMiddle_unit_whole_price())) {
                    options.setMiddle_offer_price(String.valueOf(NumberUtils.toDouble(options.getWhole_price()).doubleValue() *
                            NumberUtils.toDouble(placeOrderGoods.getBase2middle_unit_rate()).doubleValue() -
                            NumberUtils.toDouble(options.getMiddle_unit_whole_price()).doubleValue()));
                }
                // offer_price compares the container price with base price times conversion_number
                // in the same way.
                if (!StringUtils.isNullOrEmpty(options.getBig_unit_whole_price())) {
                    options.setOffer_price(String.valueOf(NumberUtils.toDouble(options.getWhole_price()).doubleValue() *
                            NumberUtils.toDouble(placeOrderGoods.getConversion_number()).doubleValue() -
                            NumberUtils.toDouble(options.getBig_unit_whole_price()).doubleValue()));
                }
                // The units list is built only after all prices of the row are set, since it is
                // built from the row.
                options.setUnits_list(GoodsMapper.buildMultiUnitsForOption(placeOrderGoods, options));
                NOptionsList.add(options);
                optionsMap.put(firstOption, NOptionsList);
            }

        } catch (Exception e) {
            // An error ends the loop; the sheet is still returned with the rows added before the
            // failure.
            e.printStackTrace();
        }
        NOptionsResult.NOptionsData optionsData = new NOptionsResult.NOptionsData();
        optionsData.setGoods_order(goodsOrder);
        optionsData.setFirst_option(firstOptionList);
        optionsData.setSecond_option(optionsMap);

        return optionsData;
    }

    /**
     * Collects distinct non-empty whole prices. One value gives just price; several give the
     * numeric minimum plus a wave text made of that price and the qi_qwj string. Example: "12",
     * "8.5" and "10" give price "8.5". No value gives null.
     */
    private Map<String, String> getLowestPriceMap(List<BaseGoodsPrice> priceList) {
        List<String> priceStringList = new ArrayList<>();
        Map<String, String> priceMap = null;

        for (BaseGoodsPrice orderGoodsPrice : priceList) {
            if (!priceStringList.contains(orderGoodsPrice.getWhole_price()) &&
                    !StringUtils.isNullOrEmpty(orderGoodsPrice.getWhole_price())) {
                priceStringList.add(orderGoodsPrice.getWhole_price());
            }
        }
        if (ListUtils.isNullOrEmpty(priceStringList)) {
            priceMap = null;
        } else if (priceStringList.size() == 1) {
            priceMap = new HashMap<>();
            priceMap.put("price", priceStringList.get(0));
        } else {
            // The comparison is numeric, so "10" ranks above "9" although it sorts lower as text.
            String string = Collections.min(priceStringList, new Comparator<String>() {
                @Override
                public int compare(String s, String t1) {
                    double a = NumberUtils.toDouble(s);

                    double b = NumberUtils.toDouble(t1);
                    return a > b ? 1 : a < b ? -1 : 0;
                }
            });
            priceMap = new HashMap<>();
            priceMap.put("price", string);
            priceMap.put("wave", string + AppHelper.appContext.getString(R.string.qi_qwj));
        }
        return priceMap;
    }

    /**
     * Picks, among rows with a client price entry for this client, the map with the lowest
     * base_units value. A single match is returned as it is, without wave; with several, wave is
     * added.
     */
    private Map<String, String> getLowestClientPriceMap(List<BaseGoodsPrice> priceList) {
        List<Map<String, String>> priceMapList = new ArrayList<>();
        Map<String, String> priceMap = null;

        for (BaseGoodsPrice orderGoodsPrice : priceList) {
            Map<String, String> clientPriceMap = getClientPriceMap(orderGoodsPrice.getClient_price());
            if (clientPriceMap != null && !clientPriceMap.isEmpty()) {
                priceMapList.add(clientPriceMap);
            }
        }
        if (ListUtils.isNullOrEmpty(priceMapList)) {
            priceMap = null;
        } else if (priceMapList.size() == 1) {
            priceMap = priceMapList.get(0);
        } else {
            Map<String, String> string = Collections.min(priceMapList, new Comparator<Map<String, String>>() {
                @Override
                public int compare(Map<String, String> s, Map<String, String> t1) {
                    double a = NumberUtils.toDouble(s.get("base_units"));
                    double b = NumberUtils.toDouble(t1.get("base_units"));
                    return a > b ? 1 : a < b ? -1 : 0;
                }
            });
            // The chosen map is copied before wave is added, so the parsed map itself is not
            // changed.
            priceMap = new HashMap<>(string);
            priceMap.put("wave", string.get("base_units") + AppHelper.appContext.getString(R.string.qi_qwj));
        }
        return priceMap;
    }

    /**
     * Same selection as getLowestClientPriceMap, applied to each row's entry for the client's type
     * id.
     */
    private Map<String, String> getLowestTypePriceMap(List<BaseGoodsPrice> priceList) {
        List<Map<String, String>> priceMapList = new ArrayList<>();
        Map<String, String> priceMap = null;

        for (BaseGoodsPrice orderGoodsPrice : priceList) {
            Map<String, String> clientPriceMap = getTypePriceMap(orderGoodsPrice.getType_price());
            if (clientPriceMap != null && !clientPriceMap.isEmpty()) {
                priceMapList.add(clientPriceMap);
            }
        }
        if (ListUtils.isNullOrEmpty(priceMapList)) {
            priceMap = null;
        } else if (priceMapList.size() == 1) {
            priceMap = priceMapList.get(0);
        } else {
            Map<String, String> string = Collections.min(priceMapList, new Comparator<Map<String, String>>() {
                @Override
                public int compare(Map<String, String> s, Map<String, String> t1) {
                    double a = NumberUtils.toDouble(s.get("base_units"));
                    double b = NumberUtils.toDouble(t1.get("base_units"));
                    return a > b ? 1 : a < b ? -1 : 0;
                }
            });
            priceMap = new HashMap<>(string);
            priceMap.put("wave", string.get("base_units") + AppHelper.appContext.getString(R.string.qi_qwj));
        }
        return priceMap;
    }

    /**
     * Parses each row's number_price JSON, which maps start quantity to price, into a tier list
     * keyed by price id. Rows without tier JSON are skipped, and a result with no tiers at all is
     * null.
     */
    private Map<String, List<NOptionsResult.NumberPrice>> buildNumberPriceMap(List<BaseGoodsPrice> priceList) {

        Map<String, List<NOptionsResult.NumberPrice>> orderNumberPriceMap = new HashMap<>();

        for (BaseGoodsPrice orderGoodsPrice : priceList) {

            if (!StringUtils.isNullOrEmpty(orderGoodsPrice.getNumber_price())) {
                Map<String, String> map = JsonUtils.jsonToMap(orderGoodsPrice.getNumber_price());
                List<NOptionsResult.NumberPrice> numberPriceList = new ArrayList<>();
                for (String start : map.keySet()) {
                    NOptionsResult.NumberPrice numberPrice = new NOptionsResult.NumberPrice();
                    numberPrice.setStart(start);
                    numberPrice.setPrice(map.get(start));
                    numberPriceList.add(numberPrice);
                }
                // Tiers are sorted by numeric start, independent of the key order of the parsed
                // map.
                Collections.sort(numberPriceList, new Comparator<NOptionsResult.NumberPrice>() {
                    @Override
                    public int compare(NOptionsResult.NumberPrice numberPrice, NOptionsResult.NumberPrice t1) {
                        double a = NumberUtils.toDouble(numberPrice.getStart());
                        double b = NumberUtils.toDouble(t1.getStart());
                        if (a > b) {
                            return 1;
                        } else if (a < b) {
                            return -1;
                        }
                        return 0;
                    }
                });


                // Each tier ends one below the next tier's start, for the first four tiers only;
                // later tiers and the last tier keep no end. Example: starts 1, 10 and 50 give
                // ends 9.0 and 49.0.
                if (!ListUtils.isNullOrEmpty(numberPriceList)) {
                    if (numberPriceList.size() > 1 && numberPriceList.get(1) != null) {
                        double start = NumberUtils.toDouble(numberPriceList.get(1).getStart());
                        numberPriceList.get(0).setEnd(String.valueOf(start - 1));
                    }
                    if (numberPriceList.size() > 2 && numberPriceList.get(2) != null) {
                        double start = NumberUtils.toDouble(numberPriceList.get(2).getStart());
                        numberPriceList.get(1).setEnd(String.valueOf(start - 1));
                    }
                    if (numberPriceList.size() > 3 && numberPriceList.get(3) != null) {
                        double start = NumberUtils.toDouble(numberPriceList.get(3).getStart());
                        numberPriceList.get(2).setEnd(String.valueOf(start - 1));
                    }
                    if (numberPriceList.size() > 4 && numberPriceList.get(4) != null) {
                        double start = NumberUtils.toDouble(numberPriceList.get(4).getStart());
                        numberPriceList.get(3).setEnd(String.valueOf(start - 1));
                    }
                }
                // A repeated price id replaces the earlier tier list.
                orderNumberPriceMap.put(orderGoodsPrice.getPrice_id(), numberPriceList);
            }

        }
        if (orderNumberPriceMap.isEmpty()) {
            orderNumberPriceMap = null;
        }
        return orderNumberPriceMap;
    }

    /**
     * Same tier parsing, but one list per price row in row order and with no check for empty JSON;
     * a row whose JSON yields no tiers adds an empty list.
     */
    private List<List<NOptionsResult.NumberPrice>> buildNumberPriceLists(List<BaseGoodsPrice> priceList) {

        List<List<NOptionsResult.NumberPrice>> orderNumberPriceLists = new ArrayList<>();

        for (BaseGoodsPrice orderGoodsPrice : priceList) {
            Map<String, String> map = JsonUtils.jsonToMap(orderGoodsPrice.getNumber_price());
            List<NOptionsResult.NumberPrice> numberPriceList = new ArrayList<>();
            for (String start : map.keySet()) {
                NOptionsResult.NumberPrice numberPrice = new NOptionsResult.NumberPrice();
                numberPrice.setStart(start);
                numberPrice.setPrice(map.get(start));
                numberPriceList.add(numberPrice);
            }
            Collections.sort(numberPriceList, new Comparator<NOptionsResult.NumberPrice>() {
                @Override
                public int compare(NOptionsResult.NumberPrice numberPrice, NOptionsResult.NumberPrice t1) {
                    double a = NumberUtils.toDouble(numberPrice.getStart());
                    double b = NumberUtils.toDouble(t1.getStart());
                    if (a > b) {
                        return 1;
                    } else if (a < b) {
                        return -1;
                    }
                    return 0;
                }
            });
            if (!ListUtils.isNullOrEmpty(numberPriceList)) {
                if (numberPriceList.size() > 1 && numberPriceList.get(1) != null) {
                    double start = NumberUtils.toDouble(numberPriceList.get(1).getStart());
                    numberPriceList.get(0).setEnd(String.valueOf(start - 1));
                }
                if (numberPriceList.size() > 2 && numberPriceList.get(2) != null) {
                    double start = NumberUtils.toDouble(numberPriceList.get(2).getStart());
                    numberPriceList.get(1).setEnd(String.valueOf(start - 1));
                }
                if (numberPriceList.size() > 3 && numberPriceList.get(3) != null) {
                    double start = NumberUtils.toDouble(numberPriceList.get(3).getStart());
                    numberPriceList.get(2).setEnd(String.valueOf(start - 1));
                }
                if (numberPriceList.size() > 4 && numberPriceList.get(4) != null) {
                    double start = NumberUtils.toDouble(numberPriceList.get(4).getStart());
                    numberPriceList.get(3).setEnd(String.valueOf(start - 1));
                }
            }
            orderNumberPriceLists.add(numberPriceList);

        }
        // The result is null only when the price list itself was empty.
        if (ListUtils.isNullOrEmpty(orderNumberPriceLists)) {
            orderNumberPriceLists = null;
        }
        return orderNumberPriceLists;
    }

    /**
     * Takes each list's first tier price, the one with the lowest start, keeps distinct non-empty
     * values and returns the numeric minimum; several distinct values add wave text, and none
     * gives null.
     */
    private Map<String, String> getLowestNumberPrice(List<List<NOptionsResult.NumberPrice>> numberPriceLists) {
        List<String> lowestPriceList = new ArrayList<>();
        Map<String, String> map = null;
        for (List<NOptionsResult.NumberPrice> numberPrices : numberPriceLists) {
            if (!ListUtils.isNullOrEmpty(numberPrices)) {
                if (!lowestPriceList.contains(numberPrices.get(0).getPrice()) &&
                        !StringUtils.isNullOrEmpty(numberPrices.get(0).getPrice())) {
                    lowestPriceList.add(numberPrices.get(0).getPrice());
                }
            }

        }
        if (ListUtils.isNullOrEmpty(lowestPriceList)) {
            map = null;
        } else if (lowestPriceList.size() == 1) {
            map = new HashMap<>();
            map.put("price", lowestPriceList.get(0));
        } else {
            String string = Collections.min(lowestPriceList, new Comparator<String>() {
                @Override
                public int compare(String s, String t1) {
                    double a = NumberUtils.toDouble(s);
                    double b = NumberUtils.toDouble(t1);
                    return a > b ? 1 : a < b ? -1 : 0;
                }
            });
            map = new HashMap<>();
            map.put("price", string);
            map.put("wave", string + AppHelper.appContext.getString(R.string.qi_qwj));

        }

        return map;
    }


    /**
     * Looks up the entry for the client's type id in the type_price JSON. Empty JSON gives an
     * empty map, and callers treat a null or empty result alike as no type price.
     */
    private Map<String, String> getTypePriceMap(String typePriceJson) {
        Map<String, String> map = new HashMap<>();

        String classId = getClient().getType_id();

        if (!StringUtils.isNullOrEmpty(typePriceJson)) {

            Map<String, Map<String, String>> clientMap = JsonUtils.jsonToNestedMap(typePriceJson);
            if (clientMap != null) {
                map = clientMap.get(classId);
            }
        }
        return map;
    }

    /**
     * Client record, loaded on first use by getClient and then kept, as userId stays the same for
     * the presenter's lifetime.
     */
    private BaseClient client;

    private BaseClient getClient() {
        if (client == null) {
            client = CartGoodsManager.findClientById(userId);
        }
        return client;
    }

    /**
     * Same lookup in the client_price JSON, keyed directly by userId.
     */
    private Map<String, String> getClientPriceMap(String clientPriceJson) {
        Map<String, String> map = new HashMap<>();
        if (!StringUtils.isNullOrEmpty(clientPriceJson)) {
            //转换客价为客户客价MAP
            Map<String, Map<String, String>> clientMap = JsonUtils.jsonToNestedMap(clientPriceJson);
            if (clientMap != null) {
                //获取客户客价Map
                map = clientMap.get(userId);
            }
        }

        return map;
    }

    /**
     * Keeps the input order within each goods, so the first row of a group is the first one seen;
     * buildGoodsList takes its price id from that row.
     */
    private Map<String, List<BaseGoodsPrice>> groupPricesByGoods(List<BaseGoodsPrice> priceList) {
        Map<String, List<BaseGoodsPrice>> priceMap = new HashMap<>();
        for (BaseGoodsPrice placeOrderGoodsPrice : priceList) {
            String goodsID = placeOrderGoodsPrice.getGoods_id();
            List<BaseGoodsPrice> priceList1 = priceMap.get(goodsID);
            if (ListUtils.isNullOrEmpty(priceList1)) {
                priceList1 = new ArrayList<>();
                priceList1.add(placeOrderGoodsPrice);
            } else {
                priceList1.add(placeOrderGoodsPrice);
            }
            priceMap.put(goodsID, priceList1);
        }
        return priceMap;
    }

    /**
     * Loads the next page for a class and brand. It asks for pageSize + 1 rows starting at
     * pageSize times pageIndex, so pageIndex 2 sends "60,31". The extra row only signals that more
     * exist and is dropped before display.
     */
    @Override
    public void onResult(int page, String className, String brandType) {
        goodsClass = className;
        brandId = brandType;
        view.onLoadStarted();
        offset = Integer.valueOf(pageSize) * pageIndex;
        pageRange = offset + "," + (pageSize + 1);

        // The Handler is created without a Looper argument, so it runs on the calling thread's
        // Looper; onResult must be called from a thread that has one, such as the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Message 2 passes the page argument of this call to showCount and advances
                    // pageIndex, which sets the offset of the next onResult call.
                    case 2:
                        view.showCount(page);
                        pageIndex++;
                        break;
                    case 1:
                        MBaseCache cache = (MBaseCache) msg.obj;
                        List<BaseGoods> goodsList = cache.mGoodses;
                        List<BaseGoodsPrice> goodsPriceList = cache.mGoodsPrices;

                        // Fewer than pageSize + 1 rows means this is the last page: it is shown
                        // whole and later requests stop. An empty first page only re-enables the
                        // view.
                        if (goodsList.size() < pageSize + 1) {
                            if (pageIndex == 0 && goodsList.size() == 0) {
                                // first page came back empty
                                view.setEnabled(true);
                                return;
                            }

                            view.showGoods(goodsList, goodsPriceList);
                            refreshTotals();
                            //加载完成
                            view.setLoading(true);
                            isAllLoaded = true;
                            return;
                        }
                        //移除多余的一条数据
                        goodsList.remove(goodsList.size() - 1);

                        refreshTotals();
                        view.showGoods(goodsList, goodsPriceList);
                        break;
                    case 0:
                        view.showCount(STATE_EMPTY);
                        view.setEnabled(true);
                        break;
                }
            }
        };

        // Once every page is loaded no request is sent, and the view only receives the count
        // again.
        if (!this.isAllLoaded) {
            RequestService.loadGoods(goodsClass, brandId, searchText, null, pageRange,
                    handler, false);
        } else {
            view.showCount(page);
        }
    }

    /**
     * Runs a search over the first 31 rows and shows the result without paging; pageIndex and
     * isAllLoaded are left unchanged.
     */
    @Override
    public void onSubmit(String goodsId, String selectedGoodsClass, String selectedBrandType, String searchWords, String conditions) {

        view.onLoadStarted();

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:
                        view.showCount(android.R.attr.type);
                        break;
                    case 1:
                        MBaseCache cache = (MBaseCache) msg.obj;
                        List<BaseGoods> goodsList = cache.mGoodses;
                        List<BaseGoodsPrice> goodsPriceList = cache.mGoodsPrices;

                        // An empty or null result only re-enables the view; no rows or totals are
                        // updated.
                        if (ListUtils.isNullOrEmpty(goodsList)) {
                            // nothing found
                            view.setEnabled(true);
                            return;
                        }

                        // The goods whose id equals goodsId is removed from the results, first
                        // match only; the break right after remove keeps the for-each from
                        // touching the changed list.
                        for (BaseGoods goods : goodsList) {
                            if (goods.getGoods_id().equals(goodsId)) {
                                goodsList.remove(goods);
                                break;
                            }
                        }

                        view.showGoods(goodsList, goodsPriceList);
                        refreshTotals();
                        view.setLoading(true);
                        break;
                    case 0:
                        view.showCount(STATE_EMPTY);
                        view.setEnabled(true);
                        break;
                }
            }
        };
        RequestService.searchGoods(selectedGoodsClass, selectedBrandType, searchWords, conditions, "0,31", handler);
    }

    /**
     * Resets paging so the next onResult starts again at offset 0 and sends a request. It also
     * clears the goods list shared through MNewPlaceODActivity, but keeps pricesByGoodsId, the
     * cached client and the cart.
     */
    @Override
    public void refresh() {
        offset = 0;
        pageIndex = 0;
        lastFilter = null;
        isAllLoaded = false;
        if (MNewPlaceODActivity.goodsList != null) {
            MNewPlaceODActivity.goodsList.clear();
        }
        view.setLoading(false);
        view.setEnabled(false);
    }

    @Override
    public MPlaceODAdapter.OnGoodsActionListener getAdapter() {
        return adapterListener;
    }

    /**
     * Only stores the flag in batchMode; the view is not changed.
     */
    @Override
    public void setLoading(boolean isLoad) {
        batchMode = isLoad;
    }

    /**
     * Shows the stock map that loadStock stored for this goods. A missing entry, a parse error, or
     * view.isEmpty() returning false each lead to showParams(null).
     */
    @Override
    public void showTip(String goodsId) {
        String result = MOrderValetActivity.tempMap.get(goodsId);
        if (!view.isEmpty()) {
            view.showParams(null);
            return;
        }
        if (!StringUtils.isNullOrEmpty(result)) {
            try {
                Map<String, String> stringMap = JsonUtils.jsonToMap(result);
                view.showParams(stringMap);
            } catch (Exception e) {
                view.showParams(null);
            }
        } else {
            view.showParams(null);
        }

    }


    /**
     * Overlays the current cart onto the given rows in place and always reports true.
     */
    @Override
    public boolean validateGoods(List<MPLGoodsListResult.MPLGoodsList> goodes) {
        applyCartToGoods(goodes);
        return true;
    }
}
