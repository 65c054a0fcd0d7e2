/*
 * Runs the manager's union publish screen under Robolectric against the host's store. openPublish
 * builds a goods detail with the union flag, taps publish and waits for the publish activity to
 * show its preselected affiliate. The single test chooses the affiliate again, tries saving
 * without an order price and without a category, picks a category, saves, and reopens the screen
 * to withdraw. The company and category choosers are built from the intents the publish activity
 * started, and their results go back through receiveResult, so each choice reaches the activity as
 * an activity result would.
 */
package rs.dhb.manager.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.rs.dhb.base.app.TestHost;
import rs.dhb.manager.goods.activity.MGoodsDetailActivity;
import rs.dhb.manager.goods.activity.MUnionCategoryChooseActivity;
import rs.dhb.manager.goods.activity.MUnionPublishActivity;
import rs.dhb.manager.home.activity.MChooseCompanyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Manager goods: an affiliate's goods (the detail opened from the union's goods list) are
 * published to the affiliate chosen, in a category of its own, after the order price and category
 * checks; then withdrawn.
 */
@RunWith(RobolectricTestRunner.class)
public class MUnionPublishJobTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.managerHome();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Static because it reads no field; it relies on the host that setUp has started.
	 */
	private static MUnionPublishActivity openPublish() {
		MGoodsDetailActivity detail = Robolectric.buildActivity(MGoodsDetailActivity.class,
				new Intent().putExtra("goodsItemId", "101").putExtra("isUnion", true)).setup().get();
		// Waiting for the goods name makes the publish tap act on loaded data.
		TestHost.waitFor(() -> TestHost.text(detail, R.id.gds_detail_name).contains("纯净水"));
		detail.findViewById(R.id.goodsdetail_publish).performClick();
		MUnionPublishActivity a = TestHost.next(detail, MUnionPublishActivity.class);
		TestHost.waitFor(() -> TestHost.text(a, R.id.tv_name).equals("联营商贸"));   // the one affiliate, preselected
		return a;
	}

	@Test
	public void goodsArePublishedInTheAffiliatesCategoryThenWithdrawn() {
		MUnionPublishActivity a = openPublish();
		a.findViewById(R.id.tv_name).performClick();                    // the affiliates of the union
		TestHost.idle();
		Intent choose = shadowOf(a).getNextStartedActivity();
		MChooseCompanyActivity c = Robolectric.buildActivity(MChooseCompanyActivity.class, choose).setup().get();
		ListView companies = (ListView) c.findViewById(R.id.company_list);
		TestHost.waitFor(() -> companies.getAdapter() != null && companies.getCount() == 1);
		// A click on the only row sets the chooser's result, read from its shadow below.
		companies.performItemClick(null, 0, 0);
		((EditText) a.findViewById(R.id.et_price_order)).setText("-");   // the reload clears it again
		// Returning the chooser's result makes the activity reload the affiliate's publish data,
		// which empties the order price again.
		shadowOf(a).receiveResult(choose, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		TestHost.waitFor(() -> TestHost.text(a, R.id.et_price_order).isEmpty());   // reloaded: not published
		// While unpublished, the order price field stays disabled until the publish switch is
		// turned on.
		assertTrue(!a.findViewById(R.id.et_price_order).isEnabled());

		a.findViewById(R.id.iv_publish).performClick();
		TestHost.idle();
		a.findViewById(R.id.tv_save).performClick();                    // no order price
		TestHost.idle();
		assertEquals(a.getString(R.string.qingtianxie_qdk), ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.et_price_order)).setText("28");
		a.findViewById(R.id.tv_save).performClick();                    // no category
		TestHost.idle();
		assertEquals(a.getString(R.string.qingxuanze_etu), ShadowToast.getTextOfLatestToast());
		JsonObject g = host.server.store.find("goods", "goods_id", "101");
		// Both refusals leave the store untouched: published is absent or empty.
		assertTrue(!g.has("published") || g.getAsJsonArray("published").size() == 0);

		a.findViewById(R.id.tv_category).performClick();
		TestHost.idle();
		Intent pick = shadowOf(a).getNextStartedActivity();
		MUnionCategoryChooseActivity cat = Robolectric.buildActivity(MUnionCategoryChooseActivity.class, pick).setup().get();
		// Tapping show_in on row 1 of the category list sets the chooser's result.
		TestHost.row((RecyclerView) cat.findViewById(R.id.recycler_view), 1).findViewById(R.id.show_in).performClick();
		shadowOf(a).receiveResult(pick, shadowOf(cat).getResultCode(), shadowOf(cat).getResultIntent());
		assertEquals("联营零食", TestHost.text(a, R.id.tv_category));
		a.findViewById(R.id.tv_save).performClick();
		TestHost.idle();
		// The activity finishes after the save answer, so the store holds the record read next.
		TestHost.waitFor(a::isFinishing);
		// g is not looked up again, so this relies on the store updating the same object it
		// returned before the save.
		JsonObject pub = g.getAsJsonArray("published").get(0).getAsJsonObject();
		assertEquals("501", pub.get("company_id").getAsString());
		assertEquals("5012", pub.get("category_id").getAsString());
		assertEquals("28", pub.get("whole_price").getAsString());

		MUnionPublishActivity again = openPublish();                    // shown as published; switched off, withdrawn
		TestHost.waitFor(() -> TestHost.text(again, R.id.tv_category).equals("联营零食"));
		assertEquals("28", TestHost.text(again, R.id.et_price_order));
		again.findViewById(R.id.iv_publish).performClick();
		TestHost.idle();
		again.findViewById(R.id.tv_save).performClick();
		TestHost.idle();
		TestHost.waitFor(again::isFinishing);
		// Withdrawing leaves published in place but empty.
		assertEquals(0, g.getAsJsonArray("published").size());
	}
}
