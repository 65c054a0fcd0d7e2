/*
 * Shows a paged list of system or custom notices, depending on the type argument. onCreateView
 * reads the arguments, wires the click, last-row and pull-to-refresh listeners, then requests page
 * 1. Each request posts to "MsgManager" with tag 0x2be, and networkSuccess parses the reply by
 * type and hands it to showSystemData or showCustomData, which append it. The shared page counter
 * is advanced before each request, reset on refresh and stepped back on failure.
 */
package rs.dhb.manager.message.activity;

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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.MessageCustomAdapter;
import com.rs.dhb.base.adapter.MessageDetailAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.message.model.MessageCustomResult;
import com.rs.dhb.message.model.MessageDetailResult;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MDetailMessageListFragment extends DHBFragment implements NetworkCallback {
    private static final String pageName = "DetailMessageListFragment";
    /**
     * Static and overwritten by every newInstance call, so it refers only to the most recently
     * created fragment.
     */
    private static MDetailMessageListFragment instance;
    /**
     * Holds the number of the last page sent. requestData increments it before building the
     * request, so the first call asks for page 1 and the third asks for page 3.
     */
    private int page = 0;

    private String type;
    private String titleId;
    /**
     * These stay null until the first non-empty page arrives. The show methods use null versus
     * non-null to tell "nothing ever loaded" apart from "no more pages".
     */
    private List<MessageDetailResult.MessageDetails> systemMessages;
    private List<MessageCustomResult.MessageCustoms> customMessages;
    private BaseAdapter customAdapter;
    private BaseAdapter systemAdapter;
    @BindView(R.id.dtl_msg_list_hit)
    TextView hitV;
    @BindView(R.id.dtl_msg_list)
    PullToRefreshListView listV;

    /**
     * Each call creates a new fragment and stores type and title id in its arguments, where
     * onCreateView reads them back.
     */
    public static MDetailMessageListFragment newInstance(String type, String title_id) {
        instance = null;
        if (instance == null) {
            instance = new MDetailMessageListFragment();
            Bundle bd = new Bundle();
            bd.putString("type", type);
            bd.putString("title_id", title_id);
            instance.setArguments(bd);
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fgm_m_detail_msg_list, null);
        ButterKnife.bind(this, v);
        Bundle bd = getArguments();
        type = bd.getString("type");
        titleId = bd.getString("title_id");
        bindListeners();
        // Runs after type and titleId are read, because requestData switches on type and uses
        // titleId for the custom list.
        requestData();
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * 显示系统消息
     */
    private void showSystemData(MessageDetailResult.MessageDetailData data) {
        // Example: page 1 with 10 items creates the list and the adapter, page 2 with 10 items
        // appends them for 20 and notifies the adapter, and an empty page 3 only shows a toast.
        if (data.getMsgSystem() != null && data.getMsgSystem().size() != 0) {
            if (systemMessages == null) {
                // The first page's list object becomes the backing list, and later pages are added
                // into that same object, which the adapter also holds.
                systemMessages = data.getMsgSystem();
            } else {
                systemMessages.addAll(data.getMsgSystem());
            }

            if (systemMessages != null && systemMessages.size() != 0) {
                if (systemAdapter == null) {
                    systemAdapter = new MessageDetailAdapter(getContext().getApplicationContext(), systemMessages);
                    listV.setAdapter(systemAdapter);
                } else {
                    systemAdapter.notifyDataSetChanged();
                }
            } else {
                hitV.setVisibility(View.VISIBLE);
                listV.setVisibility(View.GONE);
            }
        } else {
            // When earlier pages are on screen, an empty reply only raises a toast; when nothing
            // was ever loaded, the list is replaced by the hint view hitV.
            if (systemMessages != null) {
                ToastUtils.show(getContext(), getString(R.string.meiyougeng_c8d));
            } else {
                hitV.setVisibility(View.VISIBLE);
                listV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示自定义消息
     */
    private void showCustomData(MessageCustomResult.MessageCustomData data) {
        // Mirrors showSystemData for the custom notices, with its own list, its own adapter and
        // its own toast text.
        if (data.getMsgAfficheList() != null && data.getMsgAfficheList().size() != 0) {
            if (customMessages == null) {
                customMessages = data.getMsgAfficheList();
            } else {
                customMessages.addAll(data.getMsgAfficheList());
            }
            if (customMessages != null && customMessages.size() != 0) {
                if (customAdapter == null) {
                    customAdapter = new MessageCustomAdapter(getContext().getApplicationContext(), customMessages);
                    listV.setAdapter(customAdapter);
                } else {
                    customAdapter.notifyDataSetChanged();
                }
            } else {
                hitV.setVisibility(View.VISIBLE);
                listV.setVisibility(View.GONE);
            }
        } else {
            if (customMessages != null) {
                ToastUtils.show(getContext(), getString(R.string.meiyougeng_vzl));
            } else {
                hitV.setVisibility(View.VISIBLE);
                listV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定
     */
    private void bindListeners() {
        listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one higher than the data index, so position - 1 maps the
                // row to its item; this assumes exactly one row sits above the first message.
                if ("system".equals(type)) {
                    MessageDetailResult.MessageDetails systemBean = systemMessages.get(position - 1);
                    // The item is set to "T" locally and the adapter is redrawn, so the row
                    // reflects the new is_view value without a reload.
                    systemBean.setIs_view("T");
                    systemAdapter.notifyDataSetChanged();
                    Intent intent = new Intent(getActivity(), MDetailSingleMessageActivity.class);
                    intent.putExtra("type", "system");
                    intent.putExtra("detailItem", systemBean.getSys_notice_id());
                    AppHelper.startActivityWithRightSlide(intent, getActivity());
                } else {
                    MessageCustomResult.MessageCustoms customBean = customMessages.get(position - 1);
                    customBean.setIs_view("T");
                    customAdapter.notifyDataSetChanged();
                    Intent intent = new Intent(getActivity(), MDetailSingleMessageActivity.class);
                    intent.putExtra("detailItem", customBean.getAffiche_notice_id());
                    intent.putExtra("type", "custom");
                    AppHelper.startActivityWithRightSlide(intent, getActivity());
                }
            }
        });

        //下拉到最底层执行操作
        listV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Requests the next page; because page still holds the last number sent, this asks
                // for one page further.
                requestData();
            }
        });

        //下拉刷新
        listV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String currentTime = DateUtils.formatDateTime(
                        getActivity().getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(currentTime);
                if ("system".equals(type)) {
                    // Refresh resets page to 0 and clears the list in place, so the adapter stays
                    // bound to the same object and the next request refills it from page 1.
                    page = 0;
                    // The null check covers a refresh before any page has loaded, when neither the
                    // list nor the adapter exists yet.
                    if (systemMessages != null) {
                        systemMessages.clear();
                        systemAdapter.notifyDataSetChanged();
                    }
                    requestData();
                } else {
                    page = 0;
                    if (customMessages != null) {
                        customMessages.clear();
                        customAdapter.notifyDataSetChanged();
                    }
                    requestData();
                }
                //告诉他刷新完毕了
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listV.onRefreshComplete();
                    }
                }, 500);
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData() {
        String a = null;
        String title_value = null;
        switch (type) {
            case "system":
                a = "msgSystemList";
                break;
            case "custom":
                title_value = titleId;
                a = "msgAfficheList";
                break;
        }
        LoadingDialog.display(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        //请求参数(key=value形式)
        Map<String, String> params = new HashMap<String, String>();
        params.put("skey", AppHelper.deviceId);
        // step is fixed at 10 and page is advanced before sending, so after two loads the next
        // request carries page 3 with step 10.
        params.put("step", String.valueOf(10));
        params.put("page", String.valueOf(++page));
        // title_value is omitted when it is null or empty, which is always the case for the system
        // list.
        if (!StringUtils.isNullOrEmpty(title_value)) {
            params.put("title_value", title_value);
        }
        // The paging fields travel as one JSON string under "val", alongside controller "c" and
        // action "a".
        Map<String, String> bodyParams = new HashMap<String, String>();
        bodyParams.put("c", "MsgManager");
        bodyParams.put("a", a);
        bodyParams.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postFragment(this, url, 0x2be, bodyParams);
    }

    @Override
    public void networkSuccess(int dscp, Object returnObj) {
        switch (dscp) {
            case 0x2be:
                // The reply is parsed with the result class that matches type; a custom result is
                // shown only when its data is present.
                if ("custom".equals(type)) {
                    MessageCustomResult customResult = JsonUtils.fromJson(returnObj.toString(), MessageCustomResult.class);
                    if (customResult != null && customResult.getData() != null) {
                        showCustomData(customResult.getData());
                    }
                } else if ("system".equals(type)) {
                    MessageDetailResult result = JsonUtils.fromJson(returnObj.toString(), MessageDetailResult.class);
                    if (result != null) {
                        showSystemData(result.getData());
                    }
                }
                break;
        }
    }

    @Override
    public void networkFailure(int dscp, Object returnObj) {
        switch (dscp) {
            case 0x2be:
                // The page was not loaded, so the next request asks for it again.
                if (page > 0) {
                    page--;
                }
                break;
        }
    }
}
