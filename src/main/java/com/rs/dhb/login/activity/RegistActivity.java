/*
 * Registration screen whose views are injected by Butter Knife. Only the back button and the JS
 * test button get click listeners: the back button closes the screen, and the JS test button opens
 * JSTestActivity with a right-slide transition.
 */
package com.rs.dhb.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;

public class RegistActivity extends DHBActivity implements View.OnClickListener {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;

    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_confirm_code)
    EditText edtConfirmCode;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.edt_invitation_code)
    EditText edtInvitationCode;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_regist)
    Button btnRegist;
    @BindView(R.id.btn_regist_js)
    Button btnJSTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Binding must follow setContentView so that the views exist, and must precede
        // setListeners, which uses the bound buttons.
        ButterKnife.bind(this);
        setListeners();
    }

    private void setListeners() {
        ibtnBack.setOnClickListener(this);
        btnJSTest.setOnClickListener(this);
    }

    /**
     * Dispatches on view id; a click from a view without a case is ignored.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.btn_regist_js:
                intent = new Intent(this, JSTestActivity.class);
                AppHelper.startActivityWithRightSlide(intent, this);
                break;
        }
    }

}
