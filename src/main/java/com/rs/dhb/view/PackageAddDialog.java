/*
 * Shows a small dialog where the user types a number. Pressing OK, or the keyboard's done, next or
 * enter action, checks that the text is numeric and non-zero. Accepted text goes to the registered
 * TimedCallback; rejected text shows a toast. showTip shows a tip line, and any edit hides it
 * again. Views and the keyboard manager are set up in onCreate, so they are only usable once the
 * dialog has been shown, and dismissing also hides the soft keyboard.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.app.AppHelper;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;

public class PackageAddDialog extends Dialog {


    @BindView(R.id.tips)
    TextView mTipsText;
    @BindView(R.id.num_input)
    EditText mNumInput;
    @BindView(R.id.unit)
    TextView mUnitText;
    @BindView(R.id.cancel)
    TextView mCancelBtn;
    @BindView(R.id.ok)
    TextView mOkBtn;

    /**
     * Receives the accepted input; if it stays null, a valid OK press has no effect.
     */
    private TimedCallback callback;

    public void setCallback(TimedCallback callback) {
        this.callback = callback;
    }

    public PackageAddDialog(@NonNull Context context) {
        super(context, R.style.Translucent_NoTitle_Input);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_package_add_layout);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        setupListeners();
    }

    private void setupListeners() {

        mNumInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean flag = false;

                // IME_NULL is what a hardware enter key reports, so enter, done and next all
                // submit the same way as tapping OK; returning true consumes the action, so focus
                // does not move on.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_NULL) {
                    flag = true;
                }else if (actionId == EditorInfo.IME_ACTION_NEXT){
                    flag = true;
                }

                if (flag) {
                    mOkBtn.performClick();
                }
                return flag;
            }
        });

        mNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passing null makes updateTips hide the tip, so any edit clears a message set
                // through showTip.
                String str = null;
                updateTips(str);
            }
        });
    }

    private void updateTips(String str){
        // INVISIBLE rather than GONE keeps the tip's space in the layout, so the input does not
        // shift when the tip toggles.
        if(StringUtils.isNullOrEmpty(str)){
            mTipsText.setVisibility(View.INVISIBLE);
            mTipsText.setText(null);
        }else {
            mTipsText.setVisibility(View.VISIBLE);
            mTipsText.setText(str);
        }
    }

    public void showTip(String str){
        updateTips(str);
    }

    private InputMethodManager inputMethodManager;

    @Override
    public void dismiss() {
        // inputMethodManager is only assigned in onCreate, so this relies on the dialog having
        // been shown before it is dismissed.
        super.dismiss();
        inputMethodManager.hideSoftInputFromWindow(mNumInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    public void show() {
        super.show();
    }

    @OnClick({R.id.cancel, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                // Text that fails the numeric check, or whose parsed double value is zero, keeps
                // the dialog open and shows a toast instead.
                if(!StringUtils.isNumeric(mNumInput.getText().toString())|| NumberUtils.parseNumber(mNumInput.getText().toString()).doubleValue()==0){
                    ToastUtils.show(getContext(), AppHelper.appContext.getString(R.string.qingshuru_z7f));
                }else {
                    // After a valid entry the dialog stays open; the callback gets code 0 and the
                    // raw text, and closing is left to the caller.
                    if (callback != null)
                        callback.callBack(0,mNumInput.getText().toString());
                }
                break;
        }
    }
}
