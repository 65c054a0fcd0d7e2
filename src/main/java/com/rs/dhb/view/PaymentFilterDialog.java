/*
 * Shows a full-screen filter dialog for payment records: the caller passes two option lists, a map
 * of current filter values and a callback. onCreate binds the views, keeps the soft keyboard away
 * from the two date fields, sends clicks to FilterClickListener, then copies any values already in
 * the map into the labels, selected indices and date fields. Tapping the status or type row swaps
 * the form for a list, and back() restores the form. The date fields open an animated DatePicker.
 * OK writes the chosen indices and dates into the same map, removing keys left at their default,
 * and passes the map to the callback with code 0.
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
import android.view.animation.Animation;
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
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.me.bean.PaymentFilterResult;
import com.zenvidex.dhbplugin.anim.AnimationUtils2;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.picker.DatePicker;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Budget filter dialog.
 */
public class PaymentFilterDialog extends Dialog {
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
     * Option lists for both choices; position 0 of each list counts as no filter, because OK
     * removes the key instead of storing that entry's value.
     */
    private PaymentFilterResult.PaymentFilterData filterData;
    private TimedCallback callback;
    /**
     * Positions of the marked row in the status and type lists; they start at 0 and are changed by
     * applyFilterValues, list row taps and the reset button.
     */
    private int budgetIndex = 0;
    private int payIndex = 0;
    /**
     * Screen Y of the button bar at the last layout pass where it changed, or 0 until the first
     * pass records it.
     */
    private int lastButtonY;
    /**
     * After the long constructor this is the caller's own map object, so reset and OK change the
     * caller's map in place.
     */
    private Map<String, String> filter = new HashMap<>();
    /**
     * Selects which date field the picker writes to: 1 for the start field, 2 for the end field,
     * set just before the picker is shown.
     */
    private int pickerTarget;

    /**
     * Sets no option data or callback; the filter map starts empty, so applyFilterValues makes no
     * changes.
     */
    public PaymentFilterDialog(Context context) {
        super(context);
    }

    public PaymentFilterDialog(PaymentFilterResult.PaymentFilterData pData,
                               TimedCallback callback, Map<String, String> map, Context context, int themeResId) {
        super(context, themeResId);
        // The dialog closes on the back key or on a touch outside its window.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        filter = map;
        filterData = pData;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_budget_filter_layout);
        // The window fills the screen, so the root layout covers it and a tap on the root layout
        // dismisses the dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding has to happen before any annotated field below is used.
        ButterKnife.bind(this);
        datePicker.checkRange = true;
        // The date fields are filled only from the picker, so the keyboard is kept from opening
        // when they take focus.
        disableSoftInput(startTime);
        disableSoftInput(endTime);
        layout.setOnClickListener(new FilterClickListener());
        layout2.setOnClickListener(new FilterClickListener());
        payStatusLayout.setOnClickListener(new FilterClickListener());
        startTime.setOnClickListener(new FilterClickListener());
        endTime.setOnClickListener(new FilterClickListener());
        cancelBtn.setOnClickListener(new FilterClickListener());
        okBtn.setOnClickListener(new FilterClickListener());
        cancel.setOnClickListener(new FilterClickListener());
        ok.setOnClickListener(new FilterClickListener());
        budgetStatusLayout.setOnClickListener(new FilterClickListener());
        watchButtonLayout();
        // Runs last so the bound views exist to take the incoming values.
        applyFilterValues();
    }

    /**
     * On API 10 and below this sets the input type to none. Newer versions call the
     * keyboard-hiding setter by reflection under two possible method names, and each attempt
     * ignores its own failure, so one missing name does not stop the other attempt.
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
            }

            try {
                Method method = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }
        }

    }


    /**
     * On each layout pass, compares the button bar's screen Y with the stored one. For example,
     * stored 1800 and now 1200: 1800 > 1200, so the root layout gets a top margin of -100 and 1200
     * is stored. A later pass at 1800 sets the margin back to 0.
     */
    private void watchButtonLayout() {
        btnLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] loc = new int[2];
                btnLayout.getLocationOnScreen(loc);
                // The first pass only records the position, so nothing shifts then.
                if (lastButtonY == 0) {
                    lastButtonY = loc[1];
                }
                if (lastButtonY > loc[1]) {
                    ((FrameLayout.LayoutParams) layout.getLayoutParams()).setMargins(0, -100, 0, 0);
                    // requestLayout applies the new margin, and the Y is stored only when it
                    // changed, so equal positions on later passes do nothing.
                    layout.requestLayout();
                    lastButtonY = loc[1];
                } else if (lastButtonY < loc[1]) {
                    ((FrameLayout.LayoutParams) layout.getLayoutParams()).setMargins(0, 0, 0, 0);
                    layout.requestLayout();
                    lastButtonY = loc[1];
                }
            }
        });
    }

    /**
     * Skips everything for a null or empty map. For status_id and type_id it scans the option list
     * for the entry whose value equals the stored string, then shows that entry's name and keeps
     * its position as the selected index. With no match, the label and index keep their defaults.
     * Dates are copied as stored text.
     */
    private void applyFilterValues() {
        if (filter != null && filter.size() > 0) {
            if (filter.get("status_id") != null) {
                // i counts positions alongside the for-each, so it equals the matched entry's
                // index at break.
                int i = 0;
                for (PaymentFilterResult.PaymentFilterType filterType : filterData.getStatus_id()) {
                    if (filter.get("status_id").equals(filterType.getValue())) {
                        budgetStatusTV.setText(filterType.getName());
                        budgetIndex = i;
                        break;
                    }
                    i++;
                }
            }
            if (filter.get("type_id") != null) {
                int i = 0;
                for (PaymentFilterResult.PaymentFilterType filterType : filterData.getType_id()) {
                    if (filter.get("type_id").equals(filterType.getValue())) {
                        payStatusTV.setText(filterType.getName());
                        payIndex = i;
                        break;
                    }
                    i++;
                }
            }
            if (filter.get("begin_date") != null) {
                startTime.setText(filter.get("begin_date"));
            }
            if (filter.get("end_date") != null) {
                endTime.setText(filter.get("end_date"));
            }
        }
    }

    /**
     * 设置窗口动画
     */
    public void setWindowAnimation(int anim) {


        // Pins the window to the top-left corner and sets the given animation style, then writes
        // the attributes back to the window.
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        // 设置动画
        window.setWindowAnimations(anim);
        window.setAttributes(wl);

    }

    /**
     * Each open builds a fresh adapter, so the rows are drawn with the current selected index.
     */
    private void showBudgetList() {
        OptionAdapter adapter = new OptionAdapter(0, true);
        budgetLV.setAdapter(adapter);
    }

    private void showPayList() {
        OptionAdapter adapter = new OptionAdapter(1, false);
        payLV.setAdapter(adapter);
    }


    /**
     * mode picks the data list (1 for types, any other value for statuses), and budget picks which
     * index the rows read and write. The two callers pass them as the pairs (0, true) and (1,
     * false).
     */
    private class OptionAdapter extends BaseAdapter {
        boolean budget;
        int mode;
        List<PaymentFilterResult.PaymentFilterType> payTypes;
        List<PaymentFilterResult.PaymentFilterType> budgetStatuses;

        public OptionAdapter(int mode, boolean budget) {
            this.budget = budget;
            this.mode = mode;
            if (mode == 1) {
                payTypes = filterData.getType_id();
            } else {
                budgetStatuses = filterData.getStatus_id();
            }
        }

        @Override
        public int getCount() {
            return mode == 1 ? payTypes.size() : budgetStatuses.size();
        }

        @Override
        public Object getItem(int position) {
            return mode == 1 ? payTypes.get(position) : budgetStatuses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            String name;
            if (mode == 1) {
                name = payTypes.get(position).getName();
                String filterID = payTypes.get(position).getValue();
            } else {
                name = budgetStatuses.get(position).getName();
                String filterID = budgetStatuses.get(position).getValue();
            }
            ViewHolder holder;
            // Only when convertView is null is a new row inflated and its two text views cached in
            // a ViewHolder tag; recycled rows reuse the cached views.
            if (convertView == null) {
                holder = new ViewHolder();
                final View rowView = LayoutInflater.from(getContext()).inflate(R.layout.od_filter_lv_layout, null);
                holder.nameView = (TextView) rowView.findViewById(R.id.pp_lv_tv);
                holder.likeView = (TextView) rowView.findViewById(R.id.pp_lv_like);
                convertView = rowView;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The row at this list's selected index gets the marked colour and a selected marker,
            // and other rows get the plain colour. A row whose name is null keeps its existing
            // text and is marked only at position 0.
            if (name != null) {
                holder.nameView.setText(name);
                if (position == (budget ? budgetIndex : payIndex)) {
                    holder.nameView.setTextColor(Color.parseColor("#fe4600"));
                    holder.likeView.setSelected(true);
                } else {
                    holder.nameView.setTextColor(Color.parseColor("#333333"));
                    holder.likeView.setSelected(false);
                }
            } else {
                if (position == 0) {
                    holder.nameView.setTextColor(Color.parseColor("#fe4600"));
                    holder.likeView.setSelected(true);
                } else {
                    holder.nameView.setTextColor(Color.parseColor("#333333"));
                    holder.likeView.setSelected(false);
                }
            }

            // A tap stores the row position as this list's index and returns to the form through
            // back with code 0 or 1.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (budget) {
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

        class ViewHolder {
            TextView nameView, likeView;
        }
    }

    /**
     * Shows or hides the picker panel with a fade combined with a vertical slide between
     * AppHelper.screenHeight and 0. If the panel is already in the requested state, set stays null
     * and no animation starts, as when reset runs while the picker is hidden.
     */
    private void toggleDatePicker(boolean show) {
        AnimationSet set = null;
        if (show) {
            if (timeLayout.getVisibility() == View.GONE) {
                timeLayout.setVisibility(View.VISIBLE);
                Animation alpha = AnimationUtils2.createAlphaAnimation(0, 1f, 500, 0);
                Animation translate = AnimationUtils2.createTranslateAnimation(0, 0, AppHelper.screenHeight, 0, 500, 0);
                set = AnimationUtils2.combineAnimations(alpha, translate);
            }
        } else {
            if (timeLayout.getVisibility() == View.VISIBLE) {
                timeLayout.setVisibility(View.GONE);
                Animation alpha = AnimationUtils2.createAlphaAnimation(1f, 0, 500, 0);
                Animation translate = AnimationUtils2.createTranslateAnimation(0, 0, 0, AppHelper.screenHeight, 500, 0);
                set = AnimationUtils2.combineAnimations(alpha, translate);
            }
        }
        if (set != null) {
            timeLayout.startAnimation(set);
        }
    }

    /**
     * Hides both lists and brings back the form and button bar. For code 0 or 1 it then shows the
     * name at the newly selected index in the matching label.
     */
    private void back(int mode) {
        budgetLV.setVisibility(View.GONE);
        payLV.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
        btnLayout.setVisibility(View.VISIBLE);
        switch (mode) {
            case 0:
                budgetStatusTV.setText(filterData.getStatus_id().get(budgetIndex).getName());
                break;

            case 1:
                payStatusTV.setText(filterData.getType_id().get(payIndex).getName());
                break;
        }
    }

    /**
     * A single listener class that switches on view id; an id with no case does nothing.
     */
    private class FilterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // A tap on the backdrop closes the dialog without calling the callback.
                case R.id.budget_filter_layout:
                    dismiss();
                    break;
                case R.id.budget_filter_pp:
                    // Opening a list hides the form and button bar, and back() later shows them
                    // again.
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
                case R.id.budget_filter_price1: {
                    pickerTarget = 1;
                    toggleDatePicker(true);
                }
                break;
                case R.id.budget_filter_price2: {
                    pickerTarget = 2;
                    toggleDatePicker(true);
                }
                break;
                case R.id.budget_filter_datePicker_cancel:
                    toggleDatePicker(false);
                    break;
                case R.id.budget_filter_datePicker_ok: {
                    // Joins the picker's year, month and day with hyphens.
                    String time = datePicker.getYear() + "-" + datePicker.getMonth() + "-" + datePicker.getDay();
                    // If the end field is non-empty and compareDates returns 1 for the picked
                    // start, a message is shown and break leaves the switch. The start field then
                    // stays unchanged and the picker stays open, because toggleDatePicker(false)
                    // is skipped.
                    if (pickerTarget == 1) {
                        String dt2 = endTime.getText().toString();
                        if (!StringUtils.isNullOrEmpty(dt2)) {
                            int flag = DateUtils2.compareDates(time, dt2);
                            if (flag == 1) {
                                ToastUtils.showToast(getContext(), AppHelper.appContext.getString(R.string.kaishishi_f9o));
                                break;
                            }
                        }
                        startTime.setText(time);
                    } else if (pickerTarget == 2) {
                        // For the end field, both checks run only when a start date exists. A
                        // result of -1 against the start, or 1 against today's date, shows a
                        // message and leaves the picker open. With no start date, the picked end
                        // date is taken as is.
                        String dt1 = startTime.getText().toString();
                        String now = DateUtils2.formatCurrentDate("yyyy-MM-dd");
                        if (!StringUtils.isNullOrEmpty(dt1)) {
                            if (DateUtils2.compareDates(time, dt1) == -1) {
                                ToastUtils.showToast(getContext(), AppHelper.appContext.getString(R.string.kaishishi_f9o));
                                break;
                            }
                            if (DateUtils2.compareDates(time, now) == 1) {
                                ToastUtils.showToast(getContext(), AppHelper.appContext.getString(R.string.budeda_weg));
                                break;
                            }
                        }
                        endTime.setText(time);
                    }
                    toggleDatePicker(false);
                }
                break;
                case R.id.budget_filter_btn_cancel: {
                    // Sets both labels to a fixed string resource and both indices to 0, empties
                    // the dates, hides the picker and clears the caller's map in place. The dialog
                    // stays open and the callback is not called.
                    budgetStatusTV.setText(AppHelper.appContext.getString(R.string.quanbu_jps));
                    payStatusTV.setText(AppHelper.appContext.getString(R.string.quanbu_jps));
                    budgetIndex = 0;
                    payIndex = 0;
                    startTime.setText(null);
                    endTime.setText(null);
                    toggleDatePicker(false);
                    if (filter != null) {
                        filter.clear();
                    }
                }
                break;
                case R.id.budget_filter_btn_ok:
                    // A non-zero index stores that option's value, index 0 removes the key, and
                    // each date is stored when non-empty and removed otherwise. For example,
                    // budgetIndex 2, payIndex 0 and only a start date leave status_id holding item
                    // 2's value plus begin_date, with type_id and end_date removed.
                    if (filter == null) {
                        // A null map is replaced, so the code below always has a map to write to.
                        filter = new HashMap<>();
                    }
                    if (budgetIndex != 0) {
                        String filterValue = filterData.getStatus_id().get(budgetIndex).getValue();
                        filter.put("status_id", filterValue);
                    } else {
                        filter.remove("status_id");
                    }
                    if (payIndex != 0) {
                        String filterValue = filterData.getType_id().get(payIndex).getValue();
                        filter.put("type_id", filterValue);
                    } else {
                        filter.remove("type_id");
                    }
                    if (startTime.getText() != null && !startTime.getText().toString().equals("")) {
                        filter.put("begin_date", startTime.getText().toString());
                    } else {
                        filter.remove("begin_date");
                    }
                    if (endTime.getText() != null && !endTime.getText().toString().equals("")) {
                        filter.put("end_date", endTime.getText().toString());
                    } else {
                        filter.remove("end_date");
                    }
                    // The callback receives code 0 and the same map object the dialog holds, so a
                    // later open with that map shows these values.
                    callback.callBack(0, filter);
                    dismiss();
                    break;
            }
        }
    }
}
