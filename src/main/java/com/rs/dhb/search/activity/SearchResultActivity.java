/*
 * Shows a paged list of goods found by a typed keyword, a scanned code or a cart list passed in.
 * It keeps an in-memory cart, cartMap, in step with each row's quantity, the cart badge and the
 * price totals. loadSearch builds the sort and filter parameters and hands them to the injected
 * presenter. The presenter answers through onSearchResult or onSearchFailed, which clear the
 * isLoading guard and append to goodsList. Cart changes come in as EventBus events (EventIMData
 * merges, EventInfo redraws, EventDBData saves) and as the "com.cart.numList" broadcast. Leaving
 * the screen first submits the unsubmitted cart, then onPendingAction runs the exit stored in
 * pendingAction.
 */
package com.rs.dhb.search.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.adapter.SearchResultAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.daggerbase.ActivityComponent;
import com.rs.dhb.daggerbase.BasePresenterActivity;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.activity.ScanActivity;
import com.rs.dhb.goods.model.EventDBData;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.EventInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rs.dhb.search.model.SearchResultModel;
import com.rs.dhb.search.presenter.SearchResultPresenter;
import com.rs.dhb.search.view.SearchResultView;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.view.GoodsFilterDialog;
import com.rs.dhb.view.HorizontalDividerItemDecoration;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.dhb.view.imicon.IMIconController;
import com.zenvidex.dhbplugin.anim.AnimationUtils2;
import com.zenvidex.dhbplugin.common.BroadcastHelper;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import data.dhb.CartGoodsManager;
import data.dhb.db.PackageItem;
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for the header views, the item-action listener for
 * SearchResultAdapter rows and the view that SearchResultPresenter reports back to.
 */
public class SearchResultActivity extends BasePresenterActivity implements View.OnClickListener, SearchResultAdapter.ItemActionListener, SearchResultView {
	public static final String TAG = "SearchResultActivity";
	/**
	 * These are the actionType values that onAction receives from the adapter. TYPE_GOODS_DETAIL
	 * (300) is also the code filterCallback uses for a new filter map from the filter dialog.
	 */
	public static final int TYPE_SHOW_DETAIL_DIALOG = 100;
	public static final int TYPE_ADD_CART = 200;
	public static final int TYPE_GOODS_DETAIL = 300;
	public static final int TYPE_ADD_CART_SIMPLE = 400;
	/**
	 * REQUEST_CODE_QR_SCAN is compared against the request code in onActivityResult.
	 * REQUEST_CODE_SCAN_RESULT is used as the result code in setResult when the screen returns
	 * code and keyword to its caller.
	 */
	public static final int REQUEST_CODE_QR_SCAN = 201;
	public static final int REQUEST_CODE_SCAN_RESULT = 2;
	@BindView(R.id.iv_back)
	ImageView mIvBack;

	@BindView(R.id.search_goods_nav)
	RelativeLayout mSearchGoodsNav;
	@BindView(R.id.search_goods_sch)
	ClearEditText mSearchGoodsSch;
	@BindView(R.id.search_goods_right)
	ImageView mSearchGoodsRight;
	@BindView(R.id.gds_rv)
	RecyclerView mRecyclerView;
	@BindView(R.id.no_data)
	LinearLayout mNoData;
	@BindView(R.id.number)
	TextView mNumber;
	@BindView(R.id.add_layout)
	RelativeLayout mAddLayout;
	@BindView(R.id.totle_goods)
	TextView mTotleGoods;
	@BindView(R.id.tot_text)
	TextView mTotText;
	@BindView(R.id.addBtn)
	TextView mAddBtn;
	@BindView(R.id.btn_layout)
	RelativeLayout mBtnLayout;
	@BindView(R.id.btn_layout2)
	LinearLayout mBtnLayout2;
	@BindView(R.id.root_layout)
	RelativeLayout mRootLayout;

	@BindView(R.id.refreshLayout)
	TwinklingRefreshLayout mRefreshLayout;
	@BindView(R.id.count_tips)
	TextView mCountTips;
	@BindView(R.id.icon_layout)
	LinearLayout iconLayout;

	@BindView(R.id.search_result_flowlayout_hot)
	TagFlowLayout hotFlowLayout;
	@BindView(R.id.search_result_goods_hot_tv)
	TextView hotTv;

	private SearchResultAdapter goodsAdapter;
	/**
	 * Backing list for the adapter; the same instance is passed to SearchResultAdapter's
	 * constructor. Positions passed to onAction index into it. It is cleared whenever page 1 is
	 * requested. List rows come first, then any relation_list rows.
	 */
	private List<GoodsItem> goodsList = new ArrayList<>();
    private boolean isFromHome;
	/**
	 * Goods number from a scan, from the intent or from the first cart entry. When code and
	 * keyword are both set, the search field shows the keyword.
	 */
	private String code;
	private String keyword;
	private boolean isFromScan;
    /**
     * Set once any result page holds more than one item, and not cleared in this class. It gates
     * whether the "position/total" tip appears when scrolling stops.
     */
    private boolean showCountTips;
	private IMIconController iconController;
	/**
	 * Page last requested. onSearchResult overwrites it with the server's cpage, and
	 * onSearchFailed steps it back on a type-400 failure.
	 */
	private int pageNum = 1;
	/**
	 * Set from the result's is_end flag ("T" means last). While it is true, loadSearch refuses
	 * every page except 1.
	 */
	private boolean isLastPage = false;
	private boolean isLoading = false;

	/**
	 * Window position of the cart icon layout. It is taken after the first layout and again on
	 * every result, and is the target point of the add-to-cart animation.
	 */
	private int[] iconLocation = new int[2];

	/**
	 * Cart entries from the "cart" intent extra. When non-empty, the screen loads those goods plus
	 * related goods instead of a paged search, and pull-up paging does nothing.
	 */
	private List<Map<String, String>> cartList;

	@BindView(R.id.goods_order_c)
	TextView filterV;
	@BindView(R.id.comprhsv)
	TextView comprhsvV;
	@BindView(R.id.sale_num)
	TextView saleSortV;
	@BindView(R.id.price_sort)
	TextView priceSortV;
	@BindView(R.id.price)
	TextView priceV;
	/**
	 * Result of the filter dialog. The keys read are id, price1, price2, topic_id, collaborator_id
	 * and brand; for brand and collaborator_id, "0000" counts as no choice.
	 */
	private Map<String, String> filterMap;
	/**
	 * Sent as the "sort" parameter in "field,direction" form. When it is null, SORT_DEFAULT is
	 * sent instead.
	 */
	private String sortOrder = null;
	private final String SORT_DEFAULT = "order_num,desc";
	private final String SORT_SALE = "sale_num,desc";
	private final String SORT_PRICE_DESC = "whole_price,desc";
	private final String SORT_PRICE_ASC = "whole_price,asc";

	@Inject
	public SearchResultPresenter presenter;

	/**
	 * When true and the screen was opened neither from home nor from a scan, tapping the search
	 * field hands code and keyword back to the caller.
	 */
	private boolean returnResultOnBack = true;
	/**
	 * Last visible row from the most recent idle scroll, converted for display in updateCountTips.
	 */
	private int lastVisiblePosition = -1;
	/**
	 * In-memory cart filled by presenter.loadDbCart in onCreate. The presenter reads and changes
	 * it, and it is saved on pause, on EventDBData and, for its unsubmitted entries, on leaving
	 * the screen.
	 */
	private Map<String,SimpleCartItem> cartMap = new HashMap<>();
	private TagAdapter<String> hotWordAdapter;
	/**
	 * Any message fades the count tip out over 200 ms. updateCountTips posts message 0 with a 2000
	 * ms delay and removes pending ones on every scroll-state change, so the tip fades only 2 s
	 * after the last stop.
	 */
	private Handler tipHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
            mCountTips.clearAnimation();
			mCountTips.startAnimation(AnimationUtils2.createAlphaAnimation(1.0F,0.0F,200L,0));
		}
	};

	/**
	 * Shared by the filter dialog and the options dialog. Code 300 carries a new filter map and
	 * restarts the search at page 1. Code 9999 carries the goods just added; they go out as an
	 * EventIMData (control 2, from 2), followed by an EventInfo. This order lets onCartEvent merge
	 * them into cartMap before onInfoEvent redraws counts and totals.
	 */
	private TimedCallback filterCallback = new TimedCallback() {
		@Override
		public void callBack(int actionType, Object resultObj) {
			switch (actionType) {
			case TYPE_GOODS_DETAIL:
				filterMap = (Map<String, String>) resultObj;
				updateFilterColor();
				pageNum = 1;
				goodsList.clear();
				loadSearch(1,true);
				break;
			case 9999:
				// The id of the first added entry marks which goods the event is about. An empty
				// or null list posts the event without a goods id.
				List<Map<String, String>> addedGoods = (List<Map<String, String>>) resultObj;
				EventIMData eventIMData = new EventIMData(addedGoods);
				eventIMData.setTypeControl(2);
				eventIMData.setTypeFrom(2);
				if (addedGoods != null && !addedGoods.isEmpty()) {
					eventIMData.setGoodsId(addedGoods.get(0).get("goods_id"));
				}
				EventBusUtils.post(eventIMData);
				EventBusUtils.post(new EventInfo(null));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The broadcast carries the whole cart list under "data". Clearing selectedGoodsId makes
	 * refreshCart redraw every row from that list rather than one selected goods.
	 */
	private BroadcastReceiver cartReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent intent) {
			if (null != intent && intent.getAction().equals("com.cart.numList")) {
				selectedGoodsId = null;
				List<Map<String,String>> list = (List<Map<String, String>>) intent.getSerializableExtra("data");
				refreshCart(list);
			}
		}
	};

	/**
	 * Goods id of the row last acted on. While it is set, refreshCart redraws only that row from
	 * cartMap.
	 */
	private String selectedGoodsId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search_result);
		iconController = new IMIconController(this);

		ButterKnife.bind(this);

		bindListeners();

		// Both registrations are undone in onDestroy. Until then, cart broadcasts and EventBus
		// events reach this screen.
		BroadcastHelper.register(this, "com.cart.numList", cartReceiver);

		EventBusUtils.register(this);

        isFromHome = getIntent().getBooleanExtra("isHome", false);
		code = getIntent().getStringExtra("code");
		keyword = getIntent().getStringExtra("search");
		cartList = (List<Map<String, String>>) getIntent().getSerializableExtra("cart");
		isFromScan = getIntent().getBooleanExtra("isScan", false);

		// Must run before any result arrives, because onSearchResult applies cart quantities from
		// cartMap to the new rows.
		cartMap = presenter.loadDbCart();

		// In cart mode, code becomes the first entry's goods_num. Otherwise sortBy on the
		// default-sort view highlights that tab and starts the first page load.
		if (!ListUtils.isNullOrEmpty(cartList)) {
			code = cartList.get(0).get("goods_num");
			presenter.loadCartAndRelatedGoods(cartList.get(0).get("goods_id"), new Gson().toJson(cartList));
		} else {
			sortBy(comprhsvV.getId());
		}

		// The search field shows the keyword; it falls back to the code only when there is no
		// keyword.
		mSearchGoodsSch.setText(keyword);
		if (code != null && keyword == null) {
			mSearchGoodsSch.setText(code);
		}
	}

	@Override
	public void inject(ActivityComponent component) {
		 component.inject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart( "SearchResultActivity" ); //页面统计
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
        // The loading dialog covers the save of unsubmitted cart entries.
        LoadingDialog.show(this,"");
		presenter.saveUnsubmitted(cartMap);
        LoadingDialog.dismissCurrent();

		super.onPause();
		MobclickAgent.onPageEnd( "SearchResultActivity" ); //页面统计
		MobclickAgent.onPause(this);
		// Clearing the package totals makes the next totals update read them again through
		// loadPackageCache.
		packageCache.clear();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This runs for every returned result, before the request code is checked. Dropping the
		// adapter makes the next successful result build a fresh adapter and layout manager.
		// Clearing keyword makes a scan search run by code alone.
		goodsAdapter = null;
		keyword=null;
		if (resultCode == RESULT_OK && REQUEST_CODE_QR_SCAN == requestCode) {
			Bundle bundle = data.getExtras().getBundle("ewm");
			String ewm = bundle.getString("erweima");
			// A scanned value containing ':' uses the part after the first colon. Otherwise the
			// first 7 characters are dropped, so a value shorter than 7 characters gives an
			// empty code.
			code = ewm.contains(":")?ewm.split(":", -1)[1]:ewm.substring(Math.min(7, ewm.length()),ewm.length());
			mSearchGoodsSch.setText(code); //填写到搜索框中
			keyword=null;
			loadSearch(1,true);
		}
	}

	private void bindListeners() {
		mSearchGoodsSch.setOnClickListener(this);
		// Draws a 0.5 dip grey line between rows.
		HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this).color(Color.parseColor("#cccccc")).sizeResId(R.dimen.dimen_0_5_dip).build();
		mRecyclerView.addItemDecoration(itemDecoration);
		mAddLayout.setOnClickListener(this);
		mSearchGoodsRight.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
		filterV.setOnClickListener(this);
		priceSortV.setOnClickListener(this);
		saleSortV.setOnClickListener(this);
		comprhsvV.setOnClickListener(this);
		mRefreshLayout.setHeaderView(new SinaRefreshView(this));
		mRefreshLayout.setBottomView(new LoadingView(this));
		hotFlowLayout.setMaxLine(3);
		// Pull-down reloads the cart goods in cart mode; otherwise it restarts the search at page
		// 1. Pull-up pages only in search mode.
		mRefreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				if (!ListUtils.isNullOrEmpty(cartList)) {
					presenter.loadCartAndRelatedGoods(cartList.get(0).get("goods_id"), new Gson().toJson(cartList));
				} else {
					pageNum = 1;
					loadSearch(pageNum,true);
				}
			}

			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				if (ListUtils.isNullOrEmpty(cartList)) {
					pageNum++;
					loadSearch(pageNum,true);
					// When the last page is already loaded, loadSearch returns without asking the
					// presenter. No result callback would then arrive, so the spinners are stopped
					// here.
					if (isLastPage) {
						mRefreshLayout.finishLoadmore();
						mRefreshLayout.finishRefreshing();
					}
				}
			}
		});

		// One-shot layout listener; it removes itself on first call. It records the cart icon
		// position and, when CommonUtils.isImOpen() is true, places the floating icon near the
		// right end of mBtnLayout2. For example, a bar at (0, 1800), 1080 wide, with iconSize 100
		// gives x = 1080 − 125 = 955 and y = 1800 − 150 = 1650.
		mRootLayout.getViewTreeObserver()
			.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override public void onGlobalLayout() {
                    mRootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    iconLayout.getLocationInWindow(iconLocation);
                    int[] location = new int[2];
                    mBtnLayout2.getLocationOnScreen(location);
                    if(CommonUtils.isImOpen()) {
                    	iconController.showAt(mRootLayout,
                    			location[0] + mBtnLayout2.getWidth()-(int)(1.25*iconController.iconSize),
                    			location[1] - (int)(1.5*iconController.iconSize));
                    }
				}
			});

		// Any scroll movement hides the tip and may prefetch a page. A change to the idle state
		// shows the tip again.
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
                updateCountTips(newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
                mCountTips.setVisibility(View.GONE);
				loadMoreIfNeeded();
			}
		});


		mSearchGoodsSch.setOnClearClickListener(new ClearEditText.OnClearClickListener() {
			@Override
			public void onClearClick() {
				if (isFromScan) {
					Intent i = new Intent(SearchResultActivity.this,SearchActivity.class);
					i.putExtra("code",code);
					startActivity(i);
					finish();
				} else {
					finish();
				}
			}
		});
	}

	/**
	 * Prefetches when the last visible position is 15, 45, 75 and so on, that is when (position −
	 * 15) is a multiple of 30. For example, reaching row 45 requests pageNum + 1 with reset false.
	 * Repeated onScrolled calls at the same row are held off by loadSearch's isLoading guard while
	 * a request is running.
	 */
	private void loadMoreIfNeeded() {
		RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
		int lastVisibleItemPosition;
		if (layoutManager instanceof DHBGridLayoutManager) {
			lastVisibleItemPosition = ((DHBGridLayoutManager) layoutManager).findLastVisibleItemPosition();
		} else if (layoutManager instanceof DHBLinearLayoutManager) {
			lastVisibleItemPosition = ((DHBLinearLayoutManager) layoutManager).findLastVisibleItemPosition();
		} else {
			// An unknown layout manager yields −1, which never meets the prefetch rule.
			lastVisibleItemPosition = -1;
		}
		if (lastVisibleItemPosition != 0 && (lastVisibleItemPosition - 15) % 30 == 0) {
			pageNum++;
			loadSearch(pageNum,false);
		}
	}

    /**
     * When scrolling stops, shows "last visible/total" over goodsList.size(). For example, a last
     * visible index of 19 in a 40-item list shows "20/40", then fades out after 2 s. Any other
     * scroll state hides the tip at once.
     */
    private void updateCountTips(int newState) {
        int totleCount = goodsList.size();
        tipHandler.removeMessages(0);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager instanceof DHBGridLayoutManager) {
                lastVisiblePosition = ((DHBGridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof DHBLinearLayoutManager) {
                lastVisiblePosition = ((DHBLinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
            // Turns the 0-based index into a 1-based count. It is left unchanged when it already
            // equals the total, so the number never passes totleCount.
            if (lastVisiblePosition != totleCount) ++lastVisiblePosition;

            mCountTips.setText(lastVisiblePosition + "/" + totleCount);
            mCountTips.clearAnimation();
            if (showCountTips) {
                mCountTips.setVisibility(View.VISIBLE);
                mCountTips.startAnimation(AnimationUtils2.createAlphaAnimation(0.0F,1.0F,500L,0));
                tipHandler.sendEmptyMessageDelayed(0,2000);
            }
        } else {
            mCountTips.setVisibility(View.GONE);
        }
    }

	/**
	 * Page 1 empties goodsList and redraws before the request, so old rows disappear at once.
	 * Later pages append. The reset flag is passed through to the presenter unchanged.
	 */
	private void loadSearch(int page, boolean reset) {
		// Single-flight guard. It is cleared in onSearchResult, in onSearchFailed and in the
		// last-page early return below.
		if (isLoading) return;
		isLoading = true;
		if (isLastPage && page != 1) {
			isLoading = false;
			return;
		}
		if (page == 1) {
			goodsList.clear();
			if (goodsAdapter != null) goodsAdapter.notifyDataSetChanged();
		}

		Map<String, String> params = buildSearchParams();
		presenter.loadGoods(reset, keyword, code,page,params);

	}

	/**
	 * Maps the filter keys to request names: id to goods_type, price1 to min_price, price2 to
	 * max_price, brand to brand_id; topic_id and collaborator_id keep their names. For example,
	 * {id:"12", price1:"5", brand:"0000"} with no sort set gives {sort:"order_num,desc",
	 * goods_type:"12", min_price:"5"}.
	 */
	private Map<String, String> buildSearchParams() {
		Map<String, String> params = new HashMap<>();
		params.put("sort", sortOrder == null ? SORT_DEFAULT : sortOrder);
		if (null != filterMap) {
			if (!StringUtils.isNull(filterMap.get("id"))) {
				params.put("goods_type", filterMap.get("id"));
			}
			if (!StringUtils.isNull(filterMap.get("price1"))) {
				params.put("min_price", filterMap.get("price1"));
			}
			if (!StringUtils.isNull(filterMap.get("price2"))) {
				params.put("max_price", filterMap.get("price2"));
			}
			if (!StringUtils.isNull(filterMap.get("topic_id"))) {
				params.put("topic_id", filterMap.get("topic_id"));
			}
			if (!StringUtils.isNull(filterMap.get("collaborator_id")) && !"0000".equals(filterMap.get("collaborator_id"))) {
				params.put("collaborator_id", filterMap.get("collaborator_id"));
			}
			if (!StringUtils.isNull(filterMap.get("brand")) && !"0000".equals(filterMap.get("brand"))) {
				params.put("brand_id", filterMap.get("brand"));
			}
		}
		return params;
	}

	/**
	 * An empty result on page 1 swaps the list for the no-data view with hot words; an empty later
	 * page changes no rows. A non-empty result appends list rows, then relation_list rows, each
	 * with quantities taken from cartMap. isSingle is true when exactly one list row came back.
	 */
	@Override
	public void onSearchResult(int type, Object data) {
		isLoading = false;
        iconLayout.getLocationInWindow(iconLocation);
		mRefreshLayout.finishLoadmore();
		mRefreshLayout.finishRefreshing();
		mRefreshLayout.setEnableLoadmore(true);
		SearchResultModel.searchResult resultData =(SearchResultModel.searchResult)data;
		if (resultData == null || resultData.getList() == null||resultData.getList().size()<=0) {
			if (pageNum == 1) {
				mRecyclerView.setVisibility(View.INVISIBLE);
				mNoData.setVisibility(View.VISIBLE);
				showHotWords(resultData != null ? resultData.getHot_search() : null);
			}

		} else {
			pageNum = NumberUtils.toInteger(resultData.getCpage());
			goodsList.addAll(presenter.applyCartNumbers(resultData.getList(), cartMap));
            if (resultData.getList().size() > 1) showCountTips = true;
			boolean isSingle = resultData.getList().size() == 1;
			isLastPage = "T".equals(resultData.getIs_end());

			goodsList.addAll(presenter.applyCartNumbers(resultData.getRelation_list(),cartMap));
			// The first result builds the adapter and a vertical linear layout manager. A one-shot
			// layout check then compares the list's window top plus its height plus 150 dip with
			// the screen height. For example, 300 + 1500 + 450 = 2250 > 1920 shows the load-more
			// row. Otherwise the list fits on screen and pull-up loading is turned off.
			if (goodsAdapter == null) {
				goodsAdapter = new SearchResultAdapter(goodsList, isSingle);
				goodsAdapter.setHasFooter(isLastPage);
				goodsAdapter.setItemListener(this);
				goodsAdapter.setBackTopListener(new SearchResultAdapter.BackTopListener() {
					@Override
					public void onBackTop() {
						mRecyclerView.smoothScrollToPosition(0);
					}
				});
				mRecyclerView.setLayoutManager(new DHBLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
				mRecyclerView.setAdapter(goodsAdapter);
				mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						int [] screenLoc = new int[2];
						mRecyclerView.getLocationInWindow(screenLoc);
						if(goodsAdapter!=null){
							if((screenLoc[1]+mRecyclerView.getMeasuredHeight()+CommonUtils.getDimenPixelById(R.dimen.dimen_150_dip))>AppHelper.screenHeight){
								goodsAdapter.setShowLoadMore(true);
							}else{
								goodsAdapter.setShowLoadMore(false);
								mRefreshLayout.setEnableLoadmore(false);
							}
						}
						mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});
			} else {
				// Later results update the relation flag. A fresh page 1 runs the same fit check
				// and inserts the load-more row when the list is taller than the screen.
				goodsAdapter.setShowRelation(isSingle);
				if (pageNum == 1) {
					goodsAdapter.setHasFooter(isLastPage);
					goodsAdapter.notifyDataSetChanged();
					mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							int [] screenLoc = new int[2];
							mRecyclerView.getLocationInWindow(screenLoc);
							if(goodsAdapter!=null){
								if((screenLoc[1]+mRecyclerView.getMeasuredHeight()+CommonUtils.getDimenPixelById(R.dimen.dimen_150_dip))>AppHelper.screenHeight){
									goodsAdapter.setShowLoadMore(true);
									goodsAdapter.notifyItemInserted(goodsList.size());
								}else{
									mRefreshLayout.setEnableLoadmore(false);
								}
							}
							mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
					});
				} else {
					goodsAdapter.setHasFooter(isLastPage);
					goodsAdapter.notifyDataSetChanged();
				}
			}

			if (pageNum == 1) {
				mRecyclerView.scrollToPosition(0);
			}
			mNoData.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
		}
		// Redraws the cart badge, totals and rows from cartMap after every result, including empty
		// ones. The search is logged with the keyword and the server's count whenever a result
		// object came back.
		refreshCart(null);
		LoadingDialog.dismissCurrent();
		if (resultData != null) {
			presenter.recordSearchLog(keyword,resultData.getCount());
		}
	}

	@Override
	public void onSearchFailed(int type, Object data) {
		// Clearing the guard lets the next pull or scroll send a request again.
		isLoading = false;
		// The failed page was not loaded, so the next request asks for it again.
		if (type == 400 && pageNum > 1) pageNum--;
		mRefreshLayout.finishLoadmore();
		mRefreshLayout.finishRefreshing();
	}


	/**
	 * 显示类型和规格对话框
	 */
	@Override
	public void showOptionsDialog(NOptionsResult.NOptionsData data) {
		//刷新已选购数量-BEGIN
		for (String key : data.getSecond_option().keySet()) {
			// Each second_option group is read as a list of options. An option whose price_id has
			// a cart entry takes that entry's number and units; the others keep the values as
			// received, so the dialog opens with the current quantities.
			List<NOptionsResult.NOptions> list = (List<NOptionsResult.NOptions>) (List) data.getSecond_option().get(key);
			for (NOptionsResult.NOptions options:list) {
				String optionsId = options.getPrice_id();
				SimpleCartItem item = presenter.getCartItem(optionsId,cartMap);
				if (item != null) {
					options.setCar_num(item.getNumber());
					options.setUnits(item.getUnits());
				}
			}
		}
		//刷新已选购数量-END
		NewAdd2SPCDialog2 add2SPCDialog = new NewAdd2SPCDialog2(data,filterCallback, this, R.style.Dialog_Fullscreen);
		add2SPCDialog.show();
	}

	/**
	 * TYPE_ADD_CART 添加到购物车
	 * TYPE_GOODS_DETAIL 跳转至商品详情
	 */
	@Override
	public void onAction(int actionType, int position, Object argObj, View fromView) {
		// The tapped row's goods id is kept, and argObj's string form is passed to the presenter
		// to load the options shown by showOptionsDialog.
		if (actionType == TYPE_SHOW_DETAIL_DIALOG) {
			selectedGoodsId = goodsList.get(position).getGoods_id();
			presenter.loadMultiOptions(this,argObj.toString());
		} else if (actionType == TYPE_ADD_CART) {
			selectedGoodsId = goodsList.get(position).getGoods_id();
			// The adapter's camelCase keys (priceId, goodsId, optionsId) are renamed to the cart's
			// keys (price_id, goods_id, options_id). The entry is then posted as EventIMData with
			// control 2, and onCartEvent merges it into cartMap.
			Map<String,String> item = (Map<String, String>) argObj;
			List<Map<String, String>> addedList = new ArrayList<>();
			Map<String,String> cartItemMap = new HashMap<>();
			cartItemMap.put("price_id",item.get("priceId"));
			cartItemMap.put("offer_whole_price",item.get("offer_whole_price"));
			cartItemMap.put("goods_id",item.get("goodsId"));
			cartItemMap.put("number",item.get("number"));
			cartItemMap.put("units",item.get("units"));
			cartItemMap.put("options_id",item.get("optionsId"));
			cartItemMap.put("price",item.get("price"));
			cartItemMap.put("cvsNumber",item.get("cvsNumber"));
			cartItemMap.put("hasStgPrice",item.get("hasStgPrice"));
			cartItemMap.put("stgPrice",item.get("stgPrice"));
			addedList.add(cartItemMap);
			EventIMData eventIMData = new EventIMData(addedList);
			eventIMData.setTypeControl(2);
			eventIMData.setGoodsId(item.get("goodsId"));
			eventIMData.setTypeFrom(2);
			EventBusUtils.post(eventIMData);

			// Compares the row's stored quantity with the quantity just added; non-numeric values
			// count as 0. If the row already holds at least that much, the count and badge update
			// at once. Otherwise, for example row "3" and added "5", an item flies from fromView
			// to the cart icon and the update runs in onFinished.
			if (selectedGoodsId != null) {
				String goodsNumber = goodsList.get(position).getNumber();
				double number = StringUtils.isNumeric(goodsNumber)?Double.valueOf(goodsNumber):0;
				String addedNumber = cartItemMap.get("number");
				if (number >= (StringUtils.isNumeric(addedNumber)?Double.valueOf(addedNumber):0d)) {
					// The kind count is written into the global config. The badge background
					// switches to num_yellow1 at 10 or more.
					int inCartNumber = presenter.countItemsWithNumber(cartMap);
					if (DhbApplication.config != null) {
						DhbApplication.config.setCart_count(inCartNumber + "");
					}

					if (inCartNumber >= 10) {
						mNumber.setBackgroundResource(R.drawable.num_yellow1);
					} else {
						mNumber.setBackgroundResource(R.drawable.num_yellow);
					}

					// onInfoEvent handles this and calls refreshCart(null) to redraw the row,
					// badge and totals.
					EventBusUtils.post(new EventInfo(null));
				} else {
					CartGoodsManager.animateAddToCartFrom(iconLocation, fromView, iconLayout, mRootLayout, getApplicationContext(), new CartGoodsManager.AnimationCallback() {
						@Override
						public void onFinished() {
							int inCartNumber = presenter.countItemsWithNumber(cartMap);
							if (DhbApplication.config != null) {
								DhbApplication.config.setCart_count(inCartNumber + "");
							}

							if (inCartNumber >= 10) {
								mNumber.setBackgroundResource(R.drawable.num_yellow1);
							} else {
								mNumber.setBackgroundResource(R.drawable.num_yellow);
							}

							EventBusUtils.post(new EventInfo(null));
						}
					});
				}
			}
		} else if (actionType == TYPE_ADD_CART_SIMPLE) {
			// Same key renaming as TYPE_ADD_CART, but the event uses control 3 and the count
			// updates with no animation.
			selectedGoodsId = goodsList.get(position).getGoods_id();
			Map<String,String> item = (Map<String, String>) argObj;
			List<Map<String, String>> addedList = new ArrayList<>();
			Map<String,String> cartItemMap = new HashMap<>();
			cartItemMap.put("price_id",item.get("priceId"));
			cartItemMap.put("goods_id",item.get("goodsId"));
			cartItemMap.put("number",item.get("number"));
			cartItemMap.put("units",item.get("units"));
			cartItemMap.put("options_id",item.get("optionsId"));
			cartItemMap.put("price",item.get("price"));
			cartItemMap.put("cvsNumber",item.get("cvsNumber"));
			cartItemMap.put("hasStgPrice",item.get("hasStgPrice"));
			cartItemMap.put("offer_whole_price",item.get("offer_whole_price"));
			cartItemMap.put("stgPrice",item.get("stgPrice"));
			addedList.add(cartItemMap);
			EventIMData eventIMData = new EventIMData(addedList);
			eventIMData.setTypeControl(3);
			eventIMData.setTypeFrom(2);
			eventIMData.setGoodsId(item.get("goodsId"));
			EventBusUtils.post(eventIMData);

			if (selectedGoodsId != null) {
				int inCartNumber = presenter.countItemsWithNumber(cartMap);
				if (DhbApplication.config != null) {
					DhbApplication.config.setCart_count(inCartNumber + "");
				}

				if (inCartNumber >= 10) {
					mNumber.setBackgroundResource(R.drawable.num_yellow1);
				} else {
					mNumber.setBackgroundResource(R.drawable.num_yellow);
				}

				EventBusUtils.post(new EventInfo(null));
			}
		} else if (actionType == TYPE_GOODS_DETAIL) {
			// Posting EventDBData first makes onDbEvent save cartMap before the detail screen
			// opens. A tapped image's drawing cache is handed over through AppHelper.cachedBitmap.
			EventBusUtils.post(new EventDBData(null));
			selectedGoodsId = goodsList.get(position).getGoods_id();

			GoodsItem goodsItem = goodsList.get(position);

			Intent intent = new Intent(this, NewGoodsDetailActivity.class);
			if (argObj instanceof String) {
				intent.putExtra("name", (String) argObj);
			}
			if (fromView instanceof ImageView) {
				ImageView image = ((ImageView) fromView);
				image.setDrawingCacheEnabled(true);
				AppHelper.cachedBitmap = image.getDrawingCache();
			}
			intent.putExtra("goodsItemId", goodsItem.getGoods_id());
			intent.putExtra("isNoGoods",goodsItem.getIs_out_of_stock());
			startActivity(intent);
		}
	}
	/**
	 * Sums the cart items on a background thread, then adds the package totals on the main thread.
	 * For example, kind 3 with package_kind 2, and number 10 with package_number 4, shows 5 kinds
	 * and 14.0 items; price adds the cart sum and package_amount the same way.
	 */
	private void updatePackageTotals(final List ps, final int kind) {
		new AsyncTask() {
			@Override
			protected Object doInBackground(Object... params) {
				return computeTotals(params);
			}

			@Override
			protected void onPostExecute(Object o) {
				showTotals((Map) o);
			}

			protected Map computeTotals(Object... params) {
				return sumCartTotals((List) params[0]);
			}

			protected void showTotals(Map totals) {
				super.onPostExecute(totals);
				// Package totals are read lazily when the cache is empty or misses any of its
				// three keys. onPause clears the cache.
				if (packageCache.size() == 0 || packageCache.get("package_amount") == null
					|| packageCache.get("package_number") == null
					|| packageCache.get("package_kind") == null) {
					loadPackageCache();
				}
				int itemCount = kind + (int) packageCache.get("package_kind").doubleValue();
				double itemNumber = (Double) totals.get("number") + packageCache.get("package_number");
				double price = (Double) totals.get("price") + packageCache.get("package_amount");
				mTotleGoods.setText(getString(R.string.gong_djc) + itemCount + getString(R.string.zhongshangpin_sx3) + itemNumber + getString(R.string.ge_e3c));
				priceV.setText(CommonUtils.formatPrice(price));
			}
		}.execute(ps);
	}
	/**
	 * Holds package_kind, package_number and package_amount as doubles, filled by
	 * loadPackageCache.
	 */
	private Map<String, Double> packageCache = new HashMap<>();
	/**
	 * With no auth token the package list stays empty and all three totals are 0. Each package
	 * adds acount × number to the item count, its kind to the kind count, and packagePrice ×
	 * number to the amount. For example, acount 2, number 3 and price 10 add 6 items and 30.
	 */
	private void loadPackageCache() {
		List<PackageItem> packageList = new ArrayList<>();
		if (!StringUtils.isNullOrEmpty(AppHelper.authToken)) {
			packageList = CartGoodsManager.getPackageItems(AppHelper.authToken);
		}
		double package_amount = 0;
		double package_number = 0;
		double package_kind = 0;
		for (PackageItem item: packageList) {
			double acount = item.getAcount();
			double number = item.getNumber();
			package_number+=acount*number;
			package_kind+=item.getKind();
			package_amount+=(item.getPackagePrice()*number);
		}
		packageCache.put("package_kind", package_kind);
		packageCache.put("package_number", package_number);
		packageCache.put("package_amount", package_amount);
	}

	/**
	 * 计算购物车总价格
	 */
	private Map sumCartTotals(List<Map<String, String>> cartList) {
		// The item count adds each entry's quantity as held in cartMap, found by price_id. The
		// price instead uses the entry's own number field through calcItemPrice.
		double number = 0;
		double price = 0;
		for (Map<String, String> item : cartList) {
			String units = item.get("units");
			String sum = item.get("number");
			String priceId = item.get("price_id");
			String cartNumber = presenter.getItemNumber(priceId,cartMap);
			String discountWholePrice = item.get("offer_whole_price");
			String wholePrice = item.get("whole_price");
			String cvsNumber = item.get("conversion_number");
			String stgPrice = item.get("stage_price");//分段价格
			if (StringUtils.isNumeric(cartNumber)) {
				number+= Double.valueOf(cartNumber);
			}
			List<NOptionsResult.NumberPrice> stagePriceArr = null;
			try {
				// stage_price holds a serialized tier list. If it cannot be read, the list stays
				// null and the entry is priced without tiers.
				stagePriceArr = (List<NOptionsResult.NumberPrice>) StringUtils.deserializeFromString(stgPrice);//分段价格数组
			} catch (IOException e) {
				e.printStackTrace();
			}

			d.c("cvsNumber2.priceId2--->",priceId+", "+cvsNumber);
			// Index 1 of calcItemPrice's result is the line total.
			price += calcItemPrice(discountWholePrice, wholePrice, units,sum, cvsNumber,stagePriceArr)[1];
		}
		Map map = new HashMap<>();
		map.put("price",price);
		map.put("number",number);
		return map;
	}

	/**
	 * 更新购物车
	 */
	private void refreshCart(List<Map<String,String>> cartList) {
		int cartKindCount = 0;
		List<Map<String,String>> allCartItems = new ArrayList<>();
		// With no list given, the kind count and items come from cartMap through the presenter; an
		// exception there is printed and the count may stay 0. A broadcast list is used as given,
		// and is also posted as EventIMData (control 2, from 1) so it merges into cartMap.
		if (cartList == null) {
			try {
				cartKindCount = presenter.countItemsWithNumber(cartMap);
				allCartItems.addAll(presenter.toParamMaps(cartMap));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else {
			cartKindCount = cartList.size();
			allCartItems.addAll(cartList);
			EventIMData eventIMData = new EventIMData(allCartItems);
			eventIMData.setTypeControl(2);
			eventIMData.setTypeFrom(1);
			eventIMData.setGoodsId(null);
			EventBusUtils.post(eventIMData);
		}
		// With a selected goods, only its last matching row is redrawn from cartMap. Otherwise a
		// broadcast list redraws every row.
		if (selectedGoodsId != null) {
			Object[] result = findGoodsIndex(selectedGoodsId);
			int indexOfGoods = (int) result[0];
			if (indexOfGoods != -1) refreshGoodsNumber(indexOfGoods);
		} else if (cartList != null){
			refreshGoodsNumbers(cartList);
		}

		String str = "";
		// The badge shows AppHelper.pendingRequestCode plus the kind count: 1 to 99 as a number,
		// above 99 as "99+", and 0 or less hides it with empty text. For example, 2 + 98 gives
		// "99+".
		if (AppHelper.pendingRequestCode + cartKindCount > 0 && AppHelper.pendingRequestCode + cartKindCount < 100) {
			str = String.valueOf(AppHelper.pendingRequestCode + cartKindCount);
			mNumber.setVisibility(View.VISIBLE);
		} else if (AppHelper.pendingRequestCode + cartKindCount > 99) {
			str = "99+";
			mNumber.setVisibility(View.VISIBLE);
		} else {
			mNumber.setVisibility(View.GONE);
		}
		mNumber.setText(str);

		updatePackageTotals(allCartItems,cartKindCount);
	}

	// 返回最后一个匹配商品的位置和商品
	private Object[] findGoodsIndex(String goodsId) {
		// Returns {-1, null} when no row matches. The loop runs to the end, so a goods id that
		// appears twice gives its later position.
		int indexOfGoods = -1;
		GoodsItem goodsItem = null;
		for (int i = 0; i < goodsList.size(); i++) {
			GoodsItem item = goodsList.get(i);
			if (item.getGoods_id().equals(goodsId)) {
				indexOfGoods = i;
				goodsItem = item;
			}
		}
		return new Object[]{indexOfGoods,goodsItem};
	}

	/**
	 * For each row, adds the numbers of all broadcast entries with the same goods_id and takes
	 * units from the last one. For example, entries of 2 and 3 set the row to "5.0". Rows whose
	 * multi_id is not "0" keep their units and are bound with null units. Only rows with a
	 * laid-out view holder are rebound here.
	 */
	private void refreshGoodsNumbers(List<Map<String, String>> cartList) {
		for (int i = 0; i < goodsList.size(); i++) {
			GoodsItem goods = goodsList.get(i);
			double number = 0;
			boolean constantMultiOptions = !"0".equals(goodsList.get(i).getMulti_id());
			String units = null;
			for (Map<String, String> cartItem : cartList) {
				if (!cartItem.get("goods_id").equals(goods.getGoods_id())) continue;
				if (StringUtils.isNumeric(cartItem.get("number"))) {
					number += Double.valueOf(cartItem.get("number"));
				}
				units = cartItem.get("units");
			}
			if (constantMultiOptions) {
				units = null;
			} else {
				goods.setUnits(units);
			}

			goods.setNumber(String.valueOf(number));
			SearchResultAdapter.Holder holder = (SearchResultAdapter.Holder) mRecyclerView.findViewHolderForLayoutPosition(i);
			if (holder != null) {
				goodsAdapter.bindCartState(constantMultiOptions,true,holder,i, null,number,units);
			}
		}
	}

	private void refreshGoodsNumber(int indexOfGoods) {
		double number = 0d;
		// Quantities come from cartMap by goods id. A value counts only if it is numeric and
		// contains no Chinese characters, and units come from the last item counted.
		List<SimpleCartItem> sciList = presenter.filterByGoodsId(goodsList.get(indexOfGoods).getGoods_id(),cartMap);
		boolean constantMultiOptions = !"0".equals(goodsList.get(indexOfGoods).getMulti_id());
		String units = null;
		for (SimpleCartItem item: sciList) {
			String itemNumber = presenter.getItemNumber(item.getPriceId(),cartMap);
			if (StringUtils.isNumeric(itemNumber) && !StringUtils.containsChinese(itemNumber)) {
				number+= Double.valueOf(itemNumber);
				units = item.getUnits();
			}
		}
		if (constantMultiOptions) {
			units = null;
		} else {
			goodsList.get(indexOfGoods).setUnits(units);
		}
		goodsList.get(indexOfGoods).setNumber(String.valueOf(number));
		SearchResultAdapter.Holder holder = (SearchResultAdapter.Holder) mRecyclerView.findViewHolderForLayoutPosition(indexOfGoods);
		if (holder != null) {
			try {
				goodsAdapter.bindCartState(constantMultiOptions,true,
					holder, indexOfGoods,null,number,units);
			} catch (NullPointerException e) {
			}
		}
	}

	private double[] calcItemPrice(String mAddDiscountWholePrice, String mAddWholePrice, String mAddUnits,
									 String mAddNumber, String mAddConversionNumber,List<NOptionsResult.NumberPrice> mStgPriceArr) {
		// Returns {unit price, line total}. For units other than empty or "base_units", a numeric
		// conversion number scales the quantity into base units. With a tier list, the first tier
		// whose start ≤ qty ≤ end, or an open tier with start ≤ qty, sets the unit price, and the
		// total is price × qty. For example, tiers [1–10 @2.0, 11+ @1.8] and qty 24 give 43.2.
		double result = toDouble(mAddWholePrice);
		double quantity = toDouble(mAddNumber);
		double refColRate = 1;
		if (!StringUtils.isNullOrEmpty(mAddUnits) && !mAddUnits.equals("base_units")) {
			if (StringUtils.isNumeric(mAddConversionNumber) && !StringUtils.containsChinese(mAddConversionNumber)) {
				try {
					refColRate = Double.valueOf(mAddConversionNumber);
				} catch (Exception e) {
					e.printStackTrace();
					refColRate = 1;
				}
			} else {
				refColRate = 1;
			}
		}

		if (refColRate != 1) {
			quantity *= refColRate;
		}
		if (null != mStgPriceArr && mStgPriceArr.size()!=0) {
			try {
				for (int i = 0; i < mStgPriceArr.size(); i++) {
					NOptionsResult.NumberPrice stagePriceItem = mStgPriceArr.get(i);
					double start = Double.valueOf(stagePriceItem.getStart());
					if (!StringUtils.isNullOrEmpty(stagePriceItem.getEnd())) {
						double end = Double.valueOf(stagePriceItem.getEnd());
						if (quantity >= start && quantity <= end) {
							result = Double.valueOf(stagePriceItem.getPrice());
							break;
						}
					} else {
						if (quantity >= start) {
							result = Double.valueOf(stagePriceItem.getPrice());
							break;
						}
					}
				}
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
			return new double[]{result,result*quantity};
		} else {
			result = toDouble(mAddWholePrice);
			return new double[]{result,
				StringUtils.isNumeric(mAddDiscountWholePrice)&&StringUtils.isNumeric(mAddConversionNumber)&&(Double.valueOf(mAddConversionNumber)!=0)
					?Double.valueOf(mAddDiscountWholePrice)*(quantity/Double.valueOf(mAddConversionNumber))
					:result*quantity};
		}
	}

	/**
	 * Null or empty gives 0. Any other non-numeric text makes Double.valueOf throw
	 * NumberFormatException.
	 */
	private double toDouble(String value) {
		return value != null && !"".equals(value) ? Double.valueOf(value) : 0.0;
	}

	/**
	 * Every cart change, whether local or broadcast, reaches cartMap through this method. typeFrom
	 * and typeControl are passed to the presenter unchanged.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCartEvent(EventIMData event) {
		presenter.addCartItems(cartMap,event.getEventMaps(),event.getTypeFrom(),event.getTypeControl());
	}
	/**
	 * Saving runs on the main thread, like the cart events that change cartMap.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDbEvent(EventDBData event) {
		presenter.saveUnsubmitted(cartMap);
	}
	/**
	 * Fired after adds and by filterCallback. It redraws the badge, totals and affected rows from
	 * cartMap.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onInfoEvent(EventInfo event) {
		refreshCart(null);
	}

	@Override
	public void onPendingAction() {
		presenter.markAllSubmitted(cartMap);
		if (pendingAction == 0) finish();
		if (pendingAction == 1) {
			startActivity(new Intent(this,ScanActivity.class));
			pendingAction = 0;
		}
		if (pendingAction == 2) {
			if (isFromHome || isFromScan) {
				Intent i = new Intent(this,SearchActivity.class);
				i.putExtra("code",code);
				startActivity(i);
			} else {
				if (returnResultOnBack) {
					Intent data = new Intent();
					data.putExtra("code",code);
					data.putExtra("search",keyword);
					setResult(REQUEST_CODE_SCAN_RESULT,data);
				}
			}
			pendingAction = 0;
			finish();
		}
	}

	/**
	 * Set by onClick just before handleBack and read in onPendingAction.
	 */
	private int pendingAction = 0; // 0退出页面，1跳转扫一扫，2跳转搜索页面

	/**
	 * The adapter is built even for a null list, but a null or empty list hides the whole hot-word
	 * section. Tapping a tag searches that word; the flow layout shows at most 3 lines, as set in
	 * bindListeners.
	 */
	public void showHotWords(List<String> hotWords) {
		hotWordAdapter = new TagAdapter<String>(hotWords) {
			@Override
			public View getView(FlowLayout parent, int position, String s) {
				TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_content_layout, null);
				tv.setText(s);
				return tv;
			}
		};
		if (hotWords==null||hotWords.size()==0) {
			hotFlowLayout.setVisibility(View.GONE);
			hotTv.setVisibility(View.GONE);
			return;
		}
		hotFlowLayout.setVisibility(View.VISIBLE);
		hotTv.setVisibility(View.VISIBLE);
		hotFlowLayout.setAdapter(hotWordAdapter);

		hotFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				TextView textView = (TextView) view;
				keyword = textView.getText().toString();
				// A hot-word search resets the filter and sort first, then restarts from page 1
				// through loadSearch and its loading guard.
				resetFilter();
				pageNum = 1;
				loadSearch(pageNum,true);
				mSearchGoodsSch.setText(keyword);
				if (code != null && keyword == null) {
					mSearchGoodsSch.setText(code);
				}
				return true;
			}
		});
	}

	/**
	 * Clears the filter and sets the sort back to default. Unlike sortBy, it leaves all three sort
	 * labels grey. Clearing the price tag makes the next price tap start again at descending.
	 */
	private void resetFilter() {
		if (filterMap != null) {
			filterMap = null;
			updateFilterColor();
		}
		sortOrder = SORT_DEFAULT;
		saleSortV.setTextColor(Color.parseColor("#222222"));
		priceSortV.setTextColor(Color.parseColor("#222222"));
		comprhsvV.setTextColor(Color.parseColor("#222222"));
		Drawable drawable = getResources().getDrawable(R.drawable.filter_price_default);
		drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
		priceSortV.setCompoundDrawables(null,null,drawable,null);
		priceSortV.setTag(null);
	}

	@Override
	public void onBackPressed() {
		handleBack();
	}

	/**
	 * Visitors close the screen at once, so a scan or search-field tap just closes it. For others,
	 * the unsubmitted cart entries are submitted first, and the stored pendingAction decides what
	 * follows.
	 */
	private void handleBack() {
		if (!ConfigHelper.isVisitor()) {
			presenter.submitCart(this,presenter.getUnsubmittedParams(cartMap));
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_goods_right: //扫一扫
			pendingAction = 1;
			handleBack();
			break;
		case R.id.iv_back:
			handleBack();
			break;
		case R.id.search_goods_sch:
			pendingAction = 2;
			handleBack();
			break;
		case R.id.comprhsv: // 综合排序
		case R.id.sale_num:
		case R.id.price_sort:
			// A sort tap during a scroll only stops the scroll. Because sortBy clears goodsList,
			// the list is never emptied while it is moving; a second tap sorts.
			if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
				AnimationUtils2.cancelScrolling(mRecyclerView);
			} else {
				sortBy(v.getId());
			}
			break;

		case  R.id.goods_order_c:
			// Loads the filter options; showScreeningDialog then displays them.
			presenter.loadScreeningItems(this,keyword,"");
			break;
		case R.id.add_layout:
			if (ConfigHelper.isVisitor()) {
				ConfigHelper.showVisitor(this);
			} else {
				startActivity(new Intent(this, CartActivity.class));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The first price tap sorts descending, and later taps alternate between ascending and
	 * descending. The price tag survives other sorts, so price, then sales, then price again gives
	 * ascending. Each call restarts at page 1.
	 */
	private void sortBy(int vId) {
		pageNum = 1;
		goodsList.clear();
		saleSortV.setTextColor(Color.parseColor("#222222"));
		priceSortV.setTextColor(Color.parseColor("#222222"));
		comprhsvV.setTextColor(Color.parseColor("#222222"));
		Drawable drawable = getResources().getDrawable(R.drawable.filter_price_default);
		switch (vId) {
			case R.id.comprhsv:
				comprhsvV.setTextColor(Color.parseColor("#ff6645"));
				sortOrder = SORT_DEFAULT;
				drawable = getResources().getDrawable(R.drawable.filter_price_default);
				break;
			case R.id.sale_num:
				saleSortV.setTextColor(Color.parseColor("#ff6645"));
				sortOrder = SORT_SALE;
				drawable = getResources().getDrawable(R.drawable.filter_price_default);
				break;
			case R.id.price_sort:
				priceSortV.setTextColor(Color.parseColor("#ff6645"));
				if (priceSortV.getTag() == null) {
					priceSortV.setTag(SORT_PRICE_DESC);
					drawable = getResources().getDrawable(R.drawable.filter_price_down);
				} else {
					if (priceSortV.getTag().toString().equals(SORT_PRICE_DESC)) {
						priceSortV.setTag(SORT_PRICE_ASC);
						drawable = getResources().getDrawable(R.drawable.filter_price_up);
					} else {
						priceSortV.setTag(SORT_PRICE_DESC);
						drawable = getResources().getDrawable(R.drawable.filter_price_down);
					}
				}
				sortOrder = priceSortV.getTag().toString();
				break;
			default:
				break;
		}
		drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
		priceSortV.setCompoundDrawables(null,null,drawable,null);
		loadSearch(pageNum,true);
	}

	@Override
	public void showScreeningDialog(ScreeningItemResult.ScreeningData screeningData) {
		// The dialog receives the current filterMap and filterCallback; a new filter returns as
		// code TYPE_GOODS_DETAIL.
		GoodsFilterDialog goodsFilterDialog = new GoodsFilterDialog(this, R.style.Translucent_NoTitle, screeningData, filterMap, filterCallback);
		goodsFilterDialog.setAnimation(R.style.dialog_anim);
		goodsFilterDialog.show();
	}

	private void updateFilterColor() {
		// The filter label turns orange when any of price1, price2, id or topic_id is set, or when
		// brand or collaborator_id is set to something other than "0000". For example, brand
		// "0000" alone leaves it grey.
		if ((filterMap != null && (!StringUtils.isNullOrEmpty(filterMap.get("price1")) ||
			!StringUtils.isNullOrEmpty(filterMap.get("price2")) || !StringUtils.isNullOrEmpty(filterMap.get("id")) ||
			!StringUtils.isNullOrEmpty(filterMap.get("topic_id")) || (!StringUtils.isNullOrEmpty(filterMap.get("brand"))) && !"0000".equals(filterMap.get("brand")))) ||
			(filterMap != null && (!StringUtils.isNullOrEmpty(filterMap.get("collaborator_id")) && !"0000".equals(filterMap.get("collaborator_id"))))) {
			filterV.setTextColor(Color.parseColor("#ff6645"));
			Drawable drawable = getResources().getDrawable(R.drawable.filter_orange);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			filterV.setCompoundDrawables(null, null, drawable, null);
		} else {
			filterV.setTextColor(Color.parseColor("#222222"));
			Drawable drawable = getResources().getDrawable(R.drawable.filter);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			filterV.setCompoundDrawables(null, null, drawable, null);
		}
	}

	@Override
	protected void onDestroy() {
		// Undoes the broadcast and EventBus registrations made in onCreate.
		BroadcastHelper.unregister(this, cartReceiver);
		super.onDestroy();
		EventBusUtils.unregister(this);
	}
}
