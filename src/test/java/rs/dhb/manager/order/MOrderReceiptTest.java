package rs.dhb.manager.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.rs.dhb.base.app.TestHost;
import rs.dhb.manager.order.activity.MOrderDetailActivity;
import rs.dhb.manager.order.activity.MOrderOutGoodsFragment;
import rs.dhb.manager.order.activity.MOutStoreFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * Receipt of a delivered shipment, in part: the number received can not be typed above the
 * number shipped, and the number confirmed is what the order keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class MOrderReceiptTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.managerHome();
		JsonObject order = host.server.store.find("orders", "orders_id", "9001");
		order.addProperty("status", "待收货");
		// The single shipment line carries 4 units, the upper bound for the received count below.
		order.add("ships", new JsonParser().parse("[{\"ships_id\":\"900101\",\"ships_num\":\"FH1\",\"status\":\"待收货\","
				+ "\"goods\":[{\"ships_list_id\":\"90011-1\",\"orders_list_id\":\"90011\",\"number\":\"4\"}]}]"));
	}

	@After
	public void tearDown() {
		host.stop();
	}

	private static <T extends Fragment> T top(MOrderDetailActivity a, Class<T> type) {
		// Returns the first fragment, in the manager's list order, that is of the type and already
		// has a view; otherwise null, which keeps the waits polling.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return type.cast(f);
		return null;
	}

	@Test
	public void partOfAShipmentIsReceivedAndNoMoreThanShipped() {
		final MOrderDetailActivity a = Robolectric.buildActivity(MOrderDetailActivity.class, new Intent().putExtra("id", "9001")).setup().get();
		TestHost.waitFor(() -> "待收货".equals(((TextView) a.findViewById(R.id.order_detail_od_status2)).getText().toString()));
		a.findViewById(R.id.confirm_received).performClick();
		TestHost.waitFor(() -> top(a, MOutStoreFragment.class) != null
				&& ((ListView) top(a, MOutStoreFragment.class).getView().findViewById(R.id.fgm_out_store_lv)).getAdapter() != null);
		ListView ships = (ListView) top(a, MOutStoreFragment.class).getView().findViewById(R.id.fgm_out_store_lv);
		ListAdapter shipsAdapter = ships.getAdapter();
		// The last row is the shipment seeded in setUp.
		View row = shipsAdapter.getView(shipsAdapter.getCount() - 1, null, ships);
		row.findViewById(R.id.out_st_btn_ok).performClick();                    // 确认收货: this shipment, in part
		TestHost.waitFor(() -> top(a, MOrderOutGoodsFragment.class) != null
				&& ((ListView) top(a, MOrderOutGoodsFragment.class).getView().findViewById(R.id.od_gds_item)).getAdapter() != null
				&& ((ListView) top(a, MOrderOutGoodsFragment.class).getView().findViewById(R.id.od_gds_item)).getAdapter().getCount() > 0);
		View page = top(a, MOrderOutGoodsFragment.class).getView();
		ListView lines = (ListView) page.findViewById(R.id.od_gds_item);
		View line = lines.getAdapter().getView(0, null, lines);
		EditText received = (EditText) line.findViewById(R.id.input_receipt_num);
		// Clearing and then appending goes through the field's input handling as typing would. The
		// test only requires that the field does not end up holding 9.
		received.setText("");
		received.append("9");                                                   // more than the 4 shipped
		assertNotEquals("9", received.getText().toString());
		// A count of 3 is within the 4 shipped, so it is kept.
		received.setText("3");
		page.findViewById(R.id.order_detail_recv_ok).performClick();
		// OK on the confirm dialog sends the receipt.
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_ok).performClick();
		final JsonObject order = host.server.store.find("orders", "orders_id", "9001");
		// The order becomes 已收货 even though only 3 of 4 were received.
		TestHost.waitFor(() -> "已收货".equals(order.get("status").getAsString()));
		JsonArray goods = order.getAsJsonArray("ships").get(0).getAsJsonObject().getAsJsonArray("goods");
		// The stored goods line keeps the confirmed 3, not the shipped 4.
		assertEquals("3", goods.get(0).getAsJsonObject().get("partial_receipt_number").getAsString());
	}
}
