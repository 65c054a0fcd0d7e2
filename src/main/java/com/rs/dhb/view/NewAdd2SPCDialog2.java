/*
 * Shows a product's purchase options in a bottom-sheet style dialog, collects per-option
 * quantities, prices them and writes the chosen lines to the local cart. Option data arrives once
 * through the four-argument constructor as `goodsOrder`, `firstOptions` and `secondOptionsMap`,
 * and is then rendered in `initViews` either as a single list or as first-level tabs that each
 * swap in their group. Every quantity change from the adapter goes through `refreshTotals`, which
 * recomputes the price and rebuilds `cartItemMaps`. `submitCart` checks minimum-order and stock
 * rules, then persists through `saveToCart` and hands `cartItemMaps` to the caller's callback.
 * Opening dims the host activity window, and each closing path restores it.
 */
package com.rs.dhb.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.adapter.NewAdd2SPCAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.ui.SnackbarHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.GoodsItem.GoodsNewType;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.NGoodsDetailResult.Promotion;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.NOptionsResult.GoodsOrder;
import com.rs.dhb.goods.model.NOptionsResult.NOptions;
import com.rs.dhb.goods.model.NOptionsResult.NumberPrice;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.rs.dhb.share.activity.ShareGoodsActivity;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.CartGoodsManager;
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewAdd2SPCDialog2 extends Dialog {
	@BindView(R.id.order_filter_layout)
	RelativeLayout layout;
	@BindView(R.id.order_filter_layout2)
	RelativeLayout content_layout;
	@BindView(R.id.dialog_new_goods_add_confirm_btn)
	Button confirmBtn;
	@BindView(R.id.close)
	ImageButton closeBtn;
	@BindView(R.id.goods_img)
	SimpleDraweeView goodsImgV;
	@BindView(R.id.goods_name)
	TextView goodsNameV;
	@BindView(R.id.order_num_unit)
	TextView goodsStartNumUnitV;
	@BindView(R.id.dialog_new_goods_tip_layout)
	RelativeLayout tip_layout;
	@BindView(R.id.scrollview)
	HorizontalScrollView scrollview;
	@BindView(R.id.tag_layout)
	HorizontalScrollView tagLayout;
	@BindView(R.id.share)
	TextView shareBtn;
	@BindView(R.id.love)
	TextView loveBtn;
	@BindView(R.id.list_sub_v)
	ListView listView;
	@BindView(R.id.price)
	TextView priceV;
	@BindView(R.id.tag_group)
	LinearLayout tagGroup;
	@BindView(R.id.totle_goods)
	TextView selectNumV;
	@BindView(R.id.line2)
	TextView line2;
	@BindView(R.id.addBtn)
	Button addBtn;//加入进货单按钮
	@BindView(R.id.prom_layout)
	LinearLayout promLayout;
	@BindView(R.id.tv_anim)
	TextView mTvAnim;
	/**
	 * Total quantity from the previous `refreshTotals` pass; a new total above it is what lets the
	 * add-to-cart animation play.
	 */
	private double lastSelectedNum; //记录上次选择的总数量
	private String selectedOptionName = "";//选中的属性
	/**
	 * Backing list shared by every adapter built here; `showOptionsFor` refills it in place when
	 * the tab changes.
	 */
	private List<NOptionsResult.NOptions> optionsList = new ArrayList<>();
	private String goodsId;
	private Activity activity;
	private ImagePreviewPopup picturePopup;
	/**
	 * First-level tab views in creation order; `refreshTotals` walks it with the same index it
	 * uses for `secondOptionsMap` keys, and `selectTab` uses the position to pick the picture
	 * index.
	 */
	private List<RelativeLayout> titleLayouts = new ArrayList<>();
	private List<NOptionsResult.FirstOption> firstOptions;
	/**
	 * Options grouped by first-level option id, with "-1" and "-2" as the group keys used when
	 * there are no tabs; each entry's cart quantity lives on the option objects themselves.
	 */
	private Map<String, List<NOptionsResult.NOptions>> secondOptionsMap;
	private List<Promotion> promotions = new ArrayList<>();
	/**
	 * Rebuilt from scratch on every `refreshTotals` call; its last contents are what `saveToCart`
	 * stores and what the callback receives.
	 */
	private List<Map<String, String>> cartItemMaps = new ArrayList<>();
	private GoodsOrder goodsOrder;
	private NewAdd2SPCAdapter adapter;
	private TimedCallback callback;
	/**
	 * Assigned as the view id of every promotion row so the shared click listener can route them;
	 * the promotion id travels in the view tag.
	 */
	private static final int PROMOTION_VIEW_ID = 100;
	private String[] goodsPictures;

	/**
	 * Static, so the value read in the latest `onCreate` applies to every instance; when true the
	 * goods-level minimum order replaces the per-option one.
	 */
	public static boolean minOrderAll = false;//起订量控制,货品配比是否走这个 ： T是走这个 F不走这个

	/**
	 * Set by the list scroll listener; while true, `refreshTotals` skips the cart animation.
	 */
	private boolean isScrolling = false;
	private boolean isFirstSelection = true;//是否第一次选择

	/**
	 * Copies stock figures, keyed by options id, onto every option in every group, and marks an
	 * option out of stock when its figure is numeric and 0 or less. Options missing from the map
	 * get null. Nothing happens if either map is null or empty. Needs `goodsOrder`, so it only
	 * works on an instance built with the data constructor.
	 */
	public void applyAvailableNumbers(Map<String, String> availableNumbers){
		if (secondOptionsMap == null || secondOptionsMap.isEmpty()) return;
		if (availableNumbers == null || availableNumbers.isEmpty()) return;

		for (String key : secondOptionsMap.keySet()) {
			List<NOptionsResult.NOptions> options = secondOptionsMap.get(key);
			for (NOptionsResult.NOptions option : options) {
				String num = availableNumbers.get(option.getOptions_id());

				option.setAvailable_number(num);
				if (StringUtils.isNumeric(num)&&(Double.valueOf(num)<=0)) {
					option.setIs_out_of_stock("T");
				}
				option.setShow_number(num);
			}
		}
		// These two settings are exactly the ones `computeAvailableQty` tests before capping
		// quantities at the available number, so calling this turns stock capping on.
		goodsOrder.setIgnore_available(false);
		goodsOrder.setInventory_control("N");
	}

	/**
	 * Builds the picture array for the preview popup. Slot 0 is the main goods picture, and slot
	 * i+1 is the picture of the i-th first option, or of the i-th option in group "-1" when there
	 * are no first options. With three tabs the array has four entries, matching
	 * `currentPictureIndex = position + 1`. It stays null if there are no first options and group
	 * "-1" is empty.
	 */
	private void initGoodsPictures() {
		if(ListUtils.isNullOrEmpty(firstOptions)){
			List<NOptionsResult.NOptions> noptions = secondOptionsMap.get("-1");//没有属性的情况
			if (!ListUtils.isNullOrEmpty(noptions)){
				goodsPictures = new String[noptions.size() + 1];
				goodsPictures[0] = goodsOrder.getGoods_picture();//默认打开的
				for (int i = 0; i < noptions.size(); i++) {
					NOptionsResult.NOptions option = noptions.get(i);
					goodsPictures[i + 1] = option.getGoods_picture();
				}
			}
		}else {
			goodsPictures = new String[firstOptions.size() + 1];
			goodsPictures[0] = goodsOrder.getGoods_picture();//默认打开的
			for (int j = 0; j < firstOptions.size(); j++) {
				NOptionsResult.FirstOption option = firstOptions.get(j);
				goodsPictures[j + 1] = option.getGoods_picture();
			}
		}
	}

	/**
	 * When false, adapters are built with the extra mode argument 2 and `submitCart` skips the
	 * local cart write, leaving only the callback.
	 */
	private boolean showAsList = true;

	public void setShowAsList(boolean showAsList) {
		this.showAsList = showAsList;
	}

	/**
	 * Leaves `goodsOrder`, the option maps and `activity` unset; `initViews` and
	 * `animateWindowAlpha` read them, so showing the dialog needs the four-argument constructor.
	 */
	public NewAdd2SPCDialog2(Context context) {
		super(context);
	}

	/**
	 * Holds the option data directly rather than copying it, so quantity edits made by the adapter
	 * land on the caller's objects. The picture array is built here, before any view exists.
	 */
	public NewAdd2SPCDialog2(NOptionsResult.NOptionsData content, TimedCallback callback, Activity context, int style) {
		super(context, style);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		goodsOrder = content.getGoods_order();
		firstOptions = content.getFirst_option();
		secondOptionsMap = content.getSecond_option();
		promotions = content.getGoods_order().getPromotion_list();
		this.callback = callback;
		this.goodsId = content.getGoods_order().getGoods_id();
		this.activity = context;

		initGoodsPictures();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_new_goods_add);
		ButterKnife.bind(this);
		// Refreshes the static `minOrderAll` before the views are built, because `initViews` uses
		// it to decide whether to show the minimum-order line.
		if (DhbApplication.config!=null&&DhbApplication.config.getOrder_set()!=null){
			String control = DhbApplication.config.getOrder_set().getMin_order_all();
			minOrderAll = "T".equals(control);
		}
		initViews();
	}

	/**
	 * Wires every click target through one `ButtonClickListener`, fills the header, picks one of
	 * three option layouts, then applies out-of-stock styling and adds the promotion rows.
	 */
	@SuppressLint("SetTextI18n")
	private void initViews() {
		layout.setOnClickListener(new ButtonClickListener());
		loveBtn.setOnClickListener(new ButtonClickListener());
		shareBtn.setOnClickListener(new ButtonClickListener());
		// The content panel gets a listener with no matching case, so taps on it are consumed and
		// do not reach the background layout, whose click would close the dialog.
		content_layout.setOnClickListener(new ButtonClickListener());
		closeBtn.setOnClickListener(new ButtonClickListener());
		confirmBtn.setOnClickListener(new ButtonClickListener());
		confirmBtn.bringToFront();
		// Tracks only idle versus moving, so a quantity change fired during a fling does not
		// trigger the cart animation.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {
				if (i == SCROLL_STATE_IDLE) {
					// 停止滚动
					isScrolling = false;
				} else {
					// 非停止滚动
					isScrolling = true;
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int i, int i1, int i2) {

			}
		});
		goodsImgV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showPicturePopup(currentPictureIndex);
			}
		});
		// Falls back to a bundled placeholder image when there is no goods picture.
		if (goodsOrder != null && !StringUtils.isNullOrEmpty(goodsOrder.getGoods_picture())) {
			goodsImgV.setImageURI(Uri.parse(goodsOrder.getGoods_picture()));
		} else {
			goodsImgV.setImageResource(R.drawable.invalid2);
		}

		StringBuilder title = new StringBuilder();
		if(StringUtils.isNullOrEmpty(goodsOrder.getGoods_model())){
			title.append(goodsOrder.getGoods_name());
		}else {
			title.append(goodsOrder.getGoods_name()).append("（").append(goodsOrder.getGoods_model()).append("）");
		}

		goodsNameV.setText(title);

		//显示标签
		showTags(tagLayout, tagGroup, null, goodsOrder.getGoods_type(), goodsOrder.getGoods_new_type());


		//起订量起订单位
		if (minOrderAll || "F".equals(goodsOrder.getIs_diff_price())) {
			// Resolves the display name of the ordering unit. Without middle units, anything other
			// than "base_units" is treated as the container unit. With middle units, an unmatched
			// value leaves the unit empty.
			String unit = "";
			if (goodsOrder.getMiddle_units() == null) {
				unit = goodsOrder.getOrder_units().equals("base_units") ? goodsOrder.getBase_units() : goodsOrder
						.getContainer_units();
			} else {
				switch (goodsOrder.getOrder_units()) {
					case "base_units":
						unit = goodsOrder.getBase_units();
						break;
					case "middle_units":
						unit = goodsOrder.getMiddle_units();
						break;
					case "container_units":
						unit = goodsOrder.getContainer_units();
						break;
				}
			}
			// Shows the minimum quantity, its unit and one of two suffixes, chosen by whether
			// `is_double_sell` is "1".
			goodsStartNumUnitV.setText(goodsOrder.getMin_order() + unit
					+ ("1".equals(goodsOrder.getIs_double_sell()) ?
					getContext().getString(R.string.double_at_least_buy)
					: getContext().getString(R.string.qiding_zli)));
		}

		//有/没有属性分类的情况
		if (secondOptionsMap.get("-2") != null) {
			// Group "-2" takes priority over both the no-tab group "-1" and the first-level tabs,
			// so when it exists the tab strip is hidden even if `firstOptions` has entries.
			scrollview.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			optionsList.addAll(secondOptionsMap.get("-2"));
			if (showAsList) {
				adapter = new NewAdd2SPCAdapter(optionsList, goodsOrder, adapterListener);
			} else {
				adapter = new NewAdd2SPCAdapter(optionsList, goodsOrder, 2, adapterListener);
			}
			listView.setAdapter(adapter);
		} else if (firstOptions == null || firstOptions.size() == 0) {//没有一级和二级分类的情况
			scrollview.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			optionsList.addAll(secondOptionsMap.get("-1"));
			if (showAsList) {
				adapter = new NewAdd2SPCAdapter(optionsList, goodsOrder, adapterListener);
			} else {
				adapter = new NewAdd2SPCAdapter(optionsList, goodsOrder, 2, adapterListener);
			}
			listView.setAdapter(adapter);
		} else {
			//有一级分类的情况
			buildFirstOptionTabs();
		}

		addBtn.setOnClickListener(new ButtonClickListener());
		//设置无货状态
		if (goodsOrder.getIs_out_of_stock().equals("true")) {
			addBtn.setEnabled(false);
			addBtn.setBackgroundColor(Color.parseColor("#dcdcdc"));
			addBtn.setTextColor(Color.parseColor("#757575"));
		}
		showPromotions();
	}

	/**
	 * The popup is created once from the `goodsPictures` array and reused until the dialog leaves
	 * the window.
	 */
	private void showPicturePopup(int currentPictureIndex) {
		if(picturePopup == null) {
			picturePopup = new ImagePreviewPopup(getContext(), goodsPictures);
			picturePopup.setAnimationStyle(R.style.DialogAnim);
		}
		picturePopup.showAtPosition(layout,currentPictureIndex);
	}

	//显示促销信息
	private void showPromotions() {
		// Only promotions of type "buy_present" get a row; any other type is ignored. Each row tag
		// carries its promotion id for `openPromotionDetail`.
		if (!ListUtils.isNullOrEmpty(promotions)) {
			for (Promotion promotion : promotions) {
				if (promotion.getPromotion_type().equals("buy_present")) {
					RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout
							.item_promot_layout, null);
					view.setId(PROMOTION_VIEW_ID);
					view.setTag(promotion.getPromotion_id());
					view.setOnClickListener(new ButtonClickListener());
					TextView tagV = (TextView) view.findViewById(R.id.tag);
					TextView nameV = (TextView) view.findViewById(R.id.promt_name);
					tagV.setText(AppHelper.appContext.getString(R.string.maizeng_z2u));
					nameV.setText(promotion.getPromotion_name());
					promLayout.addView(view);
					promLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	//打开促销详情
	private void openPromotionDetail(String promotionId) {
		Intent intent = new Intent(activity, SaleDetailActivity.class);
		intent.putExtra("promotion_id", promotionId);
		AppHelper.startActivityWithRightSlide(intent, activity);
	}

	/**
	 * Background and confirm taps call the overridden `dismiss()`, which clicks the add button and
	 * so runs `submitCart`. Close uses the parent's dismiss and discards the selection.
	 */
	private class ButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				// Deliberately falls through so both targets save the selection before closing.
				case R.id.order_filter_layout:
				case R.id.dialog_new_goods_add_confirm_btn:
					dismiss();
					break;
				case R.id.close:
					// Calls the parent's dismiss directly because this class's `dismiss()` would
					// submit the cart instead of just closing.
					NewAdd2SPCDialog2.super.dismiss();
					animateWindowAlpha(0.4f, 1.0f);
					break;
				case R.id.addBtn:
					submitCart();
					break;
				case R.id.love:
					followGoods();
					break;
				case R.id.share:
					shareGoods();
					break;
				case PROMOTION_VIEW_ID:
					openPromotionDetail(v.getTag().toString());
					break;
			}
		}
	}

	/**
	 * Returns the entry of the option's units list whose `units_type` equals the option's current
	 * unit. Returns null when the list is missing or empty or nothing matches, and callers then
	 * fall back to goods-level rate and prices.
	 */
	private MultiUnitsBean findMatchingUnit(NOptions options) {
		if (options == null || options.getUnits_list() == null || options.getUnits_list().size() == 0) return null;

		String orderUnit = options.getUnits();
		for (MultiUnitsBean unit : options.getUnits_list()) {
			if (unit.getUnits_type().equals(orderUnit)) return unit;
		}

		return null;
	}

	//刷新合计
	private void refreshTotals(View view) {
		// Walks every group, not only the visible tab, so totals cover all tabs. Lines with a
		// non-numeric cart quantity are skipped entirely. Each counted option adds one cart map
		// and its price.
		double totalPrice = 0;
		int lineItemCount = 0;
		cartItemMaps.clear();
		double totalNumer = 0l;
		int index = 0;
		//计算
		for (String key : secondOptionsMap.keySet()) {
			double subNumber = 0l;
			List<NOptionsResult.NOptions> list = secondOptionsMap.get(key);
			for (NOptionsResult.NOptions options : list) {
				if (StringUtils.isNumeric(options.getCalculate_cart_num())) {
					MultiUnitsBean unit = findMatchingUnit(options);
					// The rate only applies when the option's unit is set and is not "base_units".
					// For example, 3 container units at rate 12 gives 36 base units, and that
					// number feeds both tier lookup and pricing.
					String strRate = unit == null ? goodsOrder.getConversion_number() : unit.getRate_number();
					double rate = !StringUtils.isNullOrEmpty(options.getUnits())
							&& !options.getUnits().equals("base_units") ? Double.valueOf(strRate) : 1;

					double number = Double.valueOf(options.getCalculate_cart_num());

					number = rate == 1 ? number : number * rate;
					double itemPrice = unit == null ? Double.valueOf(options.getWhole_price()) : Double.valueOf
							(unit.getWhole_price());
					// The tier price is looked up against the base-unit quantity, not the quantity
					// in the chosen unit.
					itemPrice = getTierPrice(itemPrice, number, options);

					String strUnitPrice = unit == null ? options.getOffer_whole_price() : unit.getWhole_price();//单位优惠价
					if (options.getNumber_price() != null && options.getNumber_price().size() > 0
							&& StringUtils.isNumeric(strUnitPrice)//优惠单价不为空
							&& StringUtils.isNumeric(strRate) && Double.valueOf(strRate) != 0 && Double.valueOf(strRate) != 1) {
						//使用阶梯价显示价格需要按大包装算第一单的单价，多余的按小包装算
						double priceFirst = Double.valueOf(strUnitPrice) * (int) (number / Double.valueOf(strRate));
						double num = number % Double.valueOf(strRate);
						totalPrice += itemPrice * num + priceFirst;
					} else {
						totalPrice += itemPrice * number;
					}
					Map<String, String> cartItem = new HashMap<String, String>();
					cartItem.put("price_id", options.getPrice_id());
					cartItem.put("goods_id", goodsOrder.getGoods_id());
					cartItem.put("number", options.getCalculate_cart_num());
					cartItem.put("units", options.getUnits());
					cartItem.put("options_id", options.getOptions_id());
					cartItem.put("offer_whole_price", strUnitPrice);
					// Without a matching unit, the discount is the pack value minus the offer
					// price. For example, conversion 12, whole price 2.5 and offer 27 gives 30 −
					// 27 = 3.
					if (StringUtils.isNumeric(strUnitPrice)) {
						String offerPrice = unit == null ? String.valueOf(Double.valueOf(goodsOrder
								.getConversion_number()) * Double.valueOf(options.getWhole_price()) - Double
								.valueOf(strUnitPrice)) : unit.getDiscount_price();
						cartItem.put("offer_price", offerPrice);  //优惠金额 比小的优惠价多的值
					}
					cartItem.put("whole_price", goodsOrder.getWhole_price());// 小批发价
					cartItem.put("goods_name", goodsOrder.getGoods_name());// 商品名称
					cartItem.put("min_order", minOrderAll ? goodsOrder.getMin_order() : options.getMin_order());
					cartItem.put("goods_num", goodsOrder.getGoods_num());// 剩余库存
					cartItem.put("order_units", minOrderAll ? goodsOrder.getOrder_units() : options.getOrder_units());// 起订单位
					cartItem.put("base_units", goodsOrder.getBase_units());// 基本单位
					cartItem.put("container_units", unit == null ? goodsOrder.getContainer_units() : unit.getUnits_name());// 大包装单位
					cartItem.put("barcode", options.getOptions_barcode());
					cartItem.put("goods_picture", goodsOrder.getGoods_picture());
					cartItem.put("price", options.getWhole_price());
					cartItem.put("cvsNumber", strRate);//换算率
					//记录
					if (optionsNameMap.get(options.getPrice_id()) == null) {
						// The name is fixed the first time a price id is seen, combining the
						// option name with the tab name selected at that moment. Later tab
						// switches do not rename it.
						optionsNameMap.put(options.getPrice_id(), options.getOptions_name() + "，" + selectedOptionName);
					}
					String optionName = optionsNameMap.get(options.getPrice_id());
					cartItem.put("options_name", optionName);
					cartItem.put("hasStgPrice", options.getNumber_price() == null || options.getNumber_price().size() ==
							0 ? "F" : "T");
					// The tier list is stored as a serialized string; if serialization fails the
					// key is simply left out of the map.
					try {
						String strsPrice = StringUtils.serializeToString(options.getNumber_price());
						cartItem.put("stgPrice", strsPrice);
					} catch (IOException e) {
						e.printStackTrace();
					}
					cartItemMaps.add(cartItem);           //添加到列表

					lineItemCount++;
					if (StringUtils.isNumeric(options.getCalculate_cart_num())) {
						subNumber += Double.valueOf(options.getCalculate_cart_num());
					}
				}
			}
			//一级按钮处的总数字显示
			if (titleLayouts != null && titleLayouts.size() > 0) {
				// The tab is matched by iteration index, and its count is only updated when the
				// tab's tag equals the current key. This relies on map key order following tab
				// order. Child 1 of the tab view holds the count shown here.
				RelativeLayout tabLayout = titleLayouts.get(index);
				TextView numberView = (TextView) tabLayout.getChildAt(1);
				if (tabLayout.getTag().toString().equals(key)) {
					if (subNumber == 0) {
						numberView.setVisibility(View.INVISIBLE);
					} else {
						numberView.setVisibility(View.VISIBLE);
						numberView.setText(String.valueOf(subNumber));
					}
				}
			}

			totalNumer += subNumber;
			index++;
		}

		//合计价格
		int config_item = 2;
		// `price_accuracy` sets the number of decimal places, defaulting to 2; a non-integer value
		// would throw in `Integer.valueOf`.
		if (DhbApplication.config != null && !StringUtils.isNullOrEmpty(DhbApplication.config.getGoods_set()
				.getPrice_accuracy())) {
			config_item = Integer.valueOf(DhbApplication.config.getGoods_set().getPrice_accuracy());
		}
		String total = NumberUtils.formatDecimal(totalPrice, config_item);
		priceV.setText(CommonUtils.makeSmallDecimalSpan(total, R.dimen.dimen_26_dip));
		//只有第一次进来才能复制，后续默认值都是lastSelectedNum
		if (lastSelectedNum == 0 && isFirstSelection) {
			// The first computed total becomes the baseline, so the very first refresh never
			// animates, even if it already has quantities.
			lastSelectedNum = totalNumer;
			isFirstSelection = false;
		}
		// A null view means the call came from `submitCart`, so the summary text is set
		// immediately without animation.
		if (view == null) {
			selectNumV.setText(AppHelper.appContext.getString(R.string.gong_djc) + lineItemCount + AppHelper.appContext.getString(R.string.zhongshangpin_sx3) + totalNumer + AppHelper.appContext.getString(R.string.ge_e3c));
			lastSelectedNum = totalNumer;
		} else if (lineItemCount != 0 && lastSelectedNum < totalNumer && !isScrolling) {//选择了item才播动画
			final int fLineItemCount = lineItemCount;
			final double fTotalNumber = totalNumer;
			//启动加入进货单动画
			CartGoodsManager.animateAddToCart(view, mTvAnim, layout, getContext(),
					new CartGoodsManager.AnimationCallback() {
						@Override
						public void onFinished() {
							lastSelectedNum = fTotalNumber;
							selectNumV.setText(AppHelper.appContext.getString(R.string.gong_djc) + fLineItemCount + AppHelper
									.appContext.getString(R.string.zhongshangpin_sx3) + fTotalNumber + AppHelper.appContext.getString
									(R.string.ge_e3c));
						}
					});
		} else {
			lastSelectedNum = totalNumer;
		}
	}

	/**
	 * 获得阶梯价价格
	 */
	private double getTierPrice(double defValue, double number, NOptions options) {
		// Returns the tier price whose range holds `number`, or `defValue` when there are no tiers
		// or none matches. Empty start or end values count as 0, and a tier with end 0 wins as
		// soon as it is reached. With tiers 10–19 at 5 and 20–(empty) at 4: 5 gives `whole_price`,
		// 15 gives 5, and 25 gives 4.
		List<NumberPrice> stgPrices = options.getNumber_price();
		if (stgPrices == null || stgPrices.size() <= 0) {
			return defValue;
		}
		double start, end;
		for (int i = 0; i < stgPrices.size(); i++) {
			NumberPrice price = stgPrices.get(i);
			start = StringUtils.isNullOrEmpty(price.getStart()) ? 0 : Double.valueOf(price.getStart());
			end = StringUtils.isNullOrEmpty(price.getEnd()) ? 0 : Double.valueOf(price.getEnd());
			// Below the first tier's start, the option's plain whole price is used instead of the
			// caller's default.
			if (i == 0 && start > 0 && number < start) {
				defValue = Double.valueOf(options.getWhole_price());
				break;
			}
			if (end == 0) {
				defValue = Double.valueOf(price.getPrice());
				break;
			}
			if (number >= start && number <= end) {
				defValue = Double.valueOf(price.getPrice());
				break;
			}
		}
		return defValue;
	}

	//提交进货单
	private void submitCart() {
		// Sums the requested quantity of every option in base units. Flagged options go through
		// `computeAvailableQty`, which may lower their cart quantity; the others are converted
		// with the goods-level middle or container rate. For example, 2 middle units at rate 6
		// adds 12.
		double submiteNumber = 0;
		for (String key : secondOptionsMap.keySet()) {
			List<NOptionsResult.NOptions> list = secondOptionsMap.get(key);
			for (NOptionsResult.NOptions options : list) {
				if(options.isNotOK()){
					submiteNumber += computeAvailableQty(options);
				}else {
					double number = Double.valueOf(StringUtils.isNumeric(options.getCalculate_cart_num()) ? options
							.getCalculate_cart_num() : "0");
					if ("middle_units".equals(options.getUnits())) {
						number = number * Double.valueOf(goodsOrder.getBase2middle_unit_rate());
					} else if ("container_units".equals(options.getUnits())) {
						number = number * Double.valueOf(goodsOrder.getConversion_number());
					}
					submiteNumber += number;
				}
			}
		}

		// The shared minimum is converted to base units the same way. If the total is short, a
		// snackbar is shown and the dialog stays open with nothing saved.
		if (minOrderAll) {
			double minOrder = Double.valueOf(goodsOrder.getMin_order());
			if (goodsOrder.getOrder_units().equals("middle_units")) {
				minOrder = minOrder * Double.valueOf(goodsOrder.getBase2middle_unit_rate());
			} else if (goodsOrder.getOrder_units().equals("container_units")) {
				minOrder = minOrder * Double.valueOf(goodsOrder.getConversion_number());
			}

			//计算所有规格的总数量
			if (submiteNumber < minOrder) { //如果总数量小于起订量，则弹出警告条； 否则添加到进货单
				Snackbar snackbar = SnackbarHelper.makeShortSnackbar(tip_layout, getContext().getString(R.string.qidingliang_nzs), getContext()
						.getResources().getColor(R.color.orange1), getContext().getResources().getColor(R.color.orange4));
				SnackbarHelper.applyMarginAbove(confirmBtn, 0, 0, 0, snackbar).show();
				return;
			}
		}
		// The parent's dismiss is used because the overridden `dismiss()` clicks the add button,
		// which would call this method again.
		super.dismiss();
		animateWindowAlpha(0.4f, 1.0f);
		// Rebuilds `cartItemMaps` from the current quantities just before they are stored and
		// passed on.
		refreshTotals(null);
		//保存
		if (showAsList) {
			// The local cart is written only in list mode; the callback below runs either way when
			// one is set.
			saveToCart();
		}
		if (callback != null) {
			callback.callBack(9999, cartItemMaps);
		}
	}

	//计算非满足起订量的item的可用数量
	private double computeAvailableQty(NOptions options){
		// Returns the option's quantity in base units after applying the rules, and may reset its
		// cart number and clear its flag. The rate comes from `order_units` but is applied when
		// `units` is not base. For example, 3 container units at rate 12 is 36, and with 30
		// available the cart number becomes (int)(30/12) = 2 and 30 is returned.
		double submiteNumber=NumberUtils.toDouble(options.getCalculate_cart_num());
		double min_order=NumberUtils.toDouble(options.getMin_order());
		double rate=1.0;
		switch(options.getOrder_units()){
			case "middle_units":rate=NumberUtils.toDouble(goodsOrder.getBase2middle_unit_rate());break;
			case "container_units":rate= NumberUtils.toDouble(goodsOrder.getConversion_number());break;
		}
		// Acts as no cap when the option has no numeric available number.
		double availableNum=99999999;
		//商品可用
		if(StringUtils.isNumeric(options.getAvailable_number())){
			availableNum= Double.valueOf(options.getAvailable_number());
		}
		//加入购物车数量
		if(!"base_units".equals(options.getUnits())) {
			submiteNumber = submiteNumber * rate;
		}
		//起订量
		if(options.getOrder_units().equals("middle_units")) {
			min_order = min_order * NumberUtils.toDouble(goodsOrder.getBase2middle_unit_rate());
		}else if(options.getOrder_units().equals("container_units")){
			min_order=min_order*NumberUtils.toDouble(goodsOrder.getConversion_number());
		}
		//小于起订不可购买
		if (submiteNumber < min_order&&!minOrderAll) {
			// This branch and the multiple check below zero the cart number and clear the flag
			// without changing the returned quantity; only the stock branch replaces it.
			options.setNotOK(false);
			options.setCar_num("0");
		}
		// When selling in multiples and the chosen unit equals the ordering unit, a base-unit
		// quantity that is not a multiple of the base-unit minimum is rejected.
		if("1".equals(goodsOrder.getIs_double_sell())){
			if(options.getUnits().equals(options.getOrder_units())){//起订单位相同
				double remainder=NumberUtils.remainder(submiteNumber,min_order);
				if(remainder!=0){
					options.setNotOK(false);
					options.setCar_num("0");
				}
			}
		}
		//可用不足时修正订购量
		if (!goodsOrder.isIgnore_available() && goodsOrder.getInventory_control().equals("N")) {
			// Runs only with stock control on, as set by `applyAvailableNumbers`. Non-base units
			// are floored to whole units of the rate, while base units take the available figure
			// as is.
			if(submiteNumber>availableNum){
				if(!"base_units".equals(options.getUnits())) {
					int num=(int)(NumberUtils.toDouble(options.getAvailable_number())/rate);
					options.setCar_num(num+"");
				}else{
					options.setCar_num(options.getAvailable_number());
				}
				options.setNotOK(false);
				submiteNumber=availableNum;
			}
		}
		return submiteNumber;
	}

	/**
	 * Any close request routed through `dismiss()` becomes an add-to-cart submit; the real close
	 * happens inside `submitCart` unless the minimum-order check fails.
	 */
	@Override
	public void dismiss() {
		addBtn.performClick();
	}

	@Override
	public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
		// The back key closes without saving and restores the host window's alpha.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.dismiss();
			animateWindowAlpha(0.4f, 1.0f);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void show() {
		// Dims the host activity window from 1.0 to 0.4; every closing path animates it back.
		super.show();
		animateWindowAlpha(1.0f, 0.4f);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops the popup so a later show builds a fresh one.
		picturePopup = null;
	}

	/**
	 * Stores each cart map as a cart item marked not submitted and tied to the current auth token,
	 * using the set action so an existing line takes the new number. It then refreshes the
	 * app-wide cart count when config exists.
	 */
	private void saveToCart() {
		if(cartItemMaps==null||cartItemMaps.isEmpty()) return;

		for(Map<String, String> itemMap : cartItemMaps){
			SimpleCartItem item = new SimpleCartItem();
			item.setGoodsId(itemMap.get("goods_id"));
			item.setPriceId(itemMap.get("price_id"));
			item.setOptionsId(itemMap.get("options_id"));
			item.setNumber(itemMap.get("number"));
			item.setOfferWholePrice(itemMap.get("offer_whole_price"));
			item.setUnits(itemMap.get("units"));
			item.setWholePrice(itemMap.get("price"));
			item.setIsSubmit("F");
			item.setConversionNumber(itemMap.get("cvsNumber"));
			item.setHasStagePrice(itemMap.get("hasStgPrice"));
			item.setStgPrice(itemMap.get("stgPrice"));
			item.setAccountId(AppHelper.authToken);
			CartGoodsManager.updateCartItem(item, CartGoodsManager.ACTION_SET);
		}

		if (DhbApplication.config != null) {
			int count = (int)CartGoodsManager.countCartItems(AppHelper.authToken);
			DhbApplication.config.setCart_count(String.valueOf(count));
		}
	}

	/**
	 * Builds one horizontal row of tabs, one per first option, inside the scroll view, then
	 * selects the first tab, which also fills the list. `firstOptions` must be non-empty here.
	 */
	private void buildFirstOptionTabs() {
		LinearLayout tabsLayout = new LinearLayout(getContext());
		int height = (int) getContext().getResources().getDimension(R.dimen.dimen_108_dip);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				height);
		tabsLayout.setBackgroundColor(Color.parseColor("#FBFBFB"));
		tabsLayout.setLayoutParams(params);
		tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
		float leftMargin = getContext().getResources().getDimension(R.dimen.dimen_63_dip);
		//添加一级选择按钮
		for (NOptionsResult.FirstOption option : firstOptions) {
			addOptionTab(tabsLayout, option.getOptions_name(), option.getOptions_num(), option.getOptions_id(), leftMargin, option
					.getGoods_picture());
		}
		//添加选择按钮组
		scrollview.addView(tabsLayout);
		selectTab(titleLayouts.get(0));
	}

	/**
	 * The tab's tag is the option id used as the `secondOptionsMap` key. Tapping it selects the
	 * tab and swaps the header image, or shows the placeholder when the tab has no picture.
	 */
	private void addOptionTab(LinearLayout parent, final String title, String count, String tag, float leftMargin,
	                          final String picture) {
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_add_title_layout, parent, false);
		TextView titleV = (TextView) layout.findViewById(R.id.title);
		TextView numberV = (TextView) layout.findViewById(R.id.count);
		// A count of "0" or an empty count is hidden, but the view keeps its space (INVISIBLE).
		if (StringUtils.isNullOrEmpty(count) || count.equals("0")) {
			numberV.setVisibility(View.INVISIBLE);
		} else {
			numberV.setVisibility(View.VISIBLE);
			numberV.setText(count);
		}
		titleV.setText(title);
		layout.setTag(tag);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RelativeLayout temp = (RelativeLayout) v;
				selectTab(temp);
				//显示主图
				if (StringUtils.isNullOrEmpty(picture)) {
					goodsImgV.setImageResource(R.drawable.invalid2);
				} else {
					goodsImgV.setImageURI(Uri.parse(picture));
				}
			}
		});
		parent.addView(layout);
		titleLayouts.add(layout);
		//添加边距
		LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) layout.getLayoutParams();
		ps.leftMargin = (int) leftMargin;
		layout.setLayoutParams(ps);
	}

	//顶部按钮组选择时切换样式
	private void selectTab(RelativeLayout temp) {
		// Marks exactly the given tab selected and sizes its child-2 view to the title width.
		// Before layout, the width is measured at 16sp instead. It also records the tab name for
		// option names and sets the picture index to position + 1, then scrolls and loads that
		// tab's options.
		int position = 0;
		for (RelativeLayout group : titleLayouts) {
			TextView numV = (TextView) group.getChildAt(2);
			String title = ((TextView) group.getChildAt(0)).getText().toString();
			TextView titleView = (TextView) group.getChildAt(0);
			//计算控件宽度
			int tabLayoutWidth = (int) measureTextWidth(getContext(), title, 16);
			//相应选中样式
			if (temp == group) {
				group.setSelected(true);
				numV.setVisibility(View.VISIBLE);
				//切换选中状态时赋值selectedOptionName
				if (titleView.getText() != null) {
					selectedOptionName = titleView.getText().toString();
				}
				ViewGroup.LayoutParams params = numV.getLayoutParams();
				params.width = titleView.getWidth() == 0 ? tabLayoutWidth : titleView.getWidth();
				numV.setLayoutParams(params);
				currentPictureIndex = position + 1;
			} else {
				group.setSelected(false);
				numV.setVisibility(View.INVISIBLE);
			}
			position++;
		}
		buttonAutoMove(temp);
		//显示对应属性
		showOptionsFor(temp.getTag().toString());

	}

	//按钮组自动左右移动
	private void buttonAutoMove(RelativeLayout temp) {
		//按钮组自动左右移动
		int screenWidth = AppHelper.screenWidth;
		// Uses window coordinates to test visibility against `AppHelper.screenWidth`, and layout
		// coordinates for the scroll target.
		int aRight = temp.getLeft() + temp.getWidth();
		int aLeft = temp.getLeft();
		int tWidth = temp.getWidth();
		int[] aLocation = new int[2];
		temp.getLocationInWindow(aLocation);
		// If the tab is cut off on the right, scroll to its right edge. Otherwise scroll so the
		// tab sits one tab-width from the left edge, which happens for nearly every tab that is
		// fully visible.
		if (aLocation[0] + tWidth > screenWidth) {   //点击的是右边未显示的按钮
			scrollview.smoothScrollTo(aRight, 0);
		} else if (aLocation[0] - tWidth < screenWidth) { //点击的是左边未显示的按钮
			scrollview.smoothScrollTo(aLeft - temp.getWidth(), 0);
		}
	}

	/**
	 * Rebuilds the adapter in the current mode and refills the shared option list with the group
	 * for `key`. `secondOptionsMap` must contain that key.
	 */
	private void showOptionsFor(String key) {
		if (showAsList) {
			adapter = new NewAdd2SPCAdapter(optionsList, goodsOrder, adapterListener);
		} else {
			adapter = new NewAdd2SPCAdapter(optionsList, goodsOrder, 2, adapterListener);
		}
		optionsList.clear();
		optionsList.addAll(secondOptionsMap.get(key));
		listView.setAdapter(adapter);
	}

	/**
	 * 设置对话框动画
	 *
	 * @param anim
	 */
	public void setDialogAnimation(final int anim) {
		// Anchors the window at the top-left and sets its enter/exit animation style; needs the
		// window to exist.
		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		window.setWindowAnimations(anim);
		window.setAttributes(lp);
	}

	private float measureTextWidth(Context context, String text, int fontSize) {
		TextPaint paint = new TextPaint();
		// Converts sp to pixels with the scaled density, so 16 at density 2.0 measures with a 32px
		// text size.
		paint.setTextSize(getContext().getResources().getDisplayMetrics().scaledDensity * fontSize);
		return paint.measureText(text);
	}

	private void shareGoods() {
		// Posts the share request; request code 465 routes the reply to the share branch of
		// `networkListener`.
		LoadingDialog.display(getContext(), "加载中...");
		String url = C.BaseUrl;
		Map<String, String> sparam = new HashMap<String, String>();
		sparam.put("skey", AppHelper.appName);
		sparam.put("goods_id", goodsId);
		Map<String, String> params = new HashMap<String, String>();
		params.put("c", "DingHuo");
		params.put("a", "shareGoods");
		params.put("val", JsonUtils.mapToJson(sparam));
		HttpHelper.postWithCallback(getContext(), networkListener, url, 465, params);
	}

	/**
	 * Filled lazily in `refreshTotals` and never cleared, so names persist across refreshes for
	 * the dialog's lifetime.
	 */
	private LinkedHashMap<String, String> optionsNameMap = new LinkedHashMap<String, String>();//记录属性组合；key值NOptions的price_id；value值NOptions的options_name
	/**
	 * Index into `goodsPictures`, where 0 is the main picture; set by tab selection and by option
	 * image taps.
	 */
	private int currentPictureIndex;//首次或选择主图时所显示的图片

	private void followGoods() {
		LoadingDialog.display(getContext(), "加载中...");
		String url = C.BaseUrl;
		Map<String, String> sparam = new HashMap<String, String>();
		sparam.put("skey", AppHelper.appName);
		sparam.put("goods_id", goodsId);
		Map<String, String> params = new HashMap<String, String>();
		params.put("c", "DingHuo");
		params.put("a", "followGoods");
		params.put("val", JsonUtils.mapToJson(sparam));
		HttpHelper.postWithCallback(getContext(), networkListener, url, 420, params);
	}

	/**
	 * Dispatches replies by the request codes 420 (follow) and 465 (share) passed in `followGoods`
	 * and `shareGoods`.
	 */
	private NetworkCallback networkListener = new NetworkCallback() {

		@Override
		public void networkFailure(int requestCode, Object error) {
		}

		@Override
		public void networkSuccess(int requestCode, Object content) {
			switch (requestCode) {
				case 420://收藏

					Drawable drawableTop = null;
					// Toggles the selected state of the follow button and shows the matching
					// toast; both branches set the same left drawable.
					if (loveBtn.isSelected()) {
						drawableTop = getContext().getResources().getDrawable(
								R.drawable.topbar_fav);
						loveBtn.setSelected(false);
						ToastUtils.showToast(getContext(),AppHelper.appContext.getString(R.string.quxiaoshoucang_c3e));
					} else {
						drawableTop = getContext().getResources().getDrawable(
								R.drawable.topbar_fav);
						loveBtn.setSelected(true);
						ToastUtils.showToast(getContext(),AppHelper.appContext.getString(R.string.shoucangchenggong_yws));
					}
					drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
					loveBtn.setCompoundDrawables(drawableTop, null, null, null);
					break;
				case 465://分享

					// Reads `is_diy`, `share_title` and `price` from the reply's data object and
					// passes them with the goods id to the share screen.
					String type2 = JsonUtils
							.getJsonValue(content.toString(), "data", "is_diy").toString();
					String desc = JsonUtils
							.getJsonValue(content.toString(), "data", "share_title").toString();
					String price = JsonUtils
							.getJsonValue(content.toString(), "data", "price").toString();

					Map<String, String> values = new HashMap<String, String>();
					values.put("is_diy", type2);
					values.put("share_title", desc);
					values.put("price", price);
					Intent intent = new Intent(getContext(), ShareGoodsActivity.class);
					intent.putExtra("goodsId", goodsId);
					intent.putExtra("values", (Serializable) values);
					getContext().startActivity(intent);
					break;
			}
		}
	};

	private ViewCallback adapterListener = new ViewCallback() {
		@Override
		public void adapterViewClicked(int position, View clickedView, Object obj) {
			// Position -1 signals a quantity edit from a plus/minus view, which becomes the origin
			// of the cart animation.
			if (position == -1) {
				//若选中相应数量后刷新上层数据
				NewMinusPlusEditView nt = (NewMinusPlusEditView) clickedView;
				String num = nt.getNum();
				if (StringUtils.isNumeric(num)) {
					String[] value = (String[]) obj;
				}
				refreshTotals(clickedView);
			} else {
				// Other positions carry an option image URL; a non-empty URL replaces the header
				// image and points the preview at slot position + 1.
				String url = obj == null ? "" : obj.toString();
				if (!StringUtils.isNullOrEmpty(url)) {
					goodsImgV.setImageURI(Uri.parse(url));
					currentPictureIndex = position + 1;//0为主图，选项图片从1开始
				}
			}
		}

		// 选中商品或是修改商品的时候需要修改合计的总价格
		@Override
		public void valueChange(int position, Object object) {
			// Element 1 of the payload array is the changed view, used as the animation origin.
			if (object != null) {
				View clickedView = (View) ((Object[]) object)[1];
				refreshTotals(clickedView);
			}
		}
	};


	private void showTags(HorizontalScrollView groupScrollView, LinearLayout groupLayout, String
			tagIdLst, String goodsType, List<GoodsNewType> goodsNewTypeType) {
		// Builds the tag list from the goods type and new-type tags; an empty result hides the
		// whole tag strip.
		List<GoodsNewType> goodsNewTypes = CommonUtils.buildTagList(tagIdLst, goodsType, goodsNewTypeType);
		if (ListUtils.isNullOrEmpty(goodsNewTypes)) {
			groupScrollView.setVisibility(View.GONE);
		} else {
			// Tags are added only once, so repeated calls cannot duplicate them.
			if (groupLayout.getChildCount() == 0) {
				groupScrollView.setVisibility(View.VISIBLE);

				for (GoodsNewType tag : goodsNewTypes) {
					TextView textView = new TextView(getContext());
					textView.setText(tag.getTags_name());
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R
							.dimen.dimen_18_dip));
					if (StringUtils.isNullOrEmpty(tag.getTags_color())) {
						textView.setTextColor(getContext().getResources().getColor(R.color.new_logo_text_color));
					} else {
						String color = tag.getTags_color();
						// Adds a leading "#" when missing so `Color.parseColor` accepts bare hex
						// values.
						if (!color.contains("#")) {
							color = "#" + color;
						}
						textView.setTextColor(Color.parseColor(color));
					}
					textView.setBackgroundResource(R.drawable.btn_rect_orange_round);
					textView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen
							.theme_dimes_common_8dp), getContext().getResources().getDimensionPixelSize(R.dimen.dimen_4_dip),
							getContext().getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp), getContext()
									.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip));
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_4_dip),
							0);
					textView.setLayoutParams(layoutParams);
					groupLayout.addView(textView);
				}

			}
		}
	}

	/**
	 * Fades the host activity window (not the dialog) between two alpha values over 200 ms,
	 * writing the attributes on every frame.
	 */
	private void animateWindowAlpha(float from, float to){
		final Window w = activity.getWindow();
		ValueAnimator vAnimator = ValueAnimator.ofFloat(from,to);
		vAnimator.setDuration(200);
		vAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener () {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				WindowManager.LayoutParams params = w.getAttributes();
				params.alpha =(Float)animation.getAnimatedValue();
				w.setAttributes(params);
			}
		});
		vAnimator.start();
	}

}
