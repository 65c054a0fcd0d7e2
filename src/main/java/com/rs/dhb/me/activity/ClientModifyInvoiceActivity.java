package com.rs.dhb.me.activity;

import com.rs.push.R;
import com.rs.dhb.me.base.CompanyInfoActivity;

/**
 * A buyer adds or edits one of the invoices of 我的发票.
 */
public class ClientModifyInvoiceActivity extends CompanyInfoActivity {

    /**
     * All behaviour comes from CompanyInfoActivity; only the layout is chosen here.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_m_company_info;
    }
}
