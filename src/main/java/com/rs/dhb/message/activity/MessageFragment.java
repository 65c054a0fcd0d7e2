package com.rs.dhb.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.netease.nimlib.sdk.StatusCode;
import com.rs.push.IMLoginInfoCallback;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.WholeMessageAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.ChatInfoResult;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.message.model.IMLoginInfo;
import com.rs.dhb.message.model.MessageListResult;
import com.rs.dhb.message.model.MessageListResult.MessageListData;
import com.rs.dhb.message.model.MessageListResult.MessageListItem;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.utils.IMHelper;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the merged message categories and routes each tap to that category's screen; refreshes
 * itself on pull, and on resume while it is the current tab.
 */
public class MessageFragment extends DHBFragment implements NetworkCallback{
    public static final int REQUEST_CODE = 103; //请求码

    View rootView;
    @BindView(R.id.msg_list)
    PullToRefreshListView msgListV;
    private List<MessageListItem> messageItems;
    private WholeMessageAdapter adapter;
    private HomeActivity homeActivity;
    private static final String TAG = "MessageFragment";

    @Override@Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_msg, null);
        ButterKnife.bind(this, rootView);
        homeActivity = (HomeActivity) getActivity();
        requestMessageList();
        return rootView;
    }

    private void bindMessageList(MessageListData data) {
        msgListV.setOnItemClickListener(new ItemClickListener());
        // Keeps the same list instance once it exists, because the adapter was built on it and
        // must see the new items after notifyDataSetChanged.
        if (messageItems != null) {
            messageItems.clear();
            messageItems.addAll(data.getMsgArray());
        } else
            messageItems = data.getMsgArray();
        int sum = 0;
        for (int i = 0; i < messageItems.size(); i++) {
            MessageListItem item = messageItems.get(i);
            int icon_id = -1;
            switch (item.getTitle_value()) {
                case "system":
                    icon_id = R.drawable.message_icon_xtgg;
                    break;
                case "activity":
                    icon_id = R.drawable.home_hot;
                    break;
                case "message":
                    icon_id = R.drawable.message_icon_lyzx;
                    break;
                case "im":
                    icon_id = R.drawable.message_icon_zxkf;
                    // The "im" count comes from the local IM client rather than the server, but
                    // only when logged in; otherwise the server value stays.
                    setItemCount(item, IMHelper.getUnreadCount());
                    break;
                case "order":
                    icon_id = R.drawable.message_icon_xx;
                    break;
                default:
                    icon_id = R.drawable.message_icon_zdy;
            }
            // Every item's count must be a numeric string; a null or non-numeric count throws, and
            // the exception is swallowed by the catch in networkSuccess, leaving the list
            // half-bound.
            sum = sum + Integer.valueOf(item.getCount());
            item.setIconId(icon_id);
        }
        // The home badge is only hidden here, when every category adds up to zero unread; a
        // nonzero sum leaves the badge as it is.
        if (sum == 0 && getActivity() != null)
            ((HomeActivity) getActivity()).hideMsgNote();
        msgListV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime
                        (getActivity().getApplicationContext(), System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdateLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Clearing before the reply arrives leaves the list empty until bindMessageList
                // refills it.
                if (messageItems != null) {
                    messageItems.clear();
                    adapter.notifyDataSetChanged();
                }
                requestMessageList();
                // The spinner is dismissed after a fixed 500 ms, whether or not the request has
                // returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        msgListV.onRefreshComplete();
                    }
                }, 500);
            }
        });
        if (adapter == null) {
            adapter = new WholeMessageAdapter(getContext().getApplicationContext(),
                    messageItems);
            msgListV.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position is offset by one because the pull-to-refresh list counts its header as row
            // 0.
            MessageListItem item = messageItems.get(position - 1);
            Intent intent = null;
            switch (item.getTitle_value()) {
                case "system":
                    intent = new Intent(getActivity(), DetailMessageActivity.class);
                    intent.putExtra("a", "system");
                    intent.putExtra("title", getString(R.string.xitonggonggao_cfp));
                    AppHelper.startActivityWithRightSlide(intent, getActivity());
                    break;
                case "activity":
                    intent = new Intent(getActivity(), ActivityMessageActivity.class);
                    AppHelper.startActivityWithRightSlide(intent, getActivity());
                    break;
                case "message":
                    intent = new Intent(getActivity(), FadeBackMessageActivity.class);
                    AppHelper.startActivityWithRightSlide(intent, getActivity());
                    break;
                case "im":
                    // Taps while logged out fetch IM credentials first; the chat opens later from
                    // the login callback.
                    if (IMHelper.getImStatus() != StatusCode.LOGINED) //未登录
                        requestImAccount();
                    else
                        openImChat();
                    break;
                case "order":
                    intent = new Intent(getActivity(), OrderMessageActivity.class);
                    AppHelper.startActivityWithRightSlide(intent, getActivity());
                    break;
                default:
                    intent = new Intent(getActivity(), DetailMessageActivity.class);
                    intent.putExtra("a", "custom");
                    intent.putExtra("title_id", item.getTitle_value());
                    intent.putExtra("title", item.getTitle());
                    AppHelper.startActivityWithRightSlide(intent, getActivity());
                    break;
            }
        }
    }

    /**
     * 打开IM聊天界面
     */
    private void openImChat() {
        // Zeroes the local "im" badge before opening chat; setItemCount ignores this unless logged
        // in.
        if(!ListUtils.isNullOrEmpty(messageItems)) {
            for (MessageListItem item: messageItems) {
                if(item.getTitle_value().equals("im")) {
                    setItemCount(item,0);
                    break;
                }
            }
        }
        Intent intent = new Intent(getActivity(), IMSessionActivity.class);
        // Client 0 is passed as a fixed value to the session screen.
        intent.putExtra("client", 0);
        AppHelper.startActivityWithRightSlide(intent, getActivity());
    }

    private void setItemCount(MessageListItem item, int imCount) {
        if (IMHelper.getImStatus() == StatusCode.LOGINED)
            item.setCount(String.valueOf(imCount));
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
        // Only refreshes when this fragment is the visible tab of the home activity, so hidden
        // tabs make no requests.
        if(getActivity() == null)
            return;
        if(((HomeActivity)getActivity()).getCurrentFragment() instanceof MessageFragment)
            requestMessageList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Reply arrives in networkSuccess under request code 700.
     */
    private void requestMessageList() {
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppHelper.appName);
        Map<String, String> parmas = new HashMap<>();
        parmas.put("c", "DingHuo");
        parmas.put("a", "msgShowList");
        parmas.put("val", JsonUtils.mapToJson(map));
        HttpHelper.postFragment(this, url, 700, parmas);
    }

    /**
     * Reply arrives under request code 460; the loading dialog is shown on the home activity.
     */
    public void requestImAccount() {
        LoadingDialog.show(homeActivity, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppHelper.appName);
        map.put("from", "android");
        Map<String, String> parmas = new HashMap<>();
        parmas.put("c", "Index");
        parmas.put("a", "getIMaccount");
        parmas.put("appname", "IM");
        parmas.put("val", JsonUtils.mapToJson(map));
        HttpHelper.postFragment(this, url, 460, parmas);
    }

    @Override
    public void networkSuccess(int requestCode, Object successObject) {
        switch (requestCode) {
            case 460:
                ChatInfoResult chatInfoResult = (ChatInfoResult) JsonUtils.fromJson(successObject.toString(), ChatInfoResult.class);
                // A missing result or data returns silently, with no message to the user.
                if (chatInfoResult == null || chatInfoResult.data == null)
                    return;
                IMHelper.bindImService(getContext(), chatInfoResult.data.im_account,
                        chatInfoResult.data.im_password, new IMLoginInfoAIDL());
                break;
            case 700:
                MessageListResult messageListResult = (MessageListResult) JsonUtils.fromJson(successObject.toString(), MessageListResult.class);
                if(messageListResult != null) {
                    try {
                        bindMessageList(messageListResult.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object message) {
        switch (requestCode) {
        }
    }

    /**
     * Binder callback for the IM login result; loginStatus 1 means success.
     */
    private class IMLoginInfoAIDL extends IMLoginInfoCallback.Stub {

        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

        }

        @Override
        public void onLoginInfo(IMLoginInfo info) throws RemoteException {
            // This may run on a binder thread, not the UI thread, while openImChat starts an
            // activity.
            if (info.loginStatus == 1) // 登录成功，打开聊天界面
                openImChat();
        }
    }
}
