package com.rs.dhb.me.activity;

import com.rs.push.R;
import com.rs.dhb.me.base.MyInvoiceActivity;

/**
 * 我的发票 for a buyer (role "client"): the invoice lists, from Me or to pick one for an order.
 */
public class ClientMyInvoiceActivity extends MyInvoiceActivity {

    /**
     * The base class is given the role "client"; the layout is the only other difference.
     */
    @Override
    protected String getRole() {
        return "client";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_m_my_invoice;
    }
}
