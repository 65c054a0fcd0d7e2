/*
 * Opens the manager's message screens under Robolectric through RouteNavigator and follows them
 * from list to detail. Each step takes the intent the previous screen started from
 * TestHost.nextStarted and builds that activity, so the lists and details load from the host's
 * store. The system notice test also checks that opening a notice marks it viewed in the store.
 */
package rs.dhb.manager.message;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.rs.dhb.base.app.TestHost;
import rs.dhb.manager.common.RouteNavigator;
import rs.dhb.manager.message.activity.MDetailMessageActivity;
import rs.dhb.manager.message.activity.MDetailSingleMessageActivity;
import rs.dhb.manager.message.activity.MMessageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The system notices list (opened by its route from the home), a notice's detail, and a
 * company notice's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MMessageJobTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.managerHome();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void systemNoticesListAndDetail() {
		// Cleared so that nextStarted returns the route's activity and not one started earlier.
		TestHost.app().clearNextStartedActivities();
		Bundle bundle = new Bundle();
		// The bundle's a and title values go to the route's activity.
		bundle.putString("a", "system");
		bundle.putString("title", "系统公告");
		RouteNavigator.navigate("/m/message/system_placard", bundle);
		Intent intent = TestHost.nextStarted();
		assertEquals(MDetailMessageActivity.class.getName(), intent.getComponent().getClassName());
		final MDetailMessageActivity list = Robolectric.buildActivity(MDetailMessageActivity.class, intent).setup().get();
		final ListView lv = ((PullToRefreshListView) list.findViewById(R.id.dtl_msg_list)).getRefreshableView();
		// The count includes the list's header, so more than two means at least two notices.
		TestHost.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2);

		// the first row under the list's header is the newest notice; clicking it opens its detail
		lv.performItemClick(lv, 1, 1);
		Intent detail = TestHost.nextStarted();
		assertEquals(MDetailSingleMessageActivity.class.getName(), detail.getComponent().getClassName());
		final MDetailSingleMessageActivity d = Robolectric.buildActivity(MDetailSingleMessageActivity.class, detail).setup().get();
		final WebView web = d.findViewById(R.id.sgl_dtl_msg_content);
		// The detail renders through loadDataWithBaseURL once its data are loaded, so a non-null
		// last call marks it as shown.
		TestHost.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("系统升级"));
		JsonObject notice = host.server.store.find("msg_system", "sys_notice_id", "1");
		// Opening the detail sets the notice's is_view to T in the store.
		assertEquals("T", notice.get("is_view").getAsString());
	}

	@Test
	public void companyNoticesFromThePlacardAndTheirDetail() {
		TestHost.app().clearNextStartedActivities();
		// This route is navigated with no bundle.
		RouteNavigator.navigate("/m/message/company_placard", null);
		final MMessageActivity placard = Robolectric.buildActivity(MMessageActivity.class, TestHost.nextStarted()).setup().get();
		final ListView kinds = ((PullToRefreshListView) placard.findViewById(R.id.msg_list)).getRefreshableView();
		TestHost.waitFor(() -> kinds.getAdapter() != null && kinds.getAdapter().getCount() > 2);
		kinds.performItemClick(kinds, 2, 2);                          // 公司公告, after 系统公告
		final MDetailMessageActivity list = Robolectric.buildActivity(MDetailMessageActivity.class, TestHost.nextStarted()).setup().get();
		final ListView lv = ((PullToRefreshListView) list.findViewById(R.id.dtl_msg_list)).getRefreshableView();
		// The count includes the header, so more than one means at least one notice.
		TestHost.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1);
		// Position 1 is the first notice under the header.
		lv.performItemClick(lv, 1, 1);
		final MDetailSingleMessageActivity d = Robolectric.buildActivity(MDetailSingleMessageActivity.class, TestHost.nextStarted()).setup().get();
		final WebView web = d.findViewById(R.id.sgl_dtl_msg_content);
		TestHost.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("促销"));
	}
}
