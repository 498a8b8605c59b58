/*
 * Binds the views of DeviceRunningInfoActivity's layout to its fields and sends clicks on six of
 * them to the activity's onViewClick. The constructor looks up each view under source by resource
 * id and writes it into the target's field. The six clickable views are also kept in this object's
 * fields so their listeners can be detached later. unbind reverses this: it nulls the target's
 * fields, removes the listeners and drops the target, and it may be called only once.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.github.mikephil.charting.charts.LineChart;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class DeviceRunningInfoActivity_ViewBinding<T extends DeviceRunningInfoActivity> implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and a later unbind call detects that
   * null and throws.
   */
  protected T target;

  /**
   * This and the five fields below keep the clickable views so that unbind can remove their
   * listeners. Views without a click handler need no such field.
   */
  private View typeView;

  private View timeView;

  private View startTimeView;

  private View endTimeView;

  private View faultMoreView;

  private View alarmMoreView;

  /**
   * Every lookup is required: if the layout under source has no view with that id, ButterKnife
   * throws, and the quoted text names the field and method in the message. Clickable views are
   * first fetched as plain View and then cast, so the same View object is both stored and given a
   * listener.
   */
  public DeviceRunningInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    view = Utils.findRequiredView(source, R.id.type_textview, "field 'mTypeBtn' and method 'onViewClick'");
    target.mTypeBtn = Utils.castView(view, R.id.type_textview, "field 'mTypeBtn'", QMUIRoundButton.class);
    typeView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap reaches onViewClick once. All six views share that
    // handler, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_textview, "field 'mTimeBtn' and method 'onViewClick'");
    target.mTimeBtn = Utils.castView(view, R.id.time_textview, "field 'mTimeBtn'", QMUIRoundButton.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mDataLineChart = Utils.findRequiredViewAsType(source, R.id.data_line_chart, "field 'mDataLineChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.start_time_textview, "field 'mStartTimeTV' and method 'onViewClick'");
    target.mStartTimeTV = Utils.castView(view, R.id.start_time_textview, "field 'mStartTimeTV'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_textview, "field 'mEndTimeTV' and method 'onViewClick'");
    target.mEndTimeTV = Utils.castView(view, R.id.end_time_textview, "field 'mEndTimeTV'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", RelativeLayout.class);
    target.mDataRL = Utils.findRequiredViewAsType(source, R.id.data_refresh_layout, "field 'mDataRL'", SwipeRefreshLayout.class);
    target.mFaultInformationLayout = Utils.findRequiredViewAsType(source, R.id.fault_information_layout, "field 'mFaultInformationLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fault_more_textview, "field 'mFaultMoreTV' and method 'onViewClick'");
    target.mFaultMoreTV = Utils.castView(view, R.id.fault_more_textview, "field 'mFaultMoreTV'", TextView.class);
    faultMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mFaultsLayout = Utils.findRequiredViewAsType(source, R.id.faults_layout, "field 'mFaultsLayout'", LinearLayout.class);
    target.mAlarmInformationLayout = Utils.findRequiredViewAsType(source, R.id.alarm_information_layout, "field 'mAlarmInformationLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.alarm_more_textview, "field 'mAlarmMoreTV' and method 'onViewClick'");
    target.mAlarmMoreTV = Utils.castView(view, R.id.alarm_more_textview, "field 'mAlarmMoreTV'", TextView.class);
    alarmMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mAlarmsLayout = Utils.findRequiredViewAsType(source, R.id.alarms_layout, "field 'mAlarmsLayout'", LinearLayout.class);
    target.mDateTV = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'mDateTV'", TextView.class);
  }

  /**
   * Each anonymous listener holds target, so removing the listeners and nulling the fields frees
   * the activity's views. A second call finds target null and throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbar = null;
    target.mTypeBtn = null;
    target.mTimeBtn = null;
    target.mDataLineChart = null;
    target.mStartTimeTV = null;
    target.mEndTimeTV = null;
    target.mTabLayout = null;
    target.mDataRL = null;
    target.mFaultInformationLayout = null;
    target.mFaultMoreTV = null;
    target.mFaultsLayout = null;
    target.mAlarmInformationLayout = null;
    target.mAlarmMoreTV = null;
    target.mAlarmsLayout = null;
    target.mDateTV = null;

    typeView.setOnClickListener(null);
    typeView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    faultMoreView.setOnClickListener(null);
    faultMoreView = null;
    alarmMoreView.setOnClickListener(null);
    alarmMoreView = null;
    // Cleared last, so the null check at the top of unbind fires on any later call.
    this.target = null;
  }
}
