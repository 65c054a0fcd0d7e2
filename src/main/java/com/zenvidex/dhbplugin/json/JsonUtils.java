/*
 * Converts between JSON text, Gson trees, Java objects and string maps. Gson handles object
 * binding, while org.json handles key lookups and map output. The methods at the end are aliases
 * that delegate unchanged, and hasGlobalRight reads a JSON permission tree stored in preferences.
 */
package com.zenvidex.dhbplugin.json;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedHashTreeMap;
import com.google.gson.reflect.TypeToken;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	/**
	 * javabean转换为json字符串
	 * 
	 * @param src
	 * @return json字符串
	 */
	public static String toJson(Object src) {
			return new Gson().toJson(src);
	}

	public static Map<String, String> jsonToMap(String jsonStr) {
		if (jsonStr == null)
			return null;
		// The input must be a JSON object, or getAsJsonObject throws; for example,
		// {"a":"x","b":1,"c":{"d":2}} maps a to x, b to 1 and c to {"d":2}, because primitives
		// lose their quotes while objects and arrays keep their JSON text.
		JsonObject obj = new JsonParser().parse(jsonStr).getAsJsonObject();
		Map<String, String> resMap = new HashMap<String, String>();
		for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
			JsonElement value = entry.getValue();
			resMap.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
		}
		return resMap;
	}

	public static Map<String, Map<String, String>> jsonToNestedMap(String jsonStr) {
		if (jsonStr == null)
			return null;
		JsonObject model = new JsonParser().parse(jsonStr).getAsJsonObject();
		Map<String, Map<String, String>> map = new HashMap<String, Map<String, String>>();
		for (Map.Entry<String, JsonElement> entry : model.entrySet()) {
			// Each top-level value is serialized again and flattened one more level, so every
			// value must itself be an object.
			map.put(entry.getKey(), jsonToMap(entry.getValue().toString()));
		}
		return map;
	}

	public static <T> T fromJson(String json, Type typeOfT) {
		Gson localGson = new GsonBuilder().create();
		T obj = null;
		// Any parse or binding failure is logged and yields null instead of throwing.
		try {
			 obj = localGson.fromJson(json, typeOfT);
		} catch (Exception e) {
			Log.w("json2Object", e.toString());
		}
		return obj;
	}

	public static <T> T fromJsonAs(String json, Type typeOfT) {
		Gson localGson = new GsonBuilder().create();
		T obj = null;
		try {
			obj = localGson.fromJson(json, typeOfT);
		} catch (Exception e) {
			Log.w("json2Object", e.toString());
		}
		return obj;
	}

	public static JsonArray parseJsonElement(String jsonStr) {
		// Throws when the text is not a JSON array.
		return new JsonParser().parse(jsonStr).getAsJsonArray();
	}

	public static String mapToJson(Map<String, String> result) {
		return new JSONObject(result).toString();
	}

	public static String mapToJsonArray(Map<String, String> result) {
		// Wraps the single object in brackets, giving a one-element array.
		return "[" + mapToJson(result) + "]";
	}

	/*
	 * 判断是否成功
	 */
	public static boolean isSuccess(String json) {
		boolean isSuccess = false;
		try {
			// Expects a shape like {"data":{"is_success":true}}; a missing key, a non-boolean
			// value or bad JSON gives false.
			JSONObject jsonObject = new JSONObject(json);
			JSONObject data = jsonObject.getJSONObject("data");
			isSuccess = data.getBoolean("is_success");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	public static Object getJsonValue(String json, String... keys) {
		Object v = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			// At least one key is needed, and only the first two are used: one key reads a
			// top-level value, and two keys read a value inside the first key's object. A missing
			// key returns null.
			if (keys.length == 1) {
				v = jsonObject.get(keys[0]);
			} else {
				v = jsonObject.getJSONObject(keys[0]).get(keys[1]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return v;
	}

	public static String getJsonString(String json, String... keys) {
		Object v = getJsonValue(json, keys);
		return v != null ? v.toString() : null;
	}

	public static String toJsonSerializeNulls(Map<String, String> result) {
		// serializeNulls keeps map entries whose value is null, writing them as "key":null.
		Gson localGson = new GsonBuilder().serializeNulls().create();
		return localGson.toJson(result);
	}

	public static JsonObject toJsonObject(Object data) {
		Gson g = new Gson();
		// Throws unless data serializes to a JSON object, so lists and plain strings are rejected.
		return g.toJsonTree(data).getAsJsonObject();
	}

	@SuppressWarnings("unchecked")
	public static Map<String, String> parseStringMap(String json) {
		Gson g = new GsonBuilder().create();
		Type type = new TypeToken<LinkedHashTreeMap<String, String>>() {
		}.getType();
		return (Map<String, String>) g.fromJson(json, type);
	}

	public static <T> JsonArray toJsonArray(Object data) {
		Gson g = new Gson();
		// The data must serialize to a JSON array, such as a List, or getAsJsonArray throws.
		return g.toJsonTree(data, new TypeToken<List<T>>() {
		}.getType()).getAsJsonArray();
	}
	
	/**
	 * 检测全局权限
	 * @param context 上下文，为空时返回false
	 * @param path 权限在 global_right 中的逐级键名
	 * @return 找到的布尔值，找不到时为false
	 */
	public static boolean hasGlobalRight(Context context, String... path){
		if(context==null)
			return false;

		String info = PreferenceUtils.getPrefString(context, "global_right");
		if(StringUtils.isNullOrEmpty(info))
			return false;
		try {
			JSONObject jsonObject = new JSONObject(info);
			// Each key descends one level, and the first boolean met decides the result. For
			// example, with {"a":{"b":true}} the path a,b gives true, while the path a alone ends
			// on an object and gives false. A value that is neither a boolean nor an object fails
			// to parse as an object and also gives false.
			for (String s : path){
				Object o = jsonObject.opt(s);
				if(o==null)
					return false;
				if(o instanceof Boolean)
					return (Boolean)o;
				jsonObject = new JSONObject(o.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static <T> T parseObject(String json, Type typeOfT) {
		return fromJson(json, typeOfT);
	}

	public static String toJsonString(Object src) {
		return toJson(src);
	}

	public static Map<String, String> toMap(String jsonStr) {
		return jsonToMap(jsonStr);
	}

	public static Map<String, Map<String, String>> toNestedMap(String jsonStr) {
		return jsonToNestedMap(jsonStr);
	}

	public static Object getValue(String json, String... keys) {
		return getJsonValue(json, keys);
	}

	public static Object getNestedValue(String json, String... keys) {
		return getJsonValue(json, keys);
	}

	public static String getField(String json, String... keys) {
		return getJsonString(json, keys);
	}

	public static String getString(String json, String... keys) {
		return getJsonString(json, keys);
	}
}
