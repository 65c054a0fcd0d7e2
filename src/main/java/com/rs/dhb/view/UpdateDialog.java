package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.callback.TimedCallback;

import java.util.Map;

/**
 * 版本更新提示: shows the new version, its size and changes (map keys version, size, content,
 * force). 更新 hands over to the callback (which starts the download); with force "T" the dialog
 * cannot be dismissed without updating.
 */
public class UpdateDialog extends Dialog {

	private TimedCallback callback;
	private Map<String, String> infos;
	private int animationStyle;

	public UpdateDialog(Context context, int theme, TimedCallback callback, Map<String, String> infos) {
		super(context, theme);
		this.callback = callback;
		this.infos = infos;
	}

	public void setAnimationStyle(int animationStyle) {
		this.animationStyle = animationStyle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_m_update);
		// An animation style of 0 keeps the theme's window animations.
		if (animationStyle != 0) {
			getWindow().setWindowAnimations(animationStyle);
		}
		// Only exactly "T" forces the update; a missing key or any other value leaves it optional.
		boolean force = "T".equals(infos.get("force"));
		// A forced dialog also ignores back presses and outside touches.
		setCancelable(!force);
		((TextView) findViewById(R.id.update_version)).setText(infos.get("version"));
		((TextView) findViewById(R.id.update_size)).setText(infos.get("size"));
		((TextView) findViewById(R.id.update_content)).setText(infos.get("content"));
		View cancel = findViewById(R.id.update_cancel);
		cancel.setVisibility(force ? View.GONE : View.VISIBLE);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.update_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed first, then the callback gets code 0 and the same map.
				dismiss();
				callback.callBack(0, infos);
			}
		});
	}
}
