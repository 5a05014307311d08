/*
 * Shows a date dialog when a bound view is clicked and writes the chosen date back into the text
 * view as yyyy-MM-dd. The dialog opens on the date already shown, or on tomorrow if the text does
 * not parse. Earlier dates are blocked by a minimum of tomorrow at midnight. Clicking calls show,
 * and the dialog then calls back onDateSet on this object.
 */
package com.norvinix.carmaster.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择：点击绑定的控件弹出日期对话框，选中的日期以 yyyy-MM-dd 写回文本控件（最早为明天）。
 */
public class DatePickerHelper implements DatePickerDialog.OnDateSetListener {

	private final TextView dateText;
	/**
	 * One formatter both parses the current text and formats the chosen date, so the two sides
	 * always agree on the pattern.
	 */
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

	public DatePickerHelper(TextView dateText) {
		this.dateText = dateText;
	}

	/** 点击 view 时弹出日期选择框 */
	public void bind(final Activity activity, View view) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(activity);
			}
		});
	}

	void show(Activity activity) {
		Calendar cal = Calendar.getInstance();
		// 以当前显示的日期为初始值
		try {
			Date shown = format.parse(dateText.getText().toString().trim());
			cal.setTime(shown);
		} catch (ParseException e) {
			// Empty or unparsable text opens the dialog one day after now.
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		// Calendar months are zero-based, matching the month argument the dialog expects.
		DatePickerDialog dialog = new DatePickerDialog(activity, this,
				cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		// 只能预约明天及以后的日期
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		// Zeroing the time fields sets the minimum to the start of tomorrow, so every time of day
		// tomorrow stays selectable.
		tomorrow.set(Calendar.HOUR_OF_DAY, 0);
		tomorrow.set(Calendar.MINUTE, 0);
		tomorrow.set(Calendar.SECOND, 0);
		tomorrow.set(Calendar.MILLISECOND, 0);
		dialog.getDatePicker().setMinDate(tomorrow.getTimeInMillis());
		dialog.show();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		Calendar cal = Calendar.getInstance();
		// The dialog's month is zero-based like Calendar's, so it passes straight through; month 0
		// with day 5 formats as ...-01-05.
		cal.set(year, month, dayOfMonth);
		dateText.setText(format.format(cal.getTime()));
	}
}
