/*
 * Shows the points-rules screen as a web page: the string returned here is the rules page address,
 * built from C.H5Url, a fixed path and query, and AppHelper.appName as skey, while getHeaderTitle
 * supplies the header text.
 */
package com.rs.dhb.integral.activity;

import android.support.annotation.Nullable;
import android.view.View;

import com.rs.push.R;
import com.rs.dhb.base.activity.BaseWebActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;

/**
 * 积分规则
 */
public class IntegralRuleActivity extends BaseWebActivity implements View.OnClickListener {

    @Override
    @Nullable
    protected String getLogTag() {
        // The query carries a=getIntegralExplanation and skey set to AppHelper.appName, and both
        // are appended unencoded.
        return C.H5Url + "/html/common/point_rules.html?a=getIntegralExplanation&skey=" + AppHelper.appName;
    }

    /**
     * 获取头部标题
     */
    @Override
    protected String getHeaderTitle() {
        return getString(R.string.integral_integral_rule);
    }

    @Override
    public void onClick(View v) {
    }
}
