/*
 * Presents a DatePicker dialog that tracks the chosen date as a year-month-day string and hands it
 * to a TimedCallback when the ok view is tapped. onCreate sets the layout, binds the views, wires
 * the listeners and then seeds the string from the current calendar date. Every picker change
 * overwrites that string. Cancel only dismisses, while ok passes callback id 0 and the string and
 * then dismisses. Touches outside the dialog do not close it.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.callback.TimedCallback;
import com.zenvidex.dhbplugin.picker.DatePicker;

import java.util.Calendar;

public class DatePickerDialog extends Dialog {

    @BindView(R.id.dialog_datePicker)
    DatePicker datePicker;
    @BindView(R.id.dialog_datePicker_cancel)
    TextView pickerCancel;
    @BindView(R.id.dialog_datePicker_ok)
    TextView pickerOk;

    private Calendar calendar= Calendar.getInstance();
    private TimedCallback callback;
    private String selectedDate;

    public DatePickerDialog(Context context) {
        super(context);
    }

    public DatePickerDialog(Context context, int themableResId, TimedCallback callback) {
        super(context,themableResId);
        this.callback=callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_datepicker);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        setupPicker();
        // Calendar.MONTH counts from zero, hence the +1, so month index 2 yields "3"; no field is
        // zero-padded, so day 5 stays "5".
        selectedDate= calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)
                +"-"+calendar.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * 设置动画
     * @param res
     */
    public void applyWindowAnimation(int res) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the window at the top-left instead of the center; lp is read and written back
        // unchanged so the window applies the new settings.
        window.setGravity(Gravity.TOP | Gravity.LEFT);  //左上角显示
        window.setWindowAnimations(res);  //添加动画
        window.setAttributes(lp);

    }
    private void setupPicker() {
        pickerCancel.setOnClickListener(new ButtonClickListener());
        pickerOk.setOnClickListener(new ButtonClickListener());
        datePicker.setOnChangeListener(new DatePicker.OnChangeListener() {
            @Override
            public void onDateChanged(int year, int month, int day) {
                // The month is used exactly as the picker reports it, with no +1 adjustment here.
                selectedDate=year+"-"+month+"-"+day;
            }
        });
    }
    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_datePicker_cancel:
                    DatePickerDialog.this.dismiss();
                    break;
                case R.id.dialog_datePicker_ok:
                    // The callback runs before dismiss, so the dialog is still showing while it
                    // executes.
                    callback.callBack(0,selectedDate);
                    DatePickerDialog.this.dismiss();
                    break;
                default:
                    break;
            }
        }
    }
}
