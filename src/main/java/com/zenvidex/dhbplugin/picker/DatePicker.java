/*
 * Lays out three wheels side by side for year, month and day, each backed by its own list of
 * DateWheelItem values, and keeps a shared Calendar in step with them. Each wheel's change
 * listener writes its field into the calendar and then calls notifyChange, which may check the
 * picked date before reporting year, month and day to the registered OnChangeListener. Changing
 * the month rebuilds the day list and its adapter to fit that month's length. The public getters
 * read the items under the wheels' current positions, not the calendar.
 */
package com.zenvidex.dhbplugin.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zenvidex.dhbplugin.R;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.picker.widget.ArrayWheelAdapter;
import com.zenvidex.dhbplugin.picker.widget.DateWheelItem;
import com.zenvidex.dhbplugin.picker.widget.WheelChangeListener;
import com.zenvidex.dhbplugin.picker.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePicker extends LinearLayout {

	/**
	 * Starts at the current date; init reads its month and day to place the wheels, and the
	 * listeners then write each change into it.
	 */
	private Calendar calendar = Calendar.getInstance();

	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	
	/**
	 * Scratch reference reused while filling the three lists; after init or a month change it
	 * holds only the last item built.
	 */
	private DateWheelItem tempItem;
	private ArrayList<DateWheelItem> years;
	private ArrayList<DateWheelItem> months;
	private ArrayList<DateWheelItem> days;

	private OnChangeListener changeListener;
	
	/**
	 * 为false时校验所选日期,校验不通过则回到当前的月和日
	 */
	public boolean checkRange;
	
	public interface OnChangeListener {
		/**
		 * 日期改变
		 */
		void onDateChanged(int year, int month ,int day);
	}
	
	private WheelChangeListener yearListener = new WheelChangeListener() {
		@Override
		public void onChanged(WheelView wheelView, int oldValue, int newValue) {
			// Year wheel positions are not in year order, so the year is read from the item
			// instead of being derived from the index.
			calendar.set(Calendar.YEAR, years.get(newValue).getYear());
			notifyChange();
		}
	};

	private boolean ready;

	private WheelChangeListener monthListener = new WheelChangeListener() {
		@Override
		public void onChanged(WheelView wheelView, int oldValue, int newValue) {
			
			dayWheel.setCurrentItem(days.size() / 2, false);
			
			// The month wheel's index 0 to 11 lines up with Calendar's zero-based MONTH field, so
			// the index is stored directly.
			calendar.set(Calendar.MONTH, newValue);
			days.clear();
			// Taken after the month is set so the new month's length is used; the +1 makes it an
			// exclusive bound, e.g. a 30-day month gives 31 and the loop builds days 1 to 30.
			int dayCounts = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) + 1;
			
			// 按新月份的天数重建日列表
			for (int i = 1; i < dayCounts; i++) {
				tempItem = new DateWheelItem(0, 0, i);
				days.add(tempItem);
			}
			
			dayWheel.setAdapter(new ArrayWheelAdapter<DateWheelItem>(days, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
			// Moves to the middle of the rebuilt list, e.g. index 15, which holds day 16, for a
			// 30-day month.
			dayWheel.setCurrentItem(days.size() / 2, true);			
			
			notifyChange();
		}
	};

	private WheelChangeListener dayListener = new WheelChangeListener() {
		@Override
		public void onChanged(WheelView wheelView, int oldValue, int newValue) {
			
			// The wheel index is zero-based while days start at 1, so index 0 is day 1.
			calendar.set(Calendar.DAY_OF_MONTH, newValue + 1);
			notifyChange();
		}
	};
	/**
	 * Fractions of the display width used for each wheel's width and for its height; the attribute
	 * constructor replaces them before init runs, with a height default of 0.5 instead of 0.3.
	 */
	private float widthRatio = 0.2f;
	private float heightRatio = 0.3f;

	public DatePicker(Context context) {
		super(context);
		init(context);
	}

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.DatePickerWidth);
		widthRatio = a.getFloat(R.styleable.DatePickerWidth_pickerWidth, 0.20f);
		heightRatio = a.getFloat(R.styleable.DatePickerWidth_pickerHeight, 0.5f);
		// init has to run after the ratios are read, because it builds the wheels' layout params
		// from them; the TypedArray is released only afterwards.
		init(context);
		a.recycle();
	}

	/**
	 * 创建年、月、日三个滚轮,并按屏幕宽度设置其宽度和高度
	 */
	private void init(Context context) {
		int y = calendar.get(Calendar.YEAR);
		int m = calendar.get(Calendar.MONTH);
		// Shifted to a zero-based wheel index to match the day list, where index 0 holds day 1.
		int d = calendar.get(Calendar.DAY_OF_MONTH) - 1;

		years = new ArrayList<DateWheelItem>();
		months = new ArrayList<DateWheelItem>();
		days = new ArrayList<DateWheelItem>();
		
		// 前15项为今年及之后的年份,后5项为之前的5年
		int tempYear = 5;
		int position = 0;
		// With y as the current year, indexes 0 to 14 hold y to y+14 and indexes 15 to 19 hold y-5
		// up to y-1, so on the cyclic wheel index 19 (y-1) sits next to index 0 (y).
		for (int i = 0; i < 20; i++) {
			if (i > 14) {
				position = y - tempYear;
				tempYear--;
			}else{
				position = y + i;
			}
			
			tempItem = new DateWheelItem(position, 0, 0);
			years.add(tempItem);
		}
		
		for (int i = 1; i < 13; i++) {
			tempItem = new DateWheelItem(0, i, 0);
			months.add(tempItem);
		}
		
		for (int i = 1; i < calendar.getActualMaximum(Calendar.DAY_OF_MONTH) + 1; i++) {
			tempItem = new DateWheelItem(0, 0, i);
			days.add(tempItem);
		}
		
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		// Both width and height of every wheel come from the display width; e.g. 1080 pixels with
		// ratios 0.2 and 0.3 gives 216 by 324.
		int width = wm.getDefaultDisplay().getWidth();
		
		yearWheel = new WheelView(context);
		LayoutParams lp = new LayoutParams(
				(int) (width * widthRatio), (int) (width * heightRatio));
		yearWheel.setLayoutParams(lp);
		yearWheel.setAdapter(new ArrayWheelAdapter<DateWheelItem>(years, 24));
		yearWheel.setVisibleItems(5);
		yearWheel.setCyclic(true);

		yearWheel.addChangingListener(yearListener);
		this.addView(yearWheel);
		
		monthWheel = new WheelView(context);
		monthWheel.setLayoutParams(new LayoutParams((int) (width * widthRatio), (int) (width * heightRatio)));

		monthWheel.setAdapter(new ArrayWheelAdapter<DateWheelItem>(months, 12));
		monthWheel.setVisibleItems(5);
		monthWheel.setCyclic(true);
		// m is Calendar's zero-based month, which matches the order of the month list.
		monthWheel.setCurrentItem(m);
		monthWheel.addChangingListener(monthListener);
		this.addView(monthWheel);

		dayWheel = new WheelView(context);
		dayWheel.setLayoutParams(new LayoutParams((int) (width * widthRatio), (int) (width * heightRatio)));
		
		dayWheel.setAdapter(new ArrayWheelAdapter<DateWheelItem>(days, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
		dayWheel.setVisibleItems(5);
		dayWheel.setCyclic(true);
		dayWheel.setCurrentItem(d);
		dayWheel.addChangingListener(dayListener);
		this.addView(dayWheel);
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		changeListener = onChangeListener;
	}
	
	private void notifyChange() {
		
		// Checks only while checkRange is false; when the check fails, the month and day wheels
		// are moved and the method returns without calling the listener.
		if (!checkRange) {
			
			String m = getMonth();
			String d = getDay();
			// Joins the year with the two-digit month and day strings, e.g. month 3 and day 7 add
			// 03 and 07 after the year.
			String w = getYear() + m + d;
			
			// 验证一下日期,如果选择的日期超出限制,则不能设置
			String currenttime = DateUtils2.formatCurrentDate("");
			
			// 校验不通过时回到的月和日
			int returnMonth = Integer.parseInt(DateUtils2.formatCurrentDate("")) - 1;
			int returnDay = Integer.parseInt(DateUtils2.formatCurrentDate("")) - 1;

			if (!DateUtils2.isNumberAtLeast(w, currenttime)) {
				monthWheel.setCurrentItem(returnMonth);
				dayWheel.setCurrentItem(returnDay);
				return;
			}
		}
		
		if (changeListener != null) {
			// Values come from the wheel getters, so the month passed here is 1-based even though
			// the calendar stores it zero-based.
			changeListener.onDateChanged(getIntYear(), getIntMonth(), getIntDay());
		}
	}

	/**
	 * 获取年份
	 * @return
	 */
	public int getIntYear() {
		return years.get(yearWheel.getCurrentItem()).getYear();	
	}

	/**
	 * 获取月份
	 * @return
	 */
	public int getIntMonth() {
		return months.get(monthWheel.getCurrentItem()).getMonth();
	}

	/**
	 * 获取日
	 * @return
	 */
	public int getIntDay() {
		// The test reduces to index < size - 1; the last index and any index past the end, such as
		// 30 left over after a switch to a 30-day list, both return the last item.
		if (days.size() >= dayWheel.getCurrentItem() + 1 && days.size() != dayWheel.getCurrentItem() + 1) {
			return days.get(dayWheel.getCurrentItem()).getDay();
		} else {
			return days.get(days.size() - 1).getDay();
		}
	}
	
	public String getYear() {
		
		return String.valueOf(years.get(yearWheel.getCurrentItem()).getYear());
	}

	public String getMonth() {
		int month = months.get(monthWheel.getCurrentItem()).getMonth();
		// Pads to two digits, e.g. 3 becomes 03.
		return (month < 10 ? "0" + month : month + "");
	}

	public String getDay() {
		int day = 0;
		// Same index bounds as getIntDay, so an index past the end yields the last day.
		if (days.size() >= dayWheel.getCurrentItem() + 1 && days.size() != dayWheel.getCurrentItem() + 1) {
			day = days.get(dayWheel.getCurrentItem()).getDay();
		} else {
			day = days.get(days.size() - 1).getDay();
		}
		return (day < 10 ? "0" + day : day + "");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}
}
