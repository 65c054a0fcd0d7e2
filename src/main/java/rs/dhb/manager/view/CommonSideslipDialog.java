/*
 * Shows a full-screen side panel whose content depends on a SideslipDialogType: a single-select
 * unit or brand list, a category tree, or visible input rows for options and tags. The Builder
 * passes its settings through the setters before the dialog is shown. onCreate then binds the
 * views, and tweakType picks the layout and adapter from type, data and params. Preselection from
 * params is marked on the beans or category items before each adapter is built, and the user's
 * picks collect in selectedParams. The confirm button hands selectedParams to the callback, using
 * the type's ordinal as the code, and new units are posted to the server and put at the top of the
 * list when the post succeeds.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;
import com.rs.dhb.base.adapter.Category5Adapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.categry.model.ItemData;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MSideSlipAdapter;
import rs.dhb.manager.goods.activity.MCategoryTreeAdapter;
import rs.dhb.manager.goods.model.SideSlipBean;

public class CommonSideslipDialog extends Dialog {
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.line_w_b_line1)
    TextView mLineWBLine1;
    @BindView(R.id.line_w_b_line2)
    TextView mLineWBLine2;
    @BindView(com.rs.push.R.id.title)
    TextView mTitleV;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tag_selected)
    TextView mTagSelected;
    @BindView(R.id.tag_layout)
    LinearLayout mTagLayout;
    @BindView(R.id.options_edt)
    EditText mOptionsEdt;
    @BindView(R.id.options_add_btn)
    ImageView mOptionsAddBtn;
    @BindView(R.id.options_layout)
    RelativeLayout mOptionsLayout;
    @BindView(R.id.unit_edt)
    EditText mUnitEdt;
    @BindView(R.id.unit_add_btn)
    ImageView mUnitAddBtn;
    @BindView(R.id.unit_layout)
    RelativeLayout mUnitLayout;
    @BindView(R.id.btn)
    Button mBtn;
    @BindView(R.id.root_layout)
    FrameLayout mRootLayout;

    private Context context;
    /**
     * The adapter currently set on mRv, null until a list or tree is built; networkListener uses
     * that null to tell that the unit list still has to be created.
     */
    private RecyclerView.Adapter adapter;

    private SideslipDialogType type;
    /**
     * Rows for the unit or brand lists; when data is given this field is pointed at the caller's
     * own list, so selection marks and added units change that list.
     */
    private List<SideSlipBean> beans = new ArrayList<>();
    /**
     * Untyped payload whose expected class depends on type: a List of SideSlipBean for
     * ADD_NEW_UNIT and BRAND_SET, a CategoryResult.CategoryData for CATEGORY_SET; any other class
     * makes the cast in tweakType throw ClassCastException.
     */
    private Object data;
    private CategoryResult.CategoryData categoryData;
    /**
     * params holds the caller's current choice and is only read to preselect; it stays null unless
     * set. selectedParams is created here, collects keys as the user picks, and is the map handed
     * to the callback.
     */
    private Map<String, String> params, selectedParams = new HashMap<>();

    private String title;

    private TimedCallback callback;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Collects settings and applies them in build(); type defaults to CATEGORY_SET, so a builder
     * with no type set expects CategoryData as its data.
     */
    public static class Builder {
        private Context context;
        private SideslipDialogType type = SideslipDialogType.CATEGORY_SET;
        private Object data;
        private TimedCallback callback;
        private Map<String, String> params;
        private String title;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(Object data) {
            this.data = data;
            return this;
        }

        public Builder setCallback(TimedCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setDialogType(SideslipDialogType type) {
            this.type = type;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setTitleText(String s) {
            this.title = s;
            return this;
        }

        /**
         * Every value goes through the dialog's setters before the dialog is shown, because
         * tweakType reads them only once, from onCreate.
         */
        public CommonSideslipDialog build() {
            CommonSideslipDialog dialog = new CommonSideslipDialog(context);
            dialog.setContext(context);
            dialog.setCallback(callback);
            dialog.setDialogType(type);
            dialog.setData(data);
            dialog.setParams(params);
            dialog.setTitleText(title);
            return dialog;
        }
    }

    /**
     * ordinal() is sent to the callback as its code, so reordering these constants changes the
     * numbers callers receive; ORDER_LIMITED and SALE_LIMITED have no branch in tweakType and get
     * only the layout manager and title.
     */
    public enum SideslipDialogType {
        ADD_NEW_OPTIONS, ADD_NEW_UNIT, ORDER_LIMITED, SALE_LIMITED,
        TAG_SET,CATEGORY_SET, BRAND_SET
    }

    public void setDialogType(SideslipDialogType type) {
        this.type = type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setCallback(TimedCallback callback) {
        this.callback = callback;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    /**
     * The dialog can be dismissed with the back key or by touching outside its window, and uses
     * the translucent no-title style.
     */
    public CommonSideslipDialog(@NonNull Context context) {
        super(context, R.style.Translucent_NoTitle);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Posts the typed unit name to the server; an empty field only shows a toast. The request
     * carries the c and a routing pair plus skey and units encoded as JSON under val, and uses
     * request id 2018 so networkListener can match the reply.
     */
    private void addUnit() {
        String unit = mUnitEdt.getText().toString();
        if (StringUtils.isEmpty(unit)) {
            ToastUtils.show(context, AppHelper.appContext.getString(R.string.danweibu_cjg));
        } else {
            LoadingDialog.show(context, "加载中...");
            String url = C.BaseUrl;
            // This local map hides the params field, so the caller's preselection map is left
            // untouched.
            Map<String, String> params = new HashMap<>();
            params.put("skey", AppHelper.deviceId);
            params.put("units", unit);
            Map<String, String> map = new HashMap<>();
            map.put("c", "GoodsManager");
            map.put("a", "goodsUnitsSave");
            map.put("val", JsonUtils.mapToJson(params));
            HttpHelper.postWithCallback(context, networkListener, url, 2018, map);
        }
    }

    /**
     * Handles replies to addUnit. On success it reads data.units_id and data.units_name and adds a
     * row only when both are non-empty, so a reply missing either field leaves the list unchanged.
     */
    private NetworkCallback networkListener = new NetworkCallback() {
        @Override
        public void networkSuccess(int requestId, Object response) {
            switch (requestId) {
                case 2018:
                    String id = JsonUtils.getJsonValue(response.toString(), "data", "units_id").toString();
                    String name = JsonUtils.getJsonValue(response.toString(), "data", "units_name").toString();
                    if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(name)) {
                        // Index 0 puts the new unit first, and false leaves it unselected, so
                        // selectedParams keeps whatever unit was picked before.
                        beans.add(0, new SideSlipBean(id, name, false));
                        // The unit list is built here when the dialog was opened with no data.
                        if (adapter == null) {
                            setupUnitList();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }

        }

        @Override
        public void networkFailure(int requestId, Object response) {

        }
    };

    /**
     * The content view and ButterKnife binding must come before tweakType, which writes to the
     * bound views; the window is stretched to fill the screen in both directions.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_categor_layout);
        ButterKnife.bind(this);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        tweakType();
    }


    /**
     * With no type set, the dialog shows only its bare layout. Every typed case first gets the
     * layout manager and the title. For ADD_NEW_UNIT and BRAND_SET, null data leaves the list
     * without an adapter; for units, the first successful add builds it later.
     */
    private void tweakType() {
        if (type == null) {
            return;
        }
        setupRecyclerView();
        mTitleV.setText(title);
        switch (type) {
            case ADD_NEW_OPTIONS:
                mOptionsLayout.setVisibility(View.VISIBLE);
                break;
            case ADD_NEW_UNIT:
                mUnitLayout.setVisibility(View.VISIBLE);
                if (data != null) {
                    // Marking has to happen before setupUnitList so the adapter starts with the
                    // saved unit already checked.
                    beans = (List<SideSlipBean>) data;
                    markSelectedUnit();
                    setupUnitList();
                }
                break;
            case TAG_SET:
                mTagLayout.setVisibility(View.VISIBLE);
                break;
            case CATEGORY_SET:
                categoryData = (CategoryResult.CategoryData) data;
                markSelectedCategory();
                setupCategoryTree();
                break;
            case BRAND_SET:
                if (data != null) {
                    beans = (List<SideSlipBean>) data;
                    markSelectedBrand();
                    setupBrandList();
                }
                break;
        }
    }

    /**
     * Installs a vertical, non-reversed layout manager and shortens item animations to 100 ms for
     * add, remove and change, and 200 ms for moves.
     */
    private void setupRecyclerView() {
        DHBLinearLayoutManager layoutManager = new DHBLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        mRv.getItemAnimator().setAddDuration(100);
        mRv.getItemAnimator().setRemoveDuration(100);
        mRv.getItemAnimator().setMoveDuration(200);
        mRv.getItemAnimator().setChangeDuration(100);
    }

    /**
     * Matches the units entry in params against bean names and marks every bean with an equal
     * name, so duplicate names are all selected, while the brand match stops at the first id.
     */
    private void markSelectedUnit() {
        if (params != null) {
            String units = params.get("units");
            if (!StringUtils.isEmpty(units)) {
                for (SideSlipBean bean : beans) {
                    if (bean.getName().equals(units)) {
                        bean.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * Single-select adapter over beans. The units key is written only when the adapter reports
     * exactly one selected bean, so an empty or null report keeps the previous pick in
     * selectedParams.
     */
    private void setupUnitList() {
        MSideSlipAdapter intervalsAdapter = new MSideSlipAdapter(beans);
        intervalsAdapter.setMultiSelect(false);
        intervalsAdapter.setOnValueChangeListener(new ViewCallback() {
            @Override
            public void valueChange(int position, @Nullable Object object) {
                List<SideSlipBean> list = (List<SideSlipBean>) object;
                if (!ListUtils.isNullOrEmpty(list) && list.size() == 1) {
                    selectedParams.put("units", list.get(0).getName());
                }
            }

            @Override
            public void adapterViewClicked(int position, @Nullable View view, @Nullable Object totalData) {

            }
        });
        mRv.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        mRv.setAdapter(intervalsAdapter);
        adapter = intervalsAdapter;
    }

    /**
     * Matches the brand_id entry in params against bean ids and marks only the first match.
     */
    private void markSelectedBrand() {
        if (params != null) {
            String unit = params.get("brand_id");
            if (!StringUtils.isEmpty(unit)) {
                for (SideSlipBean bean : beans) {
                    if (bean.getId().equals(unit)) {
                        bean.setSelected(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same single-select wiring as the unit list, but it stores both brand_id and brand_name of
     * the one selected bean.
     */
    private void setupBrandList() {
        MSideSlipAdapter intervalsAdapter = new MSideSlipAdapter(beans);
        intervalsAdapter.setMultiSelect(false);
        intervalsAdapter.setOnValueChangeListener(new ViewCallback() {
            @Override
            public void valueChange(int position, @Nullable Object object) {
                List<SideSlipBean> list = (List<SideSlipBean>) object;
                if (!ListUtils.isNullOrEmpty(list) && list.size() == 1) {
                    selectedParams.put("brand_id", list.get(0).getId());
                    selectedParams.put("brand_name", list.get(0).getName());
                }
            }

            @Override
            public void adapterViewClicked(int position, @Nullable View view, @Nullable Object totalData) {

            }
        });
        mRv.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        mRv.setAdapter(intervalsAdapter);
        adapter = intervalsAdapter;
    }

    /**
     * Finds the caller's current category in the tree and sets its is_selected to "T". level_num,
     * parent_id and category_id must all be present. Level 1 reads the top list, and levels 2 to 5
     * look up the children of parent_id in that level's map. For example, level_num "3" with
     * parent_id "12" searches third_category.get("12") for an item with a matching category_id. A
     * level outside 1 to 5 keeps the empty list, and a parent key that isn't in the map gives
     * null, so nothing is marked.
     */
    private void markSelectedCategory() {
        if (!(categoryData == null || params == null)) {
            String level_num = params.get("level_num");
            String parent_id = params.get("parent_id");
            String category_id = params.get("category_id");
            if (level_num != null && parent_id != null && category_id != null) {
                int level = NumberUtils.toInteger(level_num);
                List<CategoryResult.CategoryItem> children = new ArrayList<>();
                switch (level) {
                    case 1:
                        children = categoryData.first_category;
                        break;
                    case 2:
                        children = categoryData.second_category.get(parent_id);
                        break;
                    case 3:
                        children = categoryData.third_category.get(parent_id);
                        break;
                    case 4:
                        children = categoryData.four_category.get(parent_id);
                        break;
                    case 5:
                        children = categoryData.five_category.get(parent_id);
                        break;
                }
                if (!ListUtils.isNullOrEmpty(children)) {
                    for (CategoryResult.CategoryItem item : children) {
                        if (category_id.equals(item.category_id)) {
                            item.is_selected = "T";
                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * Each category click replaces all four category keys in selectedParams and redraws the whole
     * tree, so the last click wins.
     */
    private void setupCategoryTree() {
        MCategoryTreeAdapter treeAdapter = new MCategoryTreeAdapter(context, categoryData);
        treeAdapter.setListener(new Category5Adapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(String categoryId, String categoryName, String level, String parentId) {
                selectedParams.put("category_id", categoryId);
                selectedParams.put("category", categoryName);
                selectedParams.put("level_num", level);
                selectedParams.put("parent_id", parentId);
                treeAdapter.notifyDataSetChanged();
            }
        });
        mRv.setAdapter(treeAdapter);
        // After the adapter is attached, the children loaded for a null parent item are inserted
        // at position 0 to fill the first level.
        treeAdapter.insertItems(treeAdapter.loadChildren((ItemData) null), 0);
        adapter = treeAdapter;
    }

    /**
     * Anchors the window to the top-left corner and applies the given window animation resource,
     * then writes the window attributes back.
     */
    public void setAnimationRes(int id) {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        window.setWindowAnimations(id);
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.back_btn)
    public void onClick() {
    }

    /**
     * Tapping the root layout dismisses without a callback. The confirm button reports
     * selectedParams under the type's ordinal. Back reports only for ADD_NEW_UNIT, where it clears
     * earlier picks and sends a fixed string resource as units. The unit add button runs addUnit
     * and keeps the dialog open. Tag and options clicks match no case and do nothing.
     */
    @OnClick({R.id.back_btn, R.id.tag_selected, R.id.options_add_btn, R.id.unit_add_btn, R.id.btn, R.id.root_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.root_layout:
                this.dismiss();
                break;
            case R.id.btn:    //选择完成
                if (callback != null && type != null) {
                    callback.callBack(type.ordinal(), selectedParams);
                }
                // The dialog closes even when no callback or type is set, in which case the picks
                // are dropped.
                this.dismiss();
                break;
            case R.id.back_btn: //取消或返回
                if (callback != null && type != null) {
                    if (type == SideslipDialogType.ADD_NEW_UNIT) {
                        selectedParams.clear();
                        // Clearing first means a unit picked before back is never reported; only
                        // this placeholder value reaches the callback.
                        selectedParams.put("units", getContext().getString(R.string.weishezhi_sqx));
                        callback.callBack(type.ordinal(), selectedParams);
                    }
                }
                this.dismiss();
                break;
            case R.id.unit_add_btn:
                addUnit();
                break;
        }
    }

}
