/*
 * Builds and runs the category screen. It can show one of three layouts inside rootLayout: a
 * single page with a grouped category list and a paged goods list (showLevelOne), a two-pane
 * parent/child category list (showLevelTwo), or a tree list (showLevelThree). In the single-page
 * layout, loadGoods guards against overlapping or finished paging, advances pageNo, turns
 * filterParams into request fields and passes them to the presenter with sortKey and categoryId.
 * Results return through appendGoods or onRequestFailed. Cart quantities live in the shared
 * cartItems map, which is updated from event-bus events, a cart broadcast and dialog callbacks,
 * and saved on pause or hide. selectedGoodsId picks the goods row that showItems, setViewText and
 * bindItem act on.
 */
package com.rs.dhb.categry.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.BaseLevelAdapter;
import com.rs.dhb.base.adapter.Category3Level1Adapter;
import com.rs.dhb.base.adapter.Category3Level2Adapter;
import com.rs.dhb.base.adapter.Category5Adapter;
import com.rs.dhb.base.adapter.CategoryAdapter2;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.GoodsListSmImgAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.categry.presenter.CategoryPresenterImpl;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.categry.model.ItemData;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.EventDBData;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.EventInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.view.GroupListView;
import com.rs.dhb.view.HorizontalDividerItemDecoration;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.dhb.view.GoodsFilterDialog;
import com.rs.dhb.view.other.FullyLinearLayoutManager;
import com.rs.dhb.categry.view.CategoryView;
import com.zenvidex.dhbplugin.anim.AnimationUtils2;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.common.BroadcastHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartGoodsManager;
import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类
 */
public class CategoryFragment extends DHBFragment implements BaseLevelAdapter.OnItemClickListener, CategoryView {
    /**
     * Used as the page name for the MobclickAgent start and end calls in onResume and onPause.
     */
    public static final String TAG = "CategoryFragment";
    /**
     * ButterKnife binds this container in onCreateView. Each showLevel method inflates its own
     * layout and adds it here.
     */
    @BindView(R.id.root)
    FrameLayout rootLayout;
    private RecyclerView leftRecycler;
    private RecyclerView rightRecycler;
    private View level3View;
    /**
     * Left-pane data of the two-pane layout. adapterViewClicked reads it by the tapped position.
     */
    private List<CategoryResult.CategoryItem> firstCategories;
    /**
     * Children of the selected parent, looked up in categoryData.second_category by the parent's
     * category_id. Case 2 of adapterViewClicked indexes into it.
     */
    private List<CategoryResult.CategoryItem> secondCategories;
    private CategoryResult.CategoryData categoryData;
    private Category3Level1Adapter level1Adapter;
    private Category3Level2Adapter level2Adapter;
    private TextView seeAllText;
    private RelativeLayout giftLayout;
    /**
     * showLevelOne and showLevelTwo both reassign the gift views from their own layout, so
     * showSubCategory writes to whichever layout was inflated last.
     */
    private TextView giftNameText, giftTipText;
    private RecyclerView category5Recycler;
    private RecyclerView goodsRecycler;
    private ImageView noDataImage;
    private TwinklingRefreshLayout refreshLayout;
    private GoodsListSmImgAdapter goodsAdapter;
    /**
     * Collects goods across pages and is cleared only by refreshGoods. On page one the adapter is
     * built over this same list, so later pages only append to it and notify the inserted range.
     */
    private List<GoodsItem> goodsList;
    private ScrollView scrollView;
    private TextView goodsOrderText, priceSortText, saleNumText, comprehensiveText;
    /**
     * Made visible by loadGoods before each request. appendGoods hides it on a non-empty result,
     * and onRequestFailed hides it on failure.
     */
    private View transView;
    /**
     * The sort constants are "field,direction" strings, and one of them is copied into sortKey.
     * loadGoods recomputes the five filter fields from filterParams on every call. categoryId is
     * set when a level-one category is tapped.
     */
    private String orderNumDescSort = "order_num,desc", saleNumDescSort = "sale_num,desc",
            wholePriceDescSort = "whole_price,desc", wholePriceAscSort = "whole_price,asc",
            sortKey, collaboratorId = null, filterId = null, minPrice = null, maxPrice = null, brandId = null, categoryId = null;
    /**
     * pageNo is the last page requested. loadGoods increments it before the request, so after
     * refreshGoods sets it to 0 the first request is page 1. onRequestFailed steps it back by one.
     */
    private int pageNo = 0, pageSize = 30;
    private String selectedGoodsId;
    /**
     * loading blocks overlapping requests. endReached becomes true when a response's is_end equals
     * "T", and then stops further loads while the list has rows.
     */
    private boolean loading = false, endReached = false;
    /**
     * Lets showLevelTwo fill the right pane with the first parent's children only on its first
     * call. It is cleared even when that pane ends up hidden.
     */
    private boolean firstLoad = true;
    /**
     * Filter choices returned through callback case 300, read by the keys price1, price2, id,
     * brand and collaborator_id. Null means no filter.
     */
    private Map<String, String> filterParams;
    /**
     * Shared cart state passed to every presenter cart method. loadGoods replaces it whole with
     * presenter.loadCart() when it is null or empty.
     */
    private Map<String, SimpleCartItem> cartItems = new HashMap<>();

    private CategoryPresenterImpl presenter;

    /**
     * Passed to the option dialog and the filter dialog. typeFrom decides how result is cast.
     */
    private TimedCallback callback = new TimedCallback() {
        @Override
        public void callBack(int typeFrom, Object result) {
            switch (typeFrom) {
                // The result is the new filter map. The filter header is recoloured (groupId 0
                // with screening true), the presenter refresh runs, and then goods reload.
                case 300:
                    filterParams = (Map<String, String>) result;
                    presenter.setItemChecked(0, true);
                    presenter.refresh();
                    loadGoods(true);
                    break;
                // The result is a list of cart rows. It is re-posted as EventIMData with control 2
                // and from 2, which this fragment's onCartEvent subscribes to, followed by an
                // EventInfo that onEventInfo handles.
                case 9999:
                    List<Map<String, String>> beans = (List<Map<String, String>>) result;
                    EventIMData imData = new EventIMData(beans);
                    imData.setTypeControl(2);
                    imData.setTypeFrom(2);
                    // With a null or empty list the event carries no goods id.
                    if (beans != null) {
                        if (!beans.isEmpty()) {
                            String goodsId = beans.get(0).get("goods_id");
                            imData.setGoodsId(goodsId);
                        }
                    }
                    EventBusUtils.post(imData);
                    EventBusUtils.post(new EventInfo(null));
                    break;
            }
        }
    };

    /**
     * Scrolls the outer ScrollView rather than the goods list, because appendGoods turns off
     * nested scrolling and the list sits inside that ScrollView.
     */
    private GoodsListSmImgAdapter.BackTopListener smImgListener = new GoodsListSmImgAdapter.BackTopListener() {
        @Override
        public void onBackTop() {
            scrollView.scrollTo(0, 0);
        }
    };
    /**
     * Handles taps inside goods rows; appendGoods attaches it to the goods adapter.
     */
    private GoodsListBigImgAdapter.ItemClickListener bigImgListener = new GoodsListBigImgAdapter.ItemClickListener() {
        @Override
        public void onAction(int viewId, int position, Object result, View v) {
            // Drops a tap whose position no longer exists in goodsList, for example after a
            // refresh cleared it, and shows a toast instead.
            if (ListUtils.isEmpty(goodsList) || goodsList.size() <= position) {
                ToastUtils.showToast(getActivity(), getString(R.string.shangpinxin_fqk));
                return;
            }

            // Cart button: the tapped row becomes selectedGoodsId and the presenter loads that
            // goods' options, passing result as a string.
            if (viewId == GoodsListSmImgAdapter.CODE_CART_CLICK) {
                d.c("onBack", getString(R.string.dianjile_sdc) + position);
                selectedGoodsId = goodsList.get(position).getGoods_id();
                presenter.loadOptions(CategoryFragment.this, result.toString());
            } else if (viewId == GoodsListSmImgAdapter.CODE_NUM_CHANGE) {
                d.c("onBack", getString(R.string.dianjile_jq0) + position);
                Map map = (Map) result;
                selectedGoodsId = goodsList.get(position).getGoods_id();
                List<Map<String, String>> beans = new ArrayList<>();
                Map bean = new HashMap<>();
                bean.put("price_id", map.get("priceId"));
                bean.put("goods_id", map.get("goodsId"));
                bean.put("number", map.get("number"));
                bean.put("units", map.get("units"));
                bean.put("options_id", map.get("optionsId"));
                bean.put("price", map.get("price"));
                bean.put("cvsNumber", map.get("cvsNumber"));
                bean.put("hasStgPrice", map.get("hasStgPrice"));
                bean.put("stgPrice", map.get("stgPrice"));
                beans.add(bean);

                EventIMData eventIMData = new EventIMData(beans);
                eventIMData.setTypeControl(2);
                eventIMData.setTypeFrom(2);
                eventIMData.setGoodsId((String) map.get("goodsId"));
                EventBusUtils.post(eventIMData);

                // Runs after the cart event is posted. setViewText plays the add-to-cart animation
                // only when the count grew.
                presenter.setViewText(v, (String) map.get("number"));
                // onEventInfo answers this by asking the presenter to redraw counts with a null
                // list.
                EventBusUtils.post(new EventInfo(null));
            } else {
                // Any other tap records the row and goes through presenter.bindItem, which leads
                // to this fragment's bindItem opening the detail screen.
                selectedGoodsId = goodsList.get(position).getGoods_id();
                presenter.bindItem(result, v);
            }
        }
    };

    /**
     * Receives the "com.cart.numList" broadcast registered in onCreateView.
     */
    BroadcastReceiver cartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals("com.cart.numList")) {
                    // Clearing the selection makes findGoodsPosition return -1, so showItems takes
                    // its whole-list branch for itemList.
                    selectedGoodsId = null;
                    List<Map<String, String>> itemList = (List<Map<String, String>>) intent.getSerializableExtra("data");
                    presenter.showItems(itemList);

                    EventIMData imData = new EventIMData(itemList);
                    imData.setTypeControl(2);
                    // typeFrom 1 tags this event as coming from the broadcast, unlike the 2 used
                    // by the dialog and row paths.
                    imData.setTypeFrom(1);
                    imData.setGoodsId(null);
                    EventBusUtils.post(imData);
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then binds rootLayout from it.
        View mView = inflater.inflate(R.layout.fgm_category, null);
        ButterKnife.bind(this, mView);
        // This broadcast registration and the event-bus registration are undone in onDestroy.
        BroadcastHelper.register(getContext(), "com.cart.numList", cartReceiver);
        EventBusUtils.register(this);
        goodsList = new ArrayList<>();
        // The presenter must exist before loadCategory and before any listener fires, since every
        // handler calls it.
        presenter = new CategoryPresenterImpl(this);
        presenter.loadCategory(this);
        return mView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding submits and saves the cart. Showing again clears loading so the next loadGoods
        // call is not skipped.
        if (hidden) {
            back();
        } else {
            loading = false;
        }
    }

    private void back() {
        // Submits only the items the presenter finds unsubmitted in cartItems, then saves the map.
        presenter.submitCart(this, presenter.getUnsubmittedItems(cartItems));
        presenter.saveAndSelect(cartItems);
    }

    /**
     * Must run after showLevelOne has assigned refreshLayout, the sort text views and
     * goodsRecycler, which it dereferences.
     */
    private void initRefreshAndListeners() {
        refreshLayout.setHeaderView(new SinaRefreshView(getContext()));
        refreshLayout.setBottomView(new LoadingView(getContext()));
        refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down refresh calls presenter.refresh and then asks loadGoods for the next
                // page.
                presenter.refresh();
                loadGoods(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // loadGoods returns early once endReached is set and rows exist, so in that case
                // both indicators are stopped here instead of waiting for a response.
                loadGoods(true);
                if (endReached) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
            }
        });
        SortClickListener clickListener = new SortClickListener();
        goodsOrderText.setOnClickListener(clickListener);
        priceSortText.setOnClickListener(clickListener);
        saleNumText.setOnClickListener(clickListener);
        comprehensiveText.setOnClickListener(clickListener);

        goodsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Zero is RecyclerView.SCROLL_STATE_IDLE; any other state counts as scrolling for
                // the static isScrolling flag.
                if (newState == 0) {
                    isScrolling = false;
                } else {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkLoadMore();
            }
        });
    }

    //监听recyclerview 的滚动 加载商品
    private void checkLoadMore() {
        // Only a DHBLinearLayoutManager yields a position here; any other layout manager leaves
        // lastVisibleItem at -1.
        RecyclerView.LayoutManager manager = goodsRecycler.getLayoutManager();
        int lastVisibleItem = -1;
        if (manager instanceof DHBLinearLayoutManager) {
            lastVisibleItem = ((DHBLinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        // Shifting back by 15 makes a load fire when the last visible row index is 15, 45, 75 and
        // so on: 45 - 15 = 30 and 30 % 30 == 0. A value of -1 gives -16, whose remainder is not 0,
        // so nothing loads.
        if (lastVisibleItem != 0) {
            lastVisibleItem = lastVisibleItem - 15;
            if (lastVisibleItem % pageSize == 0) {
                loadGoods(false);
            }
        }
    }


    @Override
    public void onPause() {
        // The loading dialog is shown only around the cart save and dismissed right after the call
        // returns.
        LoadingDialog.show(getContext(), "");
        presenter.saveCart(cartItems);
        LoadingDialog.dismissCurrent();
        super.onPause();
        MobclickAgent.onPageEnd(TAG);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreateView.
        BroadcastHelper.unregister(getContext(), cartReceiver);
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartEvent(EventIMData imData) {
        // Cart events are ignored until at least one goods page is shown. selectedGoodsId takes
        // the event's goods id, which is null for broadcast events.
        if (goodsList != null && !goodsList.isEmpty()) {
            selectedGoodsId = imData.getGoodsId();
            presenter.addToCart(cartItems, imData.getEventMaps(), imData.getTypeFrom(), imData.getTypeControl());
        }
    }

    /**
     * Runs on the main thread, like the other code that changes cartItems.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDbEvent(EventDBData dbData) {
        // Saves the cart only once goods are loaded.
        if (goodsList != null && !goodsList.isEmpty()) {
            presenter.saveCart(cartItems);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInfo(EventInfo info) {
        if (goodsList != null && !goodsList.isEmpty()) {
            // Passing null asks the presenter to redraw counts without a row list.
            presenter.showItems((List<Map<String, String>>) null);
        }
    }

    @Override
    public void showLevel(int level) {
        // Forwards to the presenter.
        presenter.selectLevel(level);
    }

    @Override
    public void showGoodsResult(GoodsResult.GoodsResult2 entity) {

        // Forwards to the presenter.
        presenter.showGoods(entity);
    }

    @Override
    public void showLevelOne(CategoryResult.CategoryData entity) {
        // Builds the single-page layout: grouped categories on top, and a sortable, filterable,
        // paged goods list below inside a ScrollView with a refresh layout.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.item_category_layout, null);

        //一级
        GroupListView groupListView = (GroupListView) mView.findViewById(R.id.grp_lv);
        final CategoryAdapter2 adapter = new CategoryAdapter2(entity);
        adapter.setAdapterViewListener(new ViewCallback() {
            @Override
            public void valueChange(int position, Object result) {

            }

            @Override
            public void adapterViewClicked(int typeFrom, View view, Object result) {

                // A tap while the goods list is still moving (non-zero state) only stops the
                // scroll and does not switch category.
                if (goodsRecycler.getScrollState() != 0) {
                    AnimationUtils2.cancelScrolling(goodsRecycler);
                    return;
                }
                // The clicked view's tag holds the index into first_category; that entry drives
                // the gift banner.
                showSubCategory(entity.first_category.get((int) view.getTag()));
                // The list stays invisible until appendGoods shows it on page one. Filters are
                // dropped, the tapped id becomes categoryId, and sorting goes back to the
                // comprehensive order.
                goodsRecycler.setVisibility(View.INVISIBLE);
                filterParams = null;
                categoryId = String.valueOf(result);
                presenter.refresh();
                presenter.setItemChecked(R.id.comprhsv, false);
                loadGoods(true);
            }
        });
        groupListView.setAdapter(adapter);

        // These fields are assigned here and not before, so initRefreshAndListeners, loadGoods and
        // appendGoods only work after this method runs.
        goodsRecycler = (RecyclerView) mView.findViewById(R.id.gds_rv);
        refreshLayout = (TwinklingRefreshLayout) mView.findViewById(R.id.refreshLayout);
        giftLayout = (RelativeLayout) mView.findViewById(R.id.rl_buy_gift);
        giftNameText = (TextView) mView.findViewById(R.id.tv_buy_gift_name);
        giftTipText = (TextView) mView.findViewById(R.id.tv_buy_gift_tip);
        noDataImage = (ImageView) mView.findViewById(R.id.no_data);
        scrollView = (ScrollView) mView.findViewById(R.id.scroll_view);
        goodsOrderText = (TextView) mView.findViewById(R.id.goods_order_c);
        priceSortText = (TextView) mView.findViewById(R.id.price_sort);
        saleNumText = (TextView) mView.findViewById(R.id.sale_num);
        comprehensiveText = (TextView) mView.findViewById(R.id.comprhsv);
        transView = mView.findViewById(R.id.trans_view);
        rootLayout.addView(mView);

        initRefreshAndListeners();
        // Sets sortKey to "order_num,desc" and highlights the comprehensive tab, so the first
        // request already carries a sort key.
        presenter.setItemChecked(R.id.comprhsv, false);

        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the first goods load happens once, after the
                // first layout pass.
                rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                loadGoods(true);
            }
        });

    }

    /**
     * Flag b is passed through to presenter.loadGoods unchanged. The loading flag set here is
     * cleared by appendGoods, resetList, onRequestFailed or onHiddenChanged.
     */
    private void loadGoods(boolean b) {
        if (loading) {
            return;
        }
        loading = true;
        // An empty goodsList is never blocked here. With rows present and endReached set, the call
        // ends without a request and clears loading.
        if (goodsList.size() != 0 && endReached) {
            loading = false;
            return;
        }
        // Fills the cart map before the first request so fillGoodsNumbers in appendGoods can match
        // rows against it.
        if (cartItems == null || cartItems.size() == 0) {
            cartItems = presenter.loadCart();
        }
        transView.setVisibility(View.VISIBLE);
        // Incremented before the request; onRequestFailed steps it back if the request fails.
        pageNo++;
        if (filterParams != null) {
            minPrice = filterParams.get("price1");
            maxPrice = filterParams.get("price2");
            filterId = filterParams.get("id");
            // "0000" for brand or collaborator is sent as null, meaning no restriction.
            if ("0000".equals(filterParams.get("brand"))) {
                brandId = null;
            } else {
                brandId = filterParams.get("brand");
            }
            if ("0000".equals(filterParams.get("collaborator_id"))) {
                collaboratorId = null;
            } else {
                collaboratorId = filterParams.get("collaborator_id");
            }
        } else {
            // No filter map clears all five request fields, so a filter chosen earlier never
            // sticks.
            minPrice = null;
            maxPrice = null;
            filterId = null;
            brandId = null;
            collaboratorId = null;
        }
        presenter.loadGoods(b, this, sortKey, filterId, minPrice, maxPrice, brandId, collaboratorId, categoryId, pageNo, pageSize);

    }

    @Override
    public void showLevelTwo(CategoryResult.CategoryData entity) {


        // A null entity only shows a toast, and no layout is added.
        if (entity == null) {
            Toast.makeText(getContext(), getString(R.string.qingjiancha_x4c), Toast.LENGTH_SHORT).show();
            return;
        }

        categoryData = entity;
        firstCategories = entity.first_category;

        // Two-pane layout: parents on the left, and on the right the children of the selected
        // parent, looked up by the parent's category_id.
        level3View = View.inflate(getContext(), R.layout.fgm_category_level3, null);
        leftRecycler = (RecyclerView) level3View.findViewById(R.id.level3_rv_left);
        rightRecycler = (RecyclerView) level3View.findViewById(R.id.level3_rv_right);
        seeAllText = (TextView) level3View.findViewById(R.id.tv_see_all);
        giftLayout = (RelativeLayout) level3View.findViewById(R.id.rl_buy_gift);
        giftNameText = (TextView) level3View.findViewById(R.id.tv_buy_gift_name);
        giftTipText = (TextView) level3View.findViewById(R.id.tv_buy_gift_tip);


        if (firstCategories != null) {
            //添加适配器
            level1Adapter = new Category3Level1Adapter(getContext(), entity.first_category);
            HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(getContext()).
                    color(Color.parseColor("#cccccc")).sizeResId(R.dimen.dimen_0_5_dip).build();
            leftRecycler.setLayoutManager(new DHBLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            leftRecycler.addItemDecoration(dividerItemDecoration);
            leftRecycler.setAdapter(level1Adapter);
            // This fragment handles taps from both panes in adapterViewClicked, told apart by key.
            level1Adapter.setClickListener(this);

            //第一次显示“查看全部”，和右侧列表
            if (firstLoad) {
                // Only on the first call the right pane shows the children of the first parent,
                // provided that entry and the second_category map exist; otherwise the pane is
                // hidden.
                if (firstCategories.get(0) != null && categoryData.second_category != null) {
                    // The label is the resource prefix, then the parent name, then a closing 」.
                    seeAllText.setText(getString(R.string.jinru_rkp) + firstCategories.get(0).category_name + "」");
                    secondCategories = categoryData.second_category.get(firstCategories.get(0).category_id);
                    level2Adapter = new Category3Level2Adapter(getContext(), secondCategories, categoryData);

                    rightRecycler.setLayoutManager(new DHBLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    rightRecycler.setAdapter(level2Adapter);
                    rightRecycler.setVisibility(View.VISIBLE);
                    level2Adapter.setClickListener(this);
                } else {
                    rightRecycler.setVisibility(View.INVISIBLE);
                }
                firstLoad = false; //第一次加载完成
            }
        }
        rootLayout.addView(level3View);
    }

    @Override
    public void showLevelThree(CategoryResult.CategoryData entity) {

        if (entity == null) {
            Toast.makeText(getContext(), getString(R.string.qingjiancha_x4c), Toast.LENGTH_SHORT).show();
            return;
        }

        // Tree layout: Category5Adapter renders the entity, and a tap opens that category's goods
        // list.
        View category5View = View.inflate(getContext(), R.layout.fgm_category5, null);

        category5Recycler = (RecyclerView) category5View.findViewById(R.id.recycler_view);
        DHBLinearLayoutManager layoutManager = new DHBLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        category5Recycler.setLayoutManager(layoutManager);
        // Item-animator durations in milliseconds for add, remove, move and change.
        category5Recycler.getItemAnimator().setAddDuration(100);
        category5Recycler.getItemAnimator().setRemoveDuration(100);
        category5Recycler.getItemAnimator().setMoveDuration(200);
        category5Recycler.getItemAnimator().setChangeDuration(100);


        Category5Adapter category5_adapter = new Category5Adapter(getContext(), entity);
        category5_adapter.setOnCategoryClickListener(new Category5Adapter.OnCategoryClickListener() {

            @Override
            public void onCategoryClick(String goodsId, String name, String categoryId1, String categoryName1) {
                presenter.openGoodsList(getActivity(), goodsId, name);
            }
        });
        category5Recycler.setAdapter(category5_adapter);

        // Children are requested with a null ItemData, and the returned items are inserted at
        // position 0.
        List items = category5_adapter.loadChildren((ItemData) null);
        Log.e("", "" + items.toString());
        category5_adapter.insertItems(items, 0);

        rootLayout.addView(category5View);
    }


    /**
     * 处理左右分类列表的点击操作
     *
     * @param position
     * @param key      当前点击的是哪一个列表
     */
    @Override
    public void adapterViewClicked(View v, int position, int key) {
        // key 1 is the left parent list and key 2 the right child list.
        switch (key) {
            case 1:
                final CategoryResult.CategoryItem item = firstCategories.get(position);
                final String name = item.category_name;
                seeAllText.setText(getString(R.string.jinru_rkp) + name + "」");

                // Marks the tapped parent as selected and redraws the whole left list.
                level1Adapter.setSelectedPosition(position);
                level1Adapter.notifyDataSetChanged();

                if (item != null && categoryData.second_category != null) {
                    // Rebuilds the right adapter for this parent's children, and rebinds "see all"
                    // to open this parent's goods list with the name captured here.
                    secondCategories = categoryData.second_category.get(item.category_id);
                    level2Adapter = new Category3Level2Adapter(getActivity(), secondCategories, categoryData);

                    rightRecycler.setLayoutManager(new DHBLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    rightRecycler.setAdapter(level2Adapter);
                    rightRecycler.setVisibility(View.VISIBLE);
                    level2Adapter.setClickListener(this);

                    seeAllText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String category_id = item.category_id;
                            presenter.openGoodsList(getActivity(), category_id, name);
                        }
                    });
                    // Shows or hides the gift banner for the tapped parent.
                    showSubCategory(item);
                } else {
                    rightRecycler.setVisibility(View.INVISIBLE);
                }

                break;
            case 2:
                // Opens the goods list of the tapped child from secondCategories, which belongs to
                // the currently selected parent.
                presenter.openGoodsList(getActivity(), secondCategories.get(position).category_id, secondCategories.get(position).category_name);

                break;
        }
    }

    @Override
    public void clearGoods() { //刷新停止
        // refreshLayout exists only after showLevelOne, so this is a no-op in the other layouts.
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void resetList() {
        // Shows the empty state and clears loading without touching the list or pageNo.
        noDataImage.setVisibility(View.VISIBLE);
        loading = false;
    }

    @Override
    public void appendGoods(GoodsResult.GoodsResult2 bean) {
        // Load-more is turned back on for every response; the layout check below may turn it off
        // again.
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadmore(true);
        }
        // An empty first page shows the empty state and removes the adapter. An empty later page
        // falls through to the else branch, which only updates endReached and the footer.
        if (ListUtils.isEmpty(bean.getList()) && pageNo == 1) {
            resetList();
            goodsRecycler.setAdapter(null);
        } else {
            noDataImage.setVisibility(View.GONE);
            loading = false;
            // Any is_end value other than "T" keeps paging open.
            endReached = "T".equals(bean.getIs_end());

            List<GoodsItem> items = bean.getList();
            // Cart quantities from cartItems are merged into the new rows before they are shown.
            items = presenter.fillGoodsNumbers(items, cartItems);
            goodsList.addAll(items);
            if (pageNo == 1) {

                // Page one installs a new layout manager and adapter over goodsList. Nested
                // scrolling is off, so the outer ScrollView does the scrolling.
                FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getContext());
                goodsRecycler.setNestedScrollingEnabled(false);
                goodsRecycler.setLayoutManager(layoutManager);
                goodsAdapter = new GoodsListSmImgAdapter(goodsList);
                goodsAdapter.setShowFooter(endReached);

                goodsAdapter.setItemClickListener(bigImgListener);
                goodsAdapter.setBackTopListener(smImgListener);
                goodsAdapter.setDisplayMode(GoodsListSmImgAdapter.MODE_SINGLE);

                scrollView.smoothScrollTo(0, 0);
                goodsRecycler.setVisibility(View.VISIBLE);
                goodsRecycler.setAdapter(goodsAdapter);
            } else {
                if (goodsAdapter != null) {
                    goodsAdapter.setShowFooter(endReached);
                    // The inserted range is the tail of the list: with 30 rows already present and
                    // 30 new, size is 60, so the call is notifyItemRangeInserted(30, 30).
                    goodsAdapter.notifyItemRangeInserted(goodsList.size() - items.size(), items.size());
                }
            }
            // After layout, the list's bottom plus 150dip is compared with the screen height. When
            // taller, a back-to-top row is added once, at index goodsList.size(). When shorter,
            // that row is dropped and load-more is disabled. The listener removes itself, so the
            // check runs once per response.
            goodsRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override public void onGlobalLayout() {
                    int[] location = new int[2];
                    goodsRecycler.getLocationInWindow(location);
                    if (goodsAdapter != null) {
                        if (location[1] + goodsRecycler.getMeasuredHeight() + CommonUtils.getDimenPixelById(R.dimen.dimen_150_dip) > AppHelper.screenHeight) {
                            if (!goodsAdapter.isShowBackTop()) {
                                goodsAdapter.setShowBackTop(true);
                                goodsAdapter.notifyItemInserted(goodsList.size());
                            }
                        } else {
                            goodsAdapter.setShowBackTop(false);
                            refreshLayout.setEnableLoadmore(false);
                        }
                    }
                    goodsRecycler.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            // Hides the request overlay and stops both refresh indicators.
            transView.setVisibility(View.GONE);
            clearGoods();
        }
    }

    @Override
    public void showOptions(NOptionsResult.NOptionsData data) {
        // For every option in every second_option group, the cart quantity and units are copied
        // from the cart item matching its price_id before the dialog opens.
        Set<String> keys = data.getSecond_option().keySet();
        for (String s : keys) {
            List<NOptionsResult.NOptions> options = data.getSecond_option().get(s);
            for (NOptionsResult.NOptions o : options) {
                String priceId = o.getPrice_id();
                SimpleCartItem item = presenter.getCartItem(priceId, cartItems);
                if (item != null) {
                    o.setCar_num(item.getNumber());
                    o.setUnits(item.getUnits());
                }
            }
        }

        // The dialog reports back through callback.
        NewAdd2SPCDialog2 dialog2 = new NewAdd2SPCDialog2(data, callback, getActivity(), R.style.Dialog_Fullscreen);
        dialog2.show();

    }


    //返回商品在列表中的位置及对应商品，未找到时位置为-1
    private Object[] findGoodsPosition(String id) {
        // The scan has no break, so if a goods id occurs twice the last row wins. A null id never
        // matches, because equals(null) is false, so the result is {-1, null}.
        int position = -1;
        GoodsItem itemBean = null;
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsItem current = goodsList.get(i);
            if (current.getGoods_id().equals(id)) {
                position = i;
                itemBean = current;
            }
        }
        return new Object[]{position, itemBean};
    }

    @Override
    public void setViewText(View tv, String result) {
        // Both counts parse as 0 when non-numeric. Going from 2 to 3 animates; going from 3 to 2,
        // or staying the same, does not.
        double originalValue = 0.00;
        int position = (int) findGoodsPosition(selectedGoodsId)[0];
        if (position != -1) {
            String number = goodsList.get(position).getNumber();
            originalValue = StringUtils.isNumber(number) ? Double.valueOf(number) : 0.00;
            double newValue = StringUtils.isNumber(result) ? Double.valueOf(result) : 0.00;
            if (!(originalValue >= newValue)) {
                // Casts the host activity to HomeActivity to reach the cart icon and layout the
                // animation flies to.
                CartGoodsManager.animateAddToCart(tv,
                        ((HomeActivity) getActivity()).nav_right, ((HomeActivity) getActivity()).layout, getContext(), new CartGoodsManager.AnimationCallback() {
                            @Override
                            public void onFinished() {

                            }
                        });
            }
        }
    }

    @Override
    public void bindItem(Object result, View v) {
        // The row comes from selectedGoodsId, which the row click handler set just before.
        GoodsItem item = (GoodsItem) findGoodsPosition(selectedGoodsId)[1];
        Intent detailIntent = new Intent(getActivity(), NewGoodsDetailActivity.class);
        if (result instanceof String) {
            detailIntent.putExtra("name", (String) result);
        }
        if (v instanceof ImageView) {
            ImageView imageView = (ImageView) v;
            // The image's drawing cache is kept in AppHelper.cachedBitmap for the detail screen to
            // read.
            imageView.setDrawingCacheEnabled(true);
            AppHelper.cachedBitmap = imageView.getDrawingCache();
        }
        detailIntent.putExtra("goodsItemId", item.getGoods_id());
        detailIntent.putExtra("isNoGoods", item.getIs_out_of_stock());
        // Request code 100 is matched in onActivityResult.
        AppHelper.startFragmentForResult(detailIntent, this, 100);
    }

    @Override
    public void showItems(List<Map<String, String>> itemList) {
        // Three cases: the selected row is recomputed from cartItems, every row is recomputed from
        // itemList, or only the cart badge count is recomputed.
        int position = (int) findGoodsPosition(selectedGoodsId)[0];
        GoodsItem item = (GoodsItem) findGoodsPosition(selectedGoodsId)[1];
        String countParent = null;

        if (position != -1) {
            List<SimpleCartItem> items = presenter.getCartItems(selectedGoodsId, cartItems);
            String units = null;
            double totalCount = 0.00;
            boolean hasOptions = !"0".equals(goodsList.get(position).getMulti_id());
            if (items != null) {
                // Sums the counts of all cart items for the goods, for example 2 + 1.5 giving
                // "3.5". Units come from the last numeric item.
                for (SimpleCartItem cartItem : items) {
                    String number = presenter.getItemCount(cartItem.getPriceId(), cartItems);
                    if (StringUtils.isNumber(number)) {
                        totalCount += Double.valueOf(number);
                        units = cartItem.getUnits();
                    }
                }
            }
            // Goods whose multi_id is not "0" have options, and their units are neither stored nor
            // shown.
            if (!hasOptions) {
                goodsList.get(position).setUnits(units);
            } else {
                units = null;
            }
            item.setNumber(String.valueOf(totalCount));
            // Only a row currently laid out gets its holder updated; the new number is written to
            // the item either way.
            RecyclerView.ViewHolder holder = goodsRecycler.findViewHolderForLayoutPosition(position);
            if (holder != null) {
                goodsAdapter.updateCartState(hasOptions, true, (GoodsListSmImgAdapter.Holder) holder, position, null, totalCount, units);
            }
            countParent = String.valueOf(presenter.countOptions(cartItems));
        } else if (itemList != null) {
            // Every row is rebuilt from the list. A row with no matching entry gets "0.0" and null
            // units.
            for (int i = 0; i < goodsList.size(); i++) {
                GoodsItem itemBean = goodsList.get(i);
                double totalCount = 0.00;
                String units = null;
                boolean hasOptions = !"0".equals(goodsList.get(i).getMulti_id());
                for (Map<String, String> bean : itemList) {
                    if (bean.get("goods_id").equals(itemBean.getGoods_id())) {
                        if (StringUtils.isNumber(bean.get("number"))) {
                            totalCount += Double.valueOf(bean.get("number"));
                            units = bean.get("units");
                        }
                    }
                }
                if (!hasOptions) {
                    itemBean.setUnits(units);
                } else {
                    units = null;
                }
                itemBean.setNumber(String.valueOf(totalCount));
                RecyclerView.ViewHolder recyclerViewHolder = goodsRecycler.findViewHolderForLayoutPosition(i);
                if (recyclerViewHolder != null) {
                    goodsAdapter.updateCartState(hasOptions, true, (GoodsListSmImgAdapter.Holder) recyclerViewHolder, i, null, totalCount, units);
                }
            }

            // In this branch the badge count is the number of entries in the list.
            countParent = String.valueOf(itemList.size());
        } else {
            countParent = String.valueOf(presenter.countOptions(cartItems));
        }
        // Stores the count on the shared config when one exists.
        if (DhbApplication.config != null) {
            DhbApplication.config.setCart_count(countParent);
        }
    }


    @Override
    public void refreshGoods() {
        // The next loadGoods increments pageNo to 1, so appendGoods builds a fresh adapter.
        pageNo = 0;
        goodsList.clear();
        endReached = false;
    }

    /**
     * Stops both refresh indicators and hides the overlay. Stepping pageNo back and clearing
     * loading lets the same page be requested again.
     */
    @Override
    public void onRequestFailed() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefreshing();
        }
        if (transView != null) {
            transView.setVisibility(View.GONE);
        }
        if (loading) {
            pageNo--;
        }
        loading = false;
    }

    @Override
    public void showSubCategory(CategoryResult.CategoryItem item) {
        // The gift id is captured when the banner is bound, so a click opens the gift goods of the
        // category shown at that time.
        final String fullGiftId = item.full_gift_id;
        if (!StringUtils.isEmpty(fullGiftId)) {
            giftLayout.setVisibility(View.VISIBLE);
            giftNameText.setText(item.full_gift_name);
            giftTipText.setText(item.explanation);
            giftLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    openGiftGoods(fullGiftId);
                }
            });
        } else {
            giftLayout.setVisibility(View.GONE);
        }
    }

    private void openGiftGoods(String fullGiftId) {
        Intent intent = new Intent(getContext(), GoodsListActivity.class);
        intent.putExtra("full_gift_id", fullGiftId);
        startActivity(intent);
    }

    //切换商品多条件查询的选择
    @Override
    public void setItemChecked(int groupId, boolean screening) {
        // screening true only recolours the filter header. It stays in the normal style when no
        // price bounds and no id are set, and brand and collaborator are empty or "0000";
        // otherwise it turns orange.
        if (screening) {
            if ((filterParams == null || StringUtils.isEmpty(filterParams.get("price1")) && StringUtils.isEmpty(filterParams.get("price2")) &&
                    StringUtils.isEmpty(filterParams.get("id")) && (StringUtils.isEmpty(filterParams.get("brand")) || "0000".equals(filterParams.get("brand")))) && (StringUtils.isEmpty(filterParams.get("collaborator_id")) || "0000".equals(filterParams.get("collaborator_id")))
                    ) {
                goodsOrderText.setTextColor(Color.parseColor("#222222"));
                Drawable drawable = getResources().getDrawable(
                        R.drawable.filter);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                goodsOrderText.setCompoundDrawables(null, null, drawable, null);
            } else {
                goodsOrderText.setTextColor(Color.parseColor("#ff6645"));
                Drawable drawable = getResources().getDrawable(
                        R.drawable.filter_orange);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                goodsOrderText.setCompoundDrawables(null, null, drawable,
                        null);
            }
        } else {

            // Sort mode: all three tabs are reset to grey and only the tapped one is highlighted.
            // An unknown groupId leaves all grey and sortKey unchanged.
            saleNumText.setTextColor(Color.parseColor("#222222"));
            priceSortText.setTextColor(Color.parseColor("#222222"));
            comprehensiveText.setTextColor(Color.parseColor("#222222"));

            Drawable drawable = getResources().getDrawable(
                    R.drawable.filter_price_default);
            switch (groupId) {
                case R.id.comprhsv:
                    comprehensiveText.setTextColor(Color.parseColor("#ff6645"));
                    sortKey = orderNumDescSort;
                    drawable = getResources().getDrawable(
                            R.drawable.filter_price_default);
                    break;

                case R.id.sale_num:
                    saleNumText.setTextColor(Color.parseColor("#ff6645"));
                    sortKey = saleNumDescSort;
                    drawable = getResources().getDrawable(
                            R.drawable.filter_price_default);
                    break;
                case R.id.price_sort:
                    priceSortText.setTextColor(Color.parseColor("#ff6645"));
                    // The price tab toggles through its tag: the first tap sorts descending, then
                    // the order alternates asc, desc, asc. Any unexpected tag goes back to desc.
                    if (priceSortText.getTag() == null) {
                        priceSortText.setTag(wholePriceDescSort);
                        drawable = getResources().getDrawable(
                                R.drawable.filter_price_down);
                    } else {
                        if (priceSortText.getTag().toString()
                                .equals(wholePriceDescSort)) {
                            priceSortText.setTag(wholePriceAscSort);
                            drawable = getResources().getDrawable(
                                    R.drawable.filter_price_up);
                        } else if (priceSortText.getTag().toString()
                                .equals(wholePriceAscSort)) {
                            priceSortText.setTag(wholePriceDescSort);
                            drawable = getResources().getDrawable(
                                    R.drawable.filter_price_down);
                        } else {
                            priceSortText.setTag(wholePriceDescSort);
                            drawable = getResources().getDrawable(
                                    R.drawable.filter_price_down);
                        }

                    }
                    sortKey = priceSortText.getTag().toString();
                    break;
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            // The arrow is always set on the price tab, so choosing another sort puts the price
            // arrow back to the default icon.
            priceSortText.setCompoundDrawables(null, null, drawable, null);
        }

    }

    @Override
    public void showScreening(ScreeningItemResult.ScreeningData screeningData) {
        // The dialog starts from the current filterParams and returns its choice through callback.
        GoodsFilterDialog filterDialog = new GoodsFilterDialog(getActivity(), R.style.Translucent_NoTitle, screeningData, filterParams, callback);
        filterDialog.setAnimation(R.style.dialog_anim);
        filterDialog.show();
    }

    /**
     * Handles the three sort tabs and the filter tab of the goods list.
     */
    private class SortClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A tap while the goods list is moving only stops the scroll.
            if (goodsRecycler.getScrollState() != 0) {
                AnimationUtils2.cancelScrolling(goodsRecycler);
                return;
            }
            switch (v.getId()) {
                case R.id.comprhsv:
                case R.id.sale_num:
                case R.id.price_sort:
                    if (!isScrolling) {
                        // Resets paging through the presenter, applies the new sort, then asks for
                        // page one.
                        presenter.refresh();
                        presenter.setItemChecked(v.getId(), false);
                        loadGoods(true);

                    } else {
                        AnimationUtils2.cancelScrolling(goodsRecycler);
                    }
                    break;

                case R.id.goods_order_c:
                    // The presenter loads filter options scoped by the current collaboratorId and
                    // then calls showScreening.
                    presenter.loadScreening(CategoryFragment.this, collaboratorId);
                    break;
            }
        }
    }

    /**
     * Static, so it is shared by every instance. It is written only by the goods list's scroll
     * listener.
     */
    public static boolean isScrolling = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning OK from the detail screen opened by bindItem redraws the counts, since
        // quantities may have changed there.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            presenter.showItems((List<Map<String, String>>) null);
        }
    }


}
