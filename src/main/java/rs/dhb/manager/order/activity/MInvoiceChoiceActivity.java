/*
 * Lets the user choose between three invoice options for an order and returns the filled-in fields
 * to the caller: the first shows no form, the second a plain-invoice form and the third an
 * added-tax form. onCreate reads the current invoiceParams map and client id from the launching
 * intent. initViews hides options that the system order settings do not offer, pre-fills both
 * forms from that map, asks the server for a default invoice and selects a row. Server replies and
 * picks from MMyInvoiceActivity overwrite form fields through the two fill methods, and on save
 * collectInvoiceParams validates the selected form and writes it back into the same map, which is
 * returned through setResult.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.MyInvoiceResult;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.activity.MSubmitOrderFragment;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;

/**
 * @function 选择发票
 */
public class MInvoiceChoiceActivity extends DHBActivity implements View.OnClickListener {

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.invoice_check_layout1)
    RelativeLayout check1Layout;
    @BindView(R.id.invoice_check1_tv)
    TextView check1TV;
    @BindView(R.id.invoice_check1)
    TextView check1;
    @BindView(R.id.invoice_title_layout1)
    LinearLayout invoiceLayout1;
    @BindView(R.id.invoice_title_et1)
    ClearEditText titleET1;
    @BindView(R.id.invoice_tax_et)
    ClearEditText taxET2;
    @BindView(R.id.invoice_check_layout2)
    RelativeLayout check2Layout;
    @BindView(R.id.invoice_check2_tv)
    TextView check2TV;
    @BindView(R.id.invoice_check2)
    TextView check2;
    @BindView(R.id.select_normal_invoice)
    TextView selectNormalInvoice;
    @BindView(R.id.invoice_title_layout)
    LinearLayout invoiceLayout;
    @BindView(R.id.invoice_title_et)
    ClearEditText titleET2;
    @BindView(R.id.invoice_op_bank)
    RelativeLayout bankLayout;
    @BindView(R.id.invoice_bank_et)
    ClearEditText openBankET;
    @BindView(R.id.invoice_bank_account_et)
    ClearEditText accountET;
    @BindView(R.id.reg_addr_et)
    ClearEditText mRegAddrEt;
    @BindView(R.id.reg_phone_et)
    ClearEditText mRegPhoneEt;
    @BindView(R.id.invoice_bank_account)
    RelativeLayout accountLayout;
    @BindView(R.id.invoice_check_layout3)
    RelativeLayout check3Layout;
    @BindView(R.id.invoice_check3_tv)
    TextView check3TV;
    @BindView(R.id.invoice_check3)
    TextView check3;
    @BindView(R.id.select_plus_invoice)
    TextView selectPlusInvoice;
    @BindView(R.id.invoice_tax_layout)
    RelativeLayout taxLayout;
    @BindView(R.id.normal_taxpayer_number)
    ClearEditText taxET1;
    @BindView(R.id.invoice_content_et1)
    ClearEditText contentET1;
    @BindView(R.id.invoice_content_et)
    ClearEditText contentET2;
    @BindView(R.id.invoice_bank_tv)
    TextView bankTV;
    @BindView(R.id.invoice_bank_account_tv)
    TextView accountTV;
    @BindView(R.id.invoice_tax_tv)
    TextView taxIDTV;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.line)
    RelativeLayout line;
    @BindView(com.rs.push.R.id.line1)
    RelativeLayout line1;
    private static final String TAG = "MInvoiceChoiceActivity";
    /**
     * Client whose saved invoices are requested from the server and passed on to
     * MMyInvoiceActivity.
     */
    private String clientId;
    /**
     * Order settings taken from MHomeActivity.systemInfo; they stay null when systemInfo is null,
     * and in that case initViews skips all setup after attaching the listeners.
     */
    private ManagerSystemInfoResult.OrderSet orderSet;
    /**
     * Map received from the caller. collectInvoiceParams writes into this same instance and
     * returns it, so keys not touched by the chosen option keep their incoming values.
     */
    private HashMap<String, String> invoiceParams;

    /**
     * Handles the default-invoice lookup started by requestInvoice: the reply's data object is
     * parsed into one invoice bean, and the request code chooses which form it fills.
     */
    private NetworkCallback networkCallback = new NetworkCallback() {
        @Override
        public void networkSuccess(int requestCode, Object result) {
            MyInvoiceResult.DataBean.ListBean invoice = null;
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                String dataInfo = jsonObject.getJSONObject("data").toString();
                invoice = (MyInvoiceResult.DataBean.ListBean) JsonUtils.fromJson(dataInfo, MyInvoiceResult.DataBean.ListBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply that is not JSON or has no data object is dropped, leaving the fields as
                // fillForm set them.
                return;
            }
            // 1054 fills the plain-invoice fields and 1055 the added-tax fields; any other code is
            // ignored.
            switch (requestCode) {
                case 1054:// 普通发票
                    fillNormalInvoice(invoice);
                    break;
                case 1055: // 增值税发票
                    fillAddedTaxInvoice(invoice);
                    break;
            }
        }

        // Failures are ignored, so the form keeps the values from the incoming map.
        @Override
        public void networkFailure(int requestCode, Object errorMsg) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        // Views must be bound before initViews, which uses them straight away.
        ButterKnife.bind(this);
        // The caller must supply this map, since fillForm and collectInvoiceParams use it
        // directly.
        invoiceParams = (HashMap<String, String>) getIntent().getSerializableExtra("invoiceParam");
        clientId = getIntent().getStringExtra("client_id");
        initViews();
    }

    /**
     * Order matters here: listeners are attached before performClick so the simulated clicks reach
     * onClick, and fillForm runs before requestInvoice so the server reply, when it arrives,
     * replaces the incoming values.
     */
    private void initViews() {
        check1Layout.setOnClickListener(this);
        check2Layout.setOnClickListener(this);
        check3Layout.setOnClickListener(this);
        selectPlusInvoice.setOnClickListener(this);
        selectNormalInvoice.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // Without system info, no option is configured and the form is left empty.
        if(MHomeActivity.systemInfo!=null){
        orderSet = MHomeActivity.systemInfo.getOrder_set();
        // An empty plain-invoice setting removes the second option and the divider line.
        if (orderSet.getPlain_invoice() == null || orderSet.getPlain_invoice().equals("") || orderSet.getPlain_invoice().equals("")) {
            check2Layout.setVisibility(View.GONE);
            check2.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // The same applies to the added-tax setting, which also disables its check mark; either
        // branch hides the shared line.
        if (orderSet.getAdded_tax_invoice() == null || orderSet.getAdded_tax_invoice().equals("") || orderSet.getAdded_tax_invoice().equals("")) {
            check3Layout.setVisibility(View.GONE);
            check3.setVisibility(View.GONE);
            check3.setEnabled(false);
            line.setVisibility(View.GONE);
        }
        // Each label is built as prefix, configured point and suffix; for example, a point of 6
        // puts 6 between the two resource strings.
        check2TV.setText(getString(R.string.putongfa_e3o) + orderSet.getPlain_invoice_point() + getString(R.string.shuidian_aiq));
        check3TV.setText(getString(R.string.zengzhishui_mht) + orderSet.getAdded_tax_invoice_point() + getString(R.string.shuidian_aiq));

        if (orderSet.getPlain_invoice() == null || orderSet.getPlain_invoice().equals("")) {
            check2.setEnabled(false);
        }
        if (orderSet.getAdded_tax_invoice() == null || orderSet.getAdded_tax_invoice().equals("")) {
            check3.setEnabled(false);
        }
        fillForm(invoiceParams);
        // The incoming invoicetype picks which row is selected on open and which default invoice
        // is fetched; a null type selects the first row.
        String invoice_type = invoiceParams.get("invoicetype");
        if (invoice_type == null || invoice_type.equals("") || invoice_type.equals("")) {

            requestInvoice("");
            requestInvoice("");
            // performClick runs onClick synchronously, setting the selection state and visibility
            // just as a user tap would.
            check1Layout.performClick();

        } else if (invoice_type.equals("")) {
            check2Layout.performClick();
            requestInvoice("");
        } else if(invoice_type.equals("")){
            check3Layout.performClick();
            requestInvoice("");
        }
        }
    }

    /**
     * Title, content and taxpayer number each have one field in the plain form and one in the
     * added-tax form, so both get the caller's value. A missing content falls back to a default
     * string resource.
     */
    private void fillForm(Map<String, String> invoiceParams) {
        titleET1.setText(invoiceParams.get("invoice_title"));
        titleET2.setText(invoiceParams.get("invoice_title"));

        String content = invoiceParams.get("invoice_content");
        if (StringUtils.isNullOrEmpty(content)) {
            content = getString(R.string.shangpinmingxi_i11);
        }
        contentET1.setText(content);
        contentET2.setText(content);

        openBankET.setText(invoiceParams.get("bank"));
        accountET.setText(invoiceParams.get("bank_account"));
        taxET1.setText(invoiceParams.get("taxpayer_number"));
        taxET2.setText(invoiceParams.get("taxpayer_number"));

        mRegAddrEt.setText(invoiceParams.get("register_address"));
        mRegPhoneEt.setText(invoiceParams.get("register_tel"));

    }

    /**
     * Posts a request for the client's default invoice of the given type. The inner parameters are
     * serialized to JSON under val, and the request code, 1054 or 1055, tells networkCallback
     * which form to fill.
     */
    private void requestInvoice(String invoiceType) {
        Map<String, String> param = new HashMap<>();
        param.put("invoice_type", invoiceType);
        param.put("invoice_default", "1");
        param.put("client_id", clientId);
        // skey carries the device id from AppHelper.
        param.put("skey", AppHelper.deviceId);

        Map<String, String> params = new HashMap<>();
        params.put("", "FinanceInfo");
        params.put("", "getOne");
        params.put("val", com.zenvidex.dhbplugin.json.JsonUtils.toJson(param));

        int requestCode;
        if ("".equals(invoiceType)) {
            requestCode = 1054;
        } else {
            requestCode = 1055;
        }
        HttpHelper.postActivityWithCallback(this, networkCallback, C.BaseUrl, requestCode, params);
    }

    /**
     * 填充普通发票信息
     */
    private void fillNormalInvoice(MyInvoiceResult.DataBean.ListBean invoice) {
        // Only the title and taxpayer number are replaced; content keeps what the user or fillForm
        // set.
        titleET1.setText(invoice.getInvoice_title());
        taxET1.setText(invoice.getTaxpayer_number());
    }

    /**
     * 填充增值税发票
     */
    private void fillAddedTaxInvoice(MyInvoiceResult.DataBean.ListBean invoice) {
        // Every added-tax field except content is overwritten.
        titleET2.setText(invoice.getInvoice_title());
        openBankET.setText(invoice.getBank());
        accountET.setText(invoice.getBank_account());
        taxET2.setText(invoice.getTaxpayer_number());
        mRegAddrEt.setText(invoice.getRegister_address());
        mRegPhoneEt.setText(invoice.getRegister_tel());
    }

    /**
     * Returns null when a required field of the selected option is empty, which onClick turns into
     * a toast. Otherwise it writes the option's fields into invoiceParams and returns that map.
     */
    private HashMap<String, String> collectInvoiceParams() {
        // The first option records only its type, so other keys keep whatever the caller passed.
        if (check1.isSelected()) {
            invoiceParams.put("invoicetype", "");
        } else if (check2.isSelected()) {
            if (StringUtils.isNullOrEmpty(titleET1.getText().toString()) || StringUtils.isNullOrEmpty(titleET1.getText().toString())){
                return null;
            }
            // An empty taxpayer number leaves any incoming value in place instead of clearing it.
            if (!StringUtils.isNullOrEmpty(taxET1.getText().toString())) {
                invoiceParams.put("taxpayer_number", taxET1.getText().toString());
            }
            invoiceParams.put("invoice_title", titleET1.getText().toString());
            invoiceParams.put("invoice_content", contentET1.getText().toString());
            invoiceParams.put("invoicetype", "");
            // The point comes from the order settings, not from the form.
            invoiceParams.put("point", orderSet.getPlain_invoice_point());
        } else  {
            // Reached when neither of the first two checks is selected; every added-tax field,
            // including the registered phone and address, is required.
            if (StringUtils.isNullOrEmpty(titleET2.getText().toString())
                    || StringUtils.isNullOrEmpty(contentET2.getText().toString())
                    || StringUtils.isNullOrEmpty(openBankET.getText().toString())
                    || StringUtils.isNullOrEmpty(accountET.getText().toString())
                    || StringUtils.isNullOrEmpty(taxET2.getText().toString())
                    || StringUtils.isNullOrEmpty(mRegPhoneEt.getText().toString())
                    || StringUtils.isNullOrEmpty(mRegAddrEt.getText().toString())) {
                return null;
            }
            invoiceParams.put("invoice_content", contentET2.getText().toString());
            invoiceParams.put("invoice_title", titleET2.getText().toString());
            invoiceParams.put("bank", openBankET.getText().toString());
            invoiceParams.put("bank_account", accountET.getText().toString());
            invoiceParams.put("taxpayer_number", taxET2.getText().toString());
            invoiceParams.put("invoicetype", "");
            invoiceParams.put("point", orderSet.getAdded_tax_invoice_point());
            invoiceParams.put("register_tel",mRegPhoneEt.getText().toString());
            invoiceParams.put("register_address",mRegAddrEt.getText().toString());
        }
        return invoiceParams;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The result code, not the request code, carries MSubmitOrderFragment.REQUEST_INVOICE.
            // The extra key matches the one onCreate reads, so the caller can reopen this screen
            // with the returned map.
            case R.id.tv_save: {
                HashMap<String, String> invoiceParam = collectInvoiceParams();
                if (invoiceParam == null) {
                    ToastUtils.showToast(this, getString(R.string.qingwanshan_unc));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("invoiceParam", invoiceParam);
                    setResult(MSubmitOrderFragment.REQUEST_INVOICE, intent);
                    finish();
                }
                break;

            }
            case R.id.ib_back: {
                // Back leaves without setResult, so the caller gets no invoiceParam.
                finish();
                break;
            }
            case R.id.invoice_check_layout1: {
                // Each of the three row cases leaves exactly one check selected, which
                // collectInvoiceParams relies on to pick its branch.
                check1.setSelected(true);
                check2.setSelected(false);
                check3.setSelected(false);
                // The first option shows neither form nor either picker link.
                invoiceLayout.setVisibility(View.GONE);
                invoiceLayout1.setVisibility(View.GONE);
                selectNormalInvoice.setVisibility(View.GONE);
                selectPlusInvoice.setVisibility(View.GONE);
                break;
            }
            case R.id.invoice_check_layout2: {
                check1.setSelected(false);
                check2.setSelected(true);
                check3.setSelected(false);
                // Shows the plain-invoice form and its picker link while hiding the added-tax
                // layout and its bank, account and tax rows.
                selectNormalInvoice.setVisibility(View.VISIBLE);
                selectPlusInvoice.setVisibility(View.GONE);
                invoiceLayout1.setVisibility(View.VISIBLE);
                invoiceLayout.setVisibility(View.GONE);
                bankLayout.setVisibility(View.GONE);
                accountLayout.setVisibility(View.GONE);
                taxLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.select_normal_invoice: {
                // Opens the saved-invoice list for this client; the pick comes back in
                // onActivityResult under REQUEST_NORMAL_INVOICE.
                Intent intent = new Intent(this, MMyInvoiceActivity.class);
                intent.putExtra("invoice_type", "");
                intent.putExtra("client_id", clientId);
                AppHelper.startActivityForResultWithAnim(intent, this, REQUEST_NORMAL_INVOICE);
                break;
            }
            case R.id.invoice_check_layout3: {
                check1.setSelected(false);
                check2.setSelected(false);
                check3.setSelected(true);
                // Mirror of the second option: shows the added-tax form with its bank, account and
                // tax rows and hides the plain form.
                selectPlusInvoice.setVisibility(View.VISIBLE);
                selectNormalInvoice.setVisibility(View.GONE);
                invoiceLayout.setVisibility(View.VISIBLE);
                invoiceLayout1.setVisibility(View.GONE);
                bankLayout.setVisibility(View.VISIBLE);
                accountLayout.setVisibility(View.VISIBLE);
                taxLayout.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.select_plus_invoice: {
                // Same as the plain picker, but it returns under REQUEST_PLUS_INVOICE so
                // onActivityResult fills the added-tax form.
                Intent intent = new Intent(this, MMyInvoiceActivity.class);
                intent.putExtra("invoice_type", "");
                intent.putExtra("client_id", clientId);
                AppHelper.startActivityForResultWithAnim(intent, this, REQUEST_PLUS_INVOICE);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read; a cancelled picker leaves the form unchanged.
        if (RESULT_OK == resultCode) {
            // The picked invoice arrives as a serializable bean under invoice_info and is applied
            // with the same fill methods as the server reply.
            MyInvoiceResult.DataBean.ListBean invoice = (MyInvoiceResult.DataBean.ListBean) data.getSerializableExtra("invoice_info");
            if (REQUEST_NORMAL_INVOICE == requestCode) {
                fillNormalInvoice(invoice);
            } else if (REQUEST_PLUS_INVOICE == requestCode) {
                fillAddedTaxInvoice(invoice);
            }
        }
    }
    /**
     * Request codes for the two picker launches, matched in onActivityResult.
     */
    public static final int REQUEST_NORMAL_INVOICE = 1;
    public static final int REQUEST_PLUS_INVOICE = 2;
}
