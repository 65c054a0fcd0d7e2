/*
 * Shows one sale promotion, fetched by the id in the launching intent, and lets the user set
 * quantities for its buy list and then go to the cart or submit a group-buy order. loadPromotion
 * posts a request whose reply arrives in networkSuccess as task 1025. That case merges or clears
 * the local cart map, stores the buy and gift lists, and calls bindPromotion to fill the views and
 * build the adapters. Quantity changes from BuyListAdapter update checkedItemsMap and cartItems
 * and then go through refreshCart, which redraws the badge and starts an AsyncTask that computes
 * price totals. For group_buy the bottom button posts a check request (task 410) whose reply opens
 * order confirmation; otherwise it saves cartItems and opens the cart.
 */
package com.rs.dhb.sale.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.BuyListAdapter;
import com.rs.dhb.base.adapter.GiftListAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.sale.model.SaleDetailResultNew;
import com.rs.dhb.sale.model.SaleModel;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.shoppingcar.activity.ConfirmOrderActivity;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.imicon.IMIconController;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.ObservableScrollView;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartGoodsManager;
import data.dhb.db.PackageItem;
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements NetworkCallback so HttpHelper can hand replies back to networkSuccess, where they are
 * told apart by the integer task id given when each request was posted.
 */
public class SaleDetailActivity extends DHBActivity implements NetworkCallback {

	@BindView(R.id.ib_back)
	ImageButton ibBack;
	@BindView(R.id.number)
	TextView cartCountV;
	@BindView(R.id.icon_layout)
	RelativeLayout cartIcon;
	@BindView(R.id.tv_delivery_date)
	TextView deliveryDateV;
	@BindView(R.id.tv_joined_num)
	TextView joinedNumV;
	@BindView(R.id.ll_during)
	LinearLayout llDuring;
	@BindView(R.id.totle_goods)
	TextView totleV;
	@BindView(R.id.price)
	TextView priceV;
	@BindView(R.id.z_desc)
	TextView descZV;
	@BindView(R.id.z_desc_line)
	RelativeLayout descZVLine;
	@BindView(R.id.condition)
	TextView conditionV;
	@BindView(R.id.desc)
	TextView descV;
	@BindView(R.id.z_list)
	ListView giftListV;
	@BindView(R.id.buy_list)
	ListView buyListV;
	@BindView(R.id.layout)
	RelativeLayout rootLayout;
	@BindView(R.id.addBtn)
	TextView cartbtn;
	@BindView(R.id.rl_cart)
	RelativeLayout rlCart;
	@BindView(R.id.cart_layout)
	RelativeLayout cartLayout;
	@BindView(R.id.category)
	ImageView category;
	@BindView(R.id.img)
	SimpleDraweeView imgV;
	@BindView(R.id.tv_available_hour)
	TextView hourV;
	@BindView(R.id.tv_status)
	TextView statusV;
	@BindView(R.id.tv_status_underway)
	TextView statusUnderwayV;
	@BindView(R.id.tv_available_minute)
	TextView minuteV;
	@BindView(R.id.tv_endtime)
	TextView endTimeV;
	@BindView(R.id.tv_starttime)
	TextView startTimeV;
	@BindView(R.id.name)
	TextView nameV;
	@BindView(R.id.scrollv)
	ObservableScrollView scrollView;
	/**
	 * Set from the 1025 reply; listener positions index straight into these lists, so they must
	 * stay the same lists the adapters were built with.
	 */
	private List<SaleDetailResultNew.DataBean.BuyListBean> buyList;
	private List<SaleDetailResultNew.DataBean.GiftListBean> giftList;
	/**
	 * Shared cart state passed to saleModel. It is loaded from the local database when empty,
	 * merged with the buy list on load, changed by add2IMData on each quantity edit, and written
	 * back by save2DB on back or when opening the cart.
	 */
	private Map<String, SimpleCartItem> cartItems = new HashMap<String, SimpleCartItem>();
	/**
	 * Null until a 1025 reply with data arrives; the cart click handler and back() check it before
	 * reading the promotion type.
	 */
	private SaleDetailResultNew.DataBean promotionData;
    private SaleModel saleModel = new SaleModel();
    public static final int MAX_QUANTITY = 100000;
    public static final String EMPTY_STRING = "";
    /**
     * Sent with both the load and the submit-check requests, and forwarded to
     * ConfirmOrderActivity.
     */
    private String promotionId;
    /**
     * Filled in bindPromotion with the cart icon's window position and used as the target point of
     * the add-to-cart animation; it holds {0, 0} until then.
     */
    private int[] cartIconLocation = new int[2];
    /**
     * Keyed by price_id. Each value is a one-element list holding the latest item map for that
     * price, so a later edit of the same price replaces the earlier one, and toCartList reads only
     * element 0.
     */
    private Map<String, List<Map<String, String>>> checkedItemsMap = new HashMap<String, List<Map<String, String>>>();

    /**
     * 套餐项总额
     */
    private Map<String, Double> packageTotals = new HashMap<>();

    /**
     * Created in onCreate and shown as a floating icon placed relative to the cart layout once
     * layout is done.
     */
    private IMIconController imIconController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before ButterKnife.bind, otherwise the bindings find no
		// views.
		setContentView(R.layout.activity_sale_detail);
		ButterKnife.bind(this);
		imIconController = new IMIconController(this);
		// getStringExtra returns null when the extra is absent, and that value goes into the
		// request parameters as is.
		promotionId = getIntent().getStringExtra("promotion_id");
		// Only starts the request; the screen is filled later, when networkSuccess receives task
		// 1025.
		loadPromotion();

		scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
			@Override
			public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
				// Compares the scroll offset with the child height plus the viewport height; a
				// match only writes a log line and triggers nothing else.
				View view = scrollView.getChildAt(0);
				int diff = (view.getHeight() + (scrollView.getHeight()));

				if (diff == y) {
					d.c("onScrollChanged", "you at the bottom");
				}
			}
		});

		ibBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});
		// Posting defers this until after the first layout pass, so getWidth and
		// getLocationOnScreen return laid-out values rather than zeros.
		rootLayout.post(new Runnable() {
			@Override
			public void run() {
				int[] location = new int[2];
				cartLayout.getLocationOnScreen(location);
				if (CommonUtils.isImOpen()) {
					// Places the icon up and to the left of the cart layout's right edge; with
					// iconSize 40, location (0, 1800) and root width 1080, x = 1080 - 50 = 1030
					// and y = 1800 - 60 = 1740.
					imIconController.showAt(rootLayout,
							(location[0] + rootLayout.getWidth()) - (int) (1.25 * imIconController.iconSize),
							location[1] - (int) (1.5 * imIconController.iconSize));
				}
			}
		});
	}

    /**
     * This listener for buyList
     * */
    private BuyListAdapter.BuyItemListener buyListListener = new BuyListAdapter.BuyItemListener() {
        @Override
        public void onItemClick(int position, ImageView iv, String transitionName) {
            openGoodsDetail(buyList.get(position).getGoods_id(), iv, transitionName);
        }

        @Override
        public void onItemValueChanged(int position, String value, View view) {
            // Builds the single-item map that represents this row's new quantity, both for the
            // group-buy submission and for add2IMData.
            SaleDetailResultNew.DataBean.BuyListBean item = buyList.get(position);
            Map<String, String> itemMap = new HashMap<String, String>();
            itemMap.put("price_id", item.getPrice_id());
            itemMap.put("goods_id", item.getGoods_id());
            itemMap.put("options_id", item.getOptions_id());
            itemMap.put("number", value);
            itemMap.put("units", item.getOrder_units());
            String price = item.getGoods_price();
            // A non-empty promotion price replaces the goods price; for example, goods price "12"
            // with promotion price "9.5" stores "9.5".
            price =  StringUtils.isEmpty(item.getPromotion_price()) ? price : item.getPromotion_price();
            itemMap.put("price", price);
            String rate = item.getConversion_number();
            // The rate_number of units_price is preferred over conversion_number, but only when
            // both units_price and its rate_number are non-null.
            rate = item.getUnits_price() == null || item.getUnits_price().getRate_number() == null ? rate : item.getUnits_price().getRate_number();
            itemMap.put("cvsNumber", rate);
            itemMap.put("hasStgPrice", (item.getNumber_price() == null || item.getNumber_price().size() == 0) ? "" : "");
            try {
                // The stage-price list is serialized to a string so it fits the String map; on
                // IOException the key is simply not added.
                itemMap.put("stgPrice", StringUtils.serialize(item.getNumber_price()));
            } catch (IOException e) {
                e.printStackTrace();
            }

            List<Map<String, String>> subcart = new ArrayList<Map<String, String>>();
            subcart.add(itemMap);
            // Replaces any earlier entry for the same price_id, so only the latest quantity per
            // price is submitted.
            checkedItemsMap.put(item.getPrice_id(), subcart);

            // Compares the quantity stored on the row with the new value, with non-numeric text
            // counted as 0. If the new value is not larger, for example 3 to 2, the cart is
            // updated at once. If it is larger, for example 3 to 5, the fly-to-cart animation runs
            // first and the same update happens in its callback.
            String num = buyList.get(position).getNumber();
            double num_ = StringUtils.isNumber(num) ? Double.valueOf(num) : 0.0;
            num = itemMap.get("number");
            double temp_num = StringUtils.isNumber(num) ? Double.valueOf(num) : 0.0;
            if (num_ >= temp_num) {
                saleModel.add2IMData(cartItems, subcart, 2, 2);
                refreshCart();
                // giftListAdapter is null when the reply had no gift list, so it is checked before
                // notifying.
                if (giftListAdapter != null) {
                    giftListAdapter.notifyDataSetChanged();
                }
            } else {
                CartGoodsManager.animateAddToCartFrom(cartIconLocation, view, cartIcon, rootLayout, SaleDetailActivity.this, new CartGoodsManager.AnimationCallback() {
                    @Override
                    public void onFinished() {
                        saleModel.add2IMData(cartItems, subcart, 2, 2);
                        refreshCart();
                        if (giftListAdapter != null) {
                            giftListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }


        }
    };
    /**
     * This listener for giftList
     * */
    private GiftListAdapter.GiftItemListener giftListListener = new GiftListAdapter.GiftItemListener() {
        @Override
        public void onItemClick(int position, ImageView iv, String transitionName) {
            openGoodsDetail(giftList.get(position).getGoods_id(), iv, transitionName);
        }
    };

    /**
     * The tapped image's drawing cache is stored in the static AppHelper.cachedBitmap before the
     * detail screen is started with the goods id extra.
     */
    private void openGoodsDetail(String goodsId, ImageView iv, String transitionName) {
        Intent intent = new Intent(this, NewGoodsDetailActivity.class);
        intent.putExtra("goodsItemId", goodsId);
        iv.setDrawingCacheEnabled(true);
        AppHelper.cachedBitmap = iv.getDrawingCache();
        AppHelper.startActivityWithRightSlide(intent, this);
    }

    private void loadPromotion() {
        // The database copy is loaded only when the in-memory map is empty, so a reload does not
        // overwrite edits made on this screen.
        if (cartItems == null || cartItems.size() == 0) {
            cartItems = saleModel.getDBCart();
        }
        // The dialog is dismissed at the end of bindPromotion.
        LoadingDialog.show(this, EMPTY_STRING);
        String batch = C.BaseUrl;
        Map<String, String> param = new HashMap<String, String>();
        param.put("skey", AppHelper.appName);
        param.put("promotion_id", promotionId);

        Map<String, String> netMap = new HashMap<String, String>();
        netMap.put(EMPTY_STRING, EMPTY_STRING);
        netMap.put(EMPTY_STRING, "salePromotionContent");
        // The request parameters travel as one JSON string under "val".
        netMap.put("val", JsonUtils.mapToJson(param));

        // Task id 1025 routes the reply to the first case of networkSuccess.
        HttpHelper.postActivityWithCallback(this, this, batch, 1025, netMap);
    }

	@Override
	public void networkSuccess(int taskId, Object o) {

		switch (taskId) {
			case 1025:

				d.b("result", o.toString());
				// If parsing fails or the reply has no data, the screen keeps its previous state.
				SaleDetailResultNew sdrn = (SaleDetailResultNew) JsonUtils.fromJson(o.toString(), SaleDetailResultNew.class);
				if (sdrn != null && sdrn.getData() != null) {
                    // For non-group-buy promotions the stored cart is merged with the server's buy
                    // list. For group_buy the cart map is emptied, which matches back() not saving
                    // group-buy carts.
                    if (!"group_buy".equals(sdrn.getData().getPromotion_type())) {
                        saleModel.mergeDBData(sdrn.getData().getBuy_list(), cartItems);
                    } else {
                        cartItems.clear();
                    }
                    promotionData = sdrn.getData();
                    buyList = promotionData.getBuy_list();
                    giftList = promotionData.getGift_list();
                    bindPromotion();
				}
				break;
			case 410:
				// Reply to the promotionSubmitCheck request posted by submitGroupBuy.
				CheckResult cr = (CheckResult) JsonUtils.fromJson(o.toString(), CheckResult.class);
				if (cr != null) {
                    Intent intent = new Intent(this, ConfirmOrderActivity.class);
					intent.putExtra("checkItem", cr.getData());
					intent.putExtra("promotion_id", promotionId);
					intent.putExtra("isGroupBuy", true);
                    Gson gson = new Gson();
                    // The cart extra is rebuilt from checkedItemsMap in the same way as the
                    // submitted parameter, so the confirmation screen receives the items that were
                    // checked.
                    intent.putExtra("cart", gson.toJson(toCartList(checkedItemsMap)));
                    startActivity(intent);
				}
				break;
		}
	}

    /**
     * 合计在子线程中计算
     * */
    private void updatePriceTotals(List<Map<String, String>> subcart, final int baseCount) {
        // doInBackground runs calcCartTotals on the given subcart off the main thread, and
        // onPostExecute writes the result into the total views. A new task is started on every
        // refreshCart call.
        new AsyncTask<List<Map<String, String>>, Object, Map<String, Double>>() {

            @Override
            protected Map<String, Double> doInBackground(List<Map<String, String>>... params) {
                return computeTotals(params);
            }

            @Override
            protected void onPostExecute(Map<String, Double> result) {
                showTotals(result);
            }

            protected Map<String, Double> computeTotals(List<Map<String, String>>[] params) {
                return calcCartTotals(params[0]);
            }

            protected void showTotals(Map<String, Double> totalsMap) {
                super.onPostExecute(totalsMap);

                // Package totals are computed lazily and reused; onPause clears them, so they are
                // recomputed after the screen comes back.
                if (packageTotals.size() == 0 || packageTotals.get("package_amount") == null
                        || packageTotals.get("package_number") == null || packageTotals.get("package_kind") == null) {
                    computePackageTotals();
                }

                // Package figures are added to the cart figures; for example, baseCount 3 and
                // package_kind 2 give 5 kinds, number 4.0 plus package_number 6.0 gives 10.0, and
                // price 120 plus package_amount 80 gives 200.
                int goodsCount = baseCount + packageTotals.get("package_kind").intValue();
                double goodsPrice = totalsMap.get("number") + packageTotals.get("package_number");
                double price = totalsMap.get("price") + packageTotals.get("package_amount");

                totleV.setText(getString(R.string.gong_djc) + goodsCount + getString(R.string.zhongshangpin_sx3) + goodsPrice + getString(R.string.ge_e3c));
                priceV.setText(CommonUtils.formatPrice(price));
            }
        }.execute(subcart);
    }

    /**
     * Sums over the stored package items: pieces are acount × number, kinds are summed directly,
     * and amount is number × packagePrice. For example, acount 3, number 2 and price 50 add 6
     * pieces and 100 to the amount.
     */
    private void computePackageTotals() {
        double packageNumber = 0,  packageAmount = 0, package_kind = 0;
        // 非登陆用户的购物车将会为空
        List<PackageItem> packageItems = new ArrayList<>();
        // Without an auth token no package items are read, so all three totals stay 0.
        if (!StringUtils.isEmpty(AppHelper.authToken)) {
            packageItems = CartGoodsManager.getPackageItems(AppHelper.authToken);
        }

        for (PackageItem packageItem : packageItems) {
            packageNumber += (packageItem.getAcount() * packageItem.getNumber());
            package_kind += packageItem.getKind();
            packageAmount += (packageItem.getNumber() * packageItem.getPackagePrice());
        }

        packageTotals.put("package_kind", package_kind);
        packageTotals.put("package_number", packageNumber);
        packageTotals.put("package_amount", packageAmount);
    }


    /**
     * For each item map, the piece count comes from cartItems through saleModel and is summed when
     * numeric. The price is the line total (index 1) from computeItemPrice.
     */
    private Map<String, Double> calcCartTotals(List<Map<String, String>> subcart) {
        double price = 0;
        Map<String, Double> totalsMap = new HashMap<String, Double>();
        double goodsCount = 0;
        for (Map<String, String> cart : subcart) {
            String piceStr = cart.get("whole_price");
            String units = cart.get("units");
            String number = cart.get("number");
            String convNum = cart.get("conversion_number");
            String price_id = cart.get("price_id");
            String stg_price = cart.get("stage_price");

            String count = saleModel.getOneGoodsCount(price_id, cartItems);
            if (StringUtils.isNumber(count)) {
                goodsCount += Double.valueOf(count);
            }

            List<NOptionsResult.NumberPrice> stg_pricei = null;
            try {
                // On an IOException the list stays null, and computeItemPrice then uses the base
                // price for every quantity.
                stg_pricei = (List<NOptionsResult.NumberPrice>) StringUtils.deserialize(stg_price);
            } catch (IOException e) {
                e.printStackTrace();
            }

            price += computeItemPrice(piceStr, units, number, convNum, stg_pricei)[1];
        }
        totalsMap.put("price", price);
        totalsMap.put("number", goodsCount);

        return totalsMap;
    }

	private void bindPromotion() {
		String limit = null;
		String presentDesc = null;
		int placeHolder = R.drawable.dft_mz;
		// The type decides the condition text, image placeholder, badge icon and, for group_buy,
		// the button and extra labels; any other type keeps a null condition and the default
		// placeholder.
		switch (promotionData.getPromotion_type()) {
			case "special":
				limit = getString(R.string.zuidi_o3q) + promotionData.getMin_price() + getString(R.string.qi_qwj);
				placeHolder = R.drawable.dft_tj;
				category.setImageResource(R.drawable.tj01);
                deliveryDateV.setVisibility(View.GONE);
				break;
			case "buy_present":
				limit = promotionData.getPromotion_rule();
				presentDesc = getString(R.string.goumaiyi_u6l) + promotionData.getGoods_counts() + promotionData.getBase_units() + getString(R.string.zengsongyi_bt4);
				category.setImageResource(R.drawable.mz01);
                deliveryDateV.setVisibility(View.GONE);
				break;
            case "group_buy":
                limit = promotionData.getPromotion_rule();
                placeHolder = R.drawable.dft_tg;
                category.setImageResource(R.drawable.tg01);
                // Group buy relabels the bottom button, hides the cart icon and count, and shows
                // the delivery date and the joined count, which is real plus virtual participants.
                cartbtn.setText(getString(R.string.tijiaodingdan_woh));
                cartIcon.setVisibility(View.GONE);
                cartCountV.setVisibility(View.GONE);
                rlCart.setBackgroundResource(R.drawable.button_p_gradient_bg_orange);
                deliveryDateV.setVisibility(View.VISIBLE);
                deliveryDateV.setText(getString(R.string.fahuo_hp1) + promotionData.getDelivery_date());
                joinedNumV.setText(getString(R.string.yicantuan_ljl) + (promotionData.getJoined_count() + promotionData.getVirtual_joined_count()) + getString(R.string.ren_f6h));
                joinedNumV.setVisibility(View.VISIBLE);
                break;
		}
		// The scale type and placeholder are set on the hierarchy before the image URI is
		// assigned.
		GenericDraweeHierarchy hierarchy = imgV.getHierarchy();
		hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
		hierarchy.setPlaceholderImage(placeHolder);
		imgV.setHierarchy(hierarchy);

		if (!StringUtils.isEmpty(promotionData.getPicture_url())) {
			imgV.setImageURI(Uri.parse(promotionData.getPicture_url()));
		}
		// The time and status views, and the visibility of the cart bar, are only updated when
		// both the begin and end timestamps are non-zero.
		if (promotionData.getBegin_timestamp() != 0 && promotionData.getEnd_timestamp() != 0) {
			int startTime = promotionData.getBegin_timestamp();
			int endTime = promotionData.getEnd_timestamp();
			int nowTime = promotionData.getNow_timestamp();
			String end1 = CommonUtils.formatTimestamp(startTime, getString(R.string.yyy_bxf));
			String end2 = CommonUtils.formatTimestamp(endTime, getString(R.string.yyy_bxf));
			startTimeV.setText(getString(R.string.kaishi_sq2) + end1);
			endTimeV.setText(getString(R.string.jieshu_j2s) + end2);
			// The remaining time is measured against now_timestamp from the same reply, not
			// against the device clock, and is set once here rather than updated over time.
			String hours = CommonUtils.formatHours(endTime - nowTime);
			String minutes = CommonUtils.formatMinutesOfHour(endTime - nowTime);
			hourV.setText(hours);
			minuteV.setText(minutes);
			// The status is compared with a localized string resource; only that status shows the
			// cart bar and the in-progress label.
			if (promotionData.getPromotion_status().equals(getString(R.string.jinxingzhong_kwa))) {
				cartLayout.setVisibility(View.VISIBLE);
				statusUnderwayV.setTextColor(Color.GREEN);
				statusUnderwayV.setText(promotionData.getPromotion_status());
				llDuring.setVisibility(View.VISIBLE);
				statusV.setVisibility(View.GONE);
			} else {
				cartLayout.setVisibility(View.GONE);
				statusV.setText(promotionData.getPromotion_status());
				statusUnderwayV.setVisibility(View.GONE);
                statusV.setVisibility(View.VISIBLE);
                statusV.setTextColor(Color.GRAY);
				llDuring.setVisibility(View.GONE);
			}
		}
		nameV.setText(promotionData.getPromotion_name());
		conditionV.setText(limit);
		descV.setText(promotionData.getPromotion_desc() + "\n" + promotionData.getPromotion_about());

		// presentDesc is only set for buy_present, and it is rendered as HTML.
		if (!StringUtils.isEmpty(presentDesc)) {
			descZV.setText(Html.fromHtml(presentDesc));
			descZVLine.setVisibility(View.VISIBLE);
			descZV.setVisibility(View.VISIBLE);
		} else {
			descZV.setVisibility(View.GONE);
			descZVLine.setVisibility(View.GONE);
		}
		// The list's height is fixed from the first row's measured height, so every row is assumed
		// to be that tall. For example, a 120 px row with a 1 px divider, 4 items and 10 px
		// padding top and bottom gives 121 × 4 + 20 = 504.
		if (buyList != null && buyList.size() > 0) {
			buyListAdapter = new BuyListAdapter(buyList, promotionData.getPromotion_status(), promotionData.getPromotion_type(), this);
            buyListAdapter.setListener(buyListListener);
			LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams) buyListV.getLayoutParams();
			View childView = buyListAdapter.getView(0, null, buyListV);
			childView.measure(0, 0);
			float height = buyListV.getDividerHeight();
			lllp.height = (int) (childView.getMeasuredHeight() + height) * buyList.size() + buyListV.getPaddingBottom() + buyListV.getPaddingTop();
			buyListV.setLayoutParams(lllp);
			buyListV.setAdapter(buyListAdapter);
		}
		if (giftList != null && giftList.size() > 0) {
			giftListAdapter = new GiftListAdapter(giftList, this, promotionData);
            giftListAdapter.setListener(giftListListener);
			LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams) giftListV.getLayoutParams();
			View childView = giftListAdapter.getView(0, null, giftListV);
			childView.measure(0, 0);
			float height = giftListV.getDividerHeight();
			// Same sizing as the buy list, except that padding is not added.
			lllp.height = (int) (childView.getMeasuredHeight() + height) * giftList.size();
			giftListV.setLayoutParams(lllp);
			giftListV.setAdapter(giftListAdapter);
		}

		// The cart is refreshed only after the adapters exist, and the icon position is captured
		// after the views have been filled.
		scrollView.smoothScrollTo(0, 0);
		refreshCart();
		cartIcon.getLocationInWindow(cartIconLocation);
		LoadingDialog.dismissCurrent();
	}

    private void refreshCart() {
        // subcart feeds the price totals, while goodsCount feeds both the badge and the stored
        // cart count.
        List<Map<String, String>> subcart = saleModel.getAllItemsWithPrice(cartItems);
        int goodsCount = saleModel.getIMOptionsCount(cartItems);
        // The badge adds AppHelper.pendingRequestCode to the goods count; for example, 7 shows "7"
        // on num_yellow, 42 shows "42" on num_yellow1, and 150 shows "99+".
        int num = goodsCount + AppHelper.pendingRequestCode;
        if (num == 0) {
            cartCountV.setVisibility(View.INVISIBLE);
        } else {
            cartCountV.setVisibility(View.VISIBLE);
            if (num < 10) {
                cartCountV.setText(String.valueOf(num));
                cartCountV.setBackgroundResource(R.drawable.num_yellow);
            } else if (num < 99) {
                cartCountV.setText(String.valueOf(num));
                cartCountV.setBackgroundResource(R.drawable.num_yellow1);
            } else if (num > 99) {
                cartCountV.setText("99+");
                cartCountV.setBackgroundResource(R.drawable.num_yellow1);
            }
        }
        updatePriceTotals(subcart, goodsCount);
        if (DhbApplication.config != null) {
            DhbApplication.config.setCart_count(String.valueOf(goodsCount));
        }
        // The listener is reattached on every refresh and reads promotionData at click time, not
        // at the time it was attached.
        rlCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConfigHelper.isVisitor()) {
                    ConfigHelper.showVisitor(SaleDetailActivity.this);
                } else {
                    // A null promotionData takes the group-buy path, where an empty
                    // checkedItemsMap only shows a toast. Otherwise cartItems is saved before
                    // CartActivity is started.
                    if (promotionData == null || "group_buy".equals(promotionData.getPromotion_type())) {
                        submitGroupBuy();
                    } else {
                        LoadingDialog.show(SaleDetailActivity.this, EMPTY_STRING);
                        saleModel.save2DB(cartItems);
                        LoadingDialog.dismissCurrent();
                        Intent intent1 = new Intent(SaleDetailActivity.this, CartActivity.class);
                        AppHelper.startActivityForResultWithAnim(intent1, SaleDetailActivity.this, 0);
                    }
                }
            }
        });
    }

    /**
     * 提交团购订单前的校验
     */
    private void submitGroupBuy() {
        // With no checked items, no request is sent and only a toast appears.
        if (checkedItemsMap == null || checkedItemsMap.size() == 0) {
            ToastUtils.showToast(this, getString(R.string.gouwuche_oba));
            return;
        }
        LoadingDialog.show(SaleDetailActivity.this, EMPTY_STRING);
        String batch = C.BaseUrl;
        Map<String, String> param = new HashMap<String, String>();
        param.put("skey", AppHelper.appName);
        param.put("promotion_id", promotionId);
        Gson gson = new Gson();
        param.put("cart", gson.toJson(toCartList(checkedItemsMap)));

        Map<String, String> netMap = new HashMap<String, String>();
        netMap.put(EMPTY_STRING, EMPTY_STRING);
        netMap.put(EMPTY_STRING, "promotionSubmitCheck");
        netMap.put("val", JsonUtils.mapToJson(param));

        // Task id 410 routes the reply to the ConfirmOrderActivity case in networkSuccess.
        HttpHelper.postActivityWithCallback(this, this, batch, 410, netMap);
    }

    /**
     * Takes the first map of each entry; the order follows HashMap iteration, not the order of the
     * edits.
     */
    private List<Map<String, String>> toCartList(Map<String, List<Map<String, String>>> checkedItemsMap) {
        List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        Set<Map.Entry<String, List<Map<String, String>>>> entries = checkedItemsMap.entrySet();
        for (Map.Entry<String, List<Map<String, String>>> entry : entries) {
            result.add(entry.getValue().get(0));
        }

        return result;
    }

    /**
     * 计算商品的阶梯价格
     * */
    private double[] computeItemPrice(String stageprice, String units, String count,
            String conver, List<NOptionsResult.NumberPrice> stgPricei) {
        // Tiers are checked in list order and the first match wins; a tier with an empty end is
        // open-ended. For example, base "10", units "box", conver "12" and count "2" give 24
        // pieces; tiers 1–20 at 9 and 21+ at 8 give a price of 8 and a total of 192.
        if (stageprice == null || stageprice.equals(EMPTY_STRING)) {
            stageprice = "";
        }
        double price = NumberUtils.toDouble(stageprice);
        // A null or empty count is treated as 0; non-numeric count or conver text makes
        // Double.valueOf throw NumberFormatException.
        double count_real = (count == null || EMPTY_STRING.equals(count)) ? 0.0 : Double.valueOf(count);
        // 换算率
        double rate = StringUtils.isEmpty(units) || units.equals("base_units") ? 1.0 : Double.valueOf(conver);
        if (rate != 1.0) {
            count_real = count_real * rate;
        }
        // When no tier matches, price keeps the base value parsed above.
        if (stgPricei == null || stgPricei.size() == 0) {
            price = NumberUtils.toDouble(stageprice);
        } else {
            for (NOptionsResult.NumberPrice stagePrice : stgPricei) {
                double start = Double.valueOf(stagePrice.getStart());
                if (!StringUtils.isEmpty(stagePrice.getEnd())) {
                    double end = Double.valueOf(stagePrice.getEnd());
                    if (count_real >= start && count_real <= end) {
                        stageprice = stagePrice.getPrice();
                        price = Double.valueOf(stageprice);
                        break;
                    }
                } else {
                    if (count_real >= start) {
                        stageprice = stagePrice.getPrice();
                        price = Double.valueOf(stageprice);
                        break;
                    }
                }
            }
        }

        return new double[] { price, price * count_real };
    }

	@Override
	public void networkFailure(int taskId, Object o) {

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SaleDetailActivity");
        // Clearing forces showTotals to re-read package items the next time totals are shown.
        packageTotals.clear();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SaleDetailActivity");
	}

	/**
	 * Only non-group-buy carts are saved, and nothing is saved when the promotion never loaded.
	 */
	private void back() {
		LoadingDialog.show(this, EMPTY_STRING);
        if (promotionData != null && !"group_buy".equals(promotionData.getPromotion_type())) {
            saleModel.save2DB(cartItems);
        }
        LoadingDialog.dismissCurrent();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    /**
     * 重新回到本页面时刷新
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // 刷新buyList
        if (buyListAdapter != null && promotionData != null && !"group_buy".equals(promotionData.getPromotion_type())) {
            cartItems = saleModel.getDBCart();
            refreshCart();
            buyListAdapter.notifyDataSetChanged();
        }

        // 刷新giftList
        if (giftListAdapter != null) {
            giftListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both adapters stay null until bindPromotion finds a non-empty list, which is why every use
     * of them checks for null first.
     */
    private BuyListAdapter buyListAdapter;
    private GiftListAdapter giftListAdapter;
}
