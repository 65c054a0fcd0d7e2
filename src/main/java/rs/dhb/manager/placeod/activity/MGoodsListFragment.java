/*
 * Shows a paged, pull-to-refresh list of goods for one client, or for one order when an order id
 * is given, and lets the user narrow it by category, search keyword, screening map or scanned
 * barcode. Filter changes arrive through the click listener, onActivityResult and
 * onCategoryChosen. They usually reset the shared paging state (pageIndex, totalCount,
 * pageOverride) and then call loadGoodsList, which posts a request with work id 400.
 * networkSuccess parses the reply and passes it to onGoodsListLoaded, which builds the adapter on
 * the first page and appends later pages. Work id 404 fetches one goods item's options for an
 * add-to-cart dialog, and that dialog's callback re-syncs the in-cart flags against
 * MHomeActivity.cartGoodsMap.
 */
package rs.dhb.manager.placeod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.sm.CaptureActivity;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MGoodsNoOptionsAdapter;
import rs.dhb.manager.adapter.MPLGoodsListAdapter;
import rs.dhb.manager.goods.activity.MCategoryActivity;
import rs.dhb.manager.goods.activity.MGoodsListScreenningActivity;
import rs.dhb.manager.goods.activity.MSearchActivity;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.model.MOptionsResult;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;
import rs.dhb.manager.view.Add2SPCDialog;

/**
 * insert goods page
 */
public class MGoodsListFragment extends DHBFragment implements NetworkCallback {

    /**
     * Page name reported to the analytics agent on resume and pause.
     */
    private static final String PAGE_NAME = "MDataBoardashFragment";

    /**
     * Request codes for the screens opened by ActionClickListener; onActivityResult matches the
     * search, screening and scan results by these values.
     */
    private static final int CATEGORY_REQUEST = 107;
    private static final int SEARCH_REQUEST = 108;
    private static final int SCAN_REQUEST = 109;

    private static final int SCREEN_REQUEST = 106;

    @BindView(R.id.goods_order_d_img)
    ImageView categoryBtn;             // 按分类
    @BindView(R.id.goods_order_d_scr)
    ImageView screeingBtn;             // 筛选
    @BindView(R.id.goodslist_sch)
    RelativeLayout searchBtn;          // 商品搜索
    @BindView(R.id.goodslist_item)
    PullToRefreshListView goodsListV;  // 商品列表
    @BindView(R.id.goodslist_sch_content)
    TextView searchContent;
    @BindView(R.id.goodslist_sch_hint)
    TextView searchHint;
    @BindView(R.id.goodslist_sch_scan)
    ImageView barCodeBtn;            // 扫条形码

    /**
     * Footer added once every page is loaded; emptyPlaceholderHint becomes the list's empty view
     * when a reply has no goods.
     */
    View emptyPlaceholder;
    View emptyPlaceholderHint;

    /**
     * Null until the first page arrives, which is why every notify call checks it first.
     */
    private BaseAdapter goodsAdapter;
    /**
     * After the first page this is the same list object the adapter holds, so clear and addAll
     * here change what the adapter shows.
     */
    private List<MPLGoodsListResult.MPLGoodsList> goodsList;
    private String clientId;
    private String orderId;
    /**
     * Total goods count from the server; 0 means the next load starts again at page 1. A non-zero
     * value is only set once an adapter exists.
     */
    private int totalCount;
    /**
     * Modes for resetFilters that choose which filters are cleared.
     */
    private final int CLEAR_CATEGORY = 0;
    private final int CLEAR_SEARCH_AND_CATEGORY = 1;
    private final int CLEAR_SEARCH = 2;
    private final int CLEAR_ALL = 3;
    /**
     * Page last requested; loadGoodsList sets it to 1 or increments it, and networkFailure steps
     * it back.
     */
    private int pageIndex = 1;
    /**
     * When non-null, sent as the page value instead of pageIndex. Set on a follow-up barcode load,
     * after which further barcode loads return early until it is cleared again.
     */
    private String pageOverride = null;

    // filter condition
    private String categoryId = null;
    private String searchKeyword = null;
    /**
     * Selection from the screening screen; it is passed back in when that screen reopens and
     * emptied by resetFilters.
     */
    private Map<String, String> screenMap;
    /**
     * Scanned code; while set, it is sent as a filter and changes how paging and results are
     * handled.
     */
    private String barcode = null;

    /**
     * Given to the options dialog; when the dialog reports back, the in-cart flags are recomputed.
     */
    private TimedCallback optionsCallback = new TimedCallback() {
        @Override
        public void callBack(int workId, Object object) {
            refreshCartState();
        }
    };

    // adapter callback
    private ViewCallback adapterCallback = new ViewCallback() {
        @Override
        public void adapterViewClicked(int subId, View view, Object object) {
            if (subId == 9000) {
                if (view == null) { // goods have options
                    loadGoodsOptions(object.toString());
                } else {
                    Map dataMap = (Map) object;
                    ((MPlaceODActivity) getActivity()).playCartAnimation(MHomeActivity.cartGoodsMap.size());
                    refreshCartState();
                }
            } else {
                Intent detailIntent = new Intent(getActivity(), MODGoodsDetailActivity.class);
                detailIntent.putExtra("goodsItemId", object.toString());
                detailIntent.putExtra("client_id", clientId);
                detailIntent.putExtra("orders_id", orderId);
                detailIntent.putExtra("client_name", ((MPlaceODActivity) getActivity()).clientNameV.getText());
                AppHelper.startActivityWithRightSlide(detailIntent, getActivity());
            }
        }

        @Override
        public void valueChange(int subId, Object object) {
            // unnecessary
        }
    };

    /**
     * The argument keys "client_id" and "orderID" must match the ones read back in onCreateView.
     */
    public static MGoodsListFragment newInstance(String clientId, String orderId) {
        MGoodsListFragment fragment = new MGoodsListFragment();
        Bundle b = new Bundle();
        b.putString("client_id", clientId);
        b.putString("orderID", orderId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Search result: shows the keyword and clears the category. Through resetFilters this also
        // clears the barcode, paging, screening map and list before reloading.
        if (requestCode == SEARCH_REQUEST) {
            if (data != null && data.getStringExtra("search") != null) {
                searchKeyword = data.getStringExtra("search");
                searchContent.setText(searchKeyword);
                searchContent.setVisibility(View.VISIBLE);
                searchHint.setVisibility(View.GONE);
                categoryBtn.setImageResource(R.drawable.btn_classification);
                resetFilters(CLEAR_CATEGORY, false);
                loadGoodsList();
            }
        }  else if (requestCode == SCREEN_REQUEST) {
            if (data != null && data.getSerializableExtra("screen_map") != null) {
                screenMap = (Map<String, String>) data.getSerializableExtra("screen_map");
                pageIndex = 0;
                totalCount = 0;
                goodsList.clear();
                loadGoodsList();
            }
        } else if (requestCode == SCAN_REQUEST) { // scan
            if (data != null
                    && data.getExtras() != null
                    && data.getExtras().getBundle("") != null) {
                String code = data.getExtras().getBundle("").getString("erweima");
                if (code.contains(":")) {
                    barcode = code.split(":", -1)[1];
                } else if (code.length() < 7) {
                    return;
                } else {
                    barcode = code.substring(7, code.length());
                }
                // Clearing the override lets this barcode load pass loadGoodsList's early return
                // when a list is already shown.
                pageOverride = null;
                loadGoodsList();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mGoodsView = inflater.inflate(R.layout.fgm_m_goods, null);
        // Views must be bound before bindListeners, and bindListeners creates goodsList, so it
        // must run before the first load.
        ButterKnife.bind(this, mGoodsView);
        clientId = getArguments().getString("client_id");
        orderId = getArguments().getString("orderID");
        bindListeners();
        loadGoodsList();
        return mGoodsView;
    }

    /**
     * Besides wiring clicks, this creates goodsList and the two placeholder views that every load
     * relies on.
     */
    private void bindListeners() {
        ActionClickListener clickListener = new ActionClickListener();
        categoryBtn.setOnClickListener(clickListener);
        screeingBtn.setOnClickListener(clickListener);
        searchBtn.setOnClickListener(clickListener);
        searchContent.setOnClickListener(clickListener);
        barCodeBtn.setOnClickListener(clickListener);

        goodsList = new ArrayList<MPLGoodsListResult.MPLGoodsList>();
        emptyPlaceholder = LayoutInflater.from(getContext()).inflate(R.layout.no_more_data, null);
        emptyPlaceholderHint = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        // loadGoodsList decides whether another page exists and returns early when none does.
        goodsListV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() { // load the next page
            @Override
            public void onLastItemVisible() {
                loadGoodsList();
            }
        });
        goodsListV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() { // pull down to refresh
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Emptying the list and zeroing totalCount makes the reload fetch page 1. The
                // indicator closes after a fixed 500 ms, not when the reply arrives.
                goodsList.clear();
                if (goodsAdapter != null) {
                    goodsAdapter.notifyDataSetChanged();
                }
                totalCount = 0;
                loadGoodsList();
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goodsListV.onRefreshComplete();
                    }
                }, 500);
            }
        });
    }

    /**
     * Dispatches the header buttons by view id; picker screens report back through
     * onActivityResult with the matching request code.
     */
    private class ActionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent;
            switch (view.getId()) {
                case R.id.goodslist_sch_scan:
                    intent = new Intent(getActivity(), CaptureActivity.class);
                    AppHelper.startFragmentForResult(intent, MGoodsListFragment.this, SCAN_REQUEST);
                    break;
                // Tapping the shown search text drops the keyword and the category, then reloads.
                case R.id.goodslist_sch_content:
                    searchContent.setVisibility(View.GONE);
                    searchHint.setVisibility(View.VISIBLE);
                    resetFilters(CLEAR_SEARCH_AND_CATEGORY, false);
                    loadGoodsList();
                    break;
                case R.id.goods_order_d_img:
                    intent = new Intent(getActivity(), MCategoryActivity.class);
                    intent.putExtra("std_order", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppHelper.startFragmentForResult(intent, MGoodsListFragment.this, CATEGORY_REQUEST);
                    break;
                case R.id.goods_order_d_scr:
                    // ignore the screen item with the putway data
                    intent = new Intent(getActivity(), MGoodsListScreenningActivity.class);
                    intent.putExtra("is_show_putway", false);
                    if (screenMap != null) {
                        // The current selection goes back into the screening screen so it can
                        // start from it.
                        intent.putExtra("screen_map", (Serializable) screenMap);
                    }
                    AppHelper.startFragmentForResult(intent, MGoodsListFragment.this, SCREEN_REQUEST);
                    break;
                case R.id.goodslist_sch:
                    intent = new Intent(getActivity(), MSearchActivity.class);
                    AppHelper.startFragmentForResult(intent, MGoodsListFragment.this, SEARCH_REQUEST);
                    break;
            }
        }
    }

    /**
     * refresh the in-cart state of the listed goods
     */
    public void refreshCartState() {
        if (goodsList != null) {
            boolean ifIn;
            for (MPLGoodsListResult.MPLGoodsList goods : goodsList) {
                ifIn = false;
                for (Iterator<String> iter = MHomeActivity.cartGoodsMap.keySet().iterator(); iter.hasNext(); ) {
                    if (iter.next().equals(goods.getGoods_id())) {
                        goods.setInCar(true);
                        ifIn = true;
                    }
                }
                if (!ifIn) {
                    goods.setInCar(false);
                }
            }
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A null or empty array, or a null first entry, clears both category and search. Otherwise the
     * second entry becomes the category id, so a non-empty array must have at least two entries,
     * and the search is cleared.
     */
    public void onCategoryChosen(String[] classification) {
        if (classification == null || classification.length == 0 || classification[0] == null) {
            categoryBtn.setImageResource(R.drawable.btn_classification);
            resetFilters(CLEAR_SEARCH_AND_CATEGORY, false);
            loadGoodsList();
        } else {
            String fatherId = classification[0];
            String childId = classification[1];
            categoryBtn.setImageResource(R.drawable.btn_classification2);
            categoryId = childId;
            resetFilters(CLEAR_SEARCH, false);
            loadGoodsList();
        }
    }

    /**
     * reset filters and list
     */
    private void resetFilters(int filterState, boolean clearScreen) {
        switch (filterState) {
            case CLEAR_CATEGORY:
                categoryId = null;
                categoryBtn.setImageResource(R.drawable.btn_classification);
                break;
            case CLEAR_SEARCH_AND_CATEGORY:
                searchKeyword = null;
                categoryId = null;
                searchContent.setVisibility(View.GONE);
                searchHint.setVisibility(View.VISIBLE);
                break;
            case CLEAR_SEARCH:
                searchKeyword = null;
                searchContent.setVisibility(View.GONE);
                searchHint.setVisibility(View.VISIBLE);
                break;
        }
        if (CLEAR_ALL != filterState) {
            barcode = null;
            pageIndex = 0;
            totalCount = 0;
        } else { // with the barcode scan, clear all
            searchKeyword = null;
            categoryId = null;
            searchContent.setVisibility(View.GONE);
            searchHint.setVisibility(View.VISIBLE);
        }

        if (!clearScreen) {
            if (screenMap != null) {
                screenMap.clear();
            }
        }
        goodsList.clear();
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetInvalidated();
        }
    }

    /**
     * Used when a barcode matches several goods: shows the barcode as the search text while
     * keeping the barcode and totalCount set.
     */
    private void showSearchText(String content) {
        resetFilters(CLEAR_ALL, false);
        searchContent.setText(content);
        searchContent.setVisibility(View.VISIBLE);
        searchHint.setVisibility(View.GONE);
        categoryBtn.setImageResource(R.drawable.btn_classification);
    }

    /**
     * load the list of goods
     */
    private void loadGoodsList() {
        Map<String, String> valueMap = new HashMap<String, String>();
        if (categoryId != null) {
            valueMap.put("category_id", categoryId);
        }
        if (searchKeyword != null) {
            valueMap.put("search_content", searchKeyword);
        }
        if (screenMap != null) {
            valueMap.put("goods_type", screenMap.get(""));
            valueMap.put("brand_id", screenMap.get(""));
            valueMap.put("stock_id", screenMap.get(""));
        }
        if (barcode != null) {
            valueMap.put("barcode", barcode);
        } else {
            // Without a barcode the page number always comes from pageIndex.
            pageOverride = null;
        }
        if (totalCount == 0) {
            pageIndex = 1;
            // Removes the "no more data" footer so it is re-added only when the new list is
            // complete.
            if (goodsListV.getRefreshableView().getFooterViewsCount() > 0) {
                goodsListV.getRefreshableView().removeFooterView(emptyPlaceholder);
            }
        } else {
            if (barcode != null) {
                if (pageOverride != null) {
                    return;
                } else {
                    pageOverride = "";
                }
            } else {
                // goodsAdapter is non-null here because totalCount only becomes non-zero once the
                // adapter exists.
                if (goodsAdapter.getCount() >= totalCount) {
                    return;
                } else {
                    pageIndex++;
                }
            }
        }

        LoadingDialog.showLoading(getActivity(), "");

        valueMap.put("skey", AppHelper.deviceId);
        // The parameters are sent JSON-encoded under "val" with work id 400, and the
        // order-specific list is used when orderId is non-empty.
        valueMap.put("page", pageOverride != null ? pageOverride : String.valueOf(pageIndex));
        valueMap.put("step", "10");
        valueMap.put("client_id", clientId);

        Map<String, String> map = new HashMap<String, String>();
        map.put("", "OrderManager");
        if (StringUtils.isNullOrEmpty(orderId)) {
            map.put("", "goodsList");
        } else { // load goods list for order
            map.put("", "goodsListByOrder");
        }
        map.put("val", JsonUtils.mapToJson(valueMap));
        HttpHelper.postFragment(this, C.BaseUrl, 400, map);
    }

    /**
     * retrieve options of goods
     */
    private void loadGoodsOptions(String goodsId) {
        Map<String, String> valueMap = new HashMap<String, String>();
        LoadingDialog.showLoading(getActivity(), "");
        valueMap.put("skey", AppHelper.deviceId);
        valueMap.put("goods_id", goodsId);
        valueMap.put("client_id", clientId);
        Map<String, String> map = new HashMap<String, String>();
        map.put("", "OrderManager");
        map.put("", "goodsMultiOptions");
        map.put("val", JsonUtils.mapToJson(valueMap));
        HttpHelper.postFragment(this, C.BaseUrl, 404, map);
    }

    /**
     * For an order, every goods item is marked to ignore availability. An empty list adopts the
     * reply as the first page, choosing the adapter by the system's multi-option setting. That
     * includes a barcode scanned before anything is listed.
     */
    private void onGoodsListLoaded(MPLGoodsListResult.MPLGoodsListData data) {
        if (!StringUtils.isNullOrEmpty(orderId) && data.getList() != null && data.getList().size() > 0) { // goods list for order
            for (MPLGoodsListResult.MPLGoodsList goods : data.getList()) {
                goods.setIgnore_available(true);
            }
        }
        if (goodsList.size() == 0) {
            goodsList = data.getList();
            if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set().getGoods_multi().equals("")) {
                goodsAdapter = new MGoodsNoOptionsAdapter(goodsList, getContext(), adapterCallback);
            } else {
                goodsAdapter = new MPLGoodsListAdapter(goodsList, getContext(), adapterCallback);
            }
            goodsListV.setAdapter(goodsAdapter);
            totalCount = Integer.valueOf(data.getCount());
        } else {
            // A barcode matching exactly one goods item opens its detail screen and clears the
            // barcode. Several matches replace the list with those matches under the barcode shown
            // as search text.
            if (barcode != null) {
                if (data.getList().size() == 1) {
                    Intent detailIntent = new Intent(getActivity(), MODGoodsDetailActivity.class);
                    detailIntent.putExtra("goodsItemId", data.getList().get(0).getGoods_id());
                    detailIntent.putExtra("client_id", clientId);
                    detailIntent.putExtra("orders_id", orderId);
                    AppHelper.startActivityWithRightSlide(detailIntent, getActivity());
                    barcode = null;
                } else {
                    totalCount = Integer.valueOf(data.getCount());
                    showSearchText(barcode);
                    goodsList.addAll(data.getList());
                    goodsAdapter.notifyDataSetChanged();
                }
            } else {
                goodsList.addAll(data.getList());
                goodsAdapter.notifyDataSetChanged();
            }
        }
        // The footer appears when the loaded count reaches the total, for example after 25 of 25.
        if (totalCount == goodsAdapter.getCount()) {
            goodsListV.getRefreshableView().addFooterView(emptyPlaceholder);
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 400: // goods list
                MPLGoodsListResult response = (MPLGoodsListResult) JsonUtils.fromJson(data.toString(), MPLGoodsListResult.class);
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    onGoodsListLoaded(response.getData());
                } else {
                    goodsList.clear();
                    if (goodsAdapter != null) {
                        goodsAdapter.notifyDataSetChanged();
                    }
                    goodsListV.setEmptyView(emptyPlaceholderHint);
                }
                break;
            case 404: // goods options
                MOptionsResult optionsResult = (MOptionsResult) JsonUtils.fromJson(data.toString(), MOptionsResult.class);
                if (optionsResult != null && optionsResult.getData() != null) {
                    // Goods options loaded for an order are marked to ignore availability, as list
                    // items are.
                    if (!StringUtils.isNullOrEmpty(orderId) && optionsResult.getData().getGoods_order() != null) {
                        optionsResult.getData().getGoods_order().setIgnore_available(true);
                    }
                    Add2SPCDialog add2SPCDialog = new Add2SPCDialog(optionsResult.getData(), optionsCallback, getContext(), R.style.Translucent_NoTitle);
                    add2SPCDialog.setWindowStyle(R.style.dialog_up_anim);
                    // The dialog gets the host's right button as its badge view, so the host must
                    // be MPlaceODActivity.
                    add2SPCDialog.setBadgeView(((MPlaceODActivity) getActivity()).rightBtn);
                    add2SPCDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object data) {
        if (requestCode == 400 && barcode == null && pageIndex > 1) { // the page was not loaded, so it is asked for again
            pageIndex--;
        }
    }

    /**
     * Ends the analytics page started in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @Override
    public void onDestroy() {
        if (AppHelper.currentActivity != null) {
            AppHelper.currentActivity.finish();
        }
        super.onDestroy();
    }
}
