package apiserver;

import static apiserver.Fields.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Part of the API stand-in server (see {@link ApiServer}): the buyer's Me and Message tabs: my info,
 * money account (payment records, rebates, sub-account balances), points, invites, messages and
 * feedback posts, invoices (FinanceInfo), receiving addresses and the region tree, personal info,
 * password change and the supplier's contacts.
 * Tables (stubs/data/buyer_me.json): finance_records, rebates, rebate_records, rebate_record_logs,
 * sub_clients, integral_records, invite_set, invited_clients, client_msg_system, client_msg_affiche,
 * client_msg_orders, client_msg_business, msg_posts, msg_post_items, addresses, city_info, invoices,
 * service_contacts, im_accounts; read from the other parts: clients, client_balance, staff,
 * accounts, red_packs, my_coupons; written: feedback, sms_codes.
 */
public final class BuyerMeActions {

	private BuyerMeActions() {
	}

	public static void register(final ApiServer s) {
		final Store st = s.store;

		// ---------- my info ----------
		s.on("DingHuo", "myInfo", call -> {
			String cid = clientId(call);
			JsonObject client = st.find("clients", "client_id", cid);
			double balance = balance(st, cid);
			double rebate = 0;
			for (JsonObject r : st.where("rebates", "client_id", cid)) rebate += num(r, "amount");
			double integral = 0;
			for (JsonObject r : st.where("integral_records", "client_id", cid)) {
				integral += "1".equals(str(r, "data_type")) ? num(r, "amount") : -num(r, "amount");
			}
			boolean manager = managerOf(st, call.account) != null;
			JsonObject d = new JsonObject();
			d.addProperty("client_name", client == null ? str(call.account, "company_name") : str(client, "client_name"));
			d.addProperty("balance", money(balance));
			d.addProperty("rebate_amount", money(rebate));
			d.addProperty("total_balance", money(balance + rebate));
			d.addProperty("integral_surplus", String.valueOf((long) integral));
			d.addProperty("is_manager", manager ? "T" : "F");
			d.addProperty("is_show_swap", manager ? "T" : "F");
			d.addProperty("is_shansudai", "F");
			d.addProperty("is_quick", "F");
			d.addProperty("is_show_store", "F");
			d.addProperty("store_url", "");
			d.addProperty("store_remain_days", "");
			d.addProperty("store_remain_msg", "");
			d.addProperty("show_Invite", st.table("invite_set").size() > 0 ? "T" : "F");
			d.addProperty("red_count", String.valueOf(st.where("red_packs", "client_id", cid).size()));
			d.addProperty("coupon_count", String.valueOf(st.where("my_coupons", "client_id", cid).size()));
			return d;
		});

		// ---------- money account ----------
		s.on("DingHuo", "myFinancePayinfo", call -> {
			List<JsonObject> rows = newestFirst(st.where("finance_records", "client_id", clientId(call)), "create_date");
			rows = between(rows, "create_date", call.str("start_date"), call.str("end_date"));
			String status = call.str("status");
			if (!empty(status)) rows = keep(rows, "status", status);
			return page(rows, call, 20);
		});

		s.on("DingHuo", "myPayinfoContent", call -> {
			JsonObject d = own(st, "finance_records", "receipts_id", call.str("payment_id"), call, "付款记录不存在").deepCopy();
			d.add("resource", new JsonArray());
			return d;
		});

		s.on("DingHuo", "getFinanceRebateList", call -> {
			String model = empty(call.str("rebate_model")) ? "1" : call.str("rebate_model");
			List<JsonObject> rows = keep(st.where("rebates", "client_id", clientId(call)), "rebate_model", model);
			rows = between(newestFirst(rows, "pay_time"), "pay_time", call.str("start_date"), call.str("end_date"));
			return page(rows, call, 20);
		});

		s.on("DingHuo", "finance_ClientRebateCount", call -> {
			String model = empty(call.str("rebate_model")) ? "1" : call.str("rebate_model");
			String month = new SimpleDateFormat("yyyy-MM").format(new Date());
			double all = 0, thisMonth = 0;
			for (JsonObject r : keep(st.where("rebates", "client_id", clientId(call)), "rebate_model", model)) {
				all += num(r, "amount");
				if (str(r, "pay_time").startsWith(month)) thisMonth += num(r, "amount");
			}
			JsonObject d = new JsonObject();
			d.addProperty("all", money(all));
			d.addProperty("month", money(thisMonth));
			return d;
		});

		s.on("DingHuo", "getFinanceRebateContent", call -> {
			JsonObject r = own(st, "rebates", "finance_rebate_id", call.str("finance_rebate_id"), call, "返利明细不存在");
			return r.deepCopy();
		});

		s.on("DingHuo", "getRebateRecordContent", call -> {
			String id = call.str("rebate_record_id");
			JsonObject r = st.find("rebate_records", "rebate_record_id", id);
			if (r == null) r = st.find("rebate_records", "rebate_record_num", id);
			if (r == null || !clientId(call).equals(str(r, "client_id"))) throw ApiServer.fail("101", "返利记录不存在");
			return r.deepCopy();
		});

		s.on("DingHuo", "getRebateRecordLog", call -> {
			String id = call.str("rebate_record_id");
			JsonObject r = st.find("rebate_records", "rebate_record_id", id);
			if (r == null || !clientId(call).equals(str(r, "client_id"))) throw ApiServer.fail("101", "返利记录不存在");
			JsonArray list = new JsonArray();
			for (JsonObject l : newestFirst(st.where("rebate_record_logs", "rebate_record_id", id), "create_date")) list.add(l);
			return list;
		});

		s.on("DingHuo", "finance_SubClientBalance", call -> {
			JsonArray list = new JsonArray();
			for (JsonObject r : st.where("sub_clients", "client_id", clientId(call))) list.add(r);
			return list;
		});

		// ---------- points ----------
		s.on("IntegralManager", "getClientIntegralRecordList", call -> {
			List<JsonObject> rows = st.where("integral_records", "client_id", clientId(call));
			long surplus = 0;
			for (JsonObject r : rows) surplus += (long) ("1".equals(str(r, "data_type")) ? num(r, "amount") : -num(r, "amount"));
			JsonObject d = page(newestFirst(rows, "pay_time"), call, 10);
			d.addProperty("integral_surplus", String.valueOf(surplus));
			return d;
		});

		// ---------- invites ----------
		s.on("Coupon", "couponInvitation", call -> {
			JsonObject set = first(st, "invite_set");
			if (set == null) throw ApiServer.fail("101", "邀请有奖活动未开启");
			JsonObject d = set.deepCopy();
			JsonObject client = st.find("clients", "client_id", clientId(call));
			String code = client == null ? clientId(call) : str(client, "invite_code");
			d.addProperty("share_link", str(set, "share_link") + "?invite_code=" + code);
			d.addProperty("qrcode", str(d, "share_link"));   // what the face-to-face QR holds: the app draws the code of this text
			d.addProperty("total_reward", inviteReward(st, set, clientId(call)));
			return d;
		});

		s.on("Coupon", "couponReward", call -> {
			JsonObject set = first(st, "invite_set");
			List<JsonObject> invited = st.where("invited_clients", "inviter_client_id", clientId(call));
			JsonArray list = new JsonArray();
			int used = 0;
			for (JsonObject r : invited) {
				if ("T".equals(str(r, "used"))) used++;
				JsonObject item = new JsonObject();
				item.addProperty("client_name", str(r, "client_name"));
				item.addProperty("accounts_name", str(r, "accounts_name"));
				item.addProperty("create_date", str(r, "create_date"));
				list.add(item);
			}
			JsonObject d = new JsonObject();
			d.addProperty("invite_count", invited.size());
			d.addProperty("use_count", used);
			d.addProperty("total_reward", inviteReward(st, set, clientId(call)));
			d.add("client_list", list);
			return d;
		});

		// ---------- messages ----------
		s.on("DingHuo", "msgShowList", call -> {
			String cid = clientId(call);
			JsonArray arr = new JsonArray();
			arr.add(category("系统公告", "system", unread(st.table("client_msg_system")), latest(st.table("client_msg_system"), "document_title")));
			arr.add(category("订单消息", "order", 0, latest(listOf(st.where("client_msg_orders", "client_id", cid)), "content")));
			arr.add(category("业务消息", "activity", 0, latest(listOf(st.where("client_msg_business", "client_id", cid)), "content")));
			arr.add(category("留言咨询", "message", unread(listOf(st.where("msg_posts", "client_id", cid))), latest(listOf(st.where("msg_posts", "client_id", cid)), "content")));
			List<String> custom = new ArrayList<>();
			for (JsonElement e : st.table("client_msg_affiche")) {
				String tv = str(e.getAsJsonObject(), "title_value");
				if (!custom.contains(tv)) custom.add(tv);
			}
			for (String tv : custom) {
				JsonArray rows = listOf(st.where("client_msg_affiche", "title_value", tv));
				arr.add(category(str(rows.get(0).getAsJsonObject(), "title"), tv, unread(rows), latest(rows, "document_title")));
			}
			if (st.find("im_accounts", "client_id", cid) != null) arr.add(category("在线客服", "im", 0, ""));
			JsonObject d = new JsonObject();
			d.add("msgArray", arr);
			return d;
		});

		s.on("DingHuo", "msgSystemList", call -> {
			JsonObject d = new JsonObject();
			d.add("msgSystem", pageList(newestFirst(rows(st.table("client_msg_system")), "create_date"), call, 10));
			return d;
		});

		s.on("DingHuo", "msgAfficheList", call -> {
			JsonObject d = new JsonObject();
			d.add("msgAfficheList", pageList(newestFirst(st.where("client_msg_affiche", "title_value", call.str("title_value")), "create_date"), call, 10));
			return d;
		});

		s.on("DingHuo", "msgSystemContent", call -> {
			JsonObject r = st.find("client_msg_system", "sys_notice_id", call.str("sys_notice_id"));
			if (r == null) throw ApiServer.fail("101", "公告不存在");
			r.addProperty("is_view", "T");
			return r.deepCopy();
		});

		s.on("DingHuo", "msgAfficheContent", call -> {
			JsonObject r = st.find("client_msg_affiche", "affiche_notice_id", call.str("affiche_notice_id"));
			if (r == null) throw ApiServer.fail("101", "公告不存在");
			r.addProperty("is_view", "T");
			return r.deepCopy();
		});

		s.on("DingHuo", "msgOrdersList", call -> {
			JsonObject d = new JsonObject();
			d.add("msgOrders", pageList(newestFirst(st.where("client_msg_orders", "client_id", clientId(call)), "create_date"), call, 10));
			return d;
		});

		s.on("DingHuo", "msgBusinessList", call -> {
			JsonObject d = new JsonObject();
			d.add("msgOrders", pageList(newestFirst(st.where("client_msg_business", "client_id", clientId(call)), "create_date"), call, 10));
			return d;
		});

		// Feedback posts (留言): a post is a thread of messages between the buyer and the supplier.
		s.on("DingHuo", "msgPostList", call -> {
			JsonObject d = new JsonObject();
			d.add("msgPost", pageList(newestFirst(st.where("msg_posts", "client_id", clientId(call)), "create_date"), call, 10));
			return d;
		});

		s.on("DingHuo", "msgPostContent", call -> {
			JsonObject post = own(st, "msg_posts", "post_title_id", call.str("post_title_id"), call, "留言不存在");
			post.addProperty("is_view", "T");
			JsonArray list = new JsonArray();
			for (JsonObject r : st.where("msg_post_items", "post_title_id", str(post, "post_title_id"))) list.add(r);
			JsonObject d = new JsonObject();
			d.add("msgPostList", list);
			return d;
		});

		s.on("DingHuo", "msgPostSend", call -> {
			JsonObject post = own(st, "msg_posts", "post_title_id", call.str("post_title_id"), call, "留言不存在");
			String content = call.str("content");
			if (empty(content)) throw ApiServer.fail("101", "请输入留言内容");
			st.table("msg_post_items").add(item(str(post, "post_title_id"), content.trim()));
			JsonObject d = new JsonObject();
			d.addProperty("is_success", true);
			return d;
		});

		s.on("DingHuo", "msgPostSubmit", call -> {
			String content = call.str("content");
			if (empty(content)) throw ApiServer.fail("101", "请输入留言内容");
			JsonObject post = new JsonObject();
			post.addProperty("post_title_id", st.nextId("msg_posts", "post_title_id"));
			post.addProperty("client_id", clientId(call));
			post.addProperty("content", content.trim());
			post.addProperty("is_view", "T");
			post.addProperty("create_date", now());
			st.table("msg_posts").add(post);
			st.table("msg_post_items").add(item(str(post, "post_title_id"), content.trim()));
			JsonObject d = new JsonObject();
			d.addProperty("post_title_id", str(post, "post_title_id"));
			return d;
		});

		s.on("DingHuo", "feedBack", call -> {
			String value = call.str("feedback_value");
			if (empty(value)) throw ApiServer.fail("101", "请输入反馈内容");
			JsonObject row = new JsonObject();
			row.addProperty("feedback_id", st.nextId("feedback", "feedback_id"));
			row.addProperty("client_id", clientId(call));
			row.addProperty("feedback_value", value);
			row.addProperty("feedback_type", call.str("feedback_type"));
			row.addProperty("create_date", now());
			st.table("feedback").add(row);
			JsonObject d = new JsonObject();
			d.addProperty("feedback_id", str(row, "feedback_id"));
			d.addProperty("is_success", true);
			d.addProperty("content_id", str(row, "feedback_id"));
			return d;
		});

		// Chat accounts for the IM stand-in (which cannot log in: chat answers not available).
		s.on("Index", "getIMaccount", call -> {
			JsonObject r = st.find("im_accounts", "client_id", clientId(call));
			if (r == null) throw ApiServer.fail("101", "在线客服暂不可用");
			return r.deepCopy();
		});

		// ---------- invoices ----------
		s.on("FinanceInfo", "getList", call -> {
			String type = call.str("invoice_type");
			JsonArray list = new JsonArray();
			for (JsonObject r : st.where("invoices", "client_id", invoiceClient(st, call))) {
				if (empty(type) || "A".equals(type) || type.equals(str(r, "invoice_type"))) list.add(r);
			}
			JsonObject d = new JsonObject();
			d.add("list", list);
			return d;
		});

		s.on("FinanceInfo", "addOne", call -> {
			JsonObject r = new JsonObject();
			r.addProperty("invoice_id", st.nextId("invoices", "invoice_id"));
			r.addProperty("client_id", invoiceClient(st, call));
			fillInvoice(r, call);
			synchronized (st) {
				st.table("invoices").add(r);
				if ("1".equals(str(r, "invoice_default"))) onlyDefault(st, r);
			}
			JsonObject d = new JsonObject();
			d.addProperty("invoice_id", str(r, "invoice_id"));
			return d;
		});

		s.on("FinanceInfo", "updateOne", call -> {
			JsonObject r = invoice(st, call);
			fillInvoice(r, call);
			if ("1".equals(str(r, "invoice_default"))) onlyDefault(st, r);
			JsonObject d = new JsonObject();
			d.addProperty("invoice_id", str(r, "invoice_id"));
			return d;
		});

		s.on("FinanceInfo", "deleteOne", call -> {
			JsonObject r = invoice(st, call);
			synchronized (st) {
				st.table("invoices").remove(r);
			}
			JsonObject d = new JsonObject();
			d.addProperty("invoice_id", str(r, "invoice_id"));
			return d;
		});

		s.on("FinanceInfo", "updateDefault", call -> {
			JsonObject r = invoice(st, call);
			r.addProperty("invoice_default", "1");
			onlyDefault(st, r);
			JsonObject d = new JsonObject();
			d.addProperty("invoice_id", str(r, "invoice_id"));
			return d;
		});

		// ---------- addresses ----------
		s.on("DingHuo", "addressList", call -> {
			JsonArray list = new JsonArray();
			for (JsonObject r : st.where("addresses", "client_id", clientId(call))) list.add(r);
			JsonObject d = new JsonObject();
			d.add("address", list);
			return d;
		});

		// The form of a new address, filled from the buyer's own details.
		s.on("DingHuo", "addressAdd", call -> {
			JsonObject client = st.find("clients", "client_id", clientId(call));
			JsonObject d = new JsonObject();
			d.addProperty("consignee", str(client, "client_name"));
			d.addProperty("contact", str(client, "contact"));
			d.addProperty("phone", str(client, "mobile"));
			d.addProperty("address", "");
			d.addProperty("address_detail", "");
			d.addProperty("city_id", "");
			return d;
		});

		s.on("DingHuo", "addressSubmit", call -> {
			String cid = clientId(call);
			String id = call.str("address_id");
			JsonObject r;
			synchronized (st) {
				if (empty(id) || "0".equals(id)) {
					r = new JsonObject();
					r.addProperty("address_id", st.nextId("addresses", "address_id"));
					r.addProperty("client_id", cid);
					st.table("addresses").add(r);
				} else {
					r = own(st, "addresses", "address_id", id, call, "收货地址不存在");
					if ("T".equals(call.str("delete_flag"))) {
						st.table("addresses").remove(r);
						JsonObject d = new JsonObject();
						d.addProperty("address_id", id);
						return d;
					}
					// From the list: only the default changes.
					if ("T".equals(call.str("update_default"))) {
						for (JsonObject o : st.where("addresses", "client_id", cid)) o.addProperty("is_default", "F");
						r.addProperty("is_default", "T");
						JsonObject d = new JsonObject();
						d.addProperty("address_id", id);
						return d;
					}
				}
				for (String k : new String[]{"consignee", "contact", "phone", "address", "address_detail"}) {
					String v = call.str(k);
					if (empty(v)) {
						if (r.get("consignee") == null) st.table("addresses").remove(r);
						throw ApiServer.fail("101", "请完善收货地址信息");
					}
					r.addProperty(k, v.trim());
				}
				if (!empty(call.str("city_id"))) r.addProperty("city_id", call.str("city_id"));
				boolean makeDefault = "T".equals(call.str("is_default")) || st.where("addresses", "client_id", cid).size() == 1;
				if (makeDefault) {
					for (JsonObject o : st.where("addresses", "client_id", cid)) o.addProperty("is_default", "F");
				}
				r.addProperty("is_default", makeDefault ? "T" : "F");
			}
			JsonObject d = new JsonObject();
			d.addProperty("address_id", str(r, "address_id"));
			return d;
		});

		s.on("DingHuo", "addressCityInfo", call -> {
			JsonObject info = first(st, "city_info");
			if (info == null) throw ApiServer.fail("101", "地区数据不存在");
			return info.deepCopy();
		});

		// ---------- account ----------
		s.on("DingHuo", "myAccount", call -> {
			JsonObject client = client(st, call);
			JsonObject d = new JsonObject();
			d.addProperty("contact", str(client, "contact"));
			d.addProperty("phone", str(client, "phone"));
			d.addProperty("email", str(client, "email"));
			return d;
		});

		s.on("DingHuo", "myAccountSubmit", call -> {
			JsonObject client = client(st, call);
			for (String k : new String[]{"contact", "phone", "email"}) {
				if (empty(call.str(k))) throw ApiServer.fail("101", "请完善个人资料");
			}
			String email = call.str("email").trim();
			if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiServer.fail("101", "邮箱格式不正确");
			client.addProperty("contact", call.str("contact").trim());
			client.addProperty("phone", call.str("phone").trim());
			client.addProperty("email", email);
			JsonObject d = new JsonObject();
			d.addProperty("is_success", true);
			return d;
		});

		// The code "sent" to the account's phone is kept in table sms_codes (this stand-in sends nothing).
		s.on("DingHuo", "modifyPasswordCode", call -> {
			JsonObject row = new JsonObject();
			row.addProperty("mobile", str(call.account, "mobile"));
			row.addProperty("code", String.valueOf(1000 + new java.util.Random().nextInt(9000)));
			row.addProperty("purpose", "password");
			st.table("sms_codes").add(row);
			JsonObject d = new JsonObject();
			d.addProperty("is_success", true);
			return d;
		});

		s.on("DingHuo", "modifyPasswordSave", call -> {
			String pass = call.str("password");
			if (empty(pass) || !pass.matches("[a-zA-Z0-9_]{6,16}")) throw ApiServer.fail("101", "密码为6-16位字母、数字或下划线");
			if (!codeOk(st, str(call.account, "mobile"), call.str("verification_code"), "password")) {
				throw ApiServer.fail("101", "验证码错误");
			}
			for (JsonObject a : st.where("accounts", "accounts_name", str(call.account, "accounts_name"))) {
				a.addProperty("accounts_pass", pass);
			}
			JsonObject d = new JsonObject();
			d.addProperty("is_success", true);
			return d;
		});

		// Changing the login phone: the account password is checked, then a code goes to the new phone.
		s.on("DingHuo", "modifyVerificationCode", call -> {
			String mobile = call.str("accounts_mobile");
			if (empty(mobile) || !mobile.trim().matches("1\\d{10}")) throw ApiServer.fail("101", "请输入正确的手机号");
			if (!str(call.account, "accounts_pass").equals(call.str("accounts_pass"))) throw ApiServer.fail("102", "密码错误");
			if (!st.where("accounts", "accounts_name", mobile.trim()).isEmpty()) throw ApiServer.fail("101", "该手机号已被使用");
			JsonObject row = new JsonObject();
			row.addProperty("mobile", mobile.trim());
			row.addProperty("code", String.valueOf(1000 + new java.util.Random().nextInt(9000)));
			row.addProperty("purpose", "account");
			st.table("sms_codes").add(row);
			JsonObject d = new JsonObject();
			d.addProperty("is_success", true);
			return d;
		});

		s.on("DingHuo", "modifyConfirmCode", call -> {
			String mobile = call.str("accounts_mobile");
			if (empty(mobile) || !codeOk(st, mobile.trim(), call.str("verification_code"), "account")) {
				throw ApiServer.fail("101", "验证码错误");
			}
			for (JsonObject a : st.where("accounts", "accounts_name", str(call.account, "accounts_name"))) {
				a.addProperty("accounts_name", mobile.trim());
				a.addProperty("mobile", mobile.trim());
			}
			JsonObject d = new JsonObject();
			d.addProperty("is_success", true);
			d.addProperty("accounts_name", mobile.trim());
			return d;
		});

		s.on("DingHuo", "customServiceList", call -> {
			JsonArray staffList = new JsonArray();
			JsonObject client = st.find("clients", "client_id", clientId(call));
			JsonObject staff = client == null ? null : st.find("staff", "staff_id", str(client, "staff_id"));
			if (staff != null) staffList.add(contact(str(staff, "staff_name"), "电话", str(staff, "mobile")));
			JsonArray serviceList = new JsonArray();
			for (JsonObject r : st.where("service_contacts", "company_id", str(call.account, "company_id"))) {
				serviceList.add(contact(str(r, "service_name"), str(r, "service_type"), str(r, "service_number")));
			}
			JsonObject d = new JsonObject();
			d.add("staffList", staffList);
			d.add("serviceList", serviceList);
			return d;
		});
	}

	// ---------- helpers ----------

	private static String clientId(ApiServer.Call call) {
		String id = str(call.account, "client_id");
		return id.isEmpty() ? "0" : id;
	}

	private static JsonObject client(Store st, ApiServer.Call call) {
		JsonObject client = st.find("clients", "client_id", clientId(call));
		if (client == null) throw ApiServer.fail("101", "客户不存在");
		return client;
	}

	private static JsonObject managerOf(Store st, JsonObject account) {
		for (JsonObject r : st.where("accounts", "mobile", str(account, "mobile"))) {
			if ("manager".equals(str(r, "role")) && str(r, "company_id").equals(str(account, "company_id"))) return r;
		}
		return null;
	}

	private static double balance(Store st, String cid) {
		JsonObject b = st.find("client_balance", "client_id", cid);
		return b == null ? 0 : num(b, "balance");
	}

	/** The inviter's reward: your_money for each invited customer who has used the invite. */
	private static String inviteReward(Store st, JsonObject set, String cid) {
		int used = 0;
		for (JsonObject r : st.where("invited_clients", "inviter_client_id", cid)) if ("T".equals(str(r, "used"))) used++;
		return money(used * (set == null ? 0 : num(set, "your_money")));
	}

	/** A row of the table whose owner is the caller, else the message. */
	private static JsonObject own(Store st, String table, String field, String value, ApiServer.Call call, String missing) {
		JsonObject r = value == null ? null : st.find(table, field, value);
		if (r == null || !clientId(call).equals(str(r, "client_id"))) throw ApiServer.fail("101", missing);
		return r;
	}

	/** The buyer whose invoices are asked for: the caller itself, or (for a manager) the client_id sent. */
	private static String invoiceClient(Store st, ApiServer.Call call) {
		if ("manager".equals(str(call.account, "role"))) {
			String cid = call.str("client_id");
			if (empty(cid)) throw ApiServer.fail("101", "请选择客户");
			return cid;
		}
		return clientId(call);
	}

	private static JsonObject invoice(Store st, ApiServer.Call call) {
		String id = call.str("invoice_id");
		JsonObject r = id == null ? null : st.find("invoices", "invoice_id", id);
		if (r == null || !invoiceClient(st, call).equals(str(r, "client_id"))) throw ApiServer.fail("101", "发票信息不存在");
		return r;
	}

	/** Copies the sent invoice fields, with the checks of the invoice form: "P" needs a title, "Z" every field. */
	private static void fillInvoice(JsonObject r, ApiServer.Call call) {
		String type = call.str("invoice_type");
		if (!"P".equals(type) && !"Z".equals(type)) throw ApiServer.fail("101", "请选择发票类型");
		String[] need = "P".equals(type) ? new String[]{"invoice_title"}
				: new String[]{"invoice_title", "taxpayer_number", "bank", "bank_account", "register_address", "register_tel"};
		for (String k : need) {
			if (empty(call.str(k))) throw ApiServer.fail("101", "请完善发票信息");
		}
		r.addProperty("invoice_type", type);
		for (String k : new String[]{"invoice_title", "taxpayer_number", "bank", "bank_account", "register_address", "register_tel"}) {
			String v = call.str(k);
			r.addProperty(k, v == null ? "" : v.trim());
		}
		r.addProperty("invoice_default", "1".equals(call.str("invoice_default")) ? "1" : "0");
	}

	/** One default invoice per buyer and invoice type: r becomes it. */
	private static void onlyDefault(Store st, JsonObject r) {
		for (JsonObject o : st.where("invoices", "client_id", str(r, "client_id"))) {
			if (o != r && str(o, "invoice_type").equals(str(r, "invoice_type"))) o.addProperty("invoice_default", "0");
		}
	}

	private static boolean codeOk(Store st, String mobile, String code, String purpose) {
		if (empty(code)) return false;
		for (JsonObject r : st.where("sms_codes", "mobile", mobile)) {
			if (code.trim().equals(str(r, "code")) && purpose.equals(str(r, "purpose"))) return true;
		}
		return false;
	}

	private static JsonObject contact(String name, String type, String number) {
		JsonObject c = new JsonObject();
		c.addProperty("service_name", name);
		c.addProperty("service_type", type);
		c.addProperty("service_number", number);
		return c;
	}

	private static JsonObject category(String title, String value, int count, String content) {
		JsonObject c = new JsonObject();
		c.addProperty("title", title);
		c.addProperty("title_value", value);
		c.addProperty("count", String.valueOf(count));
		c.addProperty("content", content);
		return c;
	}

	private static JsonObject item(String postId, String content) {
		JsonObject i = new JsonObject();
		i.addProperty("post_title_id", postId);
		i.addProperty("content", content);
		i.addProperty("create_date", now());
		i.addProperty("is_manager", "F");
		return i;
	}

	private static int unread(JsonArray rows) {
		int n = 0;
		for (JsonElement e : rows) if ("F".equals(str(e.getAsJsonObject(), "is_view"))) n++;
		return n;
	}

	private static String latest(JsonArray rows, String field) {
		List<JsonObject> list = newestFirst(rows(rows), "create_date");
		return list.isEmpty() ? "" : str(list.get(0), field);
	}

	private static JsonArray listOf(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject r : rows) a.add(r);
		return a;
	}

	private static List<JsonObject> rows(JsonArray a) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : a) list.add(e.getAsJsonObject());
		return list;
	}

	private static JsonObject first(Store st, String table) {
		JsonArray a = st.table(table);
		return a.size() == 0 ? null : a.get(0).getAsJsonObject();
	}

	private static List<JsonObject> keep(List<JsonObject> rows, String field, String value) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject r : rows) if (value.equals(str(r, field))) out.add(r);
		return out;
	}

	/** Rows whose date field (yyyy-MM-dd...) lies between from and to (either may be empty). */
	private static List<JsonObject> between(List<JsonObject> rows, String field, String from, String to) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject r : rows) {
			String day = str(r, field).length() >= 10 ? str(r, field).substring(0, 10) : str(r, field);
			if (!empty(from) && day.compareTo(from) < 0) continue;
			if (!empty(to) && day.compareTo(to) > 0) continue;
			out.add(r);
		}
		return out;
	}

	private static List<JsonObject> newestFirst(List<JsonObject> rows, final String field) {
		List<JsonObject> out = new ArrayList<>(rows);
		Collections.sort(out, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return str(b, field).compareTo(str(a, field));
			}
		});
		return out;
	}

	/** The asked page (page from 1, step rows) of the rows, with their count and the page number. */
	private static JsonObject page(List<JsonObject> rows, ApiServer.Call call, int defStep) {
		JsonObject d = new JsonObject();
		d.addProperty("count", String.valueOf(rows.size()));
		d.addProperty("cpage", Math.max(1, call.num("page", 1)));
		d.add("list", pageList(rows, call, defStep));
		return d;
	}

	private static JsonArray pageList(List<JsonObject> rows, ApiServer.Call call, int defStep) {
		int step = Math.max(1, call.num("step", defStep));
		int pg = Math.max(1, call.num("page", 1));
		JsonArray list = new JsonArray();
		for (int i = (pg - 1) * step; i < Math.min(rows.size(), pg * step); i++) list.add(rows.get(i));
		return list;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

}
