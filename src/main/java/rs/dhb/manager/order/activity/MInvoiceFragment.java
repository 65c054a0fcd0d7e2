/*
 * Shows one order's invoice details. newInstance packs the invoice info and an order status string
 * into the arguments; onCreateView reads them back, binds the views through ButterKnife, picks
 * which sections are visible from the invoice type, and fills every text field. It also reaches
 * into the hosting MOrderDetailActivity to hide its btn2 depending on the status, so it must be
 * attached to that activity. onResume and onPause report the page to the analytics agent under
 * TAG.
 */
package rs.dhb.manager.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.umeng.analytics.MobclickAgent;

import rs.dhb.manager.order.model.MOrderDetailResult;

public class MInvoiceFragment extends DHBFragment {
    /**
     * Page name passed to MobclickAgent in onResume and onPause.
     */
    private static final String TAG = "InvoiceFragment";

    @BindView(R.id.od_in_title_name)
    TextView titleV;

    @BindView(R.id.od_in_content_name)
    TextView detailV;

    @BindView(R.id.od_in_bank_name)
    TextView bankV;

    @BindView(R.id.od_in_bank_account_name)
    TextView accountV;

    @BindView(R.id.od_in_none)
    TextView onNeedV;

    @BindView(R.id.od_in_tax_name)
    TextView taxIdV;

    @BindView(R.id.reg_addr)
    TextView regAddr;

    @BindView(R.id.reg_phone)
    TextView regPhone;

    @BindView(R.id.bank_layout)
    LinearLayout bankLayout;
    @BindView(R.id.bank_layout2)
    LinearLayout accountLayout;
    @BindView(R.id.bank_layout3)
    LinearLayout taxIdLayout;
    @BindView(R.id.reg_addr_layout)
    LinearLayout regAddLayout;

    @BindView(R.id.reg_phone_layout)
    LinearLayout regPhoneLayout;

    @BindView(R.id.od_invoice_info_layout)
    LinearLayout invoiceInfoLayout;

    /**
     * The status is stored with putSerializable but read back with getString; this works because
     * the stored object is a String.
     */
    public static MInvoiceFragment newInstance(MOrderDetailResult.MInvoiceInfo param1, String status) {
        MInvoiceFragment fragment = new MInvoiceFragment();
        Bundle args = new Bundle();
        args.putSerializable("invoice", param1);
        args.putSerializable("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_od_invoice, null);
        ButterKnife.bind(this, view);
        // The invoice argument is dereferenced below without a null check, so newInstance must be
        // given non-null info.
        MOrderDetailResult.MInvoiceInfo invoiceInfo = (MOrderDetailResult.MInvoiceInfo) getArguments().get("invoice");
        // btn2 on the host activity is hidden when a status is given and differs from the
        // R.string.daishenhe_rjk text; a null status leaves the button as it was. The cast fails
        // if the host is not MOrderDetailActivity.
        if (getArguments().getString("status") != null && !getArguments().getString("status").equals(getString(R.string.daishenhe_rjk))) {
            ((MOrderDetailActivity) getActivity()).btn2.setVisibility(View.GONE);
        }
        String title = null;
        // A non-null invoice type hides the "none" notice and shows the info block; a null type
        // shows only the notice.
        if (invoiceInfo.getInvoice_type() != null) {
            onNeedV.setVisibility(View.GONE);
            invoiceInfoLayout.setVisibility(View.VISIBLE);
            // "P" and "Z" get their own labels; any other non-null code, such as "X" or an empty
            // string, falls to the R.string.buxuyao_m25 label.
            switch (invoiceInfo.getInvoice_type()) {
                case "P":
                    title = getString(R.string.putongfapiao_wqj);
                    break;
                case "Z":
                    title = getString(R.string.zengzhishui_oai);
                    break;
                default:
                    title = getString(R.string.buxuyao_m25);
            }
            // Only type "P" hides the bank, account, registered address and phone rows; title,
            // content and tax id stay visible, and type "Z" keeps every row.
            if(invoiceInfo.getInvoice_type().equals("P")){
                bankLayout.setVisibility(View.GONE);
                accountLayout.setVisibility(View.GONE);
                regAddLayout.setVisibility(View.GONE);
                regPhoneLayout.setVisibility(View.GONE);
            }
        } else {
            onNeedV.setVisibility(View.VISIBLE);
            invoiceInfoLayout.setVisibility(View.GONE);
        }
        title += "(" + invoiceInfo.getInvoice_tax() + getString(R.string.shuidian_aiq);

        // The texts are set whatever the type, so rows hidden for "P" still receive their values.
        titleV.setText(invoiceInfo.getInvoice_title());
        detailV.setText(invoiceInfo.getInvoice_content());
        bankV.setText(invoiceInfo.getBank());
        accountV.setText(invoiceInfo.getBank_account());
        taxIdV.setText(invoiceInfo.getTaxpayer_number());
        regAddr.setText(invoiceInfo.getRegister_address());
        regPhone.setText(invoiceInfo.getRegister_tel());
        return view;
    }

    /**
     * Ends the analytics page that onResume started, keeping start and end calls paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

}
