/*
 * Reuses MyInvoiceActivity, overriding only its two hooks: the role string "manager" and the
 * activity_m_my_invoice layout.
 */
package rs.dhb.manager.order.activity;

import com.rs.push.R;
import com.rs.dhb.me.base.MyInvoiceActivity;

public class MMyInvoiceActivity extends MyInvoiceActivity {

    @Override
    protected String getRole() {
        return "manager";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_m_my_invoice;
    }
}
