package com.rs.dhb.goods;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.GoodsListNoImgAdapter;
import com.rs.dhb.base.adapter.GoodsListSmImgAdapter;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.view.GoodsFilterDialog;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 2: the categories tab (goodsNewCategory) opens the goods list of a category (goodsList),
 * which offers its screening (goodsScreening) and shows the goods in three styles.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobTest {

	private GTestHost host;

	@Before
	public void setUp() {
		host = GTestHost.start();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void categoryOpensItsGoodsInThreeStyles() {
		final HomeActivity home = host.home(R.id.home_categry);
		GTestHost.waitFor(() -> home.findViewById(R.id.grp_lv) != null
				&& ((ListView) home.findViewById(R.id.grp_lv)).getAdapter() != null
				&& ((RecyclerView) home.findViewById(R.id.gds_rv)).getAdapter() != null);
		assertEquals(3, ((ListView) home.findViewById(R.id.grp_lv)).getAdapter().getCount());
		GTestHost.waitFor(() -> GTestHost.row((RecyclerView) home.findViewById(R.id.gds_rv), 1) != null);   // 饮料: 2 goods

		home.findViewById(R.id.home_goods).performClick();                   // the home's categories
		final RecyclerView categories = (RecyclerView) home.findViewById(R.id.rv_category);
		GTestHost.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 3);
		GTestHost.row(categories, 1).performClick();                          // 零食
		final GoodsListActivity list = GTestHost.next(home, GoodsListActivity.class);
		final RecyclerView goods = (RecyclerView) list.findViewById(R.id.gds_rv);
		GTestHost.waitFor(() -> goods.getAdapter() instanceof GoodsListSmImgAdapter && GTestHost.row(goods, 1) != null);
		assertTrue(GTestHost.text(GTestHost.row(goods, 0), R.id.name).contains("薯片"));

		list.findViewById(R.id.goods_order_c).performClick();                 // screening
		GTestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoodsFilterDialog);

		GTestHost.row(goods, 0);
		list.findViewById(R.id.show_type).performClick();
		assertTrue(goods.getAdapter() instanceof GoodsListNoImgAdapter);
		GTestHost.row(goods, 0);
		list.findViewById(R.id.show_type).performClick();
		assertTrue(goods.getAdapter() instanceof GoodsListBigImgAdapter);
		GTestHost.row(goods, 0);
		list.findViewById(R.id.show_type).performClick();
		assertTrue(goods.getAdapter() instanceof GoodsListSmImgAdapter);
	}
}
