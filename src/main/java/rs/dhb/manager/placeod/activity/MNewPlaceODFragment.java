/*
 * Shows the goods list for placing an order for one client, either every goods page by page or the
 * goods tied to one chosen goods, and keeps each row in step with cart changes. The fragment
 * builds the list from its arguments, and a PlaceODPresenterImpl does the loading and calls back
 * through GoodsSelectionView methods such as showGoods, showCount, showOptions and setValues.
 * Pull-to-refresh, load-more, search, category choice and applyGoods all clear goodsList, reset
 * the presenter and start a new load. Cart changes arrive as EventBus String[] events and update
 * the matching rows. The fragment then asks the presenter to recompute the order totals.
 */
package rs.dhb.manager.placeod.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.utils.SimpleObserver;
import com.rs.dhb.view.DividerGridItemDecoration;
import com.zenvidex.dhbplugin.anim.AnimationUtils2;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rs.dhb.manager.adapter.MPlaceODAdapter;
import rs.dhb.manager.goods.activity.MCategoryActivity;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.placeod.callback.PlaceODPresenterImpl;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;
import rs.dhb.manager.placeod.view.GoodsSelectionView;
import rs.dhb.manager.view.SingleOptionsDialog;

public class MNewPlaceODFragment extends DHBFragment implements GoodsSelectionView {
    private static final String TAG = "MNewPlaceODFragment";

    @BindView(R.id.rv_goods_list)
    RecyclerView mRvGoodsList;
    @BindView(R.id.tl_refresh)
    TwinklingRefreshLayout mTlRefresh;
    @BindView(R.id.empty)
    LinearLayout mLlEmLayout;
    @BindView(R.id.root_layout)
    RelativeLayout rootView;
    @BindView(R.id.category_btn)
    ImageButton mCategoryBtn;
    @BindView(R.id.search_goods_sch)
    ClearEditText mClearEditText;
    @BindView(R.id.ib_scan)
    ImageButton mScanBtn;
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;
    @BindView(R.id.count_tips)
    TextView countTipsV;

    private String clientId;
    private String categoryId;
    private String searchKeyword;

    /**
     * The goods the list is built around. When null, the fragment lists every goods with search
     * and load-more. When set, search is hidden, it lists only the goods related to this one, and
     * this item is pinned at row 0.
     */
    private MPLGoodsListResult.MPLGoodsList selectedGoods;

    private SingleOptionsDialog optionsDialog;

    private MPlaceODAdapter adapter;
    private PlaceODPresenterImpl presenter;

    /**
     * Static, so it is shared by every instance. It is handed to each new presenter through
     * setLoading.
     */
    public static boolean hasPicture = false;
    /**
     * The list backing the adapter. The first showGoods replaces it, and the adapter then holds
     * that list, so later changes must use clear or addAll on it and then notify the adapter.
     */
    private List<MPLGoodsListResult.MPLGoodsList> goodsList = new ArrayList<>();

    private ImageView backTopBtn;

    /**
     * Any message fades the count tip from fully opaque to transparent over 200 ms. showCountTips
     * sends message 0 two seconds after it shows the tip, and onDestroyView drops pending
     * messages.
     */
    private Handler hideTipsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countTipsV.clearAnimation();
            Animation animation = AnimationUtils2.createAlphaAnimation(1.0f, 0f, 200, 0);
            countTipsV.startAnimation(animation);
        }
    };


    /**
     * The client id and an optional goods are stored under the keys "client_id" and "goods", and
     * onCreateView and the load methods read them back from the arguments.
     */
    public static MNewPlaceODFragment newInstance(String clientId, MPLGoodsListResult.MPLGoodsList goods) {
        MNewPlaceODFragment controlFragment = new MNewPlaceODFragment();

        Bundle args = new Bundle();
        args.putString("client_id", clientId);
        args.putSerializable("goods", goods);
        controlFragment.setArguments(args);

        return controlFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fgm_m_new_place, null, false);
        // Binding must come first, because initListeners and applyGoods use the bound views.
        ButterKnife.bind(this, view);
        //注册eventbus
        EventBusUtils.register(this);
        // Listeners are set before applyGoods starts the first load.
        initListeners();

        MPLGoodsListResult.MPLGoodsList mplGoodsList = null;
        if (getArguments().getSerializable("goods") != null) {
            mplGoodsList = (MPLGoodsListResult.MPLGoodsList) getArguments().getSerializable("goods");
        }
        // A null value loads all goods, and a non-null value loads only the goods related to that
        // one.
        applyGoods(mplGoodsList);
        return view;
    }

    /**
     * super is not called and nothing is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideTipsHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.post(this);
        adapter = null;
        if (presenter != null) {
            // The presenter is reset even though the adapter has just been cleared.
            presenter.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the fragment has been away, so the next onResume revalidates the goods.
        needRefresh = true;
    }

    boolean needRefresh = false;

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // presenter.validateGoods runs on a background thread over the current goodsList. Only
            // the adapter refresh runs back on the main thread.
            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    return presenter.validateGoods(goodsList);
                }

                @Override
                protected void onPostExecute(Object result) {
                    super.onPostExecute(result);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }.execute();
            needRefresh = false;
        }
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        // Pull-to-refresh restarts from the first page. It uses STATE_LOADING for the full list,
        // or onSubmit with the selected goods' fields for the related list. Load-more asks for the
        // next page with STATE_NORMAL, and showCount later ends whichever of the two animations
        // matches that state.
        mTlRefresh.setHeaderView(new SinaRefreshView(getContext()));
        mTlRefresh.setBottomView(new LoadingView(getContext()));
        mTlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                goodsList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                presenter.refresh();
                if (selectedGoods == null) {
                    presenter.onResult(PlaceODPresenterImpl.STATE_LOADING, categoryId, searchKeyword);
                } else {
                    presenter.onSubmit(selectedGoods.getGoods_id(), selectedGoods.getRelation_goods(), selectedGoods.getKeywords()
                            , selectedGoods.getBrand_id(), selectedGoods.getCategory_id());
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                presenter.onResult(PlaceODPresenterImpl.STATE_NORMAL, categoryId, searchKeyword);
            }
        });
        mClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, and the listener consumes
                // that action by returning true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        && mClearEditText.getText() != null) {
                    search(mClearEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });
        mCategoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择类型
                Intent i2 = new Intent(getActivity(), MCategoryActivity.class);
                i2.putExtra("loadlocaldata", true);
                i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Request code 200 is passed with the intent, and the loadlocaldata extra is set
                // to true.
                AppHelper.startFragmentForResult(i2, MNewPlaceODFragment.this, 200);
            }
        });
        mScanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    ((MNewPlaceODActivity) getActivity()).startScanActivity();
                }
            }
        });
        // Any scroll movement hides the count tip, and it comes back only when scrolling stops.
        mRvGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                showCountTips(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                countTipsV.setVisibility(View.GONE);
            }
        });
    }

    /**
     * When the list stops scrolling, shows "last visible/total" for two seconds. The last visible
     * position is zero-based, so it is raised by one. For example, if index 9 is the last visible
     * of 20 items, the tip reads 10/20. An unknown layout manager gives -1, which becomes 0.
     * Earlier hide messages are removed first, so the tip hides two seconds after the latest stop.
     */
    private void showCountTips(int newState) {
        int amount = goodsList.size();
        hideTipsHandler.removeMessages(0);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int visible;
            RecyclerView.LayoutManager manager = mRvGoodsList.getLayoutManager();
            if (manager instanceof DHBGridLayoutManager) {
                DHBGridLayoutManager gridLayoutManager = (DHBGridLayoutManager) manager;
                visible = gridLayoutManager.findLastVisibleItemPosition();
            } else if (manager instanceof DHBLinearLayoutManager) {
                DHBLinearLayoutManager linearLayoutManager = (DHBLinearLayoutManager) manager;
                visible = linearLayoutManager.findLastVisibleItemPosition();
            } else {
                visible = -1;
            }
            if (visible != amount) {
                visible++;
            }
            countTipsV.setText(visible + "/" + amount);
            countTipsV.clearAnimation();
            countTipsV.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils2.createAlphaAnimation(0f, 1.0f, 500, 0);
            countTipsV.startAnimation(animation);
            hideTipsHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }


    /**
     * Public entry point that swaps the fragment to a new selected goods, or to the full list when
     * given null.
     */
    public void setGoods(MPLGoodsListResult.MPLGoodsList selectedGoods) {
        applyGoods(selectedGoods);
    }

    /**
     * val[0] is the category name and val[1] its id. A null or empty array, or a null name, clears
     * the category filter. Either way the search text is cleared and the list is reloaded from the
     * first page with STATE_LOADING.
     */
    public void onCategorySelected(String[] val) {
        mClearEditText.setText("");
        searchKeyword = null;
        if (val != null && val.length != 0 && val[0] != null) {
            String superName = val[0];
            String id = val[1];
            mCategoryBtn.setImageResource(R.drawable.class2);
            categoryId = id;
            goodsList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            presenter.refresh();
            presenter.onResult(PlaceODPresenterImpl.STATE_LOADING, categoryId, searchKeyword);
        } else {
            mCategoryBtn.setImageResource(R.drawable.class1);
            goodsList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            presenter.refresh();
            categoryId = null;
            presenter.onResult(PlaceODPresenterImpl.STATE_LOADING, categoryId, searchKeyword);
        }
    }

    /**
     * Clears the list and all filters, then switches the screen's mode from whether a selected
     * goods is given. categoryId and searchKeyword are cleared before the load starts, so the new
     * load runs without them.
     */
    private void applyGoods(MPLGoodsListResult.MPLGoodsList selectedGoods) {
        this.selectedGoods = selectedGoods;
        if (goodsList != null) {
            goodsList.clear();
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (presenter != null) {
            presenter.refresh();
        }
        categoryId = null;
        searchKeyword = null;

        if (selectedGoods == null) {
            mSearchLayout.setVisibility(View.VISIBLE);
            // Load-more is enabled only for the full list, and the related-goods list arrives in a
            // single load.
            mTlRefresh.setEnableLoadmore(true);
            loadAllGoods();
        } else {
            mSearchLayout.setVisibility(View.GONE);
            mTlRefresh.setEnableLoadmore(false);
            loadFilteredGoods();
        }
    }

    /**
     * Pushes the picture flag to the presenter and to every loaded row, and copies it to
     * MOrderValetActivity.hasPendingSync, then redraws the list.
     */
    public void setHasPicture(boolean hasPicture) {
        presenter.setLoading(hasPicture);
        for (MPLGoodsListResult.MPLGoodsList mplGoodsList : goodsList) {
            mplGoodsList.setHasPicture(hasPicture);
        }
        MOrderValetActivity.hasPendingSync = hasPicture;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * If AppHelper.currentActivity is set, it is finished and the category filter is dropped, so
     * the keyword search runs without a category. The list is cleared and reloaded with
     * STATE_NORMAL.
     */
    public void search(String val) {
        if (AppHelper.currentActivity != null) {
            AppHelper.currentActivity.finish();
            mCategoryBtn.setImageResource(R.drawable.class1);
            categoryId = null;
        }
        searchKeyword = val;
        if (goodsList != null) {
            goodsList.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        presenter.refresh();
        presenter.onResult(PlaceODPresenterImpl.STATE_NORMAL, categoryId, searchKeyword);
    }

    /**
     * Reuses the existing presenter and creates one only on the first load. It then asks for the
     * goods matching the selected goods' id, relation goods, keywords, brand and category.
     */
    private void loadFilteredGoods() {
        if (clientId == null) {
            clientId = getArguments().getString("client_id");
        }
        if (presenter == null) {
            presenter = new PlaceODPresenterImpl(this, clientId, getContext());
            presenter.setLoading(hasPicture);
        }
        presenter.onSubmit(selectedGoods.getGoods_id(), selectedGoods.getRelation_goods(), selectedGoods.getKeywords()
                , selectedGoods.getBrand_id(), selectedGoods.getCategory_id());
    }

    /**
     * Always creates a fresh presenter, which replaces any earlier one. The first page is loaded
     * with the current category and keyword.
     */
    private void loadAllGoods() {
        clientId = getArguments().getString("client_id");

        presenter = new PlaceODPresenterImpl(this, clientId, getContext());
        presenter.setLoading(hasPicture);
        presenter.onResult(PlaceODPresenterImpl.STATE_NORMAL, categoryId, searchKeyword);
    }

    /**
     * Joins the goods ids with commas and drops the trailing one. For ids 12, 15 and 18 this gives
     * "12,15,18". An empty list makes no stock request.
     */
    private void queryStock(List<MPLGoodsListResult.MPLGoodsList> goodsList) {
        StringBuilder goodsIds = new StringBuilder();
        for (MPLGoodsListResult.MPLGoodsList goods : goodsList) {
            goodsIds.append(goods.getGoods_id());
            goodsIds.append(",");
        }
        if (goodsIds.length() >= 1) {
            goodsIds.deleteCharAt(goodsIds.length() - 1);
        } else {
            return;
        }
        presenter.loadStock(goodsIds.toString());
    }

    @Override
    public void showGoods(List<BaseGoods> goodsList, List<BaseGoodsPrice> goodsPrices) {
        if (adapter == null) {
            // Stock is queried before the selected goods is inserted at row 0, so on the first
            // page only the built rows are in the query.
            this.goodsList = presenter.buildGoodsList(goodsList, goodsPrices);
            queryStock(this.goodsList);
            if (selectedGoods != null) {
                this.goodsList.add(0, selectedGoods);
            }
            // The third argument tells the adapter whether a selected goods is pinned.
            adapter = new MPlaceODAdapter(R.layout.item_placeod_layout, this.goodsList, selectedGoods == null ? false : true);
            mRvGoodsList.setLayoutManager(new DHBLinearLayoutManager(getContext()));
            if (getContext() != null) {
                mRvGoodsList.addItemDecoration(new DividerGridItemDecoration(getContext()));
            }
            adapter.setEnableLoadMore(false);
            adapter.setListener(presenter.getAdapter());
            adapter.bindToRecyclerView(mRvGoodsList);
            // Scrolling to the top is posted 50 ms later, after the newly bound adapter has laid
            // out its rows.
            mRvGoodsList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRvGoodsList.scrollToPosition(0);
                }
            }, 50);
        } else {
            List<MPLGoodsListResult.MPLGoodsList> items = new ArrayList<>();
            items.addAll(presenter.buildGoodsList(goodsList, goodsPrices));
            if (selectedGoods != null) {
                items.add(0, selectedGoods);
                adapter.setGroupTitleVisible(true);
            }
            queryStock(items);
            // New rows start after any header views and the rows already present. With 1 header
            // and 30 rows, inserting 30 more covers positions 31 to 60.
            int start = adapter.getHeaderLayoutCount() + this.goodsList.size();
            this.goodsList.addAll(items);
            adapter.notifyItemRangeInserted(start, items.size());
        }
    }

    /**
     * 注册eventbus更新订货商品数量/价格/赠品
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartEvent(String[] cart) {
        // cart[0] is the goods id, cart[1] the cart quantity, cart[2] the price and cart[3] the
        // gift quantity. Any of the last three may be null, which means that value did not change.
        if (cart[0] != null) {
            Log.e("threadMode", " goods_id:" + cart[0] + " cart_num:" + cart[1] + " cart_price:" + cart[2] + " gift_num:" + cart[3]);
            // Observable.create is used with no scheduler, so the walk runs on the main thread,
            // where this subscriber is called. Each item emitted leads to one adapter refresh and
            // one totals refresh.
            Observable
                    .create(new ObservableOnSubscribe<View>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<View> emitter) throws Exception {
                            ListIterator listIterator;
                            for (listIterator = goodsList.listIterator(); listIterator.hasNext(); ) {
                                // The index is read before next(), so it is the position of the
                                // goods being checked, and it is used to get that row's views.
                                int index = listIterator.nextIndex();
                                //商品数量view
                                View inputView = adapter.getViewByPosition(index, R.id.input);
                                //options商品view
                                View addView = adapter.getViewByPosition(index, R.id.tv_add);
                                MPLGoodsListResult.MPLGoodsList goods = (MPLGoodsListResult.MPLGoodsList) listIterator.next();
                                if (cart[0].equals(goods.getGoods_id())) {
                                    if (cart[1] != null) {
                                        // Only rows that are on screen change. A goods without
                                        // options takes the new quantity directly, and a quantity
                                        // of 0 also clears its gift quantity.
                                        if (inputView != null && !goods.isHasOptions()) {
                                            goods.setCart_num(cart[1]);
                                            double cartNum = NumberUtils.toDouble(cart[1]).doubleValue();
                                            if (cartNum == 0) {
                                                goods.setZs_num(null);
                                            }
                                            emitter.onNext(inputView);
                                        } else if (addView != null && goods.isHasOptions()) {
                                            // For a goods with options, the quantity is the sum of
                                            // options_count over its entries in
                                            // MHomeActivity.cartGoodsMap, or 0 if it has none
                                            // there. The sum is formatted and also written back
                                            // into cart[1].
                                            int count = 0;
                                            if (MHomeActivity.cartGoodsMap.get(cart[0]) != null) {
                                                for (MCartOfflineOptionsModel model : MHomeActivity.cartGoodsMap.get(cart[0]).optionsList) {
                                                    count += Double.valueOf(model.options_count);
                                                }
                                            }
                                            cart[1] = CommonUtils.formatQuantity("" + count);
                                            goods.setCart_num(cart[1]);
                                            emitter.onNext(addView);
                                        }
                                    }
                                    if (cart[2] != null) {
                                        if (inputView != null && !goods.isHasOptions()) {
                                            goods.setCart_price(cart[2]);
                                        }
                                        // The list itself is emitted whenever a price is given,
                                        // even when no row was updated.
                                        emitter.onNext(mRvGoodsList);
                                    }
                                    if (cart[3] != null) {
                                        if (inputView != null && !goods.isHasOptions()) {
                                            goods.setZs_num(cart[3]);
                                            emitter.onNext(inputView);
                                        }
                                    }
                                }
                            }
                        }
                    }).subscribe(new SimpleObserver() {
                @Override
                public void onNext(@NonNull Object objs) {
                    refreshAfterCart((View) objs);
                }

                public void refreshAfterCart(@NonNull View objs) {
                    adapter.notifyDataSetChanged();
                    if (presenter != null) {
                        presenter.refreshTotals();
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }
            });
        }
    }

    /**
     * Shows a blocking loading dialog. showCount dismisses it when a load ends.
     */
    @Override
    public void onLoadStarted() {
        LoadingDialog.show(getContext(), "\u52a0\u8f7d\u4e2d...");
    }

    @Override
    public void showCount(int state) {
        LoadingDialog.dismissCurrent();
        if (state == PlaceODPresenterImpl.STATE_LOADING) {
            mTlRefresh.finishRefreshing();
        } else if (state == PlaceODPresenterImpl.STATE_NORMAL) {
            mTlRefresh.finishLoadmore();
        } else {
            mTlRefresh.finishRefreshing();
            mTlRefresh.finishLoadmore();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (adapter != null) {
            if (loading) {
                if ((adapter.getFooterLayoutCount() == 0) && getContext() != null) {
                    View tfView = LayoutInflater.from(getContext()).inflate(R.layout.item_footer_layout, null, false);
                    backTopBtn = (ImageView) tfView.findViewById(R.id.back_top);
                    backTopBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRvGoodsList.scrollToPosition(0);
                        }
                    });
                    adapter.setFooterView(tfView);
                }
            } else {
                adapter.removeAllFooterView();
            }
        }
    }

    @Override
    public void setEnabled(boolean loading) {
        if (loading) {
            mLlEmLayout.setVisibility(View.VISIBLE);
        } else {
            mLlEmLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOptionsData(NOptionsResult.NOptionsData mOptionData, TimedCallback callback) {
        optionsDialog = new SingleOptionsDialog(mOptionData, getContext(), R.style.Dialog_NoFullscreen);
        optionsDialog.setCallback(callback);
        presenter.showTip(mOptionData.getGoods_order().getGoods_id());
    }

    @Override
    public void setValues(String orderAmount, String orderPrice) {
        if (getActivity() != null) {
            ((MNewPlaceODActivity) getActivity()).updateTotals(orderAmount, orderPrice);
        }
    }

    @Override
    public void updateValues(String price, String amount) {
        for (int i = 0; i < goodsList.size(); i++) {
            MPLGoodsListResult.MPLGoodsList goodsList = this.goodsList.get(i);
            if (goodsList.getGoods_id().equals(price)) {
                goodsList.setCart_num(amount);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public boolean isEmpty() {
        return MOrderValetActivity.isStockCheckAvailable(getContext());
    }

    @Override
    public void showQuantity(int state, int ptr, String quantity) {
        if (adapter != null && ptr != -1 && goodsList.size() > ptr && goodsList.get(ptr) != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showOptions(int pageIndex, Map<String, Map<String, String>> record) {
        int max = pageIndex * 30;
        if (max > goodsList.size()) {
            max = goodsList.size();
        }
        for (int i = (pageIndex - 1) * 30; i < max; i++) {
            MPLGoodsListResult.MPLGoodsList goodsData = goodsList.get(i);
            if ("T".equals(goodsData.getOptions())) {
                goodsData.setMultiple_stock(record.get(goodsData.getGoods_id()));
            } else {
                goodsData.setStock(record.get(goodsData.getGoods_id()).get(goodsData.getPrice_id()));
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showParams(Map<String, String> params) {
        optionsDialog.updateStock(params);
        optionsDialog.show();
    }
}
