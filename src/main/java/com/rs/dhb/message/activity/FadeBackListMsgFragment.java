/*
 * Shows the user's feedback threads in a pull-to-refresh list and pages more in from the server
 * ten at a time. The host can pass an already fetched first page through the constructor;
 * loadNextPage then shows it without a request and counts it as page 1. Otherwise loadNextPage
 * posts a msgPostList request under tag 704, and networkSuccess hands the reply to handleMessages,
 * which appends to messages and refreshes the adapter. pageIndex is the shared paging state: it is
 * incremented before each request, stepped back on failure, and reset to 0 by pull-to-refresh
 * after the list is cleared. Tapping a row opens its detail screen, and the new-message button
 * reports to the host through the EventCallback.
 */
package com.rs.dhb.message.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.MessageFadeAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.activity.FadebackDetailActivity;
import com.rs.dhb.message.model.MessageFadeResult;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息反馈列表界面Fragment
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class FadeBackListMsgFragment extends DHBFragment implements NetworkCallback {

    private final static String TAG = "FadeBackListMsgFragment";

    View rootView;

    @BindView(R.id.fadeback_msg_list)
    PullToRefreshListView listV;

    @BindView(R.id.fadeback_msg_new_btn)
    Button cNewMsgBtn;

    // Rows requested per page, sent as "step".
    private int pageSize = 10;

    // Number of the last page requested or shown; 0 means nothing has been loaded yet.
    private int pageIndex = 0;

    // Starts as the host's preloaded first page or null. Later pages are appended to it.
    private List<MessageFadeResult.MessageFades> messages;

    private BaseAdapter adapter;

    private EventCallback callback;

    public FadeBackListMsgFragment(EventCallback callback, List<MessageFadeResult.MessageFades> msgs) {
        this.callback = callback;
        this.messages = msgs;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fgm_fadebackl_msg_list, null);

        ButterKnife.bind(this, rootView);

        bindListeners();

        loadNextPage();

        return rootView;
    }

    private void loadNextPage() {
        //如果列表有值则返回,不需要加载
        if ((messages != null) && (messages.size() != 0) && (pageIndex == 0)) {
            // Preloaded rows count as page 1, so the first scroll to the end asks for page 2.
            pageIndex++;
            refreshAdapter();
        } else {
            // Example: with no preload, pageIndex goes from 0 to 1 in the request below, so the
            // first request asks for page 1 with step 10.
            LoadingDialog.display(getContext(), getString(R.string.jiazaizhong_kh6));

            String baseURL = C.BaseUrl;

            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("skey", AppHelper.appName);
            paramMap.put("step", String.valueOf(pageSize));
            paramMap.put("page", String.valueOf(++pageIndex));

            String send1 = JsonUtils.mapToJson(paramMap);

            Map<String, String> map = new HashMap<>();
            map.put("c", "DingHuo");
            map.put("a", "msgPostList");
            map.put("val", send1);

            HttpHelper.postFragment(this, baseURL, 704, map);
        }
    }

    private void handleMessages(MessageFadeResult.MessageFadeData msgs) {
        // An empty or missing page only shows a toast. The list and the adapter stay as they are.
        if ((msgs.getMsgPost() == null) || (msgs.getMsgPost().size() == 0)) {
            ToastUtils.showToast(getContext().getApplicationContext(), getString(R.string.meiyoushu_iln));
        } else {
            // The first fetched page becomes the list itself. Later pages are added to its end.
            if (messages == null) {
                messages = msgs.getMsgPost();
            } else {
                messages.addAll(msgs.getMsgPost());
            }
            refreshAdapter();
        }
    }

    private void refreshAdapter() {
        // The adapter is built on the first call from the current list. Later calls only notify
        // it.
        if (null == adapter) {
            adapter = new MessageFadeAdapter(getContext().getApplicationContext(), messages);
            listV.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void bindListeners() {
        cNewMsgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends key 0 to the host, which decides what the new-message button opens.
                callback.dispatchEvent(0, 0, 0);
            }
        });

        listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the row's fdbk_msg_num view, if it is shown, before opening the thread.
                TextView ntfView = (TextView) view.findViewById(R.id.fdbk_msg_num);
                if (ntfView.getVisibility() == View.VISIBLE) {
                    ntfView.setVisibility(View.GONE);
                }
                Intent intent = new Intent(getActivity(), FadebackDetailActivity.class);
                // Row positions are one ahead of indexes in messages, so position 1 opens
                // messages.get(0).
                intent.putExtra("post_title_id", messages.get(position - 1).getPost_title_id());
                intent.putExtra("title", getString(R.string.liuyanzixun_djw));
                AppHelper.startActivityWithRightSlide(intent, getActivity());
            }
        });

        /* 刷新时靠底部时加载更多 */
        listV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                loadNextPage();
            }
        });

        /* 下拉刷新时重置数据 */
        listV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Resetting to 0 and emptying the list makes loadNextPage take the request branch
                // and fetch page 1 again.
                pageIndex = 0;
                if (messages != null) {
                    messages.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                /* 重新加载一页数据 */
                loadNextPage();

                // The refresh spinner is closed after 500 ms, whether or not the reply has
                // arrived.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listV.onRefreshComplete();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void networkSuccess(int tag, Object response) {
        switch (tag) {
            case 704:
                MessageFadeResult result = (MessageFadeResult) JsonUtils.fromJson(response.toString(),
                        MessageFadeResult.class);

                handleMessages(result.getData());

                break;
        }
    }

    @Override
    public void networkFailure(int tag, Object response) {
        switch (tag) {
            case 704:
                // The page was not loaded, so the next request asks for it again.
                pageIndex--;
                break;
            default:
                break;
        }
    }
}
