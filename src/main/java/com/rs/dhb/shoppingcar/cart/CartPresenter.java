/*
 * Acts as the cart screen's presenter. It turns locally stored cart rows and server goods orders
 * into selection state, footer totals and requests, and hands storage and network work to a
 * CartItemModel. Results go back to a CartView. Every network call started here passes the one
 * shared NetworkCallback, which routes each response by its int code to a view callback. Methods
 * that read or change the cart take the lists loaded from disk as arguments and pass those same
 * lists to the model, which persists the change. mergeOptions and computePrice together derive the
 * footer's kind, quantity and price from the selected rows and packages.
 */
package com.rs.dhb.shoppingcar.cart;

import android.app.Activity;
import android.content.Context;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.NOptionsResult.NumberPrice;
import com.rs.dhb.shoppingcar.model.CartItemModel;
import com.rs.dhb.shoppingcar.model.OCartResult;
import com.rs.dhb.shoppingcar.model.OOptionsResult.GoodsOrder;
import com.rs.dhb.shoppingcar.model.OOptionsResult.PackageGoods;
import com.rs.dhb.shoppingcar.view.CartView;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.common.BroadcastHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import data.dhb.CartGoodsManager;
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import com.rs.dhb.promotion.model.ComboSubmitItem;
import java.util.List;
import java.util.Map;

/**
 * Implements CartOperations by forwarding to the view and model; it keeps no cart data of its own
 * beyond these two references.
 */
public class CartPresenter implements CartOperations
{
	/**
	 * Set once in the constructor and used by the network listener, so it must be non-null before
	 * any request is started.
	 */
	private CartView view;
	/**
	 * The int code passed back selects how the view reacts; codes not listed in the switch produce
	 * no view call.
	 */
	private NetworkCallback listener = new NetworkCallback()
	{
		@Override
		public void networkSuccess(int what, Object result)
		{
			switch (what)
			{
			// A delete response (409) first reports the deletion, then falls through to the same
			// total refresh and reload as a plain load (408), passing false as the second
			// argument.
			case 409:
				view.onDeleted();
				// falls through
			case 408:
				view.updateTotal();
				view.onCartLoaded(result, false);
				break;
			case 410:
				// Code 410 branches on the response JSON: success goes to onCheckSuccess;
				// otherwise totals are refreshed and the result is shown as a cart load flagged
				// true.
				if (JsonUtils.isSuccess(result.toString()))
					view.onCheckSuccess(result);
				else
				{
					view.updateTotal();
					view.onCartLoaded(result, true);
				}
				break;
			case 412:
				JsonUtils.isSuccess(result.toString());
				view.onCartCleared();
				break;
			case 416:
				view.onInvalidCleared();
				break;
			case 417:
				view.onCollected();
				break;
			default:
				break;
			}
		}

		@Override
		public void networkFailure(int what, Object result)
		{

		}
	};
	/**
	 * Created with the presenter and never replaced, so every call works against the same model
	 * instance.
	 */
	private CartItemModel cartModel = new CartItemModel();

	public CartPresenter(CartView view)
	{
		this.view = view;
	}

	/**
	 * Fills the caller's remarkMap with one entry per cart item stored for the current auth token,
	 * keyed by price id. Each value is a new map holding the item's ids, quantity, units and
	 * selection flag. An item with a repeated price id replaces the earlier entry, and an empty
	 * store leaves the map unchanged.
	 */
	@Override
	public void handleResult(Map remarkMap)
	{
		List<SimpleCartItem> datas = CartGoodsManager
				.getCartItems(AppHelper.authToken);
		if (!ListUtils.isNullOrEmpty(datas))
		{
			for (SimpleCartItem simpleCartItem : datas)
			{
				Map itemMap = new HashMap();
				itemMap.put("price_id", simpleCartItem.getPriceId());
				itemMap.put("goods_id", simpleCartItem.getGoodsId());
				itemMap.put("number", simpleCartItem.getNumber());
				itemMap.put("units", simpleCartItem.getUnits());
				itemMap.put("options_id", simpleCartItem.getOptionsId());
				itemMap.put("is_selected", simpleCartItem.getIsSelected());
				remarkMap.put(simpleCartItem.getPriceId(), itemMap);
			}
		}
	}

	public void clearPackagesFromDisk()
	{
		cartModel.deleteCartPackgesFromDisk();
	}

	@Override
	public void updateOptions(final List<GoodsOrder> goodsOrders,
			final List<Map<String, String>> packagesMapFromDisk)
	{
		cartModel.savePackages(goodsOrders, packagesMapFromDisk);
	}

	/**
	 * Checked only when AppHelper.isIssEnabled() is true. The method looks at orders whose
	 * is_selected equals the literal compared here and remembers the first one's top category id.
	 * It returns true as soon as a later matching order has a different one. Example: matching
	 * orders in categories A, A, B return true at the third; A, A return false.
	 */
	@Override
	public boolean hasInvalidGoods(List<GoodsOrder> goodsOrders)
	{
		if (AppHelper.isIssEnabled())
		{
			String top_category_id = null;
			for (GoodsOrder goodsOrder : goodsOrders)
			{
				if ("".equals(goodsOrder.getIs_selected()))
				{
					if (top_category_id == null)
					{
						top_category_id = goodsOrder.getTop_category_id();
					} else if (!top_category_id.equals(goodsOrder
							.getTop_category_id()))
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	public void saveChangedPackages(List<Map<String, String>> packages)
	{
		cartModel.saveChangedPackages(packages);
	}

	@Override
	public void showOptionsDialog(Activity context,
			List<Map<String, String>> cartMapList)
	{
		List<Map<String, String>> submitData = cartModel
				.getSubmitData(cartMapList);
		// Submit data is derived from the passed list first. A null or empty list is replaced by
		// the current token's unsubmitted cart maps from CartGoodsManager; otherwise the derived
		// submit data is loaded.
		if (cartMapList == null || cartMapList.isEmpty())
			cartMapList = CartGoodsManager
					.getUnsubmittedCartMaps(AppHelper.authToken);
		else
			cartMapList = submitData;
		cartModel.loadData(cartMapList, context, listener);
	}

	@Override
	public List<GoodsOrder> filterSelectedGoods(List<GoodsOrder> goodsOrders)
	{
		// The view receives the converted rows before the orders are normalised below.
		updateGoodsRemark(goodsOrders, "");
		for (GoodsOrder goodsOrder : goodsOrders)
		{
			if (!"package".equals(goodsOrder.getType()))
			{
				// An order with no options string keeps a single price row: the first option entry
				// moves into single_data, is removed from option_data, and its flag is copied to
				// the order. This needs option_data to hold at least one entry.
				if (goodsOrder.getOptions().equals(""))
				{
					goodsOrder.setSingle_data(goodsOrder.getOption_data()
							.get(0));
					goodsOrder.getOption_data().remove(0);
					goodsOrder.setIs_selected(goodsOrder.getSingle_data()
							.getIs_selected());
					continue;
				}
				int optionNum = 0;
				for (OCartResult.OCartoption oCartoption : goodsOrder
						.getOption_data())
				{
					if (oCartoption.getIs_selected().equals(""))
						optionNum++;
				}
				// The order's own flag is set only when every option row matches; for example, 3
				// of 3 matching sets it, while 2 of 3 leaves it as it was.
				if (optionNum == goodsOrder.getOption_data().size())
				{
					goodsOrder.setIs_selected("");
				}
			}
		}
		return goodsOrders;
	}

	/**
	 * Same single-row normalisation as filterSelectedGoods, but no selection flag is touched. Each
	 * call moves another first option_data entry, so it should run once per loaded order list.
	 */
	@Override
	public List<GoodsOrder> sortGoods(List<GoodsOrder> goodsOrders)
	{
		updateGoodsRemark(goodsOrders, "");
		for (GoodsOrder goodsOrder : goodsOrders)
		{
			if (!"package".equals(goodsOrder.getType()))
			{
				if (goodsOrder.getOptions().equals(""))
				{
					goodsOrder.setSingle_data(goodsOrder.getOption_data()
							.get(0));
					goodsOrder.getOption_data().remove(0);
					continue;
				}
			}
		}
		return goodsOrders;
	}

	@Override
	public void refresh()
	{
		view.toggleEditMode();
	}

	@Override
	public void validateGoods(List<GoodsOrder> goodsOrders)
	{
		view.showInvalidGoods(goodsOrders);
	}

	@Override
	public void showMessage(Activity context, String message)
	{
		// Hands the message and context to the model's request for clearing invalid data; the
		// reply reaches the view through the shared listener.
		cartModel.clearnInvalidData(message, context, listener);
	}

	@Override
	public void clear()
	{
		view.removeFooters();
	}

	@Override
	public void removeOptions(List<Map<String, String>> cartMapList,
			String... options)
	{
		// Null or zero-length varargs make the model clear invalid entries from the list;
		// otherwise it deletes the cart goods matching the given ids.
		if (options == null || options.length == 0)
			cartModel.clearnInvalidCart(cartMapList);
		else
			cartModel.deleteCartGoods(cartMapList, options);
	}

	/**
	 * Builds the footer summary. Kind counts the selected rows plus each matching package's
	 * package_kind, count sums quantities, and price sums computePrice subtotals plus package
	 * totals. Returns null when no rows are selected and the package list is null or empty.
	 */
	@Override
	public Map<String, String> mergeOptions(List<Map<String, String>> submitData,
			List<Map<String, String>> packages)
	{
		List<Map<String, String>> selectedData = cartModel
				.getSelectedCartItems(submitData);
		List<Map<String, String>> selectedPackages = cartModel
				.getSelectedPackageItems(packages);
		if (ListUtils.isNullOrEmpty(selectedData)
				&& ListUtils.isNullOrEmpty(packages))
			return null;

		double goodsKind = 0;// 商品数量
		double totalPrice = 0;// 商品总金额
		int kind = 0;// 商品种类
		for (Map<String, String> map : selectedData)
		{
			goodsKind += NumberUtils.toDouble(map.get("number"));
			String whole_price = map.get("whole_price");
			String units = map.get("units");
			String number = map.get("number");
			String conversion_number = map.get("conversion_number");
			String stage_price = map.get("stage_price");
			String offer_whole_price = map.get("offer_whole_price");
			List<NOptionsResult.NumberPrice> stage_prices = null;
			// stage_price holds a serialized tier list. If deserializing throws IOException, the
			// trace is printed and stage_prices stays null, so computePrice uses the untiered
			// branch.
			try
			{
				stage_prices = (List<NOptionsResult.NumberPrice>) StringUtils
						.deserialize(stage_price);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			double[] computePrice = computePrice(offer_whole_price,
					whole_price, units, number, conversion_number,
					stage_prices);
			// Only index 1, the subtotal, is added; index 0 is the unit price.
			totalPrice += computePrice[1];
		}
		Map<String, String> cartMap = new HashMap<String, String>();
		String options_selected = cartModel
				.cartEffectCount(submitData) == selectedData.size() ? ""
				: "";
		kind = selectedData.size();
		for (Map<String, String> map : packages)
		{
			if ("".equals(map.get("is_selected")))
			{
				// Example package: package_kind 2, package_count 3, package_number 4 and
				// package_price 10.5 add 2 to kind, 12 to count and 42 to price.
				kind = (int) (kind + NumberUtils.toDouble(map.get("package_kind")));
				goodsKind += NumberUtils.toDouble(map.get("package_count"))* NumberUtils.toDouble(map.get("package_number"));
				double total_package_original_price = NumberUtils.toDouble(map
						.get("package_price"));
				totalPrice += NumberUtils.toDouble(map.get("package_number"))
						* total_package_original_price;
			}
		}
		String package_selected = cartModel.packageEffectCount(packages) == selectedPackages
				.size() ? ""
				: "";
		String is_selected = "".equals(options_selected)
				&& "".equals(package_selected) ? "" : "";
		cartMap.put("kind", String.valueOf(kind));
		cartMap.put("count", CommonUtils.formatQuantity(goodsKind + ""));
		cartMap.put("price", CommonUtils.formatPrice(totalPrice));
		cartMap.put("selected", is_selected);
		return cartMap;
	}

	/**
	 * Returns {unit price, subtotal} for one row. The quantity is first converted to base units:
	 * when units is set and not base_units, it is multiplied by conversion_number, so 3 with
	 * conversion 12 gives 36.
	 */
	private double[] computePrice(final String offer_whole_price,
			final String price, final String units, final String number,
			final String conversion_number, List<NumberPrice> stagePrices)
	{
		double avl_ok = 0;
		double num = 0;
		double mPrice = 0;
		if (StringUtils.isNotEmpty(price))
		{
			mPrice = NumberUtils.toDouble(price);
		}
		if (number == null || "".equals(number))
			num = 0;
		else
			num = NumberUtils.toDouble(number);
		double convert = 1;
		if (!StringUtils.isEmpty(units) && !units.equals("base_units"))
		{
			convert = NumberUtils.toDouble(conversion_number);
		} else
		{
			convert = 1;
		}
		if (convert != 1)
			avl_ok = num * convert;
		else
			avl_ok = num;

		// With tiers, the first tier whose start..end range holds the base quantity sets the unit
		// price, and a tier with no end is open-ended. If no tier matches, the list price stays.
		// Example: tiers 1-9 at 5 and 10+ at 4 with 36 units give 4 and a subtotal of 144.
		if (stagePrices != null && stagePrices.size() != 0)
		{
			for (int i = 0; i < stagePrices.size(); i++)
			{
				NumberPrice numberPrice = stagePrices.get(i);
				double s = NumberUtils.toDouble(numberPrice.getStart());
				if (!StringUtils.isEmpty(numberPrice.getEnd()))
				{
					double d = NumberUtils.toDouble(numberPrice.getEnd());
					if (avl_ok >= s && avl_ok <= d)
					{
						mPrice = NumberUtils.toDouble(numberPrice.getPrice());
						break;
					}
				} else if (avl_ok >= s)
				{
					mPrice = NumberUtils.toDouble(numberPrice.getPrice());
					break;
				}
				// A base quantity below the first tier's positive start keeps the list price, for
				// example 0.5 units against a first tier starting at 1.
				if (i == 0 && s > 0)
				{
					if (avl_ok < s)
					{
						mPrice = NumberUtils.toDouble(price);
						break;
					}
				}
			}
			double retailSubTotal = mPrice * avl_ok;
			return new double[] { mPrice, retailSubTotal };
		} else
		{
			// Without tiers, the unit price is the list price. The subtotal uses offer_whole_price
			// per conversion unit when both it and a nonzero conversion_number are present, and
			// otherwise list price times base quantity. Example: offer 100, conversion 12 and 36
			// base units give 100 * 3 = 300.
			double hintPrice = NumberUtils.toDouble(price);
			double offerPrice = StringUtils.isNotEmpty(offer_whole_price)
					&& StringUtils.isNotEmpty(conversion_number)
					&& NumberUtils.toDouble(conversion_number) != 0 ? NumberUtils
					.toDouble(offer_whole_price).doubleValue()
					* (avl_ok / NumberUtils.toDouble(conversion_number).doubleValue())
					: hintPrice * avl_ok;
			return new double[] { hintPrice, offerPrice };
		}
	}

	@Override
	public void saveGoodsOptions(List<GoodsOrder> goodsOrders,
			List<Map<String, String>> cartsMapFromDisk,
			List<Map<String, String>> packagesListFromDisk, String is_selected)
	{
		// Stamps one value on each order's flag and group flag and on its price rows (single_data
		// if present, otherwise every option row). Package orders get only the order-level flags.
		// The model then applies the same value to the disk lists.
		for (GoodsOrder goodsOrder : goodsOrders)
		{
			goodsOrder.setIs_selected(is_selected);
			goodsOrder.setIs_group_selected(is_selected);
			if (!"package".equals(goodsOrder.getType()))
			{
				if (goodsOrder.getSingle_data() != null)
				{
					goodsOrder.getSingle_data().setIs_selected(is_selected);
					continue;
				}
				for (OCartResult.OCartoption oCartoption : goodsOrder
						.getOption_data())
				{
					oCartoption.setIs_selected(is_selected);
				}
			}
		}
		cartModel.setCartSelectedAll(cartsMapFromDisk, packagesListFromDisk,
				is_selected);
	}

	/**
	 * Restores flags from a map keyed by package_key for packages and by price_id for goods rows,
	 * the shape buildOrderParams writes. A key absent from the map sets the flag to null. A null
	 * or empty map returns before anything changes.
	 */
	@Override
	public void buildOrderRequest(Map<String, String> map,
			List<GoodsOrder> goodsOrders,
			List<Map<String, String>> cartsMapFromDisk,
			List<Map<String, String>> packagesListFromDisk)
	{
		if (map == null || map.isEmpty())
			return;
		for (GoodsOrder goodsOrder : goodsOrders)
		{
			if ("package".equals(goodsOrder.getType()))
			{
				String is_selected = map.get(goodsOrder.getPackage_key());
				goodsOrder.setIs_selected(is_selected);
				continue;
			}

			if (goodsOrder.getSingle_data() != null)
			{
				String is_selected = map.get(goodsOrder.getSingle_data()
						.getPrice_id());
				goodsOrder.getSingle_data().setIs_selected(is_selected);
				goodsOrder.setIs_selected(is_selected);
			} else
			{
				int nums = goodsOrder.getOption_data().size();
				for (OCartResult.OCartoption oCartoption : goodsOrder
						.getOption_data())
				{
					String is_selected = map.get(oCartoption.getPrice_id());
					oCartoption.setIs_selected(is_selected);
					if ("".equals(is_selected))
					{
						nums -= 1;
					}
				}
				if (nums == goodsOrder.getOption_data().size())
				{
					goodsOrder.setIs_selected("");
				} else
				{
					goodsOrder.setIs_selected("");
				}
			}
		}
		cartModel.restoreStatus(cartsMapFromDisk, packagesListFromDisk, map);
	}

	@Override
	public void confirmSelection(List<Map<String, String>> cartMapsFromDisk,
			List<Map<String, String>> packagesMapsFromDisk,
			Activity context)
	{
		// Submit rows and package submit items are gathered from the disk lists, then the model's
		// deleteData request runs through the shared listener.
		List<Map<String, String>> submitCartMaps = cartModel
				.getSubmitData(cartMapsFromDisk);
		List<ComboSubmitItem> submitPackageMaps = cartModel
				.getSubmitPackages(packagesMapsFromDisk);
		cartModel.deleteData(submitCartMaps, submitPackageMaps, context,
				listener);
	}

	@Override
	public void submitOrder(Activity context, List<GoodsOrder> goodsOrders,
			List<Map<String, String>> cartMapsFromDisk,
			List<Map<String, String>> packagesLiMaps)
	{
		// For each package, single row or option row whose flag equals the compared literal, the
		// model removes the entry from the matching disk list: packages by package_key, goods by
		// price_id.
		for (GoodsOrder goodsOrder : goodsOrders)
		{
			if ("package".equals(goodsOrder.getType()))
			{
				if ("".equals(goodsOrder.getIs_selected()))
					cartModel.deleteCartPackges(packagesLiMaps, goodsOrder.getPackage_key());
			} else if (goodsOrder.getSingle_data() == null)
			{
				for (OCartResult.OCartoption oCartoption : goodsOrder
						.getOption_data())
				{
					if (oCartoption.getIs_selected().equals(""))
						cartModel.deleteCartGoods(cartMapsFromDisk,
								oCartoption.getPrice_id());
				}
			} else
			{
				if (goodsOrder.getSingle_data().getIs_selected().equals(""))
					cartModel.deleteCartGoods(cartMapsFromDisk, goodsOrder
							.getSingle_data().getPrice_id());
			}
		}
	}

	@Override
	public void checkOptions(List<Map<String, String>> cartMapsFromDisk,
			List<Map<String, String>> packagesLiMaps,
			Activity context)
	{
		// Package ids are appended to the returned id list, so getSelectedIds must return a
		// modifiable list; the combined ids are joined into one string for cartFollowGoods.
		List<String> ids = cartModel.getSelectedIds(cartMapsFromDisk);
		ids.addAll(cartModel.getSelectedPackges(packagesLiMaps));
		String itemString = StringUtils.join("", ids);
		cartModel.cartFollowGoods(itemString, context, listener);
	}

	@Override
	public void setLoading(boolean isShow)
	{
		view.showCartData(isShow);
	}

	/**
	 * There are three outcomes. With no submit rows and no packages, it shows a hint toast or
	 * calls onCartCleared, depending on showHint. When every row and package matches, it shows the
	 * same hint, or runs a package-only checkCart and then onCartCleared. Otherwise it calls
	 * checkCart with both lists.
	 */
	@Override
	public void confirmSelectionAndClose(List<Map<String, String>> cartMapsFromDisk,
			List<Map<String, String>> packagesMapFromDisk, Activity mActivity,
			boolean showHint)
	{
		List<Map<String, String>> submitCart = cartModel
				.getSubmitData(cartMapsFromDisk);
		if (ListUtils.isNullOrEmpty(submitCart) && ListUtils.isNullOrEmpty(packagesMapFromDisk))
		{
			if (showHint)
				ToastUtils.showToast(mActivity, AppHelper.appContext.getString(R.string.qingxuanze_yay));
			else
				view.onCartCleared();
		} else
		{
			// A null package list becomes empty so the counting loop and the size sum below work.
			if (packagesMapFromDisk == null)
				packagesMapFromDisk = new ArrayList<Map<String, String>>();
			int sum = 0;
			for (Map<String, String> map : submitCart)
			{
				if ("".equals(map.get("is_selected")))
				{
					sum++;
				}
			}
			for (Map<String, String> map : packagesMapFromDisk)
			{
				if ("".equals(map.get("is_selected")))
					sum++;
			}
			// Example: 2 submit rows and 1 package that all match give sum 3, which equals 2 + 1.
			if (sum == submitCart.size()+packagesMapFromDisk.size())
			{
				if (showHint)
					ToastUtils.showToast(mActivity, AppHelper.appContext.getString(R.string.qingxuanze_yay));
				else
				{
					if(!ListUtils.isNullOrEmpty(packagesMapFromDisk))
					cartModel.checkCart(null, packagesMapFromDisk, mActivity,
							listener,showHint);
					view.onCartCleared();
				}
			} else
			{
				cartModel.checkCart(submitCart, packagesMapFromDisk, mActivity,
						listener,showHint);
			}
		}
	}

	/**
	 * Uses the same counting as confirmSelectionAndClose but only decides the UI: a toast when
	 * there is nothing or every entry matches, and the delete dialog otherwise.
	 */
	public void showSubmitHint(List<Map<String, String>> cartMapsFromDisk,
			List<Map<String, String>> packagesMapFromDisk)
	{
		List<Map<String, String>> submitCart = cartModel
				.getSubmitData(cartMapsFromDisk);
		if (ListUtils.isNullOrEmpty(submitCart) && ListUtils.isNullOrEmpty(packagesMapFromDisk))
			view.showToast(AppHelper.appContext.getString(R.string.qingxuanze_x8v));
		else
		{
			if (packagesMapFromDisk == null)
				packagesMapFromDisk = new ArrayList<Map<String, String>>();
			int sum = 0;
			for (Map<String, String> map : submitCart)
			{
				if ("".equals(map.get("is_selected")))
				{
					sum++;
				}
			}
			for (Map<String, String> map : packagesMapFromDisk)
			{
				if ("".equals(map.get("is_selected")))
					sum++;
			}
			if (sum == submitCart.size()+packagesMapFromDisk.size())
				view.showToast(AppHelper.appContext.getString(R.string.qingxuanze_x8v));
			else
				view.showDeleteDialog();
		}
	}

	@Override
	public void showOptionsPicker(Activity mActivity,
			List<Map<String, String>> cartMapsFromDisk)
	{
		// Broadcasts the disk cart list under action com.cart.numList, and when the app config
		// exists, stores the list size as the cart count; 5 rows set 5.
		BroadcastHelper.sendBroadcast(mActivity, cartMapsFromDisk, "com.cart.numList");
		if (DhbApplication.config != null)
			DhbApplication.config.setCart_count(String
					.valueOf(cartMapsFromDisk.size()));
	}

	/**
	 * Only counts and reports. It adds one for each package item whose out-of-stock value is
	 * "true". It also adds one for each option row unless both min_ok and available_ok differ from
	 * the compared literal and the promotion note is empty. A nonzero total is toasted between two
	 * string resources.
	 */
	@Override
	public void addToCart(Context context, List<GoodsOrder> goodsOrders)
	{
		int hintCounts = 0;
		for (GoodsOrder goodsOrder : goodsOrders)
		{
			if ("package".equals(goodsOrder.getType()))
			{
				for (PackageGoods packageGoods : goodsOrder.getPackage_goods())
				{
					if ("true".equals(packageGoods.getIs_out_of_stock()))
					{
						hintCounts++;
						continue;
					}
				}
			} else
			{
				for (OCartResult.OCartoption oCartoption : goodsOrder.getOption_data())
				{
					if (!oCartoption.getMin_ok().equals("")
							&& !oCartoption.getAvailable_ok().equals("")
							&& StringUtils.isEmpty(oCartoption.getPromotion_note()))
						continue;
					else
					{
						hintCounts++;
						continue;
					}
				}
			}
		}
		if (hintCounts != 0)
		{
			ToastUtils
					.showToast(context,AppHelper.appContext.getString(R.string.you_mi1) + hintCounts
							 +AppHelper.appContext.getString(R.string.geshangpin_gj8));
		}
	}

	@Override
	public void updateGoodsRemark(List<GoodsOrder> goodsOrders, String json)
	{
		// The model converts the orders, with the json argument, into row maps for the view's
		// onGoodsAdded.
		List<Map<String, String>> list = cartModel.dataChange(goodsOrders, json);
		view.onGoodsAdded(list);
	}

	@Override
	public void applyOption(List<Map<String, String>> cartsMapFromDisk,
			Map<String, String> dataMap)
	{
		// The model merges dataMap into the disk cart list.
		cartModel.updateCart(cartsMapFromDisk, dataMap);
	}

	@Override
	public void removeOption(List<Map<String, String>> packagesMapFromDisk,
			Map<String, String> dataMap)
	{
		// The model merges dataMap into the disk package list.
		cartModel.updatePackageCart(packagesMapFromDisk, dataMap);
	}

	@Override
	public void notifyOptionChanged(List<Map<String, String>> cartsMapFromDisk,
			Map updateDataMap)
	{
		// The model writes the changed row data together with the disk list to the local database.
		cartModel.saveData2LocalDB(cartsMapFromDisk, updateDataMap);

	}

	/**
	 * Flattens flags into requestMap: price_id maps to is_selected for each cart row, and
	 * package_key maps to is_selected for each package. Existing keys are overwritten, so a
	 * package key equal to a price id replaces that row's entry.
	 */
	@Override
	public void buildOrderParams(Map<String, String> requestMap,
			List<Map<String, String>> cartsMapFromDisk,
			List<Map<String, String>> packagesMapFromDisk)
	{
		for (int i = 0; i < cartsMapFromDisk.size(); i++)
		{
			Map<String, String> map = cartsMapFromDisk.get(i);
			requestMap.put(map.get("price_id"), map.get("is_selected"));
		}
		for (Map<String, String> map : packagesMapFromDisk)
		{
			requestMap.put(map.get("package_key"), map.get("is_selected"));
		}
	}
}
