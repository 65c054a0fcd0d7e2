/*
 * Shows a cancelable dialog and, in onCreate, stores the message text with every hyphen removed as
 * that text view's tag. Clicking the button bound to alert_btn_cancel passes the tag to
 * ToastUtils.callPhone and closes the dialog. Views are bound right after setContentView, so the
 * tag comes from the layout's initial text.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;
import com.zenvidex.dhbplugin.toast.ToastUtils;

public class DHBBuyPDADialog extends Dialog {
    @BindView(R.id.alert_msg2)
    TextView mAlertMsg2;
    @BindView(R.id.alert_btn_cancel)
    Button mAlertBtnCancel;

    public DHBBuyPDADialog(Context context) {
        super(context);

    }

    public DHBBuyPDADialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_buy_pda);
        ButterKnife.bind(this);
        // replaceAll treats "-" as a regular expression, which here matches only literal hyphens,
        // so text "12-34" becomes the tag "1234".
        String t=mAlertMsg2.getText().toString().replaceAll("-","");
        mAlertMsg2.setTag(t);
    }

    public void applyWindowAnimation(int res) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(res);  //添加动画
        window.setAttributes(lp);

    }


    @OnClick(R.id.alert_btn_cancel)
    public void onClick() {
        // When no tag is set, the click does nothing and the dialog stays open.
        if(mAlertMsg2.getTag()!=null){
        String str=mAlertMsg2.getTag().toString();
        ToastUtils.callPhone(getContext(),str);
        dismiss();}
    }
}
