/*
 * Collects a return reason in a modal dialog that shows the amount from the supplied data and
 * hands the reason back to the caller. The confirm button rejects blank input with a toast.
 * Otherwise the dialog closes and the callback receives code 1 with the trimmed text. A text
 * watcher restyles the confirm button once anything is typed. A separate network callback closes
 * the dialog with a success toast when a response of type 1013 arrives.
 */
package rs.dhb.manager.view;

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
import com.zenvidex.dhbplugin.toast.ToastUtils;

import rs.dhb.manager.order.model.MBudgeResult;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.zenvidex.dhbplugin.f.NetworkCallback;

/**
 * @类描述：申请退货弹框
 */
public class ReturnReasonDialog extends Dialog {

	/**
	 * Receives the result of a confirmed submission; it is invoked after dismiss, so the dialog is
	 * already closing when the caller reacts.
	 */
	private TimedCallback callback;
	Button confirmButton;
	EditText reasonEdit;
	private MBudgeResult.MBudgeData budgeData;
	private Context context;

	public final static int TYPE_REFUND = 2;
	private final static int TYPE_UNUSED = 1;

	// 网络回调
	private NetworkCallback networkCallback = new NetworkCallback() {
		@Override
		public void networkSuccess(int type, Object response) {
			switch (type) {
			case 1013:
				// Only response type 1013 is handled; any other type, and every failure, leaves
				// the dialog open.
				ToastUtils.show(context, AppHelper.appContext.getString(R.string.shenqingchenggong_ts8));
				dismiss();
				break;

			default:
				break;
			}
		}

		@Override
		public void networkFailure(int type, Object response) {
		}
	};

	public ReturnReasonDialog(Context context, int theme, MBudgeResult.MBudgeData data, TimedCallback callback) {
		super(context, theme);
		this.callback = callback;
		this.context = context;
		this.budgeData = data;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_offine_detail_return);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		Button buttonNo = (Button) findViewById(R.id.alert_btn_cancel);
		confirmButton = (Button) findViewById(R.id.alert_btn_ok);
		reasonEdit = (EditText) findViewById(R.id.edt_reason);
		TextView moneyText = (TextView) findViewById(R.id.tv_money);
		// budgeData must be non-null before onCreate runs, since the amount is read here while the
		// views are built.
		moneyText.setText("¥" + budgeData.getAmount());
		buttonNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String reason = reasonEdit.getText().toString().trim();
				// Trimming first means input made only of spaces counts as empty, e.g. "  " shows
				// the prompt toast and keeps the dialog open.
				if (reason.isEmpty()) {
					ToastUtils.show(context, AppHelper.appContext.getString(R.string.qingshuru_kz9));
				} else {
					dismiss();
					callback.callBack(1, reason);
				}
			}
		});

		reasonEdit.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						String content = s.toString();
						// Any non-empty text, including spaces, applies the active style; no
						// branch here changes it back.
						if (content.length()>0) {
							confirmButton.setBackgroundResource(R.drawable.btn_rect_blue_bg2);
							confirmButton.setTextColor(context.getResources().getColor(R.color.bg_white));
						}
					}
				}
		);
	}

	/**
	 * Centres the dialog window and applies the given animation resource, writing the attributes
	 * back so the settings take effect.
	 */
	public void applyWindowAnimation(int anim) {
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(anim);
		window.setAttributes(wl);
	}

}
