/*
 * Shows one order's invoice details in a fragment. newInstance stores the invoice in the argument
 * Bundle under TAG; onCreateView inflates the layout, binds the views through ButterKnife, reads
 * the invoice back and fills the text fields. The invoice type code chooses both the host's
 * navigation title and which rows stay visible. onResume and onPause report page start and end to
 * Umeng analytics under the same TAG.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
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
import com.rs.dhb.order.model.OrderDetailResult;
import com.umeng.analytics.MobclickAgent;

/**
 * 发票信息
 */

@SuppressLint({"NewApi", "ValidFragment"})
public class InvoiceFragment extends DHBFragment {
    // Serves both as the argument key and as the analytics page name, so renaming it changes both.
    private static final String TAG = "InvoiceFragment";

    View rootView;

    // Set only by readArguments. onCreateView dereferences it, so the fragment has to be created
    // through newInstance or otherwise given arguments under TAG.
    private OrderDetailResult.OrderInvoice invoice;
    @BindView(R.id.od_in_title_name)
    TextView titleV;
    @BindView(R.id.od_in_content_name)
    TextView detailV;
    @BindView(R.id.od_in_bank_name)
    TextView bankV;
    @BindView(R.id.od_in_bank_account_name)
    TextView accountV;
    @BindView(R.id.od_in_tax_name)
    TextView taxIdV;

    @BindView(R.id.bank_layout)
    LinearLayout bankLayout;
    @BindView(R.id.bank_layout2)
    LinearLayout accountLayout;
    @BindView(R.id.bank_layout3)
    LinearLayout taxIdLayout;
    @BindView(R.id.reg_addr)
    TextView regAddrTv;
    @BindView(R.id.reg_phone)
    TextView regPhoneTv;
    @BindView(R.id.reg_addr_layout)
    LinearLayout regAddrLayout;
    @BindView(R.id.reg_phone_layout)
    LinearLayout regPhoneLayout;


    // Passing the invoice through setArguments keeps it in the Bundle the framework restores when
    // it recreates the fragment; putSerializable requires the invoice to be Serializable.
    public static InvoiceFragment newInstance(OrderDetailResult.OrderInvoice invoice) {
        Bundle args = new Bundle();
        args.putSerializable(TAG, invoice);
        InvoiceFragment fragment = new InvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_od_invoice, null);
        // Binding must come before any use of the annotated fields, and readArguments must run
        // before the invoice is read below.
        ButterKnife.bind(this, rootView);
        readArguments();
        // The title text defaults to buxuyao_m25. "P" switches it to putongfapiao_wqj and "Z" to
        // zengzhishui_oai; any other code keeps the default.
        String itypeStr = getString(R.string.buxuyao_m25);
        if (invoice.getInvoice_type().equals("P")) {
            itypeStr = getString(R.string.putongfapiao_wqj);
        } else if (invoice.getInvoice_type().equals("Z")) {
            itypeStr = getString(R.string.zengzhishui_oai);
        }

        // For "P" the bank, account, registered address and registered phone rows are hidden. The
        // tax ID row stays visible for every type.
        if (invoice.getInvoice_type().equals("P")) {
            bankLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.GONE);
            regAddrLayout.setVisibility(View.GONE);
            regPhoneLayout.setVisibility(View.GONE);
        }

        ((OrderDetailActivity) getActivity()).setNavTitle(itypeStr +
                "(" + invoice.getInvoice_tax() + getString(R.string.shuidian_aiq));
        // Every field is filled even when its row is hidden, so hidden rows still hold the values.
        titleV.setText(invoice.getInvoice_title());
        detailV.setText(invoice.getInvoice_content());
        bankV.setText(invoice.getBank());
        accountV.setText(invoice.getBank_account());
        taxIdV.setText(invoice.getTaxpayer_number());
        regAddrTv.setText(invoice.getRegister_address());
        regPhoneTv.setText(invoice.getRegister_tel());
        return rootView;
    }


    // Leaves invoice unchanged when no arguments were set.
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            invoice = (OrderDetailResult.OrderInvoice) args.getSerializable(TAG);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end is reported on pause and page start on resume, so each visible period is
        // counted once under TAG.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
}
