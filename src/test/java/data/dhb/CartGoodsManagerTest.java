/*
 * Exercises CartGoodsManager's static storage under Robolectric, with the Sugar database opened
 * before every test and terminated after it. Cart lines built by line() are written through
 * updateCartItem with one of the ACTION_ constants. They are read back by account plus price id or
 * goods id, as lists, counts, quantity strings or column maps. The last two tests use the same
 * database for offline categories, addresses and goods, including a search by part of a goods
 * name.
 */
package data.dhb;

import android.app.Application;

import com.orm.SugarContext;
import com.rs.dhb.base.app.AppHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import data.dhb.db.BaseCategory;
import data.dhb.db.BaseGoods;
import data.dhb.db.CommonAddress;
import data.dhb.db.SimpleCartItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The buyer's local cart: lines saved through Sugar per account and price, read back, counted and
 * changed by the add / set / subtract actions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CartGoodsManagerTest {

	/**
	 * Account id for most lines; a second account, "skey-other", shows that every read is filtered
	 * by account.
	 */
	private static final String ME = "skey-me";

	@Before
	public void openDatabase() {
		// Must run before any CartGoodsManager call, since every one of them reads or writes
		// through Sugar.
		SugarContext.init(RuntimeEnvironment.getApplication());
	}

	@After
	public void closeDatabase() {
		// Closes the Sugar context that openDatabase opened, so each test's init is paired with a
		// terminate.
		SugarContext.terminate();
	}

	/**
	 * Only account, goods id, price id and quantity vary between lines. Options "0", base units,
	 * price 12.50, selected "T" and submit "F" are the same on every line, so the map checks below
	 * can rely on them.
	 */
	private static SimpleCartItem line(String account, String goodsId, String priceId, String number) {
		SimpleCartItem item = new SimpleCartItem();
		item.setAccountId(account);
		item.setGoodsId(goodsId);
		item.setPriceId(priceId);
		item.setOptionsId("0");
		item.setNumber(number);
		item.setUnits("base_units");
		item.setWholePrice("12.50");
		item.setIsSelected("T");
		item.setIsSubmit("F");
		return item;
	}

	@Test
	public void linesOfTwoGoodsAreSavedAndReadBack() {
		// The other account's line reuses price id p1, so the "2" against "9" at the asserts shows
		// that a price id alone does not pick a line.
		CartGoodsManager.updateCartItem(line(ME, "g1", "p1", "2"), CartGoodsManager.ACTION_SET);
		CartGoodsManager.updateCartItem(line(ME, "g2", "p2", "1.5"), CartGoodsManager.ACTION_SET);
		CartGoodsManager.updateCartItem(line("skey-other", "g1", "p1", "9"), CartGoodsManager.ACTION_SET);

		List<SimpleCartItem> mine = CartGoodsManager.getCartItems(ME);
		assertEquals(2, mine.size());
		assertEquals("2", CartGoodsManager.getCartNumber("p1", ME));
		assertEquals("1.5", CartGoodsManager.getCartNumber("p2", ME));
		assertEquals("9", CartGoodsManager.getCartNumber("p1", "skey-other"));
		// Two of my lines with quantities 2 and 1.5 give 2, so this counts lines, not quantity.
		assertEquals(2, CartGoodsManager.countCartItems(ME));
		// The result is a String and counts g2's lines: "1" for one line, although that line holds
		// 1.5.
		assertEquals("1", CartGoodsManager.getCartLineCount("g2", ME));

		// Map keys are the column names (whole_price, units), and values come back as the strings
		// they were stored as.
		Map<String, String> first = CartGoodsManager.getCartItemMaps(ME).get(0);
		assertEquals("12.50", first.get("whole_price"));
		assertEquals("base_units", first.get("units"));
		// saved lines are not yet submitted, so all of mine are offered for submitting
		assertEquals(2, CartGoodsManager.getUnsubmittedCartMaps(ME).size());
	}

	@Test
	public void addSetAndSubtractChangeTheStoredLine() {
		// The stored quantity steps by one: ADD gives 1 and then 2, and SUBTRACT gives 1 and then
		// 0. The last SUBTRACT, passed "0.5", ends at 0, not 0.5, so the passed number is not
		// taken from the stored one.
		CartGoodsManager.updateCartItem(line(ME, "g1", "p1", "0"), CartGoodsManager.ACTION_ADD);
		assertEquals("1", CartGoodsManager.getCartNumber("p1", ME));
		CartGoodsManager.updateCartItem(line(ME, "g1", "p1", "1"), CartGoodsManager.ACTION_ADD);
		assertEquals("2", CartGoodsManager.getCartNumber("p1", ME));
		CartGoodsManager.updateCartItem(line(ME, "g1", "p1", "2"), CartGoodsManager.ACTION_SUBTRACT);
		assertEquals("1", CartGoodsManager.getCartNumber("p1", ME));
		CartGoodsManager.updateCartItem(line(ME, "g1", "p1", "0.5"), CartGoodsManager.ACTION_SUBTRACT);
		assertEquals("0", CartGoodsManager.getCartNumber("p1", ME));
		// a zero line stays stored but no longer counts
		assertEquals(0, CartGoodsManager.countCartItems(ME));
		// A goods whose only line is at zero reads "0" here, the same as the count above.
		assertEquals("0", CartGoodsManager.getCartLineCount("g1", ME));
		CartGoodsManager.updateCartItem(line(ME, "g1", "p1", "6"), CartGoodsManager.ACTION_SET);
		assertEquals("6", CartGoodsManager.getCartNumber("p1", ME));
		// SET on the zero line rewrote it to 6 and added no second line.
		assertEquals(1, CartGoodsManager.getCartItems(ME).size());
	}

	@Test
	public void anEmptyCartAndRefusedLines() {
		// An empty cart gives null from the map and number readers, but 0 from the count. A null
		// account gives null from getCartItems.
		assertNull(CartGoodsManager.getUnsubmittedCartMaps(ME));
		assertNull(CartGoodsManager.getCartItems(null));
		assertNull(CartGoodsManager.getCartNumber("p1", ME));
		assertEquals(0, CartGoodsManager.countCartItems(ME));

		// a new line is stored only with a numeric quantity above zero, and only with its account
		CartGoodsManager.updateCartItem(line(ME, "g1", "p1", "0"), CartGoodsManager.ACTION_SET);
		// A quantity that does not parse as a number is refused, as is the zero SET above and the
		// null account below.
		CartGoodsManager.updateCartItem(line(ME, "g2", "p2", "两箱"), CartGoodsManager.ACTION_SET);
		CartGoodsManager.updateCartItem(line(null, "g3", "p3", "3"), CartGoodsManager.ACTION_SET);
		// With a real account but no lines, getCartItems returns an empty list, not the null seen
		// for a null account.
		assertEquals(0, CartGoodsManager.getCartItems(ME).size());

		CartGoodsManager.updateCartItem(line(ME, "g1", "p1", "3"), CartGoodsManager.ACTION_SET);
		CartGoodsManager.removeCartItem(ME, "p1");
		// A removed line reads null, unlike a zero line, which reads "0".
		assertNull(CartGoodsManager.getCartNumber("p1", ME));
		CartGoodsManager.updateCartItem(line(ME, "g2", "p2", "3"), CartGoodsManager.ACTION_SET);
		CartGoodsManager.clearCartItems(ME);
		// clearCartItems leaves the account as empty as at the start, so the map reader is back to
		// null.
		assertNull(CartGoodsManager.getUnsubmittedCartMaps(ME));
	}

	@Test
	public void offlineCategoriesAndAddressesAreReadBackByTheirColumns() {
		BaseCategory root = new BaseCategory();
		root.setCategory_id("1");
		root.setCategory_name("饮料");
		BaseCategory child = new BaseCategory();
		child.setCategory_id("2");
		child.setParent_id("1");
		child.setCategory_name("茶");
		// The root is given no parent id; the child names it as its parent.
		CartGoodsManager.saveCategories(java.util.Arrays.asList(root, child));
		// Deletes only the category without a parent, so the child survives even though its parent
		// is gone.
		CartGoodsManager.deleteRootCategories();
		List<BaseCategory> left = CartGoodsManager.getAllCategories();
		assertEquals(1, left.size());
		assertEquals("1", left.get(0).getParent_id());

		CommonAddress a = new CommonAddress();
		a.setAddress_id("9");
		a.setClient_id("c1");
		a.setAddress("上海");
		CartGoodsManager.saveAddresses(java.util.Collections.singletonList(a));
		// Addresses are read by client id; another client gets an empty list, not null.
		assertEquals("上海", CartGoodsManager.getAddressesByClient("c1").get(0).getAddress());
		assertEquals(0, CartGoodsManager.getAddressesByClient("c2").size());
	}

	@Test
	public void aKeywordFindsTheOfflineGoodsByItsName() {
		AppHelper.appContext = RuntimeEnvironment.getApplication();   // the brand permission is read from its preferences
		BaseGoods tea = new BaseGoods();
		tea.setGoods_id("101");
		tea.setGoods_name("乌龙茶 500ml");
		tea.setPutaway("T");
		CartGoodsManager.saveGoods(java.util.Collections.singletonList(tea));
		// The second argument is the keyword: "乌龙" is part of the stored name, and it finds the
		// goods.
		List<BaseGoods> found = CartGoodsManager.searchGoods(null, "乌龙", null, null, "0,20");
		assertEquals(1, found.size());
		assertEquals("乌龙茶 500ml", found.get(0).getGoods_name());
	}
}
