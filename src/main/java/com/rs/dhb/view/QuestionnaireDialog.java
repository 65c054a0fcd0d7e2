/*
 * Shows a centred dialog that invites the user to a questionnaire. After setContentView,
 * ButterKnife.bind wires the close and accept buttons to onclick. Close simply dismisses, while
 * accept starts QuestionnaireActivity from the dialog's context and then dismisses.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;

import rs.dhb.manager.home.activity.QuestionnaireActivity;

public class QuestionnaireDialog extends Dialog{



    public QuestionnaireDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_questionnaire);
        ButterKnife.bind(this);
    }

    /**
     * Centres the window and applies the given animation style, then writes the window attributes
     * back.
     */
    public void setWindowAnimation(int styleId) {
        Window window = getWindow();
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(styleId);
        window.setAttributes(windowAttributes);
    }

    @OnClick({R.id.questionnaire_close_btn, R.id.questionnaire_accept_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.questionnaire_close_btn:
                dismiss();
                break;
            case R.id.questionnaire_accept_btn:
                // The activity is started before dismiss, so it launches even though the dialog
                // closes right afterwards.
                getContext().startActivity(new Intent(getContext(), QuestionnaireActivity.class));
                dismiss();
                break;
        }
    }
}
