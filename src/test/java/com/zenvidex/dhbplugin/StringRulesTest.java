/*
 * Checks the StringUtils rules on numbers, emptiness, stored stage prices and search text, running
 * under Robolectric with a plain Application instead of the app's own.
 */
package com.zenvidex.dhbplugin;

import android.app.Application;

import com.zenvidex.dhbplugin.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The text rules the cart quantities, stage prices and local searches rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringRulesTest {

	@Test
	public void onlyDecimalNumbersCountAsNumeric() {
		for (String s : new String[]{"12", "12.50", "-3", "0.0"}) {
			assertTrue(s, StringUtils.isNumeric(s));
		}
		// Rejects null, empty, a dangling or leading dot, exponents, grouping commas and Chinese
		// numerals.
		for (String s : new String[]{null, "", "abc", "1.", ".5", "1e3", "1,000", "三"}) {
			assertFalse(String.valueOf(s), StringUtils.isNumeric(s));
		}
		assertEquals(2.5, StringUtils.toDoubleOrZero("2.5"), 0);
		// A number followed by other text gives 0, not the leading 2.5.
		assertEquals(0, StringUtils.toDoubleOrZero("2.5件"), 0);
		assertTrue(StringUtils.containsChinese("2件"));
	}

	@Test
	public void emptinessRules() {
		assertTrue(StringUtils.isEmpty(""));
		// isEmpty counts only "", while isNullOrEmpty also counts blank text and the literal
		// "null"; "0" is not empty.
		assertFalse(StringUtils.isEmpty(" "));
		assertTrue(StringUtils.isNullOrEmpty(" "));
		assertTrue(StringUtils.isNullOrEmpty("null"));
		assertFalse(StringUtils.isNullOrEmpty("0"));
	}

	@Test
	public void stagePricesSurviveTheStringRoundTrip() throws IOException {
		List<String> prices = new ArrayList<String>(Arrays.asList("1-9:10.00", "10-:9.50"));
		String stored = StringUtils.serializeToString(prices);
		// Deserializing what serializeToString wrote gives an equal list, and toJson writes the
		// same text.
		assertEquals(prices, StringUtils.deserializeFromString(stored));
		assertEquals(stored, StringUtils.toJson(prices));
		assertNull(StringUtils.deserializeFromString(null));
		// text that serializeToString did not write is refused
		for (String bad : new String[]{"[{\"price\":\"1\"}]", "AAAA"}) {
			try {
				StringUtils.deserializeFromString(bad);
				// Reached only if no IOException was thrown for text the serializer did not write.
				fail(bad);
			} catch (IOException expected) {
			}
		}
	}

	@Test
	public void likeWildcardsAreEscaped() {
		// '/' is the escape character, so '%' and '_' each gain a '/', and a '/' is doubled.
		assertEquals("50/%/_off", StringUtils.escapeSqlLike("50%_off"));
		assertEquals("a//b", StringUtils.escapeSqlLike("a/b"));
		// Splits on runs of spaces and drops the outer blanks.
		assertEquals(Arrays.asList("红", "茶"), StringUtils.splitToList(" 红  茶 "));
		assertEquals("1,2", StringUtils.join(",", Arrays.asList("1", "2")));
	}
}
