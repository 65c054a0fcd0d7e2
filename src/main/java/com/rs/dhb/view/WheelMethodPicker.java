/*
 * A full-width dialog that lists strings. Tapping one reports it to the callback with id 3, and
 * Cancel closes the dialog. The constructor stores the items; onCreate inflates the layout, widens
 * the window and binds the list.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;

public class WheelMethodPicker extends Dialog {

    private Context context;
    private String hint = AppHelper.appContext.getString(R.string.qingxuanze_l1b);
    private String[] items;

    private TimedCallback callback;


    public WheelMethodPicker(Context context, int themeResId, TimedCallback callback, Object list, int rightflag) {
        super(context, themeResId);
        this.context = context;
        this.callback = callback;
        // list is cast to String[], so passing anything else throws ClassCastException here.
        this.items = (String[]) list;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wheel_method_picker);
        // Makes the window as wide as the screen with its height wrapping the content; this is set
        // after setContentView.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setupList();
    }

    private void setupList() {
        ListView lv = (ListView) findViewById(R.id.lv_methods);
        lv.setAdapter(new ArrayAdapter<String>(context, R.layout.item_wheel_method, items));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Picking an item does not dismiss the dialog, so it stays open unless the
                // callback closes it.
                callback.callBack(3, items[arg2]);
            }
        });


        TextView cancle = (TextView) findViewById(R.id.tv_cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }


    /**
     * Pins the window to the bottom edge and sets its window animation.
     */
    public void setBottomAnimation(int anim) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(anim);
        window.setAttributes(params);
    }


}
