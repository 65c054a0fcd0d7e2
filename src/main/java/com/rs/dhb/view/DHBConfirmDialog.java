/*
 * A modal confirmation dialog with up to two buttons that shows either a plain message or a
 * breakdown of a payment and its fee. The constructors only store the values. onCreate picks the
 * layout, looks up the views, reads the process name into userRole, then calls applyContent to
 * fill the views and setupWindow to size the window and handle the back key. Button clicks go to
 * the caller's ActionListener, which gets the dialog itself.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;

/**
 * The Dialog theme given to a constructor is passed to super, and the layout is chosen only later
 * in onCreate.
 */
public class DHBConfirmDialog extends Dialog implements View.OnClickListener {
    TextView tvTelContent;
    TextView secondButton;
    TextView firstButton;
    private TextView titleText;
    private TextView lineView;
    private Context context;
    private String message;
    private ActionListener listener;
    private LinearLayout textContainer;
    private String leftText;
    private String rightText;
    private int style;

    private String userRole;
    /**
     * Passed to setWindowAnimations in setupWindow, and set only by the six-argument constructor;
     * the other constructors leave it 0.
     */
    private int animationRes;
    private TextView feeTipText;
    private TextView totalMoneyText;
    private TextView feeMoneyText;
    private TextView payMoneyText;
    private double payAmount;
    private double feeAmount;
    private String titleString;
    /**
     * When style equals this value, applyContent adds margins around the text block, hides the
     * divider and gives the right button a separate background.
     */
    public static final int STYLE_MARGINED=1;

    public DHBConfirmDialog(Context context) {
        super(context);
        this.context = context;
    }

    public DHBConfirmDialog(Context context, int res, String message, String leftText, String rightText, ActionListener listener) {
        super(context, res);
        this.animationRes = res;
        this.context = context;
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;
    }

    public DHBConfirmDialog(Context context, int themeResId, String message, String leftText, String rightText,
                            ActionListener listener, int style) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;
        this.style = style;

    }
    /**
     * Used for payment dialogs: onCreate takes the fee layout only if both amounts are nonzero.
     * Otherwise the plain dialog layout is shown with a null message.
     */
    public DHBConfirmDialog(Context context, int themeResId, String title, double payAmount, double feeAmount,
                            String leftText, String rightText, ActionListener listener, int style) {
        super(context, themeResId);
        this.context = context;
        this.payAmount = payAmount;
        this.feeAmount = feeAmount;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;
        this.style = style;
        this.titleString=title;
    }

    /**
     * The buttons are looked up in onCreate, so this works only after the dialog has been created,
     * for example after show().
     */
    public void setButtonTextSize(int size) {
        firstButton.setTextSize(size);
        secondButton.setTextSize(size);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both amounts must be nonzero for the payment layout. If either is 0, the payment
        // TextViews stay null, and applyContent checks the same condition before using them.
        if (feeAmount != 0 && payAmount != 0) {
            this.setContentView(R.layout.dialog_pay_service);
            feeTipText = (TextView) findViewById(R.id.tv_pay_fee_tip);
            totalMoneyText = (TextView) findViewById(R.id.tv_pay_money_total);
            feeMoneyText = (TextView) findViewById(R.id.tv_pay_money_fee);
            payMoneyText = (TextView) findViewById(R.id.tv_pay_money);
            titleText = (TextView) findViewById(R.id.tv_title);
        } else {
            this.setContentView(R.layout.dialog);
        }
        tvTelContent = (TextView) this.findViewById(R.id.tv_restinfo_pop_tel_content);
        secondButton = (TextView) this.findViewById(R.id.dialog_textViewID1);
        firstButton = (TextView) this.findViewById(R.id.dialog_textViewID);
        textContainer = (LinearLayout) this.findViewById(R.id.ll_text);
        lineView = (TextView) this.findViewById(R.id.line);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        // applyContent compares this process name with "manager" to pick the manager button
        // background.
        userRole = CommonUtils.getCurrentProcessName(context);

        applyContent();

        setupWindow(context);
    }

    private void setupWindow(Context context) {

        this.setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();  //获取当前屏幕
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        // The width is five-sixth-and-a-half of the screen width. For a 1080 px display, 1080 /
        // 6.5 * 5 ≈ 830.8, and the int cast makes it 830 px.
        p.width =(int) (d.getWidth() / 6.5 * 5);
        this.getWindow().setAttributes(p);
        this.getWindow().setWindowAnimations(animationRes);  //添加动画
        // On the first back key press this dismisses the dialog. Returning false leaves the event
        // unhandled, so onBackPressed still runs.
        setOnKeyListener(new OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * 应用相关内容
     */
    private void applyContent() {
        // This check runs before the manager check below, so for a manager process the manager
        // background replaces the margined-style one.
        if (style == STYLE_MARGINED){
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textContainer.getLayoutParams();
            lp.bottomMargin=CommonUtils.getDimenPixelById(R.dimen.dimen_35_dip);
            lp.rightMargin=CommonUtils.getDimenPixelById(R.dimen.dimen_30_dip);
            lp.leftMargin=CommonUtils.getDimenPixelById(R.dimen.dimen_30_dip);
            textContainer.setLayoutParams(lp);
            lineView.setVisibility(View.INVISIBLE);
            secondButton.setBackgroundResource(R.drawable.shape_dialog_confirm_button1);
        }
        if (userRole != null && userRole.contains("manager")) {
            //经理dialog右边按钮
            secondButton.setBackgroundResource(R.drawable.shape_dialog_confirm_button1_manager);
        }
        tvTelContent.setText(message);
        // A null or empty label hides a button with GONE, so a one-button dialog is made by
        // passing "" or null for the other label.
        if (leftText == null || leftText.equals("")) {
            firstButton.setVisibility(View.GONE);
        } else {
            firstButton.setText(leftText);
        }
        if (rightText == null || rightText.equals("")) {
            secondButton.setVisibility(View.GONE);
        } else {
            secondButton.setText(rightText);
        }
        if (feeAmount != 0 && payAmount != 0) {
            // The amount shown is the total minus the fee, each value formatted to 2 decimals. For
            // payAmount 100 and feeAmount 0.6, the views show ¥99.40, ¥0.60 and ¥100.00, if
            // formatDecimals rounds as its arguments suggest.
            payMoneyText.setText("¥" + NumberUtils.formatDecimals(payAmount - feeAmount, 2));
            feeMoneyText.setText("¥" + NumberUtils.formatDecimals(feeAmount, 2));
            feeTipText.setText(AppHelper.appContext.getString(R.string.meibishou_d51));
            totalMoneyText.setText("¥" + NumberUtils.formatDecimals(payAmount, 2));
            titleText.setText(titleString);
        }

    }

    @Override
    public void onClick(View v) {
        // The left button (dialog_textViewID) calls onCancel and the right button calls onConfirm.
        // Neither case dismisses the dialog, so the listener must do that if it wants the dialog
        // closed.
        switch (v.getId()) {
            case R.id.dialog_textViewID:
                listener.onCancel(this);
                break;
            case R.id.dialog_textViewID1:
                listener.onConfirm(this);
                break;
            default:
                break;
        }
    }

    public interface ActionListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    @Override
    public void onBackPressed() {
        // The dialog is dismissed first, and then Dialog's default back handling runs as well.
        dismiss();
        super.onBackPressed();
    }
}
