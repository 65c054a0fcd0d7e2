/*
 * Shows and edits the shopping cart for one client's order or return, working directly on the
 * static MHomeActivity.cartGoodsMap that other screens also read. onCreateView may first fetch
 * return prices and write them into the cart. Either way it ends in dismissAndReload, which goes
 * through loadMarks, refreshView and removeEmptyOptions to updateAdapter, which rebuilds or
 * refreshes the MCartAdapter over goodsList. Quantity changes reported by the adapter go through
 * optionListener to updateSummary, which saves the edited goods and refreshes the counts and the
 * total. The bottom button either submits an edited order (request 411, answered in
 * networkSuccess) or checks the cart with canSubmit before handing it to MCartActivity.
 */
package rs.dhb.manager.placeod.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.RequestService;
import com.rs.dhb.utils.SimpleObserver;
import com.rs.dhb.view.InputView;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartGoodsManager;
import data.dhb.db.MCartMark;
import data.dhb.db.MCartitem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MCartAdapter;
import rs.dhb.manager.common.CartSessionManager;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderDetailActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.placeod.model.ReturnsPriceResult;

/**
 * Implements NetworkCallback so that the submit posted by submitCart through
 * HttpHelper.postFragment(this, ...) reports back to networkSuccess and networkFailure here; the
 * return-price request uses its own anonymous callback instead.
 */
public class MMuiltOptionsSPCFragment extends DHBFragment implements NetworkCallback {
    /**
     * Used as the page name for the MobclickAgent page start and end calls in onResume and
     * onPause.
     */
    private static final String TAG = "MMuiltOptionsSPCFragment";

    /**
     * The refreshable list appears to carry one header row ahead of the goods rows, since
     * updateDialogStock adds 1 to a goods position and the submit check scrolls to
     * lastUnfinishedIndex + 1.
     */
    @BindView(com.rs.push.R.id.list_item)
    PullToRefreshListView listV;
    @BindView(R.id.btn_layout)
    RelativeLayout btnLayout;
    /**
     * Filled by updateSummary with the kind count and quantity total from
     * RequestService.summarize.
     */
    @BindView(R.id.totle_goods)
    TextView selectNumV;
    /**
     * Written only by updateTotalPrice, and only while MOrderValetActivity.isOrderMode is true.
     */
    @BindView(R.id.totle_price)
    TextView mTotalPrice;
    /**
     * Its label, set in updateButtonText, also picks the click action: the click handler compares
     * the current text with R.string.tijiao_mz2.
     */
    @BindView(R.id.addBtn)
    Button addBtn;
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * clientId, uuid and ordersId come from the arguments written by newInstance and are read in
     * onCreateView.
     */
    private String clientId;
    private String uuid;
    private String ordersId;
    /**
     * Stays null until the observer in buildAdapter runs, so every use outside that observer
     * checks for null first, apart from handleSubmitResult.
     */
    private MCartAdapter cartAdapter;
    /**
     * kindCount, quantityCount and lastPrice hold the last values seen by updateSummary, so the
     * total price is summed again only when one of them changes. lastPrice starts at -1, the same
     * value used for a missing numeric price. A first summary with 0 kinds, 0 items and no price
     * therefore matches all three and skips updateTotalPrice.
     */
    private double kindCount;
    private double quantityCount;
    private boolean isReturn;
    private double lastPrice = -1;
    /**
     * Rows bound to the adapter: the goods objects from cartGoodsMap itself, followed by synthetic
     * "_GIFT" rows. The adapter is built over this same list instance, so changes made here appear
     * after notifyDataSetChanged.
     */
    List<MCartOfflineGoodsModel> goodsList = new ArrayList<>();
    /**
     * Remark text keyed by goods id, filled by loadMarkRemarks. buildCartJson reads it both by
     * goods id and by goods id plus "_GIFT".
     */
    private Map<String, String> remarks = new HashMap<>();

    /**
     * Listener handed to the adapter. In valueChange a String[] longer than two elements supplies
     * the goods id at index 0 and a price value at index 2. Any other value recomputes the summary
     * only, without saving an item.
     */
    private ViewCallback optionListener = new ViewCallback() {
        @Override
        public void valueChange(int viewType, Object value) {
            if (value instanceof String[] && ((String[]) value).length > 2) {
                updateSummary(((String[]) value)[0], ((String[]) value)[2]);

            } else {
                updateSummary(null, null);
            }
        }

        // The adapter sends a String[] of goods id, zu, price id and count. The branch below
        // handles every case where the clicked view is not an InputView. Its gift and stock
        // updates run only when the data really is a String[].
        @Override
        public void adapterViewClicked(int viewType, View view, Object data) {
            if (view == null || !(view instanceof InputView) || data == null || !(data instanceof String[])) {
                if (data != null && data instanceof String[]) {
                    String goodsId = ((String[]) data)[0];
                    String zu = ((String[]) data)[1];
                    String priceId = ((String[]) data)[2];
                    // The count is parsed as a double and then truncated, so "2.9" gives 2.
                    int commonInt = NumberUtils.parseDouble(((String[]) data)[3]).intValue();
                    // Adds, replaces or removes this goods' "_GIFT" row in goodsList so that it
                    // follows the current gift quantities.
                    addGiftGoods(goodsId);
                    // When stock checking is off, or no stock is cached for this price id, null is
                    // passed in place of a cached stock value.
                    if(!MOrderValetActivity.isStockCheckAvailable(getContext())){
                        if (cartAdapter != null)
                            cartAdapter.updateAvailableNumber(commonInt, viewType, null);
                    }else{
                        if(MOrderValetActivity.cacheMap.get(priceId)!=null){
                            if(cartAdapter!=null)
                                cartAdapter.updateAvailableNumber(commonInt,viewType,MOrderValetActivity.cacheMap.get(priceId));
                        }else{
                            if (cartAdapter != null)
                                cartAdapter.updateAvailableNumber(commonInt, viewType, null);
                        }
                    }

                }
                return;
            }

            String goodsId = ((String[]) data)[0];
            String zu = ((String[]) data)[1];
            String priceId = ((String[]) data)[2];
            int commonInt = NumberUtils.parseDouble(((String[]) data)[3]).intValue();
        }
    };

    /**
     * Position in the cart found by canSubmit for the goods that failed. The submit handler
     * scrolls to it, adding 1 for the header row.
     */
    private int lastUnfinishedIndex = 0;


    /**
     * The Bundle keys written here must match the keys read in onCreateView. The stored client id
     * goes under "clientID", not "client_id".
     */
    public static MMuiltOptionsSPCFragment newInstance(String clientId, boolean isReturn, String uuid, String ordersId) {

        Bundle args = new Bundle();
        MMuiltOptionsSPCFragment fragment = new MMuiltOptionsSPCFragment();

        args.putString("clientID", clientId);
        args.putString("uuid", uuid);
        args.putString("orders_id", ordersId);
        args.putBoolean("isReturn", isReturn);

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Copies the cached stock for a price id into the option model, then, if that row is on
     * screen, passes it to the option's InputView for its dialog. The view path it walks is fixed:
     * goods row LinearLayout, child 2 RealHeightListView, option RelativeLayout, child 2
     * LinearLayout, child 2 InputView. Any mismatch or off-screen row leaves only the model
     * updated. Nothing happens when stock checking is unavailable.
     */
    private void updateDialogStock(final int parentPosition, int childPosition, String priceId){
        if(MOrderValetActivity.isStockCheckAvailable(getContext())){
            final String stock = MOrderValetActivity.cacheMap.get(priceId);
            // The model is written even when the row is not visible.
            goodsList.get(parentPosition).optionsList.get(childPosition).available_number = stock;
            ListView listView = listV.getRefreshableView();
            // Adjusts for the header and scrolling. For goods position 4 with the first visible
            // position 3, the child index is 4 + 1 - 3 = 2.
            View view = listView.getChildAt(parentPosition + 1 - listView.getFirstVisiblePosition());
            if(view!=null&&view instanceof  LinearLayout){
                LinearLayout l = (LinearLayout)view;
                if(l.getChildAt(2)!=null&&l.getChildAt(2) instanceof RealHeightListView){
                    RealHeightListView u = (RealHeightListView)l.getChildAt(2);
                    View v = u.getChildAt(childPosition - u.getFirstVisiblePosition());
                    if(v!=null&&v instanceof  RelativeLayout){//二级列表
                        View vv = ((RelativeLayout) v).getChildAt(2);
                        if(vv!=null&&vv instanceof LinearLayout){
                            if(((LinearLayout) vv).getChildAt(2)!=null
                                    &&((LinearLayout) vv).getChildAt(2) instanceof InputView){
                                // Stays 99999999 unless the cached stock is numeric and
                                // ConfigHelper.mInventoryControl() returns false.
                                double sto = 99999999;
                                if(StringUtils.isNumeric(stock) && !ConfigHelper.mInventoryControl()){
                                    sto= NumberUtils.parseDouble(stock).doubleValue();
                                }
                                ((InputView) ((LinearLayout) vv).getChildAt(2)).setDialogStock(sto);//设置dialog里面的库存
                            }
                        }
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fgm_m_spc, null);
        ButterKnife.bind(this, root);
        clientId = getArguments().getString("clientID");
        ordersId = getArguments().getString("orders_id");
        isReturn = getArguments().getBoolean("isReturn");
        uuid = getArguments().getString("uuid");
        loadReturnsPrice(new NetworkCallback() {
            @Override
            public void networkSuccess(int requestID, Object result) {
                ReturnsPriceResult resultModel = (ReturnsPriceResult) JsonUtils.fromJson(result.toString()
                        , ReturnsPriceResult.class);
                if (resultModel != null && resultModel.data != null
                        && resultModel.data.list != null) {
                    for (ReturnsPriceResult.ReturnsPrice price : resultModel.data.list) {
                        // Matches each returned price to a cart option by price_id. A numeric
                        // return_price replaces whole_price and specialPrice. buildCartJson later
                        // sends specialPrice as update_price for options not in middle or
                        // container units.
                        for (MCartOfflineOptionsModel options : MHomeActivity.cartGoodsMap.get(price.goods_id).optionsList) {
                            if (!TextUtils.isEmpty(price.price_id) && !TextUtils.isEmpty(options.price_id)
                                    && price.price_id.equals(options.price_id) &&
                                    StringUtils.isNumeric(price.return_price)) {
                                options.whole_price = price.return_price;
                                options.specialPrice = Double.valueOf(price.return_price);
                            }
                        }
                    }
                }
                // Loading continues once the prices are applied; a failed request reloads with the
                // prices already in the cart.
                dismissAndReload();
            }

            @Override
            public void networkFailure(int requestID, Object result) {
                dismissAndReload();
            }
        });
        return root;


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // setupViews needs the views bound by ButterKnife in onCreateView, which has already run
        // at this point.
        setupViews();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Shows the loading dialog and starts loadMarks. refreshView, reached from loadMarks'
     * onPostExecute, dismisses the dialog again.
     */
    public void dismissAndReload() {
        LoadingDialog.show(getContext(), "");
        loadMarks();
    }

    View footerView;

    /**
     * Skips the request and loads the cart directly unless this is a return, the order settings
     * exist with returns_price_check "T", the cart is not empty and the network type is not 2.
     * Request id 2007 is shared with fetchGoodsStock, but each call has its own callback, so the
     * id is not used to route the reply.
     */
    private void loadReturnsPrice(NetworkCallback networkCallback) {
        if (!isReturn || MHomeActivity.systemInfo == null ||
                MHomeActivity.systemInfo.getOrder_set() == null ||
                !"T".equals(MHomeActivity.systemInfo.getOrder_set().getReturns_price_check())
                || MHomeActivity.cartGoodsMap.isEmpty() || HttpHelper.getNetworkType(getContext()) == 2) {
            dismissAndReload();
            return;
        }
        String url = C.BaseUrl;
        LoadingDialog.show(getContext(), "加载中...");
        Map<String, String> pam = new HashMap<>();
        pam.put("skey", AppHelper.deviceId);
        pam.put("client_id", clientId);
        // Sends every price id and goods id pair in the cart, built by buildPriceJson.
        pam.put("cart", buildPriceJson());
        Map<String, String> params = new HashMap<>();
        params.put("c", "SynManager");
        params.put("a", "synReturnsPrice");
        // The server expects the real parameters as a JSON string under "val", next to the "c" and
        // "a" routing fields.
        params.put("val", JsonUtils.mapToJson(pam));
        HttpHelper.postWithCallback(getContext(), networkCallback, url, 2007, params);
    }

    /**
     * Posts a getGoodsListStock request for one goods of the given client and shows the loading
     * dialog. The result goes only to the callback that was passed in.
     */
    public void fetchGoodsStock(String clientId, String goodsId, NetworkCallback networkCallback) {
        String url = C.BaseUrl;
        LoadingDialog.show(getContext(), "加载中...");
        Map<String, String> pam = new HashMap<>();
        pam.put("skey", AppHelper.deviceId);
        pam.put("client_id", clientId);
        pam.put("goods_id", goodsId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "SynManager");
        params.put("a", "getGoodsListStock");
        params.put("val", JsonUtils.mapToJson(pam));
        HttpHelper.postWithCallback(getContext(), networkCallback, url, 2007, params);
    }

    /**
     * Puts goods with any option flagged "F" in available_ok or min_ok ahead of the rest. compare
     * returns o2i - o1i, so a flagged goods (1) sorts before an unflagged one (0).
     * Collections.sort is stable, so [A ok, B flagged, C ok] becomes [B, A, C] and keeps A before
     * C.
     */
    private void sortGoodsByStock(List<MCartOfflineGoodsModel> goods) {
        Collections.sort(goods, new Comparator<MCartOfflineGoodsModel>() {
            @Override
            public int compare(MCartOfflineGoodsModel o1, MCartOfflineGoodsModel o2) {
                int o1i = 0;
                for (MCartOfflineOptionsModel options : o1.optionsList) {
                    if ("F".equals(options.available_ok) || "F".equals(options.min_ok)) {
                        o1i = 1;
                        break;
                    }
                }
                int o2i = 0;
                for (MCartOfflineOptionsModel options : o2.optionsList) {
                    if ("F".equals(options.available_ok) || "F".equals(options.min_ok)) {
                        o2i = 1;
                        break;
                    }
                }
                return o2i - o1i;
            }
        });
    }

    /**
     * removeEmptyOptions runs first. Its true result, meaning a goods entry was removed from the
     * cart, forces updateAdapter to rebuild the adapter instead of only notifying it. An empty
     * cart hides the button bar.
     */
    private void refreshView() {
        if (MHomeActivity.cartGoodsMap != null && MHomeActivity.cartGoodsMap.size() > 0) {
            updateAdapter(removeEmptyOptions());
            setButtonVisible(true);
        } else {
            setButtonVisible(false);
        }
        completeRefreshDelayed();
        LoadingDialog.dismissCurrent();
    }

    @SuppressLint("StaticFieldLeak")
    private void loadMarks() {
        new AsyncTask<Integer, Integer, Integer>() {

            @Override
            protected Integer doInBackground(Integer... integers) {
                List<MCartMark> marks = CartGoodsManager.findCartMarks(clientId, null, getCartId());
                if (!ListUtils.isNullOrEmpty(marks) && MHomeActivity.cartGoodsMap != null && MHomeActivity.cartGoodsMap.size() > 0) {
                    for (MCartMark mark : marks) {
                        MCartOfflineGoodsModel goods = MHomeActivity.cartGoodsMap.get(mark.goodsId);
                        if (goods != null && !StringUtils.isNullOrEmpty(mark.content)) {
                            goods.hasMark = true;
                        }
                    }
                }
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                refreshView();
            }
        }.execute();
    }


    /**
     * Ends the pull-to-refresh animation after 200 ms, and only if a refresh is in progress. The
     * pull listener in setupViews calls only this, so pulling the list does not reload any data.
     */
    private void completeRefreshDelayed() {
        if (listV.isRefreshing()) {
            listV.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listV.onRefreshComplete();
                }
            }, 200);
        }
    }



    /**
     * Waits for RequestService.observeGoods to emit for the cart goods, ignores the emitted
     * Boolean, and then rebuilds goodsList and a new adapter. Errors are dropped, so the previous
     * adapter, or none, stays in place.
     */
    private void buildAdapter() {
        RequestService.observeGoods(MHomeActivity.cartGoodsMap.values()).subscribe(new SimpleObserver() {
            @Override
            public void onNext(@NonNull Object o) {
                onAdapterReady((Boolean) o);
            }

            public void onAdapterReady(@NonNull Boolean aBoolean) {
                rebuildGoodsList();
                cartAdapter = new MCartAdapter.Builder(getContext())
                        .setValueListener(optionListener)
                        .setGoodsList(goodsList)
                        .setAccountId(clientId)
                        .setUuid(getCartId())
                        .build();
                listV.setAdapter(cartAdapter);
                // Pushes cached stock into every option of every row, gift rows included. The
                // index i is the position in goodsList, which is the same list the adapter shows.
                for(int i = 0; i<goodsList.size();i++){
                    MCartOfflineGoodsModel goods = goodsList.get(i);
                    for(int j = 0; j< goods.optionsList.size();j++){
                        updateDialogStock(i,j,goods.optionsList.get(j).price_id);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }

    /**
     * A full rebuild happens when swap is true or no adapter exists yet. Otherwise the existing
     * adapter is only notified. The summary is then recomputed with no goods id, so no cart item
     * is saved.
     */
    private void updateAdapter(boolean swap) {
        if (cartAdapter != null && !swap) {
            cartAdapter.notifyDataSetChanged();
        } else {
            buildAdapter();
        }
        updateSummary(null, null);

    }

    /**
     * Wires the empty view, the pull listener and the submit button.
     */
    private void setupViews() {
        updateButtonText();
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.no_more_data, null);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        listV.setEmptyView(view);

        listV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                completeRefreshDelayed();
            }
        });

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MHomeActivity.cartGoodsMap == null || MHomeActivity.cartGoodsMap.size() == 0) {
                    ToastUtils.show(getContext(), getString(R.string.gouwuche_eeo));
                    return;
                }

                LoadingDialog.show(getContext(), "");
                // The edit-order path submits straight to the server without running canSubmit
                // locally.
                if (getString(R.string.tijiao_mz2).equals(addBtn.getText().toString())) {
                    submitCart();
                } else {
                    // canSubmit walks the whole cart, so it runs on the io scheduler and the
                    // result returns on the main thread. An exception inside it, such as a
                    // non-numeric options_count, reaches onError.
                    Observable.create(new ObservableOnSubscribe<Boolean>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
                            e.onNext(canSubmit());
                            e.onComplete();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver() {
                        @Override
                        public void onNext(@NonNull Object o) {
                            onSubmitChecked((Boolean) o);
                        }

                        public void onSubmitChecked(@NonNull Boolean canSubmit) {
                            LoadingDialog.dismissCurrent();
                            if (!canSubmit) {
                                ToastUtils.show(getContext(), getString(R.string.youshangpin_bgl));
                                listV.getRefreshableView().setSelection(lastUnfinishedIndex + 1);
                            } else {
                                ((MCartActivity) getActivity()).fragmentListener.dispatchEvent(3, 0, MHomeActivity.cartGoodsMap);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LoadingDialog.dismissCurrent();
                            ToastUtils.show(getContext(), getString(R.string.jiazaishibai_gds));
                        }
                    });
                }
            }
        });
    }


    /**
     * Returns false at the first goods that breaks a rule and records its position in
     * lastUnfinishedIndex. savedIndex counts down from the cart size, so with three goods the
     * first one checked gets 2, the second 1 and the last 0. A failure on the second goods scrolls
     * to row 1 + 1 = 2.
     */
    private boolean canSubmit() {
        int savedIndex = MHomeActivity.cartGoodsMap.size();
        for (String goodsId : MHomeActivity.cartGoodsMap.keySet()) {
            MCartOfflineGoodsModel gm = MHomeActivity.cartGoodsMap.get(goodsId);
            if (gm != null) {
                --savedIndex;
                double total = 0;
                for (MCartOfflineOptionsModel options : gm.optionsList) {
                    // Adds up the ordered counts across all options of this goods. The sum is used
                    // only by the min_order_all check below.
                    total+=Double.valueOf(options.options_count);
                    if ("F".equals(options.available_ok)) {
                        lastUnfinishedIndex = savedIndex;
                        return false;
                    }
                    // A min_ok "F" flag blocks submission only when min_order_all is not "T". When
                    // it is "T", the summed check below applies instead.
                    if("F".equals(options.min_ok)&&!"T".equals(MHomeActivity.systemInfo.getOrder_set().getMin_order_all())){
                        lastUnfinishedIndex = savedIndex;
                        return false;
                    }
                    if(options.not_double_sell_ok){
                        lastUnfinishedIndex = savedIndex;
                        return false;
                    }
                }
                // With min_order_all "T", min_order is converted into the unit that options_count
                // is summed in. With min_order 2, middle_units and base2middle_unit_rate 6, the
                // limit is 12, so a total of 10 fails.
                if("T".equals(MHomeActivity.systemInfo.getOrder_set().getMin_order_all())){
                    double number = Double.valueOf(gm.min_order);
                    if(gm.order_units.equals("middle_units")){
                        number = number*Double.valueOf(gm.base2middle_unit_rate);
                    }else if(gm.order_units.equals("container_units")){
                        number = number*Double.valueOf(gm.conversion_number);
                    }
                    if(total<number){
                        lastUnfinishedIndex = savedIndex;
                        return false;
                    }
                }
            }
        }
        return true;
    }





    /**
     * IsEditOrder in the activity intent takes priority over isReturn. The edit label is the one
     * the click handler checks to pick submitCart.
     */
    private void updateButtonText() {
        if (getActivity().getIntent().getBooleanExtra("IsEditOrder", false)) {
            addBtn.setText(getString(R.string.tijiao_mz2));
        } else if (isReturn) {
            addBtn.setText(getString(R.string.tijiaotui_dts));
        } else {
            addBtn.setText(getString(R.string.xiadan_c5n));
        }
    }


    /**
     * loadMarkRemarks must run before buildCartJson, because the cart JSON reads remark text from
     * the remarks map. The action is synReturns unless MOrderValetActivity.isOrderMode is true, in
     * which case it is synOrders. toJsonSerializeNulls keeps null values such as a missing
     * orders_id in the payload as JSON nulls.
     */
    private void submitCart() {
        LoadingDialog.show(getContext(), getString(R.string.tijiaozhong_u7e));
        loadMarkRemarks();
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.deviceId);
        params.put("cart", buildCartJson());
        params.put("client_id", clientId);
        params.put("orders_id", ordersId);

        Map<String, String> pam = new HashMap<>();
        pam.put("c", "SynManager");
        if (!MOrderValetActivity.isOrderMode) {
            pam.put("a", "synReturns");
        } else {
            pam.put("a", "synOrders");
        }
        pam.put("val", JsonUtils.toJsonSerializeNulls(params));
        HttpHelper.postFragment(this, url, 411, pam);
    }

    /**
     * Builds one entry per option across the cart. update_price uses the special price that
     * matches the option's units, and -1 means no override, so the key is left out. For example,
     * units "container_units" with specialBigPrice 12.5 sends "12.5", while specialBigPrice -1
     * sends no update_price.
     */
    private String buildCartJson() {
        List<Map<String, String>> cart = new ArrayList<>();
        for (String key : MHomeActivity.cartGoodsMap.keySet()) {
            MCartOfflineGoodsModel gm = MHomeActivity.cartGoodsMap.get(key);
            for (MCartOfflineOptionsModel options : gm.optionsList) {
                    Map<String, String> obj = new HashMap<>();
                    obj.put("price_id", options.price_id);
                    obj.put("goods_id", gm.goods_id);
                    obj.put("number", options.options_count);
                    obj.put("gift_number", options.zsNum);
                    obj.put("units", options.units);
                    obj.put("remark", remarks.get(options.goods_id));
                    obj.put("gift_units", options.zsUnit);
                    obj.put("gift_remark" , remarks.get(options.goods_id+"_GIFT"));
                    if ("middle_units".equals(options.units)) {
                        if (options.specialMiddlePrice != -1) {
                            obj.put("update_price", String.valueOf(options.specialMiddlePrice));
                        }
                    } else if ("container_units".equals(options.units)) {
                        if (options.specialBigPrice != -1) {
                            obj.put("update_price", String.valueOf(options.specialBigPrice));
                        }
                    } else {
                        if (options.specialPrice != -1) {
                            obj.put("update_price", String.valueOf(options.specialPrice));
                        }
                    }
                    cart.add(obj);
            }
        }
        Gson gson = new Gson();
        return gson.toJson(cart);
    }

    /**
     * Returns the orderToken of the hosting MCartActivity, or null when the fragment is detached
     * or hosted elsewhere.
     */
    private String getCartId() {
        String orderUUId = null;
        if (getActivity() != null && getActivity() instanceof MCartActivity) {
            MCartActivity activity = (MCartActivity) getActivity();
            orderUUId = activity.orderToken;
        }
        return orderUUId;
    }

    /**
     * Runs synchronously on the calling thread. With no cart id it loads nothing. Remarks already
     * in the map stay, and a later mark for the same goods id overwrites the earlier one.
     */
    private void loadMarkRemarks() {
        if (getCartId() != null) {
            List<MCartMark> list = CartGoodsManager.findCartMarks(clientId, null, getCartId());
            if (!ListUtils.isNullOrEmpty(list)) {
                for (MCartMark mark : list) {
                    remarks.put(mark.goodsId, mark.content);
                }
            }
        }
    }

    /**
     * Lists only the price_id and goods_id of each cart option, which is all the return-price
     * request needs.
     */
    private String buildPriceJson() {
        List<Map<String, String>> cart = new ArrayList<>();
        for (String key : MHomeActivity.cartGoodsMap.keySet()) {
            MCartOfflineGoodsModel gm = MHomeActivity.cartGoodsMap.get(key);
            for (MCartOfflineOptionsModel options : gm.optionsList) {
                Map<String, String> obj = new HashMap<>();
                obj.put("price_id", options.price_id);
                obj.put("goods_id", gm.goods_id);
                cart.add(obj);
            }
        }
        Gson gson = new Gson();
        return gson.toJson(cart);
    }

    /**
     * Linear search of the displayed rows, returning the first match or null. Gift rows are found
     * by passing the goods id plus "_GIFT".
     */
    private MCartOfflineGoodsModel findGoodsById(String goodsId) {
        for (MCartOfflineGoodsModel model : goodsList) {
            if (model.goods_id.equals(goodsId)) {
                return model;
            }
        }
        return null;
    }




    // 添加赠品到要显示的goodslist中
    private void addGiftGoods(String goodsId) {
        // Only options with a non-zero zsNum count as gifts. When none are left, the gift row is
        // removed; remove(null) leaves the list unchanged if there was no row. An existing gift
        // row gets the new option list, and otherwise a new row is appended at the end. Nothing
        // happens if the goods is no longer in the cart.
        MCartOfflineGoodsModel gm = MHomeActivity.cartGoodsMap.get(goodsId);
        List<MCartOfflineOptionsModel> giftOptions = new ArrayList<>();
        if(gm!=null){
            for(MCartOfflineOptionsModel o : gm.optionsList){
                if(NumberUtils.parseDouble(o.zsNum).doubleValue()==0){
                    continue;
                }
                giftOptions.add(o);
            }
            if(ListUtils.isNullOrEmpty(giftOptions)){
                goodsList.remove(findGoodsById(gm.goods_id+"_GIFT"));
            }else{
                if(findGoodsById(gm.goods_id+"_GIFT")!=null){
                    findGoodsById(gm.goods_id+"_GIFT").optionsList = giftOptions;
                }else{
                    MCartOfflineGoodsModel giftModel = new MCartOfflineGoodsModel();
                    giftModel.isGift = true;
                    giftModel.goods_picture = gm.goods_picture;
                    giftModel.goods_model = gm.goods_model;
                    giftModel.goods_name = gm.goods_name;
                    giftModel.goods_num = gm.goods_num;
                    giftModel.min_order = gm.min_order;
                    giftModel.order_units = gm.order_units;
                    giftModel.base_units = gm.base_units;
                    giftModel.middle_units = gm.middle_units;
                    giftModel.container_units = gm.container_units;
                    giftModel.base2middle_unit_rate = gm.base2middle_unit_rate;
                    giftModel.conversion_number = gm.conversion_number;
                    giftModel.isShowOptions = gm.isShowOptions;
                    giftModel.optionsList = giftOptions;
                    giftModel.isMultiOptions = gm.isMultiOptions;
                    giftModel.goods_id = gm.goods_id+"_GIFT";
                    giftModel.is_double_sell = gm.is_double_sell;
                    giftModel.units_list = gm.units_list;
                    goodsList.add(giftModel);
                }
            }
        }
    }

    /**
     * Clears goodsList, then adds one row per cart goods plus one "_GIFT" row
     * for each goods whose options carry a non-zero gift quantity.
     */
    private void rebuildGoodsList() {
        // Gift rows share their option objects with the cart goods, so quantity edits made through
        // either row change the same option.
        goodsList.clear();
        List<MCartOfflineGoodsModel> giftList = new ArrayList<>();
        for(String o : MHomeActivity.cartGoodsMap.keySet()){
            MCartOfflineGoodsModel gm = MHomeActivity.cartGoodsMap.get(o);
            List<MCartOfflineOptionsModel> giftOptions = new ArrayList<>();
            for(MCartOfflineOptionsModel t : gm.optionsList){
                if(NumberUtils.parseDouble(t.zsNum).doubleValue()==0){
                    continue;
                }
                giftOptions.add(t);
            }
            goodsList.add(gm);
            if(!ListUtils.isNullOrEmpty(giftOptions)){
                MCartOfflineGoodsModel giftModel = new MCartOfflineGoodsModel();
                giftModel.isGift = true;
                giftModel.goods_picture = gm.goods_picture;
                giftModel.goods_model = gm.goods_model;
                giftModel.goods_name = gm.goods_name;
                giftModel.goods_num = gm.goods_num;
                giftModel.min_order = gm.min_order;
                giftModel.order_units = gm.order_units;
                giftModel.base_units = gm.base_units;
                giftModel.middle_units = gm.middle_units;
                giftModel.container_units = gm.container_units;
                giftModel.base2middle_unit_rate = gm.base2middle_unit_rate;
                giftModel.conversion_number = gm.conversion_number;
                giftModel.isShowOptions = gm.isShowOptions;
                giftModel.optionsList = giftOptions;
                giftModel.isMultiOptions = gm.isMultiOptions;
                giftModel.goods_id = gm.goods_id+"_GIFT";
                giftModel.is_double_sell = gm.is_double_sell;
                giftList.add(giftModel);
            }
        }
        if(!ListUtils.isNullOrEmpty(goodsList)){
            // Reversing before the stable stock sort makes unflagged goods keep the reversed map
            // order. Gift rows are added after the sort, so they always come last.
            Collections.reverse(goodsList);
            sortGoodsByStock(goodsList);
        }
        goodsList.addAll(giftList);
    }


    /**
     * 删除空规格
     *
     * @return true: 删除了
     */
    private boolean removeEmptyOptions() {
        LoadingDialog.show(getContext(), "");

        // Removal goes through the iterators so the map and option lists can shrink during the
        // loops without a ConcurrentModificationException.
        Iterator<String> iterator = MHomeActivity.cartGoodsMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            MCartOfflineGoodsModel g = MHomeActivity.cartGoodsMap.get(key);
            Iterator<MCartOfflineOptionsModel> it = g.optionsList.iterator();
            while (it.hasNext()) {
                MCartOfflineOptionsModel options = it.next();
                // An option is dropped only when its count is numeric and zero and its gift count
                // is also zero. A non-numeric options_count keeps the option.
                if (StringUtils.isNumeric(options.options_count) && Double.valueOf(options.options_count) == 0 && NumberUtils.parseDouble(options.zsNum).doubleValue()==0) {
                    it.remove();
                }
            }
            if (MHomeActivity.cartGoodsMap.get(key).optionsList.size() == 0) {
                iterator.remove();
                LoadingDialog.dismissCurrent();
                // Returns at the first goods left without options. Goods after it are not visited
                // in this call, so their empty options stay until the next call.
                return true;
            }
        }
        LoadingDialog.dismissCurrent();
        return false;
    }

    /**
     * Forwarded to the adapter only when it exists and has rows to show.
     */
    public void setSelectAll(boolean isAll) {
        if (cartAdapter != null && !ListUtils.isNullOrEmpty(goodsList)) {
            cartAdapter.setAllShowOptions(isAll);
        }
    }

    /**
     * When a goods id is given, every option of that goods is saved to the cart store through
     * saveCartItem before the summary runs. RequestService.summarize emits a double array: index 0
     * holds the kind count and index 1 the total quantity.
     */
    private void updateSummary(String goodsId, String value) {
        if (!StringUtils.isNullOrEmpty(goodsId) && MHomeActivity.cartGoodsMap.get(goodsId) != null &&
                MHomeActivity.cartGoodsMap.get(goodsId).optionsList != null
                && MHomeActivity.cartGoodsMap.get(goodsId).optionsList.size() > 0) {
            for (MCartOfflineOptionsModel options : MHomeActivity.cartGoodsMap.get(goodsId).optionsList) {
                saveCartItem(options.price_id,
                        options.whole_price,
                        options.specialPrice,
                        options.specialMiddlePrice,
                        options.specialBigPrice,
                        options.options_count,
                        options.units);
            }
        }
        RequestService.summarize(MHomeActivity.cartGoodsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        onSummary((double[]) o);
                    }

                    public void onSummary(@NonNull double[] array) {
                        selectNumV.setText(DhbApplication.getInstance().getString(R.string.yixuan_op6) + CommonUtils.formatQuantity(array[0] + "") + "种"+CommonUtils.formatQuantity(array[1] + "") + DhbApplication.getInstance().getString(R.string.ge_e3c));

                        double newPrice = -1;
                        // A missing or non-numeric price value becomes -1, the same value
                        // lastPrice starts with.
                        if (StringUtils.isNumeric(value)) {
                            newPrice = NumberUtils.parseDouble(value).doubleValue();
                        }

                        // The cached values are updated only after updateTotalPrice has been
                        // started.
                        if (kindCount != array[0] || quantityCount != array[1] || lastPrice != newPrice) {
                            updateTotalPrice();
                            kindCount = array[0];
                            quantityCount = array[1];
                            lastPrice = newPrice;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Sums the total for the whole cart, but the label changes only in order mode, so in return
     * mode mTotalPrice keeps its current text.
     */
    private void updateTotalPrice() {
        RequestService.sumTotalPrice(MHomeActivity.cartGoodsMap)
                .subscribe(new SimpleObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        onTotal((Double) o);
                    }

                    public void onTotal(@NonNull Double aDouble) {
                        //检查是否为订货模式，并设置订货总金额
                        if (MOrderValetActivity.isOrderMode) {
                            String strValue = CommonUtils.formatPrice(aDouble.doubleValue());
                            mTotalPrice.setText("\uffe5" + strValue);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Copies one option's prices, count and unit into an MCartitem and saves it through
     * RequestService. The result and any error are ignored.
     */
    private void saveCartItem(String priceId, String wholePrice, double modifyPrice,
                              double modifyMiddlePrice, double modifyBigPrice, String number, String unit) {
        MCartitem cartitem = new MCartitem();
        cartitem.priceId = priceId;
        cartitem.wholePrice = wholePrice;
        cartitem.modifyPrice = modifyPrice;
        cartitem.modifyMiddlePrice = modifyMiddlePrice;
        cartitem.modifyBigPrice = modifyBigPrice;
        cartitem.number = number;
        cartitem.unit = unit;

        RequestService.saveItem(cartitem).subscribe(new SimpleObserver() {
            @Override
            public void onNext(@NonNull Object o) {
                onSaved((Boolean) o);
            }

            public void onSaved(@NonNull Boolean aBoolean) {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }


    /**
     * GONE also removes the bar's space from the layout, not just its drawing.
     */
    private void setButtonVisible(boolean visible) {
        if (visible) {
            btnLayout.setVisibility(View.VISIBLE);
        } else {
            btnLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void networkSuccess(int requestID, Object result) {
        switch (requestID) {
            case 411:
                MSubmitReturnModel returnModel = (MSubmitReturnModel) JsonUtils.fromJson(result.toString(),
                        MSubmitReturnModel.class);
                if (returnModel == null || returnModel.getData() == null) {
                    ToastUtils.show(getContext(), getString(R.string.jiazaishibai_gds));
                    return;
                }
                MSubmitReturnModel.DataBean returnB = returnModel.getData();
                if (!returnB.is_success() && returnB.getList() != null
                        && returnB.getList().size() > 0) {
                    if (returnModel.getMessage() != null) {
                        ToastUtils.show(getContext(), returnModel.getMessage());
                    }
                    handleSubmitResult(returnB.getList());
                } else {
                    Intent intent = new Intent(getActivity(), MOrderDetailActivity.class);
                    intent.putExtra("IsEditOrder", true);
                    intent.putExtra("id", ordersId);
                    startActivity(intent);
                    if (getContext() != null) {
                        // The session reset is skipped when the fragment no longer has a context.
                        CartSessionManager.resetSession(getContext(), true);
                    }
                }


                break;
            default:
                break;
        }
    }

    /**
     * Copies the server's min_ok, available_ok and available_number flags into the matching cart
     * options on the io thread. It also writes the goods' min_order from the reply for each match.
     * Any match sets canSubmit to false, which triggers an adapter refresh on the main thread. The
     * loading dialog is dismissed on both success and error.
     */
    private void handleSubmitResult(List<MSubmitReturnModel.DataBean.ListBean> list) {
        LoadingDialog.show(getContext(),"");
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                boolean canSubmit = true;
                for(MSubmitReturnModel.DataBean.ListBean bean : list){
                    for(MSubmitReturnModel.DataBean.ListBean.OptionDataBean option : bean.getOption_data()){
                        MCartOfflineGoodsModel goodsInfo = MHomeActivity.cartGoodsMap.get(bean.getGoods_id());
                        if(goodsInfo!=null){
                            for(MCartOfflineOptionsModel optionInfo : goodsInfo.optionsList){
                                // Matching is by price_id within the goods named in the reply.
                                // Goods missing from the cart are skipped.
                                if(optionInfo!=null&&optionInfo.price_id.equals(option.getPrice_id())){
                                    optionInfo.min_ok = option.getMin_ok();
                                    goodsInfo.min_order=(bean.getMin_order());
                                    optionInfo.available_ok = option.getAvailable_ok();
                                    optionInfo.available_number = option.getAvailable_number();
                                    canSubmit=false;
                                }
                            }
                        }
                    }
                }
                emitter.onNext(canSubmit);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        onHandled((Boolean) o);
                    }

                    public void onHandled(@NonNull Boolean canSubmit) {
                        LoadingDialog.dismissCurrent();
                        if(!canSubmit){
                            cartAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LoadingDialog.dismissCurrent();
                        ToastUtils.show(getContext(),getString(R.string.jiazaishibai_gds));
                    }
                });
    }


    /**
     * Submit failures are not handled in this method.
     */
    @Override
    public void networkFailure(int requestID, Object result) {
    }
}
