/*
 * Lets a manager edit the invoice on an order, choosing no invoice, a plain invoice or a special
 * invoice. onCreate reads the order's invoice object, order id and client id from the intent.
 * setupViews then prefills both field sets, preselects an option by simulating a click, and asks
 * the server for the client's default invoice through networkCallback. The picker buttons open
 * MMyInvoiceActivity, and onActivityResult copies the picked record into the fields. On confirm,
 * collectInvoiceInfo validates the fields and writes them into the shared invoiceInfo, and
 * submitInvoice posts them as request 591; networkSuccess then closes the screen with RESULT_OK.
 */
package rs.dhb.manager.order.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.order.model.MOrderDetailResult;

/**
 * 订单详情，发票编辑界面
 *
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class MInvoiceEditActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {

    // Public request code for this screen. onActivityResult below takes a parameter with the same
    // name, which shadows this constant inside that method, so there the picker codes 1 and 2 are
    // compared instead.
    public static final int requestCode = 900;
    private static final String invoiceFragmentTag = "InvoiceFragment";

    // 公共View
    @BindView(R.id.invoice_check_layout1)
    RelativeLayout check1Layout;
    @BindView(R.id.invoice_check_layout2)
    RelativeLayout check2Layout;
    @BindView(R.id.invoice_check_layout3)
    RelativeLayout check3Layout;
    // The selected flag of these three check views is the only record of the chosen option; the
    // option handlers in onClick keep just one selected, and collectInvoiceInfo reads them.
    @BindView(R.id.invoice_check1)
    TextView check1;
    @BindView(R.id.invoice_check2)
    TextView check2;
    @BindView(R.id.invoice_check3)
    TextView check3;

    // Option labels; setupViews builds the second and third from string resources around the
    // configured point value.
    @BindView(R.id.invoice_check1_tv)
    TextView check1TV;

    @BindView(R.id.invoice_check2_tv)
    TextView check2TV;

    @BindView(R.id.invoice_check3_tv)
    TextView check3TV;

    // 专用发票View
    @BindView(R.id.select_normal_invoice)
    TextView selectNormalInvoice;// 包含选择框
    @BindView(R.id.invoice_title_layout)
    LinearLayout invoiceLayout;// 包含开票抬头，开票内容,税务登记号或身份证号码
    @BindView(R.id.invoice_op_bank)
    RelativeLayout bankLayout;// 包含开户银行
    @BindView(R.id.invoice_bank_account)
    RelativeLayout accountLayout;// 包含银行账号
    @BindView(R.id.invoice_hit)
    TextView invoiceHit;// 只针对专用发票 文字提示发去发票
    @BindView(R.id.invoice_title_et)
    ClearEditText titleET2;
    @BindView(R.id.invoice_content_et)
    ClearEditText contentET2;
    @BindView(R.id.invoice_bank_et)
    ClearEditText openBankET;
    @BindView(R.id.invoice_bank_account_et)
    ClearEditText accountET;

    // 普通发票View
    @BindView(R.id.select_plus_invoice)
    TextView selectPlusInvoice;
    @BindView(R.id.invoice_title_layout1)
    LinearLayout invoiceLayout1;
    @BindView(R.id.invoice_title_et1)
    ClearEditText titleET1;
    @BindView(R.id.invoice_content_et1)
    ClearEditText contentET1;

    // 共用
    @BindView(R.id.invoice_tax_layout)
    RelativeLayout taxLayout;// 包含税务登记号(身份证号码)
    // One tax input per invoice kind. Both are prefilled with the same value, but each is read
    // only when its own kind is selected.
    @BindView(R.id.invoice_tax_et1)
    ClearEditText taxET1;
    @BindView(R.id.invoice_tax_et)
    ClearEditText taxET2;

    @BindView(R.id.reg_phone_layout)
    RelativeLayout regPhoneLayout;// 注册电话Layout
    @BindView(R.id.reg_phone_et)
    ClearEditText mRegPhoneEt;
    @BindView(R.id.reg_addr_layout)
    RelativeLayout regAddrLayout;// 注册地址Layout
    @BindView(R.id.reg_addr_et)
    ClearEditText mRegAddrEt;

    // Field labels that validateField recolors to flag an empty input; taxIDTV serves both tax
    // inputs.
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
    @BindView(R.id.reg_addr_tv)
    TextView regAddrTV;
    @BindView(R.id.reg_phone_tv)
    TextView regPhoneTV;

    @BindView(R.id.home_title)
    TextView tvTitle;

    // Right-hand header button, relabelled as confirm in setupViews; clicking it submits.
    @BindView(R.id.home_right2)
    TextView btn2;

    @BindView(R.id.ibtn_back)
    ImageButton backbtn;

    /**
     * 订单发票信息
     */
    private MOrderDetailResult.MInvoiceInfo invoiceInfo;

    // Sent as orders_id in the update request.
    private String orderId;
    // Used in the default-invoice lookup and passed to the invoice picker.
    private String clientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fgm_edit_invoice);
        // Binding must follow setContentView, because the binder looks the views up in the
        // window's decor view.
        ButterKnife.bind(this);

        // This object is required to be non-null by setupViews before it does any prefilling, and
        // collectInvoiceInfo later edits it in place.
        invoiceInfo = (MOrderDetailResult.MInvoiceInfo) getIntent().getSerializableExtra("data");
        orderId = getIntent().getStringExtra("order_id");
        clientId = getIntent().getStringExtra("client_id");

        setupViews();
    }

    private void setupViews() {
        // Reads the order settings from a static held by MHomeActivity, so that screen must have
        // loaded its system info before this one opens.
        ManagerSystemInfoResult.OrderSet order_set = MHomeActivity.systemInfo.getOrder_set();
        // 设置监听
        check1Layout.setOnClickListener(this);
        check2Layout.setOnClickListener(this);
        check3Layout.setOnClickListener(this);
        selectPlusInvoice.setOnClickListener(this);
        selectNormalInvoice.setOnClickListener(this);
        btn2.setOnClickListener(this);
        backbtn.setOnClickListener(this);
        tvTitle.setText(getString(R.string.bianjifa_vz8));
        btn2.setVisibility(View.VISIBLE);
        btn2.setText(getString(R.string.queding_mqj));

        // With no invoice object, only the listeners and header are set up: no option is selected
        // and no data is loaded.
        if (invoiceInfo != null) {
            // 未启用的发票类型隐藏
            if (order_set.getPlain_invoice() == null || order_set.getPlain_invoice().equals("")
                    || order_set.getPlain_invoice().equals("")) {
                // An invoice kind that the order settings leave unset is hidden.
                check2Layout.setVisibility(View.GONE);
            }
            if (order_set.getAdded_tax_invoice() == null || order_set.getAdded_tax_invoice().equals("")
                    || order_set.getAdded_tax_invoice().equals("")) {
                check3Layout.setVisibility(View.GONE);
            }

            if (invoiceInfo == null) {
                check2.setEnabled(false);
                check3.setEnabled(false);
            } else {

                // Each label is a string resource, the configured point value and a suffix
                // resource joined together; a point value of 6 would read prefix, 6, suffix.
                check2TV.setText(getString(R.string.putongfa_e3o) + order_set.getPlain_invoice_point() + getString(R.string.shuidian_aiq));
                check3TV.setText(getString(R.string.zengzhishui_mht) + order_set.getAdded_tax_invoice_point() + getString(R.string.shuidian_aiq));

                // The check view of an unset kind is also disabled.
                if (order_set.getPlain_invoice() == null || order_set.getPlain_invoice().equals("")) {
                    check2.setEnabled(false);
                }
                if (order_set.getAdded_tax_invoice() == null || order_set.getAdded_tax_invoice().equals("")) {
                    check3.setEnabled(false);
                }

                // The plain and special field sets get the same order values, so switching options
                // keeps what is shown.
                titleET1.setText(invoiceInfo.getInvoice_title());
                titleET2.setText(invoiceInfo.getInvoice_title());
                String invoice_content = invoiceInfo.getInvoice_content();
                // Empty invoice content falls back to a string resource in both content inputs.
                if (StringUtils.isNullOrEmpty(invoice_content)) {
                    invoice_content = getString(R.string.shangpinmingxi_i11);// "商品明细";
                }
                contentET1.setText(invoice_content);
                contentET2.setText(invoice_content);
                openBankET.setText(invoiceInfo.getBank());
                accountET.setText(invoiceInfo.getBank_account());
                taxET1.setText(invoiceInfo.getTaxpayer_number());
                taxET2.setText(invoiceInfo.getTaxpayer_number());
                mRegAddrEt.setText(invoiceInfo.getRegister_address());
                mRegPhoneEt.setText(invoiceInfo.getRegister_tel());
            }

            // The order's stored type decides the preselected option. performClick runs onClick
            // immediately, so the selection and layout visibility are set before the default
            // lookup is sent.
            if (invoiceInfo.getInvoice_type() != null && !invoiceInfo.getInvoice_type().equals("") && !invoiceInfo.getInvoice_type().equals("")) {
                if (invoiceInfo.getInvoice_type().equals("")) {
                    check2Layout.performClick();
                    // The default record arrives later through networkCallback. It overwrites the
                    // title and tax inputs that were just prefilled from the order, and for the
                    // special kind also the bank, account, address and phone inputs.
                    loadInvoiceInfo("");
                } else {
                    if (invoiceInfo.getInvoice_type().equals("")) {
                        check3Layout.performClick();
                        loadInvoiceInfo("");
                    }
                }
            } else {
                // 如果订单信息没有发票类型，加载默认发票信息
                loadInvoiceInfo("");
                loadInvoiceInfo("");
                // With no stored type, "no invoice" is preselected after the default lookups have
                // been started.
                check1Layout.performClick();
            }
        }
    }

    /*
     * 收集界面上的发票信息，校验不通过时返回null
     */
    private MOrderDetailResult.MInvoiceInfo collectInvoiceInfo() {
        // Reads the chosen option from the check views; anything other than the first two counts
        // as the special invoice. Fields are validated in screen order, and each one is written
        // into the shared invoiceInfo as soon as it passes, so a null return can leave earlier
        // fields already updated. For example, for a special invoice with an empty bank input,
        // title and content are set, the bank label is flagged, and null is returned.
        if (check1.isSelected()) {// 无发票
            invoiceInfo.setInvoice_type("");
        } else if (check2.isSelected()) {// 普通发票
            if (!validateField(titleTV, titleET1)) {
                return null;
            }
            invoiceInfo.setInvoice_title(titleET1.getText().toString());

            if (!validateField(contentTV, contentET1)) {
                return null;
            }
            invoiceInfo.setInvoice_content(contentET1.getText().toString());

            if (!validateField(taxIDTV, taxET1)) {
                return null;
            }
            invoiceInfo.setTaxpayer_number(taxET1.getText().toString());
            invoiceInfo.setInvoice_type("");
        } else {// 专用发票
            if (!validateField(titleTV, titleET2)) {
                return null;
            }
            invoiceInfo.setInvoice_title(titleET2.getText().toString());

            if (!validateField(contentTV, contentET2)) {
                return null;
            }
            invoiceInfo.setInvoice_content(contentET2.getText().toString());

            if (!validateField(bankTV, openBankET)) {
                return null;
            }
            invoiceInfo.setBank(openBankET.getText().toString());

            if (!validateField(accountTV, accountET)) {
                return null;
            }
            invoiceInfo.setBank_account(accountET.getText().toString());

            if (!validateField(taxIDTV, taxET2)) {
                return null;
            }
            invoiceInfo.setTaxpayer_number(taxET2.getText().toString());

            if (!validateField(regAddrTV, mRegAddrEt)) {
                return null;
            }
            invoiceInfo.setRegister_address(mRegAddrEt.getText().toString());

            if (!validateField(regPhoneTV, mRegPhoneEt)) {
                return null;
            }
            invoiceInfo.setRegister_tel(mRegPhoneEt.getText().toString());

            invoiceInfo.setInvoice_type("");
        }
        // Returns the field object itself, now carrying the edits.
        return invoiceInfo;
    }

    // Posts the edited invoice as request 591; networkSuccess handles that id by closing the
    // screen.
    private void submitInvoice() {
        // This local shadows the field, but it refers to the same object whenever validation
        // passes.
        MOrderDetailResult.MInvoiceInfo invoiceInfo = collectInvoiceInfo();
        if (invoiceInfo == null) {
            // Every failed check produces the same toast; the recolored label shows which input is
            // empty.
            ToastUtils.show(getApplicationContext(), getString(R.string.qingshuru_hd4));
            return;
        }
        LoadingDialog.show(getApplicationContext(), "");
        Map<String, String> inMap = new HashMap<String, String>();
        // The fields go into an inner map that is serialized to JSON under val. Fields the chosen
        // kind does not collect are sent with whatever values the order object already held.
        inMap.put("skey", AppHelper.deviceId);
        inMap.put("orders_id", orderId);
        inMap.put("invoice_type", invoiceInfo.getInvoice_type());
        inMap.put("invoice_title", invoiceInfo.getInvoice_title());
        inMap.put("invoice_content", invoiceInfo.getInvoice_content());
        inMap.put("bank", invoiceInfo.getBank());
        inMap.put("bank_account", invoiceInfo.getBank_account());
        inMap.put("taxpayer_number", invoiceInfo.getTaxpayer_number());
        inMap.put("register_address", invoiceInfo.getRegister_address());
        inMap.put("register_tel", invoiceInfo.getRegister_tel());
        Map<String, String> map = new HashMap<String, String>();
        map.put("", "OrderManager");
        map.put("", "updateOrderInvoice");
        map.put("val", JsonUtils.mapToJson(inMap));
        // The activity itself is the callback, so the reply reaches networkSuccess with id 591.
        HttpHelper.postContext(this, C.BaseUrl, 591, map);

    }

    /**
     * 输入内容校验
     *
     * @param nameTV
     * @return 合法校验true，否则false
     */
    private boolean validateField(TextView nameTV, ClearEditText editText) {
        // A null or empty text fails: the label is recolored and the input gets the btn_rect_logo
        // background. A non-empty value restores the gray background, so a field flagged on an
        // earlier attempt is cleared once it is filled.
        if (editText.getText() == null || editText.getText().toString().equals("")) {
            nameTV.setTextColor(Color.parseColor(""));
            editText.setBackgroundResource(R.drawable.btn_rect_logo);
            return false;
        }
        nameTV.setTextColor(Color.parseColor(""));
        editText.setBackgroundResource(R.drawable.btn_rect_gray);
        return true;
    }

    /**
     * 获取发票信息
     *
     * @param invoiceType 发票类型
     */
    private void loadInvoiceInfo(String invoiceType) {
        // invoice_default is 1 and client_id is the client from the intent, so the lookup asks for
        // that client's default record of the given kind.
        Map<String, String> inMap = new HashMap<String, String>();
        inMap.put("invoice_type", invoiceType);
        inMap.put("invoice_default", "1");
        inMap.put("client_id", clientId);
        inMap.put("skey", AppHelper.deviceId);
        Map<String, String> map = new HashMap<String, String>();
        map.put("", "FinanceInfo");
        map.put("", "getOne");
        map.put("val", JsonUtils.mapToJson(inMap));
        // Unlike submitInvoice, the reply goes to networkCallback rather than the activity. The
        // kind picks the id, 1054 for one value and 1055 for any other, and the callback routes by
        // that id.
        HttpHelper.postActivityWithCallback(this, networkCallback, C.BaseUrl
                , "".equals(invoiceType) ? 1054 : 1055, map);
    }

    // Separate callback for the default-invoice lookups, kept apart from the activity's own
    // networkSuccess, which reacts only to 591.
    private NetworkCallback networkCallback = new NetworkCallback() {

        @Override
        public void networkSuccess(int httpid, Object t) {
            JSONObject jsonObject;
            MyInvoiceResult.DataBean.ListBean invoiceBean = null;
            try {
                // The reply's data object is parsed into the same bean type the picker returns, so
                // lookups and picks share the fill methods. A JSON error stops here and leaves the
                // fields untouched.
                jsonObject = new JSONObject(t.toString()).getJSONObject("data");
                invoiceBean = (MyInvoiceResult.DataBean.ListBean) JsonUtils.fromJson(jsonObject.toString(), MyInvoiceResult.DataBean.ListBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            switch (httpid) {
                case 1054:
                    fillNormalInvoice(invoiceBean);
                    break;
                case 1055:
                    fillPlusInvoice(invoiceBean);
                    break;
            }
        }

        // A failed lookup leaves the values prefilled from the order in place.
        @Override
        public void networkFailure(int errcode, Object msg) {
        }
    };

    /**
     * 填充普通发票信息 fillNormalInvoice
     */
    private void fillNormalInvoice(MyInvoiceResult.DataBean.ListBean bean) {
        // Only the title and tax number are replaced; the content input keeps its value.
        titleET1.setText(bean.getInvoice_title());
        taxET1.setText(bean.getTaxpayer_number());
    }

    /**
     * 填充专用发票信息 fillPlusInvoice
     */
    private void fillPlusInvoice(MyInvoiceResult.DataBean.ListBean bean) {
        // Replaces the six special-invoice inputs, leaving content as it was.
        titleET2.setText(bean.getInvoice_title());
        openBankET.setText(bean.getBank());
        accountET.setText(bean.getBank_account());
        taxET2.setText(bean.getTaxpayer_number());
        mRegAddrEt.setText(bean.getRegister_address());
        mRegPhoneEt.setText(bean.getRegister_tel());
    }

    @Override
    public void onClick(View v) {
        // Each option handler selects its own check view and clears the other two. The no-invoice
        // handler hides both detail layouts and both picker buttons.
        switch (v.getId()) {
            case R.id.ibtn_back:
                // Back closes the screen without setting a result.
                finish();
                break;
            case R.id.invoice_check_layout1:// 无发票
                check1.setSelected(true);
                check2.setSelected(false);
                check3.setSelected(false);
                invoiceLayout.setVisibility(View.GONE);// 专用发票详情
                invoiceLayout1.setVisibility(View.GONE);// 普通发票详情
                invoiceHit.setVisibility(View.GONE);
                selectNormalInvoice.setVisibility(View.GONE);
                selectPlusInvoice.setVisibility(View.GONE);
                break;
            case R.id.invoice_check_layout2:// 普通发票
                check1.setSelected(false);
                check2.setSelected(true);
                check3.setSelected(false);
                selectNormalInvoice.setVisibility(View.VISIBLE);
                selectPlusInvoice.setVisibility(View.GONE);
                invoiceLayout1.setVisibility(View.VISIBLE);// 普通发票详情
                invoiceLayout.setVisibility(View.GONE);// 专用发票详情
                bankLayout.setVisibility(View.GONE);// 专用发票详情
                accountLayout.setVisibility(View.GONE);// 专用发票详情
                invoiceHit.setVisibility(View.GONE);
                regPhoneLayout.setVisibility(View.GONE);// 专用发票详情
                regAddrLayout.setVisibility(View.GONE);// 专用发票详情
                break;
            case R.id.select_normal_invoice:// 普通发票选择
                // Opens the saved-invoice picker for this client with request code 1, which
                // onActivityResult routes to fillNormalInvoice.
                Intent intent = new Intent(MInvoiceEditActivity.this, MMyInvoiceActivity.class);
                intent.putExtra("invoice_type", "");
                intent.putExtra("client_id", clientId);
                AppHelper.startActivityForResultWithAnim(intent, MInvoiceEditActivity.this
                        , 1);
                break;
            case R.id.invoice_check_layout3:// 专用发票
                check1.setSelected(false);
                check2.setSelected(false);
                check3.setSelected(true);
                selectPlusInvoice.setVisibility(View.VISIBLE);
                selectNormalInvoice.setVisibility(View.GONE);
                invoiceLayout.setVisibility(View.VISIBLE);// 专用发票详情
                invoiceLayout1.setVisibility(View.GONE);// 普通发票详情
                bankLayout.setVisibility(View.VISIBLE);// 专用发票详情
                accountLayout.setVisibility(View.VISIBLE);// 专用发票详情
                invoiceHit.setVisibility(View.VISIBLE);
                regPhoneLayout.setVisibility(View.VISIBLE);// 专用发票详情
                regAddrLayout.setVisibility(View.VISIBLE);// 专用发票详情
                break;
            case R.id.select_plus_invoice:// 专用发票选择
                // Opens the same picker with request code 2, which is routed to fillPlusInvoice.
                Intent intent1 = new Intent(MInvoiceEditActivity.this, MMyInvoiceActivity.class);
                intent1.putExtra("invoice_type", "");
                intent1.putExtra("client_id", clientId);
                AppHelper.startActivityForResultWithAnim(intent1, MInvoiceEditActivity.this
                        , 2);
                break;
            case R.id.home_right2:// 完成
                submitInvoice();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carries a picked record, read from the invoice_info extra; request
        // codes other than 1 and 2 are ignored.
        if (RESULT_OK == resultCode) {
            MyInvoiceResult.DataBean.ListBean bean = (MyInvoiceResult.DataBean.ListBean) data.getSerializableExtra("invoice_info");
            if (1 == requestCode) {
                fillNormalInvoice(bean);
            } else if (2 == requestCode) {
                fillPlusInvoice(bean);
            }
        }
    }

    @Override
    public void networkSuccess(int requestId, Object data) {
        // Only the submit reply is handled here, since lookups use networkCallback. The keyboard
        // is hidden, then RESULT_OK tells the caller the update succeeded.
        if (requestId == 591) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) { // 收起键盘
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    // A failed update leaves the screen open with the entered values.
    @Override
    public void networkFailure(int requestId, Object data) {

    }
}
