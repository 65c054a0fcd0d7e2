/*
 * Parses and edits URL query strings. parseParams splits the text after the last '?' into
 * key/value pairs. removeParam uses that map to look up a parameter's value, then cuts
 * "name=value" out of the URL.
 */
package com.zenvidex.dhbplugin.f;

import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Sort:URl参数相关方法类
 */
public class UrlQueryUtils {
	
	private static String extractQueryString(String url){
		String result = null;
		String[] urlArr;
		// Lowercasing here makes every key and value from parseParams lowercase. The loop keeps
		// the last piece, so "a?b?c" yields "c"; a URL with no '?' yields null.
		url = url.trim().toLowerCase();
		urlArr = url.split("[?]");
		if(url.length() > 1 && urlArr.length > 1){
			for (int i=1; i < urlArr.length; i++){
				result = urlArr[i];
			}
		}
		return result;
	}

	public static Map<String, String> parseParams(String url) {
		Map<String, String> mapRequest = new HashMap<String, String>();
		String[] paramsArr = null;
		String strRequest = extractQueryString(url);
		if(strRequest != null){
			paramsArr = strRequest.split("[&]");
			for (String strSplit : paramsArr) {
				String[] arrSplitEqual = strSplit.split("[=]");

				// 解析出键值
				if (arrSplitEqual.length > 1) {
					// A repeated key keeps its last value.
					mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
				} else {
					if (!"".equals(arrSplitEqual[0])) {
						// 只有参数没有值，值记为空字符串
						mapRequest.put(arrSplitEqual[0], "");
					}
				}
			}
		}
		return mapRequest;
	}
	
    public static String removeParam(String url, String param){
		if(!StringUtils.isNullOrEmpty(url) && !StringUtils.isNullOrEmpty(param) && url.contains(param)){
			Map<String, String> map = parseParams(url);
			if(map != null){
				String paramValue = map.get(param);
				if(url.contains("?" + param)){
					String repStr = "?" + param + "=" + paramValue;
					// Matching ignores case because paramValue came from the lowercased copy. A
					// lone parameter is removed together with its '?'; otherwise "?x=1&" becomes
					// "?", so "a?x=1&y=2" turns into "a?y=2".
					url = (map.size() == 1) ? url.replaceAll("(?iu)" + Pattern.quote(repStr), "") : url.replaceAll("(?iu)" + Pattern.quote(repStr + "&"), "?");
				}else if(url.contains("&" + param)){
					url = url.replaceAll("(?iu)" + Pattern.quote("&" + param + "=" + paramValue), "");
				}
			}
		}
		return url;
	}

}
