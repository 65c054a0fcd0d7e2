package apiserver;

import static apiserver.Fields.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the manager side of the app's API server (not available here): the home page and
 * its reports (Manager, HomeManager), customers (ClientManager), payments and finance records
 * (OrderManager pay actions, ZhongjinPayApi), the manager's own account, about, feedback and
 * printing (MyManager, DingHuo aboutInfo) and the notices (MsgManager).
 * Data: stubs/data/manager.json. Online payment always answers unpaid.
 */
public final class ManagerHomeActions {

	private ManagerHomeActions() {
	}

	public static void register(final ApiServer s) {
		final Store st = s.store;

		// ---------- home ----------
		s.on("Manager", "getPrivileges", call -> {
			String role = role(st, call);
			JsonArray buttons = new JsonArray();
			for (JsonElement e : st.table("home_buttons")) {
				JsonObject b = e.getAsJsonObject();
				if (allowed(b, role)) buttons.add(copy(b, "alias", "key", "param", "icon_url"));
			}
			JsonObject d = new JsonObject();
			d.add("hasPrivileCommonButtonList", buttons);
			return d;
		});
		s.on("HomeManager", "myCustomer", call -> {
			JsonObject staff = staff(st, call);
			String today = today();
			double pay = 0, orderMoney = 0, refund = 0;
			int orders = 0;
			for (JsonElement e : st.table("payments")) {
				JsonObject p = e.getAsJsonObject();
				if (str(p, "create_date").startsWith(today) && CONFIRMED.equals(str(p, "status"))) pay += num(p, "amount");
			}
			for (JsonElement e : st.table("orders")) {
				JsonObject o = e.getAsJsonObject();
				if (!str(o, "create_date").startsWith(today) || CANCELLED_ORDER.equals(str(o, "status"))) continue;
				orders++;
				orderMoney += num(o, "discount_total");
			}
			for (JsonElement e : st.table("returns")) {
				JsonObject r = e.getAsJsonObject();
				if (str(r, "create_date").startsWith(today)) refund += num(r, "discount_total");
			}
			int active = 0;
			for (JsonElement e : st.table("clients")) if ("T".equals(str(e.getAsJsonObject(), "status"))) active++;
			JsonObject d = new JsonObject();
			d.addProperty("role", role(st, call));
			d.addProperty("today_pay_money", money(pay));
			d.addProperty("today_order_money", money(orderMoney));
			d.addProperty("today_order_number", String.valueOf(orders));
			d.addProperty("active_customer", String.valueOf(active));
			d.addProperty("return_money", money(refund));
			d.addProperty("commission_by_month", staff == null ? "0.00" : str(staff, "commission_by_month"));
			d.addProperty("commission_by_total", staff == null ? "0.00" : str(staff, "commission_by_total"));
			return d;
		});
		s.on("HomeManager", "standbyEvents", call -> {
			int money = 0;
			for (JsonElement e : st.table("orders")) {   // the own orders with a payment waiting, as the list shows them
				JsonObject o = e.getAsJsonObject();
				if (str(o, "company_id").isEmpty() && ManagerOrderActions.hasPayment(st, o, PENDING)) money++;
			}
			JsonObject d = new JsonObject();
			d.add("pending_check_money", waiting(money, "settle_status", PENDING));
			d.add("pending_deliver", waiting(st.where("orders", "status", "待发货").size(), "status", "待发货"));
			d.add("pending_stock", waiting(st.where("orders", "status", "待出库").size(), "status", "待出库"));
			d.add("pending_check_order", waiting(st.where("orders", "status", "待审核").size(), "status", "待审核"));
			return d;
		});
		// reports: the chart points and rows per day/month/year, from the orders and payments
		ApiServer.Handler chart = call -> {
			String period = call.str("type") == null ? "day" : call.str("type");
			String key = "day".equals(period) ? "yyyy-MM-dd" : "month".equals(period) ? "yyyy-MM" : "yyyy";
			Map<String, double[]> sums = new LinkedHashMap<>();
			for (JsonElement e : st.table("orders")) {
				JsonObject o = e.getAsJsonObject();
				if (CANCELLED_ORDER.equals(str(o, "status"))) continue;
				String date = str(o, "create_date");
				if (date.length() < key.length()) continue;
				double[] v = sums.computeIfAbsent(date.substring(0, key.length()), k -> new double[2]);
				if ("ordersCount".equals(call.a)) {
					v[0]++;
				} else if ("clientStatistics".equals(call.a)) {
					v[0]++;
				} else {
					v[0] += num(o, "discount_total");
					if ("amountStatistics".equals(call.a)) v[1] += num(o, "account_paid");
				}
			}
			JsonArray points = new JsonArray(), second = new JsonArray(), rows = new JsonArray();
			double last = 0;
			for (Map.Entry<String, double[]> e : sums.entrySet()) {
				points.add(point(e.getKey(), e.getValue()[0]));
				second.add(point(e.getKey(), e.getValue()[1]));
				JsonObject r = new JsonObject();
				r.addProperty("date", e.getKey());
				r.addProperty("value", money(e.getValue()[0]));
				r.addProperty("percent", last == 0 ? "0%" : Math.round((e.getValue()[0] - last) * 100 / last) + "%");
				rows.add(r);
				last = e.getValue()[0];
			}
			JsonObject d = new JsonObject();
			d.addProperty("unit", "ordersCount".equals(call.a) || "clientStatistics".equals(call.a) ? "" : "元");
			if ("clientStatistics".equals(call.a) || "amountStatistics".equals(call.a)) {
				JsonArray both = new JsonArray();
				both.add(points);
				both.add(second);
				d.add("showPicture", both);
			} else {
				d.add("showPicture", points);
			}
			d.add("showData", rows);
			return d;
		};
		for (String a : new String[]{"ordersAmount", "clientStatistics", "amountStatistics", "ordersCount"}) s.on("HomeManager", a, chart);
		ApiServer.Handler ranking = call -> {
			String field = "clientRanking".equals(call.a) ? "client_id" : "staffRanking".equals(call.a) ? "staff_id"
					: "areaRanking".equals(call.a) ? "area_id" : "goods_id";
			Map<String, Double> sums = new LinkedHashMap<>();
			for (JsonElement e : st.table("orders")) {
				JsonObject o = e.getAsJsonObject();
				if (CANCELLED_ORDER.equals(str(o, "status"))) continue;
				if ("goods_id".equals(field)) {
					JsonElement goods = o.get("goods");
					if (goods != null && goods.isJsonArray()) for (JsonElement g : goods.getAsJsonArray()) {
						JsonObject line = g.getAsJsonObject();
						sums.merge(str(line, "goods_id"), num(line, "orders_number") * num(line, "orders_price"), Double::sum);
					}
					continue;
				}
				JsonObject client = st.find("clients", "client_id", str(o, "client_id"));
				String id = "client_id".equals(field) ? str(o, "client_id") : str(client, field);
				if (!id.isEmpty()) sums.merge(id, num(o, "discount_total"), Double::sum);
			}
			List<Map.Entry<String, Double>> list = new ArrayList<>(sums.entrySet());
			list.sort((x, y) -> Double.compare(y.getValue(), x.getValue()));
			JsonArray rows = new JsonArray(), points = new JsonArray();
			int n = 0;
			for (Map.Entry<String, Double> e : list) {
				n++;
				JsonObject r = new JsonObject();
				r.addProperty("rank_num", String.valueOf(n));
				r.addProperty("value_id", e.getKey());
				r.addProperty("value_name", nameOf(st, field, e.getKey()));
				r.addProperty("amount", money(e.getValue()));
				r.addProperty("change", "持平0");
				r.addProperty("self", "F");
				rows.add(r);
				points.add(point(String.valueOf(n), e.getValue()));
			}
			JsonObject d = new JsonObject();
			d.addProperty("unit", "元");
			d.add("showData", rows);
			d.add("showPicture", points);
			return d;
		};
		for (String a : new String[]{"clientRanking", "staffRanking", "areaRanking", "goodsRanking"}) s.on("HomeManager", a, ranking);

		// ---------- customers ----------
		s.on("ClientManager", "getClientContent", call -> {
			JsonObject c = client(st, call.str("base_client_id"));
			return detail(st, c);
		});
		s.on("ClientManager", "getClientDefault", call -> {
			JsonObject d = new JsonObject();
			d.addProperty("client_num", "KH" + st.nextId("clients", "client_id"));
			JsonObject type = first(st.table("client_types"));
			d.addProperty("type_id", type == null ? "" : str(type, "value"));
			d.addProperty("type_name", type == null ? "" : str(type, "name"));
			JsonObject area = first(st.table("areas"));
			d.addProperty("area_id", area == null ? "" : str(area, "area_id"));
			d.addProperty("area_name", area == null ? "" : str(area, "area_name"));
			d.addProperty("area_pnum", area == null ? "" : str(area, "area_pnum"));
			JsonObject staff = staff(st, call);
			d.addProperty("staff_id", staff == null ? "" : str(staff, "staff_id"));
			d.addProperty("staff_name", staff == null ? "" : str(staff, "staff_name"));
			return d;
		});
		s.on("ClientManager", "getClientType", call -> wrap("type", nameValues(st.table("client_types"))));
		s.on("ClientManager", "getClearList", call -> wrap("clearing", nameValues(st.table("clearing"))));
		s.on("ClientManager", "getStaffList", call -> {
			JsonArray list = new JsonArray();
			for (JsonElement e : st.table("staff")) list.add(nv(str(e.getAsJsonObject(), "staff_name"), str(e.getAsJsonObject(), "staff_id")));
			return wrap("staff", list);
		});
		s.on("ClientManager", "getAreaInfo", call -> {
			JsonArray first = new JsonArray();
			JsonObject second = new JsonObject(), third = new JsonObject();
			for (JsonElement e : st.table("areas")) {
				JsonObject a = e.getAsJsonObject();
				String level = str(a, "level_num");
				if ("1".equals(level)) first.add(a);
				else {
					JsonObject to = "2".equals(level) ? second : third;
					if (!to.has(str(a, "parent_id"))) to.add(str(a, "parent_id"), new JsonArray());
					to.getAsJsonArray(str(a, "parent_id")).add(a);
				}
			}
			JsonObject d = new JsonObject();
			d.add("first_area", first);
			d.add("second_area", second);
			d.add("third_area", third);
			return d;
		});
		s.on("ClientManager", "addClient", call -> {
			checkClient(st, call, null);
			if (call.str("accounts_pass") != null && call.str("accounts_pass").trim().length() < 6)
				throw ApiServer.fail("101", "登录密码至少6位");
			JsonObject c = new JsonObject();
			String id = st.nextId("clients", "client_id");
			c.addProperty("client_id", id);
			c.addProperty("base_client_id", st.nextId("clients", "base_client_id"));
			c.addProperty("status", "T");
			c.addProperty("create_date", now());
			fill(c, call);
			c.addProperty("mobile", call.str("mobile"));
			c.addProperty("accounts_pass", call.str("accounts_pass") == null ? "" : call.str("accounts_pass"));
			c.addProperty("is_sms", call.str("is_sms"));
			st.table("clients").add(c);
			JsonObject d = new JsonObject();
			d.addProperty("client_id", id);
			return d;
		});
		s.on("ClientManager", "updateClient", call -> {
			JsonObject c = st.find("clients", "client_id", call.str("client_id"));
			if (c == null) throw ApiServer.fail("101", "客户不存在");
			checkClient(st, call, c);
			String status = call.str("status");
			if (!"T".equals(status) && !"F".equals(status) && !str(c, "status").equals(status))
				throw ApiServer.fail("101", "客户状态不正确");
			c.addProperty("status", status);
			fill(c, call);
			return ok();
		});
		s.on("ClientManager", "auditClient", call -> {
			JsonObject c = pending(st, call);
			checkClient(st, call, c);
			fill(c, call);
			c.addProperty("status", "T");
			return ok();
		});
		s.on("ClientManager", "auditFail", call -> {
			JsonObject c = pending(st, call);
			c.addProperty("status", "F");
			return ok();
		});
		s.on("ClientManager", "resetPwd", call -> {
			JsonObject c = client(st, call.str("base_client_id"));
			String pwd = call.str("accounts_pass");
			if (pwd == null || pwd.trim().length() < 6) throw ApiServer.fail("101", "登录密码至少6位");
			c.addProperty("accounts_pass", pwd.trim());
			return ok();
		});
		// invite: the counts and link of the manager's invite code, and its QR code as a PNG (a GET)
		s.on("MyManager", "getOtherInfo", call -> {
			JsonObject staff = staff(st, call);
			String code = staff == null ? "" : str(staff, "invite_code");
			int count = st.where("clients", "invite_code", code).size();
			JsonObject d = new JsonObject();
			d.addProperty("code", code);
			d.addProperty("registered_count", String.valueOf(count));
			d.addProperty("registered_url", inviteUrl(code));
			d.addProperty("picture", "");
			return d;
		});
		s.on("MyManager", "getQrcode", call -> {
			JsonObject staff = staff(st, call);
			return qrPng(inviteUrl(staff == null ? "" : str(staff, "invite_code")));
		});

		// the companies of the affiliate union (MChooseCompanyActivity)
		s.on("GoodsManager", "getCollaborateList", call -> {
			JsonArray list = new JsonArray();
			for (JsonElement e : st.table("union_companies")) {
				JsonObject c = e.getAsJsonObject();
				JsonObject r = new JsonObject();
				r.addProperty("collaborator_id", str(c, "company_id"));
				r.addProperty("collaborator_name", str(c, "company_name"));
				list.add(r);
			}
			return wrap("list", list);
		});

		// ---------- payments and finance ----------
		s.on("OrderManager", "paytypeList", call -> {
			JsonArray list = new JsonArray();
			for (JsonElement e : st.table("paytypes")) {
				JsonObject p = e.getAsJsonObject();
				if ("T".equals(str(p, "is_manager"))) list.add(p);
			}
			JsonObject d = new JsonObject();
			d.addProperty("money", 0);
			d.addProperty("partial_payment", "T");
			d.add("paytype", list);
			return d;
		});
		s.on("OrderManager", "offlineSubmit", call -> {
			double amount = number(call.str("amount"), 0);
			if (amount <= 0) throw ApiServer.fail("101", "请输入付款金额");
			if (call.str("bank_id") == null || call.str("bank_id").isEmpty()) throw ApiServer.fail("101", "请选择收款账户");
			JsonObject o = order(st, call.str("orders_num"));
			if (o != null && amount > num(o, "discount_total") - paid(st, str(o, "orders_num")) + 0.001)
				throw ApiServer.fail("101", "付款金额大于待付金额");
			JsonObject p = new JsonObject();
			p.addProperty("payment_id", st.nextId("payments", "payment_id"));
			p.addProperty("orders_num", call.str("orders_num") == null ? "" : call.str("orders_num"));
			p.addProperty("client_id", o == null ? "" : str(o, "client_id"));
			p.addProperty("amount", money(amount));
			p.addProperty("bank_id", call.str("bank_id"));
			p.addProperty("remark", call.str("remark") == null ? "" : call.str("remark"));
			p.addProperty("receipts_date", call.str("receipts_date"));
			p.addProperty("create_date", now());
			p.addProperty("type_id", "线下支付");
			p.addProperty("status", PENDING);
			p.addProperty("update_date", "");
			JsonObject bank = st.find("receipt_accounts", "bank_id", call.str("bank_id"));
			p.addProperty("bank_name", bank == null ? "" : str(bank, "bank_name"));
			p.addProperty("account_name", bank == null ? "" : str(bank, "account_name"));
			p.addProperty("account_number", bank == null ? "" : str(bank, "account_number"));
			st.table("payments").add(p);
			JsonObject c = new JsonObject();
			c.addProperty("content_table", "payment");
			c.addProperty("content_id", str(p, "payment_id"));
			JsonArray content = new JsonArray();
			content.add(c);
			JsonObject d = new JsonObject();
			d.addProperty("is_success", true);
			d.add("content", content);
			d.addProperty("payment_id", str(p, "payment_id"));
			return d;
		});
		s.on("MyManager", "uploadAttachment", call -> {
			JsonObject a = new JsonObject();
			a.addProperty("attachment_id", st.nextId("attachments", "attachment_id"));
			a.addProperty("content", call.str("content"));
			st.table("attachments").add(a);
			JsonObject d = a.deepCopy();
			d.addProperty("is_success", true);
			return d;
		});
		s.on("OrderManager", "getPayList", call -> {
			// the online payment is never made here: the list of payments made since stime stays empty
			JsonObject d = new JsonObject();
			d.addProperty("pay_order", "");
			d.add("list", new JsonArray());
			return d;
		});
		s.on("OrderManager", "ordersPayment", call -> {
			JsonArray list = new JsonArray();
			double paid = 0, pending = pending(st, call.str("orders_num"));
			for (JsonObject p : st.where("payments", "orders_num", call.str("orders_num"))) {
				list.add(payment(p));
				if (CONFIRMED.equals(str(p, "status"))) paid += num(p, "amount");
			}
			JsonObject o = order(st, call.str("orders_num"));
			double total = o == null ? 0 : num(o, "discount_total");
			JsonObject d = new JsonObject();
			d.add("list", list);
			d.addProperty("need_payment", total - paid - pending > 0.001);
			d.addProperty("discount_total", money(total));
			d.addProperty("account_paid", money(paid));
			d.addProperty("account_notpaid", money(Math.max(0, total - paid)));
			d.addProperty("pend_receipt_price", money(pending));
			return d;
		});
		ApiServer.Handler content = call -> payment(payment(st, call.str("payment_id")));
		s.on("OrderManager", "myFinanceContent", content);
		s.on("OrderManager", "ordersPaymentContent", content);
		s.on("OrderManager", "moneyOrdersReceipts", call -> {
			JsonObject p = payment(st, call.str("payment_id"));
			if (!PENDING.equals(str(p, "status"))) throw ApiServer.fail("101", "该收款已处理");
			p.addProperty("status", CONFIRMED);
			p.addProperty("update_date", now());
			JsonObject o = order(st, str(p, "orders_num"));
			if (o != null) {
				double paid = num(o, "account_paid") + num(p, "amount");
				double notPaid = Math.max(0, num(o, "discount_total") - paid);
				o.addProperty("account_paid", money(paid));
				o.addProperty("account_notpaid", money(notPaid));
				o.addProperty("pay_status", notPaid < 0.001 ? "已付款" : "部分付款");
			}
			return ok();
		});
		s.on("OrderManager", "cancelPayment", call -> {
			JsonObject p = payment(st, call.str("payment_id"));
			if (CANCELLED.equals(str(p, "status"))) throw ApiServer.fail("101", "该收款已作废");
			// a pending receipt is cancelled; a confirmed one is returned (with its reason)
			if (CONFIRMED.equals(str(p, "status")) && (call.str("remark") == null || call.str("remark").trim().isEmpty()))
				throw ApiServer.fail("101", "请填写退回原因");
			p.addProperty("status", CANCELLED);
			p.addProperty("update_date", now());
			if (call.str("remark") != null) p.addProperty("cancel_remark", call.str("remark"));
			return ok();
		});

		// ---------- my account ----------
		s.on("MyManager", "myInfo", call -> {
			JsonObject staff = need(staff(st, call));
			JsonObject d = new JsonObject();
			d.addProperty("invite_code", str(staff, "invite_code"));
			d.addProperty("accounts_name", str(staff, "accounts_name"));
			d.addProperty("company_name", str(staff, "company_name"));
			d.addProperty("is_show_swap", buyerOf(st, staff) == null ? "F" : "T");
			return d;
		});
		s.on("MyManager", "myAccount", call -> copy(need(staff(st, call)), "accounts_name", "staff_type", "staff_name", "title",
				"branch_name", "mobile", "qq", "email", "god_role"));
		s.on("MyManager", "saveMyAccount", call -> {
			JsonObject staff = need(staff(st, call));
			String name = call.str("name"), value = call.str("value") == null ? "" : call.str("value").trim();
			if (name == null || !java.util.Arrays.asList("staff_name", "title", "mobile", "qq", "email").contains(name))
				throw ApiServer.fail("101", "不能修改该项");
			if ("staff_name".equals(name) && value.isEmpty()) throw ApiServer.fail("101", "姓名不能为空");
			if ("mobile".equals(name) && !value.matches("1\\d{10}")) throw ApiServer.fail("101", "手机号格式不正确");
			if ("email".equals(name) && !value.isEmpty() && !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
				throw ApiServer.fail("101", "邮箱格式不正确");
			if ("qq".equals(name) && !value.isEmpty() && !value.matches("\\d{5,12}")) throw ApiServer.fail("101", "QQ号格式不正确");
			staff.addProperty(name, value);
			return ok();
		});
		s.on("MyManager", "modifyPwd", call -> {
			JsonObject acc = call.account;
			String field = acc.has("password") ? "password" : "accounts_pass";
			if (!str(acc, field).equals(call.str("old_pwd"))) throw ApiServer.fail("101", "原密码错误");
			String pwd = call.str("new_pwd");
			if (pwd == null || pwd.length() < 6) throw ApiServer.fail("101", "新密码至少6位");
			acc.addProperty(field, pwd);
			JsonObject d = new JsonObject();
			d.addProperty("is_success", true);
			return d;
		});
		s.on("MyManager", "swapClient", call -> {
			JsonObject buyer = buyerOf(st, need(staff(st, call)));
			if (buyer == null) throw ApiServer.fail("101", "没有可切换的订货账号");
			int companies = 0;
			for (JsonElement e : st.table("accounts")) {
				JsonObject a = e.getAsJsonObject();
				if (str(a, "role").equals(str(buyer, "role")) && str(a, "mobile").equals(str(buyer, "mobile"))) companies++;
			}
			JsonObject d = new JsonObject();
			d.addProperty("skey", st.issueKey(buyer));
			d.addProperty("is_more", companies > 1 ? "T" : "F");
			return d;
		});
		s.on("MyManager", "feedBack", call -> {
			String text = call.str("feedback_value");
			if (text == null || text.trim().isEmpty()) throw ApiServer.fail("101", "请输入反馈内容");
			JsonObject f = new JsonObject();
			f.addProperty("feedback_id", st.nextId("feedback", "feedback_id"));
			f.addProperty("feedback_value", text);
			f.addProperty("accounts_id", str(call.account, "accounts_id"));
			f.addProperty("create_date", now());
			st.table("feedback").add(f);
			JsonObject d = new JsonObject();
			d.addProperty("is_success", true);
			d.addProperty("content_id", str(f, "feedback_id"));
			return d;
		});
		s.on("DingHuo", "aboutInfo", call -> first(st.table("about")));
		s.on("MyManager", "shareContent", call -> first(st.table("about")));
		s.on("MyManager", "setPrintInfo", call -> {
			JsonObject set = printSet(st, call);
			JsonElement print = call.val.get("print");
			if (print != null && print.isJsonPrimitive()) print = new JsonParser().parse(print.getAsString());
			if (print != null && print.isJsonObject()) {
				JsonObject p = print.getAsJsonObject();
				for (String part : new String[]{"print_order", "head", "body", "bottom"}) if (p.has(part) && !p.get(part).isJsonNull()) set.add(part, p.get(part));
			}
			JsonObject d = new JsonObject();
			d.addProperty("is_success", true);
			d.add("print", set);
			return d;
		});
		s.on("MyManager", "showPrint", call -> {
			JsonObject set = printSet(st, call);
			JsonObject o = st.find("orders", "orders_id", call.str("orders_id"));
			StringBuilder text = new StringBuilder();
			for (String part : new String[]{"head", "body", "bottom"}) {
				for (JsonElement e : set.getAsJsonArray(part)) {
					JsonObject item = e.getAsJsonObject();
					if (!"T".equals(str(item, "is_selected"))) continue;
					// a settable item prints the text set for it, the others the order's field of that label
					String field = PRINT_FIELDS.get(str(item, "set_name"));
					String v = "T".equals(str(item, "is_setvalue")) ? str(item, "name_value") : o == null || field == null ? "" : str(o, field);
					text.append(str(item, "set_name")).append("：").append(v).append('\n');
				}
			}
			JsonObject d = new JsonObject();
			d.addProperty("print_title", o == null ? "销售单" : "销售单 " + str(o, "orders_num"));
			d.addProperty("print_info", text.toString());
			return d;
		});

		// ---------- messages ----------
		s.on("MsgManager", "msgShowList", call -> {
			JsonArray list = new JsonArray();
			list.add(category("system", "系统公告", st.table("msg_system")));
			// each kind of company notice is its own category (its title_value), opened as a custom list
			Map<String, JsonArray> kinds = new LinkedHashMap<>();
			for (JsonElement e : st.table("msg_affiche")) {
				String kind = str(e.getAsJsonObject(), "title_value");
				if (!kinds.containsKey(kind)) kinds.put(kind, new JsonArray());
				kinds.get(kind).add(e);
			}
			for (Map.Entry<String, JsonArray> k : kinds.entrySet())
				list.add(category(k.getKey(), str(k.getValue().get(0).getAsJsonObject(), "title"), k.getValue()));
			JsonObject d = new JsonObject();
			d.add("msgArray", list);
			return d;
		});
		s.on("MsgManager", "msgSystemList", call -> wrap("msgSystem", page(st.table("msg_system"), call)));
		s.on("MsgManager", "msgAfficheList", call -> {
			JsonArray rows = new JsonArray();
			for (JsonElement e : st.table("msg_affiche")) {
				String kind = call.str("title_value");
				if (kind == null || kind.equals(str(e.getAsJsonObject(), "title_value"))) rows.add(e);
			}
			return wrap("msgAfficheList", page(rows, call));
		});
		s.on("MsgManager", "msgSystemContent", call -> {
			JsonObject m = st.find("msg_system", "sys_notice_id", call.str("sys_notice_id"));
			if (m == null) throw ApiServer.fail("101", "消息不存在");
			m.addProperty("is_view", "T");
			return m;
		});
		s.on("MsgManager", "msgAfficheContent", call -> {
			JsonObject m = st.find("msg_affiche", "affiche_notice_id", call.str("affiche_notice_id"));
			if (m == null) throw ApiServer.fail("101", "消息不存在");
			m.addProperty("is_view", "T");
			return m;
		});
	}

	// ---------- helpers ----------

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static JsonObject ok() {
		JsonObject d = new JsonObject();
		d.addProperty("is_success", true);
		return d;
	}

	private static JsonObject first(JsonArray a) {
		return a.size() == 0 ? null : a.get(0).getAsJsonObject();
	}

	private static JsonObject copy(JsonObject from, String... fields) {
		JsonObject o = new JsonObject();
		for (String f : fields) o.addProperty(f, str(from, f));
		return o;
	}

	private static JsonObject wrap(String key, JsonElement value) {
		JsonObject d = new JsonObject();
		d.add(key, value);
		return d;
	}

	private static JsonObject nv(String name, String value) {
		JsonObject o = new JsonObject();
		o.addProperty("name", name);
		o.addProperty("value", value);
		return o;
	}

	private static JsonArray nameValues(JsonArray rows) {
		JsonArray list = new JsonArray();
		for (JsonElement e : rows) list.add(nv(str(e.getAsJsonObject(), "name"), str(e.getAsJsonObject(), "value")));
		return list;
	}

	/** The staff row of the calling account (table staff, by accounts_id). */
	private static JsonObject staff(Store st, ApiServer.Call call) {
		return call.account == null ? null : st.find("staff", "accounts_id", str(call.account, "accounts_id"));
	}

	private static JsonObject need(JsonObject staff) {
		if (staff == null) throw ApiServer.fail("101", "账号不存在");
		return staff;
	}

	private static String role(Store st, ApiServer.Call call) {
		JsonObject staff = staff(st, call);
		return staff == null ? "" : str(staff, "rose");
	}

	/** A button is shown to the roles its "roles" field lists (all roles when empty). */
	private static boolean allowed(JsonObject button, String role) {
		String roles = str(button, "roles");
		return roles.isEmpty() || java.util.Arrays.asList(roles.split(",")).contains(role);
	}

	private static JsonObject waiting(int count, String field, String value) {
		JsonObject param = new JsonObject();
		param.addProperty(field, value);
		JsonObject m = new JsonObject();
		m.addProperty("value", String.valueOf(count));
		m.add("param", param);
		return m;
	}

	private static JsonObject point(String x, double y) {
		JsonObject p = new JsonObject();
		p.addProperty("x", x);
		p.addProperty("y", money(y));
		return p;
	}

	private static String nameOf(Store st, String field, String id) {
		String table = "client_id".equals(field) ? "clients" : "staff_id".equals(field) ? "staff" : "area_id".equals(field) ? "areas" : null;
		String name = "client_id".equals(field) ? "client_name" : "staff_id".equals(field) ? "staff_name" : "area_name";
		JsonObject row = table == null ? null : st.find(table, field, id);
		return row == null ? id : str(row, name);
	}

	private static JsonObject client(Store st, String baseClientId) {
		JsonObject c = st.find("clients", "base_client_id", baseClientId);
		if (c == null) throw ApiServer.fail("101", "客户不存在");
		return c;
	}

	private static JsonObject pending(Store st, ApiServer.Call call) {
		JsonObject c = st.find("clients", "client_id", call.str("client_id"));
		if (c == null) throw ApiServer.fail("101", "客户不存在");
		if (!"audit".equals(str(c, "status"))) throw ApiServer.fail("101", "该客户不是待审核状态");
		return c;
	}

	private static final String[][] STATUS = {{"T", "已启用"}, {"F", "已停用"}, {"audit", "待审核"}, {"inactive", "待激活"}};

	private static JsonObject detail(Store st, JsonObject c) {
		JsonObject d = c.deepCopy();
		d.remove("accounts_pass");
		for (String[] sn : STATUS) if (sn[0].equals(str(c, "status"))) d.addProperty("status_name", sn[1]);
		JsonObject type = st.find("client_types", "value", str(c, "type_id"));
		d.addProperty("type_name", type == null ? "" : str(type, "name"));
		JsonObject area = st.find("areas", "area_id", str(c, "area_id"));
		d.addProperty("area_name", area == null ? "" : str(area, "area_name"));
		d.addProperty("area_pnum", area == null ? "" : str(area, "area_pnum"));
		JsonObject staff = st.find("staff", "staff_id", str(c, "staff_id"));
		d.addProperty("staff_name", staff == null ? "" : str(staff, "staff_name"));
		JsonObject clearing = st.find("clearing", "value", str(c, "clearing_form"));
		d.addProperty("clearing_name", clearing == null ? "" : str(clearing, "name"));
		if (!d.has("resetPassword")) d.addProperty("resetPassword", "T");
		return d;
	}

	/** The checks the customer form's fields pass on the server side (like validateInput in the app). */
	private static void checkClient(Store st, ApiServer.Call call, JsonObject self) {
		String mobile = self != null && call.str("mobile") == null ? str(self, "mobile") : call.str("mobile");
		if (mobile == null || !mobile.trim().matches("1\\d{10}")) throw ApiServer.fail("101", "请填写正确的登录账号(手机号)");
		if (call.str("client_name") == null || call.str("client_name").trim().isEmpty()) throw ApiServer.fail("101", "客户名称不能为空");
		String num = call.str("client_num");
		if (num == null || num.trim().isEmpty()) throw ApiServer.fail("101", "客户编号不能为空");
		for (JsonElement e : st.table("clients")) {
			JsonObject o = e.getAsJsonObject();
			if (o == self) continue;
			if (str(o, "mobile").equals(mobile.trim())) throw ApiServer.fail("101", "该登录账号已存在");
			if (str(o, "client_num").equals(num.trim())) throw ApiServer.fail("101", "该客户编号已存在");
		}
		if (st.find("client_types", "value", call.str("type_id")) == null) throw ApiServer.fail("101", "请选择客户类型");
		if (st.find("areas", "area_id", call.str("area_id")) == null) throw ApiServer.fail("101", "请选择归属地区");
		if (st.find("clearing", "value", call.str("clearing_form")) == null) throw ApiServer.fail("101", "请选择结算方式");
		String email = call.str("email");
		if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiServer.fail("101", "邮箱格式不正确");
	}

	private static void fill(JsonObject c, ApiServer.Call call) {
		for (String f : new String[]{"client_num", "client_name", "contact", "type_id", "area_id", "remark", "clearing_form", "phone",
				"email", "staff_id", "address", "city_id", "longitude", "latitude", "district_id"}) {
			String v = call.str(f);
			if (v != null) c.addProperty(f, v.trim());
			else if (!c.has(f)) c.addProperty(f, "");
		}
	}

	private static JsonObject order(Store st, String ordersNum) {
		return ordersNum == null || ordersNum.isEmpty() ? null : st.find("orders", "orders_num", ordersNum);
	}

	private static double paid(Store st, String ordersNum) {
		double sum = 0;
		for (JsonObject p : st.where("payments", "orders_num", ordersNum)) if (!CANCELLED.equals(str(p, "status"))) sum += num(p, "amount");
		return sum;
	}

	/** The amount of the order's payments waiting to be confirmed (its 待收款金额). */
	static double pending(Store st, String ordersNum) {
		double sum = 0;
		for (JsonObject p : st.where("payments", "orders_num", ordersNum)) if (PENDING.equals(str(p, "status"))) sum += num(p, "amount");
		return sum;
	}

	private static JsonObject payment(Store st, String id) {
		JsonObject p = st.find("payments", "payment_id", id);
		if (p == null) throw ApiServer.fail("101", "收款记录不存在");
		return p;
	}

	/** Payment states, as the app shows and compares them. */
	private static final String PENDING = "待确认", CONFIRMED = "已确认", CANCELLED = "已作废";
	/** The cancelled state of an order (table orders, see ManagerOrderActions). */
	private static final String CANCELLED_ORDER = "已取消";

	private static JsonObject payment(JsonObject p) {
		JsonObject o = p.deepCopy();
		if (!o.has("resource")) o.add("resource", new JsonArray());
		return o;
	}

	/** The buyer account (table accounts, role buyer) with the manager's mobile, if any. */
	private static JsonObject buyerOf(Store st, JsonObject staff) {
		for (JsonElement e : st.table("accounts")) {
			JsonObject a = e.getAsJsonObject();
			if (!"manager".equals(str(a, "role")) && !str(staff, "mobile").isEmpty() && str(staff, "mobile").equals(str(a, "mobile"))) return a;
		}
		return null;
	}

	private static JsonObject printSet(Store st, ApiServer.Call call) {
		String subject = call.str("subject") == null ? "" : call.str("subject");
		String who = call.account == null ? "" : str(call.account, "accounts_id");
		for (JsonElement e : st.table("print_settings")) {
			JsonObject p = e.getAsJsonObject();
			if (str(p, "accounts_id").equals(who) && str(p, "subject").equals(subject)) return p;
		}
		JsonObject template = first(st.table("print_template"));
		JsonObject p = template == null ? new JsonObject() : template.deepCopy();
		p.addProperty("accounts_id", who);
		p.addProperty("subject", subject);
		for (String part : new String[]{"head", "body", "bottom"}) if (!p.has(part)) p.add(part, new JsonArray());
		if (!p.has("print_order")) p.addProperty("print_order", "default");
		st.table("print_settings").add(p);
		return p;
	}

	/** The order field each print item label stands for. */
	private static final Map<String, String> PRINT_FIELDS = new LinkedHashMap<>();

	static {
		PRINT_FIELDS.put("订单号", "orders_num");
		PRINT_FIELDS.put("客户名称", "client_name");
		PRINT_FIELDS.put("下单时间", "create_date");
		PRINT_FIELDS.put("订单金额", "discount_total");
		PRINT_FIELDS.put("运费", "freight");
		PRINT_FIELDS.put("收货人", "consignee");
		PRINT_FIELDS.put("联系电话", "consignee_phone");
		PRINT_FIELDS.put("收货地址", "consignee_address");
		PRINT_FIELDS.put("备注", "remark");
	}

	private static JsonObject category(String value, String title, JsonArray rows) {
		int unread = 0;
		String last = "";
		for (JsonElement e : rows) {
			JsonObject m = e.getAsJsonObject();
			if (!"T".equals(str(m, "is_view"))) unread++;
			if (last.isEmpty()) last = str(m, "document_title");
		}
		JsonObject c = new JsonObject();
		c.addProperty("title", title);
		c.addProperty("title_value", value);
		c.addProperty("count", String.valueOf(unread));
		c.addProperty("content", last);
		return c;
	}

	private static JsonArray page(JsonArray rows, ApiServer.Call call) {
		int step = call.num("step", 10), page = call.num("page", 1);
		JsonArray out = new JsonArray();
		for (int i = (page - 1) * step; i < rows.size() && i < page * step; i++) {
			JsonObject m = rows.get(i).getAsJsonObject().deepCopy();
			m.remove("content");
			out.add(m);
		}
		return out;
	}

	private static String inviteUrl(String code) {
		return "http://127.0.0.1/register?invite_code=" + code;
	}

	/** The QR code of the text as PNG bytes (answered as an image). */
	private static byte[] qrPng(String text) {
		try {
			com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
					.encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
			java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(),
					java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
			for (int x = 0; x < m.getWidth(); x++)
				for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			javax.imageio.ImageIO.write(img, "png", out);
			return out.toByteArray();
		} catch (Exception e) {
			throw ApiServer.fail("500", "二维码生成失败");
		}
	}
}
