/*
 * Lets the user pick a date plus an hour, minute and second on wheel pickers, and returns them to
 * the caller as two strings. onCreate binds the views, then sets a title chosen by the "time_type"
 * extra and the confirm handler. initData then builds zero-padded hour and minute lists, feeds
 * them to the wheels and preselects the time given in "default_time". The confirm handler reads
 * hourItems and minuteItems, so it depends on initData having filled them.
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

/**
 * 操作时间
 */
public class OperationTimeActivity extends AppCompatActivity {

    private String defaultTime = "";
    /**
     * Holds the labels "00" to "23", so a wheel position equals the hour it shows.
     */
    private List<String> hourItems;
    /**
     * Holds the labels "00" to "59" and is shared by the minute and second wheels.
     */
    private List<String> minuteItems;
    private final int defaultIndex = -1;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_time);
        ButterKnife.bind(this);
        initTopBar();
        initData();
    }

    private void initTopBar() {
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));

        // This is the default title. It is replaced when time_type is 1 or 2; any other value, or
        // a missing extra, keeps it.
        mTopbar.setTitle(getResources().getString(R.string.label_operation_operation_time_text));
        if (getIntent().getIntExtra("time_type", -1) == 1) {
            mTopbar.setTitle(getResources().getString(R.string.label_operation_unfinished_worklist_start_time_text));
        } else if (getIntent().getIntExtra("time_type", -1) == 2) {
            mTopbar.setTitle(getResources().getString(R.string.label_operation_unfinished_worklist_end_time_text));
        }


        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Button commitButton = mTopbar.addRightTextButton(R.string.label_define_text, R.id.topbar_right_submit);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();

                // The date parts are joined with hyphens exactly as the picker returns them; no
                // padding is added here.
                String selectedDate = mDatePicker.getCurrentYear() + "-" + mDatePicker.getCurrentMonth() + "-" + mDatePicker.getCurrentDay();
                // Each wheel position indexes its label list, so positions 9, 5 and 30 give
                // "09:05:30". The second wheel reuses minuteItems because both ranges are 0 to 59.
                String selectedTime = hourItems.get(mHourPicker.getCurrentItemPosition()) + ":" + minuteItems.get(mMinPicker.getCurrentItemPosition()) + ":" + minuteItems.get(mSecPicker.getCurrentItemPosition());
                intent.putExtra("selected_date", selectedDate);
                intent.putExtra("selected_time", selectedTime);
                setResult(1, intent);

                finish();
            }
        });
        commitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        commitButton.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));
    }

    private void initData() {
        defaultTime = getIntent().getStringExtra("default_time");

        // Expects "default_time" to be present as three colon-separated integers such as
        // "14:07:45". Each part becomes a wheel position directly, so it must fall inside that
        // list's range.
        String[] defaultTimes = defaultTime.split(":");


        hourItems = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Values below 10 get a leading zero so every label has two digits; for example, 7
            // becomes "07".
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

        mHourPicker.setVisibleItemCount(3);
        mHourPicker.setAtmospheric(true);
        mHourPicker.setItemTextColor(getResources().getColor(android.R.color.white));
        // Cyclic wheels wrap around, so scrolling past "23" continues at "00".
        mHourPicker.setCyclic(true);
        mHourPicker.setData(hourItems);
        // Preselection must come after setData because the position indexes the new list; "14"
        // parses to 14 and selects the label "14".
        mHourPicker.setSelectedItemPosition(Integer.valueOf(defaultTimes[0]));

        mMinPicker.setVisibleItemCount(3);
        mMinPicker.setAtmospheric(true);
        mMinPicker.setItemTextColor(getResources().getColor(android.R.color.white));
        mMinPicker.setCyclic(true);
        mMinPicker.setData(minuteItems);
        mMinPicker.setSelectedItemPosition(Integer.valueOf(defaultTimes[1]));

        mSecPicker.setVisibleItemCount(3);
        mSecPicker.setAtmospheric(true);
        mSecPicker.setItemTextColor(getResources().getColor(android.R.color.white));
        mSecPicker.setCyclic(true);
        mSecPicker.setData(minuteItems);
        mSecPicker.setSelectedItemPosition(Integer.valueOf(defaultTimes[2]));

    }
}
