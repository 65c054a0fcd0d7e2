/*
 * A popup list of strings that reports the tapped item to a TimedCallback with id 0 and then
 * closes. The constructor inflates the layout, sets up the window and binds the items. toggle
 * shows the popup centered on screen, or hides it if it is already visible.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rs.push.R;
import com.rs.dhb.base.callback.TimedCallback;

public class SpinnerPopup extends PopupWindow {
    /**
     * Set through setCallback after construction. Until then, taps on items are ignored and the
     * popup stays open.
     */
    private TimedCallback callback;


    public SpinnerPopup(Context context, final String[] items) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_spiner_layout, null);
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.text_black)));
        this.setFocusable(true);
        // Together with the focusable setting and the background, a touch outside the popup closes
        // it.
        this.setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.anim.slide_in_from_bottom);
        setupList(context,view,items);

     }

    public void setCallback(TimedCallback callback) {
        this.callback = callback;
    }

    private void setupList(Context context, View root,final String[] items) {
        ListView listView = (ListView)root.findViewById(R.id.listv);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.list_spiner_item, R.id.item, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    // position indexes the same array the adapter shows, so it maps straight to
                    // the chosen string.
                    callback.callBack(0,items[position]);
                    dismiss();
                }
            }
        });
    }

    /**
     * The anchor view only supplies the window to attach to; the popup itself is centered on
     * screen.
     */
    public void toggle(View v,int offset) {
        if (!this.isShowing()) {
            this.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
        }

    }
}
