/*
 * Shows a rebate list under two tabs that set the server-side rebate mode to 1 or 2, with two
 * total figures above the list. Each load posts two requests: the list (code 602) and the totals
 * (code 603). Both answers arrive in networkSuccess, which refills the list in place or caches the
 * totals. The filter types are fetched with request 606 and cached as raw JSON once they parse.
 * The selections from the filter dialog are kept in filterParams and sent with later list loads.
 * rebateModel is the shared state: it picks the request mode, the cache keys for the totals and
 * whether the filter types are cut to three.
 */
package com.rs.dhb.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.RebateListAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.CallBack;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.me.bean.BudgetFilterResult;
import com.rs.dhb.me.bean.RebatetListResult;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.view.RebateFilterDialog;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.common.DialogFactory;
import rs.dhb.manager.view.DHBDialog;

/**
 * 本月返利/累计返利列表
 */

public class RebateListFragment extends DHBFragment implements NetworkCallback {

    private static final String TAG = "RebateListFragment";
    @BindView(R.id.fmg_budget_list)
    ListView     listV;//列表
    @BindView(R.id.lx_layout)
    ConstraintLayout lxLayout;
    @BindView(R.id.load_f_tips)
    TextView failureTipsV;
    @BindView(R.id.fmg_budget_list_no_data)
    LinearLayout failLoadLayout;
    @BindView(R.id.tab1)
    TextView tab1Btn;
    @BindView(R.id.tab2)
    TextView tab2Btn;
    @BindView(R.id.help_btn)
    ImageView helpBtn;

    @BindView(R.id.text1)
    TextView text1V;
    @BindView(R.id.text2)
    TextView text2V;
    @BindView(R.id.text3)
    TextView text3V;
    @BindView(R.id.text4)
    TextView text4V;

    /**
     * Must be set through setParentCallback before any list item is clicked, because
     * adapterListener calls it with no null check.
     */
    private EventCallback parentCallback;

    private BaseAdapter adapter;
    /**
     * Null until the first list response arrives; after that the same object is refilled, so the
     * adapter keeps seeing the current data.
     */
    private List<RebatetListResult.RebateList>rebateList;
    /**
     * Starts at 1 to match the first load in onCreateView, so that load does not count as a mode
     * change and does not clear the filters.
     */
    private int rebateModel = 1;

    public void setParentCallback(EventCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    public static RebateListFragment newInstance() {
        return new RebateListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fgm_rebate_list, null);
        // Binding has to come before the listeners below, which use tab1Btn, tab2Btn and helpBtn.
        ButterKnife.bind(this, layout);

        // Tab index 0 maps to mode 1 and index 1 to mode 2; updateTabs restyles the tabs first,
        // then loadRebateList switches the mode and reloads.
        tab1Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabs(0);
                loadRebateList(1);
            }
        });
        tab2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabs(1);
                loadRebateList(2);
            }
        });

        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showExplanationDialog();
            }
        });

        // lxLayout is only ever made visible here; when the flag is false it keeps the visibility
        // set in the layout file.
        boolean canShowLx = ConfigHelper.getNewClientRebate();
        if (canShowLx){
            lxLayout.setVisibility(View.VISIBLE);
        }

        loadRebateList(1);
        return layout;
    }

    /**
     * Any selIndex other than 0 gets the second tab's labels and colours.
     */
    private void updateTabs(int selIndex){
        String text1="累计返利";
        String text2="本月返利";
        if (selIndex==1){
            text1 = "累计拉新返利";
            text2 = "本月拉新返利";
        }

        text1V.setText(text1);
        text2V.setText(text2);

        if (selIndex==0){
            tab1Btn.setTextColor(Color.BLACK);
            tab1Btn.setBackgroundColor(Color.WHITE);

            tab2Btn.setTextColor(Color.parseColor("#8A8A8A"));

            lxLayout.setBackgroundColor(Color.parseColor("#EFEFEF"));
        }else {
            tab2Btn.setTextColor(Color.BLACK);
            lxLayout.setBackgroundColor(Color.WHITE);

            tab1Btn.setTextColor(Color.parseColor("#8A8A8A"));
            tab1Btn.setBackgroundColor(Color.parseColor("#EFEFEF"));
        }

        // Passing nulls writes nothing into the cache, so this only redraws text3V and text4V from
        // filterValues, using the key that rebateModel gives at this moment.
        updateTotals(null,null);

    }

    /**
     * Caches each non-empty total under a key built from rebateModel, then shows the cached value
     * or "--". For example, mode 2 with allV "100" stores "2_all" = "100". An empty or null input
     * leaves any earlier value for that key in place.
     */
    private void updateTotals(String allV,String monthV){
        String key = rebateModel + "_all";
        String key2 = rebateModel + "_month";
        if (!StringUtils.isNullOrEmpty(allV)){
            filterValues.put(key,allV);
        }
        if (!StringUtils.isNullOrEmpty(monthV)) {
            filterValues.put(key2,monthV);
        }
        if(StringUtils.isNullOrEmpty(filterValues.get(key))) {
            text3V.setText("--");
        }else {
            text3V.setText(filterValues.get(key));
        }


        if(StringUtils.isNullOrEmpty(filterValues.get(key2))) {
            text4V.setText("--");
        }else {
            text4V.setText(filterValues.get(key2));
        }
    }

    /**
     * Shows a fixed explanation text; both button handlers only dismiss the dialog.
     */
    private void showExplanationDialog() {
        String content = "当拉新客户订单收款确认且收获确认后，即可获得拉新返利奖励。";
        // The factory's text dialog has no title line, so only the text shows (title was "拉新返利说明").
        DialogFactory.createTextDialog(getActivity(), new DHBDialog.DialogClickListener() {
            @Override
            public void onPositiveClick( DHBDialog bottomDialog, View view, Object o) {
                bottomDialog.dismiss();
            }

            @Override
            public void onNegativeClick(DHBDialog bottomDialog, View view, Object o) {
                bottomDialog.dismiss();
            }
        }, content, null, null).show();
    }

    /**
     * The adapter is built only once, around rebateList, so later updates have to change that same
     * list for notifyDataSetChanged to show them. A null or empty list hides the ListView and
     * shows the no-data layout with its tip.
     */
    private void refreshList() {
        if(adapter == null){
            adapter = new RebateListAdapter(getContext().getApplicationContext(), rebateList, adapterListener);
            listV.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
        if(rebateList==null || rebateList.size()==0) {
            //空数据填充
            listV.setVisibility(View.GONE);
            failLoadLayout.setVisibility(View.VISIBLE);
            failureTipsV.setText(getString(R.string.zanwuxiang_rnr));
        }else {
            listV.setVisibility(View.VISIBLE);
            failLoadLayout.setVisibility(View.GONE);
        }
    }


    //item点击交给父级处理
    private ViewCallback adapterListener = new ViewCallback() {
        @Override
        public void valueChange(int pos, Object o) {
        }

        @Override
        public void adapterViewClicked(int type, View view, Object o) {
            // Each adapter click goes to the parent as ITEM_ACTION_CODE, together with the
            // adapter's type and item; valueChange is ignored.
            parentCallback.dispatchEvent(ITEM_ACTION_CODE, type, o);
        }
    };
    public static final int ITEM_ACTION_CODE=0x28;

    /**
     * Raw filter response, stored only after it parses; while it is empty, requestFilter goes to
     * the network.
     */
    private String filterJson;
    /**
     * Selections returned by the filter dialog. They are merged into each list request and cleared
     * when the mode changes.
     */
    private Map<String, String> filterParams;
    /**
     * Holds the cached totals rather than filter values, keyed by mode, for example "1_all" and
     * "1_month".
     */
    private Map<String, String> filterValues = new HashMap<>();
    /**
     * The first call shows a loading dialog and posts request 606, whose answer reaches
     * showFilterDialog through networkSuccess; later calls reuse filterJson directly.
     */
    public void requestFilter() {
        if(StringUtils.isNullOrEmpty(filterJson)){
            LoadingDialog.show(getContext(), "加载中...");
            String url = C.BaseUrl;
            Map<String, String> params = new HashMap<>();
            params.put("skey", AppHelper.appName);
            Map<String, String> postParams = new HashMap<>();
            postParams.put("c", "DingHuo");
            postParams.put("a", "rebateScreening");
            postParams.put("val", JsonUtils.toJson(params));
            HttpHelper.postFragment(this, url, 606, postParams);
        }else{
            showFilterDialog(filterJson);
        }
    }

    private void showFilterDialog(String jsonStr) {
        // Caching happens here, after a successful parse, so a later requestFilter skips the
        // network call.
        BudgetFilterResult result = (BudgetFilterResult) JsonUtils.fromJson(jsonStr, BudgetFilterResult.class);
        if (result == null || result.getData() == null) {
            return;
        }
        this.filterJson = jsonStr;
        // In mode 2 only the first three filter types are offered, so five types become indices 0
        // to 2. subList returns a view of the parsed list.
        List<BudgetFilterResult.BudgetFilterType> typeList = result.getData().getRebate_incexp_id();
        //判断当前tab page做适配
        boolean byLx = rebateModel==2;
        if (byLx){
            if (typeList.size()>3) {
                typeList = typeList.subList(0, 3);
            }
        }

        // The current filterParams goes in with the type list and can still be null if nothing has
        // been selected yet.
        RebateFilterDialog dialog = new RebateFilterDialog(typeList, filterCallback, filterParams, getContext(), R.style.Translucent_NoTitle);
        dialog.setWindowAnimation(R.style.dialog_anim);
        dialog.show();
    }

    /**
     * Takes the dialog's result as the new filterParams and reloads the current mode. Nothing
     * reloads until a first list response has created rebateList. Clearing the list first empties
     * the screen while the request runs.
     */
    private CallBack filterCallback = new CallBack() {
        @Override
        public void callBack(int code, Object ivs) {
            filterParams = (Map<String, String>) ivs;
            if (rebateList!=null) {
                rebateList.clear();
                adapter.notifyDataSetChanged();
                loadRebateList(rebateModel);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Page timing under TAG ends here on pause and starts again in onResume.
        MobclickAgent.onPageEnd(RebateListFragment.TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(RebateListFragment.TAG);
    }

    @Override
    public void networkSuccess(int requestCode, Object o) {
        // Dispatches on the request code that was passed to HttpHelper.postFragment.
        switch (requestCode) {
            case 606:
                // Closes the loading dialog opened in requestFilter before the filter dialog
                // appears.
                LoadingDialog.dismissCurrent();
                showFilterDialog(o.toString());
                break;
            case 603:
                if (o!=null){
                    // The totals are read from data.all and data.month. A missing value becomes
                    // null, which updateTotals skips, so the old cached text stays.
                    Object v1 = JsonUtils.getJsonValue(o.toString(), "data", "all");
                    Object v2 = JsonUtils.getJsonValue(o.toString(), "data", "month");
                    updateTotals(v1!=null?v1.toString():null,v2!=null?v2.toString():null);
                }
                break;
            case 602:
                RebatetListResult result = (RebatetListResult) JsonUtils.fromJson(o.toString(), RebatetListResult.class);
                // A response that does not parse, or has no data, leaves the current list and
                // views unchanged.
                if (result == null || result.getData() == null) {
                    break;
                }
                // The existing list is refilled in place because the adapter holds it. The output
                // of setShow becomes the list only on the first response.
                if (rebateList != null) {
                    rebateList.clear();
                    rebateList.addAll(RebatetListResult.setShow(result.getData().getList()));
                } else {
                    rebateList = RebatetListResult.setShow(result.getData().getList());
                }
                //刷新
                refreshList();
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object o) {
        switch (requestCode) {
        }
    }

    /**
     * Switching to a different mode clears the filter selections so they do not carry over;
     * reloading the same mode keeps them. It then posts the list request and the totals request.
     */
    private void loadRebateList(int type) {
        if (type!=rebateModel) {
            if (filterParams!=null) {
                filterParams.clear();
            }
            rebateModel = type;
        }
        LoadingDialog.show(getContext(), "加载中...");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.appName);
        if (filterParams!=null && filterParams.size()>0) {
            params.putAll(filterParams);
        }
        // rebate_model is put after the filter params, so a filter entry with the same key cannot
        // override the mode.
        params.put("rebate_model",String.valueOf(type));
        Map<String, String> postParams = new HashMap<>();
        postParams.put("c", "DingHuo");
        postParams.put("a", "getFinanceRebateList");
        postParams.put("val", JsonUtils.toJson(params));
        HttpHelper.postFragment(this, url, 602, postParams);

        // The totals request runs after rebateModel has been updated above, so it asks for the new
        // mode.
        loadRecordCount();

    }
    /**
     * Takes the mode from rebateModel rather than from a parameter, so it must run after
     * loadRebateList has set it. It sends no filter params.
     */
    private void loadRecordCount() {
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.appName);
        params.put("rebate_model",String.valueOf(rebateModel));
        Map<String, String> postParams = new HashMap<>();
        postParams.put("c", "DingHuo");
        postParams.put("a", "finance_ClientRebateCount");
        postParams.put("val", JsonUtils.toJson(params));
        HttpHelper.postFragment(this, url, 603, postParams);
    }
}
