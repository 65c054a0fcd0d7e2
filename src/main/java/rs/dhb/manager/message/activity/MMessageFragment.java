/*
 * Lists message categories for the manager message center and opens the screen each one leads to.
 * requestMessageList sends MsgManager/msgShowList under code 700. networkSuccess parses the reply,
 * and showMessageList refills the shared messageItems list, picks each row's icon (and for "im"
 * its count from MHomeActivity), then creates the adapter once or notifies it. A pull to refresh
 * clears the rows and sends the request again. onItemClick maps a row's title_value to the
 * activity it opens.
 */
package rs.dhb.manager.message.activity;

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
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.WholeMessageAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.message.activity.FadeBackMessageActivity;
import com.rs.dhb.message.activity.IMSessionActivity;
import com.rs.dhb.message.activity.OrderMessageActivity;
import com.rs.dhb.message.model.MessageListResult;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * 消息中心
 */

public class MMessageFragment extends DHBFragment
    implements AdapterView.OnItemClickListener, NetworkCallback {
  public static final int MESSAGE_REQUEST_CODE = 103;

  private static final String PAGE_NAME = "MessageFragment";

  @BindView(R.id.msg_list) PullToRefreshListView msgListV;

  /**
   * After the adapter is created it holds this same list object, so later replies must refill it
   * in place; assigning a new list would leave the adapter showing the old one.
   */
  private List<MessageListResult.MessageListItem> messageItems;
  private WholeMessageAdapter messageAdapter;

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View reView = inflater.inflate(R.layout.fgm_msg, null);

    ButterKnife.bind(this, reView);

    MMessageActivity activity = (MMessageActivity) getActivity();



    return reView;
  }

  /**
   * 应用首页消息列表展示
   *
   * @param messageListData
   */
  private void showMessageList(MessageListResult.MessageListData messageListData) {
    msgListV.setOnItemClickListener(this);
    // The first reply adopts the server's list; later replies copy into the existing one. Example:
    // 5 rows on screen and a reply with 4 gives clear, then addAll, so 4 rows.
    if (messageItems != null) {
      messageItems.clear();
      messageItems.addAll(messageListData.getMsgArray());
    } else {
      messageItems = messageListData.getMsgArray();
    }

    // Chooses each row's icon from title_value, which must be non-null because equals is called on
    // it. For example, "system" gets message_icon_xtgg, and an unknown value gets
    // message_icon_zdy.
    for (int i = 0; i < messageItems.size(); i++) {
      MessageListResult.MessageListItem item = messageItems.get(i);
      int iconId;
      if (item.getTitle_value().equals("order")) {
        iconId = R.drawable.message_icon_xx;
      } else if (item.getTitle_value().equals("system")) {
        iconId = R.drawable.message_icon_xtgg;
      } else if (item.getTitle_value().equals("message")) {
        iconId = R.drawable.message_icon_lyzx;
      } else if (item.getTitle_value().equals("im")) {
        iconId = R.drawable.message_icon_zxkf;
        // Reads the count through the static home instance when it exists. A RemoteException is
        // printed, and the item keeps the count from the reply.
        if (MHomeActivity.homeInstance != null) {
          try {
            item.setCount(String.valueOf(MHomeActivity.homeInstance.getStatus()));
          } catch (RemoteException e) {
            e.printStackTrace();
          }
        }
      } else {
        iconId = R.drawable.message_icon_zdy;
      }
      item.setIconId(iconId);
    }

    // The refresh listener is installed again on each reply and replaces the previous one.
    msgListV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
      @Override
      public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(getActivity().getApplicationContext(),
            System.currentTimeMillis(),
            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_ABBREV_ALL);

        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Empties the visible rows at once, so old counts are not shown while the new request is
        // pending.
        if (messageItems != null) {
          messageItems.clear();
          if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
          }
        }
        requestMessageList();

        // The refresh indicator closes after 500 ms whether or not the reply has arrived.
        new Handler().postDelayed(new Runnable() { // 延迟结束刷新状态
          @Override public void run() {
            msgListV.onRefreshComplete();
          }
        }, 500);
      }
    });

    // Builds the adapter only once, with the application context, so later calls just notify it.
    if(messageAdapter == null)
    {
      messageAdapter = new WholeMessageAdapter(getContext().getApplicationContext(), messageItems);
      msgListV.setAdapter(messageAdapter);
    }else {
      messageAdapter.notifyDataSetChanged();
    }
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(PAGE_NAME);
  }

  @Override public void onResume() {
    super.onResume();
    // The list is reloaded on every resume, so counts are current after returning from a message
    // screen. It is asked once the list is on screen: HttpHelper.postFragment drops an answer that
    // comes while the fragment is not yet visible (on the first resume the window is not attached).
    msgListV.post(new Runnable() {
      @Override public void run() {
        requestMessageList();
      }
    });
    MobclickAgent.onPageStart(PAGE_NAME);
  }

  private void requestMessageList() {
    String url = C.BaseUrl;

    Map<String, String> map = new HashMap<>();//一级参数
    map.put("skey", AppHelper.deviceId);

    Map<String, String> rMap = new HashMap<>();
    rMap.put("c", "MsgManager");
    rMap.put("a", "msgShowList");
    rMap.put("val", JsonUtils.mapToJson(map));
    // 700 is the code networkSuccess matches; the two must stay equal.
    HttpHelper.postFragment(this, url,
        700, rMap);//获取消息列表返回值
  }

  @Override public void networkSuccess(int requestCode, Object value) {
    switch (requestCode) {
      case 700://消息查询列表
        MessageListResult messageListResult =
            (MessageListResult) JsonUtils.fromJson(value.toString(), MessageListResult.class);
        if (messageListResult != null) {
          // Any exception while showing is printed and swallowed, so a malformed reply leaves the
          // rows that were already built.
          try {
            showMessageList(messageListResult.getData());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Failures are ignored, and the list keeps its previous contents.
   */
  @Override public void networkFailure(int requestCode, Object value) {
    switch (requestCode) {
      default:
        break;
    }
  }

  @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    Intent intent;
    // The pull-to-refresh list counts its header as position 0, so rows are shifted by one.
    // Tapping the first item gives i = 1 and reads index 0.
    MessageListResult.MessageListItem item = messageItems.get(i - 1);
    switch (item.getTitle_value()) {
      case "order": //订单信息

        intent = new Intent(getActivity(), OrderMessageActivity.class);
        AppHelper.startActivityWithRightSlide(intent, getActivity());
        break;
      case "system":

        // System notices open the list screen with a=system and a localized title.
        intent = new Intent(getActivity(), MDetailMessageActivity.class);
        intent.putExtra("a", "system");
        intent.putExtra("title", getString(R.string.xitonggonggao_cfp));
        AppHelper.startActivityWithRightSlide(intent, getActivity());
        break;
      case "message":

        intent = new Intent(getActivity(), FadeBackMessageActivity.class);
        AppHelper.startActivityWithRightSlide(intent, getActivity());
        break;
      case "im":

        intent = new Intent(getActivity(), IMSessionActivity.class);
        intent.putExtra("client", 1);
        AppHelper.startActivityWithRightSlide(intent, getActivity());
        break;
      default:

        // Any other title_value counts as a custom category; the value itself is passed as
        // title_id along with the row title.
        intent = new Intent(getActivity(), MDetailMessageActivity.class);
        intent.putExtra("a", "custom");
        intent.putExtra("title_id", item.getTitle_value());
        intent.putExtra("title", item.getTitle());
        AppHelper.startActivityWithRightSlide(intent, getActivity());
        break;
    }
  }
}
