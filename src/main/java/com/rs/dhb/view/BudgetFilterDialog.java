/*
 * Shows a full-screen filter sheet with an income/expense row, a payment-type row and start and
 * end date fields, and hands the chosen values back as a string map through a callback. The
 * constructor keeps the caller's map, the option lists and the callback. onCreate binds the views,
 * and restoreFilterState then copies any existing map entries into the labels, indexes and date
 * fields. Tapping a row swaps the form for a list, and picking an entry stores its position and
 * calls back() to return to the form. The date fields open an animated picker whose choice is
 * range-checked, and the confirm button rebuilds the map from all fields and passes it on.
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
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.app.AppHelper;
import com.zenvidex.dhbplugin.anim.AnimationUtils2;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.picker.DatePicker;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预决算单筛选
 */

public class BudgetFilterDialog extends Dialog {

    /**
     * Sets up only the dialog: filterData and callback stay null, so opening a list or confirming
     * needs the five-argument constructor.
     */
    public BudgetFilterDialog(Context context) {
        super(context);
    }

    @BindView(R.id.budget_filter_layout)
    RelativeLayout layout;
    @BindView(R.id.budget_filter_layout2)
    RelativeLayout layout2;
    @BindView(R.id.budget_filter_btn_layout)
    LinearLayout btnLayout;

    @BindView(R.id.budget_filter_pp)
    RelativeLayout budgetStatusLayout;
    @BindView(R.id.budget_filter_pay)
    RelativeLayout payStatusLayout;
    @BindView(R.id.budget_filter_btn_cancel)
    Button cancel;
    @BindView(R.id.budget_filter_btn_ok)
    Button ok;

    @BindView(R.id.budget_filter_pay_listv)
    ListView payLV;
    @BindView(R.id.budget_filter_order_listv)
    ListView budgetLV;

    @BindView(R.id.budget_filter_pp_stv)
    TextView budgetStatusTV;
    @BindView(R.id.budget_filter_pay_stv)
    TextView payStatusTV;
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

    /**
     * Called once, on confirm, with code 0 and the rebuilt map.
     */
    private TimedCallback callback;

    /**
     * Last screen Y of the button bar seen by the layout listener; 0 means no value has been
     * recorded yet.
     */
    private int lastButtonY;

    /**
     * 决算的选项
     */
    private int budgetIndex = 0;
    /**
     * 支付的选项
     */
    private int payIndex = 0;

    /**
     * Which date field the picker fills: 1 for start, 2 for end; set just before the picker opens.
     */
    private int pickerTarget;

    /**
     * The constructor replaces this with the caller's map object itself, so the put, remove and
     * clear calls below change the caller's map directly; the keys used are incexp_id, type_id,
     * begin_date and end_date.
     */
    private Map<String, String> filterParams = new HashMap<>();
    /**
     * Option lists for the two rows; budgetIndex and payIndex are positions in these lists.
     */
    private BudgetFilterResult.BudgetFilterData filterData;

    /**
     * filterParams may be null; the confirm branch creates a map in that case.
     */
    public BudgetFilterDialog(BudgetFilterResult.BudgetFilterData filterData, TimedCallback callback, Map<String, String> filterParams, Context context, int themeResId) {
        super(context, themeResId);

        // Back and outside taps close the dialog without calling the callback.
        setCancelable(true);
        setCanceledOnTouchOutside(true);


        this.filterParams = filterParams;
        this.filterData = filterData;
        this.callback = callback;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_budget_filter_layout);
        // Stretches the window over the whole screen so the dimmed layout can catch outside taps.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Must come after setContentView, because the binding looks views up in the window's decor
        // view.
        ButterKnife.bind(this);

        datePicker.checkRange = true;
        // The date fields still take taps, but the keyboard is kept off, so their text changes
        // only through the picker.
        disableSoftInput(startTime);
        disableSoftInput(endTime);


        // Every view gets its own listener instance, but all of them run the same id switch.
        layout.setOnClickListener(new ButtonClickListener());
        // The switch has no case for this id, so taps here do nothing.
        layout2.setOnClickListener(new ButtonClickListener());
        payStatusLayout.setOnClickListener(new ButtonClickListener());
        startTime.setOnClickListener(new ButtonClickListener());
        endTime.setOnClickListener(new ButtonClickListener());
        cancelBtn.setOnClickListener(new ButtonClickListener());
        okBtn.setOnClickListener(new ButtonClickListener());
        cancel.setOnClickListener(new ButtonClickListener());
        ok.setOnClickListener(new ButtonClickListener());
        budgetStatusLayout.setOnClickListener(new ButtonClickListener());


        // Both calls touch bound views, so they run after bind.
        listenLayoutShift();
        restoreFilterState();
    }


    /**
     * On API 10 and lower, input is turned off with TYPE_NULL; on newer releases it tries two
     * method names by reflection, and any failure is swallowed, so the keyboard may still appear
     * there.
     */
    private void disableSoftInput(EditText editText) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
                // ignore
            }

            try {
                Method method = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
                // ignore
            }
        }
    }


    private void listenLayoutShift() {
        /**
         * 根据底部按钮在屏幕上的位置变化（如软键盘弹出）调整布局的上边距
         */
        btnLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                btnLayout.getLocationOnScreen(location);

                // The first callback only stores a baseline, so the first comparison below finds
                // the values equal.
                if (lastButtonY == 0) {
                    lastButtonY = location[1];
                }

                // A smaller Y means the bar moved up, as when a keyboard opens: going from 1800 to
                // 1000 sets a -100 top margin, and a later move back down to 1800 resets it to 0.
                // Equal values do nothing, which stops the requestLayout calls from repeating
                // forever. The cast needs layout's parent to be a FrameLayout.
                if (lastButtonY > location[1]) {
                    ((FrameLayout.LayoutParams) layout.getLayoutParams()).setMargins(0, -100, 0, 0);
                    layout.requestLayout();
                    lastButtonY = location[1];
                } else if (lastButtonY < location[1]) {
                    ((FrameLayout.LayoutParams) layout.getLayoutParams()).setMargins(0, 0, 0, 0);
                    layout.requestLayout();
                    lastButtonY = location[1];
                }
            }
        });
    }

    /**
     * 恢复筛选状态
     */
    private void restoreFilterState() {
        // With a null or empty map, the labels keep their default text and both indexes stay 0.
        if (filterParams != null && filterParams.size() > 0) {

            if (filterParams.get("incexp_id") != null) {
                int s = 0;
                // Counts positions while scanning, and the first option whose value equals the
                // stored one wins; a match at the third entry sets budgetIndex to 2. With no
                // match, the label and index are left unchanged.
                for (BudgetFilterResult.BudgetFilterType pp : filterData.getIncexp_id()) {
                    if (filterParams.get("incexp_id").equals(pp.getValue())) {
                        budgetStatusTV.setText(pp.getName());
                        budgetIndex = s;
                        break;
                    }
                    s++;

                }
            }
            if(filterParams.get("type_id") != null){
                int s = 0;
                for (BudgetFilterResult.BudgetFilterType pp : filterData.getType_id()) {
                    if (filterParams.get("type_id").equals(pp.getValue())) {
                        payStatusTV.setText(pp.getName());
                        payIndex = s;
                        break;
                    }
                    s++;

                }

            }

            // Dates come back as the stored strings, with no parsing.
            if(filterParams.get("begin_date") != null)
                startTime.setText(filterParams.get("begin_date"));
            if(filterParams.get("end_date") != null)
                endTime.setText(filterParams.get("end_date"));

        }

    }

    /**
     * Pins the window to the top-left corner, so its coordinates start at the screen origin, and
     * applies the given window animation style.
     */
    public void applyWindowStyle(int resId) {
        Window window = getWindow();
        assert window != null;

        WindowManager.LayoutParams layParams = window.getAttributes();
        // Gravity.LEFT | Gravity.TOP 的视图坐标从 0,0 开始
        window.setGravity(Gravity.LEFT | Gravity.TOP);

        window.setWindowAnimations(resId);
        window.setAttributes(layParams);
    }


    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each case is chosen by the id of the tapped view.
            switch (v.getId()) {
                case R.id.budget_filter_layout:
                    // 点击浮层消失
                    dismiss();
                    break;
                case R.id.budget_filter_pp:
                    // Hides the form and buttons so that only the list shows; back() undoes this
                    // after a pick.
                    budgetLV.setVisibility(View.VISIBLE);
                    payLV.setVisibility(View.GONE);
                    btnLayout.setVisibility(View.GONE);
                    inputLayout.setVisibility(View.GONE);
                    showBudgetList();
                    break;
                case R.id.budget_filter_pay:
                    payLV.setVisibility(View.VISIBLE);
                    budgetLV.setVisibility(View.GONE);
                    btnLayout.setVisibility(View.GONE);
                    inputLayout.setVisibility(View.GONE);
                    showPayList();
                    break;
                case R.id.budget_filter_price1:
                    // Must be set before the picker opens, because the picker's OK branch reads
                    // it.
                    pickerTarget = 1;
                    toggleDatePicker(true);
                    break;
                case R.id.budget_filter_price2:
                    pickerTarget = 2;
                    toggleDatePicker(true);
                    break;
                case R.id.budget_filter_datePicker_cancel:
                    toggleDatePicker(false);
                    break;
                case R.id.budget_filter_datePicker_ok:
                    // Joins year, month and day with hyphens in that order; no zero padding is
                    // added here.
                    String millis = datePicker.getYear() + "-" + datePicker.getMonth() + "-" + datePicker.getDay();
                    if (pickerTarget == 1) {
                        // 开始时间选择
                        if (DateUtils2.compareDates(millis, endTime.getText().toString()) == 1) {
                            ToastUtils.showToast(getContext(), AppHelper.appContext.getString(R.string.kaishishi_f9o));
                            break;
                        } else {
                            startTime.setText(millis);
                        }

                    } else if (pickerTarget == 2) {
                        // 结束时间选择
                        String startDate = startTime.getText().toString();
                        // The end date is rejected when compareDates returns -1 against the start
                        // date, or 1 against today's date formatted as yyyy-MM-dd.
                        String dateString = DateUtils2.formatCurrentDate("yyyy-MM-dd");
                        if (DateUtils2.compareDates(millis, startDate) == -1) {
                            ToastUtils.showToast(getContext(), AppHelper.appContext.getString(R.string.kaishishi_f9o));
                            break;
                        } else if (DateUtils2.compareDates(millis, dateString) == 1) {
                            ToastUtils.showToast(getContext(), AppHelper.appContext.getString(R.string.budeda_weg));
                            break;
                        } else {
                            endTime.setText(millis);
                        }
                    }
                    // Reached only after a date is accepted.
                    toggleDatePicker(false);
                    break;
                case R.id.budget_filter_btn_cancel:
                    // Resets the form and clears the shared map in place, but neither dismisses
                    // the dialog nor calls the callback.
                    budgetStatusTV.setText(AppHelper.appContext.getString(R.string.quanbu_jps));
                    payStatusTV.setText(AppHelper.appContext.getString(R.string.quanbu_jps));
                    budgetIndex = 0;
                    payIndex = 0;
                    startTime.setText(null);
                    endTime.setText(null);
                    toggleDatePicker(false);
                    if (filterParams != null)
                        filterParams.clear();
                    break;
                case R.id.budget_filter_btn_ok:
                    // Covers a caller that passed null.
                    if (filterParams == null)
                        filterParams = new HashMap<>();

                    // Position 0 means no filter and removes the key; any other position stores
                    // that option's value, so payIndex 2 puts the third payment option's value
                    // under type_id.
                    if(budgetIndex != 0){
                        String incexp_id = filterData.getIncexp_id().get(budgetIndex).getValue();
                        filterParams.put("incexp_id",incexp_id);
                    }else {
                        filterParams.remove("incexp_id");
                    }
                    if(payIndex != 0){
                        String type_id = filterData.getType_id().get(payIndex).getValue();
                        filterParams.put("type_id",type_id);
                    }else {
                        filterParams.remove("type_id");
                    }

                    // An empty date field removes its key instead of storing an empty string.
                    if(startTime.getText() != null && !startTime.getText().toString().equals(""))
                        filterParams.put("begin_date",startTime.getText().toString());
                    else
                        filterParams.remove("begin_date");
                    if(endTime.getText() != null && !endTime.getText().toString().equals(""))
                        filterParams.put("end_date",endTime.getText().toString());
                    else
                        filterParams.remove("end_date");



                    // The callback gets the same map object that the dialog keeps.
                    callback.callBack(0,filterParams);
                    dismiss();
                    break;
            }
        }
    }

    /**
     * 显示收支类型列表
     */
    private void showBudgetList() {
        // A new adapter is built each time the list opens: type 0 loads the income/expense list,
        // and mode true makes taps write budgetIndex.
        BudgetFilterAdapter adapter = new BudgetFilterAdapter(0, true);
        budgetLV.setAdapter(adapter);
    }

    private void showPayList() {

        // Type 1 loads the payment list, and mode false makes taps write payIndex.
        BudgetFilterAdapter adapter = new BudgetFilterAdapter(1, false);
        payLV.setAdapter(adapter);
    }

    /**
     * Animates only on a real change: showing a hidden picker fades it in over 500 ms while it
     * slides up from one screen height below, and hiding a visible one does the reverse. Calls
     * that don't change the state do nothing.
     */
    private void toggleDatePicker(boolean show) {
        AnimationSet animation = null;
        if (show) {
            if (timeLayout.getVisibility() == View.GONE) {
                timeLayout.setVisibility(View.VISIBLE);
                // 浮层显示动画效果
                animation = AnimationUtils2.combineAnimations(
                        AnimationUtils2.createAlphaAnimation(0, 1, 500, 0),
                        AnimationUtils2.createTranslateAnimation(0, 0, AppHelper.screenHeight, 0, 500, 0));
            }
        } else if (timeLayout.getVisibility() == View.VISIBLE) {
            timeLayout.setVisibility(View.GONE);
            // 浮层消失动画效果
            animation = AnimationUtils2.combineAnimations(
                    AnimationUtils2.createAlphaAnimation(1, 0, 500, 0),
                    AnimationUtils2.createTranslateAnimation(0, 0, 0, AppHelper.screenHeight, 500, 0));
        }

        if (animation != null) {
            timeLayout.startAnimation(animation);
        }


    }

    /**
     * tab 0 收支类型  1 支付类型
     */
    private void back(int tab) {
        // Brings the form back and writes the name of the newly chosen option into the matching
        // row.
        budgetLV.setVisibility(View.GONE);
        payLV.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
        btnLayout.setVisibility(View.VISIBLE);
        switch (tab) {
            case 0:
                budgetStatusTV.setText(filterData.getIncexp_id().get(budgetIndex).getName());

                break;
            case 1:
                payStatusTV.setText(filterData.getType_id().get(payIndex).getName());

                break;
        }
    }

    /**
     * Lists the options of one row and writes the tapped position into that row's index.
     */
    private class BudgetFilterAdapter extends BaseAdapter {


        boolean budgetMode;
        /**
         * 区分列表：1 支付类型，其他 收支类型
         */
        int listType;

        List<BudgetFilterResult.BudgetFilterType> budgetTypes;
        List<BudgetFilterResult.BudgetFilterType> payTypes;

        /**
         * @param type 1 支付类型，其他 收支类型
         * @param mode true 选择收支类型，false 选择支付类型
         */
        public BudgetFilterAdapter(int type, boolean mode) {
            // Only the list chosen by type is loaded; the other list field stays null, and every
            // method reads the one that listType selects.
            budgetMode = mode;
            listType = type;
            if (type == 1) {
                payTypes = filterData.getType_id();
            } else {
                budgetTypes = filterData.getIncexp_id();
            }
        }

        public int getCount() {
            return listType == 1 ? payTypes.size() : budgetTypes.size();
        }

        public Object getItem(int i) {
            return listType == 1 ? payTypes.get(i) : budgetTypes.get(i);
        }

        public long getItemId(int i) {
            return i;
        }


        // 创建视图
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // Reads the name and value of the option at this position from the active list.
            String cataNameStr;
            String status_id = "";
            ItemHolder holder;
            if (listType == 1) {
                cataNameStr = payTypes.get(position).getName();
                status_id  = payTypes.get(position).getValue();
            } else {
                cataNameStr = budgetTypes.get(position).getName();
                status_id = budgetTypes.get(position).getValue();
            }

            // Reuses the holder kept in a recycled row, so the view lookups happen only once per
            // row view.
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.od_filter_lv_layout, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.pp_lv_tv);
                holder.selectedIcon = (TextView) convertView.findViewById(R.id.pp_lv_like);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            // The highlighted row is the stored index for this adapter's mode; a row with a null
            // name keeps its old text and highlights only at position 0.
            if (cataNameStr != null) {
                holder.nameView.setText(cataNameStr);
                int selectedIndex = budgetMode ? budgetIndex : payIndex;
                if (position == selectedIndex) {
                    // 选择
                    holder.nameView.setTextColor(Color.parseColor("#fe4600"));
                    holder.selectedIcon.setSelected(true);
                } else {
                    holder.nameView.setTextColor(Color.parseColor("#333333"));
                    holder.selectedIcon.setSelected(false);
                }
            } else {
                if (position == 0) {
                    holder.nameView.setTextColor(Color.parseColor("#fe4600"));
                    holder.selectedIcon.setSelected(true);
                } else {
                    holder.nameView.setTextColor(Color.parseColor("#333333"));
                    holder.selectedIcon.setSelected(false);
                }
            }

            // The listener is set again on every bind so that it captures this row's current
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (budgetMode) {
                        budgetIndex = position;
                        back(0);
                    } else {
                        payIndex = position;
                        back(1);
                    }
                }
            });
            return convertView;
        }

        /**
         * Keeps a row's two views, so they are found only once per row view.
         */
        class ItemHolder {
            TextView nameView;
            TextView selectedIcon;
        }
    }
}
