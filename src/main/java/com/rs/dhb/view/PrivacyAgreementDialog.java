/*
 * Shows a dialog that only its two buttons can close and reports the choice through the
 * TimedCallback: BTN_AGREE (1) on agree, BTN_DISAGREE (2) on decline, with null as the second
 * argument.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.rs.push.R;
import com.rs.dhb.base.callback.TimedCallback;

/**
 * 用户协议与隐私政策：首次启动（或版本更新后）展示，同意后才申请权限。
 * The callback gets 1 when the user agrees and 2 when the user declines.
 */
public class PrivacyAgreementDialog extends Dialog {
    public static final int BTN_AGREE = 1;
    public static final int BTN_DISAGREE = 2;
    /**
     * Must not be null, since both buttons call it without a check.
     */
    private TimedCallback callback;

    public PrivacyAgreementDialog(Context context, int themeResId, TimedCallback callback) {
        super(context, themeResId);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the two buttons close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_privacy_agreement);
        Button agree = (Button) findViewById(R.id.privacy_agree);
        Button disagree = (Button) findViewById(R.id.privacy_disagree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both handlers dismiss before calling back, so the caller reacts to a dialog that
                // is already closing.
                dismiss();
                callback.callBack(BTN_AGREE, null);
            }
        });
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.callBack(BTN_DISAGREE, null);
            }
        });
    }
}
