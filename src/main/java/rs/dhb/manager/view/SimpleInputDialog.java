/*
 * Shows a single-field text input dialog configured through its Builder. It cannot be dismissed by
 * the back key or an outside touch. Confirm with non-empty text passes the text to the callback
 * with code 1 and closes; empty text shows a toast and keeps the dialog open. Cancel just closes.
 * build copies the Builder's values into the dialog, and onCreate applies them to the views.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

public class SimpleInputDialog extends Dialog {

    @BindView(com.rs.push.R.id.title)
    TextView mTitleV;
    @BindView(R.id.edt)
    EditText mEdtV;
    @BindView(R.id.cancel)
    Button mCancelV;
    @BindView(R.id.confirm)
    Button mConfirmV;

    @OnClick({R.id.confirm, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // On empty input the method returns early, so the dialog stays open for another
                // try.
                if (StringUtils.isNullOrEmpty(mEdtV.getText().toString())) {
                    ToastUtils.show(getContext(), AppHelper.appContext.getString(R.string.guigebu_rr6));
                    return;
                }
                // Without a callback the text is discarded, but the dialog still closes.
                if (callBack != null) callBack.callBack(1, mEdtV.getText().toString());
                this.dismiss();
                break;
            case R.id.cancel:
                this.dismiss();
                break;
        }
    }

    private String title, hint;
    private int inputType;
    private int maxLength;
    private TimedCallback callBack;

    public SimpleInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Together with the next line this means only the two buttons close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text_input);
        ButterKnife.bind(this);
        mTitleV.setText(title);
        mEdtV.setHint(hint);
        mEdtV.setInputType(inputType);
        // Caps the input at maxLength characters; with the Builder default of 1, only one
        // character fits.
        mEdtV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public static class Builder {

        /**
         * Default title and hint come from app string resources and apply unless they are
         * overridden.
         */
        private String title = AppHelper.appContext.getString(R.string.xinzengguige_ipf), hint = AppHelper.appContext.getString(R.string.qingshuru_vq1);
        /**
         * 2 matches Android's InputType.TYPE_CLASS_NUMBER, so the default is numeric input.
         */
        private int inputType = 2;
        private int maxLength = 1;
        private Context context;
        private TimedCallback callBack;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder setCallBack(TimedCallback callBack) {
            this.callBack = callBack;
            return this;
        }

        /**
         * Each call creates a new dialog with the MyDialog theme and copies the current Builder
         * values into it.
         */
        public SimpleInputDialog build() {
            SimpleInputDialog dialog = new SimpleInputDialog(context, R.style.MyDialog);
            dialog.title = title;
            dialog.hint = hint;
            dialog.inputType = inputType;
            dialog.maxLength = maxLength;
            dialog.callBack = callBack;
            return dialog;
        }

    }
}
