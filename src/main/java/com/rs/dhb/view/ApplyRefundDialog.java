/*
 * A dialog for entering an amount and a reason against an order, which sends them to the server.
 * onCreate binds the views and picks the title and label from dialogType. It also shows the order
 * total, adding the invoice price when there is one, and wires the buttons. Pressing OK runs
 * submitApply. That method checks that both fields are filled, packs them as JSON and posts them
 * with flag 1091. The success handler for that flag shows a toast, reports code 6 to
 * resultCallback and dismisses the dialog.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.model.MOrderDetailResult;

public class ApplyRefundDialog extends Dialog {

    /**
     * Values for dialogType: TYPE_APPLY selects one title and label pair in onCreate, and any
     * other value selects the other pair.
     */
    public static final int TYPE_APPLY = 1;
    public static final int TYPE_MODIFY = 2;

    /**
     * Receives (6, "") once the server accepts the submission.
     */
    private TimedCallback resultCallback;
    private Context context;
    /**
     * Supplies the order id for the request and the total and invoice price strings shown in
     * onCreate.
     */
    private MOrderDetailResult.MOrderDetailData orderData;
    private int dialogType;

    /**
     * These views are null until onCreate runs, which happens when the dialog is first shown.
     */
    Button okButton;
    EditText valueEdit;
    EditText reasonEdit;

    /**
     * Only flag 1091 is handled, the same flag submitApply passes to postWithCallback. A failure
     * does nothing, so the dialog stays open with the user's input.
     */
    private NetworkCallback requestListener = new NetworkCallback() {
        @Override
        public void networkSuccess(int aFlag, Object aObjects) {
            switch (aFlag) {
                case 1091:
                    ToastUtils.showToast(context, AppHelper.appContext.getString(R.string.shenqingchenggong_ts8));
                    resultCallback.callBack(6, "");
                    dismiss();
                    break;
            }
        }

        @Override
        public void networkFailure(int aFlag, Object aObjects) {
        }
    };

    /**
     * Only the arguments are stored here; views are looked up later in onCreate.
     */
    public ApplyRefundDialog(Context context, int themeResId, MOrderDetailResult.MOrderDetailData data, TimedCallback callback, int mode, int dialogType) {
        super(context, themeResId);
        this.resultCallback = callback;
        this.context = context;
        this.orderData = data;
        this.dialogType = dialogType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_tpj);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Button cancelButton = this.findViewById(R.id.alert_btn_cancel);
        okButton = this.findViewById(R.id.alert_btn_ok);
        valueEdit = this.findViewById(R.id.edt_tpj);
        reasonEdit = this.findViewById(R.id.edt_reason);

        TextView tvLabel = this.findViewById(R.id.tv_reason);
        TextView tvTitle = this.findViewById(R.id.tv_title);
        TextView tvMoney = this.findViewById(R.id.tv_money);

        if (dialogType == TYPE_APPLY) {
            tvLabel.setText(AppHelper.appContext.getString(R.string.shenqingyuan_b41));
            tvTitle.setText(AppHelper.appContext.getString(R.string.shenqingte_iah));
        } else {
            tvLabel.setText(AppHelper.appContext.getString(R.string.xiugaiyuan_wtw));
            tvTitle.setText(AppHelper.appContext.getString(R.string.xiugaite_u6s));
        }

        // Both values are parsed from strings, so both must be numeric. For example, orders_total
        // "100" and invoice_price "13" give 113.0.
        Double totalPrice = Double.valueOf(orderData.getOrders_total()) + Double.valueOf(orderData.getInvoice_price());
        // Two decimals is the default; a non-null price_accuracy such as "3" replaces it, and that
        // count is passed to formatDecimal.
        int pointNumber = 2;
        if (MHomeActivity.systemInfo != null) {
            if (MHomeActivity.systemInfo.getGoods_set() != null && MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy() != null) {
                pointNumber = Integer.valueOf(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
            }
        }
        String price = NumberUtils.formatDecimal(totalPrice, pointNumber);
        // With a positive invoice price, the label shows the formatted sum, a string resource, the
        // invoice price and a closing ")". With "100" and "13" that is the formatted 113 followed
        // by "¥13)". Otherwise orders_total is shown as is, without formatting.
        if (Double.valueOf(orderData.getInvoice_price()) > 0) {
            tvMoney.setText("¥" + price + AppHelper.appContext.getString(R.string.hanshui_l9p) + "¥" + orderData.getInvoice_price() + ")");
        } else {
            tvMoney.setText("¥" + orderData.getOrders_total());
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitApply();
            }
        });
        // The highlight is applied only when the reason and the amount both hold text. The OK
        // button is clickable either way, so submitApply repeats the checks.
        reasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //原因长度大于0，且金额框也有值
                if (s.toString().length() > 0 && !valueEdit.getText().toString().isEmpty()) {
                    okButton.setBackgroundResource(R.drawable.btn_rect_blue_bg2);
                    okButton.setTextColor(context.getResources().getColor(R.color.bg_white));
                }
            }
        });
    }

    /**
     * Centers the window and sets its show/hide animation, then writes the unchanged attributes
     * back.
     */
    public void applyWindowAnimation(int animationResId) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // use a nice animation when show()/hide()
        window.setWindowAnimations(animationResId);
        window.setAttributes(params);
    }

    /**
     * The amount is checked before the reason. Either empty field shows its own toast and nothing
     * is sent.
     */
    private void submitApply() {
        String reason = reasonEdit.getText().toString().trim();
        String apply_total = valueEdit.getText().toString().trim();
        if (apply_total.isEmpty()) {
            ToastUtils.showToast(context, AppHelper.appContext.getString(R.string.qingshuru_pey));
        } else if (reason.isEmpty()) {
            ToastUtils.showToast(context, AppHelper.appContext.getString(R.string.qingtianxie_muh));
        } else {

            String url = C.BaseUrl;
            Map<String, String> requestValueMap = new HashMap<String, String>();
            requestValueMap.put("skey", AppHelper.deviceId);
            requestValueMap.put("orders_id", orderData.getOrders_id());
            requestValueMap.put("apply_total", apply_total);
            // At this point reason is already non-empty, so remark is always included.
            if (!StringUtils.isNullOrEmpty(reason)) {
                requestValueMap.put("remark", reason);
            }
            // The server reads the JSON form of requestValueMap from "val"; "c" and "a" carry
            // OrderManager and updateOrderApply.
            Map<String, String> postValueMap = new HashMap<String, String>();
            postValueMap.put("c", "OrderManager");
            postValueMap.put("a", "updateOrderApply");
            postValueMap.put("val", JsonUtils.mapToJson(requestValueMap));
            // Flag 1091 routes the response to the matching case in requestListener.
            HttpHelper.postWithCallback(context, requestListener, url, 1091, postValueMap);
        }
    }
}
