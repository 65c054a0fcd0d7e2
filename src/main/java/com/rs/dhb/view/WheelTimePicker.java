/*
 * A dialog with a date wheel. Confirm reports the chosen date as hyphen-joined text with id 2, and
 * cancel reports id 1 with an empty string. The wheel listener overwrites selected on every
 * change. If the wheel never changed, confirm falls back to the date held by the calendar. Neither
 * button dismisses the dialog.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.zenvidex.dhbplugin.picker.DatePicker;

import java.util.Calendar;

public class WheelTimePicker extends Dialog implements View.OnClickListener {

    /**
     * Starts as the prompt resource string, which confirm treats as the sign that no date has been
     * picked.
     */
    private String selected = AppHelper.appContext.getString(R.string.qingxuanze_l1b);
    private TimedCallback callback;
    /**
     * 当前日期
     */
    private Calendar calendar = Calendar.getInstance();

    public WheelTimePicker(Context context, int theme, TimedCallback callback, Object list, int rightflag) {
        super(context, theme);
        // Only the callback is kept from the constructor arguments.
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wheel_time_picker);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    private void initViews() {
        TextView sure = (TextView) findViewById(R.id.btn_confirm);
        TextView cancel = (TextView) findViewById(R.id.btn_cancel);

        DatePicker myDatePicker = (DatePicker) findViewById(R.id.addod_datePicker);
        sure.setOnClickListener(this);
        cancel.setOnClickListener(this);
        myDatePicker.setOnChangeListener(new DatePicker.OnChangeListener() {
            @Override
            public void onDateChanged(int year, int month, int day) {
                // 返回日历数据
                selected = year + "-" + month + "-" + day;
            }
        });
    }


    public void setBottomAnimation(int anim) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(anim);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Compares against the same resource string used to initialise selected. Calendar
                // months start at 0, hence the +1.
                if (selected.equals(AppHelper.appContext.getString(R.string.qingxuanze_l1b))) {
                    selected = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)
                            + "-" + calendar.get(Calendar.DATE);
                }
                // selected is not reset, so pressing confirm again sends the same value.
                callback.callBack(2, selected);
                break;
            case R.id.btn_cancel:
                callback.callBack(1, "");
                break;
            default:
                break;
        }
    }


}
