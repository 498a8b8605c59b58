/*
 * Lets the user pick a date and an hour-minute-second time on wheel pickers and hands the choice
 * back to the activity that started it. onCreate binds the views, then sets up the top bar and the
 * pickers. The time wheels start at the values in the "default_time" extra. The top bar's submit
 * button reads all four pickers, builds a date string and a zero-padded time string, and returns
 * both with result code 1. The back button finishes without setting a result.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.powercloud.R;
import com.itheima.wheelpicker.WheelPicker;
import com.itheima.wheelpicker.widgets.WheelDatePicker;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class FaultTimeActivity extends AppCompatActivity {

	@BindView(R.id.topbar)
	QMUITopBar mTopbar;
	@BindView(R.id.date_picker)
	WheelDatePicker mDatePicker;
	@BindView(R.id.hour_picker)
	WheelPicker mHourPicker;
	@BindView(R.id.min_picker)
	WheelPicker mMinPicker;
	@BindView(R.id.sec_picker)
	WheelPicker mSecPicker;
	/**
	 * Holds the raw "default_time" extra. Splitting it on colons gives parts 0, 1 and 2, which set
	 * the starting hour, minute and second.
	 */
	private String defaultTime = "";
	private String dateText = "";
	private String timeText = "";
	/**
	 * Labels "00" to "23". Each label's index equals its hour, so a wheel position maps straight
	 * to its label on submit.
	 */
	private List<String> hourItems;
	/**
	 * Labels "00" to "59", shared by the minute wheel and the second wheel.
	 */
	private List<String> minuteItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fault_time);
		ButterKnife.bind(this);

		initTopBar();
		initPickers();
	}


	/**
	 * Expects the extra as three colon-separated integers, each a valid position in its label
	 * list. For example, "08:30:05" selects positions 8, 30 and 5.
	 */
	private void initPickers() {
		defaultTime = getIntent().getStringExtra("default_time");
		String[] times = defaultTime.split(":");
		hourItems = new ArrayList<>();
		for (int i = 0; i < 24; i++) {
			// Pads single digits so that every label is two characters long, for example 7 becomes
			// "07".
			if (i < 10) {
				hourItems.add("0" + i);
			} else {
				hourItems.add(String.valueOf(i));
			}
		}
		minuteItems = new ArrayList<>();
		for (int i = 0; i < 60; i++) {
			if (i < 10) {
				minuteItems.add("0" + i);
			} else {
				minuteItems.add(String.valueOf(i));
			}
		}
		mDatePicker.setVisibleItemCount(3);
		mDatePicker.setAtmospheric(true);
		mDatePicker.setItemTextColor(getResources().getColor(android.R.color.white));
		mDatePicker.setCyclic(true);
		//指定小时默认值为传入时间的小时
		mHourPicker.setVisibleItemCount(3);
		mHourPicker.setAtmospheric(true);
		mHourPicker.setItemTextColor(getResources().getColor(android.R.color.white));
		mHourPicker.setData(hourItems);
		mHourPicker.setCyclic(true);
		// Integer.valueOf("08") gives 8, so a leading zero in the extra still lands on the "08"
		// label.
		mHourPicker.setSelectedItemPosition(Integer.valueOf(times[0]));
		//指定分钟默认值为传入时间的分钟
		mMinPicker.setVisibleItemCount(3);
		mMinPicker.setAtmospheric(true);
		mMinPicker.setItemTextColor(getResources().getColor(android.R.color.white));
		mMinPicker.setData(minuteItems);
		mMinPicker.setCyclic(true);
		mMinPicker.setSelectedItemPosition(Integer.valueOf(times[1]));
		//指定秒默认值为传入时间的秒
		mSecPicker.setVisibleItemCount(3);
		mSecPicker.setAtmospheric(true);
		mSecPicker.setItemTextColor(getResources().getColor(android.R.color.white));
		// The seconds wheel reuses the minute labels because both run from 0 to 59.
		mSecPicker.setData(minuteItems);
		mSecPicker.setCyclic(true);
		mSecPicker.setSelectedItemPosition(Integer.valueOf(times[2]));
	}

	private void initTopBar() {
		mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
		mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes without calling setResult, so the caller receives no extras.
				FaultTimeActivity.this.finish();
			}
		});
		mTopbar.setTitle(getResources().getString(R.string.label_operation_device_fault_time_text));
		Button mSubmitButton = mTopbar.addRightTextButton(R.string.label_define_text, R.id.topbar_right_submit);
		mSubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Joins the date parts with hyphens exactly as the picker reports them; no padding
				// is added here.
				String dateText = mDatePicker.getCurrentYear() + "-" + mDatePicker.getCurrentMonth() + "-" + mDatePicker.getCurrentDay();
				// Time parts come from the label lists, so wheel positions 9, 5 and 3 yield
				// "09:05:03".
				String timeText = hourItems.get(mHourPicker.getCurrentItemPosition()) +":" +
						minuteItems.get(mMinPicker.getCurrentItemPosition()) + ":" +
						minuteItems.get(mSecPicker.getCurrentItemPosition());
				Intent returnIntent = new Intent();
				returnIntent.putExtra("selected_date",dateText);
				returnIntent.putExtra("selected_time",timeText);
				// Result code 1 with the "selected_date" and "selected_time" extras is what the
				// caller receives for a confirmed pick.
				setResult(1,returnIntent);
				FaultTimeActivity.this.finish();
			}
		});
		// The size is set in raw pixels because getDimensionPixelSize has already converted the
		// dimension to pixels.
		mSubmitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
		mSubmitButton.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));
	}
}
