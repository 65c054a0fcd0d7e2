/*
 * Shows a full-screen dialog in which the user picks an order status, a pay status, a date range
 * and an attention flag, then hands the choices to a TimedCallback as a string map. onCreate binds
 * the views with ButterKnife, routes every control's clicks through FilterClickListener by view
 * id, and fills the controls from the incoming map in initFilterState. Tapping a status row hides
 * the main panel and shows a ListView backed by OptionAdapter; picking a row stores its position
 * in statusIndex or payStatusIndex, and back() restores the panel. The date fields open an
 * animated picker, with pickerTarget and selectedDate carrying state between the field tap, the
 * picker's change listener and the confirm button. The OK and reset buttons both change the same
 * map object the caller passed in.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.rs.dhb.order.model.OrderScreeningItem;
import com.rs.dhb.order.model.SimpleOrderItem;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.anim.AnimationUtils2;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.picker.DatePicker;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单筛选窗口
 */
public class OrderFilterDialog extends Dialog {

    @BindView(R.id.order_filter_layout)
    RelativeLayout layout;

    @BindView(R.id.order_filter_layout2)
    RelativeLayout layout2;

    @BindView(R.id.order_filter_btn_layout)
    LinearLayout btnLayout;

    @BindView(R.id.order_filter_pp)
    RelativeLayout orderStatusLayout;

    @BindView(R.id.order_filter_pay)
    RelativeLayout payStatusLayout;

    @BindView(R.id.order_filter_btn_cancel)
    Button cancel;

    @BindView(R.id.order_filter_btn_ok)
    Button ok;

    @BindView(R.id.order_filter_order_listv)
    ListView orderLV;

    @BindView(R.id.order_filter_pay_listv)
    ListView payLV;

    @BindView(R.id.order_filter_pp_stv)
    TextView orderStatusTV;

    @BindView(R.id.order_filter_pay_stv)
    TextView payStatusTV;

    @BindView(R.id.order_filter_sc1)
    RelativeLayout scr1Layout;

    @BindView(R.id.order_filter_price1)
    EditText startTime;

    @BindView(R.id.order_filter_price2)
    EditText endTime;

    @BindView(R.id.order_filter_datePicker_l)
    RelativeLayout timeLayout;

    @BindView(R.id.order_filter_datePicker_cancel)
    TextView cancelBtn;

    @BindView(R.id.order_filter_datePicker_ok)
    TextView okBtn;

    @BindView(R.id.order_filter_datePicker)
    DatePicker datePicker;

    @BindView(R.id.order_filter_tag)
    RelativeLayout checkLayout;

    @BindView(R.id.order_filter_like)
    TextView checkBtn;

    /**
     * Receives code 0 and filterParams when OK is pressed; the dialog dismisses right after the
     * call.
     */
    private TimedCallback callback;

    /**
     * Positions in screeningData's status and pay-status lists; position 0 is treated by the OK
     * button as no filter and sent as an empty string.
     */
    private int statusIndex = 0;
    private int payStatusIndex = 0;

    /**
     * Source of both option lists; it is read by initFilterState (when params are present), the
     * adapters, back() and the OK button.
     */
    private OrderScreeningItem.OrderScreeningData screeningData;

    /**
     * Replaced by the constructor's map, so reset and OK change the caller's map directly rather
     * than a copy.
     */
    private Map<String, String> filterParams = new HashMap<>();

    /**
     * Date text in year-month-day form written by the picker's listener, reset to today when a
     * date field is tapped, and checked on confirm against the other field.
     */
    private String selectedDate;

    /**
     * 1 means the picker fills the start field, 2 the end field; at the initial 0, confirming only
     * hides the picker.
     */
    private int pickerTarget;

    /**
     * Last screen Y of the button bar seen by the layout listener; 0 means none has been recorded
     * yet.
     */
    private int lastBtnTop;

    /**
     * Taken once when the dialog is built; every "today" string below is derived from this
     * snapshot.
     */
    private Calendar calendar = Calendar.getInstance();

    public OrderFilterDialog(Context context) {
        super(context);
    }

    /**
     * params is kept by reference and may be null; initFilterState skips it and the OK button
     * creates a new map in that case.
     */
    public OrderFilterDialog(OrderScreeningItem.OrderScreeningData screeningData,
                             TimedCallback callback,
                             Map<String, String> params,
                             Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.filterParams=params;
        this.screeningData = screeningData;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because the binding looks the
        // views up in the window's decor view.
        setContentView(R.layout.dialog_order_filter);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);

        datePicker.checkRange = true;

        // Both date fields are filled only by the picker, so the soft keyboard is kept from
        // opening when they get focus.
        disableSoftInput(startTime);
        disableSoftInput(endTime);

        // layout2 has no case in the click switch, so its clicks do nothing, while a click on
        // layout dismisses the dialog.
        layout.setOnClickListener(new FilterClickListener());
        layout2.setOnClickListener(new FilterClickListener());
        orderStatusLayout.setOnClickListener(new FilterClickListener());
        payStatusLayout.setOnClickListener(new FilterClickListener());
        startTime.setOnClickListener(new FilterClickListener());
        endTime.setOnClickListener(new FilterClickListener());
        cancelBtn.setOnClickListener(new FilterClickListener());
        okBtn.setOnClickListener(new FilterClickListener());
        checkLayout.setOnClickListener(new FilterClickListener());
        cancel.setOnClickListener(new FilterClickListener());
        ok.setOnClickListener(new FilterClickListener());
        datePicker.setOnChangeListener(new DatePicker.OnChangeListener() {
            @Override
            public void onDateChanged(int year, int month, int day) {
                // Joins the picker's values with dashes and no zero padding, so a single-digit
                // month or day stays one digit.
                selectedDate = String.valueOf(year + "-" + month + "-" + day);
            }
        });

        // The layout listener is registered before the fields are filled so the first layout pass
        // records the bar's position.
        adjustLayoutMargin();

        initFilterState();
    }

    private void initFilterState() {
        // Integer arithmetic runs before the string concatenation, so the year shown is last year;
        // Calendar.MONTH is zero-based, hence the +1 (MONTH 0 becomes "1").
        String startTime1 = String.valueOf(calendar.get(Calendar.YEAR) - 1 + "-" + (calendar.get(Calendar.MONTH)+1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
        startTime.setText(startTime1);
        // With a null or empty map the controls keep their layout defaults and both indices stay
        // 0.
        if (filterParams != null && filterParams.size() > 0) {
            // The attention box is selected only when the value is exactly "T".
            if (!StringUtils.isNullOrEmpty(filterParams.get("is_attention")))
                if (filterParams.get("is_attention").equals("T")) {
                    checkBtn.setSelected(true);
                }
            // Scans for the first status whose value equals the stored one; if none matches, the
            // label and statusIndex are left unchanged.
            int index = 0;
            if (filterParams.get("status") != null) {
                for (SimpleOrderItem.OrderStatus status : screeningData.getStatus()) {
                    if (filterParams.get("status").equals(status.getValue())) {
                        orderStatusTV.setText(status.getName());
                        statusIndex = index;
                        break;
                    }
                    index++;
                }
            }
            index = 0;
            if (filterParams.get("pay_status") != null) {
                for (SimpleOrderItem.OrderPaystatus paystatus : screeningData.getPay_status()) {
                    if (filterParams.get("pay_status").equals(paystatus.getValue())) {
                        payStatusTV.setText(paystatus.getName());
                        payStatusIndex = index;
                        break;
                    }
                    index++;
                }
            }

            // Set here only when saved params exist; otherwise it stays null until a date field is
            // tapped or the picker changes.
            selectedDate = String.valueOf(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)+1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
            // A stored begin_date overrides the one-year-back default written above.
            if (filterParams.get("begin_date") != null) {
                startTime.setText(filterParams.get("begin_date"));
            }
            if (filterParams.get("end_date") != null) {
                endTime.setText(filterParams.get("end_date"));
            }
        }
    }

    /**
     * Anchors the window at the top-left and applies the given window animation resource; the
     * attributes read before are written back unchanged.
     */
    public void setAnimStyle(int resId) {
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setGravity(Gravity.LEFT | Gravity.TOP);
        w.setWindowAnimations(resId);
        w.setAttributes(lp);
    }

    /**
     * A fresh adapter is created on each opening so the highlighted row matches the current
     * statusIndex.
     */
    private void showOrderList() {
        orderLV.setAdapter(new OptionAdapter(0, true));
    }

    private void showPayList() {
        payLV.setAdapter(new OptionAdapter(1, false));
    }

    /**
     * On API 10 and lower the field's input type is cleared; newer versions call, by reflection,
     * whichever of two setter names exists, and any exception is swallowed, so if neither exists
     * nothing is changed.
     */
    private void disableSoftInput(EditText editText) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<?> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }

            try {
                method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only animates on a real change of visibility, so showing an open picker or hiding a closed
     * one does nothing; it fades and slides in from, or out to, the screen height over 500 ms.
     */
    private void toggleTimePicker(boolean isShow) {
        AnimationSet set = null;
        if (isShow) {
            if (timeLayout.getVisibility() == View.GONE) {
                timeLayout.setVisibility(View.VISIBLE);
                set = AnimationUtils2.combineAnimations(
                        AnimationUtils2.createAlphaAnimation(0f, 1f, 500l, 0),
                        AnimationUtils2.createTranslateAnimation(0f, 0f, AppHelper.screenHeight, 0f, 500l, 0)
                );
            }
        } else {
            if (timeLayout.getVisibility() == View.VISIBLE) {
                timeLayout.setVisibility(View.GONE);
                set = AnimationUtils2.combineAnimations(
                        AnimationUtils2.createAlphaAnimation(1f, 0f, 500l, 0),
                        AnimationUtils2.createTranslateAnimation(0f, 0f, 0f, AppHelper.screenHeight, 500l, 0)
                );
            }
        }
        if (set != null)
            timeLayout.startAnimation(set);
    }

    /**
     * Hides both option lists and fades the filter panel and buttons back in; target 0 refreshes
     * the order-status label from statusIndex and target 1 the pay-status label from
     * payStatusIndex.
     */
    private void back(int target) {
        Animation anim = createPanelAnimation(0, 150);
        orderLV.setVisibility(View.GONE);
        payLV.setVisibility(View.GONE);
        scr1Layout.startAnimation(anim);
        btnLayout.startAnimation(anim);
        switch (target) {
            case 0:
                orderStatusTV.setText(screeningData.getStatus().get(statusIndex).getName());
                break;
            case 1:
                payStatusTV.setText(screeningData.getPay_status().get(payStatusIndex).getName());
                break;
        }
    }

    /**
     * The listener makes the filter panel and button bar visible when the animation ends, the step
     * that undoes the GONE set when a list was opened.
     */
    @NonNull
    private Animation createPanelAnimation(int startValue, int endValue) {
        Animation anim = AnimationUtils2.createAlphaAnimation(
                startValue, endValue, 150l, 0
        );
        anim.setFillAfter(false);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scr1Layout.setVisibility(View.VISIBLE);
                btnLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return anim;
    }

    /**
     * When the bar moves up from its recorded Y, layout gets a -100 px top margin; when it moves
     * back down the margin returns to 0. For example, recorded 1800 then 1000 gives -100, and a
     * later 1800 gives 0. The cast requires layout's parent to be a FrameLayout.
     */
    private void adjustLayoutMargin() {
        btnLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                btnLayout.getLocationOnScreen(location);
                if (lastBtnTop == 0) {
                    lastBtnTop = location[1];
                }
                if (lastBtnTop > location[1]) {//按钮位置上移
                    FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) layout.getLayoutParams();
                    llp.setMargins(0, -100, 0, 0);
                    layout.requestLayout();
                    lastBtnTop = location[1];
                } else if (lastBtnTop < location[1]) {//按钮位置下移
                    FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) layout.getLayoutParams();
                    llp.setMargins(0, 0, 0, 0);
                    layout.requestLayout();
                    lastBtnTop = location[1];
                }
            }
        });
    }

    /**
     * Shared handler for every control; it tells the clicked view apart by its id, so one class
     * instance per view behaves the same as a single shared one.
     */
    private class FilterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.order_filter_layout:
                    dismiss();
                    break;
                // Opening a list hides the other list, the filter panel and the buttons; back()
                // brings the panel and buttons back after a row is picked.
                case R.id.order_filter_pp:
                    orderLV.setVisibility(View.VISIBLE);
                    scr1Layout.setVisibility(View.GONE);
                    payLV.setVisibility(View.GONE);
                    btnLayout.setVisibility(View.GONE);
                    showOrderList();
                    break;
                case R.id.order_filter_pay:
                    payLV.setVisibility(View.VISIBLE);
                    scr1Layout.setVisibility(View.GONE);
                    orderLV.setVisibility(View.GONE);
                    btnLayout.setVisibility(View.GONE);
                    showPayList();
                    break;
                // Resetting selectedDate to today means confirming without moving the picker
                // submits today's date.
                case R.id.order_filter_price1:
                    pickerTarget = 1;
                    selectedDate = String.valueOf(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)+1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
                    toggleTimePicker(true);
                    break;
                case R.id.order_filter_price2:
                    pickerTarget = 2;
                    selectedDate = String.valueOf(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)+1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
                    toggleTimePicker(true);
                    break;
                case R.id.order_filter_datePicker_cancel:
                    toggleTimePicker(false);
                    break;
                // A failed check shows a toast and breaks out early, leaving the picker open and
                // the field unchanged.
                case R.id.order_filter_datePicker_ok:
                    if (pickerTarget == 1) {
                        String endTime = OrderFilterDialog.this.endTime.getText().toString();
                        // For the start field, compareDates returning 1 (start after the current
                        // end text) rejects the choice.
                        if (endTime != null && DateUtils2.compareDates(selectedDate, endTime) == 1) {
                            ToastUtils.show(getContext(), AppHelper.appContext.getString(R.string.kaishishi_f9o));
                            break;
                        } else {
                            OrderFilterDialog.this.startTime.setText(selectedDate);
                        }
                    } else if (pickerTarget == 2) {
                        String startTime = OrderFilterDialog.this.startTime.getText().toString();
                        // For the end field the choice is rejected if it comes before the start
                        // text (result -1) or after today (result 1).
                        String nowTime = DateUtils2.formatCurrentDate("yyyy-MM-dd");
                        if (startTime != null) {
                            if (DateUtils2.compareDates(selectedDate, startTime) == -1) {
                                ToastUtils.show(getContext(), AppHelper.appContext.getString(R.string.kaishishi_f9o));
                                break;
                            } else if (DateUtils2.compareDates(selectedDate, nowTime) == 1){
								ToastUtils.show(getContext(), AppHelper.appContext.getString(R.string.budeda_weg));
								break;
							}
                        }
                        OrderFilterDialog.this.endTime.setText(selectedDate);
                    }
                    toggleTimePicker(false);
                    break;
                case R.id.order_filter_tag:
                    checkBtn.setSelected(!checkBtn.isSelected());
                    break;
                // Restores defaults in the view and clears the shared map in place, which also
                // clears the caller's map before OK is pressed.
                case R.id.order_filter_btn_cancel: {
                    checkBtn.setSelected(false);
                    orderStatusTV.setText(AppHelper.appContext.getString(R.string.quanbu_jps));
                    payStatusTV.setText(AppHelper.appContext.getString(R.string.quanbu_jps));
                    statusIndex = 0;
                    payStatusIndex = 0;
                    // Same one-year-back default as initFilterState.
                    String startTime = String.valueOf(calendar.get(Calendar.YEAR) - 1 + "-" + (calendar.get(Calendar.MONTH)+1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
                    OrderFilterDialog.this.startTime.setText(startTime);
                    endTime.setText(null);
                    toggleTimePicker(false);
                    if (filterParams != null) {
                        filterParams.clear();
                    }
                    break;
                }
                case R.id.order_filter_btn_ok:
                    if (filterParams == null) {
                        filterParams = new HashMap<>();
                    }
                    // The attention key is added as "T" or removed, unlike status and pay_status,
                    // which are always written.
                    if (checkBtn.isSelected()) {
                        filterParams.put("is_attention", "T");
                    } else {
                        filterParams.remove("is_attention");
                    }
                    // A non-zero index sends that option's value; index 0 sends an empty string
                    // for the key.
                    if (statusIndex != 0) {
                        String status = screeningData.getStatus().get(statusIndex).getValue();
                        filterParams.put("status", status);
                    } else {
                        filterParams.put("status", "");
                    }
                    if (payStatusIndex != 0) {
                        String payStatus = screeningData.getPay_status().get(payStatusIndex).getValue();
                        filterParams.put("pay_status", payStatus);
                    } else {
                        filterParams.put("pay_status", "");
                    }
                    // Date texts are copied into the map as they are shown in the fields.
                    if(startTime.getText()!=null&&!startTime.getText().equals("")){
                        filterParams.put("begin_date", startTime.getText().toString());
                    }  if(endTime.getText()!=null&&!endTime.getText().equals("")){
                        filterParams.put("end_date", endTime.getText().toString());
                    }
                    callback.callBack(0,filterParams);
                    dismiss();

                    break;
            }
        }
    }

    /**
     * Lists order statuses when mode is 0 and pay statuses otherwise; isStatusMode separately
     * chooses which index is highlighted and written on click, and the two callers pass (0, true)
     * and (1, false).
     */
    private class OptionAdapter extends BaseAdapter {

        List<SimpleOrderItem.OrderStatus> statusList;
        List<SimpleOrderItem.OrderPaystatus> payStatusList;

        int mode;// 0order，1pay

        boolean isStatusMode;

        public OptionAdapter(int mode, boolean isStatusMode) {
            this.isStatusMode = isStatusMode;
            this.mode = mode;
            if (mode == 0) {
                statusList = screeningData.getStatus();
            } else {
                payStatusList = screeningData.getPay_status();
            }
        }

        @Override
        public int getCount() {
            return mode == 0 ? statusList.size() : payStatusList.size();
        }

        @Override
        public Object getItem(int position) {
            return mode == 0 ? statusList.get(position) : payStatusList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles row views through OptionHolder kept in the view's tag; the row at the current
         * index gets the highlight colour and a selected marker, others the normal colour.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final String statusName;
            String statusValue;
            if (mode == 0) {
                statusName = statusList.get(position).getName();
                statusValue = statusList.get(position).getValue();
            } else {
                statusName = payStatusList.get(position).getName();
                statusValue = payStatusList.get(position).getValue();
            }
            OptionHolder holder;
            if (convertView == null) {
                holder = new OptionHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.od_filter_lv_layout, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.pp_lv_tv);
                holder.likeView = (TextView) convertView.findViewById(R.id.pp_lv_like);
                convertView.setTag(holder);
            } else {
                holder = (OptionHolder) convertView.getTag();
            }

            if (statusName != null) {
                holder.nameView.setText(statusName);
                if (position == (isStatusMode ? statusIndex : payStatusIndex)) {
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

            // The listener is replaced on every bind because a recycled row now stands for a
            // different position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isStatusMode) {
                        // Storing the position before back() lets back() read the new index when
                        // it updates the label.
                        statusIndex = position;
                        back(0);
                    } else {
                        payStatusIndex = position;
                        back(1);
                    }
                }
            });

            return convertView;
        }

        class OptionHolder {
            TextView nameView;
            TextView likeView;
        }


    }
}
