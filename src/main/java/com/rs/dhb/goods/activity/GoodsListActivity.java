/*
 * Shows a paged, filterable list of goods and lets the user change cart quantities from the list.
 * onCreate reads the search, scan-code, tag, supplier, brand, topic, category and full-gift values
 * from the launching Intent into fields and filterParams, and loadGoods passes them to
 * GoodsListPresenter; the presenter gets this activity as its listener, and showGoods appends each
 * page to goodsItems and, on page 1, builds one of three adapters chosen by the stored showType.
 * Cart quantities live in the cartItems map, which is shared with the presenter. Dialog callbacks,
 * adapter listener tags, a broadcast and EventBus events all change the cart, and each of these
 * paths ends in refreshCartBadge, which updates the badge, the row counts and the totals. Sorting,
 * filtering, searching and clearing the search each reset page to 0 and clear goodsItems before
 * loading, so the next response is page 1 and rebuilds the list.
 */
package com.rs.dhb.goods.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.GoodsListNoImgAdapter;
import com.rs.dhb.base.adapter.GoodsListSmImgAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.callback.GoodsOptionsListener;
import com.rs.dhb.goods.model.EventDBData;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.EventInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rs.dhb.goods.presenter.GoodsListPresenter;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.view.GoodsFilterDialog;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.dhb.view.imicon.IMIconController;
import com.rs.dhb.view.other.GridItemDecoration;
import com.zenvidex.dhbplugin.anim.AnimationUtils2;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.common.BroadcastHelper;
import com.zenvidex.dhbplugin.common.LogUtils;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartGoodsManager;
import data.dhb.db.PackageItem;
import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品列表
 */
public class GoodsListActivity extends DHBActivity implements GoodsOptionsListener {
    /**
     * Evaluates to 106. REQUEST_CODE_SEARCH below evaluates to 108 and is matched in
     * onActivityResult, while the cart and detail screens are started with the literal request
     * code 100, which onActivityResult also handles.
     */
    public static final int REQUEST_CODE_CART_EDIT = 108 - 2;
    /**
     * 搜索返回
     */
    public static final int REQUEST_CODE_SEARCH = 110 - 2;

    /**
     * Its layout manager and adapter are replaced whenever the display type changes, so code that
     * reads them checks their runtime type before casting.
     */
    @BindView(R.id.gds_rv)
    RecyclerView goodsRV;
    /**
     * Made visible only when a response has no goods and nothing has been loaded before; in that
     * case the adapter is also removed.
     */
    @BindView(R.id.no_data)
    ImageView noResultV;
    /**
     * A pull-down refresh restarts from page 1, and a pull-up load asks for the next page;
     * showGoods and stopLoading end both spinners.
     */
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Overlay shown from the start of each request until showGoods or stopLoading hides it.
     */
    @BindView(R.id.trans_view)
    View transV;
    /**
     * Takes the place of the title and search button while a scan code or search keyword is
     * active; the clear icon hides it again.
     */
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    /**
     * Shows the kind and piece totals in normal mode, or the full-gift progress tip when
     * fullGiftId is set.
     */
    @BindView(R.id.totle_goods)
    TextView totleV;//商品汇总
    @BindView(R.id.title)
    TextView titleV;
    @BindView(R.id.cl_icon)
    ImageView clearnBtn;
    /**
     * Shows "visible/total" after scrolling stops; any scroll movement hides it, and
     * hideTipsHandler fades it out.
     */
    @BindView(R.id.count_tips)
    TextView countTipsV;
    /**
     * Its window location is stored in iconLocation after each page and used as the end point of
     * the add-to-cart animation.
     */
    @BindView(R.id.icon_layout)
    LinearLayout iconLayout;
    /**
     * Parent used to place the floating IM icon and to host the add-to-cart animation.
     */
    @BindView(R.id.root)
    RelativeLayout rootLayout;
    /**
     * Opens the cart when clicked; its on-screen position also anchors the IM icon.
     */
    @BindView(R.id.add_layout)
    RelativeLayout cartbtnLayout;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.content)
    TextView searchContentV;
    @BindView(R.id.goodslist_back)
    ImageButton backV;
    @BindView(R.id.show_type)
    ImageButton showTypeV;
    /**
     * Cart badge; refreshCartBadge shows counts from 1 to 99 as numbers and larger counts as
     * "99+".
     */
    @BindView(R.id.number)
    TextView cartCountV;
    @BindView(R.id.search)
    ImageButton searchV;
    @BindView(R.id.comprhsv)
    TextView comprhsvV;
    @BindView(R.id.sale_num)
    TextView saleSortV;
    /**
     * Its view tag holds the current price sort string, and it carries the arrow icon that
     * onSortChanged sets for whichever sort button is chosen.
     */
    @BindView(R.id.price_sort)
    TextView priceSortV;
    /**
     * Opens the filter dialog; updateFilterStyle changes its colour and icon depending on whether
     * a filter is set.
     */
    @BindView(R.id.goods_order_c)
    TextView filterV;
    /**
     * Cart total price after discountAmount is subtracted.
     */
    @BindView(R.id.price)
    TextView priceV;
    /**
     * Its label is replaced once full-gift rules arrive on page 1.
     */
    @BindView(R.id.tot_text)
    TextView mTottext;

    /**
     * Created in onCreate after initViews and before the first load. It receives this activity as
     * its listener, and it reads and writes cartItems for all cart bookkeeping.
     */
    private GoodsListPresenter presenter;

    /**
     * Page name passed to the analytics page start and end calls in onResume and onPause.
     */
    public final static String PAGE_NAME = "GoodsListActivity";

    /**
     * 购物车角标
     */
    private IMIconController imIconController;

    /**
     * 底部按钮的位置
     */
    private int[] iconLocation = new int[2];

    //搜索 关键字
    private String searchKeyword = null;
    //标签 ID
    private String tagId = null;
    //供应商 ID
    private String collaboratorId = null;
    //扫码 ID
    private String searchCode = null;
    //最低价
    private String minPrice = null;
    //最高价
    private String maxPrice = null;
    //品牌 ID
    private String brandId = null;
    //排序
    private String sortOrder = null;
    //分类 ID
    private String categoryId = null;
    //分类搜索
    private boolean typeFlag = false;
    //专题 Id
    private String topicId = null;
    //默认排序
    private String defaultSort = "order_num,desc";
    //销量排序
    private String saleSort = "sale_num,desc";
    //价格排序
    private String priceDescSort = "whole_price,desc";
    /**
     * Together with priceDescSort, this is the value stored in priceSortV's tag; onSortChanged
     * switches between the two. Each sort string uses the form "field,direction" and is passed as
     * sortOrder to loadData.
     */
    private String priceAscSort = "whole_price,asc";

    /**
     * The page to request minus one: loadGoods adds 1 before each request, so resetting to 0 makes
     * the next request page 1. showGoods overwrites it with the page the server reports and treats
     * page 1 as a fresh list that rebuilds the adapter.
     */
    private int page = 0;
    /**
     * loadMoreIfNeeded uses the literals 15 and 30 in its trigger, and these assume this page size
     * of 30.
     */
    private int pageSize = 30;

    /**
     * Stops overlapping requests. loadGoods sets it, and it is cleared at the end of showGoods or
     * straight away when there is nothing left to request.
     */
    private boolean loading = false;
    /**
     * Set from the response's is_end flag. While it is true, loadGoods only requests again if
     * goodsItems is empty, which is the state every reset path leaves behind.
     */
    private boolean reachedEnd = false;
    /**
     * Stored in preferences under "showType"; showGoods reads it back for each response, and the
     * show-type button cycles and saves it.
     */
    private int showType = 0;//0:小图 1:无图 2:大图

    /**
     * One list instance shared with every adapter and changed in place with clear and addAll, so
     * each adapter sees the same rows without being handed a new list.
     */
    private List<GoodsItem> goodsItems;
    /**
     * Stays null until a non-null value is recorded or the filter dialog returns a map. When it is
     * set, loadGoods takes the price, tag, topic, supplier and brand values from it rather than
     * from the fields.
     */
    private Map<String, String> filterParams;

    /**
     * Cart entries shared with the presenter for every count and price lookup; loadGoods reloads
     * them with presenter.getDBCart whenever the map is empty.
     */
    private Map<String, SimpleCartItem> cartItems = new HashMap<>();


    /**
     * Holds a GoodsListSmImgAdapter, a GoodsListNoImgAdapter or a GoodsListBigImgAdapter; it is
     * created on page 1 in showGoods or when the show-type button is pressed.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Spacing decoration. It is removed before being added again so that the RecyclerView never
     * holds it twice, and the no-image layout leaves it off.
     */
    private GridItemDecoration itemDecoration;

    //满送规则
    private List<GoodsResult.GoodsResult2.FullGiftRule> fullGiftRules;
    /**
     * When non-null, the screen works in full-gift mode: totals show progress toward a gift, cart
     * broadcasts set pendingRefresh, and refreshCartBadge stops early for broadcast data.
     */
    private String fullGiftId;
    /**
     * cart_total minus full_gift_total from the page-1 response; it is subtracted from every price
     * shown.
     */
    private double discountAmount = 0;
    /**
     * Goods id of the row last acted on. When it is set, refreshCartBadge updates only that row;
     * the cart broadcast clears it so that all rows are updated from the broadcast list.
     */
    private String selectedGoodsId;
    /**
     * Cache of the package totals under the keys package_kind, package_number and package_amount.
     * loadPackageInfo fills it when it is incomplete, and onPause empties it so the totals reload
     * package data on return.
     */
    private Map<String, Double> packageInfo = new HashMap<>();
    /**
     * Created on the main thread, so handleMessage runs there; any message starts the 200 ms
     * fade-out of the scroll tip.
     */
    private Handler hideTipsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countTipsV.clearAnimation();
            countTipsV.startAnimation(AnimationUtils2.createAlphaAnimation(1f, 0f, 200, 0));
        }
    };
    /**
     * Shared by the options dialog and the filter dialog, which tell their results apart by tag.
     */
    private TimedCallback dialogCallback = new TimedCallback() {
        /**
         * 回调
         * @param tag       状态
         * @param callback  参数
         */
        @Override
        public void callBack(final int tag, Object callback) {
            switch (tag) {
                /**
                 * 筛选回调
                 */
                case 300:
                    // The map from the dialog replaces filterParams as a whole, so loadGoods then
                    // takes every filter id from this map.
                    filterParams = (Map<String, String>) callback;
                    updateFilterStyle();
                    // With page at 0 and the list empty, loadGoods requests page 1 even if
                    // reachedEnd is still true, and showGoods rebuilds the adapter.
                    page = 0;
                    goodsItems.clear();

                    // Falls back to the generic title when the dialog returns no supplier name or
                    // returns the name of the "all" entry.
                    if (StringUtils.isNullOrEmpty(filterParams.get("collaborator_name")) || getString(R.string.quanbu_jps).equals(filterParams.get("collaborator_name"))) {
                        titleV.setText(getString(R.string.quanbushangpin_s02));
                    } else {
                        titleV.setText(filterParams.get("collaborator_name"));
                    }
                    loadGoods(true);
                    break;
                /**
                 * 添加到购物车
                 */
                case 9999:
                    // Quantities chosen in the options dialog; the goods id of the first entry is
                    // attached to the event.
                    List<Map<String, String>> items = (List<Map<String, String>>) callback;


                    EventIMData imData2 = new EventIMData(items);
                    // Both events are posted from the main thread to subscribers in MAIN mode, so
                    // EventBus delivers them at once and in order: onEventIMData merges the items
                    // into cartItems before onEventInfo refreshes the badge and totals.
                    imData2.setTypeControl(2);
                    imData2.setTypeFrom(2);
                    if (items != null && !items.isEmpty()) {
                        imData2.setGoodsId(items.get(0).get("goods_id"));
                    }


                    EventBusUtils.post(imData2);

                    // Picked up by onEventInfo, which calls refreshCartBadge(null) to recount from
                    // the updated cartItems.
                    EventInfo eventInfo2 = new EventInfo(null);
                    EventBusUtils.post(eventInfo2);

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 秒加
     */
    BroadcastReceiver cartReceiver = new BroadcastReceiver() {

        // Handles the "com.cart.numList" broadcast, which carries the full list of cart entries in
        // its "data" extra.
        @SuppressWarnings("unchecked")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals("com.cart.numList")) {
                    // In full-gift mode the list is reloaded on the next onResume, because
                    // refreshCartBadge returns before updating rows for broadcast data in that
                    // mode.
                    if (fullGiftId != null) {
                        pendingRefresh = true;
                    }
                    // Clearing the selection makes refreshCartBadge update every row from the
                    // broadcast list instead of a single row.
                    selectedGoodsId = null;
                    List<Map<String, String>> data = (List<Map<String, String>>) intent.getSerializableExtra("data");
                    refreshCartBadge(data);
                }
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound before the Intent values are written into them, and the presenter
        // must exist before loadGoods runs.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_goodslist);
        ButterKnife.bind(this);

        // The IM icon is placed later, in initViews, once the layout has a position.
        imIconController = new IMIconController(this);

        //广播
        BroadcastHelper.registerReceiver(this, "com.cart.numList", cartReceiver);
        // Registered here and unregistered in onDestroy; the three @Subscribe methods below
        // receive cart events.
        EventBusUtils.register(this);

        // Created before any path that can add to it or read from it.
        goodsItems = new ArrayList<>();

        /**
         * 获取搜索关键字
         */
        searchKeyword = getIntent().getStringExtra("search");
        /**
         * 满赠规则
         */
        fullGiftId = getIntent().getStringExtra("full_gift_id");
        // These two ids are also recorded in filterParams just below, because loadGoods takes them
        // from there whenever that map exists.
        tagId = getIntent().getStringExtra("tag_id");
        collaboratorId = getIntent().getStringExtra("collaborator_id");

        // Null values are skipped, so filterParams stays null when the Intent carried none of
        // these ids.
        putFilterParam("id", tagId);
        putFilterParam("collaborator_id", collaboratorId);

        /**
         * 扫描ID
         */
        searchCode = getIntent().getStringExtra("code");
        /** 类别ID */
        categoryId = getIntent().getStringExtra("category_id");
        // categoryId, typeFlag and searchCode are not stored in filterParams; they go to loadData
        // straight from the fields.
        typeFlag = getIntent().getBooleanExtra("type", false);
        brandId = getIntent().getStringExtra("brand");
        topicId = getIntent().getStringExtra("topic_id");

        // Recorded for the same reason as the tag and supplier ids; a later filter result replaces
        // them.
        putFilterParam("brand", brandId);
        putFilterParam("topic_id", topicId);

        String title = getIntent().getStringExtra("title");
        // An empty or missing title falls back to the generic title string.
        titleV.setText(StringUtils.isNullOrEmpty(title) ? getString(R.string.quanbushangpin_s02) : title);

        initViews();

        presenter = new GoodsListPresenter(this);

        // page is 0 here, so this first call requests page 1.
        loadGoods(true);


    }

    /**
     * 记录筛选参数
     */
    private void putFilterParam(String key, String value) {
        // Creates the map on first use and ignores null values, so a null filterParams means no
        // filter value was ever given.
        if (value != null) {
            if (filterParams == null) {
                filterParams = new HashMap<>();
            }
            filterParams.put(key, value);
        }
    }

    /**
     * Sets up the refresh control, the IM icon position, scroll handling, click handling, the
     * initial sort and the initial filter style.
     */
    private void initViews() {
        /**
         * 设置图片之间的距离
         */
        itemDecoration = new GridItemDecoration();

        // 上下拉刷新
        refreshLayout.setHeaderView(new SinaRefreshView(this));
        refreshLayout.setBottomView(new LoadingView(this));
        // Both pull actions call loadGoods(true).
        refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Clears the list and notifies the adapter before reloading, so the view does not
                // keep showing removed rows while page 1 loads.
                page = 0;
                goodsItems.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                loadGoods(true);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

                // When reachedEnd is true and rows exist, loadGoods sends no request, and
                // showGoods will not run to stop the spinners, so they are stopped here.
                loadGoods(true);
                if (reachedEnd) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
            }

        });
        // Posted so that the code runs after layout, when cartbtnLayout has a screen position and
        // a width. Example: with iconSize 40 and a 120-wide button at (600, 1200), the icon is
        // shown at x = 600 + 120 - 50 = 670 and y = 1200 - 60 = 1140.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                cartbtnLayout.getLocationOnScreen(location);
                if (CommonUtils.isImOpen()) {
                    imIconController.showAt(rootLayout, location[0] + cartbtnLayout.getWidth() - (int) (1.25 * imIconController.iconSize), location[1] - (int) (1.5 * imIconController.iconSize));
                }
            }
        });
        /**设置商品View可以滑动 */

        goodsRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Shows the position tip only once scrolling becomes idle.
                showScrollTip(newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any movement hides the tip and checks whether the next page should be loaded.
                countTipsV.setVisibility(View.GONE);
                loadMoreIfNeeded();
            }
        });

        /* 点击事件 */
        BtnClickListener clickListener = new BtnClickListener();
        // One listener for all the buttons; it tells them apart by view id.
        backV.setOnClickListener(clickListener);
        showTypeV.setOnClickListener(clickListener);
        searchV.setOnClickListener(clickListener);
        //  筛选
        filterV.setOnClickListener(clickListener);
        //  价格
        priceSortV.setOnClickListener(clickListener);
        //  销量
        saleSortV.setOnClickListener(clickListener);
        //  综合
        comprhsvV.setOnClickListener(clickListener);
        //  购物车
        cartbtnLayout.setOnClickListener(clickListener);
        //  清理搜索
        clearnBtn.setOnClickListener(clickListener);
        //  搜索
        searchLayout.setOnClickListener(clickListener);


        // The initial sort is the default order, shown by highlighting the first sort button.
        comprhsvV.setTextColor(Color.parseColor("#ff6645"));// 综合颜色橙色显示
        sortOrder = defaultSort;

        // A scan-code launch shows the code in the search bar in place of the title and search
        // button.
        if (searchCode != null) {
            titleV.setVisibility(View.GONE);
            searchV.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            searchContentV.setText(searchCode);
        }

        // Highlights the filter button if the Intent already supplied a filter value.
        updateFilterStyle();

    }

    /**
     * 加载商品
     *
     * @param refresh
     */
    private void loadGoods(boolean refresh) {
        // A second call made while a request is running is ignored until showGoods clears the
        // flag.
        if (loading) {
            return;
        }
        loading = true;


        // Requests only when more pages exist or the list is empty; the empty-list case is what
        // lets reset paths reload after reachedEnd has become true.
        if (!reachedEnd || goodsItems.size() == 0) {

            // Loads the cart from the database only when the in-memory map is empty, so cart
            // changes made here are not overwritten.
            if (cartItems == null || cartItems.size() == 0) {
                cartItems = presenter.getDBCart();
            }

            transV.setVisibility(View.VISIBLE);
            // The page counter is increased before the request; showGoods later replaces it with
            // the page the server returns.
            page = page + 1;

            // Filter values override the fields. The supplier or brand value "0000" becomes null,
            // and missing price keys clear minPrice and maxPrice.
            if (filterParams != null) {
                minPrice = filterParams.get("price1");
                maxPrice = filterParams.get("price2");
                tagId = filterParams.get("id");
                topicId = filterParams.get("topic_id");
                if ("0000".equals(filterParams.get("collaborator_id"))) {
                    collaboratorId = null;
                } else {
                    collaboratorId = filterParams.get("collaborator_id");
                }

                if ("0000".equals(filterParams.get("brand"))) {
                    brandId = null;
                } else {
                    brandId = filterParams.get("brand");
                }
            }

            // The refresh flag is passed through to the presenter unchanged.
            presenter.loadData(refresh, this, searchKeyword, searchCode, sortOrder, tagId, minPrice, maxPrice, brandId, collaboratorId, categoryId, typeFlag, page, pageSize, topicId, fullGiftId);

        } else {
            // No request is made, so the guard is released here rather than in showGoods.
            loading = false;
        }
    }

    /**
     * Converts the last visible 0-based index to a 1-based count. Example: 30 rows with index 9
     * last visible shows "10/30". An index equal to size is left as it is, and -1 from an unknown
     * layout manager shows "0".
     */
    private void showScrollTip(int newState) {
        int size = goodsItems.size();
        // Removes any pending fade so that an earlier 2-second timer cannot hide the tip that is
        // about to be shown.
        hideTipsHandler.removeMessages(0);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int pos = -1;
            RecyclerView.LayoutManager lm = goodsRV.getLayoutManager();
            if (lm instanceof DHBGridLayoutManager) {
                pos = ((DHBGridLayoutManager) lm).findLastVisibleItemPosition();
            } else if (lm instanceof DHBLinearLayoutManager) {
                pos = ((DHBLinearLayoutManager) lm).findLastVisibleItemPosition();
            }

            if (pos != size) {
                pos++;
            }

            countTipsV.setText(pos + "/" + size);
            countTipsV.clearAnimation();
            countTipsV.setVisibility(View.VISIBLE);
            countTipsV.startAnimation(AnimationUtils2.createAlphaAnimation(0f, 1f, 500, 0));

            // 2秒后消失
            hideTipsHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    /**
     * Triggers a load when the last visible index is 15, 45, 75 and so on, which is halfway
     * through each 30-row page. Example: (45 - 15) % 30 == 0 loads the next page, while 44 does
     * not; -1 never matches.
     */
    private void loadMoreIfNeeded() {
        int pos = -1;
        RecyclerView.LayoutManager lm = goodsRV.getLayoutManager();
        if (lm instanceof DHBGridLayoutManager) {
            pos = ((DHBGridLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof DHBLinearLayoutManager) {
            pos = ((DHBLinearLayoutManager) lm).findLastVisibleItemPosition();
        }

        // Matches only exact indices, so a fast scroll that skips the trigger index sends no load
        // request from this method.
        if (pos != 0 && (pos - 15) % 30 == 0) {
            loadGoods(false);
        }
    }

    /**
     * 更新筛选
     */
    private void updateFilterStyle() {
        // The button is highlighted when price1, price2, id or topic_id is non-empty, or when
        // brand or collaborator_id is non-empty and not "0000". The keyword, scan code and
        // category have no effect on it.
        Drawable rightIcon = null;
        if ((filterParams != null && (!StringUtils.isNullOrEmpty(filterParams.get("price1"))
                || !StringUtils.isNullOrEmpty(filterParams.get("price2"))
                || !StringUtils.isNullOrEmpty(filterParams.get("id"))
                || !StringUtils.isNullOrEmpty(filterParams.get("topic_id"))
                || (!StringUtils.isNullOrEmpty(filterParams.get("brand")) && !"0000".equals(filterParams.get("brand"))))) || (filterParams != null && (!StringUtils.isNullOrEmpty(filterParams.get("collaborator_id")) && !"0000".equals(filterParams.get("collaborator_id"))))) {
            filterV.setTextColor(Color.parseColor("#ff6645"));
            rightIcon = getResources().getDrawable(R.drawable.filter_orange);
            rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
            filterV.setCompoundDrawables(null, null, rightIcon, null);
        } else {
            filterV.setTextColor(Color.parseColor("#222222"));
            rightIcon = getResources().getDrawable(R.drawable.filter);
            rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
            filterV.setCompoundDrawables(null, null, rightIcon, null);
        }
    }

    /**
     * Undoes the broadcast and EventBus registrations made in onCreate.
     */
    @Override
    protected void onDestroy() {
        // 注销广播
        BroadcastHelper.unregisterReceiver(this, cartReceiver);
        super.onDestroy();
        EventBusUtils.unregister(this);

    }

    /**
     * In full-gift mode, after a cart broadcast, the list reloads from page 1 so the gift rules
     * and discount are fetched again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
        MobclickAgent.onResume(this);
        if (fullGiftId != null && pendingRefresh) {
            page = 0;
            goodsItems.clear();
            loadGoods(true);
        }
    }

    /**
     * Runs on the main thread and merges the event's items into cartItems; typeFrom and
     * typeControl are passed to the presenter unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventIMData(EventIMData event) {
        presenter.add2IMData(cartItems, event.getEventMaps(), event.getTypeFrom(), event.getTypeControl());
    }

    /**
     * Runs on the main thread, like the other code that changes cartItems.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDBData(EventDBData event) {
        // Posted by the detail-tap path before NewGoodsDetailActivity starts, so cartItems goes to
        // presenter.saveCartToDb before the screen changes.
        presenter.saveCartToDb(cartItems);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInfo(EventInfo event) {
        // A null list tells refreshCartBadge to recount from cartItems.
        refreshCartBadge(null);
    }

    /**
     * 刷新秒加购物车数量
     *
     * @param data
     */
    private void refreshCartBadge(List<Map<String, String>> data) {
        // Non-null data comes from the broadcast: its size is the count, and it is posted again
        // with typeFrom 1 so that cartItems takes it in. With null data, the presenter counts
        // cartItems and lists its priced items.
        int cartCount = 0;
        List<Map<String, String>> items = new ArrayList<>();


        if (data != null) {
            cartCount = data.size();
            items.addAll(data);


            EventIMData imData2 = new EventIMData(items);
            imData2.setTypeControl(2);
            imData2.setTypeFrom(1);
            imData2.setGoodsId(null);

            EventBusUtils.post(imData2);

            // In full-gift mode, rows and totals are left for the reload that onResume performs.
            if (fullGiftId != null) {
                return;
            }
        } else {
            // If the presenter throws, the count stays at 0 and the totals are computed from
            // whatever items were added before the failure.
            try {
                cartCount = presenter.getImOptionsCount(cartItems);
                items.addAll(presenter.getAllItemsWithPrice(cartItems));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // A selected row is updated alone. Without a selection, only broadcast data updates all
        // rows; the null-data path updates no rows.
        if (selectedGoodsId != null) {

            // 检查选中当前商品的位置
            int index = (int) findGoodsPosition(selectedGoodsId)[0];
            if (index != -1) {
                updateItemNumber(index);
            }
        } else if (data != null) {
            updateGoodsNumbers(data);
        }

        String text = "";
        // AppHelper.pendingRequestCode is added to the cart count. Example: 3 + 0 shows "3", 120
        // shows "99+", and 0 or less hides the badge.
        int requestCode = cartCount + AppHelper.pendingRequestCode;
        if (requestCode > 0 && requestCode < 100) {
            text = String.valueOf(requestCode);
            cartCountV.setVisibility(View.VISIBLE);
        } else if (requestCode > 99) {
            text = "99+";
            cartCountV.setVisibility(View.VISIBLE);
        } else {
            cartCountV.setVisibility(View.GONE);
        }

        if (StringUtils.isNumeric(text)) {
            cartCountV.setText(text);
        } else {
            cartCountV.setVisibility(View.GONE);
        }

        // ================ 更新总数 ==================
        refreshTotals(items, cartCount);
    }

    /**
     * Scans the whole list and keeps the last row whose goods id matches; it returns {-1, null}
     * when no row matches. Callers only use the index at [0].
     */
    private Object[] findGoodsPosition(String goodsId) {
        int i = -1;
        GoodsItem item = null;
        for (int j = 0; j < goodsItems.size(); j++) {
            if (goodsItems.get(j).getGoods_id().equals(goodsId)) {
                i = j;
                item = goodsItems.get(j);
            }
        }
        return new Object[]{i, item};
    }

    /**
     * updateItemNumber
     *
     * @param position
     *         选中商品的位置
     */
    @SuppressWarnings("unchecked")
    private void updateItemNumber(int position) {
        // Adds up the cart counts for every price entry of this goods item. Example: entries with
        // counts "2" and "3" give 5.0, which is stored as "5.0".
        List<SimpleCartItem> cartItems2 = presenter.getGoodsCartItems(goodsItems.get(position).getGoods_id(), cartItems);// 获取商品的信息;
        double number = 0;
        String units = null;
        // Goods whose multi_id is not "0" are treated as multi-option, so they take no single unit
        // and both fields are cleared.
        boolean hasMulti = !"0".equals(goodsItems.get(position).getMulti_id()) ? true : false;
        for (SimpleCartItem simpleCartItem : cartItems2) {
            String count = presenter.getOneGoodsCount(simpleCartItem.getPriceId(), cartItems);
            // Skips counts that are not numeric or that contain Chinese text; units come from the
            // last entry that was counted.
            if (StringUtils.isNumeric(count) && !StringUtils.containsChinese(count)) {
                number += Double.valueOf(count);
                units = simpleCartItem.getUnits();
            }
        }
        if (!hasMulti) {
            goodsItems.get(position).setUnits(units);
        } else {
            units = null;
        }

        // The model is updated even when the row is off screen, so the next bind shows the new
        // number.
        goodsItems.get(position).setNumber(String.valueOf(number));
        // Returns null for a row that is not laid out, so only visible rows are redrawn here.
        RecyclerView.ViewHolder viewHolder = goodsRV.findViewHolderForLayoutPosition(position);
        if (viewHolder != null) {    // 当该项不在屏幕上时返回null
            // Each adapter type has its own update method; every adapter other than the grid and
            // small-image adapters is cast to GoodsListNoImgAdapter.
            if (adapter instanceof GoodsListBigImgAdapter) {
                ((GoodsListBigImgAdapter) adapter).bindInCartCount((GoodsListBigImgAdapter.Holder) viewHolder, String.valueOf(number));
            } else if (adapter instanceof GoodsListSmImgAdapter) {
                ((GoodsListSmImgAdapter) adapter).updateCartState(hasMulti, true, (GoodsListSmImgAdapter.Holder) viewHolder, position, null, number, units);
            } else {
                ((GoodsListNoImgAdapter) adapter).bindCartState(hasMulti, true, (GoodsListNoImgAdapter.Holder) viewHolder, position, null, number, units);
            }
        }
    }

    /**
     * For every row, sums the "number" of each broadcast entry with the same goods id. Rows with
     * no match are reset to "0.0". Example: entries for one goods with numbers 1 and 4 give 5.0.
     */
    private void updateGoodsNumbers(List<Map<String, String>> data) {
        for (int i = 0; i < goodsItems.size(); i++) {
            GoodsItem goodsItem = goodsItems.get(i);
            double number = 0;
            String units = null;
            boolean hasMulti = !"0".equals(goodsItems.get(i).getMulti_id()) ? true : false;
            for (Map<String, String> item : data) {
                if (item.get("goods_id").equals(goodsItem.getGoods_id())) {
                    if (StringUtils.isNumeric(item.get("number"))) {
                        number += Double.valueOf(item.get("number"));
                    }
                    units = item.get("units");
                }
            }

            if (!hasMulti) {
                goodsItem.setUnits(units);
            } else {
                units = null;
            }
            goodsItem.setNumber(String.valueOf(number));
            RecyclerView.ViewHolder viewHolder = goodsRV.findViewHolderForLayoutPosition(i);
            if (viewHolder != null) {    // 当该项不在屏幕上时返回null
                if (adapter instanceof GoodsListBigImgAdapter) {
                    ((GoodsListBigImgAdapter) adapter).bindInCartCount((GoodsListBigImgAdapter.Holder) viewHolder, String.valueOf(number));
                } else if (adapter instanceof GoodsListSmImgAdapter) {
                    ((GoodsListSmImgAdapter) adapter).updateCartState(hasMulti, true, (GoodsListSmImgAdapter.Holder) viewHolder, i, null, number, units);
                } else {
                    ((GoodsListNoImgAdapter) adapter).bindCartState(hasMulti, true, (GoodsListNoImgAdapter.Holder) viewHolder, i, null, number, units);
                }
            }
        }
    }

    /**
     * 再次计算全部
     *
     * @param data
     *         参数
     * @param cartCount
     *         数量
     */
    private void refreshTotals(List data, final int cartCount) {
        // Computes the totals on a background thread and applies them in onPostExecute on the main
        // thread, so the TextViews are only changed on the main thread.
        new AsyncTask<List, Void, Map>() {
            @Override
            protected Map doInBackground(List... params) {
                // Runs off the main thread and gets the list passed to execute.
                return computeTotals(params);
            }

            @Override
            protected void onPostExecute(Map result) {
                updateTotalsView(result);
            }

            // Only the first argument is used; refreshTotals always passes one list.
            protected Map computeTotals(List... params) {
                List<Map<String, String>> items = params[0];
                return calculateCartTotals(items);
            }

            // Runs on the main thread. If any package key is missing, loadPackageInfo refills the
            // cache, so the three get calls below find values.
            protected void updateTotalsView(Map result) {
                super.onPostExecute(result);
                if (packageInfo.size() == 0 || packageInfo.get("package_amount") == null
                        || packageInfo.get("package_number") == null
                        || packageInfo.get("package_kind") == null) {
                    loadPackageInfo();
                }
                // Example: cartCount 3 and package_kind 1 give 4 kinds; a counted number of 10
                // plus package_number 4 gives 14 pieces.
                int totCount = cartCount + (int) (double) packageInfo.get("package_kind");
                double number = (double) result.get("number") + packageInfo.get("package_number");
                double price = (double) result.get("price") + packageInfo.get("package_amount");

                // Normal mode shows kinds and pieces; full-gift mode shows the progress tip for
                // the discounted price.
                if (fullGiftId == null) {
                    totleV.setText(getString(R.string.gong_djc) + totCount + getString(R.string.zhongshangpin_sx3) + number + getString(R.string.ge_e3c));
                } else {
                    updateFullGiftTip(price - discountAmount);
                }
                // Example: price 120 with discountAmount 20 shows 100, formatted with a smaller
                // decimal part.
                priceV.setText(CommonUtils.makeSmallDecimalSpan(CommonUtils.formatPrice(price - discountAmount), R.dimen.dimen_22_dip));
            }
        }.execute(data);
    }

    /**
     * 读取套餐
     */
    private void loadPackageInfo() {
        // Without an auth token the list is empty and all three totals are 0.
        List<PackageItem> packageItems = !StringUtils.isNullOrEmpty(AppHelper.authToken) ? CartGoodsManager.getPackageItems(AppHelper.authToken) : new ArrayList<PackageItem>();
        double package_number = 0;
        double package_kind = 0;
        double package_amount = 0;
        // Example: a package with acount 3, number 2, kind 2 and price 50 adds 6 pieces, 2 kinds
        // and 100 to the amount.
        for (PackageItem packageItem : packageItems) {
            package_number += packageItem.getAcount() * packageItem.getNumber();
            package_kind += packageItem.getKind();
            double number = packageItem.getNumber();
            package_amount += number * packageItem.getPackagePrice();
        }
        packageInfo.put("package_kind", package_kind);
        packageInfo.put("package_number", package_number);
        packageInfo.put("package_amount", package_amount);
    }

    /**
     * 总价格
     *
     * @param items
     *         集合
     */
    private Map calculateCartTotals(List<Map<String, String>> items) {
        // Pieces come from the presenter's count for each price_id in cartItems, not from the
        // item's own number; price comes from calculatePrice. Both are stored as Double under
        // "number" and "price".
        double number = 0, price = 0;
        for (Map<String, String> item : items) {
            String units = item.get("units");
            String _number = item.get("number");
            String price_id = item.get("price_id");
            String count = presenter.getOneGoodsCount(price_id, cartItems);
            String offerWholePrice = item.get("offer_whole_price");
            String wholePrice = item.get("whole_price");
            String conversionNumber = item.get("conversion_number");
            String stgPrice = item.get("stage_price");
            if (StringUtils.isNumeric(count)) {
                number += Double.valueOf(count);
            }
            try {
                // If the stage-price string cannot be deserialized or a price cannot be parsed,
                // the exception is caught and only that item's price is left out; its pieces are
                // still counted.
                double[] result = calculatePrice(offerWholePrice, wholePrice, units, _number, conversionNumber, (List<NOptionsResult.NumberPrice>) StringUtils.deserializeFromString(stgPrice));
                price = price + result[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Map map = new HashMap();
        map.put("price", price);
        map.put("number", number);
        return map;
    }

    /**
     * 显示满送提示
     *
     * @param price_postion
     *         当前金额
     */

    private void updateFullGiftTip(double price_postion) {
        // Treats the rules as ordered by rising buy_money: the last rule is the highest threshold,
        // and the first rule above the price is the next goal. Example: rules 100→10 and 200→30
        // with a price of 150 show a shortfall of 50 for 30 back.
        if (fullGiftRules == null || fullGiftRules.isEmpty()) {
            return;
        }
        GoodsResult.GoodsResult2.FullGiftRule last = fullGiftRules.get(fullGiftRules.size() - 1);
        if (last.getBuy_money() <= price_postion) {// 已经满足最大满足条件
            totleV.setText(getString(R.string.manzutiao_gvf) + CommonUtils.formatPrice(last.getPresent_money()));
        } else {
            for (GoodsResult.GoodsResult2.FullGiftRule fullGiftRule : fullGiftRules) {
                if (fullGiftRule.getBuy_money() > price_postion) {
                    totleV.setText(getString(R.string.huancha_kw7) + CommonUtils.formatPrice(fullGiftRule.getBuy_money() - price_postion) + getString(R.string.lifan_wv0) + CommonUtils.formatPrice(fullGiftRule.getPresent_money()));
                    return;
                }
            }
        }
    }


    /**
     * 计算单价
     */
    private double[] calculatePrice(String offerWholePrice, String wholePrice,
                                    String units, String number, String conversionNumber, List<NOptionsResult.NumberPrice> wholePrices) {
        // Returns {unit price, line total}. A null or non-numeric wholePrice makes Double.valueOf
        // throw, which calculateCartTotals catches.
        double numberDouble = 0;
        double _number = Double.valueOf(wholePrice);
        if (number != null && !"".equals(number)) {
            numberDouble = Double.valueOf(number);
        }
        double unit = 1;
        // The quantity is scaled only when the unit is set, is not "base_units" and has a numeric
        // conversion number. Example: 2 boxes with conversion 12 become 24.
        if (!StringUtils.isNullOrEmpty(units) && !units.equals("base_units")) {// 单位不为空且不是基本单位
            if (StringUtils.isNumeric(conversionNumber)) {// 该选项存在转化系数
                try {
                    unit = Double.valueOf(conversionNumber);
                } catch (Exception e) {
                    unit = 1;
                    e.printStackTrace();
                }
            } else {// 该选项不存在转化系数
                unit = 1;
            }
        } else {
            unit = 1;
        }
        if (unit != 1) {
            numberDouble = numberDouble * unit;
        }
        // Takes the first tier that holds the quantity, either closed [start, end] or open-ended
        // from start. If no tier matches, the whole price is kept. Example: tiers 1–10 at 5 and
        // 11+ at 4 with 24 pieces give {4, 96}.
        if (wholePrices != null && wholePrices.size() != 0) {// 阶梯价格有数据
            for (int i = 0; i < wholePrices.size(); i++) {
                double start = Double.valueOf(wholePrices.get(i).getStart());
                if (!StringUtils.isNullOrEmpty(wholePrices.get(i).getEnd())) {
                    double end = Double.valueOf(wholePrices.get(i).getEnd());
                    if (numberDouble >= start && numberDouble <= end) {
                        _number = Double.valueOf(wholePrices.get(i).getPrice());
                        break;
                    }
                } else {
                    if (numberDouble >= start) {
                        _number = Double.valueOf(wholePrices.get(i).getPrice());
                        break;
                    }
                }
            }
            return new double[]{_number, _number * numberDouble};
        } else {// 阶梯价格没有数据
            _number = Double.valueOf(wholePrice);
            // Without tiers, an offer price is charged per conversion unit. Example: offer 50,
            // conversion 12 and 24 pieces give 50 × 2 = 100; otherwise the result is wholePrice ×
            // quantity.
            double _price = (StringUtils.isNumeric(offerWholePrice) && StringUtils.isNumeric(conversionNumber) && Double.valueOf(conversionNumber) != 0) ? Double.valueOf(offerWholePrice) * (numberDouble / Double.valueOf(conversionNumber)) : _number * numberDouble;
            return new double[]{_number, _price};
        }
    }


    /**
     * 用户搜索 关键代码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two results: a new search keyword, and a return from the cart or the detail
        // screen (code 100).
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * 是否搜索
         */
        if (REQUEST_CODE_SEARCH == requestCode && resultCode == RESULT_OK) {
            // A new keyword clears the price, brand, tag, scan code, category and filter state;
            // collaboratorId, topicId and fullGiftId are kept and still passed to loadData.
            searchKeyword = data.getStringExtra("search");

            titleV.setVisibility(View.GONE);
            searchV.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            searchContentV.setText(searchKeyword);

            minPrice = null;
            maxPrice = null;
            brandId = null;
            tagId = null;
            searchCode = null;

            categoryId = null;
            filterParams = null;
            typeFlag = false;

            updateFilterStyle();
            // Resets the sort to the default and reloads from page 1.
            onSortChanged(R.id.comprhsv);

        } else if (100 == requestCode && resultCode == RESULT_OK) {
            // The cart may have changed on the other screen, so the badge and totals are recounted
            // from cartItems.
            refreshCartBadge(null);
        }
    }

    // 更新排序状态 及 再次加载 商品的SORT
    private void onSortChanged(int viewId) {
        // Empties the list so that the next response is page 1, then sets the chosen button's
        // colour and the arrow icon.
        page = 0;
        goodsItems.clear();

        saleSortV.setTextColor(Color.parseColor("#222222"));
        priceSortV.setTextColor(Color.parseColor("#222222"));
        comprhsvV.setTextColor(Color.parseColor("#222222"));
        Drawable rightIcon = getResources().getDrawable(R.drawable.filter_price_default);
        switch (viewId) {
            case R.id.comprhsv:
                comprhsvV.setTextColor(Color.parseColor("#ff6645"));
                sortOrder = defaultSort;
                rightIcon = getResources().getDrawable(R.drawable.filter_price_default);
                break;
            case R.id.sale_num:
                saleSortV.setTextColor(Color.parseColor("#ff6645"));
                sortOrder = saleSort;
                rightIcon = getResources().getDrawable(R.drawable.filter_price_default);
                break;
            case R.id.price_sort:
                priceSortV.setTextColor(Color.parseColor("#ff6645"));
                // The first price tap sorts by descending price, and each later tap switches
                // direction. The tag is kept while another sort is chosen, so after descending,
                // then sales, then price again, the order is ascending.
                if (priceSortV.getTag() == null) {// 默认降序
                    priceSortV.setTag(priceDescSort);
                    rightIcon = getResources().getDrawable(R.drawable.filter_price_down);
                } else {
                    if (priceSortV.getTag().toString().equals(priceDescSort)) {
                        priceSortV.setTag(priceAscSort);
                        rightIcon = getResources().getDrawable(R.drawable.filter_price_up);
                    } else {
                        priceSortV.setTag(priceDescSort);
                        rightIcon = getResources().getDrawable(R.drawable.filter_price_down);
                    }
                }
                sortOrder = priceSortV.getTag().toString();
                break;

            default:
                break;
        }

        // Every sort choice resets the icon on the price button, showing the arrow only for a
        // price sort.
        rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
        priceSortV.setCompoundDrawables(null, null, rightIcon, null);
        loadGoods(true);
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same cart submission as the back button.
        back();
    }

    @Override
    protected void onPause() {
        // Emptying the package cache makes the next totals update read package data again.
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
        packageInfo.clear();
    }

    /**
     * 返回
     */
    private void back() {
        // Signed-in users hand their unsubmitted cart items to the presenter and the activity is
        // not finished here; only visitors finish directly.
        if (!ConfigHelper.isVisitor()) {
            presenter.submitToCart(this, presenter.getAllItemsNoSubmit(cartItems));
        } else {
            finish();
        }
    }


    @Override
    public void showOptions(NOptionsResult.NOptionsData nOptionsData) {
        Set<String> keys = nOptionsData.getSecond_option().keySet();
        for (String key : keys) {
            List<NOptionsResult.NOptions> NOptionsList = (List<NOptionsResult.NOptions>) (List) nOptionsData.getSecond_option().get(key);
            for (int i = 0; i < NOptionsList.size(); i++) {
                String price_id = NOptionsList.get(i).getPrice_id();
                SimpleCartItem cartItem = presenter.getOneGoodsSingle(price_id, cartItems);
                if (cartItem != null) {
                    NOptionsList.get(i).setCar_num(cartItem.getNumber());
                    NOptionsList.get(i).setUnits(cartItem.getUnits());
                }
            }

        }
        // The dialog reports through dialogCallback; tag 9999 adds the chosen quantities to the
        // cart.
        NewAdd2SPCDialog2 dialog = new NewAdd2SPCDialog2(nOptionsData, dialogCallback,
                this, R.style.Dialog_Fullscreen);
        dialog.show();
    }

    @Override
    public void showGoods(GoodsResult.GoodsResult2 data) {
        // Re-enables load-more, which setupLayoutObserver may have turned off, and stops the
        // refresh spinner.
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadmore(true);
            refreshLayout.finishRefreshing();
        }

        // 无商品数据T_T
        if (ListUtils.isNullOrEmpty(data.getList()) && goodsItems.size() <= 0) {
            // Removing the adapter clears any rows still shown, because nothing has been loaded.
            goodsRV.setAdapter(null);
            noResultV.setVisibility(View.VISIBLE);

        } else {
            noResultV.setVisibility(View.GONE);


            // 扫码搜索只有一个结果时直接进入商品详情
            if (!StringUtils.isNullOrEmpty(searchCode) && data.getList() != null && data.getList().size() == 1) {
                GoodsItem goods = data.getList().get(0);
                Intent intent = new Intent(GoodsListActivity.this, NewGoodsDetailActivity.class);
                intent.putExtra("goodsItemId", goods.getGoods_id());
                intent.putExtra("full_gift_id", fullGiftId);
                intent.putExtra("isNoGoods", goods.getIs_out_of_stock());
                AppHelper.startActivityWithRightSlide(intent, this);

                if (!StringUtils.isNullOrEmpty(searchCode)) {
                    finish();
                }
            }

            // Reads the display type for each response, so a type saved by the show-type button
            // takes effect on the next page 1.
            showType = PreferenceUtils.getInt(getApplicationContext(), "showType");

            // Only the value "T" marks the last page.
            reachedEnd = "T".equals(data.getIs_end());// 判断是否是最后一页end为T

            // The server's page replaces the local counter, and the page-1 check below depends on
            // it.
            page = NumberUtils.parseInteger(data.getCpage()).intValue();
            // The old size is where the new rows start, used for the range notify below.
            int insertStart = goodsItems.size();
            // The presenter merges cart quantities into the new goods before they are appended.
            goodsItems.addAll(presenter.applyCartToGoods(data.getList(), cartItems));
            // Page 1 rebuilds the layout manager and adapter. Type 0 is a small-image list, 1 a
            // no-image list and 2 a two-column grid; only types 0 and 2 add the spacing
            // decoration.
            if (page == 1) {
                goodsRV.removeItemDecoration(itemDecoration);
                if (showType == 0) {
                    goodsRV.addItemDecoration(itemDecoration);
                    goodsRV.setLayoutManager(new DHBLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    adapter = new GoodsListSmImgAdapter(goodsItems);
                    ((GoodsListSmImgAdapter) adapter).setShowFooter(reachedEnd);
                    ((GoodsListSmImgAdapter) adapter).setItemClickListener(bigImgListener);
                    ((GoodsListSmImgAdapter) adapter).setBackTopListener(smImgListener);
                } else if (showType == 1) {
                    goodsRV.setLayoutManager(new DHBLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    adapter = new GoodsListNoImgAdapter(goodsItems);
                    ((GoodsListNoImgAdapter) adapter).setShowFooter(reachedEnd);
                    ((GoodsListNoImgAdapter) adapter).setBigImgListener(bigImgListener);
                    ((GoodsListNoImgAdapter) adapter).setSmImgListener(smImgListener);
                } else if (showType == 2) {
                    goodsRV.addItemDecoration(itemDecoration);
                    goodsRV.setLayoutManager(new DHBGridLayoutManager(this, 2));
                    adapter = new GoodsListBigImgAdapter(goodsItems);
                    ((GoodsListBigImgAdapter) adapter).setHasFooter(reachedEnd);
                    ((GoodsListBigImgAdapter) adapter).setItemClickListener(bigImgListener);
                    ((GoodsListBigImgAdapter) adapter).setFooterClickListener(smImgListener);
                }

                updateShowTypeIcon();
                // The icon is updated first, then the new adapter is attached to the shared
                // goodsItems list.
                goodsRV.setAdapter(adapter);
            } else {

                // Later pages keep the adapter, update its footer flag and insert only the new
                // range. Example: 30 existing rows plus 30 new rows give
                // notifyItemRangeInserted(30, 30).
                if (showType == 0) {
                    ((GoodsListSmImgAdapter) adapter).setShowFooter(reachedEnd);
                } else if (showType == 1) {
                    ((GoodsListNoImgAdapter) adapter).setShowFooter(reachedEnd);
                } else if (showType == 2) {
                    ((GoodsListBigImgAdapter) adapter).setHasFooter(reachedEnd);
                }
                adapter.notifyItemRangeInserted(insertStart, goodsItems.size() - insertStart);// 局部刷新新加入的数据
            }

            // 更新 SpanSizeLookup
            if (reachedEnd) {
                // The footer only exists after the last page, so the grid span rule is needed only
                // then.
                updateSpanLookup();
            }
            // 监听 GlobalLayoutChange
            setupLayoutObserver();
        }
        // 配置满送


        if (page == 1 && fullGiftId != null) {
            // When rules exist, applyFullGiftRules posts the totals refresh itself; other
            // responses post it here so that the new rows get their cart state.
            applyFullGiftRules(data);
        }else {
            EventInfo eventInfo = new EventInfo(null);
            EventBusUtils.post(eventInfo);
        }
        // The overlay is hidden and the icon position stored before loading is cleared, so another
        // request can only start after the view is ready.
        transV.setVisibility(View.GONE);
        // Stores the icon's window position for the add-to-cart animation, reading it after the
        // list has changed.
        iconLayout.getLocationInWindow(iconLocation);
        loading = false;
    }

    /**
     * Shows the icon for the current display type; an unknown type keeps the small-image icon.
     */
    private void updateShowTypeIcon() {
        int imgResId = R.drawable.topbar_img_list_black;
        switch (showType) {
            case 0:
                imgResId = R.drawable.topbar_img_list_black;
                break;
            case 1:
                imgResId = R.drawable.topbar_list_black;
                break;
            case 2:
                imgResId = R.drawable.topbar_img_black;
                break;
        }
        showTypeV.setImageResource(imgResId);
    }

    /**
     * Only the grid needs this: the footer spans both columns and every other position takes one
     * column.
     */
    private void updateSpanLookup() {
        if (adapter instanceof GoodsListBigImgAdapter) {
            ((DHBGridLayoutManager) goodsRV.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (((GoodsListBigImgAdapter) adapter).isFooterPosition(position)) {
                        return ((DHBGridLayoutManager) goodsRV.getLayoutManager()).getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    /**
     * A one-time listener that removes itself after the first layout pass that follows an adapter
     * or page change.
     */
    private void setupLayoutObserver() {
        // 布局完成后根据第一个可见项决定是否显示回到顶部
        goodsRV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // With no adapter, there is nothing to update, so the listener only removes
                // itself.
                if (adapter == null) {
                    goodsRV.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    return;
                }

                RecyclerView.LayoutManager layoutManager1 = goodsRV.getLayoutManager();
                int firstPos = 0;
                // GridLayoutManager extends LinearLayoutManager, so grids take the first branch;
                // any other manager leaves firstPos at 0.
                if (layoutManager1 instanceof GridLayoutManager) {
                    firstPos = ((GridLayoutManager) layoutManager1).findFirstVisibleItemPosition();
                } else if (layoutManager1 instanceof LinearLayoutManager) {
                    firstPos = ((LinearLayoutManager) layoutManager1).findFirstVisibleItemPosition();
                }
                // The back-to-top footer is shown only when the last page is loaded and the list
                // is scrolled away from the top. Load-more is then turned off and the footer
                // position at goodsItems.size() is notified.
                if (firstPos != 0 && reachedEnd) {
                    if (adapter instanceof GoodsListBigImgAdapter) {
                        ((GoodsListBigImgAdapter) adapter).setFooterVisible(true);
                    }
                    if (adapter instanceof GoodsListNoImgAdapter) {
                        ((GoodsListNoImgAdapter) adapter).setBackTopEnabled(true);
                    }
                    if (adapter instanceof GoodsListSmImgAdapter) {
                        ((GoodsListSmImgAdapter) adapter).setShowBackTop(true);
                    }
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadmore(false);
                    }

                    adapter.notifyItemInserted(goodsItems.size());
                } else {
                    if (adapter instanceof GoodsListBigImgAdapter) {
                        ((GoodsListBigImgAdapter) adapter).setFooterVisible(false);
                    }
                    if (adapter instanceof GoodsListNoImgAdapter) {
                        ((GoodsListNoImgAdapter) adapter).setBackTopEnabled(false);
                    }
                    if (adapter instanceof GoodsListSmImgAdapter) {
                        ((GoodsListSmImgAdapter) adapter).setShowBackTop(false);
                    }
                }
                goodsRV.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * @param data 满送规则
     */
    private void applyFullGiftRules(GoodsResult.GoodsResult2 data) {
        // Only called for page 1 in full-gift mode. The title shows the first rule's threshold and
        // gift amount.
        fullGiftRules = data.getFull_gift_rule();
        if (fullGiftRules != null && fullGiftRules.size() > 0) {
            titleV.setText(getString(R.string.yixiashang_b4d) + CommonUtils.formatPrice(fullGiftRules.get(0).getBuy_money()) + getString(R.string.fan_r0j) + CommonUtils.formatPrice(fullGiftRules.get(0).getPresent_money()));
            titleV.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimenPixelById(R.dimen.dimen_29_dip));
            totleV.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimenPixelById(R.dimen.dimen_20_dip));

            searchV.setVisibility(View.GONE);

            // Example: cart_total 500 and full_gift_total 450 give a discountAmount of 50, which
            // is subtracted from every total shown later.
            discountAmount = NumberUtils.parseDouble(data.getCart_total()) - NumberUtils.parseDouble(data.getFull_gift_total());
            mTottext.setText(getString(R.string.xiaoji_qsp));

            EventInfo eventInfo2 = new EventInfo(null);
            // Posted so that the totals are recomputed with the new discount and rules.
            EventBusUtils.post(eventInfo2);

        } else {
            // Without rules, the title, text sizes and search button go back to their normal
            // state.
            titleV.setText(getString(R.string.quanbushangpin_s02));
            titleV.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimenPixelById(R.dimen.dimen_33_dip));
            totleV.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimenPixelById(R.dimen.dimen_24_dip));
            searchV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showScreening(ScreeningItemResult.ScreeningData screeningData) {
        GoodsFilterDialog gfd = new GoodsFilterDialog(this, R.style.Translucent_NoTitle,
                screeningData, filterParams, dialogCallback);
        gfd.setAnimation(R.style.dialog_anim);
        gfd.show();
    }

    /**
     * Set by the cart broadcast in full-gift mode and read in onResume to reload the list.
     */
    private boolean pendingRefresh;

    @Override
    public void stopLoading() {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefreshing();
        transV.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        presenter.saveCartAndSelect(cartItems);
        finish();
    }


    /**
     * 商品列表项操作
     */
    private GoodsListBigImgAdapter.ItemClickListener bigImgListener = new GoodsListBigImgAdapter.ItemClickListener() {
        @Override
        public void onAction(int tag, int position, Object data, View view) {
            switch (tag) {
                /**
                 * 加载商品规格
                 */
                case 100:
                    // The selected goods id makes the refresh after the dialog update only this
                    // row.
                    selectedGoodsId = goodsItems.get(position).getGoods_id();
                    presenter.loadMultOptions(GoodsListActivity.this, data.toString());
                    break;
                /**
                 * 加入购物车
                 */
                case 200:
                    // Records the row so that refreshCartBadge updates only this row after the
                    // add.
                    selectedGoodsId = goodsItems.get(position).getGoods_id();
                    Map addedItem = (Map) data;
                    LogUtils.debug("onBack", "cvsNumber.priceId--->" + (String) addedItem.get("priceId") + ", " + (String) addedItem.get("cvsNumber"));

                    // Copies the adapter's camelCase keys into the underscore keys used by cart
                    // entries.
                    List<Map<String, String>> items = new ArrayList<>();
                    Map item = new HashMap<>();
                    item.put("price_id", addedItem.get("priceId"));
                    item.put("goods_id", addedItem.get("goodsId"));
                    item.put("number", addedItem.get("number"));
                    item.put("units", addedItem.get("units"));
                    item.put("options_id", addedItem.get("optionsId"));
                    item.put("offer_whole_price", addedItem.get("offer_whole_price"));
                    item.put("price", addedItem.get("price"));
                    item.put("cvsNumber", addedItem.get("cvsNumber"));
                    item.put("hasStgPrice", addedItem.get("hasStgPrice"));
                    item.put("stgPrice", addedItem.get("stgPrice"));
                    items.add(item);

                    EventIMData imData = new EventIMData(items);
                    // 主界面
                    if (adapter instanceof GoodsListBigImgAdapter) {
                        imData.setTypeControl(1);
                    } else {
                        imData.setTypeControl(2);
                    }
                    imData.setGoodsId((String) addedItem.get("goodsId"));
                    imData.setTypeFrom(2);
                    // Delivered at once on the main thread, so cartItems already holds the change
                    // when the count is read below.
                    EventBusUtils.post(imData);

                    if (selectedGoodsId != null) {

                        // Compares the row's recorded number with the newly set number. Example: 3
                        // recorded and 5 set plays the animation; 5 recorded and 4 set only
                        // refreshes.
                        String inventoryNumber = goodsItems.get(position).getNumber();
                        double _inventoryNumber = StringUtils.isNumeric(inventoryNumber) ? Double.valueOf(inventoryNumber) : 0;
                        String addedNumber = (String) item.get("number");
                        double _addedNumber = StringUtils.isNumeric(addedNumber) ? Double.valueOf(addedNumber) : 0;
                        if (_inventoryNumber >= _addedNumber) {// 数量没有增加时不播放动画
                            // The cart count is written to the shared config when it exists, and
                            // the badge background changes once the count reaches 10.
                            int cartCount = presenter.getImOptionsCount(cartItems);
                            if (DhbApplication.config != null) {
                                DhbApplication.config.setCart_count(String.valueOf(cartCount));
                            }
                            if (cartCount >= 10) {
                                cartCountV.setBackgroundResource(R.drawable.num_yellow1);
                            } else {
                                cartCountV.setBackgroundResource(R.drawable.num_yellow);

                            }
                            refreshCartBadge(null);// 刷新购物车数量
                        } else {
                            // Animates from the tapped view to iconLocation, then does the same
                            // count and badge update once the animation ends.
                            CartGoodsManager.animateAddToCartFrom(iconLocation, view, iconLayout, rootLayout, getApplicationContext(), new CartGoodsManager.AnimationCallback() {
                                @Override
                                public void onFinished() {
                                    int cartCount = presenter.getImOptionsCount(cartItems);
                                    if (DhbApplication.config != null) {
                                        DhbApplication.config.setCart_count(String.valueOf(cartCount));
                                    }
                                    if (cartCount >= 10) {
                                        cartCountV.setBackgroundResource(R.drawable.num_yellow1);
                                    } else {
                                        cartCountV.setBackgroundResource(R.drawable.num_yellow);

                                    }
                                    refreshCartBadge(null);// 刷新购物车数量
                                }
                            });
                        }
                    }
                    break;
                /**
                 * 加入购物车，不播放动画
                 */
                case 400:
                    // Same bookkeeping as tag 200 with control type 3, and the counts are
                    // refreshed straight away.
                    selectedGoodsId = goodsItems.get(position).getGoods_id();
                    Map addedItem2 = (Map) data;
                    List<Map<String, String>> items2 = new ArrayList<>();
                    Map item2 = new HashMap<>();
                    item2.put("price_id", addedItem2.get("priceId"));
                    item2.put("goods_id", addedItem2.get("goodsId"));
                    item2.put("number", addedItem2.get("number"));
                    item2.put("units", addedItem2.get("units"));
                    item2.put("options_id", addedItem2.get("optionsId"));
                    item2.put("offer_whole_price", addedItem2.get("offer_whole_price"));
                    item2.put("price", addedItem2.get("price"));
                    item2.put("cvsNumber", addedItem2.get("cvsNumber"));
                    item2.put("hasStgPrice", addedItem2.get("hasStgPrice"));
                    item2.put("stgPrice", addedItem2.get("stgPrice"));
                    items2.add(item2);
                    EventIMData imData2 = new EventIMData(items2);
                    imData2.setTypeControl(3);
                    imData2.setTypeFrom(2);
                    imData2.setGoodsId((String) addedItem2.get("goodsId"));

                    EventBusUtils.post(imData2);

                    if (selectedGoodsId != null) {
                        int cartCount = presenter.getImOptionsCount(cartItems);
                        if (DhbApplication.config != null) {
                            DhbApplication.config.setCart_count(String.valueOf(cartCount));
                        }
                        if (cartCount >= 10) {
                            cartCountV.setBackgroundResource(R.drawable.num_yellow1);
                        } else {
                            cartCountV.setBackgroundResource(R.drawable.num_yellow);

                        }
                        refreshCartBadge(null);// 刷新购物车数量
                    }
                    break;
                /**
                 * 商品详情页面
                 */
                case 300:

                    // Posted first so cartItems is passed to saveCartToDb before the detail screen
                    // opens.
                    EventDBData dbData = new EventDBData(null);
                    EventBusUtils.post(dbData);
                    selectedGoodsId = goodsItems.get(position).getGoods_id();
                    GoodsItem goodsItem = goodsItems.get(position);
                    // 商品详情

                    Intent intent = new Intent(GoodsListActivity.this, NewGoodsDetailActivity.class);
                    intent.putExtra("full_gift_id", fullGiftId);
                    if (data instanceof String) {
                        intent.putExtra("name", (String) data);
                    }
                    if (view instanceof ImageView) {
                        ImageView img = (ImageView) view;
                        // Enables the drawing cache so that getDrawingCache returns a bitmap to
                        // store in AppHelper.cachedBitmap.
                        img.setDrawingCacheEnabled(true);
                        //图片放入全局缓存中以便图片放大功能能获取
                        AppHelper.cachedBitmap = img.getDrawingCache();
                    }
                    intent.putExtra("goodsItemId", goodsItem.getGoods_id());
                    intent.putExtra("isNoGoods", goodsItem.getIs_out_of_stock());
                    // Request code 100 makes onActivityResult refresh the badge when the detail
                    // screen returns OK.
                    AppHelper.startActivityForResultWithAnim(intent, GoodsListActivity.this, 100);
                    break;
            }
        }
    };


    /**
     * smImgListener 事件监听
     */

    private GoodsListSmImgAdapter.BackTopListener smImgListener = new GoodsListSmImgAdapter.BackTopListener() {
        @Override
        public void onBackTop() {
            goodsRV.smoothScrollToPosition(0);
        }
    };


    /**
     * Handles every clickable view registered in initViews, telling them apart by view id.
     */
    private class BtnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                /**
                 * 后退
                 */
                case R.id.goodslist_back:
                    back();
                    break;
                /**
                 * 搜索
                 */
                case R.id.search:
                    // Hands cartItems to saveCartToDb before opening search.
                    presenter.saveCartToDb(cartItems);
                    startActivity(new Intent(GoodsListActivity.this, SearchActivity.class));
                    break;
                /**
                 * 切换显示方式
                 */
                case R.id.show_type:
                    // Does nothing while the list is empty, because there is no child to keep the
                    // scroll position from.
                    if (goodsItems == null || goodsItems.size() == 0) {
                        return;
                    }
                    // Takes the adapter position of the first attached child so that the same row
                    // stays in view after the layout changes.
                    View v2 = goodsRV.getLayoutManager().getChildAt(0);
                    int pos = goodsRV.getLayoutManager().getPosition(v2);
                    goodsRV.removeItemDecoration(itemDecoration);
                    // Cycles the display type 0 → 1 → 2 → 0; the new adapter starts with its
                    // back-to-top footer hidden.
                    if (showType == 0) {
                        showType = 1;
                        goodsRV.setLayoutManager(new DHBLinearLayoutManager(GoodsListActivity.this, LinearLayoutManager.VERTICAL, false));
                        adapter = new GoodsListNoImgAdapter(goodsItems);
                        ((GoodsListNoImgAdapter) adapter).setShowFooter(reachedEnd);
                        ((GoodsListNoImgAdapter) adapter).setBackTopEnabled(false);
                        ((GoodsListNoImgAdapter) adapter).setBigImgListener(bigImgListener);
                        ((GoodsListNoImgAdapter) adapter).setSmImgListener(smImgListener);
                    } else if (showType == 1) {
                        goodsRV.addItemDecoration(itemDecoration);
                        showType = 2;
                        goodsRV.setLayoutManager(new DHBGridLayoutManager(GoodsListActivity.this, 2));
                        adapter = new GoodsListBigImgAdapter(goodsItems);
                        ((GoodsListBigImgAdapter) adapter).setHasFooter(reachedEnd);
                        ((GoodsListBigImgAdapter) adapter).setFooterVisible(false);
                        ((GoodsListBigImgAdapter) adapter).setItemClickListener(bigImgListener);
                        ((GoodsListBigImgAdapter) adapter).setFooterClickListener(smImgListener);
                    } else if (showType == 2) {
                        goodsRV.addItemDecoration(itemDecoration);
                        showType = 0;
                        goodsRV.setLayoutManager(new DHBLinearLayoutManager(GoodsListActivity.this, LinearLayoutManager.VERTICAL, false));
                        adapter = new GoodsListSmImgAdapter(goodsItems);
                        ((GoodsListSmImgAdapter) adapter).setShowFooter(reachedEnd);
                        ((GoodsListSmImgAdapter) adapter).setShowBackTop(false);
                        ((GoodsListSmImgAdapter) adapter).setItemClickListener(bigImgListener);
                        ((GoodsListSmImgAdapter) adapter).setBackTopListener(smImgListener);

                    }

                    updateShowTypeIcon();
                    goodsRV.setAdapter(adapter);

                    // The span rule and layout observer are set up again because the layout
                    // manager and adapter were replaced.
                    if (reachedEnd) {
                        updateSpanLookup();
                    }
                    setupLayoutObserver();
                    goodsRV.getLayoutManager().scrollToPosition(pos);
                    // Saved so that showGoods uses the same display type on the next page 1.
                    PreferenceUtils.putInt(getApplicationContext(), "showType", showType);
                    break;
                /**
                 * 搜索
                 */
                case R.id.search_layout:
                    startActivity(new Intent(GoodsListActivity.this, SearchActivity.class));
                    break;
                // Clears the search and filter state and reloads with the default sort;
                // categoryId, collaboratorId and topicId are not cleared here.
                case R.id.cl_icon:
                    titleV.setVisibility(View.VISIBLE);
                    searchV.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                    minPrice = null;
                    maxPrice = null;
                    brandId = null;
                    tagId = null;
                    searchCode = null;
                    searchKeyword = null;
                    filterParams = null;
                    typeFlag = false;
                    titleV.setText(getString(R.string.quanbushangpin_s02));
                    updateFilterStyle();
                    onSortChanged(R.id.comprhsv);
                    break;
                case R.id.comprhsv:
                case R.id.sale_num:
                case R.id.price_sort:
                    // A tap during scrolling only stops the scroll; the sort changes on a tap
                    // while the list is idle.
                    if (goodsRV.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        AnimationUtils2.cancelScrolling(goodsRV);
                    } else {
                        onSortChanged(v.getId());
                    }
                    break;
                case R.id.goods_order_c:
                    // Asks the presenter for filter options that match the current keyword,
                    // supplier and category.
                    presenter.loadScreeningData(GoodsListActivity.this, searchKeyword, collaboratorId, categoryId);
                    break;
                case R.id.add_layout:
                    // Visitors get the visitor prompt; other users first hand cartItems to
                    // saveCartToDb, then the cart opens with request code 100.
                    if (ConfigHelper.isVisitor()) {
                        ConfigHelper.showVisitor(GoodsListActivity.this);
                    } else {
                        presenter.saveCartToDb(cartItems);
                        Intent intent = new Intent(GoodsListActivity.this, CartActivity.class);
                        AppHelper.startActivityForResultWithAnim(intent, GoodsListActivity.this, 100);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
