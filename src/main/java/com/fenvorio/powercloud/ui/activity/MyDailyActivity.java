/*
 * Shows a daily-report screen with a calendar and a list of three editable text sections. The
 * calendar's selected date is mirrored into a date label. initData builds the ordered section
 * titles and a map from each title to its note text, then styles the calendar. It then hands both
 * collections to an editable adapter whose change callback writes edits back into the map, so the
 * map keeps the latest text for each title. The top bar is set up separately with a title and a
 * back button that closes the screen.
 */
package com.fenvorio.powercloud.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.ArticleAdapter;
import com.fenvorio.powercloud.custom.customerview.GroupItemDecoration;
import com.fenvorio.powercloud.custom.customerview.GroupRecyclerView;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.MyDailyPresenter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDailyActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    /**
     * Delegates to newPresenter, so overriding newPresenter changes which presenter this screen
     * gets.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_daily;
    }

    protected MyDailyPresenter newPresenter() {
        return new MyDailyPresenter(this);
    }

    @Override
    protected void initData() {
        // The insertion order here is the order the three sections appear in the list.
        items = new ArrayList<>();
        items.add(getString(R.string.label_done_work_for_today_text));
        items.add(getString(R.string.label_do_not_done_work_for_today_text));
        items.add(getString(R.string.label_note_text));

        // Notes are keyed by the same localized title strings that the adapter reports back. If
        // two of these strings were ever equal, the list would show two sections but the map would
        // hold a single shared entry. Each note starts as an empty string, not null.
        notes = new HashMap<>();
        notes.put(getString(R.string.label_done_work_for_today_text), "");
        notes.put(getString(R.string.label_do_not_done_work_for_today_text), "");
        notes.put(getString(R.string.label_note_text), "");

        mCalendarView.setBackground(getResources().getColor(R.color.theme_color_light),
                getResources().getColor(R.color.theme_color_light),
                getResources().getColor(R.color.theme_color_light));
        mCalendarView.setWeeColor(getResources().getColor(R.color.theme_color_light),
                getResources().getColor(R.color.hint_text_color));
        // Month and day are not zero-padded, so month 3 and day 7 show as "3" and "7".
        mDateTV.setText(mCalendarView.getCurYear() + "-" + mCalendarView.getCurMonth() + "-" + mCalendarView.getCurDay());
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            // A selection outside the calendar's range is ignored, and the label keeps the last
            // date.
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean b) {
                // The boolean argument is not used, so every selection event rewrites the label
                // the same way.
                mDateTV.setText(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
            }
        });

        mCalendarView.setTextColor(getResources().getColor(R.color.theme_color_blue),
                getResources().getColor(android.R.color.white),
                getResources().getColor(R.color.hint_color_light),
                getResources().getColor(android.R.color.white),
                getResources().getColor(R.color.hint_color_light));
        mCalendarView.setSelectedColor(getResources().getColor(R.color.theme_color_blue),
                getResources().getColor(android.R.color.white),
                getResources().getColor(android.R.color.white));

        adapter = new ArticleAdapter(this, items, notes);
        adapter.setEditable(true);
        // Keep the entered text for each section
        adapter.setOnContentChangeListener(new ArticleAdapter.OnContentChangeListener() {
            @Override
            public void onContentChanged(String title, String note) {
                // put replaces the previous text for that title, so only the newest edit per
                // section is kept.
                notes.put(title, note);
            }
        });
        // The item decoration is added before the adapter is attached, so it applies from the
        // first layout pass.
        mDailyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDailyRecyclerView.addItemDecoration(new GroupItemDecoration(this));
        mDailyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDailyRecyclerView.setAdapter(adapter);
        mDailyRecyclerView.notifyDataSetChanged();
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_operation_my_daily_text));
        // The back button only finishes the activity; notes held in the map are not saved here.
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.recyclerView)
    GroupRecyclerView mDailyRecyclerView;
    @BindView(R.id.date_textview)
    TextView mDateTV;

    /**
     * Section titles in display order; shared with the adapter, which receives this same list.
     */
    private List<String> items;
    /**
     * Map from section title to its current note text, updated by the adapter callback.
     */
    private Map<String, String> notes;

    private ArticleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so it can only find these views if the layout has
        // been set by then.
        ButterKnife.bind(this);
    }

}
