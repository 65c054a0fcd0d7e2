/*
 * Lets the user pick one work task from a paged, filterable server list and hands the chosen
 * task's fields back to the calling screen. onCreate reads any previously chosen task ID, wires
 * the pull-to-refresh layout and requests page 1. Task and filter-condition requests go to the
 * same base URL and return through networkSuccess, told apart by request code 901 for tasks and
 * 902 for conditions. The loadMore flag, set before task requests, tells the response handler
 * whether to advance page or reset it to 1. Selection is tracked twice: selectedTaskId survives
 * reloads, and selectedIndex points into taskList for the save button.
 */
package com.rs.dhb.shoppingcar.activity;

import android.app.Activity;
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

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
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

/**
 * 选择工作任务的界面
 */

public class WorkTaskChoiseActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {
    @BindView(R.id.ibtn_back)
    ImageButton backBtn;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.save)
    TextView saveBtn;
    @BindView(R.id.task_filter)
    TextView filterBnt;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Last page whose response has arrived; it changes only in networkSuccess, not when a request
     * is sent, so a failed load-more leaves it as is and the next attempt asks for the same page
     * again.
     */
    private int page = 1;
    /**
     * Total task count reported by the server for the current filters; it stays 0 until the first
     * response, which keeps loadNextPage from requesting anything before then.
     */
    private int totalCount;
    /**
     * Backing list shared with the adapter by reference, so pages are appended in place and the
     * adapter only needs notifying.
     */
    private List<WorkTaskResult.DataBean.ListBean> taskList =new ArrayList<>();
    private WorkTaskAdapter adapter;
    /**
     * Set just before task requests from onCreate, refreshData and loadNextPage, and read by the
     * response to choose between page++ and page = 1.
     */
    private boolean loadMore=true;
    /**
     * Built after the first conditions response; later filter taps reuse it instead of requesting
     * conditions again.
     */
    private WorkStaskSideslipDialog filterDialog;
    /**
     * Last selection returned by the filter dialog, keyed by "job_type", "service_type" and
     * "cost_center"; passed back to the dialog so it reopens with those choices.
     */
    private Map<String, ConditionResult.DataBean.TypeBean> filterSelection;
    /**
     * Condition codes sent with task requests; a null value means that parameter is left out.
     */
    private String jobType,serviceType,costCenter;
    /**
     * ID of the chosen task, seeded from the caller's "job_task_id" extra so a previous choice is
     * highlighted again when its page loads.
     */
    private String selectedTaskId;
    /**
     * Position of the chosen task in taskList, or -1 when none is known.
     */
    private int selectedIndex=-1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_task_choise);
        ButterKnife.bind(this);
        selectedTaskId=getIntent().getStringExtra("job_task_id");

        backBtn.setOnClickListener(this);
        filterBnt.setOnClickListener(this);
        saveBtn.setOnClickListener(this);

        refreshLayout.setHeaderView(new SinaRefreshView(this));
        refreshLayout.setBottomView(new LoadingView(this));
        lv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        lv.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // Pull-down replaces the list starting from page 1; pull-up appends the next page.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                loadNextPage();
            }
        });

        // The first load runs with loadMore false, so its response keeps page at 1.
        loadMore=false;
        loadTasks(page);

    }

    private void loadNextPage(){
        // Example: with totalCount 120 and 50 tasks per page, pages 2 and 3 load and bring the
        // list to 120, after which a pull-up sends no request.
        if (taskList.size() < totalCount) {
            loadMore=true;
            // Asks for page + 1 while leaving the page field unchanged until networkSuccess
            // handles the response.
            loadTasks(page+1);
        }
    }

    private void refreshData(){
        loadMore=false;
        // The list and selection index are cleared at once, before the response arrives, but
        // selectedTaskId is kept so markSelected can find the chosen task again in the fresh
        // results.
        taskList.clear();
        selectedIndex=-1;
        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        }
        loadTasks(1);
    }

    /**
     * Builds the task request: paging and filter values go as JSON in the "val" field, with the
     * controller and action names in "c" and "a"; the reply arrives in networkSuccess under
     * request code 901. The page parameter shadows the field of the same name.
     */
    private void loadTasks(int page){
        LoadingDialog.show(this,getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String,String> map1=new HashMap<>();
        map1.put("skey",AppHelper.appName);
        map1.put("page",String.valueOf(page));
        // Each request asks for 50 tasks; loadNextPage compares the accumulated list size with the
        // server total rather than counting pages.
        map1.put("pageSize","50");
        if (costCenter!=null) {
            map1.put("cost_center",costCenter);
        }
        if (serviceType!=null){
            map1.put("service_type",serviceType);
        }
        if (jobType!=null){
            map1.put("job_type",jobType);
        }
        Map<String,String> map=new HashMap<>();
        map.put("c","DingHuo");
        map.put("a","Iss_JobTask");
        map.put("val", JsonUtils.mapToJson(map1));
        HttpHelper.postContext(this, url, 901,map);
    }

    /**
     * Fetches the filter options; the response, under request code 902, builds the filter dialog.
     */
    private void loadConditions(){
        LoadingDialog.show(this,getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String,String> map1=new HashMap<>();
        map1.put("skey",AppHelper.appName);
        Map<String,String> map=new HashMap<>();
        map.put("c","DingHuo");
        map.put("a","iss_JobTaskCondition");
        map.put("val", JsonUtils.mapToJson(map1));
        HttpHelper.postContext(this, url, 902,map);
    }

    /**
     * Called on both success and failure so neither the pull-down nor the pull-up indicator keeps
     * spinning.
     */
    private void finishRefresh(){
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void networkSuccess(int requestCode, Object tag) {
        finishRefresh();
        switch (requestCode) {
            case 901:
                if (tag!=null){
                    // Example: after page 1, a pull-up sends page 2 with loadMore true and this
                    // turns page into 2; a refresh or filter change sends page 1 with loadMore
                    // false and page resets to 1.
                    if (loadMore) {
                        page++;
                    }else {
                        page=1;
                    }
                    WorkTaskResult result = (WorkTaskResult) JsonUtils.fromJson(tag.toString(), WorkTaskResult.class);
                    if (result != null && result.getData() != null&&result.getData().getList()!=null) {
                        totalCount=result.getData().getCount();
                        // markSelected runs before addAll so taskList.size() still holds the count
                        // of earlier items when it computes the selected index.
                        taskList.addAll(markSelected(result.getData().getList()));
                        // The adapter is created on the first successful task response and reused
                        // afterwards, since it already holds taskList itself.
                        if (adapter==null) {
                            adapter = new WorkTaskAdapter(R.layout.item_work_layout, taskList);
                            adapter.setListener(new ViewCallback() {
                                @Override
                                public void adapterViewClicked(int position, View view, Object v) {
                                    selectItem(position);
                                }

                                @Override
                                public void valueChange(int position, Object result) {

                                }
                            });
                            lv.setAdapter(adapter);
                        }else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 902:
                ConditionResult result = (ConditionResult) JsonUtils.fromJson(tag.toString(), ConditionResult.class);
                if (result != null&&result.getData() != null) {
                    // The dialog's callback turns the chosen conditions into codes and reloads
                    // from page 1; a null selection clears all three filters.
                    filterDialog = new WorkStaskSideslipDialog.Builder(this)
                            .setConditionData(result.getData())
                            .setCallback(new TimedCallback() {
                                @SuppressWarnings("unchecked")
                                @Override
                                public void callBack(int requestCode, Object tag) {
                                    if (tag!=null) {
                                        filterSelection= (Map<String, ConditionResult.DataBean.TypeBean>) tag;
                                        // Each key is checked separately, so a condition left
                                        // unselected is dropped from the request rather than
                                        // keeping an earlier code.
                                        if (filterSelection.get("job_type")!=null){
                                            jobType=filterSelection.get("job_type").getCode();
                                        }else {
                                            jobType=null;
                                        }
                                        if (filterSelection.get("service_type")!=null){
                                            serviceType=filterSelection.get("service_type").getCode();
                                        }else {
                                            serviceType=null;
                                        }
                                        if (filterSelection.get("cost_center")!=null){
                                            costCenter=filterSelection.get("cost_center").getCode();
                                        }else {
                                            costCenter=null;
                                        }
                                    }else {
                                        jobType=null;
                                        serviceType=null;
                                        costCenter=null;
                                    }
                                    refreshData();
                                }
                            }).build();
                    // filterSelection is still null on the first opening unless a choice was made
                    // before, so the dialog starts with no prior choices.
                    filterDialog.showWithSelected(filterSelection);
                }
                break;
        }
    }

    /**
     * Clears the old highlight, marks the tapped row, records its ID and redraws the list so only
     * one task appears selected.
     */
    private void selectItem(int positon){
        if (selectedIndex!=-1) {
            if (taskList.size()>selectedIndex){
                taskList.get(selectedIndex).setSelected(false);
            }
        }
        selectedIndex=positon;
        if (taskList.size()>selectedIndex) {
            taskList.get(selectedIndex).setSelected(true);
        }
        selectedTaskId = taskList.get(selectedIndex).getId();
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the first task in a new page whose ID matches selectedTaskId and stores its absolute
     * index; the loop stops at the first match, and the same list is returned for appending.
     */
    private List<WorkTaskResult.DataBean.ListBean> markSelected(List<WorkTaskResult.DataBean.ListBean> src){
        for (int i = 0; i <src.size() ; i++) {
            WorkTaskResult.DataBean.ListBean bean=src.get(i);
            if (bean.getId().equals(selectedTaskId)){
                bean.setSelected(true);
                // 新一页会追加到已有列表之后，下标需要加上已有数量
                selectedIndex=taskList.size()+i;
                break;
            }
        }
        return src;
    }

    @Override
    public void networkFailure(int requestCode, Object error) {
        finishRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.task_filter:
                if (filterDialog==null){
                    loadConditions();
                }else {
                    filterDialog.showWithSelected(filterSelection);
                }
                break;
            case R.id.save:
                // Only a valid selection produces a result; with none, the screen closes without
                // calling setResult, so the caller receives RESULT_CANCELED and no extras.
                if (taskList.size()>selectedIndex&&selectedIndex!=-1) {
                    Intent data = new Intent();
                    data.putExtra("job_task_name", taskList.get(selectedIndex).getJob_task_name());
                    data.putExtra("task_no", taskList.get(selectedIndex).getJob_task_no());
                    data.putExtra("job_no", taskList.get(selectedIndex).getJob_no());
                    // Returned under the same key onCreate reads, so passing it back in on the
                    // next launch highlights this task again.
                    data.putExtra("job_task_id", taskList.get(selectedIndex).getId());
                    data.putExtra("bill_name", taskList.get(selectedIndex).getBill_name());
                    data.putExtra("has_income_with_tax", taskList.get(selectedIndex).getHas_income_with_tax());
                    setResult(Activity.RESULT_OK, data);
                }
                finish();
                break;
            default:
                break;
        }
    }
}
