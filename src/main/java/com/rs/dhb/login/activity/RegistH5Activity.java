/*
 * Chooses between the help page and the register page from the "action" extra, and gives the web
 * base class the matching title and address.
 */
package com.rs.dhb.login.activity;

import com.rs.push.R;
import com.rs.dhb.base.activity.BaseWebActivity;
import com.rs.dhb.config.C;

/**
 * 注册 / 帮助中心的 H5 页面：extra "action" 为 "help" 时打开帮助中心，否则打开注册页。
 */
public class RegistH5Activity extends BaseWebActivity {

    private boolean isHelp() {
        return "help".equals(getIntent().getStringExtra("action"));
    }

    @Override
    protected String getHeaderTitle() {
        return getString(isHelp() ? R.string.regist_h5_help : R.string.regist_h5_regist);
    }

    @Override
    protected String getUrl() {
        // Example: with no action extra, the register address carries from=android and the current
        // company id as query values.
        return isHelp() ? C.H5Url + "/html/common/help.html?from=android"
                : C.H5Url + "/html/common/register.html?from=android&company_id=" + C.getCurrentCompanyId();
    }
}
