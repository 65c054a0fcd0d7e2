/*
 * Fixes the results of NumberUtils' formatting, decimal arithmetic and parsing, as plain JUnit
 * tests with no Android runtime. The arithmetic assertions use a delta of 0, so each result must
 * equal the written double exactly, which plain double arithmetic misses for cases such as 0.1 +
 * 0.2.
 */
package com.zenvidex.dhbplugin;

import com.zenvidex.dhbplugin.g.NumberUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Price and quantity formatting and the exact arithmetic the cart and order totals rest on.
 */
public class NumberRulesTest {

	@Test
	public void pricesAreShownWithTheConfiguredDecimals() {
		assertEquals("12.00", NumberUtils.format(12, 2));
		// The double nearest 2.005 lies just below it, so getting 2.01 shows the rounding works
		// from the decimal value.
		assertEquals("2.01", NumberUtils.formatPrice(2.005, 2));
		assertEquals("0.50", NumberUtils.formatDecimals(0.5, 2));
		assertEquals("7.25", NumberUtils.formatDecimalString("7.25", 2));
		// text that is not a number is left for the caller to show as it is
		assertEquals("abc", NumberUtils.formatDecimalString("abc", 2));
		try {
			// formatNumericString, unlike formatDecimalString, throws on the same text.
			NumberUtils.formatNumericString("abc", 2);
			fail("a non-numeric price string is refused");
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void quantitiesDropTrailingZeros() {
		assertEquals("3", NumberUtils.format(3.0));
		assertEquals("2.5", NumberUtils.formatDouble(2.50));
		// Zero prints as "0", with no trailing point.
		assertEquals("0", NumberUtils.formatNumber(0.0));
		assertEquals("3", NumberUtils.stripTrailingZero(3.0));
		assertEquals("1.25", NumberUtils.stripTrailingZero(1.25));
	}

	@Test
	public void totalsAreExactDecimals() {
		assertEquals(0.3, NumberUtils.add(0.1, 0.2), 0);
		assertEquals(0.1, NumberUtils.subtract(1.0, 0.9), 0);
		assertEquals(3.3, NumberUtils.multiply(1.1, 3), 0);
		// 10 / 3 is cut to two places: 3.33.
		assertEquals(3.33, NumberUtils.divide(10, 3, 2), 0);
		assertEquals(6.0, NumberUtils.sum(1.1, 2.2, 2.7), 0);
		assertEquals(1.0, NumberUtils.mod(7, 3), 0);
		// A remainder by zero gives 0, while divideScale below throws on a zero divisor.
		assertEquals(0.0, NumberUtils.remainder(5, 0), 0);
		// 7 goes down to the step multiple 6 and up to 9.
		assertEquals(6.0, NumberUtils.roundDownToStep(7, 3), 0);
		assertEquals(9.0, NumberUtils.roundUpToStep(7, 3), 0);
		try {
			NumberUtils.divideScale(1, 0, 2);
			fail("dividing by zero is refused");
		} catch (ArithmeticException expected) {
		}
	}

	@Test
	public void parsingTreatsNonNumbersAsZero() {
		assertEquals(12.5, NumberUtils.toDouble("12.5"), 0);
		assertEquals(-3.0, NumberUtils.parseDoubleOrZero("-3"), 0);
		assertEquals(0.0, NumberUtils.toDouble("abc"), 0);
		assertEquals(0.0, NumberUtils.toDouble(null), 0);
		// Two decimal points make the text not a number, so it parses as 0.
		assertEquals(0.0, NumberUtils.toDouble("1.2.3"), 0);
		// 7.9 becomes 7: the fraction is dropped, not rounded.
		assertEquals(7, (int) NumberUtils.toInteger("7.9"));
		assertEquals("3", NumberUtils.extractNumber("共3件商品"));
		// Text with no digits gives an empty string.
		assertEquals("", NumberUtils.extractNumber("无"));
	}

	@Test
	public void aNegativeNumberGetsAMinusWordBeforeItsChineseNumeral() {
		assertEquals("负五", NumberUtils.toChineseNumeral(-5));
		assertEquals("五", NumberUtils.toChineseNumeral(5));
	}
}
