/*
 * View callbacks for the invoice list: show loaded data, mark one default, remove one.
 */
package com.rs.dhb.me.invoice2;

import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.me.bean.MyInvoiceResult;

public interface MyInvoiceView extends BaseView {
    void showInvoiceList(MyInvoiceResult.DataBean data);

    void markDefault(String invoiceId);

    void removeInvoice(String invoiceId);
}
