/*
 * A modal dialog with one text field that passes the entered text to a TimedCallback under the
 * caller's callbackId. The constructors only store settings and choose a warning text from the
 * title. onCreate builds the views, applies the length limit and wires the buttons. With
 * validation on, OK accepts only non-empty input of at least four characters; with it off, any
 * text goes through, including empty text.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

public class InputDialog extends Dialog {
    private String title;
    private String hint;
    private TimedCallback callback;
    private int callbackId;
    private String tip;
    private boolean blueTheme;
    /**
     * When true (the default), OK runs the empty and minimum-length checks before calling back.
     */
    private boolean validate = true;
    /**
     * The input limit is enforced by a filter and shown in the counter; only the int-limit
     * constructor changes it.
     */
    private int maxLength = 100;
    /**
     * Toasted when OK is pressed with empty input; chooseDefaultTip sets it.
     */
    private String defaultTip;
    TextView countText;
    EditText input;
    private TextView tipView;


    /**
     * Read at the moment OK is clicked, so it can be changed any time before the user confirms.
     */
    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    public InputDialog(Context context, int theme, String title, String hint,
                       TimedCallback callback, int callbackId) {
        super(context, theme);
        // Back press and outside touches are ignored, so only the two buttons close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.title = title;
        this.hint = hint;
        this.callback = callback;
        this.callbackId = callbackId;
        chooseDefaultTip(title);
    }

    /**
     * Starts from a general message and replaces it when the title contains one of four resource
     * strings. The checks run in order and the first match wins. A null title keeps the general
     * message.
     */
    private void chooseDefaultTip(String title) {
        defaultTip = AppHelper.appContext.getString(R.string.qingtianxie_nnw);
        if (title != null && title.contains(AppHelper.appContext.getString(R.string.liuyan_wzx))) {
            defaultTip = AppHelper.appContext.getString(R.string.qingtianxie_vj5);
        } else if (title != null && title.contains(AppHelper.appContext.getString(R.string.dingdan_tfm))) {
            defaultTip = AppHelper.appContext.getString(R.string.qingtianxie_gfe);
        } else if (title != null && title.contains(AppHelper.appContext.getString(R.string.chuku_on7))) {
            defaultTip = AppHelper.appContext.getString(R.string.qingtianxie_s5b);
        } else if (title != null && title.contains(AppHelper.appContext.getString(R.string.fahuo_uzi))) {
            defaultTip = AppHelper.appContext.getString(R.string.qingtianxie_skj);
        }
    }

    public InputDialog(Context context, String title, String hint,
                       TimedCallback callback, int callbackId) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.title = title;
        this.hint = hint;
        this.callback = callback;
        this.callbackId = callbackId;
        chooseDefaultTip(title);
    }

    /**
     * Each of these constructors delegates to the themed one and sets one extra option, so a
     * constructor call sets at most one of blue styling, tip or limit.
     */
    public InputDialog(Context context, int theme, String title, String hint,
                       TimedCallback callback, int callbackId, boolean blueTheme) {
        this(context, theme, title, hint, callback, callbackId);
        this.blueTheme = blueTheme;
    }

    public InputDialog(Context context, int theme, String title, String hint,
                       TimedCallback callback, int callbackId, String tip) {
        this(context, theme, title, hint, callback, callbackId);
        this.tip = tip;
    }

    public InputDialog(Context context, int theme, String title, String hint,
                       TimedCallback callback, int callbackId, int maxLength) {
        this(context, theme, title, hint, callback, callbackId);
        this.maxLength = maxLength;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_1input);
        countText = (TextView) findViewById(R.id.dialog1_tv_count);
        TextView titleView = (TextView) findViewById(R.id.dialog1_title);
        input = (EditText) findViewById(R.id.dialog1_edt_suggestion);
        tipView = (TextView) findViewById(R.id.dialog1_tip);
        input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable str) {
                // Refreshes the counter on every edit; for example, 12 characters with the default
                // limit show 12/100.
                int length = str.toString().length();
                countText.setText(length+"/"+maxLength);
            }
        });
        // The LengthFilter cuts typed or pasted text at maxLength, so the counter cannot go past
        // the limit.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        countText.setText("0/"+maxLength);
        final Button cancle = (Button) findViewById(R.id.dialog1_btn_cancel);
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final Button ok = (Button) findViewById(R.id.dialog1_btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a callback, OK does nothing and the dialog stays open.
                if (callback != null) {
                    if (!validate) {
                        callback.callBack(callbackId, input.getText().toString());
                        dismiss();
                        return;
                    }
                    if (StringUtils.isEmpty(input.getText().toString())) {
                          ToastUtils.show(InputDialog.this.getContext().getApplicationContext(), defaultTip);
                    } else {
                        String text = input.getText().toString();
                        // One to three characters are rejected with a toast and the dialog stays
                        // open; four or more are delivered and the dialog closes.
                        if (text.length() < 4) {
                            ToastUtils.show(getContext(), AppHelper.appContext.getString(R.string.qingshuru_yd9) + maxLength + AppHelper.appContext.getString(R.string.zifu_hze));
                        } else {
                            callback.callBack(callbackId, text);
                            dismiss();
                        }
                    }
                }

            }
        });
        titleView.setText(title);
        input.setHint(hint);

        // The tip line appears only when a tip string was given; otherwise it is removed from the
        // layout.
        if (tip != null) {
            tipView.setText(tip);
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
        // Blue styling swaps both button backgrounds and gives Cancel a fixed text color that goes
        // with its outlined background.
        if (blueTheme) {
            ok.setBackgroundResource(R.drawable.btn_rect_blue_bg2);
            cancle.setBackgroundResource(R.drawable.btn_rect_blue_line_bg2);
            cancle.setTextColor(Color.parseColor("#207dda"));
        }
    }

}
