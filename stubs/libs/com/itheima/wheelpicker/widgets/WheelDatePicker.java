/* Stand-in for WheelPicker 1.x WheelDatePicker (com.itheima.wheelpicker, not served here): year, month and day wheels side by side. */
package com.itheima.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.itheima.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Three wheels for year (1000 to 3000), month (1 to 12) and day (1 to the month's length),
 * starting at today's date. The day wheel follows the chosen year and month.
 */
public class WheelDatePicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {

    private static final int MIN_YEAR = 1000;
    private static final int MAX_YEAR = 3000;

    private final WheelPicker yearPicker;
    private final WheelPicker monthPicker;
    private final WheelPicker dayPicker;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = new WheelPicker(context);
        monthPicker = new WheelPicker(context);
        dayPicker = new WheelPicker(context);
        List<Integer> years = new ArrayList<>();
        for (int y = MIN_YEAR; y <= MAX_YEAR; y++) {
            years.add(y);
        }
        List<Integer> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(m);
        }
        yearPicker.setData(years);
        monthPicker.setData(months);
        for (WheelPicker picker : new WheelPicker[]{yearPicker, monthPicker, dayPicker}) {
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            picker.setOnItemSelectedListener(this);
        }
        Calendar today = Calendar.getInstance();
        yearPicker.setSelectedItemPosition(today.get(Calendar.YEAR) - MIN_YEAR);
        monthPicker.setSelectedItemPosition(today.get(Calendar.MONTH));
        updateDays();
        dayPicker.setSelectedItemPosition(today.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(getCurrentYear(), getCurrentMonth() - 1, 1);
        int length = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = dayPicker.getCurrentItemPosition();
        if (dayPicker.getData().size() != length) {
            List<Integer> days = new ArrayList<>();
            for (int d = 1; d <= length; d++) {
                days.add(d);
            }
            dayPicker.setData(days);
            dayPicker.setSelectedItemPosition(Math.min(day, length - 1));
        }
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker != dayPicker) {
            updateDays();
        }
    }

    /** Sets the visible row count of all three wheels. */
    public void setVisibleItemCount(int count) {
        yearPicker.setVisibleItemCount(count);
        monthPicker.setVisibleItemCount(count);
        dayPicker.setVisibleItemCount(count);
    }

    /** Sets the fade effect of all three wheels. */
    public void setAtmospheric(boolean atmospheric) {
        yearPicker.setAtmospheric(atmospheric);
        monthPicker.setAtmospheric(atmospheric);
        dayPicker.setAtmospheric(atmospheric);
    }

    /** Sets the text colour of all three wheels. */
    public void setItemTextColor(int color) {
        yearPicker.setItemTextColor(color);
        monthPicker.setItemTextColor(color);
        dayPicker.setItemTextColor(color);
    }

    /** Sets whether all three wheels wrap round. */
    public void setCyclic(boolean cyclic) {
        yearPicker.setCyclic(cyclic);
        monthPicker.setCyclic(cyclic);
        dayPicker.setCyclic(cyclic);
    }

    /** Selects the year (kept within 1000 to 3000). */
    public void setSelectedYear(int year) {
        yearPicker.setSelectedItemPosition(year - MIN_YEAR);
        updateDays();
    }

    /** Selects the month, 1 to 12. */
    public void setSelectedMonth(int month) {
        monthPicker.setSelectedItemPosition(month - 1);
        updateDays();
    }

    /** Selects the day of the month, from 1. */
    public void setSelectedDay(int day) {
        dayPicker.setSelectedItemPosition(day - 1);
    }

    /** Returns the chosen year. */
    public int getCurrentYear() {
        return MIN_YEAR + yearPicker.getCurrentItemPosition();
    }

    /** Returns the chosen month, 1 to 12. */
    public int getCurrentMonth() {
        return 1 + monthPicker.getCurrentItemPosition();
    }

    /** Returns the chosen day of the month, from 1. */
    public int getCurrentDay() {
        return 1 + dayPicker.getCurrentItemPosition();
    }
}
