/*
 * Drives one quick-buy goods page: it pages goods in from the model, merges them with cart rows,
 * and keeps the cart badge, row counts and totals in step with edits. Goods and cart rows live in
 * the static lists QuickBuyActivity.goodsList and QuickBuyActivity.cartItems, which this presenter
 * reads and mutates, so any other code using them sees every change. showDialog starts each page
 * request and sets isLoading and pageIndex, and parseData or onFailed ends it. Cart edits from the
 * adapter go out as EventIMData posts. updateCart recounts items, refreshes rows and hands totals
 * to an AsyncTask, which adds cached package totals before updating the view.
 */
package com.rs.dhb.quickbuy.listener;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.rs.push.R;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.QuickBuyGoodsListAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.daggerbase.BasePresenter;
import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.goods.model.EventDBData;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.EventInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.quickbuy.activity.QuickBuyActivity;
import com.rs.dhb.quickbuy.model.QuickBuyListModel;
import com.rs.dhb.quickbuy.model.QuickBuyResult;
import com.rs.dhb.quickbuy.view.QuickBuyView;
import com.rs.dhb.utils.EventBusUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import data.dhb.CartGoodsManager;
import data.dhb.db.PackageItem;
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 快速采购
 */
public class QuickBuyListPresenter extends BasePresenter implements QuickBuyListener {
    public QuickBuyView quickBuyView;
    public QuickBuyListModel model;
    private Fragment fragment;
    /**
     * Last page number requested; showDialog pre-increments it, so the first request after it is
     * reset to 0 asks for page 1.
     */
    private int pageIndex = 0;

    public final static int MODE_REFRESH = 1;//重新请求数据
    public final static int MODE_LOAD_MORE = 2;//加载更多数据
    public final static int MODE_RESET = 3;//重置数据
    /**
     * Sort type from the last showDialog call; "time" also makes parseData clear repeated
     * buy-group headers.
     */
    private String sortType = "brand";
    private String filterValue;//选中的pnum
    /**
     * Set before each request and cleared by parseData or onFailed for code 400; while it is true
     * a load-more call is dropped.
     */
    private boolean isLoading = false;//是否正在请求网络
    /**
     * Updated from each page reply; while it is true, load-more calls return before touching the
     * cart, filter or page number.
     */
    private boolean isEnd = false;//是否已经是最后一页

    @Inject
    public QuickBuyListPresenter(BaseView mActivity, Fragment fragment) {
        this.mActivity = mActivity;
        this.fragment = fragment;
        // The injected BaseView must also implement QuickBuyView, or this cast throws
        // ClassCastException.
        quickBuyView = (QuickBuyView)mActivity;
        model = new QuickBuyListModel();
    }

    @Override
    public void parseData(int requestCode, Object data) {
        switch (requestCode) {
            case 400://快速下单->展开分类->单独加载某个分类的数据
                // Cleared first so that a reply with no data still lets the next page be
                // requested.
                isLoading = false;
                QuickBuyResult quickBuyResult = (QuickBuyResult) JsonUtils.fromJson(data.toString(),
                        QuickBuyResult.class);
                if (quickBuyResult != null) {
                    if (quickBuyResult.getData() != null) {
                        List<GoodsItem> goodsItems = quickBuyResult.getData().getList();
                        if (!ListUtils.isNullOrEmpty(goodsItems)) {
                            // Pages accumulate: each reply's goods are merged with cart quantities
                            // by the model and appended to the shared list, which only refresh,
                            // reset or dismiss clear.
                            QuickBuyActivity.goodsList.addAll(
                                    model.mergeDBData(goodsItems, QuickBuyActivity.cartItems));
                            if ("time".equals(sortType)) {
                                // Runs over the whole list, not just the new page, so a group that
                                // continues across a page boundary keeps only its first header.
                                clearDuplicateBuyGroup(QuickBuyActivity.goodsList);
                            }
                        }
                        quickBuyView.hideLoading();
                        // When the list is still empty, the view refreshes the cart instead of
                        // showing goods.
                        if (ListUtils.isNullOrEmpty(QuickBuyActivity.goodsList)) {
                            quickBuyView.refreshCart();
                        } else {
                            quickBuyView.showGoodsList(QuickBuyActivity.goodsList,
                                    quickBuyResult.getData().getIs_end());
                            isEnd = "".equals(quickBuyResult.getData().getIs_end());
                        }
                    }
                } else {//the server refused the page ("400"/"402" alone): as a failed page
                    onFailed(requestCode, data);
                }
                break;
            case 404: //获取多规格选项
                NOptionsResult optionsResult = (NOptionsResult) JsonUtils.fromJson(data.toString(),
                        NOptionsResult.class);
                if (optionsResult != null && optionsResult.getData() != null) {
                    NOptionsResult.NOptionsData optionsData = optionsResult.getData();
                    // Each second-level option gets the quantity and unit already in the cart for
                    // its price id, so the dialog opens with current counts; options not found in
                    // the cart keep their own values.
                    for (String key : optionsData.getSecond_option().keySet()) {
                        // The raw List cast only retypes the map value; no conversion happens.
                        List<NOptionsResult.NOptions> options = (List<NOptionsResult.NOptions>) (List) optionsData.getSecond_option()
                                .get(key);
                        for (NOptionsResult.NOptions option : options) {
                            String priceId = option.getPrice_id();
                            SimpleCartItem item = model.getOneGoodsSingle(priceId,
                                    QuickBuyActivity.cartItems);
                            if (item != null) {
                                option.setCar_num(item.getNumber());
                                option.setUnits(item.getUnits());
                            }
                        }
                    }
                    // eventCallback receives the rows the dialog submits, under code 9999.
                    quickBuyView.showOptions(optionsData, eventCallback);
                }
                break;
            case 424: //下单之后更新购物车
                // Passing true saves the cart rows with the selected flag before the dialog is
                // closed.
                saveCartAndRefresh(true);//内部执行了dismiss方法
                break;
        }
    }

    @Override
    public void onFailed(int requestCode, Object msg) {
        if (requestCode == 400) {//the page did not load: the next load asks for it again
            isLoading = false;
            // Undoes the pre-increment from showDialog; for example, a failed page 3 leaves
            // pageIndex at 2, so ++pageIndex requests 3 again.
            pageIndex--;
            quickBuyView.hideLoading();
        }
    }

    /**
     * 此方法可能被调用很多次，用于加载数据、重置数据、搜索数据等
     * @param isShowDialog 是否显示dialog
     * @param sortType 排序类型
     * @param pnum 产品分类编码
     * @param mode 加载模式
     */
    @Override
    public void showDialog(boolean isShowDialog, String sortType, String pnum, int mode) {
        // Checked before anything else, so a load-more at the end neither saves the cart nor
        // changes the sort or filter.
        if (mode == MODE_LOAD_MORE && isEnd) {
            if (isShowDialog) {
                quickBuyView.hideLoading();
            }
            return;
        }
        // An empty cart is reloaded from the database; a non-empty one is written back to it
        // through onDbEvent.
        if (QuickBuyActivity.cartItems == null || QuickBuyActivity.cartItems.size() == 0) {
            QuickBuyActivity.cartItems = model.getDBCart();
        } else {
            onDbEvent(new EventDBData(null));
        }
        // Sort and filter are stored before the mode switch, so a load-more that is dropped
        // because isLoading is set still keeps the new values.
        this.sortType = sortType;
        this.filterValue = pnum;
        switch (mode) {
            // Refresh and reset behave the same here: the page goes back to 0 and the list is
            // cleared, so the request below fetches page 1.
            case MODE_REFRESH:
                this.pageIndex = 0;
                if (QuickBuyActivity.goodsList != null) {
                    QuickBuyActivity.goodsList.clear();
                }
                break;
            case MODE_LOAD_MORE:
                // A load-more while a request is in flight is dropped rather than queued.
                if (isEnd || isLoading) {
                    if (isShowDialog) {
                        quickBuyView.hideLoading();
                    }
                    return;
                }
                break;
            case MODE_RESET:
                this.pageIndex = 0;
                if (QuickBuyActivity.goodsList != null) {
                    QuickBuyActivity.goodsList.clear();
                }
                break;
        }
        isLoading = true;
        // The page number is pre-incremented: from 0 this asks for "1", and each later load-more
        // asks for the next page.
        model.loadData(isShowDialog, fragment, this, this.sortType, this.filterValue, String.valueOf(++pageIndex));
    }

    @Override
    public QuickBuyGoodsListAdapter createAdapter(List<GoodsItem> goodsItems, String sortType) {
        // Every adapter made here sends its clicks to adapterCallback.
        QuickBuyGoodsListAdapter adapter = new QuickBuyGoodsListAdapter(goodsItems, sortType);
        adapter.setClickListener(adapterCallback);
        return adapter;
    }

    private GoodsListBigImgAdapter.ItemClickListener adapterCallback = new GoodsListBigImgAdapter.ItemClickListener() {

        @Override
        public void onAction(int action, int position, Object data,
                             View view) {
            // Actions not listed here are ignored.
            switch (action) {
                case QuickBuyGoodsListAdapter.ACTION_ADD_TO_CART: //显示多规格选项
                    showMultOptions(position, data);
                    break;
                case QuickBuyGoodsListAdapter.ACTION_NUMBER_CHANGED://输入框点击加减法
                    onNumberChanged(position, data, view);
                    break;
                case QuickBuyGoodsListAdapter.ACTION_GOODS_CLICK: //商品详情
                    openGoodsDetail(position, data, view);
                    break;
            }
        }
    };
    /**
     * 点击购物车内的加减号中数量发生改变，这时需要把购物车中的数据更新到商品列表
     * @param position 位置
     * @param data 数据
     */
    private void onNumberChanged(int position, Object data, View view) {
        // Setting selectedGoodsId makes the following updateCart refresh only this row.
        selectedGoodsId = QuickBuyActivity.goodsList.get(position).getGoods_id();
        // data must be a Map with camel-case keys such as priceId and goodsId; they are copied to
        // the snake-case keys the cart event carries.
        Map<String, String> option = (Map<String, String>) data;

        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("price_id", option.get("priceId"));
        map.put("goods_id", option.get("goodsId"));
        map.put("number", option.get("number"));
        map.put("units", option.get("units"));
        map.put("options_id", option.get("optionsId"));
        map.put("price", option.get("price"));
        map.put("offer_whole_price", option.get("offer_whole_price"));
        //供应商提供的单位系数
        map.put("cvsNumber", option.get("cvsNumber"));
        //数量阶梯价格
        map.put("hasStgPrice", option.get("hasStgPrice"));
        map.put("stgPrice", option.get("stgPrice"));
        list.add(map);
        EventIMData eventIMData = new EventIMData(list);
        // The control and source values are the same ones eventCallback uses for rows submitted
        // from the options dialog.
        eventIMData.setTypeControl(2);
        eventIMData.setGoodsId(option.get("goodsId"));
        eventIMData.setTypeFrom(2);
        EventBusUtils.post(eventIMData);
        //更新某个商品的条目,主要是更新数量和选择器的状态
        if (selectedGoodsId != null) {
            // Compares the row's current count with the new one, treating non-numeric text as 0.
            // For example, a row at 5 set to 3 is a decrease and refresh() runs at once; a row at
            // 2 set to 4 goes to onClick2 with the clicked view.
            String already = QuickBuyActivity.goodsList.get(position).getNumber();
            double number1 = StringUtils.isNumeric(already) ? Double.valueOf(already) : 0;
            String changed = map.get("number");
            double number2 = StringUtils.isNumeric(changed) ? Double.valueOf(changed) : 0;
            if (number1 >= number2) {
                //如果减少数量，那么立刻更新
                refresh();
            } else {
                //如果增加数量
                quickBuyView.onClick2(view);
            }
        }
    }

    /**
     * 显示多规格选择弹窗
     * @param data 数据
     */
    private void showMultOptions(int pos, Object data) {
        selectedGoodsId = QuickBuyActivity.goodsList.get(pos).getGoods_id();
        // The presenter is passed as the listener, so the model's reply comes back through this
        // presenter's callbacks.
        model.loadMultOptions(fragment, data.toString(), this);
    }

    public void openGoodsDetail(int pos, Object data, View view) {
        // The cart is saved to the database before the detail is opened.
        onDbEvent(new EventDBData(null));
        selectedGoodsId = QuickBuyActivity.goodsList.get(pos).getGoods_id();
        GoodsItem goodsItem = QuickBuyActivity.goodsList.get(pos);
        Bundle bundle = new Bundle();
        if (data instanceof String) {
            bundle.putString("name", (String)data);
        }
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView)view;
            // The drawing cache is enabled first so that getDrawingCache returns a bitmap, which
            // is kept in AppHelper.cachedBitmap.
            imageView.setDrawingCacheEnabled(true);
            AppHelper.cachedBitmap = imageView.getDrawingCache();
        }
        bundle.putString("goodsItemId", goodsItem.getGoods_id()); // 商品ID
        bundle.putString("", goodsItem.getIs_out_of_stock());
        // The bundle reaches the view through restoreState, carrying the goods id and, when data
        // is a String, its name.
        quickBuyView.restoreState(bundle);
    }

    /**
     * 其它地方导致购物车的数据发生改变
     * @param event
     */
    @Override
    public void onDbEvent(EventDBData event) {
        // The event is ignored, so any call, including the null-event calls in this class, just
        // saves the shared cart rows.
        model.save2DB(QuickBuyActivity.cartItems);
    }

    @Override
    public void onImEvent(EventIMData eventIMData) {
        // The model merges the event's rows into the shared cart rows, using the event's source
        // and control values.
        model.add2IMData(QuickBuyActivity.cartItems, eventIMData.getEventMaps(),
                eventIMData.getTypeFrom(), eventIMData.getTypeControl());
    }

    @Override
    public void onEvent(EventInfo event) {
        // The event is ignored; updateCart(null) recounts from every cart row.
        updateCart(null);
    }

    @Override
    public void refresh() {
        int optsCount = model.getIMOptionsCount(QuickBuyActivity.cartItems);
        if (DhbApplication.config != null) {
            DhbApplication.config.setCart_count(String.valueOf(optsCount));
        }
        // Counts of 10 or more use num_yellow1 and lower counts use num_yellow; for example, 9
        // gives num_yellow.
        int drawableId = optsCount >= 10 ? R.drawable.num_yellow1 : R.drawable.num_yellow;
        //设置已选条目
        quickBuyView.setSelectedCount(drawableId);
        // onEvent(null) then recounts the cart and updates the totals.
        onEvent(null);
    }

    @Override
    public void updateGoods(List goodsOptions) {
        // Clearing selectedGoodsId makes updateCart refresh every row from goodsOptions instead of
        // only one row.
        selectedGoodsId = null;
        updateCart(goodsOptions);
    }

    @Override
    public void dismiss() {
        // Resetting the page to 0 makes the next request start at page 1.
        pageIndex = 0;
        selectedGoodsId = null;
        if (QuickBuyActivity.goodsList != null) {
            QuickBuyActivity.goodsList.clear();
        }
    }

    /**
     * Goods id of the last row touched; while it is set, updateCart refreshes only that row.
     */
    private String selectedGoodsId;//传过来的商品条目
    /**
     * Cached package kind, number and amount; computePackageTotals fills it when applyResult finds
     * it empty, and release empties it so it is reloaded next time.
     */
    private Map<String, Double> packageTotals = new HashMap<>();//套餐的价格和品种
    //刷新callback
    private TimedCallback eventCallback = new TimedCallback() {
        @Override
        public void callBack(int requestCode, Object object) {
            switch (requestCode) {
                // Code 9999 carries the rows submitted from the options dialog; other codes are
                // ignored.
                case 9999:
                    List<Map<String, String>> submitList = (List<Map<String, String>>)object;
                    EventIMData eventIMData = new EventIMData(submitList);
                    eventIMData.setTypeControl(2);
                    eventIMData.setTypeFrom(2);
                    if (submitList != null && !submitList.isEmpty()) {
                        // The event's goods id comes from the first row; with an empty or null
                        // list it is posted without one.
                        eventIMData.setGoodsId(submitList.get(0).get("goods_id"));
                    }
                    EventBusUtils.post(eventIMData);
                    EventBusUtils.post(new EventInfo(null));
                    break;
            }
        }
    };

    //提交未提交的购物车条目，没有则直接保存并关闭弹窗
    @Override
    public void show() {
        // Rows not yet submitted are sent to the model; with none, the dialog is closed without
        // the selected-flag save.
        List<Map<String, String>> unCheckedData = model.getAllItemsNoSubmit(QuickBuyActivity.cartItems);
        if (ListUtils.isNullOrEmpty(unCheckedData)) {
            saveCartAndRefresh(false);
        } else {
            model.submit2Cart(fragment, unCheckedData, this);
        }
    }

    @Override
    public void release() {
        // The next applyResult then recomputes the package totals from the database.
        packageTotals.clear();
    }

    /**
     * 后台计算线程
     *
     * @param items 购物车条目
     * @param cartNumber 购物车数量文字
     * @param itemKinds 普通商品品种数
     * @param cartIcon 数量控件的可见性
     */
    private void computeTotalsAsync(List items, final String cartNumber, final int itemKinds, final int cartIcon) {
        // Summing runs on a background thread through doInBackground; applyResult runs on the UI
        // thread from onPostExecute.
        new AsyncTask<List, Integer, Map>() {
            @Override
            protected Map doInBackground(List[] params) {
                return computeInBackground(params);
            }

            @Override
            protected void onPostExecute(Map s) {
                applyResult(s);
            }

            /**
             *   具体的“计算”操作在本方法内实现
             *
             * @param params
             * @return
             */
            protected Map computeInBackground(List... params) {
                // Only the first list passed to execute is summed.
                return sumCartItems(params[0]);
            }

            /**
             *  计算后，将results设置到修改UI视图的操作,对UI上的视图进行相应更新（操作在主线程）
             *
             * @param results
             */
            protected void applyResult(Map results) {
                super.onPostExecute(results);

                // Package totals are computed on first use or after release, and reused by later
                // updates.
                if (packageTotals.size() == 0 || packageTotals.get("package_amount") == null ||
                        packageTotals.get("package_number") == null ||
                        packageTotals.get("package_kind") == null) {
                    computePackageTotals();
                }
                // Example: 2 package kinds plus 3 item kinds give 5; item and package numbers and
                // amounts add up the same way.
                int pkgKind = packageTotals.get("package_kind").intValue() + itemKinds;
                double pkgNumber = (double) results.get("number") + packageTotals.get("package_number");
                double pkgAmount = (double) results.get("price") + packageTotals.get("package_amount");
                quickBuyView.updateCartItem(cartNumber, pkgKind, pkgNumber, pkgAmount, cartIcon);
            }
        }.execute(items);
    }

    /**
     * 加载套餐总金额
     */
    private void computePackageTotals() {
        double pkgKind = 0;
        double pkgNumber = 0;
        double pkgAmount = 0;
        //套餐总计
        List<PackageItem> items = new ArrayList<>();
        // Without an auth token the list stays empty, and all three totals are stored as 0.
        if (!StringUtils.isNullOrEmpty(AppHelper.authToken)) {
            items = CartGoodsManager.getPackageItems(AppHelper.authToken);
        }
        for (PackageItem item : items) {
            // For example, a package with acount 4 bought 2 times adds 8 to the number, its kind
            // to the kind count, and twice its package price to the amount.
            pkgNumber += item.getAcount() * item.getNumber();
            pkgKind += item.getKind();
            pkgAmount += item.getNumber() * item.getPackagePrice();
        }
        packageTotals.put("package_kind", pkgKind);
        packageTotals.put("package_number", pkgNumber);
        packageTotals.put("package_amount", pkgAmount);
    }

    /**
     * 遍历普通商品的总价格
     * @param allItems
     * @return
     */
    private Map sumCartItems(List<Map<String, String>> allItems) {
        double itemsAmount = 0;
        double itemsNumber = 0;
        for (int i = 0; i < allItems.size(); i++) {
            Map<String, String> item = allItems.get(i);
            //计算商品的件数、规格数
            String units = item.get("units");
            String number = item.get("number");
            String optionId = item.get("price_id");
            // The counted quantity comes from the cart row for this price id, while the row's own
            // number field is used only for pricing.
            String cartQuantity = model.getOneGoodsCount(optionId, QuickBuyActivity.cartItems);
            String offerPrice = item.get("offer_whole_price");
            String price = item.get("whole_price");
            String conversionNumber = item.get("conversion_number");
            String stgPrice = item.get("stage_price");
            //数量
            if (StringUtils.isNumeric(cartQuantity)) {
                itemsNumber += Double.valueOf(cartQuantity);
            }
            //反序列化阶梯价格
            List<NOptionsResult.NumberPrice> numberPrices = null;
            // If deserialization fails, numberPrices stays null, so the item is priced without
            // stage prices.
            try {
                numberPrices = (List<NOptionsResult.NumberPrice>)
                        StringUtils.deserializeFromString(stgPrice);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            com.orhanobut.logger.d.c("cvsNumber2.priceId2--->", optionId + ", " + conversionNumber);
            //其中number表示填写的数量
            //1、计算某个条目对应的价格
            double itemAmount = computePrice(offerPrice, price, units, number, conversionNumber,
                    numberPrices)[1];
            //2、计算一个商品的总价格
            itemsAmount += itemAmount;
        }
        // applyResult reads these two keys back; only the amount half of computePrice's result is
        // summed.
        Map<String, Double> map = new HashMap<>();
        map.put("price", itemsAmount);
        map.put("number", itemsNumber);
        return map;
    }

    /**
     * 更新购物车数量并刷新商品条目
     *
     * @param optionIds
     */
    private void updateCart(List<Map<String, String>> optionIds) {
        List<Map<String, String>> allItems = new ArrayList<>();
        //total表示添加的品种数
        int total;
        // With rows given, only those are counted and posted as an event with source 1; without
        // them, every cart row with its price is gathered from the model.
        if (optionIds != null) {
            //选中的已配置规格
            total = optionIds.size();
            allItems.addAll(optionIds);
            //所有的已配置规格，包括刚选中的那个已配置规格
            EventIMData eventIMData = new EventIMData(allItems);
            eventIMData.setTypeControl(2);
            eventIMData.setTypeFrom(1);
            eventIMData.setGoodsId(null);
            EventBusUtils.post(eventIMData);
        } else {
            total = 0;
            // An exception while reading the cart is printed, and total and allItems keep whatever
            // they held at that point.
            try {
                //选中的已配置规格
                total = model.getIMOptionsCount(QuickBuyActivity.cartItems);
                allItems.addAll(model.getAllItemsWithPrice(QuickBuyActivity.cartItems));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //刷新某个条目
        if (selectedGoodsId != null) {
            // If the selected id is not in the list the index is -1 and no row is refreshed; the
            // other rows are left as they are.
            Object[] results = findGoodsIndex(selectedGoodsId);
            if ((int)results[0] != -1) {
                refreshGoodsItem((int)results[0]);//更新某个商品条目
            }
        } else if (optionIds != null) {
            // With no selected row, every row is recomputed from the given options.
            refreshGoodsItems(optionIds);//更新所有商品条目
        }
        String cartNumber = "";
        int cartIcon = View.GONE;
        // The badge count adds AppHelper.pendingRequestCode to total: 1 to 99 shows the number,
        // above 99 shows the icon with no number, and 0 or less hides it. For example, 0 plus 120
        // gives a visible icon and no number.
        int cartCount = AppHelper.pendingRequestCode + total;
        if (cartCount > 0 && cartCount < 100) {
            cartNumber = String.valueOf(cartCount);
            cartIcon = View.VISIBLE;
        } else if (cartCount > 99) {
            cartNumber = "";
            cartIcon = View.VISIBLE;
        }

        //应用到各个控件上
        computeTotalsAsync(allItems, cartNumber, total, cartIcon);
    }

    private void refreshGoodsItem(int index) {
        // Sums the cart quantities over every cart row of this goods id, skipping counts that are
        // non-numeric or contain Chinese text.
        List<SimpleCartItem> items = model.getOneGoods(QuickBuyActivity.goodsList.get(index).getGoods_id(),
                QuickBuyActivity.cartItems);
        double number = 0;
        // Any multi_id other than "0" marks a multi-option goods, whose unit is neither stored nor
        // shown.
        boolean hasMult = "0".equals(QuickBuyActivity.goodsList.get(index).getMulti_id()) == false;
        String unit = null;
        for (SimpleCartItem item : items) {
            String cartQuantity = model.getOneGoodsCount(item.getPriceId(), QuickBuyActivity.cartItems);
            if (StringUtils.isNumeric(cartQuantity) && !StringUtils.containsChinese(cartQuantity)) {
                number += Double.valueOf(cartQuantity);
                // The unit ends up as that of the last counted row.
                unit = item.getUnits();
            }
        }
        if (hasMult == false) {
            QuickBuyActivity.goodsList.get(index).setUnits(unit);
        } else {
            unit = null;
        }
        // Stored as a double string, so 3 becomes "3.0".
        QuickBuyActivity.goodsList.get(index).setNumber(String.valueOf(number));
        quickBuyView.addToCart(index, hasMult, true, null, number, unit);
    }

    private void refreshGoodsItems(List<Map<String, String>> optionIds) {
        // Every row is recomputed from the given options alone, so a row with no matching option
        // is reset to 0 and a null unit.
        for (int i = 0; i < QuickBuyActivity.goodsList.size(); i++) {
            GoodsItem goods = QuickBuyActivity.goodsList.get(i);
            double number = 0;
            boolean hasMult = "0".equals(QuickBuyActivity.goodsList.get(i).getMulti_id()) == false;
            String unit = null;
            for (Map<String, String> item : optionIds) {
                if (item.get("goods_id").equals(goods.getGoods_id())) {
                    if (StringUtils.isNumeric(item.get("number"))) {
                        number += Double.valueOf(item.get("number"));
                    }
                    unit = item.get("units");
                }
            }
            if (hasMult == false) {
                goods.setUnits(unit);
            } else {
                unit = null;
            }
            goods.setNumber(String.valueOf(number));
            if (quickBuyView != null) {
                quickBuyView.addToCart(i, hasMult, true, null, number, unit);
            }
        }
    }

    private Object[] findGoodsIndex(String id) {
        // Returns {index, item} for the first goods with this id, or {-1, null} when none matches;
        // updateCart uses only the index.
        int index = -1;
        GoodsItem matched = null;
        for (int i = 0; i < QuickBuyActivity.goodsList.size(); i++) {
            GoodsItem item = QuickBuyActivity.goodsList.get(i);
            if (item.getGoods_id().equals(id)) {
                index = i;
                matched = item;
                break;
            }
        }
        return new Object[]{index, matched};
    }

    private double[] computePrice(String offerPrice, String price, String units, String number,
                                  String conversionNumber, List<NOptionsResult.NumberPrice> numberPrices) {
        double itemAmount;
        // price must parse as a number; it is parsed again before standard pricing.
        double itemPrice = Double.valueOf(price);//单价
        double conversion = 1;
        String oriContainerNumber = conversionNumber;
        //金额=单价*数量
        double itemNumber = (number != null && !"".equals(number)) ? Double.valueOf(number) : 0;
        //大单位换算数量
        if (!StringUtils.isNullOrEmpty(units)) {
            if (units.equals("container_units")) {
                if (StringUtils.isNumeric(oriContainerNumber)) {
                    try {
                        conversion = Double.valueOf(oriContainerNumber);
                    } catch (Exception e) {
                        e.printStackTrace();
                        conversion = 1;
                    }
                } else {
                    conversion = 1;
                }
            }
        }
        if (conversion != 1) {
            itemNumber = itemNumber * conversion;
        }
        // Without stage prices: when offerPrice and conversionNumber are numeric and nonzero,
        // amount = offerPrice × (itemNumber / conversionNumber), so 24 pieces at an offer of 100
        // per 12 give 200; otherwise amount = itemNumber × price.
        if (numberPrices == null || numberPrices.size() == 0) {
            //标准价格
            itemPrice = Double.valueOf(price);
            //套餐价格为空或者单位转换为起批单位的数量为0，均按标准价格计算
            if (!StringUtils.isNumeric(offerPrice) || !StringUtils.isNumeric(oriContainerNumber)
                    || Double.valueOf(oriContainerNumber) == 0) {
                itemAmount = itemNumber * itemPrice;
            } else {
                itemAmount = Double.valueOf(offerPrice) * (itemNumber / Double.valueOf(oriContainerNumber));
            }
        } else {
            //阶梯价格
            for (int j = 0; j < numberPrices.size(); j++) {
                NOptionsResult.NumberPrice numberPrice = numberPrices.get(j);
                double start = Double.valueOf(numberPrice.getStart());
                if (StringUtils.isNullOrEmpty(numberPrice.getEnd())) {
                    if (itemNumber >= start) {
                        itemPrice = Double.valueOf(numberPrice.getPrice());
                        break;
                    }
                } else {
                    double end = Double.valueOf(numberPrice.getEnd());
                    if (itemNumber >= start && itemNumber <= end) {
                        itemPrice = Double.valueOf(numberPrice.getPrice());
                        break;
                    }
                }
            }
            itemAmount = itemNumber * itemPrice;
        }
        // Returns {unit price, amount}.
        return new double[]{itemPrice, itemAmount};
    }

    /**
     * 保存数据到数据库，关闭弹窗
     * @param mergeMemDb
     */
    private void saveCartAndRefresh(boolean mergeMemDb) {
        // Only true saves with the selected flag; false just closes the dialog.
        if(mergeMemDb) {
            model.save2DBAndSetSelected(QuickBuyActivity.cartItems);
        }
        quickBuyView.dismissDialog();
    }

    /**
     * 如果商品按上次购买时间排序时，
     * 可能出现多个相同的采购组，只让在最前面的组显示组名称即可
     * @param goodsList 商品列表
     */
    private void clearDuplicateBuyGroup(List<GoodsItem> goodsList) {
        String nameGroup = null;
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsItem item = goodsList.get(i);
            String thisGroup = item.getBuy_group();
            // Compares with the previous row's original group, read before clearing, so a run A,
            // A, A, B keeps A only on the first row and B on the fourth.
            if (nameGroup != null && nameGroup.equals(thisGroup)) {
                goodsList.get(i).setBuy_group(null);
            }
            nameGroup = thisGroup;
        }
    }
}
