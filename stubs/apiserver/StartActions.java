package apiserver;

import static apiserver.Fields.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the API stand-in server (see {@link ApiServer}): the start of the app: guest key, log in,
 * trial, company choice, role switch, log out and the manager's system settings.
 * Tables: companies, accounts (one row per account and company; role "client" or "manager"),
 * manager_system_set (one row per company), login_log (written).
 */
public final class StartActions {

	private StartActions() {
	}

	public static void register(final ApiServer s) {
		final Store st = s.store;

		s.onOpen("DingHuo", "getGuestSkeyValue", call -> {
			JsonObject company = st.find("companies", "company_id", call.str("company_id"));
			if (company == null) throw ApiServer.fail("101", "公司不存在");
			if (!"T".equals(str(company, "guest_open"))) throw ApiServer.fail("101", "该公司未开放游客浏览");
			JsonObject guest = new JsonObject();
			guest.addProperty("role", "guest");
			guest.addProperty("company_id", str(company, "company_id"));
			guest.addProperty("company_name", str(company, "name"));
			JsonObject d = new JsonObject();
			d.addProperty("skey", st.issueKey(guest));
			d.addProperty("is_guest", "T");
			return d;
		});

		s.on("DingHuo", "saveLogLogin", call -> {
			JsonObject log = new JsonObject();
			log.addProperty("log_id", st.nextId("login_log", "log_id"));
			log.addProperty("accounts_id", str(call.account, "accounts_id"));
			log.addProperty("version", call.str("version"));
			log.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
			st.table("login_log").add(log);
			return null;
		});

		s.onOpen("DingHuo", "getSkeyValue", call -> {
			String name = call.str("accounts_name");
			String pass = call.str("accounts_pass");
			if (name == null || name.trim().isEmpty()) throw ApiServer.fail("101", "请输入账号");
			if (pass == null || pass.isEmpty()) throw ApiServer.fail("101", "请输入密码");
			List<JsonObject> rows = st.where("accounts", "accounts_name", name.trim());
			if (rows.isEmpty() || !pass.equals(str(rows.get(0), "accounts_pass"))) {
				throw ApiServer.fail("102", "账号或密码错误");
			}
			JsonObject account = rows.get(0);
			List<JsonObject> usable = new ArrayList<>();
			for (JsonObject r : rows) {
				JsonObject company = st.find("companies", "company_id", str(r, "company_id"));
				if (company != null && "T".equals(str(company, "is_login"))) usable.add(r);
			}
			if (usable.isEmpty()) throw ApiServer.fail("103", "该账号暂无可登录的公司");
			account = usable.get(0);
			boolean manager = "manager".equals(str(account, "role"));
			JsonObject d = new JsonObject();
			d.addProperty("skey", st.issueKey(account));
			d.addProperty("type", manager ? "M" : "C");
			d.addProperty("is_more", !manager && rows.size() > 1 ? "T" : "F");
			d.addProperty("company_id", str(account, "company_id"));
			d.addProperty("company_var", str(account, "company_id"));
			d.addProperty("accounts_name", str(account, "accounts_name"));
			d.addProperty("is_guest", "F");
			return d;
		});

		s.onOpen("DingHuo", "getAllCompanyInfo", call -> {
			JsonObject account = need(call);
			JsonArray list = new JsonArray();
			for (JsonObject r : st.where("accounts", "accounts_name", str(account, "accounts_name"))) {
				JsonObject company = st.find("companies", "company_id", str(r, "company_id"));
				if (company == null) continue;
				JsonObject item = new JsonObject();
				item.addProperty("company_id", str(company, "company_id"));
				item.addProperty("name", str(company, "name"));
				item.addProperty("logo_url", str(company, "logo_url"));
				item.addProperty("about", str(company, "about"));
				item.addProperty("is_login", str(company, "is_login"));
				item.addProperty("message", str(company, "message"));
				list.add(item);
			}
			JsonObject d = new JsonObject();
			d.add("company", list);
			return d;
		});

		s.onOpen("DingHuo", "chooseCompany", call -> {
			JsonObject account = need(call);
			String companyId = call.str("company_id");
			for (JsonObject r : st.where("accounts", "accounts_name", str(account, "accounts_name"))) {
				if (companyId != null && companyId.equals(str(r, "company_id"))) {
					JsonObject company = st.find("companies", "company_id", companyId);
					if (company == null || !"T".equals(str(company, "is_login"))) {
						throw ApiServer.fail("101", company == null ? "公司不存在" : str(company, "message"));
					}
					st.rebind(call.str("skey"), r);
					JsonObject d = new JsonObject();
					d.addProperty("is_success", true);
					d.addProperty("company_id", companyId);
					return d;
				}
			}
			throw ApiServer.fail("101", "您不是该公司的客户");
		});

		// The trial is a licence check: this stand-in has no trial accounts and always refuses it.
		s.onOpen("Manager", "getTiyanSkey", call -> {
			throw ApiServer.fail("101", "体验账号暂不可用");
		});

		s.on("DingHuo", "swapManager", call -> {
			String pass = call.str("accounts_pass");
			JsonObject manager = null;
			for (JsonObject r : st.where("accounts", "mobile", str(call.account, "mobile"))) {
				if ("manager".equals(str(r, "role")) && str(r, "company_id").equals(str(call.account, "company_id"))) manager = r;
			}
			if (manager == null) throw ApiServer.fail("101", "您没有管理员账号");
			if (pass == null || !pass.equals(str(manager, "accounts_pass"))) throw ApiServer.fail("102", "密码错误");
			JsonObject d = new JsonObject();
			d.addProperty("skey", st.issueKey(manager));
			d.addProperty("type", "M");
			d.addProperty("company_var", str(manager, "company_id"));
			return d;
		});

		s.on("DingHuo", "outLogin", call -> {
			st.dropKey(call.str("skey"));
			return null;
		});

		// Find password: the code "sent" to the phone is kept in table sms_codes (this stand-in sends nothing).
		s.onOpen("DingHuo", "retrievePassword", call -> {
			String mobile = call.str("accounts_mobile");
			if (mobile == null || st.where("accounts", "mobile", mobile).isEmpty()) throw ApiServer.fail("101", "该手机号未注册");
			String code = String.valueOf(1000 + new java.util.Random().nextInt(9000));
			JsonObject row = new JsonObject();
			row.addProperty("mobile", mobile);
			row.addProperty("code", code);
			row.addProperty("is_voice", call.str("is_voice"));
			st.table("sms_codes").add(row);
			JsonObject d = new JsonObject();
			d.addProperty("is_success", true);
			return d;
		});

		s.onOpen("DingHuo", "verificationCode", call -> {
			String mobile = call.str("accounts_mobile");
			String code = call.str("verification_code");
			boolean ok = false;
			for (JsonObject r : st.where("sms_codes", "mobile", mobile)) {
				if (code != null && code.equals(str(r, "code"))) ok = true;
			}
			if (!ok) throw ApiServer.fail("101", "验证码错误");
			JsonArray list = new JsonArray();
			for (JsonObject a : st.where("accounts", "mobile", mobile)) {
				JsonObject item = new JsonObject();
				item.addProperty("accounts_id", str(a, "accounts_id"));
				item.addProperty("accounts_name", str(a, "accounts_name"));
				item.addProperty("company_id", str(a, "company_id"));
				item.addProperty("company_name", str(a, "company_name"));
				item.addProperty("skey", st.issueKey(a));
				list.add(item);
			}
			JsonObject d = new JsonObject();
			d.addProperty("is_success", true);
			d.addProperty("count", list.size());
			d.add("accounts_list", list);
			return d;
		});

		s.onOpen("DingHuo", "setNewPassword", call -> {
			JsonObject account = call.account;
			if (account == null || !str(account, "accounts_id").equals(call.str("accounts_id"))) {
				throw ApiServer.fail("101", "验证已过期，请重新获取验证码");
			}
			String pass = call.str("accounts_pass");
			if (pass == null || pass.isEmpty()) throw ApiServer.fail("101", "请输入密码");
			for (JsonObject r : st.where("accounts", "accounts_name", str(account, "accounts_name"))) {
				r.addProperty("accounts_pass", pass);
			}
			st.dropKey(call.str("skey"));
			JsonObject d = new JsonObject();
			d.addProperty("is_success", true);
			return d;
		});

		s.on("Manager", "systemSet", call -> {
			JsonObject row = st.find("manager_system_set", "company_id", str(call.account, "company_id"));
			if (row == null) throw ApiServer.fail("101", "系统配置不存在");
			JsonObject d = row.deepCopy();
			d.addProperty("accounts_id", str(call.account, "accounts_id"));
			d.addProperty("company_id", str(call.account, "company_id"));
			JsonObject staff = st.find("staff", "accounts_id", str(call.account, "accounts_id"));
			d.addProperty("role", staff == null ? "" : str(staff, "rose"));   // the model reads "role" (getRose)
			d.addProperty("is_salesman", staff == null ? "F" : str(staff, "is_salesman"));
			// The licence check: like any licence server's stand-in, this one always reports the
			// account as expired (dialog of type expire, with its call-us and back buttons).
			d.add("dialog", new com.google.gson.JsonParser().parse("{\"dialog_type\":\"expire\",\"message\":{\"title\":\"账号已到期\","
					+ "\"content\":\"您的账号已到期，请联系客服续费：400-000-0000\",\"params\":\"400-000-0000\"},"
					+ "\"button\":[{\"type\":\"index\",\"name\":\"返回首页\",\"value\":\"\"},"
					+ "{\"type\":\"telephone\",\"name\":\"联系客服\",\"value\":\"400-000-0000\"}]}"));
			return d;
		});
	}

	private static JsonObject need(ApiServer.Call call) {
		if (call.account == null) throw ApiServer.fail("119", "登录已失效，请重新登录");
		return call.account;
	}

}
