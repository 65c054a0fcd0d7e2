/*
 * Shows the bank card service agreement. On creation it binds its views, makes the back view close
 * the screen, and posts a getServiceAgreement request with code 1047. When the reply parses and
 * carries data, its title and content fill the two text views. A failed request changes nothing on
 * screen.
 */
package com.rs.dhb.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.pay.model.AgreementDetailResult;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡协议页面
 */
public class AgreementDetailActivity extends DHBActivity implements NetworkCallback {
    @BindView(R.id.m_account_title)
    TextView title;
    @BindView(R.id.text_content)
    TextView text_content;
    @BindView(R.id.back)
    View back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_detail);
        // Views must be bound before initListeners touches back and before the reply writes to
        // title and text_content.
        ButterKnife.bind(this);
        initListeners();
        loadAgreement();
    }

    private void initListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementDetailActivity.this.finish();
            }
        });
    }

    private void loadAgreement() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> hMapVal = new HashMap<>();
        hMapVal.put("skey", AppHelper.appName);

        Map<String, String> hMap = new HashMap<>();
        hMap.put("c", "ZhongjinPayApi");
        hMap.put("a", "getServiceAgreement");
        hMap.put("val", JsonUtils.mapToJson(hMapVal));
        // Code 1047 is the only code networkSuccess handles here; any other code falls through the
        // switch.
        HttpHelper.postContext(this, url, 1047, hMap);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 1047:
                AgreementDetailResult agreementDetailResult = (AgreementDetailResult) JsonUtils.fromJson(result.toString(), AgreementDetailResult.class);
                // A failed parse or missing data leaves both text views as the layout set them.
                if (agreementDetailResult != null && agreementDetailResult.getData() != null){
                    title.setText(agreementDetailResult.getData().getTitle());
                    text_content.setText(agreementDetailResult.getData().getContent());
                }
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
    }
}
