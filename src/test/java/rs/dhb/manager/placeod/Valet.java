package rs.dhb.manager.placeod;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orm.SugarRecord;
import com.rs.push.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import data.dhb.db.BaseClient;
import com.rs.dhb.base.app.TestHost;
import rs.dhb.manager.common.RouteNavigator;
import rs.dhb.manager.order.activity.MCustomChooseActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.placeod.activity.MCartActivity;
import rs.dhb.manager.placeod.activity.MNewPlaceODActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The valet screens as a user goes through them: the route from the manager home, the sync of the
 * base tables, the client picker, the goods list, the cart and its submit page.
 */
final class Valet {

	private Valet() {
	}

	/** Opens the valet screen by its home route and syncs the base tables into the phone. */
	static MOrderValetActivity open(String route) {
		// Clears earlier starts so nextStarted returns this route's intent.
		TestHost.app().clearNextStartedActivities();
		RouteNavigator.navigate(route, null);
		MOrderValetActivity valet = Robolectric.buildActivity(MOrderValetActivity.class, TestHost.nextStarted()).setup().get();
		// ibtn_right opens a preview dialog whose confirm starts the sync of the base tables. The
		// wait ends when clients are stored and the dialog is closed.
		valet.findViewById(R.id.ibtn_right).performClick();
		Dialog preview = ShadowDialog.getLatestDialog();
		preview.findViewById(R.id.confirm).performClick();
		TestHost.waitFor(() -> SugarRecord.count(BaseClient.class) > 0 && !ShadowDialog.getLatestDialog().isShowing());
		return valet;
	}

	/** Picks the first client of the picker; answers the picker's result. */
	static Intent pickClient(MOrderValetActivity valet) {
		valet.findViewById(R.id.tv_username).performClick();
		// The picker is started for a result and built from that peeked intent.
		return pick(Robolectric.buildActivity(MCustomChooseActivity.class,
				shadowOf(valet).peekNextStartedActivityForResult().intent).setup().get(), valet);
	}

	/** Clicks the first row of a picker's list and hands its result back to the valet screen. */
	static Intent pick(Activity picker, MOrderValetActivity valet) {
		RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_customers);
		TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
		TestHost.row(list, 0).performClick();
		// getNextStartedActivityForResult takes the request off the queue, and receiveResult hands
		// the picker's code and intent back as the system would.
		shadowOf(valet).receiveResult(shadowOf(valet).getNextStartedActivityForResult().intent,
				shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		return shadowOf(picker).getResultIntent();
	}

	/** The goods list for the chosen client (the valet screen's plus button). */
	static MNewPlaceODActivity goods(MOrderValetActivity valet) {
		valet.findViewById(R.id.iv_add).performClick();
		return Robolectric.buildActivity(MNewPlaceODActivity.class, TestHost.nextStarted()).setup().get();
	}

	/** The row of the goods of that name in the goods list. */
	static View goodsRow(MNewPlaceODActivity place, String name) {
		RecyclerView list = (RecyclerView) place.findViewById(R.id.rv_goods_list);
		TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			View row = TestHost.row(list, i);
			// Rows not laid out come back null and are skipped. Matching is by prefix, so the
			// first row whose name starts with it wins.
			if (row != null && TestHost.text(row, R.id.tv_name).startsWith(name)) return row;
		}
		throw new AssertionError("no goods " + name);
	}

	/** Opens the cart from the goods list and waits for its lines. */
	static MCartActivity cart(MNewPlaceODActivity place) {
		place.findViewById(R.id.home_right2).performClick();
		MCartActivity cart = Robolectric.buildActivity(MCartActivity.class, TestHost.nextStarted()).setup().get();
		ListView lines = ((PullToRefreshListView) cart.findViewById(R.id.list_item)).getRefreshableView();
		// an order's cart shows its total (a return's none)
		TestHost.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() > 2
				&& (!MOrderValetActivity.isOrderMode || !total(cart).isEmpty()));
		return cart;
	}

	/** The cart line (the first option row) of the goods of that name. */
	static View cartLine(MCartActivity cart, String name) {
		ListView lines = ((PullToRefreshListView) cart.findViewById(R.id.list_item)).getRefreshableView();
		// A ListView makes no child views until it is measured and laid out. 1080 × 6000 leaves
		// room for every cart line, and the option list inside gets 3000.
		lines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
		lines.layout(0, 0, 1080, 6000);
		for (int i = 0; i < lines.getChildCount(); i++) {
			View goods = lines.getChildAt(i);
			TextView goodsName = (TextView) goods.findViewById(R.id.od_gds_l_name);
			if (goodsName == null || !goodsName.getText().toString().startsWith(name)) continue;
			ListView options = (ListView) goods.findViewById(R.id.list_sub_v);
			options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
			options.layout(0, 0, 1080, 3000);
			// The first option row of the goods.
			return options.getChildAt(0);
		}
		throw new AssertionError("no cart line " + name);
	}

	static String total(MCartActivity cart) {
		return ((TextView) cart.findViewById(R.id.totle_price)).getText().toString();
	}

	/** The cart's order (or return) button; answers the submit page it opens once its client has loaded (its name shown, the button worded for the mode). */
	static View submitPage(MCartActivity cart) {
		cart.findViewById(R.id.addBtn).performClick();
		TestHost.waitFor(() -> cart.getSupportFragmentManager().getFragments().size() > 1);
		// The cart's own fragment is first, and the submit page it adds is second.
		Fragment submit = cart.getSupportFragmentManager().getFragments().get(1);
		// The client name being filled in shows the submit page has loaded its client.
		TestHost.waitFor(() -> submit.getView() != null && !TestHost.text(submit.getView(), R.id.tv_client_name).isEmpty());
		return submit.getView();
	}
}
