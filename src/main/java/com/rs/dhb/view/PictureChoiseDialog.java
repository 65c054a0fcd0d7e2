/*
 * Shows a full-screen dialog with three buttons. The first two report the clicked button's view id
 * to the callback with null data and leave the dialog open; the third cancels it.
 * setWindowAnimation only sets the window's animation style.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.rs.push.R;
import com.rs.dhb.base.callback.TimedCallback;

public class PictureChoiseDialog extends Dialog {
    private Context context;
    private TimedCallback callback;

    /**
     * Only this constructor stores a callback; the one-argument constructor leaves it unset.
     */
    public PictureChoiseDialog(Context context, int theme, TimedCallback callback) {
        super(context, theme);
        this.context = context;
        this.callback = callback;
    }

    public PictureChoiseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_choise_dialog_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Button tkBtn = (Button) findViewById(R.id.pic_choise_btn_tk);
        Button xjBtn = (Button) findViewById(R.id.pic_choise_btn_xj);
        Button qxBtn = (Button) findViewById(R.id.pic_choise_btn_qx);
        tkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets the view id, so the caller tells the two choices apart by id;
                // the dialog is not closed here.
                callback.callBack(v.getId(), null);
            }
        });
        xjBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callBack(v.getId(), null);
            }
        });
        qxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss(), so any cancel listener runs before the dialog
                // closes.
                cancel();
            }
        });
    }

    /**
     * 设置窗口动画
     */
    public void setWindowAnimation(int anim) {


        Window window = this.getWindow();
        // 设置动画
        window.setWindowAnimations(anim);

    }
}
