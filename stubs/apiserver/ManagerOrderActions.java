package apiserver;

import static apiserver.Fields.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the manager side of the app's API server (not available here) for orders and
 * returns: OrderManager getOrdersList, ordersContent, reviewOrder, cancelOrder, cancelAuditOrder,
 * updateOrderRemark, updateInternalComtion, updateOrderFreight, updateOrderInvoice, ordersMessage(Add),
 * ordersGoodsList, getOrderAttachment, orderShipList, orderConfirmShip (out of store), ordersShips, shipsContent,
 * orderDefaultShip, orderConfirmDeliver, orderCancleShip, orderCancleDeliver, orderConfirmReceipt, partialReceipt;
 * ordersAddressNew and addressSubmit (an order's 收货地址 page); returnsContent; SynManager getReturnsList, synorderCopy (buy
 * again); ClientManager checkIssConfig, getCityInfo; and the same steps for the
 * orders of affiliate (union) companies: getAffOrderList, getAffOrderInfo, getAffOrderGoodsList,
 * getAffOrderShipList, orderAffConfirmShip, orderAffConfirmDelivery, getAffOrdersShips, getAffShipsInfo,
 * getDefaultShipAddress, updateOrderShipAddress, cancelAffShips, cancelOrderAffDelivery,
 * orderAffConfirmReceipt, partialReceiptForAff (rows of "orders" with company_id and warehouse_mode).
 *
 * Orders live in table "orders" (the ones buyers submit and valet orders): one row per order with
 * orders_id, orders_num, client_id, client_name, status, pay_status, create_date, orders_total,
 * discount_total, freight, remark, internal_comtion, account_paid, account_notpaid, consignee*,
 * invoice {..}, goods [{orders_list_id, goods_id, goods_name, goods_num, price_id, options_name,
 * orders_number, orders_price, orders_units}], ships [{ships_id, ships_num, status, ships_date,
 * express_num, logistics_id, logistics_name, remark, goods [{ships_list_id, orders_list_id, number,
 * partial_receipt_number}]}], log_orders [..] and messages [..]. Returns live in table "returns".
 *
 * Each change is one the order's status allows (STATUS_* below, the texts the app compares with):
 * pending audit -> (reviewOrder) out of store -> (orderConfirmShip) to deliver -> (orderConfirmDeliver)
 * to receive -> (orderConfirmReceipt / partialReceipt) received; cancelOrder only before the
 * audit, cancelAuditOrder, orderCancleShip and orderCancleDeliver step back one state. Anything
 * else answers code 101 with a message.
 */
public final class ManagerOrderActions {

	/** Status texts as the app's own strings read them (R.string daishenhe_rjk, daichuku_g3s, ...). */
	public static final String STATUS_AUDIT = "待审核";
	public static final String STATUS_OUT = "待出库";
	public static final String STATUS_DELIVER = "待发货";
	public static final String STATUS_RECEIVE = "待收货";
	public static final String STATUS_DONE = "已收货";
	public static final String STATUS_CANCELLED = "已取消";

	private ManagerOrderActions() {
	}

	public static void register(final ApiServer s) {
		final Store st = s.store;
		final Map<String, ApiServer.Handler> own = new HashMap<>();

		on(s, own, "OrderManager", "getOrdersList", call -> page(st, st.table("orders"), call, "orders_num", ""));
		s.on("SynManager", "getReturnsList", call -> page(st, st.table("returns"), call, "returns_num", ""));

		on(s, own, "OrderManager", "ordersContent", call -> detail(st, order(st, call)));
		on(s, own, "OrderManager", "returnsContent", call -> {
			JsonObject r = call.str("returns_id") == null ? null : st.find("returns", "returns_id", call.str("returns_id"));
			if (r == null) throw ApiServer.fail("101", "退货单不存在");
			JsonObject d = r.deepCopy();
			d.addProperty("returns_details_count", String.valueOf(list(r, "goods").size()));
			return d;
		});

		on(s, own, "OrderManager", "reviewOrder", call -> move(order(st, call), STATUS_AUDIT, STATUS_OUT, "审核通过", call));
		on(s, own, "OrderManager", "cancelOrder", call -> {
			JsonObject o = order(st, call);
			if (!STATUS_AUDIT.equals(str(o, "status")) && !"待核价".equals(str(o, "status")))
				throw ApiServer.fail("101", "该订单当前状态不能取消");
			return move(o, str(o, "status"), STATUS_CANCELLED, "取消订单", call);
		});
		on(s, own, "OrderManager", "cancelAuditOrder", call -> move(order(st, call), STATUS_OUT, STATUS_AUDIT, "撤销审核", call));
		on(s, own, "OrderManager", "updateOrderRemark", call -> {
			JsonObject o = order(st, call);
			if (STATUS_CANCELLED.equals(str(o, "status"))) throw ApiServer.fail("101", "已取消的订单不能修改");
			o.addProperty("remark", call.str("remark"));
			log(o, "修改备注", call.str("remark"));
			return statusOf(o);
		});
		on(s, own, "OrderManager", "updateInternalComtion", call -> {
			JsonObject o = order(st, call);
			o.addProperty("internal_comtion", call.str("internal_comtion"));
			return statusOf(o);
		});
		on(s, own, "OrderManager", "updateOrderFreight", call -> {
			JsonObject o = order(st, call);
			if (!STATUS_AUDIT.equals(str(o, "status"))) throw ApiServer.fail("101", "只有待审核的订单可以修改运费");
			double freight = number(call.str("freight"), -1);
			if (freight < 0) throw ApiServer.fail("101", "运费不正确");
			double total = num(o, "orders_total") + freight;
			o.addProperty("freight", money(freight));
			o.addProperty("discount_total", money(total));
			o.addProperty("account_notpaid", money(total - num(o, "account_paid")));
			log(o, "修改运费", money(freight));
			return statusOf(o);
		});
		on(s, own, "OrderManager", "updateOrderInvoice", call -> {
			JsonObject o = order(st, call);
			if (!STATUS_AUDIT.equals(str(o, "status"))) throw ApiServer.fail("101", "只有待审核的订单可以修改发票");
			JsonObject inv = new JsonObject();
			for (String f : new String[]{"invoice_type", "invoice_title", "invoice_content", "bank", "bank_account",
					"taxpayer_number", "register_address", "register_tel"})
				inv.addProperty(f, call.str(f));
			o.add("invoice", inv);
			return statusOf(o);
		});

		on(s, own, "OrderManager", "ordersMessage", call -> {
			JsonObject d = new JsonObject();
			d.add("message", list(order(st, call), "messages"));
			return d;
		});
		on(s, own, "OrderManager", "ordersMessageAdd", call -> {
			String remark = call.str("remark");
			if (remark == null || remark.trim().isEmpty()) throw ApiServer.fail("101", "请输入留言内容");
			JsonObject o = order(st, call);
			JsonObject m = new JsonObject();
			m.addProperty("remark", remark);
			m.addProperty("create_date", now("yyyy-MM-dd HH:mm"));
			m.addProperty("operation_name", "admin");
			list(o, "messages").add(m);
			o.addProperty("message_count", String.valueOf(list(o, "messages").size()));
			return null;
		});

		on(s, own, "OrderManager", "ordersGoodsList", call -> {
			JsonObject o = order(st, call);
			JsonObject d = new JsonObject();
			d.add("orderslist", goodsRows(o));
			d.addProperty("goods_count", String.valueOf(list(o, "goods").size()));
			d.addProperty("orders_total", str(o, "orders_total"));
			d.addProperty("client_id", str(o, "client_id"));
			return d;
		});
		// an order's 收货地址 page: its consignee and address, with the region saved from that page (city_id, city_name)
		on(s, own, "OrderManager", "ordersAddressNew", call -> {
			JsonObject o = companyOrder(st, call);
			JsonObject d = new JsonObject();
			for (String f : new String[]{"consignee", "consignee_contact", "consignee_phone", "consignee_address", "city_id", "city_name"})
				d.addProperty(f, str(o, f));
			d.addProperty("address", o.has("address_detail") ? str(o, "address_detail") : str(o, "consignee_address"));
			return d;
		});
		// the regions of that page's picker: the ones the buyer's address page offers (table "city_info")
		s.on("ClientManager", "getCityInfo", call -> {
			if (st.table("city_info").size() == 0) throw ApiServer.fail("101", "地区数据不存在");
			return st.table("city_info").get(0).getAsJsonObject().deepCopy();
		});
		// that page's 保存 (DingHuo addressSubmit sent with the manager's key, routed here): the order's consignee and address
		s.on("OrderManager", "addressSubmit", call -> {
			JsonObject o = companyOrder(st, call);
			if (STATUS_CANCELLED.equals(str(o, "status")) || STATUS_DONE.equals(str(o, "status")))
				throw ApiServer.fail("101", "该订单当前状态不能修改收货地址");
			for (String k : new String[]{"consignee", "contact", "phone", "address", "address_detail"})
				if (empty(call.str(k))) throw ApiServer.fail("101", "请完善收货地址信息");
			o.addProperty("consignee", call.str("consignee"));
			o.addProperty("consignee_contact", call.str("contact"));
			o.addProperty("consignee_phone", call.str("phone"));
			if (!empty(call.str("city_id"))) o.addProperty("city_id", call.str("city_id"));
			o.addProperty("city_name", call.str("address"));
			o.addProperty("address_detail", call.str("address_detail"));
			o.addProperty("consignee_address", call.str("address") + " " + call.str("address_detail"));
			log(o, "修改收货地址", null);
			return statusOf(o);
		});
		on(s, own, "OrderManager", "getOrderAttachment", call -> {
			JsonObject d = new JsonObject();
			d.add("list", list(order(st, call), "attachments"));
			return d;
		});

		// out of store: the goods still to send, per warehouse
		on(s, own, "OrderManager", "orderShipList", call -> {
			JsonObject o = order(st, call);
			JsonObject d = new JsonObject();
			if (!STATUS_OUT.equals(str(o, "status"))) {
				d.addProperty("error_message", "该订单当前状态不能出库");
				return d;
			}
			JsonArray stocks = new JsonArray();
			JsonObject stock = new JsonObject();
			stock.addProperty("stock_id", "1");
			stock.addProperty("stock_name", "默认仓库");
			stocks.add(stock);
			JsonArray goods = new JsonArray();
			for (JsonElement e : list(o, "goods")) {
				JsonObject g = e.getAsJsonObject();
				double left = num(g, "orders_number") - shipped(o, str(g, "orders_list_id"));
				if (left <= 0) continue;
				JsonObject opt = new JsonObject();
				opt.addProperty("orders_list_id", str(g, "orders_list_id"));
				opt.addProperty("options_name", str(g, "options_name"));
				opt.addProperty("orders_number", trim(left));
				JsonObject item = st.find("goods", "goods_id", str(g, "goods_id")), price = BuyerOrderActions.priceOf(item, str(g, "price_id"));
				// the goods' (or option's) stock in the line's unit, whole ones
				opt.addProperty("stock_number", trim(Math.floor(num(price == null ? item : price, "available_number") / BuyerGoodsActions.rate(item, str(g, "orders_units")))));
				JsonArray opts = new JsonArray();
				opts.add(opt);
				JsonObject row = new JsonObject();
				row.addProperty("goods_id", str(g, "goods_id"));
				row.addProperty("goods_name", str(g, "goods_name"));
				row.addProperty("goods_num", str(g, "goods_num"));
				row.addProperty("base_units", str(g, "orders_units"));
				row.addProperty("options", str(g, "options_name").isEmpty() ? "F" : "T");   // T/F as the goods answers; "" led to the option rows
				row.add("options_data", opts);
				goods.add(row);
			}
			JsonObject byStock = new JsonObject();
			byStock.add("1", goods);
			d.addProperty("inventory_control", "F");
			d.add("stock_list", stocks);
			d.add("ship_goods_list", byStock);
			return d;
		});
		on(s, own, "OrderManager", "orderConfirmShip", call -> {
			JsonObject o = order(st, call);
			if (!STATUS_OUT.equals(str(o, "status"))) throw ApiServer.fail("101", "该订单当前状态不能出库");
			JsonArray wanted = parseArray(call.str("order_goods_list"));
			JsonArray shipGoods = new JsonArray();
			for (JsonElement e : wanted) {
				JsonObject w = e.getAsJsonObject();
				JsonObject g = line(o, str(w, "orders_list_id"));
				double n = num(w, "number");
				if (g == null) throw ApiServer.fail("101", "订单中没有该商品");
				if (n <= 0) continue;
				if (n > num(g, "orders_number") - shipped(o, str(g, "orders_list_id")))
					throw ApiServer.fail("101", "出库数量不能大于待出库数量");
				JsonObject sg = new JsonObject();
				sg.addProperty("ships_list_id", str(g, "orders_list_id") + "-" + (list(o, "ships").size() + 1));
				sg.addProperty("orders_list_id", str(g, "orders_list_id"));
				sg.addProperty("number", trim(n));
				shipGoods.add(sg);
			}
			if (shipGoods.size() == 0) throw ApiServer.fail("101", "请填写出库数量");
			JsonObject ship = new JsonObject();
			int no = list(o, "ships").size() + 1;
			ship.addProperty("ships_id", str(o, "orders_id") + "0" + no);
			ship.addProperty("ships_num", "FH" + str(o, "orders_num") + "-" + no);
			ship.addProperty("status", STATUS_DELIVER);
			ship.addProperty("remark", call.str("remark"));
			ship.add("goods", shipGoods);
			list(o, "ships").add(ship);
			o.addProperty("shipscount", String.valueOf(list(o, "ships").size()));
			o.addProperty("status", STATUS_DELIVER);
			log(o, "出库", call.str("remark"));
			return statusOf(o);
		});
		// whether shipments carry attachments (the shipment pages ask first): not on this stand-in
		s.on("ClientManager", "checkIssConfig", call -> new com.google.gson.JsonPrimitive(false));
		on(s, own, "OrderManager", "ordersShips", call -> {
			JsonObject o = order(st, call);
			JsonArray ships = new JsonArray();
			for (JsonElement e : list(o, "ships")) ships.add(shipRow(o, e.getAsJsonObject()));
			JsonObject shipsObj = new JsonObject();
			shipsObj.addProperty("goodscount", String.valueOf(list(o, "goods").size()));
			shipsObj.add("goodslist", goodsRows(o));
			shipsObj.add("shipslist", ships);
			JsonObject d = new JsonObject();
			d.add("ships", shipsObj);
			return d;
		});
		on(s, own, "OrderManager", "shipsContent", call -> {
			JsonObject[] os = ship(st, call);
			JsonObject d = shipRow(os[0], os[1]);
			d.add("orderslist", shipGoodsRows(os[0], os[1]));
			return d;
		});
		// the send page: what the shipment already carries and the logistics companies by initial (table "logistics")
		on(s, own, "OrderManager", "orderDefaultShip", call -> {
			JsonObject[] os = ship(st, call);
			JsonObject d = new JsonObject();
			for (String f : new String[]{"ships_date", "express_num", "remark"}) d.addProperty(f, str(os[1], f));
			JsonObject byLetter = new JsonObject();
			JsonArray letters = new JsonArray();
			for (JsonElement e : st.table("logistics")) {
				JsonObject l = e.getAsJsonObject();
				String letter = str(l, "pinyin");
				if (!byLetter.has(letter)) {
					byLetter.add(letter, new JsonArray());
					letters.add(letter);
				}
				JsonObject item = new JsonObject();
				item.addProperty("id", str(l, "logistics_id"));
				item.addProperty("name", str(l, "logistics_name"));
				byLetter.getAsJsonArray(letter).add(item);
			}
			d.add("express_list", byLetter);
			d.add("pinyin_code", letters);
			return d;
		});
		on(s, own, "OrderManager", "orderConfirmDeliver", call -> {
			JsonObject[] os = ship(st, call);
			if (!STATUS_DELIVER.equals(str(os[1], "status"))) throw ApiServer.fail("101", "该发货单当前状态不能发货");
			os[1].addProperty("status", STATUS_RECEIVE);
			os[1].addProperty("ships_date", call.str("ships_date"));
			os[1].addProperty("express_num", call.str("express_num"));
			os[1].addProperty("logistics_id", call.str("logistics_id"));
			JsonObject company = st.find("logistics", "logistics_id", call.str("logistics_id"));
			if (company != null) os[1].addProperty("logistics_name", str(company, "logistics_name"));
			os[1].addProperty("remark", call.str("remark"));
			return settle(os[0], "发货", call);
		});
		on(s, own, "OrderManager", "orderCancleShip", call -> {
			JsonObject[] os = ship(st, call);
			if (!STATUS_DELIVER.equals(str(os[1], "status"))) throw ApiServer.fail("101", "该发货单当前状态不能取消出库");
			list(os[0], "ships").remove(os[1]);
			os[0].addProperty("shipscount", String.valueOf(list(os[0], "ships").size()));
			return settle(os[0], "取消出库", call);
		});
		on(s, own, "OrderManager", "orderCancleDeliver", call -> {
			JsonObject[] os = ship(st, call);
			if (!STATUS_RECEIVE.equals(str(os[1], "status"))) throw ApiServer.fail("101", "该发货单当前状态不能取消发货");
			os[1].addProperty("status", STATUS_DELIVER);
			return settle(os[0], "取消发货", call);
		});
		on(s, own, "OrderManager", "orderConfirmReceipt", call -> {
			JsonObject[] os = ship(st, call);
			if (!STATUS_RECEIVE.equals(str(os[1], "status"))) throw ApiServer.fail("101", "该发货单当前状态不能收货");
			for (JsonElement e : list(os[1], "goods"))
				e.getAsJsonObject().addProperty("partial_receipt_number", str(e.getAsJsonObject(), "number"));
			os[1].addProperty("status", STATUS_DONE);
			return settle(os[0], "确认收货", call);
		});
		on(s, own, "OrderManager", "partialReceipt", call -> {
			JsonObject[] os = ship(st, call);
			if (!STATUS_RECEIVE.equals(str(os[1], "status"))) throw ApiServer.fail("101", "该发货单当前状态不能收货");
			JsonArray data = parseArray(call.str("ships_data"));
			List<Object[]> set = new ArrayList<>();
			for (JsonElement e : data) {
				JsonObject r = e.getAsJsonObject();
				JsonObject sg = null;
				for (JsonElement g : list(os[1], "goods"))
					if (str(r, "ships_list_id").equals(str(g.getAsJsonObject(), "ships_list_id"))) sg = g.getAsJsonObject();
				if (sg == null) throw ApiServer.fail("101", "发货单中没有该商品");
				double n = number(str(r, "number"), -1);
				if (n < 0 || n > num(sg, "number")) throw ApiServer.fail("101", "收货数量不能大于发货数量");
				set.add(new Object[]{sg, trim(n)});
			}
			for (JsonElement g : list(os[1], "goods")) {
				JsonObject sg = g.getAsJsonObject();
				String n = str(sg, "number");
				for (Object[] x : set) if (x[0] == sg) n = (String) x[1];
				sg.addProperty("partial_receipt_number", n);
			}
			os[1].addProperty("status", STATUS_DONE);
			return settle(os[0], "部分收货", call);
		});
		// buy again: the order's goods as they sell now (table "goods"), each with the numbers ordered,
		// for the valet cart; goods no longer sold are left out
		s.on("SynManager", "synorderCopy", call -> {
			JsonObject o = order(st, call);
			Map<String, JsonObject> rows = new java.util.LinkedHashMap<>();
			for (JsonElement e : list(o, "goods")) {
				JsonObject line = e.getAsJsonObject();
				JsonObject g = st.find("goods", "goods_id", str(line, "goods_id"));
				if (g == null) continue;
				JsonObject r = rows.get(str(g, "goods_id"));
				if (r == null) {
					r = new JsonObject();
					for (String f : new String[]{"goods_id", "goods_name", "goods_num", "goods_model", "goods_picture", "goods_type",
							"whole_price", "selling_price", "order_units", "base_units", "middle_units", "container_units",
							"conversion_number", "base2middle_unit_rate", "min_order", "max_order", "options", "is_double_sell",
							"base_barcode", "inventory_control", "multi_id"})
						if (g.has(f)) r.add(f, g.get(f));
					r.add("option_data", new JsonArray());
					rows.put(str(g, "goods_id"), r);
				}
				JsonObject price = g;   // the option's own price and stock, when the goods has options
				for (JsonElement x : g.has("option_list") && g.get("option_list").isJsonArray() ? g.getAsJsonArray("option_list") : new JsonArray())
					if (str(x.getAsJsonObject(), "price_id").equals(str(line, "price_id"))) price = x.getAsJsonObject();
				JsonObject opt = new JsonObject();
				opt.addProperty("goods_id", str(g, "goods_id"));
				opt.addProperty("price_id", str(line, "price_id"));
				opt.addProperty("options_id", line.has("options_id") ? str(line, "options_id") : "0");
				opt.addProperty("options_name", str(line, "options_name"));
				opt.addProperty("number", str(line, "orders_number"));
				opt.addProperty("whole_price", str(price, "whole_price"));
				opt.addProperty("min_order", str(g, "min_order"));
				opt.addProperty("available_number", str(price, "available_number"));
				opt.addProperty("units", BuyerGoodsActions.unitsType(g, str(line, "orders_units")));   // the unit the line was ordered in
				opt.addProperty("order_units", empty(str(g, "order_units")) ? "base_units" : str(g, "order_units"));
				r.getAsJsonArray("option_data").add(opt);
			}
			if (rows.isEmpty()) throw ApiServer.fail("101", "订单中的商品已下架");
			JsonArray list = new JsonArray();
			for (JsonObject r : rows.values()) list.add(r);
			JsonObject d = new JsonObject();
			d.addProperty("client_id", str(o, "client_id"));
			d.addProperty("client_name", str(o, "client_name"));
			d.add("list", list);
			return d;
		});
		// Affiliate (union) orders: rows of "orders" carrying the company_id of a union company, which
		// this seller ships; each step is the own orders' one, asked with that company_id.
		s.on("OrderManager", "getAffOrderList", call -> {
			JsonObject company = st.find("union_companies", "company_id", call.str("company_id"));
			if (company == null && st.table("union_companies").size() > 0) company = st.table("union_companies").get(0).getAsJsonObject();
			if (company == null) throw ApiServer.fail("101", "没有联营公司");
			JsonObject d = page(st, st.table("orders"), call, "orders_num", str(company, "company_id"));
			d.addProperty("company_id", str(company, "company_id"));
			d.addProperty("company_name", str(company, "company_name"));
			d.addProperty("company_count", String.valueOf(st.table("union_companies").size()));
			return d;
		});
		s.on("OrderManager", "getAffOrderInfo", call -> {
			JsonObject o = affiliate(st, call);
			JsonObject d = detail(st, o);
			d.addProperty("company_id", str(o, "company_id"));
			d.addProperty("warehouse_mode", str(o, "warehouse_mode"));
			return d;
		});
		String[][] same = {{"getAffOrderGoodsList", "ordersGoodsList"}, {"getAffOrderShipList", "orderShipList"},
				{"orderAffConfirmShip", "orderConfirmShip"}, {"getAffOrdersShips", "ordersShips"}, {"getAffShipsInfo", "shipsContent"},
				{"getDefaultShipAddress", "orderDefaultShip"}, {"cancelAffShips", "orderCancleShip"},
				{"cancelOrderAffDelivery", "orderCancleDeliver"}, {"orderAffConfirmReceipt", "orderConfirmReceipt"},
				{"partialReceiptForAff", "partialReceipt"}};
		for (String[] pair : same) {
			final ApiServer.Handler h = own.get(pair[1]);
			s.on("OrderManager", pair[0], call -> {
				affiliate(st, call);
				return h.handle(call);
			});
		}
		// sending: a shipment from its send page, or the goods to send straight away (out of store and sent at once)
		s.on("OrderManager", "orderAffConfirmDelivery", call -> {
			JsonObject o = affiliate(st, call);
			if (call.str("ships_id") != null) return own.get("orderConfirmDeliver").handle(call);
			own.get("orderConfirmShip").handle(call);
			JsonObject ship = list(o, "ships").get(list(o, "ships").size() - 1).getAsJsonObject();
			ship.addProperty("status", STATUS_RECEIVE);
			ship.addProperty("ships_date", now("yyyy-MM-dd"));
			return settle(o, "发货", call);
		});
		// the send page of a shipment already sent: its logistics change, its state stays
		s.on("OrderManager", "updateOrderShipAddress", call -> {
			affiliate(st, call);
			JsonObject[] os = ship(st, call);
			if (!STATUS_RECEIVE.equals(str(os[1], "status"))) throw ApiServer.fail("101", "该发货单当前状态不能修改");
			for (String f : new String[]{"ships_date", "express_num", "logistics_id", "remark"}) os[1].addProperty(f, call.str(f));
			JsonObject company = st.find("logistics", "logistics_id", call.str("logistics_id"));
			if (company != null) os[1].addProperty("logistics_name", str(company, "logistics_name"));
			return statusOf(os[0]);
		});
	}

	private static void on(ApiServer s, Map<String, ApiServer.Handler> own, String c, String a, ApiServer.Handler h) {
		s.on(c, a, h);
		own.put(a, h);
	}

	/** The affiliate order asked for (by orders_id or ships_id), refused when it is not one of the company asked with. */
	private static JsonObject affiliate(Store st, ApiServer.Call call) {
		JsonObject o = call.str("ships_id") != null ? ship(st, call)[0] : order(st, call);
		String company = call.str("company_id");
		if (empty(str(o, "company_id")) || !empty(company) && !company.equals(str(o, "company_id")))
			throw ApiServer.fail("101", "订单不存在");
		return o;
	}

	// ---------- rows ----------

	/** Whether one of the order's payments is in that status (待确认: waiting to be confirmed). */
	static boolean hasPayment(Store st, JsonObject o, String status) {
		return st.where("payments", "orders_num", str(o, "orders_num")).stream().anyMatch(p -> status.equals(str(p, "status")));
	}

	/** One page of the rows asked for: the own ones (company "") or those of that affiliate company. */
	private static JsonObject page(Store st, JsonArray table, ApiServer.Call call, String numField, String company) {
		String search = call.str("search_content");
		String status = call.str("status"), pay = call.str("pay_status");
		String client = call.str("client_id");
		String begin = call.str("begin_date"), end = call.str("end_date");
		List<JsonObject> hits = new ArrayList<>();
		for (int i = table.size() - 1; i >= 0; i--) {
			JsonObject o = table.get(i).getAsJsonObject();
			if (!company.equals(str(o, "company_id"))) continue;
			if (!empty(search) && !str(o, numField).contains(search) && !str(o, "client_name").contains(search)) continue;
			if (!empty(status) && !status.equals(str(o, "status"))) continue;
			// 待确认 (the home's to-do) is a payment of the order waiting to be confirmed, the others the order's own
			if (!empty(pay) && ("待确认".equals(pay) ? !hasPayment(st, o, pay) : !pay.equals(str(o, "pay_status")))) continue;
			if (!empty(client) && !client.equals(str(o, "client_id"))) continue;
			if (!empty(begin) && str(o, "create_date").compareTo(begin) < 0) continue;
			if (!empty(end) && str(o, "create_date").substring(0, Math.min(10, str(o, "create_date").length())).compareTo(end) > 0) continue;
			hits.add(o);
		}
		int step = Math.max(1, call.num("step", 10)), pg = Math.max(1, call.num("page", 1));
		JsonArray rows = new JsonArray();
		for (int i = (pg - 1) * step; i < Math.min(hits.size(), pg * step); i++) {
			JsonObject o = hits.get(i);
			JsonObject r = new JsonObject();
			for (String f : new String[]{"orders_id", "orders_num", "returns_id", "returns_num", "client_id", "client_name",
					"create_date", "discount_total", "orders_type", "status", "pay_status", "account_notpaid"})
				if (o.has(f)) r.add(f, o.get(f));
			if ("returns_num".equals(numField)) r.remove("orders_num");   // the list files a row with orders_num by it, a return by its returns_num shown
			r.addProperty("goods_count", String.valueOf(list(o, "goods").size()));
			r.addProperty("returns_details_count", String.valueOf(list(o, "goods").size()));
			rows.add(r);
		}
		JsonObject d = new JsonObject();
		d.addProperty("count", String.valueOf(hits.size()));
		d.addProperty("whole_price_status", "T");
		d.add("list", rows);
		return d;
	}

	private static JsonObject detail(Store st, JsonObject o) {
		JsonObject d = new JsonObject();
		for (String f : new String[]{"orders_id", "orders_num", "orders_type", "status", "pay_status", "client_id",
				"discount_total", "orders_total", "create_date", "freight", "remark", "internal_comtion", "delivery_date",
				"consignee", "consignee_phone", "consignee_contact", "consignee_address", "account_paid", "account_notpaid",
				"distrib_mode", "invoice"})
			if (o.has(f)) d.add(f, o.get(f));
		// no invoice asked for (no P/Z type): an empty one; an invoice's tax point goes with its type, as the buyer's detail has it
		String point = BuyerOrderActions.invoicePoint(d.has("invoice") && d.get("invoice").isJsonObject() ? d.getAsJsonObject("invoice") : new JsonObject());
		if (point == null) d.add("invoice", new JsonObject());
		else d.addProperty("invoice_tax", point);
		d.addProperty("goods_count", String.valueOf(list(o, "goods").size()));
		d.addProperty("shipscount", String.valueOf(list(o, "ships").size()));
		d.addProperty("message_count", String.valueOf(list(o, "messages").size()));
		d.addProperty("attcount", String.valueOf(list(o, "attachments").size()));
		d.addProperty("warehouse_mode", "0");
		d.addProperty("price_right", str(o, "discount_total"));
		d.addProperty("apply_total", "0");
		d.addProperty("pend_receipt_price", money(ManagerHomeActions.pending(st, str(o, "orders_num"))));
		d.addProperty("whole_price_status", "T");
		d.addProperty("can_change_consignee", !STATUS_CANCELLED.equals(str(o, "status")) && !STATUS_DONE.equals(str(o, "status")));
		JsonObject client = new JsonObject();
		JsonObject c = st.find("clients", "client_id", str(o, "client_id"));
		client.addProperty("base_client_id", c == null ? str(o, "client_id") : str(c, "base_client_id"));
		client.addProperty("client_name", str(o, "client_name"));
		if (c != null) {
			JsonObject type = st.find("client_types", "value", str(c, "type_id"));
			JsonObject clearing = st.find("clearing", "value", str(c, "clearing_form"));
			client.addProperty("type_name", type == null ? "" : str(type, "name"));
			client.addProperty("clearing_form", clearing == null ? "" : str(clearing, "name"));
			client.addProperty("mobile", str(c, "mobile"));
			client.addProperty("area_name", str(c, "city_name"));
		}
		d.add("client_info", client);
		d.add("log_orders", list(o, "log_orders"));
		return d;
	}

	private static JsonArray goodsRows(JsonObject o) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : list(o, "goods")) {
			JsonObject g = e.getAsJsonObject();
			JsonObject r = g.deepCopy();
			JsonObject goods = new JsonObject();
			goods.addProperty("goods_id", str(g, "goods_id"));
			goods.addProperty("goods_name", str(g, "goods_name"));
			goods.addProperty("goods_num", str(g, "goods_num"));
			goods.addProperty("options_name", str(g, "options_name"));
			r.add("goods", goods);
			rows.add(r);
		}
		return rows;
	}

	private static JsonArray shipGoodsRows(JsonObject o, JsonObject ship) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : list(ship, "goods")) {
			JsonObject sg = e.getAsJsonObject();
			JsonObject g = line(o, str(sg, "orders_list_id"));
			JsonObject r = g == null ? new JsonObject() : g.deepCopy();
			r.addProperty("ships_list_id", str(sg, "ships_list_id"));
			r.addProperty("orders_number", str(sg, "number"));
			r.addProperty("partial_receipt_number", sg.has("partial_receipt_number") ? str(sg, "partial_receipt_number") : "");
			r.addProperty("partial_receipt_goods_enable", "T");
			JsonObject goods = new JsonObject();
			goods.addProperty("goods_id", str(r, "goods_id"));
			goods.addProperty("goods_name", str(r, "goods_name"));
			goods.addProperty("goods_num", str(r, "goods_num"));
			r.add("goods", goods);
			rows.add(r);
		}
		return rows;
	}

	private static JsonObject shipRow(JsonObject o, JsonObject ship) {
		JsonObject r = new JsonObject();
		for (String f : new String[]{"ships_id", "ships_num", "status", "ships_date", "logistics_id", "express_num", "remark"})
			if (ship.has(f)) r.add(f, ship.get(f));
		r.addProperty("orders_id", str(o, "orders_id"));
		r.addProperty("goods_count", String.valueOf(list(ship, "goods").size()));
		r.addProperty("partial_receipt_goods_feature_opened", "T");
		r.addProperty("ships_attachment_count", "0");
		return r;
	}

	// ---------- state ----------

	private static Object move(JsonObject o, String from, String to, String what, ApiServer.Call call) {
		if (!from.equals(str(o, "status"))) throw ApiServer.fail("101", "该订单当前状态不能" + what);
		o.addProperty("status", to);
		log(o, what, call.str("remark"));
		return statusOf(o);
	}

	/** After a shipment changes: the order is received when every line is received, to receive while any shipment is on its way. */
	private static Object settle(JsonObject o, String what, ApiServer.Call call) {
		boolean anyOut = false, anyDeliver = false, allDone = true;
		for (JsonElement g : list(o, "goods"))
			if (num(g.getAsJsonObject(), "orders_number") > shipped(o, str(g.getAsJsonObject(), "orders_list_id"))) anyOut = true;
		for (JsonElement e : list(o, "ships")) {
			String s = str(e.getAsJsonObject(), "status");
			if (STATUS_DELIVER.equals(s)) anyDeliver = true;
			if (!STATUS_DONE.equals(s)) allDone = false;
		}
		String status = anyOut ? STATUS_OUT : anyDeliver ? STATUS_DELIVER : allDone ? STATUS_DONE : STATUS_RECEIVE;
		o.addProperty("status", status);
		log(o, what, call.str("remark"));
		return statusOf(o);
	}

	private static double shipped(JsonObject o, String ordersListId) {
		double n = 0;
		for (JsonElement e : list(o, "ships"))
			for (JsonElement g : list(e.getAsJsonObject(), "goods"))
				if (ordersListId.equals(str(g.getAsJsonObject(), "orders_list_id"))) n += num(g.getAsJsonObject(), "number");
		return n;
	}

	private static JsonObject statusOf(JsonObject o) {
		JsonObject d = new JsonObject();
		d.addProperty("is_success", true);
		d.addProperty("status", str(o, "status"));
		d.addProperty("orders_id", str(o, "orders_id"));
		return d;
	}

	private static void log(JsonObject o, String what, String remark) {
		JsonObject l = new JsonObject();
		l.addProperty("orders_id", str(o, "orders_id"));
		l.addProperty("operation", what);
		l.addProperty("operation_name", "admin");
		l.addProperty("remark", remark == null ? "" : remark);
		l.addProperty("create_date", now("yyyy-MM-dd HH:mm:ss"));
		list(o, "log_orders").add(l);
	}

	// ---------- lookups ----------

	private static JsonObject order(Store st, ApiServer.Call call) {
		String id = call.str("orders_id");
		JsonObject o = id == null ? null : st.find("orders", "orders_id", id);
		if (o == null) throw ApiServer.fail("101", "订单不存在");
		return o;
	}

	/** The order asked for when it is one of the caller's company (its own orders carry no company_id). */
	static JsonObject companyOrder(Store st, ApiServer.Call call) {
		JsonObject o = order(st, call);
		if (!empty(str(o, "company_id")) && !str(o, "company_id").equals(str(call.account, "company_id")))
			throw ApiServer.fail("101", "订单不存在");
		return o;
	}

	private static JsonObject[] ship(Store st, ApiServer.Call call) {
		String id = call.str("ships_id");
		for (JsonElement e : st.table("orders"))
			for (JsonElement sh : list(e.getAsJsonObject(), "ships"))
				if (id != null && id.equals(str(sh.getAsJsonObject(), "ships_id")))
					return new JsonObject[]{e.getAsJsonObject(), sh.getAsJsonObject()};
		throw ApiServer.fail("101", "发货单不存在");
	}

	private static JsonObject line(JsonObject o, String ordersListId) {
		for (JsonElement e : list(o, "goods"))
			if (str(e.getAsJsonObject(), "orders_list_id").equals(ordersListId)) return e.getAsJsonObject();
		return null;
	}

	static JsonArray list(JsonObject o, String f) {
		JsonElement e = o.get(f);
		if (e == null || !e.isJsonArray()) {
			e = new JsonArray();
			o.add(f, e);
		}
		return e.getAsJsonArray();
	}

	private static JsonArray parseArray(String s) {
		try {
			JsonElement e = new JsonParser().parse(s == null ? "[]" : s);
			if (e.isJsonArray()) return e.getAsJsonArray();
		} catch (RuntimeException ignored) {
		}
		throw ApiServer.fail("101", "参数错误");
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern, java.util.Locale.US).format(new Date());
	}
}
