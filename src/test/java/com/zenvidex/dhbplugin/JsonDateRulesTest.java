/*
 * Pins how the plugin's JsonUtils, DateUtils2 and DatePicker helpers behave, under Robolectric
 * with a plain Application. Each test passes well-formed and malformed inputs and checks the value
 * returned. Bad input mostly gives null, zero or false; jsonToNestedMap on a flat value is the one
 * case expected to throw.
 */
package com.zenvidex.dhbplugin;

import android.app.Application;

import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.picker.DatePicker;
import com.zenvidex.dhbplugin.picker.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.GregorianCalendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The JSON and date rules the API answers and the list screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonDateRulesTest {

	/**
	 * This is the target type for fromJson, whose code and message fields are filled by name.
	 */
	public static class Answer {
		String code;
		String message;
	}

	@Test
	public void answersAreReadByKeyPath() {
		String json = "{\"code\":\"100\",\"data\":{\"count\":3,\"is_success\":true}}";
		// A key path walks nested objects; assertEquals boxes 3 as an Integer, so the value found
		// must be an Integer.
		assertEquals(3, JsonUtils.getJsonValue(json, "data", "count"));
		assertEquals("100", JsonUtils.getJsonString(json, "code"));
		// isSuccess is true when data holds is_success true, and false when it is absent.
		assertTrue(JsonUtils.isSuccess(json));
		assertFalse(JsonUtils.isSuccess("{\"data\":{}}"));
		// A missing key at the end of the path gives null.
		assertNull(JsonUtils.getJsonValue(json, "data", "missing"));
		Answer a = JsonUtils.fromJson("{\"code\":\"119\",\"message\":\"x\"}", Answer.class);
		assertEquals("119", a.code);
		// Malformed JSON gives null instead of an exception.
		assertNull(JsonUtils.fromJson("{not json", Answer.class));
	}

	@Test
	public void flatAndNestedMaps() {
		Map<String, String> m = JsonUtils.jsonToMap("{\"a\":\"1\",\"b\":2}");
		assertEquals("1", m.get("a"));
		// A number value comes back as its text, so b reads as "2".
		assertEquals("2", m.get("b"));
		Map<String, Map<String, String>> n = JsonUtils.jsonToNestedMap("{\"g1\":{\"stock\":\"5\"}}");
		assertEquals("5", n.get("g1").get("stock"));
		// mapToJson writes compact JSON with no spaces.
		assertEquals("{\"k\":\"v\"}", JsonUtils.mapToJson(java.util.Collections.singletonMap("k", "v")));
		try {
			JsonUtils.jsonToNestedMap("{\"g1\":\"flat\"}");
			// AssertionError is not a RuntimeException, so if nothing throws, the catch below
			// cannot swallow this failure.
			throw new AssertionError("a nested map needs an object under every key");
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void globalRightsFollowTheStoredPath() {
		Application app = RuntimeEnvironment.getApplication();
		// Before anything is stored, every right reads as false.
		assertFalse(JsonUtils.hasGlobalRight(app, "order", "add"));
		PreferenceUtils.putString(app, "global_right", "{\"order\":{\"add\":true,\"del\":false}}");
		assertTrue(JsonUtils.hasGlobalRight(app, "order", "add"));
		assertFalse(JsonUtils.hasGlobalRight(app, "order", "del"));
		// A key missing under order reads as false.
		assertFalse(JsonUtils.hasGlobalRight(app, "order", "edit"));
		// A null context gives false instead of an exception.
		assertFalse(JsonUtils.hasGlobalRight(null, "order", "add"));
	}

	@Test
	public void datesParseFormatAndCompare() {
		// The leap day parses and formats back unchanged.
		long millis = DateUtils2.parseMillis("2024-02-29 13:05:00", "yyyy-MM-dd HH:mm:ss");
		assertEquals("2024-02-29 13:05", DateUtils2.formatMillis(millis, "yyyy-MM-dd HH:mm"));
		// Text that does not fit the pattern gives 0 millis instead of an exception.
		assertEquals(0, DateUtils2.parseMillis("29/02/2024", "yyyy-MM-dd HH:mm:ss"));
		assertNull(DateUtils2.parseDate("soon", "yyyy-MM-dd"));
		assertEquals(1, DateUtils2.compareDates("2024-03-01", "2024-02-29"));
		assertEquals(-1, DateUtils2.compareDates("2024-02-28", "2024-02-29"));
		// A time after the date still compares equal to that same day.
		assertEquals(0, DateUtils2.compareDates("2024-02-29 23:00", "2024-02-29"));
		// An unparseable date compares as equal (0).
		assertEquals(0, DateUtils2.compareDates("bad", "2024-02-29"));
		// The strings are compared as numbers: 20240301 is at least 20240229.
		assertTrue(DateUtils2.isNumberAtLeast("20240301", "20240229"));
	}

	@Test
	public void februaryHasTheDaysOfTheYearChosenOnTheWheel() {
		DatePicker picker = new DatePicker(RuntimeEnvironment.getApplication());
		picker.checkRange = true;                                              // as the filter dialogs set it
		// The picker's first three children are its year, month and day wheels.
		WheelView years = (WheelView) picker.getChildAt(0), months = (WheelView) picker.getChildAt(1), days = (WheelView) picker.getChildAt(2);
		int leap = 0;                                                          // the wheel's first leap year
		while (!new GregorianCalendar().isLeapYear(Integer.parseInt(years.getAdapter().getItem(leap).replaceAll("\\D", "")))) leap++;
		years.setCurrentItem(leap);
		months.setCurrentItem(0);
		// Moving to January and then to February makes the day wheel recount, even if February was
		// already current.
		months.setCurrentItem(1);                                              // 2月
		// A leap-year February gives 29 days.
		assertEquals(29, days.getAdapter().getItemsCount());
	}
}
