package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The in-memory data of the API stand-in server (see {@link ApiServer}): tables of JSON rows,
 * loaded from data files (each a JSON object of table-name -> array of rows; several files are
 * merged table by table), plus the session keys issued at login.
 */
public final class Store {

	private final Map<String, JsonArray> tables = new HashMap<>();
	private final Map<String, JsonObject> sessions = new HashMap<>();

	public synchronized void load(File file) {
		try (Reader r = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
			JsonObject root = new JsonParser().parse(r).getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : root.entrySet()) {
				if (e.getValue().isJsonArray()) table(e.getKey()).addAll(e.getValue().getAsJsonArray());
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + file, e);
		}
	}

	/** The table of that name (created empty if absent). */
	public synchronized JsonArray table(String name) {
		JsonArray t = tables.get(name);
		if (t == null) {
			t = new JsonArray();
			tables.put(name, t);
		}
		return t;
	}

	/** The first row whose field has that value as text, or null. */
	public synchronized JsonObject find(String table, String field, String value) {
		List<JsonObject> rows = where(table, field, value);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** The rows whose field has that value as text. */
	public synchronized List<JsonObject> where(String table, String field, String value) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : table(table)) {
			if (!e.isJsonObject()) continue;
			JsonElement f = e.getAsJsonObject().get(field);
			String s = f == null || f.isJsonNull() ? null : f.isJsonPrimitive() ? f.getAsString() : f.toString();
			if (value == null ? s == null : value.equals(s)) rows.add(e.getAsJsonObject());
		}
		return rows;
	}

	/** One more than the largest numeric value of idField in the table. */
	public synchronized String nextId(String table, String idField) {
		long max = 0;
		for (JsonElement e : table(table)) {
			if (!e.isJsonObject()) continue;
			JsonElement f = e.getAsJsonObject().get(idField);
			try {
				if (f != null && !f.isJsonNull()) max = Math.max(max, Long.parseLong(f.getAsString()));
			} catch (NumberFormatException ignored) {
			}
		}
		return String.valueOf(max + 1);
	}

	/** Issues a new session key for the account. */
	public synchronized String issueKey(JsonObject account) {
		String key = UUID.randomUUID().toString().replace("-", "");
		sessions.put(key, account);
		return key;
	}

	/** The account the key was issued for, or null. */
	public synchronized JsonObject account(String skey) {
		return skey == null ? null : sessions.get(skey);
	}

	/** Points an issued key at another account row (e.g. the company the user chose). */
	public synchronized void rebind(String skey, JsonObject account) {
		if (sessions.containsKey(skey)) sessions.put(skey, account);
	}

	/** Ends the session of that key. */
	public synchronized void dropKey(String skey) {
		sessions.remove(skey);
	}
}
