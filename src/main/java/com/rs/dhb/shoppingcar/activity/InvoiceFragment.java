/*
 * Lets the user choose no invoice, a plain invoice or a VAT invoice for an order, and edit the
 * title, content, bank, account and taxpayer fields that go with it. newInstance stores a
 * CheckResult.CheckItem under "data" and onCreate reads it back. onCreateView binds the views and
 * calls setupViews, which pre-selects an option by simulating a click and copies saved client
 * values into the fields. Each click on an option row leaves exactly one check view selected and
 * shows the matching field rows. collectCheckItem later reads that selection, validates the fields
 * through validateField and writes them into the same CheckItem.
 */
package com.rs.dhb.shoppingcar.activity;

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
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

public class InvoiceFragment extends DHBFragment {
    public static final int REQUEST_CODE = 900;
    /**
     * Page name sent to MobclickAgent in both onResume and onPause, so the start and end of a page
     * session share one value.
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
    @BindView(R.id.invoice_check_layout1)
    RelativeLayout check1Layout;
    @BindView(R.id.invoice_check_layout2)
    RelativeLayout check2Layout;
    @BindView(R.id.invoice_check_layout3)
    RelativeLayout check3Layout;
    /*--------TextView----------*/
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
     * Order-check data passed in through the "data" argument; it stays null when the fragment has
     * no arguments, and then setupViews skips all pre-selection and pre-filling.
     */
    private CheckResult.CheckItem checkItem;
    View rootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The cast needs the value under "data" to be a CheckItem, as newInstance stores it.
            checkItem = (CheckResult.CheckItem) bundle.getSerializable("data");
        }
    }

    public static InvoiceFragment newInstance(CheckResult.CheckItem checkItem) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", checkItem);
        InvoiceFragment f = new InvoiceFragment();
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so container adds no layout params. Binding and
        // setupViews must run right after, because setupViews reads the bound fields.
        rootView = inflater.inflate(R.layout.fgm_invoice, null);
        ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        // Listeners are attached before the performClick calls below, which depend on them to set
        // the selection and the visibility of the field rows.
        check1Layout.setOnClickListener(new CheckLayoutClickListener());
        check2Layout.setOnClickListener(new CheckLayoutClickListener());
        check3Layout.setOnClickListener(new CheckLayoutClickListener());
        if (null != checkItem) {
            // 如果之前有数据的话，进行回显
            if (null != checkItem.getClient() && null != checkItem.getClient().getInvoiceType() && !checkItem.getClient().getInvoiceType().equals("") && !checkItem.getClient().getInvoiceType().equals("F")) {
                // A saved type "P" selects the plain row and "Z" the VAT row. Any other non-empty
                // value that is not "F" clicks nothing, so no option is selected. Null, empty or
                // "F" goes to the else branch and selects no invoice.
                if (checkItem.getClient().getInvoiceType().equals("P"))
                    check2Layout.performClick();
                else if (checkItem.getClient().getInvoiceType().equals("Z"))
                    check3Layout.performClick();
            } else check1Layout.performClick();
            // A row is hidden when its common-set flag is null, empty or "F". This runs after the
            // pre-selection above, so a hidden row can still be the selected one.
            if (null == checkItem.getCommon_set().getPlain_invoice() || checkItem.getCommon_set().getPlain_invoice().equals("F") || checkItem.getCommon_set().getPlain_invoice().equals(""))
                check2Layout.setVisibility(View.GONE);
            if (null == checkItem.getCommon_set().getAdded_tax_invoice() || checkItem.getCommon_set().getAdded_tax_invoice().equals("F") || checkItem.getCommon_set().getAdded_tax_invoice().equals(""))
                check3Layout.setVisibility(View.GONE);
            CheckResult.CheckClient client = checkItem.getClient();
            CheckResult.CommonSet set = checkItem.getCommon_set();
            // A null client falls back to "no invoice" above and reaches this branch, which
            // disables the options that need client data.
            if (null == client) {
                // 不能选普通发票和增值税发票
                check2.setEnabled(false);
                check3.setEnabled(false);

            } else {
                // Each label is prefix string + point value + suffix string. A point of "6" gives
                // prefix6suffix, and a null point is joined as the text null.
                check2TV.setText(getString(R.string.putongfa_e3o) + set.getPlain_invoice_point() + getString(R.string.shuidian_aiq));
                check3TV.setText(getString(R.string.zengzhishui_mht) + set.getAdded_tax_invoice_point() + getString(R.string.shuidian_aiq));
                // Only null or "F" disables a check view here. The visibility checks above also
                // count an empty string as off, so an empty flag hides the row but leaves its
                // check view enabled.
                if (null == set.getPlain_invoice() || set.getPlain_invoice().equals("F"))
                    check2.setEnabled(false);
                if (null == set.getAdded_tax_invoice() || set.getAdded_tax_invoice().equals("F"))
                    check3.setEnabled(false);
                titleET.setText(client.getInvoice_title());
                String temp = client.getInvoiceContent();
                // A missing or empty saved content falls back to a default resource string, so the
                // content field starts filled and passes validation unless the user clears it.
                if (StringUtils.isNullOrEmpty(temp))
                    temp = getString(R.string.shangpinmingxi_i11);
                contentET.setText(temp);
                openBankET.setText(client.getBank());
                accountET.setText(client.getBank_account());
                taxET.setText(client.getTaxpayer_number());

            }
        }

    }

    /*--------获取当前选项----------*/

    public CheckResult.CheckItem collectCheckItem() {
        // result is repointed to the fragment's own checkItem straight away, so the setters below
        // change that instance in place and the caller gets the same reference back.
        CheckResult.CheckItem result = new CheckResult.CheckItem();
        result = checkItem;
        // The first option is checked first, then the second. Every other state, including none
        // selected, is handled as a VAT invoice.
        if (check1.isSelected()) {
            //不开发票
            result.getClient().setInvoiceType("F");
        } else if (check2.isSelected()) {
            //普通发票
            if (!validateField(titleTV, titleET)) return null;
            result.getClient().setInvoice_title(titleET.getText().toString());
            if (!validateField(contentTV, contentET)) return null;
            result.getClient().setInvoiceContent(contentET.getText().toString());
            result.getClient().setInvoiceType("P");
        } else {
            //增值税发票
            if (!validateField(titleTV, titleET)) return null;
            result.getClient().setInvoice_title(titleET.getText().toString());
            if (!validateField(contentTV, contentET)) return null;
            result.getClient().setInvoiceContent(contentET.getText().toString());
            if (!validateField(bankTV, openBankET)) return null;
            result.getClient().setBank(openBankET.getText().toString());
            if (!validateField(accountTV, accountET)) return null;
            result.getClient().setBank_account(accountET.getText().toString());
            if (!validateField(taxIDTV, taxET)) return null;
            result.getClient().setTaxpayer_number(taxET.getText().toString());
            result.getClient().setInvoiceType("Z");

        }
        return result;
    }

    /**
     * 验证字段正确性
     * 1.非空
     */
    private boolean validateField(TextView description, ClearEditText editText) {
        // Only emptiness is checked, so text made only of spaces passes. On success the label
        // colour and background are reset, which clears a highlight left by an earlier failed
        // attempt.
        if (null == editText.getText() || editText.getText().toString().equals("")) {
            // 不符合条件
            description.setTextColor(Color.parseColor("#fe4600"));
            editText.setBackgroundResource(R.drawable.btn_rect_logo);
            return false;
        } else {
            description.setTextColor(Color.parseColor("#333333"));
            editText.setBackgroundResource(R.drawable.btn_rect_gray);
            return true;
        }
    }

    private class CheckLayoutClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Each case selects one check view and clears the other two. The VAT row shows the
            // title block, the bank, account and tax rows and the hint; the plain row shows only
            // the title block.
            switch (view.getId()) {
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
                case R.id.invoice_check_layout2:
                    check1.setSelected(false);
                    check2.setSelected(true);
                    check3.setSelected(false);
                    invoiceLayout.setVisibility(View.VISIBLE);
                    bankLayout.setVisibility(View.GONE);
                    accountLayout.setVisibility(View.GONE);
                    taxLayout.setVisibility(View.GONE);
                    invoiceHit.setVisibility(View.GONE);

                    break;
                case R.id.invoice_check_layout1:
                    check1.setSelected(true);
                    check2.setSelected(false);
                    check3.setSelected(false);
                    // The bank, account and tax rows keep the visibility the previous selection
                    // gave them; only the title block and hint are hidden.
                    invoiceLayout.setVisibility(View.GONE);
                    invoiceHit.setVisibility(View.GONE);
                    break;
            }

        }
    }


    /**
     * 友盟统计分析
     */
    @Override
    public void onPause() {
        super.onPause();
        // Closes the session opened in onResume under the same PAGE_NAME, keeping the start and
        // end calls paired for each visible period.
        MobclickAgent.onPageEnd(PAGE_NAME);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

}
