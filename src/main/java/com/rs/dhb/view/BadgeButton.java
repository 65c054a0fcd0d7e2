/*
 * A compound badge view that inflates its own layout and shows a count. setNum turns a number into
 * badge text and picks which badge image is shown, and getNumber parses that text back.
 * onInterceptTouchEvent returns true, so touches go to this view instead of its children.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.zenvidex.dhbplugin.g.NumberUtils;

public class BadgeButton extends LinearLayout {

	TextView numberView;
	ImageView smallBadgeImg;
	ImageView largeBadgeImg;
	RelativeLayout badgeLayout;
	
	/**
	 * Only this constructor inflates the layout and looks up the views.
	 */
	public BadgeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.icon_badge, this);
		
		ImageButton ballot = (ImageButton) findViewById(R.id.icon_badge_btn);
		numberView = (TextView) findViewById(R.id.icon_badge_num);
		smallBadgeImg = (ImageView) findViewById(R.id.icon_badge_img);
		largeBadgeImg = (ImageView) findViewById(R.id.icon_badge_img2);
		badgeLayout = (RelativeLayout) findViewById(R.id.icon_badge_l);
		
		
	}

	/**
	 * This constructor leaves all view fields null.
	 */
	public BadgeButton(Context context) {
		super(context);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
		
	}

	/**
	 * Reverses setNum: "99+" gives 99, empty text gives 0, and any other text must parse as a
	 * plain integer.
	 */
	public int getNumber(){
		String number = numberView.getText().toString();

		if(number.contains("+")){
			return 99;
		}else if(number.equals("")){
			return 0;
		}else {
			return Integer.parseInt(number);
		}
	}

	/**
	 * Values above 99 show "99+". Values from just above 9 up to 99 use the large badge image, and
	 * values above 0 up to 9 use the small one. Zero or negative values hide the whole badge and
	 * clear the text, which getNumber later reads back as 0.
	 */
	public void setNum(double number){
		String newNumber;
		if(number>99){
			newNumber = "99+";
			largeBadgeImg.setVisibility(View.VISIBLE);
			smallBadgeImg.setVisibility(View.GONE);
			badgeLayout.setVisibility(View.VISIBLE);
		}else if(number>9){
			newNumber = NumberUtils.formatDecimals(number, 0);
			largeBadgeImg.setVisibility(View.VISIBLE);
			smallBadgeImg.setVisibility(View.GONE);
			badgeLayout.setVisibility(View.VISIBLE);
		}else if(number>0){
			newNumber = NumberUtils.formatDecimals(number, 0);
			largeBadgeImg.setVisibility(View.GONE);
			smallBadgeImg.setVisibility(View.VISIBLE);
			badgeLayout.setVisibility(View.VISIBLE);
		}else {
			newNumber = "";
			badgeLayout.setVisibility(View.GONE);
		}

		numberView.setText(newNumber);
	}

}
