/*
 * An abstract add-or-edit form for one invoice record, where subclasses supply only the layout.
 * onCreate binds the views, then initViews reads the "type" extra: add mode preselects the normal
 * invoice option, and edit mode fills the fields from a serialized invoice bean. The radio group
 * keeps invoiceType at "P" or "Z" and shows or hides the bank and registration section. Confirm
 * checks the fields that type requires, builds a parameter map and posts it with tag 604. A 604
 * success sets RESULT_OK and finishes, which lets the caller refresh.
 */
package com.rs.dhb.me.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.MyInvoiceResult;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增/编辑发票信息公共父类Activity
 */

public abstract class CompanyInfoActivity extends DHBActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, NetworkCallback {

    /**
     * Expected values of the "type" intent extra, which chooses between prefilling an existing
     * invoice and starting empty.
     */
    public static final String EDIT_TYPE = "edit";
    public static final String ADD_TYPE = "add";
    private static final String TAG = "CompanyInfoActivity";

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.com_invoice_default)
    ImageButton defaultInvoice;
    @BindView(R.id.com_invoice_type_rg)
    RadioGroup invoiceTypeLayout;
    @BindView(R.id.com_open_bank)
    EditText edtComOpenBank;
    @BindView(R.id.com_bank_account)
    EditText edtComBankAccount;
    @BindView(R.id.com_tax_num)
    EditText edtComTaxNum;
    @BindView(R.id.com_invoice_title)
    EditText edtComInvoiceTitle;
    @BindView(R.id.reg_addr)
    EditText edtComRegAddr;
    @BindView(R.id.reg_phone)
    EditText edtComRegPhone;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.company_info_title)
    TextView title;
    @BindView(R.id.com_plus_invoice_layout)
    LinearLayout plusLayout;

    /**
     * Value of the "type" extra; it picks the screen title, the request action and whether
     * invoice_id is sent.
     */
    private String type = "";
    /**
     * Starts empty and becomes "P" or "Z" only through onCheckedChanged; confirm refuses to submit
     * while it is empty.
     */
    private String invoiceType = "";
    /**
     * Set only in edit mode and sent back so the server updates that record.
     */
    private String invoiceId = "";

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the ids up in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        ibtnBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // The listener is registered before the check calls below, so those calls already run
        // onCheckedChanged and set invoiceType and the section visibility.
        invoiceTypeLayout.setOnCheckedChangeListener(this);
        defaultInvoice.setOnClickListener(this);

        type = getIntent().getStringExtra("type");
        if (type.equals(ADD_TYPE)) {
            title.setText(getString(R.string.new_invoice));
            // Add mode defaults to the normal invoice, so invoiceType becomes "P" and the plus
            // section is hidden.
            invoiceTypeLayout.check(R.id.com_invoice_type_normal);
        } else if (type.equals(EDIT_TYPE)) {
            title.setText(getString(R.string.edit_invoice));
            MyInvoiceResult.DataBean.ListBean invoice = (MyInvoiceResult.DataBean.ListBean) getIntent().getSerializableExtra("invoice_info");
            edtComOpenBank.setText(invoice.getBank());
            edtComBankAccount.setText(invoice.getBank_account());
            edtComTaxNum.setText(invoice.getTaxpayer_number());
            edtComInvoiceTitle.setText(invoice.getInvoice_title());
            edtComRegAddr.setText(invoice.getRegister_address());
            edtComRegPhone.setText(invoice.getRegister_tel());
            // "1" marks the default invoice and any other value clears it;
            // buildNormalInvoiceParams reads it back from the button's selected state.
            defaultInvoice.setSelected("1".equals(invoice.getInvoice_default()));
            // Only "P" maps to the normal option, and any other stored type opens as the plus
            // invoice.
            invoiceTypeLayout.check("P".equals(invoice.getInvoice_type()) ?
                    R.id.com_invoice_type_normal : R.id.com_invoice_type_plus);
            invoiceId = invoice.getInvoice_id();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // "P" needs only a title. "Z" adds bank, account, address and phone, so the section
        // holding those fields is shown only for it.
        switch (checkedId) {
            case R.id.com_invoice_type_normal:
                plusLayout.setVisibility(View.GONE);
                invoiceType = "P";
                break;
            case R.id.com_invoice_type_plus:
                plusLayout.setVisibility(View.VISIBLE);
                invoiceType = "Z";
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.tv_confirm:
                // No radio button has been checked yet.
                if ("".equals(invoiceType)) {
                    ToastUtils.show(this, getString(R.string.select_invoice_type_tip));
                    break;
                }
                Map<String, String> params = null;
                if ("P".equals(invoiceType)) {
                    // A normal invoice needs only a non-blank title. The tax number is sent if
                    // present but is not required.
                    if ("".equals(edtComInvoiceTitle.getText().toString().trim())) {
                        ToastUtils.show(this, getString(R.string.add_invoice_title_tip));
                        break;
                    } else {
                        params = buildNormalInvoiceParams();
                    }
                } else if ("Z".equals(invoiceType)) {
                    // A plus invoice needs all six fields non-blank after trimming; one blank
                    // field blocks the request.
                    if ("".equals(edtComInvoiceTitle.getText().toString().trim()) ||
                            "".equals(edtComTaxNum.getText().toString().trim()) ||
                            "".equals(edtComBankAccount.getText().toString().trim()) ||
                            "".equals(edtComOpenBank.getText().toString().trim()) ||
                            "".equals(edtComRegAddr.getText().toString().trim()) ||
                            "".equals(edtComRegPhone.getText().toString().trim())) {
                        ToastUtils.show(this, getString(R.string.need_complete_info_tip));
                        break;
                    } else {
                        params = buildPlusInvoiceParams();
                    }
                }

                Map<String, String> requestParams = new HashMap<>();
                requestParams.put("c", "FinanceInfo");
                // Any type other than add sends updateOne.
                requestParams.put("a", type.equals(ADD_TYPE) ? "addOne" : "updateOne");
                // The invoice fields travel as one JSON string under "val".
                requestParams.put("val", JsonUtils.mapToJson(params));
                // Tag 604 is the value networkSuccess waits for to close the form.
                HttpHelper.postContext(this, C.BaseUrl, 604, requestParams);
                break;
            case R.id.com_invoice_default:
                // The default flag is kept only as the button's selected state and is read when
                // the request is built.
                v.setSelected(!v.isSelected());
                break;
            default:
                break;
        }
    }

    /**
     * Builds the fields shared by both invoice types from trimmed text. For example, a new normal
     * invoice with the default toggled on gives taxpayer_number, invoice_title, invoice_default
     * "1", invoice_type "P" and skey, with no invoice_id.
     */
    private Map<String, String> buildNormalInvoiceParams() {
        String taxpayer_number = edtComTaxNum.getText().toString().trim();
        String invoice_title = edtComInvoiceTitle.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("taxpayer_number", taxpayer_number);
        params.put("invoice_title", invoice_title);
        params.put("invoice_default", defaultInvoice.isSelected() ? "1" : "0");
        params.put("invoice_type", invoiceType);
        params.put("skey", AppHelper.appName);
        // Only edits carry invoice_id, and adds leave it out.
        if (type.equals(EDIT_TYPE)) {
            params.put("invoice_id", invoiceId);
        }
        return params;
    }

    private Map<String, String> buildPlusInvoiceParams() {
        String bank_account = edtComBankAccount.getText().toString().trim();
        String bank = edtComOpenBank.getText().toString().trim();
        // Address and phone are read as typed, without trimming, unlike the other fields.
        String register_address = edtComRegAddr.getText().toString();
        String register_tel = edtComRegPhone.getText().toString();

        // Starts from the normal fields and adds the four bank and registration fields, so a plus
        // request holds every key a normal one has.
        Map<String, String> params = buildNormalInvoiceParams();
        params.put("bank", bank);
        params.put("bank_account", bank_account);
        params.put("register_address", register_address);
        params.put("register_tel", register_tel);
        return params;
    }

    @Override
    public void networkSuccess(int tag, Object data) {
        switch (tag) {
            case 604:
                ToastUtils.show(getApplicationContext(), getString(R.string.request_success));
                // RESULT_OK tells the calling list to reload its invoices.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int tag, Object data) {

    }
}
