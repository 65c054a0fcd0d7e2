/*
 * Settings menu with a back button and three rows: personal info, edit account and edit password.
 * Each row opens its screen through AppHelper's right-slide transition, and the back button
 * finishes the page. onCreate must bind the views before bindListeners, because the listeners are
 * set on the bound fields.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;

/**
 * 设置
 */
public class SettingActivity extends DHBActivity implements View.OnClickListener {

    /**
     * 返回
     */
    @BindView(R.id.setting_info_back)
    ImageButton backBtn;

    /**
     * 修改密码
     */
    @BindView(R.id.setting_edit_password)
    RelativeLayout editPassword;

    /**
     * 修改账号
     */
    @BindView(R.id.setting_edit_account)
    RelativeLayout editAccount;

    /**
     * 个人信息
     */
    @BindView(R.id.setting_person_info)
    RelativeLayout personInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        // Binding has to come before bindListeners; otherwise the fields are still null when the
        // listeners are set.
        ButterKnife.bind(this);
        // 绑定监听器
        bindListeners();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        // The activity is the single listener for all four views, and onClick tells them apart by
        // view id.
        backBtn.setOnClickListener(this);
        editPassword.setOnClickListener(this);
        editAccount.setOnClickListener(this);
        personInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.setting_info_back:
                finish();
                break;

            // 个人信息
            case R.id.setting_person_info:
                // Each row click starts its target activity through AppHelper with the right-slide
                // transition and leaves this page open.
                AppHelper.startActivityWithRightSlide(new Intent(
                        SettingActivity.this, PersonInfoActivity.class),
                        SettingActivity.this);
                break;

            // 修改账号
            case R.id.setting_edit_account:
                AppHelper.startActivityWithRightSlide(new Intent(
                        SettingActivity.this, EditAccountActivity.class),
                        SettingActivity.this);
                break;

            // 修改密码
            case R.id.setting_edit_password:
                AppHelper.startActivityWithRightSlide(new Intent(
                        SettingActivity.this, EditPasswordActivity.class),
                        SettingActivity.this);
                break;

            // Clicks from any other id are ignored.
            default:
                break;
        }
    }
}
