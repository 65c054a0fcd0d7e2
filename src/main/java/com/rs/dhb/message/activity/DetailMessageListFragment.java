/*
 * Lists either system notices or custom announcements, chosen by the type argument ("system" or
 * "custom"), with paging, pull-to-refresh and tap-to-open. The type decides each later step:
 * requestMessages picks the server method, networkSuccess picks the result class, and
 * showSystemData or showCustomData fills the matching list and adapter while the other pair stays
 * unused. The page counter is pre-incremented per request, reset by refresh and rolled back on
 * failure. Arguments must be set, as newInstance does, because onCreateView reads them from
 * getArguments before the first request.
 */
package com.rs.dhb.message.activity;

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
import com.rs.dhb.config.C;
import com.rs.dhb.message.model.MessageCustomResult;
import com.rs.dhb.message.model.MessageDetailResult;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailMessageListFragment extends DHBFragment implements NetworkCallback
{
    private static final String pageName = "DetailMessageListFragment";

    /**
     * Holds the fragment most recently built by newInstance.
     */
    private static DetailMessageListFragment instance;

    @BindView(R.id.dtl_msg_list)
    PullToRefreshListView listV;
    @BindView(R.id.dtl_msg_list_hit)
    TextView hitV;

    private String type;
    private String titleId;

    /**
     * Each list stays null until its first non-empty page arrives. The adapter is then built on
     * that same list object, so appends and clears appear after notifyDataSetChanged.
     */
    private List<MessageDetailResult.MessageDetails> systemMessages;
    private List<MessageCustomResult.MessageCustoms> customMessages;

    private BaseAdapter systemAdapter;
    private BaseAdapter customAdapter;

    /**
     * Ten rows per request, sent as step.
     */
    private int pageSize = 10;
    private int page = 0;

    View rootView;

    /**
     * instance is reset to null first, so the check always passes and every call builds a new
     * fragment carrying type and title_id in its arguments.
     */
    public static DetailMessageListFragment newInstance(String type, String titleId)
    {
        instance = null;
        if (instance == null) {
            instance = new DetailMessageListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("title_id", titleId);
            instance.setArguments(bundle);
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fgm_detail_msg_list, null);
        ButterKnife.bind(this, rootView);

        Bundle bundle = getArguments();
        // Both values are read before initListeners and requestMessages, which depend on type.
        // getArguments is null unless the fragment was given arguments, as newInstance does.
        type = bundle.getString("type");
        titleId = bundle.getString("title_id");

        initListeners();

        requestMessages();

        return rootView;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(pageName);

    }

    /**
     * Action 702 matches requestMessages. The reply is parsed with the result class for the
     * current type, and a type other than system or custom ignores the reply.
     */
    @Override
    public void networkSuccess(int action, Object result)
    {
        switch (action) {
            case 702:
                if ("custom".equals(type))
                {
                    MessageCustomResult messageCustomResult = (MessageCustomResult) JsonUtils.fromJson(result.toString(), MessageCustomResult.class);
                    showCustomData(messageCustomResult.getData());
                }
                else if ("system".equals(type))
                {
                    MessageDetailResult messageDetailResult = (MessageDetailResult) JsonUtils.fromJson(result.toString(), MessageDetailResult.class);
                    showSystemData(messageDetailResult.getData());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int action, Object result)
    {
        switch (action) {
            case 702:
                // The page was not loaded, so the next request asks for it again.
                if (page > 0) {
                    page--;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The first non-empty page adopts the reply's list and builds the adapter; later pages are
     * appended and the adapter notified. An empty or missing page shows the empty hint if nothing
     * was loaded before, or a no-more toast if a list exists. After a pull-to-refresh the list is
     * empty but not null, so an empty reply then gives the toast. Example: page 1 with 10 notices
     * creates the adapter, and page 2 with 0 notices shows the toast.
     */
    private void showSystemData(MessageDetailResult.MessageDetailData data)
    {
        if (data.getMsgSystem() != null && data.getMsgSystem().size() != 0)
        {
            if (systemMessages == null)
            {
                systemMessages = data.getMsgSystem();
            }
            else
            {
                systemMessages.addAll(data.getMsgSystem());
            }

            if (systemMessages != null && systemMessages.size() != 0)
            {
                if (systemAdapter == null)
                {
                    systemAdapter = new MessageDetailAdapter(getContext().getApplicationContext(), systemMessages);
                    listV.setAdapter(systemAdapter);
                }
                else
                {
                    systemAdapter.notifyDataSetChanged();
                }
            }
            else
            {
                hitV.setVisibility(View.VISIBLE);
                listV.setVisibility(View.GONE);
            }
        }
        else
        {
            if (systemMessages != null)
            {
                ToastUtils.show(getContext(), getString(R.string.meiyougeng_c8d));
            }
            else
            {
                hitV.setVisibility(View.VISIBLE);
                listV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same steps as showSystemData, applied to announcements through msgAfficheList,
     * customMessages and customAdapter, with a separate no-more string.
     */
    private void showCustomData(MessageCustomResult.MessageCustomData data)
    {
        if (data.getMsgAfficheList() != null && data.getMsgAfficheList().size() != 0)
        {
            if (customMessages == null)
            {
                customMessages = data.getMsgAfficheList();
            }
            else
            {
                customMessages.addAll(data.getMsgAfficheList());
            }

            if (customMessages != null && customMessages.size() != 0)
            {
                if (customAdapter == null)
                {
                    customAdapter = new MessageCustomAdapter(getContext().getApplicationContext(), customMessages);
                    listV.setAdapter(customAdapter);
                }
                else
                {
                    customAdapter.notifyDataSetChanged();
                }
            }
            else
            {
                hitV.setVisibility(View.VISIBLE);
                listV.setVisibility(View.GONE);
            }
        }
        else
        {
            if (customMessages != null)
            {
                ToastUtils.show(getContext(), getString(R.string.meiyougeng_vzl));
            }
            else
            {
                hitV.setVisibility(View.VISIBLE);
                listV.setVisibility(View.GONE);
            }
        }
    }

    private void initListeners()
    {
        listV.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // the list's first row is the pull-to-refresh header
                if ("system".equals(type))
                {
                    // i - 1 turns the list position into an index into the data list. The row is
                    // marked viewed (is_view "T") locally and redrawn before
                    // DetailSingleMessageActivity opens with the notice id and type.
                    MessageDetailResult.MessageDetails systemMsgDetail = systemMessages.get(i - 1);
                    systemMsgDetail.setIs_view("T");
                    systemAdapter.notifyDataSetChanged();
                    Intent intent = new Intent(getActivity(), DetailSingleMessageActivity.class);
                    intent.putExtra("type", "system");
                    intent.putExtra("detailItem", systemMsgDetail.getSys_notice_id());
                    AppHelper.startActivityWithRightSlide(intent, getActivity());
                }
                else
                {
                    // Any type other than system takes this branch and opens the announcement by
                    // its affiche id.
                    MessageCustomResult.MessageCustoms customMsg = customMessages.get(i - 1);
                    customMsg.setIs_view("T");
                    customAdapter.notifyDataSetChanged();
                    Intent intent = new Intent(getActivity(), DetailSingleMessageActivity.class);
                    intent.putExtra("detailItem", customMsg.getAffiche_notice_id());
                    intent.putExtra("type", "custom");
                    AppHelper.startActivityWithRightSlide(intent, getActivity());
                }
            }
        });
        // Reaching the last row requests the next page of the current type.
        listV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener()
        {
            @Override
            public void onLastItemVisible()
            {
                requestMessages();
            }
        });
        listV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
        {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView)
            {
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Both branches reset page to 0 and clear the current type's list in place, so the
                // next request fetches page 1 into the list the adapter already holds. The null
                // check skips the clear when nothing has loaded yet.
                if ("system".equals(type))
                {
                    page = 0;
                    if (systemMessages != null) {
                        systemMessages.clear();
                        systemAdapter.notifyDataSetChanged();
                    }
                    requestMessages();
                }
                else
                {
                    page = 0;
                    if (customMessages != null) {
                        customMessages.clear();
                        customAdapter.notifyDataSetChanged();
                    }
                    requestMessages();
                }
                // The spinner is closed after a fixed 500 ms, independent of the reply.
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
     * type selects the server method: msgSystemList for system, or msgAfficheList for custom,
     * which also sends the field titleId as title_value when it is not empty. The local titleId
     * shadows the field, so system requests never carry it.
     */
    private void requestMessages() {
        String method = null;
        String titleId = null;

        switch (type) {
            case "system":
                method = "msgSystemList";
                break;
            case "custom":
                method = "msgAfficheList";
                titleId = this.titleId;
                break;
        }

        LoadingDialog.display(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("skey", AppHelper.appName);
        paramsMap.put("step", String.valueOf(pageSize));
        // Pre-increment makes page name the page in flight: the third request after two loads
        // sends 3.
        paramsMap.put("page", String.valueOf(++page));
        if (!StringUtils.isNullOrEmpty(titleId)) {
            paramsMap.put("title_value", titleId);
        }

        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", method);
        params.put("val", JsonUtils.mapToJson(paramsMap));
        // Action 702 routes the reply to this fragment's networkSuccess or networkFailure.
        HttpHelper.postFragment(this, url, 702, params);
    }



}
