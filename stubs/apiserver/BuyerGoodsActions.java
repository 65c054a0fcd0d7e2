package apiserver;

import static apiserver.Fields.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the buyer goods side of the app's API server (not available here): the buyer home
 * page and app config, categories, goods lists with screening and paging, search words and the
 * search log, barcode search, goods detail and options, the server cart (table "cart", read by
 * BuyerOrderActions' cartListGoods), follows, quick buy, promotions, package deals, coupons and
 * red packets.
 * Data: stubs/data/buyer_goods.json. A red packet is only sent to a buyer bound to WeChat.
 */
public final class BuyerGoodsActions {

	private BuyerGoodsActions() {
	}

	public static void register(final ApiServer s) {
		final Store st = s.store;

		// ---------- home and config ----------
		s.on("DingHuo", "getIndexPageTop", call -> {
			JsonObject d = new JsonObject();
			d.add("banner", st.table("banners"));
			d.add("msg_list", st.table("notices"));
			d.add("tags", st.table("topics"));
			JsonArray cats = new JsonArray();
			for (JsonElement e : st.table("categories")) {
				JsonObject c = e.getAsJsonObject();
				if ("0".equals(str(c, "parent_id"))) cats.add(copy(c, "category_id", "category_name", "category_url"));
			}
			d.add("category_list", cats);
			d.add("brand_list", st.table("brands"));
			return d;
		});
		s.on("DingHuo", "getIndexPageMiddle", call -> {
			JsonObject d = new JsonObject();
			String[][] groups = {{"group_buy", "promotion_group_list"}, {"special", "promotion_special_list"},
					{"buy_present", "promotion_buy_list"}, {"full_gift", "promotion_full_list"}};
			for (String[] g : groups) {
				JsonArray list = new JsonArray();
				for (JsonObject p : st.where("promotions", "promotion_type", g[0])) list.add(promotionRow(p));
				d.add(g[1], list);
			}
			JsonArray packages = new JsonArray();
			for (JsonElement e : st.table("packages")) packages.add(packageRow(st, e.getAsJsonObject()));
			d.add("promotion_package_list", packages);
			return d;
		});
		s.on("DingHuo", "getIndexTopicGoods", call -> {
			String topic = call.str("topic_id");
			List<JsonObject> goods = new ArrayList<>();
			for (JsonElement e : st.table("goods")) {
				JsonObject g = e.getAsJsonObject();
				if (topic == null || topic.isEmpty() || has(g, "topic_ids", topic)) goods.add(g);
			}
			JsonObject d = page(st, call, goods, 20);
			JsonArray cartGoods = new JsonArray();
			JsonArray cartPackages = new JsonArray();
			for (JsonObject row : cartRows(st, call)) {
				if (row.has("package_id")) cartPackages.add(copy(row, "package_id", "number"));
				else cartGoods.add(copy(row, "goods_id", "price_id", "options_id", "number", "units"));
			}
			d.add("cart_goods", cartGoods);
			d.add("cart_package", cartPackages);
			return d;
		});
		s.on("DingHuo", "systemSet", call -> {
			JsonObject d = st.table("system_set").size() > 0 ? st.table("system_set").get(0).getAsJsonObject().deepCopy() : new JsonObject();
			JsonObject a = call.account;
			for (String k : new String[]{"accounts_id", "accounts_name", "company_id", "company_name"}) {
				if (a.has(k)) d.add(k, a.get(k));
			}
			d.addProperty("clients_id", clientId(call));
			d.addProperty("cart_count", String.valueOf(cartCount(st, call)));
			return d;
		});
		s.on("DingHuo", "getUpgradeInfo", call -> {
			// The newest release for the caller's device; its version equals the current one when
			// there is nothing newer.
			JsonObject latest = null;
			for (JsonElement e : st.table("app_versions")) {
				JsonObject v = e.getAsJsonObject();
				if (latest == null || compareVersions(str(v, "version"), str(latest, "version")) > 0) latest = v;
			}
			if (latest == null) throw ApiServer.fail("101", "暂无更新");
			JsonObject d = latest.deepCopy();
			String current = call.str("current_version");
			d.addProperty("is_update", current != null && compareVersions(str(latest, "version"), current) > 0 ? "T" : "F");
			return d;
		});
		s.on("DingHuo", "bindDevice", call -> {
			String device = call.str("device_only");
			if (device == null || device.isEmpty()) throw ApiServer.fail("101", "设备号不能为空");
			synchronized (st) {
				JsonObject row = findClient(st, "devices", clientId(call), "device_only", device);
				if (row == null) {
					row = new JsonObject();
					row.addProperty("client_id", clientId(call));
					row.addProperty("device_only", device);
					st.table("devices").add(row);
				}
			}
			return "绑定成功";
		});

		// ---------- categories, goods lists, screening ----------
		s.on("DingHuo", "goodsNewCategory", call -> {
			JsonObject d = new JsonObject();
			String[] levels = {"first_category", "second_category", "third_category", "four_category", "five_category"};
			Map<String, Integer> depth = new LinkedHashMap<>();
			int maxLevel = 0;
			JsonArray first = new JsonArray();
			JsonObject[] maps = new JsonObject[levels.length];
			for (int i = 1; i < levels.length; i++) maps[i] = new JsonObject();
			// Categories come parents first, so each child finds its parent's depth.
			for (JsonElement e : st.table("categories")) {
				JsonObject c = e.getAsJsonObject();
				String parent = str(c, "parent_id");
				int level = "0".equals(parent) ? 1 : depth.containsKey(parent) ? depth.get(parent) + 1 : 0;
				if (level == 0 || level > levels.length) continue;
				depth.put(str(c, "category_id"), level);
				maxLevel = Math.max(maxLevel, level);
				JsonObject item = c.deepCopy();
				item.addProperty("level_num", String.valueOf(level));
				item.addProperty("goods_count", String.valueOf(goodsIn(st, str(c, "category_id")).size()));
				item.addProperty("has_child", st.where("categories", "parent_id", str(c, "category_id")).isEmpty() ? "F" : "T");
				if (level == 1) {
					first.add(item);
				} else {
					JsonObject m = maps[level - 1];
					if (!m.has(parent)) m.add(parent, new JsonArray());
					m.getAsJsonArray(parent).add(item);
				}
			}
			d.addProperty("level_num", String.valueOf(maxLevel));
			d.add(levels[0], first);
			for (int i = 1; i < levels.length; i++) d.add(levels[i], maps[i]);
			return d;
		});
		s.on("DingHuo", "goodsList", call -> {
			List<JsonObject> goods = filterGoods(st, call);
			JsonObject d = page(st, call, goods, 30);
			String fullGift = call.str("full_gift_id");
			if (fullGift != null && !fullGift.isEmpty()) {
				JsonObject promo = st.find("promotions", "promotion_id", fullGift);
				if (promo == null) throw ApiServer.fail("101", "活动不存在");
				d.add("full_gift_rule", promo.get("full_gift_rule"));
				double cartTotal = 0, giftTotal = 0;
				for (JsonObject row : cartRows(st, call)) {
					double line = num(row, "price") * num(row, "number");
					cartTotal += line;
					if (has(promo, "goods_ids", str(row, "goods_id"))) giftTotal += line;
				}
				d.addProperty("cart_total", money(cartTotal));
				d.addProperty("full_gift_total", money(giftTotal));
			}
			d.add("hot_search", hotWords(st));
			d.add("relation_list", new JsonArray());
			return d;
		});
		s.on("DingHuo", "goodsScreening", call -> {
			JsonObject d = new JsonObject();
			d.add("tags", st.table("tags"));
			d.add("topic", topicsWithShow(st));
			d.add("brand", st.table("brands"));
			d.add("collaborator", st.table("collaborators"));
			return d;
		});

		// ---------- search, barcode ----------
		s.on("DingHuo", "getNewSeoList", call -> {
			JsonObject d = new JsonObject();
			JsonArray recent = new JsonArray();
			List<JsonObject> logs = st.where("search_log", "client_id", clientId(call));
			for (int i = logs.size() - 1; i >= 0 && recent.size() < 30; i--) {
				String w = str(logs.get(i), "search_content");
				if (!recent.contains(new com.google.gson.JsonPrimitive(w))) recent.add(w);
			}
			d.add("recent_search", recent);
			d.add("hot_search", hotWords(st));
			return d;
		});
		s.on("DingHuo", "recordSearchLog", call -> {
			String word = call.str("search_content");
			if (word == null || word.trim().isEmpty()) throw ApiServer.fail("101", "搜索词不能为空");
			JsonObject row = new JsonObject();
			row.addProperty("client_id", clientId(call));
			row.addProperty("search_content", word.trim());
			row.addProperty("return_count", call.str("return_count"));
			row.addProperty("source_device", call.str("source_device"));
			synchronized (st) {
				st.table("search_log").add(row);
			}
			return null;
		});
		s.on("DingHuo", "barcodeQuickSearch", call -> {
			String code = call.str("barcode");
			JsonArray found = new JsonArray();
			if (code != null && !code.isEmpty()) {
				for (JsonElement e : st.table("goods")) {
					JsonObject g = e.getAsJsonObject();
					if (code.equals(str(g, "base_barcode"))) found.add(goodsRow(st, call, g));
				}
			}
			if (found.size() == 0) throw ApiServer.fail("101", "未找到该条码的商品");
			JsonObject d = new JsonObject();
			d.add("list", found);
			d.addProperty("count", String.valueOf(found.size()));
			JsonObject one = found.get(0).getAsJsonObject();
			if (found.size() == 1 && !"0".equals(str(one, "multi_id"))) d.add("multi", options(st, call, goods(st, str(one, "goods_id"))));
			return d;
		});

		// ---------- goods detail, options, cart, follow ----------
		s.on("DingHuo", "goodsContent", call -> {
			JsonObject g = goods(st, call.str("goods_id"));
			JsonObject d = goodsRow(st, call, g);
			d.addProperty("is_follow", findClient(st, "follows", clientId(call), "goods_id", str(g, "goods_id")) != null ? "T" : "F");
			// where the goods come from: "0" the company's own, else a kind of goods_origins, with its name
			if (!d.has("origin_type")) d.addProperty("origin_type", "0");
			JsonObject origin = st.find("goods_origins", "origin_type", str(d, "origin_type"));
			if (origin != null) d.addProperty("origin_type_name", str(origin, "origin_type_name"));
			if (!d.has("is_share")) d.addProperty("is_share", "T");
			if (!d.has("resource")) {
				JsonArray pics = new JsonArray();
				if (!str(g, "goods_picture").isEmpty()) pics.add(str(g, "goods_picture"));   // no picture: an empty list
				d.add("resource", pics);
			}
			JsonArray promos = new JsonArray();
			for (JsonElement e : st.table("promotions")) {
				JsonObject p = e.getAsJsonObject();
				if (has(p, "goods_ids", str(g, "goods_id"))) promos.add(copy(p, "promotion_id", "promotion_name", "promotion_type"));
			}
			d.add("promotion_list", promos);
			JsonArray pkgs = new JsonArray();
			double mostSaved = 0;   // 最高省: the most one of these packages saves
			for (JsonElement e : st.table("packages")) {
				JsonObject p = e.getAsJsonObject();
				for (JsonElement pg : p.getAsJsonArray("goods")) {
					if (str(g, "goods_id").equals(str(pg.getAsJsonObject(), "goods_id"))) {
						JsonObject row = packageRow(st, p);
						mostSaved = Math.max(mostSaved, num(row, "save_money"));
						pkgs.add(row);
						break;
					}
				}
			}
			JsonObject packageList = new JsonObject();
			packageList.addProperty("count", String.valueOf(pkgs.size()));
			packageList.addProperty("save_money", money(mostSaved));
			packageList.add("list", pkgs);
			if (pkgs.size() > 0) d.add("package_list", packageList);   // no 套餐 block for goods in no package
			return d;
		});
		s.on("DingHuo", "goodsMultiOptions", call -> options(st, call, goods(st, call.str("goods_id"))));
		s.on("DingHuo", "getRelationGoods", call -> {
			JsonObject g = goods(st, call.str("goods_id"));
			List<JsonObject> rel = new ArrayList<>();
			for (JsonElement e : st.table("goods")) {
				JsonObject o = e.getAsJsonObject();
				if (o != g && str(o, "category_id").equals(str(g, "category_id"))) rel.add(o);
			}
			return page(st, call, rel, 10);
		});
		s.on("DingHuo", "cartAndRelationGoods", call -> {
			JsonObject g = goods(st, call.str("goods_id"));
			if (call.str("cart") != null) submitCart(st, call, call.str("cart"));
			JsonObject d = new JsonObject();
			JsonArray list = new JsonArray();
			list.add(goodsRow(st, call, g));
			d.add("list", list);
			JsonArray rel = new JsonArray();
			for (JsonElement e : st.table("goods")) {
				JsonObject o = e.getAsJsonObject();
				if (o != g && str(o, "category_id").equals(str(g, "category_id"))) rel.add(goodsRow(st, call, o));
			}
			d.add("relation_list", rel);
			d.addProperty("count", "1");
			d.addProperty("cpage", "1");
			d.addProperty("is_end", "T");
			return d;
		});
		s.on("DingHuo", "cartSubmit", call -> {
			if (call.str("cart") != null) submitCart(st, call, call.str("cart"));
			if (call.str("cart_package") != null) submitPackages(st, call, call.str("cart_package"));
			if (call.str("cart") == null && call.str("cart_package") == null) throw ApiServer.fail("101", "购物车数据为空");
			JsonObject d = new JsonObject();
			d.addProperty("is_success", true);   // a refused line has already failed the call
			d.addProperty("cart_count", String.valueOf(cartCount(st, call)));
			return d;
		});
		s.on("DingHuo", "followGoods", call -> {
			JsonObject g = goods(st, call.str("goods_id"));
			JsonObject d = new JsonObject();
			synchronized (st) {
				JsonObject row = findClient(st, "follows", clientId(call), "goods_id", str(g, "goods_id"));
				if (row != null) {
					st.table("follows").remove(row);
					d.addProperty("is_follow", "F");
				} else {
					row = new JsonObject();
					row.addProperty("client_id", clientId(call));
					row.addProperty("goods_id", str(g, "goods_id"));
					st.table("follows").add(row);
					d.addProperty("is_follow", "T");
				}
			}
			return d;
		});
		s.on("DingHuo", "shareGoods", call -> {
			JsonObject g = goods(st, call.str("goods_id"));
			JsonObject set = findClient(st, "share_sets", clientId(call), "goods_id", str(g, "goods_id"));
			JsonObject d = new JsonObject();
			d.addProperty("is_diy", set != null ? "T" : "F");
			d.addProperty("share_title", set != null ? str(set, "share_title") : str(g, "goods_name"));
			d.addProperty("price", set != null ? str(set, "price") : str(g, "selling_price"));
			return d;
		});
		s.on("DingHuo", "shareGoodsConfirm", call -> {
			JsonObject g = goods(st, call.str("goods_id"));
			String title = call.str("share_title");
			String price = call.str("price");
			synchronized (st) {
				JsonObject set = findClient(st, "share_sets", clientId(call), "goods_id", str(g, "goods_id"));
				if (set == null) {
					set = new JsonObject();
					set.addProperty("client_id", clientId(call));
					set.addProperty("goods_id", str(g, "goods_id"));
					st.table("share_sets").add(set);
				}
				set.addProperty("share_title", title == null || title.isEmpty() ? str(g, "goods_name") : title);
				set.addProperty("price", price == null || price.isEmpty() ? str(g, "selling_price") : price);
			}
			JsonObject set = findClient(st, "share_sets", clientId(call), "goods_id", str(g, "goods_id"));
			JsonObject d = new JsonObject();
			d.addProperty("title", str(set, "share_title"));
			d.addProperty("subtitle", str(g, "goods_model"));
			d.addProperty("share_link", "http://127.0.0.1/share/goods/" + str(g, "goods_id"));
			d.addProperty("picture", str(g, "goods_picture"));
			d.addProperty("end_date", "");
			d.addProperty("store_name", str(call.account, "company_name"));
			d.addProperty("contact", str(call.account, "accounts_name"));
			d.addProperty("phone", str(call.account, "mobile"));
			d.addProperty("base_units", str(g, "base_units"));
			d.addProperty("price", str(set, "price"));
			return d;
		});

		s.on("DingHuo", "shareGoodsSet", call -> {
			JsonObject set = findClient(st, "share_settings", clientId(call), "client_id", clientId(call));
			JsonObject d = new JsonObject();
			d.addProperty("shop_name", set != null ? str(set, "shop_name") : str(call.account, "company_name"));
			d.addProperty("contact", set != null ? str(set, "contact") : str(call.account, "accounts_name"));
			d.addProperty("mobile", set != null ? str(set, "mobile") : str(call.account, "mobile"));
			d.addProperty("default_chose", set != null ? str(set, "default_chose") : "S");
			JsonObject prices = new JsonObject();
			prices.addProperty("sell_price", set != null ? str(set, "sell_price") : "0");
			prices.addProperty("whole_price", set != null ? str(set, "whole_price") : "0");
			d.addProperty("price_chose", prices.toString());
			return d;
		});
		s.on("DingHuo", "shareGoodsSetSave", call -> {
			// The share price the buyer shows: the selling price (S), the order price (W) or a
			// mark-up set in price_chose.
			JsonObject g = goods(st, call.str("goods_id"));
			String chose = call.str("default_chose");
			JsonObject prices = new JsonObject();
			String pc = call.str("price_chose");
			if (pc != null && !pc.isEmpty()) prices = new JsonParser().parse(pc).getAsJsonObject();
			synchronized (st) {
				JsonObject set = findClient(st, "share_settings", clientId(call), "client_id", clientId(call));
				if (set == null) {
					set = new JsonObject();
					set.addProperty("client_id", clientId(call));
					st.table("share_settings").add(set);
				}
				for (String k : new String[]{"shop_name", "contact", "mobile", "default_chose"}) {
					if (call.str(k) != null) set.addProperty(k, call.str(k));
				}
				for (String k : new String[]{"sell_price", "whole_price"}) {
					if (prices.has(k)) set.addProperty(k, str(prices, k));
				}
			}
			String price = "W".equals(chose) ? str(g, "whole_price") : "S".equals(chose) || chose == null ? str(g, "selling_price")
					: money(num(g, "whole_price") + num(prices, "whole_price"));
			JsonObject d = new JsonObject();
			d.addProperty("price", price);
			return d;
		});

		// ---------- quick buy ----------
		s.on("DingHuo", "quickOrderGoods", call -> {
			// Tabs are the brands (sort brand) or the categories of the first level (time, count);
			// pnum picks the tab whose goods are listed.
			String sort = call.str("sort");
			boolean byBrand = "brand".equals(sort);
			JsonArray tabs = new JsonArray();
			if (byBrand) {
				for (JsonElement e : st.table("brands")) {
					JsonObject b = e.getAsJsonObject();
					JsonObject t = new JsonObject();
					t.addProperty("pnum", str(b, "brand_id"));
					t.addProperty("pvalue", str(b, "brand_name"));
					tabs.add(t);
				}
			} else {
				for (JsonObject c : st.where("categories", "parent_id", "0")) {
					JsonObject t = new JsonObject();
					t.addProperty("pnum", str(c, "category_id"));
					t.addProperty("pvalue", str(c, "category_name"));
					tabs.add(t);
				}
			}
			String pnum = call.str("pnum");
			List<JsonObject> goods = new ArrayList<>();
			if (pnum != null && !pnum.isEmpty()) {
				for (JsonElement e : byBrand ? st.table("goods") : toArray(goodsIn(st, pnum))) {
					JsonObject g = e.getAsJsonObject();
					if (!byBrand || pnum.equals(str(g, "brand_id"))) goods.add(g);
				}
				if ("count".equals(sort)) sortBy(goods, "sale_num", true);
			}
			int step = call.num("step", 30);
			JsonObject d = page(st, call, goods, step <= 0 ? 30 : step);
			// 已购 on each row: what the buyer's orders (those not cancelled) hold of the goods, in its base unit
			List<JsonObject> orders = st.where("orders", "client_id", clientId(call));
			for (JsonElement e : d.getAsJsonArray("list")) {
				JsonObject row = e.getAsJsonObject();
				double bought = 0;
				for (JsonObject o : orders) {
					if (BuyerOrderActions.CANCELLED.equals(str(o, "status"))) continue;
					for (JsonElement l : BuyerOrderActions.list(o, "goods")) {
						JsonObject line = l.getAsJsonObject();
						if (!str(row, "goods_id").equals(str(line, "goods_id"))) continue;
						String unit = str(line, "orders_units");
						double rate = unit.equals(str(row, "base_units")) ? 1 : unit.equals(str(row, "container_units")) ? number(str(row, "conversion_number"), 1)
								: unit.equals(str(row, "middle_units")) ? number(str(row, "base2middle_unit_rate"), 1) : 1;
						bought += num(line, "orders_number") * rate;
					}
				}
				row.addProperty("buy_number", trim(bought));
				row.addProperty("buy_units", str(row, "base_units"));
			}
			if (!"F".equals(call.str("need_pnum"))) d.add("category_list", tabs);
			return d;
		});

		// ---------- promotions, packages ----------
		s.on("DingHuo", "salePromotionList", call -> {
			JsonArray list = new JsonArray();
			for (JsonElement e : st.table("promotions")) list.add(promotionRow(e.getAsJsonObject()));
			JsonObject d = new JsonObject();
			d.add("list", list);
			return d;
		});
		s.on("DingHuo", "salePromotionContent", call -> {
			JsonObject p = st.find("promotions", "promotion_id", call.str("promotion_id"));
			if (p == null) throw ApiServer.fail("101", "活动不存在或已结束");
			JsonObject d = promotionRow(p);
			JsonArray buy = new JsonArray();
			double min = -1;
			for (String id : str(p, "goods_ids").split(",")) {
				JsonObject g = st.find("goods", "goods_id", id.trim());
				if (g == null) continue;
				JsonArray prices = g.has("option_list") ? g.getAsJsonArray("option_list") : new JsonArray();
				if (prices.size() == 0) prices.add(g);
				for (JsonElement e : prices) {
					JsonObject o = e.getAsJsonObject();
					JsonObject b = copy(g, "goods_id", "goods_name", "goods_picture", "base_units", "min_order", "order_units",
							"container_units", "conversion_number", "number_price");
					b.addProperty("price_id", str(o, "price_id"));
					b.addProperty("options_id", o == g ? "0" : str(o, "options_id"));
					b.addProperty("options_str", o == g ? "" : str(o, "options_name"));
					b.addProperty("goods_price", str(o, "whole_price"));
					b.addProperty("promotion_price", "");   // the stand-in's cart charges the goods' own price
					b.addProperty("client_quota", "0");
					b.addProperty("product_quota", "0");
					b.addProperty("sell_out", "");
					b.add("units_price", units(g, o).get(0));
					double inCart = 0;
					for (JsonObject c : cartRows(st, call)) if (str(o, "price_id").equals(str(c, "price_id"))) inCart += num(c, "number");
					b.addProperty("number", trim(inCart));
					b.addProperty("in_cart", trim(inCart));
					buy.add(b);
					min = min < 0 ? num(o, "whole_price") : Math.min(min, num(o, "whole_price"));
				}
			}
			d.add("buy_list", buy);
			d.add("gift_list", new JsonArray());
			d.addProperty("min_price", money(Math.max(0, min)));
			for (String f : new String[]{"promotion_rule", "promotion_desc", "promotion_about", "delivery_date"}) d.addProperty(f, str(p, f));
			d.addProperty("joined_count", 0);
			d.addProperty("virtual_joined_count", 0);
			java.time.ZoneId zone = java.time.ZoneId.systemDefault();
			d.addProperty("begin_timestamp", java.time.LocalDate.parse(str(p, "begin_date")).atStartOfDay(zone).toEpochSecond());
			d.addProperty("end_timestamp", java.time.LocalDate.parse(str(p, "end_date")).plusDays(1).atStartOfDay(zone).toEpochSecond() - 1);
			d.addProperty("now_timestamp", System.currentTimeMillis() / 1000);
			return d;
		});
		s.on("PackageGroup", "getPackageGroupList", call -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement e : st.table("packages")) rows.add(packageRow(st, e.getAsJsonObject()));
			int step = Math.max(1, call.num("step", 30));
			int page = Math.max(1, call.num("page", 1));
			JsonArray list = new JsonArray();
			for (int i = (page - 1) * step; i < Math.min(rows.size(), page * step); i++) list.add(rows.get(i));
			JsonObject d = new JsonObject();
			d.addProperty("count", String.valueOf(rows.size()));
			d.add("list", list);
			return d;
		});
		s.on("PackageGroup", "getPackageGroupContent", call -> {
			String packageId = call.str("package_id");
			String goodsId = call.str("goods_id");
			JsonArray list = new JsonArray();
			for (JsonElement e : st.table("packages")) {
				JsonObject p = e.getAsJsonObject();
				boolean withGoods = false;
				for (JsonElement pg : p.getAsJsonArray("goods")) withGoods |= str(pg.getAsJsonObject(), "goods_id").equals(goodsId);
				// A goods id lists the packages holding that goods; else all packages are tabs.
				if (goodsId != null && !withGoods) continue;
				list.add(packageDetail(st, p));
			}
			if (packageId != null && st.find("packages", "package_id", packageId) == null) throw ApiServer.fail("101", "套餐不存在");
			if (list.size() == 0) throw ApiServer.fail("101", "没有可用的套餐");
			JsonObject d = new JsonObject();
			d.addProperty("count", String.valueOf(list.size()));
			d.add("list", list);
			return d;
		});
		s.on("PackageGroup", "getPackageGroupOptions", call -> {
			JsonObject g = goods(st, call.str("goods_id"));
			if (st.find("packages", "package_id", call.str("package_id")) == null) throw ApiServer.fail("101", "套餐不存在");
			JsonObject d = new JsonObject();
			JsonArray opts = g.has("option_list") ? g.getAsJsonArray("option_list") : new JsonArray();
			JsonArray first = new JsonArray();
			JsonObject firstMap = new JsonObject();
			List<String> firstIds = new ArrayList<>();
			for (JsonElement e : opts) {
				JsonObject o = e.getAsJsonObject();
				if (!firstIds.contains(str(o, "first_id"))) {
					firstIds.add(str(o, "first_id"));
					JsonObject f = new JsonObject();
					f.addProperty("options_id", str(o, "first_id"));
					f.addProperty("options_name", str(o, "first_name"));
					first.add(f);
					firstMap.add(str(o, "first_id"), new JsonObject());
				}
				JsonObject price = copy(o, "price_id", "whole_price", "options_name");
				price.addProperty("goods_number", "1");
				firstMap.getAsJsonObject(str(o, "first_id")).add(str(o, "options_id"), price);
			}
			d.addProperty("single", "F");
			d.add("first_options", first);
			d.addProperty("first_options_name", "规格");
			JsonArray second = new JsonArray();
			for (JsonElement e : opts) second.add(copy(e.getAsJsonObject(), "options_id", "options_name", "price_id"));
			d.add("second_options", second);
			d.addProperty("second_options_name", "型号");
			d.add("first_map", firstMap);
			return d;
		});

		// ---------- coupons ----------
		s.on("Coupon", "couponHome", call -> {
			JsonArray list = new JsonArray();
			for (JsonElement e : st.table("coupons")) {
				JsonObject c = e.getAsJsonObject();
				if (findClient(st, "my_coupons", clientId(call), "coupon_id", str(c, "coupon_id")) == null) list.add(c);
			}
			JsonObject d = new JsonObject();
			d.addProperty("count", list.size());
			d.add("list", list);
			return d;
		});
		s.on("Coupon", "couponCenter", call -> {
			JsonArray list = new JsonArray();
			for (JsonElement e : st.table("coupons")) {
				JsonObject c = couponRow(e.getAsJsonObject());
				boolean mine = findClient(st, "my_coupons", clientId(call), "coupon_id", str(c, "coupon_id")) != null;
				c.addProperty("is_ok", mine ? "F" : "T");
				c.addProperty("status_name", mine ? "已领取" : "可领取");
				c.addProperty("button_name", mine ? "已领取" : "立即领取");
				list.add(c);
			}
			JsonObject d = new JsonObject();
			d.add("list", list);
			return d;
		});
		s.on("Coupon", "couponReceive", call -> {
			JsonObject c = st.find("coupons", "coupon_id", call.str("coupon_id"));
			if (c == null) throw ApiServer.fail("101", "优惠券不存在");
			synchronized (st) {
				if (findClient(st, "my_coupons", clientId(call), "coupon_id", str(c, "coupon_id")) != null)
					throw ApiServer.fail("101", "您已领取过该优惠券");
				JsonObject row = new JsonObject();
				row.addProperty("client_id", clientId(call));
				row.addProperty("coupon_id", str(c, "coupon_id"));
				row.addProperty("status", "nouse");
				st.table("my_coupons").add(row);
			}
			JsonObject d = new JsonObject();
			d.addProperty("result", "领取成功");
			return d;
		});
		s.on("Coupon", "myCoupon", call -> {
			// The buyer's coupons by state: not used yet, used, past their end date.
			String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
			JsonObject d = new JsonObject();
			JsonArray nouse = new JsonArray(), used = new JsonArray(), overdue = new JsonArray();
			for (JsonObject mine : st.where("my_coupons", "client_id", clientId(call))) {
				JsonObject c = st.find("coupons", "coupon_id", str(mine, "coupon_id"));
				if (c == null) continue;
				JsonObject row = couponRow(c);
				if ("used".equals(str(mine, "status"))) {
					row.addProperty("status_name", "已使用");
					used.add(row);
				} else if (str(c, "end_date").compareTo(today) < 0) {
					row.addProperty("status_name", "已过期");
					overdue.add(row);
				} else {
					row.addProperty("status_name", "未使用");
					nouse.add(row);
				}
			}
			d.addProperty("nouse_count", nouse.size());
			d.addProperty("use_count", used.size());
			d.addProperty("overdue_count", overdue.size());
			d.add("nouse_list", nouse);
			d.add("use_list", used);
			d.add("overdue_list", overdue);
			return d;
		});

		// ---------- red packets ----------
		s.on("DingHuo", "sendRed", call -> {
			String union = call.str("union_id");
			if (union == null || union.isEmpty()) throw ApiServer.fail("101", "请先绑定微信");
			String order = call.str("orders_num");
			synchronized (st) {
				if (!st.where("red_packs", "orders_num", order).isEmpty()) throw ApiServer.fail("101", "该订单的红包已领取");
				JsonObject row = new JsonObject();
				row.addProperty("red_id", st.nextId("red_packs", "red_id"));
				row.addProperty("client_id", clientId(call));
				row.addProperty("orders_num", order);
				row.addProperty("amount", "1.00");
				row.addProperty("create_date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
				st.table("red_packs").add(row);
			}
			JsonObject follower = findClient(st, "wx_followers", clientId(call), "union_id", union);
			JsonObject d = new JsonObject();
			d.addProperty("is_follow", follower != null ? "T" : "F");
			if (follower != null) d.addProperty("nickname", str(follower, "nickname"));
			return d;
		});
		s.on("DingHuo", "getRedList", call -> {
			List<JsonObject> rows = st.where("red_packs", "client_id", clientId(call));
			Collections.reverse(rows);
			JsonArray list = new JsonArray();
			for (JsonObject r : rows) {
				JsonObject item = new JsonObject();
				item.addProperty("creatDate", str(r, "create_date"));
				item.addProperty("typeName", "订单红包 " + str(r, "orders_num"));
				item.addProperty("statusName", "已发放");
				item.addProperty("amount", str(r, "amount"));
				list.add(item);
			}
			return list;
		});
	}

	// ---------- goods ----------

	private static JsonObject goods(Store st, String id) {
		JsonObject g = id == null ? null : st.find("goods", "goods_id", id);
		if (g == null) throw ApiServer.fail("101", "商品不存在或已下架");
		return g;
	}

	/**
	 * The goods as that client buys it: where the manager set a level price (等级价) for the client's type on a price row
	 * (the goods' or an option's), a copy whose row takes the entry's price of each unit it names (a unit it leaves empty
	 * keeps the row's price) and its 起订 (min_order, order_units) where it has one; else the goods itself. The store keeps its prices.
	 */
	static JsonObject forClient(Store st, String clientId, JsonObject g) {
		JsonObject client = g == null ? null : st.find("clients", "client_id", clientId);
		if (client == null) return g;
		JsonObject r = g.deepCopy();
		List<JsonObject> rows = new ArrayList<>();
		rows.add(r);
		if (r.has("option_list")) for (JsonElement e : r.getAsJsonArray("option_list")) rows.add(e.getAsJsonObject());
		for (JsonObject p : rows) {
			JsonElement v = ManagerGoodsActions.typePrices(p).get(str(client, "type_id"));
			if (v == null || !v.isJsonObject()) continue;
			JsonObject level = v.getAsJsonObject();
			for (String type : new String[]{"middle_units", "container_units"})
				if (!str(g, type).isEmpty()) p.addProperty("middle_units".equals(type) ? "middle_unit_whole_price" : "big_unit_whole_price",
						str(level, type).isEmpty() ? unitPrice(g, p, type) : str(level, type));
			if (!ManagerGoodsActions.levelPrice(level).isEmpty()) {
				p.addProperty("whole_price", ManagerGoodsActions.levelPrice(level));
				p.add("number_price", new JsonArray());   // the level price, not the steps, stands for the row's
			}
			for (String f : new String[]{"min_order", "order_units"}) if (!str(level, f).isEmpty()) p.addProperty(f, str(level, f));
		}
		return r;
	}

	/** The goods of a category and of all categories under it. */
	private static List<JsonObject> goodsIn(Store st, String categoryId) {
		List<String> ids = new ArrayList<>();
		ids.add(categoryId);
		for (int i = 0; i < ids.size(); i++) {
			for (JsonObject c : st.where("categories", "parent_id", ids.get(i))) ids.add(str(c, "category_id"));
		}
		List<JsonObject> goods = new ArrayList<>();
		for (JsonElement e : st.table("goods")) {
			if (ids.contains(str(e.getAsJsonObject(), "category_id"))) goods.add(e.getAsJsonObject());
		}
		return goods;
	}

	private static List<JsonObject> filterGoods(Store st, ApiServer.Call call) {
		String category = call.str("category_id");
		List<JsonObject> goods = new ArrayList<>();
		for (JsonElement e : category == null || category.isEmpty() ? st.table("goods") : toArray(goodsIn(st, category))) {
			JsonObject g = e.getAsJsonObject();
			String word = call.str("search_content");
			if (word != null && !word.isEmpty() && !str(g, "goods_name").contains(word) && !str(g, "goods_num").contains(word)
					&& !word.equals(str(g, "base_barcode"))) continue;
			String barcode = call.str("barcode");
			if (barcode != null && !barcode.isEmpty() && !barcode.equals(str(g, "base_barcode"))) continue;
			String brand = call.str("brand_id");
			if (brand != null && !brand.isEmpty() && !brand.equals(str(g, "brand_id"))) continue;
			String topic = call.str("topic_id");
			if (topic != null && !topic.isEmpty() && !has(g, "topic_ids", topic)) continue;
			String tag = call.str("goods_type");
			if ("-2".equals(tag) ? findClient(st, "follows", clientId(call), "goods_id", str(g, "goods_id")) == null   // 我的收藏: the caller's followed goods
					: tag != null && !tag.isEmpty() && !has(g, "tag_ids", tag)) continue;
			String partner = call.str("collaborator_id");
			if (partner != null && !partner.isEmpty() && !partner.equals(str(g, "collaborator_id"))) continue;
			String min = call.str("min_price"), max = call.str("max_price");
			if (min != null && !min.isEmpty() && num(g, "whole_price") < Double.parseDouble(min)) continue;
			if (max != null && !max.isEmpty() && num(g, "whole_price") > Double.parseDouble(max)) continue;
			String fullGift = call.str("full_gift_id");
			if (fullGift != null && !fullGift.isEmpty()) {
				JsonObject promo = st.find("promotions", "promotion_id", fullGift);
				if (promo != null && !has(promo, "goods_ids", str(g, "goods_id"))) continue;
			}
			goods.add(g);
		}
		String sort = call.str("sort");
		if (sort != null && sort.contains(",")) {
			String[] p = sort.split(",");
			sortBy(goods, p[0], "desc".equals(p[1]));
		}
		return goods;
	}

	/** One page ("page", "step") of the goods with the caller's cart numbers: count, cpage, is_end, list. */
	private static JsonObject page(Store st, ApiServer.Call call, List<JsonObject> goods, int defStep) {
		int step = call.num("step", defStep);
		if (step <= 0) step = defStep;
		int page = Math.max(1, call.num("page", 1));
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * step; i < Math.min(goods.size(), page * step); i++) list.add(goodsRow(st, call, goods.get(i)));
		JsonObject d = new JsonObject();
		d.addProperty("count", String.valueOf(goods.size()));
		d.addProperty("cpage", String.valueOf(page));
		d.addProperty("is_end", page * step >= goods.size() ? "T" : "F");
		d.add("list", list);
		return d;
	}

	/** The goods as a list/detail row: its fields plus in_cart/number from the caller's cart. */
	private static JsonObject goodsRow(Store st, ApiServer.Call call, JsonObject g) {
		g = forClient(st, clientId(call), g);
		JsonObject row = g.deepCopy();
		row.remove("option_list");
		double inCart = 0;
		for (JsonObject c : cartRows(st, call)) {
			if (str(g, "goods_id").equals(str(c, "goods_id")) && !c.has("package_id")) inCart += num(c, "number");
		}
		row.addProperty("in_cart", trim(inCart));
		row.addProperty("number", trim(inCart));
		for (JsonObject c : cartRows(st, call)) if (str(g, "goods_id").equals(str(c, "goods_id")) && !c.has("package_id")) row.addProperty("units", unitsType(g, str(c, "units")));   // the unit it is in the cart in
		if (!row.has("stock")) row.addProperty("stock", str(g, "available_number"));
		if (str(g, "conversion_number").isEmpty()) row.addProperty("conversion_number", "1");   // no container unit (商品铺货 goods)
		if (!row.has("units_list")) row.add("units_list", units(g, g));
		if (!row.has("is_out_of_stock")) {
			row.addProperty("is_out_of_stock", soldOut(g, g) ? "true" : "false");
		}
		if ("true".equals(str(row, "is_out_of_stock")) && !row.has("inventory_control_name")) row.addProperty("inventory_control_name", "缺货");
		return row;
	}

	/** goodsMultiOptions: the goods (goods_order), its first options and, per first option, the options with their prices. */
	private static JsonObject options(Store st, ApiServer.Call call, JsonObject g) {
		g = forClient(st, clientId(call), g);
		JsonObject d = new JsonObject();
		JsonObject order = g.deepCopy();
		order.remove("option_list");
		order.addProperty("is_out_of_stock", soldOut(g, g) ? "true" : "false");
		d.add("goods_order", order);
		JsonArray first = new JsonArray();
		JsonObject second = new JsonObject();
		JsonArray opts = g.has("option_list") ? g.getAsJsonArray("option_list") : new JsonArray();
		if (opts.size() == 0) {
			// A goods without options answers its single price as the one option.
			JsonObject o = copy(g, "price_id", "whole_price", "selling_price", "available_number", "base_units", "min_order", "order_units", "number_price");
			o.addProperty("options_id", "0");
			o.addProperty("options_name", str(g, "goods_model"));
			o.addProperty("first_id", "0");
			o.addProperty("first_name", str(g, "goods_model"));
			opts = new JsonArray();
			opts.add(o);
		}
		for (JsonElement e : opts) {
			JsonObject o = e.getAsJsonObject();
			String fid = str(o, "first_id");
			if (!second.has(fid)) {
				JsonObject f = new JsonObject();
				f.addProperty("options_id", fid);
				f.addProperty("options_name", str(o, "first_name"));
				f.addProperty("goods_picture", str(g, "goods_picture"));
				first.add(f);
				second.add(fid, new JsonArray());
			}
			JsonObject n = o.deepCopy();
			n.remove("first_id");
			n.remove("first_name");
			n.addProperty("is_out_of_stock", soldOut(g, n) ? "T" : "F");
			if (!n.has("units")) n.addProperty("units", "base_units");
			if (!n.has("units_list")) n.add("units_list", units(g, n));
			if (!n.has("min_order")) n.addProperty("min_order", str(g, "min_order"));
			if (!n.has("order_units")) n.addProperty("order_units", str(g, "order_units"));
			if (!n.has("number_price")) n.add("number_price", g.has("number_price") ? g.get("number_price") : new JsonArray());   // the scan's cart reads a list, empty without stage prices
			double inCart = 0;
			for (JsonObject c : cartRows(st, call)) {
				if (str(o, "price_id").equals(str(c, "price_id"))) inCart += num(c, "number");
			}
			n.addProperty("number", trim(inCart));
			n.addProperty("car_num", trim(inCart));
			second.getAsJsonArray(fid).add(n);
		}
		d.add("first_option", first);
		d.add("second_option", second);
		return d;
	}

	/**
	 * Each unit the goods has, as the manager's unit page stores them (its base unit, then its middle and container
	 * units where named), with its rate in base units and its price (unitPrice), as the unit lists of the app read them.
	 */
	private static JsonArray units(JsonObject g, JsonObject price) {
		JsonArray list = new JsonArray();
		for (String type : new String[]{"base_units", "middle_units", "container_units"}) {
			if (str(g, type).isEmpty() || (!"base_units".equals(type) && str(g, type).equals(str(g, "base_units")))) continue;
			JsonObject unit = new JsonObject();
			unit.addProperty("units_type", type);
			unit.addProperty("units_name", str(g, type));
			unit.addProperty("whole_price", unitPrice(g, price, type));
			unit.addProperty("rate_number", trim(rate(g, type)));
			list.add(unit);
		}
		return list;
	}

	/**
	 * The price of one unit (type) of a price row (the goods' or an option's): the middle or big unit price the manager's
	 * price page stored for it, else the row's whole_price times the unit's rate.
	 */
	static String unitPrice(JsonObject g, JsonObject price, String type) {
		String own = ownPrice(price, type);
		return "base_units".equals(type) ? str(price, "whole_price") : !own.isEmpty() ? own : money(num(price, "whole_price") * rate(g, type));
	}

	/** The middle or big unit price the manager's price page stored in a price row for that unit type; empty for the base unit or none. */
	static String ownPrice(JsonObject price, String type) {
		return "base_units".equals(type) ? "" : str(price, "middle_units".equals(type) ? "middle_unit_whole_price" : "big_unit_whole_price");
	}

	/** Whether a number of a unit stays under the goods' 起订 (its min_order of its order_units), both counted in base units. */
	static boolean belowMin(JsonObject g, double number, String units) {
		double min = num(g, "min_order");
		return min > 0 && number * rate(g, units) < min * rate(g, str(g, "order_units"));
	}

	/** The unit type (base_units, middle_units, container_units) of a cart line's unit, sent as its type or its name; base_units otherwise. */
	static String unitsType(JsonObject g, String units) {
		for (String type : new String[]{"middle_units", "container_units"}) if (type.equals(units) || (!units.isEmpty() && units.equals(str(g, type)))) return type;
		return "base_units";
	}

	/** How many base units one of that unit (type or name) is: 1 for the base unit, else the rate the unit page stores. */
	static double rate(JsonObject g, String units) {
		String type = unitsType(g, units);
		double rate = "base_units".equals(type) ? 1 : number(str(g, "middle_units".equals(type) ? "base2middle_unit_rate" : "conversion_number"), 0);
		return rate > 0 ? rate : 1;
	}

	// ---------- cart ----------

	private static List<JsonObject> cartRows(Store st, ApiServer.Call call) {
		return st.where("cart", "client_id", clientId(call));
	}

	private static int cartCount(Store st, ApiServer.Call call) {
		return cartRows(st, call).size();
	}

	/**
	 * Each line sets the number of its price in the caller's cart (0 takes it out). The number
	 * must reach the goods' min_order (belowMin) and, for a stock-controlled goods, stay within the stock;
	 * otherwise nothing of the call is kept.
	 */
	private static void submitCart(Store st, ApiServer.Call call, String cartJson) {
		JsonArray lines = new JsonParser().parse(cartJson).getAsJsonArray();
		synchronized (st) {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement e : lines) {
				JsonObject line = e.getAsJsonObject();
				JsonObject g = forClient(st, clientId(call), goods(st, str(line, "goods_id")));
				String priceId = str(line, "price_id");
				JsonObject price = priceOf(g, priceId);
				if (price == null) throw ApiServer.fail("101", str(g, "goods_name") + "：规格不存在");
				double number;
				try {
					number = Double.parseDouble(str(line, "number"));
				} catch (NumberFormatException ex) {
					throw ApiServer.fail("101", str(g, "goods_name") + "：数量不正确");
				}
				if (number > 0) {
					if (belowMin(g, number, str(line, "units"))) throw ApiServer.fail("101", str(g, "goods_name") + "：起订量为" + trim(num(g, "min_order")));
					if ("N".equals(str(g, "inventory_control")) && number * rate(g, str(line, "units")) > num(price, "available_number"))
						throw ApiServer.fail("101", str(g, "goods_name") + "：库存不足");
				}
				JsonObject row = new JsonObject();
				row.addProperty("client_id", clientId(call));
				row.addProperty("goods_id", str(g, "goods_id"));
				row.addProperty("price_id", priceId);
				row.addProperty("options_id", line.has("options_id") ? str(line, "options_id") : "0");
				row.addProperty("number", trim(number));
				row.addProperty("units", line.has("units") ? str(line, "units") : str(g, "base_units"));
				row.addProperty("price", money(BuyerOrderActions.linePrice(g, price, row)));
				row.addProperty("is_selected", line.has("is_selected") && !str(line, "is_selected").isEmpty() ? str(line, "is_selected") : "T");
				rows.add(row);
			}
			for (JsonObject row : rows) {
				JsonObject old = null;
				for (JsonObject c : cartRows(st, call)) {
					if (!c.has("package_id") && str(row, "price_id").equals(str(c, "price_id"))) old = c;
				}
				if (old != null) st.table("cart").remove(old);
				if (num(row, "number") > 0) st.table("cart").add(row);
			}
		}
	}

	/** Package lines: number packages of package_id (0 takes it out). */
	private static void submitPackages(Store st, ApiServer.Call call, String json) {
		JsonArray lines = new JsonParser().parse(json).getAsJsonArray();
		synchronized (st) {
			for (JsonElement e : lines) {
				JsonObject line = e.getAsJsonObject();
				JsonObject p = st.find("packages", "package_id", str(line, "package_id"));
				if (p == null) throw ApiServer.fail("101", "套餐不存在");
				double number = line.has("number") && !str(line, "number").isEmpty() ? Double.parseDouble(str(line, "number")) : 1;
				JsonObject old = null;
				for (JsonObject c : cartRows(st, call)) {
					if (str(p, "package_id").equals(str(c, "package_id"))) old = c;
				}
				if (old != null) st.table("cart").remove(old);
				if (number <= 0) continue;
				JsonObject row = new JsonObject();
				row.addProperty("client_id", clientId(call));
				row.addProperty("package_id", str(p, "package_id"));
				row.addProperty("goods_id", "0");
				row.addProperty("price_id", "0");
				row.addProperty("options_id", "0");
				row.addProperty("number", trim(number));
				row.addProperty("price", str(packageRow(st, p), "package_amount"));
				row.addProperty("is_selected", "T");
				if (line.has("packages")) row.add("packages", line.get("packages"));
				st.table("cart").add(row);
			}
		}
	}

	/** The option row of that price id, or the goods itself for its own price id. */
	private static JsonObject priceOf(JsonObject g, String priceId) {
		if (priceId != null && priceId.equals(str(g, "price_id"))) return g;
		if (g.has("option_list")) {
			for (JsonElement e : g.getAsJsonArray("option_list")) {
				if (priceId != null && priceId.equals(str(e.getAsJsonObject(), "price_id"))) return e.getAsJsonObject();
			}
		}
		return null;
	}

	// ---------- promotions, packages ----------

	private static JsonObject promotionRow(JsonObject p) {
		JsonObject row = p.deepCopy();
		row.remove("goods_ids");
		row.remove("full_gift_rule");
		return row;
	}

	/** The list form of a package: its totals computed from its goods. */
	static JsonObject packageRow(Store st, JsonObject p) {
		JsonObject row = copy(p, "package_id", "package_name", "begin_date", "end_date", "package_status");
		double amount = 0, whole = 0;
		JsonArray pics = new JsonArray();
		for (JsonElement e : p.getAsJsonArray("goods")) {
			JsonObject pg = e.getAsJsonObject();
			JsonObject g = st.find("goods", "goods_id", str(pg, "goods_id"));
			double n = num(pg, "goods_number");
			amount += num(pg, "package_price") * n;
			if (g != null) {
				whole += num(g, "whole_price") * n;
				pics.add(str(g, "goods_picture"));
			}
		}
		row.addProperty("package_amount", money(amount));
		row.addProperty("save_money", money(Math.max(0, whole - amount)));
		row.addProperty("goods_counts", String.valueOf(p.getAsJsonArray("goods").size()));
		row.add("goods_picture", pics);
		return row;
	}

	private static JsonObject packageDetail(Store st, JsonObject p) {
		JsonObject row = packageRow(st, p);
		row.remove("goods_picture");
		JsonArray goods = new JsonArray();
		boolean outOfStock = false;
		for (JsonElement e : p.getAsJsonArray("goods")) {
			JsonObject pg = e.getAsJsonObject();
			JsonObject g = st.find("goods", "goods_id", str(pg, "goods_id"));
			if (g == null) continue;
			outOfStock |= "N".equals(str(g, "inventory_control")) && num(g, "available_number") < num(pg, "goods_number");
			JsonObject item = copy(g, "goods_id", "goods_name", "goods_picture", "base_units", "whole_price", "price_id", "inventory_control_name");
			item.addProperty("goods_number", str(pg, "goods_number"));
			item.addProperty("package_price", str(pg, "package_price"));
			boolean withOptions = g.has("option_list") && g.getAsJsonArray("option_list").size() > 0;
			item.addProperty("options", withOptions ? "T" : "F");
			if (withOptions) item.addProperty("price_id", "");
			goods.add(item);
		}
		row.add("goods_list", goods);
		row.addProperty("is_out_of_stock", outOfStock);
		return row;
	}

	/** A coupon as the coupon screens read it (ids and values as numbers). */
	private static JsonObject couponRow(JsonObject c) {
		JsonObject row = c.deepCopy();
		row.addProperty("coupon_id", (int) num(c, "coupon_id"));
		row.addProperty("grant_coupon_id", str(c, "coupon_id"));
		row.addProperty("value", (int) num(c, "value"));
		row.addProperty("explanation", str(c, "limit_value"));
		JsonArray sites = new JsonArray();
		sites.add("全部商品");
		sites.add("");
		sites.add("");   // the coupon centre reads three site names
		row.add("site_name", sites);
		return row;
	}

	private static JsonArray topicsWithShow(Store st) {
		JsonArray list = new JsonArray();
		for (JsonElement e : st.table("topics")) list.add(copy(e.getAsJsonObject(), "topic_id", "topic_name"));
		return list;
	}

	/** The words searched most, most first (at most 10). */
	private static JsonArray hotWords(Store st) {
		final Map<String, Integer> counts = new LinkedHashMap<>();
		for (JsonElement e : st.table("hot_words")) counts.put(e.getAsString(), 1);
		for (JsonElement e : st.table("search_log")) {
			String w = str(e.getAsJsonObject(), "search_content");
			counts.put(w, counts.containsKey(w) ? counts.get(w) + 1 : 1);
		}
		List<String> words = new ArrayList<>(counts.keySet());
		Collections.sort(words, (a, b) -> counts.get(b) - counts.get(a));
		JsonArray list = new JsonArray();
		for (int i = 0; i < Math.min(10, words.size()); i++) list.add(words.get(i));
		return list;
	}

	// ---------- helpers ----------

	private static String clientId(ApiServer.Call call) {
		JsonObject a = call.account;
		for (String k : new String[]{"client_id", "clients_id", "accounts_id"}) {
			if (a != null && a.has(k) && !a.get(k).isJsonNull()) return a.get(k).getAsString();
		}
		return "0";
	}

	private static JsonObject findClient(Store st, String table, String clientId, String field, String value) {
		for (JsonObject row : st.where(table, "client_id", clientId)) {
			if (value != null && value.equals(str(row, field))) return row;
		}
		return null;
	}

	private static JsonArray toArray(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject r : rows) a.add(r);
		return a;
	}

	private static void sortBy(List<JsonObject> rows, final String field, final boolean desc) {
		Collections.sort(rows, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				int c = Double.compare(num(a, field), num(b, field));
				return desc ? -c : c;
			}
		});
	}

	/** Whether the comma list in field holds value. */
	private static boolean has(JsonObject row, String field, String value) {
		for (String v : str(row, field).split(",")) {
			if (v.trim().equals(value)) return true;
		}
		return false;
	}

	private static JsonObject copy(JsonObject from, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) {
			if (from.has(k)) o.add(k, from.get(k).deepCopy());
		}
		return o;
	}

	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
			int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
			if (p != q) return p < q ? -1 : 1;
		}
		return 0;
	}

}
