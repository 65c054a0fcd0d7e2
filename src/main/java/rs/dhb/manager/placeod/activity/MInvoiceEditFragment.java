/*
 * Lets the user pick one of three invoice options and fill in its fields, then turns that choice
 * into a string map for the caller. newInstance packs the check data and any earlier map into the
 * arguments. onCreateView binds the views, reads both arguments back and calls initCheckState,
 * which wires InvoiceTypeClickListener to the three option rows and drives it with performClick,
 * first to pick a default and then, through restoreInvoiceParams, to pick the earlier choice. The
 * selected state of check1, check2 and check3 is the shared state that getInvoiceParams later
 * reads to decide which fields to validate and return.
 */
package rs.dhb.manager.placeod.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.placeod.model.MCheckResult;

public class MInvoiceEditFragment extends DHBFragment {
    public static final int INVOICE_REQUEST_CODE = 900;
    /**
     * Passed to MobclickAgent in both onResume and onPause, so page start and end events pair up
     * under one name.
     */
    private static final String PAGE_NAME = "InvoiceFragment";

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

    @BindView(R.id.invoice_check_layout1)
    RelativeLayout check1Layout;
    @BindView(R.id.invoice_check_layout2)
    RelativeLayout check2Layout;
    @BindView(R.id.invoice_check_layout3)
    RelativeLayout check3Layout;

    @BindView(R.id.invoice_title_layout)
    LinearLayout invoiceLayout;
    @BindView(R.id.invoice_hit)
    TextView invoiceHit;

    @BindView(R.id.invoice_title_et)
    ClearEditText titleET;
    @BindView(R.id.invoice_content_et)
    ClearEditText contentET;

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

    @BindView(R.id.invoice_tax_et)
    ClearEditText taxET;

    @BindView(R.id.invoice_title_tv)
    TextView titleTV;
    @BindView(R.id.invoice_content_tv)
    TextView contentTV;
    @BindView(R.id.invoice_bank_tv)
    TextView bankTV;
    @BindView(R.id.invoice_bank_account_tv)
    TextView accountTV;
    @BindView(R.id.invoice_tax_tv)
    TextView taxIDTV;

    /**
     * Read from the "data" argument in onCreateView; when it is null, initCheckState skips all of
     * its setup, so it selects no option and fills no field.
     */
    private MCheckResult.MCheckData checkData;
    /**
     * Earlier result of getInvoiceParams, passed back in through the "param" argument; its values
     * replace the defaults filled in from the client.
     */
    private Map<String, String> invoiceParams;

    /**
     * Makes the three option rows act as a single choice: a click selects one check view, clears
     * the other two, and shows only the field rows that option needs.
     */
    private class InvoiceTypeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.invoice_check_layout1:
                    check1.setSelected(true);
                    check2.setSelected(false);
                    check3.setSelected(false);
                    // Only the title layout and hint are hidden in this case; the bank, account
                    // and tax rows keep whatever visibility they had.
                    invoiceLayout.setVisibility(View.GONE);
                    invoiceHit.setVisibility(View.GONE);
                    break;
                case R.id.invoice_check_layout2:
                    check1.setSelected(false);
                    check2.setSelected(true);
                    check3.setSelected(false);
                    invoiceLayout.setVisibility(View.VISIBLE);
                    // The second option needs only title and content, so the bank, account and tax
                    // rows are hidden.
                    bankLayout.setVisibility(View.GONE);
                    accountLayout.setVisibility(View.GONE);
                    taxLayout.setVisibility(View.GONE);
                    invoiceHit.setVisibility(View.GONE);
                    break;
                case R.id.invoice_check_layout3:
                    check1.setSelected(false);
                    check2.setSelected(false);
                    check3.setSelected(true);
                    invoiceLayout.setVisibility(View.VISIBLE);
                    bankLayout.setVisibility(View.VISIBLE);
                    accountLayout.setVisibility(View.VISIBLE);
                    taxLayout.setVisibility(View.VISIBLE);
                    invoiceHit.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }

    /**
     * The map must be Serializable at run time, as the HashMap built by getInvoiceParams is, or
     * the cast throws ClassCastException; a null map passes through and is read back as null.
     */
    public static MInvoiceEditFragment newInstance(MCheckResult.MCheckData checkData, Map<String, String> invoiceParams) {
        MInvoiceEditFragment fragment = new MInvoiceEditFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", checkData);
        args.putSerializable("param", (Serializable) invoiceParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_invoice, null);
        ButterKnife.bind(this, view);
        // The keys "data" and "param" must match newInstance; getArguments() is null when no
        // arguments were set, and this line would then throw.
        checkData = (MCheckResult.MCheckData) getArguments().getSerializable("data");
        invoiceParams = (Map<String, String>) getArguments().getSerializable("param");
        // Must come after ButterKnife.bind and after both arguments are read, since it uses the
        // bound views and both fields.
        initCheckState();
        return view;
    }

    private void initCheckState() {
        // A separate listener per row works because the listener keeps no state of its own.
        check1Layout.setOnClickListener(new InvoiceTypeClickListener());
        check2Layout.setOnClickListener(new InvoiceTypeClickListener());
        check3Layout.setOnClickListener(new InvoiceTypeClickListener());
        // Default choice from the common_set flags: both "F" selects option 1; otherwise plain "T"
        // selects option 2; otherwise added-tax "T" selects option 3; any other mix, such as both
        // null, selects nothing. Example: plain "T" and added-tax "T" selects option 2.
        // performClick runs the listener at once, so selection and row visibility are set before
        // the next lines run.
        if (null != checkData) {
            if ("F".equals(checkData.getCommon_set().getPlain_invoice())
                    && "F".equals(checkData.getCommon_set().getAdded_tax_invoice())) {
                check1Layout.performClick();
            } else {
                if ("T".equals(checkData.getCommon_set().getPlain_invoice())) {
                    check2Layout.performClick();
                } else {
                    if ("T".equals(checkData.getCommon_set().getAdded_tax_invoice())) {
                        check3Layout.performClick();
                    }
                }
            }
            // A row whose flag is null, "F" or empty is hidden. This runs after the default click,
            // so hiding a row does not change which check is selected.
            if (null == checkData.getCommon_set().getPlain_invoice()
                    || checkData.getCommon_set().getPlain_invoice().equals("F") ||
                    checkData.getCommon_set().getPlain_invoice().equals(""))
                check2Layout.setVisibility(View.GONE);

            if (null == checkData.getCommon_set().getAdded_tax_invoice()
                    || checkData.getCommon_set().getAdded_tax_invoice().equals("F") ||
                    checkData.getCommon_set().getAdded_tax_invoice().equals(""))
                check3Layout.setVisibility(View.GONE);

            MCheckResult.MCheckClient client = checkData.getClient();
            MCheckResult.MCheckCommonSet common_set = checkData.getCommon_set();
            // Without client data, the two invoice checks are disabled and no field is filled in.
            if (null == client) {
                check2.setEnabled(false);
                check3.setEnabled(false);
            } else {
                // Each label is a string resource, then the point value from common_set, then a
                // second string resource; a null point is shown as the text "null".
                check2TV.setText(getString(R.string.putongfa_e3o) + common_set.getPlain_invoice_point() + getString(R.string.shuidian_aiq));
                check3TV.setText(getString(R.string.zengzhishui_mht) + common_set.getAdded_tax_invoice_point() + getString(R.string.shuidian_aiq));
                if (null == common_set.getPlain_invoice() || common_set.getPlain_invoice().equals("F")) {
                    check2.setEnabled(false);
                }
                if (null == common_set.getAdded_tax_invoice() || common_set.getAdded_tax_invoice().equals("F")) {
                    check3.setEnabled(false);
                }
                titleET.setText(client.getInvoice_title());
                String content = null;
                content = StringUtils.isNullOrEmpty(content) ? getString(R.string.shangpinmingxi_i11) : content;
                contentET.setText(content);
                openBankET.setText(client.getBank());
                accountET.setText(client.getBank_account());
                taxET.setText(client.getTaxpayer_number());
            }
            // Restoring runs last so that a saved choice and its texts replace the defaults set
            // above; it happens only when checkData is not null.
            if (null != invoiceParams) {
                restoreInvoiceParams();
            }
        }
    }

    /**
     * Maps the saved "invoicetype" back to an option. "Z" fills all five fields and clicks option
     * 3, "P" fills title and content and clicks option 2, and "F" clicks option 1; a missing or
     * unknown type changes nothing. The texts are set before the click, and the click changes only
     * selection and visibility.
     */
    private void restoreInvoiceParams() {
        if (null != invoiceParams) {
            String invoiceType = invoiceParams.get("invoicetype");
            if (null != invoiceType) {
                switch (invoiceType) {
                    case "Z":
                        titleET.setText(invoiceParams.get("invoice_title"));
                        contentET.setText(invoiceParams.get("invoicecontent"));
                        openBankET.setText(invoiceParams.get("bank"));
                        accountET.setText(invoiceParams.get("bank_account"));
                        taxET.setText(invoiceParams.get("taxpayer_number"));
                        check3Layout.performClick();
                        break;
                    case "P":
                        titleET.setText(invoiceParams.get("invoice_title"));
                        contentET.setText(invoiceParams.get("invoicecontent"));
                        check2Layout.performClick();
                        break;
                    case "F":
                        check1Layout.performClick();
                        break;
                }
            }
        }
    }

    /**
     * Returns the map for the caller, or null when a required field is empty. Fields are checked
     * in order and the method stops at the first empty one. Example: with the title filled and the
     * content empty, the title label is reset to normal, content is marked, and the later fields
     * are not checked. Any state where neither check1 nor check2 is selected, including none,
     * takes the "Z" branch and needs all five fields. The keys match those restoreInvoiceParams
     * reads, so the map can be passed back to newInstance.
     */
    public Map<String, String> getInvoiceParams() {
        Map<String, String> invoice_map = new HashMap<>();
        if (check1.isSelected()) {//不开发票的情况
            invoice_map.put("invoicetype", "F");
        } else {
            if (check2.isSelected()) {//普通发票
                if (!checkInputFilled(titleTV, titleET))
                    return null;
                invoice_map.put("invoice_title", titleET.getText().toString());
                if (!checkInputFilled(contentTV, contentET))
                    return null;
                invoice_map.put("invoicecontent", contentET.getText().toString());
                invoice_map.put("invoicetype", "P");
            } else {//增值税发票
                if (!checkInputFilled(titleTV, titleET))
                    return null;
                invoice_map.put("invoice_title", titleET.getText().toString());
                if (!checkInputFilled(contentTV, contentET))
                    return null;
                invoice_map.put("invoicecontent", contentET.getText().toString());
                if (!checkInputFilled(bankTV, openBankET))
                    return null;
                invoice_map.put("bank", openBankET.getText().toString());
                if (!checkInputFilled(accountTV, accountET))
                    return null;
                invoice_map.put("bank_account", accountET.getText().toString());
                if (!checkInputFilled(taxIDTV, taxET))
                    return null;
                invoice_map.put("taxpayer_number", taxET.getText().toString());
                invoice_map.put("invoicetype", "Z");
            }
        }
        return invoice_map;
    }

    /**
     * Treats null or empty text as unfilled, so whitespace counts as filled. On failure it marks
     * the label with the first color and the field with the first background; on success it resets
     * both, so an earlier mark clears once the field is filled.
     */
    private boolean checkInputFilled(TextView textView, ClearEditText clearEditText) {
        boolean isFilled = true;
        if (null == clearEditText.getText() || clearEditText.getText().toString().equals("")) {
            isFilled = false;
            textView.setTextColor(Color.parseColor("#fe4600"));
            clearEditText.setBackgroundResource(R.drawable.btn_rect_logo);
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
            clearEditText.setBackgroundResource(R.drawable.btn_rect_gray);
        }
        return isFilled;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same PAGE_NAME.
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }
}
