/*
 * Runs the screen that links a bank card through three requests, each answered in networkSuccess
 * by its request code. Code 1041 fetches the bank list shown in a bottom popup. Code 1043 sends
 * the bank, card, name, ID and phone to get an SMS code, and stores the bind record that comes
 * back. Code 1044 sends that record's bind ID with the typed code to finish binding. A 60-second
 * countdown on the code button, together with the countingDown flag, stops a second SMS request
 * from starting early. Picking another bank clears the stored bind ID, and confirming needs the
 * code filled in and the agreement ticked.
 */
package com.rs.dhb.pay.activity;

import android.animation.ValueAnimator;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.BankCardListAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.pay.model.BankCardResult;
import com.rs.dhb.pay.model.BindBankCardResult;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click, popup-dismiss and network listener, so every request below reports back
 * to networkSuccess or networkFailure on this instance.
 */
public class AddBankCardActivity extends DHBActivity implements View.OnClickListener, PopupWindow.OnDismissListener, NetworkCallback {
    @BindView(R.id.im_bank_list)
    View mImBankList;
    @BindView(R.id.yzm_btn)
    TextView yzmBtn;
    @BindView(R.id.tv_confirm)
    TextView btnConfirm;
    @BindView(R.id.check_agreement)
    ImageView checkAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.edit_bank_code)
    EditText editBankCode;
    @BindView(R.id.edit_id_card_name)
    EditText editIdCardName;
    @BindView(R.id.edit_id_card_num)
    EditText editIdCardNum;
    @BindView(R.id.edit_phone_num)
    EditText edtPhone;
    @BindView(R.id.edt_vld)
    EditText yzmV;
    @BindView(R.id.back)
    View back;

    private PopupWindow popupWindow;
    private ListView bankCardListView;
    private BankCardListAdapter bankCardAdapter;
    /**
     * True from an SMS request until the countdown reaches 0 or a failed SMS request ends it;
     * while it is true, further code-button taps send nothing.
     */
    private boolean countingDown;
    /**
     * Kept so networkFailure can end the running countdown; each new countdown replaces it.
     */
    private ValueAnimator countdownAnimator;
    /**
     * Starts false and changes only in toggleAgreement, so the user must tick the box before
     * confirming.
     */
    private boolean agreementChecked;
    /**
     * Null until the 1041 reply parses; the popup's adapter and its item clicks both index into
     * this same list.
     */
    private List<BankCardResult.BankCard> bankCards;
    /**
     * Starts as an empty record so submitBindCard can read a bind ID before any SMS reply; it is
     * replaced when a 1043 reply carries data.
     */
    private BindBankCardResult.BindBankCard bindBankCard = new BindBankCardResult.BindBankCard();
    /**
     * Code of the bank last picked in the popup, sent with the SMS request; null until a pick is
     * made.
     */
    private String bankCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        // Views must be bound before listeners are attached to them, and the bank list is fetched
        // at once so it is ready when the popup first opens.
        ButterKnife.bind(this);
        initListeners();
        loadBankList();
    }

    /**
     * init click listener
     */
    private void initListeners() {
        mImBankList.setOnClickListener(this);
        yzmBtn.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        checkAgreement.setOnClickListener(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the card number, phone and SMS code fields get a numeric keyboard; the name and ID
        // fields keep their default input.
        setNumericInput(editBankCode, edtPhone, yzmV);
    }

    /**
     * load bank list
     */
    private void loadBankList() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, String> hMapVal = new HashMap<>();
        hMapVal.put("skey", AppHelper.appName);

        Map<String, String> hMap = new HashMap<>();
        hMap.put("c", "ZhongjinPayApi");
        hMap.put("a", "getBankList");
        // The action's own parameters travel as one JSON string under val, next to the c and a
        // keys.
        hMap.put("val", JsonUtils.mapToJson(hMapVal));

        // Request code 1041 is how networkSuccess tells this reply apart from the SMS and bind
        // replies.
        HttpHelper.postContext(this, url, 1041, hMap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_bank_list:
                // Closes the soft keyboard first so it does not cover the popup, which is anchored
                // at the bottom.
                hideKeyboard();
                showBankCardPopup(v);
                break;
            case R.id.yzm_btn:
                // request sms code of verify
                requestSmsCode();
                break;
            case R.id.check_agreement:
            // Tapping tv_tip has the same effect as tapping the checkbox.
            case R.id.tv_tip:
                toggleAgreement();
                break;
            case R.id.tv_agreement:
                openAgreement();
                break;
            case R.id.tv_confirm:
                // bind bank card
                submitBindCard();
                break;
        }
    }

    /**
     * open bank card protocol page
     */
    private void openAgreement() {
        Intent intent = new Intent(this, AgreementDetailActivity.class);
        // Only shows the text; viewing it does not set agreementChecked, which still needs a tap
        // on the checkbox.
        AppHelper.startActivityForResultWithAnim(intent, this, 100);
    }

    private void toggleAgreement(){
        agreementChecked = !agreementChecked;
        // The selected state drives the checkbox image, so it has to follow the flag on every
        // toggle.
        checkAgreement.setSelected(agreementChecked);
        checkAgreement.invalidate();
    }

    /**
     * submit bind card
     */
    private void submitBindCard(){
        // When the check fails, nothing is sent and a toast says why.
        if (checkBindInput()){
            LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));

            String url = C.BaseUrl;
            Map<String, String> hMapVal = new HashMap<>();
            hMapVal.put("skey", AppHelper.appName);
            // The bind ID comes from the last 1043 reply; after a new bank is picked it is empty
            // until another code is requested.
            hMapVal.put("bind_id", bindBankCard.getBindID());
            hMapVal.put("verify_sms_code", yzmV.getText().toString());
            Map<String, String> hMap = new HashMap<>();
            hMap.put("c", "ZhongjinPayApi");
            hMap.put("a", "verifyAndBindCard");
            hMap.put("val", JsonUtils.mapToJson(hMapVal));
            HttpHelper.postContext(this, url, 1044, hMap);
        }
    }

    /**
     * check bind data
     * @return true if the code is filled and the agreement is checked
     */
    private boolean checkBindInput() {
        // The other card fields were checked when the code was requested, so only the code itself
        // is checked here.
        if(!areFieldsFilled(yzmV)){
            ToastUtils.showToast(this, getString(R.string.qingtianxie_l72));
            return false;
        }
        if(!agreementChecked){
            ToastUtils.showToast(this, getString(R.string.qinggouxuan_eay));
            return false;
        }
        return true;
    }

    /**
     * request verify code
     */
    private void requestSmsCode() {
        // bankName gets text when a bank is picked from the popup, so this check also covers the
        // bank choice.
        if (!areFieldsFilled(bankName, editBankCode, editIdCardName, editIdCardNum, edtPhone)) {
            ToastUtils.showToast(this, getString(R.string.biaodanwei_qxm));
            return;
        }
        // A tap during the countdown does nothing; the disabled button normally blocks it as well.
        if(!countingDown){
            countingDown = true;
            yzmBtn.setEnabled(false);
            // Counts 59 down to 0 over 60000 ms, so the label changes about once a second.
            startCountdown(59, 0, 60000);
            // Sent after the countdown starts; if the request fails, networkFailure ends the count
            // and the button is enabled again.
            requestBindSms();
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 1041:  //请求银行卡列表
                // A null parse leaves bankCards as it was, so the popup stays empty if the list
                // never arrives.
                BankCardResult mResult = (BankCardResult) JsonUtils.fromJson(result.toString(), BankCardResult.class);
                if (mResult != null) {
                    this.setBankCards(mResult.getData());
                }
                break;
            case 1043: // bind card sms sent
                BindBankCardResult bindBankCardResult = (BindBankCardResult) JsonUtils.fromJson(result.toString(), BindBankCardResult.class);
                // A reply without data keeps the previous bind record, including an ID that a bank
                // change cleared.
                if (bindBankCardResult != null && bindBankCardResult.getData() != null){
                    bindBankCard = bindBankCardResult.getData();
                }
                break;
            case 1044:
                ToastUtils.showToast(this, getString(R.string.bangqiachenggong_x84));
                // Result code 200 tells the opening activity that a card was bound.
                setResult(200);
                finish();
                break;
        }
    }

    private void setBankCards(List<BankCardResult.BankCard> bankCards) {
        this.bankCards = bankCards;
    }

    /**
     * A failed SMS request ends the countdown so the button can be used again; other failures
     * leave the countdown and button state untouched.
     */
    @Override
    public void networkFailure(int requestCode, Object result) {
        // end() jumps the animator to 0 and runs the update listener once more, which clears
        // countingDown and restores the button's label and colour.
        if (requestCode == 1043 && countdownAnimator != null) {
            countdownAnimator.end();
        }
    }

    /**
     * 显示银行卡列表窗口
     */
    private void showBankCardPopup(View v) {

        // While the popup is open a second tap does nothing; otherwise a new window is built on
        // each tap.
        if (popupWindow != null && popupWindow.isShowing()) {

        } else {

            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_bank_card_list, null);
            popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            // A background drawable, together with focusable and outside-touchable, lets a tap
            // outside or the back key dismiss the popup; the dismissal then restores the window
            // alpha through onDismiss.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.PopupWindow);
            popupWindow.setOnDismissListener(this);

            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            // The list is filled after the window is shown; if no bank list has loaded, it stays
            // empty.
            setupPopupList(contentView);
            // Dims the activity to half opacity behind the popup; onDismiss sets it back to 1.
            this.setWindowAlpha(0.5f);
        }
    }

    private void setupPopupList(View contentView){

        contentView.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        bankCardListView = (ListView) contentView.findViewById(R.id.listView_bank_card);
        bankCardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bankName.setText(bankCards.get(position).getBankName());
                bankCode = bankCards.get(position).getBankCode();
                // Clears the bind ID tied to the previous bank, so confirming sends an empty ID
                // until a new 1043 reply arrives.
                bindBankCard.setBindID("");
                popupWindow.dismiss();
            }
        });
        if (this.bankCards != null){
            // The adapter gets the same list object that the item clicks index, so positions line
            // up.
            bankCardAdapter = new BankCardListAdapter(this, bankCards);
            bankCardListView.setAdapter(bankCardAdapter);
        }
    }

    /**
     * 设置window 透明度
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = this.getWindow()
                .getAttributes();
        // Alpha applies to the whole activity window: 0.5 dims it and 1 restores it.
        lp.alpha = alpha;
        this.getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1f);
    }

    private void requestBindSms() {
        // bankCode is set at the same time as bankName when a bank is picked in the popup.
        String bankCode = this.bankCode;
        String name = editIdCardName.getText().toString();
        String cardNo = editBankCode.getText().toString();
        String phone = edtPhone.getText().toString();
        String id = editIdCardNum.getText().toString();

        Map<String, String> hMapVal = new HashMap<>();
        hMapVal.put("bank_code", bankCode);
        hMapVal.put("card_name", name);
        hMapVal.put("card_num", cardNo);
        hMapVal.put("phone", phone);
        hMapVal.put("id_card", id);
        hMapVal.put("skey", AppHelper.appName);
        Map<String, String> hMap = new HashMap<>();
        hMap.put("c", "ZhongjinPayApi");
        hMap.put("a", "sendBindCardSms");
        hMap.put("val", JsonUtils.mapToJson(hMapVal));
        HttpHelper.postContext(this, C.BaseUrl, 1043, hMap);
    }

    /**
     * Count from "from" to "to" in per duration.
     * @param from from number
     * @param to to number
     * @param duration count down duration
     */
    private void startCountdown(final int from, int to, int duration) {
        ValueAnimator valueAnimator = new ValueAnimator();
        ValueAnimator animator;

        // Example: for 59 to 0 over 60000 ms, at 30000 ms the fraction is 0.5, so the int value is
        // (int)(59 - 29.5) = 29, shown as 29 followed by the seconds suffix.
        animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int counted = (int) valueAnimator.getAnimatedValue();
                // Reaching 0 ends the count: the flag is cleared, the button is enabled again, and
                // its normal label and colour are restored.
                if (counted == 0) {
                    countingDown = false;
                    yzmBtn.setEnabled(true);
                    yzmBtn.setText(getString(R.string.huoquyan_sw6));
                    yzmBtn.setTextColor(getResources().getColor(R.color.new_logo_text_color));
                } else {
                    yzmBtn.setText(valueAnimator.getAnimatedValue() + getString(R.string.miaohouzhong_kzg));
                    yzmBtn.setTextColor(getResources().getColor(R.color.edit_hit_text_color));
                }
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        countdownAnimator = animator;
        animator.start();
    }

    private void setNumericInput(EditText... views) {
        for (EditText view : views) {
            // setRawInputType picks the keyboard type without replacing the field's key listener.
            view.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * find if any of the fields is empty
     *
     * @param views views
     * @return true if all the fields are filled.
     */
    private boolean areFieldsFilled(TextView... views) {
        for (TextView view : views) {
            // TextUtils.isEmpty is true for null or zero length, so a field holding only spaces
            // counts as filled.
            if (TextUtils.isEmpty(view.getText()))
                return false;
        }
        return true;
    }

    private void hideKeyboard() {
        View view;
        // peekDecorView returns null before the window's decor exists, and then there is no
        // keyboard to hide.
        view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager;
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
