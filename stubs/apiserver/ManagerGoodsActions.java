package apiserver;

import static apiserver.Fields.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the manager goods side of the app's API server (not available here):
 * GoodsManager goodsList, goodsCategory (flat: the screen builds the tree), goodsContent, getGoodsDefault, getGoodsCategory,
 * getGoodsBrand, getGoodsUnitsDefault, getGoodsUnits, goodsUnitsSave, getGoodsPrice, saveGoods,
 * getGoodsOptions, getGoodsOptionsList, saveMultiOptions, saveGoodsOptions, goodsDetail /
 * updateGoodsDetail, goodsSpecDetail / updateGoodsSpecDetail (both also take the modify pages'
 * price_detail: quantity -> step price, or client type id -> level price), goodsResourceDetail /
 * updateGoodsResource / uploadAttachment, the affiliate publishing (getCollaborateGoodsDetail,
 * publishCollaborateGoods, cancelCollaborateGoods); ShareManager shareGoods, shareGoodsConfirm,
 * shareGoodsSet, shareGoodsSetSave.
 *
 * Goods are the rows of table "goods", the same rows BuyerGoodsActions lists to buyers (goods_id,
 * goods_num, goods_name, goods_model, category_id, brand_id, price_id, whole_price, selling_price,
 * base_units, min_order, number_price [{start, end, price}], option_list [{price_id, options_id,
 * options_name, first_id, first_name, whole_price, selling_price}], middle_unit_whole_price / big_unit_whole_price
 * on the goods or an option: a unit's own price, kept while multi_unit_diff_price is "T" ...): goods saved here are
 * what buyers list afterwards (tag_ids is a comma list of "tags" ids). Tables "categories", "brands"
 * and "tags" are shared the same way; "units", "goods_multi" (option groups), "client_types",
 * "union_companies" (affiliates with their categories) and "share_set" are the manager's.
 * Data: stubs/data/manager_goods.json.
 */
public final class ManagerGoodsActions {

	private ManagerGoodsActions() {
	}

	public static void register(final ApiServer s) {
		final Store st = s.store;

		// ---------- list and detail ----------
		s.on("GoodsManager", "goodsList", call -> {
			List<JsonObject> hits = new ArrayList<>();
			List<String> cats = call.str("category_id") == null || call.str("category_id").isEmpty() ? null : subtree(st, call.str("category_id"));
			for (JsonElement e : st.table("goods")) {
				JsonObject g = e.getAsJsonObject();
				String word = call.str("search_content");
				if (cats != null && !cats.contains(str(g, "category_id"))) continue;
				if (!empty(word) && !str(g, "goods_name").contains(word) && !str(g, "goods_num").contains(word)) continue;
				if (!empty(call.str("barcode")) && !call.str("barcode").equals(str(g, "base_barcode"))) continue;
				if (!empty(call.str("brand_id")) && !call.str("brand_id").equals(str(g, "brand_id"))) continue;
				if (!empty(call.str("putaway")) && !call.str("putaway").equals(putaway(g))) continue;
				if (!empty(call.str("goods_type")) && !has(g, "tag_ids", call.str("goods_type"))) continue;
				hits.add(g);
			}
			int step = Math.max(1, call.num("step", 10)), page = Math.max(1, call.num("page", 1));
			JsonArray list = new JsonArray();
			for (int i = (page - 1) * step; i < Math.min(hits.size(), page * step); i++) {
				JsonObject g = hits.get(i);
				JsonObject r = copy(g, "goods_id", "goods_num", "goods_name", "goods_model", "goods_picture", "selling_price",
						"whole_price", "base_units", "container_units", "conversion_number", "order_units", "min_order",
						"max_order", "price_id", "goods_type");
				r.addProperty("translation", translation(g));
				r.addProperty("options", options(g).size() > 0 ? "T" : "F");
				r.addProperty("is_out_of_stock", soldOut(g, g) ? "true" : "false");
				r.addProperty("price_count", String.valueOf(Math.max(1, options(g).size())));
				list.add(r);
			}
			JsonObject d = new JsonObject();
			d.addProperty("count", String.valueOf(hits.size()));
			d.addProperty("cpage", String.valueOf(page));
			d.add("list", list);
			return d;
		});
		s.on("GoodsManager", "goodsCategory", call -> {
			JsonArray flat = new JsonArray();
			for (JsonElement e : st.table("categories")) flat.add(copy(e.getAsJsonObject(), "category_id", "category_name", "parent_id"));
			return flat;
		});
		s.on("GoodsManager", "goodsContent", call -> {
			JsonObject g = goods(st, call.str("goods_id"));
			JsonObject d = copy(g, "goods_id", "goods_num", "goods_name", "goods_model", "goods_picture", "selling_price",
					"whole_price", "base_units", "container_units", "conversion_number", "order_units", "min_order", "max_order",
					"base_barcode", "price_id", "middle_units", "base2middle_unit_rate", "content", "goods_type",
					"inventory_control", "available_number", "number_price");
			unitPrices(d, g, g);
			d.addProperty("options", options(g).size() > 0 ? "T" : "F");
			d.addProperty("is_multi", options(g).size() > 0 ? "T" : "F");
			d.addProperty("is_share", "T");
			JsonObject brand = st.find("brands", "brand_id", str(g, "brand_id"));
			d.addProperty("brand_name", brand == null ? "" : str(brand, "brand_name"));
			JsonArray res = new JsonArray();
			for (JsonElement p : pictures(g)) res.add(str(p.getAsJsonObject(), "file_url"));
			if (res.size() == 0 && !str(g, "goods_picture").isEmpty()) res.add(str(g, "goods_picture"));
			d.add("resource", res);
			JsonArray opts = new JsonArray();
			for (JsonElement e : options(g)) {
				JsonObject o = e.getAsJsonObject();
				JsonObject r = new JsonObject();
				r.addProperty("name", str(o, "options_name"));
				r.addProperty("value", str(o, "price_id"));
				opts.add(r);
			}
			d.add("options_str", opts);
			// the price rows (one for a goods without options) and the option group they come in
			JsonArray rows = new JsonArray();
			JsonArray groupOptions = new JsonArray();
			List<String> seen = new ArrayList<>();
			for (JsonElement e : options(g).size() > 0 ? options(g) : single(g)) {
				JsonObject o = e.getAsJsonObject();
				JsonObject r = unitPrices(copy(o, "price_id", "whole_price", "selling_price", "available_number"), g, o);
				String optionId = o == g ? "0" : o.has("first_id") ? str(o, "first_id") : str(o, "options_id");
				r.addProperty("options_id", optionId);
				r.addProperty("units", str(g, "base_units"));
				JsonArray steps = new JsonArray();
				for (JsonElement n : arr(o.has("number_price") ? o : g, "number_price")) {
					JsonObject step = new JsonObject();
					step.addProperty("name", str(n.getAsJsonObject(), "start"));
					step.addProperty("value", str(n.getAsJsonObject(), "price"));
					steps.add(step);
				}
				r.add("number_price", steps);
				JsonArray types = new JsonArray();   // its level prices as the detail lists them: the client type's name and price
				JsonObject typePrice = typePrices(o);
				for (JsonElement t : st.table("client_types")) {
					JsonElement v = typePrice.get(str(t.getAsJsonObject(), "value"));
					if (v == null || !v.isJsonObject()) continue;
					JsonObject type = v.getAsJsonObject().deepCopy();
					type.addProperty("client_type", str(t.getAsJsonObject(), "name"));
					type.addProperty("base_units", levelPrice(v.getAsJsonObject()));
					types.add(type);
				}
				r.add("type_price", types);
				rows.add(r);
				if (o != g && !seen.contains(optionId)) {
					seen.add(optionId);
					JsonObject opt = new JsonObject();
					opt.addProperty("options_id", optionId);
					opt.addProperty("options_name", o.has("first_name") ? str(o, "first_name") : str(o, "options_name"));
					groupOptions.add(opt);
				}
			}
			d.add("options_data", rows);
			JsonArray multi = new JsonArray();
			if (groupOptions.size() > 0) {
				JsonObject group = new JsonObject();
				group.addProperty("multi_id", "1");
				group.addProperty("name", "规格");
				group.add("options", groupOptions);
				multi.add(group);
			}
			d.add("multi_data", multi);
			return d;
		});

		// ---------- add / edit ----------
		s.on("GoodsManager", "getGoodsDefault", call -> {
			JsonObject d = new JsonObject();
			JsonObject g = empty(call.str("goods_id")) ? null : goods(st, call.str("goods_id"));
			if (g != null) {
				d = copy(g, "goods_id", "goods_name", "goods_num", "category_id", "brand_id", "goods_model", "goods_type",
						"translation", "keywords", "content");
				d.addProperty("putaway", putaway(g));
				d.addProperty("options", options(g).size() > 0 ? "T" : "F");
				JsonObject c = st.find("categories", "category_id", str(g, "category_id"));
				if (c != null) {
					d.addProperty("category_name", str(c, "category_name"));
					d.addProperty("parent_id", str(c, "parent_id"));
					d.addProperty("level_num", String.valueOf(level(st, c)));
				}
				JsonObject b = st.find("brands", "brand_id", str(g, "brand_id"));
				if (b != null) d.addProperty("brand_name", str(b, "brand_name"));
				d.add("picture", pictures(g));
				// its units and price as the units and price pages load them (the edit hands them to those pages)
				d.add("units", unitsDefault(st, call));
				d.add("price", price(st, call));
			}
			JsonArray tags = new JsonArray();
			for (JsonElement e : st.table("tags")) {
				JsonObject t = copy(e.getAsJsonObject(), "tags_id", "tags_name");
				t.addProperty("is_selected", g != null && has(g, "tag_ids", str(t, "tags_id")) ? "T" : "F");
				tags.add(t);
			}
			d.add("tags", tags);
			return d;
		});
		s.on("GoodsManager", "getGoodsCategory", call -> categoryData(st));
		s.on("GoodsManager", "getGoodsBrand", call -> {
			JsonObject d = new JsonObject();
			JsonArray list = new JsonArray();
			for (JsonElement e : st.table("brands")) list.add(copy(e.getAsJsonObject(), "brand_id", "brand_name"));
			d.add("brand_list", list);
			return d;
		});
		s.on("GoodsManager", "getGoodsUnitsDefault", call -> unitsDefault(st, call));
		s.on("GoodsManager", "getGoodsUnits", call -> {
			JsonArray list = new JsonArray();
			for (JsonElement e : st.table("units")) {
				JsonObject u = copy(e.getAsJsonObject(), "units_id", "units_name");
				u.addProperty("selected", false);
				list.add(u);
			}
			JsonObject d = new JsonObject();
			d.add("units_list", list);
			return d;
		});
		s.on("GoodsManager", "goodsUnitsSave", call -> {
			String name = call.str("units");
			if (empty(name) || name.trim().isEmpty()) throw ApiServer.fail("101", "单位不能为空");
			if (st.find("units", "units_name", name.trim()) != null) throw ApiServer.fail("101", "该单位已存在");
			JsonObject u = new JsonObject();
			u.addProperty("units_id", st.nextId("units", "units_id"));
			u.addProperty("units_name", name.trim());
			st.table("units").add(u);
			return u;
		});
		s.on("GoodsManager", "getGoodsPrice", call -> price(st, call));
		s.on("GoodsManager", "saveGoods", call -> saveGoods(st, call));

		// ---------- options ----------
		s.on("GoodsManager", "getGoodsOptionsList", call -> {
			JsonArray multi = new JsonArray();
			JsonObject byMulti = new JsonObject();
			for (JsonElement e : st.table("goods_multi")) {
				JsonObject m = e.getAsJsonObject();
				multi.add(copy(m, "multi_id", "multi_name"));
				JsonArray items = new JsonArray();
				for (JsonElement o : list(m, "options")) {
					JsonObject it = copy(o.getAsJsonObject(), "options_id", "options_name", "options_num");
					it.addProperty("multi_id", str(m, "multi_id"));
					items.add(it);
				}
				byMulti.add(str(m, "multi_id"), items);
			}
			JsonObject d = new JsonObject();
			d.add("multi_list", multi);
			d.add("options_list", byMulti);
			return d;
		});
		s.on("GoodsManager", "getGoodsOptions", call -> {
			JsonObject g = empty(call.str("goods_id")) ? null : goods(st, call.str("goods_id"));
			JsonArray multi = new JsonArray(), opts = new JsonArray();
			if (g != null) {
				for (JsonElement e : list(g, "multi_list")) multi.add(e);
				for (JsonElement e : options(g)) {
					JsonObject o = e.getAsJsonObject();
					JsonObject r = copy(o, "options_id", "options_name", "options_goods_num");
					r.addProperty("is_set_type_price", o.has("type_price") ? "T" : "F");
					opts.add(r);
				}
			}
			JsonObject d = new JsonObject();
			d.add("multi_list", multi);
			d.add("options_list", opts);
			return d;
		});
		s.on("GoodsManager", "saveMultiOptions", call -> {
			JsonObject g = goods(st, call.str("goods_id"));
			JsonArray in = array(call.str("options_list"));
			if (in.size() == 0) throw ApiServer.fail("101", "请选择规格");
			JsonArray out = new JsonArray();
			for (JsonElement e : in) {
				JsonObject o = e.getAsJsonObject();
				String id = str(o, "options_id");
				if (empty(id)) throw ApiServer.fail("101", "规格不正确");
				JsonObject old = null;
				for (JsonElement x : options(g)) if (id.equals(str(x.getAsJsonObject(), "options_id"))) old = x.getAsJsonObject();
				JsonObject r = old != null ? old : new JsonObject();
				r.addProperty("options_id", id);
				r.addProperty("options_name", str(o, "options_name"));
				if (!empty(str(o, "options_goods_num"))) r.addProperty("options_goods_num", str(o, "options_goods_num"));
				if (old == null) {
					r.addProperty("price_id", str(g, "goods_id") + "0" + (out.size() + 1));
					r.addProperty("whole_price", str(g, "whole_price"));
					r.addProperty("selling_price", str(g, "selling_price"));
				}
				String[] names = str(o, "options_name").split("[,/ ]+");
				r.addProperty("first_id", id.split(",")[0]);
				r.addProperty("first_name", names.length > 0 ? names[0] : "");
				out.add(r);
			}
			g.add("option_list", out);
			multi(g);
			return ok();
		});
		s.on("GoodsManager", "saveGoodsOptions", call -> {
			JsonObject g = goods(st, call.str("goods_id"));
			JsonObject o = null;
			for (JsonElement e : options(g)) if (str(e.getAsJsonObject(), "options_id").equals(call.str("options_id"))) o = e.getAsJsonObject();
			if (o == null) throw ApiServer.fail("101", "规格不存在");
			setPrices(o, call.val);
			keepUnitPrices(g);
			return ok();
		});

		// ---------- modify pages ----------
		s.on("GoodsManager", "goodsDetail", call -> {
			JsonObject g = goods(st, call.str("goods_id"));
			JsonObject d = copy(g, "goods_id", "goods_name", "base_barcode", "base_units", "whole_price", "selling_price",
					"purchase_price", "price_id");
			d.addProperty("putaway", putaway(g));
			d.addProperty("is_multi", options(g).size() > 0 ? "T" : "F");
			JsonObject c = st.find("categories", "category_id", str(g, "category_id"));
			d.addProperty("category_name", c == null ? "" : str(c, "category_name"));
			JsonObject b = st.find("brands", "brand_id", str(g, "brand_id"));
			d.addProperty("brand_name", b == null ? "" : str(b, "brand_name"));
			JsonArray pics = new JsonArray();
			for (JsonElement p : pictures(g)) pics.add(str(p.getAsJsonObject(), "file_url"));
			d.add("picture", pics);
			JsonArray tags = new JsonArray();
			for (JsonElement e : st.table("tags")) {
				JsonObject t = copy(e.getAsJsonObject(), "tags_id", "tags_name");
				t.addProperty("flag", has(g, "tag_ids", str(t, "tags_id")) ? "1" : "0");
				tags.add(t);
			}
			d.add("tags", tags);
			// the trade modes (table "translation_types": translation, translation_name), the goods' own one flagged
			JsonArray trans = new JsonArray();
			for (JsonElement e : st.table("translation_types")) {
				JsonObject t = copy(e.getAsJsonObject(), "translation", "translation_name");
				t.addProperty("flag", str(t, "translation").equals(str(g, "translation")) ? "1" : "0");
				trans.add(t);
			}
			d.add("translation_type", trans);
			// the price rows the page edits: options, else quantity steps, else one per client type
			JsonArray rows = new JsonArray();
			boolean steps = arr(g, "number_price").size() > 0;
			if (options(g).size() > 0) {
				for (JsonElement e : options(g)) {
					JsonObject o = e.getAsJsonObject();
					JsonObject r = copy(o, "options_goods_num", "whole_price", "price_id");
					r.addProperty("option_name", str(o, "options_name"));
					r.addProperty("flag", o.has("number_price") || o.has("type_price") ? "1" : "0");   // its own step/level prices set
					rows.add(r);
				}
			} else {
				rows = priceRows(st, g, steps);
			}
			d.addProperty("goods_price_type", steps ? "number_price" : "type_price");
			JsonObject price = new JsonObject();
			price.addProperty("price_id", str(g, "price_id"));
			price.addProperty("is_multi", options(g).size() > 0 ? "T" : "F");
			price.add("data", rows);
			d.add("price", price);
			return d;
		});
		s.on("GoodsManager", "updateGoodsDetail", call -> {
			JsonObject g = goods(st, call.str("goods_id"));
			checkPrices(call.val);
			JsonObject detail = options(g).size() > 0 ? null : priceDetail(call.str("price_detail"), arr(g, "number_price").size() > 0);
			setPrices(g, call.val);
			if (detail != null) setPrices(g, detail);
			if (!empty(call.str("base_barcode"))) g.addProperty("base_barcode", call.str("base_barcode"));
			if (!empty(call.str("putaway"))) g.addProperty("putaway", call.str("putaway"));
			if (!empty(call.str("translation"))) g.addProperty("translation", call.str("translation"));
			if (call.val.has("tags_id") && call.val.get("tags_id").isJsonArray()) {
				StringBuilder ids = new StringBuilder();
				for (JsonElement t : call.val.getAsJsonArray("tags_id")) ids.append(ids.length() > 0 ? "," : "").append(t.getAsString());
				g.addProperty("tag_ids", ids.toString());
				g.addProperty("goods_type", ids.toString());   // the label codes the lists read, as saveGoods keeps them
			}
			return null;
		});
		s.on("GoodsManager", "goodsSpecDetail", call -> {
			JsonObject g = goods(st, call.str("goods_id"));
			JsonObject o = option(g, call.str("price_id"));
			JsonObject d = copy(o, "options_goods_num", "options_barcode", "whole_price", "selling_price", "purchase_price");
			d.addProperty("goods_name", str(g, "goods_name"));
			d.addProperty("option_name", str(o, "options_name"));
			boolean steps = stepsOf(g, o).size() > 0;
			d.addProperty("goods_price_type", steps ? "number_price" : "type_price");
			JsonObject price = new JsonObject();
			price.addProperty("price_id", str(o, "price_id"));
			price.add("data", priceRows(st, o.has("number_price") ? o : g, steps));
			d.add("price", price);
			return d;
		});
		s.on("GoodsManager", "updateGoodsSpecDetail", call -> {
			JsonObject g = goods(st, call.str("goods_id"));
			JsonObject o = option(g, call.str("price_id"));
			checkPrices(call.val);
			JsonObject detail = priceDetail(call.str("price_detail"), stepsOf(g, o).size() > 0);
			setPrices(o, call.val);
			if (detail != null) setPrices(o, detail);
			if (!empty(call.str("base_barcode"))) o.addProperty("options_barcode", call.str("base_barcode"));
			return null;
		});
		s.on("GoodsManager", "goodsResourceDetail", call -> pictures(goods(st, call.str("goods_id"))));
		s.on("GoodsManager", "uploadAttachment", call -> {
			JsonObject d = new JsonObject();
			String id = st.nextId("uploads", "resource_id");
			JsonObject u = new JsonObject();
			u.addProperty("resource_id", id);
			st.table("uploads").add(u);
			d.addProperty("is_success", true);
			d.addProperty("resource_id", id);
			d.addProperty("file_url", "http://127.0.0.1/upload/" + id + ".jpg");
			return d;
		});
		s.on("GoodsManager", "updateGoodsResource", call -> {
			JsonObject g = goods(st, call.str("goods_id"));
			JsonArray content = call.val.has("content") && call.val.get("content").isJsonArray() ? call.val.getAsJsonArray("content") : new JsonArray();
			JsonArray pics = new JsonArray();
			for (JsonElement e : content) {
				JsonObject c = e.getAsJsonObject();
				String rid = str(c, "resource_id");
				if (empty(rid)) throw ApiServer.fail("101", "图片不存在");
				JsonObject p = new JsonObject();
				p.addProperty("resource_id", rid);
				p.addProperty("sort", str(c, "sort"));
				String url = null;
				for (JsonElement old : pictures(g)) if (rid.equals(str(old.getAsJsonObject(), "resource_id"))) url = str(old.getAsJsonObject(), "file_url");
				p.addProperty("file_url", url != null ? url : "http://127.0.0.1/upload/" + rid + ".jpg");
				pics.add(p);
			}
			g.add("pictures", pics);
			g.addProperty("goods_picture", pics.size() > 0 ? str(pics.get(0).getAsJsonObject(), "file_url") : "");
			JsonArray urls = new JsonArray();   // what the buyers' goods detail shows
			for (JsonElement p : pics) urls.add(str(p.getAsJsonObject(), "file_url"));
			g.add("resource", urls);
			return null;
		});

		// ---------- affiliate publishing ----------
		s.on("GoodsManager", "getCollaborateGoodsDetail", call -> {
			JsonObject g = goods(st, call.str("goods_id"));
			String company = call.str("company_id");
			JsonArray all = st.table("union_companies");   // none asked: the one affiliate, which the screen preselects
			if (empty(company) && all.size() == 1) company = str(all.get(0).getAsJsonObject(), "company_id");
			JsonObject d = new JsonObject();
			JsonObject pub = empty(company) ? null : published(g, company);
			d.addProperty("is_published", pub != null);
			d.add("goods", pub == null ? null : pub.deepCopy());
			JsonArray companies = new JsonArray();
			for (JsonElement e : st.table("union_companies")) companies.add(copy(e.getAsJsonObject(), "company_id", "company_name"));
			d.add("company_list", companies);
			JsonObject comp = empty(company) ? null : st.find("union_companies", "company_id", company);
			d.add("category_list", comp == null ? null : categoryData(st, list(comp, "categories")));
			JsonArray stocks = new JsonArray();
			JsonObject stock = new JsonObject();
			stock.addProperty("stock_id", "1");
			stocks.add(stock);
			d.add("stock_list", stocks);
			return d;
		});
		s.on("GoodsManager", "publishCollaborateGoods", call -> {
			JsonObject g = goods(st, call.str("goods_id"));
			JsonObject comp = st.find("union_companies", "company_id", call.str("company_id"));
			if (comp == null) throw ApiServer.fail("101", "请选择公司");
			if (number(call.str("whole_price"), -1) < 0) throw ApiServer.fail("101", "请填写订货价");
			JsonObject cat = null;
			for (JsonElement e : list(comp, "categories"))
				if (str(e.getAsJsonObject(), "category_id").equals(call.str("category_id"))) cat = e.getAsJsonObject();
			if (cat == null) throw ApiServer.fail("101", "请选择分类");
			JsonObject pub = published(g, call.str("company_id"));
			if (pub == null) {
				pub = new JsonObject();
				pub.addProperty("company_id", call.str("company_id"));
				list(g, "published").add(pub);
			}
			pub.addProperty("status", "已上架");
			pub.addProperty("whole_price", call.str("whole_price"));
			pub.addProperty("settle_price", call.str("settle_price"));
			pub.addProperty("selling_price", call.str("selling_price"));
			pub.addProperty("category_id", str(cat, "category_id"));
			pub.addProperty("category_name", str(cat, "category_name"));
			return null;
		});
		s.on("GoodsManager", "cancelCollaborateGoods", call -> {
			JsonObject g = goods(st, call.str("goods_id"));
			JsonObject pub = call.str("company_id") == null ? null : published(g, call.str("company_id"));
			if (pub == null) throw ApiServer.fail("101", "该商品未上架到该公司");
			list(g, "published").remove(pub);
			return null;
		});

		// ---------- share ----------
		s.on("ShareManager", "shareGoods", call -> {
			goods(st, call.str("goods_id"));
			JsonObject set = shareSet(st);
			JsonObject d = new JsonObject();
			String title = str(set, "share_title");
			d.addProperty("is_diy", title.isEmpty() ? "F" : "T");
			d.addProperty("share_title", title);
			return d;
		});
		s.on("ShareManager", "shareGoodsConfirm", call -> {
			JsonObject g = goods(st, call.str("goods_id"));
			JsonObject set = shareSet(st);
			String title = call.str("share_title");
			if (!empty(title)) set.addProperty("share_title", title);
			JsonObject d = new JsonObject();
			d.addProperty("title", empty(title) ? str(g, "goods_name") : title);
			d.addProperty("subtitle", str(set, "descript"));
			d.addProperty("share_link", "http://127.0.0.1/share/goods/" + str(g, "goods_id"));
			d.addProperty("picture", str(g, "goods_picture"));
			d.addProperty("store_name", str(set, "shop_name"));
			d.addProperty("contact", str(set, "contact"));
			d.addProperty("phone", str(set, "mobile"));
			d.addProperty("base_units", str(g, "base_units"));
			d.addProperty("price", str(g, "selling_price"));
			d.addProperty("end_date", "");
			return d;
		});
		s.on("ShareManager", "shareGoodsSet", call -> copy(shareSet(st), "shop_name", "contact", "mobile", "descript"));
		s.on("ShareManager", "shareGoodsSetSave", call -> {
			String mobile = call.str("mobile");
			if (!empty(mobile) && !mobile.matches("[0-9+\\- ]{5,20}")) throw ApiServer.fail("101", "电话号码不正确");
			JsonObject set = shareSet(st);
			for (String f : new String[]{"shop_name", "contact", "mobile", "descript"})
				if (call.val.has(f)) set.addProperty(f, call.str(f));
			return null;
		});
	}

	// ---------- saving goods ----------

	/** The units page of a goods (getGoodsUnitsDefault), or a new goods' defaults. */
	private static JsonObject unitsDefault(Store st, ApiServer.Call call) {
		JsonObject g = empty(call.str("goods_id")) ? null : goods(st, call.str("goods_id"));
		JsonObject d = new JsonObject();
		String[] f = {"base_units", "base_barcode", "container_units", "conversion_number", "min_order", "order_units",
				"middle_units", "base2middle_unit_rate", "is_double_sell"};
		for (String k : f) d.addProperty(k, g == null ? "" : str(g, k));
		if (g == null) {
			d.addProperty("order_units", "base_units");
			d.addProperty("min_order", "1");
			d.addProperty("is_double_sell", "F");
		}
		d.addProperty("multi_unit_diff_price", g != null && "T".equals(str(g, "multi_unit_diff_price")) ? "T" : "F");
		d.addProperty("is_multi_unit", g != null && !str(g, "container_units").isEmpty() ? "T" : "F");
		d.addProperty("units_text", g == null ? "" : str(g, "base_units"));
		return d;
	}

	/** The price page of a goods or of one of its options (getGoodsPrice). */
	private static JsonObject price(Store st, ApiServer.Call call) {
		JsonObject g = empty(call.str("goods_id")) ? null : goods(st, call.str("goods_id"));
		JsonObject p = g;
		if (g != null && !empty(call.str("options_id"))) {
			p = null;
			for (JsonElement e : options(g))
				if (call.str("options_id").equals(str(e.getAsJsonObject(), "options_id"))) p = e.getAsJsonObject();
			if (p == null) throw ApiServer.fail("101", "规格不存在");
		}
		JsonObject d = p == null ? new JsonObject()
				: unitPrices(copy(p, "whole_price", "selling_price", "purchase_price", "options_goods_num", "options_barcode"), g, p);
		JsonArray steps = new JsonArray();
		if (p != null) for (JsonElement e : arr(p, "number_price")) {
			JsonObject n = e.getAsJsonObject();
			JsonObject r = new JsonObject();
			r.addProperty("start", str(n, "start"));
			r.addProperty("level", str(n, "start"));
			r.addProperty("price", str(n, "price"));
			steps.add(r);
		}
		d.add("number_price", steps);
		d.addProperty("enable_number_price", steps.size() > 0 ? "T" : "F");
		JsonObject typePrice = p == null || !p.has("type_price") ? new JsonObject() : p.getAsJsonObject("type_price").deepCopy();
		for (java.util.Map.Entry<String, JsonElement> e : typePrice.entrySet())   // the level page reads base_units
			if (e.getValue().isJsonObject()) e.getValue().getAsJsonObject().addProperty("base_units", levelPrice(e.getValue().getAsJsonObject()));
		d.add("app_type_price", typePrice);
		d.addProperty("enable_type_price", typePrice.size() > 0 ? "T" : "F");
		JsonArray types = new JsonArray();
		for (JsonElement e : st.table("client_types")) types.add(clientType(e.getAsJsonObject()));
		d.add("list_client_type", types);
		return d;
	}

	/**
	 * saveGoods takes the add screen's whole bean: name (1 to 80 characters), goods number (unique),
	 * an existing category, a base unit and, for a new goods, a numeric order price. It adds the
	 * goods to "goods" (or changes the one of goods_id) and answers its goods_id.
	 */
	private static JsonObject saveGoods(Store st, ApiServer.Call call) {
		String name = call.str("goods_name"), num = call.str("goods_num"), cat = call.str("category_id");
		String id = call.str("goods_id");
		JsonObject old = empty(id) ? null : goods(st, id);
		if (empty(name) || name.length() > 80) throw ApiServer.fail("101", "商品名称不能为空且不超过80个字");
		if (empty(num)) throw ApiServer.fail("101", "商品编号不能为空");
		JsonObject same = st.find("goods", "goods_num", num);
		if (same != null && same != old) throw ApiServer.fail("101", "商品编号已存在");
		if (empty(cat) || st.find("categories", "category_id", cat) == null) throw ApiServer.fail("101", "请选择商品分类");
		JsonObject units = call.val.has("units") && call.val.get("units").isJsonObject() ? call.val.getAsJsonObject("units") : null;
		if (old == null && (units == null || empty(str(units, "base_units")))) throw ApiServer.fail("101", "请设置商品单位");
		JsonObject price = call.val.has("price") && call.val.get("price").isJsonObject() ? call.val.getAsJsonObject("price") : null;
		if (old == null && (price == null || number(str(price, "whole_price"), -1) < 0)) throw ApiServer.fail("101", "请设置订货价");
		if (price != null) checkPrices(price);
		synchronized (st) {
			JsonObject g = old;
			if (g == null) {
				g = new JsonObject();
				id = st.nextId("goods", "goods_id");
				g.addProperty("goods_id", id);
				g.addProperty("price_id", id + "00");
				g.addProperty("inventory_control", "Y");
				g.addProperty("available_number", "0");
				st.table("goods").add(g);
			}
			g.addProperty("goods_name", name);
			g.addProperty("goods_num", num);
			g.addProperty("category_id", cat);
			for (String f : new String[]{"brand_id", "goods_model", "goods_type", "keywords", "content", "translation"})
				if (call.val.has(f)) g.addProperty(f, call.str(f));
			if (call.val.has("goods_type")) g.addProperty("tag_ids", call.str("goods_type"));
			if (!empty(call.str("putaway"))) g.addProperty("putaway", call.str("putaway"));
			if (units != null) {
				for (String f : new String[]{"base_units", "base_barcode", "container_units", "conversion_number", "min_order",
						"order_units", "middle_units", "base2middle_unit_rate", "is_double_sell", "multi_unit_diff_price"})
					if (units.has(f)) g.addProperty(f, str(units, f));
			}
			if (price != null) setPrices(g, price);
			keepUnitPrices(g);
			if (call.val.has("picture") && call.val.get("picture").isJsonArray()) {
				g.add("pictures", call.val.getAsJsonArray("picture"));
				JsonArray pics = call.val.getAsJsonArray("picture");
				g.addProperty("goods_picture", pics.size() > 0 ? str(pics.get(0).getAsJsonObject(), "file_url") : "");
			} else if (!g.has("goods_picture")) {
				g.addProperty("goods_picture", "");
			}
			multi(g);
			JsonObject d = new JsonObject();
			d.addProperty("is_success", true);
			d.addProperty("goods_id", str(g, "goods_id"));
			return d;
		}
	}

	/**
	 * Prices must be numbers of 0 or more; step prices ("number_price") need a start of 0 or more,
	 * rising from step to step; client-type prices ("app_type_price") need a numeric price (levelPrice).
	 */
	static void checkPrices(JsonObject p) {
		for (String f : new String[]{"whole_price", "selling_price", "purchase_price"}) {
			String v = str(p, f);
			if (!v.isEmpty() && number(v, -1) < 0) throw ApiServer.fail("101", "价格必须是不小于0的数字");
		}
		double last = -1;   // the step screen's first step starts at 0, the modify page's at 1
		for (JsonElement e : arr(p, "number_price")) {
			JsonObject n = e.getAsJsonObject();
			double start = number(str(n, "start"), -1);
			if (start < 0 || start <= last) throw ApiServer.fail("101", "阶梯价的起订数量必须递增");
			if (number(str(n, "price"), -1) < 0) throw ApiServer.fail("101", "阶梯价必须是不小于0的数字");
			last = start;
		}
		if (p.has("app_type_price") && p.get("app_type_price").isJsonObject()) {
			for (java.util.Map.Entry<String, JsonElement> e : p.getAsJsonObject("app_type_price").entrySet()) {
				if (!e.getValue().isJsonObject() || number(levelPrice(e.getValue().getAsJsonObject()), -1) < 0)
					throw ApiServer.fail("101", "客户类型价格必须是不小于0的数字");
			}
		}
	}

	/** Copies the prices of an add/edit call onto a goods or option row (steps become {start, end, price}). */
	private static void setPrices(JsonObject row, JsonObject p) {
		checkPrices(p);
		for (String f : new String[]{"whole_price", "selling_price", "purchase_price", "options_goods_num", "options_barcode",
				"middle_unit_whole_price", "big_unit_whole_price"})
			if (!str(p, f).isEmpty()) row.addProperty(f, str(p, f));
		if (p.has("number_price")) {
			if ("F".equals(str(p, "enable_number_price"))) {
				row.remove("number_price");
			} else {
				JsonArray steps = arr(p, "number_price");
				JsonArray out = new JsonArray();
				for (int i = 0; i < steps.size(); i++) {
					JsonObject n = steps.get(i).getAsJsonObject();
					JsonObject r = new JsonObject();
					r.addProperty("start", str(n, "start"));
					r.addProperty("end", i + 1 < steps.size() ? trim(number(str(steps.get(i + 1).getAsJsonObject(), "start"), 0) - 1) : "");
					r.addProperty("price", str(n, "price"));
					out.add(r);
				}
				row.add("number_price", out);
			}
		}
		if (p.has("app_type_price") && p.get("app_type_price").isJsonObject()) {
			if ("F".equals(str(p, "enable_type_price"))) row.remove("type_price");
			else row.add("type_price", p.getAsJsonObject("app_type_price").deepCopy());
		}
	}

	/**
	 * The price_detail of the modify pages (a JSON object as a string): quantity -> price for a
	 * goods sold by steps, else client type id -> price; as the price fields setPrices takes.
	 */
	private static JsonObject priceDetail(String detail, boolean steps) {
		if (empty(detail)) return null;
		JsonElement e;
		try {
			e = new JsonParser().parse(detail);
		} catch (RuntimeException ex) {
			throw ApiServer.fail("101", "参数错误");
		}
		if (!e.isJsonObject()) throw ApiServer.fail("101", "参数错误");
		List<String> keys = new ArrayList<>();
		for (java.util.Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet())
			if (!x.getValue().isJsonNull() && !x.getValue().getAsString().isEmpty()) keys.add(x.getKey());
		JsonObject p = new JsonObject();
		if (steps) {
			keys.sort((a, b) -> Double.compare(number(a, -1), number(b, -1)));
			JsonArray rows = new JsonArray();
			for (String k : keys) {
				JsonObject r = new JsonObject();
				r.addProperty("start", k);
				r.addProperty("price", e.getAsJsonObject().get(k).getAsString());
				rows.add(r);
			}
			p.add("number_price", rows);
		} else {
			JsonObject types = new JsonObject();
			for (String k : keys) {
				JsonObject v = new JsonObject();
				v.addProperty("value", e.getAsJsonObject().get(k).getAsString());
				types.add(k, v);
			}
			p.add("app_type_price", types);
		}
		return p;
	}

	/** The step or level price rows a modify page edits: {num, whole_price}, or one per client type. */
	private static JsonArray priceRows(Store st, JsonObject row, boolean steps) {
		JsonArray rows = new JsonArray();
		if (steps) {
			for (JsonElement e : arr(row, "number_price")) {
				JsonObject r = new JsonObject();
				r.addProperty("num", str(e.getAsJsonObject(), "start"));
				r.addProperty("whole_price", str(e.getAsJsonObject(), "price"));
				rows.add(r);
			}
			return rows;
		}
		JsonObject typePrice = typePrices(row);
		for (JsonElement e : st.table("client_types")) {
			JsonObject t = e.getAsJsonObject();
			JsonObject r = clientType(t);
			JsonElement v = typePrice.get(str(t, "value"));
			r.addProperty("whole_price", v != null && v.isJsonObject() ? levelPrice(v.getAsJsonObject()) : "");
			rows.add(r);
		}
		return rows;
	}

	/**
	 * A client type's level price (base unit): the value a modify page stores, else the base_units of the
	 * level page's entry {base_units, middle_units, container_units, min_order, order_units}, kept as sent.
	 */
	static String levelPrice(JsonObject type) {
		return str(type, "value").isEmpty() ? str(type, "base_units") : str(type, "value");
	}

	/** A goods or option row's level prices by client type id, {} when none are set. */
	static JsonObject typePrices(JsonObject row) {
		return row.has("type_price") && row.get("type_price").isJsonObject() ? row.getAsJsonObject("type_price") : new JsonObject();
	}

	/** The goods' pictures {resource_id, sort, file_url}; a sample row without them has its "resource" urls. */
	private static JsonArray pictures(JsonObject g) {
		JsonArray pics = list(g, "pictures");
		if (pics.size() == 0)
			for (JsonElement u : arr(g, "resource")) {
				JsonObject p = new JsonObject();
				p.addProperty("resource_id", str(g, "goods_id") + "-" + (pics.size() + 1));
				p.addProperty("sort", String.valueOf(pics.size() + 1));
				p.addProperty("file_url", u.getAsString());
				pics.add(p);
			}
		return pics;
	}

	/** An option's own steps, else its goods' ones. */
	private static JsonArray stepsOf(JsonObject g, JsonObject o) {
		return arr(o, "number_price").size() > 0 ? arr(o, "number_price") : arr(g, "number_price");
	}

	// ---------- helpers ----------

	private static JsonObject goods(Store st, String id) {
		JsonObject g = empty(id) ? null : st.find("goods", "goods_id", id);
		if (g == null) throw ApiServer.fail("101", "商品不存在");
		return g;
	}

	private static JsonObject option(JsonObject g, String priceId) {
		for (JsonElement e : options(g)) if (str(e.getAsJsonObject(), "price_id").equals(priceId)) return e.getAsJsonObject();
		if (str(g, "price_id").equals(priceId)) return g;
		throw ApiServer.fail("101", "规格不存在");
	}

	/** The answer of a change the screens check with is_success. */
	private static JsonObject ok() {
		JsonObject d = new JsonObject();
		d.addProperty("is_success", true);
		return d;
	}

	/** A goods without options as its own single price row. */
	private static JsonArray single(JsonObject g) {
		JsonArray a = new JsonArray();
		a.add(g);
		return a;
	}

	/** The row's middle and big unit prices added to an answer, as the buyers are offered them (BuyerGoodsActions.unitPrice); empty for a unit not named. */
	private static JsonObject unitPrices(JsonObject d, JsonObject g, JsonObject row) {
		d.addProperty("middle_unit_whole_price", str(g, "middle_units").isEmpty() ? "" : BuyerGoodsActions.unitPrice(g, row, "middle_units"));
		d.addProperty("big_unit_whole_price", str(g, "container_units").isEmpty() ? "" : BuyerGoodsActions.unitPrice(g, row, "container_units"));
		return d;
	}

	/**
	 * A goods keeps the middle and big unit prices its price pages send only while its units page lets them differ
	 * (multi_unit_diff_price "T"); otherwise those pages send rate × price rounded to the quantity's digits, and each
	 * unit's price is rate × price (BuyerGoodsActions.unitPrice).
	 */
	private static void keepUnitPrices(JsonObject g) {
		if ("T".equals(str(g, "multi_unit_diff_price"))) return;
		JsonArray rows = single(g);
		rows.addAll(options(g));
		for (JsonElement e : rows) {
			e.getAsJsonObject().remove("middle_unit_whole_price");
			e.getAsJsonObject().remove("big_unit_whole_price");
		}
	}

	/** A client type as the price pages list it: its id, name and percent (100 when it has none). */
	private static JsonObject clientType(JsonObject t) {
		JsonObject r = new JsonObject();
		r.addProperty("type_id", str(t, "value"));
		r.addProperty("type_name", str(t, "name"));
		r.addProperty("type_percent", t.has("percent") ? str(t, "percent") : "100");
		return r;
	}

	/** What the buyers' lists read of a goods' options: multi_id "1" and its options' price ids, else "0" and its own price_id. */
	private static void multi(JsonObject g) {
		StringBuilder ids = new StringBuilder();
		for (JsonElement e : arr(g, "option_list")) ids.append(ids.length() > 0 ? "," : "").append(str(e.getAsJsonObject(), "price_id"));
		g.addProperty("options", ids.length() > 0 ? "T" : "F");
		g.addProperty("multi_id", ids.length() > 0 ? "1" : "0");
		g.addProperty("multi_price_id", ids.length() > 0 ? ids.toString() : str(g, "price_id"));
	}

	private static JsonArray options(JsonObject g) {
		return list(g, "option_list");
	}

	private static JsonObject published(JsonObject g, String company) {
		for (JsonElement e : list(g, "published")) if (company.equals(str(e.getAsJsonObject(), "company_id"))) return e.getAsJsonObject();
		return null;
	}

	private static JsonObject shareSet(Store st) {
		JsonArray t = st.table("share_set");
		if (t.size() == 0) t.add(new JsonObject());
		return t.get(0).getAsJsonObject();
	}

	private static String putaway(JsonObject g) {
		return g.has("putaway") ? str(g, "putaway") : "T";
	}

	/** The trade mode: 1 the add screen's default, 2 presale, 3 sold out (as the goods list shows them). */
	private static String translation(JsonObject g) {
		return g.has("translation") ? str(g, "translation") : "1";
	}

	private static List<String> subtree(Store st, String id) {
		List<String> ids = new ArrayList<>();
		ids.add(id);
		for (int i = 0; i < ids.size(); i++)
			for (JsonObject c : st.where("categories", "parent_id", ids.get(i))) ids.add(str(c, "category_id"));
		return ids;
	}

	private static int level(Store st, JsonObject c) {
		int n = 1;
		for (JsonObject p = st.find("categories", "category_id", str(c, "parent_id")); p != null && n < 6;
			 p = st.find("categories", "category_id", str(p, "parent_id")))
			n++;
		return n;
	}

	private static JsonObject categoryData(Store st) {
		return categoryData(st, st.table("categories"));
	}

	/** The picker form of categories: first_category and, per parent id, second..five_category. */
	private static JsonObject categoryData(Store st, JsonArray cats) {
		String[] keys = {"first_category", "second_category", "third_category", "four_category", "five_category"};
		JsonObject d = new JsonObject();
		d.add(keys[0], new JsonArray());
		for (int i = 1; i < keys.length; i++) d.add(keys[i], new JsonObject());
		int maxLevel = 1;
		for (JsonElement e : cats) {
			JsonObject c = e.getAsJsonObject();
			int lv = 1;
			String parent = str(c, "parent_id");
			while (!"0".equals(parent) && !parent.isEmpty() && lv < 5) {
				JsonObject p = null;
				for (JsonElement x : cats) if (str(x.getAsJsonObject(), "category_id").equals(parent)) p = x.getAsJsonObject();
				if (p == null) break;
				parent = str(p, "parent_id");
				lv++;
			}
			maxLevel = Math.max(maxLevel, lv);
			JsonObject r = copy(c, "category_id", "category_name", "parent_id");
			r.addProperty("level_num", String.valueOf(lv));
			boolean child = false;
			for (JsonElement x : cats) child |= str(x.getAsJsonObject(), "parent_id").equals(str(c, "category_id"));
			r.addProperty("has_child", child ? "T" : "F");
			if (lv == 1) d.getAsJsonArray(keys[0]).add(r);
			else {
				JsonObject m = d.getAsJsonObject(keys[lv - 1]);
				if (!m.has(str(c, "parent_id"))) m.add(str(c, "parent_id"), new JsonArray());
				m.getAsJsonArray(str(c, "parent_id")).add(r);
			}
		}
		d.addProperty("level_num", String.valueOf(maxLevel));
		return d;
	}

	private static JsonArray array(String s) {
		try {
			JsonElement e = new JsonParser().parse(s == null ? "[]" : s);
			if (e.isJsonArray()) return e.getAsJsonArray();
		} catch (RuntimeException ignored) {
		}
		throw ApiServer.fail("101", "参数错误");
	}

	private static JsonObject copy(JsonObject from, String... fields) {
		JsonObject r = new JsonObject();
		for (String f : fields) if (from.has(f)) r.add(f, from.get(f));
		return r;
	}

	/** Whether the comma-separated field (e.g. tag_ids "1,2") holds the value. */
	private static boolean has(JsonObject o, String field, String value) {
		for (String v : str(o, field).split(",")) if (v.trim().equals(value)) return true;
		return false;
	}

	private static JsonArray list(JsonObject o, String f) {
		return ManagerOrderActions.list(o, f);
	}

	/** The array field, or an empty array (the row is left as it is). */
	private static JsonArray arr(JsonObject o, String f) {
		return o.has(f) && o.get(f).isJsonArray() ? o.getAsJsonArray(f) : new JsonArray();
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}
}
