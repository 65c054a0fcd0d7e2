/*
 * Filter dialog for rebate lists. It fills its inputs from the caller's parameter map, lets the
 * user pick one filter type from a list and a start and end date from a slide-in picker, and on
 * confirm writes the choice back into that same map and hands it to the callback before closing.
 * One shared click listener dispatches on view id. selectedIndex, pickTarget and filterTitle carry
 * state between the list, the picker and the confirm step. filterTitle decides which map key the
 * type goes under, and onCreate restores state from it, so setFilterType must run before the
 * dialog is first shown.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.me.bean.BudgetFilterResult;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.anim.AnimationUtils2;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.picker.DatePicker;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 返利单筛选对话框
 */

public class RebateFilterDialog extends Dialog {

    /**
     * Position in filterTypes of the chosen type. Position 0 counts as no type filter, so
     * confirming with 0 removes the type key from the map.
     */
    private int selectedIndex = 0;
    private List<BudgetFilterResult.BudgetFilterType> filterTypes;
    /**
     * List heading. When it equals the zhuangtai_eam string, the type key is rebate_record_status;
     * otherwise it is rebate_incexp_id.
     */
    private String filterTitle = AppHelper.appContext.getString(R.string.leixing_l5j);
    /**
     * Which date field the picker fills: 1 for start, 2 for end. Tapping a date field sets it, and
     * the picker's confirm reads it.
     */
    private int pickTarget;
    /**
     * On-screen Y of the button bar at the last layout pass; 0 means no baseline has been recorded
     * yet.
     */
    private int lastBtnLayoutY;
    /**
     * After the five-argument constructor this is the caller's own map, not a copy, so reset and
     * confirm change the caller's map directly.
     */
    private Map<String, String> filterParams = new HashMap<>();

    /**
     * Receives the filled map on confirm. The one-argument constructor leaves it null, so
     * confirming needs the five-argument constructor.
     */
    private TimedCallback resultCallback;

    @BindView(R.id.budget_filter_title)
    TextView mFilterTitleV;
    @BindView(R.id.budget_filter_layout)
    RelativeLayout layout;
    @BindView(R.id.budget_filter_layout2)
    RelativeLayout layout2;
    @BindView(R.id.budget_filter_btn_layout)
    LinearLayout btnLayout;
    @BindView(R.id.budget_filter_pp)
    RelativeLayout budgetStatusLayout;
    @BindView(R.id.budget_filter_btn_cancel)
    Button cancel;
    @BindView(R.id.budget_filter_btn_ok)
    Button ok;
    @BindView(R.id.budget_filter_order_listv)
    ListView budgetLV;
    @BindView(R.id.budget_filter_pp_stv)
    TextView budgetStatusTV;
    @BindView(R.id.budget_filter_price1)
    EditText startTime;
    @BindView(R.id.budget_filter_price2)
    EditText endTime;
    @BindView(R.id.budget_filter_datePicker_l)
    RelativeLayout timeLayout;
    @BindView(R.id.budget_filter_datePicker_cancel)
    TextView cancelBtn;
    @BindView(R.id.budget_filter_datePicker_ok)
    TextView okBtn;
    @BindView(R.id.budget_filter_datePicker)
    DatePicker datePicker;
    @BindView(R.id.budget_filter_sc1)
    RelativeLayout inputLayout;

    public RebateFilterDialog(Context context) {
        super(context);
    }

    /**
     * The dialog closes on back or on an outside touch. params may be null: then nothing is
     * restored and confirm creates a new map.
     */
    public RebateFilterDialog(List<BudgetFilterResult.BudgetFilterType> types, TimedCallback callback,
                              Map<String, String> params, Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        filterParams = params;
        filterTypes = types;
        resultCallback = callback;
    }

    /**
     * When fromSource is rebate_record, switches the heading to the status variant, which also
     * switches the map key to rebate_record_status. A null fromSource throws.
     */
    public void setFilterType(String fromSource){
        if (fromSource.equals("rebate_record")){
            filterTitle = AppHelper.appContext.getString(R.string.zhuangtai_eam);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rebate_filter_layout);
        // Fills the screen so the outer layout can catch taps that close the dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Views must be bound before the listeners below or restoreFilterState touch them.
        ButterKnife.bind(this);
        datePicker.checkRange = true;
        // The date fields open the picker on tap, so the soft keyboard is kept from appearing for
        // them.
        disableSoftInput(startTime);
        disableSoftInput(endTime);

        layout.setOnClickListener(new ButtonClickListener());
        layout2.setOnClickListener(new ButtonClickListener());
        startTime.setOnClickListener(new ButtonClickListener());
        endTime.setOnClickListener(new ButtonClickListener());
        cancelBtn.setOnClickListener(new ButtonClickListener());
        okBtn.setOnClickListener(new ButtonClickListener());
        cancel.setOnClickListener(new ButtonClickListener());
        ok.setOnClickListener(new ButtonClickListener());
        budgetStatusLayout.setOnClickListener(new ButtonClickListener());

        watchKeyboardShift();
        // Runs last, after binding, so saved values land in views that exist.
        restoreFilterState();
    }

    /**
     * On API 10 and below the field gets no input type. On newer releases both method names are
     * looked up by reflection and each is tried on its own, so if one method is missing the other
     * still applies.
     */
    private void disableSoftInput(EditText et){
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            et.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(et, false);
            } catch (Exception e) {
                // ignore
            }

            try {
                Method method = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(et, false);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    // Shift the content up while the button bar is pushed up (e.g. by the soft keyboard)
    private void watchKeyboardShift(){
        btnLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: the bar is first found at Y 1800, which becomes the baseline. If the
                // keyboard lifts it to 1000, the content gets a -100 top margin and 1000 becomes
                // the baseline. When it drops back to 1800, the margin returns to 0. An unchanged
                // position changes nothing.
                int[] location = new int[2];
                btnLayout.getLocationOnScreen(location);
                if (lastBtnLayoutY == 0) {
                    lastBtnLayoutY = location[1];
                }
                if (lastBtnLayoutY > location[1]) {
                    // The cast requires the outer layout's parent to be a FrameLayout.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
                    params.setMargins(0,-100,0,0);
                    layout.requestLayout();
                    lastBtnLayoutY = location[1];
                } else if (lastBtnLayoutY < location[1]){
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
                    params.setMargins(0,0,0,0);
                    layout.requestLayout();
                    lastBtnLayoutY = location[1];
                }
            }
        });
    }

    /**
     * Preselects from the map passed in. It finds the first type whose value equals the saved type
     * value, shows that type's name and stores its position, then copies any saved begin and end
     * dates into the fields. If no type matches, selectedIndex stays 0 and the label keeps its
     * layout text.
     */
    private void restoreFilterState(){
        if (filterParams != null && filterParams.size() > 0) {
            String paramName;
            if (filterTitle.equals(AppHelper.appContext.getString(R.string.zhuangtai_eam))){
                paramName = "rebate_record_status";
            }else {
                paramName = "rebate_incexp_id";
            }
            if (filterParams.get(paramName) != null){
                int i = 0;
                for (BudgetFilterResult.BudgetFilterType filterType : filterTypes){
                    if (filterParams.get(paramName).equals(filterType.getValue())){
                        budgetStatusTV.setText(filterType.getName());
                        selectedIndex = i;
                        break;
                    }
                    i++;
                }
            }
            if (filterParams.get("begin_date") != null){
                startTime.setText(filterParams.get("begin_date"));
            }
            if (filterParams.get("end_date") != null){
                endTime.setText(filterParams.get("end_date"));
            }
        }
    }

    /**
     * Anchors the window at the top-left and applies the given animation style resource.
     */
    public void setWindowAnimation(int res) {
        Window window = getWindow();
        assert window != null;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        window.setWindowAnimations(res);
        window.setAttributes(layoutParams);
    }

    private void showTypeList(){
        // A new adapter is set each time the list opens, so the rows redraw with the current
        // selectedIndex.
        budgetLV.setAdapter(new FilterTypeAdapter());
    }

    /**
     * Acts only when the visibility actually changes, so showing a visible picker or hiding a
     * hidden one starts no animation. Showing fades in while sliding up from one screen height
     * below; hiding does the reverse. Each takes 500 ms.
     */
    private void toggleDatePicker(boolean show){
        AnimationSet animSet = null;

        if (show) {
            if (timeLayout.getVisibility() == View.GONE) {
                timeLayout.setVisibility(View.VISIBLE);
                animSet = AnimationUtils2.combineAnimations(
                        AnimationUtils2.createAlphaAnimation(0.0f, 1.0f, 500L, 0),
                        AnimationUtils2.createTranslateAnimation(0.0f, 0.0f, AppHelper.screenHeight, 0.0f, 500L, 0));
            }
        } else {
            if (timeLayout.getVisibility() == View.VISIBLE) {
                timeLayout.setVisibility(View.GONE);
                animSet = AnimationUtils2.combineAnimations(
                        AnimationUtils2.createAlphaAnimation(1.0f, 0.0f, 500L, 0),
                        AnimationUtils2.createTranslateAnimation(0.0f, 0.0f, 0.0f, AppHelper.screenHeight, 500L, 0));
            }
        }

        if (animSet != null) timeLayout.startAnimation(animSet);
    }

    /**
     * Returns from the type list to the input panel. For fromLevel 0, the only handled case, it
     * puts the name at selectedIndex on the status label.
     */
    private void back(int fromLevel){
        switchPanels(View.GONE, View.VISIBLE);
        switch (fromLevel){
            case 0:
                budgetStatusTV.setText(filterTypes.get(selectedIndex).getName());
                break;
        }
    }

    /**
     * Shows either the type list or the input panel with its button bar. The heading shows
     * filterTitle while the list is up and the shaixuan_y5v string otherwise.
     */
    private void switchPanels(int listVisibility, int panelVisibility){
        budgetLV.setVisibility(listVisibility);
        inputLayout.setVisibility(panelVisibility);
        btnLayout.setVisibility(panelVisibility);
        if (listVisibility == View.VISIBLE){
            mFilterTitleV.setText(filterTitle);
        }else {
            mFilterTitleV.setText(AppHelper.appContext.getString(R.string.shaixuan_y5v));
        }
    }

    /**
     * A separate instance is attached to each view, and each dispatches on the clicked view's id.
     */
    private class ButtonClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.budget_filter_layout:
                    // Tapping the outer layout closes the dialog without applying anything.
                    dismiss();
                    break;
                case R.id.budget_filter_pp:
                    switchPanels(View.VISIBLE, View.GONE);
                    showTypeList();
                    break;
                case R.id.budget_filter_pay:
                    switchPanels(View.GONE, View.GONE);
                    break;
                case R.id.budget_filter_price1:
                    pickTarget = 1;
                    toggleDatePicker(true);
                    break;
                case R.id.budget_filter_price2:
                    pickTarget = 2;
                    toggleDatePicker(true);
                    break;
                case R.id.budget_filter_datePicker_cancel:
                    toggleDatePicker(false);
                    break;
                case R.id.budget_filter_datePicker_ok:
                    // Joins the picker's year, month and day with hyphens; this is the form the
                    // fields store and DateUtils2.compareDates receives.
                    String day = datePicker.getYear() + "-" + datePicker.getMonth() + "-" + datePicker.getDay();
                    if (pickTarget == 1){
                        // A start date later than the current end date (compareDates returns 1) is
                        // refused with a toast, and the picker stays open.
                        if (DateUtils2.compareDates(day, endTime.getText().toString()) == 1){
                            ToastUtils.show(getContext(), AppHelper.appContext.getString(R.string.kaishishi_f9o));
                            return;
                        }
                        startTime.setText(day);
                    }else if (pickTarget == 2){
                        String startDate = startTime.getText().toString();
                        String today = DateUtils2.formatCurrentDate("yyyy-MM-dd");
                        // An end date is refused if it is before the start (-1) or after today
                        // (1). Example: with a start already set, picking a day before it shows
                        // the first toast and leaves endTime unchanged.
                        if (DateUtils2.compareDates(day, startDate) == -1){
                            ToastUtils.show(getContext(), AppHelper.appContext.getString(R.string.kaishishi_f9o));
                            return;
                        }
                        if (DateUtils2.compareDates(day, today) == 1){
                            ToastUtils.show(getContext(), AppHelper.appContext.getString(R.string.budeda_weg));
                            return;
                        }
                        endTime.setText(day);
                    }
                    // Reached only when the chosen date was accepted and written.
                    toggleDatePicker(false);
                    break;
                case R.id.budget_filter_btn_cancel:
                    // Reset clears the inputs and the caller's map but neither calls back nor
                    // closes. The cleared state is reported only if confirm is pressed afterwards.
                    budgetStatusTV.setText(AppHelper.appContext.getString(R.string.quanbu_jps));
                    selectedIndex = 0;
                    startTime.setText(null);
                    endTime.setText(null);
                    toggleDatePicker(false);
                    if (filterParams != null){
                        filterParams.clear();
                    }
                    break;
                case R.id.budget_filter_btn_ok:
                    if (null == filterParams){
                        filterParams = new HashMap<>();
                    }
                    String paramName;
                    if (filterTitle.equals(AppHelper.appContext.getString(R.string.zhuangtai_eam))){
                        paramName = "rebate_record_status";
                    }else {
                        paramName = "rebate_incexp_id";
                    }
                    // Index 0 means all types, so its key is removed rather than stored.
                    if (selectedIndex != 0) {
                        String paramValue = filterTypes.get(selectedIndex).getValue();
                        filterParams.put(paramName, paramValue);
                    }else {
                        filterParams.remove(paramName);
                    }
                    // An empty date field removes its key, so a reset followed by confirm sends a
                    // map without dates.
                    if (startTime.getText() != null && !startTime.getText().toString().equals("")){
                        filterParams.put("begin_date", startTime.getText().toString());
                    }else {
                        filterParams.remove("begin_date");
                    }
                    if (endTime.getText() != null && !endTime.getText().toString().equals("")){
                        filterParams.put("end_date", endTime.getText().toString());
                    }else {
                        filterParams.remove("end_date");
                    }
                    // The same map instance is changed and then passed back, after which the
                    // dialog closes.
                    resultCallback.callBack(0, filterParams);
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Feeds filterTypes into the list and marks the row at selectedIndex. Tapping a row stores its
     * position and returns to the input panel.
     */
    private class FilterTypeAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return filterTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return filterTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            String title = filterTypes.get(position).getName();
            String value = filterTypes.get(position).getValue();

            ViewHolder vh;
            // Rows are recycled through the holder kept in the view tag. Colour and selection are
            // therefore set on every call, so a reused row loses its old state.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.od_filter_lv_layout, null);
                vh.titleText = (TextView) convertView.findViewById(R.id.pp_lv_tv);
                vh.likeView = (TextView) convertView.findViewById(R.id.pp_lv_like);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            if (title != null) {
                vh.titleText.setText(title);
                if (position == selectedIndex){
                    vh.titleText.setTextColor(Color.parseColor("#fe4600"));
                    vh.likeView.setSelected(true);
                }else {
                    vh.titleText.setTextColor(Color.parseColor("#333333"));
                    vh.likeView.setSelected(false);
                }
            }else {
                if (position == 0){
                    vh.titleText.setTextColor(Color.parseColor("#fe4600"));
                    vh.likeView.setSelected(true);
                }else {
                    vh.titleText.setTextColor(Color.parseColor("#333333"));
                    vh.likeView.setSelected(false);
                }
            }

            // The listener is replaced on each bind, so a recycled row reports its current
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                    back(0);
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView titleText;
            TextView likeView;
        }

    }

}
