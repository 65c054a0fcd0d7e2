/*
 * Runs a bank-card quick-payment checkout: it shows the amount from a TransOrder passed in the
 * intent, loads the user's bound cards, and drives an SMS-code confirmation through to a result
 * screen. Every server call posts a JSON val payload to C.BaseUrl, and each reply returns through
 * networkSuccess or networkFailure keyed by request code: 1040 lists cards, 1042 sends the code,
 * 1045 confirms payment and 1046 queries the outcome. Shared state links the steps: selectedIndex
 * picks the card, sendPaySms keeps the pay_sn that confirm and query reuse, and querying blocks
 * overlapping status checks. After a successful confirm the screen waits six seconds, queries the
 * outcome, then opens PayFinishActivity and closes.
 */
package com.rs.dhb.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.BankCardBindAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.pay.model.BankCardResult;
import com.rs.dhb.pay.model.PayInformationResult;
import com.rs.dhb.pay.model.SendPaySmsResult;
import com.rs.dhb.pay.model.TransOrderResult;
import com.rs.dhb.view.PayCodeInputDialog;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快捷收银台
 */
public class QuickCashierActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {

    /**
     * Intent extra key under which callers must put a Serializable TransOrder; readIntentExtras
     * casts that extra directly.
     */
    public static final String transOrderKey = "transorder";
    @BindView(R.id.listView_bank_card)
    RealHeightListView mBankCardList;
    @BindView(R.id.foot_view)
    View mFootView;
    @BindView(R.id.pay_confirm)
    TextView mPayConfirm;

    @BindView(R.id.back)
    View backBtn;

    @BindView(R.id.tv_orders_num)
    TextView mTvOrdersNum;

    @BindView(R.id.ll_orders_num)
    LinearLayout mOrdersNumView;

    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;

    @BindView(R.id.tv_should_pay)
    TextView mTvShouldPay;

    /**
     * Replaced in readIntentExtras by the TransOrder from the intent, whose amount, pay_sn and
     * order_sn feed the display, the SMS request and the result screen.
     */
    TransOrderResult.TransOrder transOrder = new TransOrderResult.TransOrder();
    /**
     * Starts empty and is replaced by each parsed 1042 reply; confirmPay and queryPayInformation
     * send this object's pay_sn, not the one on transOrder.
     */
    SendPaySmsResult.SendPaySms sendPaySms = new SendPaySmsResult.SendPaySms();
    private List<BankCardResult.BankCard> bankCards;
    private BankCardBindAdapter bankCardAdapter;
    /**
     * Index into bankCards of the selected card, or -1 while none is selected; selectBankCard uses
     * it to clear the previous card's flag.
     */
    private int selectedIndex = -1;

    private String method;//支付方式
    private String type;//类型
    private String orderNum;//订单id
    private String combinePay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_cashier);

        ButterKnife.bind(this);

        // Extras must be read before initViews, which uses transOrder and type, and the card
        // request is sent last so that its reply finds the views already wired.
        readIntentExtras();
        initViews();
        requestBindCards();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        method = intent.getStringExtra("method");
        type = intent.getStringExtra("type");
        orderNum = intent.getStringExtra("orderNum");
        combinePay = getIntent().getStringExtra("combinePay");
        transOrder = (TransOrderResult.TransOrder) intent.getSerializableExtra(QuickCashierActivity.transOrderKey);
    }

    @Override
    public void onBackPressed() {
        // Routing the back key through the back view's click listener makes it behave exactly like
        // the on-screen back button, which only finishes the activity.
        backBtn.performClick();
    }

    private void initViews() {
        String money = transOrder.getAmount();
        if (TextUtils.isEmpty(money)) {
            money = "";
        }
        try {
            // Double.parseDouble ignores surrounding whitespace, so the appended space does no
            // harm. For "12.5" the button shows the querenzhi_oea text followed by the amount
            // passed to formatNumericString with 2; for "0" or an empty amount it shows
            // querenzhi_yjt; a non-numeric amount throws, and the catch leaves the button blank.
            if (!TextUtils.isEmpty(money) && Double.parseDouble(money + " ") != 0)
                mPayConfirm.setText(getString(R.string.querenzhi_oea) + NumberUtils.formatNumericString(money, 2));
            else mPayConfirm.setText(getString(R.string.querenzhi_yjt));
        } catch (Exception e) {
            e.printStackTrace();
            mPayConfirm.setText("");
        }
        mOrdersNumView.setVisibility("pay".equals(type) ? View.VISIBLE : View.GONE);
        mTvOrdersNum.setText(TextUtils.isEmpty(orderNum) ? " " : orderNum);
        if (DhbApplication.config != null)
            mTvCompanyName.setText("" + DhbApplication.config.getCompany_name());
        mTvShouldPay.setText(money);
        mFootView.setOnClickListener(this);
        mPayConfirm.setOnClickListener(this);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBankCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectBankCard(i);
            }
        });
    }

    /**
     * Makes position the only selected card: the previous entry's flag is cleared, then the new
     * one is set and the adapter redraws. bankCards must already be loaded and position must be
     * within it.
     */
    private void selectBankCard(int position) {
        mPayConfirm.setSelected(true);
        if (selectedIndex != -1) {
            bankCards.get(selectedIndex).setSelected(false);
        }
        bankCards.get(position).setSelected(true);
        selectedIndex = position;
        bankCardAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a loading dialog and posts request 1040 for the bound cards; the reply reaches
     * handleBankCardResult through networkSuccess. It runs again after the add-card screen
     * returns.
     */
    private void requestBindCards() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String baseUrl = C.BaseUrl;
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppHelper.appName);
        Map<String, String> params = new HashMap<>();
        params.put("", "ZhongjinPayApi");
        params.put("", "getPayBindCardList");
        params.put("val", JsonUtils.mapToJson(valMap));
        HttpHelper.postContext(this, baseUrl, 1040, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_confirm:
                // Paying without any bound card stops here with a prompt; a null list covers both
                // a failed load and a reply that has not arrived yet.
                if (bankCards == null || bankCards.size() <= 0) {
                    ToastUtils.showToast(this, getString(R.string.qingxianbang_cs4));
                    return;
                }
                showPayCodeDialog();
                break;
            case R.id.foot_view:
                openAddBankCard();
                break;
        }
    }

    private void openAddBankCard() {
        Intent intent = new Intent(this, AddBankCardActivity.class);
        AppHelper.startActivityForResultWithAnim(intent, this, 100);
    }

    private PayCodeInputDialog payCodeDialog;

    private void showPayCodeDialog() {
        // Each tap builds a new dialog and replaces payCodeDialog, which the network callbacks
        // later dismiss, reset or fill with errors. Confirm proceeds only when the dialog's
        // validateCode passes, and resend is the only path in this class that sends the SMS
        // request.
        payCodeDialog = new PayCodeInputDialog.Builder(this)
                .setTitle(getString(R.string.shuruyan_tjp))
                .setHint(getString(R.string.qingshuru_x27))
                .setPhoneTip(getString(R.string.qingquebao_wkj))
                .setListener(new PayCodeInputDialog.PayCodeListener() {
                    @Override
                    public void onConfirm() {
                        if (payCodeDialog.validateCode()) {
                            confirmPay();
                        }
                    }

                    @Override
                    public void onCancel() {
                        payCodeDialog.dismiss();
                    }

                    @Override
                    public void onResend() {
                        sendSms();
                    }
                })
                .build();
        payCodeDialog.show();
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 1040:
                handleBankCardResult(result);
                break;
            case 1042:
                handleSmsResult(result);
                break;
            case 1045:
                queryAfterDelay();
                break;
            case 1046:
                handlePayInfoResult(result);
                break;
        }
    }

    private void handleSmsResult(Object result) {
        // The previous pay_sn is cleared first, so a reply that cannot be parsed does not leave a
        // pay_sn from an earlier code in place for confirm and query.
        sendPaySms.setPay_sn("");
        SendPaySmsResult sendPaySmsResult = (SendPaySmsResult) JsonUtils.fromJson(result.toString(), SendPaySmsResult.class);
        if (null != sendPaySmsResult && null != sendPaySmsResult.getData())
            sendPaySms = sendPaySmsResult.getData();
    }

    private void handlePayInfoResult(Object result) {
        PayInformationResult payInformationResult = (PayInformationResult) JsonUtils.fromJson(result.toString(), PayInformationResult.class);
        if (null != payInformationResult && null != payInformationResult.getData() && payInformationResult.getData().getIs_success() != null) {
            finishWithStatus(payInformationResult.getData().getIs_success());
        }
    }

    /**
     * Handles a successful 1045 reply: the dialog closes and the status query is delayed by 6000
     * ms (1000 * 6) behind a loading dialog. The querying flag turns a second success during that
     * wait into a no-op, and it is cleared once the query has been sent, not when its reply
     * arrives.
     */
    private void queryAfterDelay() {
        payCodeDialog.dismiss();
        if (!querying) {
            querying = true;
            LoadingDialog.show(this, getString(R.string.chaxunjie_cka));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryPayInformation();
                    querying = false;
                    LoadingDialog.dismissCurrent();
                }
            }, 1000 * 6);
        }
    }

    private boolean querying;

    private void handleBankCardResult(Object result) {
        BankCardResult bankCardResult = (BankCardResult) JsonUtils.fromJson(result.toString(), BankCardResult.class);
        // A reply that cannot be parsed leaves any earlier card list in place but turns off the
        // confirm button's selected state.
        if (bankCardResult != null) setBankCards(bankCardResult.getData());
        else mPayConfirm.setSelected(false);
    }

    /**
     * 查询支付信息
     */
    private void queryPayInformation() {
        // Asks for the outcome of the payment identified by the pay_sn from the SMS step as
        // request 1046; handlePayInfoResult moves on only when is_success is present, and
        // otherwise the screen stays on the cashier.
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppHelper.appName);
        valMap.put("pay_sn", sendPaySms.getPay_sn());
        Map<String, String> params = new HashMap<>();
        params.put("", "ZhongjinPayApi");
        params.put("", "getPayInformation");
        params.put("val", JsonUtils.mapToJson(valMap));
        HttpHelper.postWithCallback(this, this, C.BaseUrl, 1046, params);
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        switch (requestCode) {
            case 1042:
                showSmsError(result);
                break;
            case 1045:
                if (payCodeDialog != null)
                    payCodeDialog.resetCountdown();
                break;
            case 1046:
                finishWithStatus("");
                break;
        }
    }

    private void showSmsError(Object result) {
        // Errors are shown only inside a visible dialog and only when the failure carries a
        // String; an empty message is shown as a single space.
        if (payCodeDialog != null && payCodeDialog.isShowing() &&
                result != null && result instanceof String) {
            String error = result.toString();
            payCodeDialog.showError(TextUtils.isEmpty(error) ? " " : error);
        }
    }

    /**
     * Hands the outcome to PayFinishActivity with method fixed to "Zhongjin" and the amount and
     * order number taken from transOrder, then finishes so that back cannot return to this
     * checkout.
     */
    private void finishWithStatus(String payStatus) {
        Intent intent = new Intent(this, PayFinishActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("method", "Zhongjin");
        intent.putExtra("paymoney", transOrder.getAmount());
        intent.putExtra("orderNum", transOrder.getOrder_sn());
        intent.putExtra("new_pay_status", payStatus);
        AppHelper.startActivityWithRightSlide(intent, this);
        this.finish();
    }

    private void sendSms() {
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppHelper.appName);
        valMap.put("pay_sn", transOrder.getPay_sn());
        // Needs a selected card: the code is requested for that card's bind id and for the pay_sn
        // of the incoming TransOrder, and handleSmsResult stores the pay_sn from the reply.
        valMap.put("bind_id", bankCards.get(selectedIndex).getBindID());
        Map<String, String> params = new HashMap<>();
        params.put("", "ZhongjinPayApi");
        params.put("", "sendPaySms");
        params.put("val", JsonUtils.mapToJson(valMap));
        HttpHelper.postWithCallback(this, this, C.BaseUrl, 1042, params);
    }

    private void confirmPay() {
        LoadingDialog.show(this, getString(R.string.zhifuzhong_tz7));
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppHelper.appName);
        valMap.put("pay_sn", sendPaySms.getPay_sn());
        // Sends the entered code, the selected card's bank code and the SMS reply's pay_sn on the
        // CPCN_MERCHANT_QUICK channel as request 1045.
        valMap.put("bank_code", bankCards.get(selectedIndex).getBankCode());
        valMap.put("sms_code", payCodeDialog.getCode());
        valMap.put("channel", "CPCN_MERCHANT_QUICK");
        Map<String, String> params = new HashMap<>();
        params.put("", "ZhongjinPayApi");
        params.put("", "payConfirm");
        params.put("val", JsonUtils.mapToJson(valMap));
        HttpHelper.postWithCallback(this, this, C.BaseUrl, 1045, params);
    }

    private void setBankCards(List<BankCardResult.BankCard> bankCards) {
        this.bankCards = bankCards;
        // Each load builds a new adapter over the returned list; a non-empty list selects its
        // first card automatically, while an empty or null list turns off the confirm button's
        // selected state.
        bankCardAdapter = new BankCardBindAdapter(this, this.bankCards);
        mBankCardList.setAdapter(bankCardAdapter);
        if (bankCards != null && bankCards.size() > 0) {
            selectBankCard(0);
            mPayConfirm.setSelected(true);
        } else {
            mPayConfirm.setSelected(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 matches openAddBankCard, so any return from the add-card screen reloads the
        // card list whatever the result code, unless this activity is already finishing.
        if (requestCode == 100) {
            if (!isFinishing()) {
                requestBindCards();
            }
        }
    }
}
