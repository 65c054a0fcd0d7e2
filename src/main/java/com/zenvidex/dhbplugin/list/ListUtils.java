/*
 * Null-safe emptiness checks for lists; isEmpty delegates to isNullOrEmpty, so null counts as
 * empty.
 */
package com.zenvidex.dhbplugin.list;

import java.util.List;

/**
 * list 工具类
 */
public class ListUtils {
	
	

	public static boolean isNullOrEmpty(List<?> datas) {
		if (datas == null || datas.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isEmpty(List<?> datas) {
		return isNullOrEmpty(datas);
	}
}
