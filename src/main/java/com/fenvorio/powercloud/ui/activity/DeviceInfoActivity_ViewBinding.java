/*
 * Binds the views of a device detail layout to fields of a DeviceInfoActivity and sends taps on
 * eight of them to the activity's single onViewClick method. The constructor finds each view by
 * resource id under the given source view, casts it to the field's declared type and assigns it on
 * the target. The eight clickable views are also kept in private fields so unbind can detach their
 * listeners. Build one binder after the layout is inflated and call unbind once when the views are
 * no longer needed; a second unbind throws.
 */
package com.fenvorio.powercloud.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorio.powercloud.R;
import com.github.mikephil.charting.charts.LineChart;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binds to DeviceInfoActivity or a subclass through the type parameter and writes straight into
 * the target's fields, so those fields must not be private. Implementing ButterKnife's Unbinder
 * lets the activity hold this object and release everything with one unbind call.
 */
public class DeviceInfoActivity_ViewBinding<T extends DeviceInfoActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind. A null value marks the bindings as cleared, and
   * unbind checks for it.
   */
  protected T target;

  /**
   * This and the next seven fields keep their own references to the clickable views. unbind nulls
   * the target's fields before it removes the listeners, so it needs these copies to reach the
   * views.
   */
  private View userNameView;

  private View lifecycleMoreView;

  private View otherMoreView;

  private View alarmMoreView;

  private View recorderMoreView;

  private View faultMoreView;

  /**
   * Holds a whole RelativeLayout container rather than a text view, so a tap anywhere inside that
   * container fires the handler.
   */
  private View deviceInfoView;

  private View checkDetailView;

  /**
   * source is the root that each id is searched under. The Utils lookups throw
   * IllegalStateException when an id is missing or the view is not the expected type, and the
   * quoted string names the field in that message. The lookups run in order, so a failure part-way
   * leaves the fields assigned before it already set on the target.
   */
  public DeviceInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up once as a plain View and that same
    // reference is cast for the target field, stored in a private field and given a listener.
    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.mDeviceTypeTV = Utils.findRequiredViewAsType(source, R.id.device_type_textview, "field 'mDeviceTypeTV'", TextView.class);
    target.DeviceNumTV = Utils.findRequiredViewAsType(source, R.id.device_num_textview, "field 'DeviceNumTV'", TextView.class);
    // The description names both the field and the method, because a missing view would break the
    // field binding and the click binding together.
    view = Utils.findRequiredView(source, R.id.user_name_textview, "field 'mUserNameTV' and method 'onViewClick'");
    target.mUserNameTV = Utils.castView(view, R.id.user_name_textview, "field 'mUserNameTV'", TextView.class);
    userNameView = view;
    // ButterKnife's DebouncingOnClickListener uses one enabled flag shared by all such listeners
    // and turns it back on by posting to the main thread. A second tap on any of these views
    // before that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same onViewClick with the tapped view, so the activity must
        // tell them apart by the view's id. The listener captures target, which keeps a reference
        // to the activity until the listener is removed.
        target.onViewClick(v);
      }
    });
    target.mContactNumTV = Utils.findRequiredViewAsType(source, R.id.contact_num_textview, "field 'mContactNumTV'", TextView.class);
    // Bound as a QMUIRoundButton even though the field name ends in TV. The layout element with
    // this id must be that class or a subclass, or the cast throws.
    target.mDeviceStateTV = Utils.findRequiredViewAsType(source, R.id.device_state_textview, "field 'mDeviceStateTV'", QMUIRoundButton.class);
    target.mDevicePowerTV = Utils.findRequiredViewAsType(source, R.id.device_power_textview, "field 'mDevicePowerTV'", TextView.class);
    target.mDeviceFrequencyTV = Utils.findRequiredViewAsType(source, R.id.device_frequency_textview, "field 'mDeviceFrequencyTV'", TextView.class);
    target.mDeviceVoltageTV = Utils.findRequiredViewAsType(source, R.id.device_voltage_textview, "field 'mDeviceVoltageTV'", TextView.class);
    target.mDeviceCurrentTV = Utils.findRequiredViewAsType(source, R.id.device_current_textview, "field 'mDeviceCurrentTV'", TextView.class);
    target.mNegativePressureTV = Utils.findRequiredViewAsType(source, R.id.negative_pressure_textview, "field 'mNegativePressureTV'", TextView.class);
    target.mPressureDifferenceTV = Utils.findRequiredViewAsType(source, R.id.pressure_difference_textview, "field 'mPressureDifferenceTV'", TextView.class);
    target.mTemperatureTV = Utils.findRequiredViewAsType(source, R.id.device_temperature_textview, "field 'mTemperatureTV'", TextView.class);
    target.mHumidityTV = Utils.findRequiredViewAsType(source, R.id.device_humidity_textview, "field 'mHumidityTV'", TextView.class);
    target.mDevicePartLayout = Utils.findRequiredViewAsType(source, R.id.device_part_layout, "field 'mDevicePartLayout'", FrameLayout.class);
    // The line chart comes from the MPAndroidChart library. If the layout uses a different chart
    // class under this id, the typed lookup fails.
    target.mDailyLineChart = Utils.findRequiredViewAsType(source, R.id.daily_line_chart, "field 'mDailyLineChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.lifecycle_more_textview, "field 'mLifecycleMoreTV' and method 'onViewClick'");
    target.mLifecycleMoreTV = Utils.castView(view, R.id.lifecycle_more_textview, "field 'mLifecycleMoreTV'", TextView.class);
    lifecycleMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mBeginYearTV = Utils.findRequiredViewAsType(source, R.id.begin_year_textview, "field 'mBeginYearTV'", TextView.class);
    target.mOneDateTV = Utils.findRequiredViewAsType(source, R.id.one_date_textview, "field 'mOneDateTV'", TextView.class);
    target.mOneTimeTV = Utils.findRequiredViewAsType(source, R.id.one_time_textview, "field 'mOneTimeTV'", TextView.class);
    target.mOneTitleTV = Utils.findRequiredViewAsType(source, R.id.one_title_textview, "field 'mOneTitleTV'", TextView.class);
    target.mOneDifferenceTV = Utils.findRequiredViewAsType(source, R.id.one_difference_textview, "field 'mOneDifferenceTV'", TextView.class);
    target.mTwoDifferenceTV = Utils.findRequiredViewAsType(source, R.id.two_difference_textview, "field 'mTwoDifferenceTV'", TextView.class);
    target.mTwoDateTV = Utils.findRequiredViewAsType(source, R.id.two_date_textview, "field 'mTwoDateTV'", TextView.class);
    target.mTwoTimeTV = Utils.findRequiredViewAsType(source, R.id.two_time_textview, "field 'mTwoTimeTV'", TextView.class);
    target.mTwoTitleTV = Utils.findRequiredViewAsType(source, R.id.two_title_textview, "field 'mTwoTitleTV'", TextView.class);
    target.mThreeDifferenceTV = Utils.findRequiredViewAsType(source, R.id.three_difference_textview, "field 'mThreeDifferenceTV'", TextView.class);
    target.mThreeDateTV = Utils.findRequiredViewAsType(source, R.id.three_date_textview, "field 'mThreeDateTV'", TextView.class);
    target.mThreeTimeTV = Utils.findRequiredViewAsType(source, R.id.three_time_textview, "field 'mThreeTimeTV'", TextView.class);
    target.mThreeTitleTV = Utils.findRequiredViewAsType(source, R.id.three_title_textview, "field 'mThreeTitleTV'", TextView.class);
    // The only ImageView bound here. Every other field in this group is a TextView.
    target.mThreeLineDown = Utils.findRequiredViewAsType(source, R.id.three_line_down, "field 'mThreeLineDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.other_more_textview, "field 'mOtherMoreTV' and method 'onViewClick'");
    target.mOtherMoreTV = Utils.castView(view, R.id.other_more_textview, "field 'mOtherMoreTV'", TextView.class);
    otherMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mOtherTitleTV = Utils.findRequiredViewAsType(source, R.id.other_title_textview, "field 'mOtherTitleTV'", TextView.class);
    target.mOtherContentTV = Utils.findRequiredViewAsType(source, R.id.other_content_textview, "field 'mOtherContentTV'", TextView.class);
    target.mDeviceStartDateTV = Utils.findRequiredViewAsType(source, R.id.device_start_date_textview, "field 'mDeviceStartDateTV'", TextView.class);
    target.mDeviceTraceTimesTV = Utils.findRequiredViewAsType(source, R.id.device_trace_times_textview, "field 'mDeviceTraceTimesTV'", TextView.class);
    target.mDeviceRunTimeTV = Utils.findRequiredViewAsType(source, R.id.device_run_time_textview, "field 'mDeviceRunTimeTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alarm_more_textview, "field 'mAlarmMoreTV' and method 'onViewClick'");
    target.mAlarmMoreTV = Utils.castView(view, R.id.alarm_more_textview, "field 'mAlarmMoreTV'", TextView.class);
    alarmMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This LinearLayout is bound separately from the two RelativeLayout rows inside it, so the
    // activity can reach the container and each row on its own.
    target.mAlarmInformationLayout = Utils.findRequiredViewAsType(source, R.id.alarm_information_layout, "field 'mAlarmInformationLayout'", LinearLayout.class);
    target.mOneAlarmContentTV = Utils.findRequiredViewAsType(source, R.id.one_alarm_content_textview, "field 'mOneAlarmContentTV'", TextView.class);
    target.mOneAlarmTimeTV = Utils.findRequiredViewAsType(source, R.id.one_alarm_time_textview, "field 'mOneAlarmTimeTV'", TextView.class);
    target.mOneAlarmInformationLayout = Utils.findRequiredViewAsType(source, R.id.one_alarm_information_layout, "field 'mOneAlarmInformationLayout'", RelativeLayout.class);
    target.mTwoAlarmContentTV = Utils.findRequiredViewAsType(source, R.id.two_alarm_content_textview, "field 'mTwoAlarmContentTV'", TextView.class);
    target.mTwoAlarmTimeTV = Utils.findRequiredViewAsType(source, R.id.two_alarm_time_textview, "field 'mTwoAlarmTimeTV'", TextView.class);
    target.mTwoAlarmInformationLayout = Utils.findRequiredViewAsType(source, R.id.two_alarm_information_layout, "field 'mTwoAlarmInformationLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.recorder_more_textview, "field 'mRecorderMoreTV' and method 'onViewClick'");
    target.mRecorderMoreTV = Utils.castView(view, R.id.recorder_more_textview, "field 'mRecorderMoreTV'", TextView.class);
    recorderMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mWorklistNumTV = Utils.findRequiredViewAsType(source, R.id.worklist_num_textview, "field 'mWorklistNumTV'", TextView.class);
    target.mOperatorNameTV = Utils.findRequiredViewAsType(source, R.id.operator_name_textview, "field 'mOperatorNameTV'", TextView.class);
    target.mOperatorStateTV = Utils.findRequiredViewAsType(source, R.id.operator_state_textview, "field 'mOperatorStateTV'", TextView.class);
    target.mOperatorTimeTV = Utils.findRequiredViewAsType(source, R.id.operator_time_textview, "field 'mOperatorTimeTV'", TextView.class);
    target.mOperatorRecorderLayout = Utils.findRequiredViewAsType(source, R.id.operator_recorder_layout, "field 'mOperatorRecorderLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fault_more_textview, "field 'mFaultMoreTV' and method 'onViewClick'");
    target.mFaultMoreTV = Utils.castView(view, R.id.fault_more_textview, "field 'mFaultMoreTV'", TextView.class);
    faultMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mLatestFaultInformationLayout = Utils.findRequiredViewAsType(source, R.id.latest_fault_information_layout, "field 'mLatestFaultInformationLayout'", LinearLayout.class);
    target.mLatestFaultContentTV = Utils.findRequiredViewAsType(source, R.id.latest_fault_content_textview, "field 'mLatestFaultContentTV'", TextView.class);
    target.mFaultOperatorNameTV = Utils.findRequiredViewAsType(source, R.id.fault_operator_name_textview, "field 'mFaultOperatorNameTV'", TextView.class);
    target.mFaultTimeTV = Utils.findRequiredViewAsType(source, R.id.fault_time_textview, "field 'mFaultTimeTV'", TextView.class);
    // Two different SwipeRefreshLayout ids are bound, here and at content_refresh_layout. Together
    // with the ScrollView, all three must be in the same inflated layout at the same time, because
    // each lookup is required.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", SwipeRefreshLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ScrollView.class);
    target.mContentRL = Utils.findRequiredViewAsType(source, R.id.content_refresh_layout, "field 'mContentRL'", SwipeRefreshLayout.class);
    target.mLoadingTipTV = Utils.findRequiredViewAsType(source, R.id.loading_tip_textview, "field 'mLoadingTipTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_info_layout, "field 'mDeviceInfoLayout' and method 'onViewClick'");
    target.mDeviceInfoLayout = Utils.castView(view, R.id.device_info_layout, "field 'mDeviceInfoLayout'", RelativeLayout.class);
    deviceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Like the device state view, this is bound as a QMUIRoundButton even though its name ends in
    // TV. It is also the last of the eight clickable views.
    view = Utils.findRequiredView(source, R.id.check_detail_textview, "field 'mCheckDetailTV' and method 'onViewClick'");
    target.mCheckDetailTV = Utils.castView(view, R.id.check_detail_textview, "field 'mCheckDetailTV'", QMUIRoundButton.class);
    checkDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Releases the view references and click listeners that the constructor set up. It must run at
   * most once per binder.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field the constructor assigned is set back to null, so the activity no longer keeps the
    // view tree alive through these references. A field added to the constructor needs a matching
    // line here.
    target.mTopbar = null;
    target.mDeviceTypeTV = null;
    target.DeviceNumTV = null;
    target.mUserNameTV = null;
    target.mContactNumTV = null;
    target.mDeviceStateTV = null;
    target.mDevicePowerTV = null;
    target.mDeviceFrequencyTV = null;
    target.mDeviceVoltageTV = null;
    target.mDeviceCurrentTV = null;
    target.mNegativePressureTV = null;
    target.mPressureDifferenceTV = null;
    target.mTemperatureTV = null;
    target.mHumidityTV = null;
    target.mDevicePartLayout = null;
    target.mDailyLineChart = null;
    target.mLifecycleMoreTV = null;
    target.mBeginYearTV = null;
    target.mOneDateTV = null;
    target.mOneTimeTV = null;
    target.mOneTitleTV = null;
    target.mOneDifferenceTV = null;
    target.mTwoDifferenceTV = null;
    target.mTwoDateTV = null;
    target.mTwoTimeTV = null;
    target.mTwoTitleTV = null;
    target.mThreeDifferenceTV = null;
    target.mThreeDateTV = null;
    target.mThreeTimeTV = null;
    target.mThreeTitleTV = null;
    target.mThreeLineDown = null;
    target.mOtherMoreTV = null;
    target.mOtherTitleTV = null;
    target.mOtherContentTV = null;
    target.mDeviceStartDateTV = null;
    target.mDeviceTraceTimesTV = null;
    target.mDeviceRunTimeTV = null;
    target.mAlarmMoreTV = null;
    target.mAlarmInformationLayout = null;
    target.mOneAlarmContentTV = null;
    target.mOneAlarmTimeTV = null;
    target.mOneAlarmInformationLayout = null;
    target.mTwoAlarmContentTV = null;
    target.mTwoAlarmTimeTV = null;
    target.mTwoAlarmInformationLayout = null;
    target.mRecorderMoreTV = null;
    target.mWorklistNumTV = null;
    target.mOperatorNameTV = null;
    target.mOperatorStateTV = null;
    target.mOperatorTimeTV = null;
    target.mOperatorRecorderLayout = null;
    target.mFaultMoreTV = null;
    target.mLatestFaultInformationLayout = null;
    target.mLatestFaultContentTV = null;
    target.mFaultOperatorNameTV = null;
    target.mFaultTimeTV = null;
    target.mLoadingLayout = null;
    target.mContentLayout = null;
    target.mContentRL = null;
    target.mLoadingTipTV = null;
    target.mDeviceInfoLayout = null;
    target.mCheckDetailTV = null;

    // Clearing the listener on the view itself matters because the anonymous listener holds
    // target. A view that outlives the binding would otherwise keep calling onViewClick on the
    // activity and keep it in memory.
    userNameView.setOnClickListener(null);
    userNameView = null;
    lifecycleMoreView.setOnClickListener(null);
    lifecycleMoreView = null;
    otherMoreView.setOnClickListener(null);
    otherMoreView = null;
    alarmMoreView.setOnClickListener(null);
    alarmMoreView = null;
    recorderMoreView.setOnClickListener(null);
    recorderMoreView = null;
    faultMoreView.setOnClickListener(null);
    faultMoreView = null;
    deviceInfoView.setOnClickListener(null);
    deviceInfoView = null;
    checkDetailView.setOnClickListener(null);
    checkDetailView = null;

    // Set to null last, after every field and listener has been cleared, so the null check at the
    // top stops any later call.
    this.target = null;
  }
}
