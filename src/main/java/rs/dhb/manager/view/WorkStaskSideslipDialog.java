/*
 * Full-screen filter dialog for picking one option in each of three categories, keyed "job_type",
 * "service_type" and "cost_center". The Builder supplies the option lists, the result callback and
 * the save-button style. showWithSelected seeds the map of current picks before the first show,
 * and onCreate fills the three labels from that map. Tapping a category swaps the button area for
 * a RecyclerView of that category's options. A single pick is stored in the map under the category
 * key and written to its label, and then the button area returns. Save hands the map to the
 * callback with code 0 and dismisses; clear empties the map, unmarks the options and resets the
 * labels.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.shoppingcar.model.ConditionResult;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.WorkSideSlipAdapter;

public class WorkStaskSideslipDialog extends Dialog {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.btn_layout)
    RelativeLayout btnLayout;

    @BindView(R.id.cben)
    TextView cben;
    @BindView(R.id.service)
    TextView service;

    @BindView(R.id.hetong)
    TextView hetong;

    @BindView(R.id.btn)
    Button saveBtn;

    /**
     * Holds the current picks by category key. It starts empty, can be replaced (even by null) in
     * showWithSelected, and is recreated when a pick arrives while it is null.
     */
    private Map<String,ConditionResult.DataBean.TypeBean> selectedItems =new HashMap<>();

    private Context context;

    /**
     * Holds the option lists for each category. They are changed in place: an All entry is added
     * and selected flags are set and cleared. Anyone holding the same object sees these changes.
     */
    private ConditionResult.DataBean conditionData;

    private TimedCallback callback;

    /**
     * When true, onCreate gives the save button the blue gradient background.
     */
    private boolean saveHighlighted =false;


    /**
     * One handler serves all six clickable views. The binding class routes each click here, and
     * the view id picks the action.
     */
    @OnClick({R.id.cben_layout,R.id.service_layout,R.id.htlayout,R.id.back_btn,R.id.btn,R.id
            .clear_btn})
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.htlayout:
                showSection(true,"job_type");
                break;
            case R.id.service_layout:
                showSection(true,"service_type");
                break;
            case R.id.cben_layout:
                showSection(true,"cost_center");
                break;
            case R.id.back_btn:
                // Back first leaves the option list when it is showing. It closes the dialog only
                // from the category buttons.
                if (mRv.isShown())
                {
                    showSection(false,null);
                }else {
                    WorkStaskSideslipDialog.this.dismiss();
                }
                break;
            case R.id.clear_btn:
                // 清除数据
                if (selectedItems !=null)
                {
                    // The map is kept by reference, so clearing it also empties any map that was
                    // passed to showWithSelected.
                    this.selectedItems.clear();
                }
                if (conditionData !=null)
                {
                    // The selected flags are cleared so the next opening of a category shows no
                    // old pick. preselectItem will only re-mark what is still in the map.
                    clearSelection(conditionData.getCost_center());
                    clearSelection(conditionData.getService_type());
                    clearSelection(conditionData.getJob_type());
                }
                this.hetong.setText("请选择");
                this.cben.setText("请选择");
                this.service.setText("请选择");
                break;
            case R.id.btn:
                if (callback !=null)
                {
                    // The callback gets the live map, not a copy. It gets null if null was passed
                    // to showWithSelected and nothing has been picked since.
                    callback.callBack(0,selectedItems);
                }
                WorkStaskSideslipDialog.this.dismiss();
                break;
            default:
                break;

        }


    }

    /**
     * Collects the option lists, the callback and the highlight flag; build then creates the
     * dialog through the private constructor. Any value left unset stays null or false.
     */
    public static class Builder{
        Context context;
        ConditionResult.DataBean conditionData;
        TimedCallback callback;
        boolean highlighted;
        public Builder(Context context)
        {
            this.context =context;
        }

        public WorkStaskSideslipDialog.Builder setCallback(TimedCallback callback)
        {
            this.callback =callback;
            return this;
        }

        public WorkStaskSideslipDialog.Builder setHighlighted(boolean highlighted)
        {
            this.highlighted =highlighted;
            return this;
        }

        public WorkStaskSideslipDialog.Builder setConditionData(ConditionResult.DataBean conditionData)
        {
            this.conditionData =conditionData;
            return this;
        }

        public WorkStaskSideslipDialog build()
        {
            // Creating the dialog does not show it. Calling show() starts with an empty pick map,
            // while showWithSelected seeds the map first.
            WorkStaskSideslipDialog workMissionDailog =new WorkStaskSideslipDialog(context);
            workMissionDailog.setConditionData(conditionData);
            workMissionDailog.setCallback(callback);
            workMissionDailog.setSaveHighlighted(highlighted);
            return workMissionDailog;
        }

    }

    private WorkStaskSideslipDialog(Context context) {
        // Back and a touch outside both cancel this dialog, and neither reports anything to the
        // callback.
        super(context, R.style.Translucent_NoTitle);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.context =context;
    }

    private void setConditionData(ConditionResult.DataBean data)
    {
        this.conditionData =data;
    }

    private void setCallback(TimedCallback callback)
    {
        this.callback =callback;
    }

    private void setSaveHighlighted(boolean highlighted)
    {
        this.saveHighlighted =highlighted;
    }

    /**
     * The map is assigned before show(), so onCreate, which runs on the first show only, sees it.
     */
    public void showWithSelected(Map<String,ConditionResult.DataBean.TypeBean> type)
    {
        this.selectedItems =type;
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_work_sides_layout);
        // ButterKnife.bind fills the @BindView fields and sets up the click routing. It must come
        // after setContentView and before any view field is used below.
        ButterKnife.bind(this);
        // The window is stretched to fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager
                .LayoutParams.MATCH_PARENT);
        if (this.selectedItems !=null)
        {
            // Each label shows the pick stored under its key, formatted by formatOption. A key
            // missing from the map keeps the layout's text.
            if (this.selectedItems.get("job_type") !=null)
            {
                this.hetong.setText(formatOption(this.selectedItems.get("job_type").getCode(),this
                        .selectedItems
                        .get("job_type").getName()));
            }
            if (this.selectedItems.get("service_type") !=null)
            {
                this.service.setText(formatOption(this.selectedItems.get("service_type").getCode(),this
                        .selectedItems
                        .get("service_type").getName()));
            }
            if (this.selectedItems.get("cost_center") !=null)
            {
                this.cben.setText(formatOption(this.selectedItems.get("cost_center").getCode(),this.selectedItems
                        .get("cost_center").getName()));
            }
        }
        if (this.saveHighlighted)
        {
            this.saveBtn.setBackgroundResource(R.drawable.button_gradient_bg_blue);
        }
        setupRecyclerView();
    }

    private void setupRecyclerView()
    {
        // Uses the context passed to the constructor. The item animator durations are in
        // milliseconds.
        DHBLinearLayoutManager linearLayoutManager =new DHBLinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.getItemAnimator().setAddDuration(100);
        mRv.getItemAnimator().setRemoveDuration(100);
        mRv.getItemAnimator().setMoveDuration(200);
        mRv.getItemAnimator().setChangeDuration(100);
    }

    /**
     *
     * @param show
     * @param tag
     * tag: job_type-合同  service_type-服务类型  cost_center-成本中心
     */
    private void showSection(boolean show,String tag)
    {
        // show true swaps the category buttons for the list, and false swaps back. With a null tag
        // only the visibility changes, which is how back and a finished pick return to the
        // buttons.
        if (show)
        {
            mRv.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.GONE);
        }else {
            mRv.setVisibility(View.GONE);
            btnLayout.setVisibility(View.VISIBLE);
        }
        if (tag !=null)
        {
            // Opening a category needs conditionData set through the Builder, because its list
            // getter is called without a null check.
            switch (tag) {
                case "job_type":
                    // 合同
                    showOptionList(conditionData.getJob_type(), tag);
                    break;
                case "service_type":
                    // 服务类型
                    showOptionList(conditionData.getService_type(), tag);
                    break;
                case "cost_center":
                    // 成本中心
                    showOptionList(conditionData.getCost_center(), tag);
                    break;
                default:
                    break;
            }
        }
    }

    private void clearSelection(List<ConditionResult.DataBean.TypeBean> datas)
    {
        // Only the first selected entry is unmarked, because the loop stops there. That is enough
        // while at most one entry in a list is marked.
        if (datas !=null) {
            for (ConditionResult.DataBean.TypeBean typeBean :
                    datas) {
                if (typeBean.isSelected()) {
                    typeBean.setSelected(false);
                    break;
                }
            }
        }
    }

    private void preselectItem(List<ConditionResult.DataBean.TypeBean> data ,String tag)
    {
        // 默认选中
        if (this.selectedItems !=null) {
            // The stored pick is matched to the list by code, not by identity. For example, a
            // stored pick with code "-1" marks the All entry. Every entry needs a non-null code,
            // because equals is called on it. The first match is marked and the loop stops.
            ConditionResult.DataBean.TypeBean selcted = this.selectedItems
                    .get(tag);
            if (selcted != null) {
                for (ConditionResult.DataBean.TypeBean bean :
                        data) {
                    if (bean.getCode().equals(selcted.getCode())) {
                        bean.setSelected(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Inserts an "All" entry with code "-1" at the front, and only once, because later calls find
     * it already at index 0; an empty list gets the entry as its only item.
     */
    private void addAllOption(List<ConditionResult.DataBean.TypeBean> data)
    {
        if (data.isEmpty() || !"全部".equals(data.get(0).getName()))
        {
            ConditionResult.DataBean.TypeBean bean =new ConditionResult.DataBean.TypeBean();
            bean.setName("全部");
            bean.setCode("-1");
            // 添加选项 "全部"
            data.add(0,bean);
        }
    }

    private void showOptionList(List<ConditionResult.DataBean.TypeBean> data ,final String
            tag)
    {
        // The All entry is added before preselection so a stored All pick can be matched. Both
        // steps finish before the adapter is built from the list.
        addAllOption(data);
        // 默认选中
        preselectItem(data,tag);
        WorkSideSlipAdapter adapter =new WorkSideSlipAdapter(data);
        adapter.setSingleSelect(false);
        adapter.setCallback(new ViewCallback() {
            @Override
            public void adapterViewClicked(int viewId, View view, Object data) {

            }

            @Override
            public void valueChange(int resultType, Object data) {
                // The adapter reports its selection as a list. Only a list of exactly one entry
                // changes anything here.
                List<ConditionResult.DataBean.TypeBean> beans =(List<ConditionResult.DataBean.TypeBean>)data;
                if (!ListUtils.isNullOrEmpty(beans))
                {
                    // 单选
                    if (beans.size() ==1)
                    {
                        if (WorkStaskSideslipDialog.this.selectedItems == null)
                        {
                            WorkStaskSideslipDialog.this.selectedItems =new HashMap<>();
                        }
                        // The pick replaces any earlier one for the same category. The list then
                        // closes before the matching label is updated.
                        WorkStaskSideslipDialog.this.selectedItems.put(tag,beans.get(0));
                        showSection(false,null);
                        switch (tag) {
                            // 合同
                            case "job_type":

                                WorkStaskSideslipDialog.this.hetong.setText(formatOption(beans.get
                                        (0).getCode(),beans.get(0).getName()));
                                break;
                            // 服务类型
                            case "service_type":

                                WorkStaskSideslipDialog.this.service.setText(formatOption(beans.get
                                        (0).getCode(),beans.get(0).getName()));
                                break;
                            // 成本中心
                            case "cost_center":

                                WorkStaskSideslipDialog.this.cben.setText(formatOption(beans.get
                                        (0).getCode(),beans.get(0).getName()));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
        mRv.addItemDecoration(new DividerItemDecoration(this.context,DividerItemDecoration
                .VERTICAL));
        // Each time a category is opened, a new adapter replaces the one from the previous
        // category.
        mRv.setAdapter(adapter);
    }

    private String formatOption(String code, String name)
    {
        // Code "-1" marks the All entry, which shows its name alone. Any other code is put in
        // front of the name with four spaces between them: code "A01" and name "Office" give "A01
        // Office".
        if (!"-1".equals(code)) {
            name = code + "    " + name;
        }
        return name;
    }

    public void setAnimationStyle(int animationStyle) {
        Window mWindow = getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        // Anchors the window to the top-left and sets its animation style resource. The current
        // attributes are read and set back on the window.
        mWindow.setGravity(Gravity.TOP | Gravity.LEFT);
        mWindow.setWindowAnimations(animationStyle);
        mWindow.setAttributes(mParams);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
