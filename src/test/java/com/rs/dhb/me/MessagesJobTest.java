/*
 * Covers the message tab and push handling for one buyer. The lists are pull-to-refresh views
 * whose inner ListView carries header and footer rows. Counts therefore leave those rows out,
 * while clicks use adapter positions that include them. Categories are found by their title value,
 * not by position, and replies and posts are confirmed in the server store. The push tests call
 * the push service's receiver directly with a JSON custom_message, then follow the single posted
 * notification to the screen its tap opens.
 */
package com.rs.dhb.me;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.me.activity.FadebackDetailActivity;
import com.rs.dhb.message.activity.DetailMessageActivity;
import com.rs.dhb.message.activity.DetailSingleMessageActivity;
import com.rs.dhb.message.activity.FadeBackMessageActivity;
import com.rs.dhb.message.model.MessageListResult;
import com.rs.dhb.order.activity.OrderDetailActivity;
import com.rs.dhb.push.activity.DHBPushService;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message tab's lists, a notice's detail, the feedback posts (list, detail, reply, new
 * post), and a push message that opens the screen it names.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.buyer("13700000001");
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/** Clicks the row of the message tab whose category is titleValue. */
	private static void clickCategory(HomeActivity home, String titleValue) {
		ListView lv = ((PullToRefreshListView) home.findViewById(R.id.msg_list)).getRefreshableView();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Object item = lv.getAdapter().getItem(i);
			if (item instanceof MessageListResult.MessageListItem && titleValue.equals(((MessageListResult.MessageListItem) item).getTitle_value())) {
				// performItemClick with a freshly built row, its position and its id runs the
				// list's item listener without a layout pass.
				lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
				return;
			}
		}
		throw new AssertionError("no category " + titleValue);
	}

	/** Hands the push service a message as the push SDK does; the one notification shown, and the screen its tap opens. */
	private static Intent pushShown(String message) {
		Context app = RuntimeEnvironment.getApplication();
		// The service is created and fed directly, with the message in the custom_message extra;
		// the notification manager's shadow records what it posts.
		new DHBPushService().onReceive(app, new Intent().putExtra("custom_message", message));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(nm).getAllNotifications();
		// Exactly one notification per message. Its PendingIntent's saved intent is the screen a
		// tap would open.
		assertEquals(1, shown.size());
		return shadowOf(shown.get(0).contentIntent).getSavedIntent();
	}

	private static int rows(ListView lv) {
		// Counts only data rows: the adapter total minus header and footer views, or 0 before
		// binding. For example, a total of 4 with one header and one footer gives 2.
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	@Test
	public void aSystemNoticeOpensFromTheMessageTab() {
		final HomeActivity home = host.home(R.id.home_msg);
		// Waiting for an adapter means the categories have loaded before clickCategory searches
		// them.
		TestHost.waitFor(() -> ((PullToRefreshListView) home.findViewById(R.id.msg_list)).getRefreshableView().getAdapter() != null);
		clickCategory(home, "system");
		final DetailMessageActivity list = TestHost.next(home, DetailMessageActivity.class);
		final ListView lv = ((PullToRefreshListView) list.findViewById(R.id.dtl_msg_list)).getRefreshableView();
		TestHost.waitFor(() -> rows(lv) == 2);
		// This position is in the wrapped adapter, where header rows come before the data rows
		// that rows() counts.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);   // the newest: 春节放假通知
		final DetailSingleMessageActivity one = TestHost.next(list, DetailSingleMessageActivity.class);
		// the notice itself is the company's H5 page for it
		String page = shadowOf((android.webkit.WebView) one.findViewById(R.id.sgl_dtl_msg_content)).getLastLoadedUrl();
		// The loaded URL must carry notice id 1, the content action and this session's skey. The
		// full URL is the failure message.
		assertTrue(page, page.contains("id=1&a=msgSystemContent&skey=" + host.skey));
	}

	@Test
	public void feedbackPostsAreReadAnsweredAndAdded() {
		final HomeActivity home = host.home(R.id.home_msg);
		TestHost.waitFor(() -> ((PullToRefreshListView) home.findViewById(R.id.msg_list)).getRefreshableView().getAdapter() != null);
		clickCategory(home, "message");
		final FadeBackMessageActivity posts = TestHost.next(home, FadeBackMessageActivity.class);
		// The list is looked up inside the condition because it may not exist yet when the
		// activity opens.
		TestHost.waitFor(() -> posts.findViewById(R.id.fadeback_msg_list) != null
				&& rows(((PullToRefreshListView) posts.findViewById(R.id.fadeback_msg_list)).getRefreshableView()) == 1);
		ListView lv = ((PullToRefreshListView) posts.findViewById(R.id.fadeback_msg_list)).getRefreshableView();
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		final FadebackDetailActivity detail = TestHost.next(posts, FadebackDetailActivity.class);
		// The existing post has two chat lines, so sending one reply brings post 1's items in the
		// store to three.
		TestHost.waitFor(() -> rows((ListView) detail.findViewById(R.id.lv_chat)) == 2);
		((EditText) detail.findViewById(R.id.edt_message)).setText("好的，谢谢");
		detail.findViewById(R.id.btn_send).performClick();
		TestHost.waitFor(() -> host.server.store.where("msg_post_items", "post_title_id", "1").size() == 3);

		// The new-post button shows its input on the same activity; after idling, the remark is
		// filled in and submitted.
		posts.findViewById(R.id.fadeback_msg_new_btn).performClick();      // a new post
		TestHost.idle();
		((EditText) posts.findViewById(R.id.fd_msg_remak)).setText("能开专票吗？");
		posts.findViewById(R.id.fd_msg_ok).performClick();
		// Client 1 must then have two posts in the store.
		TestHost.waitFor(() -> host.server.store.where("msg_posts", "client_id", "1").size() == 2);
	}

	@Test
	public void aPushMessageOpensTheScreenItNames() {
		// A msg_post push with id 1 must point at the feedback detail. Started from that intent,
		// the detail loads the same two chat lines.
		Intent open = pushShown(
				"{\"model\":\"msg_post\",\"id\":\"1\",\"audio\":0,\"title\":\"留言回复\",\"content\":\"可以，周二发货。\",\"company_id\":\"197450\"}");
		assertEquals(FadebackDetailActivity.class.getName(), open.getComponent().getClassName());
		final FadebackDetailActivity detail = Robolectric.buildActivity(FadebackDetailActivity.class, open).setup().get();
		TestHost.waitFor(() -> rows((ListView) detail.findViewById(R.id.lv_chat)) == 2);
	}

	@Test
	public void anOrderPushWithoutTheAudioFieldIsShown() {
		// The audio key is missing here. The push must still post its one notification, and that
		// notification must point at the order detail.
		Intent open = pushShown(
				"{\"model\":\"order\",\"id\":\"8002\",\"title\":\"订单已发货\",\"content\":\"您的订单已发货。\",\"company_id\":\"197450\"}");
		assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
	}
}
