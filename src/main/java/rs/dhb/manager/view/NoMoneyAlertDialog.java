/*
 * Shows a modal alert with a title, a message and one button that only dismisses it. The three
 * constructors store the theme and the optional texts. onCreate inflates the layout and copies
 * each non-null text into its view; it runs when the dialog is first shown. The view fields are
 * filled in onCreate, so updateMessage works only after the dialog has been shown.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.callback.TimedCallback;

public class NoMoneyAlertDialog extends Dialog {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    TextView messageText;
    Button okButton;

    private TimedCallback callback;

    private String title;
    private String message;
    private Drawable icon;

    private String firstButtonText;
    private String okButtonText;


    public NoMoneyAlertDialog(Context context, int themeResId, TimedCallback callback) {
        super(context, themeResId);
        this.callback = callback;
    }

    public NoMoneyAlertDialog(Context context, int themeResId, TimedCallback callback, String
            title, String message, Drawable icon) {
        super(context, themeResId);
        this.callback = callback;
        this.title = title;
        this.message = message;
        this.icon = icon;
    }

    /**
     * 带两个按钮的五知道弹出框构造方法
     */
    public NoMoneyAlertDialog(Context context, int themeResId, TimedCallback callback, String
            title, String message, Drawable icon, String firstButText, String second) {
        super(context, themeResId);
        this.callback = callback;
        this.title = title;
        this.message = message;
        this.icon = icon;
        this.firstButtonText = firstButText;
        this.okButtonText = second;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither the back key nor a tap outside closes the dialog, so the button is the only way
        // out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.alert_dialog_no_money);

        TextView titleTxt = (TextView) findViewById(R.id.alert_title);
        if (title != null) {
            titleTxt.setText(title);
        }

        messageText = (TextView) findViewById(R.id.alert_msg);
        if (message != null) {
            messageText.setText(message);
        }

        Button okBtn = (Button) findViewById(R.id.alert_btn_ok);
        okButton = okBtn;

        // Both texts go to the same button. When both are given, the second one is set last and is
        // the one that shows. A null text keeps the layout's own button text.
        if (firstButtonText != null) {
            okButton.setText(firstButtonText);
        }
        if (okButtonText != null) {
            okBtn.setText(okButtonText);
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void updateMessage(String title, String message, Drawable icon) {
        // messageText is assigned in onCreate, so calling this before the first show throws a
        // NullPointerException. Only the message view is changed here.
        this.messageText.setText(message);
    }

    public void setAnimationStyle(int animationStyle) {
        // Centres the dialog window and sets its window animation style resource. The current
        // attributes are read and set back on the window.
        Window mWindow = getWindow();

        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setWindowAnimations(animationStyle);
        mWindow.setAttributes(mParams);
    }

}
