/*
 * Set-like operations on raw collections, using a HashMap built from the larger input for lookups.
 */
package rs.dhb.manager.common;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class CollectionUtils {

	private CollectionUtils() {
	}

	public static Collection symmetricDifference(Collection a, Collection b) {

		Collection difference = new LinkedList();

		Collection min = null;
		Collection max = null;

		if (a.size() < b.size()) {
			min = a;
			max = b;
		} else {
			min = b;
			max = a;
		}

		// Values mark presence: 1 means only in the larger input, 2 means also seen in the
		// smaller.
		Map elements = new HashMap(max.size());

		for (Object o : max) {
			elements.put(o, 1);
		}

		for (Object o : min) {
			if (elements.get(o) == null) {
				// Items only in the smaller input come first, in its order and with its
				// duplicates; larger-only items follow in hash order. For a=[1,2,3] and b=[2,4]
				// the result holds 4, then 1 and 3.
				difference.add(o);
			} else {
				elements.put(o, 2);
			}
		}

		for (Object o : elements.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			if ((Integer) entry.getValue() == 1) {
				difference.add(entry.getKey());
			}
		}

		return difference;
	}

	public static Collection intersection(Collection a, Collection b) {

		Collection intersection = new LinkedList();

		Collection min = null;
		Collection max = null;

		if (a.size() < b.size()) {
			min = a;
			max = b;
		} else {
			min = b;
			max = a;
		}

		Map elements = new HashMap(max.size());

		for (Object o : max) {
			elements.put(o, 1);
		}

		// The result keeps the smaller input's order and duplicates.
		for (Object o : min) {
			if (elements.get(o) != null) {
				intersection.add(o);
			}
		}

		return intersection;

	}

	public static Collection symmetricDifferenceSet(Collection a, Collection b) {
		// Wrapping in a HashSet drops duplicates.
		return new HashSet(symmetricDifference(a, b));
	}

}
