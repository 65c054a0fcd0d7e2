/*
 * A centered dialog that shows a balance and a current price, both read from the params map and
 * shown after a yuan sign. Cancel, the back key or a touch outside closes it. Confirm sends code
 * 999 with the current price to the callback but leaves the dialog open, so the caller decides
 * when to close it. networkListener reacts only to a success for action 1091, by showing a toast
 * and dismissing; other actions and failures do nothing.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;

import java.util.Map;

import rs.dhb.manager.order.model.MOrderDetailResult;

public class BalancePayDialog2 extends Dialog {

    /**
     * Keys that params must contain for the two amounts shown.
     */
    public static final String KEY_BALANCE = "balance";
    public static final String KEY_CRT_PRICE = "crt_price";

    public static final int ACTION_CANCEL = 1;
    public static final int ACTION_CONFIRM = 2;

    private Context context;

    private Map<String, String> params;
    private TimedCallback callback;

    private MOrderDetailResult.MOrderDetailData orderDetail;

    private NetworkCallback networkListener = new NetworkCallback() {
        @Override
        public void networkSuccess(int action, Object objects) {
            switch (action) {
                case 1091:
                    // The text comes from the application context's string resources.
                    ToastUtils.show(context, AppHelper.appContext.getString(R.string.shenqingchenggong_ts8));
                    dismiss();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void networkFailure(int action, Object objects) {
        }

    };

    public BalancePayDialog2(Context context, int themeResId, Map<String, String> params, TimedCallback callback) {
        super(context, themeResId);
        this.callback = callback;
        this.params = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_m_balance_pay);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Button cancel_Btn = (Button) this.findViewById(R.id.alert_btn_cancel);
        Button ok_Btn = (Button) this.findViewById(R.id.alert_btn_ok);

        TextView all_price_View = (TextView) this.findViewById(R.id.tv_all_money);
        TextView cur_price_View = (TextView) this.findViewById(R.id.tv_cur_money);

        // A missing key is shown as "￥null" through string concatenation.
        all_price_View.setText("￥" + params.get(KEY_BALANCE));
        cur_price_View.setText("￥" + params.get(KEY_CRT_PRICE));

        cancel_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });

        ok_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The dialog stays open after confirm.
                callback.callBack(999, params.get(KEY_CRT_PRICE));
            }
        });

    }

    /**
     * Centers the window and applies the given animation style; the attributes are read and
     * written back unchanged.
     */
    public void setWindowAnimation(int anim) {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(anim);
        window.setAttributes(lp);
    }

}
