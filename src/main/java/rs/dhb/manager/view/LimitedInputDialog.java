/*
 * A single-field input dialog with a live "length/max" counter and a hard length cap. Only its
 * buttons close it. With a callback set, OK checks the input: when input is required, empty text
 * shows emptyMessage and text shorter than minLength shows a range message. Input that passes is
 * sent with callbackCode and the dialog closes. Cancel closes without any callback.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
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

/**
 * 输入长度有限制的输入框 包含一个EditText
 */
public class LimitedInputDialog extends Dialog {

    TextView countView;
    EditText inputEdit;

    private String emptyMessage;
    private String title;
    private String hint;
    private boolean required;
    private int callbackCode;
    private String defaultText;

    /**
     * Defaults kept by the shorter constructor; the longer one replaces both.
     */
    private int minLength = 4;
    private int maxLength = 100;

    private TimedCallback callback;

    /**
     * Same as the shorter constructor, plus prefilled text and custom length limits.
     */
    public LimitedInputDialog(Context context, int themeResId, String title, String defaultText, String hint, String emptyMessage, boolean required, TimedCallback callback, int callbackCode, int minLength, int maxLength) {
        super(context, themeResId);

        // The back key and outside touches cannot close it; only Cancel or a successful OK can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        this.title = title;
        this.hint = hint;
        this.callback = callback;
        this.required = required;
        this.callbackCode = callbackCode;
        this.emptyMessage = emptyMessage;
        this.defaultText = defaultText;
        this.minLength = minLength;
        this.maxLength = maxLength;


    }


    /**
     * No prefilled text, and the limits stay at 4 and 100.
     */
    public LimitedInputDialog(Context context, int themeResId, String title, String hint, String emptyMessage, boolean required, TimedCallback callback, int callbackCode) {
        super(context, themeResId);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        this.title = title;
        this.hint = hint;
        this.callback = callback;
        this.required = required;
        this.callbackCode = callbackCode;
        this.emptyMessage = emptyMessage;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_m_1input);
        countView = (TextView) this.findViewById(R.id.dialog1_tv_count);

        TextView title_tv = (TextView) this.findViewById(R.id.dialog1_title);

        inputEdit = (EditText) this.findViewById(R.id.dialog1_edt_suggestion);
        inputEdit.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {

                int len = s.toString().length();

                // For example, 12 characters with a maximum of 100 shows "12/100".
                countView.setText(len + "/" + maxLength);
            }
        });

        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        Button cancelBtn = (Button) this.findViewById(R.id.dialog1_btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });

        Button okBtn = (Button) this.findViewById(R.id.dialog1_btn_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (callback != null) {
                    // Without required, empty input is accepted and sent.
                    if (StringUtils.isNullOrEmpty(inputEdit.getText().toString()) && required) {
                        ToastUtils.show(getContext().getApplicationContext(), emptyMessage);
                    } else {
                        String confirmMessage = inputEdit.getText().toString();
                        if (required) {
                            // The minimum applies only to required input. With minLength 4, "abc"
                            // shows the message and keeps the dialog open.
                            if (confirmMessage.length() < minLength) {
                                // The message is formatted with minLength then maxLength.
                                ToastUtils.show(getContext(), String.format(AppHelper.appContext.getString(R.string.qingshuru_odi), minLength, maxLength));
                                return;
                            }
                        }

                        callback.callBack(callbackCode, confirmMessage);
                        dismiss();
                    }
                }
            }
        });
        title_tv.setText(title);
        inputEdit.setHint(hint);
        // This starts at 0. Setting defaultText below fires the watcher, which updates the count.
        countView.setText("0/" + maxLength);

        if (defaultText != null) {
            inputEdit.setText(defaultText);
        }

    }


}
