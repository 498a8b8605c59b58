/*
 * Binds MyDailyActivity's four view fields to views found by id in the source hierarchy, each
 * required and cast to the field's type. No click listeners are attached, so unbind only nulls
 * those fields and the target. A second call to unbind throws because the target is already gone.
 */
package com.fenvorio.powercloud.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.custom.customerview.GroupRecyclerView;
import com.haibin.calendarview.CalendarView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MyDailyActivity_ViewBinding<T extends MyDailyActivity> implements Unbinder {
  protected T target;

  public MyDailyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail with the quoted field name.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mDailyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mDailyRecyclerView'", GroupRecyclerView.class);
    target.mDateTV = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'mDateTV'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mCalendarView = null;
    target.mDailyRecyclerView = null;
    target.mDateTV = null;

    this.target = null;
  }
}
