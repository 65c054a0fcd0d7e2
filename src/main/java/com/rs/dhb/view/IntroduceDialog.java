/*
 * A dialog that shows a title and a text body, with a close button that dismisses it. Callers set
 * the title and content before showing it, because onCreate copies them into the views once, after
 * ButterKnife binds them; later setter calls do not refresh an open dialog.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;

public class IntroduceDialog extends Dialog {
	@BindView(R.id.dialog_introduce_title)
	TextView titleTv;
	@BindView(R.id.dialog_introduce_content)
	TextView contentTv;

	private String title,contentText;
	private Spanned spannedContent;

	public void setTitleText(String title) {
		this.title = title;
	}

	public void setContentText(String contentText) {
		this.contentText = contentText;
	}
	public void setSpannedContent(Spanned spannedContent){
		this.spannedContent = spannedContent;
	}

    public IntroduceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_introduce);
		// Stretches the window to full width, with height fitted to the content.
		if(getWindow() != null){
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		ButterKnife.bind(this);
		updateViews();
	}

	private void updateViews() {
		titleTv.setText(title);
		// Plain contentText wins, and spannedContent shows only when contentText is null.
		contentTv.setText(contentText==null?spannedContent:contentText);;
	}
	/**
	 * Pins the window to the bottom start edge and applies the given animation style.
	 */
	public void setWindowAnimation(int animationRes) {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.START | Gravity.BOTTOM);
		window.setWindowAnimations(animationRes);
		window.setAttributes(lp);
	}
	@OnClick({R.id.dialog_introduce_close})
	public void onclick(View view) {
		switch (view.getId()) {
			case R.id.dialog_introduce_close:
				dismiss();
				break;
		}
	}



}
