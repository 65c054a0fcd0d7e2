/*
 * A dialog that shows an order's current freight and sends a new freight value to the server.
 * onCreate binds the views, shows the freight and wires the buttons; OK runs submitFreight. That
 * method stores the trimmed input in freightText and, if it is non-empty, posts it as JSON with
 * flag 1091. The success handler for that flag shows a toast, dismisses the dialog and passes
 * callbackCode and freightText to resultCallback. So the owner receives the value that was sent.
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
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.order.model.MOrderDetailResult;

public class EditFreightDialog extends Dialog {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;


    private TimedCallback resultCallback;
    private Context context;
    private MOrderDetailResult.MOrderDetailData orderData;
    /**
     * Supplied by the caller and handed back unchanged, so one callback can tell apart which
     * dialog finished.
     */
    private int callbackCode;
    /**
     * Set on every OK press, including empty input, and read by the success handler.
     */
    private String freightText;

    Button okButton;
    EditText freightEdit;

    /**
     * Only flag 1091, matching submitFreight, is acted on. A failure leaves the dialog open.
     */
    private NetworkCallback requestListener = new NetworkCallback() {
        @Override
        public void networkSuccess(int aFlag, Object aObjects) {
            switch (aFlag) {
                case 1091:
                    ToastUtils.showToast(context, AppHelper.appContext.getString(R.string.xiugaichenggong_cgx));
                    dismiss();
                    // freightText holds the value from the most recent submitFreight call.
                    resultCallback.callBack(callbackCode, freightText);
                    break;
            }
        }

        @Override
        public void networkFailure(int aFlag, Object aObjects) {
        }
    };

    /**
     * Views are bound later in onCreate, so okButton and freightEdit are null until the dialog is
     * first shown.
     */
    public EditFreightDialog(Context context, int themeResId, MOrderDetailResult.MOrderDetailData data, TimedCallback callback, int callbackCode) {
        super(context, themeResId);
        this.resultCallback = callback;
        this.context = context;
        this.orderData = data;
        this.callbackCode = callbackCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_yf);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Button cancelButton = this.findViewById(R.id.alert_btn_cancel);
        okButton = this.findViewById(R.id.alert_btn_ok);
        freightEdit = this.findViewById(R.id.edt_yf);

        TextView tvMoney = this.findViewById(R.id.tv_money);

        // The current freight string is shown without reformatting.
        tvMoney.setText("¥" + orderData.getFreight());

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFreight();
            }
        });
        // Any non-empty text applies the highlighted button style; clearing the field does not
        // remove it. submitFreight still rejects empty input.
        freightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //运费输入框有值时启用确认按钮样式
                if (s.toString().length() > 0 && !freightEdit.getText().toString().isEmpty()) {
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
        assert window != null;
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // use a nice animation when show()/hide()
        window.setWindowAnimations(animationResId);
        window.setAttributes(params);
    }

    private void submitFreight() {
        freightText = freightEdit.getText().toString().trim();
        if (freightText.isEmpty()) {
            ToastUtils.showToast(context, AppHelper.appContext.getString(R.string.qingshuru_bcn));
        } else {
            String url = C.BaseUrl;
            Map<String, String> requestValueMap = new HashMap<String, String>();
            requestValueMap.put("skey", AppHelper.deviceId);
            requestValueMap.put("orders_id", orderData.getOrders_id());
            // The freight is sent as the trimmed text, without being parsed as a number.
            requestValueMap.put("freight", freightText);
            Map<String, String> postValueMap = new HashMap<String, String>();
            postValueMap.put("c", "OrderManager");
            postValueMap.put("a", "updateOrderFreight");
            postValueMap.put("val", JsonUtils.mapToJson(requestValueMap));
            // Flag 1091 routes the response to requestListener's matching case.
            HttpHelper.postWithCallback(context, requestListener, url, 1091, postValueMap);
        }
    }
}
