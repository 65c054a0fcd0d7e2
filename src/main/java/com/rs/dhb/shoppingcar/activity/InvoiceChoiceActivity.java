/*
 * Lets the user pick one of three invoice options for a check item, fill in the matching form, and
 * send the edited item back to the caller. onCreate reads the CheckItem from the "type" extra.
 * initView then prefills both forms from the item's client and common settings, disables or hides
 * options whose setting is blank, preselects one option by simulating a click, and may fetch a
 * saved invoice. onClick sets the three selection flags that buildCheckItem reads when the user
 * saves. Saved invoices arrive through requestCallback or, after the user picks one in
 * ClientMyInvoiceActivity, through onActivityResult; both paths fill the forms with
 * fillNormalInvoice or fillPlusInvoice.
 */
package com.rs.dhb.shoppingcar.activity;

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
import com.rs.dhb.me.activity.ClientMyInvoiceActivity;
import com.rs.dhb.me.bean.MyInvoiceResult;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceChoiceActivity extends DHBActivity implements View.OnClickListener {
    private static final String TAG = "InvoiceFragment";

    /**
     * Request codes passed to startActivityForResultWithAnim; onActivityResult matches them to
     * decide which form the picked invoice fills.
     */
    public static final int REQUEST_NORMAL_INVOICE = 1;
    public static final int REQUEST_PLUS_INVOICE = 2;

    /**
     * The selected state of check1 to check3 is set only in onClick and is the only record of
     * which option is chosen.
     */
    @BindView(R.id.invoice_check1)
    TextView check1;
    @BindView(R.id.invoice_check2)
    TextView check2;
    @BindView(R.id.invoice_check3)
    TextView check3;
    @BindView(R.id.invoice_check1_tv)
    TextView check1TV;
    @BindView(R.id.invoice_check2_tv)
    TextView check2TV;
    @BindView(R.id.invoice_check3_tv)
    TextView check3TV;
    @BindView(R.id.select_normal_invoice)
    TextView selectNormalInvoice;
    @BindView(R.id.select_plus_invoice)
    TextView selectPlusInvoice;
    /**
     * invoiceLayout is shown only for the third option and invoiceLayout1 only for the second; the
     * first option hides both.
     */
    @BindView(R.id.invoice_title_layout)
    LinearLayout invoiceLayout;
    @BindView(R.id.invoice_title_layout1)
    LinearLayout invoiceLayout1;
    @BindView(R.id.invoice_title_et1)
    ClearEditText titleET1;
    @BindView(R.id.invoice_content_et1)
    ClearEditText contentET1;
    @BindView(R.id.invoice_title_et)
    ClearEditText titleET2;
    @BindView(R.id.invoice_content_et)
    ClearEditText contentET2;
    /**
     * The bank, account and tax rows are shown by the third option and hidden by the second.
     */
    @BindView(R.id.invoice_op_bank)
    RelativeLayout bankLayout;
    @BindView(R.id.invoice_bank_et)
    ClearEditText openBankET;
    @BindView(R.id.invoice_bank_account)
    RelativeLayout accountLayout;
    @BindView(R.id.invoice_bank_account_et)
    ClearEditText accountET;
    @BindView(R.id.invoice_tax_layout)
    RelativeLayout taxLayout;
    @BindView(R.id.normal_taxpayer_number)
    ClearEditText taxET1;
    @BindView(R.id.invoice_tax_et)
    ClearEditText taxET2;
    @BindView(R.id.invoice_check_layout1)
    RelativeLayout check1Layout;
    @BindView(R.id.invoice_check_layout2)
    RelativeLayout check2Layout;
    @BindView(R.id.invoice_check_layout3)
    RelativeLayout check3Layout;

    @BindView(R.id.invoice_bank_tv)
    TextView bankTV;
    @BindView(R.id.invoice_bank_account_tv)
    TextView accountTV;
    @BindView(R.id.invoice_tax_tv)
    TextView taxIDTV;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.line)
    RelativeLayout line;
    @BindView(R.id.line1)
    RelativeLayout line1;
    @BindView(R.id.reg_phone_et)
    ClearEditText mRegPhoneEt;
    @BindView(R.id.reg_addr_et)
    ClearEditText mRegAddrEt;

    /**
     * The item passed in by the caller; buildCheckItem writes the form values into this object's
     * client and returns the same object.
     */
    private CheckResult.CheckItem checkItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice1);
        ButterKnife.bind(this);
        // Null when the extra is absent; initView then only wires the listeners and leaves every
        // view in its layout state.
        checkItem = (CheckResult.CheckItem) getIntent().getSerializableExtra("type");
        initView();
    }

    /**
     * Listeners are attached before anything else because the preselection further down uses
     * performClick, which only reaches onClick once the listener is set.
     */
    private void initView() {
        check1Layout.setOnClickListener(this);
        check2Layout.setOnClickListener(this);
        check3Layout.setOnClickListener(this);
        selectPlusInvoice.setOnClickListener(this);
        selectNormalInvoice.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        if (checkItem != null) {
            CheckResult.CheckClient client = checkItem.getClient();
            CheckResult.CommonSet common_set = checkItem.getCommon_set();
            // Without a client, both paid options are disabled, the divider rows are hidden, and
            // no form is prefilled.
            if (client == null) {
                check2.setEnabled(false);
                check3.setEnabled(false);
                line.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            } else {
                // Each label is built from two string resources around the server's point value;
                // for example, a point of 6 gives prefix + "6" + suffix.
                check2TV.setText(getString(R.string.putongfa_e3o) + common_set.getPlain_invoice_point() + getString(R.string.shuidian_aiq));
                check3TV.setText(getString(R.string.zengzhishui_mht) + common_set.getAdded_tax_invoice_point() + getString(R.string.shuidian_aiq));
                // A missing or empty setting disables that option's check here; the visibility
                // block further down also hides it.
                if (common_set.getPlain_invoice() == null || common_set.getPlain_invoice().equals("")) {
                    check2.setEnabled(false);
                }
                if (common_set.getAdded_tax_invoice() == null || common_set.getAdded_tax_invoice().equals("")) {
                    check3.setEnabled(false);
                }
                // The title and tax number go into both forms, so switching options keeps them
                // filled.
                titleET1.setText(client.getInvoice_title());
                titleET2.setText(client.getInvoice_title());
                String invoiceContent = client.getInvoiceContent();
                // A blank stored content falls back to a default resource text, shared by both
                // content fields.
                if (StringUtils.isEmpty(invoiceContent)) {
                    invoiceContent = getString(R.string.shangpinmingxi_i11);
                }
                contentET1.setText(invoiceContent);
                contentET2.setText(invoiceContent);
                openBankET.setText(client.getBank());
                accountET.setText(client.getBank_account());
                taxET1.setText(client.getTaxpayer_number());
                taxET2.setText(client.getTaxpayer_number());
                mRegAddrEt.setText(client.getRegister_address());
                mRegPhoneEt.setText(client.getRegister_tel());
            }
            // The client's stored invoice type picks which option performClick preselects and
            // which saved invoice requestInvoiceInfo fetches; a missing client or type lands in
            // the first branch. If no branch matches, no option is selected.
            if (checkItem.getClient() == null || checkItem.getClient().getInvoiceType() == null || checkItem.getClient().getInvoiceType().equals("") || checkItem.getClient().getInvoiceType().equals("")) {
                requestInvoiceInfo("");
                requestInvoiceInfo("");
                check1Layout.performClick();
            } else if (checkItem.getClient().getInvoiceType().equals("")) {
                check2Layout.performClick();
                requestInvoiceInfo("");
            } else if (checkItem.getClient().getInvoiceType().equals("")) {
                check3Layout.performClick();
                requestInvoiceInfo("");
            }
            // An option whose setting is missing or empty is hidden entirely, together with the
            // divider row line.
            if (checkItem.getCommon_set().getPlain_invoice() == null || checkItem.getCommon_set().getPlain_invoice().equals("") || checkItem.getCommon_set().getPlain_invoice().equals("")) {
                check2Layout.setVisibility(View.GONE);
                check2.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            if (checkItem.getCommon_set().getAdded_tax_invoice() == null || checkItem.getCommon_set().getAdded_tax_invoice().equals("") || checkItem.getCommon_set().getAdded_tax_invoice().equals("")) {
                check3Layout.setVisibility(View.GONE);
                check3.setVisibility(View.GONE);
                check3.setEnabled(false);
                line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes the form of the selected option into checkItem's client and returns checkItem, or
     * returns null when a required field is blank, which onClick turns into a toast. The first
     * option only sets the type, and only when a client exists. The second needs a title and
     * writes the tax number only when one was typed, so an empty tax field keeps the old value.
     * Any other state, including no selection, takes the third path, which needs every field.
     */
    private CheckResult.CheckItem buildCheckItem() {
        CheckResult.CheckItem item = checkItem;
        CheckResult.CheckClient client = item.getClient();
        if (check1.isSelected()) {
            if (client != null) {
                client.setInvoiceType("");
            }
        } else if (check2.isSelected()) {
            if (StringUtils.isEmpty(titleET1.getText().toString()) || StringUtils.isEmpty(titleET1.getText().toString())) {
                return null;
            }
            if (!StringUtils.isEmpty(taxET1.getText().toString())) {
                client.setTaxpayer_number(taxET1.getText().toString());
            }
            client.setInvoice_title(titleET1.getText().toString());
            client.setInvoiceContent(contentET1.getText().toString());
            client.setInvoiceType("");
        } else {
            // Fails when isInvalid flags the title or when any one of the seven fields is empty;
            // no field is written unless all of them pass.
            if (StringUtils.isInvalid(titleET2.getText().toString()) || StringUtils.isEmpty(titleET2.getText().toString())
                    || StringUtils.isEmpty(contentET2.getText().toString())
                    || StringUtils.isEmpty(openBankET.getText().toString())
                    || StringUtils.isEmpty(accountET.getText().toString())
                    || StringUtils.isEmpty(taxET2.getText().toString())
                    || StringUtils.isEmpty(mRegPhoneEt.getText().toString())
                    || StringUtils.isEmpty(mRegAddrEt.getText().toString())
            ) {
                return null;
            }
            client.setInvoice_title(titleET2.getText().toString());
            client.setInvoiceContent(contentET2.getText().toString());
            client.setBank(openBankET.getText().toString());
            client.setBank_account(accountET.getText().toString());
            client.setTaxpayer_number(taxET2.getText().toString());
            client.setRegister_tel(mRegPhoneEt.getText().toString());
            client.setRegister_address(mRegAddrEt.getText().toString());
            client.setInvoiceType("");
        }
        return item;
    }

    /**
     * Asks the server for the default invoice of the given type; the val entry carries the type,
     * the default flag 1 and the app name as JSON. The type also picks the request code, 1054 for
     * one value and 1055 for any other, and requestCallback uses that code to choose the form it
     * fills.
     */
    private void requestInvoiceInfo(String type) {
        Map<String, String> data = new HashMap<>();
        data.put("invoice_type", type);
        data.put("invoice_default", "1");
        data.put("skey", AppHelper.appName);
        Map<String, String> map = new HashMap<>();
        map.put("", "FinanceInfo");
        map.put("", "getOne");
        map.put("val", JsonUtils.mapToJson(data));
        HttpHelper.postActivityWithCallback(InvoiceChoiceActivity.this,
                requestCallback, C.BaseUrl, "".equals(type) ?
                        1054 : 1055, map);
    }

    /**
     * Parses the response's data object into a ListBean; a JSON error is printed and the response
     * is dropped. Code 1054 fills the normal form and 1055 the plus form; other codes and every
     * failure are ignored, so the prefilled fields stay as they are.
     */
    private NetworkCallback requestCallback = new NetworkCallback() {
        @Override
        public void networkSuccess(int resultCode, Object result) {
            MyInvoiceResult.DataBean.ListBean data = null;
            try {
                JSONObject json1 = new JSONObject(result.toString());
                data = (MyInvoiceResult.DataBean.ListBean) JsonUtils.fromJson(json1.getJSONObject("data").toString(), MyInvoiceResult.DataBean.ListBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            switch (resultCode) {
                case 1054:
                    fillNormalInvoice(data);
                    break;
                case 1055:
                    fillPlusInvoice(data);
                    break;
            }

        }

        @Override
        public void networkFailure(int resultCode, Object result) {

        }
    };

    /**
     * Option rows set the three selection flags and swap which form and picker button are visible;
     * each picker button opens ClientMyInvoiceActivity for a result; save either returns the built
     * item or shows a toast and stays open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invoice_check_layout1:
                // Each option row selects its own check and clears the other two, so a tap always
                // leaves exactly one option selected.
                check1.setSelected(true);
                check2.setSelected(false);
                check3.setSelected(false);
                invoiceLayout.setVisibility(View.GONE);
                invoiceLayout1.setVisibility(View.GONE);
                selectNormalInvoice.setVisibility(View.GONE);
                selectPlusInvoice.setVisibility(View.GONE);
                break;
            case R.id.invoice_check_layout2:
                check1.setSelected(false);
                check2.setSelected(true);
                check3.setSelected(false);
                selectNormalInvoice.setVisibility(View.VISIBLE);
                selectPlusInvoice.setVisibility(View.GONE);
                invoiceLayout1.setVisibility(View.VISIBLE);
                invoiceLayout.setVisibility(View.GONE);
                bankLayout.setVisibility(View.GONE);
                accountLayout.setVisibility(View.GONE);
                taxLayout.setVisibility(View.GONE);
                break;
            case R.id.invoice_check_layout3:
                check1.setSelected(false);
                check2.setSelected(false);
                check3.setSelected(true);
                selectPlusInvoice.setVisibility(View.VISIBLE);
                selectNormalInvoice.setVisibility(View.GONE);
                invoiceLayout.setVisibility(View.VISIBLE);
                invoiceLayout1.setVisibility(View.GONE);
                bankLayout.setVisibility(View.VISIBLE);
                accountLayout.setVisibility(View.VISIBLE);
                taxLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.select_normal_invoice:
                Intent intent = new Intent(InvoiceChoiceActivity.this, ClientMyInvoiceActivity.class);
                intent.putExtra("invoice_type", "");
                // REQUEST_NORMAL_INVOICE routes the picked invoice to fillNormalInvoice when
                // onActivityResult receives it.
                AppHelper.startActivityForResultWithAnim(intent,InvoiceChoiceActivity.this, REQUEST_NORMAL_INVOICE);
                break;
            case R.id.select_plus_invoice:
                Intent intent2 = new Intent(InvoiceChoiceActivity.this, ClientMyInvoiceActivity.class);
                intent2.putExtra("invoice_type", "");
                AppHelper.startActivityForResultWithAnim(intent2,InvoiceChoiceActivity.this, REQUEST_PLUS_INVOICE);
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_save:
                CheckResult.CheckItem checkItem1=buildCheckItem();
                // A null item means validation failed, so the screen stays open and the user's
                // input is kept.
                if(checkItem1==null){
                    ToastUtils.show(InvoiceChoiceActivity.this, getString(R.string.qingwanshan_unc));
                }else {
                    Intent intent1=new Intent();
                    intent1.putExtra("checkItem", checkItem1);
                    // The caller receives result code 5, not RESULT_OK, together with the item
                    // under the key "checkItem".
                    setResult(5,intent1);
                    finish();
                }
                break;
        }
    }

    /**
     * Overwrites only the title and tax number of the normal form; the content field keeps what
     * initView or the user set.
     */
    private void fillNormalInvoice(MyInvoiceResult.DataBean.ListBean data) {
        titleET1.setText(data.getInvoice_title());
        taxET1.setText(data.getTaxpayer_number());
    }

    /**
     * Overwrites every plus-form field except content; contentET2 keeps its current text.
     */
    private void fillPlusInvoice(MyInvoiceResult.DataBean.ListBean data) {
        titleET2.setText(data.getInvoice_title());
        openBankET.setText(data.getBank());
        accountET.setText(data.getBank_account());
        taxET2.setText(data.getTaxpayer_number());
        mRegAddrEt.setText(data.getRegister_address());
        mRegPhoneEt.setText(data.getRegister_tel());
    }

    /**
     * Only RESULT_OK replies are used. The bean is read from the "invoice_info" extra, and the
     * request code decides which form it fills; any other request code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            MyInvoiceResult.DataBean.ListBean bean = (MyInvoiceResult.DataBean.ListBean) data.getSerializableExtra("invoice_info");
            if (REQUEST_NORMAL_INVOICE == requestCode) {
                fillNormalInvoice(bean);
            } else if (REQUEST_PLUS_INVOICE == requestCode) {
                fillPlusInvoice(bean);
            }
        }
    }
}
