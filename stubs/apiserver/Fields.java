package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The small JSON field readers and number formats that all the *Actions of the stand-in share. */
final class Fields {

	private Fields() {
	}

	/** The field as text ("" when the row or field is absent or null; arrays and objects as JSON). */
	static String str(JsonObject o, String f) {
		JsonElement e = o == null ? null : o.get(f);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** The field as a number (0 when absent or unreadable). */
	static double num(JsonObject o, String f) {
		return number(str(o, f), 0);
	}

	static double number(String s, double def) {
		try {
			return s == null || s.trim().isEmpty() ? def : Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** Whether stock is kept for the goods (inventory_control "N") and the stock row (the goods or an option) has none left. */
	static boolean soldOut(JsonObject goods, JsonObject stock) {
		return "N".equals(str(goods, "inventory_control")) && num(stock, "available_number") <= 0;
	}

	/** Two decimals, as the app shows amounts. */
	static String money(double v) {
		return String.format(java.util.Locale.US, "%.2f", Math.round(v * 100) / 100.0);
	}

	/** A count without ".0" when whole. */
	static String trim(double v) {
		return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
	}
}
