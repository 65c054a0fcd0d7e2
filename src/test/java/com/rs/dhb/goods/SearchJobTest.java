package com.rs.dhb.goods;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.rs.dhb.goods.activity.ScanActivity;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.search.activity.SearchResultActivity;
import com.rs.push.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 3: the search page shows the hot words (getNewSeoList); a search word lists its goods and is
 * logged (recordSearchLog); a code typed into the scanner screen finds its goods by barcode.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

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
	public void searchWordAndScannedCodeFindTheirGoods() {
		HomeActivity home = host.home(R.id.home_goods);
		home.findViewById(R.id.home_sch_sch).performClick();
		final SearchActivity search = GTestHost.next(home, SearchActivity.class);
		GTestHost.waitFor(() -> ((TagFlowLayout) search.findViewById(R.id.flowlayout_hot)).getChildCount() == 2);

		((EditText) search.findViewById(R.id.search_goods_sch)).setText("薯片");
		search.findViewById(R.id.search_goods_right).performClick();
		final SearchResultActivity result = GTestHost.next(search, SearchResultActivity.class);
		final RecyclerView goods = (RecyclerView) result.findViewById(R.id.gds_rv);
		GTestHost.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() >= 1);
		GTestHost.waitFor(() -> host.rows("search_log").size() == 1);
		assertEquals("薯片", host.rows("search_log").get(0).get("search_content").getAsString());

		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());   // the scanner's beep
		home.findViewById(R.id.scan).performClick();
		ScanActivity scan = GTestHost.next(home, ScanActivity.class);
		EditText code = (EditText) scan.findViewById(R.id.barcode);
		code.setText("6900000000102");
		code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		final SearchResultActivity found = GTestHost.next(scan, SearchResultActivity.class);
		final RecyclerView list = (RecyclerView) found.findViewById(R.id.gds_rv);
		GTestHost.waitFor(() -> list.getAdapter() != null && GTestHost.row(list, 0) != null);
		assertTrue(GTestHost.text(GTestHost.row(list, 0), R.id.name).contains("橙汁"));
	}
}
