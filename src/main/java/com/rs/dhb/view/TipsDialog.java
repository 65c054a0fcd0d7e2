/*
 * A message dialog with a title, styled body text and one button that closes it. The constructors
 * store the text, the button label and the blue flag, and onCreate applies them. The button
 * reports 500 with "ok" to the callback, if there is one, and then dismisses. showMessage shows
 * the dialog and writes true into preferences under the given key.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.callback.TimedCallback;
import com.zenvidex.dhbplugin.common.PreferenceUtils;

/**
 * <b>Description:</b>公用提示框
 */
public class TipsDialog extends Dialog {
    public static final int TYPE_DEFAULT = 1;
    private TimedCallback callback;
    private Spanned content;
    private String title;
    private String buttonText;
    private boolean blueButton;

    /**
     * Leaves title, content and button text null, so onCreate shows an empty title and body and
     * keeps the layout's button label.
     */
    public TipsDialog(Context context, TimedCallback callback) {
        super(context);
        this.callback = callback;
    }

    public TipsDialog(Context context, int themeResId, TimedCallback listen, String title, Spanned content, String text) {
        super(context, themeResId);
        this.callback = listen;
        this.title = title;
        this.content = content;
        buttonText = text;
    }

    public TipsDialog(Context context, int themeResId, TimedCallback listen, String title, Spanned content, String text, boolean useBlueButton) {
        super(context, themeResId);
        this.callback = listen;
        this.title = title;
        this.content = content;
        buttonText = text;
        blueButton = useBlueButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate, so dialogs from every constructor can be closed only by the button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.tips_dialog);
        TextView titleTV = (TextView) findViewById(R.id.alert_title);
        TextView contentTV = (TextView) findViewById(R.id.content);
        Button cancel = (Button) findViewById(R.id.alert_btn_cancel);
        if (blueButton) {
            cancel.setBackgroundResource(R.drawable.btn_rect_blue_bg2);
            cancel.setTextColor(Color.WHITE);
        }
        // A null label keeps the button text defined in the layout.
        if (buttonText != null) {
            cancel.setText(buttonText);
        }
        titleTV.setText(title);
        contentTV.setText(content);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The callback runs before dismiss, while the dialog is still on screen.
                    callback.callBack(500, "ok");
                }
                dismiss();
            }
        });
    }

    /**
     * Centers the window and sets its enter and exit animation style.
     */
    public void setCenterAnimation(int anim) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(anim);
        window.setAttributes(params);
    }

    /**
     * Writes true under the caller's key each time the dialog is shown this way, after show is
     * called.
     */
    public void showMessage(String name) {
            super.show();
            PreferenceUtils.putBoolean(getContext(), name, true);
    }
}
