package rs.dhb.manager.goods;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import com.rs.dhb.base.app.TestHost;
import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MCategoryActivity;
import rs.dhb.manager.goods.activity.MGoodsDetailActivity;
import rs.dhb.manager.goods.activity.MGoodsModifyActivity;
import rs.dhb.manager.goods.model.MGoodsListResult;
import rs.dhb.manager.home.activity.MHomeActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The manager's goods list as a user goes through it: the home's 商品 tab, its category screen, a
 * goods' row and detail, the detail's 修改 (the edit) and the edit's picture (the details page).
 */
public final class GoodsTab {

	private GoodsTab() {
	}

	/** The manager home on its 商品 tab, the first page of goods listed. */
	static ActivityController<MHomeActivity> open(TestHost host) {
		ActivityController<MHomeActivity> controller = Robolectric.buildActivity(MHomeActivity.class,
				new Intent().putExtra("p_mskey", host.skey)).setup();
		MHomeActivity home = controller.get();
		TestHost.waitFor(() -> home.getCurrentFragment() != null);   // the home tab, once the settings answered
		home.findViewById(R.id.m_home_tab_goods).performClick();
		TestHost.waitFor(() -> !names(home).isEmpty());
		return controller;
	}

	private static ListView list(MHomeActivity home) {
		return ((PullToRefreshListView) home.findViewById(R.id.goodslist_item)).getRefreshableView();
	}

	/** The names of the goods the list holds, in its order. */
	static List<String> names(MHomeActivity home) {
		ListView list = list(home);
		List<String> names = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof MGoodsListResult.MGoodsListItem) names.add(((MGoodsListResult.MGoodsListItem) item).getGoods_name());
		}
		return names;
	}

	/**
	 * The category button, then a category and its sub category on the category screen: that screen
	 * starts the home with the choice, which the running home (singleTask) gets as a new intent.
	 */
	static void category(ActivityController<MHomeActivity> controller, String name, String sub) {
		MHomeActivity home = controller.get();
		home.findViewById(R.id.goods_order_d_img).performClick();
		MCategoryActivity categories = TestHost.next(home, MCategoryActivity.class);
		TestHost.waitFor(() -> categories.findViewById(R.id.goods_cat1_lv1) != null);   // its columns come with the answer
		tap(categories.findViewById(R.id.goods_cat1_lv1), name);
		tap(categories.findViewById(R.id.goods_cat1_lv2), sub);
		Intent chosen = shadowOf(categories).getNextStartedActivity();
		if (!MHomeActivity.class.getName().equals(chosen.getComponent().getClassName()) || launchMode(home) != ActivityInfo.LAUNCH_SINGLE_TASK)
			throw new AssertionError("the category screen started a new " + chosen);
		controller.newIntent(chosen);         // as the system starts a singleTask activity that runs:
		categories.finish();                  // the screens over it close, it gets the intent
		TestHost.idle();
	}

	private static int launchMode(Activity a) {
		try {
			return a.getPackageManager().getActivityInfo(a.getComponentName(), 0).launchMode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Adds a category of five levels under 日用品: 纸品, 生活用纸, then 卷纸 (a leaf) and 纸巾, whose child is 软抽. */
	public static void addPaperCategories(TestHost host) {
		String[][] levels = {{"31", "3", "纸品"}, {"311", "31", "生活用纸"}, {"3111", "311", "卷纸"}, {"3112", "311", "纸巾"}, {"31121", "3112", "软抽"}};
		for (String[] l : levels) {
			JsonObject c = new JsonObject();
			c.addProperty("category_id", l[0]);
			c.addProperty("parent_id", l[1]);
			c.addProperty("category_name", l[2]);
			host.server.store.table("categories").add(c);
		}
	}

	/** Taps the shown row of a category column that has this name. */
	public static void tap(ListView column, String name) {
		TestHost.waitFor(() -> row(column, name) != null);
		View row = row(column, name);
		column.performItemClick(row, column.getPositionForView(row), 0);
	}

	private static View row(ListView column, String name) {
		for (int i = 0; i < column.getChildCount(); i++) {
			View title = column.getChildAt(i).findViewById(R.id.category1_lv_title);
			if (title != null && title.isShown() && name.equals(TestHost.text(column.getChildAt(i), R.id.category1_lv_title)))
				return column.getChildAt(i);
		}
		return null;
	}

	/** Scrolls the list to the goods of that name and taps its row: the goods' detail, loaded. */
	static MGoodsDetailActivity detail(MHomeActivity home, String name) {
		ListView list = list(home);
		int position = list.getHeaderViewsCount() + names(home).indexOf(name);
		list.setSelection(position);
		TestHost.waitFor(() -> list.getFirstVisiblePosition() == position && list.getChildAt(0).getHeight() > 0);
		list.getChildAt(0).performClick();
		MGoodsDetailActivity detail = TestHost.next(home, MGoodsDetailActivity.class);
		TestHost.waitFor(() -> TestHost.text(detail, R.id.gds_detail_name).startsWith(name));
		return detail;
	}

	/** The detail's 修改: the goods' edit, its fields loaded. */
	static MAddGoodsActivity edit(MGoodsDetailActivity detail, String name) {
		detail.findViewById(R.id.goodsdetail_mdf).performClick();
		MAddGoodsActivity edit = TestHost.next(detail, MAddGoodsActivity.class);
		TestHost.waitFor(() -> TestHost.text(edit, R.id.goods_name).equals(name));
		return edit;
	}

	/** The edit's picture: the goods' details page. */
	static MGoodsModifyActivity details(MAddGoodsActivity edit, String name) {
		RecyclerView imgs = (RecyclerView) edit.findViewById(R.id.goods_imgs);
		TestHost.waitFor(() -> imgs.getAdapter() != null && imgs.getAdapter().getItemCount() == 1);
		TestHost.row(imgs, 0).findViewById(R.id.img).performClick();
		MGoodsModifyActivity details = TestHost.next(edit, MGoodsModifyActivity.class);
		TestHost.waitFor(() -> TestHost.text(details, R.id.name_d).equals(name));
		return details;
	}

	/** Back from a page to the one that opened it, with the page's result. */
	static void back(Activity page, Activity opener) {
		page.findViewById(R.id.ibtn_back).performClick();
		TestHost.idle();
		shadowOf(opener).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
	}

	/** Back from the edit: the detail opens again, loaded from what is stored. */
	static MGoodsDetailActivity detailAgain(MAddGoodsActivity edit, MGoodsDetailActivity detail, String name) {
		back(edit, detail);
		MGoodsDetailActivity again = TestHost.next(detail, MGoodsDetailActivity.class);
		TestHost.waitFor(() -> TestHost.text(again, R.id.gds_detail_name).startsWith(name));
		return again;
	}
}
