/*
 * Emptiness check that accepts null: a null collection counts as empty.
 */
package com.zenvidex.dhbplugin.collection;

import java.util.Collection;

public class CollectionUtils {

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
}
