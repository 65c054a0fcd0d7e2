/*
 * Runs a quick-buy screen with three sort tabs (brand, time, count), a category title strip tied
 * to a ViewPager of QuickBuyFragment pages, and a bottom cart summary bar. A tab change goes
 * through setCurrentPage, which restyles the tabs. It then either hands the presenter a string
 * kept in preferences under "brand", "time" or "count", or asks it to load categories. The view
 * callbacks showCategories and showFragments build the strip and the pager. The static cartItems
 * and goodsList are shared at class level and set to null in onDestroy. Back navigation clears the
 * three preference keys and then either finishes or asks the loaded fragment to load cart data.
 */
package com.rs.dhb.quickbuy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.adapter.QuickBuyPaggerAdapter;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.daggerbase.ActivityComponent;
import com.rs.dhb.daggerbase.BasePresenterActivity;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.quickbuy.listener.QuickBuyCategoryPresenterImpl;
import com.rs.dhb.quickbuy.model.QuickBuyResult;
import com.rs.dhb.quickbuy.view.QuickBuyCategoryView;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.common.PreferenceUtils;

import data.dhb.db.SimpleCartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class QuickBuyActivity extends BasePresenterActivity implements QuickBuyCategoryView, View.OnClickListener {

	/**
	 * Tab indices used as the "type" intent extra, in setCurrentPage and in
	 * presenter.onItemSelected; SORT_BRAND is also the default when the extra is absent.
	 */
	public static final int SORT_BRAND = 0;

	public static final int SORT_TIME = 1;

	public static final int SORT_COUNT = 2;

	/**
	 * Static map created at class load and set to null in onDestroy; onCreate does not reassign
	 * it.
	 */
	public static Map<String, SimpleCartItem> cartItems = new HashMap<>();

	/**
	 * Static list, replaced by a new empty list in each onCreate and set to null in onDestroy.
	 */
	public static List<GoodsItem> goodsList;

	@BindView(R.id.ib_back)
	ImageButton mIbBack;

	@BindView(R.id.tv_title)
	TextView mTvTitle;

	@BindView(R.id.ib_search)
	ImageButton mIbSearch;

	@BindView(R.id.iv_line1)
	ImageView mIvBottomLine1;

	@BindView(R.id.rl_tag1)
	RelativeLayout mRlTag1;

	@BindView(R.id.iv_line3)
	ImageView mIvLine3;

	@BindView(R.id.rl_tag2)
	RelativeLayout mRlTag2;

	@BindView(R.id.iv_line5)
	ImageView mIvLine5;

	@BindView(R.id.rl_tag3)
	RelativeLayout mRlTag3;

	@BindView(R.id.mi_category)
	MagicIndicator mMiCategory;

	@BindView(R.id.vp_content)
	ViewPager mVpContent;

	@BindView(R.id.price)
	TextView mPrice;

	@BindView(R.id.totle_goods)
	TextView mTotleGoods;

	@BindView(R.id.number)
	TextView mNumber;

	@BindView(R.id.add_layout)
	RelativeLayout mAddLayout;

	@BindView(R.id.tv_tab1)
	TextView mTvTab1;

	@BindView(R.id.tv_tab2)
	TextView mTvTab2;

	@BindView(R.id.tv_tab3)
	TextView mTvTab3;

	/**
	 * Filled through inject(ActivityComponent); setCurrentPage and the tab clicks call it, so it
	 * must be set before they run.
	 */
	@Inject
	public QuickBuyCategoryPresenterImpl presenter;

	@BindView(R.id.icon_layout)
	public LinearLayout iconLayout;

	@BindView(R.id.fl_root)
	public FrameLayout mFlRoot;

	@BindView(R.id.btn_layout)
	RelativeLayout BottomLayout;

	/**
	 * -1 matches no tab constant, so the first setCurrentPage call from onCreate applies for any
	 * of the three tabs.
	 */
	private int currentTab = -1;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quickbuy_layout);
		// Binding must follow setContentView so the views exist, and setClickListeners needs the
		// bound fields.
		ButterKnife.bind(this);
		setClickListeners();
		goodsList = new ArrayList<>();
		// A missing extra gives SORT_BRAND.
		int type = getIntent().getIntExtra("type", SORT_BRAND);
		setCurrentPage(type);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cartItems = null;
		goodsList = null;
	}

	private void setClickListeners() {
		mRlTag1.setOnClickListener(this);
		mRlTag2.setOnClickListener(this);
		mRlTag3.setOnClickListener(this);
		mIbBack.setOnClickListener(this);
		mIbSearch.setOnClickListener(this);
		mAddLayout.setOnClickListener(this);
	}

	@Override
	public void showCategories(final List<QuickBuyResult.QuickBuyCategory> categories) {
		mMiCategory.setBackgroundColor(Color.WHITE);
		CommonNavigator commonNavigator = new CommonNavigator(this);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return categories == null ? 0 : categories.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int i) {
				ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
				colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#222222"));
				colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#222222"));
				colorTransitionPagerTitleView.setText(categories.get(i).getPvalue());
				colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_28_dip));

				colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mVpContent.setCurrentItem(i);
					}
				});
				return colorTransitionPagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setMode(1);
				indicator.setColors(getResources().getColor(R.color.bg_logo));
				return indicator;
			}
		});
		mMiCategory.setNavigator(commonNavigator);
		ViewPagerHelper.bind(mMiCategory, mVpContent);
	}

	@Override
	public void showFragments(List<QuickBuyFragment> fragments) {
		mVpContent.setAdapter(new QuickBuyPaggerAdapter(fragments, getSupportFragmentManager()));
	}

	@Override
	public void inject(ActivityComponent activityComponent) {
		activityComponent.inject(this);
	}

	@Override
	public void onEventStart(int what, Object object) {

	}

	@Override
	public void onEventEnd(int what, Object object) {

	}

	public void hideBottomLayout() {
		BottomLayout.setVisibility(View.GONE);
	}

	@Override
	public void setCurrentPage(int current) {
		if (current != currentTab) {
			currentTab = current;
			String sortType = null;
			boolean time = false;
			boolean brand = false;
			boolean count = false;
			// A value other than 0, 1 or 2 leaves all three flags false and sortType null. All
			// tabs then show as unselected, and loadCategories still runs.
			switch (current) {
				case SORT_BRAND:
					brand = true;
					sortType = PreferenceUtils.getString(QuickBuyActivity.this, "brand");
					break;
				case SORT_TIME:
					time = true;
					sortType = PreferenceUtils.getString(QuickBuyActivity.this, "time");
					break;
				case SORT_COUNT:
					count = true;
					sortType = PreferenceUtils.getString(QuickBuyActivity.this, "count");
					break;
			}
			mIvBottomLine1.setVisibility(brand ? View.GONE : View.VISIBLE);
			mIvLine3.setVisibility(time ? View.GONE : View.VISIBLE);
			mIvLine5.setVisibility(count ? View.GONE : View.VISIBLE);

			mTvTab1.setTextColor(brand ? getResources().getColor(R.color.new_black_text_color) : getResources().getColor(R.color.search_hint));
			mTvTab2.setTextColor(time ? getResources().getColor(R.color.new_black_text_color) : getResources().getColor(R.color.search_hint));
			mTvTab3.setTextColor(count ? getResources().getColor(R.color.new_black_text_color) : getResources().getColor(R.color.search_hint));

			mRlTag1.setBackgroundColor(brand ? getResources().getColor(R.color.white) : getResources().getColor(R.color.bg_Gray_light));
			mRlTag2.setBackgroundColor(time ? getResources().getColor(R.color.white) : getResources().getColor(R.color.bg_Gray_light));
			mRlTag3.setBackgroundColor(count ? getResources().getColor(R.color.white) : getResources().getColor(R.color.bg_Gray_light));

			// Use the stored result for this tab when there is one, otherwise load it
			if (sortType != null) {
				presenter.handleCategoryResult(sortType, current);
			} else {
				presenter.loadCategories(this, current, null);
			}
		}
	}

	/**
	 * The badge gets the given visibility and text. The total line is a string resource, then
	 * good, then a second resource, then the raw double price (for example 3.5), then a third
	 * resource. yuanPrice alone goes through CommonUtils.formatPrice.
	 */
	public void updateSummary(String number, int good, double price, double yuanPrice, int visibility) {
		mNumber.setVisibility(visibility);
		mNumber.setText(number);
		mTotleGoods.setText(getString(R.string.gong_djc)  +  good + getString(R.string.zhongshangpin_sx3) + price + getString(R.string.ge_e3c));
		mPrice.setText(CommonUtils.formatPrice(yuanPrice));
	}

	public void setNumberBackground(int id) {
		mNumber.setBackgroundResource(id);
	}

	// Returns the first attached fragment that has loaded its data
	private QuickBuyFragment getCurrentFragment() {
		List<Fragment> list = getSupportFragmentManager().getFragments();
		if (!ListUtils.isNullOrEmpty(list)) {
			for (Fragment fragment : list) {
				// Every non-null fragment is cast to QuickBuyFragment, so the manager must hold
				// only that type here. The result is null when the list is empty or no fragment
				// has loaded.
				if (fragment != null && ((QuickBuyFragment) fragment).hasLoaded) {
					return (QuickBuyFragment) fragment;
				}

			}
		}
		return null;
	}

	/**
	 * Clears the three stored tab results, so a later setCurrentPage finds none and calls
	 * loadCategories. Visitors, or the case with no loaded fragment, finish at once. Otherwise the
	 * activity stays open and the fragment's loadCartData runs instead.
	 */
	private void back() {
		PreferenceUtils.remove(getApplicationContext(), "count");
		PreferenceUtils.remove(getApplicationContext(), "time");
		PreferenceUtils.remove(getApplicationContext(), "brand");
		if (getCurrentFragment() == null || ConfigHelper.isVisitor()) {
			finish();
		} else {
			getCurrentFragment().loadCartData();
		}

	}

	@Override
	public void onBackPressed() {
		// System back goes through back() rather than super, so it finishes only on back()'s
		// finish path.
		back();
	}

	private boolean isCurrentFragmentSelected() {
		// True only when a loaded fragment reports isLoading(); the value is passed to the
		// presenter with each tab tap.
		return getCurrentFragment() != null && getCurrentFragment().isLoading();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ib_back:
				back();
				break;
			case R.id.ib_search:
				// Before search opens, reloadDbData is called on the loaded fragment, if there is
				// one.
				if (getCurrentFragment() != null) {
					getCurrentFragment().reloadDbData();
				}
				startActivity(new Intent(this, SearchActivity.class));
				break;
			case R.id.rl_tag1:
				// Tab taps go to presenter.onItemSelected rather than calling setCurrentPage
				// directly.
				presenter.onItemSelected(SORT_BRAND, isCurrentFragmentSelected());
				break;
			case R.id.rl_tag2:
				presenter.onItemSelected(SORT_TIME, isCurrentFragmentSelected());
				break;
			case R.id.rl_tag3:
				presenter.onItemSelected(SORT_COUNT, isCurrentFragmentSelected());
				break;
			case R.id.add_layout:
				// Visitors get ConfigHelper.showVisitor and never reach the cart.
				if (ConfigHelper.isVisitor()) {
					ConfigHelper.showVisitor(QuickBuyActivity.this);
					break;
				}

				if (getCurrentFragment() != null) {
					getCurrentFragment().reloadDbData();
				}
				startActivity(new Intent(this, CartActivity.class));
				break;
			default:
				break;
		}
	}
}
