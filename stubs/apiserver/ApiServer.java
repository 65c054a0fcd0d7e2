package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's API server (api.php), which is not available here.
 * A local HTTP server (JDK com.sun.net.httpserver) that takes the form POSTs the app sends
 * (c = controller, a = action, val = JSON with skey and the call's fields) and answers
 * {"code","message","data"} from an in-memory {@link Store} loaded from data files.
 * Each part registers its actions in apiserver.&lt;Part&gt;Actions.register(ApiServer).
 */
public final class ApiServer {

	public interface Handler {
		/** Returns the "data" of the answer (JsonElement, Map, List, any Gson-serializable object, or null). */
		Object handle(Call call);
	}

	public static final class Call {
		public final String c, a;
		public final JsonObject val;
		/** The account the skey belongs to (null for open actions called without a valid skey). */
		public final JsonObject account;

		Call(String c, String a, JsonObject val, JsonObject account) {
			this.c = c;
			this.a = a;
			this.val = val;
			this.account = account;
		}

		/** The field as text, or null when absent/null. */
		public String str(String key) {
			JsonElement e = val.get(key);
			if (e == null || e.isJsonNull()) return null;
			return e.isJsonPrimitive() ? e.getAsString() : e.toString();
		}

		public int num(String key, int def) {
			String s = str(key);
			if (s == null || s.trim().isEmpty()) return def;
			try {
				return (int) Double.parseDouble(s.trim());
			} catch (NumberFormatException ex) {
				return def;
			}
		}
	}

	/** Thrown by a handler to answer with that code and message. */
	public static final class Failure extends RuntimeException {
		public final String code;

		Failure(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	public static RuntimeException fail(String code, String message) {
		return new Failure(code, message);
	}

	private static final String[] PARTS = {"StartActions", "BuyerGoodsActions", "BuyerOrderActions", "BuyerMeActions",
			"ManagerHomeActions", "ManagerGoodsActions", "ManagerOrderActions", "ManagerPlaceActions"};

	public final Store store;
	private final HttpServer http;
	private final Map<String, Handler> handlers = new HashMap<>();
	private final Map<String, Boolean> open = new HashMap<>();
	private final Gson gson = new GsonBuilder().serializeNulls().create();

	private ApiServer(HttpServer http, Store store) {
		this.http = http;
		this.store = store;
	}

	public static ApiServer start(int port, File... dataFiles) {
		try {
			Store store = new Store();
			for (File f : dataFiles) store.load(f);
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			final ApiServer s = new ApiServer(http, store);
			for (String part : PARTS) {
				Class<?> cls;
				try {
					cls = Class.forName("apiserver." + part);
				} catch (ClassNotFoundException e) {
					continue;
				}
				cls.getMethod("register", ApiServer.class).invoke(null, s);
			}
			http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
				@Override
				public void handle(HttpExchange ex) throws IOException {
					s.serve(ex);
				}
			});
			http.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "apiserver");
				t.setDaemon(true);
				return t;
			}));
			http.start();
			return s;
		} catch (Exception e) {
			throw new IllegalStateException("ApiServer failed to start", e);
		}
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/api.php";
	}

	public void stop() {
		http.stop(0);
	}

	/** Registers an action that needs a valid skey. */
	public void on(String c, String a, Handler h) {
		handlers.put(c + "/" + a, h);
		open.put(c + "/" + a, false);
	}

	/** The handler registered for an action (a test wraps it to change one answer). */
	public Handler handler(String c, String a) {
		return handlers.get(c + "/" + a);
	}

	/** Registers an action that needs no skey. */
	public void onOpen(String c, String a, Handler h) {
		handlers.put(c + "/" + a, h);
		open.put(c + "/" + a, true);
	}

	private void serve(HttpExchange ex) throws IOException {
		Map<String, String> form = new LinkedHashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		if (query != null) parseForm(query, form);
		byte[] body = readAll(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			parseMultipart(body, type, form);
		} else if (body.length > 0) {
			parseForm(new String(body, StandardCharsets.UTF_8), form);
		}
		String c = form.containsKey("c") ? form.get("c") : form.get("controller");
		String a = form.containsKey("a") ? form.get("a") : form.get("action");
		if (c == null && a == null && form.containsKey("")) a = form.get(""); // calls whose "c"/"a" keys are blanked in the app send only the action, under ""
		Map<String, Object> answer = answer(c, a, form.get("val"));
		boolean image = answer.get("data") instanceof byte[]; // an action answering an image (MyManager getQrcode)
		byte[] out = image ? (byte[]) answer.get("data") : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", image ? "image/png" : "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	Map<String, Object> answer(String c, String a, String valText) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("action_time", String.valueOf(System.currentTimeMillis() / 1000));
		try {
			JsonObject val = new JsonObject();
			if (valText != null && !valText.trim().isEmpty()) {
				JsonElement e = new JsonParser().parse(valText);
				if (e.isJsonObject()) val = e.getAsJsonObject();
			}
			String key = c + "/" + a;
			if (c == null && !handlers.containsKey(key)) {
				// the action alone: a buyer's (role client) call goes to DingHuo, a manager's to the others
				JsonElement sk0 = val.get("skey");
				JsonObject caller = sk0 == null || sk0.isJsonNull() ? null : store.account(sk0.getAsString());
				boolean buyer = caller == null || !caller.has("role") || "client".equals(caller.get("role").getAsString());
				for (String k : handlers.keySet())
					if (k.endsWith("/" + a) && (!handlers.containsKey(key) || buyer == k.startsWith("DingHuo/"))) key = k;
			}
			Handler h = handlers.get(key);
			if (h == null) throw fail("404", "无效的请求: " + key);
			JsonElement sk = val.get("skey");
			JsonObject account = sk == null || sk.isJsonNull() ? null : store.account(sk.getAsString());
			// a manager's addressSubmit (an order's 收货地址 page saves with it) changes that order's address
			if ("DingHuo/addressSubmit".equals(key) && "manager".equals(Fields.str(account, "role"))) h = handlers.get(key = "OrderManager/addressSubmit");
			if (account == null && !open.get(key)) throw fail("119", "登录已失效，请重新登录");
			Object data = h.handle(new Call(c, a, val, account));
			answer.put("code", "100");
			answer.put("message", "success");
			answer.put("data", data instanceof JsonElement || data instanceof byte[] ? data : gson.toJsonTree(data));
		} catch (Failure f) {
			answer.put("code", f.code);
			answer.put("message", f.getMessage());
			answer.put("data", new JsonObject());
		} catch (RuntimeException e) {
			answer.put("code", "500");
			answer.put("message", "服务器错误: " + e);
			answer.put("data", new JsonObject());
		}
		return answer;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
		return bo.toByteArray();
	}

	private static void parseForm(String s, Map<String, String> form) {
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) continue;
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			try {
				form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
			} catch (java.io.UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Reads the text fields of a multipart form (file parts are named by their field, content dropped). */
	private static void parseMultipart(byte[] body, String type, Map<String, String> form) {
		int bi = type.indexOf("boundary=");
		if (bi < 0) return;
		String boundary = "--" + type.substring(bi + 9).replace("\"", "").trim();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
			int he = part.indexOf("\r\n\r\n");
			if (he < 0) continue;
			String head = part.substring(0, he);
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
			if (!m.find()) continue;
			String value = part.substring(he + 4);
			if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
			if (head.contains("filename=")) {
				java.util.regex.Matcher fm = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
				value = fm.find() ? fm.group(1) : "";
			}
			form.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
	}

	/** Runs the server alone: java apiserver.ApiServer PORT data.json... */
	public static void main(String[] args) throws Exception {
		File[] files = new File[Math.max(0, args.length - 1)];
		for (int i = 1; i < args.length; i++) files[i - 1] = new File(args[i]);
		ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, files);
		System.out.println("ApiServer at " + s.url());
		Thread.currentThread().join();
	}
}
