package apiserver;

import static apiserver.Fields.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the valet-order side of the app's API server (not available here): SynManager
 * synNewData, synStaffList, checkDevice, getGoodsListStock, synReturnsPrice, synOrders, synReturns,
 * synBaseCategory, synBaseGoods, synBaseGoodsPrice, synBaseClient, synCommonAddress; OrderManager
 * goodsListByOrder, cartListByOrder, orderSubmitByOrder.
 *
 * checkDevice is a licence check of the scanner device: this stand-in always refuses it
 * (is_legal "F"). Orders placed here become rows of table "orders" (status "待审核", the shape
 * ManagerOrderActions documents), returns rows of "returns"; both then show on the buyer's and the
 * manager's lists. A resent offline order (same local_orders_number) answers the order made the
 * first time instead of making another. Goods and prices come from table "goods" (see
 * ManagerGoodsActions), clients from "clients", staff from "staff".
 */
public final class ManagerPlaceActions {

	private ManagerPlaceActions() {
	}

	public static void register(final ApiServer s) {
		final Store st = s.store;

		s.on("SynManager", "synNewData", call -> {
			String last = call.str("last_time");
			boolean need = last == null || last.isEmpty();
			for (JsonElement e : st.table("goods")) {
				String upd = str(e.getAsJsonObject(), "update_time");
				if (!need && !upd.isEmpty() && upd.compareTo(last) > 0) need = true;
			}
			JsonObject d = new JsonObject();
			d.addProperty("is_need", need);
			return d;
		});
		s.on("SynManager", "synStaffList", call -> {
			JsonArray list = new JsonArray();
			for (JsonElement e : st.table("staff")) {
				JsonObject sf = e.getAsJsonObject();
				JsonObject r = new JsonObject();
				r.addProperty("staff_id", str(sf, "staff_id"));
				r.addProperty("staff_name", str(sf, "staff_name"));
				r.addProperty("mobile", str(sf, "mobile"));
				list.add(r);
			}
			JsonObject d = new JsonObject();
			d.add("list", list);
			return d;
		});
		// The scanner licence check: always refused here.
		s.on("SynManager", "checkDevice", call -> {
			JsonObject d = new JsonObject();
			d.addProperty("is_legal", "F");
			d.addProperty("barcode", call.str("barcode"));
			return d;
		});
		s.on("SynManager", "getGoodsListStock", call -> {
			JsonObject d = new JsonObject();
			String ids = call.str("goods_id");
			if (ids == null) return d;
			for (String id : ids.split(",")) {
				JsonObject g = st.find("goods", "goods_id", id.trim());
				if (g == null) continue;
				JsonObject byPrice = new JsonObject();
				byPrice.addProperty(str(g, "price_id"), stock(g));
				for (JsonElement o : arr(g, "option_list"))
					byPrice.addProperty(str(o.getAsJsonObject(), "price_id"), o.getAsJsonObject().has("available_number")
							? str(o.getAsJsonObject(), "available_number") : stock(g));
				d.add(str(g, "goods_id"), byPrice);
			}
			return d;
		});
		s.on("SynManager", "synReturnsPrice", call -> {
			JsonArray list = new JsonArray();
			for (JsonElement e : st.table("goods")) {
				JsonObject g = e.getAsJsonObject();
				JsonObject r = new JsonObject();
				r.addProperty("goods_id", str(g, "goods_id"));
				r.addProperty("price_id", str(g, "price_id"));
				r.addProperty("return_price", str(g, "whole_price"));
				list.add(r);
			}
			JsonObject d = new JsonObject();
			d.add("list", list);
			return d;
		});
		s.on("SynManager", "synOrders", call -> place(st, call, false));
		s.on("SynManager", "synReturns", call -> place(st, call, true));

		// ---------- the base tables the valet screens keep on the phone ----------
		s.on("SynManager", "synBaseCategory", call -> {
			JsonObject d = rows(st.table("categories"), "category_id", "category_name", "parent_id");
			for (JsonElement e : d.getAsJsonArray("list")) {
				JsonObject c = e.getAsJsonObject();
				int level = 1;
				for (JsonObject p = st.find("categories", "category_id", str(c, "parent_id")); p != null && level < 6;
					 p = st.find("categories", "category_id", str(p, "parent_id")))
					level++;
				c.addProperty("level_num", String.valueOf(level));
			}
			return d;
		});
		s.on("SynManager", "synBaseGoods", call -> {
			JsonArray list = new JsonArray();
			for (JsonElement e : st.table("goods")) {
				JsonObject g = e.getAsJsonObject();
				JsonObject r = copy(g, "goods_id", "multi_id", "category_id", "goods_num", "goods_name", "goods_model", "goods_picture",
						"base_units", "container_units", "conversion_number", "middle_units", "base2middle_unit_rate",
						"order_units", "min_order", "max_order", "base_barcode", "brand_id", "keywords", "price_id",
						"whole_price", "selling_price");
				r.addProperty("options", arr(g, "option_list").size() > 0 ? "T" : "F");
				unitPrices(g, g, r);
				r.addProperty("putaway", g.has("putaway") ? str(g, "putaway") : "T");
				list.add(r);
			}
			JsonObject d = new JsonObject();
			d.add("list", list);
			return d;
		});
		s.on("SynManager", "synBaseGoodsPrice", call -> {
			JsonArray list = new JsonArray();
			for (JsonElement e : st.table("goods")) {
				JsonObject g = e.getAsJsonObject();
				JsonArray opts = arr(g, "option_list");
				if (opts.size() == 0) list.add(priceRow(g, g));
				for (JsonElement o : opts) list.add(priceRow(g, o.getAsJsonObject()));
			}
			JsonObject d = new JsonObject();
			d.add("list", list);
			return d;
		});
		s.on("SynManager", "synBaseClient", call -> {
			JsonObject d = rows(st.table("clients"), "client_id", "base_client_id", "client_name",
				"client_num", "mobile", "contact", "phone", "type_id", "type_name", "area_id", "area_name", "status", "address",
				"clearing_form");
			// 结算方式 by its name (后付), as the order detail shows it; the store keeps the code (postpaid).
			for (JsonElement e : d.getAsJsonArray("list")) {
				JsonObject clearing = st.find("clearing", "value", str(e.getAsJsonObject(), "clearing_form"));
				e.getAsJsonObject().addProperty("clearing_form", clearing == null ? "" : str(clearing, "name"));
			}
			return d;
		});
		s.on("SynManager", "synCommonAddress", call -> rows(st.table("addresses"), "address_id", "client_id", "consignee",
				"contact", "phone", "address", "address_detail", "city_id", "is_default"));

		// ---------- the online valet list and cart ----------
		s.on("OrderManager", "goodsListByOrder", call -> {
			List<JsonObject> hits = new ArrayList<>();
			for (JsonElement e : st.table("goods")) {
				JsonObject g = e.getAsJsonObject();
				String word = call.str("search_content"), cat = call.str("category_id");
				if (word != null && !word.isEmpty() && !str(g, "goods_name").contains(word) && !str(g, "goods_num").contains(word)) continue;
				if (cat != null && !cat.isEmpty() && !cat.equals(str(g, "category_id"))) continue;
				if ("F".equals(str(g, "putaway"))) continue;
				hits.add(g);
			}
			int step = Math.max(1, call.num("step", 10)), page = Math.max(1, call.num("page", 1));
			JsonArray list = new JsonArray();
			for (int i = (page - 1) * step; i < Math.min(hits.size(), page * step); i++) {
				JsonObject g = hits.get(i);
				JsonObject r = copy(g, "goods_id", "goods_num", "goods_name", "goods_model", "goods_picture", "whole_price",
						"selling_price", "base_units", "container_units", "conversion_number", "order_units", "min_order",
						"max_order", "price_id", "category_id", "brand_id", "keywords");
				r.addProperty("options", arr(g, "option_list").size() > 0 ? "T" : "F");
				r.addProperty("available_number", stock(g));
				list.add(r);
			}
			JsonObject d = new JsonObject();
			d.addProperty("count", String.valueOf(hits.size()));
			d.addProperty("cpage", String.valueOf(page));
			d.add("list", list);
			return d;
		});
		s.on("OrderManager", "cartListByOrder", call -> check(st, call));
		s.on("OrderManager", "orderSubmitByOrder", call -> {
			JsonObject d = check(st, call);
			if ("true".equals(str(d, "is_success"))) {
				JsonObject placed = place(st, call, false);
				d.addProperty("orders_num", str(placed, "orders_num"));
			}
			return d;
		});
	}

	// ---------- placing ----------

	/**
	 * synOrders / synReturns: the cart lines ("cart": [{goods_id, price_id, number, units}]) of a
	 * known client become an order (status 待审核) or a return. A number must be more than 0 and, for
	 * an order, reach the goods' min_order; a refused line answers is_success false with the lines
	 * (each goods with its option_data: price_id, number, min_ok, available_ok, message).
	 */
	static JsonObject place(Store st, ApiServer.Call call, boolean isReturn) {
		JsonObject client = call.str("client_id") == null ? null : st.find("clients", "client_id", call.str("client_id"));
		if (client == null) throw ApiServer.fail("101", "客户不存在");
		JsonArray cart = parse(call.str("cart"));
		if (cart.size() == 0) throw ApiServer.fail("101", "购物车中没有商品");
		String local = call.str("local_orders_number");
		String table = isReturn ? "returns" : "orders";
		synchronized (st) {
			if (local != null && !local.isEmpty()) {
				JsonObject done = st.find(table, "local_orders_number", local);
				if (done != null) return answer(done, isReturn);
			}
			JsonArray goods = new JsonArray();
			JsonArray refused = new JsonArray();
			double total = 0;
			int line = 0;
			for (JsonElement e : cart) {
				JsonObject c = e.getAsJsonObject();
				JsonObject g = st.find("goods", "goods_id", str(c, "goods_id"));
				JsonObject price = g == null ? null : priceOf(g, str(c, "price_id"));
				double n = number(str(c, "number"), 0);
				String why = g == null || price == null ? "商品不存在" : n <= 0 ? "数量不正确"
						: !isReturn && n < num(g, "min_order") ? "未达到起订量" : null;
				if (why != null) {
					// the shape the phone reads back onto its cart lines: the goods, its option's min_ok
					JsonObject r = g == null ? copy(c, "goods_id") : copy(g, "goods_id", "goods_name", "min_order", "order_units");
					JsonObject o = copy(c, "goods_id", "price_id", "number", "units");
					o.addProperty("min_ok", "未达到起订量".equals(why) || "数量不正确".equals(why) ? "F" : "T");
					o.addProperty("available_ok", "T");
					o.addProperty("message", why);
					JsonArray options = new JsonArray();
					options.add(o);
					r.add("option_data", options);
					refused.add(r);
					continue;
				}
				String level = isReturn ? "" : levelPrice(g, price, client, str(c, "units"));
				double unit = c.has("update_price") && !str(c, "update_price").isEmpty() ? number(str(c, "update_price"), 0)
						: !level.isEmpty() ? number(level, 0) : BuyerOrderActions.linePrice(g, price, c);   // the price of its unit
				total += unit * n;
				JsonObject l = new JsonObject();
				l.addProperty("orders_list_id", ++line + "");
				l.addProperty("goods_id", str(g, "goods_id"));
				l.addProperty("goods_name", str(g, "goods_name"));
				l.addProperty("goods_num", str(g, "goods_num"));
				l.addProperty("price_id", str(c, "price_id"));
				l.addProperty("options_name", price == g ? "" : str(price, "options_name"));
				l.addProperty("orders_number", trim(n));
				l.addProperty("orders_price", money(unit));
				l.addProperty("orders_units", str(g, BuyerGoodsActions.unitsType(g, str(c, "units"))));   // the unit's name, as the buyer's orderSubmit stores it
				l.addProperty("remark", str(c, "remark"));
				if (isReturn) {   // and as the buyer's 退货 pages read a return line: in the goods' base unit
					double rate = BuyerGoodsActions.rate(g, str(c, "units"));
					l.addProperty("returns_number", trim(n * rate));
					l.addProperty("returns_price", money(unit / rate));
				}
				goods.add(l);
			}
			if (refused.size() > 0) {
				JsonObject d = new JsonObject();
				d.addProperty("is_success", false);
				d.addProperty("enough", true);
				d.add("list", refused);
				return d;
			}
			double freight = isReturn ? 0 : Math.max(0, number(call.str("freight"), 0));
			JsonObject o = new JsonObject();
			String id = st.nextId(table, isReturn ? "returns_id" : "orders_id");
			String day = ManagerOrderActions.now("yyyyMMdd");
			o.addProperty(isReturn ? "returns_id" : "orders_id", id);
			o.addProperty(isReturn ? "returns_num" : "orders_num", (isReturn ? "TH" : "DH") + day + id);
			o.addProperty("client_id", str(client, "client_id"));
			o.addProperty("client_name", str(client, "client_name"));
			o.addProperty("staff_id", call.str("staff_id"));
			o.addProperty("status", isReturn ? "待审核" : ManagerOrderActions.STATUS_AUDIT);
			o.addProperty("pay_status", "未付款");
			o.addProperty("create_date", ManagerOrderActions.now("yyyy-MM-dd HH:mm:ss"));
			o.addProperty("orders_total", money(total));
			o.addProperty("freight", money(freight));
			o.addProperty("discount_total", money(total + freight));
			o.addProperty("account_paid", "0.00");
			o.addProperty("account_notpaid", money(total + freight));
			if (isReturn) o.addProperty("returns_total", money(total));
			for (String f : new String[]{"remark", "consignee", "consignee_contact", "consignee_phone", "consignee_address",
					"delivery_date", "distrib_mode", "source_device", "local_orders_number"})
				if (call.str(f) != null) o.addProperty(f, call.str(f));
			o.addProperty("source", "manager");
			o.add("goods", goods);
			st.table(table).add(o);
			return answer(o, isReturn);
		}
	}

	private static JsonObject answer(JsonObject o, boolean isReturn) {
		JsonObject d = new JsonObject();
		d.addProperty("is_success", true);
		d.addProperty("enough", true);
		d.addProperty(isReturn ? "returns_num" : "orders_num", str(o, isReturn ? "returns_num" : "orders_num"));
		d.addProperty(isReturn ? "returns_id" : "orders_id", str(o, isReturn ? "returns_id" : "orders_id"));
		d.addProperty("discount_total", str(o, "discount_total"));
		d.addProperty("client_id", str(o, "client_id"));
		d.addProperty("client_name", str(o, "client_name"));
		return d;
	}

	/** cartListByOrder: the cart lines as goods rows, is_success false when a line breaks its goods' rules. */
	private static JsonObject check(Store st, ApiServer.Call call) {
		JsonArray cart = parse(call.str("cart"));
		JsonArray list = new JsonArray();
		boolean ok = cart.size() > 0;
		for (JsonElement e : cart) {
			JsonObject c = e.getAsJsonObject();
			JsonObject g = st.find("goods", "goods_id", str(c, "goods_id"));
			if (g == null) {
				ok = false;
				continue;
			}
			JsonObject r = copy(g, "goods_id", "goods_name", "goods_num", "goods_model", "goods_picture", "whole_price",
					"selling_price", "order_units", "min_order", "max_order", "base_units", "container_units", "conversion_number");
			double n = number(str(c, "number"), 0);
			boolean bad = n <= 0 || n < num(g, "min_order");
			ok &= !bad;
			r.addProperty("is_out_of_stock", bad ? "T" : "F");
			list.add(r);
		}
		JsonObject d = new JsonObject();
		d.addProperty("is_success", ok ? "true" : "false");
		d.add("list", list);
		return d;
	}

	// ---------- helpers ----------

	private static JsonObject priceRow(JsonObject g, JsonObject p) {
		JsonObject r = new JsonObject();
		r.addProperty("goods_id", str(g, "goods_id"));
		r.addProperty("price_id", str(p, "price_id"));
		r.addProperty("options_id", p == g ? "0" : str(p, "options_id"));
		r.addProperty("options_name", p == g ? "" : str(p, "options_name"));
		r.addProperty("whole_price", str(p, "whole_price"));
		r.addProperty("selling_price", str(p, "selling_price"));
		unitPrices(g, p, r);
		// The phone keeps step prices as the text of {start: price}, client-type prices as the text of
		// {type_id: {base_units: price, middle_units, container_units, order_units, min_order}}.
		JsonObject steps = new JsonObject();
		for (JsonElement e : arr(p.has("number_price") ? p : g, "number_price"))
			steps.addProperty(str(e.getAsJsonObject(), "start"), str(e.getAsJsonObject(), "price"));
		r.addProperty("number_price", steps.toString());   // the phone parses it as an object, empty or not
		JsonObject types = new JsonObject();
		JsonObject tp = ManagerGoodsActions.typePrices(p);
		for (java.util.Map.Entry<String, JsonElement> e : tp.entrySet()) {
			JsonObject v = e.getValue().isJsonObject() ? e.getValue().getAsJsonObject().deepCopy() : new JsonObject();
			v.addProperty("base_units", e.getValue().isJsonObject() ? ManagerGoodsActions.levelPrice(v) : e.getValue().getAsString());
			types.add(e.getKey(), v);
		}
		r.addProperty("type_price", types.toString());   // objects, empty or not: "" would read as a price of every client
		r.addProperty("client_price", "{}");
		r.addProperty("putaway", g.has("putaway") ? str(g, "putaway") : "T");
		return r;
	}

	/** The client's type's level price of the line's unit, as the phone prices it (priceRow); "" when there is none. */
	private static String levelPrice(JsonObject g, JsonObject p, JsonObject client, String units) {
		JsonElement v = ManagerGoodsActions.typePrices(p).get(str(client, "type_id"));
		if (v == null || !v.isJsonObject()) return "";
		String type = BuyerGoodsActions.unitsType(g, units);
		return "base_units".equals(type) ? ManagerGoodsActions.levelPrice(v.getAsJsonObject()) : str(v.getAsJsonObject(), type);
	}

	/** A price row's middle and big unit prices, for the units the goods has (the phone shows a unit's price from them). */
	private static void unitPrices(JsonObject g, JsonObject p, JsonObject r) {
		if (!str(g, "middle_units").isEmpty()) r.addProperty("middle_unit_whole_price", BuyerGoodsActions.unitPrice(g, p, "middle_units"));
		if (!str(g, "container_units").isEmpty()) r.addProperty("big_unit_whole_price", BuyerGoodsActions.unitPrice(g, p, "container_units"));
	}

	private static JsonObject priceOf(JsonObject g, String priceId) {
		if (priceId != null && priceId.equals(str(g, "price_id"))) return g;
		for (JsonElement e : arr(g, "option_list"))
			if (priceId != null && priceId.equals(str(e.getAsJsonObject(), "price_id"))) return e.getAsJsonObject();
		return null;
	}

	private static String stock(JsonObject g) {
		return "N".equals(str(g, "inventory_control")) ? str(g, "available_number") : "99999";
	}

	private static JsonObject rows(JsonArray table, String... fields) {
		JsonArray list = new JsonArray();
		for (JsonElement e : table) list.add(copy(e.getAsJsonObject(), fields));
		JsonObject d = new JsonObject();
		d.add("list", list);
		return d;
	}

	private static JsonArray parse(String s) {
		try {
			JsonElement e = new JsonParser().parse(s == null || s.isEmpty() ? "[]" : s);
			if (e.isJsonArray()) return e.getAsJsonArray();
		} catch (RuntimeException ignored) {
		}
		throw ApiServer.fail("101", "参数错误");
	}

	private static JsonArray arr(JsonObject o, String f) {
		return o.has(f) && o.get(f).isJsonArray() ? o.getAsJsonArray(f) : new JsonArray();
	}

	private static JsonObject copy(JsonObject from, String... fields) {
		JsonObject r = new JsonObject();
		for (String f : fields) if (from.has(f)) r.add(f, from.get(f));
		return r;
	}

}
