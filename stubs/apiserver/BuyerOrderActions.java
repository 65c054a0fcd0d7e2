package apiserver;

import static apiserver.Fields.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the buyer order side of the app's API server (not available here): the cart
 * (cartListGoods, cartSubmitCheck, cartClearInvalidGoods, cartfollowGoods), the confirm screen
 * (getFreight, getFreightFreeGoods, getDeductInfo, integralSpendInfo, rebateSpendInfo), order submission (orderSubmit,
 * promotionSubmitCheck, promotionOrderSubmit; FinanceInfo getOne for the invoice picker), the buyer's orders (ordersScreening, ordersList, getCombinedStatistics,
 * ordersContent, ordersGoodsList, ordersStatus, ordersPayment, ordersPaymentContent, ordersShips, shipsContent,
 * getLogistics, cancelOrder, ordersCopy, CartDataGoods, confirmReceipt, order_PartialReceipt,
 * followOrder, leaveMsgOnOrder, attachments), payment (paytypeList, depositPay, offlineList,
 * offlineSubmit, uploadAttachment, getUnpaidOrderLists, getPayCombinedStatistics, afterPayRed) and returns
 * (ordersReturnGoods, preReturnsGoodsSubmit, returnsGoodsSubmit, returnsList, returnsContent,
 * returnsStatus, returnsGoodsList, returnsSendMode, cancelReturns, leaveMsgOnReturn).
 * The online payment providers (ZhongjinPayApi bank quick pay, WeChatApi) are billing services:
 * their stand-ins answer unpaid; only a test's own call of {@link #markPaid} lets the next
 * confirmation of that order count as paid.
 * Data: stubs/data/buyer_order.json (and the goods and cart of buyer_goods.json).
 *
 * Row shapes (the manager side reads the same tables):
 * orders: {orders_id, orders_num, client_id, client_name, orders_type, status (待审核 / 待出库 /
 *   待发货 / 待收货 / 已收货 / 已取消), pay_status (未付款 / 部分付款 / 已付款), create_date,
 *   delivery_date, distrib_mode, orders_total (goods), freight, coupon_price, discount_total
 *   (= orders_total + freight - coupon_price, the amount due), account_paid, account_notpaid,
 *   remark, consignee, consignee_contact, consignee_phone, consignee_address (region and street),
 *   city_id, city_name, address_detail, is_follow,
 *   invoice {invoice_type, invoice_title, invoice_content, bank, bank_account, taxpayer_number,
 *   register_address, register_tel}, goods [{orders_list_id, goods_id, goods_name, goods_num,
 *   price_id, options_id, options_name, orders_number, orders_price, orders_units}],
 *   ships [{ships_id, ships_num, status, ships_date, express_num, logistics_id, logistics_name,
 *   remark, goods [{ships_list_id, orders_list_id, number, partial_receipt_number}]}],
 *   log_orders [{orders_id, operation, operation_name, remark, create_date}], messages [..],
 *   attachments [{file_path, old_name}]}
 * returns: {returns_id, returns_num, orders_id, orders_num, client_id, client_name, status
 *   (待审核 / 待发货 / 待收货 / 已完成 / 已取消), create_date, discount_total, returns_reason,
 *   returns_send_mode, returns_send_date, returns_send_company, returns_send_no, goods
 *   [{returns_list_id, orders_list_id, goods_id, options_id, goods_name, options_name,
 *   returns_number, returns_price (both in the goods' base unit)}], log_returns [..]}
 * payments: {payment_id, orders_num, client_id, amount, type_id, status (待确认 / 已确认),
 *   bank_id, bank_name, account_name, account_number, remark, receipts_date, create_date}
 */
public final class BuyerOrderActions {

	public static final String AUDIT = "待审核";
	public static final String OUT = "待出库";
	public static final String DELIVER = "待发货";
	public static final String RECEIVE = "待收货";
	public static final String DONE = "已收货";
	public static final String CANCELLED = "已取消";
	public static final String UNPAID = "未付款";
	public static final String PART_PAID = "部分付款";
	public static final String PAID = "已付款";
	public static final String R_AUDIT = "待审核";
	public static final String R_SEND = "待发货";
	public static final String R_RECEIVE = "待收货";
	public static final String R_CANCELLED = "已取消";
	/** tax points of the plain and added-tax invoices */
	static final String PLAIN_INVOICE_POINT = "3", ADDED_TAX_INVOICE_POINT = "6";

	/** Orders whose next online-payment confirmation counts as paid (set only by a test). */
	private static final Set<String> PAID_BY_TEST = Collections.synchronizedSet(new HashSet<String>());

	private BuyerOrderActions() {
	}

	/** Lets the next online payment confirmation of that order number count as paid. */
	public static void markPaid(String ordersNum) {
		PAID_BY_TEST.add(ordersNum);
	}

	public static void register(final ApiServer s) {
		final Store st = s.store;

		// ---------- cart ----------
		s.on("DingHuo", "cartListGoods", call -> {
			synchronized (st) {
				if (call.str("cart") != null) syncCart(st, call, call.str("cart"));
				return cartData(st, call);
			}
		});
		s.on("DingHuo", "cartSubmitCheck", call -> {
			synchronized (st) {
				if (call.str("cart") != null) syncCart(st, call, call.str("cart"));
				// is_ignore T: the app leaves the cart screen and only keeps its cart here
				if ("T".equals(call.str("is_ignore"))) return cartData(st, call);
				List<JsonObject> lines = selected(st, call);
				String problem = lines.isEmpty() ? "请选择要购买的商品" : null;
				for (JsonObject c : lines) {
					if (problem != null) break;
					JsonObject g = goods(st, c);
					JsonObject price = g == null ? null : priceOf(g, str(c, "price_id"));
					double n = num(c, "number"), min = num(g, "min_order");
					if (g == null || price == null) problem = "商品已失效，请先清除失效商品";
					else if (n <= 0) problem = str(g, "goods_name") + "：数量不正确";
					else if (BuyerGoodsActions.belowMin(g, n, str(c, "units"))) problem = str(g, "goods_name") + "：起订量为" + trim(min);
					else if ("N".equals(str(g, "inventory_control")) && n * BuyerGoodsActions.rate(g, str(c, "units")) > num(price, "available_number"))
						problem = str(g, "goods_name") + "：库存不足";
				}
				// refused: the cart comes back with its lines marked and the reason as its notice
				if (problem != null) {
					JsonObject d = cartData(st, call);
					d.addProperty("notice", problem);
					d.addProperty("is_success", false);
					return d;
				}
				JsonObject item = checkItem(st, call, lines);
				item.addProperty("is_success", true);
				return item;
			}
		});
		s.on("DingHuo", "cartClearInvalidGoods", call -> {
			synchronized (st) {
				for (JsonObject c : cartRows(st, call))
					if (!c.has("package_id") && goods(st, str(c, "goods_id")) == null) st.table("cart").remove(c);
				return cartData(st, call);
			}
		});
		s.on("DingHuo", "cartfollowGoods", call -> {
			synchronized (st) {
				for (String id : split(call.str("goods_id"))) {
					boolean has = false;
					for (JsonObject f : st.where("follows", "client_id", clientId(call))) has |= id.equals(str(f, "goods_id"));
					if (has) continue;
					JsonObject f = new JsonObject();
					f.addProperty("client_id", clientId(call));
					f.addProperty("goods_id", id);
					st.table("follows").add(f);
				}
				return new JsonObject();
			}
		});

		// ---------- confirm screen ----------
		s.on("DingHuo", "getFreight", call -> {
			synchronized (st) {
				List<JsonObject> lines = call.str("promotion_id") != null ? promotionLines(st, call) : selected(st, call);
				double total = goodsTotal(st, lines);
				// asked again as the screen comes back from paying the order it placed, whose lines left the cart: that order's goods
				List<JsonObject> placed = st.where("orders", "client_id", clientId(call));
				if (lines.isEmpty() && !placed.isEmpty()) total = num(placed.get(placed.size() - 1), "orders_total");
				JsonObject set = freightSet(st);
				JsonObject d = new JsonObject();
				d.addProperty("free_type", str(set, "free_type"));
				d.addProperty("free", str(set, "free"));
				d.addProperty("freight", money(freight(st, total)));
				return d;
			}
		});
		s.on("DingHuo", "getDeductInfo", call -> {
			synchronized (st) {
				double total = goodsTotal(st, selected(st, call));
				double coupon = couponDeduct(st, call.str("grant_coupon_id"), total);
				JsonObject d = new JsonObject();
				d.addProperty("deduct_amount", money(coupon));
				JsonObject list = new JsonObject();
				JsonObject c = new JsonObject();
				c.addProperty("deduct_amount", money(coupon));
				list.add("coupon", c);
				d.add("list", list);
				return d;
			}
		});
		// the goods behind the confirm screen's freight hint (NeedFareGoodsListActivity); the manager's
		// valet order asks OrderManager, as does that screen outside the buyer app's own process
		ApiServer.Handler freightFree = call -> {
			synchronized (st) {
				return freightFreeGoods(st, call);
			}
		};
		s.on("DingHuo", "getFreightFreeGoods", freightFree);
		s.on("OrderManager", "getFreightFreeGoods", freightFree);
		// the valet order's freight (its submit page): the set freight for the total it sends, which leaves the free goods out
		s.on("OrderManager", "getFreight", call -> {
			synchronized (st) {
				JsonObject set = freightSet(st);
				JsonObject d = new JsonObject();
				d.addProperty("free_type", str(set, "free_type"));
				d.addProperty("free", str(set, "free"));
				d.addProperty("freight", money(freight(st, num(call.val, "total_orders_price"))));
				return d;
			}
		});
		s.on("DingHuo", "integralSpendInfo", call -> disabled());
		s.on("DingHuo", "rebateSpendInfo", call -> disabled());

		// ---------- submit ----------
		s.on("DingHuo", "orderSubmit", call -> {
			synchronized (st) {
				return submit(st, call, selected(st, call), null);
			}
		});
		s.on("DingHuo", "promotionSubmitCheck", call -> {
			synchronized (st) {
				return checkItem(st, call, promotionLines(st, call));
			}
		});
		s.on("DingHuo", "promotionOrderSubmit", call -> {
			synchronized (st) {
				JsonObject p = st.find("promotions", "promotion_id", call.str("promotion_id"));
				return submit(st, call, promotionLines(st, call), str(p, "promotion_type_zh"));
			}
		});

		// the invoice picker of the confirm screen: the buyer's default invoice of a type (table "invoices")
		s.on("FinanceInfo", "getOne", call -> {
			synchronized (st) {
				for (JsonObject r : st.where("invoices", "client_id", clientId(call)))
					if (str(r, "invoice_type").equals(call.str("invoice_type"))
							&& (call.str("invoice_default") == null || str(r, "invoice_default").equals(call.str("invoice_default"))))
						return r;
				return new JsonObject();
			}
		});

		// ---------- orders ----------
		s.on("DingHuo", "ordersScreening", call -> {
			JsonObject d = new JsonObject();
			JsonArray status = new JsonArray();
			for (String t : new String[]{AUDIT, OUT, DELIVER, RECEIVE, DONE, CANCELLED}) status.add(nameValue(t, t));
			JsonArray pay = new JsonArray();
			for (String t : new String[]{UNPAID, PART_PAID, PAID}) pay.add(nameValue(t, t));
			d.add("status", status);
			d.add("pay_status", pay);
			return d;
		});
		s.on("DingHuo", "ordersList", call -> {
			synchronized (st) {
				return page(filter(st, call, false), call.num("page", 1), call.num("step", 10));
			}
		});
		s.on("DingHuo", "getUnpaidOrderLists", call -> {
			synchronized (st) {
				return page(filter(st, call, true), call.num("page", 1), call.num("step", 30));
			}
		});
		s.on("DingHuo", "getCombinedStatistics", call -> {
			synchronized (st) {
				return combined(filter(st, call, true));
			}
		});
		s.on("DingHuo", "getPayCombinedStatistics", call -> {
			synchronized (st) {
				List<JsonObject> all = filter(st, call, true);
				List<String> nums = split(call.str("orders_num"));
				List<JsonObject> chosen = new ArrayList<>();
				for (JsonObject o : all) {
					boolean listed = nums.contains(str(o, "orders_num"));
					// is_select T: every order is chosen but the listed ones; otherwise only the listed ones
					if (call.str("is_select") == null || ("T".equals(call.str("is_select")) != listed)) chosen.add(o);
				}
				return combined(chosen);
			}
		});
		s.on("DingHuo", "ordersContent", call -> {
			synchronized (st) {
				return detail(st, order(st, call));
			}
		});
		s.on("DingHuo", "ordersGoodsList", call -> {
			synchronized (st) {
				JsonObject o = order(st, call);
				JsonObject d = new JsonObject();
				d.addProperty("goods_count", String.valueOf(list(o, "goods").size()));
				d.addProperty("count", String.valueOf(list(o, "goods").size()));
				d.addProperty("orders_total", str(o, "orders_total"));
				d.addProperty("client_id", str(o, "client_id"));
				d.add("orderslist", goodsRows(st, o));
				d.add("giftlist", new JsonArray());
				d.add("promotion_list", new JsonArray());
				d.add("package_list", new JsonArray());
				return d;
			}
		});
		s.on("DingHuo", "ordersStatus", call -> {
			synchronized (st) {
				// a manager (its order detail's 订单状态) asks for an order of its company
				JsonObject o = "manager".equals(str(call.account, "role")) ? ManagerOrderActions.companyOrder(st, call) : order(st, call);
				JsonArray flow = new JsonArray();
				String[][] steps = {{"提交订单", "提交订单"}, {"订单审核", "审核通过"}, {"出库", "出库"}, {"发货", "发货"}, {"收货", "确认收货"}};
				for (String[] step : steps) {
					JsonObject f = new JsonObject();
					f.addProperty("operation", step[0]);
					f.addProperty("create_date", logDate(o, step[1]));
					flow.add(f);
				}
				if (CANCELLED.equals(str(o, "status"))) {
					JsonObject f = new JsonObject();
					f.addProperty("operation", "取消订单");
					f.addProperty("create_date", logDate(o, "取消订单"));
					flow.add(f);
				}
				JsonObject d = new JsonObject();
				d.add("orders_flow", flow);
				return d;
			}
		});
		s.on("DingHuo", "ordersPayment", call -> {
			synchronized (st) {
				JsonObject o = order(st, call);
				JsonObject d = new JsonObject();
				d.addProperty("need_payment", num(o, "account_notpaid") > 0 && !CANCELLED.equals(str(o, "status")));
				d.addProperty("account_notpaid", str(o, "account_notpaid"));
				d.addProperty("account_paid", str(o, "account_paid"));
				d.addProperty("discount_total", str(o, "discount_total"));
				JsonArray rows = new JsonArray();
				for (JsonObject p : st.where("payments", "orders_num", str(o, "orders_num"))) rows.add(p);
				d.add("list", rows);
				return d;
			}
		});
		s.on("DingHuo", "ordersPaymentContent", call -> {
			synchronized (st) {
				JsonObject p = st.find("payments", "payment_id", call.str("payment_id"));
				if (p == null || !clientId(call).equals(str(p, "client_id"))) throw ApiServer.fail("101", "付款记录不存在");
				JsonObject d = p.deepCopy();
				JsonArray resource = new JsonArray();
				for (JsonObject a : st.where("attachments", "content_id", str(p, "payment_id")))
					if ("payment".equals(str(a, "content_table"))) resource.add(a);
				d.add("resource", resource);
				return d;
			}
		});
		s.on("DingHuo", "cancelOrder", call -> {
			synchronized (st) {
				JsonObject o = order(st, call);
				if (!AUDIT.equals(str(o, "status"))) throw ApiServer.fail("101", "该订单当前状态不能取消");
				if (num(o, "account_paid") > 0) throw ApiServer.fail("101", "已付款的订单不能取消");
				o.addProperty("status", CANCELLED);
				log(o, "取消订单", call.str("remark"));
				return statusOf(o);
			}
		});
		s.on("DingHuo", "ordersCopy", call -> {
			synchronized (st) {
				JsonObject o = order(st, call);
				int added = 0;
				for (JsonElement e : list(o, "goods")) {
					JsonObject line = e.getAsJsonObject();
					JsonObject g = goods(st, str(line, "goods_id"));
					if (g == null || priceOf(g, str(line, "price_id")) == null) continue;
					JsonObject old = null;
					for (JsonObject c : cartRows(st, call)) if (str(line, "price_id").equals(str(c, "price_id")) && !c.has("package_id")) old = c;
					if (old != null) st.table("cart").remove(old);
					JsonObject row = new JsonObject();
					row.addProperty("client_id", clientId(call));
					row.addProperty("goods_id", str(line, "goods_id"));
					row.addProperty("price_id", str(line, "price_id"));
					row.addProperty("options_id", str(line, "options_id"));
					row.addProperty("number", trim(num(line, "orders_number") + (old == null ? 0 : num(old, "number"))));
					row.addProperty("units", BuyerGoodsActions.unitsType(g, str(line, "orders_units")));
					row.addProperty("price", str(line, "orders_price"));
					row.addProperty("is_selected", "T");
					st.table("cart").add(row);
					added++;
				}
				JsonObject d = new JsonObject();
				d.addProperty("is_success", added > 0);
				return d;
			}
		});
		s.on("DingHuo", "CartDataGoods", call -> {
			synchronized (st) {
				JsonObject d = new JsonObject();
				d.add("cart", cartGoods(st, call));
				return d;
			}
		});
		s.on("DingHuo", "ordersShips", call -> {
			synchronized (st) {
				JsonObject o = order(st, call);
				JsonArray ships = new JsonArray();
				for (JsonElement e : list(o, "ships")) ships.add(shipRow(o, e.getAsJsonObject()));
				JsonObject shipsObj = new JsonObject();
				// goodscount: the lines still waiting to go out of store
				int waiting = 0;
				for (JsonElement g : list(o, "goods")) {
					double shipped = 0;
					for (JsonElement e : list(o, "ships"))
						for (JsonElement sg : list(e.getAsJsonObject(), "goods"))
							if (str(sg.getAsJsonObject(), "orders_list_id").equals(str(g.getAsJsonObject(), "orders_list_id"))) shipped += num(sg.getAsJsonObject(), "number");
					if (shipped < num(g.getAsJsonObject(), "orders_number")) waiting++;
				}
				shipsObj.addProperty("goodscount", String.valueOf(waiting));
				shipsObj.add("goodslist", goodsRows(st, o));
				shipsObj.add("shipslist", ships);
				JsonObject d = new JsonObject();
				d.add("ships", shipsObj);
				return d;
			}
		});
		s.on("DingHuo", "shipsContent", call -> {
			synchronized (st) {
				JsonObject[] os = ship(st, call);
				JsonObject d = new JsonObject();
				JsonArray rows = new JsonArray();
				for (JsonElement e : list(os[1], "goods")) {
					JsonObject sg = e.getAsJsonObject();
					JsonObject r = goodsRow(st, line(os[0], str(sg, "orders_list_id")));
					r.addProperty("ships_list_id", str(sg, "ships_list_id"));
					r.addProperty("orders_number", str(sg, "number"));
					r.addProperty("partial_receipt_number", sg.has("partial_receipt_number") ? str(sg, "partial_receipt_number") : "");
					r.addProperty("partial_receipt_goods_enable", RECEIVE.equals(str(os[1], "status")) ? "T" : "F");
					rows.add(r);
				}
				d.addProperty("count", String.valueOf(rows.size()));
				d.add("orderslist", rows);
				return d;
			}
		});
		s.on("DingHuo", "getLogistics", call -> {
			synchronized (st) {
				JsonObject[] os = ship(st, call);
				JsonArray rows = new JsonArray();
				String st1 = str(os[1], "status");
				// newest first
				if (DONE.equals(st1)) rows.add(express(logDate(os[0], "确认收货"), "已签收"));
				if (RECEIVE.equals(st1) || DONE.equals(st1)) rows.add(express(str(os[1], "ships_date"), "已发货，" + str(os[1], "logistics_name") + " " + str(os[1], "express_num")));
				return rows;
			}
		});
		s.on("DingHuo", "confirmReceipt", call -> {
			synchronized (st) {
				JsonObject[] os = ship(st, call);
				if (!RECEIVE.equals(str(os[1], "status"))) throw ApiServer.fail("101", "该发货单当前状态不能收货");
				for (JsonElement e : list(os[1], "goods"))
					e.getAsJsonObject().addProperty("partial_receipt_number", str(e.getAsJsonObject(), "number"));
				os[1].addProperty("status", DONE);
				return settle(os[0], "确认收货", call.str("remark"));
			}
		});
		s.on("DingHuo", "order_PartialReceipt", call -> {
			synchronized (st) {
				JsonObject[] os = ship(st, call);
				if (!RECEIVE.equals(str(os[1], "status"))) throw ApiServer.fail("101", "该发货单当前状态不能收货");
				JsonArray data = parseArray(call.str("ships_data"));
				if (data.size() == 0) throw ApiServer.fail("101", "请填写收货数量");
				for (JsonElement e : data) {
					JsonObject r = e.getAsJsonObject();
					JsonObject sg = shipLine(os[1], str(r, "ships_list_id"));
					if (sg == null) throw ApiServer.fail("101", "发货单中没有该商品");
					double n = number(str(r, "number"), -1);
					if (n < 0 || n > num(sg, "number")) throw ApiServer.fail("101", "收货数量不能大于发货数量");
				}
				for (JsonElement g : list(os[1], "goods")) {
					JsonObject sg = g.getAsJsonObject();
					String n = str(sg, "number");
					for (JsonElement e : data)
						if (str(e.getAsJsonObject(), "ships_list_id").equals(str(sg, "ships_list_id"))) n = trim(number(str(e.getAsJsonObject(), "number"), 0));
					sg.addProperty("partial_receipt_number", n);
				}
				os[1].addProperty("status", DONE);
				return settle(os[0], "部分收货", call.str("remark"));
			}
		});
		s.on("DingHuo", "followOrder", call -> {
			synchronized (st) {
				JsonObject o = order(st, call);
				o.addProperty("is_follow", "T".equals(str(o, "is_follow")) ? "F" : "T");
				JsonObject d = new JsonObject();
				d.addProperty("is_follow", str(o, "is_follow"));
				return d;
			}
		});
		s.on("DingHuo", "leaveMsgOnOrder", call -> {
			synchronized (st) {
				JsonObject o = order(st, call);
				if (empty(call.str("remark"))) throw ApiServer.fail("101", "请输入留言内容");
				JsonObject m = new JsonObject();
				m.addProperty("content", call.str("remark"));
				m.addProperty("create_date", now());
				list(o, "messages").add(m);
				return statusOf(o);
			}
		});
		s.on("DingHuo", "getOrderAttachment", call -> {
			synchronized (st) {
				JsonObject d = new JsonObject();
				d.add("list", list(order(st, call), "attachments"));
				return d;
			}
		});
		s.on("DingHuo", "iss_GetShipsAttachment", call -> {
			synchronized (st) {
				// ships_id: one shipment or several joined by commas; each answers its attachments
				List<String> ids = split(call.str("ships_id"));
				JsonObject d = new JsonObject();
				for (JsonObject o : st.where("orders", "client_id", clientId(call)))
					for (JsonElement e : list(o, "ships"))
						if (ids.contains(str(e.getAsJsonObject(), "ships_id"))) d.add(str(e.getAsJsonObject(), "ships_id"), list(e.getAsJsonObject(), "attachments"));
				return d;
			}
		});
		s.on("DingHuo", "getReturnAttachment", call -> {
			synchronized (st) {
				JsonObject d = new JsonObject();
				d.add("list", list(returns(st, call), "attachments"));
				return d;
			}
		});
		s.on("DingHuo", "uploadAttachment", call -> {
			synchronized (st) {
				// content: [{content_id, content_table}] names what the file belongs to
				JsonArray content = call.str("content") == null ? new JsonArray() : parseArray(call.str("content"));
				if (content.size() == 0 && call.str("orders_id") == null) throw ApiServer.fail("101", "附件所属的单据不存在");
				JsonObject file = new JsonObject();
				String name = call.str("file_name") == null ? "attachment" + st.table("attachments").size() + ".jpg" : call.str("file_name");
				file.addProperty("file_path", "/upload/" + name);
				file.addProperty("old_name", name);
				for (JsonElement e : content) {
					JsonObject c = e.getAsJsonObject();
					JsonObject row = file.deepCopy();
					row.addProperty("content_id", str(c, "content_id"));
					row.addProperty("content_table", str(c, "content_table"));
					st.table("attachments").add(row);
					String table = str(c, "content_table").replace("business_", "");   // the app names business_orders, business_returns
					if ("orders".equals(table) || "returns".equals(table)) {
						JsonObject o = st.find(table, table + "_id", str(c, "content_id"));
						if (o != null) list(o, "attachments").add(file);
					}
				}
				if (call.str("orders_id") != null) list(order(st, call), "attachments").add(file);
				JsonObject d = file.deepCopy();
				d.addProperty("is_success", true);
				return d;
			}
		});

		// ---------- payment ----------
		s.on("DingHuo", "paytypeList", call -> {
			synchronized (st) {
				JsonObject d = new JsonObject();
				d.addProperty("money", balance(st, clientId(call)));
				d.addProperty("partial_payment", "T");
				JsonArray types = new JsonArray();
				for (JsonElement e : st.table("client_paytypes")) types.add(e.getAsJsonObject().deepCopy());
				d.add("paytype", types);
				return d;
			}
		});
		s.on("DingHuo", "depositPay", call -> {
			synchronized (st) {
				double amount = number(call.str("amount"), -1);
				if (amount <= 0) throw ApiServer.fail("101", "支付金额不正确");
				double bal = balance(st, clientId(call));
				if (amount > bal) throw ApiServer.fail("101", "余额不足");
				List<JsonObject> orders = payOrders(st, call);
				double due = 0;
				for (JsonObject o : orders) due += num(o, "account_notpaid");
				if (amount > due + 0.0001) throw ApiServer.fail("101", "支付金额不能大于应付金额");
				setBalance(st, clientId(call), bal - amount);
				double left = amount;
				for (JsonObject o : orders) {
					double part = Math.min(left, num(o, "account_notpaid"));
					if (part <= 0) continue;
					left -= part;
					pay(st, o, part, "余额支付", "已确认", call);
				}
				JsonObject d = new JsonObject();
				d.addProperty("balance", money(bal - amount));
				return d;
			}
		});
		s.on("DingHuo", "offlineList", call -> {
			JsonObject d = new JsonObject();
			d.add("offlineList", st.table("receipt_accounts"));
			return d;
		});
		s.on("DingHuo", "offlineSubmit", call -> {
			synchronized (st) {
				double amount = number(call.str("amount"), -1);
				if (amount <= 0) throw ApiServer.fail("101", "支付金额不正确");
				JsonObject bank = st.find("receipt_accounts", "bank_id", call.str("bank_id"));
				if (bank == null) throw ApiServer.fail("101", "请选择收款账户");
				JsonArray content = new JsonArray();
				if (!empty(call.str("orders_num"))) {
					List<JsonObject> orders = payOrders(st, call);
					double due = 0;
					for (JsonObject o : orders) due += num(o, "account_notpaid");
					if (amount > due + 0.0001) throw ApiServer.fail("101", "支付金额不能大于应付金额");
					double left = amount;
					for (JsonObject o : orders) {
						double part = Math.min(left, num(o, "account_notpaid"));
						if (part <= 0) continue;
						left -= part;
						JsonObject p = payment(st, o, part, "线下支付", "待确认", call);
						p.addProperty("bank_id", str(bank, "bank_id"));
						p.addProperty("bank_name", str(bank, "bank_name"));
						p.addProperty("account_name", str(bank, "account_name"));
						p.addProperty("account_number", str(bank, "account_number"));
						p.addProperty("receipts_date", call.str("receipts_date"));
						content.add(contentRef(str(p, "payment_id"), "payment"));
					}
				} else {
					JsonObject p = payment(st, null, amount, "线下充值", "待确认", call);
					p.addProperty("bank_id", str(bank, "bank_id"));
					content.add(contentRef(str(p, "payment_id"), "payment"));
				}
				JsonObject d = new JsonObject();
				d.addProperty("is_success", true);
				d.add("content", content);
				return d;
			}
		});

		// online payment providers: billing services, unpaid unless a test marked the order paid
		s.on("ZhongjinPayApi", "getPayBindCardList", call -> new JsonArray());
		s.on("ZhongjinPayApi", "getBankList", call -> new JsonArray());
		s.on("ZhongjinPayApi", "getServiceAgreement", call -> {
			JsonObject d = new JsonObject();
			d.addProperty("title", "快捷支付服务协议");
			d.addProperty("content", "快捷支付服务暂不可用");
			return d;
		});
		s.on("ZhongjinPayApi", "sendBindCardSms", call -> {
			throw ApiServer.fail("101", "快捷支付服务暂不可用");
		});
		s.on("ZhongjinPayApi", "verifyAndBindCard", call -> {
			throw ApiServer.fail("101", "快捷支付服务暂不可用");
		});
		s.on("ZhongjinPayApi", "sendPaySms", call -> {
			throw ApiServer.fail("101", "快捷支付服务暂不可用");
		});
		s.on("ZhongjinPayApi", "payConfirm", call -> onlineResult(st, call, call.str("order_sn")));
		s.on("ZhongjinPayApi", "getPayInformation", call -> onlineResult(st, call, call.str("order_sn")));
		s.on("ZhongjinPayApi", "createPayForAnother", call -> {
			synchronized (st) {
				double amount = number(call.str("amount"), -1);
				if (amount <= 0) throw ApiServer.fail("101", "支付金额不正确");
				JsonObject d = new JsonObject();
				d.addProperty("share_url", "/pay_for_another?order_sn=" + call.str("order_sn") + "&amount=" + money(amount));
				d.addProperty("share_title", "请帮我付款 ¥" + money(amount));
				d.addProperty("share_picture", "");
				d.addProperty("share_content", empty(call.str("slogan")) ? "订单 " + call.str("order_sn") : call.str("slogan"));
				return d;
			}
		});
		s.on("WeChatApi", "weChatPaySuccess", call -> {
			synchronized (st) {
				// the app names no order here: the caller's order that a test marked paid
				String num = null;
				synchronized (PAID_BY_TEST) {
					for (String n : PAID_BY_TEST) {
						JsonObject o = st.find("orders", "orders_num", n);
						if (o != null && clientId(call).equals(str(o, "client_id"))) num = n;
					}
				}
				// unpaid is an answer like paid, with is_success false: the app then opens its failure page
				boolean paid = num != null && PAID_BY_TEST.remove(num);
				JsonObject o = paid ? st.find("orders", "orders_num", num) : null;
				if (o != null) pay(st, o, num(o, "account_notpaid"), "微信支付", "已确认", call);
				JsonObject d = new JsonObject();
				d.addProperty("is_success", paid);
				d.addProperty("pay_status", paid ? "T" : "F");
				return d;
			}
		});

		// the pay-finish screen: a paid order of the caller's that has not had its red packet (sendRed) offers one
		s.on("DingHuo", "afterPayRed", call -> {
			synchronized (st) {
				JsonObject o = st.find("orders", "orders_num", call.str("orders_num"));
				boolean red = o != null && clientId(call).equals(str(o, "client_id")) && PAID.equals(str(o, "pay_status"))
						&& st.where("red_packs", "orders_num", str(o, "orders_num")).isEmpty();
				JsonObject d = new JsonObject();
				d.addProperty("is_red", red ? "T" : "F");
				d.addProperty("red_describle", red ? "支付成功，送您一个红包" : "");
				return d;
			}
		});

		// ---------- returns ----------
		s.on("DingHuo", "ordersReturnGoods", call -> {
			synchronized (st) {
				JsonObject o = order(st, call);
				JsonArray rows = new JsonArray();
				if (canReturn(o)) {
					for (JsonElement e : list(o, "goods")) {
						JsonObject g = e.getAsJsonObject();
						double left = returnable(st, o, g);
						if (left <= 0) continue;
						JsonObject r = goodsRow(st, g);
						r.addProperty("orders_number", trim(left));
						r.addProperty("orders_price", money(num(g, "orders_price") / baseRate(st, g)));
						rows.add(r);
					}
				}
				JsonObject d = new JsonObject();
				d.addProperty("count", String.valueOf(rows.size()));
				d.add("orderslist", rows);
				return d;
			}
		});
		s.on("DingHuo", "preReturnsGoodsSubmit", call -> {
			synchronized (st) {
				JsonObject[] checked = checkReturn(st, call);
				JsonObject d = new JsonObject();
				d.addProperty("returnsSign", sign(checked));
				return d;
			}
		});
		s.on("DingHuo", "returnsGoodsSubmit", call -> {
			synchronized (st) {
				JsonObject[] checked = checkReturn(st, call);
				if (call.str("returnsSign") != null && !sign(checked).equals(call.str("returnsSign")))
					throw ApiServer.fail("101", "退货信息已变化，请重新提交");
				String reason = call.str("returns_reason");
				if (empty(reason)) throw ApiServer.fail("101", "请填写退货原因");
				JsonObject o = checked[0];
				JsonObject r = new JsonObject();
				String id = st.nextId("returns", "returns_id");
				r.addProperty("returns_id", id);
				r.addProperty("returns_num", "TH" + today() + String.format("%04d", Integer.parseInt(id) % 10000));
				r.addProperty("orders_id", str(o, "orders_id"));
				r.addProperty("orders_num", str(o, "orders_num"));
				r.addProperty("client_id", str(o, "client_id"));
				r.addProperty("client_name", str(o, "client_name"));
				r.addProperty("status", R_AUDIT);
				r.addProperty("create_date", now());
				r.addProperty("returns_reason", reason);
				JsonArray lines = new JsonArray();
				double total = 0;
				for (int i = 1; i < checked.length; i++) {
					JsonObject l = checked[i];
					l.addProperty("returns_list_id", id + "-" + i);
					total += num(l, "returns_number") * num(l, "returns_price");
					lines.add(l);
				}
				r.add("goods", lines);
				r.addProperty("discount_total", money(total));
				r.addProperty("returns_total", money(total));
				r.add("log_returns", new JsonArray());
				rlog(r, "提交退货申请", reason);
				st.table("returns").add(r);
				JsonObject d = new JsonObject();
				d.addProperty("returns_id", id);
				d.addProperty("returns_num", str(r, "returns_num"));
				return d;
			}
		});
		s.on("DingHuo", "returnsList", call -> {
			synchronized (st) {
				List<JsonObject> mine = st.where("returns", "client_id", clientId(call));
				Collections.reverse(mine);
				int step = Math.max(1, call.num("step", 10)), pg = Math.max(1, call.num("page", 1));
				JsonArray rows = new JsonArray();
				for (int i = (pg - 1) * step; i < Math.min(mine.size(), pg * step); i++) {
					JsonObject r = mine.get(i), row = new JsonObject();
					for (String f : new String[]{"returns_id", "returns_num", "status", "discount_total", "create_date"}) row.add(f, r.get(f));
					row.addProperty("returns_details_count", String.valueOf(list(r, "goods").size()));
					rows.add(row);
				}
				JsonObject d = new JsonObject();
				d.addProperty("count", String.valueOf(mine.size()));
				d.add("list", rows);
				return d;
			}
		});
		s.on("DingHuo", "returnsContent", call -> {
			synchronized (st) {
				JsonObject r = returns(st, call);
				JsonObject d = new JsonObject();
				for (String f : new String[]{"returns_id", "returns_num", "status", "discount_total", "returns_total", "create_date",
						"returns_reason", "returns_send_mode", "returns_send_date", "returns_send_company", "returns_send_no"})
					if (r.has(f)) d.add(f, r.get(f));
					else if (f.startsWith("returns_send_")) d.addProperty(f, f.endsWith("_date") ? "0000-00-00" : "");   // not sent yet: empty, no date
				JsonObject addr = returnAddress(st);
				d.addProperty("returns_consignee", str(addr, "contact"));
				d.addProperty("returns_phone", str(addr, "phone"));
				d.addProperty("returns_address", str(addr, "address"));
				d.addProperty("returns_details_count", String.valueOf(list(r, "goods").size()));
				d.addProperty("attcount", String.valueOf(list(r, "attachments").size()));
				d.add("log_returns", list(r, "log_returns"));
				return d;
			}
		});
		s.on("DingHuo", "returnsStatus", call -> {
			synchronized (st) {
				JsonObject r = returns(st, call);
				JsonArray flow = new JsonArray();
				String[][] steps = {{"提交退货申请", "提交退货申请"}, {"退货审核", "审核通过"}, {"退货发货", "退货发货"}, {"退货完成", "确认收货"}};
				for (String[] step : steps) {
					JsonObject f = new JsonObject();
					f.addProperty("operation", step[0]);
					f.addProperty("create_date", rlogDate(r, step[1]));
					flow.add(f);
				}
				if (R_CANCELLED.equals(str(r, "status"))) {
					JsonObject f = new JsonObject();
					f.addProperty("operation", "取消退货");
					f.addProperty("create_date", rlogDate(r, "取消退货"));
					flow.add(f);
				}
				JsonObject d = new JsonObject();
				d.add("returns_flow", flow);
				return d;
			}
		});
		s.on("DingHuo", "returnsGoodsList", call -> {
			synchronized (st) {
				JsonObject r = returns(st, call);
				JsonArray rows = new JsonArray();
				for (JsonElement e : list(r, "goods")) {
					JsonObject l = e.getAsJsonObject(), row = new JsonObject();
					for (String f : new String[]{"returns_list_id", "goods_id", "options_id", "returns_number", "returns_price"}) row.add(f, l.get(f));
					row.addProperty("orders_num", str(r, "orders_num"));
					row.add("goods", goodsInfo(st, str(l, "goods_id"), str(l, "price_id"), str(l, "goods_name"), str(l, "options_name")));
					rows.add(row);
				}
				JsonObject d = new JsonObject();
				d.add("returnslist", rows);
				return d;
			}
		});
		s.on("DingHuo", "returnsSendMode", call -> {
			synchronized (st) {
				JsonObject r = returns(st, call);
				if (!R_SEND.equals(str(r, "status"))) throw ApiServer.fail("101", "该退货单当前状态不能发货");
				if (empty(call.str("returns_send_mode"))) throw ApiServer.fail("101", "请选择发货方式");
				for (String f : new String[]{"returns_send_mode", "returns_send_date", "returns_send_company", "returns_send_no"})
					r.addProperty(f, call.str(f) == null ? "" : call.str(f));
				r.addProperty("status", R_RECEIVE);
				rlog(r, "退货发货", call.str("returns_send_no"));
				JsonObject d = new JsonObject();
				d.addProperty("status", R_RECEIVE);
				return d;
			}
		});
		s.on("DingHuo", "cancelReturns", call -> {
			synchronized (st) {
				JsonObject r = returns(st, call);
				if (!R_AUDIT.equals(str(r, "status"))) throw ApiServer.fail("101", "该退货单当前状态不能取消");
				r.addProperty("status", R_CANCELLED);
				rlog(r, "取消退货", call.str("remark"));
				JsonObject d = new JsonObject();
				d.addProperty("status", R_CANCELLED);
				return d;
			}
		});
		s.on("DingHuo", "leaveMsgOnReturn", call -> {
			synchronized (st) {
				JsonObject r = returns(st, call);
				if (empty(call.str("remark"))) throw ApiServer.fail("101", "请输入留言内容");
				rlog(r, "留言", call.str("remark"));
				return new JsonObject();
			}
		});
	}

	// ---------- cart ----------

	private static List<JsonObject> cartRows(Store st, ApiServer.Call call) {
		return st.where("cart", "client_id", clientId(call));
	}

	/**
	 * The lines the app sends (its local cart rows) set the number and selection of their price in
	 * the caller's server cart. A call that also sends cart_package (the cart screen after a
	 * delete) sends the whole cart: goods lines it leaves out are taken out, as are lines sent with 0.
	 */
	private static void syncCart(Store st, ApiServer.Call call, String json) {
		JsonArray lines = parseArray(json);
		if (call.str("cart_package") != null) {
			Set<String> kept = new HashSet<>();
			for (JsonElement e : lines) kept.add(str(e.getAsJsonObject(), "price_id"));
			for (JsonObject c : cartRows(st, call)) if (!c.has("package_id") && !kept.contains(str(c, "price_id"))) st.table("cart").remove(c);
		}
		for (JsonElement e : lines) {
			JsonObject l = e.getAsJsonObject();
			JsonObject g = BuyerGoodsActions.forClient(st, clientId(call), goods(st, str(l, "goods_id")));
			JsonObject price = g == null ? null : priceOf(g, str(l, "price_id"));
			JsonObject row = null;
			for (JsonObject c : cartRows(st, call)) if (!c.has("package_id") && str(l, "price_id").equals(str(c, "price_id"))) row = c;
			if (num(l, "number") <= 0) {   // a line set to 0 is the app's delete
				if (row != null) st.table("cart").remove(row);
				continue;
			}
			if (row == null) {
				row = new JsonObject();
				row.addProperty("client_id", clientId(call));
				row.addProperty("goods_id", str(l, "goods_id"));
				row.addProperty("price_id", str(l, "price_id"));
				row.addProperty("is_selected", "T");
				st.table("cart").add(row);
			}
			row.addProperty("options_id", str(l, "options_id").isEmpty() ? "0" : str(l, "options_id"));
			row.addProperty("number", str(l, "number"));
			row.addProperty("units", str(l, "units"));
			row.addProperty("price", price == null ? "0" : money(linePrice(g, price, row)));
			if (!str(l, "is_selected").isEmpty()) row.addProperty("is_selected", str(l, "is_selected"));
		}
	}

	/** A line is chosen unless the app marked it "F". */
	private static boolean isSelected(JsonObject c) {
		return !"F".equals(str(c, "is_selected"));
	}

	private static List<JsonObject> selected(Store st, ApiServer.Call call) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject c : cartRows(st, call)) if (!c.has("package_id") && isSelected(c)) rows.add(c);
		return rows;
	}

	private static JsonObject cartData(Store st, ApiServer.Call call) {
		JsonArray list = new JsonArray(), invalid = new JsonArray();
		double total = 0;
		int count = 0;
		for (JsonObject c : cartRows(st, call)) {
			if (c.has("package_id")) continue;
			JsonObject g = goods(st, c);
			JsonObject price = g == null ? null : priceOf(g, str(c, "price_id"));
			if (g == null || price == null) {
				JsonObject gone = new JsonObject();
				gone.addProperty("goods_id", str(c, "goods_id"));
				gone.addProperty("goods_name", "商品已失效");
				gone.addProperty("options", "F");
				gone.addProperty("is_selected", "");
				gone.add("option_data", new JsonArray());
				invalid.add(gone);
				continue;
			}
			count++;
			double unit = linePrice(g, price, c);
			if (isSelected(c)) total += unit * num(c, "number");
			JsonObject order = null;
			for (JsonElement e : list) if (str(e.getAsJsonObject(), "goods_id").equals(str(g, "goods_id"))) order = e.getAsJsonObject();
			if (order == null) {
				order = new JsonObject();
				for (String f : new String[]{"goods_id", "goods_name", "goods_num", "goods_model", "goods_picture", "base_units", "container_units",
						"conversion_number", "min_order", "max_order", "selling_price", "whole_price", "order_units", "inventory_control"})
					order.addProperty(f, str(g, f));
				order.addProperty("options", "T".equals(str(g, "options")) ? "T" : "");
				order.addProperty("type", "goods");
				order.addProperty("goods_type", "goods");
				order.addProperty("is_selected", str(c, "is_selected"));
				order.addProperty("top_category_id", str(g, "category_id"));
				order.addProperty("limit_ok", "T");
				order.addProperty("collaborator_ok", "T");
				order.addProperty("collaborator_id", str(g, "collaborator_id").isEmpty() ? "0" : str(g, "collaborator_id"));
				for (String f : new String[]{"collaborator_name", "collaborator_contact", "collaborator_phone", "limit_notice", "origin_type",
						"origin_type_name", "middle_units", "base2middle_unit_rate"})
					order.addProperty(f, "");
				order.addProperty("collaborator_money", "0");
				order.addProperty("save_money", "0");
				order.addProperty("is_double_sell", "F");
				order.addProperty("is_group_selected", str(c, "is_selected"));
				order.addProperty("top_category_is_service", "F");
				order.addProperty("multi_id", str(g, "multi_id").isEmpty() ? "0" : str(g, "multi_id"));
				order.addProperty("is_out_of_stock", "false");
				order.add("option_data", new JsonArray());
				order.add("promotion", new JsonArray());
				list.add(order);
			}
			JsonObject opt = new JsonObject();
			opt.addProperty("goods_id", str(g, "goods_id"));
			opt.addProperty("price_id", str(c, "price_id"));
			opt.addProperty("options_id", str(c, "options_id"));
			opt.addProperty("options_name", str(price, "options_name"));
			opt.addProperty("units", str(c, "units"));
			opt.addProperty("number", str(c, "number"));
			opt.addProperty("whole_price", trimMoney(unit / BuyerGoodsActions.rate(g, str(c, "units"))));   // a base unit's; units_price has the line's unit
			JsonObject own = goods(st, str(c, "goods_id"));   // 原价: the goods' own price, before the client's level price
			opt.addProperty("goods_price", trimMoney(linePrice(own, priceOf(own, str(c, "price_id")), c) / BuyerGoodsActions.rate(g, str(c, "units"))));
			opt.addProperty("selling_price", str(price, "selling_price"));
			opt.addProperty("offer_whole_price", "");
			opt.addProperty("conversion_number", str(g, "conversion_number").isEmpty() ? "1" : str(g, "conversion_number"));
			opt.addProperty("is_selected", str(c, "is_selected"));
			opt.addProperty("min_order", str(g, "min_order"));
			opt.addProperty("order_units", str(g, "order_units"));
			opt.addProperty("available_number", str(price, "available_number").isEmpty() ? str(g, "available_number") : str(price, "available_number"));
			opt.addProperty("inventory_number", opt.get("available_number").getAsString());
			opt.addProperty("min_ok", BuyerGoodsActions.belowMin(g, num(c, "number"), str(c, "units")) ? "F" : "T");
			opt.addProperty("available_ok", "N".equals(str(g, "inventory_control")) && num(c, "number") * BuyerGoodsActions.rate(g, str(c, "units")) > num(opt, "available_number") ? "F" : "T");
			opt.addProperty("promotion_note", "");
			JsonObject units = new JsonObject();
			String type = BuyerGoodsActions.unitsType(g, str(c, "units"));   // the line's unit
			units.addProperty("units_type", type);
			units.addProperty("units_name", str(g, type));
			units.addProperty("whole_price", trimMoney(unit));
			units.addProperty("discount_price", "0");   // what one of the unit saves: the stand-in's units save nothing
			units.addProperty("rate_number", trim(BuyerGoodsActions.rate(g, type)));
			opt.add("units_price", units);
			if (price.has("number_price")) opt.add("number_price", price.get("number_price"));
			else if (g.has("number_price")) opt.add("number_price", g.get("number_price"));
			order.getAsJsonArray("option_data").add(opt);
		}
		// a package line is a group of type package: its goods as chosen, its key the package id and their price ids
		for (JsonObject c : cartRows(st, call)) {
			JsonObject p = c.has("package_id") ? st.find("packages", "package_id", str(c, "package_id")) : null;
			if (p == null) continue;
			count++;
			JsonObject order = BuyerGoodsActions.packageRow(st, p);
			order.remove("goods_picture");   // the goods' pictures; a cart line has one picture field
			JsonArray goods = new JsonArray();
			List<Integer> priceIds = new ArrayList<>();
			for (JsonElement e : list(c, "packages")) {
				JsonObject chosen = e.getAsJsonObject(), g = goods(st, str(chosen, "goods_id"));
				JsonObject price = g == null ? null : priceOf(g, str(chosen, "price_id"));
				if (price == null) continue;
				JsonObject pg = new JsonObject();
				for (String f : new String[]{"goods_id", "goods_name", "goods_picture", "base_units"}) pg.addProperty(f, str(g, f));
				pg.addProperty("price_id", str(chosen, "price_id"));
				pg.addProperty("options_name", str(price, "options_name"));
				for (JsonElement in : list(p, "goods")) if (str(g, "goods_id").equals(str(in.getAsJsonObject(), "goods_id"))) pg.addProperty("goods_number", str(in.getAsJsonObject(), "goods_number"));
				pg.addProperty("is_out_of_stock", soldOut(g, price) ? "true" : "false");
				goods.add(pg);
				priceIds.add((int) number(str(chosen, "price_id"), 0));
			}
			Collections.sort(priceIds);
			StringBuilder key = new StringBuilder(str(p, "package_id"));
			for (int id : priceIds) key.append("_").append(id);
			order.addProperty("type", "package");
			order.addProperty("package_key", key.toString());
			order.addProperty("number", str(c, "number"));
			order.addProperty("is_selected", str(c, "is_selected"));
			order.addProperty("goods_number", String.valueOf(goods.size()));
			order.addProperty("collaborator_id", "0");
			order.addProperty("collaborator_money", "0");
			order.add("package_goods", goods);
			order.add("option_data", new JsonArray());
			order.add("promotion", new JsonArray());
			if (isSelected(c)) total += num(order, "package_amount") * num(c, "number");
			list.add(order);
		}
		JsonObject d = new JsonObject();
		d.addProperty("count", String.valueOf(count));
		d.addProperty("total_price", money(total));
		d.addProperty("cart_mark", "");
		d.addProperty("notice", "");
		d.addProperty("collaborator", "");
		d.add("invalid_list", invalid);
		d.add("list", list);
		return d;
	}

	private static JsonArray cartGoods(Store st, ApiServer.Call call) {
		JsonArray rows = new JsonArray();
		for (JsonObject c : cartRows(st, call)) {
			if (c.has("package_id")) continue;
			JsonObject g = goods(st, str(c, "goods_id"));
			JsonObject r = new JsonObject();
			for (String f : new String[]{"goods_id", "options_id", "price_id", "number", "units"}) r.addProperty(f, str(c, f));
			r.addProperty("whole_price", str(c, "price"));
			r.addProperty("conversion_number", g == null || str(g, "conversion_number").isEmpty() ? "1" : str(g, "conversion_number"));
			r.add("number_price", new JsonArray());
			rows.add(r);
		}
		return rows;
	}

	private static double goodsTotal(Store st, List<JsonObject> lines) {
		double total = 0;
		for (JsonObject c : lines) {
			JsonObject g = goods(st, c);
			JsonObject price = g == null ? null : priceOf(g, str(c, "price_id"));
			double unit = price == null ? number(str(c, "price"), 0) : linePrice(g, price, c);
			total += unit * num(c, "number");
		}
		return round(total);
	}

	private static JsonObject checkItem(Store st, ApiServer.Call call, List<JsonObject> lines) {
		JsonObject item = new JsonObject();
		JsonObject client = new JsonObject();
		JsonObject cl = clientRow(st, call);
		client.addProperty("account_name", str(cl, "client_name"));
		client.addProperty("invoiceType", "F");
		client.addProperty("invoice_title", str(cl, "client_name"));
		client.addProperty("invoiceContent", "");
		// the buyer's address book (table "addresses"), else the client's own address
		JsonArray addr = new JsonArray();
		for (JsonObject r : st.where("addresses", "client_id", clientId(call))) {
			JsonObject a = new JsonObject();
			for (String f : new String[]{"address_id", "city_id", "consignee", "contact", "phone", "address", "address_detail", "is_default"})
				a.addProperty(f, str(r, f));
			addr.add(a);
		}
		if (addr.size() == 0) {
			JsonObject a = new JsonObject();
			a.addProperty("address_id", "0");
			a.addProperty("city_id", str(cl, "city_id"));
			a.addProperty("consignee", str(cl, "client_name"));
			a.addProperty("contact", str(cl, "contact").isEmpty() ? str(cl, "client_name") : str(cl, "contact"));
			a.addProperty("phone", str(cl, "mobile"));
			a.addProperty("address", str(cl, "city_name"));
			a.addProperty("address_detail", str(cl, "address"));
			a.addProperty("is_default", "T");
			addr.add(a);
		}
		client.add("address", addr);
		item.add("client", client);
		JsonObject set = new JsonObject();
		set.addProperty("plain_invoice", "T");
		set.addProperty("plain_invoice_point", PLAIN_INVOICE_POINT);
		set.addProperty("added_tax_invoice", "T");
		set.addProperty("added_tax_invoice_point", ADDED_TAX_INVOICE_POINT);
		set.addProperty("freight_set", "T");
		item.add("common_set", set);
		JsonObject goods = new JsonObject();
		JsonArray list = new JsonArray();
		double count = 0;
		for (JsonObject c : lines) {
			JsonObject g = goods(st, c);
			JsonObject price = priceOf(g, str(c, "price_id"));
			JsonObject row = null;
			for (JsonElement e : list) if (str(e.getAsJsonObject(), "goods_id").equals(str(g, "goods_id"))) row = e.getAsJsonObject();
			if (row == null) {
				row = new JsonObject();
				for (String f : new String[]{"goods_id", "goods_name", "goods_picture", "category_id", "brand_id"}) row.addProperty(f, str(g, f));
				row.addProperty("goods_type", "T".equals(str(g, "options")) ? "multi" : "single");
				row.add("option_data", new JsonArray());
				list.add(row);
			}
			JsonObject o = new JsonObject();
			o.addProperty("options_name", price == null ? "" : str(price, "options_name"));
			o.addProperty("number", str(c, "number"));
			o.addProperty("units", str(g, BuyerGoodsActions.unitsType(g, str(c, "units"))));
			o.addProperty("rate_number", trim(BuyerGoodsActions.rate(g, str(c, "units"))));
			String unit = price == null ? str(c, "price") : money(linePrice(g, price, c));
			o.addProperty("whole_price", unit);
			o.addProperty("discount_price", unit);
			row.getAsJsonArray("option_data").add(o);
			count += num(c, "number");
		}
		goods.addProperty("type_count", String.valueOf(list.size()));
		goods.addProperty("total_count", trim(count));
		goods.add("list", list);
		item.add("goods", goods);
		item.addProperty("total_price", money(goodsTotal(st, lines)));
		item.addProperty("sale_price", "0");
		item.addProperty("coupon", 0);
		item.addProperty("grant_coupon_id", -1);
		JsonArray coupons = new JsonArray();
		double total = goodsTotal(st, lines);
		for (JsonElement e : st.table("coupons")) {
			JsonObject c = e.getAsJsonObject(), row = new JsonObject();
			row.addProperty("grant_coupon_id", (int) num(c, "coupon_id"));
			row.addProperty("coupon_id", str(c, "coupon_id"));
			row.addProperty("coupon_name", str(c, "coupon_name"));
			row.addProperty("value", num(c, "value"));
			row.addProperty("limit_value", str(c, "limit_value"));
			row.addProperty("deploy_type", "all");
			row.addProperty("deploy_value", "");
			row.addProperty("start_date", str(c, "start_date"));
			row.addProperty("end_date", str(c, "end_date"));
			row.addProperty("explanation", str(c, "limit_value"));
			row.addProperty("is_ok", total >= couponLimit(c) ? "T" : "F");
			JsonArray site = new JsonArray();
			site.add("");
			site.add("");
			row.add("site_name", site);
			coupons.add(row);
		}
		item.add("coupon_list", coupons);
		JsonArray delivery = new JsonArray();
		delivery.add("送货上门");
		delivery.add("上门自取");
		item.add("delivery", delivery);
		item.addProperty("delivery_default", "送货上门");
		return item;
	}

	private static double couponLimit(JsonObject c) {
		String digits = str(c, "limit_value").replaceAll("[^0-9.]+", " ").trim();
		return digits.isEmpty() ? 0 : number(digits.split(" ")[0], 0);
	}

	private static double couponDeduct(Store st, String grantCouponId, double total) {
		if (empty(grantCouponId) || "0".equals(grantCouponId) || "-1".equals(grantCouponId)) return 0;
		JsonObject c = st.find("coupons", "coupon_id", grantCouponId);
		if (c == null) throw ApiServer.fail("101", "优惠券不存在");
		if (total < couponLimit(c)) throw ApiServer.fail("101", "未达到优惠券使用条件");
		return Math.min(num(c, "value"), total);
	}

	private static JsonObject freightSet(Store st) {
		JsonArray t = st.table("freight_set");
		return t.size() == 0 ? new JsonObject() : t.get(0).getAsJsonObject();
	}

	/** The set freight, none once the goods total reaches the free-freight amount. */
	private static double freight(Store st, double goodsTotal) {
		JsonObject set = freightSet(st);
		double free = num(set, "free");
		if (free > 0 && goodsTotal >= free) return 0;
		return num(set, "freight");
	}

	/**
	 * The goods of an order split by freight: freeGoods, those the freight set exempts (free_goods_ids:
	 * they carry no freight, and the valet order leaves their value out of the total it asks the
	 * freight for), and chargeGoods, the rest. The order's goods: goods_id (a comma list), else the
	 * lines of cart, else the buyer's chosen cart lines; with none of these, every goods.
	 */
	private static JsonObject freightFreeGoods(Store st, ApiServer.Call call) {
		List<String> ids = split(call.str("goods_id"));
		if (ids.isEmpty() && call.str("cart") != null)
			for (JsonElement e : parseArray(call.str("cart"))) ids.add(str(e.getAsJsonObject(), "goods_id"));
		if (ids.isEmpty() && "DingHuo".equals(call.c))
			for (JsonObject c : selected(st, call)) ids.add(str(c, "goods_id"));
		if (ids.isEmpty())
			for (JsonElement e : st.table("goods")) ids.add(str(e.getAsJsonObject(), "goods_id"));
		List<String> exempt = split(str(freightSet(st), "free_goods_ids"));
		JsonArray free = new JsonArray(), charge = new JsonArray();
		Set<String> seen = new HashSet<>();
		for (String id : ids) {
			JsonObject g = goods(st, id);
			if (g == null || !seen.add(id)) continue;
			JsonObject row = new JsonObject();
			for (java.util.Map.Entry<String, JsonElement> f : g.entrySet())
				if (f.getValue().isJsonPrimitive()) row.add(f.getKey(), f.getValue());
			(exempt.contains(id) ? free : charge).add(row);
		}
		JsonObject d = new JsonObject();
		d.add("freeGoods", free);
		d.add("chargeGoods", charge);
		return d;
	}

	private static JsonObject disabled() {
		JsonObject d = new JsonObject();
		d.addProperty("app_enable", "F");
		return d;
	}

	/** The goods of a promotion order (group buy): each must be in the promotion, at its own price. */
	private static List<JsonObject> promotionLines(Store st, ApiServer.Call call) {
		String pid = call.str("promotion_id");
		JsonObject p = pid == null ? null : st.find("promotions", "promotion_id", pid);
		if (p == null) throw ApiServer.fail("101", "活动不存在或已结束");
		List<JsonObject> lines = new ArrayList<>();
		for (JsonElement e : call.str("cart") == null ? new JsonArray() : parseArray(call.str("cart"))) {
			JsonObject l = e.getAsJsonObject();
			JsonObject g = goods(st, str(l, "goods_id"));
			if (g == null) throw ApiServer.fail("101", "商品不存在");
			if (!split(str(p, "goods_ids")).contains(str(g, "goods_id"))) throw ApiServer.fail("101", str(g, "goods_name") + "：不在活动中");
			if (num(l, "number") <= 0) throw ApiServer.fail("101", str(g, "goods_name") + "：数量不正确");
			JsonObject c = l.deepCopy();
			if (str(c, "price_id").isEmpty()) c.addProperty("price_id", str(g, "price_id"));
			JsonObject price = priceOf(g, str(c, "price_id"));
			c.addProperty("price", str(price == null ? g : price, "whole_price"));
			lines.add(c);
		}
		if (lines.isEmpty()) throw ApiServer.fail("101", "请选择要购买的商品");
		return lines;
	}

	private static Object submit(Store st, ApiServer.Call call, List<JsonObject> lines, String ordersType) {
		if (lines.isEmpty()) throw ApiServer.fail("101", "请选择要购买的商品");
		if (empty(call.str("address_id")) && empty(call.str("consignee_address"))) throw ApiServer.fail("101", "请选择收货地址");
		JsonObject cl = clientRow(st, call);
		JsonObject o = new JsonObject();
		String id = st.nextId("orders", "orders_id");
		o.addProperty("orders_id", id);
		o.addProperty("orders_num", "DH" + today() + String.format("%04d", Integer.parseInt(id) % 10000));
		o.addProperty("client_id", clientId(call));
		o.addProperty("client_name", str(cl, "client_name"));
		o.addProperty("orders_type", ordersType == null ? "" : ordersType);
		o.addProperty("status", AUDIT);
		o.addProperty("pay_status", UNPAID);
		o.addProperty("create_date", now());
		o.addProperty("delivery_date", call.str("delivery_date") == null ? "" : call.str("delivery_date"));
		o.addProperty("distrib_mode", call.str("distrib_mode") == null ? "" : call.str("distrib_mode"));
		for (String f : new String[]{"remark", "consignee", "consignee_contact", "consignee_phone", "consignee_address"})
			o.addProperty(f, call.str(f) == null ? "" : call.str(f));
		JsonObject a = call.str("address_id") == null ? null : st.find("addresses", "address_id", call.str("address_id"));   // the chosen address: its region and street
		if (a != null && clientId(call).equals(str(a, "client_id"))) {
			o.addProperty("city_id", str(a, "city_id"));
			o.addProperty("city_name", str(a, "address"));
			o.addProperty("address_detail", str(a, "address_detail"));
			o.addProperty("consignee_address", str(a, "address") + " " + str(a, "address_detail"));
		}
		JsonObject invoice = new JsonObject();
		invoice.addProperty("invoice_type", empty(call.str("invoice_type")) ? "F" : call.str("invoice_type"));
		for (String f : new String[]{"invoice_title", "invoice_content", "bank", "bank_account", "taxpayer_number", "register_address", "register_tel"})
			invoice.addProperty(f, call.str(f) == null ? "" : call.str(f));
		o.add("invoice", invoice);
		JsonArray goods = new JsonArray();
		double total = 0;
		int n = 0;
		for (JsonObject c : lines) {
			JsonObject g = goods(st, c);
			JsonObject price = g == null ? null : priceOf(g, str(c, "price_id"));
			if (g == null || price == null) throw ApiServer.fail("101", "商品已失效，请返回购物车");
			double number = num(c, "number");
			String unit = ordersType == null ? money(linePrice(g, price, c)) : str(c, "price");
			JsonObject l = new JsonObject();
			l.addProperty("orders_list_id", id + "-" + (++n));
			l.addProperty("goods_id", str(g, "goods_id"));
			l.addProperty("goods_name", str(g, "goods_name"));
			l.addProperty("goods_num", str(g, "goods_num"));
			l.addProperty("price_id", str(c, "price_id"));
			l.addProperty("options_id", str(c, "options_id").isEmpty() ? "0" : str(c, "options_id"));
			l.addProperty("options_name", str(price, "options_name"));
			l.addProperty("orders_number", trim(number));
			l.addProperty("orders_price", unit);
			l.addProperty("orders_units", str(g, BuyerGoodsActions.unitsType(g, str(c, "units"))));
			goods.add(l);
			total += number * number(unit, 0);
		}
		total = round(total);
		double freight = freight(st, total);
		double coupon = couponDeduct(st, call.str("grant_coupon_id"), total);
		double due = round(total + freight - coupon);
		o.add("goods", goods);
		o.addProperty("orders_total", money(total));
		o.addProperty("freight", money(freight));
		o.addProperty("coupon_price", money(coupon));
		o.addProperty("discount_total", money(due));
		o.addProperty("account_paid", money(0));
		o.addProperty("account_notpaid", money(due));
		o.addProperty("is_follow", "F");
		o.add("ships", new JsonArray());
		o.add("log_orders", new JsonArray());
		o.add("messages", new JsonArray());
		o.add("attachments", new JsonArray());
		log(o, "提交订单", call.str("remark"));
		st.table("orders").add(o);
		if (ordersType == null) for (JsonObject c : lines) st.table("cart").remove(c);
		JsonObject d = new JsonObject();
		d.addProperty("enough", true);
		d.addProperty("orders_num", str(o, "orders_num"));
		d.addProperty("orders_id", id);
		d.addProperty("discount_total", money(due));
		d.addProperty("delivery_date", str(o, "delivery_date"));
		d.addProperty("is_red", "F");
		d.addProperty("red_describle", "");
		JsonArray left = new JsonArray();
		for (JsonObject c : cartRows(st, call)) {
			if (c.has("package_id")) continue;
			JsonObject r = new JsonObject();
			for (String f : new String[]{"goods_id", "price_id", "options_id", "number", "units", "is_selected"}) r.addProperty(f, str(c, f));
			r.addProperty("whole_price", str(c, "price"));
			left.add(r);
		}
		d.add("cart", left);
		return d;
	}

	// ---------- orders ----------

	private static JsonObject order(Store st, ApiServer.Call call) {
		String id = call.str("orders_id");
		JsonObject o = id == null ? null : st.find("orders", "orders_id", id);
		if (o == null && call.str("orders_num") != null) o = st.find("orders", "orders_num", call.str("orders_num"));
		if (o == null || !clientId(call).equals(str(o, "client_id"))) throw ApiServer.fail("101", "订单不存在");
		return o;
	}

	/** The caller's orders matching the list filters (content, status, pay_status, dates), newest first. */
	private static List<JsonObject> filter(Store st, ApiServer.Call call, boolean unpaidOnly) {
		String content = call.str("content");
		String status = call.str("status"), pay = call.str("pay_status");
		String begin = date(call.str("begin_date")), end = date(call.str("end_date"));
		List<JsonObject> rows = new ArrayList<>();
		List<JsonObject> mine = st.where("orders", "client_id", clientId(call));
		for (int i = mine.size() - 1; i >= 0; i--) {
			JsonObject o = mine.get(i);
			if (unpaidOnly && (num(o, "account_notpaid") <= 0 || CANCELLED.equals(str(o, "status")))) continue;
			if (!empty(content) && !str(o, "orders_num").contains(content) && !hasGoodsNamed(o, content)) continue;
			if (!empty(status) && !status.equals(str(o, "status"))) continue;
			if (!empty(pay) && !pay.equals(str(o, "pay_status"))) continue;
			String day = str(o, "create_date").length() >= 10 ? str(o, "create_date").substring(0, 10) : str(o, "create_date");
			if (begin != null && day.compareTo(begin) < 0) continue;
			if (end != null && day.compareTo(end) > 0) continue;
			rows.add(o);
		}
		return rows;
	}

	private static boolean hasGoodsNamed(JsonObject o, String text) {
		for (JsonElement e : list(o, "goods")) if (str(e.getAsJsonObject(), "goods_name").contains(text)) return true;
		return false;
	}

	private static JsonObject page(List<JsonObject> hits, int pg, int step) {
		pg = Math.max(1, pg);
		step = Math.max(1, step);
		JsonArray rows = new JsonArray();
		for (int i = (pg - 1) * step; i < Math.min(hits.size(), pg * step); i++) {
			JsonObject o = hits.get(i), r = new JsonObject();
			for (String f : new String[]{"orders_id", "orders_num", "orders_type", "status", "pay_status", "discount_total",
					"account_notpaid", "create_date", "delivery_date"})
				r.addProperty(f, str(o, f));
			r.addProperty("is_pay", String.valueOf(num(o, "account_notpaid") > 0 && !CANCELLED.equals(str(o, "status"))));
			r.addProperty("goods_count", String.valueOf(list(o, "goods").size()));
			r.addProperty("is_show_cancel_time", "F");
			r.addProperty("is_red", false);
			r.addProperty("red_describle", "");
			rows.add(r);
		}
		JsonObject d = new JsonObject();
		d.addProperty("count", String.valueOf(hits.size()));
		d.addProperty("is_end", pg * step >= hits.size());
		d.add("list", rows);
		return d;
	}

	private static JsonObject combined(List<JsonObject> orders) {
		double due = 0;
		List<String> nums = new ArrayList<>();
		for (JsonObject o : orders) {
			due += num(o, "account_notpaid");
			nums.add(str(o, "orders_num"));
		}
		JsonObject p = new JsonObject();
		p.addProperty("oblig_count", String.valueOf(orders.size()));
		p.addProperty("account_notpaid", money(due));
		p.addProperty("orders_num", String.join(",", nums));
		p.addProperty("is_clicked", orders.size() > 1);
		JsonObject d = new JsonObject();
		d.add("payment", p);
		return d;
	}

	private static JsonObject detail(Store st, JsonObject o) {
		JsonObject d = new JsonObject();
		for (String f : new String[]{"orders_id", "orders_num", "orders_type", "status", "pay_status", "delivery_date", "discount_total",
				"create_date", "orders_total", "account_paid", "account_notpaid", "consignee", "consignee_contact", "consignee_phone",
				"consignee_address", "freight", "remark", "distrib_mode", "is_follow", "coupon_price"})
			d.addProperty(f, str(o, f));
		d.addProperty("goods_count", String.valueOf(list(o, "goods").size()));
		d.addProperty("shipscount", String.valueOf(list(o, "ships").size()));
		d.addProperty("attcount", String.valueOf(list(o, "attachments").size()));
		boolean receivable = false;
		for (JsonElement e : list(o, "ships")) receivable |= RECEIVE.equals(str(e.getAsJsonObject(), "status"));
		d.addProperty("is_ship", receivable ? "T" : "F");
		d.addProperty("can_return", canReturn(o) ? "T" : "F");
		d.addProperty("price_right", str(o, "discount_total"));
		d.addProperty("is_show_cancel_time", "F");
		d.addProperty("is_red", "F");
		d.addProperty("red_describle", "");
		// no invoice object for an order that needs none; an invoice carries the tax point of its type
		JsonObject invoice = o.has("invoice") ? o.getAsJsonObject("invoice") : new JsonObject();
		String point = invoicePoint(invoice);
		if (point != null) {
			JsonObject inv = new JsonObject();
			for (java.util.Map.Entry<String, JsonElement> e : invoice.entrySet()) inv.addProperty(e.getKey(), str(invoice, e.getKey()));
			inv.addProperty("invoice_tax", point);
			d.add("invoice", inv);
		}
		d.add("return_address", returnAddress(st));
		d.add("log_orders", list(o, "log_orders"));
		return d;
	}

	private static JsonArray goodsRows(Store st, JsonObject o) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : list(o, "goods")) rows.add(goodsRow(st, e.getAsJsonObject()));
		return rows;
	}

	/** An order line as the app's OrderList model reads it, with its goods under "goods". */
	private static JsonObject goodsRow(Store st, JsonObject line) {
		JsonObject r = new JsonObject();
		if (line == null) return r;
		for (String f : new String[]{"orders_list_id", "goods_id", "price_id", "options_id", "orders_number", "orders_price", "orders_units"})
			r.addProperty(f, str(line, f));
		r.addProperty("list_type", "goods");
		r.add("goods", goodsInfo(st, str(line, "goods_id"), str(line, "price_id"), str(line, "goods_name"), str(line, "options_name")));
		return r;
	}

	private static JsonObject goodsInfo(Store st, String goodsId, String priceId, String name, String optionsName) {
		JsonObject g = goods(st, goodsId);
		JsonObject r = new JsonObject();
		r.addProperty("goods_id", goodsId);
		r.addProperty("goods_name", g == null ? name : str(g, "goods_name"));
		r.addProperty("goods_num", g == null ? "" : str(g, "goods_num"));
		r.addProperty("goods_picture", g == null ? "" : str(g, "goods_picture"));
		r.addProperty("goods_model", g == null ? "" : str(g, "goods_model"));
		r.addProperty("options_name", optionsName);
		JsonArray multi = new JsonArray();   // the option of the line as the app reads it: each of multi_data names one
		if (!optionsName.isEmpty()) {
			JsonObject option = new JsonObject();
			option.addProperty("options_name", optionsName);
			multi.add(option);
		}
		r.add("multi_data", multi);
		r.addProperty("price_id", priceId);
		r.addProperty("base_units", g == null ? "" : str(g, "base_units"));
		r.addProperty("units", "base_units");
		r.addProperty("conversion_number", g == null || str(g, "conversion_number").isEmpty() ? "1" : str(g, "conversion_number"));
		return r;
	}

	/**
	 * The price of one unit of a cart line in its unit: the price the manager stored for that unit, else the step price
	 * of its number in base units times the unit's rate.
	 */
	static double linePrice(JsonObject g, JsonObject price, JsonObject c) {
		double rate = BuyerGoodsActions.rate(g, str(c, "units"));
		String own = BuyerGoodsActions.ownPrice(price, BuyerGoodsActions.unitsType(g, str(c, "units")));
		return !own.isEmpty() ? number(own, 0) : number(stepPrice(g, price, num(c, "number") * rate), 0) * rate;
	}

	private static JsonObject line(JsonObject o, String ordersListId) {
		for (JsonElement e : list(o, "goods")) if (str(e.getAsJsonObject(), "orders_list_id").equals(ordersListId)) return e.getAsJsonObject();
		return null;
	}

	private static JsonObject[] ship(Store st, ApiServer.Call call) {
		String shipsId = call.str("ships_id");
		for (JsonObject o : st.where("orders", "client_id", clientId(call)))
			for (JsonElement e : list(o, "ships"))
				if (str(e.getAsJsonObject(), "ships_id").equals(shipsId)) return new JsonObject[]{o, e.getAsJsonObject()};
		throw ApiServer.fail("101", "发货单不存在");
	}

	private static JsonObject shipLine(JsonObject ship, String shipsListId) {
		for (JsonElement e : list(ship, "goods")) if (str(e.getAsJsonObject(), "ships_list_id").equals(shipsListId)) return e.getAsJsonObject();
		return null;
	}

	private static JsonObject shipRow(JsonObject o, JsonObject ship) {
		JsonObject r = new JsonObject();
		for (String f : new String[]{"ships_id", "ships_num", "status", "ships_date", "logistics_id", "logistics_name", "express_num"})
			r.addProperty(f, str(ship, f));
		r.addProperty("logistics_code", str(ship, "logistics_id"));
		r.addProperty("orders_id", str(o, "orders_id"));
		r.addProperty("goods_count", String.valueOf(list(ship, "goods").size()));
		r.addProperty("partial_receipt_goods_feature_opened", "T");
		r.addProperty("ships_attachment_count", String.valueOf(list(ship, "attachments").size()));
		return r;
	}

	/** After a receipt: received when every shipment is received and nothing is left to ship. */
	private static JsonObject settle(JsonObject o, String what, String remark) {
		boolean allDone = true;
		for (JsonElement e : list(o, "ships")) if (!DONE.equals(str(e.getAsJsonObject(), "status"))) allDone = false;
		boolean allShipped = true;
		for (JsonElement g : list(o, "goods")) {
			double shipped = 0;
			for (JsonElement e : list(o, "ships"))
				for (JsonElement sg : list(e.getAsJsonObject(), "goods"))
					if (str(sg.getAsJsonObject(), "orders_list_id").equals(str(g.getAsJsonObject(), "orders_list_id"))) shipped += num(sg.getAsJsonObject(), "number");
			if (shipped < num(g.getAsJsonObject(), "orders_number")) allShipped = false;
		}
		if (allDone && allShipped) o.addProperty("status", DONE);
		log(o, what, remark);
		return statusOf(o);
	}

	private static double received(JsonObject o, String ordersListId) {
		double n = 0;
		for (JsonElement e : list(o, "ships")) {
			if (!DONE.equals(str(e.getAsJsonObject(), "status"))) continue;
			for (JsonElement g : list(e.getAsJsonObject(), "goods")) {
				JsonObject sg = g.getAsJsonObject();
				if (!ordersListId.equals(str(sg, "orders_list_id"))) continue;
				n += sg.has("partial_receipt_number") && !str(sg, "partial_receipt_number").isEmpty() ? num(sg, "partial_receipt_number") : num(sg, "number");
			}
		}
		return n;
	}

	/** What is left to return of an order line, in the goods' base unit (the unit the 退货 pages name): received less returned. */
	private static double returnable(Store st, JsonObject o, JsonObject line) {
		return received(o, str(line, "orders_list_id")) * baseRate(st, line) - returned(st, o, str(line, "orders_list_id"));
	}

	/** How many base units one of an order line's unit is. */
	private static double baseRate(Store st, JsonObject line) {
		return BuyerGoodsActions.rate(goods(st, str(line, "goods_id")), str(line, "orders_units"));
	}

	/** Returned of an order line, in base units (a return's lines count them). */
	private static double returned(Store st, JsonObject o, String ordersListId) {
		double n = 0;
		for (JsonObject r : st.where("returns", "orders_id", str(o, "orders_id"))) {
			if (R_CANCELLED.equals(str(r, "status"))) continue;
			for (JsonElement e : list(r, "goods"))
				if (ordersListId.equals(str(e.getAsJsonObject(), "orders_list_id"))) n += num(e.getAsJsonObject(), "returns_number");
		}
		return n;
	}

	/** Goods can go back once any shipment of the order has been received. */
	private static boolean canReturn(JsonObject o) {
		if (CANCELLED.equals(str(o, "status"))) return false;
		for (JsonElement e : list(o, "ships")) if (DONE.equals(str(e.getAsJsonObject(), "status"))) return true;
		return false;
	}

	private static JsonObject statusOf(JsonObject o) {
		JsonObject d = new JsonObject();
		d.addProperty("is_success", true);
		d.addProperty("orders_id", str(o, "orders_id"));
		d.addProperty("status", str(o, "status"));
		return d;
	}

	private static JsonObject nameValue(String name, String value) {
		JsonObject o = new JsonObject();
		o.addProperty("name", name);
		o.addProperty("value", value);
		return o;
	}

	private static JsonObject express(String time, String context) {
		JsonObject o = new JsonObject();
		o.addProperty("time", time);
		o.addProperty("context", context);
		return o;
	}

	// ---------- payment ----------

	/** The caller's unpaid orders named in orders_num (one number or several joined by commas). */
	private static List<JsonObject> payOrders(Store st, ApiServer.Call call) {
		List<JsonObject> rows = new ArrayList<>();
		for (String n : split(call.str("orders_num"))) {
			JsonObject o = st.find("orders", "orders_num", n);
			if (o == null || !clientId(call).equals(str(o, "client_id"))) throw ApiServer.fail("101", "订单不存在");
			if (CANCELLED.equals(str(o, "status"))) throw ApiServer.fail("101", "订单已取消");
			if (num(o, "account_notpaid") <= 0) throw ApiServer.fail("101", "订单已付清");
			rows.add(o);
		}
		if (rows.isEmpty()) throw ApiServer.fail("101", "请选择要付款的订单");
		return rows;
	}

	private static JsonObject payment(Store st, JsonObject o, double amount, String type, String status, ApiServer.Call call) {
		JsonObject p = new JsonObject();
		p.addProperty("payment_id", st.nextId("payments", "payment_id"));
		p.addProperty("orders_num", o == null ? "" : str(o, "orders_num"));
		p.addProperty("client_id", clientId(call));
		p.addProperty("amount", money(amount));
		p.addProperty("type_id", type);
		p.addProperty("status", status);
		p.addProperty("remark", call.str("remark") == null ? "" : call.str("remark"));
		p.addProperty("create_date", now());
		st.table("payments").add(p);
		return p;
	}

	/** A confirmed payment: the order's paid and unpaid amounts and pay status follow it. */
	private static void pay(Store st, JsonObject o, double amount, String type, String status, ApiServer.Call call) {
		payment(st, o, amount, type, status, call);
		double paid = round(num(o, "account_paid") + amount);
		double left = round(num(o, "discount_total") - paid);
		o.addProperty("account_paid", money(paid));
		o.addProperty("account_notpaid", money(Math.max(0, left)));
		o.addProperty("pay_status", left <= 0 ? PAID : PART_PAID);
		log(o, type, money(amount));
	}

	private static Object onlineResult(Store st, ApiServer.Call call, String ordersNum) {
		synchronized (st) {
			JsonObject d = new JsonObject();
			if (ordersNum != null && PAID_BY_TEST.remove(ordersNum)) {
				JsonObject o = st.find("orders", "orders_num", ordersNum);
				if (o != null) pay(st, o, num(o, "account_notpaid"), "快捷支付", "已确认", call);
				d.addProperty("is_success", "T");
			} else {
				d.addProperty("is_success", "F");
			}
			return d;
		}
	}

	private static double balance(Store st, String clientId) {
		JsonObject b = st.find("client_balance", "client_id", clientId);
		return b == null ? 0 : num(b, "balance");
	}

	private static void setBalance(Store st, String clientId, double value) {
		JsonObject b = st.find("client_balance", "client_id", clientId);
		if (b == null) {
			b = new JsonObject();
			b.addProperty("client_id", clientId);
			st.table("client_balance").add(b);
		}
		b.addProperty("balance", money(value));
	}

	private static JsonObject contentRef(String id, String table) {
		JsonObject c = new JsonObject();
		c.addProperty("content_id", id);
		c.addProperty("content_table", table);
		return c;
	}

	// ---------- returns ----------

	private static JsonObject returns(Store st, ApiServer.Call call) {
		JsonObject r = call.str("returns_id") == null ? null : st.find("returns", "returns_id", call.str("returns_id"));
		if (r == null || !clientId(call).equals(str(r, "client_id"))) throw ApiServer.fail("101", "退货单不存在");
		return r;
	}

	/** [order, line...]: each asked line must be on a received shipment and within what is left to return. */
	private static JsonObject[] checkReturn(Store st, ApiServer.Call call) {
		JsonArray asked = call.str("returnslist") == null ? new JsonArray() : parseArray(call.str("returnslist"));
		List<JsonObject> out = new ArrayList<>();
		JsonObject o = null;
		for (JsonElement e : asked) {
			JsonObject a = e.getAsJsonObject();
			double n = number(str(a, "returns_number"), -1);
			if (n <= 0) continue;
			JsonObject ord = st.find("orders", "orders_num", str(a, "orders_num"));
			if (ord == null || !clientId(call).equals(str(ord, "client_id"))) throw ApiServer.fail("101", "订单不存在");
			if (o != null && o != ord) throw ApiServer.fail("101", "一次只能退一个订单的商品");
			o = ord;
			if (!canReturn(o)) throw ApiServer.fail("101", "该订单当前状态不能退货");
			JsonObject l = line(o, str(a, "orders_list_id"));
			if (l == null) throw ApiServer.fail("101", "订单中没有该商品");
			double left = returnable(st, o, l);
			if (n > left) throw ApiServer.fail("101", str(l, "goods_name") + "：退货数量不能大于可退数量" + trim(Math.max(0, left)));
			JsonObject r = new JsonObject();
			r.addProperty("orders_list_id", str(l, "orders_list_id"));
			r.addProperty("goods_id", str(l, "goods_id"));
			r.addProperty("price_id", str(l, "price_id"));
			r.addProperty("options_id", str(l, "options_id"));
			r.addProperty("goods_name", str(l, "goods_name"));
			r.addProperty("options_name", str(l, "options_name"));
			r.addProperty("returns_number", trim(n));
			r.addProperty("returns_price", money(num(l, "orders_price") / baseRate(st, l)));
			out.add(r);
		}
		if (o == null) throw ApiServer.fail("101", "请填写退货数量");
		out.add(0, o);
		return out.toArray(new JsonObject[0]);
	}

	private static String sign(JsonObject[] checked) {
		StringBuilder b = new StringBuilder(str(checked[0], "orders_id"));
		for (int i = 1; i < checked.length; i++) b.append('|').append(str(checked[i], "orders_list_id")).append(':').append(str(checked[i], "returns_number"));
		return Integer.toHexString(b.toString().hashCode());
	}

	private static JsonObject returnAddress(Store st) {
		JsonArray t = st.table("return_address");
		JsonObject a = t.size() == 0 ? new JsonObject() : t.get(0).getAsJsonObject();
		JsonObject r = new JsonObject();
		for (String f : new String[]{"contact", "phone", "address"}) r.addProperty(f, str(a, f));
		return r;
	}

	private static void rlog(JsonObject r, String what, String remark) {
		JsonObject l = new JsonObject();
		l.addProperty("returns_id", str(r, "returns_id"));
		l.addProperty("operation", what);
		l.addProperty("operation_name", str(r, "client_name"));
		l.addProperty("remark", remark == null ? "" : remark);
		l.addProperty("create_date", now());
		list(r, "log_returns").add(l);
	}

	private static String rlogDate(JsonObject r, String what) {
		for (JsonElement e : list(r, "log_returns")) if (what.equals(str(e.getAsJsonObject(), "operation"))) return str(e.getAsJsonObject(), "create_date");
		return "";
	}

	// ---------- common ----------

	private static String clientId(ApiServer.Call call) {
		JsonObject a = call.account;
		return a != null && a.has("client_id") && !a.get("client_id").isJsonNull() ? a.get("client_id").getAsString() : "0";
	}

	private static JsonObject clientRow(Store st, ApiServer.Call call) {
		JsonObject c = st.find("clients", "client_id", clientId(call));
		if (c != null) return c;
		c = new JsonObject();
		c.addProperty("client_name", call.account == null ? "" : str(call.account, "accounts_name"));
		c.addProperty("mobile", call.account == null ? "" : str(call.account, "mobile"));
		return c;
	}

	private static JsonObject goods(Store st, String goodsId) {
		return goodsId == null ? null : st.find("goods", "goods_id", goodsId);
	}

	/** The goods of a cart line as the line's client buys it (its level price: BuyerGoodsActions.forClient). */
	private static JsonObject goods(Store st, JsonObject c) {
		return BuyerGoodsActions.forClient(st, str(c, "client_id"), goods(st, str(c, "goods_id")));
	}

	/** The tax point of an invoice of type P (plain) or Z (added tax); null for any other type, an order that needs none. */
	static String invoicePoint(JsonObject invoice) {
		String type = str(invoice, "invoice_type");
		return "P".equals(type) ? PLAIN_INVOICE_POINT : "Z".equals(type) ? ADDED_TAX_INVOICE_POINT : null;
	}

	/** The option row of that price id, or the goods itself for its own price id. */
	static JsonObject priceOf(JsonObject g, String priceId) {
		if (g == null || priceId == null) return null;
		if (priceId.equals(str(g, "price_id")) && !g.has("option_list")) return g;
		for (JsonElement e : list(g, "option_list")) if (priceId.equals(str(e.getAsJsonObject(), "price_id"))) return e.getAsJsonObject();
		return priceId.equals(str(g, "price_id")) ? g : null;
	}

	/** The unit price for that number: the step price whose range holds it, else whole_price. */
	private static String stepPrice(JsonObject g, JsonObject price, double number) {
		JsonArray steps = price.has("number_price") ? price.getAsJsonArray("number_price") : g.has("number_price") ? g.getAsJsonArray("number_price") : null;
		if (steps != null) {
			for (JsonElement e : steps) {
				JsonObject s = e.getAsJsonObject();
				double from = num(s, "start"), to = str(s, "end").isEmpty() ? Double.MAX_VALUE : num(s, "end");
				if (number >= from && number <= to) return str(s, "price");
			}
		}
		return str(price, "whole_price").isEmpty() ? str(g, "whole_price") : str(price, "whole_price");
	}

	private static void log(JsonObject o, String what, String remark) {
		JsonObject l = new JsonObject();
		l.addProperty("orders_id", str(o, "orders_id"));
		l.addProperty("operation", what);
		l.addProperty("operation_name", str(o, "client_name"));
		l.addProperty("remark", remark == null ? "" : remark);
		l.addProperty("create_date", now());
		list(o, "log_orders").add(l);
	}

	private static String logDate(JsonObject o, String what) {
		for (JsonElement e : list(o, "log_orders")) if (what.equals(str(e.getAsJsonObject(), "operation"))) return str(e.getAsJsonObject(), "create_date");
		return "提交订单".equals(what) ? str(o, "create_date") : "";   // an order logged without its submit was submitted when created
	}

	static JsonArray list(JsonObject o, String field) {
		if (o == null) return new JsonArray();
		if (!o.has(field) || !o.get(field).isJsonArray()) o.add(field, new JsonArray());
		return o.getAsJsonArray(field);
	}

	private static JsonArray parseArray(String json) {
		try {
			JsonElement e = new JsonParser().parse(json);
			return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
		} catch (RuntimeException ex) {
			throw ApiServer.fail("101", "数据格式不正确");
		}
	}

	private static List<String> split(String s) {
		List<String> out = new ArrayList<>();
		if (s == null) return out;
		for (String p : s.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
		return out;
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	private static String trimMoney(double v) {
		return money(v);
	}

	/** "2026-3-5" or "2026-03-05" as "2026-03-05"; null when absent or unreadable. */
	private static String date(String s) {
		if (empty(s)) return null;
		String[] p = s.trim().split("[-/ ]");
		if (p.length < 3) return null;
		try {
			return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}
}
