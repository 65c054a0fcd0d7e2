/*
 * Lists the goods of an order or of a shipment in a ListView, with optional re-order and
 * partial-receipt buttons at the bottom. onCreateView reads the arguments that newInstance built.
 * setupViews then shows the button bars, sets the list's bottom margin, and either uses a
 * passed-in list directly or fetches one: by shipsId when orderId is null, otherwise by orderId.
 * Every server call goes through HttpHelper.postFragment with a request code, and networkSuccess
 * dispatches on that code, so each code sent must have a matching case there. Re-ordering chains
 * two requests: copying the order, then loading the cart, replacing the local cart and opening
 * CartActivity.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.util.TypedValue;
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

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OrderGoodsAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.CartGoodsResult;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsContent;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.MessageDialog;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartGoodsManager;
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.common.DialogFactory;
import rs.dhb.manager.view.DHBDialog;

/**
 * Implements NetworkCallback so that HttpHelper.postFragment(this, ...) reports its results back
 * to networkSuccess or networkFailure.
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class OrderGoodsFragment extends DHBFragment implements NetworkCallback {

	private static final String TAG = "OrderGoodsFragment";

	// The order lines. setupViews adjusts the bottom margin, and addFooterViews appends promotion,
	// package and gift rows below the lines.
	@BindView(R.id.od_gds_item)
	ListView pullLV;

    @BindView(R.id.order_detail_let_msg)
    Button order_detail_let_msg;
    @BindView(R.id.order_detail_recv_ok)
    Button order_detail_recv_ok;

	// Shown, with its bar layDown, only when canBuyAgain is true.
	@BindView(R.id.od_gds_btn)
	Button button;
	@BindView(R.id.od_gds_btn_layout)
	RelativeLayout layDown;
	// Holds the two partial-receipt buttons and is shown only when canPartialReceipt is true.
	@BindView(R.id.od_gds_btn_layout_confirm)
	LinearLayout od_gds_btn_layout_confirm;

	View rootView;

	private DHBDialog dialog;

	private OrderGoodsAdapter adapter;

	// Copied from the arguments in onCreateView. A null orderId means the goods are loaded by
	// shipsId, and submitPartialReceipt needs shipsId.
	private String orderId, shipsId;
	private boolean canBuyAgain, canPartialReceipt;
	// Either passed in through the arguments or replaced by the server reply in networkSuccess. A
	// null value makes setupViews start a network load.
	private List<OrderDetailResult.OrderList> orderList;

	private ActionClickListener clickListener;

	// Confirmation for re-ordering. A positive click starts the copy request with code 555, and a
	// negative click only closes the dialog.
	private DHBDialog.DialogClickListener dialogListener = new DHBDialog.DialogClickListener() {

		@Override
		public void onPositiveClick(DHBDialog dialog, View checkedView, Object extraData) {
			requestCopyOrder();
			dialog.dismiss();
		}

		@Override
		public void onNegativeClick(DHBDialog dialog, View checkedView, Object extraData) {
			dialog.dismiss();
		}
	};

	// Handed to the confirm-receipt MessageDialog. A callback with from == 1 submits the adapter's
	// partial-receipt JSON; any other value is ignored.
	private TimedCallback adapterCallback = new TimedCallback() {

		@Override
		public void callBack(int from, Object object) {
			switch (from) {
			case 1:
				if (adapter != null)
					submitPartialReceipt(adapter.getPartialReceiptJson());
				break;
			}
		}
	};

	// Same as the five-argument overload, with canPartialReceipt fixed to false.
	public static OrderGoodsFragment newInstance(boolean canBuyAgain, String orderId, String ships,
										  List<OrderDetailResult.OrderList> orderList) {
		OrderGoodsFragment fragment = new OrderGoodsFragment();
		fragment.setArguments(buildArguments(false, canBuyAgain, orderId, ships, orderList));
		return fragment;
	}

	public static OrderGoodsFragment newInstance(boolean canPartialReceipt,
										  boolean canBuyAgain, String orderId, String ships,
										  List<OrderDetailResult.OrderList> orderList) {
		OrderGoodsFragment fragment = new OrderGoodsFragment();
		fragment.setArguments(buildArguments(canPartialReceipt, canBuyAgain,
				orderId, ships, orderList));
		return fragment;
	}

	// Stores every value under a fixed key that onCreateView reads back. A null or empty orderList
	// is left out, so onCreateView gets null and setupViews loads the goods from the server
	// instead.
	private static Bundle buildArguments(boolean canPartialReceipt,
										 boolean canBuyAgain, String orderId, String ships,
										 List<OrderDetailResult.OrderList> orderList) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("canBuyAgain", canBuyAgain);
		bundle.putString("orderId", orderId);
		bundle.putString("shipsId", ships);
		bundle.putBoolean("canPartialReceipt", canPartialReceipt);

		if (!ListUtils.isNullOrEmpty(orderList)) {
			// The cast succeeds only if the runtime list class implements Serializable.
			bundle.putSerializable("orderList", (Serializable) orderList);
		}

		return bundle;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fgm_od_gds, null);
		ButterKnife.bind(this, rootView);
		// getArguments() is used without a null check, so the fragment needs arguments set, as
		// newInstance does.
		canPartialReceipt = getArguments().getBoolean("canPartialReceipt");
		canBuyAgain = getArguments().getBoolean("canBuyAgain");
		shipsId = getArguments().getString("shipsId");
		orderId = getArguments().getString("orderId");
		orderList = (List<OrderDetailResult.OrderList>) getArguments()
				.getSerializable("orderList");
		// Created before setupViews because setupViews attaches this listener to the buttons.
		clickListener = new ActionClickListener();
		setupViews();
		return rootView;
	}

	private void setupViews() {
		if (canBuyAgain) {
			layDown.setVisibility(View.VISIBLE);
			button.setText(getString(R.string.zaicidinggou_qw4));
			button.setOnClickListener(clickListener);
		} else {
			layDown.setVisibility(View.GONE);
			button.setVisibility(View.GONE);
		}

		if (canPartialReceipt) {
			od_gds_btn_layout_confirm.setVisibility(View.VISIBLE);
            order_detail_let_msg.setOnClickListener(clickListener);
            order_detail_recv_ok.setOnClickListener(clickListener);
		} else {
			od_gds_btn_layout_confirm.setVisibility(View.GONE);
		}

		// The cast assumes the list's parent is a ConstraintLayout. The bottom margin keeps the
		// list clear of the button bars: dimen_126_dip when either bar is visible, 0 when neither
		// is.
		ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)pullLV.getLayoutParams();
		if (od_gds_btn_layout_confirm.getVisibility() == View.VISIBLE || layDown.getVisibility() == View.VISIBLE) {
            lp.bottomMargin = (int)getResources().getDimension(R.dimen.dimen_126_dip);
		} else {
            lp.bottomMargin = 0;
		}

		// Chooses the data source. A passed-in list is shown at once with the two-argument
		// adapter. Otherwise a null orderId fetches the shipment contents with code 500, and a
		// non-null orderId fetches the order goods with code 503.
		if (orderList == null) {
			if (orderId == null) {
				loadShipsContent();
			} else {
				loadOrderGoods();
			}

		} else {
			adapter = new OrderGoodsAdapter(orderList, this);
			pullLV.setAdapter(adapter);
		}
	}

	// Posts the form fields c, a and val, where val is the JSON of skey and orders_id. The reply
	// arrives in networkSuccess under code 503.
	private void loadOrderGoods() {
		LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		Map<String, String> params = new HashMap<String, String>();
		params.put("skey", AppHelper.appName);
		params.put("orders_id", orderId);
		Map<String, String> mapData = new HashMap<String, String>();
		mapData.put("c", "DingHuo");
		mapData.put("a", "ordersGoodsList");
		mapData.put("val", JsonUtils.mapToJson(params));
		HttpHelper
				.postFragment(this, url, 503, mapData);
	}

	// Builds the same request as loadOrderGoods, but with the shipsContent action and ships_id.
	// The reply arrives under code 500.
	private void loadShipsContent() {
		LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		Map<String, String> params = new HashMap<String, String>();
		params.put("skey", AppHelper.appName);
		params.put("ships_id", shipsId);
		Map<String, String> mapData = new HashMap<String, String>();
		mapData.put("c", "DingHuo");
		mapData.put("a", "shipsContent");
		mapData.put("val", JsonUtils.mapToJson(params));
		HttpHelper
				.postFragment(this, url, 500, mapData);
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

	// Adds one tag label before the name, chosen by type: special, buy_present, group_buy and
	// package each map to one string. Any other type returns the name as plain text, so type
	// "other" with name "A" gives just "A". type must be non-null, because equals is called on it.
	private Spanned buildPromotionLabel(String type, String name) {
		List<String> labels = new ArrayList<String>();

		if (type.equals("special")) {
			labels.add(getString(R.string.tejia_kpm)); // 特价
		} else if (type.equals("buy_present")) {
			labels.add(getString(R.string.maizeng_z2u)); // 买赠
		} else if (type.equals("group_buy")) {
			labels.add(getString(R.string.tuangou_q1r)); // 团购
		} else if (type.equals("package")) {
			labels.add(getString(R.string.taocan_z7o)); // 套餐
		}

		if (ListUtils.isNullOrEmpty(labels))
			return new SpannedString(name);
		else
			return CommonUtils
					.buildLabelSpanned(name, labels, Color.parseColor("#ffffff"),
							Color.parseColor("#ff6645"), 0);
	}

	// Builds one footer holding, in order: a spacer, a top line, a row for each promotion, a row
	// for each package, and a gift row for each giftList entry. Each promotion and package row is
	// followed by a 1-pixel divider. The footer-count check makes repeated calls add nothing, and
	// the loops expect non-null lists.
	private void addFooterViews(List<OrderDetailResult.OrderList> giftList,
								List<NGoodsDetailResult.Promotion> promoList,
								List<NGoodsDetailResult.PackageList> packageList) {
		if (pullLV.getFooterViewsCount() == 0) {
			// 如果有多选项，存放在sb中，加到商品名称后面
			StringBuilder sb;
			// Every size is read from dimension resources in pixels, and the text size is applied
			// with COMPLEX_UNIT_PX so it is not scaled a second time.
			float textIndexSize = getContext()
					.getResources()
					.getDimension(R.dimen.dimen_29_dip);
			int paddingLeft = (int) getContext().getResources()
					.getDimension(R.dimen.dimen_29_dip);
			int paddingRight = (int) getContext().getResources()
					.getDimension(R.dimen.dimen_29_dip);
			int paddingTop = (int) getContext().getResources()
					.getDimension(R.dimen.dimen_19_dip);
			int paddingBottom = (int) getContext().getResources()
					.getDimension(R.dimen.dimen_19_dip);

			LinearLayout linearLayout = new LinearLayout(getContext());
			linearLayout.setOrientation(LinearLayout.VERTICAL);

			// 底部间距
			TextView divideHead = new TextView(getContext());
			divideHead.setBackgroundResource(R.color.list_selector);
			// The spacer uses the left-padding pixel value as its height.
			divideHead.setHeight(paddingLeft);
			linearLayout.addView(divideHead);

			// 加顶部划线
			TextView divideLine = new TextView(getContext());
			divideLine.setBackgroundResource(R.color.line_listview);
			divideLine.setHeight(1);
			linearLayout.addView(divideLine);

			for (NGoodsDetailResult.Promotion promotion : promoList) {
				TextView item = new TextView(getContext());
				item.setText(buildPromotionLabel(
						promotion.getPromotion_type(),
						promotion.getPromotion_name()));
				item.setTextColor(Color.parseColor("#333333"));
				item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textIndexSize);
				item.setPadding(paddingLeft, paddingTop, paddingRight,
						paddingBottom);
				item.setBackgroundColor(Color.WHITE);
				item.setWidth(AppHelper.screenWidth);
				linearLayout.addView(item);
				TextView divide = new TextView(getContext());
				divide.setBackgroundResource(R.color.line_listview);
				divide.setHeight(1);
				linearLayout.addView(divide);
			}

			for (NGoodsDetailResult.PackageList packageList2 : packageList) {
				TextView item = new TextView(getContext());
				item.setText(buildPromotionLabel("package",
						packageList2.getPackage_name()));
				item.setTextColor(Color.parseColor("#333333"));
				item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textIndexSize);
				item.setPadding(paddingLeft, paddingTop, paddingRight,
						paddingBottom);
				item.setBackgroundColor(Color.WHITE);
				item.setWidth(AppHelper.screenWidth);
				linearLayout.addView(item);
				TextView divide = new TextView(getContext());
				divide.setBackgroundResource(R.color.line_listview);
				divide.setHeight(1);
				linearLayout.addView(divide);
			}

			// sb collects a gift's option names in full-width brackets. Options X and Y give
			// "（X，Y）", a single option X gives "（X）", and a null or empty multi_data leaves sb
			// empty.
			for (OrderDetailResult.OrderList gift : giftList) {
				sb = new StringBuilder();
				if (gift.getGoods().getMulti_data() == null
						|| gift.getGoods().getMulti_data().size() <= 0) {
				} else {
					for (int i = 0; i < gift.getGoods().getMulti_data().size(); i++) {
						MultiOptionsResult.MultiOptions option = gift.getGoods()
								.getMulti_data().get(i);
						if (i == 0)
							sb.append("（");
						sb.append(option.getOptions_name());
						if (i == gift.getGoods().getMulti_data().size() - 1) {
							sb.append("）");
						} else {
							sb.append("，");
						}

					}

				}
				LinearLayout inflate = (LinearLayout) LayoutInflater.from(
						getContext()).inflate(R.layout.gift_footer_layout, null);
				TextView giftname = (TextView) inflate
						.findViewById(R.id.giftname);
				TextView priceView = (TextView) inflate
						.findViewById(R.id.priceView);
				TextView num = (TextView) inflate.findViewById(R.id.num);

				// Html.fromHtml colours only the gift tag; the goods name and the option suffix
				// follow it.
				giftname.setText(Html
						.fromHtml("<font color=\"#fe4600\">" + "【赠品】 "
								+ "</font>" + gift.getGoods().getGoods_name()
								+ sb.toString()));
				// The price reads as ¥price/unit with a strike-through line, and the quantity as
				// "X " plus number and unit. For example, number 2 and unit box give "X 2box".
				priceView.setText("¥" + gift.getOrders_price()
						+ "/" + gift.getOrders_units());
				priceView.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				num.setText("X " + gift.getOrders_number()
						+ gift.getOrders_units());

				linearLayout.addView(inflate);
			}
			pullLV.addFooterView(linearLayout);
		}
	}

	// Dispatches on the request code that was given to HttpHelper.postFragment; codes not listed
	// here are ignored.
	@Override
	public void networkSuccess(int requestCode, Object object) {
		switch (requestCode) {
		// Shipment goods use the three-argument adapter that takes canPartialReceipt. The order
		// path and the passed-list path do not pass it.
		case 500: // 发货单商品
			orderList = ((ShipsContent) JsonUtils.fromJson(object.toString(), ShipsContent.class))
					.getData().getOrderslist();
			adapter = new OrderGoodsAdapter(canPartialReceipt, orderList, this);
			pullLV.setAdapter(adapter);
			break;
		// Final step of re-ordering: replaces the local cart with the server cart, then opens
		// CartActivity and finishes the host activity. If the reply has no cart, nothing happens.
		case 405: // 加载购物车商品
			CartGoodsResult cartResult = (CartGoodsResult) JsonUtils.fromJson(object.toString(),
					CartGoodsResult.class);
			if (cartResult != null && cartResult.getData() != null
					&& cartResult.getData().getCart() != null) {
				saveCartItems(cartResult.getData().getCart());
				ToastUtils.show(getContext(), getString(R.string.tijiaochenggong_csk));
				AppHelper.startActivityWithRightSlide(new Intent(getActivity(),
						CartActivity.class), getActivity());
				getActivity().finish();
			}
			break;
		// Any parsing or null-data failure stops this update and is only printed. Missing gift and
		// promotion lists become empty lists, so their footer loops run zero times.
		case 503: // 订单商品
			try {
				ShipsContent orderdetailresult = (ShipsContent) JsonUtils
						.fromJson(object.toString(), ShipsContent.class);
				orderList = orderdetailresult.getData().getOrderslist();

				adapter = new OrderGoodsAdapter(orderList, this);
				pullLV.setAdapter(adapter);
				addFooterViews(orderdetailresult.getData().getGiftlist() != null ? orderdetailresult.getData().getGiftlist() : new ArrayList<OrderDetailResult.OrderList>(),
						orderdetailresult.getData().getPromotion_list() != null ? orderdetailresult.getData().getPromotion_list() : new ArrayList<NGoodsDetailResult.Promotion>(),
						orderdetailresult.getData().getPackage_list());

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// After the partial receipt succeeds, the activity's back handling runs first. The raw
		// response is then passed to the first OutStoreFragment found in the activity's fragment
		// manager.
		case 558: // 部分收货
			getActivity().onBackPressed();

			if (getActivity() != null) {
				List<Fragment> fragments = getActivity()
						.getSupportFragmentManager().getFragments();

				for (Fragment fragment : fragments) {
					if (fragment instanceof OutStoreFragment) {
						((OutStoreFragment) fragment)
								.onReceiptConfirmed(object);
						break;
					}
				}
			}
			break;
		// The copy reply is read as data.is_success. true goes on to load the cart with code 405,
		// false shows a failure toast, and malformed JSON is only printed.
		case 555: // 再次订购
			try {
				JSONObject responseJson = new JSONObject(object.toString());
				JSONObject dataJson = responseJson.getJSONObject("data");
				boolean isSuccess = dataJson.getBoolean("is_success");

				if (isSuccess)
					requestCartGoods();
				else
					ToastUtils.show(getContext(), getString(R.string.tijiaoshibai_d9h));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * 保存购物车列表
	 * 
	 * @param cartList
	 */
	private void saveCartItems(List<CartGoodsResult.CartGoods> cartList) {
		/** 清空现有的购物车 */
		CartGoodsManager.clearCartItems(AppHelper.authToken);
		// The local cart for AppHelper.authToken is cleared first, so only the server's items
		// remain. Each item is then written with ACTION_SET.
		SimpleCartItem simpleCart;
		for (CartGoodsResult.CartGoods cart : cartList) {
			simpleCart = new SimpleCartItem();
			simpleCart.setGoodsId(cart.getGoods_id());
			simpleCart.setOptionsId(cart.getOptions_id());
			simpleCart.setPriceId(cart.getPrice_id());
			simpleCart.setNumber(cart.getNumber());
			simpleCart.setUnits(cart.getUnits());
			simpleCart.setWholePrice(cart.getWhole_price());
			simpleCart.setIsSubmit("T");
			simpleCart.setConversionNumber(cart.getConversion_number());
			// hasStagePrice is "T" only when number_price has at least one entry, and "F" when it
			// is null or empty.
			simpleCart
					.setHasStagePrice((cart.getNumber_price() == null || cart
							.getNumber_price().size() == 0) ? "F" : "T");
			simpleCart.setAccountId(AppHelper.authToken);
			// If serialization fails, the error is printed and the item is still saved, without
			// its stage prices.
			try {
				simpleCart.setStgPrice(StringUtils.serializeToString(cart
						.getNumber_price()));
			} catch (IOException e) {
				e.printStackTrace();
			}

			CartGoodsManager.updateCartItem(simpleCart, CartGoodsManager.ACTION_SET);
		}

		// The stored cart count is the number of server cart lines, not the quantities: three
		// lines give "3".
		if (DhbApplication.config != null)
			DhbApplication.config.setCart_count(String.valueOf(cartList.size()));

	}

	/**
	 * 请求购物车列表页面数据
	 */
	private void requestCartGoods() {
		// Sends only skey; the reply comes back as code 405.
		LoadingDialog.show(getActivity(), "加载中...");
		String url = C.BaseUrl;
		Map<String, String> params = new HashMap<String, String>();
		params.put("skey", AppHelper.appName);
		Map<String, String> mapData = new HashMap<String, String>();
		mapData.put("c", "DingHuo");
		mapData.put("a", "CartDataGoods");
		mapData.put("val", JsonUtils.mapToJson(params));
		HttpHelper.postFragment(this, url,
				405, mapData);
	}

	@Override
	public void networkFailure(int requestCode, Object object) {
		// Failures for every code reach default and are ignored, so a failed load leaves the list
		// without an adapter.
		switch (requestCode) {
		default:
			break;
		}
	}

	/**
	 * 复制指定的订单
	 */
	private void requestCopyOrder() {
		// Sends ordersCopy for orderId; the reply is handled under code 555.
		LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		Map<String, String> params = new HashMap<String, String>();
		params.put("skey", AppHelper.appName);
		params.put("orders_id", orderId);
		Map<String, String> mapData = new HashMap<String, String>();
		mapData.put("c", "DingHuo");
		mapData.put("a", "ordersCopy");
		mapData.put("val", JsonUtils.mapToJson(params));
		HttpHelper.postFragment(this, url, 555,
				mapData);
	}

	/**
	 * 部分收货
	 * 
	 * @param shipsData
	 */
	private void submitPartialReceipt(String shipsData) {
		// Without a shipsId, the request is skipped and nothing is shown.
		if (this.shipsId == null) {
			return;
		}
		LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		Map<String, String> params = new HashMap<String, String>();
		params.put("skey", AppHelper.appName);
		params.put("ships_id", shipsId);
		params.put("ships_data", shipsData);
		Map<String, String> mapData = new HashMap<String, String>();
		mapData.put("c", "DingHuo");
		mapData.put("a", "order_PartialReceipt");
		mapData.put("val", JsonUtils.mapToJson(params));
		HttpHelper.postFragment(this, url,
				558, mapData);
	}

	// Shared by the three buttons and routed by view id.
	private class ActionClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.od_gds_btn: // 再次订购
				// The dialog's positive button reaches requestCopyOrder through dialogListener.
				dialog = DialogFactory.createSimpleDialog(getContext(), dialogListener,
						getString(R.string.zaiciding_hpr));
				dialog.show();
				break;
                case R.id.order_detail_let_msg:  //返回
                    getActivity().onBackPressed();
                    break;
                case R.id.order_detail_recv_ok:  //确认收货
                    // adapterCallback is passed to the dialog, and a callback with from == 1
                    // submits the partial receipt.
                    MessageDialog msgDialog = new MessageDialog(
                            getContext(),
                            R.style.Translucent_NoTitle,
                            adapterCallback,
                            getActivity().getString(R.string.tishi_yvm),
                            getActivity().getString(R.string.confirm_receipt), null);
                    msgDialog.show();
                    break;
			}
		}
	}

}
