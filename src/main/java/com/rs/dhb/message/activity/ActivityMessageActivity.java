/*
 * Shows a paged, pull-to-refresh list of promotion messages and opens a sale or goods screen when
 * one is tapped. requestMessages posts a paged query under action 711. networkSuccess parses the
 * reply and passes it to renderData, which grows the shared messages list that the adapter
 * displays, while networkFailure rolls the page counter back. Each request pre-increments page, a
 * pull-to-refresh resets it to 0 and empties the list, and reaching the last row requests the next
 * page. Views are bound in onCreate before initListeners runs, because the listeners are attached
 * to the bound fields.
 */
package com.rs.dhb.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.ActivityMessageAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.message.model.ActivityMessageResult;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityMessageActivity extends DHBActivity implements NetworkCallback{

    /**
     * Page name sent to the Umeng analytics page-start call in onResume and page-end call in
     * onPause.
     */
    private static final String pageName = "ActivityMessageActivity";

    @BindView(R.id.od_msg_back)
    ImageButton backBtn;
    @BindView(R.id.od_msg_list)
    PullToRefreshListView listV;
    @BindView(R.id.od_msg_list_no)
    TextView msgHit;

    /**
     * Number of the last page requested. It starts at 0, so the first requestMessages sends page
     * 1, and after two successful loads it is 2.
     */
    private int page = 0;
    /**
     * Rows asked for per request, sent as the step parameter.
     */
    private final int pageSize = 30;

    /**
     * Stays null until the first non-empty reply. renderData then adopts that reply's list, so the
     * adapter and all later appends share this one list object.
     */
    private List<ActivityMessageResult.ActivityMessage> messages;
    private ActivityMessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_msg_layout);
        ButterKnife.bind(this);

        initListeners();
        requestMessages();
    }

    private void initListeners() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // Reaching the last row loads the next page. When that reply is empty, renderData shows
        // the no-more toast instead of adding rows.
        listV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                requestMessages();
            }
        });
        listV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting to 0 and clearing the list in place keeps the adapter bound to the
                // same list, so the next reply is page 1 appended to an empty list.
                page = 0;
                if (messages != null) {
                    messages.clear();
                    adapter.notifyDataSetChanged();
                }
                requestMessages();
                // The refresh spinner is closed after a fixed 500 ms, whether or not the reply has
                // arrived.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listV.onRefreshComplete();
                    }
                }, 500);
            }
        });
    }

    /**
     * An empty reply before any adapter exists means there are no messages at all, so the list is
     * hidden and the empty hint shown. Once an adapter exists, an empty reply means there is no
     * further page, and only a toast appears. After a pull-to-refresh the adapter is kept, so an
     * empty first page then also gives the toast.
     */
    private void renderData(ActivityMessageResult.ActivityMessageData data) {
        if (data.getMsgOrders() != null && data.getMsgOrders().size() != 0) {
            if (messages == null) {
                messages = data.getMsgOrders();
            } else {
                messages.addAll(data.getMsgOrders());
            }
            // The adapter is created once, on the first non-empty reply, and later replies only
            // notify it of the appended rows.
            if (adapter == null) {
                adapter = new ActivityMessageAdapter(getApplicationContext(), messages);
                adapter.setClickListener(itemListener);
                listV.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            if (adapter == null) {
                listV.setVisibility(View.GONE);
                msgHit.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.show(ActivityMessageActivity.this, getString(R.string.meiyougeng_xxg));
            }
        }
    }

    /**
     * Maps a tapped message to a screen by its content_type. specialPrice, buyGift and groupBuy
     * open SaleDetailActivity with the content id as promotion_id, and fullGift opens
     * GoodsListActivity with it as full_gift_id. For redPacket or any other type, intent stays
     * null.
     */
    private ViewCallback itemListener = new ViewCallback()
    {
        @Override
        public void adapterViewClicked(int position, View v, Object obj) {
            // position is used directly as an index into messages, the same list the adapter
            // shows.
            ActivityMessageResult.ActivityMessage msg = messages.get(position);
            Intent intent = null;

            switch (msg.getContent_type()) {
                case "redPacket":
                    // no target screen
                    break;
                case "specialPrice":
                    intent = new Intent(ActivityMessageActivity.this, SaleDetailActivity.class);
                    intent.putExtra("promotion_id", msg.getContent_id());
                    break;
                case "buyGift":
                    intent = new Intent(ActivityMessageActivity.this, SaleDetailActivity.class);
                    intent.putExtra("promotion_id", msg.getContent_id());
                    break;
                case "groupBuy":
                    intent = new Intent(ActivityMessageActivity.this, SaleDetailActivity.class);
                    intent.putExtra("promotion_id", msg.getContent_id());
                    break;
                case "fullGift":
                    intent = new Intent(ActivityMessageActivity.this, GoodsListActivity.class);
                    intent.putExtra("full_gift_id", msg.getContent_id());
                    break;
            }
            AppHelper.startActivityWithRightSlide(intent, ActivityMessageActivity.this);
        }

        @Override
        public void valueChange(int postion, Object obj)
        {

        }
    };

    /**
     * Shows the loading dialog and posts the skey, step and page values packed as JSON into val;
     * action 711 routes the reply back to networkSuccess or networkFailure. Because page is
     * pre-incremented, it already names the page in flight, which is why a failure decrements it.
     * Example: with page 2 loaded, a failed request for 3 drops the counter back to 2, so the next
     * request asks for 3 again.
     */
    private void requestMessages() {
        LoadingDialog.display(ActivityMessageActivity.this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("skey", AppHelper.appName);
        paramsMap.put("step", String.valueOf(pageSize));
        paramsMap.put("page", String.valueOf(++page));

        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "msgBusinessList");
        params.put("val", JsonUtils.mapToJson(paramsMap));
        HttpHelper.postContext(ActivityMessageActivity.this, url, 711, params);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Every key-up is reported as handled, but only the back key does anything: it closes the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return true;
    }

    private void back() {
        finish();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    public void networkSuccess(int action, Object result)
    {
        switch (action)
        {
            case 711:
                // The raw reply is parsed with JsonUtils. If parsing yields null, nothing is
                // rendered and page keeps the number of the request just made.
                ActivityMessageResult msgResult = (ActivityMessageResult) JsonUtils.fromJson(result.toString(), ActivityMessageResult.class);

                if (msgResult != null) {
                    renderData(msgResult.getData());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int action, Object result)
    {
        switch (action)
        {
            case 711:
                // The page was not loaded, so the next request asks for it again.
                page--;
                break;
            default:
                break;
        }
    }
}
