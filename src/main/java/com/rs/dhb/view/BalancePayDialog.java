/*
 * A full-screen payment dialog that shows a balance and an amount due, both taken from a string
 * map. Close dismisses the dialog. Confirm passes code 999 and the amount due to the callback and
 * leaves the dialog open. Views are injected by ButterKnife during onCreate, and the click
 * listeners are attached after that.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.callback.TimedCallback;

import java.util.Map;

public class BalancePayDialog extends Dialog {

    @BindView(R.id.balance_pay_gds_tax)
    TextView balanceV;
    @BindView(R.id.balance_pay_gds_rcv_time)
    TextView shouldV;

    @BindView(R.id.balance_pay_ok)
    TextView payOkBtnV;
    @BindView(R.id.balance_pay_cleran_bg)
    TextView closeV;

    /**
     * Expected to hold BALANCE_KEY and CRT_PRICE_KEY. A missing key is concatenated as "null"
     * after the currency sign.
     */
    private Map<String, String> data;
    private TimedCallback callback;

    public BalancePayDialog(Context context, int themeResId, Map<String, String> data, TimedCallback callback) {
        super(context, themeResId);
        this.callback = callback;
        this.data = data;
    }

    public static final String BALANCE_KEY = "balance";
    public static final String CRT_PRICE_KEY = "crt_price";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up views in the window's decor view, so the content view must be
        // set first. bindViews then needs the bound fields, so it must run last.
        setContentView(R.layout.dialog_balancepay_layout);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        // Stretches the dialog window to fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        bindViews();
    }

    private void bindViews() {
        balanceV.setText("￥"+data.get(BALANCE_KEY));
        shouldV.setText("￥"+data.get(CRT_PRICE_KEY));
        closeV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BalancePayDialog.this.dismiss();
            }
        });
        payOkBtnV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays shown after confirming, so closing it is up to the callback or
                // the caller.
                callback.callBack(999,data.get(CRT_PRICE_KEY));
            }
        });
    }

    /**
     * Anchors the window at the top-left corner and sets the animation style used when the window
     * is shown or hidden. Reapplying the attributes object pushes the window attributes back to
     * the window.
     */
    public void setWindowAnimation(int animationResId) {
        Window window = getWindow();
        assert window != null;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.LEFT);

        window.setWindowAnimations(animationResId);

        window.setAttributes(layoutParams);
    }
}
