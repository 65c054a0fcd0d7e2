/*
 * Shows an order's receipt details passed in the intent and lets the user copy the receipt name,
 * account and bank. onCreate reads five intent extras into fields and only then writes them to the
 * bound TextViews. Leaving through either back control goes through the overridden finish, which
 * sends two broadcasts and opens HomeActivity before closing.
 */
package com.rs.dhb.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.home.activity.HomeActivity;
import com.zenvidex.dhbplugin.common.BroadcastHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;

public class SmartReceiptActivity extends DHBActivity {

	
	@BindView(R.id.orders_id) TextView ordersIdV;
	@BindView(R.id.orders_amount) TextView ordersAmountV;
	@BindView(R.id.skf2_name) TextView skf2NameV;
	@BindView(R.id.skzh_name) TextView skzhNameV;
	@BindView(R.id.receipt_name) TextView receiptNameV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receipt_pay_finish);
		ButterKnife.bind(this);

        readIntentExtras();
	    fillViews();
	}

	private void fillViews()
	{
		ordersIdV.setText(orderId);
		ordersAmountV.setText(ordersAmount);
		receiptNameV.setText(receiptName);
		skzhNameV.setText(receiptAccount);
		skf2NameV.setText(receiptBank);
	}

	/**
	 * Filled only by readIntentExtras from the orders_* extras; any extra that is absent stays
	 * null.
	 */
	private String orderId;
	private String ordersAmount;
	private String receiptName;
	private String receiptAccount;
	private String receiptBank;
    private void readIntentExtras()
    {
        orderId = getIntent().getStringExtra("orders_id");
        ordersAmount = getIntent().getStringExtra("orders_amount");
        receiptName = getIntent().getStringExtra("orders_receipt_name");
        receiptAccount = getIntent().getStringExtra("orders_receipt_account");
        receiptBank = getIntent().getStringExtra("orders_receipt_bank");
    }

    /**
     * Both pay_finish_left and btn_back fall through to finish; each copy control first vibrates
     * and shows a toast, then puts its value on the clipboard: skf_copy the receipt name,
     * skzh_copy the account, skf2_copy the bank.
     */
    @OnClick({R.id.btn_back, R.id.pay_finish_left, R.id.skf_copy, R.id.skzh_copy, R.id.skf2_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_finish_left:
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.skf_copy:
                copyFeedback();
                ClipboardUtil.clipboardCopyText(this, receiptName);
                break;
            case R.id.skzh_copy:
                copyFeedback();
                ClipboardUtil.clipboardCopyText(this, receiptAccount);
                break;
            case R.id.skf2_copy:
                copyFeedback();
                ClipboardUtil.clipboardCopyText(this, receiptBank);
                break;
        }
    }

    private void copyFeedback()
    {
        // Vibration length in milliseconds.
        int vibrator = 500;
        ((Vibrator) getSystemService(this.getApplicationContext().VIBRATOR_SERVICE)).vibrate(vibrator);
        ToastUtils.showToast(this, getString(R.string.copy_ok_txt));
    }

    
    
    /**
     * Every exit through finish sends the shoppingcar.to.oderok and com.home.loadDiscounts
     * broadcasts and starts HomeActivity with the right-slide animation before this activity
     * closes.
     */
    @Override
    public void finish() {
        AppHelper.debugMode = true;
        BroadcastHelper.sendBroadcast(getApplicationContext(), null,
                "shoppingcar.to.oderok");
        BroadcastHelper.sendBroadcast(getApplicationContext(), null,
                "com.home.loadDiscounts");
        AppHelper.startActivityWithRightSlide(new Intent(this, HomeActivity.class), this);
        super.finish();
    }
    
    

}
