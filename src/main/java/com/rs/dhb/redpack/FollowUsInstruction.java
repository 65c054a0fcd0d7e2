/*
 * Shows how to follow a public account. After the layout is set and views are bound, one click
 * handler sends each tap by view id. Back closes the screen. Tapping the account name or the copy
 * label puts the same string resource on the clipboard. The open button launches WeChat through
 * the api held by WxManager.
 */
package com.rs.dhb.redpack;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.zenvidex.dhbplugin.util.StringUtils;

public class FollowUsInstruction extends DHBActivity implements View.OnClickListener{

    @BindView(R.id.red_pack_page_back)
    ImageButton pageBack;
    @BindView(R.id.open_wx)
    TextView openWX;
    @BindView(R.id.copy_public_account)
    TextView copyAccount;

    @BindView(R.id.account_name)
    TextView accountName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_us_instruction);
        // Binding must follow setContentView, because the lookup searches the inflated layout;
        // before it, the four view fields are null and the listener calls below would fail.
        ButterKnife.bind(this);
        pageBack.setOnClickListener(this);
        openWX.setOnClickListener(this);
        copyAccount.setOnClickListener(this);
        accountName.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.red_pack_page_back:
            this.finish();
                break;
            case R.id.account_name:
            // The account name falls through to the copy case, so both views copy the same text.
            case R.id.copy_public_account:
                StringUtils.copyToClipboard(this, AppHelper.appContext.getString(R.string.dinghuobao_p42));
                break;
            case R.id.open_wx:
                WxManager.getInstance().api.openWXApp();
                break;
        }
    }
}
