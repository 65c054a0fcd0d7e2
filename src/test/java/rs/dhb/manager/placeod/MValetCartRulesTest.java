package rs.dhb.manager.placeod;

import android.app.Dialog;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orm.SugarRecord;
import com.rs.dhb.base.app.AppHelper;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import data.dhb.db.MCartitem;
import data.dhb.db.MOrderLocalBean;
import data.dhb.db.MReturnOrCopyGoods;
import com.rs.dhb.base.app.TestHost;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.order.activity.MOrdersSyncActivity;
import rs.dhb.manager.placeod.activity.MCartActivity;
import rs.dhb.manager.placeod.activity.MNewPlaceODActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the valet order rests on: prices from the phone's price tables (step prices by the
 * number), the plus and minus of the numbers against the goods' minimum order, and the queue of
 * orders kept on the phone, which the sync screen sends one by one.
 */
@RunWith(RobolectricTestRunner.class)
public class MValetCartRulesTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.managerHome();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	private static String number(String priceId) {
		List<MCartitem> items = SugarRecord.find(MCartitem.class, "price_id = ?", priceId);
		return items.isEmpty() ? null : items.get(0).number;
	}

	/** Presses the goods' plus button in the list until its cart number is reached. */
	private static void plusTo(MNewPlaceODActivity place, String name, String priceId, int target) {
		for (int n = 0; !String.valueOf(target).equals(number(priceId)); n++) {
			if (n > target) throw new AssertionError("number " + number(priceId));
			String was = number(priceId);
			Valet.goodsRow(place, name).findViewById(R.id.add).performClick();
			TestHost.waitFor(() -> !String.valueOf(was).equals(String.valueOf(number(priceId))));
		}
	}

	/** The valet cart with 纯净水 at its minimum order (2) and one 抽纸. */
	private static MCartActivity waterAndPaperInTheCart() {
		MOrderValetActivity valet = Valet.open("/m/order/valet");
		Valet.pickClient(valet);
		MNewPlaceODActivity place = Valet.goods(valet);
		Valet.goodsRow(place, "纯净水").findViewById(R.id.add).performClick();
		TestHost.waitFor(() -> "2".equals(number("1001")));
		Valet.goodsRow(place, "抽纸").findViewById(R.id.add).performClick();
		return Valet.cart(place);
	}

	@Test
	public void cartTotalsComeFromThePriceTablesWithStepPrices() {
		MOrderValetActivity valet = Valet.open("/m/order/valet");
		Valet.pickClient(valet);
		MNewPlaceODActivity place = Valet.goods(valet);
		// 纯净水: minimum order 2, 30.00 a case below 10, 27.00 from 10 on
		Valet.goodsRow(place, "纯净水").findViewById(R.id.add).performClick();
		TestHost.waitFor(() -> "2".equals(number("1001")));
		TestHost.waitFor(() -> "共1种商品 2个".equals(TestHost.text(place, R.id.cart_total)));
		plusTo(place, "纯净水", "1001", 12);
		Valet.goodsRow(place, "抽纸").findViewById(R.id.add).performClick();
		MCartActivity cart = Valet.cart(place);
		assertEquals("￥343.90", Valet.total(cart));   // 12 × 27.00 + 19.90
	}

	@Test
	public void minusAtTheMinimumOrderTakesTheGoodsOutOfTheCart() {
		MCartActivity cart = waterAndPaperInTheCart();
		assertEquals("￥79.90", Valet.total(cart));   // 2 × 30.00 + 19.90

		// a number under the minimum is refused: minus at 2 gives 0, not 1
		View water = Valet.cartLine(cart, "纯净水");
		water.findViewById(R.id.minus).performClick();
		TestHost.waitFor(() -> "￥19.90".equals(Valet.total(cart)));
		assertEquals("", MHomeActivity.cartGoodsMap.get("101").optionsList.get(0).options_count);
	}

	/** The goods' delete in the cart asks first: its 取消 keeps the goods, its 删除 takes them out. */
	@Test
	public void theCartsDeletePromptKeepsTheGoodsOnCancel() {
		MCartActivity cart = waterAndPaperInTheCart();
		View paper = (View) Valet.cartLine(cart, "抽纸").getParent().getParent();   // the goods row around its option row

		paper.findViewById(R.id.iv_delete).performClick();
		TextView cancel = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_textViewID);
		assertEquals(cart.getString(R.string.quxiao_yiv), cancel.getText().toString());
		cancel.performClick();
		assertTrue(MHomeActivity.cartGoodsMap.containsKey("105"));

		paper.findViewById(R.id.iv_delete).performClick();
		TextView delete = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_textViewID1);
		assertEquals(cart.getString(R.string.shanchu_dkc), delete.getText().toString());
		delete.performClick();
		assertFalse(MHomeActivity.cartGoodsMap.containsKey("105"));
		TestHost.waitFor(() -> "￥60.00".equals(Valet.total(cart)));   // 2 × 30.00
	}

	/** 纯净水 sold in multiples of its minimum order (2): twice the minimum typed in the number dialog goes into the cart. */
	@Test
	public void aMultipleOfTheMinimumTypedInTheNumberDialogIsTaken() {
		MOrderValetActivity valet = Valet.open("/m/order/valet");
		SugarRecord.executeQuery("update base_goods set is_double_sell = ? where goods_id = ?", "1", "101");
		Valet.pickClient(valet);
		Valet.goodsRow(Valet.goods(valet), "纯净水").findViewById(R.id.mpet_e).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.input)).setText("4");
		dialog.findViewById(R.id.dialog_textViewID1).performClick();
		TestHost.waitFor(() -> "4".equals(number("1001")));
	}

	/** An order kept on the phone as the submit page keeps it: the whole request, to send later. */
	private static void queued(String local, String goodsId, String priceId, String number) {
		Map<String, String> line = new HashMap<>();
		line.put("goods_id", goodsId);
		line.put("price_id", priceId);
		line.put("number", number);
		line.put("units", "base_units");
		Map<String, String> val = new HashMap<>();
		val.put("skey", AppHelper.deviceId);
		val.put("client_id", "1");
		val.put("local_orders_number", local);
		val.put("cart", new Gson().toJson(Collections.singletonList(line)));
		Map<String, String> params = new HashMap<>();
		params.put("c", "SynManager");
		params.put("a", "synOrders");
		params.put("val", new Gson().toJson(val));
		MOrderLocalBean bean = new MOrderLocalBean();
		bean.setUUID(local);
		bean.setLocal_orders_number(local);
		bean.setAccountId(MHomeActivity.systemInfo.getAccounts_id());
		bean.setParams(new Gson().toJson(params));
		bean.setClientId("1");
		bean.setClientName("东方超市");
		bean.setStatus("待同步");
		bean.setOrderName(local);
		bean.save();
	}

	@Test
	public void theSyncScreenSendsTheQueueAndKeepsWhatTheServerRefuses() {
		queued("dh1", "101", "1001", "1");   // under 纯净水's minimum order of 2
		queued("dh2", "105", "1005", "3");
		int before = host.server.store.where("orders", "client_id", "1").size();

		MOrdersSyncActivity sync = Robolectric.buildActivity(MOrdersSyncActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) sync.findViewById(R.id.order_list)).getRefreshableView();
		TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		sync.findViewById(R.id.tv_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.img).clearAnimation();   // it spins without end
		TestHost.waitFor(() -> SugarRecord.count(MOrderLocalBean.class) == 1);

		// the refused order stays, marked with the answer, its refused goods kept for the cart
		TestHost.waitFor(() -> SugarRecord.count(MReturnOrCopyGoods.class) == 1
				&& !"待同步".equals(SugarRecord.first(MOrderLocalBean.class).getStatus()));
		assertEquals("dh1", SugarRecord.first(MOrderLocalBean.class).getLocal_orders_number());
		assertEquals(before + 1, host.server.store.where("orders", "client_id", "1").size());
		assertEquals("dh2", host.server.store.where("orders", "client_id", "1").get(before).get("local_orders_number").getAsString());
	}

	/** A cart line under its minimum is counted once among the cart's errors, however often the cart draws its rows again. */
	@Test
	public void aLineUnderItsMinimumIsCountedOnceAsTheCartRedraws() throws Exception {
		Field errors = Class.forName("rs.dhb.manager.adapter.MCartSubAdapter").getField("errorCount");
		errors.setAccessible(true);
		MCartActivity cart = waterAndPaperInTheCart();
		int before = errors.getInt(null);
		Valet.cartLine(cart, "纯净水").findViewById(R.id.minus).performClick();   // 2 → 0, under the minimum
		TestHost.waitFor(() -> "￥19.90".equals(Valet.total(cart)));
		ListView lines = ((PullToRefreshListView) cart.findViewById(R.id.list_item)).getRefreshableView();
		for (int i = 0; i < 3; i++) {
			((BaseAdapter) ((HeaderViewListAdapter) lines.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
			Valet.cartLine(cart, "纯净水");   // laid out again: the rows are drawn anew
		}
		assertEquals(1, errors.getInt(null) - before);
	}
}
