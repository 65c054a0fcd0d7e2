/*
 * Turns a flat JSON object whose keys are decimal integers into an IntKeyedParams map of string
 * values, then converts that map into an IMMessage2 through ParamsConverter.toMessage.
 */
package com.netease.nimlib.migration;

import com.netease.nimlib.message.IMMessage2;
import com.netease.nimlib.message.ParamsConverter;
import com.netease.nimlib.protocol.model.params.IntKeyedParams;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonConfigParser {

	public static IMMessage2 parse(String jsonStr) {
		IntKeyedParams map = parseEntries(jsonStr);
		// Malformed JSON yields no message rather than an empty one.
		if (map == null) {
			return null;
		}
		return ParamsConverter.toMessage(map, false);
	}

	private static IntKeyedParams parseEntries(String jsonStr) {
		IntKeyedParams map;
		try {
			map = new IntKeyedParams();
			JSONObject jsonObj = new JSONObject(jsonStr);
			Iterator<?> keys = jsonObj.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				// Each value is stored in string form, so {"1":5,"2":"a"} gives 1 -> "5" and 2 ->
				// "a"; a non-numeric key throws NumberFormatException, which this catch does not
				// handle.
				int intKey = Integer.valueOf(key);
				map.put(intKey, String.valueOf(jsonObj.get(key)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}
}
