/*
 * Lets the user pick one work task for a client from a paged, filterable server list and hands the
 * chosen task's fields back to the caller. onCreate reads the preselected task id and client id
 * from the intent, wires pull-to-refresh and sends the first page request. Responses arrive in
 * networkSuccess, keyed by request code: 901 for task pages and 902 for filter conditions. Each
 * page is appended to taskList, which the adapter shares, and the loadMore flag set before each
 * request decides whether page advances or resets to 1. selectedPosition indexes the chosen row in
 * taskList and is read on save.
 */
package rs.dhb.manager.placeod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.WorkTaskAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.shoppingcar.model.ConditionResult;
import com.rs.dhb.shoppingcar.model.WorkTaskResult;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.view.WorkStaskSideslipDialog;

public class MWorkTaskChoiseActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {
    @BindView(R.id.ibtn_back)
    ImageButton backBtn;
    @BindView(R.id.task_filter)
    TextView filterBnt;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.save)
    TextView saveBtn;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Starts from the "job_task_id" extra and is replaced when a row is tapped; rows in each
     * fetched page whose id matches it are marked selected.
     */
    private String selectedTaskId;//已经选着的id
    private String clientId;//客户ID
    /**
     * The three filter codes are set only by the filter dialog callback; a null filter is left out
     * of the task request entirely.
     */
    private String serviceType;//服务内容筛选
    private String costCenter;//成本中心筛选
    private String jobType;//工作类型筛选


    private WorkStaskSideslipDialog filterDialog;
    /**
     * Last map returned by the filter dialog, passed back to showWithSelected so the dialog
     * reopens with the current choices; it is null until the first dialog callback.
     */
    private Map<String, ConditionResult.DataBean.TypeBean> conditions;//筛选项

    /**
     * Number of the last page that loaded successfully; it is updated only in networkSuccess,
     * never when a request is sent.
     */
    private int page = 1;
    /**
     * Count reported by the server; loadNextPage compares taskList's size against it to decide
     * whether another page exists.
     */
    private int total;//总条数
    private WorkTaskAdapter adapter;
    /**
     * The same list instance is passed to the adapter, so it is only mutated in place and the
     * adapter notified, never reassigned.
     */
    private List<WorkTaskResult.DataBean.ListBean> taskList = new ArrayList<>();

    /**
     * Set just before each task request; the 901 handler reads it to tell a next-page response
     * (page++) from a first-page response (page = 1).
     */
    private boolean loadMore = true;
    /**
     * Index into taskList of the selected row, or -1 for none; set by markSelectedTask while pages
     * are appended or by selectTask on a tap, and reset by reloadFirstPage.
     */
    private int selectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_work_task_choise);
        ButterKnife.bind(this);

        // If no "job_task_id" extra was passed, selectedTaskId is null and the equals check in
        // markSelectedTask marks no row.
        selectedTaskId = getIntent().getStringExtra("job_task_id");
        clientId = getIntent().getStringExtra("client_id");
        backBtn.setOnClickListener(this);
        filterBnt.setOnClickListener(this);
        saveBtn.setOnClickListener(this);

        refreshLayout.setHeaderView(new SinaRefreshView(this));
        refreshLayout.setBottomView(new LoadingView(this));
        lv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Pulling down reloads from page 1; pulling up asks for the next page.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                reloadFirstPage();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadNextPage();
            }
        });
        // The first request goes out with loadMore false, so page stays 1 after it succeeds.
        loadMore = false;
        loadTasks(page);
    }

    /**
     * Requests only while fewer rows are loaded than the server total. Example: total 120 with
     * 50-row pages; after two pages taskList holds 100 < 120, so page 3 is requested; once it
     * holds 120, nothing is sent.
     */
    private void loadNextPage() {
        if (taskList.size() < total) {
            loadMore = true;
            loadTasks(page + 1);
        }
    }

    /**
     * Clears the rows and the selection index before the request so the response replaces the list
     * instead of appending to it. selectedTaskId is kept, so markSelectedTask re-marks the chosen
     * row by id when it comes back. Used by pull-to-refresh and after a filter change.
     */
    private void reloadFirstPage() {
        loadMore = false;
        selectedPosition = -1;
        taskList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadTasks(1);
    }

    /**
     * The page parameter shadows the field; the field changes only when the response succeeds. The
     * request parameters are serialized to JSON under "val", with "c" and "a" naming the server
     * controller and action.
     */
    private void loadTasks(final int page) {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String issJobTask = C.BaseUrl;

        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.deviceId);
        params.put("client_id", clientId);//客户ID
        params.put("page", String.valueOf(page));
        params.put("pageSize", "50");

        if (costCenter != null) {
            params.put("cost_center", costCenter);
        }
        if (serviceType != null) {
            params.put("service_type", serviceType);
        }
        if (jobType != null) {
            params.put("job_type", jobType);
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("c", "OrderManager");
        paramsMap.put("a", "issJobTask");
        paramsMap.put("val", JsonUtils.mapToJson(params));
        // Request code 901 routes the response to the task-list branch of networkSuccess.
        HttpHelper.postContext(this, issJobTask, 901, paramsMap);
    }

    /**
     * Fetches the filter options under request code 902. It is called only while filterDialog is
     * null, because the built dialog is kept and reused.
     */
    private void loadConditions() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String issJobTaskCondition = C.BaseUrl;

        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.deviceId);
        params.put("client_id", clientId);//客户ID

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("c", "OrderManager");
        paramsMap.put("a", "issJobTaskCondition");
        paramsMap.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postContext(this, issJobTaskCondition, 902, paramsMap);
    }

    /**
     * Stops both the header and footer animations, whichever one started the request.
     */
    private void finishRefreshing() {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void networkSuccess(int requestCode, Object response) {
        // Runs before any parsing so the spinner stops even when the response yields no rows.
        finishRefreshing();
        switch (requestCode) {
            case 901:
                if (response != null) {
                    // loadMore true means this response is page + 1. Example: with page 2 loaded,
                    // a pull-up sends 3 and success sets page to 3.
                    if (loadMore) {
                        page++;
                    } else
                        page = 1;

                    WorkTaskResult result = JsonUtils.fromJson(response.toString(), WorkTaskResult.class);
                    // When the data or its list is missing, total and taskList stay unchanged.
                    if (result != null && result.getData() != null && result.getData().getList() != null) {
                        total = result.getData().getCount();
                        // markSelectedTask runs before addAll, so the index it stores is
                        // taskList.size() + i and counts the earlier pages. Example: with 50 rows
                        // loaded, a match at i = 3 in the new page gives selectedPosition 53.
                        taskList.addAll(markSelectedTask(result.getData().getList()));

                        // The adapter is created on the first successful page with taskList
                        // itself; later pages only notify it.
                        if (adapter == null) {
                            adapter = new WorkTaskAdapter(R.layout.item_work_layout, taskList);
                            adapter.setListener(new ViewCallback() {
                                @Override
                                public void adapterViewClicked(int position, View pos, Object obj) {
                                    //不同的task，要改变选的
                                    selectTask(position);
                                }

                                @Override
                                public void valueChange(int position, Object o) {

                                }
                            });
                            lv.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }


                }
                break;
            // The dialog is built once from the fetched conditions and stored in filterDialog, so
            // later filter taps skip the request.
            case 902:
                // Unlike the 901 branch, response is not checked for null here.
                ConditionResult condition = JsonUtils.fromJson(response.toString(), ConditionResult.class);
                if (condition != null && condition.getData() != null) {
                    filterDialog = new WorkStaskSideslipDialog.Builder(this)
                            .setConditionData(condition.getData())
                            .setCallback(new TimedCallback() {
                                @Override
                                public void callBack(int index, Object value) {
                                    // A null value clears all three filters, and a key missing
                                    // from the map clears only its filter; either way the list
                                    // then reloads from page 1 with the new filters.
                                    if (value != null) {
                                        //返回筛选项
                                        conditions = (Map<String, ConditionResult.DataBean.TypeBean>) value;
                                        if (conditions.get("job_type") != null) {
                                            jobType = conditions.get("job_type").getCode();
                                        } else
                                            jobType = null;
                                        if (conditions.get("service_type") != null) {
                                            serviceType = conditions.get("service_type").getCode();
                                        } else
                                            serviceType = null;
                                        if (conditions.get("cost_center") != null) {
                                            costCenter = conditions.get("cost_center").getCode();
                                        } else
                                            costCenter = null;
                                    } else {
                                        jobType = null;
                                        serviceType = null;
                                        costCenter = null;
                                    }
                                    // Filters apply only to new requests, so the loaded rows are
                                    // cleared and page 1 is fetched again.
                                    reloadFirstPage();
                                }
                            })
                            .setHighlighted(true)
                            .build();
                    // On the first opening conditions is still null, so nothing is preselected.
                    filterDialog.showWithSelected(conditions);
                }
                break;
        }
    }

    /**
     * Unmarks the previously selected row, marks the tapped one and stores its id, so a later
     * refresh re-marks the same task by id.
     */
    private void selectTask(int position) {
        if (selectedPosition != -1 && taskList.size() > selectedPosition) {
            taskList.get(selectedPosition).setSelected(false);

        }
        selectedPosition = position;
        if (taskList.size() > selectedPosition)
            taskList.get(selectedPosition).setSelected(true);
        selectedTaskId = taskList.get(selectedPosition).getId();
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the row whose id matches selectedTaskId and stops at the first match. The stored index
     * is relative to taskList, to which this page's list is appended afterwards.
     */
    private List<WorkTaskResult.DataBean.ListBean> markSelectedTask(List<WorkTaskResult.DataBean.ListBean> listBeen) {
        for (int i = 0; i < listBeen.size(); i++) {
            WorkTaskResult.DataBean.ListBean bean = listBeen.get(i);
            // Stops at the first match, so at most one row per page is marked.
            if (bean.getId().equals(selectedTaskId)) {
                bean.setSelected(true);
                selectedPosition = taskList.size() + i;
                break;
            }
        }
        return listBeen;
    }


    @Override
    public void networkFailure(int requestCode, Object response) {
        finishRefreshing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:

                finish();
                break;
            case R.id.task_filter:

                // The dialog is built lazily once the 902 response arrives.
                if (filterDialog == null) {
                    loadConditions();
                } else {
                    filterDialog.showWithSelected(conditions);
                }
                break;
            case R.id.save:
                // RESULT_OK and the task fields are returned only when a row is selected;
                // otherwise the activity finishes without setResult, leaving the default
                // RESULT_CANCELED.
                if (taskList.size() > selectedPosition && selectedPosition != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("job_task_name", taskList.get(selectedPosition).getJob_task_name());
                    intent.putExtra("task_no", taskList.get(selectedPosition).getJob_task_no());
                    intent.putExtra("job_no", taskList.get(selectedPosition).getJob_no());
                    intent.putExtra("job_task_id", taskList.get(selectedPosition).getId());
                    intent.putExtra("bill_name", taskList.get(selectedPosition).getBill_name());
                    intent.putExtra("has_income_with_tax", taskList.get(selectedPosition).getHas_income_with_tax());
                    setResult(RESULT_OK, intent);
                }

                finish();
                break;
        }
    }
}
