/*
 * Wraps an inflated layout holding an hour picker, a minute picker and an AM/PM switcher, with a
 * Calendar for the chosen time. The pickers' change listeners write into the calendar, and
 * updateDisplay copies the calendar back into the pickers, choosing a 0–23 or 1–12 hour range and
 * showing the switcher only in 12-hour mode. Tapping the switcher flips an AM/PM flag that getTime
 * and getHourOfDay combine with the hour picker's value.
 */
package com.zenvidex.dhbplugin.picker;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;

import com.zenvidex.dhbplugin.R;

import java.util.Calendar;

/**
 * A widget that enables the user to select a time.
 */
public class TimePicker extends FrameLayout implements View.OnClickListener {
	private Context context;

	private Calendar calendar;

	private NumberPicker hourPicker;
	private NumberPicker minutePicker;
	private TextSwitcher amPmSwitcher;

	/**
	 * Starts from the system 24-hour setting; setIs24Hour overrides it and redraws.
	 */
	boolean is24Hour;
	boolean is12HourAm = true;

	public TimePicker(Context context) {
		this(context, null);
	}

	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		calendar = Calendar.getInstance();

		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Must come before the findViewById calls, which look up children of the inflated layout.
		inflater.inflate(R.layout.time_picker, this, true);

		hourPicker = (NumberPicker) this.findViewById(R.id.time_hours);
		minutePicker = (NumberPicker) this.findViewById(R.id.time_minutes);
		amPmSwitcher = (TextSwitcher) this.findViewById(R.id.time_switcher);
		
		minutePicker.setMinValue(0);
		minutePicker.setMaxValue(59);
		
		minutePicker.setFormatter(NumberPicker.FORMATTER);
		hourPicker.setFormatter(NumberPicker.FORMATTER);

		is24Hour = DateFormat.is24HourFormat(context);

		amPmSwitcher.setOnClickListener(this);

		minutePicker
				.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
					@Override
					public void onValueChange(NumberPicker picker,
							int oldVal, int newVal) {
						calendar.set(Calendar.MINUTE, newVal);
					}
				});

		hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
					@Override
					public void onValueChange(NumberPicker picker,
							int oldVal, int newVal) {
						calendar.set(Calendar.HOUR, newVal);
					}
				});

		updateDisplay();
	}

	private void updateDisplay() {
		System.out.println(calendar.getTime());
		// Each mode resets the hour bounds and rereads the hour from the calendar field that suits
		// that range.
		if (is24Hour) {
			hourPicker.setMinValue(0);
			hourPicker.setMaxValue(23);
			hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
			amPmSwitcher.setVisibility(GONE);
		} else {
			hourPicker.setMinValue(1);
			hourPicker.setMaxValue(12);
			hourPicker.setValue(calendar.get(Calendar.HOUR));
			if (calendar.get(Calendar.AM_PM) == Calendar.PM) {
				is12HourAm = false;
				amPmSwitcher.setText("");
			} else {
				is12HourAm = true;
				amPmSwitcher.setText("");
			}
			amPmSwitcher.setVisibility(VISIBLE);
		}

		minutePicker.setValue(calendar.get(Calendar.MINUTE));
	}

	public boolean is24Hour() {
		return this.is24Hour;
	}

	public void setIs24Hour(boolean is24Hour) {
		this.is24Hour = is24Hour;
		updateDisplay();
	}

	/**
	 * Values are joined as plain ints, so minutes are not padded, e.g. hour 9 and minute 5 give
	 * 9:5.
	 */
	public String getTime() {
		return !is24Hour ? ((hourPicker.getValue() + ":")
				+ minutePicker.getValue() + (" ") + (is12HourAm == true ? ""
				: "")) : hourPicker.getValue() + ":" + minutePicker.getValue();

	}

	public int getHourOfDay() {
		// In 12-hour mode 12 becomes 0 before the PM offset, e.g. 12 AM gives 0, 12 PM gives 12
		// and 3 PM gives 15.
		return !is24Hour ? (hourPicker.getValue() % 12 + (is12HourAm ? 0 : 12))
				: hourPicker.getValue();
	}

	public int getHour() {
		return hourPicker.getValue();
	}

	public int getMinute() {
		// Reads the calendar that the minute listener updates, while getHour reads the picker
		// itself.
		return calendar.get(Calendar.MINUTE);
	}

	public void setCalendar(Calendar time) {
		// Copies only hour of day and minute; the date fields of the internal calendar stay as
		// they were.
		calendar.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
		calendar.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
		updateDisplay();
	}

	/**
	 * 改变上午下午的设置
	 */
	@Override
	public void onClick(View v) {
		// The hour picker's value is not touched; only the flag used by getTime and getHourOfDay
		// and the calendar's HOUR field change.
		is12HourAm = !is12HourAm;
		if (is12HourAm) {
			calendar.roll(Calendar.HOUR, -12);
			amPmSwitcher.setText("");
		} else {
			calendar.roll(Calendar.HOUR, 12);
			amPmSwitcher.setText("");
		}
	}
}
