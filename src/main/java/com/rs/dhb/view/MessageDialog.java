/*
 * Shows a modal alert with an optional title, icon and message, plus cancel and OK buttons, and
 * reports which was pressed through a TimedCallback. The constructors only fill fields; onCreate
 * reads them to build the layout, styling and button wiring. applyTexts then sets the final button
 * labels and the message. Without a callback the OK button is hidden and the content area gets a
 * fixed height, so only cancel remains. OK_ACTION or CANCEL_ACTION is the first argument given to
 * the callback.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;

public class MessageDialog extends Dialog {
	private TimedCallback callback;
	private String title;
	private String message;
	private Drawable icon;
	private boolean blueStyle;
	private int resultCode;
	TextView messageView;
	Button cancelButton;
	Button okButton;
	// 类型标识，为"redPack"时按钮显示绑定相关文案
	private String type = "";

	public static final int OK_ACTION = 1;
	public static final int CANCEL_ACTION = 2;
	/**
	 * Default labels come from the app context when the dialog is constructed; constructors that
	 * take button texts overwrite them.
	 */
	private String cancelText = AppHelper.appContext.getString(R.string.quxiao_yiv);
	private String okText = AppHelper.appContext.getString(R.string.queding_mqj);

	public MessageDialog(Context context, int theme, TimedCallback callback,
			String title, String message, Drawable icon, boolean blueStyle,
			String type) {
		super(context, theme);
		this.callback = callback;
		this.title = title;
		this.message = message;
		this.icon = icon;
		this.blueStyle = blueStyle;
		this.type = type;
	}

	/**
	 * Builds a dialog with no callback, so only the cancel button shows.
	 */
	public MessageDialog(Context context, int theme, String message,
			String cancelText) {
		super(context, theme);
		this.message = message;
		this.cancelText = cancelText;
	}

	public MessageDialog(Context context, int theme, String message,
			String cancelText, boolean blueStyle) {
		super(context, theme);
		this.message = message;
		this.cancelText = cancelText;
		this.blueStyle = blueStyle;
	}

	/**
	 * A non-zero resultCode is sent as the OK payload in place of "ok".
	 */
	public MessageDialog(Context context, int theme, TimedCallback callback,
			String message, int resultCode) {
		super(context, theme);
		this.callback = callback;
		this.message = message;
		this.resultCode = resultCode;
	}

	public MessageDialog(Context context, int theme, TimedCallback callback,
			String message, int resultCode, boolean blueStyle) {
		super(context, theme);
		this.callback = callback;
		this.message = message;
		this.resultCode = resultCode;
		this.blueStyle = blueStyle;
	}

	public MessageDialog(Context context, int theme, TimedCallback callback,
			String title, String message, Drawable icon) {
		super(context, theme);
		this.callback = callback;
		this.title = title;
		this.message = message;
		this.icon = icon;
	}

	public MessageDialog(Context context, int theme, TimedCallback callback,
			String title, String message, Drawable icon, boolean blueStyle) {
		super(context, theme);
		this.callback = callback;
		this.title = title;
		this.message = message;
		this.icon = icon;
		this.blueStyle = blueStyle;
	}

	public MessageDialog(Context context, int theme, TimedCallback callback,
			String title, String message, String cancelText, String okText,
			Drawable icon, boolean blueStyle) {
		super(context, theme);
		this.callback = callback;
		this.title = title;
		this.message = message;
		this.icon = icon;
		this.blueStyle = blueStyle;
		this.cancelText = cancelText;
		this.okText = okText;
	}

	/**
	 * @param cancelText
	 *            取消按钮文本
	 * @param okText
	 *            确定按钮文本
	 */
	public MessageDialog(Context context, int theme, TimedCallback callback,
			String title, String message, Drawable icon, String cancelText,
			String okText) {
		super(context, theme);
		this.callback = callback;
		this.title = title;
		this.message = message;
		this.icon = icon;
		this.cancelText = cancelText;
		this.okText = okText;
	}

	/**
	 * Uses the platform's default dialog theme.
	 */
	public MessageDialog(Context context, TimedCallback callback) {
		super(context);
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog closes only through its buttons; the back key and taps outside are ignored.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.alert_dialog);
		TextView titleView = (TextView) findViewById(R.id.alert_title);
		if (title != null) {
			titleView.setText(title);
		}
		if (icon != null) {
			titleView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		}
		messageView = (TextView) findViewById(R.id.alert_msg);
		cancelButton = (Button) findViewById(R.id.alert_btn_cancel);
		okButton = (Button) findViewById(R.id.alert_btn_ok);
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.content_layout);

		if (blueStyle) {
			okButton.setBackgroundResource(R.drawable.btn_rect_blue_bg2);
			cancelButton.setBackgroundResource(R.drawable.btn_rect_blue_line_bg2);
			cancelButton.setTextColor(Color.parseColor("#207dda"));
		}

		if (cancelText != null) {
			cancelButton.setText(cancelText);
		}

		if (okText != null) {
			okButton.setText(okText);
		}

		// With no callback the OK button is removed, the content height is taken from a dimension
		// resource, and the message is capped at six lines.
		if (callback == null) {
			okButton.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout
					.getLayoutParams();
			params.height = (int) getContext().getResources().getDimension(
					R.dimen.dimen_560_dip);
			contentLayout.setLayoutParams(params);
			messageView.setMaxLines(6);
		}

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel is reported only when a callback exists, but the dialog is always
				// dismissed.
				if (callback != null) {
					callback.callBack(CANCEL_ACTION, "ok");
				}
				MessageDialog.this.dismiss();
			}
		});
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// This button shows only when a callback exists, so callback is non-null here.
				// Zero means no result code: resultCode 5 sends (OK_ACTION, 5), while 0 sends
				// (OK_ACTION, "ok").
				if (resultCode != 0) {
					callback.callBack(OK_ACTION, resultCode);
				} else {
					callback.callBack(OK_ACTION, "ok");
				}
				MessageDialog.this.dismiss();
			}
		});

		applyTexts(title, message, icon);

	}

	/**
	 * Runs last in onCreate, so its labels replace those set earlier. "redPack" gets fixed binding
	 * labels; any other type uses the stored cancelText and okText.
	 */
	private void applyTexts(String title, String message, Drawable icon) {
		if (type.equals("redPack")) {
			cancelButton.setText(AppHelper.appContext
					.getString(R.string.zanbubangding_bhr));
			okButton.setText(AppHelper.appContext
					.getString(R.string.qubangding_nrv));
		} else {
			cancelButton.setText(cancelText);
			okButton.setText(okText);
		}

		messageView.setText(message);

	}

	/**
	 * Centers the dialog and applies the given animation style.
	 */
	public void setWindowAnimation(int animationStyle) {
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();

		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(animationStyle);
		window.setAttributes(wl);
	}
}
